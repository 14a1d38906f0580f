package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Locale;

public class JavaHelper {

    /**
     * @return whether the game runs on an Android Java runtime
     */
    public static boolean isAndroid() {
        // Empty defaults keep an unset property from giving null, and the Locale.ROOT lower-casing
        // keeps the system locale from changing the match.
        String vendor = System.getProperty("java.vendor", "");
        String vmName = System.getProperty("java.vm.name", "");
        return vendor.toLowerCase(Locale.ROOT).contains("android") || vmName.toLowerCase(Locale.ROOT).contains("dalvik");
    }
}
