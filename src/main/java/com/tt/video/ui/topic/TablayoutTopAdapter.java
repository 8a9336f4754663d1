/*
 * Feeds a pager a fixed list of fragments, with tab titles taken from a parallel list of type
 * entries. getCount and getItem read fragmentList while getPageTitle reads list, so both lists
 * must hold matching entries at the same positions. getItemId keys each page by its fragment's
 * hashCode.
 */
package com.tt.video.ui.topic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tt.video.bean.TopTypeListData;

import java.util.List;

public class TablayoutTopAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragmentList;
    public List<TopTypeListData.ListBean> list;

    public TablayoutTopAdapter(FragmentManager fm, List<Fragment> fragmentList, List<TopTypeListData.ListBean> list) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list = list;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * 得到每个页面
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * 以 Fragment 的 hashCode 作为页面 id
     */
    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        // Falls back to the default position-based id when the list is null or the position lies
        // past its end.
        if (fragmentList != null && position < fragmentList.size())
            return fragmentList.get(position).hashCode();
        return super.getItemId(position);
    }


    /**
     * 每个页面的title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the type list with the pager position, so a type list shorter than fragmentList
        // throws here for the extra pages.
        return list.get(position).getType_name();
    }
}
