/*
 * Draws a vertical list 120 pixels wide, with 10-pixel rows and a scroll bar, and handles mouse
 * input for it. Subclasses supply the row count, row drawing, selection and click handling.
 * drawScreen is called each frame: it reads the mouse, turns a press into a click or a drag,
 * applies wheel steps, clamps amountScrolled through bindAmountScrolled, then draws the visible
 * rows, the edge bands and the bar. initialClickY carries the press state between frames: -1 means
 * the button is up and the next press is handled fresh, -2 means the current press is ignored, and
 * zero or more is the last drag position.
 */
package com.pixelmonmod.pixelmon.client.gui.trainerEditor;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class GuiTrainerDropSlotBase {
    private final int width;
    public int height;
    public int top;
    protected final int bottom;
    private final int right;
    public int left;
    protected final int slotHeight;
    private int scrollUpButtonID;
    private int scrollDownButtonID;
    /**
     * Last mouse position passed to drawScreen, readable by subclasses.
     */
    protected int mouseX;
    protected int mouseY;
    private float initialClickY;
    /**
     * Pixels of scroll per pixel of mouse drag for the current press: 1 over the rows, negative
     * and scaled over the bar.
     */
    private float scrollMultiplier;
    public float amountScrolled;
    /**
     * Index of the last clicked row, used only to spot a second click on the same row within 250
     * ms; -1 before any click.
     */
    private int selectedElement;
    private long lastClicked;
    /**
     * When false, drawScreen draws no row highlight; true by default and set through func_27258_a.
     */
    private boolean field_25123_p;
    private boolean field_27262_q;
    /**
     * Header height in pixels, added above the first row in hit tests, layout and content height.
     */
    private int field_27261_r;

    /**
     * bottom and right are final and computed once here, so they do not follow later changes to
     * the public top, left or height.
     */
    public GuiTrainerDropSlotBase(int top, int left, int height) {
        // Starting at -2 means a press already held when the list appears is ignored until the
        // button is released.
        this.initialClickY = -2.0F;
        this.selectedElement = -1;
        this.lastClicked = 0L;
        this.field_25123_p = true;
        this.field_27262_q = false;
        this.width = 120;
        this.height = height;
        this.top = top;
        this.bottom = this.top + this.height;
        this.slotHeight = 10;
        this.left = left;
        this.right = this.width + this.left;
    }

    public void func_27258_a(boolean showSelection) {
        this.field_25123_p = showSelection;
    }

    /**
     * Header height is forced to 0 when there is no header, so hit tests and layout then ignore
     * the passed height.
     */
    protected void func_27259_a(boolean hasHeader, int headerHeight) {
        this.field_27262_q = hasHeader;
        this.field_27261_r = headerHeight;
        if (!hasHeader) {
            this.field_27261_r = 0;
        }

    }

    protected abstract int getSize();

    protected abstract void elementClicked(int index, boolean doubleClick);

    protected abstract boolean isSelected(int index);

    /**
     * Example: 5 rows with no header give 50 pixels.
     */
    protected int getContentHeight() {
        return this.getSize() * this.slotHeight + this.field_27261_r;
    }

    protected abstract void drawBackground();

    protected abstract void drawSlot(int index, int x, int y, int slotContentHeight, Tessellator tessellator);

    /**
     * Hook called by drawScreen only when the header flag is set, with the left edge and scrolled
     * top of the rows area; the base draws nothing.
     */
    protected void func_27260_a(int x, int y, Tessellator tessellator) {
    }

    /**
     * Receives presses above the first row, with coordinates relative to the list's left edge and
     * scrolled top.
     */
    protected void func_27255_a(int x, int y) {
    }

    protected void func_27257_b(int x, int y) {
    }

    /**
     * Maps a screen point to a row index, or -1. With top 20, no header, scroll 15 and y 41,
     * relativeY is 41 - 20 + 15 - 4 = 32, which gives row 3.
     */
    public int func_27256_c(int x, int y) {
        int listLeft = this.left;
        int listRight = this.left + this.width;
        int relativeY = y - this.top - this.field_27261_r + (int)this.amountScrolled - 4;
        int index = relativeY / this.slotHeight;
        // relativeY >= 0 is needed because integer division truncates toward zero: -5 / 10 is 0,
        // which would otherwise hit row 0.
        return x >= listLeft && x <= listRight && index >= 0 && relativeY >= 0 && index < this.getSize() ? index : -1;
    }

    public boolean isMouseOver(int element, int mouseX, int mouseY) {
        return this.func_27256_c(mouseX, mouseY) == element;
    }

    public boolean isElementVisible(int index) {
        return this.getElementPosition(index) == 0;
    }

    /**
     * Returns -1 when the row is above the window, 1 when below, else 0, taking 17 rows from the
     * first visible one. With scroll 25, firstVisible is 1 + 25 / 10 = 3 and lastVisible is 19, so
     * row 2 gives -1, row 20 gives 1, and rows 3 to 19 give 0.
     */
    public int getElementPosition(int index) {
        int scrolled = (int)this.amountScrolled;
        int firstVisible = 1 + scrolled / this.slotHeight;
        int lastVisible = firstVisible + 16;
        if (firstVisible > index) {
            return -1;
        } else {
            return lastVisible < index ? 1 : 0;
        }
    }

    /**
     * Moves one row height per step, clamping each time, until the row is in the window or the
     * clamp stops the scroll from moving.
     */
    public void scrollTo(int index) {
        int position;
        for(position = this.getElementPosition(index); position > 0; position = this.getElementPosition(index)) {
            float previous = this.amountScrolled;
            this.amountScrolled += (float)this.slotHeight;
            this.bindAmountScrolled();
            // Stopping when the clamp leaves the value unchanged ends the loop for an index the
            // list can't scroll to, such as one past the end.
            if (this.amountScrolled <= previous) {
                break;
            }
        }

        while(position < 0) {
            float previous = this.amountScrolled;
            this.amountScrolled -= (float)this.slotHeight;
            this.bindAmountScrolled();
            if (this.amountScrolled >= previous) {
                break;
            }
            position = this.getElementPosition(index);
        }

    }

    /**
     * Only the ids are stored; actionPerformed matches buttons against them.
     */
    public void registerScrollButtons(List buttonList, int upButtonId, int downButtonId) {
        this.scrollUpButtonID = upButtonId;
        this.scrollDownButtonID = downButtonId;
    }

    /**
     * maxScroll is the content height minus the visible height less 4 pixels of padding. With
     * height 100 and 12 rows, it is 120 - 96 = 24, so the scroll stays in 0..24. For shorter
     * content it is negative and halved; the upper clamp runs after the lower one and sets that
     * negative value, so 5 rows give 50 - 96 = -46, halved to -23, which shifts the rows down 23
     * pixels and leaves 23 pixels above and below.
     */
    public void bindAmountScrolled() {
        int maxScroll = this.getContentHeight() - (this.bottom - this.top - 4);
        if (maxScroll < 0) {
            maxScroll /= 2;
        }

        if (this.amountScrolled < 0.0F) {
            this.amountScrolled = 0.0F;
        }

        if (this.amountScrolled > (float)maxScroll) {
            this.amountScrolled = (float)maxScroll;
        }

    }

    /**
     * Acts only when the button's field_146124_l flag is set. Each step is slotHeight * 2 / 3 = 6
     * pixels in integer arithmetic, and setting initialClickY to -2 keeps the held button from
     * acting as a list press.
     */
    public void actionPerformed(GuiButton button) {
        if (button.field_146124_l) {
            if (button.field_146127_k == this.scrollUpButtonID) {
                this.amountScrolled -= (float)(this.slotHeight * 2 / 3);
                this.initialClickY = -2.0F;
                this.bindAmountScrolled();
            } else if (button.field_146127_k == this.scrollDownButtonID) {
                this.amountScrolled += (float)(this.slotHeight * 2 / 3);
                this.initialClickY = -2.0F;
                this.bindAmountScrolled();
            }
        }

    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        GL11.glPushMatrix();
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        int length = this.getSize();
        int scrollBarLeft = this.left + this.width;
        byte scrollBarWidth = 6;
        int scrollBarRight = scrollBarLeft + scrollBarWidth;
        GL11.glDisable(2929);
        GL11.glDepthMask(false);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(3042);
        GL11.glEnable(2896);
        Minecraft.func_71410_x().field_71460_t.func_78478_c();
        RenderHelper.func_74520_c();
        // On the first frame of a press (initialClickY -1) the code decides what the press does;
        // later frames drag only if a drag was started.
        if (Mouse.isButtonDown(0)) {
            if (this.initialClickY == -1.0F) {
                boolean startDrag = true;
                if (mouseY >= this.top && mouseY <= this.bottom) {
                    int listLeft = this.left;
                    int listRight = this.right;
                    int relativeY = mouseY - this.top - this.field_27261_r + (int)this.amountScrolled - 4;
                    int index = relativeY / this.slotHeight;
                    if (mouseX >= this.left && mouseX <= this.right && index >= 0 && relativeY >= 0 && index < length) {
                        // A second click on the same row within 250 ms counts as a double click.
                        boolean doubleClick = index == this.selectedElement && System.currentTimeMillis() - this.lastClicked < 250L;
                        this.elementClicked(index, doubleClick);
                        this.selectedElement = index;
                        this.lastClicked = System.currentTimeMillis();
                    } else if (mouseX >= listLeft && mouseX <= listRight && relativeY < 0) {
                        this.func_27255_a(mouseX - listLeft, mouseY - this.top + (int)this.amountScrolled - 4);
                        startDrag = false;
                    }

                    // Dragging the scroll bar moves the list in the opposite direction, scaled to the content size
                    if (mouseX >= scrollBarLeft && mouseX <= scrollBarRight) {
                        this.scrollMultiplier = -1.0F;
                        int maxScroll = this.getContentHeight() - (this.bottom - this.top - 4);
                        // Held at no less than 1 so the division below never divides by zero.
                        if (maxScroll < 1) {
                            maxScroll = 1;
                        }

                        int barHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / (float)this.getContentHeight());
                        if (barHeight < 32) {
                            barHeight = 32;
                        }

                        if (barHeight > this.bottom - this.top - 8) {
                            barHeight = this.bottom - this.top - 8;
                        }

                        // Example: with visible height 100 and content 200, maxScroll is 104 and
                        // barHeight is 100 * 100 / 200 = 50, so the multiplier is -1 / (50 / 104)
                        // = -2.08, and each pixel of bar drag scrolls about 2 pixels.
                        this.scrollMultiplier /= (float)(this.bottom - this.top - barHeight) / (float)maxScroll;
                    } else {
                        this.scrollMultiplier = 1.0F;
                    }

                    if (startDrag) {
                        this.initialClickY = (float)mouseY;
                    } else {
                        this.initialClickY = -2.0F;
                    }
                } else {
                    this.initialClickY = -2.0F;
                }
            } else if (this.initialClickY >= 0.0F) {
                // Scrolls by the mouse movement since the last frame times the multiplier, then
                // moves the origin. Over the rows, dragging down 5 pixels lowers amountScrolled by
                // 5, so the content follows the mouse.
                this.amountScrolled -= ((float)mouseY - this.initialClickY) * this.scrollMultiplier;
                this.initialClickY = (float)mouseY;
            }
        } else {
            // With the button up, every queued mouse event is drained. Each wheel event moves half
            // a row, 5 pixels, with the sign flipped so a positive wheel value scrolls up.
            while(Mouse.next()) {
                int scroll = Mouse.getEventDWheel();
                if (scroll != 0) {
                    if (scroll > 0) {
                        scroll = -1;
                    } else if (scroll < 0) {
                        scroll = 1;
                    }

                    this.amountScrolled += (float)(scroll * this.slotHeight / 2);
                }
            }

            this.initialClickY = -1.0F;
        }

        // Clamped once per frame after all input, so a drag or wheel step past either end lasts
        // only until this call.
        this.bindAmountScrolled();
        GL11.glDisable(2896);
        GL11.glDisable(2912);
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int slotsLeft = this.left;
        // Screen y of the first row's top: 4 pixels below top, moved up by the scroll.
        int slotsTop = this.top + 4 - (int)this.amountScrolled;
        if (this.field_27262_q) {
            this.func_27260_a(slotsLeft, slotsTop, tessellator);
        }

        for(int index = 0; index < length; ++index) {
            int slotTop = slotsTop + index * this.slotHeight + this.field_27261_r;
            int slotContentHeight = this.slotHeight - 4;
            // With slotContentHeight 6, a row is drawn only when slotTop + 6 is at or above bottom
            // and slotTop - 2 is at or below top.
            if (slotTop + 6 <= this.bottom && slotTop + slotContentHeight - 8 >= this.top) {
                if (this.field_25123_p && (this.isSelected(index) || this.isMouseOver(index, mouseX, mouseY))) {
                    int highlightLeft = this.left;
                    int highlightRight = this.left + this.width;
                    GL11.glColor4f(0.7F, 0.7F, 0.7F, 1.0F);
                    GL11.glDisable(3553);
                    tessellator.func_78382_b();
                    tessellator.func_78374_a(80.0, (double)(slotTop + slotContentHeight + 2), 0.0, 0.0, 1.0);
                    tessellator.func_78374_a(80.0, (double)(slotTop + slotContentHeight + 2), 0.0, 1.0, 1.0);
                    tessellator.func_78374_a(80.0, (double)(slotTop - 2), 0.0, 1.0, 0.0);
                    tessellator.func_78374_a(80.0, (double)(slotTop - 2), 0.0, 0.0, 0.0);
                    tessellator.func_78374_a((double)(highlightLeft + 1), (double)(slotTop + slotContentHeight + 1), 0.0, 0.0, 1.0);
                    tessellator.func_78374_a((double)(highlightRight - 1), (double)(slotTop + slotContentHeight + 1), 0.0, 1.0, 1.0);
                    tessellator.func_78374_a((double)(highlightRight - 1), (double)(slotTop - 1), 0.0, 1.0, 0.0);
                    tessellator.func_78374_a((double)(highlightLeft + 1), (double)(slotTop - 1), 0.0, 0.0, 0.0);
                    tessellator.func_78381_a();
                    GL11.glEnable(3553);
                }

                // Rows are drawn at the list's left edge whether highlighted or not; the highlight
                // is drawn first, so the row content lies on top of it.
                this.drawSlot(index, slotsLeft, slotTop, slotContentHeight, tessellator);
            }
        }

        GL11.glDisable(2929);
        byte fadeHeight = 4;
        byte offset = 2;
        this.overlayBackground(0, this.top, 255, 255);
        this.overlayBackground(this.bottom, this.height, 255, 255);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glDisable(3008);
        GL11.glShadeModel(7425);
        GL11.glDisable(3553);
        // Two bands across the list width follow: one 4 pixels tall from top, one ending at bottom
        // + 2.
        tessellator.func_78382_b();
        tessellator.func_78370_a(120, 120, 120, 0);
        tessellator.func_78374_a((double)this.left, (double)(this.top + fadeHeight), 0.0, 0.0, 1.0);
        tessellator.func_78374_a((double)this.right, (double)(this.top + fadeHeight), 0.0, 1.0, 1.0);
        tessellator.func_78370_a(120, 120, 120, 255);
        tessellator.func_78374_a((double)this.right, (double)this.top, 0.0, 1.0, 0.0);
        tessellator.func_78374_a((double)this.left, (double)this.top, 0.0, 0.0, 0.0);
        tessellator.func_78381_a();
        tessellator.func_78382_b();
        tessellator.func_78370_a(120, 120, 120, 255);
        tessellator.func_78374_a((double)this.left, (double)(this.bottom + offset), 0.0, 0.0, 1.0);
        tessellator.func_78374_a((double)this.right, (double)(this.bottom + offset), 0.0, 1.0, 1.0);
        tessellator.func_78370_a(120, 120, 120, 0);
        tessellator.func_78374_a((double)this.right, (double)(this.bottom + offset - fadeHeight), 0.0, 1.0, 0.0);
        tessellator.func_78374_a((double)this.left, (double)(this.bottom + offset - fadeHeight), 0.0, 0.0, 0.0);
        tessellator.func_78381_a();
        // The bar is drawn only when the content is taller than the visible area, and it is sized
        // by the same rule as the drag. barTop maps 0..maxScroll onto top..bottom - barHeight:
        // with visible height 100, content 200 and scroll 52, barHeight is 50 and barTop is 52 *
        // 50 / 104 + top = top + 25.
        int maxScroll = this.getContentHeight() - (this.bottom - this.top - 4);
        if (maxScroll > 0) {
            int barHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
            if (barHeight < 32) {
                barHeight = 32;
            }

            if (barHeight > this.bottom - this.top - 8) {
                barHeight = this.bottom - this.top - 8;
            }

            int barTop = (int)this.amountScrolled * (this.bottom - this.top - barHeight) / maxScroll + this.top;
            if (barTop < this.top) {
                barTop = this.top;
            }

            // Three quads follow: the full track, the bar, and the bar again one pixel narrower
            // and shorter. All are shifted down by offset.
            tessellator.func_78382_b();
            tessellator.func_78384_a(0, 255);
            tessellator.func_78374_a((double)scrollBarLeft, (double)(this.bottom + offset), 0.0, 0.0, 1.0);
            tessellator.func_78374_a((double)scrollBarRight, (double)(this.bottom + offset), 0.0, 1.0, 1.0);
            tessellator.func_78374_a((double)scrollBarRight, (double)(this.top + offset), 0.0, 1.0, 0.0);
            tessellator.func_78374_a((double)scrollBarLeft, (double)(this.top + offset), 0.0, 0.0, 0.0);
            tessellator.func_78381_a();
            tessellator.func_78382_b();
            tessellator.func_78384_a(8421504, 255);
            tessellator.func_78374_a((double)scrollBarLeft, (double)(barTop + barHeight + offset), 0.0, 0.0, 1.0);
            tessellator.func_78374_a((double)scrollBarRight, (double)(barTop + barHeight + offset), 0.0, 1.0, 1.0);
            tessellator.func_78374_a((double)scrollBarRight, (double)(barTop + offset), 0.0, 1.0, 0.0);
            tessellator.func_78374_a((double)scrollBarLeft, (double)(barTop + offset), 0.0, 0.0, 0.0);
            tessellator.func_78381_a();
            tessellator.func_78382_b();
            tessellator.func_78384_a(12632256, 255);
            tessellator.func_78374_a((double)scrollBarLeft, (double)(barTop + barHeight - 1 + offset), 0.0, 0.0, 1.0);
            tessellator.func_78374_a((double)(scrollBarRight - 1), (double)(barTop + barHeight - 1 + offset), 0.0, 1.0, 1.0);
            tessellator.func_78374_a((double)(scrollBarRight - 1), (double)(barTop + offset), 0.0, 1.0, 0.0);
            tessellator.func_78374_a((double)scrollBarLeft, (double)(barTop + offset), 0.0, 0.0, 0.0);
            tessellator.func_78381_a();
        }

        // Hook called after everything else is drawn, with the mouse position; the base does
        // nothing.
        this.func_27257_b(mouseX, mouseY);
        GL11.glEnable(3553);
        GL11.glEnable(2896);
        GL11.glShadeModel(7424);
        GL11.glEnable(3008);
        GL11.glDisable(3042);
        GL11.glPopMatrix();
    }

    private void overlayBackground(int par1, int par2, int par3, int par4) {
    }
}
