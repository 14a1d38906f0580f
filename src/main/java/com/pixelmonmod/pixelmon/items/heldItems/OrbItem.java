/*
 * Orb for the red, blue or jade shard that triggers a primal form on switch-in and can be placed
 * in the world as the matching orb block. The constructor maps the shard to the block that m_6225_
 * places. applySwitchInEffect changes the holder's form only for the two shard and species pairs
 * it checks.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.blocks.OrbBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public class OrbItem extends HeldItem {
    public final EnumOrbShard shard;
    private final Block block;

    public OrbItem(EnumOrbShard shard) {
        super(EnumHeldItems.redBlueJadeOrb, (new Item.Properties()).m_41497_(Rarity.EPIC));
        this.shard = shard;
        // Each shard gets its own orb block; any other shard value falls back to Blocks.f_50016_.
        switch (shard) {
            case RED:
                this.block = PixelmonBlocks.red_orb;
                break;
            case BLUE:
                this.block = PixelmonBlocks.blue_orb;
                break;
            case JADE:
                this.block = PixelmonBlocks.jade_orb;
                break;
            default:
                this.block = Blocks.f_50016_;
        }

    }

    /**
     * Primal Reversion: Groudon holding the Red Orb and Kyogre holding the Blue Orb take their
     * primal form when they come in.
     */
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        boolean reverts = (this.shard == EnumOrbShard.RED && newPokemon.getSpecies().is(PixelmonSpecies.GROUDON))
                || (this.shard == EnumOrbShard.BLUE && newPokemon.getSpecies().is(PixelmonSpecies.KYOGRE));
        // Stops when the pair doesn't match, when the Pokémon is already primal, or when its
        // species has no primal form, so the message and the ability call run only on a real
        // change.
        if (!reverts || newPokemon.getForm().isForm(PixelmonForms.PRIMAL) || newPokemon.getSpecies().getForm(PixelmonForms.PRIMAL) == null) {
            return;
        }
        newPokemon.setForm(PixelmonForms.PRIMAL);
        newPokemon.bc.sendToAll("pixelmon.battletext.primalreversion", newPokemon.getNickname());
        // Runs the ability's switch-in effect again, using the ability returned once the new form
        // is set.
        newPokemon.getBattleAbility().applySwitchInEffect(newPokemon);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // When the level's f_46443_ flag is set, the call reports SUCCESS without placing
        // anything.
        if (context.m_43725_().f_46443_) {
            return InteractionResult.SUCCESS;
        } else if (context.m_43719_() != Direction.UP) {
            return InteractionResult.FAIL;
        } else if (!context.m_43725_().m_8055_(context.m_8083_().m_7494_()).m_204336_(BlockTags.f_278394_)) {
            return InteractionResult.FAIL;
        } else {
            // Places this orb's block one position above the clicked one, facing from the player's
            // m_6374_. It then sets the new tile entity to 10 pieces and calls m_41774_(1) on the
            // stack in the used hand.
            context.m_43725_().m_46597_(context.m_8083_().m_7494_(), this.block.m_49966_().m_61124_((Property) OrbBlock.FACING, context.m_43723_().m_6374_()));
            ((OrbTileEntity)context.m_43725_().m_7702_(context.m_8083_().m_7494_())).setPieces(10);
            context.m_43723_().m_21120_(context.m_43724_()).m_41774_(1);
            return InteractionResult.SUCCESS;
        }
    }
}
