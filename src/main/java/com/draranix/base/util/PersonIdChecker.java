/*
 * Validates a ten-character identifier by format and check digit, throwing an Exception with the
 * input in its message on failure and returning normally on success. A string of * followed by 1
 * or 2 and eight letters or digits is accepted on format alone. Any other input has its first
 * character mapped through pMap to a two-digit value, which is combined with the remaining digits
 * in a weighted sum that must be a multiple of ten.
 */
package com.draranix.base.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PersonIdChecker {

    /**
     * First-character table filled by the constructor; 0 has no entry, so an ID starting with 0
     * passes the pattern but fails the lookup.
     */
    private Map<String, Integer> pMap = new HashMap<String, Integer>();
    /**
     * Positions 1 through 9 are guaranteed digits by this pattern, which the charAt - 48
     * conversions below rely on.
     */
    private final Pattern personIdPattern = Pattern.compile("^[A-Z0-9][12][0-9]{8}$");
    private final Pattern extPattern = Pattern.compile("^\\*[12][A-Z0-9]{8}$");

    public PersonIdChecker() {
        super();
        pMap.clear();
        pMap.put("A", 10);
        pMap.put("B", 11);
        pMap.put("C", 12);
        pMap.put("D", 13);
        pMap.put("E", 14);
        pMap.put("F", 15);
        pMap.put("G", 16);
        pMap.put("H", 17);
        pMap.put("I", 34);
        pMap.put("J", 18);
        pMap.put("K", 19);
        pMap.put("L", 20);
        pMap.put("M", 21);
        pMap.put("N", 22);
        pMap.put("O", 35);
        pMap.put("P", 23);
        pMap.put("Q", 24);
        pMap.put("R", 25);
        pMap.put("S", 26);
        pMap.put("T", 27);
        pMap.put("U", 28);
        pMap.put("V", 29);
        pMap.put("W", 32);
        pMap.put("X", 30);
        pMap.put("Y", 31);
        pMap.put("Z", 33);
        pMap.put("9", 36);
        pMap.put("8", 37);
        pMap.put("7", 38);
        pMap.put("6", 39);
        pMap.put("5", 40);
        pMap.put("4", 41);
        pMap.put("3", 42);
        pMap.put("2", 43);
        pMap.put("1", 44);
    }

    public void check(String personId) throws Exception {

        // Pattern.matcher throws on null input, so null never reaches the checks below.
        if (extPattern.matcher(personId).find()) {
            return;
        }

        if (!personIdPattern.matcher(personId).find()) {
            throw new Exception("統號格式有誤:" + personId);
        }
        int[] inputIds = new int[10];

        String strValue = personId.toUpperCase();
        Integer areaId = pMap.get(strValue.substring(0, 1));
        if (areaId == null) {
            throw new Exception("統號格式有誤:" + personId);
        }

        inputIds[0] = areaId;

        // 首碼換算值的十位數乘 1、個位數乘 9，其餘各位依權重加總
        int tempS = ((areaId % 10) * 9) + ((areaId / 10));

        for (int i = 1; i <= 8; i++) {
            // charAt - 48 turns an ASCII digit into its value.
            inputIds[i] = (strValue.charAt(i) - 48);
            tempS += (inputIds[i] * (9 - i));
        }
        inputIds[9] = (strValue.charAt(9) - 48);
        tempS += inputIds[9];
        if (tempS % 10 != 0) {
            throw new Exception("統號格式有誤:" + personId);
        }
    }
}
