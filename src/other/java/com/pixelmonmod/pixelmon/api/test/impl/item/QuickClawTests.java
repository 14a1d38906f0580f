/*
 * Declares a public class in the item test package that has no members.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

public class QuickClawTests {
}
