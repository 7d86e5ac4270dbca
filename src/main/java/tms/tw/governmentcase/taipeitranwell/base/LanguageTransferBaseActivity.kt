/*
 * This base activity applies the saved app language to the resources: the stored language tag
 * becomes a Locale, which is made the default and written into the configuration. On first run,
 * with nothing stored, Traditional Chinese is used and saved under the same key.
 */
package tms.tw.governmentcase.taipeitranwell.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import com.draranix.base.util.ProfileStorageUtil
import com.draranix.lite.base.BaseActivity
import java.util.Locale

open class LanguageTransferBaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storageData = ProfileStorageUtil.getInstance()
            .getSharedPreferencesData("HSADJKWQEBkwqjeMNhjkasdsadwqjklxzcad_20201120")
        val resources: Resources = resources
        val configuration: Configuration = resources.configuration
        // app locale
        var myLocale: Locale = Locale.forLanguageTag(storageData)
        if (TextUtils.isEmpty(storageData)) {
            myLocale = Locale.TRADITIONAL_CHINESE
            ProfileStorageUtil.getInstance()
                .setSharedPreferencesData("HSADJKWQEBkwqjeMNhjkasdsadwqjklxzcad_20201120", myLocale.toLanguageTag())
        }
        Locale.setDefault(myLocale)
        configuration.setLocale(myLocale)
        configuration.setLayoutDirection(configuration.locale)
        // The Resources configuration is updated in place, so views inflated after this onCreate
        // pick up the new locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
