/*
 * Lets the user pick one translatable value of type T in three ways: by typing, by cycling through
 * prefix matches with key code 258, or by clicking a list drawn below the box. The key and char
 * handlers rebuild one of two lists from the completions collection: the cycling list cache or the
 * drop-down list dropDownOptions. Both routes store the chosen item in value, and this class's
 * m_94155_ reports that item instead of the raw text. When a Pokemon is supplied, blank input
 * fills the drop-down with moves, neighbouring species and abilities tied to it. Rendering records
 * each option's starting y and passes the grown height to m_293384_, so mouse hit-testing relies
 * on an earlier render pass.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.SharedConstants;
import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class TabCompleteTranslateableTextField<T extends ITranslatable> extends EditBox {
    /**
     * Source pool for both the cycling list and the drop-down. It starts empty, so nothing is
     * offered until setCompletions is called.
     */
    private Collection<T> completions;
    /**
     * Prefix matches for cycling. It is rebuilt only when a 258 press arrives while isCompleting
     * is false, and it then stays fixed while the user keeps cycling.
     */
    private List<T> cache;
    /**
     * True between the first 258 press that found matches and the next other key or char. While it
     * is set, further 258 presses step through cache instead of rebuilding it.
     */
    private boolean isCompleting;
    /**
     * Position in cache of the next item to insert. It is post-incremented on each pick and
     * wrapped to 0 once it reaches cache.size().
     */
    private int index;
    private int id;
    /**
     * Last item chosen by cycling, by clicking or by setValue. It is cleared only when m_94164_
     * leaves the text empty, so other typing leaves the previous pick in place.
     */
    private T value;
    private boolean showDropDown;
    /**
     * Upper bound on drop-down entries. It must match the size of completionStartingYCoordinates,
     * which setDropDownOptionAmount keeps in step.
     */
    private int dropDownOptionAmount;
    /**
     * Row height for plain options drawn by renderCompletionAsString. Options with extra info use
     * their own height instead.
     */
    private int minHeightPerDropDownOption;
    private List<T> dropDownOptions;
    /**
     * Optional; null disables the blank-input suggestions and the coloured, annotated rendering of
     * options.
     */
    private Pokemon pokemon;
    /**
     * Height given at construction. It is passed back to m_293384_ whenever the drop-down has
     * nothing to show.
     */
    private int originalHeight;
    /**
     * Top y of each drawn option, indexed like dropDownOptions; -1 means the slot has not been
     * drawn yet. Stale entries are kept after the list shrinks, so readers must also check the
     * index against dropDownOptions.size().
     */
    private ArrayList<Integer> completionStartingYCoordinates;

    public TabCompleteTranslateableTextField(int componentId, Font fontrendererObj, int x, int y, int par5Width, int par6Height) {
        super(fontrendererObj, x, y, par5Width, par6Height, Component.m_237119_());
        this.completions = Collections.emptyList();
        this.cache = Lists.newArrayList();
        this.isCompleting = false;
        this.index = 0;
        this.showDropDown = false;
        this.dropDownOptionAmount = 3;
        this.dropDownOptions = Lists.newArrayList();
        this.pokemon = null;
        // Three slots to match the default dropDownOptionAmount of 3.
        this.completionStartingYCoordinates = new ArrayList<>(Collections.nCopies(3, -1));
        this.id = componentId;
        // Plain drop-down rows default to the same height as the box itself.
        this.minHeightPerDropDownOption = par6Height;
        this.originalHeight = par6Height;
    }

    /**
     * Same set-up as the other constructor, but it also stores a Pokemon so that blank input can
     * produce suggestions based on it.
     */
    public TabCompleteTranslateableTextField(int componentId, Font fontrendererObj, int x, int y, int par5Width, int par6Height, Pokemon pokemon) {
        super(fontrendererObj, x, y, par5Width, par6Height, Component.m_237119_());
        this.completions = Collections.emptyList();
        this.cache = Lists.newArrayList();
        this.isCompleting = false;
        this.index = 0;
        this.showDropDown = false;
        this.dropDownOptionAmount = 3;
        this.dropDownOptions = Lists.newArrayList();
        this.pokemon = null;
        this.completionStartingYCoordinates = new ArrayList<>(Collections.nCopies(3, -1));
        this.id = componentId;
        this.minHeightPerDropDownOption = par6Height;
        this.originalHeight = par6Height;
        this.pokemon = pokemon;
    }

    /**
     * Keeps the given collection itself rather than a copy and returns this for chaining. The
     * collection is read on every list rebuild, so later changes to it show up in later
     * suggestions.
     */
    public TabCompleteTranslateableTextField<T> setCompletions(Collection<T> completions) {
        this.completions = completions;
        return this;
    }

    /**
     * While m_93696_ is false, everything goes to the superclass. Otherwise key code 258 inserts
     * the next prefix match, and any other key ends cycling and, when showDropDown is set,
     * refilters the drop-down against the new text.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!this.m_93696_()) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        } else {
            if (keyCode == 258) {
                if (this.isCompleting) {
                    this.m_94180_(0);
                    // Repositions the cursor using the m_94184_(-1) boundary before the
                    // replacement text is inserted.
                    this.m_94180_(this.m_94184_(-1) - this.m_94207_());
                    // Wraps the cycle. With three matches, successive presses take indexes 0, 1
                    // and 2, and the fourth press starts again at 0.
                    if (this.index >= this.cache.size()) {
                        this.index = 0;
                    }
                } else {
                    int wordStart = this.m_94184_(-1);
                    // Read through super because this class's m_94155_ returns the chosen value's
                    // name, or null, not the typed text.
                    String leftOfCursor = super.m_94155_().substring(0, this.m_94207_());
                    this.index = 0;
                    this.createCompletionsFor(leftOfCursor);
                    if (this.cache.isEmpty()) {
                        // With no matches the key is still reported as handled, and isCompleting
                        // stays false, so the next press searches again.
                        return true;
                    }

                    this.isCompleting = true;
                    this.m_94180_(wordStart - this.m_94207_());
                }

                // Both branches arrive here with index inside cache: the first press reset it to 0
                // on a non-empty cache, and later presses wrapped it.
                T t = this.cache.get(this.index++);
                this.m_94144_(t.getLocalizedName());
                this.value = t;
                return true;
            } else {
                // Any other key ends a cycle, so the next 258 press rebuilds cache from the text
                // as it then stands.
                this.isCompleting = false;
                boolean keyPressed = super.m_7933_(keyCode, scanCode, modifiers);
                if (this.showDropDown) {
                    this.createCompletionsForDropDown(super.m_94155_());
                }

                return keyPressed;
            }
        }
    }

    /**
     * A click inside a recorded drop-down row picks that option before the superclass handles the
     * click. The size check guards against y values left over from a longer list drawn earlier.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int dropDownIndexHovered = this.getIndexOfDropDownOptionMouseIsOver(mouseX, mouseY);
        if (dropDownIndexHovered != -1 && dropDownIndexHovered < this.dropDownOptions.size()) {
            T chosenCompletion = this.dropDownOptions.get(dropDownIndexHovered);
            this.m_94144_(chosenCompletion.getLocalizedName());
            this.value = chosenCompletion;
        }

        // When m_93680_ holds and the text is empty, the list is rebuilt from blank input, which
        // yields the Pokemon-based suggestions.
        if (this.m_93680_(mouseX, mouseY) && super.m_94155_() != null && super.m_94155_().isEmpty() && this.showDropDown) {
            this.createCompletionsForDropDown(super.m_94155_());
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Returns the index of the drop-down row under the mouse, or -1. Each row's area runs from its
     * recorded top y down to the bottom bound, m_252907_ plus m_93694_. Scanning from the last row
     * down therefore picks the lowest row that starts at or above the mouse. Example: with tops at
     * 20, 31 and 42 and the mouse at y 35, index 2 fails because 35 is below 42, and index 1 is
     * returned.
     */
    public int getIndexOfDropDownOptionMouseIsOver(double mouseX, double mouseY) {
        if (this.completionStartingYCoordinates.isEmpty()) {
            return -1;
        } else {
            for(int i = this.dropDownOptionAmount - 1; i >= 0; --i) {
                if (this.completionStartingYCoordinates.get(i) != -1 && mouseX >= (double)this.m_252754_() && mouseX < (double)(this.m_252754_() + this.m_5711_()) && mouseY < (double)(this.m_252907_() + this.m_93694_()) && mouseY >= (double)this.completionStartingYCoordinates.get(i)) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Reports the chosen item's localized name rather than the box text, and null when nothing has
     * been chosen.
     */
    @Nullable
    public String m_94155_() {
        return this.value == null ? null : this.value.getLocalizedName();
    }

    @Nullable
    public T getTranslatableValue() {
        return this.value;
    }

    /**
     * A null value also empties the text. A non-null value shows its getTranslatedName string,
     * which may differ from the getLocalizedName text used for cycling.
     */
    public void setValue(@Nullable T value) {
        this.value = value;
        if (value == null) {
            this.m_94144_("");
        } else {
            this.m_94144_(this.value.getTranslatedName().getString());
        }

    }

    /**
     * Same flow as m_7933_, but for character input. The keyCode parameter is compared with 258,
     * so both entry points can start or continue a cycle.
     */
    public boolean m_5534_(char typedChar, int keyCode) {
        if (!this.m_93696_()) {
            return super.m_5534_(typedChar, keyCode);
        } else {
            if (keyCode == 258) {
                if (this.isCompleting) {
                    this.m_94180_(0);
                    this.m_94180_(this.m_94184_(-1) - this.m_94207_());
                    if (this.index >= this.cache.size()) {
                        this.index = 0;
                    }
                } else {
                    int wordStart = this.m_94184_(-1);
                    // Text before the cursor, read from the superclass for the same reason as in
                    // m_7933_.
                    String leftOfCursor = super.m_94155_().substring(0, this.m_94207_());
                    this.index = 0;
                    this.createCompletionsFor(leftOfCursor);
                    if (this.cache.isEmpty()) {
                        return true;
                    }

                    this.isCompleting = true;
                    this.m_94180_(wordStart - this.m_94207_());
                }

                T t = this.cache.get(this.index++);
                this.m_94144_(t.getLocalizedName());
                this.value = t;
                return true;
            } else {
                this.isCompleting = false;
                boolean charTyped = super.m_5534_(typedChar, keyCode);
                if (this.showDropDown) {
                    this.createCompletionsForDropDown(super.m_94155_());
                }

                return charTyped;
            }
        }
    }

    /**
     * Fills cache with completions whose localized name starts with the trimmed input, ignoring
     * case, in the collection's iteration order. Example: " pik" is trimmed to "pik" and matches
     * "Pikachu". Empty input keeps everything. Input made only of spaces trims to a zero-length
     * prefix, which regionMatches also accepts for every name.
     */
    protected void createCompletionsFor(String leftOfCursor) {
        this.cache.clear();
        if (leftOfCursor.isEmpty()) {
            this.cache.addAll(this.completions);
        } else {
            for (T completion : this.completions) {
                if (completion.getLocalizedName().regionMatches(true, 0, leftOfCursor.trim(), 0, leftOfCursor.trim().length())) {
                    this.cache.add(completion);
                }
            }
        }

    }

    /**
     * Replaces the selection with newText, cut down to the room left under the length limit. The
     * result is kept only if f_94090_ accepts it.
     */
    public void m_94164_(String newText) {
        int selectionStart = Math.min(this.f_94101_, this.f_94102_);
        int selectionEnd = Math.max(this.f_94101_, this.f_94102_);
        // Room left after replacing the selection: the maximum length minus the current length
        // plus the selection size, since selectionStart - selectionEnd is never positive. Example: a max of 10, text of 8
        // and 2 selected give 4.
        int room = this.f_94094_ - super.f_94093_.length() - (selectionStart - selectionEnd);
        String insertedText = SharedConstants.m_136190_(newText);
        int insertLength = insertedText.length();
        if (room < insertLength) {
            // Truncates the inserted text so the result never exceeds the limit. In the comment's
            // example the insert is cut to 4 characters.
            insertedText = insertedText.substring(0, room);
            insertLength = room;
        }

        String newTextInBox = new StringBuilder(super.f_94093_).replace(selectionStart, selectionEnd, insertedText).toString();
        if (this.f_94090_.test(newTextInBox)) {
            super.f_94093_ = newTextInBox;
            // An emptied box drops the chosen value. Non-empty text is passed to the listener
            // instead, and value keeps its earlier choice.
            if (newTextInBox.isEmpty()) {
                this.value = null;
            } else {
                this.m_94174_(super.f_94093_);
            }

            // Places the cursor just after the inserted text, using insertLength after any
            // truncation.
            this.m_94196_(selectionStart + insertLength);
            this.m_94208_(this.f_94101_);
        }
    }

    /**
     * Notifies the f_94089_ callback with the new text, if one is set.
     */
    private void m_94174_(String text) {
        if (this.f_94089_ != null) {
            this.f_94089_.accept(text);
        }

    }

    public boolean getShowDropDown() {
        return this.showDropDown;
    }

    public void setShowDropDown(boolean show) {
        this.showDropDown = show;
    }

    public int getDropDownOptionAmount() {
        return this.dropDownOptionAmount;
    }

    /**
     * Resizes the y-coordinate slots to the same count and resets them all to -1, so
     * getIndexOfDropDownOptionMouseIsOver never reads past the list.
     */
    public void setDropDownOptionAmount(int amount) {
        this.dropDownOptionAmount = amount;
        this.completionStartingYCoordinates = new ArrayList<>(Collections.nCopies(amount, -1));
    }

    public int getMinHeightPerDropDownOption() {
        return this.minHeightPerDropDownOption;
    }

    public void setMinHeightPerDropDownOption(int amount) {
        this.minHeightPerDropDownOption = amount;
    }

    /**
     * Returns the live list, which is cleared and refilled by each call to
     * createCompletionsForDropDown.
     */
    public List<T> getDropDownOptions() {
        return this.dropDownOptions;
    }

    /**
     * When focus is lost and m_274382_ is false, m_293384_ gets originalHeight back, undoing the
     * extent set by fillDropDownWithCompletions.
     */
    public void m_93692_(boolean focus) {
        if (!focus && !this.m_274382_()) {
            this.m_293384_(this.originalHeight);
        }

        super.m_93692_(focus);
    }

    /**
     * Draws the custom text-and-list path only when the drop-down is on and has entries; otherwise
     * it uses the superclass's drawing. The push and pop calls must stay paired around both custom
     * calls.
     */
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.showDropDown && this.dropDownOptions.size() > 0) {
            PoseStack matrix = graphics.m_280168_();
            matrix.m_85836_();
            if (this.m_93696_()) {
                // Moves the drawing slightly along z while m_93696_ is true, before the list is
                // drawn.
                matrix.m_85837_(0.0, 0.0, 0.1);
            }

            this.renderWidgetWithDropDown(graphics);
            this.renderEditBoxAsDropDown(graphics);
            matrix.m_85849_();
        } else {
            super.m_87963_(graphics, mouseX, mouseY, partialTicks);
        }

    }

    /**
     * Draws the box's text, cursor and selection highlight, with positions taken relative to the
     * scroll offset f_94100_.
     */
    public void renderWidgetWithDropDown(GuiGraphics graphics) {
        if (this.m_94213_()) {
            if (this.m_94219_()) {
                ResourceLocation resourcelocation = f_291511_.m_295557_(this.m_142518_(), this.m_93696_());
                graphics.m_292816_(resourcelocation, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_());
            }

            int textColor = this.f_94098_ ? this.f_94103_ : this.f_94104_;
            int cursorOffset = this.f_94101_ - this.f_94100_;
            String visibleText = this.f_94092_.m_92834_(super.f_94093_.substring(this.f_94100_), this.m_94210_());
            // cursorOffset is the cursor position relative to the first visible character. It must fall
            // inside the visible text for the cursor to be drawn inline.
            boolean cursorInView = cursorOffset >= 0 && cursorOffset <= visibleText.length();
            // The cursor is drawn only while the elapsed count since f_291233_, divided by 300, is
            // even, so it alternates between shown and hidden periods.
            boolean timeToFlashCursor = this.m_93696_() && (Util.m_137550_() - this.f_291233_) / 300L % 2L == 0L && cursorInView;
            // When f_94096_ is set, the text is inset by 4 horizontally and 6 vertically.
            int textXPosition = this.f_94096_ ? this.m_252754_() + 4 : this.m_252754_();
            int textYPosition = this.f_94096_ ? this.m_252907_() + 6 : this.m_252907_();
            int textXPositionAgain = textXPosition;
            // The selection end is clamped into the visible text, so a selection that runs
            // off-screen is highlighted only up to the visible edge.
            int highlightPos = Mth.m_14045_(this.f_94102_ - this.f_94100_, 0, visibleText.length());
            if (!visibleText.isEmpty()) {
                String textBeforeCursor = cursorInView ? visibleText.substring(0, cursorOffset) : visibleText;
                textXPositionAgain = graphics.m_280648_(this.f_94092_, this.f_94091_.apply(textBeforeCursor, this.f_94100_), textXPosition, textYPosition, textColor);
            }

            // True when the cursor sits before the end of the text or the text has reached
            // m_94216_. In that case the cursor is drawn as a thin bar rather than as "_".
            boolean cursorCannotBeUnderscore = this.f_94101_ < super.f_94093_.length() || super.f_94093_.length() >= this.m_94216_();
            int cursorX = textXPositionAgain;
            if (!cursorInView) {
                // A cursor outside the visible text is pinned to the right edge (offset f_93618_)
                // if it lies past the view, and to the left edge otherwise.
                cursorX = cursorOffset > 0 ? textXPosition + this.f_93618_ : textXPosition;
            } else if (cursorCannotBeUnderscore) {
                cursorX = textXPositionAgain - 1;
                --textXPositionAgain;
            }

            if (!visibleText.isEmpty() && cursorInView && cursorOffset < visibleText.length()) {
                // Draws the text after the cursor, starting where the first part ended.
                graphics.m_280648_(this.f_94092_, this.f_94091_.apply(visibleText.substring(cursorOffset), this.f_94101_), textXPositionAgain, textYPosition, textColor);
            }

            if (this.f_256828_ != null && visibleText.isEmpty() && !this.m_93696_()) {
                graphics.m_280430_(this.f_94092_, this.f_256828_, textXPositionAgain, textYPosition, textColor);
            }

            if (!cursorCannotBeUnderscore && this.f_94088_ != null) {
                // The f_94088_ text is drawn in grey just left of the cursor, and only when the
                // cursor could be drawn as an underscore.
                graphics.m_280488_(this.f_94092_, this.f_94088_, cursorX - 1, textYPosition, -8355712);
            }

            if (timeToFlashCursor) {
                if (cursorCannotBeUnderscore) {
                    // The bar is 1 pixel wide and runs from one pixel above the text line to 10
                    // pixels below it.
                    graphics.m_285944_(RenderType.m_286086_(), cursorX, textYPosition - 1, cursorX + 1, textYPosition + 1 + 9, -3092272);
                } else {
                    graphics.m_280488_(this.f_94092_, "_", cursorX, textYPosition, textColor);
                }
            }

            if (highlightPos != cursorOffset) {
                int highlightX = textXPosition + this.f_94092_.m_92895_(visibleText.substring(0, highlightPos));
                // Highlights the span between the cursor and the selection end whenever the two
                // differ.
                this.m_264315_(graphics, cursorX, textYPosition - 1, highlightX - 1, textYPosition + 1 + 9);
            }

        }
    }

    /**
     * Draws the option list only when m_94213_ and m_94219_ hold, there are options, and m_93696_
     * is true.
     */
    public void renderEditBoxAsDropDown(GuiGraphics graphics) {
        if (this.m_94213_()) {
            if (this.m_94219_() && !this.dropDownOptions.isEmpty() && this.m_93696_()) {
                this.fillDropDownWithCompletions(graphics);
            }

        }
    }

    /**
     * Rebuilds dropDownOptions from the whole text. Blank input (spaces removed) asks the three
     * Pokemon filters about each completion. Any other input keeps the case-insensitive prefix
     * matches. The scan stops once dropDownOptionAmount entries are collected. If nothing is
     * collected, the box height returns to originalHeight.
     */
    public void createCompletionsForDropDown(String leftOfCursor) {
        this.dropDownOptions.clear();

        for(T completion : this.completions) {
            if (leftOfCursor.replaceAll(" ", "").isEmpty()) {
                // Each filter checks the completion's runtime type, so at most one of the three
                // can add a given completion.
                this.addMovesNotLearnedUpToCurrentLevelToDropDownOptions(completion);
                this.addAdjacentDexNumberSpeciesToDropDownOptions(completion);
                this.addLegalAbilityToDropDownOptions(completion);
            } else if (completion.getLocalizedName().regionMatches(true, 0, leftOfCursor.trim(), 0, leftOfCursor.trim().length())) {
                this.dropDownOptions.add(completion);
            }

            if (this.dropDownOptions.size() >= this.dropDownOptionAmount) {
                break;
            }
        }

        if (this.dropDownOptions.size() == 0) {
            this.m_293384_(this.originalHeight);
        }

    }

    /**
     * Offers a move the Pokemon's form learns at or below the Pokemon's current level but that is
     * not in its current moveset.
     */
    private void addMovesNotLearnedUpToCurrentLevelToDropDownOptions(T completion) {
        if (this.pokemon != null) {
            if (completion instanceof ImmutableAttack) {
                ImmutableAttack immutableAttack = (ImmutableAttack)completion;
                if (this.pokemon.getForm().getMoves().getMovesUpToLevel(this.pokemon.getPokemonLevel()).contains(immutableAttack) && !this.pokemon.getMoveset().hasAttack(immutableAttack)) {
                    this.dropDownOptions.add(completion);
                }

            }
        }
    }

    /**
     * Offers the Pokemon's own species and the species whose dex number differs by exactly one.
     * Example: for dex 25, species 24, 25 and 26 qualify.
     */
    private void addAdjacentDexNumberSpeciesToDropDownOptions(T completion) {
        if (this.pokemon != null) {
            if (completion instanceof Species) {
                Species species = (Species)completion;
                if (Math.abs(this.pokemon.getSpecies().getDex() - species.getDex()) == 1 || this.pokemon.getSpecies().is(species)) {
                    this.dropDownOptions.add(completion);
                }

            }
        }
    }

    /**
     * Offers any regular or hidden ability of the Pokemon's form.
     */
    private void addLegalAbilityToDropDownOptions(T completion) {
        if (this.pokemon != null) {
            if (completion instanceof Ability) {
                Ability ability = (Ability)completion;
                Abilities abilities = this.pokemon.getForm().getAbilities();
                if (abilities.isAbility(ability) || abilities.isHiddenAbility(ability)) {
                    this.dropDownOptions.add(completion);
                }

            }
        }
    }

    /**
     * Draws each option, starting just below the box's original height with a 4-pixel inset.
     * Moves, species and abilities get a coloured name plus extra info lines when a Pokemon is
     * set; everything else is drawn as plain text. The list stops once it passes the graphics
     * bound m_280206_. Finally m_293384_ receives the span from the top to the last option's end.
     * Example: top 50, original height 20, and two options of one extra line each at 20 pixels per
     * option give a span of 60.
     */
    public void fillDropDownWithCompletions(GuiGraphics graphics) {
        int editBoxEndY = this.m_252907_() + this.originalHeight;
        int dropDownOptionTextStartX = this.m_252754_() + 4;
        int dropDownOptionTextStartY = editBoxEndY;

        for(int optionIndex = 0; optionIndex < this.dropDownOptionAmount && optionIndex < this.dropDownOptions.size(); ++optionIndex) {
            if (this.pokemon != null && this.dropDownOptions.get(optionIndex) instanceof ImmutableAttack) {
                ImmutableAttack immutableAttack = (ImmutableAttack)this.dropDownOptions.get(optionIndex);
                if (optionIndex < this.completionStartingYCoordinates.size()) {
                    // Records where this row starts, for the mouse hit-testing in
                    // getIndexOfDropDownOptionMouseIsOver.
                    this.completionStartingYCoordinates.set(optionIndex, dropDownOptionTextStartY);
                }

                // Cuts the name at the scroll offset, clamped to the name's length so a short name
                // gives an empty string instead of an exception, then fits it to the width from
                // m_94210_.
                String immutableAttackLocalizedName = this.f_94092_.m_92834_(immutableAttack.getLocalizedName().substring(Math.min(this.f_94100_, immutableAttack.getLocalizedName().length())), this.m_94210_());
                // The move's name is coloured with its attack type's colour.
                MutableComponent dropDownOptionText = Component.m_237119_().m_130946_(immutableAttackLocalizedName).m_130948_(Component.m_237119_().m_7383_().m_178520_(immutableAttack.getAttackType().getColor()));
                dropDownOptionTextStartY = this.renderCompletionWithExtraInfoAsString(graphics, dropDownOptionTextStartX, dropDownOptionTextStartY, dropDownOptionText, this.createImmutableAttackCompletionExtraInfoText(immutableAttack));
                if (dropDownOptionTextStartY > graphics.m_280206_()) {
                    // Clamps the end position to just inside the bound, so the height computed
                    // below stays within the drawable area.
                    dropDownOptionTextStartY = graphics.m_280206_() - 1;
                    break;
                }
            } else if (this.pokemon != null && this.dropDownOptions.get(optionIndex) instanceof Species) {
                Species species = (Species)this.dropDownOptions.get(optionIndex);
                if (optionIndex < this.completionStartingYCoordinates.size()) {
                    this.completionStartingYCoordinates.set(optionIndex, dropDownOptionTextStartY);
                }

                String speciesLocalizedName = this.f_94092_.m_92834_(species.getLocalizedName().substring(Math.min(this.f_94100_, species.getLocalizedName().length())), this.m_94210_());
                // The species name is coloured by the first type of its default form.
                MutableComponent dropDownOptionText = Component.m_237119_().m_130946_(speciesLocalizedName).m_130948_(Component.m_237119_().m_7383_().m_178520_(species.getDefaultForm().getTypes().get(0).getColor()));
                dropDownOptionTextStartY = this.renderCompletionWithExtraInfoAsString(graphics, dropDownOptionTextStartX, dropDownOptionTextStartY, dropDownOptionText, this.createSpeciesCompletionExtraInfoText(species));
                if (dropDownOptionTextStartY > graphics.m_280206_()) {
                    dropDownOptionTextStartY = graphics.m_280206_() - 1;
                    break;
                }
            } else if (this.pokemon != null && this.dropDownOptions.get(optionIndex) instanceof Ability) {
                Ability ability = (Ability)this.dropDownOptions.get(optionIndex);
                if (optionIndex < this.completionStartingYCoordinates.size()) {
                    this.completionStartingYCoordinates.set(optionIndex, dropDownOptionTextStartY);
                }

                String abilityLocalizedName = this.f_94092_.m_92834_(ability.getLocalizedName().substring(Math.min(this.f_94100_, ability.getLocalizedName().length())), this.m_94210_());
                // Ability names are always grey, unlike moves and species, which are coloured by
                // type.
                MutableComponent dropDownOptionText = Component.m_237119_().m_130946_(abilityLocalizedName).m_130940_(ChatFormatting.GRAY);
                dropDownOptionTextStartY = this.renderCompletionWithExtraInfoAsString(graphics, dropDownOptionTextStartX, dropDownOptionTextStartY, dropDownOptionText, this.createAbilityCompletionExtraInfoText(ability));
                if (dropDownOptionTextStartY > graphics.m_280206_()) {
                    dropDownOptionTextStartY = graphics.m_280206_() - 1;
                    break;
                }
            } else {
                if (optionIndex < this.completionStartingYCoordinates.size()) {
                    this.completionStartingYCoordinates.set(optionIndex, dropDownOptionTextStartY);
                }

                dropDownOptionTextStartY = this.renderCompletionAsString(graphics, optionIndex, dropDownOptionTextStartX, dropDownOptionTextStartY);
            }
        }

        this.m_293384_(dropDownOptionTextStartY - this.m_252907_());
    }

    /**
     * Draws a plain option, vertically centred in a row of minHeightPerDropDownOption, and returns
     * the next row's top. Example: a row height of 20 puts the text 6 pixels below the row top.
     */
    public int renderCompletionAsString(GuiGraphics graphics, int optionIndex, int dropDownOptionTextStartX, int dropDownOptionTextStartY) {
        int newDropDownOptionTextStartY = dropDownOptionTextStartY + (this.minHeightPerDropDownOption - 8) / 2;
        if (optionIndex >= this.dropDownOptions.size()) {
            // An out-of-range index draws nothing and returns only the centred offset, not a full
            // row advance.
            return newDropDownOptionTextStartY;
        } else {
            String dropDownOptionText = this.f_94092_.m_92834_(this.dropDownOptions.get(optionIndex).getLocalizedName().substring(Math.min(this.f_94100_, this.dropDownOptions.get(optionIndex).getLocalizedName().length())), this.m_94210_());
            if (!dropDownOptionText.isEmpty()) {
                graphics.m_280648_(this.f_94092_, this.f_94091_.apply(dropDownOptionText, this.f_94100_), dropDownOptionTextStartX, newDropDownOptionTextStartY, this.f_94104_);
            }

            return dropDownOptionTextStartY + this.minHeightPerDropDownOption;
        }
    }

    /**
     * Draws a name line followed by one line per extra-info entry, at 9 pixels per line plus 2
     * pixels of padding, and returns the next option's top. Example: two extra lines starting at y
     * 100 are drawn at 109 and 118, and the call returns 129.
     */
    public int renderCompletionWithExtraInfoAsString(GuiGraphics graphics, int dropDownOptionTextStartX, int dropDownOptionTextStartY, MutableComponent dropDownOptionText, List<MutableComponent> listOfDropDownOptionExtraInfoTextComponents) {
        if (dropDownOptionTextStartY + 9 > graphics.m_280206_()) {
            // If even the name line would cross the bound, nothing is drawn, but the position
            // still advances so the caller's overflow check trips.
            return dropDownOptionTextStartY + 9;
        } else {
            int dropDownOptionExtraInfoTextStartY = dropDownOptionTextStartY + 9;
            graphics.m_280430_(this.f_94092_, dropDownOptionText, dropDownOptionTextStartX, dropDownOptionTextStartY, this.f_94104_);
            int possibleRowsOfTextForDropDownOption;
            int rowsOfTextForDropDownOption = possibleRowsOfTextForDropDownOption = 1;

            // One extra row per line of extra info below the option name
            for(int i = 0; i < listOfDropDownOptionExtraInfoTextComponents.size(); ++i) {
                ++possibleRowsOfTextForDropDownOption;
            }

            int heightForThisOption = possibleRowsOfTextForDropDownOption * 9 + 2;
            if (dropDownOptionTextStartY + heightForThisOption > graphics.m_280206_()) {
                // If the whole block would overflow, the name stays drawn but the extra lines are
                // skipped.
                return dropDownOptionTextStartY + heightForThisOption;
            } else {
                for (MutableComponent dropDownOptionExtraInfoTextComponent : listOfDropDownOptionExtraInfoTextComponents) {
                    graphics.m_280430_(this.f_94092_, dropDownOptionExtraInfoTextComponent, dropDownOptionTextStartX, dropDownOptionExtraInfoTextStartY + 9 * (rowsOfTextForDropDownOption - 1), Color.WHITE.getRGB());
                    ++rowsOfTextForDropDownOption;
                }

                return dropDownOptionTextStartY + heightForThisOption;
            }
        }
    }

    /**
     * Builds the info lines for a move against the Pokemon's form. pokemon must be non-null, which
     * fillDropDownWithCompletions ensures. An unlearnable move gets a single line. Otherwise the
     * learn level appears in green if it is at or below the current level, or in red if the move
     * is a level-up move learned later. Lines for TM or TR, HM, egg, tutor and transfer sources
     * follow.
     */
    public List<MutableComponent> createImmutableAttackCompletionExtraInfoText(ImmutableAttack immutableAttack) {
        List<MutableComponent> listOfMutableComponents = new ArrayList<>();
        Moves moves = this.pokemon.getForm().getMoves();
        if (!moves.canLearn(immutableAttack)) {
            listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.attack.cantlearn").m_130940_(ChatFormatting.DARK_GRAY)));
        } else {
            int pokemonCurrentLevel = this.pokemon.getPokemonLevel();
            if (moves.getMovesUpToLevel(pokemonCurrentLevel).contains(immutableAttack)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.attack.learnsat").m_130940_(ChatFormatting.DARK_GRAY).m_7220_(Component.m_237115_("completions.attack.level").m_130940_(ChatFormatting.GREEN).m_130946_(moves.getLevelMoveIsLearnedAt(immutableAttack) + "").m_130940_(ChatFormatting.GREEN))));
            } else if (moves.getAllLevelUpMoves().contains(immutableAttack)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.attack.learnsat").m_130940_(ChatFormatting.DARK_GRAY).m_7220_(Component.m_237115_("completions.attack.level").m_130940_(ChatFormatting.RED).m_130946_(moves.getLevelMoveIsLearnedAt(immutableAttack) + "").m_130940_(ChatFormatting.RED))));
            }

            listOfMutableComponents.addAll(Moves.getGenerationsTMTRTheImmutableAttackIsIn(immutableAttack, moves));
            if (moves.getHMMoves().contains(immutableAttack)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.attack.hm").m_130940_(ChatFormatting.DARK_GRAY)));
            }

            if (moves.getEggMoves().contains(immutableAttack)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.attack.egg").m_130940_(ChatFormatting.DARK_GRAY)));
            }

            if (moves.getTutorMoves().contains(immutableAttack)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.attack.movetutor").m_130940_(ChatFormatting.DARK_GRAY)));
            }

            if (moves.getTransferMoves().contains(immutableAttack)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.attack.transfermove").m_130940_(ChatFormatting.DARK_GRAY)));
            }
        }

        return listOfMutableComponents;
    }

    public List<MutableComponent> createSpeciesCompletionExtraInfoText(Species species) {
        List<MutableComponent> listOfMutableComponents = new ArrayList<>();
        listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.species.number").m_130940_(ChatFormatting.DARK_GRAY)).m_7220_(Component.m_237113_(species.getFormattedDex()).m_130940_(ChatFormatting.DARK_GRAY)));
        return listOfMutableComponents;
    }

    public List<MutableComponent> createAbilityCompletionExtraInfoText(Ability ability) {
        List<MutableComponent> listOfMutableComponents = new ArrayList<>();
        if (this.pokemon == null) {
            return listOfMutableComponents;
        } else {
            // Hidden is checked first, so an ability listed both ways is shown as hidden. A
            // regular ability also shows its slot from getAbilitySlot.
            if (this.pokemon.getForm().getAbilities().isHiddenAbility(ability)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.ability.hidden").m_130940_(ChatFormatting.GREEN)));
            } else if (this.pokemon.getForm().getAbilities().isAbility(ability)) {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.ability.ability").m_130940_(ChatFormatting.GREEN)).m_7220_(Component.m_237113_(" " + this.pokemon.getForm().getAbilities().getAbilitySlot(ability)).m_130940_(ChatFormatting.GREEN)));
            } else {
                listOfMutableComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("completions.ability.unobtainable").m_130940_(ChatFormatting.DARK_GRAY)));
            }

            return listOfMutableComponents;
        }
    }
}
