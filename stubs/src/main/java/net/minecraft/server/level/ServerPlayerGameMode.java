// Stand-in for Minecraft's ServerPlayerGameMode: working (a player's game mode, which the client's tab list follows; the player's use of an item on a block or in the air, and breaking a block, as the game does them with Forge's events; no anti-cheat checks of the breaking time).
package net.minecraft.server.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.network.LocalNetwork;

public class ServerPlayerGameMode
{
    protected ServerLevel f_9244_;
    protected final ServerPlayer f_9245_;
    private GameType f_9247_ = GameType.SURVIVAL;
    @Nullable
    private GameType f_9248_;
    @Nullable
    private BlockPos destroyPos;

    public ServerPlayerGameMode(ServerPlayer player)
    {
        this.f_9245_ = player;
        this.f_9244_ = player.m_284548_();
    }

    public boolean m_143473_(GameType mode)
    {
        if (mode == this.f_9247_)
        {
            return false;
        }
        this.f_9248_ = this.f_9247_;
        this.f_9247_ = mode;
        // Only this one ability follows the mode here; the game's sets all of the player's
        // abilities from the new mode.
        this.f_9245_.m_150110_().f_35937_ = mode == GameType.CREATIVE;
        LocalNetwork.playerInfoUpdated(this.f_9245_);
        return true;
    }

    public GameType m_9290_()
    {
        return this.f_9247_;
    }

    @Nullable
    public GameType m_9293_()
    {
        return this.f_9248_;
    }

    public boolean m_9294_()
    {
        return this.f_9247_ == GameType.SURVIVAL || this.f_9247_ == GameType.ADVENTURE;
    }

    public boolean m_9295_()
    {
        return this.f_9247_ == GameType.CREATIVE;
    }

    /**
     * The player breaks the block, as the game does: Forge's BreakEvent (cancelled, the block stays), the held tool's
     * mineBlock, then Forge's onDestroyedByPlayer (whose default runs playerWillDestroy and removes the block) and
     * destroy; when not creative and the block may be harvested with the tool, playerDestroy drops what it drops.
     */
    public boolean m_9280_(BlockPos pos)
    {
        ServerLevel level = this.f_9245_.m_284548_();
        BlockState state = level.m_8055_(pos);
        // Unlike the game's, this stops neither a spectator nor an adventure-mode player, and the
        // break drops no experience.
        if (state.m_60795_() || !ForgeHooks.onBlockBreakEvent(level, this.f_9245_, pos))
        {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        Block block = state.m_60734_();
        if (this.m_9295_())
        {
            if (block.onDestroyedByPlayer(state, level, pos, this.f_9245_, false, level.m_6425_(pos)))
            {
                block.m_6786_(level, pos, state);
            }
            return true;
        }
        ItemStack tool = this.f_9245_.m_21205_();
        ItemStack used = tool.m_41777_();
        boolean harvest = ForgeHooks.isCorrectToolForDrops(state, this.f_9245_);
        if (!tool.m_41619_())
        {
            tool.m_41720_().m_6813_(tool, level, state, pos, this.f_9245_);
        }
        boolean removed = block.onDestroyedByPlayer(state, level, pos, this.f_9245_, harvest, level.m_6425_(pos));
        if (removed)
        {
            block.m_6786_(level, pos, state);
            if (harvest)
            {
                block.m_6240_(level, this.f_9245_, pos, state, blockEntity, used);
            }
        }
        return true;
    }

    /**
     * The client's START, STOP and ABORT of breaking a block within reach: a creative player breaks it at once; else the
     * block is hit (attack), and broken at once when a tick's progress breaks it, or when the client stops breaking it.
     */
    public void handleBlockBreakAction(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction face)
    {
        if (!this.f_9245_.canReach(pos, 1.0D))
        {
            return;
        }
        if (action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK)
        {
            ServerLevel level = this.f_9245_.m_284548_();
            BlockState state = level.m_8055_(pos);
            if (this.m_9295_())
            {
                this.m_9280_(pos);
                return;
            }
            if (!state.m_60795_())
            {
                state.m_60734_().m_6256_(state, level, pos, this.f_9245_);
            }
            if (!state.m_60795_() && state.m_60625_(this.f_9245_, level, pos) >= 1.0F)
            {
                this.m_9280_(pos);
            }
            else
            {
                this.destroyPos = pos.m_7949_();
            }
        }
        else if (action == ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK && pos.equals(this.destroyPos))
        {
            this.m_9280_(pos);
        }
        else if (action == ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK)
        {
            this.destroyPos = null;
        }
    }

    /**
     * The player uses the item in hand on a block, after Forge's RightClickBlock: the item's onItemUseFirst, the block's
     * use (unless the player sneaks with something in hand), then the item's useOn (a creative player keeps the count).
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit)
    {
        BlockPos pos = hit.m_82425_();
        PlayerInteractEvent.RightClickBlock event = ForgeHooks.onRightClickBlock(player, hand, pos, hit);
        if (event.isCanceled())
        {
            return event.getCancellationResult();
        }
        // The game's opens a spectator the block's menu if it has one; this stub always passes.
        if (this.f_9247_ == GameType.SPECTATOR)
        {
            return InteractionResult.PASS;
        }
        UseOnContext context = new UseOnContext(player, hand, hit);
        if (event.getUseItem() != Event.Result.DENY)
        {
            InteractionResult first = stack.m_41720_().onItemUseFirst(stack, context);
            if (first != InteractionResult.PASS)
            {
                return first;
            }
        }
        boolean bypass = player.m_6144_() && (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_());
        if (event.getUseBlock() == Event.Result.ALLOW || event.getUseBlock() != Event.Result.DENY && !bypass)
        {
            InteractionResult result = level.m_8055_(pos).m_60664_(level, player, hand, hit);
            if (result.m_19077_())
            {
                return result;
            }
        }
        if (event.getUseItem() == Event.Result.DENY || stack.m_41619_())
        {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41661_(context);
        if (this.m_9295_())
        {
            stack.m_41764_(count);
        }
        return result;
    }

    /**
     * The player uses the item in hand, after Forge's RightClickItem: the item's use gives back a stack, which goes in the
     * hand (a creative player keeps the count); an item used over time is now in use.
     */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand)
    {
        if (this.f_9247_ == GameType.SPECTATOR)
        {
            return InteractionResult.PASS;
        }
        InteractionResult cancelled = ForgeHooks.onItemRightClick(player, hand);
        if (cancelled != null)
        {
            return cancelled;
        }
        // Unlike the game's, an item on cooldown is used here all the same.
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(level, player, hand);
        ItemStack given = holder.m_19095_();
        if (given == stack && given.m_41613_() == count && given.m_41779_() <= 0)
        {
            return holder.m_19089_();
        }
        if (holder.m_19089_() == InteractionResult.FAIL && given.m_41779_() > 0 && !player.m_6117_())
        {
            return holder.m_19089_();
        }
        if (given != stack)
        {
            player.m_21008_(hand, given);
        }
        if (this.m_9295_() && !given.m_41619_())
        {
            given.m_41764_(count);
        }
        if (given.m_41619_())
        {
            player.m_21008_(hand, ItemStack.f_41583_);
        }
        return holder.m_19089_();
    }

    public void m_9260_(ServerLevel level)
    {
        this.f_9244_ = level;
    }
}
