/*
 * Backs a RecyclerView of Exercise rows that can be dragged into a new order and swiped away.
 * Pressing a row's handle tells dragHelper to start a drag. A move swaps the two given entries in
 * the caller's list, and a dismissal removes one entry and then calls dragHelper.onListChanged.
 * Each bind sets the localized name, loads the male or female picture from the unpacked content
 * folder and makes the row open its details screen.
 */
package com.training.body.seven.minute.workout.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.helper.DragHelper;
import com.training.body.seven.minute.workout.helper.ItemTouchHelperAdapter;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.ContentUnzipper;
import com.training.body.seven.minute.workout.data.SettingsPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ReorderableExerciseAdapter extends RecyclerView.Adapter<DragViewHolder> implements
        ItemTouchHelperAdapter {


    /**
     * Package-private so DragTouchListener can call onStartDrag on it.
     */
    final DragHelper dragHelper;
    /**
     * The caller's list, edited in place by onItemMove and onItemDismiss, so the caller sees the
     * new order.
     */
    private ArrayList items;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private String imageDir;
    /**
     * Package-private so OpenDetailsClickListener can start the details screen from it.
     */
    Context context;

    public ReorderableExerciseAdapter(Context context, DragHelper dragHelper, ArrayList data) {
        super();
        this.dragHelper = dragHelper;
        this.items = data;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageDir = "/data/data/" + context.getPackageName() + ContentUnzipper.contentDir + "images/";
    }


    public DragViewHolder createHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_exercise_item, parent, false);
        return new DragViewHolder(itemView);
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    @Override
    public void onItemDismiss(int position) {
        // The entry is removed before notifyItemRemoved so the RecyclerView finds getItemCount
        // already reduced; onListChanged runs only after the list is updated.
        items.remove(position);
        notifyItemRemoved(position);
        dragHelper.onListChanged();
    }

    public void bindHolder(DragViewHolder holder, int position) {
        Exercise item = (Exercise) items.get(position);
        holder.title.setText(AppUtils.getLocalizedString(context, item.getName()));
        // A new listener on each bind ties the handle to the holder it now belongs to.
        holder.handle.setOnTouchListener(new DragTouchListener(this, holder));

        String file;
        if (SettingsPrefs.getInstructor(context) == R.string.male) {
            file = imageDir + item.getId() + "_M.png";
        } else {
            file = imageDir + item.getId() + "_F.png";
        }
        Uri imageUri = Uri.fromFile(new File(file));
        // The file name follows the instructor setting; for example, id 3 with a male instructor
        // gives imageDir + "3_M.png".
        imageLoader.displayImage(imageUri.toString(), holder.image, displayOptions);

        holder.itemView.setOnClickListener(new OpenDetailsClickListener(this, item));
    }

    @Override
    public void onBindViewHolder(DragViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public boolean onItemMove(int from, int to) {
        // Collections.swap exchanges only the two given positions, so A,B,C with from 0 and to 1
        // becomes B,A,C; returning true accepts the move.
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
