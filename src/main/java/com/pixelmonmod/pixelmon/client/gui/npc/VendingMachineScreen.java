/*
 * Lists the inherited buyItems as buy buttons in a centred column, with a done button at the
 * bottom. Each click sends a VendingMachinePacket naming the machine's block position and the
 * item, and the screen stays open between purchases.
 */
package com.pixelmonmod.pixelmon.client.gui.npc;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.VendingMachinePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A vending machine's drinks (buyItems, as the machine sent them): one button buys one of a drink
 * from the machine the player used, the block under the crosshair.
 */
public class VendingMachineScreen extends AbstractShopScreen {
    private final BlockPos pos;

    public VendingMachineScreen() {
        super(Component.m_237115_("gui.shopkeeper.title"));
        // Read once, from the crosshair hit when the screen is built, so every purchase goes to
        // that block even if the view moves later.
        this.pos = ((BlockHitResult) Minecraft.m_91087_().f_91077_).m_82425_();
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 75;
        int top = 30;
        for (int i = 0; i < buyItems.size(); i++) {
            ClientShopItem item = buyItems.get(i);
            // The packet carries only the position and the item's description id. The label shows
            // the price cut to a whole number, so 12.9 reads as 12.
            Button buy = Button.m_253074_(Component.m_237110_("gui.shopkeeper.buy", item.getItemStack().m_41786_(), (int) item.getBuyPrice()), button -> NetworkHelper.sendToServer(new VendingMachinePacket(this.pos, item.getItemStack().m_41720_().m_5524_()))).m_252987_(left, top + i * 22, 150, 20).m_253136_();
            this.m_142416_(buy);
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
