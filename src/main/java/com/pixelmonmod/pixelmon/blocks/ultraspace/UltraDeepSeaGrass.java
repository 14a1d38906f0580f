/*
 * Defines a seagrass block that, when grown, becomes the registered two-block tall variant, and
 * that harms whatever enters it. Growth writes a lower half at its own position and an upper half
 * above it, but only when the block above is one fixed vanilla block. Contact damages any entity.
 * For server players it also adds two 100-tick effects at amplifier 3 and puts each able party
 * Pokémon to sleep.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class UltraDeepSeaGrass extends SeagrassBlock {
    public UltraDeepSeaGrass(BlockBehaviour.Properties p_49557_) {
        super(p_49557_);
    }

    /**
     * Returns the same fixed shape for every state, position and context.
     */
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return Shapes.m_83144_();
    }

    @Override
    public void m_214148_(ServerLevel pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState) {
        // The lower half is the tall block's default state; the upper half differs only in its
        // half property.
        BlockState blockstate = BlockRegistration.ULTRA_DEEP_SEAGRASS_TALL.get().m_49966_();
        BlockState blockstate1 = blockstate.m_61124_(UltraDeepTallSeaGrass.f_154740_, DoubleBlockHalf.UPPER);
        BlockPos blockpos = pPos.m_7494_();
        // If the block above is anything else, nothing is written and the short block stays.
        if (pLevel.m_8055_(blockpos).m_60713_(Blocks.f_49990_)) {
            // Flag 2 sends the change to clients. The lower half is placed before the upper half.
            pLevel.m_7731_(pPos, blockstate, 2);
            pLevel.m_7731_(blockpos, blockstate1, 2);
        }

    }

    public void m_7892_(BlockState p_152128_, Level p_152129_, BlockPos p_152130_, Entity p_152131_) {
        p_152131_.m_6469_(p_152131_.m_269291_().m_269325_(), 2.0F);
        // Only server players get the effects and the party change; other entities just take the
        // 2.0 damage.
        if (p_152131_ instanceof ServerPlayer) {
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3, false, true, true));
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 3, false, true, true));

            // Null slots and Pokémon that cannot battle are left untouched; all others get a new
            // Sleep status.
            for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer) p_152131_).getAll()) {
                if (pokemon != null && pokemon.canBattle()) {
                    pokemon.setStatus(new Sleep());
                }
            }
        }
    }
}
