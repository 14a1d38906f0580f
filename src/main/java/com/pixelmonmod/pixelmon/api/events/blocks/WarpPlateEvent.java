package com.pixelmonmod.pixelmon.api.events.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when an entity steps on a warp plate, before it is moved. Listeners may change the target
 * or cancel the warp.
 */
@Cancelable
public class WarpPlateEvent extends Event {

    private final Entity entity;
    /**
     * Not final, so listeners can redirect the warp. The entity goes to whatever value remains
     * after all listeners run, unless the event is cancelled.
     */
    private BlockPos warpPosition;

    public WarpPlateEvent(Entity entity, BlockPos warpPosition) {
        this.entity = entity;
        this.warpPosition = warpPosition;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public BlockPos getWarpPosition() {
        return this.warpPosition;
    }

    public void setWarpPosition(BlockPos warpPosition) {
        this.warpPosition = warpPosition;
    }
}
