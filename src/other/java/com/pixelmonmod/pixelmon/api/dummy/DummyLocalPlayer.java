/*
 * A client player entity placed in DummyClientLevel with the dummy packet listener. It takes the
 * signed-in user's profile id and asks the client's skin manager to load that profile's textures
 * into a map. Until a SKIN entry has been stored, the model and skin getters fall back to
 * DefaultPlayerSkin, chosen from the entity's UUID. Name tags for this class are hidden by
 * NameTagRenderListener, and m_8119_ is overridden to do nothing.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.jetbrains.annotations.Nullable;

public class DummyLocalPlayer extends LocalPlayer {

    /**
     * Null until the skin callback runs; after that it is never null.
     */
    private String skinModel;
    /**
     * Filled by the texture callback, keyed by texture type; any type that was never delivered
     * stays absent.
     */
    private final Map<MinecraftProfileTexture.Type, ResourceLocation> textureLocations = Maps.newEnumMap(MinecraftProfileTexture.Type.class);

    public DummyLocalPlayer() {
        super(
                Minecraft.m_91087_(),
                DummyClientLevel.getInstance(),
                DummyClientPacketListener.getInstance(),
                null, null, false, false
        );
        this.m_20084_(Minecraft.m_91087_().m_91094_().m_92548_().getId());
        // Field initialisers run after super() returns and before this body, so textureLocations
        // already exists when the callback writes to it.
        Minecraft.m_91087_().m_91109_().m_118817_(Minecraft.m_91087_().m_91094_().m_92548_(), (type, location, texture) -> {
            this.textureLocations.put(type, location);
            if (type == MinecraftProfileTexture.Type.SKIN) {
                this.skinModel = texture.getMetadata("model");
                // A skin with no "model" metadata is recorded as "default", so once a skin is
                // known the model no longer falls back to the UUID-based choice.
                if (this.skinModel == null) {
                    this.skinModel = "default";
                }
            }
        }, true);
    }

    @Override
    public boolean m_36170_(PlayerModelPart part) {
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
    public String m_108564_() {
        return this.skinModel == null ? DefaultPlayerSkin.m_118629_(this.m_20148_()) : this.skinModel;
    }

    @Override
    public ResourceLocation m_108560_() {
        // Uses the loaded skin location when present, otherwise the default skin for this entity's
        // UUID.
        return MoreObjects.firstNonNull(this.textureLocations.get(MinecraftProfileTexture.Type.SKIN), DefaultPlayerSkin.m_118627_(this.m_20148_()));
    }

    @Override
    public boolean m_108555_() {
        return true;
    }

    @Nullable
    @Override
    public ResourceLocation m_108561_() {
        // Null when no CAPE texture has been delivered.
        return this.textureLocations.get(MinecraftProfileTexture.Type.CAPE);
    }

    /**
     * Left empty, so calls to this method have no effect on the entity.
     */
    @Override
    public void m_8119_() {

    }

}
