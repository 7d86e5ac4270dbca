/*
 * Tab index 1 pairs with mBikeData and index 0 with mData, keeping the selector and the list
 * consistent.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment

/**
 * 依是否選取單車切換頁籤, 並以對應的資料更新列表
 */
internal fun NearCarrierFragment.applyCarrierTab(isBike: Boolean) {
    carrierTabSelector(if (isBike) 1 else 0)
    mAdapter.updateData(if (isBike) mBikeData else mData)
}
