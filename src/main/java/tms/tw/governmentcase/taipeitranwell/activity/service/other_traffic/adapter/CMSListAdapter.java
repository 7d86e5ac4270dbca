/*
 * Displays CMS entries in a RecyclerView, one row per entry, with the entry's name as the title
 * and its message as the body. Rows are not clickable.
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

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CMS;

public class CMSListAdapter extends RecyclerView.Adapter<CMSListAdapter.ViewHolder> {

    private Context mCtx;
    private List<CMS>    mCMSList;

    public CMSListAdapter(Context mCtx, List<CMS> cmsList) {
        this.mCtx       = mCtx;
        this.mCMSList   = cmsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated from the constructor's context into adapter_cms_list.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_cms_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Row i takes its title from getCmsName and its body from getCmsMsg of the same entry.
        viewHolder.mtvCMSTitle.setText(mCMSList.get(i).getCmsName());
        viewHolder.mtvCMSContent.setText(mCMSList.get(i).getCmsMsg());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return (mCMSList == null ? 0 : mCMSList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_01)
        TextView mtvCMSTitle;

        @BindView(R.id.txt_02)
        TextView mtvCMSContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
