/*
 * Declares an empty public class with no members or behaviour.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

public class TrackedNPCWidget {
}
