/*
 * Forge events around a player's interaction with a PokeStop block entity, each carrying the
 * player and the tile entity. They fall into three abstract families. Use covers the interaction
 * itself. CooldownCheck covers the cooldown decision: a Pre with a flag for skipping the check, a
 * PreCalculate holding an editable cooldown length in hours, a PostCalculate, and a Post. Drops
 * carries a replaceable item list. The nested classes add only their own data, and @Cancelable
 * marks which ones a listener can cancel.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.blocks.tileentity.PokeStopTileEntity;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class PokeStopEvent extends Event {

    protected final PokeStopTileEntity pokestop;
    /**
     * Declared as Player rather than ServerPlayer, so getPlayer returns Player even when the event
     * was built with a ServerPlayer. A caller that needs the server type must cast. Only
     * PreCalculate and the CooldownCheck constructor accept a non-server Player.
     */
    protected final Player player;

    protected PokeStopEvent(Player player, PokeStopTileEntity pokestop) {
        this.player = player;
        this.pokestop = pokestop;
    }

    public PokeStopTileEntity getPokestop() {
        return this.pokestop;
    }

    public Player getPlayer() {
        return this.player;
    }

    public static abstract class Use extends PokeStopEvent {

        protected Use(ServerPlayer player, PokeStopTileEntity pokestop) {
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

    public static abstract class CooldownCheck extends PokeStopEvent {

        protected CooldownCheck(Player player, PokeStopTileEntity pokestop) {
            super(player, pokestop);
        }

        @Cancelable
        public static class Pre extends CooldownCheck {

            /**
             * Starts true and changes only through the setter. It is separate from cancellation,
             * so a listener can flip it without cancelling the event.
             */
            private boolean shouldCheckCooldown = true;

            public Pre(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }

            public boolean isShouldCheckCooldown() {
                return this.shouldCheckCooldown;
            }

            public void setShouldCheckCooldown(boolean shouldCheckCooldown) {
                this.shouldCheckCooldown = shouldCheckCooldown;
            }
        }

        @Cancelable
        public static class PreCalculate extends CooldownCheck {

            /**
             * The setter accepts any long, including zero or negative values, with no range check.
             */
            private long cooldownHours;

            public PreCalculate(Player player, PokeStopTileEntity pokestop, long cooldownHours) {
                super(player, pokestop);
                this.cooldownHours = cooldownHours;
            }

            public long getCooldownHours() {
                return this.cooldownHours;
            }

            public void setCooldownHours(long cooldownHours) {
                this.cooldownHours = cooldownHours;
            }
        }

        /**
         * Not cancelable, and it adds no data beyond the player and the PokeStop.
         */
        public static class PostCalculate extends CooldownCheck {

            public PostCalculate(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }
        }

        @Cancelable
        public static class Post extends CooldownCheck {

            public Post(ServerPlayer player, PokeStopTileEntity pokestop) {
                super(player, pokestop);
            }
        }
    }

    /**
     * The constructor is public, but the class is abstract, so it is built only through Pre or
     * Post.
     */
    public static abstract class Drops extends PokeStopEvent {

        /**
         * Held by reference. A listener can edit the list returned by getDrops in place, or
         * replace it through setDrops, which performs no null check.
         */
        private List<ItemStack> drops;

        public Drops(ServerPlayer player, PokeStopTileEntity pokestop, List<ItemStack> drops) {
            super(player, pokestop);
            this.drops = drops;
        }

        public List<ItemStack> getDrops() {
            return this.drops;
        }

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
