package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment

import kotlinx.coroutines.delay

/**
 * 延遲 200 毫秒後, 以 [NearCarrierFragment.mData] 重新設定 Banner
 */
internal suspend fun NearCarrierFragment.refreshBannerAfterDelay() {
    // Suspends without blocking; if the coroutine is cancelled during the wait, the banner is not
    // reset.
    delay(200)
    useBanner(mData)
}
