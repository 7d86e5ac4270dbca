/*
 * Compile-time boolean switches; as static final constants their values are inlined wherever they
 * are referenced.
 */
package com.draranix.base.util;

public class SettingUtil {

    public static final boolean DETAIL_ENABLE = true;

    public static final boolean LOG_ENABLE = false;

    public static final boolean API_DEBUG = true;
}
