/*
 * Shows win_popup_layout in a full-screen dialog and routes both the finish button and a released
 * back key to listener.onFinished(true), so the owner decides what happens next.
 */
package com.training.body.seven.minute.workout.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.data.DownloadCallback;

public class FinishDialog extends Dialog {

	DownloadCallback listener;

	public FinishDialog(Context context, DownloadCallback listener) {
		super(context, R.style.FullscreenTheme);
		// The window layout is set after the themed super constructor so the dialog fills the
		// whole screen.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		this.listener = listener;
		initView(context);
	}

	private void initView(Context context) {
		// The constructor's context is cast to Activity, so passing any other Context fails here
		// with a ClassCastException.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.win_popup_layout,
				null);
		setContentView(view);
		View btnFinish = view.findViewById(R.id.btnFinish);
		btnFinish.setOnClickListener(new FinishClickListener(this));
		setOnKeyListener(new BackKeyListener(this));
	}

}
