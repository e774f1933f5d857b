package com.training.body.seven.minute.workout;

import android.support.design.widget.ca;
import android.support.design.widget.cf;
import android.support.v4.view.ViewPager;

/**
 * Keeps the pager page in line with the chosen tab.
 */
class TabSelectionSync implements ca {

    final InstructionsActivity activity;
    final ViewPager pager;

    TabSelectionSync(InstructionsActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void a(cf tab) {
        // The pager moves to the value from tab.c(); the other two callbacks change nothing.
        pager.setCurrentItem(tab.c());
    }

    @Override
    public void b(cf tab) {
        //Do nothing for this
    }

    @Override
    public void c(cf tab) {
        //Do nothing for this
    }
}
