/*
 * Shows the day-care page of the inventory screen: a pager over the player's allowed breeding
 * boxes three rows at a time, the selected box's egg and parents, and the sprites of past
 * breedings drawn over inventory slots. init builds the page buttons and one hover/click button
 * per visible row, and rebuilds them whenever swapPage shifts startSlot. selectBox fixes which box
 * the large egg and parent sprites come from. render reads the client party's day care each frame
 * and, for boxes that cannot breed yet, asks the server for missing condition text through packets
 * until a reply fills it in.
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

public class DayCareTab extends SimpleSurvivalTab {
    private static final ResourceLocation GUI_LOCATION = ResourceLocationHelper.of("pixelmon", "textures/gui/daycare/inventory.png");

    /**
     * Index of the box shown in the top row; rows show boxes startSlot to startSlot+2, so with 5
     * allowed boxes it ranges 0 to 2.
     */
    private int startSlot = 0;
    /**
     * Box whose egg and parents are drawn large; render checks it for null before use.
     */
    private DayCareBox box;

    public DayCareTab(int id, int column, boolean topRow, boolean alignedRight, ItemStack iconItem) {
        super(id, column, topRow, alignedRight, true, iconItem);
    }

    @Override
    public void init() {
        PlayerPartyStorage party = ClientStorageManager.party();
        // Runs before the buttons are added, passing the CRAFTING type and false to the player's
        // recipe-book settings.
        this.minecraft.f_91074_.m_108631_().m_12684_().m_12736_(RecipeBookType.CRAFTING, false);
        this.selectBox(0);
        // The two page buttons sit left of the right edge at imageWidth-42 and imageWidth-26, the
        // same x offsets render uses for the up and down arrows when imageWidth is 176.
        this.addRenderableWidget(new InvisibleButtonWithTooltip(this.getGuiLeft() + this.imageWidth - 16 - 16 - 10, this.getGuiTop(), 16, 14, Component.m_237119_(), button -> this.swapPage(false), (graphics, mouseX, mouseY) -> graphics.m_280557_(this.minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.previous.page"), mouseX, mouseY)));
        this.addRenderableWidget(new InvisibleButtonWithTooltip(this.getGuiLeft() + this.imageWidth - 16 - 10, this.getGuiTop(), 16, 14, Component.m_237119_(), button -> this.swapPage(true), (graphics, mouseX, mouseY) -> graphics.m_280557_(this.minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.next.page"), mouseX, mouseY)));
        // Centres the 176x166 panel, so a 480-wide screen gives left = (480-176)/2 = 152.
        int left = (this.minecraft.f_91080_.f_96543_ - 176) / 2;
        int top = (this.minecraft.f_91080_.f_96544_ - 166) / 2;
        int rowX = left + 60;
        PlayerDayCare dayCare = ClientStorageManager.party().getDayCare();
        // At most three rows, and fewer when the allowed box count runs out before startSlot+2.
        for (int k = 0; k < 3; k++) {
            int boxId = this.startSlot + k;
            if (boxId >= party.getDayCare().getAllowedBoxes()) {
                break;
            }
            // The loop variable is copied because the click lambda needs an effectively final row
            // index; the box is picked from startSlot at click time.
            int finalK = k;
            this.addRenderableWidget(new InvisibleButtonWithTooltip(rowX, top + 14 + 19 * k, 108, 19, Component.m_237119_(), button -> this.selectBox(this.startSlot + finalK), (graphics, mouseX, mouseY) -> {
                Optional<DayCareBox> box = dayCare.getOrCreateBox(boxId);
                box.ifPresent(dayCareBox -> {
                    if (!dayCareBox.canBreedingBegin() && !dayCareBox.isEmpty()) {
                        // A null list means the server has not answered yet, so each hover frame
                        // sends a request and shows only the box title until the messages arrive.
                        if (dayCareBox.getAllErrorMessages() == null) {
                            NetworkHelper.sendToServer(new DayCareRequestAllErrorsPacket(dayCareBox.getBoxId()));
                            graphics.m_280666_(this.minecraft.f_91062_, Lists.newArrayList(new Component[]{Component.m_237115_("pixelmon.daycare.box." + boxId)}), mouseX, mouseY);
                        } else {
                            List<Component> allErrorMessages = Lists.newArrayList(new Component[]{Component.m_237115_("pixelmon.daycare.box." + boxId), Component.m_237115_("pixelmon.daycare.requirements")});
                            allErrorMessages.addAll(dayCareBox.getAllErrorMessages());
                            graphics.m_280666_(this.minecraft.f_91062_, allErrorMessages, mouseX, mouseY);
                        }
                    } else {
                        graphics.m_280666_(this.minecraft.f_91062_, Lists.newArrayList(new Component[]{Component.m_237115_("pixelmon.daycare.box." + boxId)}), mouseX, mouseY);
                    }
                });
            }));
        }
    }

    /**
     * Keeps the requested box only if it exists and holds something; otherwise the first empty box
     * is used, so clicking an empty row does not select that row.
     */
    private void selectBox(int boxId) {
        PlayerPartyStorage party = ClientStorageManager.party();
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox != null && !dayCareBox.isEmpty()) {
            this.box = dayCareBox;
            // Asks for fresh conditions only when breeding cannot begin, which is when render
            // needs an error message.
            if (!dayCareBox.canBreedingBegin()) {
                NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(dayCareBox.getBoxId()));
            }
        } else {
            this.box = party.getDayCare().getFirstEmptyBox();
        }
    }

    private void renderToolTip(GuiGraphics graphics, double mouseX, double mouseY, Component component) {
        PoseStack matrix = graphics.m_280168_();
        matrix.m_85836_();
        matrix.m_252880_(1.0F, 1.0F, 10.0F);
        ScreenHelper.drawInUnicode(() -> graphics.drawString(this.minecraft.f_91062_, component.m_7532_(), (float) mouseX - this.minecraft.f_91062_.m_92852_(component) / 2.0F, (float) mouseY - (float) this.minecraft.f_91062_.f_92711_, 1, true));
        matrix.m_85849_();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        Minecraft minecraft = Minecraft.m_91087_();
        PlayerPartyStorage party = ClientStorageManager.party();
        InventoryScreen containerScreen = (InventoryScreen) minecraft.f_91080_;
        // The up arrow appears only when an earlier page exists, matching the first guard in
        // swapPage.
        if (this.startSlot > 0) {
            ScreenHelper.drawImageQuad(Resources.UP, graphics, containerScreen.getGuiLeft() + 176 - 16 - 16 - 10, containerScreen.getGuiTop(), 16.0F, 16.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.9176471f, 0.23137255f, 1.0F, 1.0F);
        }

        // The down arrow appears while startSlot is below allowed-3, the same bound swapPage uses
        // to stop going forward.
        if (this.startSlot < party.getDayCare().getAllowedBoxes() - 3) {
            ScreenHelper.drawImageQuad(Resources.DOWN, graphics, containerScreen.getGuiLeft() + 176 - 16 - 10, containerScreen.getGuiTop(), 16.0F, 16.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.9176471f, 0.23137255f, 1.0F, 1.0F);
        }

        List<PokemonBase> history = party.getDayCare().getHistory();
        List<Slot> slots = containerScreen.m_6262_().f_38839_;
        int pos = 0;

        // History sprites fill the qualifying slots in order (not a ResultSlot and m_6641_() not
        // 1) and stop once history runs out, so extra slots stay bare.
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            if (!(slot instanceof ResultSlot) && slot.m_6641_() != 1) {
                if (pos >= history.size()) {
                    break;
                }

                ScreenHelper.drawImage(history.get(pos).getSprite(), graphics, this.getGuiLeft() + slot.f_40220_, this.getGuiTop() + slot.f_40221_, 16.0F, 16.0F, 1.0F);
                ++pos;
            }
        }

        ScreenHelper.drawInUnicode(() -> {
            int left = (minecraft.f_91080_.f_96543_ - 176) / 2;
            int top = (minecraft.f_91080_.f_96544_ - 166) / 2;
            graphics.m_280218_(GUI_LOCATION, left, top, 0, 0, 176, 166);
            int rowX = left + 60;

            // Each row is 19 pixels high starting at top+14, so row 2 starts at top+52.
            for (int k = 0; k < 3; k++) {
                int boxId = this.startSlot + k;
                if (boxId >= party.getDayCare().getAllowedBoxes()) {
                    // Rows past the allowed count get the plain strip at texture (0,186) and no
                    // box lookup.
                    graphics.m_280218_(GUI_LOCATION, rowX - 1, top + 14 + 19 * k, 0, 186, 108, 19);
                } else {
                    DayCareBox box = party.getDayCare().getOrCreateBox(boxId).orElse(null);
                    if (box != null) {
                        if (!box.canBreedingBegin() && !box.isEmpty()) {
                            if (box.getErrorMessage() == null) {
                                NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(box.getBoxId()));
                                // Without an error message yet, a request goes out on every frame
                                // and this row draws nothing else, including its egg, until the
                                // text arrives.
                                continue;
                            } else {
                                graphics.m_280218_(GUI_LOCATION, rowX - 1, top + 14 + 19 * k, 109, 205, 109, 19);
                                graphics.m_280614_(minecraft.f_91062_, box.getErrorMessage(), rowX + 20, top + 19 + 19 * k, 1, false);
                            }
                        } else if (!box.isEmpty() && box.hasBreedingBegun()) {
                            if (box.getPercentComplete() < 100.0) {
                                graphics.m_280218_(GUI_LOCATION, rowX - 1, top + 14 + 19 * k, 0, 205, 109, 19);
                                graphics.m_280218_(GUI_LOCATION, rowX - 1 + 23, top + 19 + 19 * k, 19, 226, 81, 5);
                                // The filled bar width is percent/100*81 truncated, so 50% gives
                                // 40 pixels of the 81-pixel bar.
                                graphics.m_280218_(GUI_LOCATION, rowX - 1 + 23, top + 19 + 19 * k, 19, 231, (int) (box.getPercentComplete() / 100.0 * 81.0), 5);
                                Component totalDuration = StringHelper.getFormattedDuration(box.getTotalDuration());
                                // The duration text is right-aligned so that it ends at rowX+68.
                                graphics.m_280614_(this.minecraft.f_91062_, totalDuration, rowX + 18 + 50 - this.minecraft.f_91062_.m_92852_(totalDuration), top + 33 + 19 * k - this.minecraft.f_91062_.f_92711_, 1, false);
                            } else {
                                graphics.m_280218_(GUI_LOCATION, rowX - 1, top + 14 + 19 * k, 109, 186, 109, 19);
                                Component complete = Component.m_237115_("pixelmon.daycare.complete");
                                // The completion text is centred on rowX+63.
                                graphics.m_280614_(minecraft.f_91062_, complete, rowX + 18 + 45 - minecraft.f_91062_.m_92852_(complete) / 2, top + 18 + 19 * k, 1, false);
                            }
                        }

                        // The small egg sprite is drawn for every non-empty row that got past the
                        // error branch.
                        if (!box.isEmpty()) {
                            ScreenHelper.drawImageQuad(box.getEgg().getSprite(), graphics, rowX, top + 13 + 19 * k, 16.0F, 16.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
                        }
                    }
                }
            }

            if (this.box != null && !this.box.isEmpty()) {
                ScreenHelper.drawImageQuad(this.box.getEgg().getSprite(), graphics, this.getGuiLeft() + 16, this.getGuiTop() + 12.5F, 32.0F, 32.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
            }

            if (this.box != null && !this.box.isEmpty()) {
                int id = 1;

                // Parent numbers start at 1 and follow the order of DayCareScreen.SLOTS, one
                // parent per slot rectangle.
                for (DayCareSlot slotData : DayCareScreen.SLOTS) {
                    ScreenHelper.drawImageQuad(this.box.getParent(id).getSprite(), graphics, (float) this.getGuiLeft() + (float) slotData.getStartX(), (float) this.getGuiTop() + (float) slotData.getStartY(), (float) slotData.getWidth(), (float) slotData.getHeight(), 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
                    // Mouse coordinates are made relative to the GUI origin because the slot
                    // rectangles are given in GUI space.
                    if (slotData.inSlot(mouseX - this.getGuiLeft(), mouseY - this.getGuiTop())) {
                        ScreenHelper.drawPokemonHoverInfo(graphics, this.box.getParent(id), mouseX, mouseY);
                    }

                    ++id;
                }
            }

            graphics.m_280614_(minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.title"), containerScreen.getGuiLeft() + 5, containerScreen.getGuiTop() + 3, 1, false);
            graphics.m_280614_(minecraft.f_91062_, Component.m_237115_("pixelmon.daycare.tab.history"), containerScreen.getGuiLeft() + 5, containerScreen.getGuiTop() + 72, 1, false);
        });

        for (GuiEventListener button : buttons) {
            if (button.m_5953_(mouseX, mouseY)) {

            }
        }
    }

    @Override
    public boolean m_6375_(double x, double y, int mouseButton) {
        for (GuiEventListener button : buttons) {
            if (button.m_6375_(x, y, mouseButton)) {
                return true;
            }
        }

        return true;
    }

    /**
     * Refuses to move outside 0 to allowed-3, so with 3 or fewer allowed boxes forward paging does
     * nothing.
     */
    private void swapPage(boolean forward) {
        if (this.startSlot == 0 && !forward) {
            return;
        }

        if (this.startSlot >= ClientStorageManager.party().getDayCare().getAllowedBoxes() - 3 && forward) {
            return;
        }

        this.startSlot += forward ? 1 : -1;
        // The buttons are cleared before init so that the row buttons, whose tooltip box ids were
        // fixed when they were built, are remade for the new startSlot.
        buttons.clear();
        this.init();
    }
}
