package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

/**
 * An {@link EditBox} that cycles through the completions matching the text left of the caret when TAB is pressed.
 * <p>
 * When enabled with {@link TabCompleteTextField#setShowDropDown(boolean)}, it also shows a drop-down of up to three
 * completions from {@link TabCompleteTextField#setCompletions(Collection)} that match the current input. If a
 * {@link Pokemon} is passed to the constructor, {@link HeldItem}s whose tooltips mention its species or types are
 * suggested first while the input is blank.
 *
 * @see TabCompleteTextField#createCompletionsForDropDown(String)
 */
public class TabCompleteTextField extends EditBox {
    private Collection<String> completions = Collections.emptyList();
    protected List<String> cache = Lists.newArrayList();
    protected boolean isCompleting = false;
    protected int index = 0;
    public int id;

    private boolean showDropDown = false;
    private int dropDownOptionAmount = 3;
    private int minHeightPerDropDownOption;
    private List<String> dropDownOptions = Lists.newArrayList();
    private Pokemon pokemon = null; // Used to show specific HeldItem dropdowns. Can always be null if not needed.
    private int originalHeight;
    private ArrayList<Integer> completionStartingYCoordinates = new ArrayList<>(Collections.nCopies(dropDownOptionAmount, -1));

    public TabCompleteTextField(int componentId, Font fontrendererObj, int x, int y, int par5Width, int par6Height) {
        super(fontrendererObj, x, y, par5Width, par6Height, Component.m_237119_());
        this.id = componentId;
        this.minHeightPerDropDownOption = par6Height;
        this.originalHeight = par6Height;
    }

    public TabCompleteTextField(int componentId, Font fontrendererObj, int x, int y, int par5Width, int par6Height, Pokemon pokemon) {
        super(fontrendererObj, x, y, par5Width, par6Height, Component.m_237119_());
        this.id = componentId;
        this.minHeightPerDropDownOption = par6Height;
        this.originalHeight = par6Height;
        this.pokemon = pokemon;
    }

    public TabCompleteTextField setCompletions(Collection<String> completions) {
        this.completions = completions;
        return this;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!this.m_93696_())
            return super.m_7933_(key, scanCode, modifiers);

        // 258 is the key code compared for TAB; any other key ends a completion cycle and falls
        // through to the drop-down refresh and normal editing below.
        if (key == 258) {

            // While cycling, the caret sits after the previously inserted completion, so it is
            // moved back to the word start and the selection cleared before the next completion
            // overwrites that text.
            if (isCompleting) {
                m_94180_(0);
                m_94180_(m_94184_(-1) - m_94207_());
                // Wraps the cycle: with three matches, presses insert indices 0, 1, 2, then 0
                // again.
                if (index >= cache.size()) index = 0;
            } else {

                int wordStart = m_94184_(-1);
                String leftOfCursor = m_94155_().substring(0, m_94207_());

                this.index = 0;
                createCompletionsFor(leftOfCursor);
                // No match leaves the text untouched, and the key is still consumed so focus does
                // not move on.
                if (cache.isEmpty()) return true;

                isCompleting = true;
                // move back to position of text part
                m_94180_(wordStart - m_94207_());
            }
            // The inserted value is chosen before index is advanced, so the next TAB moves to the
            // following match.
            m_94144_(cache.get(index++));
            return true;
        }
        // Any non-TAB key ends cycling, so the next TAB rebuilds the cache from the new text left
        // of the caret.
        isCompleting = false;

        // The key is applied first, so the drop-down is rebuilt from the text as it now stands.
        boolean handled = super.m_7933_(key, scanCode, modifiers);
        if (showDropDown) {
            createCompletionsForDropDown(super.m_94155_());
        }

        return handled;
    }

    /**
     * Searches through the dropDownOptions to see if the mouse was released over a dropdown option and fills
     * the text box with it.
     * <p>
     * Always run to allow for completions to show when the box is clicked regardless of it being focused or not.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int dropDownIndexHovered = getIndexOfDropDownOptionMouseIsOver(mouseX, mouseY);
        if (dropDownIndexHovered != -1 && dropDownIndexHovered < dropDownOptions.size()) {
            String chosenCompletion = dropDownOptions.get(dropDownIndexHovered);
            m_94144_(chosenCompletion);
        }
        // A click on an empty box shows the suggestions straight away, without any key having been
        // pressed.
        if (m_93680_(mouseX, mouseY) && super.m_94155_() != null && super.m_94155_().isEmpty() && showDropDown) {
            createCompletionsForDropDown(super.m_94155_());
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Returns the option row under the mouse, or -1. Rows are checked from the last upward, so the
     * first row whose start Y is at or above the mouse wins. A -1 entry marks a row that has not
     * been drawn yet.
     */
    public int getIndexOfDropDownOptionMouseIsOver(double mouseX, double mouseY) {
        if (completionStartingYCoordinates.isEmpty()) {
            return -1;
        }
        for (int i = dropDownOptionAmount - 1; i >= 0; i--) {
            if (completionStartingYCoordinates.get(i) != -1) {
                if (mouseX >= this.m_252754_() && mouseX < this.m_252754_() + this.m_5711_()) {
                    // The widget height has already been grown to cover the drop-down, so this
                    // bottom limit includes the option rows.
                    if (mouseY < this.m_252907_() + this.m_93694_()) {
                        if (mouseY >= completionStartingYCoordinates.get(i)) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public boolean m_5534_(char typedChar, int keyCode) {
        if (!this.m_93696_())
            return super.m_5534_(typedChar, keyCode);

        // Same TAB handling as the key-press path, here keyed on the code passed with the typed
        // character.
        if (keyCode == 258) {
            // isCompleting marks that TAB is already cycling through the cached completions
            if (isCompleting) {
                m_94176_(0);
                m_94176_(m_94184_(-1) - m_94207_());
                if (index >= cache.size()) index = 0;
            } else {

                int wordStart = m_94184_(-1);
                String leftOfCursor = m_94155_().substring(0, m_94207_());

                this.index = 0;
                createCompletionsFor(leftOfCursor);
                if (cache.isEmpty()) return true;

                isCompleting = true;
                // move back to position of text part
                m_94176_(wordStart - m_94207_());
            }
            m_94144_(cache.get(index++));
            return true;
        }
        isCompleting = false;

        boolean handled = super.m_5534_(typedChar, keyCode);
        if (showDropDown) {
            createCompletionsForDropDown(super.m_94155_());
        }

        return handled;
    }

    /**
     * Fills cache with completions starting with leftOfCursor, ignoring case and keeping
     * collection order. Empty input matches every completion.
     */
    protected void createCompletionsFor(String leftOfCursor) {
        cache.clear();
        if (leftOfCursor.isEmpty()) {
            cache.addAll(completions);
            return;
        }
        for (String completion : completions) {
            if (completion.regionMatches(true, 0, leftOfCursor, 0, leftOfCursor.length()))
                cache.add(completion);
        }
    }

    /**
     * Changes only the stored x and y; width and height stay as they are.
     */
    protected TabCompleteTextField updatePosition(int x, int y) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        return this;
    }

    public boolean getShowDropDown() {
        return showDropDown;
    }

    public void setShowDropDown(boolean show) {
        this.showDropDown = show;
    }

    /* Restores the original height of the EditBox when it loses focus while not hovered. */
    @Override
    public void m_93692_(boolean focus) {
        // Shrinks back only when focus is lost and the mouse is not over the widget, so a click on
        // a drop-down row still lands inside the enlarged bounds.
        if (!focus && !m_274382_()) {
            this.m_293384_(originalHeight);
        }
        super.m_93692_(focus);
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.showDropDown && dropDownOptions.size() > 0) {
            PoseStack matrix = graphics.m_280168_();
            matrix.m_85836_();
            // While focused the pose is moved slightly forward on Z so the drop-down draws over
            // widgets placed below the box.
            if (m_93696_()) matrix.m_85837_(0.0D, 0.0D, 0.1);
            renderWidgetWithDropDown(graphics);
            renderEditBoxAsDropDown(graphics);

            matrix.m_85849_();
        } else {
            super.m_87963_(graphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * The basic EditBox render method, just modified to work with this class.
     */
    public void renderWidgetWithDropDown(GuiGraphics graphics) {
        if (this.m_94213_()) {
            if (this.m_94219_()) {
                ResourceLocation resourcelocation = f_291511_.m_295557_(this.m_142518_(), this.m_93696_());
                graphics.m_292816_(resourcelocation, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_());
            }

            int textColor = this.f_94098_ ? f_94103_ : f_94104_;
            // Caret position relative to the first visible character; it can be negative or past
            // the end when the caret is scrolled out of view.
            int cursorOffset = this.f_94101_ - this.f_94100_;
            String visibleText = this.f_94092_.m_92834_(this.f_94093_.substring(this.f_94100_), this.m_94210_());
            boolean cursorInView = cursorOffset >= 0 && cursorOffset <= visibleText.length();
            // Blinks the caret, with 300 ms on and 300 ms off, timed from the field's stored focus
            // time.
            boolean showCursor = this.m_93696_() && (Util.m_137550_() - this.f_291233_) / 300L % 2L == 0L && cursorInView;
            int textX = this.f_94096_ ? this.m_252754_() + 4 : this.m_252754_();
            int textY = this.f_94096_ ? this.m_252907_() + 6 : this.m_252907_();
            int drawX = textX;
            int highlightOffset = Mth.m_14045_(this.f_94102_ - this.f_94100_, 0, visibleText.length());
            if (!visibleText.isEmpty()) {
                String beforeCursor = cursorInView ? visibleText.substring(0, cursorOffset) : visibleText;
                drawX = graphics.m_280648_(this.f_94092_, this.f_94091_.apply(beforeCursor, this.f_94100_), textX, textY, textColor);
            }

            // When the caret is inside the text or the box is full, a thin bar is drawn; otherwise
            // an underscore is drawn after the text.
            boolean cursorInsideText = this.f_94101_ < this.f_94093_.length() || this.f_94093_.length() >= this.m_94216_();
            int cursorX = drawX;
            if (!cursorInView) {
                cursorX = cursorOffset > 0 ? textX + this.f_93618_ : textX;
            } else if (cursorInsideText) {
                cursorX = drawX - 1;
                // Draws the text after the caret one pixel to the left so it joins up with the
                // text before it.
                --drawX;
            }

            if (!visibleText.isEmpty() && cursorInView && cursorOffset < visibleText.length()) {
                graphics.m_280648_(this.f_94092_, this.f_94091_.apply(visibleText.substring(cursorOffset), this.f_94101_), drawX, textY, textColor);
            }

            if (this.f_256828_ != null && visibleText.isEmpty() && !this.m_93696_()) {
                graphics.m_280430_(this.f_94092_, this.f_256828_, drawX, textY, textColor);
            }

            if (!cursorInsideText && this.f_94088_ != null) {
                graphics.m_280488_(this.f_94092_, this.f_94088_, cursorX - 1, textY, -8355712);
            }

            if (showCursor) {
                if (cursorInsideText) {
                    graphics.m_285944_(RenderType.m_286086_(), cursorX, textY - 1, cursorX + 1, textY + 1 + 9, -3092272);
                } else {
                    graphics.m_280488_(this.f_94092_, "_", cursorX, textY, textColor);
                }
            }

            // A selection exists when the highlight end differs from the caret. It is drawn
            // between the caret and the highlight end.
            if (highlightOffset != cursorOffset) {
                int highlightEndX = textX + this.f_94092_.m_92895_(visibleText.substring(0, highlightOffset));
                this.m_264315_(graphics, cursorX, textY - 1, highlightEndX - 1, textY + 1 + 9);
            }

        }
    }

    /**
     * The main render method for this dropdown version of the EditBox.
     */
    public void renderEditBoxAsDropDown(GuiGraphics graphics) {
        if (this.m_94213_()) {
            if (!this.m_94219_() ||
                    dropDownOptions.isEmpty() || !m_93696_()) { // Don't render the dropdown if the box is unfocused, unbordered or has no options
                return;

            } else { // We only want to fill the dropdown options with the correct completions
                fillDropDownWithCompletions(graphics);
            }
        }
        return;
    }

    /**
     * Grabs the best dropdowns for the given leftOfCursor string and stores them in the dropDownOptions list. This
     * method clears the list before adding to it.
     *
     * @param leftOfCursor What is typed in the text box before where the user last clicked or last set the cursor.
     */
    public void createCompletionsForDropDown(String leftOfCursor) {
        dropDownOptions.clear();

        // Blank or space-only input first adds the relevant held items, ahead of the matches from
        // the completions list.
        if (leftOfCursor.replaceAll(" ", "").isEmpty()) {
            addRelevantItemsToDropDownOptions();
        }

        for (String completion : completions) {
            // Matches ignore leading and trailing spaces in the input. The size check comes after
            // each add, so at most three are taken from this loop; it cannot trim the held-item
            // entries added above.
            if (completion.regionMatches(true, 0, leftOfCursor.trim(), 0, leftOfCursor.trim().length())) {
                dropDownOptions.add(completion);
            }
            if (dropDownOptions.size() >= dropDownOptionAmount) {
                break;
            }
        }

        if (dropDownOptions.size() == 0) {
            // With no options the box goes back to its single-row height.
            this.m_293384_(originalHeight);
        }
    }

    /**
     * Renders the options from the dropDownOptions list below the box and grows the box's height to cover them.
     */
    public void fillDropDownWithCompletions(GuiGraphics graphics) {
        // Options start under the original box height, not the current height, which may already
        // include the drop-down.
        int editBoxEndY = this.m_252907_() + originalHeight;

        int dropDownOptionTextStartX = this.m_252754_() + 4;
        int dropDownOptionTextStartY = editBoxEndY;

        for (int optionIndex = 0; optionIndex < dropDownOptionAmount && optionIndex < dropDownOptions.size(); optionIndex++) {
            if (optionIndex < completionStartingYCoordinates.size()) { // More defensive coding but will be redundant mostly
                completionStartingYCoordinates.set(optionIndex, dropDownOptionTextStartY);
            }
            dropDownOptionTextStartY = renderCompletionAsString(graphics, optionIndex, dropDownOptionTextStartX, dropDownOptionTextStartY);
        }
        // Grows the widget to cover all drawn rows. For example, with a height of 20 and two
        // options, the new height is 20 + 2 × 20 = 60.
        this.m_293384_(dropDownOptionTextStartY - m_252907_());
    }

    /**
     * Renders a dropDownOption as a text string in the graphics.
     *
     * @param graphics                    The current graphics instance used to draw the EditBox to.
     * @param optionIndex                 Index of the current dropDownOption in dropDownOptions
     * @param dropDownOptionTextStartX    The x coordinate in pixels for where the dropdown option should be rendered.
     * @param dropDownOptionTextStartY    The y coordinate in pixels where this dropdown option starts.
     * @return                            The y coordinate where the next dropdown option starts.
     */
    public int renderCompletionAsString(GuiGraphics graphics, int optionIndex, int dropDownOptionTextStartX, int dropDownOptionTextStartY) {
        // Offset the text so it is vertically centred within the option's height
        int newDropDownOptionTextStartY = dropDownOptionTextStartY + (minHeightPerDropDownOption - 8) / 2;

        if (optionIndex >= dropDownOptions.size()) {
            // The return here keeps the centring offset, whereas a drawn row returns its full
            // start plus height.
            return newDropDownOptionTextStartY; // If the dropdown for this option does not exist, don't render anything
        }

        // Each option is cut by the box's scroll offset, so it scrolls in line with the typed
        // text.
        String dropDownOptionText = this.f_94092_.m_92834_(dropDownOptions.get(optionIndex).substring(Math.min(this.f_94100_, dropDownOptions.get(optionIndex).length())), this.m_94210_());

        if (!dropDownOptionText.isEmpty()) {
            graphics.m_280648_(this.f_94092_, this.f_94091_.apply(dropDownOptionText, this.f_94100_), dropDownOptionTextStartX, newDropDownOptionTextStartY, this.f_94104_);
        }

        // Each row advances by minHeightPerDropDownOption, which both constructors set to the box
        // height.
        return dropDownOptionTextStartY + minHeightPerDropDownOption;
    }

    /**
     * Adds "relevant" item's registry names to the dropDownOptions list. This method is called by
     * #createCompletionsForDropDown(String) when the input forwarded to that method is blank.
     * <p> Currently, checks the items for Pokemon dropDownOptions by whether the item has a tooltip that matches the Pokemon's name
     * or types.
     */
    private void addRelevantItemsToDropDownOptions() {
        // Without a Pokemon, blank input adds nothing extra.
        if (pokemon != null) {
            List<String> speciesDropDownOptions = new ArrayList<>();
            List<String> typeDropDownOptions = new ArrayList<>();
            for (Item item : ItemRegistration.getAllItems()) {
                String potentialCompletion = item.m_204114_().m_205785_().m_135782_().toString();
                if (item instanceof HeldItem heldItem) {
                    if (heldItem.getTooltipText().toLowerCase()
                            .contains(pokemon.getSpecies().getNameTranslation().getString().toLowerCase())) {
                        speciesDropDownOptions.add(potentialCompletion);
                        // An item matching the species is not checked again for types, so it is
                        // listed only once.
                        continue;
                    }
                    // Loop through the pokemon's types and see if any of them match.
                    for (Element type : pokemon.getForm().getTypes()) {
                        if (heldItem.getTooltipText().toLowerCase().contains(type.getLocalizedName().toLowerCase())) {
                            // No break here, so an item matching both of a dual type's names is
                            // added twice.
                            typeDropDownOptions.add(potentialCompletion);
                        }
                    }
                }
            }
            if (!(speciesDropDownOptions.isEmpty())) {
                // All species matches are added, with no limit of three.
                dropDownOptions.addAll(speciesDropDownOptions);
            }
            for (String option : typeDropDownOptions) {
                // Type matches only fill whatever space is left up to three options.
                if (dropDownOptions.size() >= dropDownOptionAmount) return;
                else dropDownOptions.add(option);
            }
        }
    }
}
