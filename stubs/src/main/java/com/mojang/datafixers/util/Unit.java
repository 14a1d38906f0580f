// Stand-in for DataFixerUpper's Unit: working (the single "no value" value).
package com.mojang.datafixers.util;

public enum Unit {
    INSTANCE;

    @Override
    public String toString() {
        return "Unit";
    }
}
