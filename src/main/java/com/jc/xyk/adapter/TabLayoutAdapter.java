/*
 * Feeds a ViewPager with a fixed list of fragments and gives the tab strip the title at the same
 * index; the page count follows the fragment list alone.
 */
package com.jc.xyk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of fragments for a TabLayout: page i shows fragments.get(i) under the tab titles.get(i).
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabLayoutAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or asking for a title past its end
        // throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
