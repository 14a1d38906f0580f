/*
 * Carries the player and the lure item stack in two events: a cancelable Pre, whose listeners may
 * replace the stack, and a Post that only exposes it.
 */
package com.pixelmonmod.pixelmon.api.events.lures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class LureActivateEvent extends Event {

    protected final ServerPlayer player;
    /**
     * Not final, so Pre.setLureStack can replace it. The player stays fixed.
     */
    protected ItemStack lureStack;

    protected LureActivateEvent(ServerPlayer player, ItemStack lureStack) {
        this.player = player;
        this.lureStack = lureStack;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ItemStack getLureStack() {
        return this.lureStack;
    }

    /**
     * Fired before a lure is activated.
     */
    @Cancelable
    public static class Pre extends LureActivateEvent {

        public Pre(ServerPlayer player, ItemStack lureStack) {
            super(player, lureStack);
        }

        /**
         * Replaces the stack this event holds, so getLureStack returns the new one afterward.
         */
        public void setLureStack(ItemStack lureStack) {
            this.lureStack = lureStack;
        }
    }

    /**
     * Fired after a lure is activated.
     */
    public static class Post extends LureActivateEvent {

        public Post(ServerPlayer player, ItemStack lureStack) {
            super(player, lureStack);
        }
    }

}
