/*
 * Holds which ScrollBlock.Type a placed block shows. The type is set by the constructor, by
 * setScrollType (which also calls m_6596_), or from a held item by setItemValues. It is carried
 * through the block entity's compound tag as the constant's name under "ScrollType".
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A placed Kubfu scroll; it remembers which of the two scrolls it is.
 */
public class ScrollTileEntity extends BlockEntity {

    /**
     * The type is written and read back by its constant name, so renaming a ScrollBlock.Type
     * constant makes tags saved earlier fail to load.
     */
    private ScrollBlock.Type type;

    public ScrollTileEntity(BlockPos pos, BlockState state, ScrollBlock.Type type) {
        super(TileEntityRegistration.SCROLL.get(), pos, state);
        this.type = type;
    }

    public ScrollBlock.Type getScrollType() {
        return this.type;
    }

    public void setScrollType(ScrollBlock.Type type) {
        this.type = type;
        this.m_6596_();
    }

    /** Takes the scroll type from a scroll item (the scroll of darkness or of waters). */
    public void setItemValues(ItemStack stack) {
        // Any item other than scroll_of_darkness, even an unrelated one, yields WATERS.
        this.type = stack.m_41720_() == PixelmonItems.scroll_of_darkness ? ScrollBlock.Type.DARKNESS : ScrollBlock.Type.WATERS;
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128359_("ScrollType", this.type.name());
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        if (compound.m_128441_("ScrollType")) {
            // Enum.valueOf throws IllegalArgumentException when the stored name matches no
            // constant. When the key check fails, the type given to the constructor stays.
            this.type = ScrollBlock.Type.valueOf(compound.m_128461_("ScrollType"));
        }
    }
}
