/*
 * Fills the sticker row with one padded ImageView per drawable in STICKERS, in array order, and
 * reports the tapped item's drawable id to the listener. The tests pick stickers by this child
 * index.
 */
package com.seldelix.new_file_transfer_5.ui.mime.adapter.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.seldelix.new_file_transfer_5.databinding.LayoutStickerAddBinding;

import huan.phone.hjbfzsjs.R;

public class StickerPresenter {

    private static final int[] STICKERS = {R.drawable.sticker_triangle, R.drawable.sticker_circle, R.drawable.sticker_diamond};

    public StickerPresenter(Context context, LayoutStickerAddBinding binding, ImageEditListener listener) {
        for (int id : STICKERS) {
            ImageView item = new ImageView(context);
            item.setImageResource(id);
            item.setPadding(16, 16, 16, 16);
            // id is a fresh variable on each pass of the loop, so each item reports its own
            // drawable.
            item.setOnClickListener(v -> listener.onAddBitmapSticker(id));
            binding.llSticker.addView(item);
        }
    }
}
