/*
 * Stores an optional owner UUID for a PC block, saved under "owner" only when one is set. The same
 * tag is sent to clients through the update packet and loaded by onDataPacket. setColour replaces
 * the block at this position with the pixelmon PC block named for a dye colour.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PCTileEntity extends BlockEntity {

    /**
     * null means no owner, and the key is then left out of the tag.
     */
    private UUID owner = null;

    public PCTileEntity(BlockPos blockPos, BlockState blockState) {
        this(TileEntityRegistration.PC.get(), blockPos, blockState);
    }

    public PCTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        if (this.owner != null) compound.m_128362_("owner", this.owner);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // An absent key leaves the current owner in place, so such a tag never clears it.
        if (compound.m_128441_("owner")) {
            this.owner = compound.m_128342_("owner");
        }
    }

    public UUID getOwnerUUID() {
        return this.owner;
    }

    /**
     * Passing null clears the owner, and the next save omits the key.
     */
    public void setOwner(UUID owner) {
        this.owner = owner;
        this.m_6596_();
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag compound = pkt.m_131708_();
        this.m_142466_(compound);
    }

    public void setColour(DyeColor dyeColor) {
        // Builds the id from the lowercased dye name, so DyeColor.RED becomes "pixelmon:red_pc".
        // Locale.ROOT keeps the lowercasing the same under any default locale. The m_49966_ state
        // of that block is placed with flag 3.
        this.f_58857_.m_7731_(this.m_58899_(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", dyeColor.name().toLowerCase(Locale.ROOT) + "_pc")).m_49966_(), 3);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return this.getUpdatePacket();
    }
}
