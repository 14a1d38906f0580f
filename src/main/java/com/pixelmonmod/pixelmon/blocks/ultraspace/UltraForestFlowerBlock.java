/*
 * Defines a bush-like flower block with three state properties (tall, facing and axis) that emits
 * light and harms whatever enters it. On placement, facing comes from the player's horizontal
 * direction. Axis comes from the clicked face, or from the axis of a block being replaced. Tall
 * keeps its default. Only certain blocks below can support it. Contact damages any entity; for
 * server players it also adds one effect and makes each able party Pokémon drowsy.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.status.Drowsy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class UltraForestFlowerBlock extends BushBlock {
    /**
     * Assigned in the static block below, which runs at class initialisation, before any
     * constructor sets the default state.
     */
    public static final BooleanProperty TALL;
  public static final DirectionProperty FACING;
    public static final EnumProperty<Direction.Axis> AXIS;

    public UltraForestFlowerBlock(BlockBehaviour.Properties builder) {
        super(builder);
        // The default state is not tall, facing north, axis Y. All three properties must be added
        // in the state definition below, or setting them here throws.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(TALL, false).m_61124_(FACING, Direction.NORTH).m_61124_(AXIS, Direction.Axis.Y));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_153311_) {
        super.m_7926_(p_153311_);
        // The parent's properties are added first, then these three.
        p_153311_.m_61104_(new Property[]{TALL, FACING, AXIS});
    }

    public boolean m_7923_(BlockState p_153316_) {
        return true;
    }

    /**
     * Answers true for every state and placement context, so any placement here may replace this
     * block.
     */
    public boolean m_6864_(BlockState p_153323_, BlockPlaceContext p_153324_) {
        return true;
    }

    public void m_7892_(BlockState p_152128_, Level p_152129_, BlockPos p_152130_, Entity p_152131_) {
        p_152131_.m_6469_(p_152131_.m_269291_().m_269325_(), 2.0F);
        if (p_152131_ instanceof ServerPlayer) {
            ((Player) p_152131_).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3, false, true, true));

            // Unlike the kelp and seagrass, this applies only one effect, and the status given is
            // Drowsy rather than Sleep.
            for (Pokemon pokemon : StorageProxy.getPartyNow((ServerPlayer) p_152131_).getAll()) {
                if (pokemon != null && pokemon.canBattle()) {
                    pokemon.setStatus(new Drowsy());
                }
            }
        }
    }

    protected boolean m_6266_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // Only the state below is checked: five fixed blocks, or any block in one tag, count as
        // valid ground.
        return pState.m_60713_(Blocks.f_50440_) || pState.m_60713_(Blocks.f_50493_) || pState.m_60713_(Blocks.f_50546_) || pState.m_60713_(Blocks.f_50599_) || pState.m_60713_(Blocks.f_50093_) || pState.m_204336_(BlockTags.f_13106_);
    }

    public BlockState m_5573_(BlockPlaceContext p_153303_) {
        BlockState blockstate = p_153303_.m_43725_().m_8055_(p_153303_.m_8083_());
        Direction.Axis axis = p_153303_.m_43719_().m_122434_();
        // When a non-air block here is being replaced, its axis wins, or Y if it has none.
        // Otherwise the clicked face decides; for example, clicking an east face gives X.
        if (!blockstate.m_60795_() && blockstate.m_60629_(p_153303_)) {
            axis = blockstate.m_61138_(AXIS) ? blockstate.m_61143_(AXIS) : Direction.Axis.Y;
        }

        // Tall is left at its default of false.
        return this.m_49966_().m_61124_(FACING, p_153303_.m_8125_()).m_61124_(AXIS, axis);
    }

    /**
     * Client-only: returns the full shade value of 1.0 for every state.
     */
    @OnlyIn(Dist.CLIENT)
    public float m_7749_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return 1.0F;
    }

    /**
     * Gives light level 1 for every state, world and position.
     */
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        return 1;
    }

    static {
        // Tall is a new property. Facing and axis reuse shared vanilla properties.
        TALL = net.minecraft.world.level.block.state.properties.BooleanProperty.m_61465_("tall");
        FACING = BlockStateProperties.f_61374_;
        AXIS = BlockStateProperties.f_61365_;
    }
}
