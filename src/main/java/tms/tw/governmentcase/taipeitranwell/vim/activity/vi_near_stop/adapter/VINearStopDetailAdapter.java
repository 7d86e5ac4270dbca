/*
 * Lists a stop's routes with their estimated arrival, and each row holds a two-column grid of the
 * buses on that route. onBindViewHolder shortens the status text for display and builds a spoken
 * description from the unshortened text. It also reuses or creates the nested car adapter. Clicks
 * on a row or a car cell both go to the one OnItemClickListener, with a position and a route item.
 * updateData replaces the contents of the list handed to the constructor, so that list is shared
 * with the caller.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.BusDynamicsVo;

public class VINearStopDetailAdapter extends RecyclerView.Adapter<VINearStopDetailAdapter.ViewHolder> {
  Context c;
  ArrayList<BusDynamicsVo.DynamicInfoBean> routesList;
  OnItemClickListener onItemClickListener;

  public VINearStopDetailAdapter(Context c,
                                 ArrayList<BusDynamicsVo.DynamicInfoBean> routesList,
                                 OnItemClickListener onItemClickListener) {
    this.c = c;
    this.routesList = routesList;
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_vi_search_bus_station_list, parent, false);
    return new VINearStopDetailAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    BusDynamicsVo.DynamicInfoBean model = routesList.get(position);
    String estimatetime = model.getEstimatetime();
    // Five long status phrases are swapped for shorter forms on the screen label only. Each
    // replace changes every occurrence and leaves other text as it is.
    estimatetime = estimatetime.replace("尚未發車", "未發車");
    estimatetime = estimatetime.replace("交管不停靠", "交管不停");
    estimatetime = estimatetime.replace("即將到站", "將到站");
    estimatetime = estimatetime.replace("今日未營運", "今日停駛");
    estimatetime = estimatetime.replace("末班車已過", "末班駛離");
    holder.estimatetime.setText(estimatetime);

    ArrayList<BusDynamicsVo.DynamicInfoBean.CarInfoBean> carInfoList = new ArrayList<>();
    // With no car info the nested grid is hidden, and carInfoList stays empty, so no plate text is
    // built.
    if (model.getCarInfo() != null) {
      carInfoList.addAll(model.getCarInfo());
      holder.busStatusRecycler.setVisibility(View.VISIBLE);
    } else {
      holder.busStatusRecycler.setVisibility(View.GONE);
    }
    StringBuilder busLicences = new StringBuilder();
    for (BusDynamicsVo.DynamicInfoBean.CarInfoBean item : carInfoList) {
      // Each car adds its plate, followed by the in-station string when its status is "0" and the
      // out-station string otherwise. No separator goes between cars.
      busLicences.append(item.getCarNumber() + (item.getCarStatus().equals("0") ? c.getString(R.string.text_in_station) : c.getString(R.string.text_out_station)));
    }
    //無障礙朗讀說明
    String commodityNote = String.format(c.getString(R.string.text_goto), model.getRouteName(), model.getDirection());
    // The description uses the original text, so this check sees the full phrase. An arriving-soon
    // estimate gets the plain bus label and any other gets the arrival-time label; the car part is
    // added only when there are cars.
    if (model.getEstimatetime().contains("即將到站"))
      commodityNote += c.getString(R.string.text_bus) + model.getEstimatetime();
    else
      commodityNote += c.getString(R.string.text_bus_arrive_time) + model.getEstimatetime();
    if (carInfoList.size() > 0)
      commodityNote += c.getString(R.string.text_bus_status) + busLicences;
    holder.item_layout_01.setContentDescription(commodityNote);


    // The nested adapter is made once per holder. Each position has its own view type, so a holder
    // is only rebound at the same position, where its adapter is refilled or cleared instead of
    // rebuilt.
    if (holder.adapter == null) {
      GridLayoutManager manager = new GridLayoutManager(c, 2);
      holder.busStatusRecycler.setLayoutManager(manager);
      holder.adapter = new VINearStopCarInfoAdapter(c, carInfoList, carIndex -> {
        // The position and its route are read at click time, so they follow moves and refreshes,
        // and the position is -1 if the row is gone.
        int index = holder.getAdapterPosition();
        onItemClickListener.onItemClick(index, index == RecyclerView.NO_POSITION ? model : routesList.get(index));
      });
      holder.busStatusRecycler.setAdapter(holder.adapter);
    } else {
      if (carInfoList.size() > 0) {
        holder.adapter.updateItems(carInfoList);
      } else {
        holder.adapter.clearItems();
      }
    }

    holder.txt_01.setText(String.format(c.getString(R.string.text_goto), model.getRouteName(), model.getDirection()));
    // Unlike a car-cell click, a row click passes the route captured at bind time along with the
    // current position. That position is -1 if the row has been removed.
    holder.item_layout_01.setOnClickListener(v -> {
      int index = holder.getAdapterPosition();
      onItemClickListener.onItemClick(index, model);
    });

  }

  @Override
  public int getItemViewType(int position) {

    // Giving every position its own view type keeps holders from being shared between rows through
    // the recycled pool.
    return position;
  }

  @Override
  public int getItemCount() {
    return routesList.size();
  }

  /**
   * Clears and refills the list in place, then redraws every row.
   */
  public void updateData(ArrayList<BusDynamicsVo.DynamicInfoBean> beanList) {
    routesList.clear();
    routesList.addAll(beanList);
    notifyDataSetChanged();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_01)
    public CustomTextView txt_01;
    @BindView(R.id.estimatetime)
    public TextView estimatetime;
    @BindView(R.id.item_layout_01)
    public ConstraintLayout item_layout_01;
    @BindView(R.id.item_01)
    public RelativeLayout item_01;
    @BindView(R.id.busStatusRecycler)
    RecyclerView busStatusRecycler;

    /**
     * Nested car adapter, null until the first bind of this holder.
     */
    VINearStopCarInfoAdapter adapter;

    public ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Receives the row position, which can be -1, and the route for a row or car-cell click.
   */
  public interface OnItemClickListener {
    void onItemClick(int position, BusDynamicsVo.DynamicInfoBean item);
  }

}
