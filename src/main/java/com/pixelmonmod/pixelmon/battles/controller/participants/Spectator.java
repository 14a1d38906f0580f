/*
 * Pairs the watching server player, returned as both the viewer's player and its entity, with the
 * UUID of the battler whose side it follows; both are set once at construction.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.battles.controller.BattleViewer;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * A player watching a battle from the point of view of one of its players.
 */
public class Spectator implements BattleViewer {

    private final ServerPlayer player;
    private final UUID watchedPlayer;

    public Spectator(ServerPlayer player, UUID watchedPlayer) {
        this.player = player;
        this.watchedPlayer = watchedPlayer;
    }

    @Override
    public ServerPlayer getPlayer() {
        return this.player;
    }

    @Override
    @Nullable
    public Entity getEntity() {
        // The viewer's entity is the watching player itself, so getPlayer and getEntity return the
        // same object.
        return this.player;
    }

    public UUID getWatchedPlayer() {
        return this.watchedPlayer;
    }
}
