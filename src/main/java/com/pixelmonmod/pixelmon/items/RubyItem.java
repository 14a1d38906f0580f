/*
 * Trades one ruby for the ruby of a guardian when a server player uses it on their own Pokémon
 * entity whose extra stats are LakeTrioStats, counting each trade on that Pokémon. Any failed
 * check returns PASS and changes nothing.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.LakeTrioStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * A ruby; used on the player's own Azelf, Mesprit or Uxie it becomes that guardian's ruby, as many
 * times per Pokémon as the general config's lakeTrioMaxEnchants allows.
 */
public class RubyItem extends PixelmonItem {

    public RubyItem() {
        super(new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The checks short-circuit in order, so stats is bound before numEnchanted is read; if
        // pixelmon.m_21805_() gives null, equals is false and the use passes. With a limit of 3, a
        // count of 3 passes while 0, 1 and 2 each allow one more trade.
        if (!(player instanceof ServerPlayer serverPlayer) || !(target instanceof PixelmonEntity pixelmon) || !player.m_20148_().equals(pixelmon.m_21805_())
                || !(pixelmon.getPokemon().getExtraStats() instanceof LakeTrioStats stats)
                || stats.numEnchanted >= PixelmonConfigProxy.getGeneral().getLakeTrioMaxEnchants()) {
            return InteractionResult.PASS;
        }
        // The count rises and goes out with a Stats update before the stack shrinks and the
        // guardian's ruby is given; no game mode is checked.
        stats.numEnchanted++;
        pixelmon.update(EnumUpdateType.Stats);
        stack.m_41774_(1);
        DropItemHelper.giveItemStack(serverPlayer, new ItemStack(PixelmonItems.getRubyFromGuardian(pixelmon.getSpecies())), false);
        return InteractionResult.SUCCESS;
    }
}
