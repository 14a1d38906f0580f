/*
 * Abstract base for the interaction modes of the PC screen. Subclasses own the selection and the
 * click handling, while this class draws the box grid, the footer, the cursor, the sprites and the
 * health bars for the PokemonScreen it holds. drawBox and drawFooter skip empty slots and send
 * each occupied one to drawSelectedPosition or drawPosition, depending on the screen's own
 * isSelected. Unselected slots also get a padlock tinted with the temporary party colour while the
 * party is in temporary mode. The color field only tints the cursor.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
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
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import org.lwjgl.glfw.GLFW;

public abstract class PCMode {
    protected PokemonScreen ps;
    /**
     * Only its red, green and blue parts reach drawCursor, each divided by 255; drawCursor passes
     * a fixed alpha of 1, so this colour's alpha is never used.
     */
    protected Color color = Color.WHITE; // used for drawing the cursor

    // PC Mode name
    protected final String name;

    public PCMode(String name, PokemonScreen ps) {
        this.name = name;
        this.ps = ps;
    }

    /**
     * selectedPositions may be null, as the annotation allows, so implementations must handle a
     * null list.
     */
    public abstract void activate(@Nullable ArrayList<StoragePosition> selectedPositions);

    public abstract boolean deactivate();

    public abstract ArrayList<StoragePosition> getSelectedPositions();

    public abstract void clearSelected();

    public boolean isAllowedHoverLock() {
        return true;
    }

    public boolean isAllowedPokechecker() {
        return true;
    }

    /**
     * Calls getSelectedPositions twice, so a null or empty list both give false.
     */
    public boolean hasSelected() {
        return getSelectedPositions() != null && getSelectedPositions().size() > 0;
    }

    /**
     * Linear scan using equals that skips null entries; a null list or a null position gives
     * false. drawBox and drawFooter ask ps.isSelected instead of this method.
     */
    protected boolean isSelected(StoragePosition position) {
        if (getSelectedPositions() == null || position == null) return false;
        for (StoragePosition pos : getSelectedPositions()) {
            if (pos != null && pos.equals(position)) return true;
        }
        return false;
    }

    public abstract void onStorageUpdated(PCStorage storage);

    /**
     * No-op by default, so modes that keep no per-box state need not override it.
     */
    public void onBoxUpdated(int newBoxNumber) {
    }

    public abstract boolean onMouseClicked(int mouseButton, @Nullable StoragePosition position);

    /**
     * By default a release is not handled and false is returned.
     */
    public boolean onMouseReleased(int mouseButton, @Nullable StoragePosition position) {
        return false;
    }

    public abstract boolean onBoxClicked(int mouseButton, int boxNumber);

    /**
     * Escape clears the selection only when one exists; any other key, or Escape with nothing
     * selected, returns false.
     */
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && hasSelected()) {
            clearSelected();
            return true;
        }
        return false;
    }

    protected void drawBox(GuiGraphics graphics, int mouseX, int mouseY) {
        // Six columns by five rows with slot = y * 6 + x, giving slots 0 to 29 in row-major order.
        // For example x = 2, y = 3 is slot 20, drawn at pcLeft + 60, pcTop + 84.
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 5; y++) {
                int slot = y * 6 + x;
                Pokemon pokemon = ps.storage.get(ps.boxNumber, slot);
                StoragePosition slotPos = new StoragePosition(ps.boxNumber, slot);
                if (pokemon == null) {
                    continue;
                }
                float xPos = ps.pcLeft + (x * 30);
                float yPos = ps.pcTop + (y * 28);
                if (ps.isSelected(slotPos)) {
                    drawSelectedPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);
                } else {
                    drawPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);
                    // The padlock sits 25 pixels below the slot top and is drawn only for
                    // unselected slots.
                    if (ClientStorageManager.party().inTemporaryMode()) {
                        Color color = ClientStorageManager.party().getTempPartyColor();
                        // The padlock colour is divided by 255 first, like the cursor and sprite
                        // calls.
                        ScreenHelper.drawImageQuad(Resources.padlock, graphics, xPos, yPos + 25, 8, 8, 0, 0, 1, 1, color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, color.getAlpha() / 255F, 1);
                    }
                }
            }
        }
    }

    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, StoragePosition position, int mouseX, int mouseY) {
        drawPosition(graphics, xPos, yPos, 1, 1, position, mouseX, mouseY);
    }

    /**
     * Draws a position in a box at defined screen positions and size
     *
     * @param graphics The gui graphics
     * @param xPos     x position of the Pokemon
     * @param yPos     y position of the Pokemon
     * @param width    width of the Pokemon
     * @param height   height of the Pokemon
     * @param position StoragePosition of the position to be drawn
     * @param mouseX   current mouse x position
     * @param mouseY   current mouse y position
     */
    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, float width, float height, StoragePosition position, int mouseX, int mouseY) {
        // The Pokemon is used without a null check; drawBox and drawFooter only call this for
        // occupied slots. The sprite is shifted 2 pixels right and drawn grey when fainted.
        Pokemon pokemon = ps.getPokemon(position);
        drawPokemonSprite(graphics, xPos + 2, yPos, width, height, pokemon, pokemon.isFainted() ? Color.GRAY : Color.WHITE, true, false);
        // The bar is hidden at full health and when fainted. Otherwise it is 22 by 1 pixels, 4
        // right of and 27 below the slot origin.
        if (pokemon.getHealthPercentage() != 100 && !pokemon.isFainted()) {
            drawHealthBar(graphics, (int) xPos + 4, (int) yPos + 27, 22, 1, pokemon.getHealthPercentage());
        }
    }

    public static void drawHealthBar(GuiGraphics graphics, int x, int y, int width, int height, float healthPercentage) {
        PoseStack matrix = graphics.m_280168_();

        matrix.m_85836_();

        RenderType renderType = RenderType.m_285907_();
        VertexConsumer buffer = graphics.m_280091_().m_6299_(renderType);
        // The filled width is a fraction of the full width. For example, 35 percent of 22 gives
        // 7.7 pixels, passed as a float to the vertices.
        float currentWidth = healthPercentage / 100 * width;

        float r, g, b;
        // At 20 or below the bar is red, from just above 20 up to 50 it is pale yellow, and above
        // 50 it is green. So exactly 50 is yellow and 50.5 is green.
        if (healthPercentage <= 20) {
            r = 0.8F;
            g = 0.0F;
            b = 0.0F;
        } else if (healthPercentage <= 50) {
            r = 1.0F;
            g = 1.0F;
            b = 0.4F;
        } else {
            r = 0.2F;
            g = 1.0F;
            b = 0.2F;
        }
        // Four corners in the order top-left, bottom-left, bottom-right, top-right, all at z 0
        // with the same colour and alpha 1.
        buffer.m_5483_(x, y, 0).m_85950_(r, g, b, 1).m_5752_();
        buffer.m_5483_(x, y + height, 0).m_85950_(r, g, b, 1).m_5752_();
        buffer.m_5483_(x + currentWidth, y + height, 0).m_85950_(r, g, b, 1).m_5752_();
        buffer.m_5483_(x + currentWidth, y, 0).m_85950_(r, g, b, 1).m_5752_();

        matrix.m_85849_();
    }


    /**
     * Empty by default, so a selected slot draws nothing unless the mode overrides this.
     */
    protected void drawSelectedPosition(GuiGraphics graphics, float xPos, float yPos, StoragePosition position, int mouseX, int mouseY) {
        /*
         * This is used in the mode classes to draw selected Pokemon
         *
         */
    }

    public void drawFooter(GuiGraphics graphics, int mouseX, int mouseY) {
        // Footer slots use box number -1 with the column as the slot. They share the 30-pixel
        // spacing of the grid but are lifted 3 pixels above footerTop.
        for (int x = 0; x < ps.getFooterNumWidth(); x++) {
            StoragePosition position = new StoragePosition(-1, x);
            Pokemon pokemon = ps.getFooterAt(x);
            if (pokemon == null) {
                continue;
            }
            float xPos = ps.footerLeft + (x * 30);
            float yPos = ps.footerTop - 3;
            if (ps.isSelected(position)) {
                drawSelectedPosition(graphics, xPos, yPos, position, mouseX, mouseY);
            } else {
                drawPosition(graphics, xPos, yPos, position, mouseX, mouseY);
                if (ClientStorageManager.party().inTemporaryMode()) {
                    Color color = ClientStorageManager.party().getTempPartyColor();
                    // Because yPos is already footerTop - 3, the padlock lands at footerTop + 20.
                    ScreenHelper.drawImageQuad(Resources.padlock, graphics, xPos, yPos + 23, 8, 8, 0, 0, 1, 1, color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, color.getAlpha() / 255F, 1);
                }
            }
        }
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY, ResourceLocation cursorSprite) {
        // The 19 by 21 pointer is drawn with its top 19 pixels above the mouse, so most of the
        // image sits above the hotspot.
        ScreenHelper.drawImageQuad(cursorSprite, graphics, mouseX, mouseY - 19, 19, 21, 0, 0, 1, 1, color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, 1, 250.0f);
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        drawCursor(graphics, mouseX, mouseY, Resources.pcPointer);
    }

    public void drawCursorGrabbed(GuiGraphics graphics, int mouseX, int mouseY) {
        drawCursor(graphics, mouseX, mouseY, Resources.pcPointerGrabbed);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, Pokemon pokemon, Color color, boolean drawItem) {
        drawPokemonSprite(graphics, xPos, yPos, 1, 1, pokemon, color, drawItem, false);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, float width, float height, Pokemon pokemon, Color color, boolean drawItem, boolean drawShadow) {
        // An active filter replaces the passed colour, so even the grey used for fainted Pokemon
        // is overridden.
        if (ps.filter != null) {
            color = ps.filter.getColor(pokemon);
        }
        // The optional shadow reuses the sprite shifted 6 pixels right, as black at 0.3 alpha,
        // drawn before the sprite itself.
        if (drawShadow) {
            ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, xPos + 6, yPos, width * 26, height * 26, 0, 0, 1, 1, 0, 0, 0, 0.3f, 0f);
        }

        // The base sprite is 26 by 26 pixels, scaled by width and height, and tinted by the
        // colour's four components divided by 255.
        ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, xPos, yPos, width * 26, height * 26, 0, 0, 1, 1, color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, color.getAlpha() / 255F, 0);
        // The held-item marker needs both drawItem and a false result from the check on
        // getHeldItem().
        if (!pokemon.getHeldItem().m_41619_() && drawItem) {
            drawPokemonSpriteItem(graphics, xPos, yPos, width, height, pokemon);
        }
    }

    protected void drawPokemonSpriteItem(GuiGraphics graphics, float xPos, float yPos, float w, float h, Pokemon pokemon) {
        // The 8 by 8 marker is offset 16 right and 19 down, all scaled. With w = h = 2 it is 16 by
        // 16 at xPos + 32, yPos + 38.
        ScreenHelper.drawImageQuad(Resources.heldItem, graphics, xPos + 16 * w, yPos + 19 * h, 8 * w, 8 * h, 0, 0, 1, 1, 1, 1, 1, 1, 1.0f);
    }

}
