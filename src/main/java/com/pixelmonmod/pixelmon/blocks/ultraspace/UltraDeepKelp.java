/*
 * Defines a kelp head block that grows like the parent but caps age at 25, and that harms whatever
 * enters it. Growth extends a column from the head in the parent's growth direction, for a random
 * number of blocks. Contact damages any entity; for server players it also adds two effects and
 * puts each able party Pokémon to sleep. The body block comes from the registry, so that block
 * must be registered before growth runs.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class UltraDeepKelp extends KelpBlock {
    public UltraDeepKelp(BlockBehaviour.Properties p_153813_) {
        super(p_153813_);
    }

    /**
     * Ignores state, level, position and context and returns one fixed shape.
     */
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return Shapes.m_83144_();
    }

    @Override
    public void m_214148_(ServerLevel pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState) {
        // Growth starts one step past the head, in the parent's growth direction.
        BlockPos blockpos = pPos.m_121945_(f_53859_);
        int i = pState.m_61143_(f_53924_);
        // Each new block's age is one above the previous, capped at 25. With age 10 and k = 3 the
        // new blocks get 11, 12 and 13; with age 24 they get 25, 25 and 25.
        int j = Math.min(i + 1, 25);
        int k = m_213627_(pRandom);

        // Stops at the first position the parent's check rejects, so k is only an upper bound on
        // how many blocks are added.
        for(int l = 0; l < k && m_5971_(pLevel.m_8055_(blockpos)); ++l) {
            pLevel.m_46597_(blockpos, pState.m_61124_(f_53924_, Integer.valueOf(j)));
            blockpos = blockpos.m_121945_(f_53859_);
            j = Math.min(j + 1, 25);
        }

    }

    /**
     * Returns the registered ULTRA_DEEP_KELP_PLANT block for the parent to use, so the registry
     * entry must be filled by the time this is called.
     */
    @Override
    protected Block m_7777_() {
        return BlockRegistration.ULTRA_DEEP_KELP_PLANT.get();
    }

    public void m_7892_(BlockState p_152128_, Level p_152129_, BlockPos p_152130_, Entity p_152131_) {
        // Every touching entity takes 2.0 damage. Only server players get the effects and the
        // party change below, each lasting 100 ticks (five seconds) at amplifier 3.
        p_152131_.m_6469_(p_152131_.m_269291_().m_269325_(), 2.0F);
        if (p_152131_ instanceof ServerPlayer) {
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3, false, true, true));
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 3, false, true, true));

            // Empty party slots are skipped. Only Pokémon that can battle get a fresh Sleep
            // status, and they get it on each touch.
            for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer) p_152131_).getAll()) {
                if (pokemon != null && pokemon.canBattle()) {
                    pokemon.setStatus(new Sleep());
                }
            }
        }
    }
}
