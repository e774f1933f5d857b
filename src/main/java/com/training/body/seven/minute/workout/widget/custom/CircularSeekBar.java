/*
 * Draws a round progress ring: a light grey full circle with an accent-coloured arc whose sweep is
 * the shown progress over max. setProgress moves the arc at once. updateProgress with animate runs
 * a ValueAnimator from the value now shown to the new one, and this view, as the animator's
 * listener, copies each animated value into shownProgress and redraws. progress is the target that
 * getProgress reports, while shownProgress is what onDraw paints.
 */
package com.training.body.seven.minute.workout.widget.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.training.body.seven.minute.workout.R;

/**
 * Round timer: a grey ring with an accent arc from the top, clockwise, for progress / max.
 */
public class CircularSeekBar extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    // The value the arc shows; it trails progress while an update animates.
    private float shownProgress;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 8 dp converted to pixels by the screen density, e.g. 16 px at density
        // 2.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public void setMax(int max) {
        // A max of zero or below leaves only the grey ring, since onDraw skips the arc then.
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.shownProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress; with animate the arc glides to it over 300 ms instead of jumping.
     */
    public void updateProgress(int progress, boolean animate) {
        if (!animate) {
            setProgress(progress);
            return;
        }
        // The target is stored at once, so getProgress returns it while the arc is still moving.
        this.progress = progress;
        // Starting from shownProgress, not the old progress, keeps the arc continuous if an
        // earlier animation is still running.
        ValueAnimator animator = ValueAnimator.ofFloat(shownProgress, progress);
        animator.setDuration(300);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        shownProgress = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval, so insetting by half its width keeps the whole stroke
        // inside the padded area.
        float inset = arcPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // With max 100 and shownProgress 25 the sweep is 90 degrees, ending at three o'clock.
        if (max > 0) {
            // -90 degrees is twelve o'clock.
            canvas.drawArc(bounds, -90, 360f * shownProgress / max, false, arcPaint);
        }
    }
}
