/*
 * Drawable that paints the centered square crop of a bitmap as a rounded rectangle, inset by a
 * margin on every side. The constructor fixes the crop in bitmap pixels. onBoundsChange maps that
 * crop onto the inset drawing area through the shader's matrix, and draw fills a rounded rectangle
 * with the shader, so only the crop appears.
 */
package com.training.body.seven.minute.workout.data;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {

    protected final float radius;
    protected final int borderWidth;

    /**
     * Empty until the first onBoundsChange, so nothing is painted before bounds are set.
     */
    protected final RectF drawRect = new RectF();

    protected final RectF imageRect;
    protected final BitmapShader shader;

    protected final Paint paint;


    public RoundedDrawable(Bitmap bitmap, int radius, int margin) {
        this.radius = radius;
        this.borderWidth = margin;
        // CLAMP repeats edge pixels wherever the mapped area reaches past the bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        int min = bitmapWidth > bitmapHeight ? bitmapHeight : bitmapWidth;
        // Example: a 200x100 bitmap with margin 5 gives min 100 and a crop from (55,5) to
        // (145,95), a 90x90 square.
        imageRect = new RectF(bitmapWidth / 2 - min / 2 + borderWidth, bitmapHeight / 2 - min / 2 + borderWidth,
                bitmapWidth / 2 + min / 2 - borderWidth, bitmapHeight / 2 + min / 2 - borderWidth);

        paint = new Paint();
        paint.setAntiAlias(true); // set anti alias so it won't be jagged
        paint.setShader(shader); // set shader
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(drawRect, radius, radius, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the border leave pixels unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Update rectf for rounding and drawing region
        drawRect.set(borderWidth, borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);

        // Update matrix for drawing region
        Matrix matrix = new Matrix();
        // FILL scales each axis separately, so a non-square drawing area stretches the square
        // crop. drawRect is measured from 0,0 using only the bounds' width and height.
        matrix.setRectToRect(imageRect, drawRect, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter act on the shared paint, so they affect every later draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
