/*
 * Declares an empty class that holds no fields or methods.
 */
package com.pixelmonmod.pixelmon.client.comm.packetHandlers;

public class DungeonMap
{
}
