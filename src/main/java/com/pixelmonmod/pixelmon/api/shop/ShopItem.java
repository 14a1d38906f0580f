/*
 * Immutable shop entry pairing a stack with a buy price and a sell price, identified by a uuid
 * that findItem matches on. A price of zero or below turns that direction off.
 */
package com.pixelmonmod.pixelmon.api.shop;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public record ShopItem(UUID uuid, ItemStack itemStack, double buyPrice, double sellPrice) {

    /**
     * The uuid is not a codec field, so decoding uses the three-argument constructor and every
     * decoded item gets a fresh random uuid.
     */
    public static final Codec<ShopItem> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.f_41582_.fieldOf("item").forGetter(ShopItem::itemStack),
            Codec.DOUBLE.fieldOf("buyPrice").forGetter(ShopItem::buyPrice),
            Codec.DOUBLE.fieldOf("sellPrice").forGetter(ShopItem::sellPrice)
    ).apply(instance, ShopItem::new));

    public ShopItem(ItemStack itemStack, double buyPrice, double sellPrice) {
        this(UUID.randomUUID(), itemStack, buyPrice, sellPrice);
    }

    public boolean canSell(ItemStack itemStack) {
        // Rejects when the sell price is not positive or m_41656_ fails; if the shop stack's
        // m_41783_ is null or m_128456_, any stack passing those checks is accepted.
        if (!isSellable()) {
            return false;
        }

        if (!ItemStack.m_41656_(this.itemStack, itemStack)) {
            return false;
        }

        if (this.itemStack.m_41783_() == null || this.itemStack.m_41783_().m_128456_()) {
            return true;
        }

        // Every tag entry of the shop item must be present and equal on the offered stack
        if (!itemStack.m_41782_()) {
            return false;
        }

        for (String key : this.itemStack.m_41783_().m_128431_()) {
            if (!itemStack.m_41783_().m_128441_(key)) {
                return false;
            }

            if (!Objects.equals(this.itemStack.m_41783_().m_128423_(key), itemStack.m_41783_().m_128423_(key))) {
                return false;
            }
        }

        return true;
    }

    public boolean isPurchasable() {
        return buyPrice > 0;
    }

    public boolean isSellable() {
        return sellPrice > 0;
    }

    /**
     * Each with-method builds through the three-argument constructor, so the copy gets a new uuid
     * and no longer matches the original's id.
     */
    public ShopItem withBuyPrice(double buyPrice) {
        return new ShopItem(itemStack, buyPrice, sellPrice);
    }

    public ShopItem withSellPrice(double sellPrice) {
        return new ShopItem(itemStack, buyPrice, sellPrice);
    }

    public ShopItem withItemStack(ItemStack itemStack) {
        return new ShopItem(itemStack, buyPrice, sellPrice);
    }

    public void encode(FriendlyByteBuf buffer) {
        // Write order must match decode's reads: uuid, stack, buy price, sell price.
        buffer.m_130077_(uuid);
        buffer.m_130055_(itemStack);
        buffer.writeDouble(buyPrice);
        buffer.writeDouble(sellPrice);
    }

    public static ShopItem decode(FriendlyByteBuf buffer) {
        return new ShopItem(buffer.m_130259_(), buffer.m_130267_(), buffer.readDouble(), buffer.readDouble());
    }

}
