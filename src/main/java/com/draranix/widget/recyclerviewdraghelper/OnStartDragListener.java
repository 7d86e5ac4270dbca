package com.draranix.widget.recyclerviewdraghelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by a list adapter when a row's handle asks to be dragged, or a row was duplicated.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onItemDuplicate();
}
