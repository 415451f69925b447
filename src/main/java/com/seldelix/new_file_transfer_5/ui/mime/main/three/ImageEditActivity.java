/*
 * Image editing screen that loads a picture from a path passed in the intent, lets the user lay
 * drawable stickers over it or apply a filter to it, and saves the composed picture to the
 * gallery. initView reads the intent extras and starts an asynchronous Glide load that fills
 * srcBitmap. It also sets up the sticker handles and creates the two presenters, which call back
 * into this activity through ImageEditListener. A tab group switches which bottom panel is
 * visible. Filtering copies srcBitmap on an IO thread and shows the result in ivImg, so it relies
 * on the Glide load having finished. Saving asks for storage permission, waits for an ad and a
 * confirm dialog, then renders a view to a JPEG and returns its path as the activity result.
 */
package com.seldelix.new_file_transfer_5.ui.mime.main.three;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.seldelix.new_file_transfer_5.databinding.ActivityImageEditBinding;
import com.seldelix.new_file_transfer_5.ui.mime.adapter.presenter.FilterPresenter;
import com.seldelix.new_file_transfer_5.ui.mime.adapter.presenter.ImageEditListener;
import com.seldelix.new_file_transfer_5.ui.mime.adapter.presenter.StickerPresenter;
import com.seldelix.new_file_transfer_5.utils.VTBStringUtils;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.xiaopo.flying_file5.sticker.BitmapStickerIcon;
import com.xiaopo.flying_file5.sticker.DeleteIconEvent;
import com.xiaopo.flying_file5.sticker.DrawableSticker;
import com.xiaopo.flying_file5.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying_file5.sticker.TextSticker;
import com.xiaopo.flying_file5.sticker.ZoomIconEvent;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import huan.phone.hjbfzsjs.R;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;

public class ImageEditActivity extends BaseActivity<ActivityImageEditBinding, BasePresenter> implements ImageEditListener {

    StickerPresenter stickerPresenter;
    FilterPresenter filterPresenter;
    /**
     * Stays null until Glide delivers the loaded picture. filter reads it on a background thread
     * as the unfiltered source.
     */
    private Bitmap srcBitmap;
    /**
     * Taken from the "type" extra. 2 preselects the sticker tab and 3 the filter tab; any other
     * value leaves the tab choice to the layout.
     */
    private int type;
    private static final String TAG = "ImageEditActivity";
    String path;
    /**
     * The filtered bitmap currently shown in ivImg. It is recycled when a newer filter result
     * replaces it.
     */
    private Bitmap filterBitmap;
    /**
     * The subscription of the filter run in progress, kept so a new filter request can cancel one
     * that has not finished.
     */
    private Disposable filterDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_edit);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Each tab maps to one of the four bottom panels; showBottomView hides the rest.
        binding.twoTabbar.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.tab_one) {
                showBottomView(binding.layoutTextStickerAdd.getRoot());
            } else if (checkedId == R.id.tab_two) {
                showBottomView(binding.layoutStickerAdd.getRoot());
            } else if (checkedId == R.id.tab_three) {
                showBottomView(binding.layoutFilterAdd.getRoot());
            } else if (checkedId == R.id.tab_four) {
                showBottomView(binding.layoutBackgroundAdd.getRoot());
            }
        });
        // type is read here, so the preselection only takes effect if initView has already set it.
        if (type == 2) {
            // Checking the tab fires the listener above, which makes the matching panel visible.
            binding.twoTabbar.check(R.id.tab_two);
            binding.tvBottomTitle.setText("图片贴纸");
        } else if (type == 3) {
            binding.twoTabbar.check(R.id.tab_three);
            binding.tvBottomTitle.setText("图片滤镜");
        }
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        path = getIntent().getStringExtra("path");

        // The load is asynchronous, so srcBitmap is still null when this method returns and until
        // onResourceReady runs on the main thread.
        Glide.with(this)
                .asBitmap()
                .load(path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        srcBitmap = resource;
                        binding.ivImg.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        initSticker();
        initPresenter();
        AdManager.getInstance().showAd(this);
    }

    private void initPresenter() {
        stickerPresenter = new StickerPresenter(this, binding.layoutStickerAdd, this);
        // The filter panel gets the file path, not the decoded bitmap; actual filtering comes back
        // through onFilter.
        filterPresenter = new FilterPresenter(this, binding.layoutFilterAdd, path, this);


    }

    private void initSticker() {
        //图标
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable
                (this, R.mipmap.il_sticker_delete),
                BitmapStickerIcon.LEFT_TOP);
        // Each handle is given the action it performs when tapped on a selected sticker.
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable
                (this, R.mipmap.il_sticker_rotate),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable
                (this, R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // Selected stickers show a delete handle at top-left, a flip handle at top-right and a zoom handle at bottom-right.
        binding.stickersLayout.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        binding.stickersLayout.setLocked(false);
        binding.stickersLayout.setConstrained(true);
    }

    public void onAddTextSticker(String text, int textColor) {

    }

    @Override
    public void onFilter(int type, String typeName) {
        filter(type, typeName);
    }

    public void onDrawPaintColor(int color) {

    }

    public void onAddBackground(int id) {

    }

    @Override
    public void onAddBitmapSticker(int id) {
        // id is a drawable resource id. Every call adds a new sticker, so choosing the same one
        // twice stacks two copies.
        DrawableSticker paster = new DrawableSticker(ResourcesCompat.getDrawable(getResources(), id, null));
        binding.stickersLayout.addSticker(paster);
    }

    public void onReplaceTextSticker(TextSticker textSticker) {
        binding.stickersLayout.replace(textSticker);
    }


    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Both close controls finish right away without saving, so any edits are dropped.
        if (id == R.id.ic_back || id == R.id.iv_close) {
            finish();
        } else if (id == R.id.ic_save || id == R.id.tv_title_right || id == R.id.iv_ok) {
            // All three save controls share this flow. save runs only when the permission request
            // reports success and the ad callback finishes; a refusal does nothing.
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true,
                    "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean result) {
                            if (result) {
                                AdManager.getInstance().showAdBeforeAction(ImageEditActivity.this, new AdManager.AdCallback() {
                                    @Override
                                    public void onAdDone() {
                                        ImageEditActivity.this.save();
                                    }
                                });
                            }
                        }
                    }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");


        }
    }

    /**
     * Hiding all four panels first keeps exactly one panel visible, whichever tab was chosen.
     */
    private void showBottomView(View view) {
        binding.layoutTextStickerAdd.getRoot().setVisibility(View.GONE);
        binding.layoutStickerAdd.getRoot().setVisibility(View.GONE);
        binding.layoutFilterAdd.getRoot().setVisibility(View.GONE);
        binding.layoutBackgroundAdd.getRoot().setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    private void save() {
        DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {

            @Override
            public void confirm() {
                // The sticker handles are hidden while the view is captured so they do not show up
                // in the saved picture, then shown again right after.
                binding.stickersLayout.setShowIcons(false);
                Bitmap bitmap = null;
                // With zero stickers and no canvas background only the image view is captured,
                // e.g. a filtered picture alone. Otherwise the whole flCanvas is captured,
                // including stickers and background.
                if (binding.stickersLayout.getStickerCount() <= 0 && binding.flCanvas.getBackground() == null) {
                    bitmap = BitmapUtils.createBitmapFromView(binding.ivImg);
                } else {
                    bitmap = BitmapUtils.createBitmapFromView(binding.flCanvas);
                }
                binding.stickersLayout.setShowIcons(true);
                if (bitmap != null) {
                    // The file name is the current time in milliseconds, so each save writes a new
                    // file rather than overwriting an earlier one.
                    String filePath = VtbFileUtil.saveImageToGalleryJPG(mContext, bitmap, "dearxy",
                            TimeUtils.getNowMills() + ".jpg", true);
                    // If no path comes back, no toast is shown and the screen stays open with the
                    // edits intact.
                    if (!StringUtils.isEmpty(filePath)) {
                        ToastUtils.showToastOnUiThread(mContext, "保存成功");
                        Intent intent = new Intent();
                        // The caller reads the saved file's path from the "image" extra.
                        intent.putExtra("image", filePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void cancel() {

            }
        });
    }


    private void filter(int type, String typeName) {
        // Cancelling the previous run means only the latest filter choice ends up in ivImg, even
        // if the user taps filters quickly.
        if (filterDisposable != null && !filterDisposable.isDisposed()) {
            filterDisposable.dispose();
        }
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            // Each run works on a fresh mutable copy of srcBitmap, so filters do not stack:
            // choosing one filter and then another applies only the second to the original.
            Bitmap copy = Bitmap.createBitmap(srcBitmap.copy(Bitmap.Config.ARGB_8888, true));
            // type selects which filter is applied to the copy.
            Bitmap bitmap = PhotoProcessing.filterPhoto(copy, type);
            emitter.onNext(bitmap);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so the next call to filter can dispose this run if it is still
                        // working.
                        filterDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        // Only the shown result is kept: ivImg swaps to it here, before any draw.
                        if (null != filterBitmap && !filterBitmap.isRecycled()) {
                            filterBitmap.recycle();
                        }
                        // The new result becomes the bitmap to recycle when the next filter
                        // finishes.
                        filterBitmap = bitmap;
                        binding.ivImg.setImageBitmap(filterBitmap);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
