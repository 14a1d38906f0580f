package com.pixelmonmod.pixelmon.client.gui.npc;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

import java.util.UUID;

/**
 * An item of a shop as the client shows it: what it is, its id, and its buy and sell prices.
 */
public class ClientShopItem {
    private final UUID uuid;
    private final ItemStack itemStack;
    private final double buyPrice;
    private final double sellPrice;

    public ClientShopItem(UUID uuid, ItemStack itemStack, double buyPrice, double sellPrice) {
        this.uuid = uuid;
        this.itemStack = itemStack;
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
    }

    public static ClientShopItem fromBuffer(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the writer must send uuid, stack, buy price
        // and sell price in that order.
        return new ClientShopItem(buffer.m_130259_(), buffer.m_130267_(), buffer.readDouble(), buffer.readDouble());
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public double getBuyPrice() {
        return this.buyPrice;
    }

    public double getSellPrice() {
        return this.sellPrice;
    }
}
