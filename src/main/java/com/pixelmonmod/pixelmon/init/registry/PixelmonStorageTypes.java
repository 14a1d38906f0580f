/*
 * Fixed resource locations in the pixelmon namespace naming four storage kinds: PC, box, player
 * party and party. They are plain identifiers; nothing here registers them.
 */
package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.resources.ResourceLocation;

public class PixelmonStorageTypes {
    public static final ResourceLocation PC = new ResourceLocation("pixelmon", "pc_storage");
    public static final ResourceLocation BOX = new ResourceLocation("pixelmon", "box");
    public static final ResourceLocation PLAYER_PARTY = new ResourceLocation("pixelmon", "player_party");
    public static final ResourceLocation PARTY = new ResourceLocation("pixelmon", "party");
}
