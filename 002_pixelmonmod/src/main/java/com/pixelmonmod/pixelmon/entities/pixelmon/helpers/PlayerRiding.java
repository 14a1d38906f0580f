package com.pixelmonmod.pixelmon.entities.pixelmon.helpers;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Pairs a player with a jump counter that starts at 0.
 */
public class PlayerRiding
{
	public EntityPlayer player;
	public int jump = 0;
}
