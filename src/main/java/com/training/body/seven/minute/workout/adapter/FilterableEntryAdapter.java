/*
 * Shows WorkoutSession rows that a search text can narrow. The list handed in is kept as filtered,
 * the same object ArrayAdapter holds, while allItems keeps a copy of every entry; filter rebuilds
 * filtered from that copy and then redraws the list. Each row loads its exercise picture from the
 * unpacked content folder, choosing male or female by the instructor setting. It also colours the
 * matched part of the title red and writes checkbox changes back to its session. The Context must
 * be an Activity.
 */
package com.training.body.seven.minute.workout.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.model.WorkoutSession;
import com.training.body.seven.minute.workout.data.ContentUnzipper;
import com.training.body.seven.minute.workout.data.SettingsPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class FilterableEntryAdapter extends ArrayAdapter {

    /**
     * The caller's own list, so filter changes that list in place.
     */
    private ArrayList filtered;
    /**
     * A copy taken at construction; entries added to the caller's list later do not reach it.
     */
    private ArrayList allItems;
    private Activity activity;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private String imageDir;
    /**
     * When true, a row whose session isNew plays the activity_in animation on its first bind.
     */
    public boolean animateNew = false;

    /**
     * Lower-cased search text, empty when no filter is active; getView uses it to pick the part to
     * highlight.
     */
    private String query = "";

    public FilterableEntryAdapter(final Context context, ArrayList data) {
        super(context, R.layout.listview_item, data);
        this.filtered = data;
        activity = (Activity) context;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Base folder of the exercise pictures; exercise id 12 maps to imageDir + "12_M.png" or
        // imageDir + "12_F.png".
        imageDir = "/data/data/" + context.getPackageName() + ContentUnzipper.contentDir + "images/";
        allItems = new ArrayList<>(data);
    }

    public void filter(String query) {
        // Titles are lowered with the same default locale, so matching ignores case; a null query
        // throws NullPointerException here.
        query = query.toLowerCase(Locale.getDefault());
        this.query = query;
        // filtered is cleared first because it is refilled from allItems rather than narrowed
        // further.
        filtered.clear();

        ArrayList toAdd = new ArrayList();
        // An empty query restores every entry in allItems order.
        if (query.length() != 0) {
            for (WorkoutSession item : (ArrayList<WorkoutSession>) allItems) {
                if (item.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                    toAdd.add(item);
                }
            }
            filtered.addAll(toAdd);
            // Collections.sort is stable, so titles that start with the query come first and each
            // group keeps its allItems order; with query "ab", the list Cable, Abs becomes Abs,
            // Cable.
            Collections.sort(filtered, new PrefixComparator(this, this.query));
        } else {
            filtered.addAll(allItems);
        }

        // Needed because filtered was changed directly, not through ArrayAdapter's add or remove
        // methods.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        WorkoutSession it = null;
        EntryViewHolder holder;
        // Positions past filtered return convertView unchanged, which may be null.
        if (position < filtered.size()) {
            it = (WorkoutSession) filtered.get(position);
            if (convertView == null) {
                holder = new EntryViewHolder(this);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.listview_item_no_allcaps, parent, false);
                holder.title = (TextView) view.findViewById(R.id.txtText);
                holder.thumbnail = (ImageView) view.findViewById(R.id.imgBook);
                holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.btnChecked);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (EntryViewHolder) view.getTag();
            }
            // The exercise id names the picture file.
            int n = it.getExercise().getId();

            String file;
            if (SettingsPrefs.getInstructor(activity) == R.string.male) {
                file = imageDir + n + "_M.png";
            } else {
                file = imageDir + n + "_F.png";
            }
            Uri imageUri = Uri.fromFile(new File(file));
            imageLoader.displayImage(imageUri.toString(), holder.thumbnail, displayOptions);
            if (animateNew && it.isNew) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_in);
                view.startAnimation(animation);
            }
            // isNew is cleared after the first bind, so the animation plays only once for each
            // session.
            it.isNew = false;
            // The old listener is detached first, because setChecked on a recycled checkbox would
            // otherwise write this row's state into the session the row showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(it.isChecked());
            holder.checkBox.setOnCheckedChangeListener(new EntryCheckListener(this, it));

            String title = it.getTitle();
            String lowerTitle = title.toLowerCase(Locale.getDefault());
            // Only the first occurrence is highlighted; with title "Push Up" and query "up", start
            // is 5 and end is 7, so "Up" turns red.
            if (!query.equals("") && lowerTitle.contains(query)) {
                int start = lowerTitle.indexOf(query);
                int end = start + query.length() > lowerTitle.length() ? lowerTitle.length() : start + query.length();
                Spannable sb = Spannable.Factory.getInstance().newSpannable(title);
                sb.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(sb, TextView.BufferType.SPANNABLE);
            } else {
                holder.title.setText(title);
            }
        }
        return view;
    }
}
