/*
 * Body segment of a plant built on the game's KelpPlantBlock. It returns one fixed shape from
 * m_5940_, names the registered ULTRA_DEEP_KELP block as its head through m_7272_, and on contact
 * hurts any entity, then gives a server player two effects and sets Sleep on party members able to
 * battle. Its contact code matches UltraDeepKelp statement for statement, so changes usually
 * belong in both.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.KelpPlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Body segment of the ultra deep kelp, with the same contact effects as its head.
 */
public class UltraDeepKelpBlock extends KelpPlantBlock {
    public UltraDeepKelpBlock(BlockBehaviour.Properties p_49557_) {
        super(p_49557_);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The parameters are unused, so every position gets the same shape.
        return Shapes.m_83144_();
    }

    @Override
    protected GrowingPlantHeadBlock m_7272_() {
        // The cast succeeds only because the registered block is an UltraDeepKelp, a KelpBlock
        // subclass; another type registered there would throw ClassCastException.
        return (GrowingPlantHeadBlock) BlockRegistration.ULTRA_DEEP_KELP.get();
    }

    /**
     * Deals 2.0 damage on contact; server players also get two 100-tick effects at amplifier 3.
     */
    public void m_7892_(BlockState p_152128_, Level p_152129_, BlockPos p_152130_, Entity p_152131_) {
        // Every touching entity takes this damage, players or not.
        p_152131_.m_6469_(p_152131_.m_269291_().m_269325_(), 2.0F);
        // Client-side players are not ServerPlayer instances, so the effects and party changes
        // happen only on the server.
        if (p_152131_ instanceof ServerPlayer) {
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3, false, true, true));
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 3, false, true, true));

            // Sleep is applied only to party members that can battle, so null slots are skipped.
            for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer) p_152131_).getAll()) {
                if (pokemon != null && pokemon.canBattle()) {
                    pokemon.setStatus(new Sleep());
                }
            }
        }
    }
}
