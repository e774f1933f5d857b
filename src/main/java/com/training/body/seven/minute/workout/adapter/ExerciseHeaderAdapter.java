/*
 * Feeds a list of WorkoutRecord entries to a list that can pin section headers. getView picks the
 * header or item layout from each record's viewType, reuses recycled rows through the holder
 * stored in the view tag, and marks the item whose workout type equals selectedId. A header's add
 * button calls the hosting activity, which must implement View.OnClickListener, and an item's help
 * button opens the edit screen through EditExerciseClickListener. The Context passed in is cast to
 * Activity, so it must be one.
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
import com.training.body.seven.minute.workout.model.WorkoutRecord;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.RoundedBitmapDisplayer;
import com.training.body.seven.minute.workout.widget.PinnedSectionAdapter;

import java.util.ArrayList;

/**
 * Mixes header rows, where viewType is 1, with item rows, and adds one spacer row after the last
 * entry.
 */
public class ExerciseHeaderAdapter extends ArrayAdapter implements PinnedSectionAdapter {

    /**
     * Workout type of the chosen item. getView reads it on each bind, so callers should call
     * notifyDataSetChanged after they change it.
     */
    public int selectedId;
    private DisplayImageOptions displayOptions;
    /**
     * The loader is the library's shared instance, and each construction calls init on it with a
     * default configuration.
     */
    private ImageLoader imageLoader;
    /**
     * The same list object handed to ArrayAdapter, so items.get and getItem read the same entries.
     */
    private ArrayList items;
    /**
     * Package-private so EditExerciseClickListener can start activities from it.
     */
    Activity activity;

    public ExerciseHeaderAdapter(final Context ctx, final ArrayList data) {
        super(ctx, R.layout.listview_item, data);
        items = data;

        activity = (Activity) ctx;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(ctx));

        initOptions();
    }

    /**
     * Builds options that show ic_default while loading, for an empty URI and on failure. They
     * cache in memory and on disk, decode as RGB_565, draw through RoundedBitmapDisplayer with the
     * arguments 1000 and 0, and follow EXIF orientation.
     */
    public void initOptions() {
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_default);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(1000, 0))
                .considerExifParams(true)
                .build();
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        // Header records, which have viewType 1, are the rows reported as pinnable.
        return viewType == 1;
    }

    @Override
    public int getCount() {
        // One extra row is added for the bottom spacer; with 5 records the count is 6 and position
        // 5 is the spacer.
        return items.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Only types 0 and 1 exist. The spacer also reports 0, so a recycled item row and a spacer
        // can be handed to each other as convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Past the last record, the spacer position reports type 0.
        return position < items.size() ? ((WorkoutRecord) getItem(position)).viewType : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every branch below assigns view, so null is never returned.
        View view = null;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (position < items.size()) {
            final WorkoutRecord item = (WorkoutRecord) items.get(position);
            if (item.viewType == 1) {
                HeaderViewHolder holder;
                //Header
                if (convertView == null) {
                    holder = new HeaderViewHolder(this);
                    view = inflater.inflate(R.layout.header_item_layout, parent, false);
                    holder.title = (TextView) view.findViewById(R.id.text);
                    holder.addButton = view.findViewById(R.id.btnAdd);
                    // The cast throws ClassCastException unless the activity implements
                    // View.OnClickListener, and every add button shares that one listener.
                    holder.addButton.setOnClickListener((View.OnClickListener) activity);

                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (HeaderViewHolder) view.getTag();
                }
                holder.title.setText(AppUtils.getLocalizedString(activity, item.workout.getName()));
                // Only the user's own section, after the built-in one at 0, can add a workout.
                holder.addButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            } else {
                ItemViewHolder holder;
                //Item
                if (convertView == null || convertView.getTag() == null) {
                    holder = new ItemViewHolder(this);

                    view = inflater.inflate(R.layout.listview_item, parent, false);
                    holder.title = (TextView) view.findViewById(R.id.txtText);
                    holder.image = (ImageView) view.findViewById(R.id.imgBook);
                    holder.description = (TextView) view.findViewById(R.id.txtDes);
                    holder.selectedMark = view.findViewById(R.id.imgSelected);
                    holder.helpButton = view.findViewById(R.id.btnHelp);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ItemViewHolder) view.getTag();
                }

                holder.title.setText(AppUtils.getLocalizedString(activity, item.workout.getName()));
                holder.description.setText(AppUtils.getLocalizedString(activity, item.workout.getDescription()));
                holder.image.setImageResource(AppUtils.getDrawableId(activity, item.workout.getIcon()));
                // selectedId is matched against the workout type, not the list position.
                if (selectedId == item.workout.getType()) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedMark.setVisibility(View.GONE);
                }

                // A new listener on each bind makes a recycled row open the record it shows now,
                // not the one it showed before.
                holder.helpButton.setOnClickListener(new EditExerciseClickListener(this, item));
            }
        }
        //The space margin at the bottom to the divide list
        else {
            // The spacer is inflated fresh on every call and given no tag, which the item branch
            // relies on to tell it apart from an item row.
            view = inflater.inflate(R.layout.space_layout, parent, false);
        }

        return view;

    }
}
