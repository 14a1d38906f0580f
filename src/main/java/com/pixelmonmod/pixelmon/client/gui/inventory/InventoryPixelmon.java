package com.pixelmonmod.pixelmon.client.gui.inventory;

import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * The party column beside an inventory screen: a click picks a party Pokémon (its position is then
 * the selection) and a second click on it lets go.
 */
public class InventoryPixelmon<T extends Screen & InventoryPixelmonBase> {
    private static final int SLOT_HEIGHT = 30;

    private final T screen;
    private final int offset;
    private int left;
    private int top;
    @Nullable
    private StoragePosition selected;

    public InventoryPixelmon(T screen, int offset) {
        this.screen = screen;
        this.offset = offset;
    }

    public void initGui() {
        this.left = this.screen.getGUILeft() - this.offset;
        // Six slots of 30 px, centred on the screen: 180 px from height / 2 - 90.
        this.top = this.screen.f_96544_ / 2 - 3 * SLOT_HEIGHT;
    }

    @Nullable
    public StoragePosition getSelected() {
        return this.selected;
    }

    public void setSelected(@Nullable StoragePosition selected) {
        this.selected = selected;
    }

    /**
     * A click on a party slot holding a Pokémon selects it (or lets go of it when it was
     * selected). Returns false for a click on the party, which the screen then handles as a
     * party selection, and true for a click elsewhere.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        // The column is offset wide and ends at the screen's GUI left edge.
        if (mouseX < this.left || mouseX >= this.left + this.offset || mouseY < this.top || mouseY >= this.top + 6 * SLOT_HEIGHT) {
            return true;
        }
        // Example: a click 65 px below top is slot 2.
        int slot = (int) ((mouseY - this.top) / SLOT_HEIGHT);
        // A click on an empty party slot is still consumed but leaves the selection as it was.
        if (ClientStorageManager.party().get(slot) == null) {
            return false;
        }
        // Only the order is compared, so clicking the same slot again lets go.
        if (this.selected != null && this.selected.order == slot) {
            this.selected = null;
        } else {
            this.selected = new StoragePosition(-1, slot);
        }
        return false;
    }

    /**
     * A selected Pokémon that has left the party is let go of.
     */
    public void tick() {
        // Checked every tick, so the selection never points at an empty party slot for long.
        if (this.selected != null && ClientStorageManager.party().get(this.selected.order) == null) {
            this.selected = null;
        }
    }

    public void drawGuiContainerBackgroundLayer(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
    }
}
