/*
 * Shows the in-battle bag and turns a choice into a queued BagPacket. A click on a pocket asks the
 * server for its items. tick builds the widgets again once the server's reply puts a new list into
 * the battle manager. Picking medicine switches the same screen into a target view. That view is
 * built by addTargets and left by back or queue. The open pocket is static, so it is still
 * selected the next time the bag opens.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BagPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestBagItemsPacket;
import com.pixelmonmod.pixelmon.items.EtherItem;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.items.ReviveItem;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * The bag in battle (BattleMode.CHOOSE_BAG): one button per pocket (asks the server for its items
 * with RequestBagItemsPacket; ReturnBagItemsPacket fills ClientBattleManager.sections), then one
 * button per item of the open pocket, eight at a time (with buttons to the previous and next
 * eight). Poké Balls and battle items are used by the current Pokémon;
 * medicine asks which of our Pokémon gets it (a revive only for a fainted one); an Ether/Elixir
 * goes on to CHOOSE_ETHER for the move. The choice is queued as a BagPacket like a move.
 */
public class ChooseBag extends BattleScreen {
    /**
     * Static, so it is shared by every ChooseBag instance and survives leaving and reopening the
     * bag.
     */
    public static BagSection openSection = BagSection.HP_RESTORATION;

    /**
     * The list object the widgets were last built from. tick compares it by reference with the
     * manager's current list. Null only before the first build, which is when the first item
     * request is sent.
     */
    private List<ItemData> shownItems;
    /**
     * Non-null while we pick which Pokémon receives a medicine; the pocket and item buttons are
     * then replaced by target buttons.
     */
    private ItemData choosingTarget;
    /**
     * Zero-based page of eight items.
     */
    private int page;

    public ChooseBag(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_BAG);
    }

    /**
     * Until the server has answered for the open pocket there is no entry, so an empty list stands
     * in and no item buttons appear.
     */
    public List<ItemData> getItems() {
        List<ItemData> items = this.bm.sections.get(openSection);
        return items == null ? Collections.emptyList() : items;
    }

    /**
     * Clears the target choice and page before the rebuild, so the new pocket opens in item view
     * at its first page. Any list already held for that pocket shows until the reply replaces it.
     */
    public void openSection(BagSection section) {
        openSection = section;
        this.choosingTarget = null;
        this.page = 0;
        NetworkHelper.sendToServer(new RequestBagItemsPacket(section));
        this.m_232761_();
    }

    @Override
    protected void m_7856_() {
        if (this.shownItems == null) {
            NetworkHelper.sendToServer(new RequestBagItemsPacket(openSection));
        }
        // May be null when nothing has arrived yet; tick then waits until the map holds a list for
        // this pocket.
        this.shownItems = this.bm.sections.get(openSection);
        int left = this.f_96543_ / 2 - 120;
        int top = this.f_96544_ - 140;
        if (this.choosingTarget != null) {
            this.addTargets(left, top);
        } else {
            BagSection[] sections = BagSection.values();
            for (int i = 0; i < sections.length; i++) {
                BagSection section = sections[i];
                Button button = Button.m_253074_(section.getTranslatedName(), b -> this.openSection(section)).m_252987_(left + i * 60, top, 58, 20).m_253136_();
                // The open pocket's button is inactive, marking it as the current one.
                button.f_93623_ = section != openSection;
                this.m_142416_(button);
            }
            List<ItemData> items = this.getItems();
            // Clamps the page when the list shrank. 17 items give a last page of 16/8 = 2; 0 items
            // give (-1)/8 = 0 in integer division, so page 0. A page of 3 with 10 items left
            // becomes 1.
            this.page = Math.min(this.page, Math.max(0, (items.size() - 1) / 8));
            // Slots 0 to 7 fill two columns 120 apart and four rows 22 apart. On page 1 with 13
            // items, i runs 8 to 12 into slots 0 to 4.
            for (int i = this.page * 8; i < items.size() && i < this.page * 8 + 8; i++) {
                ItemData data = items.get(i);
                int slot = i - this.page * 8;
                this.m_142416_(Button.m_253074_(data.getItemStack().m_41786_().m_6881_().m_130946_(" x" + data.getCount()), b -> this.useItem(data)).m_252987_(left + (slot % 2) * 120, top + 24 + (slot / 2) * 22, 118, 20).m_253136_());
            }
            if (this.page > 0) {
                this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> { this.page--; this.m_232761_(); }).m_252987_(left, top + 24 + 4 * 22, 58, 20).m_253136_());
            }
            // There is a next page only when items remain past this one, for example 17 > 16 on
            // page 1.
            if (items.size() > (this.page + 1) * 8) {
                this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> { this.page++; this.m_232761_(); }).m_252987_(left + 60, top + 24 + 4 * 22, 58, 20).m_253136_());
            }
        }
        // Shown in both views, on the row below the fourth item row (top + 112).
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.battle.back"), b -> this.back()).m_252987_(left + 180, top + 24 + 4 * 22, 60, 20).m_253136_());
    }

    private void addTargets(int left, int top) {
        boolean revive = this.choosingTarget.getItem() instanceof ReviveItem;
        int i = 0;
        // i counts only shown Pokémon, so empty party slots leave no gap in the grid.
        for (PixelmonClientData data : this.bm.fullOurPokemon) {
            if (data == null) {
                continue;
            }
            boolean fainted = data.health.get() <= 0;
            Button button = Button.m_253074_(data.getDisplayName(), b -> this.queue(data, this.choosingTarget, -1)).m_252987_(left + (i % 2) * 120, top + (i / 2) * 22, 118, 20).m_253136_();
            // A revive can be used only on a fainted Pokémon (health 0 or below); other medicine
            // only on one that has not fainted.
            button.f_93623_ = revive == fainted;
            this.m_142416_(button);
            i++;
        }
    }

    private void back() {
        if (this.choosingTarget != null) {
            this.choosingTarget = null;
            this.m_232761_();
        } else {
            this.bm.setMode(BattleMode.MAIN_MENU);
        }
    }

    public void useItem(ItemData data) {
        PixelmonClientData current = this.bm.getCurrentPokemon();
        if (current == null) {
            return;
        }
        // Checked before the pocket, so an Ether or Elixir from any pocket goes on to choose a
        // move.
        if (data.getItem() instanceof EtherItem) {
            this.bm.itemToUse = data;
            this.bm.setMode(BattleMode.CHOOSE_ETHER);
            return;
        }
        if (openSection == BagSection.HP_RESTORATION || openSection == BagSection.STATUS_RESTORATION) {
            this.bm.itemToUse = data;
            this.choosingTarget = data;
            this.m_232761_();
            return;
        }
        // Items outside the two medicine pockets are used on the current Pokémon with no target
        // choice.
        this.queue(current, data, -1);
    }

    private void queue(PixelmonClientData target, ItemData data, int additionalInfo) {
        this.choosingTarget = null;
        this.bm.itemToUse = data;
        // The packet carries the target's UUID, the user's UUID (always the current Pokémon) and
        // -1 as extra info.
        this.bm.selectedActions.add(new BagPacket(target.pokemonUUID, this.bm.getCurrentPokemon().pokemonUUID, data.getItemStack(), this.bm.battleControllerIndex, additionalInfo));
        this.bm.selectedMove();
    }

    @Override
    public void tick() {
        // ReturnBagItemsPacket replaces the pocket's list: show the new one.
        if (this.choosingTarget == null && this.bm.sections.get(openSection) != this.shownItems) {
            this.m_232761_();
        }
    }
}
