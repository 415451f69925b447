/*
 * Base for activities that bind their views by reflection. A subclass calls setDataBindingLayout,
 * which inflates the layout and makes it the content. It then builds binding through the one-View
 * constructor of the class given as the first type argument, and only after that runs initView and
 * then bindEvent. Every permission result is forwarded to XXPermissionManager, so a pending
 * request can finish.
 */
package com.viterbi.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.viterbi.common.utils.XXPermissionManager;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<V, P extends BasePresenter> extends Activity {

    protected V binding;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Sets the layout as content, binds it through V's constructor that takes the root, then initView and bindEvent. */
    @SuppressWarnings("unchecked")
    protected void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        try {
            // This works only when the concrete activity directly extends BaseActivity with
            // explicit type arguments. Otherwise the superclass is not a ParameterizedType, or
            // index 0 names some other class.
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = (V) type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            // A missing or failing View constructor becomes an unchecked error, so the activity
            // stops at creation instead of running with binding null.
            throw new IllegalStateException(e);
        }
        // Both hooks run after binding is set, so they can use it.
        initView();
        bindEvent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and the result arrays are ignored, because the manager checks the grants
        // again itself.
        XXPermissionManager.onRequestPermissionsResult();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);
}
