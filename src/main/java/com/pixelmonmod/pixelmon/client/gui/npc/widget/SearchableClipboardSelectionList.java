/*
 * Shows the NPCs copied to the client's clipboard as a scrollable list, with a search box drawn
 * just above it. The constructor fills the list from the clipboard. It also registers a responder
 * on the box that rebuilds the entries whenever the text changes, keeping those whose UUID or name
 * contains the query. Clicks over the box, and key events while it has focus, go to the box;
 * everything else goes to the list. Clicking an entry writes its UUID into the box, which
 * refilters the list, and then hands the NPC to onSelect.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.client.storage.npc.CopiedNPC;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchableClipboardSelectionList extends AbstractSelectionList<SearchableClipboardSelectionList.Entry> implements LayoutElement {

    /**
     * Built at 0,0 with the list's own width and height, then moved by m_93507_; it is drawn in
     * m_7154_ and gets only the input the overrides route to it.
     */
    protected final EditBox editBox;
    protected Consumer<CopiedNPC> onSelect;

    public SearchableClipboardSelectionList(int width, int height, int y0, int y1, int itemHeight, Consumer<CopiedNPC> onSelect) {
        super(Minecraft.m_91087_(), width, height, y0, y1, itemHeight);
        this.m_93488_(false);
        this.m_93473_(false, 0);
        this.editBox = new ExtendedEditBox(Minecraft.m_91087_().f_91062_, 0, 0, width, height, Component.m_237119_());
        for (CopiedNPC copiedNPC : ClientStorageManager.clipboard()) {
            this.m_7085_(new Entry(copiedNPC, this));
        }
        this.editBox.m_94186_(true);
        this.editBox.m_94182_(true);
        this.editBox.m_94202_(Color.WHITE.getRGB());
        // Rebuild the list from the clipboard, matching the query against UUID or name
        this.editBox.m_94151_(query -> {
            // Each change replaces all entries with new ones; matching is a case-sensitive
            // substring test, so the query "ab" keeps a name containing "ab" but not one
            // containing only "AB".
            this.m_5988_(ClientStorageManager.clipboard().stream()
                    .filter(npc -> query.isEmpty() || npc.uuid().toString().contains(query) || npc.name().getString().contains(query))
                    .map(npc -> new SearchableClipboardSelectionList.Entry(npc, this)).toList());
        });
        this.onSelect = onSelect;
    }

    @Override
    public void m_142291_(@NotNull NarrationElementOutput pNarrationElementOutput) {

    }

    @Override
    public void m_252865_(int pX) {
        this.m_93507_(pX);
    }

    /**
     * Moves the top to pY and the bottom to pY plus the height, so the height stays the same, then
     * reruns m_93507_ so the box follows the new top.
     */
    @Override
    public void m_253211_(int pY) {
        this.f_93390_ = pY;
        this.f_93391_ = pY + this.f_93389_;
        this.m_93507_(this.f_93393_);
    }

    @Override
    public int m_252754_() {
        return this.f_93393_;
    }

    @Override
    public int m_252907_() {
        return this.f_93390_;
    }

    @Override
    public void m_264134_(Consumer<AbstractWidget> pConsumer) {

    }

    /**
     * Clicks inside the box go to it alone; any other click goes to the list, where hitting an
     * entry rewrites the box text.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button){
        if (this.editBox.m_5953_(mouseX, mouseY)) {
            return this.editBox.m_6375_(mouseX, mouseY, button);
        } else return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * While the box has focus, key presses edit the query and are not passed to the list.
     */
    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (this.editBox.m_93696_()) {
            return this.editBox.m_7933_(key, scan, modifiers);
        } else return super.m_7933_(key, scan, modifiers);
    }

    @Override
    public boolean m_7920_(int key, int scan, int modifiers) {
        if (this.editBox.m_93696_()) {
            return this.editBox.m_7920_(key, scan, modifiers);
        } else return super.m_7920_(key, scan, modifiers);
    }

    @Override
    public boolean m_5534_(char key, int modifiers) {
        if (this.editBox.m_93696_()) {
            return this.editBox.m_5534_(key, modifiers);
        } else return super.m_5534_(key, modifiers);
    }

    @Override
    public void m_93507_(int pX) {
        // The box top is the list top minus the height both were built with, minus 2: with height
        // 20 and top 50 the box covers 28 to 48, two pixels above the list.
        super.m_93507_(pX);
        // Keep the search box just above the list
        this.editBox.m_264152_(pX, this.f_93390_ - this.f_93389_ - 2);
    }

    @Override
    public int m_5747_() {
        return this.getLeft();
    }

    @Override
    public int m_5759_() {
        return this.f_93388_;
    }

    /**
     * One pixel past the right edge: with left 10 and width 200 the scrollbar sits at 211.
     */
    @Override
    protected int m_5756_() {
        return this.f_93393_ + this.f_93388_ + 1;
    }

    @Override
    protected void m_7154_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // The box is hidden only when the list has no entries and no query has been typed.
        if (this.f_93385_.isEmpty() && this.editBox.m_94155_().isEmpty()) return;
        this.editBox.m_88315_(guiGraphics, pMouseX, pMouseY, Minecraft.m_91087_().m_91297_());
    }

    /**
     * Appends without checking the query, so the new row stays only until the query next changes
     * and the list is rebuilt.
     */
    public int addEntry(CopiedNPC npc) {
        // The search box is left as the user typed it.
        return this.m_7085_(new Entry(npc, this));
    }

    /**
     * One outline-colour fill over the left half of the width, 2 pixels beyond the row's top and
     * bottom; with left 10 and width 200 it spans x 10 to 110.
     */
    @Override
    protected void m_240140_(GuiGraphics pGuiGraphics, int pTop, int pWidth, int pHeight, int pOutlineColor, int pInsideColor) {
        int left = this.f_93393_;
        int right = this.f_93393_ + this.f_93388_ / 2;
        pGuiGraphics.m_280509_(left, pTop - 2, right, pTop + pHeight + 2, pOutlineColor);
    }

    /**
     * Forwards the entry's NPC to onSelect; super is not called here.
     */
    @Override
    public void m_6987_(@Nullable SearchableClipboardSelectionList.Entry entry) {
        if (this.onSelect != null) {
            this.onSelect.accept(entry.getNpc());
        }
    }

    public class Entry extends AbstractSelectionList.Entry<Entry> {

        private final CopiedNPC npc;
        private final SearchableClipboardSelectionList parent;

        public Entry(CopiedNPC npc, SearchableClipboardSelectionList parent) {
            this.npc = npc;
            this.parent = parent;
        }

        @Override
        public void m_6311_(@NotNull GuiGraphics guiGraphics, int entryIdx, int entryTop, int entryLeft, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            Font font = Minecraft.m_91087_().f_91062_;
            // Text starts a quarter of the row height down: with top 100 and height 36 the UUID is
            // at y 109 and the name one font line lower.
            guiGraphics.drawString(font, npc.uuid().toString(), entryLeft, entryTop + (float) entryHeight / 4F, 0xFFFFFF, false);
            guiGraphics.m_280614_(font, npc.name(), entryLeft, (int) (entryTop + (float) entryHeight / 4D + font.f_92710_), 0xFFFFFF, false);
        }

        @Override
        public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
            // Setting the text fires the responder, so the list is refiltered to this UUID before
            // the NPC is passed on; returning false reports the click as not handled.
            SearchableClipboardSelectionList.this.editBox.m_94144_(this.npc.uuid().toString());
            SearchableClipboardSelectionList.this.m_6987_(this);
            return false;
        }

        public CopiedNPC getNpc() {
            return this.npc;
        }
    }
}
