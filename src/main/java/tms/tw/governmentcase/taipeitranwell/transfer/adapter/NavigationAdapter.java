/*
 * Renders a list of navigation Points in a ListView, using one row layout that holds three
 * alternative sections. getView reuses rows through a MainListHolder stored as the view tag. It
 * shows only the section that matches the point's string type. For type "2", a point that has
 * Lines gets an icon, a coloured line bar and travel text chosen by the line category, while a
 * point without Lines shows only its time and name. Each row's background alternates between two
 * shades by the parity of the point's colour number, applied to all three sections at once.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation.Point;

public class NavigationAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Set to the caller's list in the constructor, and its size is the row count.
     */
    List<Point> naviList = new ArrayList<Point>();

    boolean isNew = false;
    /**
     * Obtained once from the activity's system service and reused for every row that needs
     * inflating.
     */
    private LayoutInflater inflator;

    public NavigationAdapter(Activity a, List<Point> list) {
        activity = a;
        naviList = list;
        inflator = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return naviList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself rather than the Point, the same value getItemId gives.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every branch below sets visibility explicitly, because a recycled row may have shown a
        // different type last time.
        MainListHolder vh = null;

        // Child views are looked up only when a row is first inflated and are kept in the holder
        // tag, so later bindings of a recycled row skip findViewById.
        if (convertView == null) {
            vh = new MainListHolder();
            convertView = inflator.inflate(R.layout.navigation_list_view, null);

            vh.type1_background = (LinearLayout) convertView.findViewById(R.id.type1_background);
            vh.type2_background = (LinearLayout) convertView.findViewById(R.id.type2_background);
            vh.type3_background = (LinearLayout) convertView.findViewById(R.id.type3_background);

            vh.type2_time = (TextView) convertView.findViewById(R.id.type2_time);
            vh.type2_icon = (ImageView) convertView.findViewById(R.id.type2_icon);
            vh.type2_spot = (ImageView) convertView.findViewById(R.id.type2_spot);
            vh.type2_line = (LinearLayout) convertView.findViewById(R.id.type2_line);
            vh.type2_location = (TextView) convertView.findViewById(R.id.type2_location);
            vh.type2_traffic_time = (TextView) convertView.findViewById(R.id.type2_traffic_time);

            vh.type2_traffic_time_relative = (RelativeLayout) convertView.findViewById(R.id.type2_traffic_time_relative);
            vh.type2_line_relative = (RelativeLayout) convertView.findViewById(R.id.type2_line_relative);
            vh.type2_icon_relative = (RelativeLayout) convertView.findViewById(R.id.type2_icon_relative);


            vh.type2_bus_info = (ImageView) convertView.findViewById(R.id.type2_bus_info);

            convertView.setTag(vh);
        } else {
            vh = (MainListHolder) convertView.getTag();
        }

        // The type is compared as a string. A value other than "1", "2" or "3" matches no branch,
        // and the row keeps whatever the previous binding left in it.
        if(naviList.get(position).getType().equals("1")){
            vh.type1_background.setVisibility(View.VISIBLE);
            vh.type2_background.setVisibility(View.GONE);
            vh.type3_background.setVisibility(View.GONE);
            // An even colour number gives #eeebe4 and an odd one gives #fcf9f2. For example, 4 % 2
            // == 0 picks #eeebe4, while 3 and also -3 (where -3 % 2 == -1) pick #fcf9f2.
            if( (naviList.get(position).getColorNumber()%2) == 0 ){
                vh.type1_background.setBackgroundColor(Color.parseColor("#eeebe4"));
                vh.type2_background.setBackgroundColor(Color.parseColor("#eeebe4"));
                vh.type3_background.setBackgroundColor(Color.parseColor("#eeebe4"));
            }
            else{
                vh.type1_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
                vh.type2_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
                vh.type3_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
            }
            // All type-2 children are hidden one by one, since a recycled type-2 row could still
            // have them visible.
            vh.type2_time.setVisibility(View.GONE);
            vh.type2_icon.setVisibility(View.GONE);
            vh.type2_spot.setVisibility(View.GONE);
            vh.type2_line.setVisibility(View.GONE);
            vh.type2_location.setVisibility(View.GONE);
            vh.type2_traffic_time.setVisibility(View.GONE);
            vh.type2_traffic_time_relative.setVisibility(View.GONE);
            vh.type2_bus_info.setVisibility(View.GONE);
            vh.type2_line_relative.setVisibility(View.GONE);
            vh.type2_icon_relative.setVisibility(View.GONE);
        }
        else if(naviList.get(position).getType().equals("3")){
            // Type "3" mirrors type "1", except that the third background section is the one made
            // visible.
            vh.type1_background.setVisibility(View.GONE);
            vh.type2_background.setVisibility(View.GONE);
            vh.type3_background.setVisibility(View.VISIBLE);
            if( (naviList.get(position).getColorNumber()%2) == 0 ){
                vh.type1_background.setBackgroundColor(Color.parseColor("#eeebe4"));
                vh.type2_background.setBackgroundColor(Color.parseColor("#eeebe4"));
                vh.type3_background.setBackgroundColor(Color.parseColor("#eeebe4"));
            }
            else{
                vh.type1_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
                vh.type2_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
                vh.type3_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
            }
            vh.type2_time.setVisibility(View.GONE);
            vh.type2_icon.setVisibility(View.GONE);
            vh.type2_spot.setVisibility(View.GONE);
            vh.type2_line.setVisibility(View.GONE);
            vh.type2_location.setVisibility(View.GONE);
            vh.type2_traffic_time.setVisibility(View.GONE);
            vh.type2_traffic_time_relative.setVisibility(View.GONE);
            vh.type2_bus_info.setVisibility(View.GONE);
            vh.type2_line_relative.setVisibility(View.GONE);
            vh.type2_icon_relative.setVisibility(View.GONE);
        }
        else if(naviList.get(position).getType().equals("2")){
            vh.type1_background.setVisibility(View.GONE);
            vh.type2_background.setVisibility(View.VISIBLE);
            vh.type3_background.setVisibility(View.GONE);
            if( (naviList.get(position).getColorNumber()%2) == 0 ){
                vh.type1_background.setBackgroundColor(Color.parseColor("#eeebe4"));
                vh.type2_background.setBackgroundColor(Color.parseColor("#eeebe4"));
                vh.type3_background.setBackgroundColor(Color.parseColor("#eeebe4"));
            }
            else{
                vh.type1_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
                vh.type2_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
                vh.type3_background.setBackgroundColor(Color.parseColor("#fcf9f2"));
            }
            // A non-null Lines marks a point where a travel leg begins. Without it the point is
            // shown only as a time and a place.
            if(naviList.get(position).getLines() != null){
                vh.type2_time.setVisibility(View.VISIBLE);
                vh.type2_time.setText(naviList.get(position).getTime());

                vh.type2_icon.setVisibility(View.VISIBLE);
                // Category 0 gets the walk icon and a black bar, and its travel text is formatted
                // differently further down.
                if(naviList.get(position).getLines().getCategory() == 0){
                    vh.type2_icon.setBackgroundResource(R.drawable.icon_walk);
                    vh.type2_line.setBackgroundColor(Color.parseColor("#000000"));

                    vh.type2_bus_info.setVisibility(View.GONE);
                }
                else if(naviList.get(position).getLines().getCategory() == 1101 || naviList.get(position).getLines().getCategory() == 1107 || naviList.get(position).getLines().getCategory() ==1103){
                    vh.type2_icon.setBackgroundResource(R.drawable.icon_bus1);
                    vh.type2_line.setBackgroundColor(Color.parseColor("#e15868"));

                    vh.type2_bus_info.setVisibility(View.GONE);
                }
                else if(naviList.get(position).getLines().getCategory() == 1102){
                    vh.type2_icon.setBackgroundResource(R.drawable.icon_mrt);
                    // The bar colour comes from the first line-name substring that matches,
                    // checked in this order. A name that contains none of them gets a black bar.
                    if(naviList.get(position).getLines().getName().contains("板南線"))
                        vh.type2_line.setBackgroundColor(Color.parseColor("#005eb8"));
                    else if(naviList.get(position).getLines().getName().contains("中和新蘆線"))
                        vh.type2_line.setBackgroundColor(Color.parseColor("#ffa300"));
                    else if(naviList.get(position).getLines().getName().contains("松山新店線"))
                        vh.type2_line.setBackgroundColor(Color.parseColor("#007749"));
                    else if(naviList.get(position).getLines().getName().contains("淡水信義線"))
                        vh.type2_line.setBackgroundColor(Color.parseColor("#cb2c30"));
                    else if(naviList.get(position).getLines().getName().contains("文湖線"))
                        vh.type2_line.setBackgroundColor(Color.parseColor("#9e652e"));
                    else
                        vh.type2_line.setBackgroundColor(Color.parseColor("#000000"));


                    vh.type2_bus_info.setVisibility(View.GONE);
                }
                else if(naviList.get(position).getLines().getCategory() == 1105){
                    // Category 1105 uses the icon_highspeed drawable with a black bar.
                    vh.type2_icon.setBackgroundResource(R.drawable.icon_highspeed);
                    vh.type2_line.setBackgroundColor(Color.parseColor("#000000"));

                    vh.type2_bus_info.setVisibility(View.GONE);

                }
                else if (naviList.get(position).getLines().getCategory() == 1104) {

                    // Category 1104 uses the icon_train drawable with a black bar.
                    vh.type2_icon.setBackgroundResource(R.drawable.icon_train);
                    vh.type2_line.setBackgroundColor(Color.parseColor("#000000"));

                    vh.type2_bus_info.setVisibility(View.GONE);
                }
                else{
                    // For any other category, neither the icon background nor the bar colour is
                    // set here, so both keep the values this recycled view last had.
                    vh.type2_bus_info.setVisibility(View.GONE);
                }

                vh.type2_spot.setVisibility(View.VISIBLE);

                vh.type2_line.setVisibility(View.VISIBLE);

                vh.type2_location.setVisibility(View.VISIBLE);
                // The location text is the point's own name, while the traffic text below uses the
                // line's name.
                vh.type2_location.setText(naviList.get(position).getName());

                vh.type2_traffic_time.setVisibility(View.VISIBLE);
                if(naviList.get(position).getLines().getCategory() == 0){
                    // Walking legs show the line name followed by the schedule value in metres.
                    // For example, a name X with schedule 300 gives "X(300 公尺)".
                    vh.type2_traffic_time.setText(naviList.get(position).getLines().getName() + "(" + naviList.get(position).getLines().getSchedule() + " 公尺)");
                }
                else{
                    // For other categories, the waiting and travel time lines are appended only
                    // when their value is non-zero. Waiting 5 and period 0 give the name plus
                    // "\n等待時間: 5 分" and no travel line.
                    String tempString = naviList.get(position).getLines().getName();
                    if(naviList.get(position).getLines().getWaiting_time() != 0)
                        tempString += "\n等待時間: " + naviList.get(position).getLines().getWaiting_time() + " 分";
                    if(naviList.get(position).getLines().getPeriod()!=0)
                        tempString += "\n路程時間: " + naviList.get(position).getLines().getPeriod() + " 分";
                    vh.type2_traffic_time.setText(tempString);
                }
                // The wrapping relative layouts must be shown as well, or the inner views made
                // visible above stay hidden.
                vh.type2_traffic_time_relative.setVisibility(View.VISIBLE);
                vh.type2_line_relative.setVisibility(View.VISIBLE);
                vh.type2_icon_relative.setVisibility(View.VISIBLE);
            }
            else{
                // An endpoint row keeps the time, spot marker and name, and hides the icon, bar
                // and traffic text.
                vh.type2_time.setVisibility(View.VISIBLE);
                vh.type2_time.setText(naviList.get(position).getTime());

                vh.type2_icon.setVisibility(View.GONE);

                vh.type2_spot.setVisibility(View.VISIBLE);

                vh.type2_line.setVisibility(View.GONE);

                vh.type2_location.setVisibility(View.VISIBLE);
                vh.type2_location.setText(naviList.get(position).getName());

                vh.type2_traffic_time.setVisibility(View.GONE);
                vh.type2_traffic_time_relative.setVisibility(View.GONE);
                vh.type2_bus_info.setVisibility(View.GONE);
                vh.type2_line_relative.setVisibility(View.GONE);
                vh.type2_icon_relative.setVisibility(View.GONE);
            }

        }
        // The returned view is the recycled one when there is one, with its holder rebound to this
        // position.
        return convertView;
    }

    /**
     * Holds the row's child views, cached as the view tag so they are found once per inflated row.
     */
    class MainListHolder {
        LinearLayout type1_background;
        LinearLayout type2_background;
        LinearLayout type3_background;

        LinearLayout type2;
        TextView type2_time;
        ImageView type2_icon;
        ImageView type2_spot;
        LinearLayout type2_line;
        TextView type2_location;
        TextView type2_traffic_time;
        RelativeLayout type2_traffic_time_relative;
        RelativeLayout type2_line_relative;
        RelativeLayout type2_icon_relative;
        ImageView type2_bus_info;

    }

}
