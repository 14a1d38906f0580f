/*
 * Pairs each technical-move family with its item and with the full list of move entries from the
 * matching enum's values() call. The item is held as a Supplier and read from PixelmonItems on
 * every getItem call, not when this enum initialises. So a getItem call made before those fields
 * are set returns whatever they hold at that moment. The constants run from the newest generation
 * down to the oldest, with TR8 between TM9 and TM8, and values() and ordinal follow that order.
 */
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen1TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen2TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen3TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen4TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen5TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen6TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen7TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalRecords;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen9TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public enum TMType {

    /**
     * The lambda postpones reading PixelmonItems.tm_gen9 until getItem is called, so building the
     * constant does not need that field.
     */
    TM9(() -> PixelmonItems.tm_gen9, Gen9TechnicalMachines.values()),
    TR8(() -> PixelmonItems.tr_gen8, Gen8TechnicalRecords.values()),
    TM8(() -> PixelmonItems.tm_gen8, Gen8TechnicalMachines.values()),
    TM7(() -> PixelmonItems.tm_gen7, Gen7TechnicalMachines.values()),
    TM6(() -> PixelmonItems.tm_gen6, Gen6TechnicalMachines.values()),
    TM5(() -> PixelmonItems.tm_gen5, Gen5TechnicalMachines.values()),
    TM4(() -> PixelmonItems.tm_gen4, Gen4TechnicalMachines.values()),
    TM3(() -> PixelmonItems.tm_gen3, Gen3TechnicalMachines.values()),
    TM2(() -> PixelmonItems.tm_gen2, Gen2TechnicalMachines.values()),
    TM1(() -> PixelmonItems.tm_gen1, Gen1TechnicalMachines.values());

    private final Supplier<Item> itemSupplier;
    private final ITechnicalMove[] moves;

    TMType(Supplier<Item> itemSupplier, ITechnicalMove[] moves) {
        this.itemSupplier = itemSupplier;
        this.moves = moves;
    }

    public Item getItem() {
        return this.itemSupplier.get();
    }

    /**
     * Each values() call in the constructors makes a new array, so every constant owns its own
     * array; this getter hands out that array itself, so callers share it and can change it.
     */
    public ITechnicalMove[] getMoves() {
        return this.moves;
    }
}
