package com.pixelmonmod.pixelmon.entities.pixelmon.drops;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/**
 * One item a defeated Pokémon drops, with the id the drop screen uses to tell which one the player
 * took.
 */
public class DroppedItem {
    public ItemStack item;
    public int id;

    public DroppedItem(ItemStack item, int id) {
        this.item = item;
        this.id = id;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        // The id is written before the item, and fromBytes reads them in that same order.
        buffer.writeInt(this.id);
        buffer.m_130055_(this.item);
    }

    /**
     * @return null when the item read back is empty
     */
    public static DroppedItem fromBytes(FriendlyByteBuf buffer) {
        int id = buffer.readInt();
        ItemStack item = buffer.m_130267_();
        // An empty item yields null and its id is discarded, so callers must skip nulls.
        if (item == null || item.m_41619_()) {
            return null;
        }
        return new DroppedItem(item, id);
    }
}
