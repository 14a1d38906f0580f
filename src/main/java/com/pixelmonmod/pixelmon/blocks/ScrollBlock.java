/*
 * Defines a scroll block drawn through its block entity, with standing and hanging subclasses that
 * differ only by class. Every placed block gets a ScrollTileEntity that starts as WATERS.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.ScrollTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A placed Kubfu scroll, standing on a block or hanging from one; which scroll it is lives in its
 * block entity.
 */
public class ScrollBlock extends GenericRotatableModelBlock {

    /**
     * Each scroll kind holds the path of its texture inside the pixelmon namespace.
     */
    public enum Type {
        WATERS("textures/blocks/scroll_of_waters.png"),
        DARKNESS("textures/blocks/scroll_of_darkness.png");

        private final String texture;

        Type(String texture) {
            this.texture = texture;
        }

        public ResourceLocation getDefaultResource() {
            // Builds a new location from the namespace and the stored path on each call.
            return ResourceLocationHelper.of("pixelmon", this.texture);
        }
    }

    /**
     * Protected, so only subclasses such as the standing and hanging forms create it.
     */
    protected ScrollBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(1.0F).m_60918_(SoundType.f_56745_));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Every state is drawn by the block entity rather than by a block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every new entity starts as WATERS, whichever subclass is placed.
        return new ScrollTileEntity(pos, state, Type.WATERS);
    }

    public static class ScrollBlockStanding extends ScrollBlock {
        public ScrollBlockStanding() {
            super();
        }
    }

    public static class ScrollBlockHanging extends ScrollBlock {
        public ScrollBlockHanging() {
            super();
        }
    }
}
