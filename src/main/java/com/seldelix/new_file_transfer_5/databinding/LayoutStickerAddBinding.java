/*
 * Wraps the sticker panel's root and finds the row that StickerPresenter fills with one image per
 * sticker drawable.
 */
package com.seldelix.new_file_transfer_5.databinding;

import android.view.View;
import android.widget.LinearLayout;

import huan.phone.hjbfzsjs.R;

public class LayoutStickerAddBinding {

    private final View root;
    public final LinearLayout llSticker;

    public LayoutStickerAddBinding(View root) {
        this.root = root;
        llSticker = root.findViewById(R.id.ll_sticker);
    }

    public View getRoot() {
        return root;
    }
}
