/*
 * Supplies eight pages, each a new WorkoutListFragment whose arguments carry an int under the key
 * "name": positions 0 to 6 map to 1 through 7, and position 7 maps to 1000. getItemPosition
 * reports any fragment the FragmentManager still holds as POSITION_NONE, so notifyDataSetChanged
 * makes the pager drop those pages and build them again.
 */
package com.training.body.seven.minute.workout.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.training.body.seven.minute.workout.fragment.WorkoutListFragment;

import java.util.ArrayList;

public class WorkoutPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList fragments;

    public WorkoutPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // A fresh copy of the manager's fragment list is taken on each call.
        fragments = new ArrayList(fragmentManager.getFragments());
        if (fragments.contains(fragment))
            return POSITION_NONE;
        else
            return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new WorkoutListFragment();
        Bundle args = new Bundle();
        if (position == 0)
            args.putInt("name", 1);
        else if (position == 1)
            args.putInt("name", 2);
        else if (position == 2)
            args.putInt("name", 3);
        else if (position == 3)
            args.putInt("name", 4);
        else if (position == 4)
            args.putInt("name", 5);
        else if (position == 5)
            args.putInt("name", 6);
        else if (position == 6)
            args.putInt("name", 7);
        else if (position == 7)
            args.putInt("name", 1000);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the eight positions handled in getItem(int).
        return 8;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page title is the empty string.
        return "";
    }
}
