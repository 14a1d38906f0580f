/*
 * Shows the PC boxes as a paged list of 18 per page, with the PC screen it was built from holding
 * the storage, current box, mode and filter. Arrow buttons wrap through pages and call goToBox
 * with the first box of the new page. The middle button shows the page's box range, switching
 * between numbers and names, and updateNameBox rebuilds that label each frame. Toolbar clicks and
 * key presses either act on the PC screen or switch back to it. When closed, it pushes every box's
 * changes and the open box number to the server.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ImageClickableButton;
import com.pixelmonmod.pixelmon.client.gui.widgets.KeyBindImageButton;
import com.pixelmonmod.pixelmon.client.listener.WallpapersListener;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerCloseStoragePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerSetLastOpenBoxPacket;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;

public class BoxListPCScreen extends BoxListScreen implements PCToolbarHost {

    /**
     * The arrows and the range button share the open box's wallpaper image, set in m_7856_ and
     * again through updateWallpaper.
     */
    protected ImageClickableButton leftArrow = new ImageClickableButton(0, 0, 0, 0, 186, 17, 23, this::previousPage);
    protected ImageClickableButton rightArrow = new ImageClickableButton(1, 0, 0, 143, 186, 17, 23, this::nextPage);
    protected ImageClickableButton boxButton = new ImageClickableButton(2, 0, 0, 22, 186, 116, 23, this::toggleBoxNameDisplay);

    public BoxListPCScreen(PCScreen pcScreen) {
        super(pcScreen);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        this.initToolbar();
        this.f_169369_.clear();

        // The wallpaper comes from activeBoxIndex, so all three buttons match the box that is
        // open.
        ResourceLocation boxWallpaper = WallpapersListener.getWallpaper(pcScreen.storage.getBox(activeBoxIndex).getWallpaper());
        leftArrow.setImage(boxWallpaper);
        rightArrow.setImage(boxWallpaper);
        boxButton.setImage(boxWallpaper);

        final int BOX_BUTTON_OFFSET = 11;
        int middle = (boxListRight + boxListLeft) / 2;
        // Page arrows are only needed when the boxes don't fit on one page
        if (18 < pcScreen.storage.getBoxCount()) {
            // The range button's left edge is at middle - 58 and the right arrow at middle + 58 +
            // 2, so the arrows sit 2 pixels outside each side of that span.
            this.m_142416_(leftArrow.updatePosition(middle - 58 - 17 - 2, windowY + BOX_BUTTON_OFFSET));
            this.m_142416_(rightArrow.updatePosition(middle + 58 + 2, windowY + BOX_BUTTON_OFFSET));
        }
        this.m_142416_(boxButton.updatePosition(middle - 58, windowY + BOX_BUTTON_OFFSET));

        // Disable the overlay icons while the box list is open
        PixelmonOverlayScreen.ICONS.forEach(icon -> icon.setEnabled(false));
    }

    public void initToolbar() {
        // The fourth slot depends on pcScreen.filter, so the toolbar must be rebuilt whenever the
        // filter changes, as clearFilter does.
        this.toolbar = new PCToolbar(this,
                new PCToolbar.ToolbarButtons[]{PCToolbar.ToolbarButtons.BoxView,
                PCToolbar.ToolbarButtons.Search,
                PCToolbar.ToolbarButtons.CycleMode,
                pcScreen.filter != null ? PCToolbar.ToolbarButtons.FilterClear : PCToolbar.ToolbarButtons.None});
        this.toolbar.init();
        // This runs after toolbar.init because it looks up the CycleMode button in
        // toolbar.buttons.
        updateModeCycleButton();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * With 40 boxes, moving back from page 0 wraps to (40 - 1) / 18 = 2, then goes to box 36. With
     * 18 or fewer boxes nothing happens.
     */
    protected void previousPage(Button btn) {
        int boxesPerPage = 18;
        
        if (pcScreen.storage.getBoxCount() <= boxesPerPage) return;

        if (currentPageIndex == 0) {
            currentPageIndex = (pcScreen.storage.getBoxCount() - 1) / boxesPerPage;
        } else {
            currentPageIndex--;
        }

        goToBox(currentPageIndex * boxesPerPage);
    }

    protected void nextPage(Button btn) {
        int boxesPerPage = 18;
        // With 40 boxes there are ceil(40 / 18) = 3 pages, so moving on from index 2 wraps to 0
        // and goes to box 0.
        int pages = (int) Math.ceil((double) pcScreen.storage.getBoxCount() / boxesPerPage);

        if (pcScreen.storage.getBoxCount() <= boxesPerPage) return;

        if (currentPageIndex == pages - 1) {
            currentPageIndex = 0;
        } else {
            currentPageIndex++;
        }

        goToBox(currentPageIndex * boxesPerPage);
    }

    protected void toggleBoxNameDisplay(Button btn) {
        // The flag is read by updateNameBox on the next render, so the label changes without any
        // other call.
        rangeDisplayInNumbers = !rangeDisplayInNumbers;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only this branch returns true. The other handled keys fall through to return false, and
        // unhandled keys go to the superclass.
        if (keyCode == 256) {
            this.f_96541_.m_91152_(null);
            NetworkHelper.sendToServer(new ServerCloseStoragePacket());
            return true;
        } else if (keyCode == ClientProxy.pcSwapScreenKeyBind.getKey().m_84873_()) {
            this.toggleBoxView();
        } else if (keyCode == ClientProxy.pcModeKeyBind.getKey().m_84873_()) {
            this.nextPCMode();
        } else if (keyCode == ClientProxy.pcSearchKeyBind.getKey().m_84873_()) {
            this.toggleSearch();
        } else if (keyCode == 263)  // Arrow keys
        {
            // Left and right move the selected box by one, and up and down move it by six. Bounds
            // are left to pcScreen.updateBox.
            pcScreen.updateBox(pcScreen.boxNumber - 1);
        } else if (keyCode == 262) {
            pcScreen.updateBox(pcScreen.boxNumber + 1);
        } else if (keyCode == 265) {
            pcScreen.updateBox(pcScreen.boxNumber - 6);
        } else if (keyCode == 264) {
            pcScreen.updateBox(pcScreen.boxNumber + 6);
        } else if (keyCode == 90 && Screen.m_96637_()) // Undo/Redo
        {
            pcScreen.undo();
        } else if (keyCode == 89 && Screen.m_96637_()) {
            pcScreen.redo();
        } else {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        return false;
    }

    @Override
    public void m_7861_() {
        // The overlay icons disabled in m_7856_ are shown again on close.
        PixelmonOverlayScreen.isVisible = true;

        // Make sure all changes happen on the server
        Arrays.stream(ClientStorageManager.openPC().getBoxes()).forEach(PCBox::sendChangesToServer);

        // The last open box is sent after the box changes, and the superclass handler runs last.
        NetworkHelper.sendToServer(new ServerSetLastOpenBoxPacket(pcScreen.boxNumber));
        super.m_7861_();
    }

    public void updateWallpaper(ResourceLocation wp) {
        leftArrow.setImage(wp);
        rightArrow.setImage(wp);
        boxButton.setImage(wp);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        this.m_280273_(graphics, mouseX, mouseY, partialTicks);
        RenderSystem.enableBlend();

        drawWindowBackground(graphics, windowX, windowY, windowWidth, windowHeight);

        // Updates the box range label
        updateNameBox();
        renderWidgets(graphics, mouseX, mouseY, partialTicks);

        drawBoxList(graphics, mouseX, mouseY);

        this.toolbar.render(graphics, mouseX, mouseY, partialTicks);

        drawCursor(graphics, mouseX, mouseY);

        RenderSystem.disableBlend();
    }

    /**
     * The window is made from two overlapping filled rectangles as a 1-pixel outline, then
     * textured corners, sides, bottom, top and middle from the open PC texture, with the logo
     * centred on top.
     */
    public static void drawWindowBackground(GuiGraphics graphics, int x, int y, int w, int h) {
        int outlineWidth = 1;
        int outlineColor = Color.decode("#e8e8e8").getRGB();
        // Outline
        graphics.m_280509_(x - outlineWidth, y + outlineWidth, x + w + outlineWidth, y + h, outlineColor);
        graphics.m_280509_(x, y, x + w, y + h + outlineWidth, outlineColor);

        ResourceLocation rl = ClientStorageManager.openPCTexture();

        // Corners
        int top = 1;
        int borderWidth = 7;
        graphics.m_280163_(rl, x, y, 229, top, 32, 32, 512, 512);
        graphics.m_280163_(rl, x, y + h - 32, 229, borderWidth, 32, 32, 512, 512);
        // The right-hand corners and side pass a negative texture width, unlike the left-hand
        // ones.
        graphics.m_280163_(rl, x + w - 32, y, 251, top, 32, 32, -512, 512);
        graphics.m_280163_(rl, x + w - 32, y + h - 32, 251, borderWidth, 32, 32, -512, 512);

        // Left and Right
        graphics.m_280163_(rl, x, y + 31, 229, 60, 32, h - 62, 512, 15 * 256);
        graphics.m_280163_(rl, x + w - 32, y + 31, 251, 60, 32, h - 62, -512, 15 * 256);

        // Bottom
        graphics.m_280163_(rl, x + 32, y + h - 32 + outlineWidth, 2360, 8, w - 64, 31, 10 * 512, 512);

        // Top
        graphics.m_280163_(rl, x + borderWidth, y, 2478, top, w - borderWidth * 2, 31, 21 * 256, 512);

        // Middle
        int fillW = w - borderWidth * 2;
        int fillH = h - borderWidth * 2;
        // The fill size is divided by 10 and 6 to scale the texture offsets and sizes with the
        // window; for w = 200, fillW = 186 and scaleX = 18.6.
        float scaleX = fillW / 10f;
        float scaleY = fillH / 6f;
        graphics.m_280163_(rl, x + borderWidth, y + borderWidth, 59 * scaleX, 2 * scaleY, fillW, fillH, (int) (128 * scaleX) + 1, (int) (128 * scaleY));

        // Logo
        ResourceLocation logoTexture = new ResourceLocation("pixelmon:textures/gui/pc/pc_logo.png");
        int symbolSize = 100;
        // The 100-pixel logo is centred, at x + (200 - 100) / 2 = x + 50 for w = 200.
        graphics.m_280163_(logoTexture, x + (w - symbolSize) / 2, y + (h - symbolSize) / 2, 0, 0, symbolSize, symbolSize, symbolSize, symbolSize);
    }

    /**
     * Samples the pixel at (5, 20) of the given texture and returns its first three bands as a
     * colour, dropping any alpha. Only an IOException falls back to black.
     */
    public static Color getPCColor(ResourceLocation rl) {
        BufferedImage image;
        try {
            InputStream is = Minecraft.m_91087_().m_91098_().m_213713_(rl).orElseThrow().m_215507_();
            image = ImageIO.read(is);
        } catch (IOException e) {
            e.printStackTrace();
            return Color.black; // Default case
        }

        int[] texture = image.getRaster().getPixel(5, 20, new int[4]);
        return new Color(texture[0], texture[1], texture[2]);
    }

    private void updateNameBox() {
        // Get current first box and format the name to fit in the text box
        int firstBoxNumber = currentPageIndex * 3 * 6;
        int maxNameLength = 8; // Max length the box label can be
        String firstName = pcScreen.storage.getBox(firstBoxNumber).getName() == null ? I18n.m_118938_("gui.pc.box", firstBoxNumber + 1) : pcScreen.storage.getBox(firstBoxNumber).getName();
        // Names longer than 8 characters are cut to 7 and given a full stop, so "Wonderland"
        // becomes "Wonderl.", still 8 characters.
        if (firstName.length() > maxNameLength) {
            firstName = firstName.substring(0, maxNameLength - 1) + ".";
        }

        // Get display name of last box
        int lastBoxNumber = Math.min(firstBoxNumber + 18, pcScreen.storage.getBoxCount()) - 1;
        String lastName = pcScreen.storage.getBox(lastBoxNumber).getName() == null ? I18n.m_118938_("gui.pc.box", lastBoxNumber + 1) : pcScreen.storage.getBox(lastBoxNumber).getName();
        if (lastName.length() > maxNameLength) {
            lastName = lastName.substring(0, maxNameLength - 1) + ".";
        }

        String rangeDisplay = rangeDisplayInNumbers ? I18n.m_118938_("gui.pc.box", firstBoxNumber + 1) + " - " + I18n.m_118938_("gui.pc.box", lastBoxNumber + 1) : firstName + " - " + lastName;
        boxButton.setMessage(rangeDisplay);
    }

    private void renderWidgets(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Every child of f_96540_ that is an AbstractWidget is drawn, which includes the arrows
        // and range button when they were added in m_7856_.
        for (GuiEventListener child : this.f_96540_) {
            if (child instanceof AbstractWidget) {
                AbstractWidget c = (AbstractWidget) child;
                c.m_88315_(graphics, mouseX, mouseY, partialTicks);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        // The toolbar gets the click first. If it handles it, the superclass never sees the click.
        if (this.toolbar.mouseClicked(mouseX, mouseY, mouseButton)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    // Overrides
    @Override
    public Point getToolbarAnchor() {
        // The toolbar is anchored at the left edge, halfway down f_96544_.
        return new Point(0, f_96544_ / 2);
    }

    public void toggleBoxView() {
        // The current selection is finished before switching back to the box view screen, so it is
        // not left open there.
        this.finishSelection();
        this.f_96541_.m_91152_(pcScreen);
    }

    public void nextPCMode() {
        pcScreen.nextPCMode();
        updateModeCycleButton();
    }

    private void updateModeCycleButton() {
        // The tooltip and colour show the mode a click will switch to, wrapping from the last
        // entry of PC_MODES to index 0.
        PCMode nextMode = pcScreen.PC_MODES[pcScreen.pcModeIndex == pcScreen.PC_MODES.length - 1 ? 0 : pcScreen.pcModeIndex + 1];
        KeyBindImageButton btn = toolbar.buttons.get(PCToolbar.ToolbarButtons.CycleMode);
        btn.setTooltip(nextMode.name + " Mode");
        btn.setColor(nextMode.color);
    }

    public void toggleSearch() {
        // The screen switches to the PC screen first, so its search opens where it will be seen.
        this.f_96541_.m_91152_(pcScreen);
        pcScreen.toggleSearch();
    }

    public void clearFilter() {
        pcScreen.clearFilter();
        // The toolbar is rebuilt so the FilterClear slot turns into None now that the filter is
        // cleared.
        initToolbar();
    }

    // Toolbar clicked for this screen
    @Override
    public void onToolbarClicked(Button btn, PCToolbar.ToolbarButtons type) {
        switch (type) {
            case BoxView:
                this.toggleBoxView();
                break;
            case CycleMode:
                this.nextPCMode();
                break;
            case Search:
                this.toggleSearch();
                break;
            case FilterClear:
                this.clearFilter();
                break;
            // None and any other type are ignored.
            default:
                break;
        }
    }
}
