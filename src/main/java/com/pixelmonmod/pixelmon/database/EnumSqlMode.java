/*
 * Three constants choosing columns, values, or both of them together.
 */
package com.pixelmonmod.pixelmon.database;

public enum EnumSqlMode {
    columns, values, both
}
