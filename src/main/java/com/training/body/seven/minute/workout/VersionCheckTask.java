package com.training.body.seven.minute.workout;

import a.a.g;

/**
 * Fetches the published version on a worker thread and hands it to the UI thread.
 */
class VersionCheckTask implements Runnable {
    final MainActivity activity;

    VersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This value stays if the fetch throws. It matches the value checked in VersionDialogTask,
        // so no dialog is shown.
        String version = "2.0.2";
        try {
            version = g.a("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en").a(30000).b("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").a().b("div[itemprop=softwareVersion]").c().t();
        } catch (Exception e1) {
        }
        activity.runOnUiThread(new VersionDialogTask(this, version));
    }
}
