/* Stand-in for the app's renamed Glide target: a real Glide CustomTarget. */
package com.bumptech.glide.LlLI1.lIiu4e28I;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.LlLI1.ILu4e28u4e28l.Iu4e28L_2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class I1I_2<Z> extends CustomTarget<Z> {

    public abstract void iI丨LLL1(Z resource, Iu4e28L_2<? super Z> transition);

    public abstract void l丨Li1LL(Drawable placeholder);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        iI丨LLL1(resource, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        l丨Li1LL(placeholder);
    }
}
