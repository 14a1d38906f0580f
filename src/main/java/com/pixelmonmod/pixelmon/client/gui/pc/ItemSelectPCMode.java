/*
 * PC mode for moving held items between Pokémon: a left click on a Pokémon with an item selects
 * it, a left click on another Pokémon swaps their items locally and sends a swap packet, and when
 * Screen.m_96638_() is true a left click instead moves the clicked item into the player inventory
 * and sends a withdraw packet. The selection is kept as a position and the Pokémon found there.
 * setSelected derives the Pokémon from the position, while setSelectedPokemon and onStorageUpdated
 * derive the position from the Pokémon. drawCursor rechecks the pair against storage on every
 * frame.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.SwapHeldItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.WithdrawHeldItemPacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/*
    PC mode for swapping and withdrawing held items
 */
public class ItemSelectPCMode extends PCMode {
    protected static final String name = "Held Item";
    protected Color color = new Color(.40f, .97f, .40f);
    protected StoragePosition selected;
    // The Pokemon at the selected position
    protected Pokemon selectedPokemon = null;


    public ItemSelectPCMode(PokemonScreen ps) {
        super(name, ps);
        // The instance green colour replaces the parent's colour after the super constructor has
        // run.
        super.color = color;
    }
    /**
     * Set Selected
     * 
     * Updates the selected position and looks up the Pokemon there
     */
    public void setSelected(@Nullable StoragePosition selected){
        this.selected = selected;
        // The Pokémon is looked up again on every call, so passing the current position refreshes
        // a stale or missing Pokémon.
        this.selectedPokemon = this.ps.getPokemon(selected);
    }
    @Override
    public void clearSelected(){
        this.setSelected(null);
    }
    public void setSelectedPokemon(@Nullable Pokemon selectedPokemon){
        this.selectedPokemon = selectedPokemon;
        // The position is read from the Pokémon itself, so a Pokémon that has moved keeps its
        // current slot.
        this.selected = selectedPokemon == null ? null : selectedPokemon.getPosition();
    }
    @Override
    public boolean isAllowedHoverLock() { return false; }
    @Override
    public boolean isAllowedPokechecker() { return false; }
    @Override
    public void activate(@Nullable ArrayList<StoragePosition> loadedPositions) {
    }

    @Override
    public boolean deactivate() {
        // Leaving the mode always drops the selection and never refuses to deactivate.
        this.setSelected(null);
        return true;
    }
    @Override
    public ArrayList<StoragePosition> getSelectedPositions() {
        // Returns null rather than an empty list when nothing is selected; otherwise the list
        // holds exactly one position.
        if(this.selected == null) {
            return null;
        }
        ArrayList<StoragePosition> al = new ArrayList<>();
        al.add(this.selected);
        return al;
    }
    @Override
    public boolean hasSelected() {
        return this.selected != null;
    }
    @Override
    public void onStorageUpdated(PCStorage newStorage){
        // After new storage arrives, the selection follows the chosen Pokémon to its new position,
        // or clears if there is no Pokémon.
        this.setSelected(this.selectedPokemon == null ? null : this.selectedPokemon.getPosition());
    }
    @Override
    public boolean onBoxClicked(int mouseButton, int boxIndex) {
        // Never claims a box click, so the box list goes on to navigate to the clicked box.
        return false;
    }
    @Override
    public boolean onMouseClicked(int mouseButton, @Nullable StoragePosition clickedPosition) {
        if(clickedPosition == null){
            return false;
        }
        if(mouseButton != 0) {
            return false;
        }
        // Box -1 marks party slots; these are ignored while the party is in temporary mode.
        if(clickedPosition.box == -1 && ClientStorageManager.party().inTemporaryMode()) return false;
        // If the selected Pokemon is null, get the selected Pokemon
        if(this.selected != null && this.selectedPokemon == null) {
            this.setSelected(this.selected);
            // If it's still null, the Pokemon at that position no longer exists
            if(this.selectedPokemon == null) {
                this.setSelected(null);
            }
        }
        // Toggle selection on the clicked Pokemon
        if(this.selected != null && this.selected.equals(clickedPosition)) {
            // Deselect, but prevent further processing
            this.setSelected(null);
            return false;
        }
        // Get the Pokemon clicked on
        Pokemon clickedPokemon = this.ps.getPokemon(clickedPosition);

        // Make sure you can't take items out of eggs
        if (clickedPokemon != null && clickedPokemon.isEgg()) return true;

        // When selected is non-null here, selectedPokemon is non-null too, because the check above
        // clears a selection whose Pokémon can't be found.
        if(this.selected != null && clickedPokemon != null) {
            // Get the clicked/selected Pokemon's held item
            ItemStack clickedItem = clickedPokemon.getHeldItem();
            ItemStack selectedItem = this.selectedPokemon.getHeldItem();
            // ********* Swap held items ********* //
            StoragePosition clickedReal = clickedPosition.box != -1 && this.ps.storage != ClientStorageManager.openPC() ? ClientStorageManager.openPC().getPosition(clickedPokemon) : clickedPosition;
            StoragePosition selectedReal = this.selected.box != -1 && this.ps.storage != ClientStorageManager.openPC() ? ClientStorageManager.openPC().getPosition(this.selectedPokemon) : this.selected;

            // The packet is built from positions and UUIDs before the items change locally.
            SwapHeldItemPacket swapPacket = new SwapHeldItemPacket(clickedReal, clickedPokemon.getUUID(),
                    selectedReal, this.selectedPokemon.getUUID());
            // Remove selected Pokemon's item and give it the clicked Pokemon's item
            clickedPokemon.setHeldItem(selectedItem);
            // Example: selected A holds X and clicked B holds Y; afterwards B holds X and A holds
            // Y. If Y was the empty stack, A now holds nothing.
            this.selectedPokemon.setHeldItem(clickedItem);
            // Send packet to server
            NetworkHelper.sendToServer(swapPacket);
            // The selected Pokemon has no item left to move, so deselect it
            if (clickedItem == ItemStack.f_41583_) this.setSelected(null);
        } else if (clickedPokemon != null && clickedPokemon.getHeldItem() != ItemStack.f_41583_) {
            if (Screen.m_96638_()) {
                // ********* Withdraw held item ********* //
                ItemStack clickedItem = clickedPokemon.getHeldItem();
                // Throws if the client has no player.
                Inventory inventory = Objects.requireNonNull(this.ps.getMinecraft().f_91074_).m_150109_();
                // The item is removed from the Pokémon and the packet sent only when the inventory
                // call accepts the stack; otherwise nothing changes.
                if (inventory.m_36054_(clickedItem)) {
                    // Remove the clicked Pokemon's item and prepare packet
                    clickedPokemon.setHeldItem(null);
                    StoragePosition clickedReal = clickedPosition.box != -1 && this.ps.storage != ClientStorageManager.openPC() ? ClientStorageManager.openPC().getPosition(clickedPokemon) : clickedPosition;
                    WithdrawHeldItemPacket clickedPacket = new WithdrawHeldItemPacket(clickedReal, clickedPokemon.getUUID());
                    // Send packet to server
                    NetworkHelper.sendToServer(clickedPacket);
                }
            } else {
                // Else, select the Pokemon and prepare for swap
                this.setSelected(clickedPosition);
            }
        }
        return true;
    }
    @Override
    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, float width, float height, StoragePosition position, int mouseX, int mouseY) {
        Pokemon pokemon = this.ps.getPokemon(position);
        if(pokemon == null) return;
        // Items are compared with the empty-stack constant by reference, so Pokémon without items
        // are tinted grey.
        Color color = pokemon.getHeldItem() == ItemStack.f_41583_ ? Color.GRAY : Color.WHITE;
        drawPokemonSprite(graphics, xPos + 2, yPos, width, height, this.ps.getPokemon(position), color, true, false);
    }
    @Override
    protected void drawPokemonSpriteItem(GuiGraphics graphics, float xPos, float yPos, float w, float h, Pokemon pokemon) {
        // The item is drawn toward the lower right of the Pokémon sprite, at 0.7 of the sprite's
        // scale.
        drawItemSprite(graphics, xPos + 16 * w, yPos + 19 * h, pokemon.getHeldItem(), 0.7f * w, 0.7f * h);

    }
    @Override
    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        RenderSystem.disableDepthTest();
        // Selected is only the Pokémon picked: once its slot holds another or none (sorted or undone away), nothing is.
        this.setSelected(this.selected != null && this.selectedPokemon != null && this.ps.getStorage(this.selected).validate(this.selected, this.selectedPokemon.getUUID()) ? this.selected : null);
        // A selection that failed validation has just been cleared, so the default cursor is
        // drawn.
        if (this.selected == null) {
            super.drawCursor(graphics, mouseX, mouseY);
            return;
        }
        this.drawItemSprite(graphics, mouseX, mouseY, this.selectedPokemon.getHeldItem());
        this.drawCursorGrabbed(graphics, mouseX, mouseY);
    }
    public void drawItemSprite(GuiGraphics graphics, int mouseX, int mouseY, ItemStack item) {
        this.drawItemSprite(graphics, mouseX, mouseY, item, 1f, 1f);
    }
    public void drawItemSprite(GuiGraphics graphics, float mouseX, float mouseY, ItemStack item, float scaleX, float scaleY) {
        // At unit scale the item is drawn 3 pixels up and left of the given point, without
        // touching the pose stack.
        if(scaleX == 1f && scaleY == 1f) graphics.m_280256_(item, (int)mouseX - 3, (int)mouseY - 3, 0);
        else {
            // The pose is pushed before scaling and popped after drawing, so the scale does not
            // leak into later rendering.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(scaleX, scaleY, 1f);
            // Coordinates are divided by the scale so the item lands near the given screen point.
            // Example: scale 0.5 and mouseX 100 give (102 / 0.5) - 5 = 199 in scaled space, which
            // is 99.5 on screen.
            graphics.m_280256_(item, (int)((mouseX + 2f) / scaleX - 5), (int)((mouseY + 2f) / scaleY - 5), 0);
            graphics.m_280168_().m_85849_();
        }

    }
    @Override
    protected void drawSelectedPosition(GuiGraphics graphics, float xPos, float yPos, StoragePosition position, int mouseX, int mouseY) {
        // The selected Pokémon's own slot is drawn grey, with no held-item sprite.
        drawPokemonSprite(graphics, xPos + 2, yPos, this.ps.getPokemon(position), Color.GRAY, false);
    }
}
