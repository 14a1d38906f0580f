/*
 * Shows a server-driven dialogue: a title and message box, an optional text field whose typing is
 * limited by regex patterns, and a column of round buttons built from an InputSettings. Setup
 * creates the field and buttons from the settings. Rendering draws them and swaps the message for
 * a timed error. Clicking a button, or pressing Enter when there is only one, checks the typed
 * text against that button's patterns before submitting it to the server. The shared sent flag
 * lets the close handler skip its "no choice" packet once a button was submitted.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueButton;
import com.pixelmonmod.pixelmon.api.dialogue.InputPattern;
import com.pixelmonmod.pixelmon.api.dialogue.InputSettings;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.RoundButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class DialogueInputScreen extends Screen {
    /**
     * Read on every frame and every input event. Replacing it through setSettings does not rebuild
     * the field or buttons.
     */
    private InputSettings settings;

    private EditBox input;
    private Pattern[] acceptedPatterns;

    /**
     * Set by submit and cleared only by wipe. While true, closing sends nothing.
     */
    private boolean sent = false;

    private Component error;
    private long errorEndTime;

    private final List<RoundButton> buttons = Lists.newArrayList();

    public DialogueInputScreen(InputSettings settings) {
        super(Component.m_237119_());

        this.settings = settings;
    }

    @Override
    public void m_7856_() {
        this.m_169413_();

        // Setup input field if should show
        if (this.settings.showInput()) {
            // The field is 180 wide and sits 16 pixels right of the 200-wide backdrop drawn in
            // rendering. With a width of 400, the field starts at x 116 and the backdrop at x 100.
            this.input = this.m_142416_(new EditBox(this.f_96547_, this.f_96543_ / 2 - 84, this.f_96544_ / 4 + 61, 180, 30, Component.m_237119_()));
            this.input.m_94144_(this.settings.defaultText().getString());
            this.input.m_94199_(this.settings.maxLength());
            this.input.m_94182_(false);
            // Filter applied while typing: an edit that does not fully match every screen-level
            // pattern is refused. With no patterns, anything is allowed.
            this.input.m_94153_(s -> {
                for (Pattern pattern : this.getAcceptedPatterns()) {
                    if (!pattern.matcher(s).matches()) {
                        return false;
                    }
                }
                return true;
            });
        }

        // Hide UI if appropriate
        if (this.settings.hideUI()) {
            PixelmonOverlayScreen.isVisible = false;
            Minecraft.m_91087_().f_91066_.f_92062_ = true;
            if (Minecraft.m_91087_().m_293199_().m_294516_()) {
                Minecraft.m_91087_().m_293199_().m_293034_();
            }
        }

        // Setup buttons
        this.buttons.clear();
        int buttonOffset = 0;
        for (DialogueButton dialogueButton : this.settings.buttons()) {
            // Buttons stack 30 pixels apart and move down when the field is shown. At a height of
            // 240 with the field, they start at y 150, 180, 210.
            RoundButton button = new RoundButton(this.f_96543_ / 2 - 50, this.f_96544_ / 4 + (this.settings.showInput() ? 90 : 50) + buttonOffset,
                    dialogueButton.text(), 100, 20);
            button.setBackgroundColor(dialogueButton.backgroundColor());
            button.setBackgroundHoverColor(dialogueButton.backgroundHoverColor());
            this.buttons.add(button);
            buttonOffset += 30;
        }

        if (this.settings.showInput()) {
            this.m_7522_(this.input);
        }
    }

    /**
     * Compiles the settings' pattern strings on first use and caches the array, so later
     * keystrokes reuse the compiled patterns.
     */
    private Pattern[] getAcceptedPatterns() {
        if (this.acceptedPatterns == null) {
            List<Pattern> acceptedPatterns = Lists.newArrayList();
            for (String string : this.settings.acceptedPatterns()) {
                acceptedPatterns.add(Pattern.compile(string));
            }
            this.acceptedPatterns = acceptedPatterns.toArray(new Pattern[0]);
        }

        return this.acceptedPatterns;
    }

    /**
     * Sets the settings for the screen
     *
     * @param settings The settings to use
     */
    public void setSettings(InputSettings settings) {
        this.settings = settings;
    }

    /**
     * Sets the currently typed input
     *
     * @param input The text to set the input
     */
    public void setInput(String input) {
        // Requires that the field was created, which happens only when showInput was true at
        // setup.
        this.input.m_94144_(input);
    }

    /**
     * Wipes state data
     */
    public void wipe() {
        // Re-arms the close packet so a reused screen reports a later close again.
        this.sent = false;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Render input field
        if (this.settings.showInput()) {
            ScreenHelper.drawScaledImage(guiGraphics, Resources.dialogueInput, 1, this.f_96543_ / 2.0F - 100, this.f_96544_ / 4.0F + 50, 200, 30,
                    1, 1, 1, 1, 0);
        }
        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);

        // Render message box
        Component message = this.settings.description();
        if (this.error != null) {
            // The error replaces the description until its end time passes. The field is never
            // cleared, so an old error simply stops showing.
            if (System.currentTimeMillis() <= this.errorEndTime) {
                message = this.error;
            }
        }
        ScreenHelper.drawDialogueBox(guiGraphics, this, this.settings.title(), message, 0);

        // Render buttons
        for (RoundButton button : this.buttons) {
            button.drawButton(guiGraphics, 0, 0, pMouseX, pMouseY, 1);
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter to submit if only 1 button was given
        if ((keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) && this.buttons.size() == 1) {
            // Enter submits the single button, applying the same isAcceptableInput check that a
            // click performs.
            DialogueButton buttonSettings = this.settings.buttons()[0];
            // A failing check shows the first accepted input's message for its duration in
            // milliseconds. A duration of 3000 keeps it for about three seconds.
            if (this.settings.showInput() && !this.isAcceptableInput(buttonSettings)) {
                this.error = buttonSettings.acceptedInputs()[0].errorMessage();
                this.errorEndTime = System.currentTimeMillis() + buttonSettings.acceptedInputs()[0].errorDuration();
                return true;
            }
            this.submit(buttonSettings);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Overrides with an empty body, so this step draws nothing.
     */
    public void m_293900_(GuiGraphics pGuiGraphics) {}

    @Override
    public void m_7379_() {
        super.m_7379_();
        // After a submit, this returns before both the close packet and the UI restore below.
        if (this.sent) {
            return;
        }
        // Send packet with no button and no text to signify the closing of the screen
        NetworkHelper.sendToServer(new DialogueInputActionPacket(null, null));

        // Reshow UI if appropriate
        if (this.settings.hideUI()) {
            PixelmonOverlayScreen.isVisible = true;
            Minecraft.m_91087_().f_91066_.f_92062_ = false;
        }
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // With no buttons, any click closes the screen, which sends the empty close packet.
        if (this.buttons.isEmpty()) {
            this.m_7379_();
            return true;
        }
        for (int i = 0; i < this.buttons.size(); i++) {
            RoundButton displayedButton = this.buttons.get(i);
            // Index i pairs each drawn button with the settings entry it was built from, in the
            // same order as setup.
            DialogueButton buttonSettings = this.settings.buttons()[i];
            if (displayedButton.isMouseOver(0, 0, pMouseX, pMouseY)) {
                if (this.settings.showInput()) {
                    if (!this.isAcceptableInput(buttonSettings)) {
                        this.error = buttonSettings.acceptedInputs()[0].errorMessage();
                        this.errorEndTime = System.currentTimeMillis() + buttonSettings.acceptedInputs()[0].errorDuration();
                        return true;
                    }
                }
                this.submit(buttonSettings);
                return true;
            }
        }
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    /**
     * Every pattern must fully match the current field text. A null or empty pattern list accepts
     * anything, so the error path's [0] is reached only when a list has at least one pattern.
     */
    private boolean isAcceptableInput(DialogueButton button) {
        if (button.acceptedInputs() == null) {
            return true;
        }
        for (InputPattern pattern : button.acceptedInputs()) {
            if (!pattern.pattern().matcher(this.input.m_94155_()).matches()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean m_6913_() {
        // Only close with escape key if the settings say so
        return this.settings.closeOnEscape();
    }

    @Override
    public boolean m_7043_() {
        // Always returns false, whatever the settings say.
        return false;
    }

    /**
     * Submits the given {@link DialogueButton}
     *
     * @param button The button to submit
     */
    private void submit(DialogueButton button) {
        // Marks the screen as sent before the packet goes out, so a close that follows does not
        // also report an empty choice. The text is null when no field was created.
        this.sent = true;
        NetworkHelper.sendToServer(new DialogueInputActionPacket(button, this.input == null ? null : this.input.m_94155_()));
    }
}
