package com.pixelmonmod.pixelmon.api.events.raids;

import com.pixelmonmod.pixelmon.battles.raids.RaidData;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a raider is given the rewards of a won raid. Listeners may change the list, or cancel
 * to give nothing.
 */
@Cancelable
public class RaidDropsEvent extends Event {

    private final RaidData raid;
    private final RaidData.RaidPlayer player;
    /**
     * Final but not copied. Listeners change the rewards by editing this list in place, and an
     * empty list gives nothing without cancelling.
     */
    private final List<ItemStack> drops;

    public RaidDropsEvent(RaidData raid, RaidData.RaidPlayer player, List<ItemStack> drops) {
        this.raid = raid;
        this.player = player;
        this.drops = drops;
    }

    public RaidData getRaid() {
        return this.raid;
    }

    public RaidData.RaidPlayer getPlayer() {
        return this.player;
    }

    public List<ItemStack> getDrops() {
        return this.drops;
    }
}
