package com.ap.anganwadi.utils;

import android.content.Context;

/**
 * Small text and toast helpers shared by the screens and adapters.
 */
public class Helper {

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with maskChar, for example
     * maskString(uid, 2, 8, 'X') turns "123456789012" into "12XXXXXX9012". An end past the text is
     * cut to its length; an end before start throws.
     */
    public static String maskString(String text, int start, int end, char maskChar) throws Exception {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (start < 0) {
            start = 0;
        }
        if (end > text.length()) {
            end = text.length();
        }
        if (start > end) {
            throw new Exception("End index cannot be less than start index");
        }
        StringBuilder masked = new StringBuilder(text.substring(0, start));
        for (int i = start; i < end; i++) {
            masked.append(maskChar);
        }
        return masked.append(text.substring(end)).toString();
    }

    public static void showShortToast(Context context, String message) {
        HFAUtils.showToast(context, message);
    }
}
