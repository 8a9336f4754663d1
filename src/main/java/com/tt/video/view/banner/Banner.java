/*
 * An endless auto-turning image pager. setImages turns the items into a URL list; start builds one
 * dot per URL, installs an adapter that repeats the list 1000 times and jumps to the middle, so
 * the user can swipe in either direction. A single Runnable on the main handler advances one page
 * per delay. schedule is the only place that posts it, and it posts only while the banner is
 * started, has more than one image and a positive delay, and is attached and shown. Touches,
 * attach, detach and visibility changes cancel or repost the Runnable, and each page change
 * recolours the dots.
 */
package com.tt.video.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tt.video.bean.LoopData;
import com.tt.video.view.banner.Interface.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-turning image pager with dot indicators. Call the setters, setImages, setOnBannerListener,
 * then start(). Pages turn every delay while the banner is attached and shown, and pause while
 * it is touched; it runs forwards endlessly over the items.
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: no indicator; any other style shows the dots (the app passes 4). */
    private static final int STYLE_NONE = 0;
    /** setIndicatorGravity: dots at the bottom left, centre (the app's 6) or right. */
    private static final int INDICATOR_LEFT = 5;
    private static final int INDICATOR_CENTER = 6;
    private static final int INDICATOR_RIGHT = 7;
    /** Pages of the endless adapter per item. */
    private static final int LOOPS = 1000;

    public ViewPager viewPager;
    public LinearLayout indicator;
    public int bannerStyle = 1;
    public int delayTime = 3000;
    public int indicatorGravity = INDICATOR_CENTER;
    public ImageLoader imageLoader;
    public OnBannerListener listener;
    public Context imageContext;
    /**
     * Replaced by setImages; the dots and the adapter are only rebuilt by start.
     */
    public List<String> urls = new ArrayList<>();
    public boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With one image there is nowhere to turn, but schedule still runs and then declines
            // to repost.
            if (urls.size() > 1) {
                // Animated one page forward; onPageSelected then moves the lit dot.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // Dots sit 8 dp in from the banner's edges; buildDots sets their gravity.
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setBannerStyle(int style) {
        bannerStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setDelayTime(int ms) {
        delayTime = ms;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    /**
     * The items' image URLs (getVod_pic_thumb) become the pages; ctx is handed to the loader.
     */
    public Banner setImages(List<LoopData> images, Context ctx) {
        imageContext = ctx;
        urls = new ArrayList<>();
        if (images != null) {
            for (LoopData item : images) {
                urls.add(item.getVod_pic_thumb());
            }
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    /**
     * Builds the pages and dots for the current images and starts turning.
     */
    public Banner start() {
        buildDots();
        viewPager.setAdapter(new BannerAdapter());
        int count = urls.size();
        // The middle of the endless range is always a multiple of count, so item 0 shows first: 3
        // images give page 1500, and 1500 % 3 = 0.
        viewPager.setCurrentItem(count > 1 ? count * LOOPS / 2 : 0, false);
        // Colours the starting dot directly rather than relying on the page listener for the
        // initial jump.
        selectDot(viewPager.getCurrentItem());
        started = true;
        schedule();
        return this;
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(turn);
    }

    /** (Re)posts the next turn when it can be seen, else stops. */
    private void schedule() {
        // Guards calls made before field initialisers have run, such as from the superclass
        // constructor, when handler is still null.
        if (handler == null) {
            return;
        }
        // Removing first keeps at most one turn pending, however often this is called.
        handler.removeCallbacks(turn);
        // Each condition is rechecked on every call, so a hidden or detached banner simply stops,
        // and the next callback that finds it visible restarts it.
        if (started && urls.size() > 1 && delayTime > 0 && isAttachedToWindow() && isShown()) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Holds the pages still while a finger is down; the event still goes on to super, so
            // the pager's own drag works.
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so no pending turn outlives the view's window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        schedule();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        schedule();
    }

    private void buildDots() {
        indicator.removeAllViews();
        // A single image gets no dots, since the banner never turns.
        boolean show = bannerStyle != STYLE_NONE && urls.size() > 1;
        indicator.setVisibility(show ? VISIBLE : GONE);
        // Unknown values fall back to centre; the dots always sit at the bottom.
        int gravity = indicatorGravity == INDICATOR_LEFT ? Gravity.START
                : indicatorGravity == INDICATOR_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        int size = dp(6);
        for (int i = 0; show && i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side, so neighbouring dots are one dot width apart.
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        indicator.requestLayout();
    }

    private void selectDot(int page) {
        // With no dots count is 0 and the loop is skipped, so the modulo below never divides by
        // zero.
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // Page 1501 with 3 images lights dot 1; the others get translucent white.
            d.setColor(i == page % count ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Endless pages: page p shows item p % count. */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One image gives a single page with no looping; none gives an empty pager.
            return urls.size() > 1 ? urls.size() * LOOPS : urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            // Captured per page so a click reports the index into setImages' list, e.g. page 1502
            // with 3 images reports 2.
            final int position = page % urls.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            if (imageLoader != null) {
                // Falls back to the banner's own context when setImages was given none.
                imageLoader.displayImage(imageContext != null ? imageContext : getContext(), urls.get(position), imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            // Pages are plain ImageViews used as their own keys, which isViewFromObject compares
            // by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
