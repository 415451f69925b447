/* Stand-in for the app's renamed Glide entry: hands a bitmap load to the real Glide. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.LlLI1.lIiu4e28I.I1I_2;

public class ILil_2 {

    private final RequestManager manager;
    private RequestBuilder<Bitmap> request;

    private ILil_2(RequestManager manager) {
        this.manager = manager;
    }

    public static ILil_2 I11li1(Context context) {
        return new ILil_2(Glide.with(context));
    }

    public ILil_2 I1I() {
        request = manager.asBitmap();
        return this;
    }

    public ILil_2 LIlLi(String path) {
        request = request.load(path);
        return this;
    }

    public <T extends I1I_2<Bitmap>> T LL(T target) {
        return request.into(target);
    }
}
