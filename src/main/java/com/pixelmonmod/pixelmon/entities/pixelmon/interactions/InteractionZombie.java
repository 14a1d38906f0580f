/*
 * Sets the "zombie" palette when an item equal to Item.f_41373_.get(Blocks.f_50143_) is used on a
 * Pokémon, with no check on the player. Gyarados is excluded, and the Pokémon must have a "zombie"
 * palette available and m_45527_ must be true at its position. It then requires m_46462_() to be
 * true, the moon phase to equal FULL_MOON, m_46803_ above 11 and f_46443_ to be false before it
 * sets the palette and returns true.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class InteractionZombie implements IInteraction {
    /**
     * This is compared with the result of m_63936_; only phase 0 passes.
     */
    private static final int FULL_MOON = 0;

    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (itemstack.m_41720_() == Item.f_41373_.get(Blocks.f_50143_)) {
            Level world = pixelmon.f_19853_;
            if (pixelmon.isPokemon(PixelmonSpecies.GYARADOS)) {
                return false;
            } else if (pixelmon.getPokemon().hasPalette("zombie") && world.m_45527_(pixelmon.m_20183_())) {
                // Undead pokemon are blocked off during the daytime
                if (!world.m_46462_()) {
                    return false;
                } else {
                    // if the moon is full then they live again
                    int moonPhase = world.m_6042_().m_63936_(world.m_8044_());
                    if (moonPhase != FULL_MOON) {
                        return false;
                    } else if (world.m_46803_(pixelmon.m_20183_()) > 11 && !world.f_46443_) {
                        pixelmon.getPokemon().setPalette("zombie");
                        return true;
                    }
                }

            }
        }
        return false;
    }
}
