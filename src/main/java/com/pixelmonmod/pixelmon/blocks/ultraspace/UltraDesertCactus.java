/*
 * Cactus block built on the game's CactusBlock, whose Forge canSustainPlant hook first checks
 * which plant is being placed and only then looks at the supporting block. On contact it hurts any
 * entity, and for a server player adds one effect and sets Poison on each party member that can
 * battle, in the same shape as the kelp and seagrass handlers.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

/**
 * Ultra desert cactus that grows only on itself or on ultra desert sand.
 */
public class UltraDesertCactus extends CactusBlock {
    public UltraDesertCactus(BlockBehaviour.Properties p_51205_) {
        super(p_51205_);
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction facing, IPlantable plantable) {
        // The plant is looked up at the neighbouring position in the facing direction, which is
        // where the candidate plant sits.
        BlockState plant = plantable.getPlant(world, pos.m_121945_(facing));
        // The result of this call is discarded and has no effect on the answer.
        plantable.getPlantType(world, pos.m_121945_(facing));
        if (plant.m_60734_() == BlockRegistration.ULTRA_DESERT_CACTUS.get()) {
            // Example: this cactus with ULTRA_DESERT_SAND or another ULTRA_DESERT_CACTUS as the
            // supporting state gives true; with any other block, such as vanilla sand, it gives
            // false.
            return state.m_60713_(BlockRegistration.ULTRA_DESERT_CACTUS.get()) || state.m_60713_(BlockRegistration.ULTRA_DESERT_SAND.get()) ;
        }
        // Any other plant, including the vanilla cactus, is refused, so this block supports no
        // foreign plants.
        return false;
    }

    @Override
    public void m_7892_(BlockState p_152128_, Level p_152129_, BlockPos p_152130_, Entity p_152131_) {
        p_152131_.m_6469_(p_152131_.m_269291_().m_269325_(), 2.0F);
        if (p_152131_ instanceof ServerPlayer) {
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 3, false, true, true));

            // Poison replaces the status of every party member that can battle; null slots are
            // skipped.
            for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer) p_152131_).getAll()) {
                if (pokemon != null && pokemon.canBattle()) {
                    pokemon.setStatus(new Poison());
                }
            }
        }
    }
}
