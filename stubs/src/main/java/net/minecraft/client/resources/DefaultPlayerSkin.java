// Stand-in for Minecraft's client DefaultPlayerSkin: plain (the default skin chosen from a player's id).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    /**
     * Two skins only; Minecraft lists eighteen.
     */
    private static final PlayerSkin[] DEFAULT_SKINS = new PlayerSkin[]{
            new PlayerSkin(new ResourceLocation("textures/entity/player/slim/alex.png"), null, null, null, PlayerSkin.Model.SLIM, true),
            new PlayerSkin(new ResourceLocation("textures/entity/player/wide/steve.png"), null, null, null, PlayerSkin.Model.WIDE, true)};

    public static PlayerSkin m_293792_(UUID uuid) {
        return DEFAULT_SKINS[Math.floorMod(uuid.hashCode(), DEFAULT_SKINS.length)];
    }
}
