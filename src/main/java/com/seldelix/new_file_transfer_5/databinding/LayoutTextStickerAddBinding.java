/*
 * Wraps the text sticker panel's root view and looks up none of its inner views.
 */
package com.seldelix.new_file_transfer_5.databinding;

import android.view.View;

public class LayoutTextStickerAddBinding {

    private final View root;

    public LayoutTextStickerAddBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
