/* Stand-in for a sticker library that no registry serves. */
package com.xiaopo.flying_file5.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public class DrawableSticker {

    final Matrix matrix = new Matrix();
    /** Mirrored in its own frame, so that its corners and handles stay put. */
    boolean flipped;
    final Drawable drawable;
    final int width, height;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, width / 2f, 0);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    float[] map(float... points) {
        matrix.mapPoints(points);
        return points;
    }

    /** Its corners in the view, clockwise from its top left: x0, y0, x1, y1, ... */
    float[] corners() {
        return map(0, 0, width, 0, width, height, 0, height);
    }

    float[] centre() {
        return map(width / 2f, height / 2f);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= width && point[1] <= height;
    }
}
