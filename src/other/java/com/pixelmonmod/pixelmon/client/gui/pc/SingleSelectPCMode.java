/*
 * Implements the click-to-pick-up mode: one left click holds a Pokemon, and a second click either
 * swaps it with the clicked slot or puts it back. Escape, handled in the base class, drops it. The
 * held slot and its Pokemon are kept as a pair and re-synced from the Pokemon whenever server
 * storage changes. Each completed move goes through ps.tryToSwap and is registered with ps.done as
 * a RecordedAction whose undo and redo both call undoRedo. Moves between party and boxes are gated
 * by canDeposit, and on slot clicks also by temporary party mode.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCClonePacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * Default {@link PCMode} for the PC GUI. This mode is designed
 * so clicking once will select a pokémon, and again elsewhere to swap or deselect, and escape will
 * deselect.
 */
public class SingleSelectPCMode extends PCMode {

    /**
     * Static so it can be passed in the super constructor call; it hides the superclass's instance
     * field of the same name.
     */
    protected static final String name = "Default";

    /**
     * The single selected slot, or null. It is paired with selectedPokemon: setSelected derives
     * the Pokemon from the position, and setSelectedPokemon derives the position from the Pokemon.
     */
    protected StoragePosition selected;

    /**
     * Can be null while selected is set, when the screen had no Pokemon at that position at
     * selection time; the click handlers retry the lookup.
     */
    protected Pokemon selectedPokemon = null;

    public SingleSelectPCMode(PokemonScreen ps) {
        super(name, ps);
    }

    public void setSelected(@Nullable StoragePosition selected) {
        this.selected = selected;
        selectedPokemon = ps.getPokemon(selected);
    }

    public void clearSelected() {
        setSelected(null);
    }

    public void setSelectedPokemon(@Nullable Pokemon selectedPokemon) {
        this.selectedPokemon = selectedPokemon;
        this.selected = selectedPokemon == null ? null : selectedPokemon.getPosition();
    }

    @Override
    public void activate(@Nullable ArrayList<StoragePosition> loadedPositions) {
        // Only a list of exactly one position restores a selection; a null, empty or
        // multi-position list leaves the current selection untouched.
        if (loadedPositions == null || loadedPositions.size() != 1) return;
        setSelected(loadedPositions.get(0));
    }

    @Override
    public boolean deactivate() {
        // No restrictions to close.
        setSelected(null);
        return true;
    }

    @Override
    public ArrayList<StoragePosition> getSelectedPositions() {
        // Returns null rather than an empty list when nothing is selected, and otherwise a fresh
        // one-element list on each call.
        if (selected == null) return null;
        ArrayList<StoragePosition> al = new ArrayList<>();
        al.add(selected);
        return al;
    }

    @Override
    public boolean hasSelected() {
        // Checks the field directly, so a selection whose Pokemon failed to load still counts as
        // selected.
        return selected != null;
    }

    @Override
    public void onStorageUpdated(PCStorage newStorage) {
        // After a server update the selected Pokemon may sit at a new position. Re-resolving from
        // its own getPosition keeps the selection following the Pokemon, or clears it when none
        // was cached.
        setSelected(selectedPokemon == null ? null : selectedPokemon.getPosition());
    }

    @Override
    public boolean onMouseClicked(int mouseButton, @Nullable StoragePosition clickedPosition) {
        if (clickedPosition == null) return false;

        // Middle click with nothing selected, when m_7500_ on f_91074_ returns true: asks the
        // server to clone, mirrors the clone locally through the storage's clone call and picks up
        // the returned position.
        if (mouseButton == 2 && !hasSelected() && ps.getMinecraft().f_91074_.m_7500_()) {
            PCClonePacket packet = new PCClonePacket(clickedPosition);
            NetworkHelper.sendToServer(packet);
            StoragePosition clone = ps.getStorage(clickedPosition).clone(clickedPosition);
            setSelected(clone);

            return true;
        } else if (mouseButton != 0) return false; // Only handle left clicks for default mode.

        // True when exactly one of the selection and the click lies in the footer (box -1).
        boolean isBetweenPartyAndBox = (selected != null &&
                (selected.box == -1 && clickedPosition.box != -1 ||
                        selected.box != -1 && clickedPosition.box == -1));

        // Moves across the footer and box boundary are refused while the party is in temporary
        // mode.
        if (isBetweenPartyAndBox && ClientStorageManager.party.inTemporaryMode()) {
            return false;
        }

        if (selected != null && selectedPokemon == null) {
            setSelected(selected); // Must not have loaded, try again. Will detect at next server packet
            // If the retry still finds nothing, the selection is dropped and the click is handled
            // as a fresh pick.
            if (selectedPokemon == null) setSelected(null);
        }

        Pokemon clickedPokemon = ps.getPokemon(clickedPosition);
        if (hasSelected()) {
            // Compatibility checks
            if (isBetweenPartyAndBox && !canDeposit(clickedPokemon, clickedPosition)) {
                return false;
            }

            // Clicking the selected slot again puts it down without a swap. Otherwise the
            // selection is released only when tryToSwap succeeds, and a failed swap keeps the
            // Pokemon held. Both outcomes are recorded with undoRedo as undo and redo.
            if (clickedPosition.equals(selected) || ps.tryToSwap(ps.getStorage(selected), selected, ps.getStorage(clickedPosition), clickedPosition)) {
                ps.done(new RecordedAction(
                        Collections.singletonList(selected), Collections.singletonList(clickedPosition),
                        this::undoRedo, this::undoRedo));
                setSelected(null);
            }
        } else if (clickedPokemon != null) {
            // When Screen.m_96638_() is true, the click passes the slot to quickDepositOrWithdraw
            // instead of selecting it.
            if (Screen.m_96638_()) {
                ps.quickDepositOrWithdraw(clickedPosition);
            } else {
                setSelected(clickedPosition);
            }
        }
        // Every left click that reaches here counts as handled, including one on an empty slot
        // with nothing selected.
        return true;
    }

    @Override
    public boolean onBoxClicked(int mouseButton, int boxIndex) {
        if (selected == null) return false;
        if (selectedPokemon == null) {
            setSelected(selected); // Must not have loaded, try again. Will detect at next server packet
            if (selectedPokemon == null) {
                setSelected(null);
                return false;
            }
        }
        // The target is the first empty slot of the clicked box; a full box yields null and the
        // click is ignored.
        StoragePosition toPosition = ps.storage.getBox(boxIndex).getFirstEmptyPosition();
        if (toPosition == null) return false;

        // Compatibility checks
        boolean isBetweenPartyAndBox = (selected != null &&
                (selected.box == -1 && toPosition.box != -1 ||
                        selected.box != -1 && toPosition.box == -1));
        if (isBetweenPartyAndBox &&
                !canDeposit(ps.getStorage(toPosition).get(toPosition), toPosition)) {
            return false;
        }

        if (ps.tryToSwap(ps.getStorage(selected), selected, ps.getStorage(toPosition), toPosition)) {
            ps.done(new RecordedAction(
                    Collections.singletonList(selected), Collections.singletonList(toPosition),
                    this::undoRedo, this::undoRedo));
            setSelected(null);
            return true;
        }
        return false;
    }

    /** Whether clicked position is compatible with transferring selected pokémon */
    private boolean canDeposit(Pokemon clickedPokemon, StoragePosition clickedPosition) {
        // Applies only when the party holds at most one Pokemon. Example: an egg selected from a
        // box and a click on the party's only, non-egg Pokemon give selectedIsEgg true,
        // targetIsEggOrBlank false and a target in box -1, so the move is refused. Moving that
        // lone non-egg party member into an empty box slot is refused through the second clause.
        // Relies on selected and selectedPokemon being non-null.
        if (ClientStorageManager.party.countPokemon() <= 1) {
            // Safeguard if picking up or replacing an egg on the last pokémon in party.
            boolean selectedIsEgg = selectedPokemon.isEgg();
            boolean targetIsEggOrBlank = clickedPokemon == null || clickedPokemon.isEgg();
            if (selectedIsEgg != targetIsEggOrBlank &&
                    (selectedIsEgg && clickedPosition.box == -1 || targetIsEggOrBlank && selected.box == -1)) {
                return false;
            }
        }
        return true;
    }

    /** Reversing swap application */
    public boolean undoRedo(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter) {
        // One function serves undo and redo because swapping two positions is its own inverse;
        // only the first element of each list is used.
        StoragePosition p1 = positionsBefore.get(0);
        StoragePosition p2 = positionsAfter.get(0);

        return ps.tryToSwap(ps.getStorage(p1), p1, ps.getStorage(p2), p2);
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        // Draws the held Pokemon only when both the position and its Pokemon are known; otherwise
        // the base class draws the plain pointer.
        if (this.selected != null && this.selectedPokemon != null) {
            int xPos = mouseX - 13;
            // The held sprite is offset 13 px up and left of the mouse, and generation 6 species
            // are drawn 3 px lower because the subtracted term is -3. The sprite gets a shadow,
            // and the grabbed pointer is drawn over it.
            int yPos = mouseY - 13 - (this.selectedPokemon.getSpecies().getGeneration() == 6 ? -3 : 0);

            this.drawPokemonSprite(graphics, xPos, yPos, 1.0F, 1.0F, this.selectedPokemon, Color.WHITE, true, true);
            drawCursorGrabbed(graphics, mouseX, mouseY);
        } else {
            super.drawCursor(graphics, mouseX, mouseY);
        }
    }
}
