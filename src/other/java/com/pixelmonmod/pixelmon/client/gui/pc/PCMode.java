/*
 * Abstract base for the interaction modes of the PC screen. Each subclass keeps its own selection
 * and answers the screen's activate, click, box-click, key and storage-update calls, while this
 * class turns that selection into rendering. The selection is exposed only through
 * getSelectedPositions, and hasSelected and isSelected are built on it. drawBox and drawFooter
 * walk the visible slots and route each occupied one to drawSelectedPosition or drawPosition,
 * which end in the nine-argument drawPokemonSprite that every sprite overload forwards to. All
 * drawing reads layout, storage and filter from the shared PokemonScreen.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.awt.Color;
import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import org.lwjgl.glfw.GLFW;

/**
 * Used to track different PC GUI states and modes.
 * ie default mode has only one click per selection or de-selection, with manually stored selection.
 *
 * @see SingleSelectPCMode
 */
public abstract class PCMode {

    /**
     * Owning screen; drawing reads its storage, box number, layout origins, footer, filter and
     * selection state from here.
     */
    protected PokemonScreen ps;
    /**
     * Tint for the pointer drawn by drawCursor, where each channel is scaled from 0–255 to 0–1;
     * defaults to white.
     */
    protected Color color = Color.WHITE;

    protected final String name;

    public PCMode(String name, PokemonScreen ps) {
        this.name = name;
        this.ps = ps;
    }

    /** If this to be activated as PC mode, specified positions already selected. */
    public abstract void activate(@Nullable ArrayList<StoragePosition> loadedPositions);

    /** Return whether this GUI is in a state approved to close. */
    public abstract boolean deactivate();

    /**
     * May return null when nothing is selected; hasSelected and isSelected both treat null as an
     * empty selection.
     */
    public abstract ArrayList<StoragePosition> getSelectedPositions();

    public abstract void clearSelected();

    /** Whether this mode is compatible with the hover lock feature. */
    public boolean isAllowedHoverLock() {
        return true;
    }

    /** Can this mode use the pokechecker, {@link com.pixelmonmod.pixelmon.client.gui.pokechecker.PokecheckerScreen}? */
    public boolean isAllowedPokechecker() {
        return true;
    }

    /**
     * True only for a non-null, non-empty list. It calls getSelectedPositions twice, so an
     * implementation that builds a new list on each call does that work twice.
     */
    public boolean hasSelected() {
        return getSelectedPositions() != null && getSelectedPositions().size() > 0;
    }

    /**
     * Linear scan using equals, so a distinct but equal StoragePosition instance matches. Null
     * entries are skipped, and a null argument or null list yields false.
     */
    protected boolean isSelected(StoragePosition position) {
        if (getSelectedPositions() == null || position == null) return false;
        for (StoragePosition pos : getSelectedPositions()) {
            if (pos == null) continue;
            if (pos.equals(position)) return true;
        }
        return false;
    }

    /** PC storage has been updated by the server, usually as a result of this client sending a packet to change the
     * PC data. */
    public abstract void onStorageUpdated(PCStorage newStorage);

    public void onBoxUpdated(int newBoxNumber) {}

    /** Handle click at the given {@param position}, which may be null. */
    public abstract boolean onMouseClicked(int mouseButton, @Nullable StoragePosition position);

    public boolean onMouseReleased(int mouseButton, @Nullable StoragePosition position) {
        return false;
    }

    /** Handle a click on the given {@param box}. */
    public abstract boolean onBoxClicked(int mouseButton, int box);

    /**
     * Returns true when the key was consumed. Escape only clears when something is selected, so
     * with no selection it falls through as unhandled.
     */
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        // If pressing escape and a pokémon is selected, deselect the pokémon.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && hasSelected()) {
            clearSelected();
            return true;
        }
        return false;
    }

    /**
     * Walks the 6-by-5 grid of the current box, numbering slots row by row: column 2, row 1 gives
     * slot 1*6+2 = 8, drawn at pcLeft + 60, pcTop + 28. Empty slots are skipped. Occupied ones go
     * to drawSelectedPosition when the screen reports them selected, otherwise to drawPosition,
     * and subclasses can override both.
     */
    protected void drawBox(GuiGraphics graphics, int mouseX, int mouseY) {
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 5; y++) {
                int slot = y * 6 + x;
                Pokemon pokemon = ps.storage.get(ps.boxNumber, slot);
                StoragePosition slotPos = new StoragePosition(ps.boxNumber, slot);
                if (pokemon == null) continue;

                float xPos = ps.pcLeft + x * 30;
                float yPos = ps.pcTop + y * 28;

                if (ps.isSelected(slotPos)) {
                    drawSelectedPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);
                } else {
                    drawPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);

                    // In temporary party mode each unselected occupied slot gets an 8 by 8 padlock
                    // in the party's temp colour, 25 px below the slot's top.
                    if (ClientStorageManager.party.inTemporaryMode()) {
                        Color color = ClientStorageManager.party.getTempPartyColor();
                        ScreenHelper.drawImageQuad(Resources.padlock, graphics, xPos, yPos + 25, 8, 8, 0, 0, 1, 1, (float) color.getRed(), (float) color.getGreen(), (float) color.getBlue(), (float) color.getAlpha(), 1);
                    }
                }
            }
        }
    }

    /**
     * Full-size shortcut: a width and height scale of 1 gives a 26 by 26 sprite.
     */
    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, StoragePosition position, int mouseX, int mouseY) {
        drawPosition(graphics, xPos, yPos, 1.0F, 1.0F, position, mouseX, mouseY);
    }

    /**
     * The sprite is nudged 2 px right of the slot origin, and the Pokemon is looked up again
     * through the screen by position.
     */
    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, float width, float height, StoragePosition position, int mouseX, int mouseY) {
        drawPokemonSprite(graphics, xPos + 2, yPos, width, height, this.ps.getPokemon(position));
    }

    /**
     * Selected slots draw nothing by default, so the picked-up Pokemon disappears from its slot
     * while a subclass cursor can show it.
     */
    protected void drawSelectedPosition(GuiGraphics graphics, float xPos, float yPos, StoragePosition position, int mouseX, int mouseY) {}

    /**
     * Footer slots use box -1 in their StoragePosition, so selection checks can tell them apart
     * from box slots. Slots are 30 px apart and drawn 3 px above footerTop, with the padlock at
     * +23 instead of +25.
     */
    public void drawFooter(GuiGraphics graphics, int mouseX, int mouseY) {
        for (int x = 0; x < ps.getFooterNumWidth(); x++) {
            StoragePosition slotPos = new StoragePosition(-1, x);
            Pokemon pokemon = ps.getFooterAt(x);
            if (pokemon == null) continue;

            float xPos = ps.footerLeft + x * 30;
            float yPos =  ps.footerTop - 3;

            if (this.ps.isSelected(slotPos)) {
                drawSelectedPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);
            } else {
                drawPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);

                if (ClientStorageManager.party.inTemporaryMode()) {
                    Color color = ClientStorageManager.party.getTempPartyColor();
                    ScreenHelper.drawImageQuad(Resources.padlock, graphics, xPos, yPos + 23, 8, 8, 0, 0, 1, 1, (float) color.getRed(), (float) color.getGreen(), (float) color.getBlue(), (float) color.getAlpha(), 1);
                }
            }
        }
    }

    /**
     * The 19 by 21 quad starts 19 px above the mouse, so it spans mouseY - 19 to mouseY + 2
     * vertically, with its left edge on mouseX.
     */
    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY, ResourceLocation cursorSprite) {
        ScreenHelper.drawImageQuad(cursorSprite, graphics, mouseX, mouseY - 19, 19, 21, 0, 0, 1, 1, (float) color.getRed() / 255f, (float) color.getGreen() / 255f, (float) color.getBlue() / 255f, 1.0f, 250);
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        drawCursor(graphics, mouseX, mouseY, Resources.pcPointer);
    }

    public void drawCursorGrabbed(GuiGraphics graphics, int mouseX, int mouseY) {
        drawCursor(graphics, mouseX, mouseY, Resources.pcPointerGrabbed);
    }

    /**
     * The convenience overloads all forward to the nine-argument form, using scale 1 where none is
     * given, a white tint, the item marker on and the shadow off unless passed.
     */
    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, Pokemon pokemon) {
        drawPokemonSprite(graphics, xPos, yPos, 1.0F, 1.0F, pokemon, Color.WHITE, true, false);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, Pokemon pokemon, boolean drawitem) {
        drawPokemonSprite(graphics, xPos, yPos, 1.0F, 1.0F, pokemon, Color.WHITE, drawitem, false);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, Pokemon pokemon, Color color) {
        drawPokemonSprite(graphics, xPos, yPos, 1.0F, 1.0F, pokemon, color, true, false);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, float width, float height, Pokemon pokemon) {
        drawPokemonSprite(graphics, xPos, yPos, width, height, pokemon, Color.WHITE, true, false);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, Pokemon pokemon, Color color, boolean drawItem) {
        drawPokemonSprite(graphics, xPos, yPos, 1.0F, 1.0F, pokemon, color, drawItem, false);
    }

    /**
     * Requires a non-null Pokemon. A screen filter, when set, replaces the caller's colour. The
     * shadow is the same sprite shifted 6 px right in black at 0.3 alpha, drawn first so the real
     * sprite lies on top. As an example of scaling, a width and height of 0.5 draw a 13 by 13
     * sprite.
     */
    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, float width, float height, Pokemon pokemon, Color color, boolean drawItem, boolean drawShadow) {
        if (ps.filter != null) {
            color = ps.filter.getColor(pokemon);
        }
        if (drawShadow) {
            ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, xPos + 6, yPos, width * 26, height * 26, 0, 0, 1, 1, 0, 0, 0, 0.3f, 0.0f);
        }
        ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, xPos, yPos, width * 26, height * 26, 0, 0, 1, 1, (float) color.getRed() / 255f, (float) color.getGreen() / 255f, (float) color.getBlue() / 255f, (float) color.getAlpha() / 255f, 0.0f);
        // The held-item marker is drawn only when drawItem is set and m_41619_ on the held item
        // returns false.
        if (!pokemon.getHeldItem().m_41619_() && drawItem) {
            drawPokemonSpriteItem(graphics, xPos, yPos, width, height, pokemon);
        }
    }

    /**
     * The marker sits at offset (16, 19) and is 8 by 8, both scaled by w and h. At full size it
     * covers 16–24 by 19–27, which is the lower right of a 26 px sprite.
     */
    protected void drawPokemonSpriteItem(GuiGraphics graphics, float xPos, float yPos, float w, float h, Pokemon pokemon) {
        // draw held item indicator
        ScreenHelper.drawImageQuad(Resources.heldItem, graphics, xPos + 16 * w, yPos + 19 * h, 8 * w, 8 * h, 0, 0, 1, 1, 1, 1, 1, 1, 1);
    }
}
