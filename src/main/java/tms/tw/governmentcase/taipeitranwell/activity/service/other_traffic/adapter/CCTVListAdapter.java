/*
 * Shows camera names in a RecyclerView and reports row taps to a caller-supplied listener as a
 * position. The adapter only displays names. Whatever a tap does is decided by the
 * CCTVItemClickListener passed to the constructor.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;

public class CCTVListAdapter extends RecyclerView.Adapter<CCTVListAdapter.ViewHolder> {

    private Context         mCtx;
    private List<CCTV>      mCCTVList;
    private CCTVItemClickListener mListener;

    public CCTVListAdapter(Context context, List<CCTV> cctvList, CCTVItemClickListener listener) {
        this.mCtx           = context;
        this.mCCTVList      = cctvList;
        this.mListener      = listener;
    }

    @Override
    public CCTVListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated with the context passed to the constructor rather than the parent's
        // context.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_cctv_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CCTVListAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.mCCTVName.setText(mCCTVList.get(position).getCctvName());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (mCCTVList == null ? 0 : mCCTVList.size());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cctv_name)
        TextView mCCTVName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cctv_list_item_view)
        public void OnListItemClick(View view) {
            // The listener may be null, in which case taps are ignored. The position sent is the
            // holder's current adapter position, not the one it was first bound at.
            if (mListener != null) {
                mListener.OnItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by the owner of the list to react to a tapped row; it receives the row index
     * within the list given to the adapter.
     */
    public  interface CCTVItemClickListener {
        void OnItemClick(int position);
    }
}
