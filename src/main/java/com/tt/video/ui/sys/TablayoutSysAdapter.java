/*
 * Supplies a tab pager with a fixed list of fragments and a parallel list of channel entries for
 * the tab titles. Position n in the fragment list pairs with position n in titles.
 */
package com.tt.video.ui.sys;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tt.video.bean.ChannelData;

import java.util.List;

public class TablayoutSysAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragmentList;
    public List<ChannelData.ListBean> titles;

    public TablayoutSysAdapter(FragmentManager fm, List<Fragment> fragmentList, List<ChannelData.ListBean> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from fragmentList alone, so titles must hold at least as many
        // entries.
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        if (fragmentList != null && position < fragmentList.size()) {
            // The fragment's hashCode becomes the item id. A different fragment instance at the
            // same position therefore gets a new id rather than reusing the old one.
            return fragmentList.get(position).hashCode();
        }
        return super.getItemId(position);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
