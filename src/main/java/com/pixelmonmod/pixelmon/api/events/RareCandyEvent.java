/*
 * Carries a candy use on a Pixelmon entity: the player, the entity, the ItemStack used and its
 * ExpCandyItem. The whole event is cancelable. Its fields are private final behind getters, so
 * listeners can veto the use but not alter its inputs.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RareCandyEvent extends Event {
    private final PixelmonEntity pixelmon;
    private final ServerPlayer player;
    /**
     * The stack and the item are kept apart, so a listener can read stack data such as its count
     * alongside the candy item.
     */
    private final ItemStack usedItem;
    private final ExpCandyItem usedCandy;

    public RareCandyEvent(ServerPlayer player, PixelmonEntity pixelmon, ItemStack usedItem, ExpCandyItem usedCandy) {
        this.player = player;
        this.pixelmon = pixelmon;
        this.usedItem = usedItem;
        this.usedCandy = usedCandy;
    }

    public PixelmonEntity getPixelmon(){
        return pixelmon;
    }

    public ServerPlayer getPlayer() { return player; }

    public ExpCandyItem getUsedCandy() { return usedCandy; }

    public ItemStack getUsedItem() { return usedItem; }
}
