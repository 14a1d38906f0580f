package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.client.gui.GuiResources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiRenameButtons extends GuiButton {
    /**
     * Width of button in pixels.
     */
    protected int field_146120_f;

    /**
     * Height of button in pixels.
     */
    protected int field_146121_g;

    /**
     * The x position of this control.
     */
    public int xPosition;

    /**
     * The y position of this control.
     */
    public int yPosition;

    /**
     * The string displayed on this control.
     */
    public String field_146126_j;

    /**
     * Button ID used to identify the button when clicked
     */
    public int field_146127_k;

    /**
     * True if this control is enabled, false to disable.
     */
    public boolean field_146124_l = true;

    /**
     * True if this button is visible, false otherwise.
     */
    public boolean drawButton = true;
    protected boolean field_82253_i;

    public GuiRenameButtons(int id, int x, int y, String buttonText) {
        // The 82x25 size reaches only the superclass. Hit testing and drawing use the fields set
        // below.
        this(id, x, y, 82, 25, buttonText);
    }

    public GuiRenameButtons(int id, int x, int y, int width, int height, String buttonText) {
        super(id, x, y, width, height, buttonText);
        this.field_146127_k = id;
        this.xPosition = x;
        this.yPosition = y;
        // The hit area is fixed at 49x25 whatever width and height are passed in. It matches the
        // 49-pixel hover texture drawn in func_191745_a.
        this.field_146120_f = 49;
        this.field_146121_g = 25;
        this.field_146126_j = buttonText;
    }

    /**
     * Returns 0 if the button is disabled, 1 if the mouse is NOT hovering over this button and 2 if it IS hovering over this button.
     */
    @Override
    public int func_146114_a(boolean mouseOver) {
        byte state = 1;

        if (!field_146124_l) {
            state = 0;
        } else if (mouseOver) {
            state = 2;
        }

        return state;
    }

    /**
     * Draws this button to the screen.
     */
    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (drawButton) {
            FontRenderer fontRenderer = mc.field_71466_p;
            mc.field_71446_o.func_110577_a(GuiResources.rename);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            field_82253_i = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + field_146120_f && mouseY < yPosition + field_146121_g;
            func_146114_a(field_82253_i);
            // Only the hover state draws the texture strip at v=115. In the normal and disabled
            // states no background is drawn, only the text.
            if (func_146114_a(field_82253_i) == 2) {
                func_73729_b(xPosition, yPosition, 0, 115, 49, field_146121_g);
            }
            func_146119_b(mc, mouseX, mouseY);
            // Colours are 0xFFFFFF white by default, grey when disabled and light yellow on hover.
            // The disabled check comes first, so a hovered disabled button stays grey.
            int textColor = 16777215;

            if (!field_146124_l) {
                textColor = -6250336;
            } else if (field_82253_i) {
                textColor = 16777120;
            }

            // The text is centred on the 49-pixel width. (height - 8) / 2 centres an 8-pixel line,
            // giving an offset of 8 for a height of 25.
            func_73732_a(fontRenderer, field_146126_j, xPosition + field_146120_f / 2, yPosition + (field_146121_g - 8) / 2, textColor);
        }
    }

    /**
     * Fired when the mouse button is dragged. Equivalent of MouseListener.mouseDragged(MouseEvent e).
     */
    @Override
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    /**
     * Fired when the mouse button is released. Equivalent of MouseListener.mouseReleased(MouseEvent e).
     */
    public void func_146118_a(int mouseX, int mouseY) {
    }

    /**
     * Returns true if the mouse has been pressed on this control. Equivalent of MouseListener.mousePressed(MouseEvent
     * e).
     */
    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // A press counts only when the button is enabled and visible, within the same 49x25 box
        // used for the hover test. The left and top edges are inclusive and the right and bottom
        // edges exclusive.
        return field_146124_l && drawButton && mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + field_146120_f && mouseY < yPosition + field_146121_g;
    }

    public boolean func_82252_a() {
        return field_82253_i;
    }

    public void func_82251_b(int mouseX, int mouseY) {
    }
}
