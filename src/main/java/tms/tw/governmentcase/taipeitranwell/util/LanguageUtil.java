/*
 * Returns Resources resolved for a chosen locale, so text can be read in another language while
 * the app's own configuration stays unchanged.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 取得指定語系的資源 (不改變 App 目前語系)
 */
public class LanguageUtil {

    public static Resources getLocalizedResources(Context context, Locale locale) {
        // The configuration is copied before setLocale, so the context's live configuration is
        // left as it is.
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(locale);
        return context.createConfigurationContext(conf).getResources();
    }
}
