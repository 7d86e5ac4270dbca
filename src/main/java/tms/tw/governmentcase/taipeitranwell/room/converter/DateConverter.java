package tms.tw.governmentcase.taipeitranwell.room.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its millisecond time. A null on either side stays null.
 */
public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }
}
