/*
 * Holds trader, move tutor and shopkeeper settings loaded from npcs.yml, and derives a shop
 * stack-size cap from the shopkeeper limit flag.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import net.minecraft.world.item.ItemStack;

@ConfigSerializable
@ConfigPath("config/pixelmon/npcs.yml")
public class NPCsConfig extends AbstractYamlConfig {


    @Comment("Whether or not traders can be used multiple times. If disabled, traders will disappear after completing their trade offers.\n")
    private boolean tradersReusable = false;

    @Comment("The amount of moves a Move Tutor will have.\n")
    private int movesPerTutor = 20;

    @Comment("If set to False, this will be based on the remaining inventory of the player.\n")
    private boolean limitShopKeeperStackSize = true;

    public boolean isTradersReusable() {
        return this.tradersReusable;
    }

    public int getMovesPerTutor() {
        return movesPerTutor;
    }

    public boolean isLimitShopKeeperStackSize() {
        return this.limitShopKeeperStackSize;
    }

    /**
     * With limiting on, a null stack falls back to 64 and any other stack yields stack.m_41741_().
     * With limiting off, the cap is a flat 2304 for every stack, null included, and the stack is
     * never touched.
     */
    public int getShopMaxStackSize(ItemStack stack) {
        return isLimitShopKeeperStackSize() ? (stack == null ? 64 : stack.m_41741_()) : 2304;
    }
}
