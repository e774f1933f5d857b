/*
 * Image loaded from the app's assets, paired with a display duration. load must run before
 * getDrawable returns anything but null.
 */
package com.training.body.seven.minute.workout.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class AssetDrawable {
    private final String assetPath;
    private final int duration;
    private Drawable drawable;

    public AssetDrawable(String assetPath, int duration) {
        this.assetPath = assetPath;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Opens the asset by path and decodes it. Any error is swallowed and leaves drawable
     * unchanged, so it stays null if no load has succeeded.
     */
    public void load(Context context) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(assetPath);
            drawable = Drawable.createFromStream(stream, null);
        } catch (Exception ignore) {
        } finally {
            // The stream is closed in finally even when decoding fails; close errors are ignored
            // too.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
