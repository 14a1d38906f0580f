/*
 * Ties each chest type to one registered loot table, so code holding a type gets its loot through
 * getLootTable.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

import com.pixelmonmod.pixelmon.world.generation.loot.LootTableRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * The kinds of Poké loot chest; better balls give better loot.
 */
public enum EnumPokeChestType {
    POKEBALL(LootTableRegistration.POKE_CHEST),
    ULTRABALL(LootTableRegistration.ULTRA_CHEST),
    MASTERBALL(LootTableRegistration.MASTER_CHEST),
    BEASTBALL(LootTableRegistration.BEAST_CHEST);

    /**
     * Set once per constant when the enum loads; getLootTable returns this same reference on every
     * call.
     */
    private final ResourceLocation lootTable;

    EnumPokeChestType(ResourceLocation lootTable) {
        this.lootTable = lootTable;
    }

    public ResourceLocation getLootTable() {
        return this.lootTable;
    }
}
