/*
 * A chat panel embedded in another screen: it draws the game's chat history above a one-line input
 * box and routes keys, clicks and scroll to open, edit, scroll and send. The init method must run
 * before any key reaches it, since it builds the input box and the command suggestions that key
 * handling uses. The owner drives it by calling tick and drawScreen itself. The static chatOpen
 * flag, shared by every instance, decides both input routing and drawing: closed shows only recent
 * lines fading out, open shows every line at full alpha plus a scrollbar.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Objects;

import net.minecraft.client.GuiMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.ChatVisiblity;

public class ChatExtensionScreen
extends Screen {
    /**
     * Set in init; bPosY is measured up from the parent screen's bottom edge by yOffset.
     */
    private int bPosX = 0;
    private int bPosY = 0;
    /**
     * Gap between the parent's bottom edge and the input row; tick replaces it with 140 or 125
     * when updateHeight is on.
     */
    private int yOffset;
    public static boolean chatOpen = false;
    public boolean updateHeight = false;
    private int lastHeight = -1;
    /**
     * Index into the chat component's sent-message list; it equals the list size when the box
     * shows the unsent draft rather than an entry.
     */
    private int sentHistoryCursor = -1;
    protected EditBox inputField;
    /**
     * Draft saved when moving away from the list-size position in history and restored on
     * returning there.
     */
    private String chatText;
    private final Minecraft minecraft;
    private Screen screen;
    private CommandSuggestions commandSuggestionHelper;
    /**
     * Set on opening so that one character event matching the opening key is dropped instead of
     * typed.
     */
    private boolean justOpened = false;

    public ChatExtensionScreen(Screen parent, int offset) {
        super(Component.m_237119_());
        this.minecraft = Minecraft.m_91087_();
        this.screen = parent;
        this.yOffset = offset;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // The key code is read from the same key binding that opens the panel in the key and click
        // handlers, and compared case-insensitively, so the character produced by the opening
        // press stays out of the new input.
        if (this.justOpened && Character.toLowerCase(codePoint) == Character.toLowerCase((char)Minecraft.m_91087_().f_91066_.f_92098_.getKey().m_84873_())) {
            return false;
        }
        this.justOpened = false;
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_6375_(double x, double y, int mouseButton) {
        super.m_6375_(x, y, mouseButton);
        if (mouseButton == Minecraft.m_91087_().f_91066_.f_92098_.getKey().m_84873_() && !this.isChatOpen()) {
            this.chatOpened("");
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scancode, int mods) {
        if (key == Minecraft.m_91087_().f_91066_.f_92098_.getKey().m_84873_() && !this.isChatOpen()) {
            this.chatOpened("");
            return true;
        }
        if (key == 47 && !this.isChatOpen()) {
            this.chatOpened("");
            return true;
        }
        // This runs whenever neither open shortcut fires, even while closed, so the suggestion
        // helper must exist; keys it consumes never reach the close, send or history handling
        // below.
        if (this.commandSuggestionHelper.m_93888_(key, scancode, mods)) {
            return true;
        }
        if (super.m_7933_(key, scancode, mods)) {
            return true;
        }
        // Closes without sending; chatClosed also clears the typed text.
        if (key == 256) {
            this.chatClosed();
            return true;
        }
        // Both codes send; input is trimmed first, so whitespace-only text sends nothing but still
        // closes the panel.
        if ((key == 257 || key == 335)) {
            String s = this.inputField.m_94155_().trim();
            if (!s.isEmpty()) {
                this.sendMessage(s);
            }
            this.chatClosed();
            return true;
        }
        if (key == 265) {
            this.moveInSentHistory(-1);
            return true;
        }
        if (key == 264) {
            this.moveInSentHistory(1);
            return true;
        }
        // Both page keys scroll by the count the chat component reports minus one, in opposite
        // directions.
        if (key == 266) {
            this.minecraft.f_91065_.m_93076_().m_205360_(this.minecraft.f_91065_.m_93076_().m_93816_() - 1);
            return true;
        }
        if (key == 267) {
            this.minecraft.f_91065_.m_93076_().m_205360_(-this.minecraft.f_91065_.m_93076_().m_93816_() + 1);
            return true;
        }
        return false;
    }

    @Override
    public void m_7856_() {
        // Rebuilds the input box and suggestions from scratch, so a second call, as tick makes on
        // a height change, drops typed text; e.g. a parent height of 300 with offset 125 puts the
        // row at y 175.
        this.bPosX = 2;
        this.bPosY = this.screen.f_96544_ - this.yOffset;
        // Starting at the list size means the first history step lands on the last index.
        this.sentHistoryCursor = this.minecraft.f_91065_.m_93076_().m_93797_().size();
        this.inputField = new EditBox(this.screen.getMinecraft().f_91062_, this.bPosX + 2, this.bPosY + 2, this.screen.f_96543_ - 4, 12, Component.m_237115_("chat.editBox")){

            @Override
            protected MutableComponent m_5646_() {
                return super.m_5646_().m_7220_(ChatExtensionScreen.this.commandSuggestionHelper.m_272218_());
            }
        };
        this.inputField.m_94199_(256);
        this.inputField.m_94182_(false);
        this.inputField.m_93692_(true);
        this.inputField.m_94144_(this.inputField.m_94155_());
        this.inputField.m_94151_(this::onEdited);
        // These two settings are switched on in chatOpened and off in chatClosed, so the new box
        // starts in the closed state.
        this.inputField.m_94190_(false);
        this.inputField.m_94194_(false);
        // The helper is tied to the parent screen, not this one.
        this.commandSuggestionHelper = new CommandSuggestions(this.minecraft, this.screen, this.inputField, this.minecraft.f_91062_, false, false, 1, 10, true, -805306368);
        this.commandSuggestionHelper.m_93881_();
    }

    private void onEdited(String p_99876_) {
        String s = this.inputField.m_94155_();
        // Suggestions are allowed only while the box has text and are refreshed on every edit.
        this.commandSuggestionHelper.m_93922_(!s.equals(""));
        this.commandSuggestionHelper.m_93881_();
    }

    @Override
    public void m_7379_() {
        // Clearing the static flag here closes the panel for every instance.
        this.minecraft.f_91065_.m_93076_().m_93810_();
        chatOpen = false;
    }

    /**
     * The layout is rebuilt only when updateHeight is on and the height differs from the last one
     * seen; the first call always differs because lastHeight starts at -1, e.g. height 1000 gives
     * offset 140 and 720 gives 125.
     */
    public void tick(int screenHeight) {
        if (this.inputField != null) {
            this.inputField.m_94120_();
        }
        if (this.updateHeight) {
            if (this.lastHeight != screenHeight) {
                this.yOffset = screenHeight > 900 ? 140 : 125;
                this.m_7856_();
            }
            this.lastHeight = screenHeight;
        }
    }

    public boolean isChatOpen() {
        return chatOpen;
    }

    public void drawScreen(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (chatOpen) {
            // A 12-unit-high strip behind the input; Integer.MIN_VALUE as ARGB is half-transparent
            // black.
            graphics.m_280509_(2, this.screen.f_96544_ - this.yOffset, this.screen.f_96543_ - 122, this.screen.f_96544_ - this.yOffset + 12, Integer.MIN_VALUE);
            this.inputField.m_87963_(graphics, mouseX, mouseY, partialTicks);
        }
        if (this.minecraft == null) {
            return;
        }
        if (this.minecraft.f_91065_ == null) {
            return;
        }
        ChatComponent guiNewChat = this.minecraft.f_91065_.m_93076_();
        int maxLines = this.getLineCount();
        int visibleLines = 0;
        int totalLines = guiNewChat.m_93816_();
        // Maps the opacity option from 0..1 onto 0.1..1.0, e.g. 0.5 gives 0.55.
        double opacity = this.minecraft.f_91066_.m_232098_().m_231551_() * (double)0.9f + 0.1f;
        int updateCounter = this.minecraft.f_91065_.m_93079_();
        PoseStack matrix = graphics.m_280168_();
        if (totalLines > 0) {
            float chatScale = (float)this.getChatScale();
            // Width is divided by the scale because the matrix is scaled next, e.g. width 320 at
            // scale 0.5 gives 640 units, covering the same screen width.
            int chatWidth = Mth.m_14167_((float)this.getChatWidth() / chatScale);
            matrix.m_85836_();
            // Open moves the lines' origin above the input row; closed places it 13 units lower;
            // each line's top is negative, so lines stack upward from there.
            if (chatOpen) {
                matrix.m_252880_(2.0f, (float)(this.bPosY - 3), 0.0f);
            } else {
                matrix.m_252880_(2.0f, (float)(this.bPosY + 10), 0.0f);
            }
            matrix.m_85841_(chatScale, chatScale, 1.0f);
            // Starts at the chat component's offset field so scrolling shifts the window, and
            // stops at whichever comes first: the end of the list or the line count derived from
            // the height option.
            for (int lineIndex = 0; lineIndex + guiNewChat.f_93763_ < guiNewChat.f_93761_.size() && lineIndex < maxLines; ++lineIndex) {
                GuiMessage.Line chatline = guiNewChat.f_93761_.get(lineIndex + guiNewChat.f_93763_);
                if (chatline == null) continue;
                int age = updateCounter - chatline.f_240350_();
                if (age >= 200 && !chatOpen) continue;
                // Lines stay fully opaque until age 180, then fade quadratically: at age 190 fade
                // is (1 - 0.95) * 10 = 0.5, squared 0.25, alpha 63; at 200 it reaches 0.
                double fade = (double)age / 200.0;
                fade = 1.0 - fade;
                fade *= 10.0;
                if (fade < 0.0) {
                    fade = 0.0;
                }
                if (fade > 1.0) {
                    fade = 1.0;
                }
                int alpha = (int)(255.0 * (fade *= fade));
                if (chatOpen) {
                    alpha = 255;
                }
                int opacityAlpha = (int)((double)alpha * opacity);
                ++visibleLines;
                // Nearly invisible lines are skipped but still counted in visibleLines, which
                // sizes the scrollbar.
                if (opacityAlpha <= 3) continue;
                byte left = 0;
                int top = -lineIndex * 9;
                // Background alpha is half the text alpha, packed into the top byte of the colour.
                graphics.m_280509_(left, top - 9, left + chatWidth + 4, top, opacityAlpha / 2 << 24);
                FormattedCharSequence line = chatline.f_240339_();
                if (!this.minecraft.f_91066_.m_231814_().m_231551_().booleanValue()) {}
                RenderSystem.enableBlend();
                graphics.m_280649_(Minecraft.m_91087_().f_91062_, line, left, top - 8, 0xFFFFFF + (opacityAlpha << 24), true);
                RenderSystem.disableBlend();
            }
            if (chatOpen) {
                int lineHeight = Objects.requireNonNull(this.minecraft.f_91062_).f_92713_;
                matrix.m_252880_(-3.0f, 0.0f, 0.0f);
                // Each line counts as its height plus one; e.g. 100 total, 20 visible, height 9
                // gives 1000 and 200, a bar of 200 * 200 / 1000 = 40, and offset 10 moves it up 10
                // * 200 / 100 = 20.
                int historyHeight = totalLines * lineHeight + totalLines;
                int visibleHeight = visibleLines * lineHeight + visibleLines;
                int scrollOffset = guiNewChat.f_93763_ * visibleHeight / totalLines;
                int scrollbarHeight = visibleHeight * visibleHeight / historyHeight;
                // No bar when every line fits.
                if (historyHeight != visibleHeight) {
                    int alpha = scrollOffset > 0 ? 170 : 96;
                    int color = guiNewChat.f_93764_ ? 0xCC3333 : 0x3333AA;
                    graphics.m_280509_(0, -scrollOffset, 2, -scrollOffset - scrollbarHeight, color + (alpha << 24));
                    graphics.m_280509_(2, -scrollOffset, 1, -scrollOffset - scrollbarHeight, 0xCCCCCC + (alpha << 24));
                }
            }
            matrix.m_85849_();
        }
    }

    private void chatOpened(String text) {
        // Opening does nothing while the chat visibility option is hidden or before init has built
        // the box.
        if (this.minecraft.f_91066_.f_92119_.m_231551_() == ChatVisiblity.HIDDEN) {
            return;
        }
        if (this.inputField == null) {
            return;
        }
        if (text != null) {
            this.inputField.m_94144_(text);
        } else {
            this.inputField.m_94144_("");
        }
        chatOpen = true;
        this.inputField.m_94194_(true);
        this.inputField.m_93692_(true);
        // Handing focus to the box lets typed characters reach it through the screen's event
        // handling.
        this.m_7522_(this.inputField);
        this.justOpened = true;
    }

    private void chatClosed() {
        ChatExtensionScreen.chatOpen = false;
        this.inputField.m_94194_(false);
        this.inputField.m_93692_(false);
        this.m_7522_(null);
        this.inputField.m_94144_("");
    }

    /**
     * The message is recorded in the chat component before sending; a leading slash is stripped
     * and the rest goes through the command call, anything else through the chat call.
     */
    public void sendMessage(String msg) {
        if (msg.isEmpty()) {
            return;
        }
        this.minecraft.f_91065_.m_93076_().m_93783_(msg);
        if (msg.startsWith("/")) {
            this.minecraft.f_91074_.f_108617_.m_246623_(msg.substring(1));
        } else {
            this.minecraft.f_91074_.f_108617_.m_246175_(msg);
        }
    }

    @Override
    public boolean m_6050_(double x, double y, double scrollX, double delta) {
        if (this.isChatOpen()) {
            // The scroll amount is truncated to an int, so a delta of 0.5 scrolls nothing.
            this.minecraft.f_91065_.m_93076_().m_205360_((int)delta);
            return true;
        }
        return false;
    }

    /**
     * The target is clamped to 0..size; e.g. with 3 entries and the cursor at 3, delta -1 saves
     * the draft and shows entry 2, while at 0 a further -1 clamps to 0 and changes nothing.
     */
    private void moveInSentHistory(int delta) {
        int cursor = this.sentHistoryCursor + delta;
        int historySize = this.minecraft.f_91065_.m_93076_().m_93797_().size();
        if (cursor < 0) {
            cursor = 0;
        }
        if (cursor > historySize) {
            cursor = historySize;
        }
        if (cursor != this.sentHistoryCursor) {
            try {
                if (cursor == historySize) {
                    this.sentHistoryCursor = historySize;
                    this.inputField.m_94144_(this.chatText);
                } else {
                    if (this.sentHistoryCursor == historySize) {
                        this.chatText = this.inputField.m_94155_();
                    }
                    this.inputField.m_94144_(this.minecraft.f_91065_.m_93076_().m_93797_().get(cursor));
                    this.sentHistoryCursor = cursor;
                }
            }
            catch (NullPointerException nullPointerException) {
            }
        }
    }

    /**
     * Lets the owner route clicks that land under its other menus straight to the input box; needs
     * init first.
     */
    public void mouseClickedUnderMenus(int x, int y, int mouseButton) {
        this.inputField.m_6375_(x, y, mouseButton);
    }

    private int getChatWidth() {
        return ChatExtensionScreen.calculateChatboxWidth(this.minecraft.f_91066_.m_232113_().m_231551_());
    }

    private int getChatHeight() {
        return ChatExtensionScreen.calculateChatboxHeight(this.minecraft.f_91066_.m_232117_().m_231551_());
    }

    private double getChatScale() {
        return this.minecraft.f_91066_.m_232110_().m_231551_();
    }

    /**
     * Linear from 40 to 320 and floored: 0.5 gives 180.
     */
    private static int calculateChatboxWidth(double percentage) {
        short wChat = 320;
        byte minWidth = 40;
        return Mth.m_14107_(percentage * (double)(wChat - minWidth) + (double)minWidth);
    }

    /**
     * Linear from 20 to 180 and floored: 0.5 gives 100, which getLineCount turns into 11 lines.
     */
    private static int calculateChatboxHeight(double percentage) {
        short hChat = 180;
        byte minHeight = 20;
        return Mth.m_14107_(percentage * (double)(hChat - minHeight) + (double)minHeight);
    }

    /**
     * Nine units per line, matching the row step used when drawing.
     */
    private int getLineCount() {
        return this.getChatHeight() / 9;
    }
}
