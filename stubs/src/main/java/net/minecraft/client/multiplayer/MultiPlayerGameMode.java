// Stand-in for Minecraft's client MultiPlayerGameMode: working (the client's side of the player's use and attack: each
// is sent to the server, after the player's position and look, and the client runs its own part of a use as the game
// does; breaking a block counts its progress tick by tick; the client does not predict a block's breaking, the server's
// change comes back as a block update).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.network.LocalNetwork;

public class MultiPlayerGameMode {
    private final Minecraft f_105189_;
    private final ClientPacketListener f_105190_;
    private BlockPos destroyBlockPos = new BlockPos(-1, -1, -1);
    private float destroyProgress;
    private int destroyDelay;
    private boolean isDestroying;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
        this.f_105189_ = minecraft;
        this.f_105190_ = connection;
    }

    // The position and look the client's movement packets keep the server up to date with.
    private void sendPosition(Player player) {
        if (player instanceof LocalPlayer local) {
            local.sendPosition();
        }
    }

    private void sendAction(ServerboundPlayerActionPacket.Action action, BlockPos pos, Direction face) {
        LocalNetwork.sendToServer(listener -> listener.handlePlayerAction(action, pos, face));
    }

    // A right-click at a point on the entity: Forge's EntityInteractSpecific, then the entity's interactAt.
    public InteractionResult m_105230_(Player player, Entity target, EntityHitResult ray, InteractionHand hand) {
        this.sendPosition(player);
        Vec3 location = ray.m_82450_().m_82492_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        int id = target.m_19879_();
        LocalNetwork.sendToServer(listener -> listener.handleInteract(id, hand, location));
        if (player.m_5833_()) {
            return InteractionResult.PASS;
        }
        InteractionResult cancelled = ForgeHooks.onInteractEntityAt(player, target, location, hand);
        return cancelled != null ? cancelled : target.m_7111_(player, location, hand);
    }

    // A right-click on the entity (when the click at a point on it did nothing): Player.interactOn.
    public InteractionResult m_105226_(Player player, Entity target, InteractionHand hand) {
        int id = target.m_19879_();
        LocalNetwork.sendToServer(listener -> listener.handleInteract(id, hand, null));
        return player.m_5833_() ? InteractionResult.PASS : player.m_36157_(target, hand);
    }

    public void m_105223_(Player player, Entity target) {
        this.sendPosition(player);
        int id = target.m_19879_();
        LocalNetwork.sendToServer(listener -> listener.handleInteract(id, null, null));
        // Minecraft also resets the player's attack strength ticker after the attack; this stub
        // does not.
        if (!player.m_5833_()) {
            player.m_5706_(target);
        }
    }

    // A right-click on a block face: Forge's RightClickBlock, the item's onItemUseFirst, the block's use, the item's useOn.
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        this.sendPosition(player);
        LocalNetwork.sendToServer(listener -> listener.handleUseItemOn(hand, hit));
        BlockPos pos = hit.m_82425_();
        ItemStack stack = player.m_21120_(hand);
        PlayerInteractEvent.RightClickBlock event = ForgeHooks.onRightClickBlock(player, hand, pos, hit);
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        if (player.m_5833_()) {
            return InteractionResult.SUCCESS;
        }
        UseOnContext context = new UseOnContext(player, hand, hit);
        if (event.getUseItem() != Event.Result.DENY) {
            InteractionResult first = stack.m_41720_().onItemUseFirst(stack, context);
            if (first != InteractionResult.PASS) {
                return first;
            }
        }
        boolean bypass = player.m_6144_() && (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_());
        if (event.getUseBlock() == Event.Result.ALLOW || event.getUseBlock() != Event.Result.DENY && !bypass) {
            InteractionResult result = this.f_105189_.f_91073_.m_8055_(pos).m_60664_(this.f_105189_.f_91073_, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        // No cooldown check here; Minecraft passes on an empty stack or one on cooldown unless the
        // event allows the item.
        if (event.getUseItem() == Event.Result.DENY || stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41661_(context);
        if (player.m_7500_()) {
            stack.m_41764_(count);
        }
        return result;
    }

    // A right-click with the item: Forge's RightClickItem, then the item's use, whose stack goes in the hand.
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        if (player.m_5833_()) {
            return InteractionResult.PASS;
        }
        this.sendPosition(player);
        LocalNetwork.sendToServer(listener -> listener.handleUseItem(hand));
        InteractionResult cancelled = ForgeHooks.onItemRightClick(player, hand);
        if (cancelled != null) {
            return cancelled;
        }
        // An item on cooldown is still used here; Minecraft returns PASS before its use runs.
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(this.f_105189_.f_91073_, player, hand);
        if (holder.m_19095_() != stack) {
            player.m_21008_(hand, holder.m_19095_());
        }
        return holder.m_19089_();
    }

    public void m_105277_(Player player) {
        this.sendAction(ServerboundPlayerActionPacket.Action.RELEASE_USE_ITEM, BlockPos.f_121853_, Direction.DOWN);
        player.m_5810_();
    }

    // The attack key on a block: a creative player breaks it at once; else breaking starts (the block is hit) and is done
    // at once when one tick's progress breaks it.
    public boolean m_105269_(BlockPos pos, Direction face) {
        // Unlike Minecraft, there is no adventure-mode or world-border check and no Forge
        // LeftClickBlock event here, so this always returns true.
        if (this.f_105189_.f_91074_.m_7500_()) {
            this.sendPosition(this.f_105189_.f_91074_);
            this.sendAction(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, face);
            this.destroyDelay = 5;
        } else if (!this.isDestroying || !pos.equals(this.destroyBlockPos)) {
            if (this.isDestroying) {
                this.sendAction(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, this.destroyBlockPos, face);
            }
            this.sendPosition(this.f_105189_.f_91074_);
            this.sendAction(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, face);
            BlockState state = this.f_105189_.f_91073_.m_8055_(pos);
            if (!state.m_60795_()) {
                state.m_60734_().m_6256_(state, this.f_105189_.f_91073_, pos, this.f_105189_.f_91074_);
            }
            this.isDestroying = state.m_60795_() || state.m_60625_(this.f_105189_.f_91074_, this.f_105189_.f_91073_, pos) < 1.0F;
            this.destroyBlockPos = pos;
            this.destroyProgress = 0.0F;
        }
        return true;
    }

    // The attack key held on a block: each tick adds the block's progress; at 1 the client tells the server it broke it
    // (and, held on, after a short delay goes on breaking a block that is still there).
    public boolean m_105283_(BlockPos pos, Direction face) {
        if (this.destroyDelay > 0) {
            --this.destroyDelay;
            return true;
        }
        // Only the position is compared here; Minecraft also restarts breaking when the held item
        // changes.
        if (this.f_105189_.f_91074_.m_7500_() || !pos.equals(this.destroyBlockPos)) {
            return this.m_105269_(pos, face);
        }
        BlockState state = this.f_105189_.f_91073_.m_8055_(pos);
        if (state.m_60795_()) {
            this.isDestroying = false;
            return false;
        }
        this.destroyProgress += state.m_60625_(this.f_105189_.f_91074_, this.f_105189_.f_91073_, pos);
        if (this.destroyProgress >= 1.0F) {
            this.isDestroying = false;
            this.sendAction(ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, pos, face);
            this.destroyProgress = 0.0F;
            this.destroyDelay = 5;
        }
        return true;
    }

    public void m_105276_() {
        if (this.isDestroying) {
            this.sendAction(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, this.destroyBlockPos, Direction.DOWN);
            this.isDestroying = false;
            this.destroyProgress = 0.0F;
        }
    }

    public boolean m_105296_() {
        return this.isDestroying;
    }
}
