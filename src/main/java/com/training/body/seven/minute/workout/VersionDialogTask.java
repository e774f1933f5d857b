/*
 * Runs on the UI thread with the version read by VersionCheckTask. When that version is not the
 * built-in version string, it shows a dialog with no title that tells the user about it.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class VersionDialogTask implements Runnable {
    final VersionCheckTask task;
    final String version;

    VersionDialogTask(VersionCheckTask task, String version) {
        this.task = task;
        this.version = version;
    }

    @Override
    public void run() {
        // Any exception while building the dialog is caught, and nothing is shown.
        try {
            // Any text other than the built-in string triggers the dialog, including an older
            // version; equal text shows nothing.
            if (!version.equals("2.0.2")) {
                final Dialog d = new Dialog(task.activity);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View v = task.activity.getLayoutInflater().inflate(R.layout.popup_request_update, null);
                d.setContentView(v);
                d.show();

                TextView txt = (TextView) v.findViewById(R.id.text);
                // The notice_content string is formatted with the fetched version first and the
                // app name second.
                txt.setText(String.format(task.activity.getResources().getString(R.string.notice_content), version, task.activity.getResources().getString(R.string.app_name)));
                Button btn_ok = (Button) v.findViewById(R.id.ok);
                Button btn_cancel = (Button) v.findViewById(R.id.cancel);
                // OK is handled by UpdateOkListener, while cancel just closes the dialog.
                btn_ok.setOnClickListener(new UpdateOkListener(this, d));
                btn_cancel.setOnClickListener(new UpdateDialogDismissListener(this, d));
            }
        } catch (Exception ignored) {
        }
    }
}
