/*
 * ArrayAdapter that binds each reminder row's time, day names and sound label. Its remove button
 * carries the row position as a tag, and a click on it is passed to the OnRemoveListener, if one
 * is set.
 */
package com.training.body.seven.minute.workout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.model.WorkoutInfo;

import java.util.ArrayList;

/**
 * Rows of saved reminders: time, repeat days and sound, with a remove button that reports the
 * row's position to the listener.
 */
public class ReminderAdapter extends ArrayAdapter implements View.OnClickListener {

    /**
     * While null, taps on a remove button are ignored.
     */
    private OnRemoveListener listener;

    public ReminderAdapter(Context context, ArrayList reminders) {
        super(context, R.layout.reminder_item_layout, reminders);
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused; a layout is inflated only when there is none to reuse.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.reminder_item_layout, parent, false);
        }
        WorkoutInfo reminder = (WorkoutInfo) getItem(position);
        ((TextView) view.findViewById(R.id.time)).setText(reminder.getTime());
        ((TextView) view.findViewById(R.id.days)).setText(AppUtils.weekdayNamesFromCodes(reminder.getRepeatDays(), getContext()));
        // A reminder without a sound shows "None".
        String sound = reminder.getSoundLabel();
        ((TextView) view.findViewById(R.id.sound)).setText(sound == null || sound.length() == 0 ? getContext().getString(R.string.none) : sound);
        // The tag carries the position to onClick.
        View remove = view.findViewById(R.id.remove);
        // The tag is set again on every bind because a recycled row may now stand at another
        // position. onClick unboxes it back to an int.
        remove.setTag(position);
        remove.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemRemoved((Integer) v.getTag());
        }
    }
}
