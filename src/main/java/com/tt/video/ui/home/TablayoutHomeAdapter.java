/*
 * Supplies the home pager with a fixed list of fragments and takes tab titles from a parallel list
 * of type entries. Position i uses fragmentList[i] and list[i]'s type_name, so list needs at least
 * as many entries as fragmentList.
 */
package com.tt.video.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tt.video.bean.TopTypeData;

import java.util.List;

public class TablayoutHomeAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragmentList;
    public List<TopTypeData.ListBean> list;

    public TablayoutHomeAdapter(FragmentManager fm, List<Fragment> fragmentList, List<TopTypeData.ListBean> list) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The page count follows fragmentList alone, not the title list.
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    //以Fragment的hashCode作为条目id
    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        // In range, the fragment's hashCode is used as the item id. Out of range, it falls back to
        // the base adapter's position-based id.
        if (fragmentList != null && position < fragmentList.size()) {
            return fragmentList.get(position).hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if list is shorter than position + 1.
        return list.get(position).getType_name();
    }


}
