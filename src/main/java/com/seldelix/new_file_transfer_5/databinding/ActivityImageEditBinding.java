/*
 * Looks up the image editor screen's views by id once, at construction, from an already inflated
 * root. Each of the four panel layouts is wrapped in its own binding, so the views inside a panel
 * are reached through that binding. The public constructor that takes only the root View is the
 * one BaseActivity.setDataBindingLayout looks up by reflection for its binding type, so its
 * signature has to stay.
 */
package com.seldelix.new_file_transfer_5.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xiaopo.flying_file5.sticker.StickerView;

import huan.phone.hjbfzsjs.R;

/** Binds activity_image_edit.xml, written by hand as the data-binding compiler is not served. */
public class ActivityImageEditBinding {

    private final View root;
    public final RadioGroup twoTabbar;
    public final TextView tvBottomTitle;
    public final ImageView ivImg;
    public final StickerView stickersLayout;
    public final FrameLayout flCanvas;
    public final LayoutTextStickerAddBinding layoutTextStickerAdd;
    public final LayoutStickerAddBinding layoutStickerAdd;
    public final LayoutFilterAddBinding layoutFilterAdd;
    public final LayoutBackgroundAddBinding layoutBackgroundAdd;

    public ActivityImageEditBinding(View root) {
        this.root = root;
        twoTabbar = root.findViewById(R.id.two_tabbar);
        tvBottomTitle = root.findViewById(R.id.tv_bottom_title);
        ivImg = root.findViewById(R.id.iv_img);
        stickersLayout = root.findViewById(R.id.stickers_layout);
        flCanvas = root.findViewById(R.id.fl_canvas);
        // Each panel binding gets the view that carries the include id, so its own lookups search
        // only inside that panel.
        layoutTextStickerAdd = new LayoutTextStickerAddBinding(root.findViewById(R.id.layout_text_sticker_add));
        layoutStickerAdd = new LayoutStickerAddBinding(root.findViewById(R.id.layout_sticker_add));
        layoutFilterAdd = new LayoutFilterAddBinding(root.findViewById(R.id.layout_filter_add));
        layoutBackgroundAdd = new LayoutBackgroundAddBinding(root.findViewById(R.id.layout_background_add));
    }

    /** The close and save controls call back through it. */
    public void setOnClickListener(View.OnClickListener listener) {
        // The result of findViewById is used without a check, so every one of these ids must exist
        // in the layout. One listener gets clicks from all five and has to tell them apart by the
        // View it receives.
        for (int id : new int[]{R.id.ic_back, R.id.iv_close, R.id.ic_save, R.id.tv_title_right, R.id.iv_ok}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
