package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player's party is healed at a healer.
 */
public abstract class HealerEvent extends Event {

    private final ServerPlayer player;

    protected HealerEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Fired before the healer starts. Cancelling it stops the heal.
     */
    @Cancelable
    public static class Pre extends HealerEvent {

        private final BlockPos pos;
        private final boolean isNPC;

        /**
         * @param pos   the healer block
         * @param isNPC whether a nurse NPC started the heal rather than the player using the block
         */
        public Pre(ServerPlayer player, BlockPos pos, boolean isNPC) {
            super(player);
            this.pos = pos;
            this.isNPC = isNPC;
        }

        public BlockPos getPos() {
            return this.pos;
        }

        public boolean isNPC() {
            return this.isNPC;
        }
    }

    /**
     * Fired when the player closes the healer screen, after the heal.
     */
    public static class Post extends HealerEvent {

        /**
         * Post carries no position and no NPC flag. This string is its only link back to what
         * opened the healer screen.
         */
        private final String npc;

        /**
         * @param npc the id the healer screen was opened with
         */
        public Post(ServerPlayer player, String npc) {
            super(player);
            this.npc = npc;
        }

        public String getNPC() {
            return this.npc;
        }
    }
}
