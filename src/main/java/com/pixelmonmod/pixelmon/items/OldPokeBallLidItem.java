/*
 * Turns a legacy lid item into the current lid item. On each server inventory tick, the stack in
 * its slot is replaced by PokeBallLidItem lids of the named ball type, with the same count.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The old per-type lid item; in a player's inventory it turns into lids of that ball type.
 */
public class OldPokeBallLidItem extends PixelmonItem {

    private final String pokeBall;

    public OldPokeBallLidItem(String pokeBall) {
        super(new Item.Properties());
        this.pokeBall = pokeBall;
    }

    public String getPokeBall() {
        return this.pokeBall;
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (world.f_46443_ || !(entity instanceof Player player)) {
            return;
        }
        // If the name is not found in the registry, nothing happens and the old stack stays.
        PokeBallRegistry.getPokeBall(this.pokeBall).getValue().ifPresent(ball -> {
            // The slot is replaced only while it still holds this same stack object, so a
            // different item in that slot is never overwritten.
            if (player.m_150109_().m_8020_(slot) == stack) {
                player.m_150109_().m_6836_(slot, PokeBallLidItem.of(ball, stack.m_41613_()));
            }
        });
    }
}
