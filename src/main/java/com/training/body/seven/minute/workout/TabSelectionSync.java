package com.training.body.seven.minute.workout;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Keeps the pager page in line with the chosen tab.
 */
class TabSelectionSync implements TabLayout.OnTabSelectedListener {

    final InstructionsActivity activity;
    final ViewPager pager;

    TabSelectionSync(InstructionsActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager moves to the tab's position; the other two callbacks change nothing.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //Do nothing for this
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //Do nothing for this
    }
}
