/*
 * Downloads zipped exercise content from an S3 bucket in the background and unpacks it into the
 * app's content directory while a blocking progress dialog is shown. The constructor builds the
 * dialog. onPreExecute takes a partial wake lock and shows the dialog. doInBackground handles the
 * exercise ids in order, posting a ProgressUpdater for each one and publishing byte percentages.
 * onPostExecute releases the lock, dismisses the dialog and reports the boolean result to the
 * DownloadCallback. Exercises finished before a failure stay unpacked and marked in the database.
 */
package com.training.body.seven.minute.workout.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.gc.materialdesign.views.ProgressBarIndeterminateDeterminate;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.database.DatabaseHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ExerciseDownloader extends AsyncTask {
    private final String baseUrl = "http://downloads.example/female_fitness/";
    /**
     * Exercise ids in download order. Each element must be an Integer, because doInBackground
     * casts it when marking it downloaded; its string form also names the zip key.
     */
    ArrayList exercises;
    private Context context;
    private DatabaseHelper dataManager;
    private Dialog progressDialog;
    private PowerManager.WakeLock wakeLock;
    TextView totalText;
    TextView currentText;
    ProgressBarIndeterminateDeterminate progressBar;
    TextView sttText;
    private DownloadCallback callback;
    /**
     * Same directory ContentUnzipper extracts into, so each zip is saved beside the content it
     * unpacks.
     */
    private String dataDirectory;

    public ExerciseDownloader(Context context, ArrayList exercises) {
        this.context = context;
        this.exercises = exercises;
        dataManager = new DatabaseHelper(this.context);
        this.dataDirectory = "/data/data/" + context.getPackageName() + ContentUnzipper.contentDir;
        // initDialog casts the context to Activity to inflate the layout, so only an Activity
        // context works here.
        initDialog();
    }

    /**
     * Decodes the Base64 text and reads the bytes as UTF-8. It returns an empty string only if
     * UTF-8 is unsupported.
     */
    static String decodeBase64(String data) {
        byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);
        try {
            return new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private void initDialog() {
        progressDialog = new Dialog(this.context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog; only onPostExecute dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        View view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.download_dialog_layout, null);
        currentText = (TextView) view.findViewById(R.id.current);
        totalText = (TextView) view.findViewById(R.id.total);
        progressBar = (ProgressBarIndeterminateDeterminate) view.findViewById(R.id.seekBar);
        sttText = (TextView) view.findViewById(R.id.stt);
        progressBar.setMax(100);
        // Shows the first position before any ProgressUpdater runs; three exercises give 1/3, and
        // an empty list gives 1/0.
        sttText.setText("1/" + this.exercises.size());
        progressDialog.setContentView(view);
    }

    /**
     * Builds the S3 client from two Base64-decoded constants used as the credential pair.
     * doInBackground creates one client per run.
     */
    public AmazonS3Client createClient() {
        String firstPart = decodeBase64("QUtJQUlaTFNNNURXU1ZWRVNVS0E=");
        String secondPart = decodeBase64("VGZFNFMvcXFpWU1CUlIxbFVESGtvQjNkcGFMUVdXM3VlUE96NGF3OQ==");
        BasicAWSCredentials credentials = new BasicAWSCredentials(firstPart, secondPart);
        return new AmazonS3Client(credentials);
    }

    /**
     * Optional; onPostExecute skips the report when no callback is set, so set it before the task
     * finishes.
     */
    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    protected Object doInBackground(Object[] params) {
        try {
            AmazonS3Client client = this.createClient();
            ContentUnzipper contentUnzipper = new ContentUnzipper(this.context);
            String bucketName = "seven-android-v2";
            // Exercises are processed one after another. Any exception leaves the loop, and later
            // exercises are not attempted.
            for (int i = 0; i < this.exercises.size(); i++) {
                ((Activity) this.context).runOnUiThread(new ProgressUpdater(this, i));
                // Example: id 12 gives the key exercise_12.zip, which is fetched and saved under
                // that name in dataDirectory.
                String key = "exercise_" + this.exercises.get(i) + ".zip";
                S3Object object = client.getObject(new GetObjectRequest(bucketName, key));
                InputStream is = object.getObjectContent();
                FileOutputStream fos = new FileOutputStream(this.dataDirectory + key);
                int count = 0;
                byte data[] = new byte[1024];
                int downloaded = 0;
                // The content length from the object metadata is the denominator of the
                // percentage.
                long total = object.getObjectMetadata().getContentLength();
                while ((count = is.read(data)) > 0) {
                    fos.write(data, 0, count);
                    downloaded += count;
                    // Example: 512 of 2048 bytes gives 25. A zero total throws
                    // ArithmeticException, which is caught below.
                    long currentProgress = (downloaded * 100L) / total;
                    // Each chunk publishes a percentage, which onProgressUpdate receives on the UI
                    // thread.
                    this.publishProgress((int) currentProgress);
                }
                // The zip must be fully written and closed before it is reopened for unzipping.
                fos.close();
                is.close();
                File file = new File(this.dataDirectory + key);
                FileInputStream inputStream = new FileInputStream(file);
                contentUnzipper.unzip(inputStream);
                // Reached only when unzip returned without error, so a failed extraction leaves
                // the exercise unmarked.
                this.dataManager.markExerciseDownloaded((Integer) this.exercises.get(i));
                file.delete();
            }
            return true;
        } catch (Exception e) {
            Log.d("thanh", "e:" + e.toString());
            return false;
        }
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Pairs with the acquire in onPreExecute; both run on the UI thread.
        this.wakeLock.release();
        this.progressDialog.dismiss();
        if (this.callback != null) {
            // The result is the Boolean returned by doInBackground, unboxed here.
            this.callback.onFinished((boolean) result);
        }
    }

    protected void onPreExecute() {

        super.onPreExecute();
        PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running even if the screen turns off, until
        // onPostExecute releases it.
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        this.wakeLock.acquire();
        progressDialog.show();
    }

    protected void onProgressUpdate(Object[] progress) {

        super.onProgressUpdate(progress);
        // progress[0] is the int from publishProgress; 25 shows as "25%", "25/100", and bar
        // position 25 of the max 100 set in initDialog.
        currentText.setText(progress[0] + "%");
        totalText.setText(progress[0] + "/100");
        progressBar.setProgress((int) progress[0]);
    }
}
