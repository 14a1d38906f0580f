/*
 * Day care panel inside the player inventory screen: three box rows at a time, page buttons that
 * shift which boxes are shown, the selected box's egg and parents drawn large, and past breeding
 * results drawn over inventory slots. init fills the inherited buttons list and selects box 0.
 * swapPage moves startSlot, clears the buttons and reruns init, so the buttons always match the
 * current page. render reads the client party storage each frame; when a non-empty box that cannot
 * breed lacks condition or error data, it sends a server request and skips that row until the data
 * is present.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareSlot;
import com.pixelmonmod.pixelmon.client.gui.widgets.InvisibleButtonWithTooltip;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestAllErrorsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestConditionUpdatePacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class DayCareTab extends SimpleSurvivalTab
{
    /**
     * One texture holds the 176x166 panel at (0,0) and the row backgrounds at v 186 and 205, plus
     * the progress bar strips at v 226 and 231.
     */
    private static final ResourceLocation GUI_LOCATION = ResourceLocationHelper.of("pixelmon", "textures/gui/daycare/inventory.png");
    /**
     * Index of the box shown in the first of the three rows; each swapPage call moves it by one.
     */
    private int startSlot = 0;
    /**
     * Box whose egg and parents are drawn large; set only by selectBox, and render checks it for
     * null.
     */
    private DayCareBox box;

    public DayCareTab(int id, int column, boolean topRow, boolean alignedRight, ItemStack iconItem)
    {
        super(id, column, topRow, alignedRight, iconItem);
    }

    @Override
    public void init()
    {
        PlayerPartyStorage party = ClientStorageManager.party;
        this.minecraft.f_91074_.m_108631_().m_12684_().m_12736_(RecipeBookType.CRAFTING, false);
        // Runs on every init, including the one swapPage triggers, so changing page also resets
        // the selection to box 0.
        selectBox(0);

        // Previous-page button at x offset 176-16-16-10 = 134, the same spot where render draws
        // the up arrow.
        addRenderableWidget(new InvisibleButtonWithTooltip(
                this.getGuiLeft() + this.imageWidth - 16 - 16 - 10, this.getGuiTop(), 16, 14, Component.m_237119_(), b -> this.swapPage(false), (graphics, mouseX, mouseY) -> {
            graphics.m_280557_(this.minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.previous.page"), mouseX, mouseY);
        }));
        // Next-page button at x offset 176-16-10 = 150, matching the down arrow in render.
        addRenderableWidget(new InvisibleButtonWithTooltip(
                this.getGuiLeft() + this.imageWidth - 16 - 10, this.getGuiTop(), 16, 14, Component.m_237119_(), b -> this.swapPage(true), (graphics, mouseX, mouseY) -> {
            graphics.m_280557_(this.minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.next.page"), mouseX, mouseY);
        }));

        // Centres a 176x166 panel with integer division, for example a screen 427 wide gives i =
        // 125; render uses the same formula, so rows and buttons line up. k is the rows' left
        // edge.
        int i = (this.minecraft.f_91080_.f_96543_ - 176) / 2;
        int j = (this.minecraft.f_91080_.f_96544_ - 166) / 2;
        int k = i + 60;

        PlayerDayCare dayCare = ClientStorageManager.party.getDayCare();
        // One selection button per visible box row
        for (int l = 0; l < 3; ++l) {
            // n is the absolute box index. The loop stops once n reaches the allowed count, so
            // with 2 allowed boxes and startSlot 0 only two row buttons exist.
            int n = l + startSlot;
            if (n >= party.getDayCare().getAllowedBoxes()) {
                break;
            }
            int finalL = l;
            // Rows are 19 px tall from 14 px below the top, so row 2 sits at j+52. The click reads
            // startSlot when it happens, and finalL holds the loop value for the lambda.
            this.addRenderableWidget(new InvisibleButtonWithTooltip(
                    k, j + 14 + 19 * l, 108, 19, Component.m_237119_(), button -> selectBox(this.startSlot + finalL), (graphics, mouseX, mouseY) -> {
                // The tooltip looks the box up again each time it is drawn, so it reflects data
                // that arrives after init.
                Optional<DayCareBox> box = dayCare.getOrCreateBox(n);
                box.ifPresent(dayCareBox -> {
                    // Only a box with contents that cannot start breeding lists requirements.
                    // While its error list is still null, every tooltip frame sends another
                    // request and shows only the box title.
                    if (!dayCareBox.canBreedingBegin() && !dayCareBox.isEmpty()) {
                        if (dayCareBox.getAllErrorMessages() == null) {
                            NetworkHelper.sendToServer(new DayCareRequestAllErrorsPacket(dayCareBox.getBoxId()));
                            graphics.m_280666_(this.minecraft.f_91062_, Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + n)), mouseX, mouseY);
                            return;
                        }
                        List<Component> allErrorMessages = Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + n), Component.m_237115_("pixelmon.daycare.requirements"));
                        allErrorMessages.addAll(dayCareBox.getAllErrorMessages());
                        graphics.m_280666_(this.minecraft.f_91062_, allErrorMessages, mouseX, mouseY);
                        return;
                    }
                    // Empty boxes and boxes that can breed show just their title.
                    graphics.m_280666_(this.minecraft.f_91062_, Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + n)), mouseX, mouseY);
                });
            }));
        }
    }

    /**
     * Keeps the requested box only if it exists and has contents, and asks the server for a
     * condition update when that box cannot breed; otherwise it falls back to the day care's first
     * empty box.
     */
    private void selectBox(int boxId)
    {
        PlayerPartyStorage party = ClientStorageManager.party;
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox != null && !dayCareBox.isEmpty()) {
            this.box = dayCareBox;
            if (!dayCareBox.canBreedingBegin()) {
                NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(dayCareBox.getBoxId()));
            }
        } else {
            this.box = party.getDayCare().getFirstEmptyBox();
        }
    }

    /**
     * Draws the component centred horizontally on the cursor and raised by one font line, with the
     * pose pushed and popped so the shift does not leak into later drawing.
     */
    private void renderToolTip(GuiGraphics graphics, double mouseX, double mouseY, Component component)
    {
        PoseStack matrix = graphics.m_280168_();
        matrix.m_85836_();
        matrix.m_252880_(1, 1, 10);
        ScreenHelper.drawInUnicode(() -> graphics.drawString(this.minecraft.f_91062_, component.m_7532_(), (float)mouseX - this.minecraft.f_91062_.m_92852_(component) / 2.0f, (float)mouseY - this.minecraft.f_91062_.f_92710_, 1, true));
        matrix.m_85849_();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        PlayerPartyStorage party = ClientStorageManager.party;
        // Casts the current screen, so calling render while any other screen is open throws
        // ClassCastException.
        InventoryScreen containerScreen = (InventoryScreen) minecraft.f_91080_;
        // The up arrow shows only when an earlier page exists. The down arrow shows while
        // startSlot < allowed-3, so with 5 allowed boxes it shows at startSlot 0 and 1 and
        // disappears at 2.
        if (this.startSlot > 0) {
            ScreenHelper.drawImageQuad(Resources.UP, graphics, containerScreen.getGuiLeft() + 176 - 16 - 16 - 10, containerScreen.getGuiTop(), 16, 16, 0, 0, 1, 1, 1, 0.91764706f, 0.23137255f, 1, 1);
        }
        if (this.startSlot < party.getDayCare().getAllowedBoxes() - 3) {
            ScreenHelper.drawImageQuad(Resources.DOWN, graphics, containerScreen.getGuiLeft() + 176 - 16 - 10, containerScreen.getGuiTop(), 16, 16, 0, 0, 1, 1, 1, 0.91764706f, 0.23137255f, 1, 1);
        }
        // Draw the breeding history over the inventory slots, skipping the crafting slots
        List<PokemonBase> history = party.getDayCare().getHistory();
        List<Slot> slots = containerScreen.m_6262_().f_38839_;
        // pos counts history entries already drawn, apart from i, because skipped slots take no
        // entry; if the first slot is skipped, entry 0 goes on the second slot.
        int pos = 0;
        for (int i = 0; i < slots.size(); ++i) {
            Slot slot = slots.get(i);
            if (slot instanceof ResultSlot || slot.m_6641_() == 1) {
                continue;
            }
            if (pos >= history.size()) {
                break;
            }
            // Slot coordinates are relative to the container, so the gui origin is added.
            ScreenHelper.drawImage(history.get(pos).getSprite(), graphics, this.getGuiLeft() + slot.f_40220_, this.getGuiTop() + slot.f_40221_, 16, 16, 1.0f);
            ++pos;
        }

        ScreenHelper.drawInUnicode(() -> {
            // Same centring as init, so each row drawn here sits under its button.
            int left = (minecraft.f_91080_.f_96543_ - 176) / 2;
            int top = (minecraft.f_91080_.f_96544_ - 166) / 2;
            graphics.m_280218_(GUI_LOCATION, left, top, 0, 0, 176, 166);
            int k2 = left + 60;
            for (int l = 0; l < 3; ++l) {
                int n = l + this.startSlot;
                // Rows past the allowed count get the locked background (u 0, v 186) and no egg.
                if (n >= party.getDayCare().getAllowedBoxes()) {
                    graphics.m_280218_(GUI_LOCATION, k2 - 1, top + 14 + 19 * l, 0, 186, 108, 19);
                    continue;
                }
                DayCareBox box = party.getDayCare().getOrCreateBox(n).orElse(null);
                if (box != null) {
                    if (!box.canBreedingBegin() && !box.isEmpty()) {
                        // Without an error message the row sends an update request every frame and
                        // skips the rest of the row, egg sprite included, until the message
                        // arrives.
                        if (box.getErrorMessage() == null) {
                            NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(box.getBoxId()));
                            continue;
                        }
                        graphics.m_280218_(GUI_LOCATION, k2 - 1, top + 14 + 19 * l, 109, 205, 109, 19);
                        graphics.m_280430_(minecraft.f_91062_, box.getErrorMessage(), k2 + 20, top + 19 + 19 * l, 1);
                    } else if (!box.isEmpty() && box.hasBreedingBegun()) {
                        // The bar fill is percent/100*81 px, truncated, so 50% gives 40 px. The
                        // total duration is right-aligned to k2+68.
                        if (box.getPercentComplete() < 100.0) {
                            graphics.m_280218_(GUI_LOCATION, k2 - 1, top + 14 + 19 * l, 0, 205, 109, 19);
                            graphics.m_280218_(GUI_LOCATION, k2 - 1 + 23, top + 19 + 19 * l, 19, 226, 81, 5);
                            graphics.m_280218_(GUI_LOCATION, k2 - 1 + 23, top + 19 + 19 * l, 19, 231, (int)(box.getPercentComplete() / 100.0 * 81.0), 5);
                            Component totalDuration = StringHelper.getFormattedDuration(box.getTotalDuration());
                            graphics.m_280430_(this.minecraft.f_91062_, totalDuration, k2 + 18 + 50 - this.minecraft.f_91062_.m_92852_(totalDuration), top + 33 + 19 * l - this.minecraft.f_91062_.f_92710_, 1);
                        } else {
                            graphics.m_280218_(GUI_LOCATION, k2 - 1, top + 14 + 19 * l, 109, 186, 109, 19);
                            Component complete = Component.m_237115_("pixelmon.daycare.complete");
                            graphics.m_280430_(minecraft.f_91062_, complete, k2 + 18 + 45 - minecraft.f_91062_.m_92852_(complete) / 2, top + 18 + 19 * l, 1);
                        }
                    }
                    // Reached for every box that was not skipped above, so idle boxes that can
                    // breed still show their egg.
                    if (!box.isEmpty()) {
                        ScreenHelper.drawImageQuad(box.getEgg().getSprite(), graphics, k2, top + 13 + 19 * l, 16, 16, 0, 0, 1, 1, 1, 1, 1, 1, 1);
                    }
                }
            }
            if (this.box != null && !this.box.isEmpty()) {
                ScreenHelper.drawImageQuad(this.box.getEgg().getSprite(), graphics, this.getGuiLeft() + 16, (float)this.getGuiTop() + 12.5f, 32, 32, 0, 0, 1, 1, 1, 1, 1, 1, 1);
            }
            if (this.box != null && !this.box.isEmpty()) {
                int id = 1;
                // id starts at 1 and rises once per slot, so the first DayCareScreen slot shows
                // parent 1 and the second parent 2. The hover test uses mouse coordinates relative
                // to the gui origin.
                for (DayCareSlot slotData : DayCareScreen.SLOTS) {
                    ScreenHelper.drawImageQuad(this.box.getParent(id).getSprite(), graphics, (float)this.getGuiLeft() + (float)slotData.getStartX(), (float)this.getGuiTop() + (float)slotData.getStartY(), (float)slotData.getWidth(), (float)slotData.getHeight(), 0, 0, 1, 1, 1, 1, 1, 1, 1);
                    if (slotData.inSlot(mouseX - this.getGuiLeft(), mouseY - this.getGuiTop())) {
                        ScreenHelper.drawPokemonHoverInfo(graphics, this.box.getParent(id), mouseX, mouseY);
                    }
                    ++id;
                }
            }
            graphics.m_280430_(minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.title"), containerScreen.getGuiLeft() + 5, containerScreen.getGuiTop() + 3, 1);
            graphics.m_280430_(minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.tab.history"), containerScreen.getGuiLeft() + 5, containerScreen.getGuiTop() + 72, 1);
        });

        for (GuiEventListener button : this.buttons) {
            if (!button.m_5953_(mouseX, mouseY)) continue;
        }
    }

    @Override
    public boolean mouseClicked(double x, double y, int mouseButton)
    {
        // Hands the click to each button in order and stops at the first that handles it. Either
        // way it returns true, so this tab always reports the click as consumed.
        PlayerPartyStorage party = ClientStorageManager.party;
        for (GuiEventListener button : this.buttons) {
            if (!button.m_6375_(x, y, mouseButton)) continue;
            return true;
        }
        return true;
    }

    /**
     * Paging is bounded by 0 and allowed-3; with 5 allowed boxes startSlot ranges from 0 to 2. The
     * buttons are cleared before init so the old page's buttons do not stay beside the new ones.
     */
    private void swapPage(boolean forward) {
        if (this.startSlot == 0 && !forward) {
            return;
        }
        if (this.startSlot == ClientStorageManager.party.getDayCare().getAllowedBoxes() - 3 && forward) {
            return;
        }
        this.startSlot += forward ? 1 : -1;
        this.buttons.clear();
        this.init();
    }
}
