/*
 * An item that, when used on something, empties its own stack and spawns a Porygon at the user's
 * coordinates, raised by 2 on the second coordinate, when the level's f_46443_ flag is false.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class PorygonItem extends Item {

    public PorygonItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level worldIn = context.m_43725_();
        // The count is set to zero before the f_46443_ check, so the stack is emptied whichever
        // way that check goes.
        stack.m_41764_(0);
        if (!worldIn.f_46443_) {
            Player entityIn = context.m_43723_();
            PokemonFactory.create(PixelmonSpecies.PORYGON.getValueUnsafe()).getOrSpawnPixelmon(worldIn, entityIn.m_20185_(), entityIn.m_20186_() + 2, entityIn.m_20189_());
        }
        // SUCCESS is returned on both branches, including when nothing was spawned.
        return InteractionResult.SUCCESS;
    }
}
