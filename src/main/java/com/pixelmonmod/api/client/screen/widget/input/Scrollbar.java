package com.pixelmonmod.api.client.screen.widget.input;

import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.pixelmon.tools.TriConsumer;

import java.awt.Color;

import net.minecraft.util.Mth;
import org.lwjgl.glfw.GLFW;

/**
 * A simple {@link StatefulWidget} that is used as a scrollbar.
 */
public class Scrollbar extends StatefulWidget<Scrollbar>
{

    private static final NineSlice NINESLICE = NineSlice.vanilla(15, 63, 3);

    private Color sliderColor = new Color(198, 198, 198);
    private Color sliderHoverColor = new Color(232, 232, 232);
    private Color trackColor = new Color(142, 142, 142);
    private final float sliderHeight;
    /**
     * Units of scroll per wheel step before decay; keys move five times this.
     */
    private float sliderSpeed = 2;
    private TriConsumer<StatefulScreen, Float, Float> listener = (screen, scroll, max) -> {};

    /**
     * Kept within 0..scrollMax by the render clamp, key presses and slide(); setPercentage() and
     * copyScroll() do not clamp.
     */
    private float scroll;
    private float scrollImpetus;
    private float scrollDecay;
    private float scrollMax;

    /**
     * scrollDecay should sit between 0 and 1 so momentum shrinks each frame; at 1 or above it
     * never drops under the stop threshold.
     */
    protected Scrollbar(float sliderHeight, float scrollDecay, float scrollMax)
    {
        this.sliderHeight = sliderHeight;
        this.scrollDecay = scrollDecay;
        this.scrollMax = scrollMax;
    }

    /**
     * @param x The x position of the scrollbar.
     * @param y The y position of the scrollbar.
     * @param width The width of the scrollbar.
     * @param height The height of the scrollbar.
     * @param sliderHeight The height of sliders.
     * @param scrollDecay The decay value while scrolling.
     * @param scrollMax The maximum amount to scroll.
     * @return A draggable scrollbar.
     */
    public static Scrollbar create(double x, double y, double width, double height, float sliderHeight, float scrollDecay, float scrollMax)
    {
        return new Scrollbar(sliderHeight, scrollDecay, scrollMax).position(x, y).size(width, height).draggable(true);
    }

    /**
     * Changes the color of this scrollbar.
     * @param sliderColor The slider's color.
     * @param sliderHoverColor The slider's hover color.
     * @param trackColor The slider's track color.
     * @return The scrollbar with custom colors.
     */
    public Scrollbar colors(Color sliderColor, Color sliderHoverColor, Color trackColor)
    {
        this.sliderColor = sliderColor;
        this.sliderHoverColor = sliderHoverColor;
        this.trackColor = trackColor;
        return this;
    }

    /**
     * Changes the slider's scrolling speed. The higher, the faster the scrolling.
     * @param speed The speed of the scroll.
     * @param sizeFactor The height of the changing factor.
     * @param scalingFactor The scaling factor.
     * @return The scrollbar.
     */
    public Scrollbar speed(float speed, float sizeFactor, float scalingFactor)
    {
        // With sizeFactor ≤ 0 the speed is used as is; otherwise it scales with content: speed 2,
        // max 300, factors 100 and 1 give 6.
        if (sizeFactor <= 0) sliderSpeed = speed;
        else sliderSpeed = speed * (scrollMax / (sizeFactor * scalingFactor));
        return this;
    }

    /**
     * @param listener A listener that is executed when scrolled.
     * @return The scrollbar with the specified scroll listener.
     */
    public Scrollbar listener(TriConsumer<StatefulScreen, Float, Float> listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public void render(WidgetRenderState<Scrollbar> state)
    {
        ScreenVector pos = state.position();
        ScreenVector size = state.size();
        // Momentum-based scrolling: each frame adds impetus scaled by partial ticks, then decays
        // it.
        if (scrollImpetus != 0F)
        {
            scroll = Math.max(0, Math.min(scrollMax, scroll + scrollImpetus * state.partialTicks()));
            scrollImpetus *= scrollDecay;
            // Small residual momentum is dropped, so listeners stop firing.
            if (Math.abs(scrollImpetus) < 0.15F) scrollImpetus = 0F;
            listener.accept(owner(), scroll, scrollMax);
        }
        // Track is always drawn; the slider only while enabled.
        Drawing.nineslice(state.graphics(), NINESLICE, pos.xF(), pos.yF(), 0, size.xF(), size.yF(), trackColor);
        if (enabled())
            Drawing.nineslice(state.graphics(), NINESLICE, pos.xF() + 1, pos.yF() + 2 + scroll, 1, size.xF() - 2, sliderHeight, !hovered() && !dragged() ? sliderColor : sliderHoverColor);
    }

    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button)
    {
        if (contains(mouseX, mouseY))
        {
            slide((float) mouseY);
            dragged(true);
        }
        else dragged(false);
        return action;
    }

    @Override
    public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY)
    {
        slide((float) mouseY);
        return action;
    }

    @Override
    public Action onMouseScrolled(Action action, double mouseX, double mouseY, double deltaX, double deltaY)
    {
        // Wheel up (positive deltaY) lowers impetus, scrolling toward 0.
        scrollImpetus -= deltaY * sliderSpeed;
        return action;
    }

    @Override
    public Action onKeyPressed(Action action, int keyCode, int scanCode, int modifiers)
    {
        float change;
        // Up subtracts from scroll, matching the wheel direction.
        if (keyCode == GLFW.GLFW_KEY_UP) change = sliderSpeed * 5;
        else if (keyCode == GLFW.GLFW_KEY_DOWN) change = -sliderSpeed * 5;
        else return action;
        scroll = Math.max(0, Math.min(scrollMax, scroll - change));
        listener.accept(owner(), scroll, scrollMax);
        return action;
    }

    /**
     * Moves the slider to the given mouse position, clamped to the
     * scrollbar's track.
     * @param mouseY The current mouse coordinate.
     */
    private void slide(float mouseY)
    {
        float halfSlider = sliderHeight * 0.5F;
        ScreenVector pos = position();
        ScreenVector size = size();
        float start = pos.yF() + halfSlider;
        float end = (pos.yF() + size.yF()) - halfSlider;
        // Clamps so the slider centre stays on the track: y 0, height 100, slider 20 means mouse
        // 10..90 gives 0..80.
        float trueMouseY = Mth.m_14036_(mouseY, start, end) - pos.yF() - halfSlider;
        // 80 of an 80-pixel range maps to scrollMax; a slider as tall as the track makes this
        // divide by zero.
        scroll = scrollMax * (trueMouseY / (size.yF() - sliderHeight));
        listener.accept(owner(), scroll, scrollMax);
    }

    /**
     * @param percentage Sets the scrolled percentage.
     */
    public void setPercentage(double percentage)
    {
        // Expects 0..1 and does not notify the listener.
        scroll = (float) (scrollMax * percentage);
    }

    /**
     * Does not clamp the current scroll to the new maximum.
     */
    public void setMax(float scrollMax)
    {
        this.scrollMax = scrollMax;
    }

    public void setDecay(float scrollDecay)
    {
        this.scrollDecay = scrollDecay;
    }

    public void copyScroll(Scrollbar scrollbar)
    {
        scroll = scrollbar.scroll;
    }

    public float scroll()
    {
        return scroll;
    }

    public float scrollRemaining()
    {
        return scrollMax - scroll;
    }

}
