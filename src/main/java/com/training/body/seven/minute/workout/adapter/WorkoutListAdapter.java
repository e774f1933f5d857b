package com.training.body.seven.minute.workout.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.d.a.b.h;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.entity.Workout;
import com.training.body.seven.minute.workout.data.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * Array-backed list of Workout rows. Each Workout holds resource names, not ids, and they are
 * resolved against this package every time a row is bound.
 */
public class WorkoutListAdapter extends ArrayAdapter {

    private ArrayList items;
    private Activity activity;
    private g_2 imageLoader;
    private d_2 displayOptions;
    public boolean highlighted = false;

    /**
     * context must be an Activity because it is cast without a check. data is kept by reference,
     * so changes to it appear after notifyDataSetChanged.
     */
    public WorkoutListAdapter(final Context context, ArrayList data) {
        super(context, R.layout.listview_item, data);
        this.items = data;
        activity = (Activity) context;
        imageLoader = g_2.a();
        imageLoader.a(h.a(context));
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_default);
        displayOptions = new f_2()
                .a(drawable)
                .c(drawable)
                .b(drawable)
                .a(false)
                .b(false)
                .a(Bitmap.Config.RGB_565)
                .a(new RoundedBitmapDisplayer(1000, 0))
                .c(true)
                .a();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final Workout it;
        ExerciseViewHolder holder;
        // Positions at or past items.size() skip binding and return convertView as it was passed
        // in.
        if (position < items.size()) {
            it = (Workout) items.get(position);
            // Only a fresh row is inflated and has its children looked up. A recycled row already
            // carries its ExerciseViewHolder in its tag.
            if (convertView == null) {
                holder = new ExerciseViewHolder(this);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.listview_item, parent, false);
                holder.title = (TextView) view.findViewById(R.id.txtText);
                holder.image = (ImageView) view.findViewById(R.id.imgBook);
                holder.description = (TextView) view.findViewById(R.id.txtDes);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ExerciseViewHolder) view.getTag();
            }
            holder.title.setText(activity.getResources().getIdentifier(it.getName(), "string", activity.getPackageName()));
            holder.description.setText(activity.getResources().getIdentifier(it.getDescription(), "string", activity.getPackageName()));
            // Any exception while resolving or setting the image is swallowed. A recycled row then
            // keeps the image it showed before.
            try {
                holder.image.setImageResource(activity.getResources().getIdentifier(it.getImage(), "string", activity.getPackageName()));
            } catch (Exception ignored) {

            }
        }
        return view;
    }
}
