/*
 * Backs an ExpandableListView whose group rows are the father strings and whose child rows come
 * from the inner list of child at the same index. An entry equal to one of the two direction
 * titles loaded from string resources is drawn as a section header, and any other entry as a plain
 * item. Headers and items therefore share one flat list of strings. Group rows reuse their view
 * and switch between an up and a down arrow to match the expanded state.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;

public class SimpleSearchListAdapter extends BaseExpandableListAdapter {
    ArrayList<String> father;
    ArrayList<List<String>> child;
    private Context mCtx;
    /**
     * Index 0 holds the north-south title and index 1 the east-west title. Child entries are
     * compared to them by exact string equality.
     */
    private String[] mDirectionTitle = new String[2];

    public SimpleSearchListAdapter(Activity ac, ArrayList<String> father, ArrayList<List<String>> child) {
        this.mCtx = ac;
        this.father = father;
        this.child = child;
        mDirectionTitle[0] = ac.getString(R.string.search_north_south_direction);
        mDirectionTitle[1] = mCtx.getString(R.string.search_east_west_direction);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no inner list at its index, for example when father is longer than child,
        // reports no children instead of throwing.
        if (child.size() > groupPosition) {
            return child.get(groupPosition).size();
        }

        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is not used here, so a fresh layout is inflated on every call. Header and
        // item rows use different layouts and text ids, and the choice is made anew from the entry
        // each time.
        HolderView holder = new HolderView();
        View view;
        if (child.get(groupPosition).get(childPosition).equals(mDirectionTitle[0])
                || child.get(groupPosition).get(childPosition).equals(mDirectionTitle[1])) {
            view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_simple_search_child_title, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.titleVw);
        } else {
            view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_simple_search_list_child, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.textVw);
        }

        view.setTag(holder);
        // Header rows get the light purple text and the title background color, while plain items
        // keep their layout's own styling.
        if (child.get(groupPosition).get(childPosition).equals(mDirectionTitle[0])) {
            holder.titleView.setText(mDirectionTitle[0]);
            holder.titleView.setTextColor(mCtx.getResources().getColor(R.color.text_color_light_purple));
            holder.titleView.setBackground(mCtx.getResources().getDrawable(R.color.setting_title_bg));
        } else if (child.get(groupPosition).get(childPosition).equals(mDirectionTitle[1])) {
            holder.titleView.setText(mDirectionTitle[1]);
            holder.titleView.setTextColor(mCtx.getResources().getColor(R.color.text_color_light_purple));
            holder.titleView.setBackground(mCtx.getResources().getDrawable(R.color.setting_title_bg));
        } else {
            holder.titleView.setText(child.get(groupPosition).get(childPosition));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return father.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return father.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are the plain positions.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        HolderViewFather holder;
        // A recycled view already carries its HolderViewFather in its tag, so only a new view is
        // inflated and has its children looked up.
        if (convertView == null) {
            holder = new HolderViewFather();
            view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_simple_search_list_father, parent, false);
            holder.title = (TextView) view.findViewById(R.id.alarm_clock_father_tv);
            holder.group_state = (ImageView) view.findViewById(R.id.group_state);
            view.setTag(holder);
        } else {
            holder = (HolderViewFather) convertView.getTag();
            view = convertView;
        }
        // The arrow is set on every bind because a recycled row may come from a group in the other
        // state.
        if (isExpanded) {
            holder.group_state.setImageResource(R.drawable.road_information_up_icon);
        } else {
            holder.group_state.setImageResource(R.drawable.road_information_down_icon);
        }
        holder.title.setText(father.get(groupPosition));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private class HolderViewFather {
        TextView title;
        ImageView group_state;

    }

    private class HolderView {
        TextView titleView;
        TextView descView;
    }
}
