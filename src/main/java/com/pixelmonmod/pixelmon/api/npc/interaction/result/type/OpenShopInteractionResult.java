/*
 * Opens a shop for the interacting player, built from a fixed list of items, with selling allowed
 * or not. Instances are immutable: the codec decodes the items and a sellable flag, and the static
 * factories default sellable to true unless it is passed in. handle builds the shop from these
 * fields and sends it to the player. The shop's close, purchase and sell callbacks each fire their
 * own interaction event with the original context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.shop.ShopFactory;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class OpenShopInteractionResult extends ImmutableInteractionResult {

    /**
     * "sellable" may be absent from stored data, in which case it is treated as true.
     */
    public static final Codec<OpenShopInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ShopItem.CODEC.listOf().fieldOf("items").forGetter(o -> o.shopItems),
            Codec.BOOL.optionalFieldOf("sellable", true).forGetter(o -> o.sellable)
    ).apply(instance, OpenShopInteractionResult::of));

    protected final List<ShopItem> shopItems;
    protected final boolean sellable;

    protected OpenShopInteractionResult(List<ShopItem> shopItems, boolean sellable) {
        super(CODEC);
        // The defensive copy means later changes to the caller's list do not change what the shop
        // offers.
        this.shopItems = Lists.newArrayList(shopItems);
        this.sellable = sellable;
    }

    /**
     * Goes through List.of, so a null element throws before any instance is made.
     */
    public static OpenShopInteractionResult of(ShopItem... items) {
        return of(List.of(items), true);
    }

    public static OpenShopInteractionResult of(List<ShopItem> items) {
        return of(items, true);
    }

    public static OpenShopInteractionResult of(List<ShopItem> items, boolean sellable) {
        return new OpenShopInteractionResult(items, sellable);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // Only a player is required here, not an NPC. The callbacks below ignore their player and
        // item arguments and pass on the captured context.
        if (player == null) return;

        // Open that shop!!!!
        ShopFactory.builder()
                .sellable(sellable)
                .items(shopItems)
                .onClose((serverPlayer) -> PixelmonInteractionEvents.CLOSE_SHOP.triggerInteraction(context))
                .onPurchase((serverPlayer, shopItem) -> PixelmonInteractionEvents.SHOP_PURCHASE_ITEM.triggerInteraction(context))
                .onSell((serverPlayer, shopItem) -> PixelmonInteractionEvents.SHOP_SELL_ITEM.triggerInteraction(context))
                .send(player);
    }
}
