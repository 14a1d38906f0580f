/*
 * Handles a client's request to buy or sell some amount of one shop item, named by UUID, in the
 * shop the player has open on the server. The shop is looked up through ShopFactory and the item
 * is found within it. The request then takes either the purchase path or the sell path. Each path
 * checks its limits and posts a cancellable Pre event. It then moves money through the player's
 * BankAccount and moves items in the inventory. After that it calls the shop's optional handler
 * and posts a Post event. The wire order is boolean, UUID, then int.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.events.ShopEvent;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.shop.ShopBuilder;
import com.pixelmonmod.pixelmon.api.shop.ShopFactory;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import java.math.BigDecimal;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ShopTransactionPacket extends AbstractPixelmonPacket {
    /**
     * Set to true for a purchase and false for a sale.
     */
    private boolean purchase;
    private UUID item;
    /**
     * Comes from the client, so it is checked on arrival: zero or negative values are dropped
     * before any lookup.
     */
    private int amount;

    public ShopTransactionPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ShopTransactionPacket(boolean purchase, UUID item, int amount) {
        this();

        this.purchase = purchase;
        this.item = item;
        this.amount = amount;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.purchase = buf.readBoolean();
        this.item = buf.m_130259_();
        this.amount = buf.readInt();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.purchase);
        buf.m_130077_(this.item);
        buf.writeInt(this.amount);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // error checking first because we don't trust the client
        if (this.amount <= 0) return;
        // The sender is the player whose open shop and bank account are used.
        ServerPlayer player = context.getSender();
        ShopBuilder shopData = ShopFactory.getShop(player);
        // A player with no open shop, or a UUID that shop does not list, aborts handling with an
        // exception rather than a silent return.
        if (shopData == null) throw new IllegalStateException("Player does not have an open shop");
        ShopItem item = shopData.findItem(this.item);
        if (item == null) throw new IllegalStateException("Item not found in shop");
        if (purchase) purchaseItem(player, shopData, item);
        else sellItem(player, shopData, item);
    }

    private void purchaseItem(ServerPlayer player, ShopBuilder shop, ShopItem item) {
        // The amount is capped by the configured maximum stack size for this item's stack, so
        // requests above that cap are ignored.
        if (this.amount > PixelmonConfigProxy.getNPCs().getShopMaxStackSize(item.itemStack())) return;
        BankAccount bank = BankAccountProxy.getBankAccountNow(player);
        if (!bank.hasBalance(item.buyPrice() * amount)) return;
        // A negative price times amount is refused, so a purchase can never add money.
        if (item.buyPrice() * amount < 0) return;
        // The total is recomputed exactly with BigDecimal to catch values at or above
        // Double.MAX_VALUE. For example, an amount of 64 at a buy price of 200 gives 12800, far
        // below the limit, so the purchase goes on.
        BigDecimal total = BigDecimal.valueOf(this.amount).multiply(BigDecimal.valueOf(item.buyPrice()));
        if (total.compareTo(BigDecimal.valueOf(Double.MAX_VALUE)) >= 0) {
            Pixelmon.LOGGER.error("Integer overflow whilst purchasing item");
            return; // Purchase amount would extend the max value of the player's balance.
        }
        ItemStack buyStack = item.itemStack().m_41777_();
        buyStack.m_41764_(this.amount);

        // A listener that cancels the Pre event stops the purchase before any item or money moves.
        ShopEvent.Purchase.Pre pre = new ShopEvent.Purchase.Pre(player, shop, buyStack);
        if (Pixelmon.EVENT_BUS.post(pre)) return;
        // Listeners may replace the stack, so the item actually given is pre.getItem(), not
        // buyStack. Giving it empties it: what was given is kept for the Post event.
        ItemStack given = pre.getItem().m_41777_();
        // The true branch charges for the full amount; the else branch charges only for what was
        // actually handed over.
        if (player.m_36356_(pre.getItem())) {
            PokeBall pokeBall = PokeBallPart.getPokeBall(pre.getItem()).orElse(null);
            // Buying 10 or more standard Poké Balls in one request also gives one Premier Ball. A
            // request for 12 qualifies; a request for 9 does not.
            if (PokeBallRegistry.POKE_BALL.getValueUnsafe().is(pokeBall)) { // only check if they buy a poke ball
                if (this.amount >= 10) { // if they buy 10 or more poke balls
                    ItemStack premierBall = PokeBallRegistry.PREMIER_BALL.getValueUnsafe().getBallItem();
                    player.m_36356_(premierBall); // give them a premier ball
                }
            }
            bank.take(item.buyPrice() * this.amount);
        } else {
            // Remove balance from player for any items successfully given
            int actualAmount = this.amount - buyStack.m_41613_();
            // For example, if 10 were requested and 4 remain in buyStack, actualAmount is 6 and
            // only 6 are charged.
            bank.take(item.buyPrice() * actualAmount);
        }
        player.f_36095_.m_38946_();
        // The shop's optional purchase handler runs after payment, with the player and the shop
        // item.
        if (shop.purchaseHandler() != null) shop.purchaseHandler().accept(player, item);
        // given is reduced by what remained undelivered in the event's item. Requesting 10 with 3
        // left over makes the Post event report 7.
        given.m_41774_(pre.getItem().m_41613_());
        Pixelmon.EVENT_BUS.post(new ShopEvent.Purchase.Post(player, shop, given));
    }

    /**
     * Selling throws if the shop does not accept sales or the player holds fewer matching items
     * than requested. Money is credited before the items are removed.
     */
    private void sellItem(ServerPlayer player, ShopBuilder shop, ShopItem item) {
        if (!shop.sellable()) throw new IllegalStateException("Shop does not allow selling");
        int count = countItems(player, item);
        if (count < this.amount) throw new IllegalStateException("Player does not have enough items to sell");
        ItemStack sellStack = item.itemStack().m_41777_();
        sellStack.m_41764_(this.amount);

        ShopEvent.Sell.Pre pre = new ShopEvent.Sell.Pre(player, shop, sellStack);
        // Cancelling the Pre event stops the sale before the balance or inventory changes.
        if (Pixelmon.EVENT_BUS.post(pre)) return;

        BankAccount bank = BankAccountProxy.getBankAccountNow(player);
        // This is the same exact overflow guard as the purchase path, applied to the sell price.
        BigDecimal total = BigDecimal.valueOf(this.amount).multiply(BigDecimal.valueOf(item.sellPrice()));
        if (total.compareTo(BigDecimal.valueOf(Double.MAX_VALUE)) >= 0) {
            Pixelmon.LOGGER.error("Integer overflow whilst selling item");
            return; // Sell amount would extend the max value of the player's balance.
        }
        int remainingToTaken = this.amount;
        // The full sale value is credited at once, because the count check above ensured enough
        // matching items exist.
        bank.add(item.sellPrice() * this.amount);
        // Walks the slots in order, taking from each slot that canSell accepts until the request
        // is met. Selling 20 with matching slots of 15 and 10 empties the first slot, leaves 5 to
        // take, then cuts the second slot to 5.
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack inventoryItem = player.m_150109_().f_35974_.get(i);
            if (item.canSell(inventoryItem)) {
                if (inventoryItem.m_41613_() >= remainingToTaken) {
                    inventoryItem.m_41764_(inventoryItem.m_41613_() - remainingToTaken);
                    // Setting count to zero is what ends the loop through the check at its bottom,
                    // once a slot has covered the rest of the request.
                    count = 0;
                } else {
                    remainingToTaken -= inventoryItem.m_41613_();
                    inventoryItem.m_41764_(0);
                }
                if (inventoryItem.m_41613_() == 0) {
                    player.m_150109_().f_35974_.set(i, ItemStack.f_41583_);
                }
            }
            if (count <= 0) break;
        }
        player.f_36095_.m_38946_();
        // The shop's optional sell handler runs after the inventory change, followed by the Post
        // event carrying the Pre event's item.
        if (shop.sellHandler() != null) shop.sellHandler().accept(player, item);
        Pixelmon.EVENT_BUS.post(new ShopEvent.Sell.Post(player, shop, pre.getItem()));
    }

    /**
     * Sums the counts of every inventory slot that canSell accepts. Slots of 5 and 7 matching
     * stacks give 12, so a request to sell 13 is refused.
     */
    private int countItems(ServerPlayer player, ShopItem shopItem) {
        int count = 0;
        // Count only the slots that sellItem removes from
        for (ItemStack inventoryItem : player.m_150109_().f_35974_) {
            if (shopItem.canSell(inventoryItem)) count += inventoryItem.m_41613_();
        }
        return count;
    }
}
