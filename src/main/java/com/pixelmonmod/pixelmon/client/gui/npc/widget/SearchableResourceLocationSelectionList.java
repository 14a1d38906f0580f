/*
 * Lists the ids of the NPC presets in the client level's registry, with a search box drawn above
 * the list for filtering. The constructor adds no entries itself. Instead, the box's responder
 * rebuilds the list from the registry keys on each text change, keeping ids whose text contains
 * the query and sorting them by their string form. Clicks in the box, and key events while it has
 * focus, go to the box and the rest go to the list. Clicking a row writes its id into the box,
 * which reruns the filter.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class SearchableResourceLocationSelectionList extends AbstractSelectionList<SearchableResourceLocationSelectionList.Entry> implements LayoutElement {

    protected final EditBox editBox;

    public SearchableResourceLocationSelectionList(int width, int height, int y0, int y1, int itemHeight) {
        super(Minecraft.m_91087_(), width, height, y0, y1, itemHeight);
        this.m_93488_(false);
        this.m_93473_(false, 0);
        this.editBox = new ExtendedEditBox(Minecraft.m_91087_().f_91062_, 0, 0, width, height, Component.m_237119_());
        // Needs a client level whose registry access holds the preset registry when the list is
        // built; this one registry is then read on every later query change.
        Registry<NPCPreset> registry = Minecraft.m_91087_().f_91073_.m_9598_().m_6632_(PixelmonRegistry.NPC_PRESET_REGISTRY).get();
        this.editBox.m_94186_(true);
        this.editBox.m_94182_(true);
        this.editBox.m_94202_(Color.WHITE.getRGB());
        // Show the preset ids containing the query, sorted, and reset the scroll if it is now out of range
        this.editBox.m_94151_(query -> {
            // Copying the key set means removing non-matches leaves the registry itself untouched;
            // an empty query keeps every id.
            ArrayList<ResourceLocation> entries = new ArrayList<>(registry.m_6566_());
            entries.removeIf(resourceLocation -> !resourceLocation.toString().contains(query));
            // Orders by the full "namespace:path" text, so "a:z" comes before "b:a".
            entries.sort(Comparator.comparing(ResourceLocation::toString));
            this.m_5988_(entries.stream()
                    .map(resourceLocation -> new SearchableResourceLocationSelectionList.Entry(resourceLocation, this)).toList());
            // Narrowing the list can shrink the content below the current scroll, for example from
            // forty rows scrolled far down to three rows; scrolling then jumps back to the top.
            if (this.f_93396_ > this.m_93518_()) {
                this.f_93396_ = 0.0;
            }
        });
        // Lets the box hold an id of any length.
        this.editBox.m_94199_(Integer.MAX_VALUE);
    }

    @Override
    public void m_142291_(@NotNull NarrationElementOutput pNarrationElementOutput) {

    }

    @Override
    public void m_252865_(int pX) {
        this.m_93507_(pX);
    }

    /**
     * Keeps the height while moving the list to pY, and places the box directly at the current
     * left edge instead of rerunning m_93507_.
     */
    @Override
    public void m_253211_(int pY) {
        this.f_93390_ = pY;
        this.f_93391_ = pY + this.f_93389_;
        this.editBox.m_264152_(this.f_93393_, this.f_93390_ - this.f_93389_ - 2);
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
     * Clicks inside the box go to it; all others go to the list rows.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button){
        if (this.editBox.m_5953_(mouseX, mouseY)) {
            return this.editBox.m_6375_(mouseX, mouseY, button);
        } else return super.m_6375_(mouseX, mouseY, button);
    }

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

    /**
     * Places the box top at list top minus list height minus 2, so it sits just above the rows.
     */
    @Override
    public void m_93507_(int pX) {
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

    @Override
    protected int m_5756_() {
        return this.f_93393_ + this.f_93388_ + 1;
    }

    /**
     * Draws the box every frame, even when no id matches.
     */
    protected void m_7154_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        this.editBox.m_88315_(guiGraphics, pMouseX, pMouseY, Minecraft.m_91087_().m_91297_());
    }

    /**
     * Appends an id without consulting the query; the next text change replaces it with the
     * filtered registry keys.
     */
    public int addEntry(ResourceLocation resourceLocation) {
        Entry entry = new Entry(resourceLocation, this);
        return this.m_7085_(entry);
    }

    /**
     * Draws the rows exactly as the superclass does.
     */
    @Override
    protected void m_239227_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_239227_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    /**
     * Fills the left half of the list width in the outline colour, 2 pixels beyond the row's top
     * and bottom.
     */
    @Override
    protected void m_240140_(GuiGraphics pGuiGraphics, int pTop, int pWidth, int pHeight, int pOutlineColor, int pInsideColor) {
        int left = this.f_93393_;
        int right = this.f_93393_ + this.f_93388_ / 2;
        pGuiGraphics.m_280509_(left, pTop - 2, right, pTop + pHeight + 2, pOutlineColor);
    }

    /**
     * One row per preset id, drawn in white a quarter of the row height below its top.
     */
    public class Entry extends AbstractSelectionList.Entry<Entry> {

        private final ResourceLocation resourceLocation;
        private final SearchableResourceLocationSelectionList parent;

        public Entry(ResourceLocation resourceLocation, SearchableResourceLocationSelectionList parent) {
            this.resourceLocation = resourceLocation;
            this.parent = parent;
        }

        @Override
        public void m_6311_(@NotNull GuiGraphics guiGraphics, int entryIdx, int entryTop, int entryLeft, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            Font font = Minecraft.m_91087_().f_91062_;
            guiGraphics.drawString(font, this.resourceLocation.toString(), entryLeft, entryTop + (float) entryHeight / 4F, 0xFFFFFF, false);
        }

        @Override
        public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
            // m_6987_ runs both before and after the text is set; the text change builds new Entry
            // objects, so this entry is no longer among the list's rows afterwards. Returns false.
            this.parent.m_6987_(this);
            SearchableResourceLocationSelectionList.this.editBox.m_94144_(this.resourceLocation.toString());
            SearchableResourceLocationSelectionList.this.m_6987_(this);
            return false;
        }

        public ResourceLocation getResourceLocation() {
            return this.resourceLocation;
        }
    }
}
