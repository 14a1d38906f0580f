/*
 * Sets up a client player the same way DummyLocalPlayer does, except that the skin returned by
 * m_294544_ is supplied by the caller. One constructor takes a ready PlayerSkin. The other builds
 * one from a texture location and a slim flag, leaving the other texture slots null.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.jetbrains.annotations.Nullable;

public class SkinnableDummyLocalPlayer extends LocalPlayer {
	
	private final PlayerInfo playerInfo = new PlayerInfo(Minecraft.m_91087_().m_294346_(), false);
	/**
	 * Fixed at construction and returned as-is on every call to m_294544_.
	 */
	private final PlayerSkin skin;

	public SkinnableDummyLocalPlayer(PlayerSkin skin) {
		super(
				Minecraft.m_91087_(),
				DummyClientLevel.getInstance(),
				DummyClientPacketListener.getInstance(),
				null,
				null,
				false,
				false
		);
		this.m_20084_(Minecraft.m_91087_().m_91094_().m_240411_());
		// Assigned after super returns, because Java allows no field assignment before the
		// superclass constructor call.
		this.skin = skin;
	}

	public SkinnableDummyLocalPlayer(ResourceLocation skin, boolean isSlim) {
		// The location becomes the first PlayerSkin argument and the next three slots are null,
		// with the final flag false; isSlim true selects PlayerSkin.Model.SLIM and false selects
		// WIDE.
		this(new PlayerSkin(skin, null, null, null, isSlim ? PlayerSkin.Model.SLIM : PlayerSkin.Model.WIDE, false));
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

	@Override
	public PlayerSkin m_294544_() {
		return skin;
	}
}
