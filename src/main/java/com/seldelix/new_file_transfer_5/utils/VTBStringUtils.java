/*
 * Returns the permission prompt text from the string resources of the given context.
 */
package com.seldelix.new_file_transfer_5.utils;

import android.content.Context;

import huan.phone.hjbfzsjs.R;

public class VTBStringUtils {

    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permission_prompt);
    }
}
