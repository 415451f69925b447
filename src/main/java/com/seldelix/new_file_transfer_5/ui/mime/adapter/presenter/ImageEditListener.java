/*
 * Callbacks that the panel presenters fire for a chosen filter or sticker drawable.
 */
package com.seldelix.new_file_transfer_5.ui.mime.adapter.presenter;

public interface ImageEditListener {

    void onFilter(int type, String typeName);

    void onAddBitmapSticker(int id);
}
