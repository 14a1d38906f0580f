/*
 * Draws the day care screen, where the player picks two party Pokémon as parents for a day care
 * box, and sends the resulting requests to the server. Clicks on the party inventory and the two
 * parent slots fill slots with party indices. Once both are set, checkAndGetChild asks the server
 * for the child, and setChild stores the reply. The confirm and cancel buttons then add, finish,
 * withdraw or cancel the box by packet. Three box rows are shown at a time from startSlot, and
 * swapPage rebuilds every button when it moves. setBox and setAndSelectBox clear the parents and
 * child whenever the box changes.
 */
package com.pixelmonmod.pixelmon.client.gui.daycare;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmon;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmonBase;
import com.pixelmonmod.pixelmon.client.gui.widgets.InvisibleButtonWithTooltip;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.AddToDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CancelDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CompleteDayCareRequirementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareHourglassUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestAllErrorsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestConditionUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RequestDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.WithdrawDayCareBoxPacket;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.AirItem;
import net.minecraft.world.item.ItemStack;

public class DayCareScreen extends EffectRenderingInventoryScreen<DayCareContainer> implements InventoryPixelmonBase {

    /**
     * Background texture for both render passes; m_7286_ also draws its lower strips (v 186 and
     * 205) as row states.
     */
    private static final ResourceLocation GUI_LOCATION =
            ResourceLocationHelper.of("pixelmon", "textures/gui/daycare/inventory.png");
    /**
     * Small icon drawn beside a box's hatch timer when getOvalCharmActive is true for that box.
     */
    private static final ResourceLocation OVAL_CHARM_ITEM =
            ResourceLocationHelper.of("pixelmon", "textures/item/keyitems/oval_charm.png");
    /**
     * The two parent slots, at GUI-relative x 15 and 35, y 46.5, each 16 by 16; index i here pairs
     * with slots[i] and with box.getParent(i + 1).
     */
    public static final DayCareSlot[] SLOTS = {
            new DayCareSlot(15, 46.5, 16, 16), new DayCareSlot(35, 46.5, 16, 16),};

    /**
     * Party inventory panel; its click handling, selection and drawing are forwarded to from this
     * screen's own handlers.
     */
    private InventoryPixelmon<?> inventory;
    private PlayerPartyStorage party;

    /**
     * Box being set up or shown; null only when no box can be found, which renderSlots then shows
     * as a full day care.
     */
    private DayCareBox box;
    /**
     * Party indices of the chosen parents, -1 meaning empty; replaced with a fresh {-1, -1} on
     * every setBox, so parents never carry over between boxes.
     */
    private int[] slots = {-1, -1};
    private int selectedSlot = -1; // The slot that has been selected by the
    // player to be switched around
    private Pokemon child;
    /**
     * child is the server's child for the current parents and is what confirm checks;
     * displayedChild is the instance actually drawn, which may have its shininess hidden.
     */
    private Pokemon displayedChild;

    // Box scroll
    private int startSlot;

    public DayCareScreen(DayCareContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        this.party = ClientStorageManager.party();
        this.inventory = new InventoryPixelmon<>(this, 42);
        // startSlot is the box id of the first of the three visible rows, so rows show boxes
        // startSlot to startSlot + 2.
        this.startSlot = 0;
        // checkHeld is false so construction never triggers the hourglass path; box 0 is used if
        // occupied, otherwise the first empty box.
        this.selectBox(0, false);
    }
    
    @Override
    public void m_7856_() {
        super.m_7856_();
        // Cancel is enabled only for a non-empty box, since an empty box has nothing to cancel or
        // withdraw.
        this.inventory.initGui();
        // Cancel button
        m_142416_(new InvisibleButtonWithTooltip(this.getGuiLeft() + 13, this.getGuiTop() + 45 + 16 + 5, 16, 16,
                Component.m_237119_(), this::clickCancel,
                (graphics, mouseX, mouseY) -> graphics.m_280557_(Minecraft.m_91087_().f_91062_,
                        Component.m_237115_("pixelmon.daycare.cancel"), mouseX, mouseY),
                // Cannot cancel unless a box has been selected
                (btn) -> this.box != null && !this.box.isEmpty(), 0));

        // Confirm button
        m_142416_(new InvisibleButtonWithTooltip(this.getGuiLeft() + 13 + 16 + 3, this.getGuiTop() + 45 + 16 + 3, 19,
                19, Component.m_237119_(), this::clickConfirm,
                (graphics, mouseX, mouseY) -> graphics.m_280557_(Minecraft.m_91087_().f_91062_,
                        Component.m_237115_("pixelmon.daycare.confirm"), mouseX, mouseY),
                (btn) -> (this.box != null && this.child != null && this.box.isEmpty()
                        || (this.box != null && !this.box.hasBreedingBegun() && this.box.canConsume())),
                0));

        // Previous button
        Predicate<Integer> previousPredicate = (value) -> value > 0;
        // Previous page button, tested against startSlot, so it is enabled only when startSlot is
        // above 0.
        m_142416_(new InvisibleButtonWithTooltip(this.getGuiLeft() + this.f_97726_ - 16 - 16 - 10, this.getGuiTop(), 16,
                14, Component.m_237119_(), btn -> this.swapPage(false),
                (graphics, mouseX, mouseY) -> graphics.m_280557_(Minecraft.m_91087_().f_91062_,
                        Component.m_237115_("pixelmon.daycare.previous.page"), mouseX, mouseY),
                previousPredicate, this.startSlot));

        // Next button
        Predicate<Integer> nextPredicate =
                (value) -> value < this.party.getDayCare().getAllowedBoxes();
        // Applied to startSlot + 3, next is enabled only while boxes remain past the visible
        // three; with 5 allowed boxes and startSlot 2, 5 < 5 is false.
        m_142416_(new InvisibleButtonWithTooltip(this.getGuiLeft() + this.f_97726_ - 16 - 10, this.getGuiTop(), 16, 14,
                Component.m_237119_(), btn -> this.swapPage(true),
                (graphics, mouseX, mouseY) -> graphics.m_280557_(Minecraft.m_91087_().f_91062_,
                        Component.m_237115_("pixelmon.daycare.next.page"), mouseX, mouseY),
                nextPredicate, this.startSlot + 3));

        // Box select buttons
        int left = (this.f_96543_ - 176) / 2;
        // Rows use this centred origin (width and height minus 176 by 166, halved) rather than
        // getGuiLeft, so they line up with the background drawn in m_7286_.
        int top = (this.f_96544_ - 166) / 2;
        // Each row button starts 60 px right of that origin, is 108 by 19, and sits 19 px below
        // the previous one.
        int buttonX = left + 60; // 60
        // Captured by every tooltip lambda, so tooltips read box state live each time they are
        // drawn.
        PlayerDayCare dayCare = ClientStorageManager.party().getDayCare();
        // At most three rows; the loop stops early when fewer boxes are allowed, so a day care
        // with 2 allowed boxes gets only two row buttons.
        for (int i = 0; i < 3; ++i) {
            final int boxId = this.startSlot + i;
            if (boxId >= this.party.getDayCare().getAllowedBoxes())
                break;
            final int finalIndex = i;
            // The click target reads startSlot at click time plus the row index, and selectBox is
            // called with checkHeld true so a held item is checked first.
            m_142416_(new InvisibleButtonWithTooltip(buttonX, top + 14 + 19 * i, 108, 19, Component.m_237119_(),
                    btn -> this.selectBox(this.startSlot + finalIndex, true), (graphics, mouseX, mouseY) -> {
                        // The box is looked up again on each tooltip draw, so the text follows
                        // changes from server updates.
                        Optional<DayCareBox> box = dayCare.getOrCreateBox(boxId);
                        box.ifPresent(dayCareBox -> {
                            // A box that is ready or empty needs no requirement list, so only its
                            // name is shown.
                            if (dayCareBox.canBreedingBegin() || dayCareBox.isEmpty()) {
                                graphics.m_280666_(this.f_96541_.f_91062_,
                                        Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + boxId)),
                                        mouseX, mouseY);
                                return;
                            }
                            // A null list means the errors have not arrived yet; a request is sent
                            // on each draw until they do, and only the name shows meanwhile.
                            if (dayCareBox.getAllErrorMessages() == null) {
                                NetworkHelper.sendToServer(new DayCareRequestAllErrorsPacket(dayCareBox.getBoxId()));
                                graphics.m_280666_(this.f_96541_.f_91062_,
                                        Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + boxId)),
                                        mouseX, mouseY);
                                return;
                            }
                            // Name, then a requirements header, then every error line the box
                            // reported.
                            List<Component> allErrorMessages =
                                    Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + boxId),
                                            Component.m_237115_("pixelmon.daycare.requirements"));
                            allErrorMessages.addAll(dayCareBox.getAllErrorMessages());
                            graphics.m_280666_(this.f_96541_.f_91062_, allErrorMessages, mouseX, mouseY);
                        });
                    }));
        }
    }

    /**
     * Returns without acting while breeding is still under 100 percent, since nothing can be
     * changed mid breeding.
     */
    private void clickConfirm(Button button) {
        if (this.box == null || this.box.hasBreedingBegun() && this.box.getPercentComplete() < 100.0)
            return;
        // A finished box is withdrawn and the screen closes, because the box contents will change.
        if (!this.box.isEmpty() && this.box.hasBreedingBegun() && this.box.getPercentComplete() >= 100.0) {
            NetworkHelper.sendToServer(new WithdrawDayCareBoxPacket(this.box.getBoxId()));
            ScreenHelper.closeScreen();
        } else if (!this.box.isEmpty() && !this.box.canBreedingBegin() && this.box.canConsume()) {
            NetworkHelper.sendToServer(new CompleteDayCareRequirementPacket(this.box.getBoxId()));
        } else if (this.child != null) {
            NetworkHelper.sendToServer(
                    new AddToDayCarePacket(this.box.getBoxId(), this.slots[0], this.slots[1]));
        }
    }

    /**
     * Same finished-box test as clickConfirm, so on a finished box both buttons withdraw it.
     */
    private void clickCancel(Button button) {
        if (this.box == null)
            return;
        if (!this.box.isEmpty() && this.box.hasBreedingBegun() && this.box.getPercentComplete() >= 100) {
            // If the breeding has finished the claim button has the same effect
            NetworkHelper.sendToServer(new WithdrawDayCareBoxPacket(this.box.getBoxId()));
            ScreenHelper.closeScreen();
            return;
        }
        // Any other state cancels the box by id and closes the screen, even when the box is empty.
        NetworkHelper.sendToServer(new CancelDayCareBoxPacket(this.box.getBoxId()));
        ScreenHelper.closeScreen();
    }

    /**
     * Picks which box the screen works on; checkHeld is true only for clicks on a row button.
     */
    private void selectBox(int boxId, boolean checkHeld) {
        // If the player is holding an item check if it's the Isi's Hourglass and
        // then send packet.
        if (checkHeld && this.f_96541_ != null
                && !(this.f_96541_.f_91074_.f_36096_.m_142621_().m_41720_() instanceof AirItem)) {
            // Any non-air held item makes the row click return without changing the box; only the
            // hourglass also sends a packet.
            ItemStack carried = this.f_96541_.f_91074_.f_36096_.m_142621_();
            if (carried.m_41720_() instanceof IsiHourglassItem) {
                // Sends the clicked row's position on the page (0 to 2) and the three visible box
                // ids; for startSlot 2 and box 3 that is 1, 2, 3, 4.
                NetworkHelper.sendToServer(new DayCareHourglassUsedPacket(boxId - this.startSlot, this.startSlot,
                        this.startSlot + 1, this.startSlot + 2));
            }
            return;
        }

        // If the selected box is empty, the first empty box is selected instead.
        DayCareBox dayCareBox = this.party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox != null && !dayCareBox.isEmpty()) {
            // setBox resets parents and child, so the occupied box is shown without a pending
            // selection.
            setBox(dayCareBox);
            // Boxes that cannot begin breeding ask the server for a fresh condition to show.
            if (!dayCareBox.canBreedingBegin())
                NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(dayCareBox.getBoxId()));
            return;
        }
        // An empty or missing box is swapped for the first empty box, so a new pair always goes to
        // the lowest free box.
        this.setBox(this.party.getDayCare().getFirstEmptyBox());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int x, int y, float partialTicks) {
        // The pose is pushed and popped around all custom drawing below so nothing leaks into
        // later rendering.
        PoseStack matrix = graphics.m_280168_();
        super.m_88315_(graphics, x, y, partialTicks);
        matrix.m_85836_();
        // The extra panel is drawn 80 px left of f_97735_, so it moves when offsetGUILeft shifts
        // that field.
        graphics.m_280218_(Resources.pixelmonOverlayExtended2, this.f_97735_ - 80, this.f_96544_ / 2 - 166 / 2, 0, 0,
                90, 166);
        this.inventory.drawGuiContainerBackgroundLayer(graphics, partialTicks, x, y);
        this.inventory.render(graphics, x, y, partialTicks);
        // Tooltips for hovered buttons are drawn before the sprites in the block below.
        this.m_280072_(graphics, x, y);
        ScreenHelper.drawInUnicode(() -> {
            this.renderSlots(graphics, x, y);
            // The preview child is drawn only while the box is still empty; once filled, its egg
            // takes that place.
            if (this.child != null && this.box != null && this.box.isEmpty())
                ScreenHelper.drawImageQuad(this.displayedChild.getSprite(), graphics, this.getGuiLeft() + 16,
                        this.getGuiTop() + 12.5f, 32, 32, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, this.getZLevel());
            if (this.box != null && !this.box.isEmpty())
                ScreenHelper.drawImageQuad(this.box.getEgg().getSprite(), graphics, this.getGuiLeft() + 16,
                        this.getGuiTop() + 12.5f, 32, 32, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, this.getZLevel());
            // Up arrow appears only when there is a page before this one.
            if (this.startSlot > 0) {
                ScreenHelper.drawImageQuad(Resources.UP, graphics,
                        this.getGuiLeft() + this.f_97726_ - 16 - 16 - 10, this.getGuiTop(), 16, 16, 0f, 0f, 1f, 1f, 1f,
                        0.917647059f, 0.231372549f, 1f, this.getZLevel());
            }
            // Down arrow appears while startSlot is below allowed boxes minus 3; with 5 allowed,
            // it shows for startSlot 0 and 1.
            if (this.startSlot < this.party.getDayCare().getAllowedBoxes() - 3) {
                ScreenHelper.drawImageQuad(Resources.DOWN, graphics, this.getGuiLeft() + this.f_97726_ - 16 - 10,
                        this.getGuiTop(), 16, 16, 0f, 0f, 1f, 1f, 1f, 0.917647059f, 0.231372549f, 1f,
                        this.getZLevel());
            }
            graphics.m_280614_(this.f_96541_.f_91062_, Component.m_237115_("pixelmon.daycare.title"),
                    this.getGuiLeft() + 5, this.getGuiTop() + 3, 1, false);
        });
        matrix.m_85849_();
    }

    /**
     * Draws the two parent slots; as a side effect it resets to -1 any slot whose party member is
     * gone or unbreedable.
     */
    private void renderSlots(GuiGraphics graphics, double x, double y) {
        int id = 0;
        // A full day care with no box draws both slots as red no-entry marks and nothing else.
        boolean full = ClientStorageManager.party().getDayCare().isFull();
        for (int slot : this.slots) {
            DayCareSlot slotData = SLOTS[id];
            if (full && this.box == null) {
                ScreenHelper.drawImageQuad(Resources.NO_ENTRY, graphics,
                        (float) this.getGuiLeft() + (float) slotData.getStartX(),
                        (float) this.getGuiTop() + (float) slotData.getStartY(), (float) slotData.getWidth(),
                        (float) slotData.getHeight(), 0f, 0f, 1f, 1f, 1f, 0f, 0f, 1f, this.getZLevel());
                id++;
                continue;
            }
            // An occupied box shows its own parents, numbered 1 and 2, instead of the player's
            // picks.
            if (!this.box.isEmpty()) {
                ScreenHelper.drawImageQuad(this.box.getParent(id + 1).getSprite(), graphics,
                        (float) this.getGuiLeft() + (float) slotData.getStartX(),
                        (float) this.getGuiTop() + (float) slotData.getStartY(), (float) slotData.getWidth(),
                        (float) slotData.getHeight(), 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, this.getZLevel());

                // Hover Information
                if (slotData.inSlot(x - this.getGUILeft(), y - this.getGuiTop()))
                    ScreenHelper.drawPokemonHoverInfo(graphics, this.box.getParent(id + 1), (int) x, (int) y);
                id++;
                continue;
            }
            // Not selecting anything
            if (slot == -1) {
                id++;
                continue;
            }
            // slot is a party index picked earlier; the party may have changed since.
            Pokemon pokemon = ClientStorageManager.party().get(slot);
            // Not valid pokemon
            if (pokemon == null || pokemon.isUnbreedable()) {
                // Clearing here drops a parent that left the party or became unbreedable, so the
                // next checkAndGetChild will not request a child for it.
                this.slots[id] = -1;
                id++;
                continue;
            }
            // Draw the selected box only if selecting pokemon
            if (this.selectedSlot == id)
                ScreenHelper.drawImageQuadUV(Resources.pcResources, graphics,
                        (float) this.getGuiLeft() + (float) slotData.getStartX() - 0.25f,
                        (float) this.getGuiTop() + (float) slotData.getStartY() + 0.25f, (float) slotData.getWidth(),
                        (float) slotData.getHeight(), 0, 29, 29, 29, 1.0f, 1.0f, 1.0f, 1.0f, this.getZLevel());

            // Hover Information
            if (slotData.inSlot(x - this.getGUILeft(), y - this.getGuiTop()))
                ScreenHelper.drawPokemonHoverInfo(graphics, pokemon, (int) x, (int) y);

            // Draw
            ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics,
                    (float) this.getGuiLeft() + (float) slotData.getStartX(),
                    (float) this.getGuiTop() + (float) slotData.getStartY(), (float) slotData.getWidth(),
                    (float) slotData.getHeight(), 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, this.getZLevel());
            id++;
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int x, int y) {
        // disable drawing default labels
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public float getZLevel() {
        return 1;
    }

    /**
     * Same centred origin as the box rows, computed from width and not from f_97735_.
     */
    @Override
    public int getGUILeft() {
        return (this.f_96543_ - 176) / 2;
    }

    @Override
    public void offsetGUILeft(int offset) {
        // Only f_97735_ changes; getGUILeft keeps its centred value.
        this.f_97735_ += offset;
    }

    @Override
    public List<Renderable> getButtonList() {
        return this.f_169369_;
    }

    @Override
    public void refreshSearchResults() {

    }

    /**
     * The first branch runs when the inventory did not take the click or the click lies in the
     * party or lore area.
     */
    @Override
    public boolean m_6375_(double x, double y, int mouseButton) {
        if (!this.inventory.mouseClicked(x, y, mouseButton) || !this.isOutsideParty(x, y)) {
            // With two or fewer Pokémon in the party, the click is swallowed and no parent can be
            // set.
            if (ClientStorageManager.party().countPokemon() <= 2) {
                return true;
            }
            if (this.inventory.getSelected() == null) {
                // No inventory selection, so this only rechecks whether a child can be requested.
                this.checkAndGetChild();
                return true;
            }
            Pokemon pokemon = ClientStorageManager.party().get(this.inventory.getSelected().order);
            // Eggs, fainted and unbreedable Pokémon are refused as parents, and the click is
            // swallowed.
            if (pokemon == null || pokemon.isEgg() || pokemon.isFainted() || pokemon.isUnbreedable()) {
                return true;
            }
            // A highlighted parent slot receives the selected party member through setSlot.
            if (this.inventory.getSelected() != null && this.selectedSlot != -1) {
                for (int i = 0; i < this.slots.length; ++i) {
                    if (this.selectedSlot == i) {
                        this.setSlot(i);
                    }
                }
            }

            return true;
        } else if (this.party.getDayCare().isFull() || !this.box.isEmpty()) {
            return super.m_6375_(x, y, mouseButton);
        }
        // Coordinates relative to the GUI origin, matching the SLOTS positions.
        final double mouseX = x - this.getGUILeft();
        final double mouseY = y - this.getGuiTop();
        if (this.inventory.getSelected() == null) {
            // No slot highlighted yet: clicking a parent slot highlights it and clears the
            // inventory selection.
            if (this.selectedSlot == -1) {
                for (int i = 0; i < this.slots.length; ++i) {
                    if (SLOTS[i].inSlot(mouseX, mouseY)) {
                        this.selectedSlot = i;
                        this.inventory.setSelected(null);
                        return true;
                    }
                }
            } else {
                for (int i = 0; i < this.slots.length; ++i) {
                    // Clicking the highlighted slot again removes the highlight.
                    if (this.selectedSlot == i && SLOTS[i].inSlot(mouseX, mouseY)) {
                        this.selectedSlot = -1;
                    } else if (SLOTS[i].inSlot(mouseX, mouseY) && this.selectedSlot != -1) {
                        // Clicking the other slot swaps their party indices; {3, 5} with slot 0
                        // highlighted becomes {5, 3} and the highlight is cleared.
                        int swapSlotValue = this.slots[this.selectedSlot];
                        this.slots[this.selectedSlot] = this.slots[i];
                        this.slots[i] = swapSlotValue;
                        this.selectedSlot = -1;
                    }
                }
            }
        } else {
            if (ClientStorageManager.party().countPokemon() <= 2) {
                return true;
            }
            // The selected party member is checked with the same rules as the first branch before
            // it is placed.
            Pokemon pokemon = ClientStorageManager.party().get(this.inventory.getSelected().order);
            if (pokemon == null || pokemon.isEgg() || pokemon.isFainted() || pokemon.isUnbreedable()) {
                return true;
            }
            // Each parent slot under the cursor receives the selected party member.
            for (int i = 0; i < this.slots.length; ++i) {
                if (SLOTS[i].inSlot(mouseX, mouseY)) {
                    this.setSlot(i);
                }
            }
        }
        // After any change to the slots, a child is requested if both parents are now set.
        this.checkAndGetChild();

        return super.m_6375_(x, y, mouseButton);
    }

    private boolean isOutsideParty(double x, double y) {
        return !this.isWithinParty(x, y) && !this.isWithinLoreBox(x, y);
    }

    /**
     * Party panel bounds relative to the screen centre; with width 400 the x range is 73 to 119.
     */
    private boolean isWithinParty(double x, double y) {
        int centerW = this.f_96543_ / 2;
        int centerH = this.f_96544_ / 2;
        return x > centerW - 128 && x < centerW - 80 && y > centerH - 84 && y < centerH + 60;
    }

    /**
     * Lore box bounds, left of the party panel and only over its upper part (centre y minus 84 to
     * minus 42).
     */
    private boolean isWithinLoreBox(double x, double y) {
        int centerW = this.f_96543_ / 2;
        int centerH = this.f_96544_ / 2;
        return x > centerW - 168 && x < centerW - 128 && y > centerH - 84 && y < centerH - 42;
    }

    /**
     * Sets the slot and gets the inventory selected pokemon.
     *
     * @param slotId The slot id of the slot to add the pokemon
     */
    private void setSlot(int slotId) {
        // The selected entry's order is its party index, and this is what slots store.
        Pokemon pokemon = ClientStorageManager.party().get(this.inventory.getSelected().order);
        if (pokemon.isUnbreedable()) {
            this.inventory.setSelected(null);
            return;
        }

        // The same party member cannot be both parents, so the selection is dropped instead.
        if (this.getOtherSlot(slotId) == this.inventory.getSelected().order) {
            this.inventory.setSelected(null);
            return;
        }
        this.selectedSlot = -1;
        // Places the parent, clears both highlight and selection, then checks whether both parents
        // are now set.
        this.slots[slotId] = this.inventory.getSelected().order;
        this.inventory.setSelected(null);
        this.checkAndGetChild();
    }

    private int getOtherSlot(int slotId) {
        // For two slots this gives the partner index: 0 becomes 1 and 1 becomes 0.
        return this.slots[(slotId + 1) % this.slots.length];
    }

    @Override
    public boolean m_6348_(double relativeX, double relativeY, int button) {
        // Clicks in the party or lore areas are always reported false here, whatever super would
        // return.
        return this.isOutsideParty(relativeX, relativeY) && super.m_6348_(relativeX, relativeY, button);
    }

    /**
     * Requests the child from the server once both slots are filled.
     */
    private void checkAndGetChild() {
        // The child is requested only once both parents are set, in slot order 0 then 1.
        if (this.isASlotUnset())
            return;
        // A fainted parent cancels the request and clears the whole selection.
        if (this.clearFaintedSlots())
            return;
        NetworkHelper.sendToServer(new RequestDayCareChildPacket(this.slots[0], this.slots[1]));
    }

    private boolean isASlotUnset() {
        for (int slot : this.slots) {
            if (slot == -1)
                return true;
        }
        return false;
    }

    private boolean clearFaintedSlots() {
        for (int partySlot : this.slots) {
            // Empty party positions are skipped; only a Pokémon that exists and is fainted stops
            // the request.
            if (this.party.get(partySlot) == null || !this.party.get(partySlot).isFainted())
                continue;
            // Reapplying the same box runs setBox's reset, emptying both slots and the child.
            this.setBox(this.box);
            return true;
        }
        return false;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Forwards each tick to the inventory panel so it can update.
        this.inventory.tick();
    }

    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        ScreenHelper.drawInUnicode(() -> {
            int left = (this.f_96543_ - 176) / 2;
            int top = (this.f_96544_ - 166) / 2;
            graphics.m_280218_(GUI_LOCATION, left, top, 0, 0, 176, 166);
            int buttonX = left + 60; // 60
            // Check Button
            if (this.child != null && this.box.isEmpty())
                ScreenHelper.drawImageQuad(Resources.TICK, graphics,
                        this.getGuiLeft() + 13 + 16 + 3 + 2, this.getGuiTop() + 45 + 19, 16, 16, 0, 0, 1, 1, 0, 1,
                        0, 1, this.getZLevel());

            if (this.box != null && !this.box.isEmpty()) {
                // Before breeding starts, the confirm button shows a red no-entry mark when the
                // box cannot consume what it needs, otherwise a green tick.
                if (!this.box.hasBreedingBegun()) {
                    if (!this.box.canConsume()) {
                        ScreenHelper.drawImageQuad(Resources.NO_ENTRY, graphics,
                                this.getGuiLeft() + 13 + 16 + 3 + 2, this.getGuiTop() + 45 + 20, 16, 16, 0, 0,
                                1, 1, 1, 0, 0, 1, this.getZLevel());
                    } else {
                        ScreenHelper.drawImageQuad(Resources.TICK, graphics,
                                this.getGuiLeft() + 13 + 16 + 3 + 2,
                                this.getGuiTop() + 45 + 20, 16, 16, 0, 0, 1, 1, 0, 1, 0, 1, this.getZLevel());

                    }
                }
                // A red cross on the cancel button while the box is under 100 percent complete.
                if (this.box.getPercentComplete() < 100) {
                    ScreenHelper.drawImageQuad(Resources.CROSS, graphics, this.getGuiLeft() + 13 + 2,
                            this.getGuiTop() + 45 + 20, 16, 16, 0, 0, 1, 1, 1, 0, 0, 1, this.getZLevel());
                }
            }
            for (int i = 0; i < 3; ++i) {
                final int boxId = this.startSlot + i;
                // Rows past the allowed count draw a locked strip instead of a box.
                if (boxId >= this.party.getDayCare().getAllowedBoxes()) {
                    graphics.m_280218_(GUI_LOCATION, buttonX - 1, top + 14 + 19 * i, 0, 186, 108, 19);
                    continue;
                }
                DayCareBox box = this.party.getDayCare().getOrCreateBox(boxId).orElse(null);
                if (box == null)
                    continue;
                // Set up the buttons for the top slots
                // Change button look depending on status of the daycare box
                if (box.canBreedingBegin() || box.isEmpty()) {
                    if (!box.isEmpty() && box.hasBreedingBegun()) {
                        if (box.getPercentComplete() < 100) {
                            // Should draw white box and then fill it as percent changes
                            graphics.m_280218_(GUI_LOCATION, buttonX - 1, top + 14 + 19 * i, 0, 205, 109, 19);

                            // Draw progress here
                            graphics.m_280218_(GUI_LOCATION, buttonX - 1 + 23, top + 19 + 19 * i, 19, 226, 81, 5);
                            // The fill is drawn over the empty bar scaled to 81 px; at 50 percent
                            // (int)(50 / 100 * 81) gives 40 px.
                            graphics.m_280218_(GUI_LOCATION, buttonX - 1 + 23, top + 19 + 19 * i, 19, 231,
                                    (int) (box.getPercentComplete() / 100 * 81), 5);

                            // Draw hatch timer here
                            Component totalDuration =
                                    StringHelper.getFormattedDuration(box.getTotalDuration());
                            // With the charm active, the timer is shifted by 1.5 times its text
                            // width and the charm icon is drawn right after it.
                            if (box.getOvalCharmActive()) {
                                graphics.m_280649_(this.f_96541_.f_91062_, totalDuration.m_7532_(),
                                        (int) (buttonX + 18 + 50 - this.f_96541_.f_91062_.m_92852_(totalDuration)
                                                * 1.5f),
                                        top + 33 + 19 * i - this.f_96541_.f_91062_.f_92710_, 1, false);
                                ScreenHelper.drawImageQuad(OVAL_CHARM_ITEM, graphics, buttonX + 18 + 50 - 4,
                                        top + 33 + 19 * i - this.f_96541_.f_91062_.f_92710_, 8, 8, 0, 0, 1, 1, 1, 1,
                                        1, 1, this.getZLevel());
                            } else {
                                // Without the charm, the timer is right-aligned so it ends at
                                // buttonX + 68.
                                graphics.m_280614_(this.f_96541_.f_91062_, totalDuration,
                                        buttonX + 18 + 50 - this.f_96541_.f_91062_.m_92852_(totalDuration),
                                        top + 33 + 19 * i - this.f_96541_.f_91062_.f_92710_, 1, false);
                            }
                        } else {
                            // A finished box also puts a tick on the confirm button and uses the
                            // complete strip.
                            ScreenHelper.drawImageQuad(Resources.TICK, graphics,
                                    this.getGuiLeft() + 13 + 16 + 3 + 2, this.getGuiTop() + 45 + 19, 16, 16, 0, 0,
                                    1, 1, 0, 1, 0, 1, this.getZLevel());

                            graphics.m_280218_(GUI_LOCATION, buttonX - 1, top + 14 + 19 * i, 109, 186, 109, 19);
                            // Claim text
                            Component complete =
                                    Component.m_237115_("pixelmon.daycare.complete");
                            // The complete text is centred on buttonX + 63 by subtracting half its
                            // width.
                            graphics.m_280614_(this.f_96541_.f_91062_, complete,
                                    buttonX + 18 + 45 - this.f_96541_.f_91062_.m_92852_(complete) / 2,
                                    top + 18 + 19 * i, 1, false);
                        }
                    }
                } else {
                    // Without a message yet, an update is requested and the row is skipped, so its
                    // egg sprite is not drawn this frame.
                    if (box.getErrorMessage() == null) {
                        NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(box.getBoxId()));
                        continue;
                    }
                    graphics.m_280218_(GUI_LOCATION, buttonX - 1, top + 14 + 19 * i, 109, 205, 109, 19);
                    graphics.m_280614_(this.f_96541_.f_91062_, box.getErrorMessage(), buttonX + 20,
                            top + 19 + 19 * i, 1, false);
                }
                // Every occupied row shows its egg at the left end of the row.
                if (!box.isEmpty())
                    ScreenHelper.drawImageQuad(box.getEgg().getSprite(), graphics, buttonX,
                            top + 13 + 19 * i, 16, 16, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, this.getZLevel());
            }
        });
    }

    /**
     * Moves the three-row window by one box, between 0 and allowed boxes minus 3.
     */
    private void swapPage(boolean forward) {
        if (this.startSlot == 0 && !forward)
            return;
        if (this.startSlot == this.party.getDayCare().getAllowedBoxes() - 3 && forward)
            return;
        this.startSlot += forward ? 1 : -1;
        // m_169413_ and then m_7856_ rebuild the buttons, so the row buttons and page predicates
        // use the new startSlot.
        this.m_169413_();
        this.m_7856_();
    }

    /**
     * Stores the server's child; when showPotentialShiny is false a shiny child is drawn as not
     * shiny.
     */
    public void setChild(Pokemon child, boolean showPotentialShiny) {
        this.child = child;
        this.displayedChild = child == null ? null : PokemonFactory.copy(child);
        boolean isShiny = child != null && child.isShiny();
        if (!showPotentialShiny && isShiny) {
            // setShiny is called only on displayedChild, which is what render draws; child itself
            // is not changed here.
            this.displayedChild.setShiny(false);
        }
    }

    /**
     * Resets like setBox, then runs selectBox, which keeps the box if it is occupied or moves to
     * the first empty box.
     */
    public void setAndSelectBox(DayCareBox box) {
        this.box = box;
        this.slots = new int[] { -1, -1 };
        this.child = null;
        this.displayedChild = null;
        this.selectBox(this.box.getBoxId(), false);
    }

    /**
     * Changing box clears both parents and the child, so an earlier pick or preview can never be
     * confirmed into another box.
     */
    public void setBox(DayCareBox box) {
        this.box = box;
        this.slots = new int[] { -1, -1 };
        this.child = null;
        this.displayedChild = null;
    }
}
