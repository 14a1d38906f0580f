/*
 * Implements the PC screen's multi-select mode, which builds a selection in one of two ways:
 * dragging or clicking out a rectangle inside one box (areaSelectStart, then areaSelectEnd), or
 * picking single slots while Screen.m_96637_() is true (cherrySelected), confirmed by a plain
 * click on a slot already picked. A confirmed selection is kept as pairs of display position
 * (first) and the Pokémon's current position (second), next to a list of the selected Pokémon in
 * the same order. refreshSelectedPositions rebuilds the second halves after storage updates. A
 * later left click on a slot, or a click on a box, moves the whole selection through
 * ps.tryToMoveMultiple, records the swaps for undo and redo, and clears the state. Drawing
 * highlights the pending rectangle or the picked slots and draws the selection under the cursor,
 * laid out around its last entry.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCClonePacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import org.lwjgl.glfw.GLFW;

public class MultiSelectPCMode extends PCMode {
    protected static final String name = "Multi-Select";
    private static final int AREA_SELECT_OFFSET_Y = 7;
    private final Color selectedAreaFillColor = new Color(0.56f, 0.94f, 0.56f, 0.34f);
    private final Color selectedAreaBorderColor = new Color(1, 1, 1, 0.8f);
    /**
     * Copied into super.color by the constructor.
     */
    protected Color color = new Color(252, 190, 90);

    /**
     * An area selection is in progress while areaSelectStart is set and areaSelectEnd is still
     * null.
     */
    protected StoragePosition areaSelectStart;
    protected StoragePosition areaSelectEnd;
    /**
     * Picks in the order they were made; cherrySelect keeps them all in the box of the first pick.
     */
    protected ArrayList<StoragePosition> cherrySelected = new ArrayList<>();
    /**
     * Pairs of (display position, current position); null means nothing is selected.
     */
    protected ArrayList<Pair<StoragePosition, StoragePosition>> selectedPositions = null;
    /**
     * Parallel to selectedPositions, index for index; entries are null for empty slots.
     */
    protected ArrayList<Pokemon> selectedPokemonList = null;

    public MultiSelectPCMode(PokemonScreen ps) {
        super(name, ps);
        super.color = color;
    }

    @Override
    public void activate(@Nullable ArrayList<StoragePosition> positionsToLoad) {
        // A null list clears everything through finishMultiSelect.
        setSelectedPositions(positionsToLoad);
    }

    // Refuse to deactivate while more than one position is selected
    @Override
    public boolean deactivate() {
        if (this.selectedPositions != null && this.selectedPositions.size() > 1) return false;
        finishMultiSelect();
        return true;
    }

    @Override
    public ArrayList<StoragePosition> getSelectedPositions() {
        if (selectedPositions == null) return null;
        // Returns the current-position halves in a new list, or null when nothing is selected.
        return selectedPositions.stream().map(Pair::getSecond).collect(Collectors.toCollection(ArrayList::new));
    }

    public void setSelectedPositions(@Nullable ArrayList<StoragePosition> selectedPositions) {
        if (selectedPositions == null) {
            finishMultiSelect();
        } else {
            // Each given position starts as its own display and current position.
            this.selectedPositions = selectedPositions.stream().map(e -> new Pair<>(e, e)).collect(Collectors.toCollection(ArrayList::new));
            // The start only sticks if that slot holds a Pokémon; areaSelectEnd then rebuilds
            // selectedPositions as the rectangle between the first and last entries, so for
            // example a one-element list selects just that slot.
            areaSelectStart(selectedPositions.get(0));
            areaSelectEnd(selectedPositions.get(selectedPositions.size() - 1));
        }
    }

    @Override
    public boolean hasSelected() {
        return this.selectedPositions != null;
    }

    @Override
    protected boolean isSelected(@Nullable StoragePosition position) {
        if (position == null) return false;

        // Compares against the current position (second), so a Pokémon that has moved is
        // highlighted where it now is; a null current position never matches.
        boolean isSelectedMulti = false;
        if (selectedPositions != null) {
            for (Pair<StoragePosition, StoragePosition> displayPair : selectedPositions) {
                StoragePosition pos = displayPair.getSecond();
                if (pos != null && pos.equals(position)) {
                    isSelectedMulti = true;
                    break;
                }
            }
        }
        return isSelectedMulti;
    }

    @Override
    public void onStorageUpdated(PCStorage newStorage) {
        refreshSelectedPositions();
    }

    @Override
    public void onBoxUpdated(int newBoxNumber) {
        super.onBoxUpdated(newBoxNumber);
        // An area selection or a set of picks in progress is bound to one box, so switching boxes
        // cancels it, while a confirmed selection survives.
        if (isSelectingMultiple()) {
            finishMultiSelect();
        }
    }

    protected void areaSelectStart(@Nullable StoragePosition position, boolean allowEmptyStart) {
        // Without allowEmptyStart, pressing on an empty slot leaves the start null, so no area
        // selection begins; selectAll passes true because its start corner may be empty.
        if (position != null && (allowEmptyStart || ps.getPokemon(position) != null)) {
            this.areaSelectStart = new StoragePosition(position.box, position.order);
        } else {
            this.areaSelectStart = null;
        }
    }

    protected void areaSelectStart(@Nullable StoragePosition position) {
        areaSelectStart(position, false);
    }

    protected void areaSelectEnd(@Nullable StoragePosition position) {
        // A non-null position needs areaSelectStart to be set. An end in a different box is
        // refused and leaves the end null, so the area selection stays in progress.
        if (position != null && position.box == areaSelectStart.box) {
            this.areaSelectEnd = new StoragePosition(position.box, position.order);
            setSelectedPositionsFromArea(this.areaSelectStart, this.areaSelectEnd);
        } else {
            this.areaSelectEnd = null;
        }
    }

    protected boolean cherrySelect(StoragePosition position) {
        // Accepts only a non-null position in the same box as the first pick and holding a
        // Pokémon; the callers in onMouseClicked only pass positions not already picked.
        if (position != null && (cherrySelected.size() == 0 || position.box == cherrySelected.get(0).box)
                && ps.getStorage(position).get(position) != null) {
            this.cherrySelected.add(position);
            return true;
        }
        return false;
    }

    protected void cherryDeselect(StoragePosition position) {
        this.cherrySelected.remove(position);
    }

    protected void confirmCherrySelection() {
        // Turns the picks into (pos, pos) pairs in pick order and captures the Pokémon now in each
        // slot.
        ArrayList<Pair<StoragePosition, StoragePosition>> list = new ArrayList<>();
        ArrayList<Pokemon> pokemonList = new ArrayList<>();
        for (StoragePosition pos : cherrySelected) {
            list.add(new Pair<>(pos, pos));
            pokemonList.add(ps.getPokemon(pos));
        }
        selectedPositions = list;
        selectedPokemonList = pokemonList;
        // Clearing the picks ends cherry selecting, so hasSelected becomes true while
        // isSelectingMultiple becomes false.
        cherrySelected.clear();
    }

    protected void finishMultiSelect() {
        // areaSelectEnd(null) takes its else branch without reading areaSelectStart, so clearing
        // the start first is harmless.
        areaSelectStart(null);
        areaSelectEnd(null);
        cherrySelected.clear();
        selectedPositions = null;
        selectedPokemonList = null;
    }

    protected void selectAll() {
        finishMultiSelect();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        // Scans the current box as 5 rows by 6 columns and finds the bounding rectangle of its
        // occupied slots, for example Pokémon only at slots 7 (row 1, column 1) and 16 (row 2,
        // column 4) give start 2*6+4=16 and end 1*6+1=7, an 8-slot rectangle that includes the
        // empty slots.
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 6; x++) {
                int slot = y * 6 + x;
                Pokemon pokemon = ps.storage.get(ps.boxNumber , slot);
                if (pokemon != null)
                {
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                }
            }
        // No Pokémon in the box leaves nothing selected.
        if (minX == Integer.MAX_VALUE || minY == Integer.MAX_VALUE || maxX == Integer.MIN_VALUE || maxY == Integer.MIN_VALUE) return;

        areaSelectStart(new StoragePosition(ps.boxNumber, maxY * 6 + maxX), true);
        // Setting the end builds selectedPositions through setSelectedPositionsFromArea.
        areaSelectEnd(new StoragePosition(ps.boxNumber, minY * 6 + minX));
    }

    protected boolean isAreaSelecting() {
        return this.areaSelectStart != null && this.areaSelectEnd == null;
    }

    protected boolean isCherrySelecting() {
        return this.cherrySelected.size() != 0;
    }

    protected boolean isSelectingMultiple() {
        return isCherrySelecting() || isAreaSelecting();
    }

    /**
     * Set selectedPositions and selectedPokemonList to include all StoragePositions in the rectangle spanned by start and end,
     * all taken from the box of start.
     * @param start One corner of the area to be selected
     * @param end The opposite corner of the area to be selected
     */
    protected void setSelectedPositionsFromArea(StoragePosition start, StoragePosition end) {
        ArrayList<Pair<StoragePosition, StoragePosition>> list = new ArrayList<>();
        ArrayList<Pokemon> pokemonList = new ArrayList<>();
        Pair<Integer, Integer> startCoords = ps.getPositionCoordinates(start);
        Pair<Integer, Integer> endCoords = ps.getPositionCoordinates(end);
        // Each loop walks from the start coordinate toward the end one, in whichever direction
        // that is, so the list begins at the start corner and ends at the end corner, which
        // drawCursor uses as its anchor.
        boolean yForwards = startCoords.getFirst() <= endCoords.getFirst();
        boolean xForwards = startCoords.getSecond() <= endCoords.getSecond();
        for (int y = startCoords.getFirst(); yForwards ? y <= endCoords.getFirst() : y >= endCoords.getFirst(); y = yForwards ? y+1 : y-1) {
            for (int x = startCoords.getSecond(); xForwards ? x <= endCoords.getSecond() : x >= endCoords.getSecond(); x = xForwards ? x+1 : x-1) {
                // The order is row*6 + column, and every slot uses the box of start.
                StoragePosition pos = new StoragePosition(start.box, (y*6)+x);
                list.add(new Pair<>(pos, pos));
                // Empty slots are kept, adding null to pokemonList so both lists stay the same
                // length.
                pokemonList.add(ps.getPokemon(pos));
            }
        }
        selectedPositions = list;
        selectedPokemonList = pokemonList;
    }

    @Override
    public void clearSelected() {
        this.setSelectedPositions(null);
    }

    protected void refreshSelectedPositions() {
        // Skips the refresh when nothing is selected or when the lists are out of step, since the
        // loop pairs them by index.
        if (selectedPokemonList == null || selectedPositions == null || selectedPositions.size() != selectedPokemonList.size()) {
            return;
        }
        ArrayList<Pair<StoragePosition, StoragePosition>> list = new ArrayList<>();
        int index = 0;
        for (Pokemon pokemon : selectedPokemonList) {
            // A null Pokémon gets a null current position, while the display half is kept so the
            // cursor layout does not change.
            StoragePosition realPosition = pokemon == null ? null : pokemon.getPosition();
            list.add(new Pair<>(selectedPositions.get(index).getFirst(), realPosition));
            index++;
        }
        this.selectedPositions = list;
    }

    @Override
    public boolean onMouseClicked(int mouseButton, @Nullable StoragePosition position) {
        // The clicked position is mapped through ps.serverPosition, and is null when no slot was
        // clicked.
        StoragePosition cloned = position == null ? null : ps.serverPosition(ps.getStorage(position), position, ps.getPokemon(position));
        // Button 2 on an occupied slot, with nothing selected and the other checks passing, asks
        // the server to clone the Pokémon and clones it locally under the same random UUID, then
        // selects the copy as a one-slot area.
        if (mouseButton == 2 && cloned != null && !hasSelected() && ps.getMinecraft().f_91074_.m_7500_()) {
            // Create a copy of a Pokemon that is already in the PC
            UUID uuid = UUID.randomUUID();
            PCClonePacket packet = new PCClonePacket(cloned, uuid);
            NetworkHelper.sendToServer(packet);
            StoragePosition clone = ps.getStorage(position).clone(position, uuid);
            areaSelectStart(clone);
            areaSelectEnd(clone);
            return true;
        }
        if (mouseButton == 0) {
            if (position == null && isSelectingMultiple()) {
                finishMultiSelect();
                return true;
            } else if (position != null) {
                // While Screen.m_96638_() is true, a left click quick-deposits or withdraws and
                // skips all selection handling.
                if (Screen.m_96638_()) {
                    ps.quickDepositOrWithdraw(position);
                    return true;
                }
                // Multi-select functions
                if (isSelectingMultiple()) {
                    // A second click during an area selection sets its end.
                    if (isAreaSelecting()) {
                        areaSelectEnd(position);
                        return true;
                    } else if (isCherrySelecting()) {
                        if (cherrySelected.contains(position)) {
                            // Clicking a slot already picked removes it while Screen.m_96637_() is
                            // true. Otherwise the slot is moved to the end of the list before
                            // confirming, which makes it the last entry and so the anchor drawn
                            // under the cursor.
                            if (Screen.m_96637_()) {
                                cherryDeselect(position);
                                return true;
                            } else {
                                cherrySelected.remove(position);
                                cherrySelected.add(position);
                                confirmCherrySelection();
                                return true;
                            }
                        } else if (Screen.m_96637_()) {
                            cherrySelect(position);
                            return true;
                        } else {
                            // A plain click on a slot not picked abandons the picks.
                            finishMultiSelect();
                            return true;
                        }
                    }
                } else if (hasSelected()) {
                    // With a confirmed selection, the click is a move target; the source storage
                    // comes from the first display position. A null result means the move was
                    // refused, and the selection is kept.
                    List<Pair<StoragePosition, StoragePosition>> swaps = ps.tryToMoveMultiple(ps.getStorage(selectedPositions.get(0).getFirst()), selectedPositions, ps.getStorage(position), position);
                    if (swaps != null) {
                        List<StoragePosition> before = new ArrayList<>();
                        List<StoragePosition> after  = new ArrayList<>();
                        // Splits the swap pairs into parallel before and after lists for
                        // RecordedAction.
                        swaps.forEach(p -> { before.add(p.getFirst()); after.add(p.getSecond()); });
                        ps.done(new RecordedAction(before, after, this::undo, this::redo));
                        finishMultiSelect();
                    }
                } else if (Screen.m_96637_()) {
                    cherrySelect(position);
                } else {
                    // Otherwise this begins an area selection, which only sticks if the slot is
                    // occupied.
                    areaSelectStart(position);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMouseReleased(int mouseButton, @Nullable StoragePosition position) {
        // Only the left button is handled.
        if (mouseButton != 0) return false;
        // Multi-select functions
        if (position == null && isSelectingMultiple()) {
            finishMultiSelect();
            return true;
        } else if (position != null && isSelectingMultiple()) {
            // Releasing on a slot ends a drag, and releasing on the pressed slot selects just that
            // slot. A release in another box leaves the area open, so the next click sets its end.
            if (isAreaSelecting()) {
                areaSelectEnd(position);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onBoxClicked(int mouseButton, int boxIndex) {
        // move to box
        if (selectedPositions != null) {
            // Moves the whole selection into box boxIndex; if tryToMoveMultiple returns null,
            // false is returned and the selection stays.
            List<Pair<StoragePosition, StoragePosition>> swaps = ps.tryToMoveMultiple(ps.getStorage(selectedPositions.get(0).getFirst()), selectedPositions, boxIndex);
            if (swaps != null) {
                List<StoragePosition> before = new ArrayList<>();
                List<StoragePosition> after  = new ArrayList<>();
                swaps.forEach(p -> { before.add(p.getFirst()); after.add(p.getSecond()); });
                ps.done(new RecordedAction(before, after, this::undo, this::redo));
                finishMultiSelect();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        // The base mode gets the key first.
        if (super.onKeyPress(keyCode, scanCode, modifiers)) return true;
        // A with Screen.m_96637_() selects every occupied region of the current box.
        if (keyCode == GLFW.GLFW_KEY_A && Screen.m_96637_()) {
            selectAll();
            return true;
        }
        return false;
    }

    public boolean redo(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter) {
        // Replays the swaps in recorded order and stops at the first one that fails, leaving the
        // earlier swaps applied. positionsAfter must be at least as long as positionsBefore.
        for (int i = 0; i < positionsBefore.size(); ++i) {
            StoragePosition p1 = positionsBefore.get(i), p2 = positionsAfter.get(i);
            if (!ps.tryToSwap(ps.getStorage(p1), p1, ps.getStorage(p2), p2)) return false;
        }
        return true;
    }

    public boolean undo(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter) {
        // Applies the same swaps from last to first, so each swap is reversed after all the swaps
        // that came later.
        for (int i = positionsBefore.size() - 1; i >= 0; --i) {
            StoragePosition p1 = positionsBefore.get(i), p2 = positionsAfter.get(i);
            if (!ps.tryToSwap(ps.getStorage(p1), p1, ps.getStorage(p2), p2)) return false;
        }
        return true;
    }

    @Override
    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, float width, float height, StoragePosition position, int mouseX, int mouseY) {
        StoragePosition mousePos = ps.getPosAt(mouseX, mouseY);
        // When the cursor is not over a slot, the rectangle test falls back to the single start
        // slot.
        StoragePosition endPos = (mousePos != null) ? mousePos : areaSelectStart;

        if (isAreaSelecting() && ps.posIsInRectArea(position, areaSelectStart, endPos)) {
            // Slots inside the pending rectangle are drawn shifted 2 px to the right.
            super.drawPosition(graphics, xPos + 2, yPos, width, height, position, mouseX, mouseY);
        } else if (isCherrySelecting() && cherrySelected.contains(position)) {
            // Picked slots get a highlight 30 px wide, from yPos+7 down to yPos+28, under the
            // shifted Pokémon.
            drawSelectionArea(graphics, (int) xPos, (int) yPos + AREA_SELECT_OFFSET_Y, (int) xPos + 30, (int) yPos + 28);

            super.drawPosition(graphics, xPos + 2, yPos, width, height, position, mouseX, mouseY);
        } else {
            super.drawPosition(graphics, xPos, yPos, width, height, position, mouseX, mouseY);
        }
    }

    @Override
    protected void drawBox(GuiGraphics graphics, int mouseX, int mouseY) {

        if (isAreaSelecting()) {
            StoragePosition mousePos = ps.getPosAt(mouseX, mouseY);
            Pair<Integer, Integer> corner1 = ps.getPositionCoordinates(areaSelectStart);
            // The rectangle runs from the start to the hovered slot only when that slot is in the
            // same box; otherwise it is the start slot alone.
            Pair<Integer, Integer> corner2 = ps.getPositionCoordinates((mousePos != null && mousePos.box == areaSelectStart.box) ? mousePos : areaSelectStart);

            // Min and max turn any two corners into top-left and bottom-right, as (row, column).
            Pair<Integer, Integer> topLeft = new Pair<>(Math.min(corner1.getFirst(), corner2.getFirst()), Math.min(corner1.getSecond(), corner2.getSecond()));
            Pair<Integer, Integer> bottomRight = new Pair<>(Math.max(corner1.getFirst(), corner2.getFirst()), Math.max(corner1.getSecond(), corner2.getSecond()));

            // Box -1 is anchored to the footer area, and every other box to the PC grid.
            int anchorLeft = areaSelectStart.box == -1 ? ps.footerLeft : ps.pcLeft;
            int anchorTop = areaSelectStart.box == -1 ? ps.footerTop : ps.pcTop;

            // Cells are 30 px wide and 28 px tall; for example corners (1,2) and (0,4) give left
            // 60, top 7, right 150 and bottom 56, each added to its anchor. The highlight is drawn
            // before super.drawBox, which paints after it.
            drawSelectionArea(graphics,
                    topLeft.getSecond() * 30 + anchorLeft,
                    topLeft.getFirst() * 28 + anchorTop + AREA_SELECT_OFFSET_Y,
                    (bottomRight.getSecond() + 1) * 30 + anchorLeft,
                    (bottomRight.getFirst() + 1) * 28 + anchorTop
            );
        }

        super.drawBox(graphics, mouseX, mouseY);
    }

    protected void drawSelectionArea(GuiGraphics graphics, int left, int top, int right, int bottom) {
        int fillColor = selectedAreaFillColor.getRGB();
        int borderColor = selectedAreaBorderColor.getRGB();
        int borderWidth = 1;

        // The first call uses the fill colour over the rectangle; the next four use the border
        // colour on strips borderWidth wide along the top, left, bottom and right edges, each just
        // outside the rectangle.
        graphics.m_280509_(left, top, right, bottom, fillColor);
        graphics.m_280509_(left, top, right, top - borderWidth, borderColor);
        graphics.m_280509_(left, top, left - borderWidth, bottom, borderColor);
        graphics.m_280509_(right, bottom, left, bottom + borderWidth, borderColor);
        graphics.m_280509_(right, top, right + borderWidth, bottom, borderColor);
    }

    @Override
    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        if (selectedPositions == null) {
            super.drawCursor(graphics, mouseX, mouseY);
            return;
        }
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;

        // The last entry's display position is the anchor, split into row (order / 6) and column
        // (order % 6).
        int anchorCoordX = selectedPositions.get(selectedPositions.size() - 1).getFirst().order / 6;
        int anchorCoordY = selectedPositions.get(selectedPositions.size() - 1).getFirst().order % 6;


        for (Pair<StoragePosition, StoragePosition> displayPair : selectedPositions) {
            StoragePosition displayPos = displayPair.getFirst();
            StoragePosition pokemonPos = displayPair.getSecond();

            Pokemon pokemon = ps.getPokemon(pokemonPos);

            int coordX = displayPos.order / 6;
            int coordY = displayPos.order % 6;

            // Each entry is placed relative to the cursor by its offset from the anchor, 30 px per
            // column and 28 px per row; for example, with anchor order 7 (row 1, column 1), order
            // 2 (row 0, column 2) lands at mouseX-13+30, mouseY-13-28.
            int posX = mouseX - 13 + (coordY - anchorCoordY)*30;
            int posY = mouseY - 13 + (coordX - anchorCoordX)*28;

            maxX = Math.max(maxX, posX);
            maxY = Math.max(maxY, posY);
            minX = Math.min(minX, posX);
            minY = Math.min(minY, posY);

            // Empty slots take up no drawing but still count toward the bounds.
            if (pokemon == null) continue;

            // Species of generation 6 are raised 3 px.
            posY -= (pokemon.getSpecies().getGeneration() == 6) ? 3 : 0;
            minY = Math.min(minY, posY);
            // The layout comes from the display position, while the Pokémon drawn is the one at
            // its current position.
            drawPosition(graphics, posX, posY, pokemonPos, mouseX, mouseY);
        }
        drawCursorGrabbed(graphics, mouseX, mouseY);
    }
}
