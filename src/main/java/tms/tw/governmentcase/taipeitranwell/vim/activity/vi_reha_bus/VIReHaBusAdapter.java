/*
 * Turns a list of `ReHaBusVo` into RecyclerView rows. Each row shows the entry's name and sets
 * screen-reader descriptions on the row and its two buttons. Taps on the call or website button
 * are passed to the `OnItemClickListener` supplied by the owner, with the holder's current
 * position and that item's phone number or URL.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIReHaBusAdapter extends RecyclerView.Adapter<VIReHaBusAdapter.ViewHolder> {

    Context context;
    ArrayList<ReHaBusVo> list;
    OnItemClickListener onItemClickListener;

    /**
     * Implemented by the owning screen; the adapter itself starts no intents.
     */
    public interface OnItemClickListener {
        void onPhoneClick(int pos, String phone);
        void onWebClick(int pos, String url);
    }

    public VIReHaBusAdapter(Context context, ArrayList<ReHaBusVo> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VIReHaBusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_reha_bus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VIReHaBusAdapter.ViewHolder holder, int position) {
        // The list must be non-null and the position must be inside it; both come from the
        // activity's parsed resource.
        ReHaBusVo vo = list.get(position);

        // The whole row is announced by name, while the two buttons carry their own descriptions
        // from the item.
        holder.itemLayout.setContentDescription(vo.getName());
        holder.name.setText(vo.getName());
        holder.callBtn.setContentDescription(vo.getPhoneDes());
        holder.webSiteBtn.setContentDescription(vo.getWebDes());
        // Listeners are replaced on every bind, so a reused holder never acts on its previous
        // item. The phone value comes from the captured `vo`, while the position is read at tap
        // time and can be -1 if the row is no longer laid out.
        holder.callBtn.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            onItemClickListener.onPhoneClick(pos, vo.getPhone());
        });

        holder.webSiteBtn.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            onItemClickListener.onWebClick(pos, vo.getUrl());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    
    /**
     * Each position is its own view type, so a holder created for row 3 is only ever reused for
     * row 3; `onCreateViewHolder` ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.callBtn) LinearLayout callBtn;
        @BindView(R.id.webSiteBtn) LinearLayout webSiteBtn;
        @BindView(R.id.itemLayout) ConstraintLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the `@BindView` fields through the holder's binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
