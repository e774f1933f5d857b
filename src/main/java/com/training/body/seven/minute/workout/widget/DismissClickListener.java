/*
 * Closes LanguageDialog from its cancel button, leaving the saved language and the current locale
 * as they were.
 */
package com.training.body.seven.minute.workout.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LanguageDialog languageDialog;

    DismissClickListener(LanguageDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        this.languageDialog.dismiss();
    }
}
