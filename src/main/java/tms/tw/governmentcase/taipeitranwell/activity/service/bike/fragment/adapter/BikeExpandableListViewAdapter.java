/*
 * Feeds an ExpandableListView with favourite bike-station groups and their stations, for one of
 * two data sets chosen by type: 1 uses BikeFavoriteGroup/BikeFavorite, and any other value uses
 * the Bike2 classes. Children are looked up in listDataChild by the group's _id, not by its
 * position. Station rows show live counts once updateDynamicInfo supplies a BikeStationDynamics,
 * matched by station ID. Group headers translate the fixed category names when the language is EN,
 * and only group 1 offers an edit link.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.LanguageUtil;

public class BikeExpandableListViewAdapter extends BaseExpandableListAdapter {
    Context mCtx;
    /**
     * Group objects in display order; their runtime class must match type, or the casts below
     * throw.
     */
    List<Object> listDataGroup;
    /**
     * Child lists keyed by group _id; every group shown needs an entry, because getChild and
     * getChildrenCount use the looked-up list directly.
     */
    HashMap<Integer, List<Object>> listDataChild;
    /**
     * Compared with "EN" in getGroupView to decide whether fixed group names are translated.
     */
    String local_language;
    /**
     * Latest live station data; it is null until updateDynamicInfo is called, and until then rows
     * show zero counts.
     */
    private BikeStationDynamics mBikeStationDynamics;
    /**
     * When true, the edit link is never shown.
     */
    boolean hideEdit;
    /**
     * 1 selects the first set of favourite classes; any other value selects the Bike2 classes.
     */
    int type;

    public BikeExpandableListViewAdapter(Context ctx, List<Object> list, HashMap<Integer, List<Object>> myListChild,
                                         String lan, boolean hideEdit,int type) {
        mCtx = ctx;
        listDataGroup = list;
        listDataChild = myListChild;
        local_language = lan;
        this.hideEdit = hideEdit;
        this.type = type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        Object group = listDataGroup.get(groupPosition);
        int groupId;
        if(type == 1){
            groupId = ((BikeFavoriteGroup)group)._id;
        }else{
            groupId = ((Bike2FavoriteGroup)group)._id;
        }
        return listDataChild.get(groupId).get(childPosititon);
    }

    /**
     * Ids are plain positions, which fits hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Object childObject = getChild(groupPosition, childPosition);
        BikeFavorite bf = null;
        Bike2Favorite bf2 = null;
        if(type == 1){
            bf = (BikeFavorite)childObject;
        }else{
            bf2 = (Bike2Favorite)childObject;
        }
        // Reuses the recycled row when one is given and inflates a new one only otherwise.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mCtx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.adapter_favorite_bike_item,
                    null);
        }
        TextView bikeStationNameView = convertView.findViewById(R.id.bike_station_name);
        TextView availableBikeNumView = convertView.findViewById(R.id.available_bike_num);
        TextView availableDockNumView = convertView.findViewById(R.id.available_dock_num);

        // Without live data the row shows the saved station name and zero counts.
        if (mBikeStationDynamics == null) {
            if(type == 1){
                bikeStationNameView.setText(bf!=null?bf.stationName:"");
            }else{
                bikeStationNameView.setText(bf2!=null?bf2.stationName:"");
            }

            availableBikeNumView.setText("0");
            availableDockNumView.setText("0");
        } else {

            // Counts are reset to 0 first, so a recycled row keeps no values from another station
            // when no live entry matches.
            bikeStationNameView.setText(type == 1 ? (bf!=null?bf.stationName:"") : (bf2!=null?bf2.stationName:""));
            availableBikeNumView.setText("0");
            availableDockNumView.setText("0");
            List<BikeStationDynamics.DynamicInfoBean> list = mBikeStationDynamics.getDynamicInfo();
            if (list != null) {
                // Scans every live entry. A match on station ID replaces the name with the live
                // name, the bike count with AvailBike and the second count with Capacity; if
                // several entries match, the last one wins.
                for (BikeStationDynamics.DynamicInfoBean data : list) {
                    String Id="";
                    if(type == 1){
                         Id = bf!=null?bf.stationID:"";
                    }else{
                         Id = bf2!=null?bf2.stationID:"";
                    }
                    if (data.getStationID().equals(Id)) {
                        bikeStationNameView.setText(data.getStationName());
                        availableBikeNumView.setText(data.getAvailBike());
                        availableDockNumView.setText(data.getCapacity());
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same _id keying as getChild, so both must agree on the data set selected by
        // type.
        Object group = listDataGroup.get(groupPosition);
        int groupId;
        if(type == 1){
            groupId = ((BikeFavoriteGroup)group)._id;
        }else{
            groupId = ((Bike2FavoriteGroup)group)._id;
        }
        return listDataChild.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final Object groupObject = getGroup(groupPosition);
        BikeFavoriteGroup bg = null;
        Bike2FavoriteGroup bg2 = null;
        if(type == 1){
            bg = (BikeFavoriteGroup)groupObject;
        }else{
            bg2 = (Bike2FavoriteGroup)groupObject;
        }
        View viewgroup;
        // Recycles the header view when possible.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mCtx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewgroup = inflater.inflate(R.layout.fragment_favorite_list_group,
                    null);

        } else {
            viewgroup = convertView;
        }

        ImageView groupIcon = viewgroup.findViewById(R.id.group_status_img);
        TextView titleView = viewgroup.findViewById(R.id.textViewGroup);
        titleView.setTypeface(null, Typeface.BOLD);
        String groupName = "";
        if(type == 1){
            groupName = bg!=null?bg.groupName:"";
        }else{
            groupName = bg2!=null?bg2.groupName:"";
        }
        // For EN, a group name stored as one of four Chinese category strings is compared with the
        // zh resources and replaced by the en text. For example, a group saved with the zh
        // bus_favorite_category_holiday text shows the English one, while custom names show as
        // stored.
        if (local_language.equals("EN")) {
            String s1 = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_no_category);
            String s2 = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
            String s3 = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
            String s4 = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_holiday);
            if (groupName.equals(s1)) {
                titleView.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_no_category));
            } else if (groupName.equals(s2)) {
                titleView.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_on_duty));
            } else if (groupName.equals(s3)) {
                titleView.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_off_duty));
            } else if (groupName.equals(s4)) {
                titleView.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_holiday));
            } else {
                titleView.setText(groupName);
            }
        } else {
            titleView.setText(groupName);
        }
        // The arrow follows the expanded state on every bind, because header views are recycled.
        if (isExpanded) {
            groupIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        } else {
            groupIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        }
        TextView txtEdit = viewgroup.findViewById(R.id.textEdit);
        // Only the group with _id 1 gets the edit link, and only when hideEdit is false; the else
        // branch hides it again, since a recycled header may have shown it.
        int id ;
        if(type == 1){
            // A null group hides the edit link and returns before any id is read.
            if(bg == null){
                txtEdit.setVisibility(TextView.GONE);
                return viewgroup;
            }
            id = bg._id;
        }else{
            if(bg2 == null){
                txtEdit.setVisibility(TextView.GONE);
                return viewgroup;
            }
            id = bg2._id;
        }
        //編輯資料
        if (id == 1 && !hideEdit) {
            txtEdit.setVisibility(TextView.VISIBLE);

            //編輯資料點擊
            txtEdit.setOnClickListener(v -> {
                // The editor receives the language as an intent extra.
                Intent intent = new Intent(mCtx,BikeFavoriteEditActivity.class);
                Bundle b = new Bundle();
                b.putString("language",local_language);
                if (mBikeStationDynamics != null) {
                    b.putParcelableArrayList("dynamicInfo",mBikeStationDynamics.getDynamicInfo());
                }
                intent.putExtra("language",local_language);
                mCtx.startActivity(intent);
            });
        } else {
            txtEdit.setVisibility(TextView.GONE);
        }

        return viewgroup;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stores the new snapshot and notifies the list, so visible rows rebind with the live counts.
     */
    public void updateDynamicInfo(BikeStationDynamics bdi) {
        mBikeStationDynamics = bdi;
        notifyDataSetChanged();
    }
}
