/*
 * Flute item that, when used, searches block entities in a box around the player for an idle
 * timespace altar and arms the first one found to begin a summoning. An idle altar has timeSpent
 * 0, no chain and no orb. The flute rolls whether the summon is shiny and posts a cancellable
 * ArceusEvent.PlayFlute. It then consumes one flute and records the player, block state and played
 * flag on the altar. If no idle altar is found, the player gets a grey failure message.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.legendary.ArceusEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AzureFluteItem extends PixelmonItem {
    public AzureFluteItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
        ItemStack stack = playerIn.m_21120_(hand);
        if (!worldIn.f_46443_) {
            // The box is the player's m_20191_ box passed through m_82400_(50.0F); altars are
            // checked in the order the helper returns them, and the first idle one wins.
            for (BlockEntity te : WorldHelper.getBlockEntitiesWithinAABB(playerIn.m_9236_(), playerIn.m_20191_().m_82400_(50.0F))) {
                if (te instanceof TimespaceAltarTileEntity) {
                    TimespaceAltarTileEntity altar = (TimespaceAltarTileEntity) te;
                    if (altar.timeSpent == 0 && !altar.chainIn && altar.orbIn == TimespaceAltarTileEntity.Orb.NONE) {
                        // With a shiny rate of 4096 the chance is 1F/4096; a rate of 0 or below
                        // gives false without dividing.
                        altar.summoningShiny = PixelmonConfigProxy.getSpawning().getShinyRate(worldIn.m_46472_()) > 0 && RandomHelper.getRandomChance(1F / PixelmonConfigProxy.getSpawning().getShinyRate(worldIn.m_46472_()));
                        // On cancellation FAIL is returned before the flute is used; only
                        // summoningShiny has been changed on the altar by then.
                        if (Pixelmon.EVENT_BUS.post(new ArceusEvent.PlayFlute((ServerPlayer) playerIn, stack, altar)))
                            return new InteractionResultHolder<>(InteractionResult.FAIL, stack);
                        stack.m_41774_(1);
                        altar.summoningPlayer = playerIn;
                        // The altar's own block state is stored, read at the block entity's
                        // position.
                        altar.summoningState = worldIn.m_8055_(te.m_58899_());
                        altar.flutePlayed = true;
                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    }
                }
            }
            playerIn.m_213846_(Component.m_237115_("pixelmon.items.azure.fail").m_130940_(ChatFormatting.GRAY));
        }
        // SUCCESS is also returned after the failure message and whenever f_46443_ is true.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
