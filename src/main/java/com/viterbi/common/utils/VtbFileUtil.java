/*
 * Saves a bitmap as a JPEG at quality 90 into a named subfolder of the public Pictures folder, and
 * can ask the media scanner to index it. A failed write and a refused compress both give the empty
 * string, so callers test the result for emptiness instead of catching.
 */
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VtbFileUtil {

    /** Writes a JPEG into folder of the pictures; returns its path, or "" when it fails. */
    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String folder, String fileName, boolean scanIntoGallery) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        File file = new File(dir, fileName);
        // The mkdirs result is ignored. A folder that already exists is fine, and one that cannot
        // be made shows up as the IOException below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        if (scanIntoGallery) {
            // The scan is started but not awaited, and the path is returned at once.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
        return file.getPath();
    }
}
