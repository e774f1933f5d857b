/*
 * Lists Workout entries with a title, description and image, reusing rows through an
 * ExerciseViewHolder kept in each view's tag. The description and image are looked up by resource
 * name in the app package at bind time. The Context must be an Activity.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.entity.Workout;
import com.training.body.seven.minute.workout.data.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class WorkoutListAdapter extends ArrayAdapter {

    private ArrayList items;
    private Activity activity;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Public flag that callers can set; getView does not read it.
     */
    public boolean highlighted = false;

    public WorkoutListAdapter(final Context context, ArrayList data) {
        super(context, R.layout.listview_item, data);
        this.items = data;
        activity = (Activity) context;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Unlike the other adapters, these options cache neither in memory nor on disk. They show
        // ic_default while loading, for an empty URI and on failure, and draw through
        // RoundedBitmapDisplayer with the arguments 1000 and 0.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_default);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(1000, 0))
                .considerExifParams(true)
                .build();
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
        // Positions past items return convertView unchanged, which may be null.
        if (position < items.size()) {
            it = (Workout) items.get(position);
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
            // A user's own workout holds its typed name, which getLocalizedString shows as it is.
            holder.title.setText(AppUtils.getLocalizedString(activity, it.getName()));
            // getIdentifier returns 0 when no string resource has that name.
            holder.description.setText(activity.getResources().getIdentifier(it.getDescription(), "string", activity.getPackageName()));
            // Any exception from the lookup or from setImageResource is dropped, and the row keeps
            // whatever image it already had.
            try {
                holder.image.setImageResource(activity.getResources().getIdentifier(it.getImage(), "drawable", activity.getPackageName()));
            } catch (Exception ignored) {

            }
        }
        return view;
    }
}
