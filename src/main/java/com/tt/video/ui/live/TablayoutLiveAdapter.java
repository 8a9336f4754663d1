/*
 * Pages a fixed list of fragments, one per live category, and takes each tab title from the
 * category list at the same index. The two lists are parallel, so category i must describe
 * fragment i and the category list must be at least as long as the fragment list.
 */
package com.tt.video.ui.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tt.video.bean.LiveTypeData;

import java.util.List;

public class TablayoutLiveAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragmentList;
    public List<LiveTypeData.ListBean> list;

    public TablayoutLiveAdapter(FragmentManager fm, List<Fragment> fragmentList, List<LiveTypeData.ListBean> list) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list = list;

    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds its fragment tag from this id, so keying it on the
        // fragment's hash gives a new instance at a position a new tag instead of reusing the old
        // fragment.
        super.getItemId(position);
        if (fragmentList != null && position < fragmentList.size()) {
            return fragmentList.get(position).hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the category list with the pager position, which relies on the parallel-list
        // rule above.
        return list.get(position).getType_name();
    }



}
