package com.draranix.base.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input limits for search fields.
 */
public class InputFilterUtils {
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    private InputFilterUtils() {
    }

    /** At most maxLength characters. */
    public static void setEditTextLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** At most maxLength characters, and special characters are dropped as they are typed. */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        InputFilter noSpecial = (source, start, end, dest, dstart, dend) ->
                SPECIAL_CHAR.matcher(source).find() ? SPECIAL_CHAR.matcher(source).replaceAll("") : null;
        editText.setFilters(new InputFilter[]{noSpecial, new InputFilter.LengthFilter(maxLength)});
    }
}
