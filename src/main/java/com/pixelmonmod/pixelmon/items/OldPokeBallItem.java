package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The item a ball type had before all balls became one item. A stack of it in a player's
 * inventory turns into the same number of balls of that type.
 */
public class OldPokeBallItem extends PixelmonItem {

    private final String pokeBall;

    public OldPokeBallItem(String pokeBall) {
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
        // An unknown ball name leaves the old stack untouched.
        PokeBallRegistry.getPokeBall(this.pokeBall).getValue().ifPresent(ball -> {
            // Identity check: the slot must still hold this very stack, so a stale slot index
            // never overwrites another item.
            if (player.m_150109_().m_8020_(slot) == stack) {
                // The count carries over: 12 old balls become 12 balls of the new item.
                player.m_150109_().m_6836_(slot, PokeBallItem.of(ball, stack.m_41613_()));
            }
        });
    }
}
