/*
 * Shows the items and up to three buttons a server sent under one mnemonic, and reports each
 * action in a CustomDropsActionPacket that carries that mnemonic. An item click sends the item's
 * index, a button click sends its PositionTriState, and m_7379_ sends true. m_6913_ returns
 * escapeCloses.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.drops;

import com.pixelmonmod.pixelmon.api.enums.PositionTriState;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops.CustomDropsActionPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Items a plugin offers (named by a mnemonic), with up to three buttons (left, centre, right); the
 * server hears which item or button was clicked and when the screen is closed.
 */
public class CustomDropsScreen extends Screen {
    private final String mnemonic;
    private final List<ItemStack> items;
    private final Component[] buttonTexts;
    private final boolean escapeCloses;

    public CustomDropsScreen(String mnemonic, Component title, List<ItemStack> items, Component[] buttonTexts, boolean escapeCloses) {
        super(title);
        this.mnemonic = mnemonic;
        this.items = items;
        this.buttonTexts = buttonTexts;
        this.escapeCloses = escapeCloses;
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    public List<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 150;
        // Items fill a grid three wide, 102 apart and 24 down, starting at y 40: item 4 sits at
        // left + 102, y 64.
        for (int i = 0; i < this.items.size(); i++) {
            // The loop variable keeps changing, so each lambda captures its own per-item copy.
            int index = i;
            this.m_142416_(Button.m_253074_(this.items.get(i).m_41786_(), button -> NetworkHelper.sendToServer(new CustomDropsActionPacket(this.mnemonic, index))).m_252987_(left + (i % 3) * 102, 40 + (i / 3) * 24, 98, 20).m_253136_());
        }
        // buttonTexts[i] is paired with the i-th PositionTriState constant. Entries past the
        // number of constants are ignored, and a null entry leaves that position empty without
        // shifting the rest.
        for (int i = 0; i < this.buttonTexts.length && i < PositionTriState.values().length; i++) {
            if (this.buttonTexts[i] == null) {
                continue;
            }
            PositionTriState position = PositionTriState.values()[i];
            this.m_142416_(Button.m_253074_(this.buttonTexts[i], button -> NetworkHelper.sendToServer(new CustomDropsActionPacket(this.mnemonic, position))).m_252987_(left + i * 102, this.f_96544_ - 30, 98, 20).m_253136_());
        }
    }

    @Override
    public boolean m_6913_() {
        return this.escapeCloses;
    }

    @Override
    public void m_7379_() {
        NetworkHelper.sendToServer(new CustomDropsActionPacket(this.mnemonic, true));
        Minecraft.m_91087_().m_91152_(null);
    }
}
