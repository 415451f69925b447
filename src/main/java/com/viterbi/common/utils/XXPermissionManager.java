/*
 * Asks for runtime permissions behind a confirm dialog and gives a PermissionListener one yes or
 * no. If everything is already granted it answers true at once and shows no dialog. Cancel answers
 * false. Confirm stores a pending check and asks the system; the Activity's
 * onRequestPermissionsResult must then call onRequestPermissionsResult here, which runs that check
 * once and clears it. The pending answer lives in one static slot, so a second request started
 * before the first returns replaces it.
 */
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

public class XXPermissionManager {

    private static Runnable pending;

    /** True at once when all are granted; else a popup whose confirm asks the system and cancel answers false. */
    public static void requestPersmissionsOnConfirmPopupPrompt(Context context, boolean cancelable, boolean cancelOnTouchOutside,
            String title, String content, boolean withPrompt, String prompt, PermissionListener listener, String... permissions) {
        if (allGranted(context, permissions)) {
            listener.requestResult(true);
            return;
        }
        // The prompt goes on its own line under content only when withPrompt is set.
        ConfirmDialog dialog = DialogUtil.showConfirmRreceiptDialog(context, title, withPrompt ? content + "\n" + prompt : content,
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // The answer reads the grants again instead of the system's result arrays,
                        // so it is true only if every permission is granted afterwards. Here
                        // context must be an Activity, and that Activity must forward its result.
                        pending = () -> listener.requestResult(allGranted(context, permissions));
                        ((Activity) context).requestPermissions(permissions, 1);
                    }

                    @Override
                    public void cancel() {
                        listener.requestResult(false);
                    }
                });
        // These are set after show, so they apply to the dialog that is already on screen.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /** Called by the Activity when the system has answered. */
    public static void onRequestPermissionsResult() {
        // The slot is read and cleared before the answer runs, so a late or repeated call does
        // nothing.
        Runnable answer = pending;
        pending = null;
        if (answer != null) {
            answer.run();
        }
    }

    private static boolean allGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionListener {
        void requestResult(boolean result);
    }
}
