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

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.d.a.b.h;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.ContentUnzipper;
import com.training.body.seven.minute.workout.data.SettingsPrefs;

import io.realm.ap;

import java.io.File;

/**
 * Shows Exercise entries read through items.b(position). While showLock is set, every row shows
 * the lock icon instead of its picture.
 */
public class PrepareExerciseAdapter extends BaseAdapter {

    private ap items;
    private Activity activity;
    private g_2 imageLoader;
    private d_2 displayOptions;
    private String imageDir;
    public boolean showLock = false;

    /**
     * context must be an Activity because it is cast without a check.
     */
    public PrepareExerciseAdapter(Context context, ap data) {
        this.items = data;
        activity = (Activity) context;
        imageLoader = g_2.a();
        imageLoader.a(h.a(context));
        displayOptions = new f_2()
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a();
        imageDir = "/data/data/" + context.getPackageName() + ContentUnzipper.contentDir + "images/";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.b(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Exercise next = (Exercise) items.b(position);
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

        holder.name.setText(AppUtils.getStringByName(activity, next.getName()));
        // showLock is read at bind time, so a change reaches only rows bound afterwards.
        if (showLock) {
            holder.image.setImageResource(R.mipmap.ic_lock);
        } else {
            String file;
            // The file name follows the gender setting: id "12" gives "12_M.png" for male and
            // "12_F.png" otherwise.
            if (SettingsPrefs.getGender(activity) == R.string.male) {
                file = imageDir + next.getId() + "_M.png";
            } else {
                file = imageDir + next.getId() + "_F.png";
            }
            Uri imageUri = Uri.fromFile(new File(file));
            imageLoader.a(imageUri.toString(), holder.image, displayOptions);
        }

        return view;
    }
}
