/*
 * Serves a fixed list of fragments and a parallel array of titles to a ViewPager; titles must have
 * at least as many entries as fragmentList.
 */
package com.tt.video.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragmentList;
    public String[] titles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Uses the fragment's hashCode as the id, so a different fragment object at the same position
     * gets a new id instead of reusing the position-keyed one. An out-of-range position is logged
     * and falls back to the position-based id.
     */
    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        if (fragmentList != null && position < fragmentList.size())
            return fragmentList.get(position).hashCode();
        Log.e("yingshi", "position = " + position);
        return super.getItemId(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
