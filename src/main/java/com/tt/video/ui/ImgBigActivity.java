/*
 * Full-screen image viewer. The launching Intent supplies a list of image sources under "img" and
 * a start index, and a ViewPager shows one Glide-loaded BigImageView per entry, with an "n/total"
 * counter kept in step by a page listener. The inner Adapter caches created views by position and
 * drops them when the pager destroys them. Whenever the pager marks a page as primary, that page's
 * view becomes mCurrentView, and tapping it closes the activity with a fade.
 */
package com.tt.video.ui;

import android.content.Context;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tt.video.R;
import com.tt.video.skin.BaseActivity;
import com.tt.video.view.BigImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgBigActivity extends BaseActivity {
    @BindView(R.id.vpImgBig)
    public ViewPager viewPager;
    @BindView(R.id.tvImgBig)
    public TextView textView;

    /**
     * Replaced in initView by the Intent's "img" list, which the adapter then shares.
     */
    public List<String> list = new ArrayList<>();
    public int index;
    public Adapter mAdapter;
    public BigImageView mCurrentView;

    @Override
    public int setCotentLayout() {
        //淡入动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return R.layout.activity_img_big;
    }

    @Override
    public void finish() {
        super.finish();
        //关闭动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void initView() {
        // Callers must pass an "img" string list, because list.size() is called right after this.
        list = getIntent().getStringArrayListExtra("img");
        // Zero-based start page, defaulting to the first when absent. The counter is one-based:
        // index 2 of 5 shows "3/5".
        index = getIntent().getIntExtra("index", 0);
        textView.setText(index + 1 + "/" + list.size());
        mAdapter = new Adapter(this, list);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so 1 is added to match the initial counter.
                textView.setText(position + 1 + "/" + list.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {

    }

    public class Adapter extends PagerAdapter {

        public Context mContext;
        public List<String> list;
        /**
         * Holds the live view for each instantiated position; destroyItem removes the entry, so a
         * page that scrolls back into range is created and loaded again.
         */
        public HashMap<Integer, BigImageView> mViewCache;


        public Adapter(Context context, List<String> list) {
            mContext = context;
            this.list = list;
            mViewCache = new HashMap<>();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached view is reused without asking Glide to load it again.
            BigImageView view = mViewCache.get(position);
            if (view == null) {
                view = new BigImageView(mContext);

                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                Glide.with(mContext).load(list.get(position)).into(view);
                mViewCache.put(position, view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (mViewCache.get(position) != null) {
                mViewCache.remove(position);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            BigImageView view = mViewCache.get(position);
            setCurrPhotoView(view);
        }
    }

    /**
     * @param pcurrentView 设置当前图片
     */
    public void setCurrPhotoView(BigImageView pcurrentView) {
        this.mCurrentView = null;
        this.mCurrentView = pcurrentView;
        // Each view that has ever been current keeps its listener, so a tap on any of them plays
        // the click sound on mCurrentView and finishes the activity.
        mCurrentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentView.playSoundEffect(SoundEffectConstants.CLICK);
                finish();
            }
        });
    }
}
