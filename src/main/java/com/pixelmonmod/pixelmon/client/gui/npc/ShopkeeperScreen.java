/*
 * Lays out one row per ShopItem in the list it was given. Each row has a buy button, plus a sell
 * button beside it when the screen was opened as sellable. Every button sends a
 * ShopTransactionPacket for a quantity of 1, keyed by the item's UUID. The screen stays open and
 * its rows are not rebuilt afterwards. Closing through done or m_7379_ sends ShopClosePacket.
 */
package com.pixelmonmod.pixelmon.client.gui.npc;

import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopTransactionPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A shopkeeper's wares: one button buys one of an item; with selling allowed, a second sells one.
 */
public class ShopkeeperScreen extends AbstractShopScreen {
    private final List<ShopItem> shopItems;
    private final boolean sellable;

    public ShopkeeperScreen(List<ShopItem> shopItems, boolean sellable) {
        super(Component.m_237115_("gui.shopkeeper.title"));
        // The list is kept as given, without a copy, and getShopItems returns that same list.
        this.shopItems = shopItems;
        this.sellable = sellable;
    }

    public List<ShopItem> getShopItems() {
        return this.shopItems;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 120;
        int top = 30;
        for (int i = 0; i < this.shopItems.size(); i++) {
            ShopItem item = this.shopItems.get(i);
            // Rows are 22 apart from y = 30. The buy button is 150 wide and the sell button 86
            // wide, 4 pixels to its right, so a row spans 240 and is centred by width / 2 - 120.
            int y = top + i * 22;
            // Prices are cast to int for display, which drops the fraction: 12.9 shows as 12.
            Button buy = Button.m_253074_(Component.m_237110_("gui.shopkeeper.buy", item.itemStack().m_41786_(), (int) item.buyPrice()), button -> NetworkHelper.sendToServer(new ShopTransactionPacket(true, item.uuid(), 1))).m_252987_(left, y, 150, 20).m_253136_();
            // A button is still added for an item that cannot be bought; isPurchasable only sets
            // its f_93623_.
            buy.f_93623_ = item.isPurchasable();
            this.m_142416_(buy);
            if (this.sellable) {
                Button sell = Button.m_253074_(Component.m_237110_("gui.shopkeeper.sell", (int) item.sellPrice()), button -> NetworkHelper.sendToServer(new ShopTransactionPacket(false, item.uuid(), 1))).m_252987_(left + 154, y, 86, 20).m_253136_();
                // In the same way, isSellable sets only the sell button's f_93623_, and the button
                // stays on screen either way.
                sell.f_93623_ = item.isSellable();
                this.m_142416_(sell);
            }
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        NetworkHelper.sendToServer(new ShopClosePacket());
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
