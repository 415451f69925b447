/*
 * Wraps the filter panel's root and finds the list that FilterPresenter fills with one item per
 * filter.
 */
package com.seldelix.new_file_transfer_5.databinding;

import android.view.View;
import android.widget.LinearLayout;

import huan.phone.hjbfzsjs.R;

public class LayoutFilterAddBinding {

    private final View root;
    public final LinearLayout llFilter;

    public LayoutFilterAddBinding(View root) {
        this.root = root;
        llFilter = root.findViewById(R.id.ll_filter);
    }

    public View getRoot() {
        return root;
    }
}
