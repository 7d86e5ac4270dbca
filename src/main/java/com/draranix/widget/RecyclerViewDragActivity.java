/*
 * Shows a vertical list of the strings "0" to "9" that the user can reorder by dragging an item's
 * handle, managed by an ItemTouchHelper built from SimpleItemTouchHelperCallback. Pressing a sort
 * handle calls back into the activity, which starts the helper's drag for that holder; the
 * callback is given the adapter as its ItemTouchHelperAdapter, whose move and dismiss methods edit
 * the list. The activity and adapter share one ArrayList, so changes made through the adapter are
 * also seen through the activity's field.
 */
package com.draranix.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.widget.recyclerviewdraghelper.ItemTouchHelperAdapter;
import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;
import com.draranix.widget.recyclerviewdraghelper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;

public class RecyclerViewDragActivity extends AppCompatActivity implements OnStartDragListener {
    private RecyclerView mRecyclerView;
    private ArrayList<String> mData;
    private SimpleAdapter mAdaptor;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view_drag);

        mRecyclerView = findViewById(R.id.recycler_view);

        // Each value i becomes the text at position i, so the list starts ordered 0 through 9.
        mData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mData.add(String.valueOf(i));
        }
        mAdaptor = new SimpleAdapter(mData, this, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdaptor);

        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdaptor);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // onStartDrag needs mItemTouchHelper, which is assigned only here, so a drag can start
        // only after onCreate has run.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemDuplicate(){
    }

    class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> implements ItemTouchHelperAdapter {
        private ArrayList<String> mData;
        private Context mCtx;
        private final OnStartDragListener mDragStartListener;

        public SimpleAdapter(ArrayList<String> data, Context context, OnStartDragListener dragListener) {
            mData = data;
            mCtx = context;
            mDragStartListener = dragListener;
        }

        @Override
        public SimpleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_adapter_item,parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.onBindView(mData.get(position));
            // Each bind sets a new listener, replacing the one left on a recycled holder; it
            // captures the holder rather than the position, so the drag starts from wherever the
            // item currently sits.
            holder.sortHandleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                    // Returning false leaves the touch unconsumed, so the event still reaches
                    // other handlers after the drag has started.
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onItemDismiss(int position) {
            // mData是ArrayList
            mData.remove(position);
            // Notifying after the removal keeps getItemCount in step with what the RecyclerView
            // expects; a position outside 0 to size-1 has already thrown IndexOutOfBoundsException
            // in remove.
            notifyItemRemoved(position);
        }

        private boolean mSwaped = false;
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Swapping matches notifyItemMoved when the positions are neighbours: onItemMove(2, 3)
            // on the initial list leaves "3" at position 2 and "2" at position 3; returning true
            // reports the move as accepted.
            Collections.swap(mData, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            mSwaped = true;
            return true;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mDisplayView;
            ImageView sortHandleView;

            ViewHolder(View itemView) {
                super(itemView);

                // Both views are looked up once per holder, so each bind only sets the text.
                mDisplayView = itemView.findViewById(R.id.description);
                sortHandleView = itemView.findViewById(R.id.sort_handle);
            }

            void onBindView(String content) {
                mDisplayView.setText(content);
            }
        }
    }
}
