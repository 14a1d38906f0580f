// Stand-in for Forge's client RenderTooltipEvent: plain (posted before an item tooltip is drawn; nothing is drawn).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    protected final ItemStack itemStack;
    protected final GuiGraphics graphics;
    protected int x;
    protected int y;
    protected Font font;

    protected RenderTooltipEvent(ItemStack itemStack, GuiGraphics graphics, int x, int y, Font font) {
        this.itemStack = itemStack;
        this.graphics = graphics;
        this.x = x;
        this.y = y;
        this.font = font;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public GuiGraphics getGraphics() {
        return this.graphics;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public Font getFont() {
        return this.font;
    }

    /**
     * Forge's Pre offers setX, setY and setFont; this stub has none, so x, y and font stay as
     * constructed.
     */
    @Cancelable
    public static class Pre extends RenderTooltipEvent {
        public Pre(ItemStack stack, GuiGraphics graphics, int x, int y, Font font) {
            super(stack, graphics, x, y, font);
        }
    }
}
