/*
 * Shows issue titles as RecyclerView rows, each with a fixed sample icon chosen by position and a
 * check icon that mirrors a caller-supplied selection array. Tapping the check icon only reports
 * the row position to the OnItemClickListener, and the adapter does not change any flag itself.
 * The icons change only when a new array arrives through setData, which redraws every row.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;

import tms.tw.governmentcase.taipeitranwell.R;

public class IssueSwitchAdapter extends RecyclerView.Adapter<IssueSwitchAdapter.ViewHolder> {
    private Context mContext;
    private String[] mTitle;
    private OnItemClickListener mListener;
    private int selectedPos = -1;
    /**
     * Six flags match the six sample icon positions 0 to 5. onBindViewHolder reads this array by
     * row position, so it needs an entry for every title.
     */
    private boolean[] isSelected = new boolean[6];

    public IssueSwitchAdapter(Context ctx, String[] data,OnItemClickListener listener){
        mContext = ctx;
        mTitle = data;
        mListener = listener;
        Arrays.fill(isSelected, false);//預設值都為false
    }

    /**
     * Keeps the given array reference rather than copying it, then rebinds all rows so every check
     * icon reflects the new flags.
     */
    public void setData(boolean[] selected){
        isSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public IssueSwitchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_issue_switch,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        vh.mTitle.setText(mTitle[position]);
        // A set flag shows the filled check icon, and a cleared flag shows the empty circle.
        if (isSelected[position])
            vh.mCheckBox.setImageResource(R.drawable.ic_check_circle_black_24dp);
        else
            vh.mCheckBox.setImageResource(R.drawable.ic_panorama_fish_eye_black_24dp);

        vh.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(position);
            }
        });

        // Rows 0 to 5 get fixed sample icons in this order. A row at position 6 or later gets no
        // call here, so it keeps whatever icon its recycled view last showed.
        if(position == 0){
            vh.mSampleImg.setImageResource(R.drawable.icon_mark_event02);
        }else if(position == 1){
            vh.mSampleImg.setImageResource(R.drawable.icon_mark_event05);
        }else if(position == 2){
            vh.mSampleImg.setImageResource(R.drawable.icon_mark_event06);
        } else if (position ==3){
            vh.mSampleImg.setImageResource(R.drawable.icon_mark_event03);
        }else if(position == 4){
            vh.mSampleImg.setImageResource(R.drawable.icon_mark_event04);
        }else if(position == 5){
            vh.mSampleImg.setImageResource(R.drawable.icon_mark_event01);
        }
    }

    @Override
    public int getItemCount() {
        return mTitle.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_txt)
        TextView mTitle;

        @BindView(R.id.traffic_issue_img1)
        ImageView mSampleImg;

        @BindView(R.id.traffic_issue_checkbox1)
        ImageView mCheckBox;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
