/*
 * Validates Taiwanese phone numbers, email addresses and ID numbers. The phone and email checks
 * return false for null input, and otherwise match the whole string. isValidTWPID upper-cases the
 * ID first, checks its shape with a regex, then computes a weighted check sum.
 */
package com.draranix.lite.util

import android.util.Patterns
import java.util.Locale

object CheckUtil {
    private val cellPhoneRegex = "^09[0-9]{8}$".toRegex()
    /**
     * An area code in brackets, then 6–8 digits, then an optional extension of up to 6 digits,
     * e.g. (02)12345678#123.
     */
    private val roomPhoneRegex = "^\\(0\\d{1,2}\\)\\d{6,8}(#\\d{1,6})?$".toRegex()
    private val twIdRegex = "^[A-Za-z][A-Da-d1289][0-9]{8}$".toRegex()
    private val foreignIdRegex = "^[A-Za-z][12][0-9]{8}$".toRegex()
    @Suppress("unused")
    fun isValidCellPhoneNo(input: String?) =
        input?.let { cellPhoneRegex.matches(it) } ?: false
    @Suppress("unused")
    fun isValidEmail(input: String?) = input?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
    @Suppress("unused")
    fun isValidRoomPhoneNo(input: String?)=
        input?.let { roomPhoneRegex.matches(it) } ?: false

    //身分證字號檢查, nativeOnly: 是否只接受第二碼為 1 或 2 的證號; 回傳值: 1: 第二碼為 1, 8, A, C, 2: 第二碼為 2, 9, B, D, 0: 其他, -1: 失敗
    @JvmStatic
    @JvmOverloads
    fun isValidTWPID(idStr: String, nativeOnly: Boolean = false): Int {
        val idStrUc = idStr.uppercase(Locale.ROOT)
        // A string that fails the chosen regex skips the check sum and returns -1.
        if ((if (nativeOnly) foreignIdRegex else twIdRegex).matches(idStrUc)) {
            val alphaStr = "ABCDEFGHJKLMNPQRSTUVXYWZIO"
            // The index in this table plus 10 gives 10..35.
            val alphaNum = alphaStr.indexOf(idStrUc[0]) + 10
            // The tens digit of alphaNum has weight 1 and its units digit weight 9. The second
            // character has weight 8; letters A–D count as 0–3.
            var sum: Int = alphaNum / 10 + (alphaNum % 10) * 9 + (if (idStrUc[1] == 'A' || idStrUc[1] == 'B' || idStrUc[1] == 'C' || idStrUc[1] == 'D') (idStrUc[1].code - 65) else (idStrUc[1].code - 48)) * 8
            for (i in 2..8)
                sum += (idStrUc[i].code - 48) * (9 - i)
            sum += idStrUc[9].code - 48
            // Digits 2..8 have weights 7..1, and the last digit has weight 1. The ID is valid only
            // when the sum ends in 0.
            return if (sum % 10 == 0) {
                if (idStrUc[1] == '1' || idStrUc[1] == '8' || idStrUc[1] == 'A' || idStrUc[1] == 'C') {
                    1
                } else if (idStrUc[1] == '2' || idStrUc[1] == '9' || idStrUc[1] == 'B' || idStrUc[1] == 'D') {
                    2
                } else {
                    0
                }
            } else -1
        }
        // 身分證字號格式不符合
        return -1
    }
}
