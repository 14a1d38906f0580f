// Stand-in for Minecraft's BlockItem: working (the item of a block; placing sets the block in the level where it can stand; its tooltip adds the block's).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import java.util.List;
import javax.annotation.Nullable;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        // Minecraft maps the block to its item when the item is registered, not in the
        // constructor.
        if (block != null) {
            Item.f_41373_.put(block, this);
        }
    }

    public Block m_40614_() {
        return this.block;
    }

    public Block getBlock() {
        return this.m_40614_();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        this.m_40614_().m_5871_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return this.m_40576_(new BlockPlaceContext(context));
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) {
            return InteractionResult.FAIL;
        }
        BlockPlaceContext placeContext = this.m_7732_(context);
        if (placeContext == null) {
            return InteractionResult.FAIL;
        }
        BlockState state = this.m_5965_(placeContext);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = placeContext.m_43725_();
        BlockPos pos = placeContext.m_8083_();
        if (!this.m_7429_(placeContext, state)) {
            return InteractionResult.FAIL;
        }
        ItemStack stack = placeContext.m_43722_();
        Player player = placeContext.m_43723_();
        // At this point Minecraft also applies the item's BlockStateTag, plays the place sound and
        // emits a game event.
        this.m_7274_(pos, level, player, stack, state);
        state.m_60734_().m_6402_(level, pos, state, player, stack);
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    public BlockPlaceContext m_7732_(BlockPlaceContext context) {
        return context;
    }

    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) {
        BlockState state = this.m_40614_().m_5573_(context);
        return state != null && this.m_40610_(context, state) ? state : null;
    }

    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        // This stub checks only survival, while Minecraft also refuses a spot where entities would
        // block the state.
        return state.m_60710_(context.m_43725_(), context.m_8083_());
    }

    protected boolean m_7429_(BlockPlaceContext context, BlockState state) {
        return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }

    protected boolean m_7274_(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return m_40582_(level, player, pos, stack);
    }

    public static boolean m_40582_(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        MinecraftServer server = level.m_7654_();
        if (server == null) {
            return false;
        }
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        if (tag != null) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity != null) {
                // Minecraft merges the tag into the block entity's saved data, may refuse
                // operator-only blocks, and skips the load when nothing changes.
                blockEntity.m_142466_(tag);
                blockEntity.m_6596_();
                return true;
            }
        }
        return false;
    }
}
