/*
 * Room entity whose rows are keyed by `crossroad_id`; every other column is stored as nullable
 * text.
 */
package tms.tw.governmentcase.taipeitranwell.vim.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AudibleSignData {
    /**
     * As the primary key, each `crossroad_id` can appear in at most one row.
     */
    @PrimaryKey
    public int crossroad_id;
    public String crossroad_name;
    public String direction;
    public String intersection_name;
    public String instance_id;
    public String event_code;
    public String road_width;
    public String merge;
}
