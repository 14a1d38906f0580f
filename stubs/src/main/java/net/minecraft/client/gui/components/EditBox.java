// Stand-in for Minecraft's client EditBox: working (typed text, cursor, selection, filter, max length and responder; of drawing only
// the text: the value's visible part split at the cursor, the hint while empty and unfocused, the suggestion after the end).
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class EditBox extends AbstractWidget implements Renderable {
    public static final WidgetSprites f_291511_ = new WidgetSprites(new ResourceLocation("widget/text_field"), new ResourceLocation("widget/text_field_highlighted"));
    public final Font f_94092_;
    public String f_94093_ = "";
    public int f_94094_ = 32;
    public boolean f_94096_ = true;
    public boolean f_94097_ = true;
    public boolean f_94098_ = true;
    public int f_94100_;
    public int f_94101_;
    public int f_94102_;
    public int f_94103_ = 14737632;
    public int f_94104_ = 7368816;
    @Nullable
    public String f_94088_;
    @Nullable
    public Consumer<String> f_94089_;
    public Predicate<String> f_94090_ = Objects::nonNull;
    public BiFunction<String, Integer, FormattedCharSequence> f_94091_ = (text, firstCharacterIndex) -> FormattedCharSequence.m_13714_(text, Style.f_131099_);
    @Nullable
    public Component f_256828_;
    public long f_291233_ = Util.m_137550_();

    public EditBox(Font font, int width, int height, Component message) {
        this(font, 0, 0, width, height, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, @Nullable EditBox editBox, Component message) {
        super(x, y, width, height, message);
        this.f_94092_ = font;
        if (editBox != null) {
            this.m_94144_(editBox.m_94155_());
        }
    }

    public void m_94151_(Consumer<String> responder) {
        this.f_94089_ = responder;
    }

    @Override
    protected MutableComponent m_5646_() {
        Component message = this.m_6035_();
        return Component.m_237110_("gui.narrate.editBox", message, this.f_94093_);
    }

    public void m_94144_(String text) {
        if (this.f_94090_.test(text)) {
            if (text.length() > this.f_94094_) {
                this.f_94093_ = text.substring(0, this.f_94094_);
            } else {
                this.f_94093_ = text;
            }
            this.m_94201_();
            this.m_94208_(this.f_94101_);
            this.onValueChange(text);
        }
    }

    public String m_94155_() {
        return this.f_94093_;
    }

    public void m_94153_(Predicate<String> filter) {
        this.f_94090_ = filter;
    }

    public void m_94164_(String textToWrite) {
        int start = Math.min(this.f_94101_, this.f_94102_);
        int end = Math.max(this.f_94101_, this.f_94102_);
        int room = this.f_94094_ - this.f_94093_.length() - (start - end);
        String filtered = filterText(textToWrite);
        int length = filtered.length();
        if (room < length) {
            filtered = filtered.substring(0, room);
            length = room;
        }
        String newValue = new StringBuilder(this.f_94093_).replace(start, end, filtered).toString();
        if (this.f_94090_.test(newValue)) {
            this.f_94093_ = newValue;
            this.m_94196_(start + length);
            this.m_94208_(this.f_94101_);
            this.onValueChange(this.f_94093_);
        }
    }

    private static String filterText(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c != 167 && c >= ' ' && c != 127) {
                out.append(c);
            }
        }
        return out.toString();
    }

    private void onValueChange(String newText) {
        if (this.f_94089_ != null) {
            this.f_94089_.accept(newText);
        }
    }

    private void deleteText(int count) {
        if (Screen.m_96637_()) {
            this.m_94176_(count);
        } else {
            this.m_94180_(count);
        }
    }

    public void m_94176_(int count) {
        if (!this.f_94093_.isEmpty()) {
            if (this.f_94102_ != this.f_94101_) {
                this.m_94164_("");
            } else {
                this.m_94180_(this.m_94184_(count) - this.f_94101_);
            }
        }
    }

    public void m_94180_(int count) {
        if (!this.f_94093_.isEmpty()) {
            if (this.f_94102_ != this.f_94101_) {
                this.m_94164_("");
            } else {
                // Counts UTF-16 chars, so a surrogate pair needs two deletions; Minecraft's edit
                // box offsets by code points.
                int target = Math.max(0, Math.min(this.f_94093_.length(), this.f_94101_ + count));
                int start = Math.min(target, this.f_94101_);
                int end = Math.max(target, this.f_94101_);
                if (start != end) {
                    String newValue = new StringBuilder(this.f_94093_).delete(start, end).toString();
                    if (this.f_94090_.test(newValue)) {
                        this.f_94093_ = newValue;
                        this.m_94192_(start);
                    }
                }
            }
        }
    }

    public int m_94184_(int numWords) {
        return this.getWordPosition(numWords, this.m_94207_());
    }

    private int getWordPosition(int numWords, int pos) {
        int position = pos;
        boolean backwards = numWords < 0;
        int count = Math.abs(numWords);
        for (int i = 0; i < count; ++i) {
            if (!backwards) {
                int length = this.f_94093_.length();
                position = this.f_94093_.indexOf(32, position);
                if (position == -1) {
                    position = length;
                } else {
                    while (position < length && this.f_94093_.charAt(position) == ' ') {
                        ++position;
                    }
                }
            } else {
                while (position > 0 && this.f_94093_.charAt(position - 1) == ' ') {
                    --position;
                }
                while (position > 0 && this.f_94093_.charAt(position - 1) != ' ') {
                    --position;
                }
            }
        }
        return position;
    }

    public void m_94192_(int pos) {
        this.m_94196_(pos);
        if (!Screen.m_96638_()) {
            this.m_94208_(this.f_94101_);
        }
        this.onValueChange(this.f_94093_);
    }

    public void m_94196_(int pos) {
        this.f_94101_ = Math.max(0, Math.min(this.f_94093_.length(), pos));
    }

    public void m_94198_() {
        this.m_94192_(0);
    }

    public void m_94201_() {
        this.m_94192_(this.f_94093_.length());
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!this.canConsumeInput()) {
            return false;
        }
        if (Screen.m_96630_(keyCode)) {
            this.m_94201_();
            this.m_94208_(0);
            return true;
        }
        // No copy, cut or paste shortcuts are handled here; Minecraft's edit box handles Ctrl+C,
        // Ctrl+X and Ctrl+V with the system clipboard.
        switch (keyCode) {
            case 259:
                if (this.f_94098_) {
                    this.deleteText(-1);
                }
                return true;
            case 261:
                if (this.f_94098_) {
                    this.deleteText(1);
                }
                return true;
            case 262:
                // Moves one UTF-16 char, so a surrogate pair takes two presses; Minecraft moves by
                // code points.
                this.m_94192_(Screen.m_96637_() ? this.m_94184_(1) : this.f_94101_ + 1);
                return true;
            case 263:
                this.m_94192_(Screen.m_96637_() ? this.m_94184_(-1) : this.f_94101_ - 1);
                return true;
            case 268:
                this.m_94198_();
                return true;
            case 269:
                this.m_94201_();
                return true;
            default:
                return false;
        }
    }

    private boolean canConsumeInput() {
        return this.m_94213_() && this.m_93696_() && this.f_94098_;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!this.canConsumeInput()) {
            return false;
        }
        if (codePoint != 167 && codePoint >= ' ' && codePoint != 127) {
            if (this.f_94098_) {
                this.m_94164_(Character.toString(codePoint));
            }
            return true;
        }
        return false;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        int offset = (int) Math.floor(mouseX) - this.m_252754_();
        if (this.f_94096_) {
            offset -= 4;
        }
        String visible = this.f_94092_.m_92834_(this.f_94093_.substring(this.f_94100_), this.m_94210_());
        this.m_94192_(this.f_94092_.m_92834_(visible, offset).length() + this.f_94100_);
    }

    @Override
    public void m_7435_(SoundManager soundManager) {
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!this.m_94213_()) {
            return;
        }
        int color = this.f_94098_ ? this.f_94103_ : this.f_94104_;
        int cursor = this.f_94101_ - this.f_94100_;
        String visible = this.f_94092_.m_92834_(this.f_94093_.substring(this.f_94100_), this.m_94210_());
        boolean cursorShown = cursor >= 0 && cursor <= visible.length();
        int x = this.f_94096_ ? this.m_252754_() + 4 : this.m_252754_();
        int y = this.f_94096_ ? this.m_252907_() + (this.f_93619_ - 8) / 2 : this.m_252907_();
        int end = x;
        if (!visible.isEmpty()) {
            end = graphics.m_280648_(this.f_94092_, this.f_94091_.apply(cursorShown ? visible.substring(0, cursor) : visible, this.f_94100_), x, y, color);
        }
        boolean cursorInside = this.f_94101_ < this.f_94093_.length() || this.f_94093_.length() >= this.f_94094_;
        if (cursorShown && cursorInside) {
            --end;
        }
        if (!visible.isEmpty() && cursorShown && cursor < visible.length()) {
            graphics.m_280648_(this.f_94092_, this.f_94091_.apply(visible.substring(cursor), this.f_94101_), end, y, color);
        }
        if (this.f_256828_ != null && visible.isEmpty() && !this.m_93696_()) {
            graphics.m_280430_(this.f_94092_, this.f_256828_, end, y, color);
        }
        if (!cursorInside && this.f_94088_ != null) {
            graphics.m_280488_(this.f_94092_, this.f_94088_, end - 1, y, -8355712);
        }
    }

    public void m_94120_() {
    }

    /**
     * Draws nothing here; Minecraft fills the selected span with a highlight.
     */
    public void m_264315_(GuiGraphics graphics, int minX, int minY, int maxX, int maxY) {
    }

    public void m_94199_(int length) {
        this.f_94094_ = length;
        if (this.f_94093_.length() > length) {
            this.f_94093_ = this.f_94093_.substring(0, length);
            this.onValueChange(this.f_94093_);
        }
    }

    public int m_94216_() {
        return this.f_94094_;
    }

    public int m_94207_() {
        return this.f_94101_;
    }

    public boolean m_94219_() {
        return this.f_94096_;
    }

    public void m_94182_(boolean bordered) {
        this.f_94096_ = bordered;
    }

    public void m_94202_(int color) {
        this.f_94103_ = color;
    }

    @Override
    public void m_93692_(boolean focused) {
        if (this.f_94097_ || focused) {
            super.m_93692_(focused);
            if (focused) {
                this.f_291233_ = Util.m_137550_();
            }
        }
    }

    public void m_94186_(boolean enabled) {
        this.f_94098_ = enabled;
    }

    public int m_94210_() {
        return this.m_94219_() ? this.f_93618_ - 8 : this.f_93618_;
    }

    /**
     * Only clamps the selection end; Minecraft also shifts the first visible character so this
     * position stays in view, but here that offset is never moved.
     */
    public void m_94208_(int position) {
        this.f_94102_ = Math.max(0, Math.min(this.f_94093_.length(), position));
    }

    public void m_94190_(boolean canLoseFocus) {
        this.f_94097_ = canLoseFocus;
    }

    public boolean m_94213_() {
        return this.f_93624_;
    }

    public void m_94194_(boolean visible) {
        this.f_93624_ = visible;
    }

    public void m_257771_(Component hint) {
        this.f_256828_ = hint;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        output.m_169146_(NarratedElementType.TITLE, this.m_5646_());
    }
}
