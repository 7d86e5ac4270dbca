/*
 * Feeds an ExpandableListView with favorite CCTV groups and the cameras filed under each. Groups
 * are shown in list order, and each group's children are found in the map under that group's _id,
 * not under its position. Every group's _id therefore needs a map entry, or getChildrenCount and
 * getChild throw when they call a method on the null lookup. Group rows show the group name and an
 * arrow for the expanded state. When the language is "EN", four built-in category names are
 * swapped for their English text. Child rows show only the camera name.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.LanguageUtil;

public class CctvExListViewAdapter extends BaseExpandableListAdapter{

    private Context mCtx;

    private List<CctvFavoriteGroup> listDataGroup;
    /**
     * Holds the child lists keyed by CctvFavoriteGroup._id; getChildrenCount and getChild resolve
     * a position to an _id through listDataGroup first.
     */
    private HashMap<Integer, List<CctvFavorite>> listDataChild;

    /**
     * Compared with "EN" using case-sensitive equals, so any other value, including "en", shows
     * stored group names unchanged; a null value would throw in getGroupView.
     */
    private String local_language;

    public CctvExListViewAdapter(Context context, List<CctvFavoriteGroup> listGroup, HashMap<Integer, List<CctvFavorite>> listchildren, String lan){
        mCtx = context;
        listDataGroup = listGroup;
        listDataChild = listchildren;
        local_language = lan;
    }

    @Override
    public int getGroupCount() {
        return listDataGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, if position 1 holds a group with _id 7, this returns the size of
        // listDataChild.get(7).
        return listDataChild.get(listDataGroup.get(groupPosition)._id).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataGroup.get(groupPosition)._id).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions and child ids are child positions, so child ids repeat across
        // groups; hasStableIds returning false keeps the list from relying on them across data
        // changes.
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
        CctvFavoriteGroup groupItem = (CctvFavoriteGroup)getGroup(groupPosition);
        // A recycled convertView is reused as is, so every field below is set again on each bind.
        if(convertView==null){
            LayoutInflater inflater = (LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_favorite_list_group,null);
        }
        ImageView indicator = convertView
                .findViewById(R.id.group_status_img);
        TextView text = convertView
                .findViewById(R.id.textViewGroup);
        text.setTypeface(null, Typeface.BOLD);

        // Each of the four category names is compared against its zh-locale resource text and, on
        // a match, replaced by the en-locale text of the same resource. For example, a group
        // stored with the zh text of bus_favorite_category_holiday shows the en text of that
        // string. Names that match none of the four pass through unchanged.
        if(local_language.equals("EN")){
            String noCategoryZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_no_category);
            String favCatOnDutyZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
            String favCatOffDutyZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
            String favCatHolidayZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

            if(groupItem.groupName.equals(noCategoryZH)) {
                text.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_no_category));
            } else if(groupItem.groupName.equals(favCatOnDutyZH)) {
                text.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_on_duty));
            }else if(groupItem.groupName.equals(favCatOffDutyZH)) {
                text.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_off_duty));
            } else if(groupItem.groupName.equals(favCatHolidayZH)) {
                text.setText(LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_holiday));
            } else {
                text.setText(groupItem.groupName);
            }
        }else{
            text.setText(groupItem.groupName);
        }

        // The arrow is set in both branches so that a recycled header never keeps another group's
        // arrow.
        if(isExpanded){
            indicator.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        }else{
            indicator.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        }

        TextView icon = convertView
                .findViewById(R.id.textEdit);
        // The shared group layout carries an edit control; it is hidden on each bind because this
        // list offers no edit action.
        icon.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CctvFavorite item = (CctvFavorite) getChild(groupPosition,childPosition);
        if(convertView==null){
            LayoutInflater inflater = (LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_favorite_cctv_item,null);
        }

        TextView text = convertView
                .findViewById(R.id.name);
        // Only the camera name is bound; the row layout's other views keep whatever the layout or
        // a previous bind left in them.
        text.setText(item.cctvName);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true for every child lets child clicks reach the list's child-click listener.
        return true;
    }

}
