package com.pixelmonmod.api.client.screen.widget.input;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.ActionFunction;
import com.pixelmonmod.api.client.screen.util.Alignment;
import com.pixelmonmod.api.client.screen.widget.Font;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.function.Function;

import net.minecraft.client.resources.language.I18n;

/**
 * A simple {@link StatefulWidget} for a typical button used in minecraft screens.
 */
public class Button extends StatefulWidget<Button>
{

    /**
     * Two nine-slices from the same texture, differing only in the vertical offset, so the hovered
     * look swaps regions instead of tinting.
     */
    private static final NineSlice NINE_SLICE = new NineSlice(
            ResourceLocationHelper.ofTexture("pixelmon", "textures/gui/api/vanilla_nineslices.png"),
            256, 36, 0, 4);
    private static final NineSlice NINE_SLICE_HOVER = new NineSlice(
            ResourceLocationHelper.ofTexture("pixelmon", "textures/gui/api/vanilla_nineslices.png"),
            256, 48, 0, 4);

    private Function<Button, String> label;
    private Function<Button, Float> labelSize;
    private final ActionFunction<Button> onClick;

    /**
     * Buttons are hoverable by default and get a label size of 16 until labelSize() replaces it;
     * the label itself stays null until one of the label() setters runs.
     */
    protected Button(ActionFunction<Button> onClick)
    {
        hoverable(true);
        labelSize = button -> 16F;
        this.onClick = onClick;
    }

    /**
     * @param onClick The action to perform when clicked.
     * @param label The label of this button.
     * @return The button with a text label.
     */
    public static Button create(ActionFunction<Button> onClick, String label, Object... args)
    {
        return new Button(onClick).label(label, args);
    }

    /**
     * @param onClick The action to perform when clicked.
     * @param label The supplier of the text label.
     * @return The button with a text label.
     */
    public static Button create(ActionFunction<Button> onClick, Function<Button, String> label)
    {
        return new Button(onClick).label(label);
    }

    /**
     * @param onClick The action to perform when clicked.
     * @param label The supplier of the text label.
     * @return The button with a text label.
     */
    public static Button create(ActionFunction<Button> onClick, Function<Button, String> label, Object... args)
    {
        return new Button(onClick).label(label, args);
    }

    /**
     * @param label The label this button will contain.
     * @param args The arguments for to the label's translation.
     * @return This button with the labeled information.
     */
    public Button label(String label, Object... args)
    {
        // Translation happens on every call of the supplier, not once here, so the label follows a
        // language change.
        this.label = button -> I18n.m_118938_(label, args);
        return this;
    }

    /**
     * @param label The supplier of the label this button will contain.
     * @return This button with the labeled information.
     */
    public Button label(Function<Button, String> label)
    {
        this.label = label;
        return this;
    }

    /**
     * @param label The supplier of the label this button will contain.
     * @param args The arguments for to the label's translation.
     * @return This button with the labeled information.
     */
    public Button label(Function<Button, String> label, Object... args)
    {
        // The supplier's result is used as the translation key, so it has to return a key, not
        // finished text.
        this.label = button -> I18n.m_118938_(label.apply(button), args);
        return this;
    }

    /**
     * @param labelSize The supplier of this button label's size.
     * @return This button with the specified labelSize set.
     */
    public Button labelSize(Function<Button, Float> labelSize)
    {
        this.labelSize = labelSize;
        return this;
    }

    /**
     * Sets the {@link #position} and {@link #size} for this button.
     * @param labelSize The supplier of this button label's size.
     * @param x The x position of this button.
     * @param y The y position of this button.
     * @param width The width of this button.
     * @param height The height of this button.
     * @return The positioned and sized button.
     */
    public Button values(Function<Button, Float> labelSize, double x, double y, double width, double height)
    {
        return labelSize(labelSize).position(x, y).size(width, height);
    }

    /**
     * Hiding alone would not stop input, so the button is also disabled until shown again.
     */
    public Button startHidden()
    {
        return visible(false).enabled(false);
    }

    @Override
    public String colorTable() {
        // Selects which palette state.color() reads, so the fill colour follows the hover state.
        return hovered() ? "buttons_hovered" : "buttons";
    }

    @Override
    public void render(WidgetRenderState<Button> state)
    {
        // Only the branch for the active style runs; the label below is drawn for both.
        state.render(ScreenStyle.SMOOTH,
                () -> Drawing.smoothrect(state, state.size().m_7098_() / 2d, 10, state.color()),
                ScreenStyle.VANILLA,
                () -> Drawing.nineslice(state, hovered() ? NINE_SLICE_HOVER : NINE_SLICE, state.color()));
        PoseStack pose = state.pose();
        // Push here, pop at the end: the translations below must not leak into later widgets.
        pose.m_85836_();
        // Read once per frame, so a supplier can change the size between frames.
        Float size = labelSize.apply(this);
        // Moves to the horizontal centre so CENTER alignment centres the text on the button.
        pose.m_85837_(state.size().m_7096_() / 2d, 0, 0);
        // Disabled wins over hovered, so a disabled button never shows the hover label colour.
        String labelPalette = disabled() ? "button_labels_disabled" : hovered() ? "button_labels_hovered" : "button_labels";
        boolean vanilla = state.design().equals(ScreenStyle.VANILLA);
        // In vanilla the text sits near mid-height: with height 20 and size 16, the offset is 10 -
        // 4 = 6.
        if (vanilla)
            pose.m_85837_(0, size().m_7098_() * 0.5 - (size * 0.25), 0);
        else pose.m_252880_(0, (size / 2F) - (size * 0.3F), 0);
        Font font = Font.of(state, label.apply(this), Alignment.CENTER, state.color(labelPalette),
                minecraft().f_91062_, size, vanilla, false, false);
        Drawing.text(font);
        pose.m_85849_();
    }

    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button)
    {
        // Hidden or disabled buttons return the action unchanged and play no click sound.
        if (!disabled() && !hidden())
        {
            playClick();
            return onClick.apply(this, action);
        }
        return action;
    }

}
