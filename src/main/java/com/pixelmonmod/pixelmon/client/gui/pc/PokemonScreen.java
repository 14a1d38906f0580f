package com.pixelmonmod.pixelmon.client.gui.pc;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PCStorageSearch;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerSwapPacket;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen showing one box of a PC (six columns by five rows, 30 by 28 pixels a slot) and the
 * party under it (the footer, box -1). Moves are made here at once and sent to the server.
 */
public abstract class PokemonScreen extends Screen {
    public static final int SLOT_WIDTH = 30;
    public static final int SLOT_HEIGHT = 28;
    public static final int COLUMNS = 6;
    public static final int ROWS = 5;

    public PCStorage storage;
    public int boxNumber;
    public int pcLeft;
    public int pcTop;
    public int pcRight;
    public int footerLeft;
    public int footerTop;
    @Nullable
    public PCFilter filter;

    protected PokemonScreen(PCStorage storage, Component title) {
        super(title);
        this.storage = storage;
        // A null storage shows box 0. Otherwise the last box is clamped into 0..boxCount-1, and
        // with no boxes at all min gives -1, which max lifts to 0.
        this.boxNumber = storage == null ? 0 : Math.max(0, Math.min(storage.getLastBox(), storage.getBoxCount() - 1));
    }

    @Override
    protected void m_7856_() {
        // The grid is 6 * 30 = 180 pixels wide and is centred: on a 400-wide screen pcLeft is 110
        // and pcRight is 290.
        this.pcLeft = this.f_96543_ / 2 - COLUMNS * SLOT_WIDTH / 2;
        this.pcTop = this.f_96544_ / 2 - 90;
        this.pcRight = this.pcLeft + COLUMNS * SLOT_WIDTH;
        this.footerLeft = this.pcLeft;
        // The party row sits 12 pixels under the 5 * 28 = 140 pixel grid.
        this.footerTop = this.pcTop + ROWS * SLOT_HEIGHT + 12;
    }

    public abstract boolean isSelected(StoragePosition position);

    /**
     * The storage a position belongs to: the party for box -1, else the PC.
     */
    public PokemonStorage getStorage(StoragePosition position) {
        return position.box == -1 ? ClientStorageManager.party() : this.storage;
    }

    @Nullable
    public Pokemon getPokemon(@Nullable StoragePosition position) {
        if (position == null) {
            return null;
        }
        return this.getStorage(position).get(position);
    }

    public int getFooterNumWidth() {
        return PlayerPartyStorage.MAX_PARTY;
    }

    /**
     * The party Pokémon at that place of the footer.
     */
    @Nullable
    public Pokemon getFooterAt(int index) {
        return ClientStorageManager.party().get(index);
    }

    /**
     * The footer place under that x position, or -1.
     */
    public int getFooterIndexAt(int x) {
        int slot = (x - this.footerLeft) / SLOT_WIDTH;
        // Integer division truncates toward zero, so x up to 29 pixels left of footerLeft would
        // give slot 0. The x < footerLeft test is what rejects it.
        return x < this.footerLeft || slot >= this.getFooterNumWidth() ? -1 : slot;
    }

    /**
     * The slot of the shown box or of the party under the mouse, or null.
     */
    @Nullable
    public StoragePosition getPosAt(double mouseX, double mouseY) {
        if (mouseX >= this.pcLeft && mouseX < this.pcRight && mouseY >= this.pcTop && mouseY < this.pcTop + ROWS * SLOT_HEIGHT) {
            int column = (int) ((mouseX - this.pcLeft) / SLOT_WIDTH);
            int row = (int) ((mouseY - this.pcTop) / SLOT_HEIGHT);
            // Order counts across each row: 65 pixels right and 30 down gives column 2, row 1,
            // order 8.
            return new StoragePosition(this.boxNumber, row * COLUMNS + column);
        }
        // Only the footer's height is tested here; its width is checked by getFooterIndexAt.
        if (mouseY >= this.footerTop && mouseY < this.footerTop + SLOT_HEIGHT) {
            int slot = this.getFooterIndexAt((int) mouseX);
            if (slot != -1) {
                return new StoragePosition(-1, slot);
            }
        }
        return null;
    }

    /**
     * (row, column) of a position: party slots are one row.
     */
    public Pair<Integer, Integer> getPositionCoordinates(StoragePosition position) {
        if (position.box == -1) {
            return new Pair<>(0, position.order);
        }
        // For example, order 14 is row 2, column 2.
        return new Pair<>(position.order / COLUMNS, position.order % COLUMNS);
    }

    public boolean posIsInRectArea(StoragePosition position, StoragePosition start, StoragePosition end) {
        // All three must be in one box. Any two corners make an inclusive rectangle, whichever of
        // them is the start.
        if (position == null || start == null || end == null || position.box != start.box || end.box != start.box) {
            return false;
        }
        Pair<Integer, Integer> p = this.getPositionCoordinates(position);
        Pair<Integer, Integer> a = this.getPositionCoordinates(start);
        Pair<Integer, Integer> b = this.getPositionCoordinates(end);
        return p.getFirst() >= Math.min(a.getFirst(), b.getFirst()) && p.getFirst() <= Math.max(a.getFirst(), b.getFirst())
                && p.getSecond() >= Math.min(a.getSecond(), b.getSecond()) && p.getSecond() <= Math.max(a.getSecond(), b.getSecond());
    }

    /**
     * Swaps the contents of two positions here and asks the server to do the same. A swap that
     * would leave the party without a Pokémon able to battle is refused.
     */
    public boolean tryToSwap(PokemonStorage from, StoragePosition fromPosition, PokemonStorage to, StoragePosition toPosition) {
        Pokemon moving = from.get(fromPosition);
        Pokemon replaced = to.get(toPosition);
        if (moving == null && replaced == null) {
            return false;
        }
        // Moves inside one storage leave the party's count unchanged, so only cross-storage swaps
        // are checked.
        if (from != to && !this.partyKeepsABattler(from, moving, to, replaced)) {
            return false;
        }
        // Both server slots are read before the local set below, because a search slot's server
        // slot depends on what it holds now.
        StoragePosition serverFrom = this.serverPosition(from, fromPosition, moving);
        StoragePosition serverTo = this.serverPosition(to, toPosition, replaced);
        // When either slot cannot be found, nothing is sent and nothing changes here.
        if (serverFrom == null || serverTo == null) {
            return false;
        }
        // The packet names a Pokémon by UUID. With the moving slot empty, the replaced one is sent
        // going the other way.
        if (moving != null) {
            NetworkHelper.sendToServer(new ServerSwapPacket(moving.getUUID(), serverFrom, serverTo));
        } else {
            NetworkHelper.sendToServer(new ServerSwapPacket(replaced.getUUID(), serverTo, serverFrom));
        }
        // The local view is changed right after sending, without waiting for the server.
        from.set(fromPosition, replaced);
        to.set(toPosition, moving);
        // One put into the search is shown there but is in the PC slot the server moves it to, which its menu reads.
        if (from instanceof PCStorageSearch && replaced != null) {
            replaced.setStorage(ClientStorageManager.openPC(), serverFrom);
        }
        if (to instanceof PCStorageSearch && moving != null) {
            moving.setStorage(ClientStorageManager.openPC(), serverTo);
        }
        return true;
    }

    /**
     * The slot the server holds for a shown one. A search's slot is only where the search shows it:
     * a result is in the PC slot the open PC has it at, and an empty slot stands for the PC's first
     * empty one (as the search's boxes give it). Null when there is no such slot.
     */
    @Nullable
    StoragePosition serverPosition(PokemonStorage storage, StoragePosition position, @Nullable Pokemon pokemon) {
        if (!(storage instanceof PCStorageSearch search)) {
            return position;
        }
        // An empty search slot maps to the first empty slot of that search box, and a full one to
        // where the open PC holds that Pokémon.
        return pokemon == null ? search.getBox(position.box).getFirstEmptyPosition() : ClientStorageManager.openPC().getPosition(pokemon);
    }

    private boolean partyKeepsABattler(PokemonStorage from, @Nullable Pokemon moving, PokemonStorage to, @Nullable Pokemon replaced) {
        PlayerPartyStorage party = ClientStorageManager.party();
        // When from is not the party, the party side of the swap is taken to be to.
        Pokemon leaving = from == party ? moving : replaced;
        Pokemon joining = from == party ? replaced : moving;
        // The swap is allowed when nothing leaves the party, an egg leaves, or a non-egg comes in.
        if (leaving == null || leaving.isEgg() || (joining != null && !joining.isEgg())) {
            return true;
        }
        int battlers = 0;
        for (Pokemon pokemon : party.getAll()) {
            if (pokemon != null && !pokemon.isEgg()) {
                battlers++;
            }
        }
        // The one leaving is counted too, so at least one other must stay: a party of one battler
        // and eggs gives 1 and is refused.
        return battlers > 1;
    }

    /**
     * Moves a group of positions (each pair: where it was first, where it is shown now) so that the
     * first lands on the target, keeping their layout. Returns the swaps made, or null when the
     * group does not fit there.
     */
    @Nullable
    public List<Pair<StoragePosition, StoragePosition>> tryToMoveMultiple(PokemonStorage from, List<Pair<StoragePosition, StoragePosition>> positions, PokemonStorage to, StoragePosition target) {
        // An empty group returns null, not an empty list.
        if (positions.isEmpty()) {
            return null;
        }
        // Offsets are taken from the first member's shown place, not where it started.
        StoragePosition anchor = positions.get(0).getSecond();
        Pair<Integer, Integer> anchorCoords = this.getPositionCoordinates(anchor);
        Pair<Integer, Integer> targetCoords = this.getPositionCoordinates(target);
        // The party is one row of getFooterNumWidth() places.
        int columns = target.box == -1 ? this.getFooterNumWidth() : COLUMNS;
        int rows = target.box == -1 ? 1 : ROWS;
        List<Pair<StoragePosition, StoragePosition>> moves = Lists.newArrayList();
        for (Pair<StoragePosition, StoragePosition> pair : positions) {
            Pair<Integer, Integer> coords = this.getPositionCoordinates(pair.getSecond());
            int row = coords.getFirst() - anchorCoords.getFirst() + targetCoords.getFirst();
            // Example: anchor (1,1), member (2,3), target (0,0) gives (1,2), which is order 8.
            int column = coords.getSecond() - anchorCoords.getSecond() + targetCoords.getSecond();
            // Every member is checked before any swap, so a group that does not fit leaves
            // everything as it was.
            if (row < 0 || row >= rows || column < 0 || column >= columns) {
                return null;
            }
            moves.add(new Pair<>(pair.getSecond(), new StoragePosition(target.box, row * columns + column)));
        }
        // Within one box the group moves from its far end first, so no Pokémon is put on a slot still to be moved from.
        if (from == to && moves.get(0).getFirst().box == target.box) {
            // The sign of the first member's move sets the order. A group at 3 and 4 shifted by +1
            // moves 4 to 5 before 3 to 4.
            int shift = moves.get(0).getSecond().order - moves.get(0).getFirst().order;
            moves.sort(Comparator.comparingInt(move -> shift > 0 ? -move.getFirst().order : move.getFirst().order));
        }
        List<Pair<StoragePosition, StoragePosition>> done = Lists.newArrayList();
        for (Pair<StoragePosition, StoragePosition> move : moves) {
            // A member already on its place is skipped.
            if (move.getFirst().equals(move.getSecond())) {
                continue;
            }
            // Refused swaps are left out, so the list can be shorter than the group.
            if (this.tryToSwap(from, move.getFirst(), to, move.getSecond())) {
                done.add(move);
            }
        }
        return done;
    }

    /**
     * Moves a group into the free slots of a box, in order. Returns the swaps made, or null when
     * the box has too few free slots.
     */
    @Nullable
    public List<Pair<StoragePosition, StoragePosition>> tryToMoveMultiple(PokemonStorage from, List<Pair<StoragePosition, StoragePosition>> positions, int boxIndex) {
        List<StoragePosition> free = Lists.newArrayList();
        // Only the first COLUMNS * ROWS slots of the box in this.storage are counted.
        for (int slot = 0; slot < COLUMNS * ROWS; slot++) {
            if (this.storage.get(boxIndex, slot) == null) {
                free.add(new StoragePosition(boxIndex, slot));
            }
        }
        // This fit check comes before any swap, so either every member has a slot or none is
        // moved.
        if (free.size() < positions.size()) {
            return null;
        }
        List<Pair<StoragePosition, StoragePosition>> done = Lists.newArrayList();
        // The i-th member goes to the i-th free slot, in slot order.
        for (int i = 0; i < positions.size(); i++) {
            StoragePosition source = positions.get(i).getSecond();
            if (this.tryToSwap(from, source, this.storage, free.get(i))) {
                done.add(new Pair<>(source, free.get(i)));
            }
        }
        return done;
    }

    /**
     * Shift-click: a party Pokémon goes to the first free slot of the shown box, a boxed one to
     * the first free party slot.
     */
    public void quickDepositOrWithdraw(StoragePosition position) {
        PokemonStorage from = this.getStorage(position);
        StoragePosition to;
        if (position.box == -1) {
            to = this.storage.getBox(this.boxNumber).getFirstEmptyPosition();
            if (to == null) {
                // With the shown box full, the first empty slot anywhere in the PC is used.
                to = this.storage.getFirstEmptyPosition();
            }
        } else {
            to = ClientStorageManager.party().getFirstEmptyPosition();
        }
        // A full target does nothing.
        if (to != null) {
            this.tryToSwap(from, position, this.getStorage(to), to);
        }
    }

    /**
     * Records a step for undo; a new step drops the steps that were undone.
     */
    public void done(RecordedAction action) {
        RecordedHistory history = ClientStorageManager.pcActionHistory();
        if (history == null) {
            return;
        }
        history.pastActions().push(action);
        // Redo only ever replays undone steps that follow straight on from the present.
        history.futureActions().clear();
    }

    public void undo() {
        RecordedHistory history = ClientStorageManager.pcActionHistory();
        if (history != null && !history.pastActions().isEmpty()) {
            RecordedAction action = history.pastActions().pop();
            // A step whose undo fails is dropped from both stacks.
            if (action.undo()) {
                history.futureActions().push(action);
            }
        }
    }

    public void redo() {
        RecordedHistory history = ClientStorageManager.pcActionHistory();
        if (history != null && !history.futureActions().isEmpty()) {
            RecordedAction action = history.futureActions().pop();
            // A step whose redo fails is dropped from both stacks.
            if (action.redo()) {
                history.pastActions().push(action);
            }
        }
    }
}
