/*
 * Moves the player who uses this item into the dimension named by `world`, landing at the player's
 * current block coordinates or at a spawn point. A server-side, main-hand use goes to doTeleport,
 * which builds a TeleportItemEvent.Pre that listeners can cancel or edit. The teleport, the item
 * consumption and the following Post event all read their values back from that edited event. The
 * `foil` flag controls the glint.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.TeleportItemEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.DimensionHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TeleporterItem extends PixelmonItem {

    /**
     * Target dimension name given to the Pre event; the teleport uses the event's level, so a
     * listener can replace it.
     */
    private final String world;
    private final boolean foil;

    /**
     * When true, the starting target is the player's spawn position instead of the current
     * coordinates.
     */
    private boolean teleportToSpawnpoint = false;

    /**
     * Stack size 1, always glinting, never in spawnpoint mode.
     */
    public TeleporterItem(String world) {
        super(new Properties().m_41487_(1));
        this.world = world;
        this.foil = true;
    }

    public TeleporterItem(Properties properties, String world, boolean teleportToSpawnpoint) {
        super(properties);
        this.world = world;
        this.teleportToSpawnpoint = teleportToSpawnpoint;
        // The glint shows only when spawnpoint mode is off.
        this.foil = !teleportToSpawnpoint;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
        ItemStack stack = playerIn.m_21120_(hand);
        // Only uses on the server side from the main hand teleport; any other use passes and
        // leaves the stack untouched.
        if (!worldIn.f_46443_ && hand == InteractionHand.MAIN_HAND)
        {
            return this.doTeleport(playerIn, stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    protected InteractionResultHolder<ItemStack> doTeleport(Player player, ItemStack stack) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The int casts truncate toward zero, so x = -3.7 becomes -3, not the block -4 that
            // holds the player.
            BlockPos teleportPosition = new BlockPos((int) player.m_20185_(), (int) player.m_20186_(), (int) player.m_20189_());
            if (this.teleportToSpawnpoint) {
                teleportPosition = player.m_21257_().orElse(serverPlayer.m_9236_().m_220360_());
            }
            // Consumption starts true unless m_7500_ reports the player as creative.
            TeleportItemEvent.Pre preEvent =new TeleportItemEvent.Pre(stack, player, world, teleportPosition, !player.m_7500_(),this.teleportToSpawnpoint);
            // A true return from post means a listener cancelled the event, and the method returns
            // a fail result with nothing moved or consumed.
            if (!Pixelmon.EVENT_BUS.post(preEvent)) {
                if (preEvent.shouldTeleportToSpawnpoint()) {
                    // The flag is read again after listeners ran because they may change it, and
                    // getSpawnpoint may also change the event's level.
                    preEvent.setTeleportPosition(this.getSpawnpoint(serverPlayer, preEvent));
                }
                DimensionHelper.teleport((ServerPlayer) preEvent.getPlayer(), preEvent.getLevel(), preEvent.getTeleportPosition().m_123341_(), preEvent.getTeleportPosition().m_123342_(), preEvent.getTeleportPosition().m_123343_());
                if (preEvent.shouldConsumeItemStack()) {
                    stack.m_41774_(1);
                }
                // The Post event carries the final values from the Pre event, after the teleport
                // and the shrink.
                Pixelmon.EVENT_BUS.post(new TeleportItemEvent.Post(preEvent.getItemStack(), preEvent.getPlayer(), preEvent.getLevel(), preEvent.getTeleportPosition(), preEvent.shouldConsumeItemStack(),preEvent.shouldTeleportToSpawnpoint()));
                return InteractionResultHolder.m_19090_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        // Any player that is not a ServerPlayer passes.
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Prefers m_8961_ and, when m_8963_ is set, moves the event to that dimension. Otherwise it
     * tries the player's optional m_21257_, then the event's resolved level position, then the
     * player's current block position.
     */
    private BlockPos getSpawnpoint(ServerPlayer player, TeleportItemEvent.Pre event) {
        if (player.m_8961_() != null) {
            if (player.m_8963_() != null) {
                event.setLevel(player.m_8963_().m_135782_().toString());
            }
            return player.m_8961_();
        }
        return player.m_21257_().orElse(event.getActualLevel().<BlockPos>map(
                Level::m_220360_).orElse(player.m_20183_()));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return this.foil;
    }

}
