/* Stand-in for a sticker library that no registry serves. */
package com.xiaopo.flying_file5.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

/** A sticker that shows a text. */
public class TextSticker extends DrawableSticker {

    public TextSticker(String text, Paint paint) {
        super(new BitmapDrawable(null, Bitmap.createBitmap((int) paint.measureText(text) + 1, (int) paint.getFontSpacing(), Bitmap.Config.ARGB_8888)));
        new Canvas(((BitmapDrawable) drawable).getBitmap()).drawText(text, 0, -paint.ascent(), paint);
    }
}
