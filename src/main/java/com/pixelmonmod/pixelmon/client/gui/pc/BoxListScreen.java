package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.HideMouse;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.listener.WallpapersListener;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.SwapBoxPacket;

import java.awt.Color;
import java.awt.Point;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Acts as a GUI overlay when full box view is active
 * Draws a page of box previews, highlights the active box
 * and lets a box be picked up and swapped with another
 */
public abstract class BoxListScreen extends Screen implements HideMouse {
    protected static final float BOX_SCALE = .33f;
    protected static final int SLOT_WIDTH = 67;
    protected static final int SLOT_HEIGHT = 61;
    protected static final int BOXES_PER_ROW = 6; //Each row has 6 boxes
    protected static final int BOXES_PER_COL = 3; //We have 3 visible rows
    protected static final int BOXLIST_PADDING_Y = 1;
    protected static final int BOXLIST_PADDING_X = 1;

    protected static final int SELECTED_BOX_OFFSET = 1;
    protected static final int NULL_INDEX = -1;
    private static final int WINDOW_MARGIN = 11;
    int windowX, windowY, windowWidth, windowHeight;
    /**
     *  Bounds of the box list on the screen
     */
    protected int boxListLeft, boxListRight, boxListTop, boxListBottom;

    protected boolean rangeDisplayInNumbers = true;
    /**
     * Parent screen
     */
    protected PCScreen pcScreen;
    /**
     * Index of the page of boxes currently shown
     */
    protected int currentPageIndex = 0;
    /**
     * Current PC box index
     */
    protected int activeBoxIndex;
    /**
     * Which box is selected (i.e. right-clicked)
     */
    protected int selectedBoxIndex;
    /**
     * Reference to selected box in the storage
     */
    protected PCBox selectedBox;
    /**
     * Keeps track of where in the box you clicked so we know where to draw it from now-on
     */
    protected Point relativeGrabPoint;
    protected PCToolbar toolbar;

    public BoxListScreen(PCScreen pcScreen) {
        super(Component.m_237119_());
        this.pcScreen = pcScreen;
        updateSelected(NULL_INDEX);
    }
    @Override
    public void m_7856_() {
        super.m_7856_();
        PixelmonOverlayScreen.isVisible = false;
        // 67 * 6 + 5 = 407 wide and 61 * 3 + 2 = 185 tall: six or three slots plus the one-pixel
        // gaps between them.
        final int BOXLIST_WIDTH = SLOT_WIDTH * BOXES_PER_ROW + 5;
        final int BOXLIST_HEIGHT = SLOT_HEIGHT * BOXES_PER_COL + 2;
        final int BOXLIST_OFFSET_Y = 40;
        windowHeight =  BOXLIST_HEIGHT + BOXLIST_OFFSET_Y + WINDOW_MARGIN;
        windowWidth = BOXLIST_WIDTH + WINDOW_MARGIN * 2;
        // Centres the window on the screen; f_96544_ and f_96543_ are the screen height and width.
        windowY = (f_96544_ - windowHeight) / 2;
        // Centres the list itself and then steps back by the margin, so the list sits at the
        // middle with WINDOW_MARGIN on each side.
        windowX = (f_96543_ - BOXLIST_WIDTH) / 2 - WINDOW_MARGIN;
        boxListTop = windowY + BOXLIST_OFFSET_Y;
        boxListLeft = windowX + WINDOW_MARGIN;
        boxListRight = boxListLeft + BOXLIST_WIDTH;
        boxListBottom = boxListTop + BOXLIST_HEIGHT;
    }
    /**
     * @param ind - index of the box to show as active
     */
    public void setActiveBox(int ind) {
        activeBoxIndex = ind;
        // One page holds BOXES_PER_ROW * BOXES_PER_COL = 18 boxes, so box 20 is on page 1.
        currentPageIndex = ind / (BOXES_PER_ROW * BOXES_PER_COL);
    }
    /**
     * Alias for this.pcScreen.updateBox(boxIndex)
     */
    protected void goToBox(int boxIndex) {
        this.pcScreen.updateBox(boxIndex);
    }
    /**
     * Selects a box grabbed at its top-left corner, or deselects if the index is NULL_INDEX
     */
    protected void updateSelected(int newIndex) {
        // A real index is grabbed at (0, 0); NULL_INDEX clears the grab point to null as well.
        updateSelected(newIndex, newIndex == NULL_INDEX ? null : new Point(0, 0));
    }
    /**
     * Selects a box and copies a reference to it
     * Also updates relativeGrabPoint
     * selectedBox is set to null if the index is NULL_INDEX
     */
    protected void updateSelected(int newIndex, Point grabPoint) {
        this.selectedBoxIndex = newIndex;
        // Holds the PCBox object itself as well as its index, and drawCursor tests this field to
        // decide whether a box is being dragged.
        this.selectedBox = newIndex == NULL_INDEX ? null : this.pcScreen.storage.getBox(newIndex);
        this.relativeGrabPoint = grabPoint;
    }

    /**
     * Returns the index of the box within the list at the given pos
     * Returns NULL_INDEX if no box is there, or the x/y is out-of-bounds
     * @param x - mouse x
     * @param y - mouse y
     */
    protected int getIndexFromPos(double x, double y) {
        if(x < this.boxListLeft || x >= this.boxListRight) {
            return NULL_INDEX;
        }
        // The right edge is exclusive but the bottom edge is inclusive, so y == boxListBottom
        // still maps to a row, namely row 2 (185 / 62 floors to 2).
        if(y < this.boxListTop || y > this.boxListBottom) {
            return NULL_INDEX;
        }
        // Each slot is one pixel wider and taller than a box to include the gap between boxes
        double xInd = (x - this.boxListLeft) / (SLOT_WIDTH + 1);
        double yInd = (y - this.boxListTop) / (SLOT_HEIGHT + 1);
        // For every row, add BOXES_PER_ROW to the index
        // Also add the box position x and the boxes of the previous pages
        int index = ((int)Math.floor(yInd)) * BOXES_PER_ROW + (int)Math.floor(xInd) + this.currentPageIndex * BOXES_PER_ROW * BOXES_PER_COL;
        // Positions past the last existing box, such as empty slots on the final page, count as no
        // box.
        return index > pcScreen.storage.getBoxCount() - 1 ? NULL_INDEX : index;
    }
    /**
     * Reverse of getIndexFromPos
     * Gets the top-left position of the box (including the border around the box) given its index
     */
    protected Point getPosFromIndex(int index) {
        return new Point(
                this.boxListLeft + ((index % 18) % BOXES_PER_ROW) * (SLOT_WIDTH + 1) - BOXLIST_PADDING_X,
                this.boxListTop + ((index % 18) / BOXES_PER_ROW) * (SLOT_HEIGHT + 1) - BOXLIST_PADDING_Y);
    }
    /**
     * Returns coordinates describing where in the box the player clicked
     * Converted into a vector offset from the box's top-left at box-select-time
     */
    protected Point getRelativeGrabPoint(int index, double x, double y) {
        Point topLeft = getPosFromIndex(index);

        // Subtract topLeft from the mouse click pos to get relational point
        return new Point((int)x - topLeft.x, (int)y - topLeft.y);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        final boolean CONSUMED = true;
        // Child widgets get the click first; if one handles it, no box logic runs.
        if (super.m_6375_(mouseX, mouseY, mouseButton)) return true;
        int boxIndex = this.getIndexFromPos(mouseX, mouseY);
        // If this wasn't within the range of any boxes then return
        if(boxIndex == NULL_INDEX) {
            return false;
        }
        if(mouseButton == 0){//left click
            // While a box is held, any left click on a box swaps it rather than opening it.
            if (this.selectedBox != null && this.selectedBoxIndex != NULL_INDEX) {
                this.trySwapBoxes(this.selectedBoxIndex, boxIndex);
            }
            else if(!pcScreen.pcMode.onBoxClicked(mouseButton, boxIndex)) {
                goToBox(boxIndex);
                this.f_96541_.m_91152_(pcScreen);
            }
            return CONSUMED;
        }
        else if(mouseButton == 1){//right click
            if (this.selectedBox != null && this.selectedBoxIndex != NULL_INDEX) {
                this.trySwapBoxes(this.selectedBoxIndex, boxIndex);
            }
            // Otherwise go to the clicked box, returning to the PC screen if something is selected there
            else {
                // If the search is active, don't consume the click
                if (this.pcScreen.isSearchActive()) return false;
                // If the PC screen has something selected, the click only moves to the box and
                // goes back, so nothing is picked up.
                if(this.pcScreen.hasSelected()) {
                    goToBox(boxIndex);
                    this.f_96541_.m_91152_(pcScreen);
                    return CONSUMED;
                }
                goToBox(boxIndex);
                // Select and demarcate a box
                this.updateSelected(boxIndex, this.getRelativeGrabPoint(boxIndex, mouseX, mouseY));
                // The toolbar stays off while a box is held and is turned back on by a swap or by
                // finishSelection.
                this.setToolbarActive(false);
            }
            return CONSUMED;
        }
        // Other buttons don't consume the click
        return false;
    }

    protected boolean trySwapBoxes(int index1, int index2) {
        // Local storage is swapped first; only a successful swap clears the selection and sends
        // the packet.
        if(this.pcScreen.storage.swapBoxes(index1, index2)) {
            // Get ready to send the request
            SwapBoxPacket packet = new SwapBoxPacket(this.pcScreen.storage, index1, index2);
            // Select the box we just moved to
            goToBox(index2);
            this.updateSelected(NULL_INDEX);
            this.setToolbarActive(true);
            // Send the request
            NetworkHelper.sendToServer(packet);
            return true;
        }
        return false;
    }
    protected void finishSelection() {
        this.updateSelected(NULL_INDEX);
        this.setToolbarActive(true);
    }
    protected void setToolbarActive(boolean v) {
        if(this.toolbar != null){
            this.toolbar.setActive(v);
        }
    } 
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Pressing the inventory key closes this screen outright instead of going back to the PC
        // screen; the event is never reported as consumed.
        if (this.f_96541_.f_91066_.f_92092_.getKey().m_84873_() == keyCode && this.f_96541_.f_91066_.f_92092_.m_90859_()) {
            this.f_96541_.m_91152_(null);
            if (this.f_96541_.f_91080_ == null) {
                // Only runs when no other screen opened in its place, and gives input focus back
                // to the game.
                this.f_96541_.m_7440_(true);
            }
        } else {
            super.m_7933_(keyCode, scanCode, modifiers);
        }
        return false;
    }

    public void drawBoxList(GuiGraphics graphics, int mouseX, int mouseY) {
        // Here x is the row and y the column, the reverse of the usual naming.
        for(int x = 0; x < BOXES_PER_COL; x++) {
            for(int y = 0; y < BOXES_PER_ROW; y++) {
                int boxNumber = (x * BOXES_PER_ROW + y) + (this.currentPageIndex * BOXES_PER_COL * BOXES_PER_ROW);
                // Stops the row at the last box on a partly filled final page; later rows start
                // even further along and stop at once.
                if(boxNumber >= this.pcScreen.storage.getBoxCount()) break;
                // The selected box is drawn at the cursor by drawCursor, and the active box is
                // drawn last, so both are skipped here.
                if (boxNumber != selectedBoxIndex && boxNumber != activeBoxIndex) {
                    int xPos = this.boxListLeft + y * (SLOT_WIDTH + 1);
                    int yPos = this.boxListTop + x * (SLOT_HEIGHT + 1);
                    this.drawBoxSprite(graphics, boxNumber, xPos, yPos, mouseX, mouseY);
                }
            }
        }
        // Draw active box last so it overlaps
        if(this.activeBoxIndex != this.selectedBoxIndex) {
            Point pos = this.getPosFromIndex(this.activeBoxIndex);
            this.drawBoxSprite(graphics, this.activeBoxIndex, pos.x + 1, pos.y, mouseX, mouseY);
        }
    }

    /**
     * Draws a box from the PC list, including the Pokemon inside it
     */
    protected void drawBoxSprite(GuiGraphics graphics, int boxNumber, int xPos, int yPos, int mouseX, int mouseY) {
        ResourceLocation boxWallpaper = WallpapersListener.getWallpaper(pcScreen.storage.getBox(boxNumber).getWallpaper());
        Color overrideColor = pcScreen.boxPreviewColor(boxNumber);
        // The override tint is applied before the wallpaper is drawn and reset to white right
        // after it, so it only affects the wallpaper.
        if (overrideColor != null)
            RenderSystem.setShaderColor(
                    overrideColor.getRed() / 255f, overrideColor.getGreen() / 255f, overrideColor.getBlue() / 255f, overrideColor.getAlpha() / 255f
            );

        // shows the wallpaper, but not the pokemon
        /* * *
         * The wallpaper is scaled down to the slot size,
         * the value '256f' is the texture size passed to blit
         */
        int ogX = 192;
        int ogY = 140;
        int offX = 7;
        int offY = 36;
        // Maps a 192x140 area of the wallpaper onto the 67x61 slot; ogX, ogY, offX and offY are in
        // wallpaper texture pixels.
        float scaleX = (float)SLOT_WIDTH / ogX;
        float scaleY = (float)SLOT_HEIGHT / ogY + .005f;
        // draw the box with nothing
        graphics.m_280163_(boxWallpaper, xPos, yPos,
        // These params do x / y
        (((float)(0)) + offX) * scaleX + .20f /*epsilon for border*/,
        (((float)(0)) + offY) * scaleY - 0f /*should be 1 / 256f*/,
        // These parameters do the width / height
        SLOT_WIDTH, SLOT_HEIGHT,
        // These do the file size mutation
        (int)(256f * scaleX) + 1, (int)(256f * (scaleY + 0f /*epsilon*/)));
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        if(boxNumber == this.activeBoxIndex){
            Color color = BoxListPCScreen.getPCColor(ClientStorageManager.openPCTexture());
            drawBoxOutline(graphics, xPos, yPos, color);
        }
        int offsetX = (int) (12 * scaleX);
        int offsetY = (int) (6 * scaleY);
        int boxLeft = xPos + offsetX;
        int boxtop = yPos + offsetY - 1;
        int width = (SLOT_WIDTH - offsetX * 2) / BOXES_PER_ROW;
        // The Pokemon grid in a box is BOXES_PER_ROW (6) wide and 5 tall, so a slot is y * 6 + x.
        int height = (SLOT_HEIGHT - offsetY * 2) / 5;
        int wOff = 0;
        int hOff = 0;
        for(int x = 0; x < BOXES_PER_ROW; x++){
            for (int y = 0; y < 5; y++) {
                int slot = y * BOXES_PER_ROW + x;
                    Pokemon pokemon = pcScreen.storage.get(boxNumber, slot);
                    if(pokemon != null){
                        // Math.ceil(.99f) is 1, so both positions move one pixel up and left.
                        int xp = boxLeft + x * (width + wOff) - (int)Math.ceil(.99f);
                        int yp = boxtop + y * (height + hOff) - (int)Math.ceil(.99f);
                        pcScreen.pcMode.drawPosition(graphics, xp - 1, yp, 0.51f * .99f, 0.51f * .99f, new StoragePosition(boxNumber, slot), mouseX, mouseY);
                    }
                }
            }
        }
    protected void drawBoxOutline(GuiGraphics graphics, int xPos, int yPos, Color color) {
        graphics.m_280509_(xPos, yPos - 1, xPos + SLOT_WIDTH, yPos, color.getRGB()); //top line
        graphics.m_280509_(xPos - 1, yPos, xPos, yPos + SLOT_HEIGHT, color.getRGB()); //left line
        graphics.m_280509_(xPos, yPos + SLOT_HEIGHT, xPos + SLOT_WIDTH, yPos + SLOT_HEIGHT + 1, color.getRGB()); //bottom line
        graphics.m_280509_(xPos + SLOT_WIDTH + 1, yPos, xPos + SLOT_WIDTH, yPos + SLOT_HEIGHT, color.getRGB()); //right line
        graphics.m_280509_(xPos + 1, yPos, xPos, yPos + 1, color.getRGB()); //top left corner
        graphics.m_280509_(xPos + SLOT_WIDTH, yPos, xPos + SLOT_WIDTH - 1, yPos + 1, color.getRGB()); //top right corner
        graphics.m_280509_(xPos + 1, yPos + SLOT_HEIGHT, xPos, yPos + SLOT_HEIGHT - 1, color.getRGB()); //bottom left corner
        graphics.m_280509_(xPos + SLOT_WIDTH, yPos + SLOT_HEIGHT, xPos + SLOT_WIDTH - 1, yPos + SLOT_HEIGHT - 1, color.getRGB()); //bottom right corner
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        if(this.selectedBox == null) {
            this.pcScreen.drawCursor(graphics, mouseX, mouseY);
            return;
        }
        // Keeps the point where the box was grabbed under the cursor; -5 and +3 are fixed drawing
        // offsets.
        this.drawBoxSprite(graphics, this.selectedBoxIndex, mouseX - this.relativeGrabPoint.x - 5, mouseY - this.relativeGrabPoint.y + 3, mouseX, mouseY);
        this.pcScreen.pcMode.drawCursorGrabbed(graphics, mouseX, mouseY);
    }
}
