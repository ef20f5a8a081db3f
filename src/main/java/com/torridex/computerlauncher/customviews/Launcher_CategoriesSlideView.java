/*
 * Implements a panel at the right screen edge that the user drags open or closed. After attaching,
 * the panel turns invisible and is shifted right so that only an Offset-wide strip remains on
 * screen. Touching the panel adds a black overlay to the parent, which darkens as the finger moves
 * left. On release the panel snaps open or closed, and tapping the overlay closes it. dwidth is
 * filled 400 ms after attach, and until then the touch arithmetic uses 0.
 */
package com.torridex.computerlauncher.customviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * @ClassName: Launcher_CategoriesSlideView
 * @Description: 滑动窗口实现类  实现滑动的方式显示应用列表
 */
public class Launcher_CategoriesSlideView extends LinearLayout implements View.OnTouchListener {
    /**
     * Overlay alpha, on the 0 to 255 scale, when the panel is fully open.
     */
    private static final int MaxAlpha = 180;
    /**
     * Width in pixels of the strip left visible at the screen edge when closed.
     */
    private static final int Offset = 30;
    /**
     * Screen width in pixels, 0 until the delayed runnable in onAttachedToWindow runs.
     */
    private int dwidth = 0;
    private float startX = 0;
    private View overlay;

    public Launcher_CategoriesSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加遮罩层
     */
    private void addOverlay() {
        // A new overlay is built only when none exists or closeIt has hidden the last one, so
        // repeated touches while open reuse the same overlay.
        if (overlay == null || overlay.getVisibility() != VISIBLE) {
            ViewGroup parent = (ViewGroup) getParent();
            overlay = new View(getContext());
            overlay.setBackgroundColor(Color.BLACK);
            overlay.getBackground().setAlpha(10);
            parent.addView(overlay);
            overlay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeIt();
                }
            });
            // Raising the panel keeps it drawn above the overlay just added to the same parent.
            bringToFront();
        }
    }

    /**
     * 关闭应用列表
     */
    private void closeIt() {
        // Slides to dwidth - Offset; on a 1080 px screen that is 1050, leaving 30 px visible.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationX",
                getX(), dwidth - Offset);
        anim.setDuration(200);
        anim.start();
        // The fade runs 300 ms, outlasting the 200 ms slide.
        animate().alpha(0).setDuration(300).start();
        overlay.setVisibility(View.GONE);
    }

    /**
     * 打开应用列表
     */
    private void openIt() {
        animate().alpha(1).setDuration(0).start();
        // Targets dwidth - getWidth(); e.g. 1080 - 400 = 680, which puts the right edge at the
        // screen edge.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationX",
                getX(), dwidth - getWidth());
        anim.setDuration(200);
        anim.start();
    }

    /**
     * 直接关闭窗口
     */
    public void closeDirect() {
        closeIt();
    }

    /**
     * 当视图附着到窗口时调用，设置触摸监听并把视图移到父视图右侧之外
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(20);
        }
        setOnTouchListener(this);
        // Invisible until the first touch makes it opaque.
        animate().alpha(0).setDuration(0).start();
        startX = getX();

        // Screen width and parent geometry are read 400 ms after attach.
        postDelayed(new Runnable() {

            @SuppressWarnings("deprecation")
            @Override
            public void run() {

                WindowManager window = (WindowManager) getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics d = new DisplayMetrics();
                window.getDefaultDisplay().getMetrics(d);
                dwidth = d.widthPixels;
                View parent = (View) getParent();
                ObjectAnimator anim = ObjectAnimator
                        .ofFloat(
                                Launcher_CategoriesSlideView.this,
                                "translationX",
                                0f,
                                parent.getX() + parent.getWidth() - Offset);
                anim.setDuration(0);
                anim.start();
            }
        }, 400);
    }

    /**
     * 拦截触摸事件
     *
     * @param ev 事件
     * @return 是否拦截（始终不拦截）
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Moves and all other non-down, non-up actions reach default; the switch matches by value,
        // so the textual order of default does not matter.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                addOverlay();
                animate().alpha(1f).start();
                break;

            default:
                // Follows the finger only while its distance from the right edge is at most startX
                // + width; e.g. with startX 0, width 400 and dwidth 1080, rawX must be at least
                // 680.
                if ((dwidth - e.getRawX()) <= (startX + getWidth())) {
                    v.setX(e.getRawX());
                    // The overlay darkens as the finger moves left: at rawX 540 of 1080, alpha is
                    // 180 × 0.5 = 90.
                    overlay.getBackground().setAlpha(
                            (int) (MaxAlpha * ((1f - (e.getRawX() / dwidth)))));
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, the panel closes if the finger is within two thirds of its width
                // from the right edge; width 400 gives 266 px, so rawX ≥ 814 closes it.
                if ((dwidth - e.getRawX()) <= getWidth() * 2 / 3) {
                    closeIt();
                } else {
                    openIt();
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }

    /**
     * 直接打开窗口
     */
    public void openDirect() {
        openIt();
        addOverlay();
        // Unlike dragging, opening directly jumps the overlay straight to full darkness.
        overlay.getBackground().setAlpha(MaxAlpha);
    }
}
