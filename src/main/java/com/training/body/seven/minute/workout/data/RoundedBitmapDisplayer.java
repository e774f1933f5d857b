package com.training.body.seven.minute.workout.data;

import android.graphics.Bitmap;

/**
 * margin is passed through as the inset on every side of the rounded image.
 */
public class RoundedBitmapDisplayer implements com.d.a.b.c.a_2 {
    protected final int cornerRadius;
    protected final int margin;

    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    public void a(Bitmap bitmap, com.d.a.b.e.a_2 imageAware, com.d.a.b.a.g loadedFrom) {
        // Any target that is not a com.d.a.b.e.b is rejected, so assign this displayer only to
        // such targets.
        if (!(imageAware instanceof com.d.a.b.e.b)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.a(new RoundedDrawable(bitmap, this.cornerRadius, margin));
    }
}
