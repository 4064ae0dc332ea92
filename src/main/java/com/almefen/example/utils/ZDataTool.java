package com.almefen.example.utils;

public class ZDataTool {

    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Play counts: below 10000 as is, otherwise in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String getAmountValue(long amount) {
        if (amount < 10000) {
            return String.valueOf(amount);
        }
        return String.format(java.util.Locale.CHINA, "%.1f万", amount / 10000.0);
    }
}
