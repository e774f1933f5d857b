/*
 * Home-screen fragment that shows the current workout, the circuit count and the instructor, and
 * lets the user change each one or start the workout. onCreateView inflates the layout, then
 * setupViews fills selected, the database helpers and the text views that every later method
 * reads. The Start tap checks which of the workout's exercises still need downloading. It then
 * starts DoExerciseActivity at once, downloads first through ExerciseDownloader and
 * WorkoutDownloadCallback, or shows a no-connection Snackbar. The repeat and instructor dialogs
 * use the package's small listener classes, which write back into repeatContent and
 * instructorContent.
 */
package com.training.body.seven.minute.workout.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.training.body.seven.minute.workout.DoExerciseActivity;
import com.training.body.seven.minute.workout.ListExcerciseActivity;
import com.training.body.seven.minute.workout.MainActivity;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.model.ExerciseInfo;
import com.training.body.seven.minute.workout.data.AdHelper;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.ExerciseDownloader;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.entity.Workout;

import java.util.ArrayList;

public class MainWorkoutFragment extends Fragment implements View.OnClickListener {
    View rootView;
    private TextView exerciseContent;
    TextView repeatContent;
    TextView instructorContent;
    /**
     * Request code used to open the workout list screen; onActivityResult reloads the workout only
     * for results carrying this code.
     */
    private int requestCode = 11111;
    /**
     * Current workout as read from DatabaseHelper: workoutId picks the workout to load and start,
     * and name is the text shown after localizing.
     */
    private ExerciseInfo selected;
    private RealmManager database;
    private DatabaseHelper workoutDao;
    /**
     * Taken from the hosting MainActivity and may be null, so each use below is guarded.
     */
    private AdHelper adController;

    /**
     * Needs rootView already inflated and the host activity to be a MainActivity, because
     * getActivity() is cast to read adHelper.
     */
    private void setupViews() {
        this.database = new RealmManager(getActivity());
        this.workoutDao = new DatabaseHelper(getActivity());
        this.selected = this.workoutDao.getCurrentWorkout();
        this.exerciseContent = (TextView) rootView.findViewById(R.id.excercise_content);
        this.repeatContent = (TextView) rootView.findViewById(R.id.repeat_content);
        this.instructorContent = (TextView) rootView.findViewById(R.id.instructor_content);

        this.exerciseContent.setText(AppUtils.getLocalizedString(getActivity(), this.selected.name));
        // The repeat count is an int, so + "" turns it into text; passing the bare int to setText
        // would be read as a resource id.
        this.repeatContent.setText(SettingsPrefs.getTimesRepeat(getActivity()) + "");
        // getInstructor returns a string resource id (compared with R.string.male in
        // showInstructorDialog), so setText shows that resource's text.
        this.instructorContent.setText(SettingsPrefs.getInstructor(getActivity()));
        this.rootView.findViewById(R.id.excercise).setOnClickListener(this);
        this.rootView.findViewById(R.id.repeat).setOnClickListener(this);
        this.rootView.findViewById(R.id.instructor).setOnClickListener(this);
        this.rootView.findViewById(R.id.btnStart).setOnClickListener(this);
        this.adController = ((MainActivity) getActivity()).adHelper;
        // Marquee-scroll the selected workout name
        this.exerciseContent.setFocusable(true);
        this.exerciseContent.setFocusableInTouchMode(true);
        this.exerciseContent.requestFocus();
        this.exerciseContent.setSingleLine(true);
        this.exerciseContent.setSelected(true);
        // A repeat limit of -1 makes the marquee loop without end.
        this.exerciseContent.setMarqueeRepeatLimit(-1);
    }

    /**
     * Builds a title-less dialog whose NumberPicker offers 1 to 6 circuits and starts at the saved
     * count. OK saves the value through TimesPickerClickListener; Cancel only dismisses.
     */
    private void showRepeatDialog() {
        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.set_time_popup, null);
        NumberPicker picker = (NumberPicker) view.findViewById(R.id.picker);
        picker.setMaxValue(6);
        picker.setMinValue(1);
        picker.setValue(SettingsPrefs.getTimesRepeat(getActivity()));

        AppUtils.setDividerColor(picker, getResources().getColor(R.color.color_common));
        TextView txtTitle = (TextView) view.findViewById(R.id.title);
        txtTitle.setText(R.string.set_times_tip);
        Button okButton = (Button) view.findViewById(R.id.ok);
        Button cancelButton = (Button) view.findViewById(R.id.cancel);
        okButton.setOnClickListener(new TimesPickerClickListener(this, picker, d));
        cancelButton.setOnClickListener(new TimesCancelListener(this, d));
        d.setContentView(view);
        d.show();
    }

    /**
     * Choosing an option saves it at once through InstructorClickListener; only Cancel closes this
     * dialog.
     */
    private void showInstructorDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getActivity().getLayoutInflater().inflate(R.layout.popup_choose_instructor_layout, null);
        View male = v.findViewById(R.id.male);
        View female = v.findViewById(R.id.female);
        // Any saved value other than R.string.male preselects the female option.
        if (SettingsPrefs.getInstructor(getActivity()) == R.string.male) {
            male.setSelected(true);
        } else {
            female.setSelected(true);
        }
        // One listener holds both views so a tap on either can unselect the other.
        InstructorClickListener clickListener = new InstructorClickListener(this, female, male);
        female.setOnClickListener(clickListener);
        male.setOnClickListener(clickListener);
        Button cancelButton = (Button) v.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new InstructorCancelListener(this, dialog));
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Package-visible so WorkoutDownloadCallback can call it when a download succeeds. show_ads
     * carries the inverse of canShowInterstitial and is left out when there is no ad helper.
     */
    final void startWorkout() {
        Intent intent = new Intent(getActivity(), DoExerciseActivity.class);
        intent.putExtra("workout_id", this.selected.workoutId);
        if (this.adController != null) {
            intent.putExtra("show_ads", !this.adController.canShowInterstitial());
        }
        getActivity().startActivity(intent);
        // Called right after startActivity so the zoom-in transition applies to this launch.
        getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.stay);
        if (this.adController != null) {
            // The interstitial is requested after the workout screen has been launched.
            this.adController.showInterstitial();
        }
    }

    /**
     * Re-reads the current workout and updates only its name; the circuit and instructor labels
     * are left unchanged.
     */
    public void refreshWorkout() {
        this.selected = this.workoutDao.getCurrentWorkout();
        this.exerciseContent.setText(AppUtils.getLocalizedString(getActivity(), this.selected.name));
    }

    /**
     * Re-reads the three section titles and the workout and instructor labels from resources. The
     * numeric circuit count needs no such refresh.
     */
    public void updateTitles() {
        ((TextView) this.rootView.findViewById(R.id.excercise_title)).setText(R.string.workouts);
        ((TextView) this.rootView.findViewById(R.id.repeat_title)).setText(R.string.circuits);
        ((TextView) this.rootView.findViewById(R.id.instructor_title)).setText(R.string.instructor);
        this.exerciseContent.setText(AppUtils.getLocalizedString(getActivity(), this.selected.name));
        this.instructorContent.setText(SettingsPrefs.getInstructor(getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply's data is not read; the new choice is picked up by asking DatabaseHelper for
        // the current workout again.
        if (requestCode == this.requestCode) {
            this.selected = this.workoutDao.getCurrentWorkout();
            this.exerciseContent.setText(AppUtils.getLocalizedString(getActivity(), this.selected.name));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnStart) {
            // Loads the full workout by the selected id to get its exercise list.
            Workout workout = this.database.getWorkoutById(this.selected.workoutId);
            // Collect exercises whose media still has to be downloaded
            ArrayList<Integer> needDownloadId = new ArrayList<>();
            for (Exercise exercise : workout.getExercises()) {
                if (!this.workoutDao.isExerciseDownloaded(exercise.getId())) {
                    needDownloadId.add(exercise.getId());
                }
            }
            // Example: 12 exercises with 3 not yet downloaded yield a list of 3 ids, so the
            // download branch runs; with 0 the workout starts at once.
            if (needDownloadId.size() == 0) {
                startWorkout();
            } else if (AppUtils.isNetworkAvailable(getActivity())) {
                ExerciseDownloader downloader = new ExerciseDownloader(getActivity(), needDownloadId);
                downloader.setCallback(new WorkoutDownloadCallback(this));
                // Runs on a pool from AppUtils.createThreadPool; when it ends, the callback starts
                // the workout or shows a failure message.
                downloader.executeOnExecutor(AppUtils.createThreadPool());
            } else {
                // Without a network, missing media cannot be fetched, so only a short message is
                // shown.
                Snackbar.make(this.rootView, R.string.conn, Snackbar.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.excercise) {
            // The list is opened for a result tagged with requestCode, which lets onActivityResult
            // refresh the shown name.
            startActivityForResult(new Intent(getActivity(), ListExcerciseActivity.class), this.requestCode);
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            if (this.adController != null) {
                this.adController.showInterstitial();
            }
        } else if (view.getId() == R.id.repeat) {
            showRepeatDialog();
        } else if (view.getId() == R.id.instructor) {
            showInstructorDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        this.rootView = inflater.inflate(R.layout.content_main_workout_layout, container, false);
        setupViews();
        return this.rootView;
    }
}
