package com.pixelmonmod.pixelmon.api.util.helpers;

public class ArrayHelper {

    /**
     * @return a new array with the string put in at the index and the later entries moved up one
     */
    public static String[] addStringAtIndex(String[] array, int index, String value) {
        // An out-of-range index is clamped: a negative one inserts at the start, one past the end
        // appends.
        int at = Math.max(0, Math.min(index, array.length));
        String[] result = new String[array.length + 1];
        System.arraycopy(array, 0, result, 0, at);
        result[at] = value;
        System.arraycopy(array, at, result, at + 1, array.length - at);
        return result;
    }
}
