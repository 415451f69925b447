/* Stand-in for a sticker library that no registry serves: draws, selects, moves and edits stickers. */
package com.xiaopo.flying_file5.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps stickers in a list, draws them over the child views in list order, and for the selected
 * one draws an outline and corner handles. On a touch down it first hits a handle of the
 * selection; if none is hit, it selects the last-listed sticker under the finger, which is the one
 * drawn on top. Later moves and the lift go to that handle's event, or a move drags the selection.
 * Each event stores its point in lastX and lastY as the base for the next move, and under
 * constraint the selection's centre is clamped into the view after every touch.
 */
public class StickerView extends FrameLayout {

    private static final int ICON_RADIUS = 16;
    private final Paint outline = new Paint();

    private final List<DrawableSticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    /** Locked ignores touches; constrained keeps each sticker's centre inside the view. */
    private boolean locked, constrained, showIcons = true;
    private DrawableSticker current;
    private BitmapStickerIcon touchedIcon;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void addSticker(DrawableSticker sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.width) / 2f, (getHeight() - sticker.height) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void replace(DrawableSticker sticker) {
        if (current != null) {
            sticker.matrix.set(current.matrix);
            stickers.set(stickers.indexOf(current), sticker);
            current = sticker;
            invalidate();
        }
    }

    void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
    }

    void flipCurrentSticker() {
        current.flipped = !current.flipped;
    }

    /** Scales and turns the selected sticker about its centre as the touch moves around it. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float[] c = current.centre();
        float dx = event.getX() - c[0], dy = event.getY() - c[1], lastDx = lastX - c[0], lastDy = lastY - c[1];
        float scale = (float) (Math.hypot(dx, dy) / Math.hypot(lastDx, lastDy));
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate((float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(lastDy, lastDx)), c[0], c[1]);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && showIcons) {
            float[] c = current.corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], outline);
            }
            for (BitmapStickerIcon icon : icons) {
                int x = (int) c[icon.gravity * 2], y = (int) c[icon.gravity * 2 + 1];
                icon.drawable.setBounds(x - ICON_RADIUS, y - ICON_RADIUS, x + ICON_RADIUS, y + ICON_RADIUS);
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchedIcon = findIcon(x, y);
            if (touchedIcon == null) {
                current = null;
                for (DrawableSticker sticker : stickers) {
                    current = sticker.contains(x, y) ? sticker : current;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE && touchedIcon != null) {
            touchedIcon.iconEvent.onActionMove(this, event);
        } else if (action == MotionEvent.ACTION_MOVE && current != null) {
            current.matrix.postTranslate(x - lastX, y - lastY);
        } else if (action == MotionEvent.ACTION_UP && touchedIcon != null) {
            touchedIcon.iconEvent.onActionUp(this, event);
            touchedIcon = null;
        }
        if (constrained && current != null) {
            float[] c = current.centre();
            current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0], Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current != null && showIcons) {
            float[] c = current.corners();
            for (BitmapStickerIcon icon : icons) {
                if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= ICON_RADIUS) {
                    return icon;
                }
            }
        }
        return null;
    }
}
