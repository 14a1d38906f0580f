/*
 * Pairs an integer index with a category string, held in two public mutable fields.
 */
package com.pixelmonmod.pixelmon.database;

public class AttackCategory {
    public int index;
    public String category;

    public AttackCategory(int index, String category) {
        this.index = index;
        this.category = category;
    }
}
