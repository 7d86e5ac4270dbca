/*
 * Room entity for app_demo_table: an auto-numbered row that holds a sample title and sample
 * content.
 */
package tms.tw.governmentcase.taipeitranwell.room.app_demo_table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "app_demo_table")
public class AppDemoTable {

    /**
     * The constructor leaves this at 0, which the DAO insert turns into a newly assigned id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int index;

    @ColumnInfo(name = "sample_content")
    public String sampleContent;

    @ColumnInfo(name = "sample_title")
    public String sampleTitle;

    public AppDemoTable(String sampleTitle, String sampleContent) {
        this.sampleContent = sampleContent;
        this.sampleTitle = sampleTitle;
    }

    /**
     * Equality uses only the row id, so two unsaved rows with index 0 compare equal whatever their
     * text; hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof AppDemoTable)) {
            return false;
        }

        AppDemoTable rhs = (AppDemoTable) obj;
        return index == rhs.index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
