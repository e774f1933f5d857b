/*
 * Robolectric tests for the splash screen. The test lists the files in the bundled exercises zip,
 * deletes them from the app's data_content folder and launches SplashActivity. It then expects
 * every file to be written back with content, the loaded-default flag to be set and MainActivity
 * to be started. A second launch, with the flag already set, must start MainActivity without
 * writing the files again.
 */
package com.training.body.seven.minute.workout;

import android.content.Intent;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A hand-built absolute path that must match the folder the splash screen unpacks into.
     */
    private final String content = "/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/data_content/";

    private List<File> bundledFiles() throws Exception {
        List<File> files = new ArrayList<>();
        // Keeps only file entries, skipping directories, each resolved under the content folder.
        try (ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("exercises_default.zip"))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (!e.isDirectory()) {
                    files.add(new File(content + e.getName()));
                }
            }
        }
        return files;
    }

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Returns the intent the splash screen started, or null if it started none.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartUnpacksDefaultContentOnceAndOpensMain() throws Exception {
        List<File> files = bundledFiles();
        assertTrue(files.size() > 0);
        for (File f : files) {
            // Deleting first makes the checks below see only files written by this launch.
            f.delete();
        }
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SettingsPrefs.isLoadedDefaultFile(RuntimeEnvironment.getApplication()));
        for (File f : files) {
            assertTrue(f + " unpacked", f.length() > 0);
            f.delete();
        }
        // A later start leaves the content folder alone and still opens the main screen.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // The files deleted after the first launch stay missing, so the second launch did not
        // unpack.
        assertFalse(files.get(0).exists());
    }
}
