/*
 * Cures through its MedicineStatus, either out of battle on any PokemonLink or from the battle bag
 * on a battle wrapper.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.WrapperLink;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Cures the statuses its {@link MedicineStatus} lists (Antidote, Full Heal, ...).
 */
public class StatusAilmentHealerItem extends PixelmonItem {

    /**
     * Set once in the constructor; the item holds no cure logic of its own.
     */
    private final MedicineStatus healMethod;

    public StatusAilmentHealerItem(MedicineStatus healMethod) {
        super(new Item.Properties());
        this.healMethod = healMethod;
    }

    public MedicineStatus getHealMethod() {
        return this.healMethod;
    }

    public boolean useMedicine(PokemonLink target) {
        return this.healMethod.useMedicine(target);
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        // Wraps the target in a WrapperLink and returns the medicine's result, which decides
        // whether the bag item is used up; userWrapper and stack are ignored.
        return this.useMedicine(new WrapperLink(targetWrapper));
    }
}
