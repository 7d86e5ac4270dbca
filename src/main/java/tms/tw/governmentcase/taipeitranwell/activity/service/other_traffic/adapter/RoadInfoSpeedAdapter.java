/*
 * Fills a RecyclerView with highway segments, one row per RoadDetailInfo. Each row shows the
 * segment name, the speed in each direction with a colored status lamp, and CCTV and CMS icons
 * that appear only when that side has a camera id or a message. Only the second constructor fills
 * mRoadDetailInfo, which getItemCount and onBindViewHolder read. Icon taps go to OnItemClickLinser
 * with either the RoadDetailInfo itself or the row position.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoSpeedActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.RoadDetailInfo;

public class RoadInfoSpeedAdapter extends RecyclerView.Adapter<RoadInfoSpeedAdapter.ViewHolder> {
    private Context ctx;
    ArrayList<RoadInfoSpeedActivity.Info> AllInfos;
    int Select = -1;
    OnItemClickLinser mOnItemClickLinser;
    String mLeftCMSId;
    String mRightCMSId;
    String mRouteType;
    //資料處理後
    List<RoadDetailInfo> mRoadDetailInfo;


    /**
     * This constructor leaves mRoadDetailInfo null, so getItemCount reports zero rows and no row
     * is ever bound.
     */
    public RoadInfoSpeedAdapter(Context context, ArrayList<RoadInfoSpeedActivity.Info> data, OnItemClickLinser lsn, String routeType){
        ctx = context;
        AllInfos = data;
        mOnItemClickLinser = lsn;
        mRouteType = routeType;
    }


    /**
     * The list is kept by reference: the row count follows its size, and every bind and click
     * reads from it by position.
     */
    public RoadInfoSpeedAdapter(Context context, List<RoadDetailInfo> data, OnItemClickLinser lsn){
        ctx = context;
        mRoadDetailInfo = data;
        mOnItemClickLinser = lsn;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_highway, viewGroup, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        String rightSpeed = mRoadDetailInfo.get(position).getRightSpeed();
        String leftSpeed = mRoadDetailInfo.get(position).getLeftSpeed();
        // Splitting on the first dot drops the fraction, so "62.5" becomes "62". A value with no
        // dot is kept whole.
        String rightSpeedInt = rightSpeed.split("\\.")[0];
        String leftSpeedInt = leftSpeed.split("\\.")[0];
        boolean IsRightSpeedNum = true;
        // The last row hides both speed connector views. The CCTV icons hidden here are set again
        // further down from the camera ids, so only the connectors stay hidden.
        if(position == mRoadDetailInfo.size() - 1){
            vh.mLeftSpeedVw.setVisibility(View.GONE);
            vh.mRightSpeedVw.setVisibility(View.GONE);
            vh.mLeftImgCCTV.setVisibility(View.GONE);
            vh.mRightImgCCTV.setVisibility(View.GONE);
        }else{
            vh.mLeftSpeedVw.setVisibility(View.VISIBLE);
            vh.mRightSpeedVw.setVisibility(View.VISIBLE);
            vh.mLeftImgCCTV.setVisibility(View.VISIBLE);
            vh.mRightImgCCTV.setVisibility(View.VISIBLE);
        }
        //路段名稱
        vh.mFreewayNameTv.setText(mRoadDetailInfo.get(position).getRoadName());
        //設置速度
        vh.mRightSpeedTv.setText(rightSpeedInt);
        vh.mLeftSpeedTv.setText(leftSpeedInt);
        //判斷設置右邊速度的燈號
        try{
            // The parse result is discarded and only tests whether the whole-number text is an
            // integer. "62" passes, while non-numeric text fails and later hides the km label.
            Integer.valueOf(rightSpeedInt);
        }catch (Exception ignored){ IsRightSpeedNum = false;}

        // Status codes map in pairs: "1" or "2" gives green, "3" or "4" yellow, "5" or "6" red,
        // and any other code gray.
        if (mRoadDetailInfo.get(position).getRightStatus().equals("1") || mRoadDetailInfo.get(position).getRightStatus().equals("2"))
            vh.mRightSpeedImg.setImageResource(R.drawable.road_info_speed_up_green);
        else if (mRoadDetailInfo.get(position).getRightStatus().equals("3") || mRoadDetailInfo.get(position).getRightStatus().equals("4")){
            vh.mRightSpeedImg.setImageResource(R.drawable.road_info_speed_up_yellow);
        }else if (mRoadDetailInfo.get(position).getRightStatus().equals("5") || mRoadDetailInfo.get(position).getRightStatus().equals("6"))
            vh.mRightSpeedImg.setImageResource(R.drawable.road_info_speed_up_red);
        else vh.mRightSpeedImg.setImageResource(R.drawable.road_info_speed_up_gray);
        // INVISIBLE rather than GONE keeps the label's space, so the speed text does not shift
        // when the km label is hidden.
        if (!IsRightSpeedNum) vh.mRightTv_KM.setVisibility(View.INVISIBLE);
        else vh.mRightTv_KM.setVisibility(View.VISIBLE);
        //判斷設置左邊速度的燈號，
        if (mRoadDetailInfo.get(position).getLeftStatus().equals("1") || mRoadDetailInfo.get(position).getLeftStatus().equals("2"))
            vh.mLeftSpeedImg.setImageResource(R.drawable.road_info_speed_down_green);
        else if (mRoadDetailInfo.get(position).getLeftStatus().equals("3") || mRoadDetailInfo.get(position).getLeftStatus().equals("4")){
            vh.mLeftSpeedImg.setImageResource(R.drawable.road_info_speed_down_yellow);
        }else if (mRoadDetailInfo.get(position).getLeftStatus().equals("5") || mRoadDetailInfo.get(position).getLeftStatus().equals("6"))
            vh.mLeftSpeedImg.setImageResource(R.drawable.road_info_speed_down_red);
        else vh.mLeftSpeedImg.setImageResource(R.drawable.road_info_speed_down_gray);
        // 判斷速度是否為數字，不為速度就隱藏公里標章
        vh.mLeftTv_KM.setVisibility(View.VISIBLE);
        // The left side uses the same status pairs with the down-arrow lamps. Here the km label is
        // made visible first and hidden again only if the parse fails, which gives the same result
        // as the flag used for the right side.
        try{Integer.valueOf(leftSpeedInt);}catch (Exception ignored){ vh.mLeftTv_KM.setVisibility(View.INVISIBLE);}
        //設置CCTV圖標
        if(!mRoadDetailInfo.get(position).getRightCCTVId().isEmpty())
            vh.mRightImgCCTV.setVisibility(View.VISIBLE);
        else
            vh.mRightImgCCTV.setVisibility(View.GONE);

        // Like the right camera above, each camera icon shows only for a non-empty camera id and
        // each CMS icon only for a non-empty message. Rows are recycled, so both branches must set
        // visibility.
        if(!mRoadDetailInfo.get(position).getLeftCCTVId().isEmpty())
            vh.mLeftImgCCTV.setVisibility(View.VISIBLE);
        else
            vh.mLeftImgCCTV.setVisibility(View.GONE);
        //設置CMS圖標,有資訊才顯示
        if(!mRoadDetailInfo.get(position).getRightCmsMsg().isEmpty())
            vh.mRightImgCMS.setVisibility(View.VISIBLE);
        else
            vh.mRightImgCMS.setVisibility(View.GONE);

        if(!mRoadDetailInfo.get(position).getLeftCmsMsg().isEmpty())
            vh.mLeftImgCMS.setVisibility(View.VISIBLE);
        else
            vh.mLeftImgCMS.setVisibility(View.GONE);

        //右邊CCTV按鈕事件
        vh.mRightImgCCTV.setTag(position);
        // The listener captures the position this row was bound at and looks the item up again
        // when tapped. It reports the right camera as 0 with "right", and the left one below uses
        // 1 and "left".
        vh.mRightImgCCTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("taylor", "右邊CCTV點擊事件");
                RoadDetailInfo info = mRoadDetailInfo.get(position);
                mOnItemClickLinser.onCCTVClick(info,0, "right");
            }
        });
        //左邊邊CCTV按鈕事件
        vh.mLeftImgCCTV.setTag(position);
        vh.mLeftImgCCTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("taylor", "左邊CCTV點擊事件");
                RoadDetailInfo info = mRoadDetailInfo.get(position);
                mOnItemClickLinser.onCCTVClick(info,1, "left");
            }
        });
        //右邊CMS按鈕事件
        vh.mRightImgCMS.setTag(position);
        // CMS taps pass only the row position, not the RoadDetailInfo.
        vh.mRightImgCMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("taylor", "右邊CMS點擊事件 position:" + position);
                mOnItemClickLinser.onRightCMSClick(position);
            }
        });
        //左邊CMS按鈕事件
        vh.mLeftImgCMS.setTag(position);
        vh.mLeftImgCMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("taylor", "左邊CMS點擊事件");
                mOnItemClickLinser.onLeftCMSClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is the state left by the first constructor.
        return (mRoadDetailInfo == null)? 0 : mRoadDetailInfo.size();

    }

    //繼承ViewHolder類別
    //為了提供view的效能
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder is a static nested class, so it keeps no reference to the adapter.
         * ButterKnife fills these fields from the row view in the constructor.
         */
        @BindView(R.id.FreewayNameTv)
        TextView mFreewayNameTv;

        @BindView(R.id.RightSpeedTv)
        TextView mRightSpeedTv;

        @BindView(R.id.LeftSpeedTv)
        TextView mLeftSpeedTv;

        @BindView(R.id.RightTv_KM)
        TextView mRightTv_KM;

        @BindView(R.id.LeftTv_KM)
        TextView mLeftTv_KM;

        @BindView(R.id.RightImgCCTV)
        ImageView mRightImgCCTV;

        @BindView(R.id.LeftImgCCTV)
        ImageView mLeftImgCCTV;

        @BindView(R.id.RightSpeedImg)
        ImageView mRightSpeedImg;

        @BindView(R.id.LeftSpeedImg)
        ImageView mLeftSpeedImg;

        @BindView(R.id.RightImgCMS)
        ImageView mRightImgCMS;

        @BindView(R.id.LeftImgCMS)
        ImageView mLeftImgCMS;

        @BindView(R.id.right_speedVw)
        View mRightSpeedVw;

        @BindView(R.id.left_speedVw)
        View mLeftSpeedVw;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    /**
     * These are the callbacks for a row's four icons. onCCTVClick receives the item, a side index
     * and a direction word, while the two CMS callbacks receive only the row position.
     */
    public interface OnItemClickLinser{
        void onCCTVClick(RoadDetailInfo info, int position, String direction);
        void onRightCMSClick(int position);
        void onLeftCMSClick(int position);
    }
}
