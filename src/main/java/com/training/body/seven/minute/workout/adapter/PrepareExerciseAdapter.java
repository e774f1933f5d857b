/*
 * Backs a list of Exercise rows, each showing its localized name and a picture loaded from the
 * unpacked content folder, male or female according to the instructor setting. getView recycles
 * rows through a PrepareViewHolder kept in the view tag. The Context must be an Activity, since it
 * is cast and used for inflation and settings.
 */
package com.training.body.seven.minute.workout.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.ContentUnzipper;
import com.training.body.seven.minute.workout.data.SettingsPrefs;

import java.util.List;

import java.io.File;

/**
 * Shows Exercise entries read through items.get(position). While showLock is set, every row shows
 * the lock icon instead of its picture.
 */
public class PrepareExerciseAdapter extends BaseAdapter {

    /**
     * The caller's list, stored without copying; changes made by the caller show after
     * notifyDataSetChanged.
     */
    private List items;
    private Activity activity;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private String imageDir;
    /**
     * getView reads this on each bind; after changing it, call notifyDataSetChanged to redraw the
     * rows.
     */
    public boolean showLock = false;

    public PrepareExerciseAdapter(Context context, List data) {
        this.items = data;
        activity = (Activity) context;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Base folder of the pictures, joined below with the exercise id and a _M or _F suffix.
        imageDir = "/data/data/" + context.getPackageName() + ContentUnzipper.contentDir + "images/";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This is fetched before any view work, so a position outside items throws here.
        Exercise next = (Exercise) items.get(position);
        PrepareViewHolder holder;
        if (convertView == null) {
            holder = new PrepareViewHolder(this);

            view = inflater.inflate(R.layout.prepare_do_exercise_layout, parent, false);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PrepareViewHolder) view.getTag();
        }

        holder.name.setText(AppUtils.getLocalizedString(activity, next.getName()));
        if (showLock) {
            // The lock icon is set straight from resources, and the image loader is not called for
            // this row.
            holder.image.setImageResource(R.mipmap.ic_lock);
        } else {
            String file;
            // For example, exercise id 7 with a male instructor loads imageDir + "7_M.png"; any
            // other setting loads "7_F.png".
            if (SettingsPrefs.getInstructor(activity) == R.string.male) {
                file = imageDir + next.getId() + "_M.png";
            } else {
                file = imageDir + next.getId() + "_F.png";
            }
            // Uri.fromFile gives a file URI, which the image loader reads from local storage.
            Uri imageUri = Uri.fromFile(new File(file));
            imageLoader.displayImage(imageUri.toString(), holder.image, displayOptions);
        }

        return view;
    }
}
