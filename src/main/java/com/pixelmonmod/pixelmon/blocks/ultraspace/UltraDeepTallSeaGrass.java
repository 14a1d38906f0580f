/*
 * Two-high seagrass block built on the game's TallSeagrassBlock. UltraDeepSeaGrass places this
 * block's default state at its own position and a copy with the inherited half property set to
 * UPPER above it. This class changes the pick result, returns one fixed shape from m_5940_, and on
 * contact runs the same damage, two effects and Sleep pass as UltraDeepKelp.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Two-block ultra deep seagrass; picking it gives the short variant's item.
 */
public class UltraDeepTallSeaGrass extends TallSeagrassBlock {

    public UltraDeepTallSeaGrass(BlockBehaviour.Properties p_154760_) {
        super(p_154760_);
    }

    /**
     * Pick-block gives the short seagrass item, since the tall form has no item of its own here.
     */
    public ItemStack getCloneItemStack(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        // Each call builds a fresh one-item stack from the registered ULTRA_DEEP_SEAGRASS block,
        // ignoring the level, position and state.
        return new ItemStack(BlockRegistration.ULTRA_DEEP_SEAGRASS.get().m_5456_());
    }
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // No parameter is read, so both halves report the same shape.
        return Shapes.m_83144_();
    }

    @Override
    public void m_7892_(BlockState p_152128_, Level p_152129_, BlockPos p_152130_, Entity p_152131_) {
        // Damage is dealt to any entity before the player check.
        p_152131_.m_6469_(p_152131_.m_269291_().m_269325_(), 2.0F);
        // Only a server-side player gets the effects and party change; client copies of a player
        // fail this check.
        if (p_152131_ instanceof ServerPlayer) {
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3, false, true, true));
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 3, false, true, true));

            // Only members able to battle get the sleep status; null slots are skipped.
            for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer) p_152131_).getAll()) {
                if (pokemon != null && pokemon.canBattle()) {
                    pokemon.setStatus(new Sleep());
                }
            }
        }
    }
}
