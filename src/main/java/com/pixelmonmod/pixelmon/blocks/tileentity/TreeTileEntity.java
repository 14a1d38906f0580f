/*
 * Block entity for decorative trees that keeps an integer tree type and an optional owner UUID.
 * m_183515_ writes both to a tag and m_142466_ reads them back. m_5995_ builds its tag through
 * m_183515_, and m_58483_ returns the packet made by getUpdatePacket. onDataPacket reads only the
 * tree type, so an incoming packet never changes the owner.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TreeTileEntity extends BlockEntity {

    /**
     * Default of 1 stays until a tag or setter replaces it.
     */
    private int treeType = 1;
    /**
     * Null means unowned, and m_183515_ then writes no owner key.
     */
    private UUID owner = null;

    public TreeTileEntity( BlockPos blockPos, BlockState blockState) {
        this(TileEntityRegistration.DECORATIVE_TREE.get(), blockPos, blockState);
    }

    /**
     * Lets callers supply another registered type instead of DECORATIVE_TREE.
     */
    public TreeTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Going through the setter also calls m_6596_ on every read.
        this.setTreeType(nbt.m_128451_("treeType"));
        if (nbt.m_128441_("owner")) {
            // UUID.fromString throws IllegalArgumentException if the stored string is malformed.
            UUID uuid = UUID.fromString(nbt.m_128461_("owner"));
            // With no owner key, the current owner is kept rather than reset to null.
            this.owner = uuid;
        }

    }

    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128405_("treeType", this.treeType);
        if (this.owner != null) {
            nbt.m_128359_("owner", this.owner.toString());
        }

    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        // Reuses the save path, so the tag carries the owner as well as the tree type.
        this.m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag nbt = pkt.m_131708_();
        this.setTreeType(nbt.m_128451_("treeType"));
    }

    @Override
    public void onLoad() {
        if (this.m_58898_()) {
            // Runs only on a ServerLevel, passing the current block state as both state arguments
            // of m_6550_.
            if (this.m_58904_() instanceof ServerLevel) {
                this.f_58857_.m_6550_(this.f_58858_, this.m_58900_(), this.m_58900_());
            }
        }
    }

    public UUID getOwnerUUID() {
        return owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        this.m_6596_();
    }

    public int getTreeType() {
        return treeType;
    }

    public void setTreeType(int type) {
        this.treeType = type;
        this.m_6596_();
    }

    @Override
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
