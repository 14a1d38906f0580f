/*
 * Keeps a byte count of orb pieces for a block. The count is saved under "pieces" in NBT and sent
 * to clients in the update packet, whose handler only reloads the tag. setPieces stores the value,
 * calls m_6596_, then m_7260_ with flag 2.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class OrbTileEntity extends BlockEntity {

    /**
     * Values are narrowed to a byte, so 128 wraps to -128.
     */
    private byte pieces = 0;
    /**
     * Public counter that is never written to NBT.
     */
    public int clientTicker = 0;

    /**
     * A new orb starts with one piece.
     */
    public OrbTileEntity(BlockPos blockPos, BlockState blockState) {
        this(blockPos, blockState, 1);
    }

    public OrbTileEntity(BlockPos blockPos, BlockState blockState, int pieces) {
        this(TileEntityRegistration.ORB.get(), blockPos, blockState, pieces);
    }

    public OrbTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState, int pieces) {
        super(blockEntityType, blockPos, blockState);
        this.pieces = (byte) pieces;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);

        nbt.m_128344_("pieces", this.pieces);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        this.pieces = nbt.m_128445_("pieces");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag compoundTag = new CompoundTag();
        this.m_183515_(compoundTag);

        return compoundTag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        this.m_142466_(pkt.m_131708_());
    }

    /**
     * Goes through setPieces so the level is notified; 127 + 1 wraps to -128.
     */
    public void addPiece() {
        setPieces(pieces + 1);
    }

    public void setPieces(int pieces) {
        this.pieces = (byte) pieces;
        this.m_6596_();
        // f_58857_ is used without a null check, so this needs a level.
        f_58857_.m_7260_(f_58858_, this.m_58900_(), this.m_58900_(), 2);
    }

    public byte getPieces() {
        return pieces;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return this.getUpdatePacket();
    }
}
