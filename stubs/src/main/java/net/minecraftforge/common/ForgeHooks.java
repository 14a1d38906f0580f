// Stand-in for Forge's hooks: working (fuel burn times from the furnace fuel table; crop growth events; the events of a player's right-click on an entity, a block or an item, attack, block breaking and block placing).
package net.minecraftforge.common;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ForgeHooks
{
    /** Ticks the stack burns as furnace fuel; 0 when it is no fuel. */
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType)
    {
        if (stack.m_41619_())
        {
            return 0;
        }
        // This stub ignores recipeType and posts no fuel burn-time event, unlike Forge, which also
        // asks the item itself.
        Integer time = AbstractFurnaceBlockEntity.m_58423_().get(stack.m_41720_());
        return time == null ? 0 : time;
    }

    /** Whether a crop grows now: listeners may allow or deny it, else the given chance decides. */
    public static boolean onCropsGrowPre(Level level, BlockPos pos, BlockState state, boolean def)
    {
        BlockEvent.CropGrowEvent.Pre event = new BlockEvent.CropGrowEvent.Pre(level, pos, state);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() == Event.Result.ALLOW || (event.getResult() == Event.Result.DEFAULT && def);
    }

    public static void onCropsGrowPost(Level level, BlockPos pos, BlockState state)
    {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(level, pos, state, level.m_8055_(pos)));
    }

    /**
     * A player right-clicks a point on an entity (the server runs this first for such a click): the result of a
     * listener that cancelled the event, or null when the entity's own interaction goes on.
     */
    @Nullable
    public static InteractionResult onInteractEntityAt(Player player, Entity entity, Vec3 localPos, InteractionHand hand)
    {
        PlayerInteractEvent.EntityInteractSpecific event = new PlayerInteractEvent.EntityInteractSpecific(player, hand, entity, localPos);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    /** A player right-clicks an entity: the result of a listener that cancelled the event, or null. */
    @Nullable
    public static InteractionResult onInteractEntity(Player player, Entity entity, InteractionHand hand)
    {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, entity);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    public static PlayerInteractEvent.RightClickBlock onRightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit)
    {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** A player right-clicks with the item in hand: the result of a listener that cancelled the event, or null. */
    @Nullable
    public static InteractionResult onItemRightClick(Player player, InteractionHand hand)
    {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    /** Whether the attack goes on (no listener cancelled AttackEntityEvent). */
    public static boolean onPlayerAttackTarget(Player player, Entity target)
    {
        // This stub does not consult the held item's onLeftClickEntity, unlike Forge.
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }

    /** Whether the player may harvest the block: its drops need no tool, or the held item is the right one. */
    public static boolean isCorrectToolForDrops(BlockState state, Player player)
    {
        // This stub posts no harvest-check event, unlike Forge, which lets listeners change the
        // answer.
        return !state.m_60834_() || player.m_21205_().m_41720_().m_8096_(state);
    }

    /** Whether the player may break the block (no listener cancelled BlockEvent.BreakEvent). */
    public static boolean onBlockBreakEvent(Level level, Player player, BlockPos pos)
    {
        return !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
    }

    /**
     * An item used on a block on the server: a block it placed is told in BlockEvent.EntityPlaceEvent, and when a
     * listener cancels that, the block that was there comes back and the stack is as it was.
     */
    public static InteractionResult onPlaceItemIntoWorld(UseOnContext context)
    {
        ItemStack stack = context.m_43722_();
        Level level = context.m_43725_();
        BlockPos pos = stack.m_41720_() instanceof BlockItem ? new BlockPlaceContext(context).m_8083_() : null;
        BlockSnapshot snapshot = pos == null ? null : BlockSnapshot.create(level.m_46472_(), level, pos);
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41720_().m_6225_(context);
        if (snapshot != null && result.m_19077_() && snapshot.getCurrentBlock() != snapshot.getReplacedBlock()
                && MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(snapshot, level.m_8055_(context.m_8083_()), context.m_43723_())))
        {
            level.m_7731_(pos, snapshot.getReplacedBlock(), 3);
            stack.m_41764_(count);
            return InteractionResult.FAIL;
        }
        return result;
    }
}
