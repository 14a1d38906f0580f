package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DroppedItem;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a defeated Pokémon or trainer drops items for a player, before they are handed out.
 * Listeners may change the list, or cancel to drop nothing.
 */
@Cancelable
public class DropEvent extends Event {

    public final ServerPlayer player;
    public final Entity entity;
    /**
     * getDrops returns this list itself, so listeners edit it in place; it is final, so it cannot
     * be swapped for another list.
     */
    private final List<DroppedItem> drops;

    public DropEvent(ServerPlayer player, Entity entity, List<DroppedItem> drops) {
        this.player = player;
        this.entity = entity;
        this.drops = drops;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public List<DroppedItem> getDrops() {
        return this.drops;
    }
}
