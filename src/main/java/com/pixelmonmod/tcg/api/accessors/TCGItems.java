/*
 * Static handles to the TCG items, each filled by Forge's ObjectHolder with the item registered
 * under the given id in the item registry. Code reads these fields directly instead of looking
 * items up, so they must not be used before registration has populated them, while they are still
 * null.
 */
package com.pixelmonmod.tcg.api.accessors;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ObjectHolder;

public class TCGItems {
    /**
     * The tcg namespace in each id equals TCG.MODID; an id that matches no registered item leaves
     * its field null.
     */
    @ObjectHolder(registryName = "item", value = "tcg:card")
    public static final Item card = null;

    @ObjectHolder(registryName = "item", value = "tcg:pack")
    public static final Item pack = null;

    @ObjectHolder(registryName = "item", value = "tcg:coin")
    public static final Item coin = null;

    @ObjectHolder(registryName = "item", value = "tcg:card_back")
    public static final Item card_back = null;

    @ObjectHolder(registryName = "item", value = "tcg:deck")
    public static final Item deck = null;

    @ObjectHolder(registryName = "item", value = "tcg:rulebook")
    public static final Item rulebook = null;

    @ObjectHolder(registryName = "item", value = "tcg:battle_rule")
    public static final Item battle_rule = null;

    @ObjectHolder(registryName = "item", value = "tcg:pendant")
    public static final Item pendant = null;

    @ObjectHolder(registryName = "item", value = "tcg:ring")
    public static final Item ring = null;

    @ObjectHolder(registryName = "item", value = "tcg:necklace")
    public static final Item necklace = null;

    @ObjectHolder(registryName = "item", value = "tcg:eye")
    public static final Item eye = null;

    @ObjectHolder(registryName = "item", value = "tcg:rod")
    public static final Item rod = null;

    @ObjectHolder(registryName = "item", value = "tcg:key")
    public static final Item key = null;

    @ObjectHolder(registryName = "item", value = "tcg:scales")
    public static final Item scales = null;

    @ObjectHolder(registryName = "item", value = "tcg:compendium")
    public static final Item compendium = null;

    @ObjectHolder(registryName = "item", value = "tcg:shadow_wand")
    public static final Item shadow_wand = null;
}
