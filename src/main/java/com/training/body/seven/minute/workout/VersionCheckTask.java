/*
 * Fetches the app's public store listing page, reads the version text from it and passes the
 * result to VersionDialogTask on the UI thread.
 */
package com.training.body.seven.minute.workout;

import org.jsoup.Jsoup;

class VersionCheckTask implements Runnable {
    final MainActivity activity;

    VersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts as the built-in version string. A failed fetch, a timeout or a missing version
        // element leaves it unchanged, so no dialog is shown.
        String version = "2.0.2";
        try {
            version = Jsoup.connect("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en").timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").get().select("div[itemprop=softwareVersion]").first().ownText();
        } catch (Exception e1) {
        }
        activity.runOnUiThread(new VersionDialogTask(this, version));
    }
}
