/*
 * Builds the filter list. The picture at path is decoded once and squeezed to a 64 by 64
 * thumbnail, ignoring its aspect, so a 100 by 80 picture also becomes 64 by 64. Each type from 0
 * to 3 becomes a TextView labelled from NAMES, with that thumbnail run through the filter as its
 * top drawable. A tap passes the type and its label to the ImageEditListener. If the file cannot
 * be decoded, the items still appear but have no previews.
 */
package com.seldelix.new_file_transfer_5.ui.mime.adapter.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.seldelix.new_file_transfer_5.databinding.LayoutFilterAddBinding;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

/** Shows each filter named under a preview of the picture through it. */
public class FilterPresenter {

    /** By filter type, as PhotoProcessing numbers them. */
    private static final String[] NAMES = {"原图", "黑白", "怀旧", "反色"};

    public FilterPresenter(Context context, LayoutFilterAddBinding binding, String path, ImageEditListener listener) {
        Bitmap picture = BitmapFactory.decodeFile(path);
        Bitmap small = picture == null ? null : Bitmap.createScaledBitmap(picture, 64, 64, true);
        for (int type = 0; type < NAMES.length; type++) {
            // The loop counter changes between passes, so it is copied into an effectively final
            // local that the lambda can capture.
            int filter = type;
            TextView item = new TextView(context);
            item.setText(NAMES[type]);
            item.setPadding(16, 16, 16, 16);
            if (small != null) {
                BitmapDrawable preview = new BitmapDrawable(context.getResources(), PhotoProcessing.filterPhoto(small, type));
                item.setCompoundDrawablesWithIntrinsicBounds(null, preview, null, null);
            }
            item.setOnClickListener(v -> listener.onFilter(filter, NAMES[filter]));
            binding.llFilter.addView(item);
        }
    }
}
