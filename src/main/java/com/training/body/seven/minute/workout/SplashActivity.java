/*
 * Launch screen that unpacks the bundled default exercise archive from assets on first run, then
 * opens MainActivity and closes itself once it is paused.
 */
package com.training.body.seven.minute.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.training.body.seven.minute.workout.data.ContentUnzipper;
import com.training.body.seven.minute.workout.data.SettingsPrefs;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loaded flag is set only after unzip returns without throwing, so if unpacking fails
        // the flag stays false and the unpack is tried again on the next launch.
        if (!SettingsPrefs.isLoadedDefaultFile(this)) {
            ContentUnzipper unzipper = new ContentUnzipper(this);
            try {
                unzipper.unzip(getAssets().open("exercises_default.zip"));
                SettingsPrefs.setLoadedDefaultFile(this, true);
            } catch (Exception e) {
            }
        }

        startActivity(new Intent(getBaseContext(), MainActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause takes the splash off the back stack, so pressing Back in MainActivity
        // does not return here.
        finish();
    }
}
