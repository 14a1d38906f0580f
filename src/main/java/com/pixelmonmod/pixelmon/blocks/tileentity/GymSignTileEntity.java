/*
 * Holds a gym sign's type, an optional owner, the face colour as a string, an optional shown item
 * and a droppable flag, and each setter calls m_6596_ after storing its value. The write method
 * stores these under SignType, owner, Colour, Droppable and ItemIn, and leaves out a null owner
 * and a null or empty item. The read method restores each field only when its key is present,
 * except the item, which becomes null when ItemIn is absent. The update tag is built by the same
 * write method, so clients get every one of these fields.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A gym sign: its owner, the dye colour of its face and the one item shown on it.
 */
public class GymSignTileEntity extends BlockEntity {

    /**
     * Set by the constructor and replaced on load. It is written with name() and read back with
     * valueOf, so a stored name that matches no constant makes the load throw.
     */
    private GymSignType gymSignType;
    @Nullable
    private UUID owner;
    /**
     * Starts as white and is stored as a plain string, with no check against a set of colours.
     */
    private String colour = "white";
    @Nullable
    private ItemStack itemInSign;
    private boolean droppable = true;

    public GymSignTileEntity(GymSignType gymSignType, BlockPos pos, BlockState state) {
        super(TileEntityRegistration.GYM_SIGN.get(), pos, state);
        this.gymSignType = gymSignType;
    }

    public GymSignType getGymSignType() {
        return this.gymSignType;
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        this.m_6596_();
    }

    public String getColour() {
        return this.colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
        this.m_6596_();
    }

    @Nullable
    public ItemStack getItemInSign() {
        return this.itemInSign;
    }

    public void setItemInSign(@Nullable ItemStack itemInSign) {
        this.itemInSign = itemInSign;
        this.m_6596_();
    }

    public boolean isDroppable() {
        return this.droppable;
    }

    public void setDroppable(boolean droppable) {
        this.droppable = droppable;
        this.m_6596_();
    }

    /** What breaking the sign drops: the shown item, if any. */
    public NonNullList<ItemStack> getContents() {
        NonNullList<ItemStack> contents = NonNullList.m_122779_();
        // Skips both a null item and one the m_41619_ check reports as empty, so the list is then
        // empty rather than holding an empty stack.
        if (this.itemInSign != null && !this.itemInSign.m_41619_()) {
            contents.add(this.itemInSign);
        }
        return contents;
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128359_("SignType", this.gymSignType.name());
        if (this.owner != null) {
            compound.m_128362_("owner", this.owner);
        }
        compound.m_128359_("Colour", this.colour);
        compound.m_128379_("Droppable", this.droppable);
        if (this.itemInSign != null && !this.itemInSign.m_41619_()) {
            compound.m_128365_("ItemIn", this.itemInSign.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        if (compound.m_128441_("SignType")) {
            this.gymSignType = GymSignType.valueOf(compound.m_128461_("SignType"));
        }
        if (compound.m_128441_("owner")) {
            this.owner = compound.m_128342_("owner");
        }
        if (compound.m_128441_("Colour")) {
            this.colour = compound.m_128461_("Colour");
        }
        if (compound.m_128441_("Droppable")) {
            this.droppable = compound.m_128471_("Droppable");
        }
        // Unlike the other fields, an absent ItemIn clears the item. This mirrors the write side,
        // which leaves the key out when the item is null or empty.
        this.itemInSign = compound.m_128441_("ItemIn") ? ItemStack.m_41712_(compound.m_128469_("ItemIn")) : null;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
