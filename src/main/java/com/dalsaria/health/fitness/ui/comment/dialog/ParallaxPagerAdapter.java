/*
 * Pager adapter backed by an in-memory fragment list: fragments added through addFragment or
 * addFragments are served by index in insertion order, and getCount reports the list size.
 */
package com.dalsaria.health.fitness.ui.comment.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.t;

import java.util.ArrayList;
import java.util.List;

public class ParallaxPagerAdapter extends t {

    private List<Fragment> fragments = new ArrayList<>();

    public ParallaxPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void addFragments(List<Fragment> fragments) {
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
