/*
 * Gives a carrier's marquee content, or an empty string when the message or its content is null.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment

import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo

internal val MarqueeTxt = { msg: AllCarrierInfo -> msg.marqueeMsg?.content ?: "" }
