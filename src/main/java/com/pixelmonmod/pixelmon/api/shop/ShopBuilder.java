/*
 * Collects the settings of one shop screen through chained setters, each returning this same
 * builder. Nothing is copied: send registers this very instance for every target player, so what
 * getShop later returns reflects any changes made after send.
 */
package com.pixelmonmod.pixelmon.api.shop;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class ShopBuilder {

    /**
     * Null until an items setter runs; findItem then throws NullPointerException, and send rejects
     * a null or empty list.
     */
    private List<ShopItem> items;
    /**
     * Defaults to false, so selling stays off unless canSell or sellable(true) is called.
     */
    private boolean sellable;
    private BlockPos blockPos;
    private Entity entity;
    /**
     * All three handlers default to null, and their setters accept null, so passing null clears a
     * handler.
     */
    private Consumer<ServerPlayer> closeHandler;
    private BiConsumer<ServerPlayer, ShopItem> purchaseHandler;
    private BiConsumer<ServerPlayer, ShopItem> sellHandler;

    protected ShopBuilder() {
    }

    public static ShopBuilder builder() {
        return new ShopBuilder();
    }

    public List<ShopItem> items() {
        return items;
    }

    /**
     * Returns the first item whose uuid equals id, so with duplicate ids only the first is found;
     * a null id matches an item whose uuid is null.
     */
    @Nullable
    public ShopItem findItem(UUID id) {
        for (ShopItem item : items) {
            if (Objects.equals(item.uuid(), id)) {
                return item;
            }
        }

        return null;
    }

    @Nullable
    public BlockPos blockPos() {
        return blockPos;
    }

    @Nullable
    public Entity entity() {
        return entity;
    }

    public boolean sellable() {
        return sellable;
    }

    @Nullable
    public Consumer<ServerPlayer> closeHandler() {
        return closeHandler;
    }

    @Nullable
    public BiConsumer<ServerPlayer, ShopItem> purchaseHandler() {
        return purchaseHandler;
    }

    @Nullable
    public BiConsumer<ServerPlayer, ShopItem> sellHandler() {
        return sellHandler;
    }

    public ShopBuilder items(ShopItem... items) {
        Preconditions.checkNotNull(items, "items");

        // List.of gives an unmodifiable list and throws NullPointerException on any null element.
        return items(List.of(items));
    }

    public ShopBuilder items(List<ShopItem> items) {
        Preconditions.checkNotNull(items, "items");

        // Stores the caller's list itself, so later edits to a mutable list show through items()
        // and findItem.
        this.items = items;

        return this;
    }

    public ShopBuilder blockPos(BlockPos blockPos) {
        Preconditions.checkNotNull(blockPos, "blockPos");

        this.blockPos = blockPos;

        return this;
    }

    public ShopBuilder entity(Entity entity) {
        Preconditions.checkNotNull(entity, "entity");

        this.entity = entity;

        return this;
    }

    public ShopBuilder canSell() {
        return sellable(true);
    }

    public ShopBuilder cannotSell() {
        return sellable(false);
    }

    public ShopBuilder sellable(boolean sellable) {
        this.sellable = sellable;

        return this;
    }

    public ShopBuilder onClose(Consumer<ServerPlayer> closeHandler) {
        this.closeHandler = closeHandler;

        return this;
    }

    public ShopBuilder onPurchase(BiConsumer<ServerPlayer, ShopItem> purchaseHandler) {
        this.purchaseHandler = purchaseHandler;

        return this;
    }

    public ShopBuilder onSell(BiConsumer<ServerPlayer, ShopItem> sellHandler) {
        this.sellHandler = sellHandler;

        return this;
    }

    /**
     * Each check throws before anything is registered; for example, send() with no players fails
     * with IllegalArgumentException and no packet goes out.
     */
    public void send(ServerPlayer... players) {
        Preconditions.checkNotNull(players, "players");
        Preconditions.checkArgument(players.length > 0, "Must have at least one player");
        Preconditions.checkNotNull(items, "items");
        Preconditions.checkArgument(!items.isEmpty(), "Must have at least one item");

        ShopFactory.addShop(this, players);
    }

}
