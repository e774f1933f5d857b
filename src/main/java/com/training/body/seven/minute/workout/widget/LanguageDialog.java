/*
 * Lists eight languages as radio buttons in a dialog and checks the one whose key equals
 * AppUtils.getAppLanguage(). Each button's id is its index in languages, and LanguageCheckListener
 * reads that id back to save and apply the choice. The cancel button only dismisses. The context
 * must be an Activity because the popup is inflated through its layout inflater.
 */
package com.training.body.seven.minute.workout.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.model.LabelPair;

import java.util.ArrayList;

public class LanguageDialog extends Dialog {

	/**
	 * Read only when a language is picked, so it may be set through setListener after
	 * construction.
	 */
	OnLanguageChangedListener listener;

	/**
	 * Raw list of LabelPair; its order fixes each radio button's id.
	 */
	ArrayList languages;

	/**
	 * Kept for LanguageCheckListener, which uses it for preferences and resources.
	 */
	Context context;

	public LanguageDialog(Context context) {
		super(context);
		this.context = context;
		// Must run before setContentView, which initViews calls last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();
	}

	private void initViews() {
		loadLanguages();

		View popup = ((Activity) context).getLayoutInflater().inflate(
				R.layout.change_language_popup_layout, null);

		RadioGroup layout = (RadioGroup) popup.findViewById(R.id.language);

		String lang = AppUtils.getAppLanguage();

		int index = 0;
		// If no key matches the app language, no button starts checked.
		for (LabelPair label : (ArrayList<LabelPair>) languages) {
			RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(
					R.layout.radio_button_layout, null);
			// The id is the list index, for example "en" is 0 and "fr" is 3, which
			// LanguageCheckListener relies on.
			rb.setId(index);
			rb.setText(label.value);

			// If the typeface cannot be created, the exception is ignored and the button keeps its
			// default font.
			try {
				rb.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
			} catch (Exception e) {
			}

			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					context.getResources().getDimensionPixelSize(R.dimen.radio_button_height));
			params.leftMargin = context.getResources().getDimensionPixelSize(
					R.dimen.radio_button_margin_left);
			// The left padding equals the left margin, so the text is indented twice that width
			// from the group's edge.
			rb.setPadding(params.leftMargin, 0, 0, 0);
			layout.addView(rb, params);

			if (lang.equals(label.key)) {
				// This check happens before the change listener is attached below, so marking the
				// current language does not save it again or close the dialog.
				rb.setChecked(true);
			}

			index++;
		}

		// Attached only after every button is added and the current one is checked, so only a
		// user's pick triggers it.
		layout.setOnCheckedChangeListener(new LanguageCheckListener(this, layout));
		View btnCancel = popup.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new DismissClickListener(this));
		setContentView(popup);
	}

	/**
	 * The order here sets the ids 0 to 7, from "en" first to "zh" last.
	 */
	private void loadLanguages() {
		languages = new ArrayList();

		languages.add(new LabelPair("en", "English " + "- Anglais"));
		languages.add(new LabelPair("de", "Deutsch" + " - German"));
		languages.add(new LabelPair("es", "Español" + " - Spanish"));
		languages.add(new LabelPair("fr", "Français" + " - French"));
		languages.add(new LabelPair("it", "Italiano" + " - Italian"));
		languages.add(new LabelPair("pt", "Português" + " - Portuguese"));
		languages.add(new LabelPair("ru", "P\u0443\u0441\u0441\u043a\u0438\u0439" + " - Russian"));
		languages.add(new LabelPair("zh", "简体中文" + " - Simp. Chinese"));
	}

	public void setListener(OnLanguageChangedListener listener) {
		this.listener = listener;
	}

}
