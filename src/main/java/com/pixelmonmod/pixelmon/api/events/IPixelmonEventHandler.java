/*
 * A callback that receives an event type, the player involved and any number of extra parameters.
 */
package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.world.entity.player.Player;

public interface IPixelmonEventHandler {
	public void eventFired(EventType type, Player player, Object...parameters);
}
