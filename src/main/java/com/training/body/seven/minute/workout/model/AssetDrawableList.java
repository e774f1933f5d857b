/*
 * Wraps a list of AssetDrawable items with an optional name.
 */
package com.training.body.seven.minute.workout.model;

import android.content.Context;

import java.util.List;

public class AssetDrawableList {

    private final List items;
    private String name;

    public AssetDrawableList(List items) {
        this.items = items;
    }

    public AssetDrawable getItem(int position) {
        // Each element is cast to AssetDrawable, so the list must hold only that type.
        return (AssetDrawable) items.get(position);
    }

    public String getName() {
        return name;
    }

    /**
     * Loads every item in list order on the calling thread, since each load reads an asset.
     */
    public void loadAll(Context context) {
        for (Object item : this.items) {
            ((AssetDrawable) item).load(context);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return items.size();
    }
}
