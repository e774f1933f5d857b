/*
 * Universal Image Loader displayer that shows each loaded bitmap as a RoundedDrawable on an
 * ImageView target. The radius and margin fixed at construction are passed through unchanged, and
 * the margin becomes the drawable's border inset.
 */
package com.training.body.seven.minute.workout.data;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer implements BitmapDisplayer {
    protected final int cornerRadius;
    protected final int margin;

    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any target that is not an ImageViewAware is rejected, so assign this displayer only to
        // such targets.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        // A new drawable is made on every call, so each image gets its own shader, matrix and
        // bounds.
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, this.cornerRadius, margin));
    }
}
