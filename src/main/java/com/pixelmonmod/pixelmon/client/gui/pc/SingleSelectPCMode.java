/*
 * Lets the player hold one Pokémon in the PC screen and drop it on a slot or box tab, moving it
 * through the screen's tryToSwap. selected and selectedPokemon are kept in step: setting either
 * one derives the other, from the screen or from the Pokémon's own position. Each successful move
 * is handed to ps.done as a RecordedAction whose undo and redo both call undoRedo, which swaps the
 * same two slots again. With nothing held, a middle click can clone a Pokémon and a shift-click
 * quick-moves it instead of picking it up.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCClonePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class SingleSelectPCMode extends PCMode {

    protected static final String name = "Default";

    protected StoragePosition selected;
    protected Pokemon selectedPokemon = null;

    public SingleSelectPCMode(PokemonScreen ps) {
        super(name, ps);
    }

    public void setSelected(@Nullable StoragePosition selected) {
        this.selected = selected;
        // The Pokémon is looked up at this moment, so it can be null for an empty or not yet
        // loaded slot; onMouseClicked retries this lookup.
        this.selectedPokemon = ps.getPokemon(selected);
    }

    @Override
    public void clearSelected() {
        this.setSelected(null);
    }

    public void setSelectedPokemon(@Nullable Pokemon selectedPokemon) {
        this.selectedPokemon = selectedPokemon;
        this.selected = selectedPokemon == null ? null : selectedPokemon.getPosition();
    }

    @Override
    public void activate(@Nullable ArrayList<StoragePosition> loadedPositions) {
        // A hold is restored only when exactly one position is carried over; zero or several
        // positions leave the selection as it is.
        if (loadedPositions != null && loadedPositions.size() == 1) this.setSelected(loadedPositions.get(0));
    }

    @Override
    public boolean deactivate() {
        setSelected(null);
        return true;
    }

    @Override
    public ArrayList<StoragePosition> getSelectedPositions() {
        // Returns null rather than an empty list when nothing is held.
        if (selected == null) return null;
        ArrayList<StoragePosition> al = new ArrayList<>();
        al.add(selected);
        return al;
    }

    @Override
    public boolean hasSelected() {
        return selected != null;
    }

    /**
     * When the storage changes, the selected Pokemon changes instances.
     * We need to fix the selected position to the correct Pokemon.
     */
    @Override
    public void onStorageUpdated(PCStorage newStorage) {
        // The old instance's position is re-resolved through setSelected, so selectedPokemon
        // becomes the instance from the new storage.
        this.setSelected(selectedPokemon == null ? null : selectedPokemon.getPosition());
    }

    @Override
    public boolean onMouseClicked(int mouseButton, @Nullable StoragePosition clickedPosition) {
        if (clickedPosition == null) return false;

        // middle click = clone
        if (mouseButton == 2 && !hasSelected()) {
            // A null result skips cloning, and the click then falls to the button check below,
            // which returns false for button 2.
            StoragePosition cloned = ps.serverPosition(ps.getStorage(clickedPosition), clickedPosition, ps.getPokemon(clickedPosition));
            if (ps.getMinecraft().f_91074_.m_7500_() && cloned != null) {
                // The same random UUID goes to the server and to the local clone, so both sides
                // name the copy alike.
                UUID uuid = UUID.randomUUID();
                PCClonePacket packet = new PCClonePacket(cloned, uuid);
                NetworkHelper.sendToServer(packet);
                StoragePosition clone = ps.getStorage(clickedPosition).clone(clickedPosition, uuid);
                setSelected(clone);
                return true;
            }
        }

        if (mouseButton != 0) return false;

        // Moving between party and box is not allowed while the party is in temporary mode
        boolean isBetweenPartyAndBox = selected != null && ((selected.box == -1 && clickedPosition.box != -1) || (selected.box != -1 && clickedPosition.box == -1));
        if (isBetweenPartyAndBox && ClientStorageManager.party().inTemporaryMode()) return false;

        // selected pokemon won't have been loaded when the box switches
        if (selected != null && selectedPokemon == null) {
            // If the slot is still empty after the retry, the stale position is dropped and this
            // click is handled as a fresh pick-up.
            this.setSelected(selected);
            if (this.selectedPokemon == null) {
                this.setSelected(null);
            }
        }

        Pokemon clickedPokemon = ps.getPokemon(clickedPosition);

        if (hasSelected()) {
            if (isBetweenPartyAndBox && !canDeposit(clickedPokemon, clickedPosition)) {
                return false;
            }
            // move the selection to the clicked position or just deselect if we're clicking the same position
            if (clickedPosition.equals(selected) || ps.tryToSwap(ps.getStorage(selected), selected, ps.getStorage(clickedPosition), clickedPosition)) {
                ps.done(new RecordedAction(Collections.singletonList(selected), Collections.singletonList(clickedPosition), this::undoRedo, this::undoRedo));
                this.setSelected(null);
            }
        } else if (clickedPokemon != null) {
            if (Screen.m_96638_()) { // shift held down
                ps.quickDepositOrWithdraw(clickedPosition);
            } else {
                // With nothing held, a click on an empty slot changes nothing yet still returns
                // true.
                this.setSelected(clickedPosition);
            }
        }
        return true;
    }

    @Override
    public boolean onBoxClicked(int mouseButton, int boxIndex) {
        if (selected == null) return false;

        // A box tab targets that box's first empty slot; a full box gives null and refuses the
        // move.
        StoragePosition toPosition = ps.storage.getBox(boxIndex).getFirstEmptyPosition();
        if (toPosition == null) return false;

        boolean isBetweenPartyAndBox = selected != null && ((selected.box == -1 && toPosition.box != -1) || (selected.box != -1 && toPosition.box == -1));
        if (isBetweenPartyAndBox && !canDeposit(ps.getStorage(toPosition).get(toPosition), toPosition)) {
            return false;
        }

        if (ps.tryToSwap(ps.getStorage(selected), selected, ps.getStorage(toPosition), toPosition)) {
            ps.done(new RecordedAction(Collections.singletonList(selected), Collections.singletonList(toPosition), this::undoRedo, this::undoRedo));
            this.setSelected(null);
            return true;
        }
        return false;
    }

    /**
     * Only restricts moves while the party holds at most one Pokémon. It refuses a swap between an
     * egg and a non-egg (an empty target counts as an egg) that would move the non-egg out of the
     * party. Example: the held party non-egg dropped on an empty box slot gives selectedIsEgg
     * false, targetIsEggOrBlank true and selected.box -1, so it returns false.
     */
    private boolean canDeposit(Pokemon clickedPokemon, StoragePosition clickedPosition) {
        if (ClientStorageManager.party().countPokemon() <= 1) {
            boolean selectedIsEgg = this.selectedPokemon.isEgg();
            boolean targetIsEggOrBlank = clickedPokemon == null || clickedPokemon.isEgg();
            return selectedIsEgg == targetIsEggOrBlank || (!(selectedIsEgg && clickedPosition.box == -1) && !(targetIsEggOrBlank && selected.box == -1));
        }
        return true;
    }

    /**
     * Only the first entry of each list is used, so both lists must be non-empty; swapping the two
     * slots again serves as both undo and redo.
     */
    public boolean undoRedo(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter) {
        StoragePosition p1 = positionsBefore.get(0);
        StoragePosition p2 = positionsAfter.get(0);
        return ps.tryToSwap(ps.getStorage(p1), p1, ps.getStorage(p2), p2);
    }

    @Override
    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        // Held is only the Pokémon picked up: once its slot holds another or none (released, sorted or undone away, a new search shown), nothing is.
        this.setSelected(this.selected != null && this.selectedPokemon != null && ps.getStorage(this.selected).validate(this.selected, this.selectedPokemon.getUUID()) ? this.selected : null);
        if (selected != null && selectedPokemon != null) {
            int xPos = mouseX - 13;
            // Generation 6 species are drawn 3 pixels lower, e.g. mouseY 100 gives yPos 90 instead
            // of 87.
            int yPos = mouseY - 13 - (selectedPokemon.getSpecies().getGeneration() == 6 ? -3 : 0);

            drawPosition(graphics, xPos, yPos, selected, mouseX, mouseY);
            drawCursorGrabbed(graphics, mouseX, mouseY);
        } else {
            super.drawCursor(graphics, mouseX, mouseY);
        }
    }
}
