/*
 * Server-side Forge event handlers plus a helper for essence jar effects. On logout, the handler
 * calls m_5785_ on the inventory of an open binder or deck container. It then forfeits any card
 * duel the player is in. When a player beats wild Pokémon, the essence handler totals essence from
 * the config. It pours that essence first into essence jar items in the player's inventory, then
 * into placed jars around them, nearest first, and stops once nothing is left. The static
 * playEssenceJarEffect spawns the particles and sound for a single fill step.
 */
package com.pixelmonmod.tcg.listener;

import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.block.EssenceJarBlock;
import com.pixelmonmod.tcg.client.container.BinderContainer;
import com.pixelmonmod.tcg.client.container.DeckContainer;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Vector3f;

public class TCGServerEventListeners {
    @SubscribeEvent
    public void onDisconnect(PlayerEvent.PlayerLoggedOutEvent event) {
        // The inventory of whichever binder or deck container is open gets m_5785_ with the
        // leaving player, before any duel is forfeited.
        if (event.getEntity().f_36096_ instanceof BinderContainer)
            ((BinderContainer) event.getEntity().f_36096_).binder.inventory.m_5785_(event.getEntity());
        if (event.getEntity().f_36096_ instanceof DeckContainer)
            ((DeckContainer) event.getEntity().f_36096_).inventory.m_5785_(event.getEntity());
        // Only a ServerPlayer can be looked up in a game. getPlayer turns them into their state in
        // that game, so forfeit is passed the leaving side.
        GameServerState game = event.getEntity() instanceof ServerPlayer player ? GameServerState.getGame(player) : null;
        if (game != null)
            game.forfeit(game.getPlayer((ServerPlayer) event.getEntity()));
    }
    
    @SubscribeEvent
    public void onKnockoutEvent(BeatWildPixelmonEvent event) {
        // Each Pokémon in the beaten side's allPokemon adds the configured amount, passing true
        // when it is legendary, mythical or an ultra beast. For example, two ordinary Pokémon at 3
        // each give 6.
        int essence = 0;
        for (PixelmonWrapper wpp : event.wpp.allPokemon) {
            essence += TCGConfigProxy.getConfig().getEssenceDropped(wpp.pokemon.isLegendary() || wpp.pokemon.isMythical() || wpp.pokemon.isUltraBeast());
        }
        
        // Inventory jars come first. EssenceJarBlock.addEssence returns what it could not store,
        // and the handler ends as soon as that is zero or less, so placed jars only receive the
        // leftovers.
        for (ItemStack stack : event.player.m_150109_().f_35974_) {
            if (stack.m_41720_() == TCGBlocks.essence_jar.m_5456_()) {
                essence = EssenceJarBlock.addEssence(stack, essence, event.player);
                if (essence <= 0) return;
            }
        }
        
        ServerLevel world = event.player.m_284548_();
        ChunkPos origin = new ChunkPos(event.player.m_20183_());
        double radius = TCGConfigProxy.getConfig().getEssenceRadius();
        double radiusSqr = radius * radius;
        // Chunks are scanned this far from the player's chunk on each axis. A radius of 20 gives
        // (int)(20/16)+1 = 2, a 5x5 chunk square, which still reaches the full radius when the
        // player stands at a chunk edge.
        int chunkRadius = (int) (radius / 16) + 1;
        
        // Jars are grouped by squared block distance. The TreeMap walks keys in ascending order,
        // so closer jars fill first, and jars at the same distance fill in scan order.
        TreeMap<Double, List<EssenceJarTileEntity>> jars = new TreeMap<>();
        for (int x = -chunkRadius; x <= chunkRadius; x++) {
            for (int z = -chunkRadius; z <= chunkRadius; z++) {
                // Chunks for which m_6522_ returns null are skipped. Only the block-entity
                // positions of each chunk are tested against the squared radius.
                ChunkAccess chunk = world.m_6522_(origin.f_45578_ + x, origin.f_45579_ + z, ChunkStatus.f_62326_, false);
                if (chunk != null) for (BlockPos pos : chunk.m_5928_()) {
                    double distSqr = pos.m_123331_(event.player.m_20183_());
                    if (distSqr <= radiusSqr) {
                        BlockEntity te = chunk.m_7702_(pos);
                        if (te instanceof EssenceJarTileEntity) jars.computeIfAbsent(distSqr, k -> new ArrayList<>()).add((EssenceJarTileEntity) te);
                    }
                }
            }
        }
        for (List<EssenceJarTileEntity> group : jars.values()) for (EssenceJarTileEntity jar : group) {
            // Each jar returns the essence it could not hold, and that remainder carries on to the
            // next jar.
            essence = jar.addEssence(essence);
            if (essence <= 0) return;
        }
    }
    
    public static void playEssenceJarEffect(int totalEssence, int essence, int current, int target, ServerLevel world, BlockPos pos, Color color) {
        // Essence that overflowed past the target does not count as added. For example, essence 5
        // with current 12 and target 10 gives 5 - max(0, 2) = 3 particles; nothing plays when the
        // result is zero or less.
        int added = essence - Math.max(0, (current - target));
        if (added > 0) {
            for (int i = 0; i < added; i++)
                world.m_8767_(ParticleTypes.f_123811_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.65, pos.m_123343_() + 0.5, 0, color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, 1);
            // Reaching the target plays ten dust particles in the given color, with random spread
            // and sizes from 1 to 2, and the f_12275_ sound. Otherwise the f_11772_ sound scales
            // with the amount added at 0.25 per point, capped at 2, so 3 points give a volume of
            // 0.75.
            if (totalEssence >= target) {
                for (int i = 0; i < 10; i++)
                    world.m_8767_(new DustParticleOptions(new Vector3f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f), RandomHelper.getRandom().nextFloat() + 1), pos.m_123341_() + 0.5 + (RandomHelper.getRandom().nextDouble() - 0.5) * 0.75, pos.m_123342_() + 0.4 + (RandomHelper.getRandom().nextDouble() - 0.5) * 0.5, pos.m_123343_() + 0.5 + (RandomHelper.getRandom().nextDouble() - 0.5) * 0.75, 0, RandomHelper.getRandom().nextDouble() - 0.5, RandomHelper.getRandom().nextDouble() - 0.5, RandomHelper.getRandom().nextDouble() - 0.5, 1);
                world.m_5594_(null, pos, SoundEvents.f_12275_, SoundSource.BLOCKS, 0.75f, 1.5f);
            } else {
                world.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, Math.min(2, 0.25f * added), 1);
            }
        }
    }
}
