/*
 * Shared starter for the editor tests and for a one-off screenshot run. start builds the activity
 * from an intent with path and type extras. When a path is given, it polls up to 500 times, 10 ms
 * apart, idling the main looper each time until the image view has a drawable, so it waits about
 * five seconds at most. write saves a bitmap as a lossless PNG and serves both for test input and
 * for the screenshot.
 */
package com.seldelix.new_file_transfer_5.ui.mime.main.three;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import huan.phone.hjbfzsjs.R;

/** Starts the editor under Robolectric with -Dpath and -Dtype, and writes the screen to the PNG file -Dout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** Starts the editor and waits for the picture; type 0 reads as no type. */
    static ImageEditActivity start(String path, int type) throws InterruptedException {
        Intent intent = new Intent().putExtra("path", path).putExtra("type", type);
        // setup takes the activity through create, start, resume and visible, so views are laid
        // out and have sizes before tests read them.
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.iv_img);
        // The loop returns even if the picture never loads, and callers then fail on their own
        // checks.
        for (int i = 0; path != null && picture.getDrawable() == null && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void run() throws Exception {
        ImageEditActivity activity = start(System.getProperty("path"), Integer.getInteger("type", 0));
        // Draws the whole window's decor view, so the screenshot holds every panel and control,
        // not just the canvas.
        write(BitmapUtils.createBitmapFromView(activity.getWindow().getDecorView()), System.getProperty("out", "screen.png"));
    }

    static void write(Bitmap bitmap, String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
