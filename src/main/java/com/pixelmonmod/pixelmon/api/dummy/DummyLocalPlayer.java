/*
 * Creates a client player placed in DummyClientLevel and linked to DummyClientPacketListener, with
 * fixed answers for the overridden checks and every skin layer shown.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.jetbrains.annotations.Nullable;

public class DummyLocalPlayer extends LocalPlayer {
	
	/**
	 * Built from the client's current value at construction and returned directly by m_108558_.
	 */
	private final PlayerInfo playerInfo = new PlayerInfo(Minecraft.m_91087_().m_294346_(), false);

	public DummyLocalPlayer() {
		super(
				Minecraft.m_91087_(),
				DummyClientLevel.getInstance(),
				DummyClientPacketListener.getInstance(),
				null,
				null,
				false,
				false
		);
		// Runs after super, giving this entity a value taken from the client's current user.
		this.m_20084_(Minecraft.m_91087_().m_91094_().m_240411_());
	}
	
	@Override
	public boolean m_36170_(PlayerModelPart skinLayer) {
		return true;
	}
	
	@Override
	public boolean m_20177_(Player player) {
		return false;
	}

	@Override
	public boolean m_5833_() {
		return false;
	}

	@Override
	public void m_8119_() {

	}

	@Nullable
	@Override
	protected PlayerInfo m_108558_() {
		return playerInfo;
	}


}
