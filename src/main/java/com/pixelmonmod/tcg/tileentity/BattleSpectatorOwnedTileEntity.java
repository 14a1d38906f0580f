/*
 * Stores which controller a spectator block points at and which player's side it shows, and saves
 * both in the block's NBT. The position is kept as three separate int keys rather than one value,
 * and the same keys are read back on load.
 */
package com.pixelmonmod.tcg.tileentity;

import com.pixelmonmod.tcg.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A spectator block: it shows one player's side (0 or 1) of the duel at a battle controller.
 */
public class BattleSpectatorOwnedTileEntity extends OwnedTileEntity {
    /**
     * Until set or loaded, the controller position is the BlockPos constant f_121853_ and the side
     * is 0.
     */
    private BlockPos controllerPosition = BlockPos.f_121853_;
    private int playerIndex = 0;

    public BattleSpectatorOwnedTileEntity(BlockPos blockPos, BlockState state) {
        super(TileEntityRegistration.BATTLE_SPECTATOR.get(), blockPos, state);
    }

    public BlockPos getControllerPosition() {
        return this.controllerPosition;
    }

    public void setControllerPosition(BlockPos controllerPosition) {
        this.controllerPosition = controllerPosition;
    }

    public int getPlayerIndex() {
        return this.playerIndex;
    }

    public void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ControllerX", this.controllerPosition.m_123341_());
        tag.m_128405_("ControllerY", this.controllerPosition.m_123342_());
        tag.m_128405_("ControllerZ", this.controllerPosition.m_123343_());
        tag.m_128405_("PlayerIndex", this.playerIndex);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The position is rebuilt from the same three keys the save method writes, so renaming a
        // key in one method needs the same change in the other.
        this.controllerPosition = new BlockPos(tag.m_128451_("ControllerX"), tag.m_128451_("ControllerY"), tag.m_128451_("ControllerZ"));
        this.playerIndex = tag.m_128451_("PlayerIndex");
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }
}
