/*
 * Stores the locale's language tag under DB_LANGUAGE_SWITCH, then sets the JVM default locale and
 * updates the given context's resources with the new locale and its layout direction.
 */
package com.draranix.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Saves the chosen UI language (read back by BaseActivity.onCreate) and applies it at once.
 */
public class LanguageUtil {

    private LanguageUtil() {
    }

    public static void setLanguage(Context context, Locale locale) {
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_LANGUAGE_SWITCH, locale.toLanguageTag());
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        // Right-to-left locales such as Arabic also flip the layout direction.
        conf.setLayoutDirection(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
