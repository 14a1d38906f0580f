/*
 * Reports a player activating a shrine block, with its position, ShrineBlock, shrine type,
 * BirdShrineTileEntity, an encounter flag and a Pixelmon entity. Position, block, player, type and
 * tile entity are private and final. canEncounter and pixelmonEntity are protected so that only
 * the cancelable Pre variant can expose setters for them. Whatever a Pre listener sets is what
 * later calls to canEncounter() and getPixelmonEntity() on that same event return. Post offers the
 * same values read-only.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.blocks.machines.ShrineBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class PlayerActivateShrineEvent extends Event {

    private final BlockPos blockPos;
    private final ShrineBlock block;
    private final ServerPlayer player;
    private final ShrineType shrineType;
    private final BirdShrineTileEntity shrine;
    /**
     * Protected and non-final so that Pre can overwrite it; the base class and Post give no way to
     * change it.
     */
    protected boolean canEncounter;
    /**
     * Replaceable through Pre.setPixelmonEntity, which accepts null as well as an entity.
     */
    protected PixelmonEntity pixelmonEntity;

    public PlayerActivateShrineEvent(BlockPos blockPos, ServerPlayer player, ShrineBlock block,
                                     ShrineType shrineType, BirdShrineTileEntity shrine, boolean canEncounter,
                                     PixelmonEntity pixelmonEntity) {

        this.blockPos = blockPos;
        this.player = player;
        this.block = block;
        this.shrineType = shrineType;
        this.shrine = shrine;
        this.canEncounter = canEncounter;
        this.pixelmonEntity = pixelmonEntity;
    }

    public BlockPos getBlockPos() { return blockPos; }

    /**
     * No state is stored for this; each call derives it from the shrine tile entity and blockPos.
     * The call therefore needs a non-null shrine.
     */
    public BlockState getBlockState() { return this.shrine.m_58904_().m_8055_(this.blockPos); }

    public ShrineBlock getBlock() { return block; }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ShrineType getShrineType() { return shrineType; }

    public BirdShrineTileEntity getShrine() { return shrine; }

    public boolean canEncounter() {
        return this.canEncounter;
    }

    public PixelmonEntity getPixelmonEntity() {
        return this.pixelmonEntity;
    }

    @Cancelable
    public static class Pre extends PlayerActivateShrineEvent {

        public Pre(BlockPos blockPos, ServerPlayer player, ShrineBlock block, ShrineType shrineType,
                   BirdShrineTileEntity shrine, boolean canEncounter, PixelmonEntity pixelmonEntity) {
            super(blockPos, player, block, shrineType, shrine, canEncounter, pixelmonEntity);
        }

        /**
         * Changes the value canEncounter() returns from then on for this event object.
         */
        public void setCanEncounter(boolean canEncounter) {
            this.canEncounter = canEncounter;
        }

        public void setPixelmonEntity(PixelmonEntity entity) {
            this.pixelmonEntity = entity;
        }
    }

    /**
     * Neither cancelable nor given setters, so canEncounter and the entity stay exactly as
     * constructed.
     */
    public static class Post extends PlayerActivateShrineEvent {

        public Post(BlockPos blockPos, ServerPlayer player, ShrineBlock block, ShrineType shrineType,
                    BirdShrineTileEntity shrine, boolean canEncounter, PixelmonEntity pixelmonEntity) {
            super(blockPos, player, block, shrineType, shrine, canEncounter, pixelmonEntity);
        }
    }

}
