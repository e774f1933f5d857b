/*
 * Applies a language picked in LanguageDialog, then closes the dialog. It stores the language code
 * in private preferences under "language", sets it as the default Locale and the resources'
 * locale, and notifies the dialog's listener. checkedId is used directly as an index into the
 * dialog's languages, which holds because LanguageDialog gives each radio button its list index as
 * its id.
 */
package com.training.body.seven.minute.workout.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.widget.RadioGroup;

import com.training.body.seven.minute.workout.model.LabelPair;

import java.util.Locale;

class LanguageCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LanguageDialog languageDialog;
    final RadioGroup radioGroup;

    LanguageCheckListener(LanguageDialog languageDialog, RadioGroup radioGroup) {
        this.languageDialog = languageDialog;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences preferences = 
                this.languageDialog.context.getSharedPreferences(this.languageDialog.context
                        .getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // checkedId picks the LabelPair by index, for example 3 gives "fr" and 7 gives "zh".
        editor.putString("language", ((LabelPair) (this.languageDialog.languages.get(checkedId))).key);
        // commit writes synchronously, so the new value is stored before the listener reacts to
        // the change.
        editor.commit();
        Locale locale = new Locale(((LabelPair) (this.languageDialog.languages.get(checkedId))).key);
        Locale.setDefault(locale);
        // A fresh Configuration is built with only its locale set before it is passed to
        // updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;
        this.languageDialog.context.getResources().updateConfiguration(config,
                this.languageDialog.context.getResources().getDisplayMetrics());
        if (this.languageDialog.listener != null) {
            this.languageDialog.listener.onLanguageChanged();
        }
        // The group's listener is detached before cancelling, so no later check change in this
        // group runs the save and notify again.
        radioGroup.setOnCheckedChangeListener(null);
        this.languageDialog.cancel();
    }
}
