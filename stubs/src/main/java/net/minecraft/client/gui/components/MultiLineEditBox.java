// Stand-in for Minecraft's client MultiLineEditBox: working (a multi-line text value edited by typed characters; of drawing only the text: its
// lines, or the placeholder while empty and unfocused).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class MultiLineEditBox extends AbstractScrollWidget {
    private final Font font;
    private final Component placeholder;
    private String value = "";
    private int characterLimit = Integer.MAX_VALUE;
    private int cursor;
    private Consumer<String> valueListener = value -> {
    };

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        this.placeholder = placeholder;
    }

    public void m_240159_(String fullText) {
        this.value = fullText.length() > this.characterLimit ? fullText.substring(0, this.characterLimit) : fullText;
        this.cursor = this.value.length();
        this.valueListener.accept(this.value);
    }

    public String m_239249_() {
        return this.value;
    }

    private void insertText(String text) {
        String newValue = this.value.substring(0, this.cursor) + text + this.value.substring(this.cursor);
        if (newValue.length() <= this.characterLimit) {
            this.value = newValue;
            this.cursor += text.length();
            this.valueListener.accept(this.value);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }
        // A left click inside the box is accepted but leaves the cursor where it was, unlike
        // Minecraft, which moves the cursor to the clicked point.
        return this.m_239606_(mouseX, mouseY) && button == 0;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!this.m_93696_()) {
            return false;
        }
        // Only Enter, keypad Enter, Backspace, Delete and the left and right arrows edit the text
        // here; unlike Minecraft, the box itself handles no Home, End, up or down keys, no
        // selection and no Ctrl copy, cut, paste or select-all.
        switch (keyCode) {
            case 257, 335 -> {
                this.insertText("\n");
                return true;
            }
            case 259 -> {
                if (this.cursor > 0) {
                    this.value = this.value.substring(0, this.cursor - 1) + this.value.substring(this.cursor);
                    this.cursor--;
                    this.valueListener.accept(this.value);
                }
                return true;
            }
            case 261 -> {
                if (this.cursor < this.value.length()) {
                    this.value = this.value.substring(0, this.cursor) + this.value.substring(this.cursor + 1);
                    this.valueListener.accept(this.value);
                }
                return true;
            }
            case 262 -> {
                this.cursor = Math.min(this.value.length(), this.cursor + 1);
                return true;
            }
            case 263 -> {
                this.cursor = Math.max(0, this.cursor - 1);
                return true;
            }
            default -> {
                return super.m_7933_(keyCode, scanCode, modifiers);
            }
        }
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (this.f_93624_ && this.m_93696_() && codePoint != 167 && codePoint >= ' ' && codePoint != 127) {
            this.insertText(Character.toString(codePoint));
            return true;
        }
        return false;
    }

    @Override
    protected void m_239197_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = this.m_252754_() + this.m_239244_();
        int y = this.m_252907_() + this.m_239244_();
        if (this.value.isEmpty() && !this.m_93696_()) {
            for (FormattedCharSequence line : this.font.m_92923_(this.placeholder, this.f_93618_ - 2 * this.m_239244_())) {
                graphics.m_280649_(this.font, line, x, y, -857677600, false);
                y += 9;
            }
            return;
        }
        // Lines break only at newlines, and no cursor is drawn, unlike Minecraft, which wraps the
        // text to the box width.
        for (String line : this.value.split("\n", -1)) {
            graphics.m_280056_(this.font, line, x, y, -2039584, true);
            y += 9;
        }
    }

    @Override
    protected int m_239019_() {
        return this.font.f_92710_ * (int) (this.value.chars().filter(c -> c == '\n').count() + 1);
    }

    @Override
    protected double m_239725_() {
        return 9.0D / 2.0D;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
