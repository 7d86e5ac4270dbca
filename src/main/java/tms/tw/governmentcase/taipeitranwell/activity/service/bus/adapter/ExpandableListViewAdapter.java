/*
 * Builds an expandable list of favorite-bus groups, with each group's buses looked up in a map
 * keyed by the group's _id. Group headers show the four built-in category names, which are stored
 * in Chinese, in the chosen language, and the group with _id 1 can open FavoriteEditActivity.
 * Child rows take the route name and direction from static BusTable data. Once updateDynamicInfo
 * has supplied real-time data, they also show the matching stop name and a shortened arrival
 * estimate. Every group _id must have an entry in the child map, or counting and fetching children
 * throws NullPointerException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.LanguageUtil;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    Context mCtx;

    String mLanguage;

    boolean hideEdit;

    // 群組的集合
    List<FavoriteGroup> listDataGroup;

    // 群組底下公車的集合
    HashMap<Integer, List<FavoriteBus>> listDataChild;

    // 即時動態API
    private BusDyanamicInfo mBusDyanamicInfo;

    // 靜態資料
    HashMap<String, BusTable> mBusMap;

    /**
     * Maps an upper-case language code to a Locale. Any other value, including lower-case codes
     * such as ko, falls back to English, and a null code throws NullPointerException in the
     * switch.
     */
    private Locale getLocalLanguage(String language) {
        switch (language) {
            case "KO":
                return new Locale("KO");

            case "EN":
                return new Locale("EN");

            case "JA":
                return new Locale("JA");

            case "ZH":
                return new Locale("ZH");

            default:
                return new Locale("EN");
        }
    }

    public ExpandableListViewAdapter(Context ctx, List<FavoriteGroup> groupList,
                                     HashMap<Integer, List<FavoriteBus>> childList,
                                     HashMap<String, BusTable> busMap, String language, boolean isOnDuty) {
        this.mCtx = ctx;
        this.listDataGroup = groupList;
        this.listDataChild = childList;
        this.mBusMap = busMap;
        this.mLanguage = language;
        // isOnDuty is stored as hideEdit; when it is true the edit link is never shown.
        this.hideEdit = isOnDuty;
    }

    @Override
    public int getGroupCount() {
        // The group count is the size of the list given to the constructor, so that list must not
        // be null.
        return listDataGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are keyed by the group's _id rather than its position, so the same buses stay
        // with a group wherever it sits in the list.
        return listDataChild.get(listDataGroup.get(groupPosition)._id).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return listDataChild.get(listDataGroup.get(groupPosition)._id).get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FavoriteGroup headerTitle = (FavoriteGroup) getGroup(groupPosition);
        View view = convertView;
        // A recycled header view is reused, and a new one is inflated only when none is passed in.
        // With a null parent, the inflated root's layout parameters are dropped.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mCtx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.fragment_favorite_list_group, null);
        }


        ImageView icon = (ImageView) view.findViewById(R.id.group_status_img);
        TextView lblListHeader = (TextView) view.findViewById(R.id.textViewGroup);
        lblListHeader.setTypeface(null, Typeface.BOLD);

        // get local language resource
        Locale localLanguage = getLocalLanguage(mLanguage);

        // Built-in categories are recognized by comparing the stored name with the Chinese
        // resource strings, whatever the display language. For example, a group stored under the
        // Chinese on-duty text shows the Japanese on-duty text when the language is JA.
        String groupNoCategory = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_no_category);
        String onDuty = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
        String offDuty = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
        String holiday = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

        if (headerTitle.groupName.equals(groupNoCategory)) {
            lblListHeader.setText(LanguageUtil.getLocalizedResources(mCtx, localLanguage).getString(R.string.bus_no_category));
        } else if (headerTitle.groupName.equals(onDuty)) {
            lblListHeader.setText(LanguageUtil.getLocalizedResources(mCtx, localLanguage).getString(R.string.bus_favorite_category_on_duty));
        } else if (headerTitle.groupName.equals(offDuty)) {
            lblListHeader.setText(LanguageUtil.getLocalizedResources(mCtx, localLanguage).getString(R.string.bus_favorite_category_off_duty));
        } else if (headerTitle.groupName.equals(holiday)) {
            lblListHeader.setText(LanguageUtil.getLocalizedResources(mCtx, localLanguage).getString(R.string.bus_favorite_category_holiday));
        } else {
            // 使用者自建group name
            lblListHeader.setText(headerTitle.groupName);
        }

        // 圖標打開或關閉
        if (isExpanded) {
            icon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        } else {
            icon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        }
        TextView edit = view.findViewById(R.id.textEdit);
        // 是否顯示編輯
        if (headerTitle._id == 1 && !hideEdit) {
            edit.setVisibility(View.VISIBLE);
            // The edit screen receives the adapter's language code and the latest dynamic entries.
            edit.setOnClickListener(v -> {
                Intent intent = new Intent(mCtx, FavoriteEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("language", mLanguage);
                // mBusDyanamicInfo is null until updateDynamicInfo runs, so tapping edit before
                // then passes an empty list.
                bundle.putParcelableArrayList("dynamicInfo", mBusDyanamicInfo != null
                        ? mBusDyanamicInfo.getDynamicInfo()
                        : new ArrayList<BusDyanamicInfo.DynamicInfoBean>());
                intent.putExtras(bundle);
                mCtx.startActivity(intent);
            });
        } else {
            edit.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final FavoriteBus headerTitle = (FavoriteBus) getChild(groupPosition, childPosition);
        View view;
        // convertView is not reused, so each call inflates a fresh row. Any text not set below
        // keeps the layout's default, such as the stop name and estimate when no dynamic entry
        // matches.
        LayoutInflater inflater = (LayoutInflater) mCtx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.adapter_favorite_bus_item, null);
        // 取得系統語言
        Locale l = mCtx.getResources().getConfiguration().locale;
        String language = l.getLanguage();

        TextView stopName = view.findViewById(R.id.stop_name);
        BusTable busTable = mBusMap.get(headerTitle.routeId);
        TextView bus_name = view.findViewById(R.id.bus_name);
        TextView bus_direction = view.findViewById(R.id.bus_direction);
        // A route ID missing from mBusMap leaves the name, direction and estimate at the layout
        // defaults.
        if (busTable != null) {
            bus_name.setText(language.equals("zh") ? busTable.routeName : busTable.routeNameEn);

            // DEP, in any case, shows the destination terminal in the heading; any other direction
            // value shows the departure terminal.
            if (headerTitle.direction.equalsIgnoreCase("DEP")) {
                bus_direction.setText(mCtx.getString(R.string.bus_fav_direction,
                        language.equals("zh") ? busTable.destination : busTable.destinationEn));
            } else {
                bus_direction.setText(mCtx.getString(R.string.bus_fav_direction,
                        language.equals("zh") ? busTable.departure : busTable.departureEn));
            }

            // The size check skips the loop when the real-time list is empty, but getDynamicInfo
            // must still return non-null.
            if ((mBusDyanamicInfo != null) && (mBusDyanamicInfo.getDynamicInfo().size() > 0)) {
                for (BusDyanamicInfo.DynamicInfoBean info : mBusDyanamicInfo.getDynamicInfo()) {
                    // Entries are matched by stop ID and route ID, ignoring case, and the first
                    // match wins because of the break below.
                    if (info.getStopID().equalsIgnoreCase(headerTitle.stopId)
                            && headerTitle.routeId.equalsIgnoreCase(info.getRouteID())) {
                        LinearLayout estimationLayout = view.findViewById(R.id.estimation_time_layout);
                        TextView estimation_time = view.findViewById(R.id.estimation_time);

                        // 處理估計到站的文案、顏色
                        String estimateTime = info.getEstimatetime();

                        // The shortening and styling are the same as in AreaDetalAdapter, but
                        // minute estimates are shown as received, without splitting the number
                        // from the unit.
                        estimateTime = estimateTime.replace("尚未發車", "未發車");
                        estimateTime = estimateTime.replace("交管不停靠", "交管不停");
                        estimateTime = estimateTime.replace("即將到站", "將到站");
                        estimateTime = estimateTime.replace("今日未營運", "今日停駛");
                        estimateTime = estimateTime.replace("末班車已過", "末班駛離");
                        switch (estimateTime) {
                            case "將到站":
                                estimationLayout.setBackgroundResource(R.drawable.corner_bg_light_red_r20);
                                break;

                            case "未發車":
                                estimationLayout.setBackgroundResource(R.drawable.corner_bg_light_gray_2_r20);
                                break;

                            default:
                                estimationLayout.setBackgroundResource(R.drawable.corners_bg_bus_group);
                                break;
                        }
                        estimation_time.setTextColor(ContextCompat.getColor(mCtx,
                                (estimateTime.equals("將到站") || estimateTime.equals("未發車")) ? android.R.color.white : R.color.text_color_purple_2));

                        estimation_time.setText(estimateTime);
                        stopName.setText(info.getStopName());
                        break;
                    }
                }
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list delivers child click events.
        return true;
    }

    public void updateDynamicInfo(BusDyanamicInfo bdi) {
        // Stores the new real-time data and redraws all rows, which is what lets the child views
        // show estimates.
        mBusDyanamicInfo = bdi;
        notifyDataSetChanged();
    }
}
