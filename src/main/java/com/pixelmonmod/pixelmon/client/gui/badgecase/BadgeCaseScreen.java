/*
 * Builds a badge case screen of buttons: one for each badge in the case, to take it out, and one
 * for each badge item in the player's inventory, to put it in. A click sends a packet naming the
 * hand that holds the case and an index, then closes the screen.
 */
package com.pixelmonmod.pixelmon.client.gui.badgecase;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.BadgeCaseActionPacket;
import com.pixelmonmod.pixelmon.items.BadgeItem;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * The badges in a badge case; a click on one takes it out. Below them, the badges in the player's
 * inventory; a click on one puts it in.
 */
public class BadgeCaseScreen extends Screen {
    private final InteractionHand hand;
    private final List<ItemStack> badges;

    public BadgeCaseScreen(InteractionHand hand, List<ItemStack> badges) {
        super(Component.m_237115_("gui.badgecase.title"));
        this.hand = hand;
        this.badges = badges;
    }

    public List<ItemStack> getBadges() {
        return this.badges;
    }

    @Override
    protected void m_7856_() {
        // Three columns of 98-wide buttons spaced 102 apart span 302 pixels, so starting 150 left
        // of the middle centres them.
        int left = this.f_96543_ / 2 - 150;
        for (int i = 0; i < this.badges.size(); i++) {
            ItemStack badge = this.badges.get(i);
            // The index is copied because the lambda cannot capture the changing loop variable. It
            // is the badge's position in the case list.
            int index = i;
            this.m_142416_(Button.m_253074_(badge.m_41786_(), button -> {
                NetworkHelper.sendToServer(new BadgeCaseActionPacket(this.hand, BadgeCaseActionPacket.Action.REMOVE, index));
                this.m_7379_();
            }).m_252987_(left + (i % 3) * 102, 40 + (i / 3) * 24, 98, 20).m_253136_());
        }
        Inventory inventory = this.f_96541_.f_91074_.m_150109_();
        // The inventory rows start one gap below the case's rows, and (size + 2) / 3 rounds the
        // row count up. With 4 badges there are 2 rows, so top = 40 + 48 + 12 = 100; an empty case
        // gives 52.
        int top = 40 + (this.badges.size() + 2) / 3 * 24 + 12;
        // Slot walks every inventory slot, but i counts only the badges found. The buttons
        // therefore pack into the grid without gaps, while the packet carries the real slot
        // number.
        for (int slot = 0, i = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_41720_() instanceof BadgeItem) {
                int index = slot;
                this.m_142416_(Button.m_253074_(Component.m_237113_("+ ").m_7220_(stack.m_41786_()), button -> {
                    NetworkHelper.sendToServer(new BadgeCaseActionPacket(this.hand, BadgeCaseActionPacket.Action.ADD, index));
                    this.m_7379_();
                }).m_252987_(left + (i % 3) * 102, top + (i / 3) * 24, 98, 20).m_253136_());
                i++;
            }
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
