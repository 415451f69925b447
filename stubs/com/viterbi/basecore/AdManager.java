/* Stand-in for the app's ad service: it shows no ads and lets every action through at once. */
package com.viterbi.basecore;

import android.app.Activity;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(Activity activity) {
    }

    public void showAdBeforeAction(Activity activity, AdCallback callback) {
        callback.onAdDone();
    }

    public interface AdCallback {
        void onAdDone();
    }
}
