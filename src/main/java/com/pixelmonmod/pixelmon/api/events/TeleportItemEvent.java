package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.util.helpers.DimensionHelper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fires whenever a {@link Player} uses a teleporting item.
 */
public class TeleportItemEvent extends Event {
    /**
     * These fields are protected so that only Pre's setters change them. Post exposes no setters.
     */
    protected ItemStack itemStack;
    protected Player player;
    /**
     * This holds a level name rather than a level object, and is resolved lazily by
     * getActualLevel.
     */
    protected String level;
    protected BlockPos teleportPosition;
    protected boolean consumeItemStack;
    protected boolean teleportToSpawnpoint;

    public TeleportItemEvent(ItemStack item, Player player, String level, BlockPos teleportPosition, boolean consumeItemStack, boolean teleportToSpawnpoint) {
        this.itemStack = item;
        this.player = player;
        this.level = level;
        this.teleportPosition = teleportPosition;
        this.consumeItemStack = consumeItemStack;
        this.teleportToSpawnpoint = teleportToSpawnpoint;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public Player getPlayer() {
        return player;
    }

    public String getLevel() {
        return level;
    }

    /**
     * This is looked up on every call. It is empty when the name in getLevel() matches no loaded
     * level, for instance after setLevel with an unknown name.
     */
    public Optional<ServerLevel> getActualLevel() {
        return DimensionHelper.getWorld(getLevel());
    }

    public BlockPos getTeleportPosition() {
        return teleportPosition;
    }

    /**
     * @return whether the itemstack should be removed
     */
    public boolean shouldConsumeItemStack() {
        return consumeItemStack;
    }

    /**
     * @return whether the player should be teleported to their vanilla spawnpoint
     */
    public boolean shouldTeleportToSpawnpoint() {
        // When this is true, the player goes to their vanilla spawnpoint rather than to
        // getTeleportPosition.
        return teleportToSpawnpoint;
    }

    /**
     * Fires when a Player interacts with the usable {@link ItemStack},
     * and can modify the result of the teleportation.
     *
     * You can cancel the teleportation to nullify any further changes.
     */

    @Cancelable
    public static class Pre extends TeleportItemEvent {

        public Pre(ItemStack item, Player player, String level, BlockPos teleportPosition, boolean consumeItemStack, boolean teleportToSpawnpoint) {
            super(item, player, level, teleportPosition, consumeItemStack, teleportToSpawnpoint);
        }

        /**
         * Change the level that the player will be teleported to.
         *
         * @param level new level
         */
        public void setLevel(String level) {
            // No validation happens here, so a name that does not resolve only shows up as an
            // empty getActualLevel().
            this.level = level;
        }

        /**
         * Change the position that the player will be teleported to.
         *
         * @param teleportPosition new teleport position
         */
        public void setTeleportPosition(BlockPos teleportPosition) {
            this.teleportPosition = teleportPosition;
        }

        /**
         * Change whether the {@link ItemStack} should be consumed on use.
         *
         * @param consumeItemStack should be consumed
         */
        public void setConsumeItem(boolean consumeItemStack) {
            this.consumeItemStack = consumeItemStack;
        }

        /**
         * Change whether to teleport to the player's vanilla spawnpoint.
         *
         * @param teleportToSpawnpoint should be teleported to their spawnpoint
         */
        public void setTeleportToSpawnpoint(boolean teleportToSpawnpoint) {
            this.teleportToSpawnpoint = teleportToSpawnpoint;
        }
    }

    /**
     * Fires when a Player interacts with the usable {@link ItemStack}.
     *
     * This event is not cancelable and any modifications will be ignored.
     */
    public static class Post extends TeleportItemEvent {
        /**
         * This carries the final values chosen after the Pre listeners ran.
         */
        public Post(ItemStack item, Player player, String level, BlockPos teleportPosition, boolean consumeItemStack, boolean teleportToSpawnpoint) {
            super(item, player, level, teleportPosition, consumeItemStack, teleportToSpawnpoint);
        }
    }
}
