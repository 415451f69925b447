/*
 * Robolectric tests, with native graphics, of the image editor activity. Each test starts the
 * activity through Launcher with a picture file and a panel type. It then checks the shown bitmap,
 * the visible panel, sticker placement and handles, filters, or the save flow's dialogs,
 * permissions and result. After clicks the main looper is idled, so posted work lands before the
 * assertions.
 */
package com.seldelix.new_file_transfer_5.ui.mime.main.three;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.xiaopo.flying_file5.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import huan.phone.hjbfzsjs.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {

    /**
     * A flat green fill. Its inverse, 255 minus each channel, is rgb(195, 55, 135). Its grey
     * equals the luma 0.299·60 + 0.587·200 + 0.114·120 ≈ 149, which the filter tests expect.
     */
    private static final int PICTURE = Color.rgb(60, 200, 120);
    /**
     * Granted in the tests that need the permission step to answer at once with no popup.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static {
        // Runs once when the class loads, before any test, so work the code schedules on RxJava's
        // io scheduler runs synchronously on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Test
    public void opensOnThePictureWithThePanelOfItsType() throws Exception {
        // Type 2 opens the sticker panel and 3 the filter panel. Type 0 checks no tab, so the
        // checked id is -1. It hides all four panels, because panel 0 matches no id, and leaves
        // the title empty.
        ImageEditActivity activity = Launcher.start(picture(), 2);
        assertEquals(PICTURE, shown(activity).getPixel(0, 0));
        assertPanel(activity, R.id.tab_two, R.id.layout_sticker_add, "图片贴纸");
        assertPanel(Launcher.start(picture(), 3), R.id.tab_three, R.id.layout_filter_add, "图片滤镜");
        assertPanel(Launcher.start(picture(), 0), -1, 0, "");
    }

    @Test
    public void tabsShowTheirPanelAloneAndCloseFinishesWithNoResult() throws Exception {
        // With no path nothing loads and Launcher does not wait. Tabs one and four show the text
        // and background panels with an empty title.
        ImageEditActivity activity = Launcher.start(null, 0);
        activity.findViewById(R.id.tab_one).performClick();
        assertPanel(activity, R.id.tab_one, R.id.layout_text_sticker_add, "");
        activity.findViewById(R.id.tab_four).performClick();
        assertPanel(activity, R.id.tab_four, R.id.layout_background_add, "");
        // Each close control is tried on a fresh activity, since the first one finishes it.
        // Finishing without a result leaves the result intent null.
        for (int close : new int[]{R.id.ic_back, R.id.iv_close}) {
            activity = Launcher.start(null, 0);
            activity.findViewById(close).performClick();
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getResultIntent());
        }
    }

    /** The first sticker is a red right triangle filling the lower left half of its 48 pixel square. */
    @Test
    public void stickersTappedInThePanelGoOnThePictureAndTheirHandlesWork() throws Exception {
        ImageEditActivity activity = Launcher.start(picture(), 2);
        StickerView view = activity.findViewById(R.id.stickers_layout);
        choose(activity, R.id.ll_sticker, 0);
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        // Centred, the 48 pixel sticker spans x±24 and y±24. So (x-12, y) is local (12, 24),
        // inside the lower left half, and (x+12, y) is local (36, 24), outside it.
        assertTrue(red(view, x - 12, y) && !red(view, x + 12, y));
        // A tap with no movement on the top right corner hits that corner's handle. Afterwards the
        // triangle is expected mirrored, with red right of centre and not left.
        touch(view, x + 24, y - 24, 0, 0);
        assertTrue(!red(view, x - 12, y) && red(view, x + 12, y));
        // Dragging the bottom right handle from offset (24, 24) to (48, 48) doubles the distance
        // from the centre without turning. The sticker is expected to grow to 96 pixels about its
        // centre. (x+30, y+10) was outside it before and now maps to local (39, 29), in the
        // mirrored red half where x plus y is at least 48.
        touch(view, x + 24, y + 24, 24, 24);
        assertTrue(red(view, x + 30, y + 10));
        // A drag that starts at the centre grabs the sticker body and moves it 60 pixels left.
        // (x-30, y+10) now lands on the same local (39, 29) that (x+30, y+10) did.
        touch(view, x, y, -60, 0);
        assertTrue(!red(view, x + 30, y + 10) && red(view, x - 30, y + 10));
        choose(activity, R.id.ll_sticker, 1);
        assertEquals(2, view.getStickerCount());
        // The new sticker is current and centred, so its top left corner is at (x-24, y-24). A tap
        // there is expected to hit the handle that removes it, leaving one sticker.
        touch(view, x - 24, y - 24, 0, 0);
        assertEquals(1, view.getStickerCount());
    }

    @Test
    public void aFilterShowsThePictureThroughItAsItsPreviewDoes() throws Exception {
        ImageEditActivity activity = Launcher.start(picture(), 3);
        // Item 3 inverts colours. The picture and that item's thumbnail preview must both become
        // 255 minus each channel.
        TextView inverted = (TextView) choose(activity, R.id.ll_filter, 3);
        assertEquals(Color.rgb(195, 55, 135), shown(activity).getPixel(0, 0));
        assertEquals(Color.rgb(195, 55, 135), ((BitmapDrawable) inverted.getCompoundDrawables()[1]).getBitmap().getPixel(9, 9));
    }

    @Test
    public void filtersStartFromTheLoadedPictureAndNeedIt() throws Exception {
        // With no picture loaded, choosing a filter must leave the image view empty instead of
        // failing.
        ImageEditActivity unloaded = Launcher.start(null, 3);
        choose(unloaded, R.id.ll_filter, 3);
        assertNull(unloaded.<ImageView>findViewById(R.id.iv_img).getDrawable());
        ImageEditActivity activity = Launcher.start(picture(), 3);
        choose(activity, R.id.ll_filter, 3);
        // Item 1, black and white, is chosen right after the inversion. The result must be the
        // original green's grey 149, not the inverted picture's grey 0.299·195 + 0.587·55 +
        // 0.114·135 ≈ 106.
        activity.<ViewGroup>findViewById(R.id.ll_filter).getChildAt(1).performClick();
        // This click skips choose, so the check that the shown bitmap was not recycled happens
        // before the looper runs; the looper is idled afterwards for the result.
        assertFalse(shown(activity).isRecycled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.rgb(149, 149, 149), shown(activity).getPixel(0, 0));
    }

    @Test
    public void saveWritesTheCanvasWithItsStickersButNoHandles() throws Exception {
        // With storage already granted, the only popup after the save click is the save
        // confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ImageEditActivity activity = Launcher.start(picture(), 2);
        choose(activity, R.id.ll_sticker, 2);
        activity.findViewById(R.id.ic_save).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("image"));
        View canvas = activity.findViewById(R.id.fl_canvas);
        // The saved image must be the size of fl_canvas, not of the 100 by 80 picture.
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        int x = saved.getWidth() / 2, y = saved.getHeight() / 2;
        // The centre must show the diamond, far from the picture's green 200. (x-28, y-28) is
        // about 5.7 pixels from the sticker's top left corner, inside the 16 pixel handle radius,
        // so reading green 200 there shows no handle was drawn. The tolerance of 30 allows for
        // JPEG loss.
        assertEquals(31, Color.green(saved.getPixel(x, y)), 30);
        assertEquals(200, Color.green(saved.getPixel(x - 28, y - 28)), 30);
    }

    @Test
    public void cancelOrARefusedPermissionSavesNothing() throws Exception {
        ImageEditActivity activity = Launcher.start(picture(), 2);
        View save = activity.findViewById(R.id.ic_save);
        save.performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the permission popup must never reach requestPermissions.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        save.performClick();
        AlertDialog popup = press(AlertDialog.BUTTON_POSITIVE);
        // The permission request shows up as an activity started for result. Answering it with -1,
        // PERMISSION_DENIED, for both permissions refuses them, so the manager finds them still
        // missing and answers false.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        // The permission popup is still the latest dialog, so no save confirmation opened after
        // the refusal.
        assertSame(popup, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        save.performClick();
        // Once the permissions are granted, the first popup is the save confirmation itself,
        // identified by its message, and its cancel is pressed.
        assertEquals("点击确定开始保存", shadowOf(press(AlertDialog.BUTTON_NEGATIVE)).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        // None of the three paths may create the Pictures subfolder dearxy.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dearxy").exists());
    }

    /**
     * Writes a 100 by 80 picture in PICTURE to a new temporary PNG and returns its path. PNG is
     * lossless, so the loaded pixels equal PICTURE exactly.
     */
    private static String picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PICTURE);
        String file = File.createTempFile("picture", ".png").getPath();
        Launcher.write(bitmap, file);
        return file;
    }

    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) activity.<ImageView>findViewById(R.id.iv_img).getDrawable()).getBitmap();
    }

    /**
     * Only the given panel may be visible and the other three hidden, so passing 0 demands all
     * four hidden. A tab of -1 means no tab is checked.
     */
    private static void assertPanel(Activity activity, int tab, int panel, String title) {
        assertEquals(tab, activity.<RadioGroup>findViewById(R.id.two_tabbar).getCheckedRadioButtonId());
        for (int id : new int[]{R.id.layout_text_sticker_add, R.id.layout_sticker_add, R.id.layout_filter_add, R.id.layout_background_add}) {
            assertEquals(id == panel, activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
        assertEquals(title, activity.<TextView>findViewById(R.id.tv_bottom_title).getText().toString());
    }

    /**
     * Clicks the child at index in the given list and idles the main looper before returning that
     * child.
     */
    private static View choose(Activity activity, int list, int index) {
        View item = activity.<ViewGroup>findViewById(list).getChildAt(index);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    /**
     * Clicks a button of the most recently shown AlertDialog, then idles. It returns that dialog
     * so callers can compare it or read its message.
     */
    private static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Sends a down at (x, y), then a move and an up at the offset point. A dx and dy of zero make
     * a plain tap.
     */
    private static void touch(View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Renders with the handles hidden, so only stickers and background decide the pixel, then
     * turns the handles back on. Only an exact Color.RED counts.
     */
    private static boolean red(StickerView view, int x, int y) {
        view.setShowIcons(false);
        Bitmap bitmap = BitmapUtils.createBitmapFromView(view);
        view.setShowIcons(true);
        return bitmap.getPixel(x, y) == Color.RED;
    }
}
