package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.blocks.tileentity.PokeStopTileEntity;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Player is typed as Player here, while most subclasses require ServerPlayer; PreCalculate alone
 * takes a plain Player.
 */
public abstract class PokeStopEvent extends Event {

    protected final PokeStopTileEntity pokestop;

    protected final Player player;

    /**
     * @param player    the player interacting with the PokéStop
     * @param pokestop  the interacting PokéStop
     */
    public PokeStopEvent(Player player, PokeStopTileEntity pokestop) {
        this.player = player;
        this.pokestop = pokestop;
    }

    public PokeStopTileEntity getPokestop() {
        return pokestop;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Fired when a player interacts with a PokéStop.
     *
     * <p>This event is fired by the {@link PokeStopTileEntity PokéStop}
     * code when a {@link Player player} attempts to interact with it
     * </p>
     *
     * <p>The {@link PokeStopEvent.Use.Pre Pre} variant of this event is fired before the player can
     * interact with the PokéStop. This is cancellable.
     * </p>
     * <p>
     * The {@link PokeStopEvent.Use.Post Post} variant of this event is fired after the player successfully
     * interacts with the PokéStop.
     * This is purely for informational purposes only, and is used to trigger any post-interact events. Not cancellable.
     * </p>
     *
     */
    public abstract static class Use extends PokeStopEvent {

        public Use(ServerPlayer player, PokeStopTileEntity pokestop) {
            super(player, pokestop);
        }

        @Cancelable
        public static class Pre extends Use {

            public Pre(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }
        }

        public static class Post extends Use {

            public Post(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }
        }
    }

    /**
     * Fired when a player checks the cooldown on a PokéStop.
     *
     * <p>This event is fired by the {@link PokeStopTileEntity PokéStop}
     * code when a {@link Player player} attempts to interact with it.
     * </p>
     *
     * <p>The CooldownCheck superclass itself is not cancellable; see its variants.
     * </p>
     *
     */
    public abstract static class CooldownCheck extends PokeStopEvent {

        /**
         * If false, the interact will bypass actually checking the cooldown.
         */
        private boolean shouldCheckCooldown = true;

        /**
         * Accepts any Player, unlike the Pre, PostCalculate and Post constructors, which require
         * ServerPlayer.
         */
        public CooldownCheck(Player player, PokeStopTileEntity pokestop) {
            super(player, pokestop);
        }

        public boolean isShouldCheckCooldown() {
            return shouldCheckCooldown;
        }

        /**
         * Setting this to false lets the interaction skip the cooldown test.
         */
        public void setShouldCheckCooldown(boolean shouldCheckCooldown) {
            this.shouldCheckCooldown = shouldCheckCooldown;
        }

        /**
         * Fired <strong>before</strong> the {@link PokeStopEvent.CooldownCheck.PreCalculate PreCalculate}
         * event has been fired (if at all).
         * It allows cancelling a player from even being allowed to check the cooldown or use the
         * pokestop.
         */
        @Cancelable
        public static class Pre extends CooldownCheck {

            public Pre(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }
        }


        /**
         * Fired <strong>before</strong> the calculation for the cooldown actually occurs for
         * the given PokéStop.
         */
        @Cancelable
        public static class PreCalculate extends CooldownCheck {

            /**
             * The cooldown, in hours.
             */
            private long cooldownHours;

            /**
             * The cooldown is held in hours, and listeners may change it before the calculation
             * runs.
             */
            public PreCalculate(Player player, PokeStopTileEntity pokestop, long cooldownHours) {
                super(player, pokestop);
                this.cooldownHours = cooldownHours;
            }

            /**
             * The cooldown, in hours.
             */
            public long getCooldownHours() {
                return cooldownHours;
            }

            /**
             * Sets the cooldown, in hours.
             * @param cooldownHours
             */
            public void setCooldownHours(long cooldownHours) {
                this.cooldownHours = cooldownHours;
            }
        }


        /**
         * Fired <strong>after</strong> the calculation for the cooldown has occured for
         * the given PokéStop. Not cancellable.
         */
        public static class PostCalculate extends CooldownCheck {

            public PostCalculate(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }
        }


        /**
         * Fired <strong>after</strong> the cooldown check for the given PokéStop.
         */
        @Cancelable
        public static class Post extends CooldownCheck {

            public Post(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }
        }
    }

    /**
     * Fired when a player interacts with a PokéStop and is about to receive their drops.
     *
     * <p>This event is fired by the {@link PokeStopTileEntity PokéStop}
     * code when a {@link Player player} attempts to interact with it
     * </p>
     *
     * <p>The {@link PokeStopEvent.Drops.Pre Pre} variant of this event is fired before the drops
     * are handled by the PokéStop and given to the player. This is cancellable.
     * </p>
     * <p>
     * The {@link PokeStopEvent.Drops.Post Post} variant of this event is fired after the player successfully
     * receives the drops. This is purely for informational purposes only, and is used to trigger any post-interact
     * events. Not cancellable.
     * </p>
     *
     */
    public abstract static class Drops extends PokeStopEvent {

        /**
         * The drop list is shared by reference; listeners may change it in place or swap it for a
         * new one through setDrops.
         */
        private List<ItemStack> drops;

        public Drops(ServerPlayer player, PokeStopTileEntity pokestop, List<ItemStack> drops) {
            super(player, pokestop);
            this.drops = drops;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }

        /**
         * Replacing the list on Post has no effect on what was already given to the player.
         */
        public void setDrops(List<ItemStack> drops) {
            this.drops = drops;
        }

        @Cancelable
        public static class Pre extends Drops {

            public Pre(ServerPlayer player, PokeStopTileEntity pokestop, List<ItemStack> drops) {
                super(player, pokestop, drops);
            }
        }

        public static class Post extends Drops {

            public Post(ServerPlayer player, PokeStopTileEntity pokestop, List<ItemStack> drops) {
                super(player, pokestop, drops);
            }
        }
    }

}
