package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.entity.player.EntityPlayer;

public interface IPixelmonEventHandler {
	public void eventFired(EventType type, EntityPlayer player, Object...parameters);
}
