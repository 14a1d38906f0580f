/*
 * Client-side screen for putting two party Pokémon into a day-care box and managing boxes already
 * in use, shown next to the Pixelmon party sidebar. The player picks two party members into the
 * two parent slots, which triggers a child request to the server, and the resulting preview
 * arrives through setChild. Every action (add, cancel, withdraw, meet a requirement, use an
 * hourglass) goes to the server as a packet, and the screen only changes its own state through
 * setBox and setAndSelectBox. The box list shows three rows at a time starting at startSlot, and
 * the widgets are rebuilt whenever that window moves.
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
     * Texture for the screen background, the box row variants (locked, error, in progress,
     * complete) and the progress bar strips.
     */
    private static final ResourceLocation GUI_LOCATION = ResourceLocationHelper.of("pixelmon", "textures/gui/daycare/inventory.png");
    private static final ResourceLocation OVAL_CHARM_ITEM = ResourceLocationHelper.of("pixelmon", "textures/item/keyitems/oval_charm.png");
    /**
     * Positions of the two parent slots, relative to the screen's left and top; the array index
     * matches the index into slots, and the parents of a filled box are read with index plus one.
     */
    public static final DayCareSlot[] SLOTS = new DayCareSlot[]{new DayCareSlot(15, 46.5, 16, 16), new DayCareSlot( 35, 46.5, 16, 16)};

    private InventoryPixelmon<?> inventory;
    private PlayerPartyStorage party;
    private DayCareBox box;

    /**
     * Party indices picked for the two parent slots, with -1 meaning empty; a child is only
     * requested once both are set.
     */
    private int[] slots = new int[]{-1, -1};
    /**
     * Parent slot (0 or 1) clicked first while no party Pokémon was held, waiting for a second
     * click to swap or fill it; -1 when none.
     */
    private int selectedSlot = -1;
    /**
     * Id of the box in the first of the three visible rows; swapPage keeps it between 0 and
     * allowed boxes minus 3.
     */
    private int startSlot;

    /**
     * Child preview from the server for the chosen parents; confirm only sends AddToDayCarePacket
     * when this is set.
     */
    private Pokemon child;
    /**
     * Copy of child used for drawing, so that hiding a possible shiny never changes child itself.
     */
    private Pokemon displayedChild;


    public DayCareScreen(DayCareContainer screenContainer, Inventory inv, Component title) {
        super(screenContainer, inv, title);
        this.party = ClientStorageManager.party;
        // The screen passes itself so the party sidebar can call back into the
        // InventoryPixelmonBase methods further down.
        this.inventory = new InventoryPixelmon(this, 42);
        this.startSlot = 0;
        // Picks box 0 if it holds something, otherwise the first empty box, without the held-item
        // check because nothing is held yet.
        this.selectBox(0, false);
    }

    @Override
    public void m_7856_() {
        // Builds the widgets; swapPage calls this again after changing startSlot, so every value
        // captured below is taken from the current page.
        super.m_7856_();
        inventory.initGui();

        // Cancel button under the first parent slot, enabled only while the selected box holds
        // something.
        this.m_142416_(new InvisibleButtonWithTooltip(getGuiLeft() + 13, getGuiTop() + 45 + 16 + 5, 16, 16, Component.m_237119_(), this::clickCancel, (matrix, mouseX, mouseY) -> {
            matrix.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237115_("pixelmon.daycare.cancel"), mouseX, mouseY);
        }, value -> this.box != null && !this.box.isEmpty(), 0));

        // Confirm button to the right of cancel, enabled when an empty box has a child preview
        // ready, or when a box that has not started breeding can consume what it still needs.
        this.m_142416_(new InvisibleButtonWithTooltip(getGuiLeft() + 13 + 16 + 3, getGuiTop() + 45 + 16 + 3, 19, 19, Component.m_237119_(), this::clickConfirm, (matrix, mouseX, mouseY) -> {
            matrix.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237115_("pixelmon.daycare.confirm"), mouseX, mouseY);
        }, value -> (this.box != null && this.child != null && this.box.isEmpty()) || (this.box != null && !this.box.hasBreedingBegun() && this.box.canConsume()), 0));

        // The integer each page button tests is fixed when the button is built (startSlot here,
        // startSlot + 3 for next), so the buttons must be rebuilt after every page move.
        Predicate<Integer> previousPredicate = value -> value > 0;
        this.m_142416_(new InvisibleButtonWithTooltip(getGuiLeft() + this.f_97726_ - 16 - 16 - 10, getGuiTop(), 16, 14, Component.m_237119_(), button -> this.swapPage(false),
            (matrix, mouseX, mouseY) -> {
                matrix.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237115_("pixelmon.daycare.previous.page"), mouseX, mouseY);
            },
            previousPredicate, startSlot));

        // With 5 allowed boxes and startSlot 2 the value is 5, which fails 5 < 5 and disables
        // next, matching the limit in swapPage.
        Predicate<Integer> nextPredicate = value -> value < this.party.getDayCare().getAllowedBoxes();
        this.m_142416_(new InvisibleButtonWithTooltip(getGuiLeft()+ this.f_97726_ - 16 - 10, getGuiTop(), 16, 14, Component.m_237119_(), button -> this.swapPage(true),
            (matrix, mouseX, mouseY) -> {
                matrix.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237115_("pixelmon.daycare.next.page"), mouseX, mouseY);
            },
            nextPredicate, startSlot + 3));

        // Centres the 176 by 166 background; the box rows sit 60 pixels right of its left edge.
        int guiX = (this.f_96543_ - 176) / 2;
        int guiY = (this.f_96544_ - 166) / 2;
        int x = guiX + 60;

        PlayerDayCare dayCare = ClientStorageManager.party.getDayCare();
        // One invisible button per visible row, each 19 pixels tall starting 14 pixels below the
        // top, so row i covers guiY + 14 + 19 * i; the loop stops early on pages that reach past
        // the allowed boxes.
        for (int i = 0; i < 3; i++) {
            int boxId = startSlot + i;
            if (boxId >= party.getDayCare().getAllowedBoxes()) break;

            int finalI = i;
            this.m_142416_(new InvisibleButtonWithTooltip(x, guiY + 14 + 19 * i, 108, 19, Component.m_237119_(), button -> this.selectBox(startSlot + finalI, true),
                (matrix, mouseX, mouseY) -> {
                    // Tooltips are built from the box at hover time, so error messages that arrive
                    // later show up without rebuilding the button.
                    Optional<DayCareBox> box = dayCare.getOrCreateBox(boxId);
                    box.ifPresent(dayCareBox -> {
                        if (!dayCareBox.canBreedingBegin() && !dayCareBox.isEmpty()) {
                            // Error messages are fetched lazily: until the reply arrives the
                            // tooltip shows only the box name, and the request is sent again on
                            // every frame the row is hovered.
                            if (dayCareBox.getAllErrorMessages() == null) {
                                NetworkHelper.sendToServer(new DayCareRequestAllErrorsPacket(dayCareBox.getBoxId()));
                                matrix.m_280666_(this.f_96541_.f_91062_, Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + boxId)), mouseX, mouseY);
                                return;
                            }
                            List<Component> allErrorMessages = Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + boxId), Component.m_237115_("pixelmon.daycare.requirements"));
                            allErrorMessages.addAll(dayCareBox.getAllErrorMessages());
                            matrix.m_280666_(this.f_96541_.f_91062_, allErrorMessages, mouseX, mouseY);
                        } else {
                            matrix.m_280666_(this.f_96541_.f_91062_, Lists.newArrayList(Component.m_237115_("pixelmon.daycare.box." + boxId)), mouseX, mouseY);
                        }
                    });
                }));
        }
    }

    /**
     * Order matters: an unfinished running box blocks everything, a finished one is withdrawn, a
     * filled box that cannot begin but can consume completes its requirement, and only then is an
     * empty box filled with the chosen parents. A filled box with none of these states does
     * nothing here because setBox cleared child.
     */
    private void clickConfirm(Button button) {
        if (box == null || (box.hasBreedingBegun() && box.getPercentComplete() < 100))
            return;
        else if (!this.box.isEmpty() && this.box.hasBreedingBegun() && box.getPercentComplete() >= 100) {
            NetworkHelper.sendToServer(new WithdrawDayCareBoxPacket(this.box.getBoxId()));
            // Withdrawing closes the screen, so the next box state comes from reopening it rather
            // than from updating this one.
            ScreenHelper.closeScreen();
        } else if (!this.box.isEmpty() && !this.box.canBreedingBegin() && this.box.canConsume())
            NetworkHelper.sendToServer(new CompleteDayCareRequirementPacket(this.box.getBoxId()));
        else if (this.child == null)
            return;
        else NetworkHelper.sendToServer(new AddToDayCarePacket(this.box.getBoxId(), slots[0], slots[1]));


    }

    /**
     * Withdraws a finished box and cancels any other one; both paths close the screen.
     */
    private void clickCancel(Button button) {
        if (box == null)
            return;
        else if (!box.isEmpty() && box.hasBreedingBegun() && box.getPercentComplete() >= 100) {
            NetworkHelper.sendToServer(new WithdrawDayCareBoxPacket(this.box.getBoxId()));
            ScreenHelper.closeScreen();
        } else {
            NetworkHelper.sendToServer(new CancelDayCareBoxPacket(this.box.getBoxId()));
            ScreenHelper.closeScreen();
        }
    }

    /**
     * Selects the box with the given id, unless checkHeld is set and the cursor carries an item:
     * an hourglass is used on that box, and any other item blocks the click.
     */
    private void selectBox(int boxId, boolean checkHeld) {
        if (checkHeld && this.f_96541_ != null && !(this.f_96541_.f_91074_.f_36096_.m_142621_().m_41720_() instanceof AirItem)) {
            ItemStack carried = this.f_96541_.f_91074_.f_36096_.m_142621_();
            if (!(carried.m_41720_() instanceof IsiHourglassItem))
                return;

            // Clicking a box while carrying an hourglass applies it to that box instead of selecting it
            NetworkHelper.sendToServer(new DayCareHourglassUsedPacket(boxId - startSlot, startSlot, startSlot + 1, startSlot + 2));
            return;
        }

        DayCareBox dayCareBox = (DayCareBox)this.party.getDayCare().getOrCreateBox(boxId).orElse(null);
        // Choosing an empty or missing box moves to the first empty box, so a new pairing always
        // goes to the lowest free box.
        if (dayCareBox == null || dayCareBox.isEmpty()) {
            this.setBox(this.party.getDayCare().getFirstEmptyBox());
        } else {
            this.setBox(dayCareBox);
            // A stuck box asks the server for a fresh condition so its error text is current.
            if (!dayCareBox.canBreedingBegin())
                NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(dayCareBox.getBoxId()));
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The extra party panel texture is drawn 80 pixels left of the container's left edge,
        // behind the party sidebar.
        graphics.m_280218_(Resources.pixelmonOverlayExtended2, this.f_97735_ - 80, this.f_96544_ / 2 - 83, 0, 0, 90, 166);
        this.inventory.drawGuiContainerBackgroundLayer(graphics, partialTicks, mouseX, mouseY);
        this.inventory.render(graphics, mouseX, mouseY, partialTicks);
        PoseStack matrix = graphics.m_280168_();
        // The container and its widgets are drawn after the sidebar, so the day-care contents
        // below are drawn over them.
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);

        matrix.m_85836_();
        this.m_280072_(graphics, mouseX, mouseY);

        ScreenHelper.drawInUnicode(() -> {
            renderSlots(graphics, mouseX, mouseY);

            // The child preview and a filled box's egg share the spot above the parent slots; the
            // first needs an empty box, the second a filled one, so at most one is drawn.
            if (this.child != null && this.box != null && this.box.isEmpty())
                ScreenHelper.drawImageQuad(this.displayedChild.getSprite(), graphics, this.getGuiLeft() + 16, this.getGuiTop() + 12.5F, 32, 32, 0, 0, 1F, 1F, 1, 1, 1, 1, this.getZLevel());

            if (this.box != null && !this.box.isEmpty())
                ScreenHelper.drawImageQuad(this.box.getEgg().getSprite(), graphics, this.getGuiLeft() + 16, this.getGuiTop() + 12.5F, 32, 32, 0, 0, 1F, 1F, 1, 1, 1, 1, this.getZLevel());


            // Page arrows are only drawn when a move that way is possible, matching the limits in
            // swapPage.
            if (startSlot > 0)
                ScreenHelper.drawImageQuad(Resources.UP, graphics, getGuiLeft() + this.f_97726_ - 16 - 16 - 10, getGuiTop(), 16, 16, 0, 0, 1, 1, 1, 234f / 255f, 59f / 255f, 1, this.getZLevel());

            if (startSlot < this.party.getDayCare().getAllowedBoxes() - 3)
                ScreenHelper.drawImageQuad(Resources.DOWN, graphics, getGuiLeft() + this.f_97726_ - 16 - 10, getGuiTop(), 16, 16, 0, 0, 1, 1, 1, 234f / 255f, 59f / 255f, 1, this.getZLevel());

            graphics.m_280614_(this.f_96541_.f_91062_, Component.m_237115_("pixelmon.daycare.title"), getGuiLeft() + 5, getGuiTop() + 3, 1, false);
        });

        matrix.m_85849_();
    }

    /**
     * Draws the two parent slots in order, with id as the slot index; each branch increases id
     * itself before moving on.
     */
    private void renderSlots(GuiGraphics graphics, double mouseX, double mouseY) {
        int id = 0;

        boolean full = ClientStorageManager.party.getDayCare().isFull();
        for (int slot : slots) {
            DayCareSlot s = SLOTS[id];
            // No selected box and a full day care: both slots show the no-entry mark.
            if (full && box == null) {
                ScreenHelper.drawImageQuad(Resources.NO_ENTRY, graphics, (float) getGuiLeft() + (float) s.getStartX(), (float) getGuiTop() + (float) s.getStartY(), (float) s.getWidth(), (float) s.getHeight(), 0, 0, 1, 1, 1, 0, 0, 1, getZLevel());
                id++;
                continue;
            }

            // A filled box shows its own parents, read with id + 1, and ignores the party indices
            // in slots.
            if (!this.box.isEmpty()) {
                ScreenHelper.drawImageQuad(this.box.getParent(id + 1).getSprite(), graphics, (float) getGuiLeft() + (float) s.getStartX(), (float) getGuiTop() + (float) s.getStartY(), (float) s.getWidth(), (float) s.getHeight(), 0, 0, 1, 1, 1, 1, 1, 1, getZLevel());
                // Hover tests use getGUILeft, the centred left edge, which is not moved by
                // offsetGUILeft.
                if (s.inSlot(mouseX - this.getGUILeft(), mouseY - getGuiTop()))
                    ScreenHelper.drawPokemonHoverInfo(graphics, this.box.getParent(id + 1), (int) mouseX, (int) mouseY);
                id++;
                continue;
            }

            if (slot != -1) {
                Pokemon pokemon = ClientStorageManager.party.get(slot);

                if (pokemon != null && !pokemon.isUnbreedable()) {
                    if (this.selectedSlot == id)
                        ScreenHelper.drawImageQuadUV(Resources.pcResources, graphics, (float) getGuiLeft() + (float) s.getStartX() - 0.25F, (float) getGuiTop() + (float) s.getStartY() + 0.25F, (float) s.getWidth(), (float) s.getHeight(), 0, 29, 29, 29, 1, 1, 1, 1, getZLevel());

                    if (s.inSlot(mouseX - this.getGUILeft(), mouseY - getGuiTop()))
                        ScreenHelper.drawPokemonHoverInfo(graphics, pokemon, (int) mouseX, (int) mouseY);

                    ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, (float) getGuiLeft() + (float) s.getStartX(), (float) getGuiTop() + (float) s.getStartY(), (float) s.getWidth(), (float) s.getHeight(), 0, 0, 1, 1, 1, 1, 1, 1, getZLevel());
                    id++;
                    continue;
                }
                // A stored party index whose Pokémon is gone or can no longer breed is dropped
                // here while drawing, so the slot is empty from the next frame on.
                slots[id] = -1;
            }
            id++;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicks outside the party and lore areas that the sidebar reports as handled fill or
        // rearrange the parent slots; a full day care or a filled box lets the click fall through
        // unchanged.
        if (this.inventory.mouseClicked(mouseX, mouseY, button) && isOutsideParty(mouseX, mouseY)) {
            if (party.getDayCare().isFull() || !this.box.isEmpty())
                return super.m_6375_(mouseX, mouseY, button);

            double localX = mouseX - this.getGUILeft();
            double localY = mouseY - this.getGuiTop();

            // Nothing held from the party: the first click on a slot marks it, clicking it again
            // unmarks it, and clicking the other slot swaps the two stored party indices.
            if (this.inventory.getSelected() == null) {
                if (selectedSlot == -1) {
                    for (int i = 0; i < slots.length; i++) {
                        if (SLOTS[i].inSlot(localX, localY)) {
                            selectedSlot = i;
                            this.inventory.setSelected(null);
                            return true;
                        }
                    }
                } else {
                    for (int i = 0; i < slots.length; i++) {
                        if (selectedSlot == i && SLOTS[i].inSlot(localX, localY))
                            selectedSlot = -1;
                        else if (SLOTS[i].inSlot(localX, localY) && selectedSlot != -1) {
                            int swapSlotValue = slots[selectedSlot];
                            slots[selectedSlot] = slots[i];
                            slots[i] = swapSlotValue;
                            selectedSlot = -1;
                        }
                    }
                }
            } else {
                // Parents are only taken from a party of more than two Pokémon, so at least one
                // Pokémon always stays in the party.
                if (ClientStorageManager.party.countPokemon() <= 2) return true;

                Pokemon pokemon = ClientStorageManager.party.get(this.inventory.getSelected().order);
                if (pokemon == null || pokemon.isEgg() || pokemon.isFainted() || pokemon.isUnbreedable()) return true;

                for (int i = 0; i < slots.length; i++) {
                    if (SLOTS[i].inSlot(localX, localY))
                        setSlot(i);
                }
            }

            // After any slot change a child preview is requested once both slots are valid.
            checkAndGetChild();
            return super.m_6375_(mouseX, mouseY, button);
        }

        // Clicks the first branch did not take, such as ones inside the party sidebar, land here.
        if (ClientStorageManager.party.countPokemon() <= 2) return true;

        if (this.inventory.getSelected() == null) {
            checkAndGetChild();
            return true;
        }

        Pokemon pokemon = ClientStorageManager.party.get(this.inventory.getSelected().order);
        if (pokemon == null || pokemon.isEgg() || pokemon.isFainted() || pokemon.isUnbreedable())
            return true;

        // Selecting a Pokémon in the party after marking a parent slot puts it straight into that
        // slot; for example, marking slot 1 and then picking party index 4 sets slots[1] to 4.
        if (this.inventory.getSelected() != null && this.selectedSlot != -1) {
            for (int i = 0; i < slots.length; i++) {
                if (selectedSlot == i) {
                    setSlot(i);
                }
            }
        }
        return true;
    }

    /**
     * Assumes a party Pokémon is held in the sidebar; the selection is cleared on every path, so
     * each pick fills at most one slot.
     */
    private void setSlot(int slotId) {
        Pokemon pokemon = ClientStorageManager.party.get(this.inventory.getSelected().order);
        if (pokemon.isUnbreedable()) {
            this.inventory.setSelected(null);
            return;
        }

        // The same party Pokémon cannot fill both slots; for example, with slots {3, -1}, putting
        // index 3 into slot 1 is refused.
        if (getOtherSlot(slotId) == this.inventory.getSelected().order) {
            this.inventory.setSelected(null);
            return;
        }

        selectedSlot = -1;
        slots[slotId] = this.inventory.getSelected().order;
        this.inventory.setSelected(null);
        checkAndGetChild();
    }

    /**
     * Returns the value in the other slot: slot 0 gives slots[1], and slot 1 gives slots[(1 + 1) %
     * 2], which is slots[0].
     */
    private int getOtherSlot(int slotId) {
        return slots[((slotId + 1) % slots.length)];
    }

    /**
     * Sends the child request only when both slots hold an index and neither Pokémon has fainted;
     * the answer arrives later through setChild.
     */
    private void checkAndGetChild() {
        if (isASlotUnset())
            return;

        if (clearFaintedSlots())
            return;

        NetworkHelper.sendToServer(new RequestDayCareChildPacket(this.slots[0], this.slots[1]));
    }

    private boolean isASlotUnset() {
        for (int slot : slots)
            if (slot == -1)
                return true;
        return false;
    }

    /**
     * Resetting through setBox with the current box keeps the box but clears both slots and the
     * preview, so a fainted parent has to be chosen again.
     */
    private boolean clearFaintedSlots() {
        for (int partySlot : slots) {
            if (this.party.get(partySlot) != null && this.party.get(partySlot).isFainted()) {
                this.setBox(this.box);
                return true;
            }
        }
        return false;
    }

    /**
     * Releases inside the party area are not passed on, so the container never sees the end of a
     * drag that started in the sidebar.
     */
    @Override
    public boolean m_6348_(double x, double y, int state) {
        if (isOutsideParty(x, y))
            return super.m_6348_(x, y, state);
        return false;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The sidebar has its own per-tick state and must be ticked alongside the screen.
        this.inventory.tick();
    }

    /**
     * Left empty, so no labels are drawn here; the title is drawn in the unicode block of the
     * render method.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {

    }

    /**
     * Draws the background, the confirm and cancel marks, and the three box rows with their
     * state-dependent texture, text and egg sprite.
     */
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        ScreenHelper.drawInUnicode(() -> {
            int guiX = (this.f_96543_ - 176) / 2;
            int guiY = (this.f_96544_ - 166) / 2;
            graphics.m_280218_(GUI_LOCATION, guiX, guiY, 0, 0, 176, 166);
            int x = guiX + 60;

            // Green tick on confirm once an empty box has a child preview ready.
            if (this.child != null && this.box.isEmpty())
                ScreenHelper.drawImageQuad(Resources.TICK, graphics, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 64, 16, 16, 0, 0, 1, 1, 0, 1, 0, 1, getZLevel());

            if (this.box != null && !this.box.isEmpty()) {
                // A filled box not yet running shows whether it can consume what it still needs:
                // no-entry when it cannot, tick when it can.
                if (!this.box.hasBreedingBegun()) {
                    if (!this.box.canConsume())
                        ScreenHelper.drawImageQuad(Resources.NO_ENTRY, graphics, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 65, 16, 16, 0, 0, 1, 1, 1, 0, 0, 1, getZLevel());
                    else
                        ScreenHelper.drawImageQuad(Resources.TICK, graphics, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 65, 16, 16, 0, 0, 1, 1, 0, 1, 0, 1, getZLevel());
                }

                // The cross over cancel stays until the box reaches 100 percent.
                if (this.box.getPercentComplete() < 100)
                    ScreenHelper.drawImageQuad(Resources.CROSS, graphics, getGuiLeft() + 13 + 2, getGuiTop() + 65, 16, 16, 0, 0, 1, 1, 1, 0, 0, 1, getZLevel());
            }

            for (int i = 0; i < 3; i++) {
                int boxId = startSlot + i;
                // Ids past the allowed boxes get the locked row texture.
                if (boxId >= party.getDayCare().getAllowedBoxes()) {
                    graphics.m_280218_(GUI_LOCATION, x - 1, guiY + 14 + 19 * i, 0, 186, 108, 19);
                    continue;
                }

                DayCareBox box = (DayCareBox)this.party.getDayCare().getOrCreateBox(boxId).orElse(null);
                if (box != null) {
                    if (!box.canBreedingBegin() && !box.isEmpty()) {
                        // A stuck box with no error text yet asks the server for its condition and
                        // skips drawing that row's state until the reply comes, sending again
                        // every frame in the meantime.
                        if (box.getErrorMessage() == null) {
                            NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(box.getBoxId()));
                            continue;
                        }
                        graphics.m_280218_(GUI_LOCATION, x - 1, guiY + 14 + 19 * i, 109, 205, 109, 19);
                        graphics.m_280430_(this.f_96541_.f_91062_, box.getErrorMessage(), x + 20, guiY + 19 + 19 * i, 1);
                    } else if (!box.isEmpty() && box.hasBreedingBegun()) {
                        if (box.getPercentComplete() < 100) {
                            graphics.m_280218_(GUI_LOCATION, x - 1, guiY + 14 + 19 * i, 0, 205, 109, 19);
                            // The empty bar is 81 pixels wide and the filled strip drawn over it
                            // is percent / 100 of those 81 pixels.
                            graphics.m_280218_(GUI_LOCATION, x - 1 + 23, guiY + 19 + 19 * i, 19, 226, 81, 5);
                            graphics.m_280218_(GUI_LOCATION, x - 1 + 23, guiY + 19 + 19 * i, 19, 231, (int)((box.getPercentComplete() / 100) * 81), 5);

                            Component totalDuration = StringHelper.getFormattedDuration(box.getTotalDuration());
                            if (box.getOvalCharmActive()) {
                                // With the oval charm the duration is drawn with an outline at 1.5
                                // times its width left of x + 68, and the charm icon is drawn at x
                                // + 64; without the charm the text simply ends at x + 68.
                                graphics.m_280648_(this.f_96541_.f_91062_, totalDuration.m_7532_(), (int) (x + 18 + 50 - this.f_96541_.f_91062_.m_92852_(totalDuration) * 1.5F), guiY + 33 + 19 * i - this.f_96541_.f_91062_.f_92714_, 1);
                                ScreenHelper.drawImageQuad(OVAL_CHARM_ITEM, graphics, x + 18 + 50 - 4, guiY + 33 + 19 * i - this.f_96541_.f_91062_.f_92714_, 8, 8, 0, 0, 1, 1, 1, 1, 1, 1, getZLevel());
                            } else
                                graphics.m_280430_(this.f_96541_.f_91062_, totalDuration, x + 18 + 50 - this.f_96541_.f_91062_.m_92852_(totalDuration), guiY + 33 + 19 * i - this.f_96541_.f_91062_.f_92714_, 1);
                        } else {
                            // A finished box also lights the confirm tick, since confirm then
                            // withdraws it.
                            ScreenHelper.drawImageQuad(Resources.TICK, graphics, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 64, 16, 16, 0, 0, 1, 1, 0, 1, 0, 1, getZLevel());
                            graphics.m_280218_(GUI_LOCATION, x - 1, guiY + 14 + 19 * i, 109, 186, 109, 19);
                            Component complete = Component.m_237115_("pixelmon.daycare.complete");
                            // The completion text is centred on x + 63.
                            graphics.m_280430_(this.f_96541_.f_91062_, complete, x + 18 + 45 - this.f_96541_.f_91062_.m_92852_(complete) / 2, guiY + 18 + 19 * i, 1);
                        }
                    }

                    if (!box.isEmpty())
                        ScreenHelper.drawImageQuad(box.getEgg().getSprite(), graphics, x, guiY + 13 + 19 * i, 16, 16, 0, 0, 1, 1, 1, 1, 1, 1, getZLevel());

                }
            }
        });
    }

    /**
     * Moves the three-row window by one box; with 5 allowed boxes startSlot stays between 0 and 2.
     * Running the widget-building method again is needed because the row and page buttons hold
     * values taken from startSlot.
     */
    private void swapPage(boolean right) {
        if (startSlot == 0 && !right) return;
        if (startSlot == party.getDayCare().getAllowedBoxes() - 3 && right) return;

        startSlot += right ? 1 : -1;
        this.m_169413_();
        m_7856_();
    }

    /**
     * Called with the server's child preview; without showPotentialShiny a shiny child is shown as
     * normal colour, and only displayedChild is changed.
     */
    public void setChild(Pokemon child, boolean showPotentialShiny) {
        this.child = child;
        this.displayedChild = child == null ? null : PokemonFactory.copy(child);

        boolean isShiny = child != null && child.isShiny();
        if (!showPotentialShiny && isShiny)
            this.displayedChild.setShiny(false);
    }

    public boolean m_7043_() {
        return false;
    }

    public float getZLevel() {
        return 1.0F;
    }

    /**
     * Computed from f_96543_ alone, so it stays centred whatever offsetGUILeft has done to
     * f_97735_; the slot hit tests rely on this.
     */
    public int getGUILeft() {
        return (this.f_96543_ - 176) / 2;
    }

    /**
     * Shifts the container's left edge, which is what getGuiLeft returns.
     */
    public void offsetGUILeft(int offset) {
        this.f_97735_ += offset;
    }

    public List<Renderable> getButtonList() {
        return this.f_169369_;
    }

    public void refreshSearchResults() {
    }

    /**
     * True when the point is in neither the party sidebar nor the lore box left of it.
     */
    private boolean isOutsideParty(double x, double y) {
        return !isWithinParty(x, y) && !isWithinLoreBox(x, y);
    }

    /**
     * Party sidebar column, from 128 to 80 pixels left of the centre and from 84 above to 60 below
     * it, bounds not included.
     */
    private boolean isWithinParty(double x, double y) {
        int centerW = this.f_96543_ / 2;
        int centerH = this.f_96544_ / 2;

        return x > centerW - 128 && x < centerW - 80 && y > centerH - 84 && y < centerH + 60;
    }

    private  boolean isWithinLoreBox(double x, double y) {
        int centerW = this.f_96543_ / 2;
        int centerH = this.f_96544_ / 2;

        // Lore box, 168 to 128 pixels left of the centre and 84 to 42 pixels above it, bounds not
        // included.
        return x > centerW - 168 && x < centerW - 128 && y > centerH - 84 && y < centerH - 42;
    }

    /**
     * Resets the parents and preview, then runs the normal selection, which may swap an empty box
     * for the first empty one.
     */
    public void setAndSelectBox(DayCareBox box) {
        this.box = box;
        slots = new int[]{-1, -1};

        child = null;
        displayedChild = null;

        selectBox(box.getBoxId(), false);
    }

    /**
     * Sets the box without selection rules and clears both parents and the preview; any earlier
     * child request must be made again.
     */
    public void setBox(DayCareBox box) {
        this.box = box;
        slots = new int[]{-1, -1};

        child = null;
        displayedChild = null;
    }
}
