// Stand-in for Forge's player interaction events: plain (a player uses a hand on an entity, a block or an item; cancelling stops the interaction).
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class PlayerInteractEvent extends PlayerEvent
{
    private final InteractionHand hand;
    private final BlockPos pos;
    @Nullable
    private final Direction face;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, @Nullable Direction face)
    {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public InteractionHand getHand()
    {
        return this.hand;
    }

    public ItemStack getItemStack()
    {
        return this.getEntity().m_21120_(this.hand);
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    @Nullable
    public Direction getFace()
    {
        return this.face;
    }

    public Level getLevel()
    {
        return this.getEntity().m_9236_();
    }

    public LogicalSide getSide()
    {
        return this.getLevel().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
    }

    public InteractionResult getCancellationResult()
    {
        return this.cancellationResult;
    }

    public void setCancellationResult(InteractionResult result)
    {
        this.cancellationResult = result;
    }

    /** A player right-clicks an entity (after the click at a point on it, when that did nothing). */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent
    {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target)
        {
            super(player, hand, target.m_20183_(), null);
            this.target = target;
        }

        public Entity getTarget()
        {
            return this.target;
        }
    }

    /** A player right-clicks a block; DENY keeps the block's use or the item's use from happening. */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent
    {
        private final BlockHitResult hitVec;
        /**
         * Cancelling this stub leaves useBlock and useItem as they are. Forge's setCanceled(true)
         * also sets both to DENY.
         */
        private Event.Result useBlock = Event.Result.DEFAULT;
        private Event.Result useItem = Event.Result.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec)
        {
            super(player, hand, pos, hitVec.m_82434_());
            this.hitVec = hitVec;
        }

        public BlockHitResult getHitVec()
        {
            return this.hitVec;
        }

        public Event.Result getUseBlock()
        {
            return this.useBlock;
        }

        public void setUseBlock(Event.Result useBlock)
        {
            this.useBlock = useBlock;
        }

        public Event.Result getUseItem()
        {
            return this.useItem;
        }

        public void setUseItem(Event.Result useItem)
        {
            this.useItem = useItem;
        }
    }

    /** A player right-clicks with an item in hand (in the air, or on a block that did not take the click). */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent
    {
        public RightClickItem(Player player, InteractionHand hand)
        {
            super(player, hand, player.m_20183_(), null);
        }
    }

    /** A player right-clicks an entity, at a point on it. */
    @Cancelable
    public static class EntityInteractSpecific extends PlayerInteractEvent
    {
        private final Vec3 localPos;
        private final Entity target;

        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target, Vec3 localPos)
        {
            super(player, hand, target.m_20183_(), null);
            this.localPos = localPos;
            this.target = target;
        }

        public Vec3 getLocalPos()
        {
            return this.localPos;
        }

        public Entity getTarget()
        {
            return this.target;
        }
    }
}
