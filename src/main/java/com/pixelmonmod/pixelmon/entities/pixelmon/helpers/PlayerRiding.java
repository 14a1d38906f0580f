/*
 * Holds a player together with an int jump value that starts at zero.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.helpers;

import net.minecraft.world.entity.player.Player;

public class PlayerRiding
{
	public Player player;
	public int jump = 0;
}
