/*
 * Serves BaseLazyFragment pages by position to its superclass t, with the page count taken from
 * the size of the current list.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.t;

import com.dalsaria.health.fitness.ui.fragment.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends t {

    private List<BaseLazyFragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to b() - 1.
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    public void setFragments(List<BaseLazyFragment> fragments) {
        // Null becomes an empty list so a() and b() never read through null; a non-null list is
        // kept by reference, so later changes the caller makes to it are seen here.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }
    }
}
