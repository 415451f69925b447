/* Stand-in for an image-filter library that no registry serves: a few plain filters, pixel by pixel. */
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PhotoProcessing {

    /** The picture through filter type: 0 as it is, 1 black and white, 2 sepia, 3 inverted colours. */
    public static Bitmap filterPhoto(Bitmap src, int type) {
        if (type == 0) {
            return src;
        }
        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            int grey = (r * 299 + g * 587 + b * 114) / 1000;
            if (type == 1) {
                r = g = b = grey;
            } else if (type == 2) {
                r = Math.min(255, grey + 40);
                g = Math.min(255, grey + 20);
                b = Math.max(0, grey - 20);
            } else {
                r = 255 - r;
                g = 255 - g;
                b = 255 - b;
            }
            pixels[i] = Color.argb(Color.alpha(c), r, g, b);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
