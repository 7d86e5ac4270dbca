/*
 * Lists nearby stops in a RecyclerView, one row per stop name, with each stop's routes looked up
 * in a map keyed by that name. Each bind joins the route names into one comma-separated string.
 * That string is shown as white justified HTML in a WebView on a dark blue background, and is also
 * used for the row's accessibility description. Tapping a row passes its adapter position and the
 * stop's route list to the listener given at construction. updateData empties and refills the very
 * list and map passed to the constructor, so the caller's collections change too, then redraws
 * every row.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.RoutesVo;

public class VINearStopItemAdapter extends RecyclerView.Adapter<VINearStopItemAdapter.ViewHolder> {
    Context context;
    ArrayList<String> stopList;
    HashMap<String, ArrayList<RoutesVo.ResultBean>> routesMap;

    OnItemClickListener onItemClickListener;

    public VINearStopItemAdapter(Context context, ArrayList<String> stopList, HashMap<String, ArrayList<RoutesVo.ResultBean>> routesMap, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.stopList = stopList;
        this.routesMap = routesMap;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_near_stop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String stopName = stopList.get(position);
        // A stop with no map entry gets null here; its row shows empty route text and taps on it
        // are ignored.
        ArrayList<RoutesVo.ResultBean> routesVos = routesMap.get(stopName);

        holder.stopName.setText(stopName);
        StringBuilder stringBuilder=new StringBuilder();
        if (routesVos != null) {
            for (int j = 0; j < routesVos.size(); j++) {
                stringBuilder.append(routesVos.get(j).getRouteName());

                // The separator goes only between names, so routes A, B, C give "A, B, C" with no
                // trailing comma.
                if (j < routesVos.size() - 1)
                    stringBuilder.append(", ");
            }
        }

        holder.routeName.getSettings().setDisplayZoomControls(false);
        holder.routeName.getSettings().setSupportZoom(false);
        holder.routeName.getSettings().setBuiltInZoomControls(false);
        holder.routeName.setVerticalScrollBarEnabled(false);
        holder.routeName.setHorizontalScrollBarEnabled(false);
        holder.routeName.setBackgroundColor(Color.parseColor("#003B63"));
        String html = "<html><p align='justify' style='font-size: 25px; color: white;'>" + stringBuilder + "</p></html>";
        holder.routeName.loadData(html, "text/html; charset=UTF-8", null);
        // Returning false lets the WebView itself load any link opened from the route text, rather
        // than handing it to another app.
        holder.routeName.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // The string resource receives the stop name and then the joined route names as its two
        // format arguments.
        String intro=String.format(context.getString(R.string.text_route_content),stopName,stringBuilder);
        holder.itemLayout.setContentDescription(intro);

        holder.itemLayout.setOnClickListener(v -> {
            // The position is read at click time, so it reflects moves since binding; it is
            // RecyclerView.NO_POSITION (-1) if the row has been removed.
            int type = holder.getAdapterPosition();
            if (null != routesVos)
                onItemClickListener.onItemClick(type, routesVos);
        });
    }

    @Override
    public int getItemCount() {
        return stopList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLayout)
        ConstraintLayout itemLayout;
        @BindView(R.id.stopName)
        TextView stopName;
        @BindView(R.id.routeName)
        WebView routeName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both collections are refilled in place rather than replaced, because the adapter keeps the
     * references it was constructed with.
     */
    public void updateData(ArrayList<String> stopList, HashMap<String, ArrayList<RoutesVo.ResultBean>> routesMap) {
        this.stopList.clear();
        this.routesMap.clear();
        this.stopList.addAll(stopList);
        this.routesMap.putAll(routesMap);
        notifyDataSetChanged();
    }

    /**
     * type carries the adapter position of the tapped row, not a view type.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, ArrayList<RoutesVo.ResultBean> routesVos);
    }
}
