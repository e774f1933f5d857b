/*
 * Runnable that carries out a navigation drawer choice for the main activity by matching the
 * stored menu id against each item id in turn. The exercise item switches the main view in place.
 * Every other known item opens a screen with a type extra, plays a slide-in transition and closes
 * the drawer. CaculateActivity and DietActivity receive an integer type, and DetailsActivity
 * receives a string type. An id that matches no branch does nothing.
 */
package com.training.body.seven.minute.workout;

import android.content.Intent;

class MenuNavigationTask implements Runnable {
    final MainActivity activity;
    final int menuId;

    MenuNavigationTask(MainActivity activity, int menuId) {
        this.activity = activity;
        this.menuId = menuId;
    }

    @Override
    public void run() {
        if (menuId == R.id.excercise) {
            // Choosing the screen already shown is skipped. On a change, the options menu is
            // invalidated so it is rebuilt for the new section; the drawer is not closed in this
            // branch.
            if (activity.currentMenuId != R.id.excercise) {
                activity.invalidateOptionsMenu();
                activity.selectMenu(menuId);
            }

        } else if (menuId == R.id.caculate_bmi) {
            // The four calculator items share one activity and differ only in the extra:
            // caculate_bmi sends 1, caculate_fat 2, caculate_1mr 3 and caculate_cal 4.
            Intent i = new Intent(activity, CaculateActivity.class);
            i.putExtra("type", 1);
            activity.startActivity(i);
            // The new screen uses the slide_in_left enter animation while the current one uses
            // stay; the drawer is closed after the launch.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.caculate_fat) {
            Intent i = new Intent(activity, CaculateActivity.class);
            i.putExtra("type", 2);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.caculate_1mr) {
            Intent i = new Intent(activity, CaculateActivity.class);
            i.putExtra("type", 3);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.caculate_cal) {
            Intent i = new Intent(activity, CaculateActivity.class);
            i.putExtra("type", 4);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;

        } else if (menuId == R.id.bulking_diet) {
            // The diet items reuse DietActivity with types 1 to 3; the tips item further down also
            // opens it, with type 4.
            Intent i = new Intent(activity, DietActivity.class);
            i.putExtra("type", 1);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.cutting_diet) {
            Intent i = new Intent(activity, DietActivity.class);
            i.putExtra("type", 2);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.supplement) {
            Intent i = new Intent(activity, DietActivity.class);
            i.putExtra("type", 3);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.classic) {
            // The workout plan items open DetailsActivity with a string type: classic, abs, ass or
            // legs.
            Intent i = new Intent(activity, DetailsActivity.class);
            i.putExtra("type", "classic");
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.abs) {
            Intent i = new Intent(activity, DetailsActivity.class);
            i.putExtra("type", "abs");
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.ass) {
            Intent i = new Intent(activity, DetailsActivity.class);
            i.putExtra("type", "ass");
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.legs) {
            Intent i = new Intent(activity, DetailsActivity.class);
            i.putExtra("type", "legs");
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        } else if (menuId == R.id.tips) {
            Intent i = new Intent(activity, DietActivity.class);
            i.putExtra("type", 4);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
            activity.drawer.closeDrawers();
            return;
        }
    }
}
