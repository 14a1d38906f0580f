/*
 * Drives a two-tab editor screen for a six-slot Pokémon team, working on two copies of the team:
 * an untouched list and an editable list. The team tab lays out one row per slot with add, delete,
 * edit, randomise and reset buttons. Rows can be reordered by dragging, with hit boxes found again
 * each time by searching the tab's widgets for their sprite labels. The PokePaste tab shows the
 * team as export text, fetches a paste from a URL, and sends text to the server as an import
 * request. Many actions only change the editable list and then rebuild the screen. On close, the
 * edited slots are sent to the server, and removed Pokémon are deleted by UUID.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.PokePasteReader;
import com.pixelmonmod.pixelmon.api.util.helpers.CursorHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.MultiLineEditBoxColorable;
import com.pixelmonmod.pixelmon.client.gui.widgets.text.EnhancedTextFieldWidget;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.DeletePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestAllRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdatePlayerPokemonPacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps all of its state as instance fields. The two inner tabs read and change those fields
 * directly, above all editablePokemonList and locked.
 */
public class PokemonEditorTeamScreen extends Screen implements ImportRequestHandler, IImportableContainer {

    // Player Editing Variables
    public static UUID editedPlayerUUID;

    /**
     * Static, so the value is shared by every instance of this screen. exitScreen compares the
     * companion UUID field with the local player's UUID to decide whether a close request for
     * another player's team is sent.
     */
    public static String editedPlayerName;
    /**
     * Index into editablePokemonList of the row being dragged. -1 means no drag; it is set on
     * mouse press inside a row's hit box and always reset to -1 on a release over the team tab.
     */
    private int draggedSlot = -1;

    // Tab Components
    private final TabManager tabManager = new TabManager(this::m_142416_, tab -> m_169411_(tab));
    /**
     * Replaced on every m_7856_ call. Until the first call it is null, which m_7856_ checks before
     * reading the selected tab.
     */
    private TabNavigationBar tabNavigationBar;

    /**
     * Re-entrancy guard shared with both tabs. While true, the tabs' rectangle overrides skip
     * their own rearrangement or re-init, so a rearrangement they trigger cannot recurse.
     */
    private boolean locked = false;

    // The Pokemon Editors Actual Owned List
    protected final List<Pokemon> uneditedPokemonList;

    // The Pokemon List Edited and Merged on the Team Tab
    protected List<Pokemon> editablePokemonList;

    // Debugging Variables
    private boolean devEnvDebug = false;

    // Tab Measurements
    private int currentTabRectangleXLeft = 0;

    /**
     * Top of the area below the tab bar: bar bottom plus OFFSET_FROM_BOTTOM_OF_TABS. Set in
     * reArrangeTabs and used only by the debug overlay here.
     */
    private int currentTabRectangleYTop = 0;

    /**
     * Width and height are the full screen size, so the debug rectangle spans the screen width and
     * runs past the bottom edge by the top offset.
     */
    private int currentTabRectangleWidth = 0;

    /**
     * Holds the screen height set in reArrangeTabs; see the width field above.
     */
    private int currentTabRectangleHeight = 0;

    // Dragging Sprite Measurements
    private int pokemonSpriteXLeft = 0;

    /**
     * Y of the current row's sprite, written while scanning widgets. Later checks in the same scan
     * compare against it to match the name, level and ability widgets of that row.
     */
    private int pokemonSpriteYTop = 0;

    /**
     * X positions captured per row by getDraggingPokemonRowToRenderAndUpdateCursor.
     * renderDraggedRow reuses them to draw the floating row in the same columns as the grid.
     */
    private int pokemonNameXLeft = 0;

    /**
     * Level column x; see pokemonNameXLeft.
     */
    private int pokemonLevelXLeft = 0;

    /**
     * Ability column x; see pokemonNameXLeft.
     */
    private int pokemonAbilityXLeft = 0;

    /**
     * Held item sprite x; see pokemonNameXLeft.
     */
    private int pokemonHeldItemSpriteXLeft = 0;

    // Extra Color Mode
    private boolean extraColorMode = false;

    // Constants
    private static final int OFFSET_FROM_BOTTOM_OF_TABS = 10;

    /**
     * Copies the given list into both lists. Later slot changes to the editable list therefore
     * never touch the untouched one, though both still hold the same Pokémon objects.
     */
    public PokemonEditorTeamScreen(List<Pokemon> pokemonList) {
        super(Component.m_237119_());

        uneditedPokemonList = new ArrayList<>(pokemonList);

        editablePokemonList = new ArrayList<>(pokemonList);
    }

    /**
     * Lets a screen start with edits already made while still holding the team's original state.
     * Each list is copied, so the caller's lists are not changed by later slot edits.
     */
    public PokemonEditorTeamScreen(List<Pokemon> uneditedPokemonList, List<Pokemon> editablePokemonList) {
        super(Component.m_237119_());

        this.uneditedPokemonList = new ArrayList<>(uneditedPokemonList);

        this.editablePokemonList = new ArrayList<>(editablePokemonList);
    }

    /**
     * Rebuilds the screen and is called again after most edits. It keeps the tab that was selected
     * by reading its index from the old navigation bar before a new bar and new tab objects are
     * built.
     */
    @Override
    public void m_7856_() {
        // Runs before a new navigation bar is made, so the widgets built by the previous call are
        // not left in place alongside the new ones.
        m_169413_();

        // Set to true here and back to false in m_7379_ when the screen closes.
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        // Hides the Pixelmon overlay while the editor is open; m_7379_ makes it visible again.
        if (PixelmonOverlayScreen.isVisible) {
            PixelmonOverlayScreen.isVisible = false;
        }

        // Defaults to the first tab on the first call, when there is no bar yet.
        int tab = 0;
        if (tabNavigationBar != null) {
            tab = tabNavigationBar.m_269025_();
        }
        // Falls back to the first tab if the old bar reports a negative index.
        if (tab < 0) {
            tab = 0;
        }
        // Initialize and Add Tab Navigation Bar
        tabNavigationBar = m_142416_(TabNavigationBar.m_267630_(tabManager, this.f_96543_)
                .m_267824_(new PokemonTeamsTab())
                .m_267824_(new PokePasteTab())
                .m_267625_());
        // The tabs are made fresh each time, so the team tab rows always reflect the current
        // editablePokemonList.
        tabNavigationBar.m_276089_(tab, false);
        // Must run after the bar is added so the tab area can be placed under the bar's bottom
        // edge.
        reArrangeTabs();

    }

    /**
     * Sizes the bar to the screen width, then gives the selected tab the area that starts
     * OFFSET_FROM_BOTTOM_OF_TABS below the bar.
     */
    public void reArrangeTabs() {
        tabNavigationBar.m_267604_(this.f_96543_);

        tabNavigationBar.m_267766_();

        currentTabRectangleXLeft = 0;
        // For example, with a bar whose bottom edge is at y=24, the tab area starts at y=34.
        currentTabRectangleYTop = tabNavigationBar.m_264198_().m_274349_() + OFFSET_FROM_BOTTOM_OF_TABS;
        currentTabRectangleWidth = this.f_96543_;
        currentTabRectangleHeight = this.f_96544_;

        ScreenRectangle screenRectangle = new ScreenRectangle(currentTabRectangleXLeft,
                                                              currentTabRectangleYTop,
                                                              currentTabRectangleWidth,
                                                              currentTabRectangleHeight);

        // Raised only around the tab manager call, so the tab overrides that test locked do not
        // start another rearrangement from inside this one.
        locked = true;
        tabManager.m_267817_(screenRectangle);
        locked = false;
    }

    /**
     * Records a drag start before the normal click handling, so a press on a row's sprite, text or
     * item both starts a drag and still reaches the row's buttons.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        handleClickingDraggablePokemonSlot(mouseX, mouseY);
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Does nothing unless the team tab is shown and at least two Pokémon exist, since there would
     * be nothing to swap with. The first row whose hit box contains the pointer becomes
     * draggedSlot.
     */
    private void handleClickingDraggablePokemonSlot(double mouseX, double mouseY) {
        if (countPokemon() > 1 && tabManager.m_267695_() instanceof PokemonTeamsTab pokemonTeamsTab) {
            for (int k = 0; k < editablePokemonList.size(); k++) {
                Pokemon p = editablePokemonList.get(k);
                if (p != null) {
                    // The widget visitor is a lambda, so the bounds are kept in AtomicIntegers
                    // that it can change. Each check starts at zero, so a row whose widgets are
                    // not found can only match a pointer at the origin.
                    AtomicInteger xLeft = new AtomicInteger();
                    AtomicInteger yTop = new AtomicInteger();
                    AtomicInteger xRight = new AtomicInteger();
                    AtomicInteger yBottom = new AtomicInteger();
                    int finalK = k;
                    pokemonTeamsTab.m_267609_(widget -> {
                        // Rows are found by the labels set in createPokemonSprite and
                        // createHeldItemSprite. Changing that label text breaks dragging and
                        // cursor changes.
                        if (widget.m_6035_().getString().equalsIgnoreCase("Pokémon Sprite " + finalK)) {
                            xLeft.set(widget.m_252754_());
                            // The box reaches 4 pixels above the sprite and 16 pixels past the
                            // item sprite's right edge. For example, sprite at (20,50) and a 16x16
                            // item at (200,50) give x 20..232 and y 46 up to but not including 70.
                            yTop.set(widget.m_252907_() - 4);
                        }
                        if (widget.m_6035_().getString().equalsIgnoreCase("Held Item Sprite " + finalK)) {
                            // Right edge is the item sprite's right side plus 16; bottom is its
                            // lower edge plus 4.
                            xRight.set(widget.m_252754_() + widget.m_5711_() + 16);
                            yBottom.set(widget.m_252907_() + widget.m_93694_() + 4);
                        }
                    });
                    // x bounds are inclusive on both sides but the bottom bound is exclusive, so
                    // the row below starts cleanly.
                    if (mouseX >= xLeft.get() && mouseX <= xRight.get() && mouseY >= yTop.get() && mouseY < yBottom.get()) {
                        draggedSlot = k;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Handles a finished drag before passing the release on.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        handleReleasingDraggedSlot(mouseX, mouseY);
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * On release over another non-null row, the two slots swap and the screen is rebuilt. A
     * release anywhere else only ends the drag. The hit boxes are computed exactly as in
     * handleClickingDraggablePokemonSlot.
     */
    private void handleReleasingDraggedSlot(double mouseX, double mouseY) {
        // Requires the same two-Pokémon minimum as the press, so a drag started while deletes
        // lower the count is simply dropped. draggedSlot is then left as it was.
        if (draggedSlot != -1 && countPokemon() > 1) {
            if (tabManager.m_267695_() instanceof PokemonTeamsTab pokemonTeamsTab) {
                // If the dragged slot was emptied since the press, for example by its delete
                // button, the drag is cancelled.
                Pokemon dragged = editablePokemonList.get(draggedSlot);
                if (dragged == null) {
                    draggedSlot = -1;
                    return;
                }
                // Skips the dragged slot itself, so releasing on its own row changes nothing.
                for (int k = 0; k < editablePokemonList.size(); k++) {
                    if (k != draggedSlot) {
                        Pokemon p = editablePokemonList.get(k);
                        if (p != null) {
                            AtomicInteger xLeft = new AtomicInteger();
                            AtomicInteger yTop = new AtomicInteger();
                            AtomicInteger xRight = new AtomicInteger();
                            AtomicInteger yBottom = new AtomicInteger();
                            int finalK = k;
                            pokemonTeamsTab.m_267609_(widget -> {
                                if (widget.m_6035_().getString().equalsIgnoreCase("Pokémon Sprite " + finalK)) {
                                    xLeft.set(widget.m_252754_());
                                    yTop.set(widget.m_252907_() - 4);
                                }
                                if (widget.m_6035_().getString().equalsIgnoreCase("Held Item Sprite " + finalK)) {
                                    xRight.set(widget.m_252754_() + widget.m_5711_() + 16);
                                    yBottom.set(widget.m_252907_() + widget.m_93694_() + 4);
                                }
                            });
                            if (mouseX >= xLeft.get() && mouseX <= xRight.get() && mouseY >= yTop.get() && mouseY < yBottom.get()) {
                                // Swaps list entries only; nothing is sent to the server until the
                                // screen closes.
                                editablePokemonList.set(k, dragged);
                                editablePokemonList.set(draggedSlot, p);
                                // Re-init screen
                                m_7856_();
                                break;
                            }
                        }
                    }
                }
                // Clears the drag whether or not a swap happened. After a swap this runs after the
                // rebuild, and the rebuild does not read draggedSlot.
                draggedSlot = -1;
            }
        }
    }

    /**
     * Toggling the extra colour flag rebuilds the screen so the PokePaste text is regenerated in
     * the other style.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 292) { // 292 is the key code for F3
            devEnvDebug = !devEnvDebug;
        }
        if (keyCode == 290) { // 290 is the key code for F1
            extraColorMode = !extraColorMode;
            m_7856_();
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Works out the dragged row first, which also sets the cursor and the column positions that
     * renderDraggedRow needs. The dragged row is drawn after everything else so it floats on top.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Non-null only while a drag is in progress on the team tab.
        Pokemon pokemonDragged = getDraggingPokemonRowToRenderAndUpdateCursor(mouseX, mouseY);

        // Normal Rendering
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);

        // Debugging in Development Version
        renderDebugAreaOfScreenRectangle(graphics);

        // Iterates a copy, so a widget list rebuilt by a button action during rendering cannot
        // break this loop.
        for (Renderable renderable : Lists.newArrayList(f_169369_)) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTicks);
        }

        // The PokePaste edit box and URL field get an extra draw call here as well.
        if (tabManager.m_267695_() instanceof PokePasteTab pokePasteTab) {
            pokePasteTab.multiLineEditBox.m_87963_(graphics, mouseX, mouseY, partialTicks);
            pokePasteTab.urlField.m_87963_(graphics, mouseX, mouseY, partialTicks);
        }

        // Drawn at the pointer's y, using the x positions of the grid columns.
        if (pokemonDragged != null) {
            renderDraggedRow(graphics, pokemonDragged, mouseY);
        }

        // Runs last, so a rebuild it starts takes effect on the next frame rather than part-way
        // through this one.
        updateTheRenderedAmountOfPokemon();
    }

    /**
     * Draws only in a development environment. With the debug flag on it fills the tab area in
     * dark cyan and each laid-out widget in dark pink, and a status line is drawn at the
     * bottom-left in either case.
     */
    public void renderDebugAreaOfScreenRectangle(GuiGraphics graphics) {
        if (Pixelmon.isDevEnvironment()) {
            if (devEnvDebug) {
                // Current Tab Rectangle
                graphics.m_280509_(this.currentTabRectangleXLeft,
                                   this.currentTabRectangleYTop,
                                   this.currentTabRectangleXLeft + this.currentTabRectangleWidth,
                                   this.currentTabRectangleYTop + this.currentTabRectangleHeight,
                                   Color.CYAN.darker().getRGB());
                // Any Widgets
                for (Renderable widget : this.f_169369_) {
                    // Only renderables that are also layout elements have bounds to draw.
                    if (widget instanceof LayoutElement layoutElement) {
                        graphics.m_280509_(
                                layoutElement.m_252754_(),
                                layoutElement.m_252907_(),
                                layoutElement.m_252754_() + layoutElement.m_5711_(),
                                layoutElement.m_252907_() + layoutElement.m_93694_(),
                                Color.PINK.darker().getRGB());
                    }
                }
                // Drawn 10 pixels above the bottom edge at x=1.
                graphics.m_280488_(this.f_96547_, "F3 Debugging On", 1, this.f_96544_ - 10, Color.WHITE.getRGB());
            } else {
                graphics.m_280488_(this.f_96547_, "F3 Debugging Off", 1, this.f_96544_ - 10, Color.WHITE.getRGB());
            }
        }
    }

    /**
     * Draws a copy of one row at the pointer's height: sprite, greyed name, level and ability, and
     * the held item sprite. Each uses the x captured from the grid for the same column.
     */
    public void renderDraggedRow(GuiGraphics graphics, Pokemon pokemonDragged, int mouseY) {
        ScreenHelper.drawImageQuad(pokemonDragged.getSprite(),
                                   graphics,
                                   pokemonSpriteXLeft,
                                   mouseY - 5,
                                   16,
                                   16,
                                   0,
                                   0,
                                   1,
                                   1,
                                   1,
                                   1,
                                   1,
                                   .5f,
                                   1);
        // Uses the nickname when one is set, otherwise the species' translated name. The nickname
        // is cast to MutableComponent so it can be styled grey.
        MutableComponent nickname =
                pokemonDragged.hasNickname() ? (MutableComponent) pokemonDragged.getNickname() :
                        pokemonDragged.getSpecies().getNameTranslation();
        graphics.m_280614_(f_96547_, nickname.m_130940_(ChatFormatting.GRAY), pokemonNameXLeft, mouseY, 0xFFFFFF, false);
        graphics.m_280614_(f_96547_,
                           Component.m_237113_("" + pokemonDragged.getPokemonLevel()).m_130940_(ChatFormatting.GRAY),
                           pokemonLevelXLeft,
                           mouseY,
                           0xFFFFFF,
                           false);
        graphics.m_280614_(f_96547_,
                           pokemonDragged.getAbility().getTranslatedName().m_130940_(ChatFormatting.GRAY),
                           pokemonAbilityXLeft,
                           mouseY,
                           0xFFFFFF,
                           false);
        // Both sprites are drawn 5 pixels above the text baseline at the same 16x16 size the grid
        // uses.
        ScreenHelper.drawImageQuad(ResourceLocationHelper.getItemStackTextureLocation(pokemonDragged.getHeldItem()),
                                   graphics,
                                   pokemonHeldItemSpriteXLeft,
                                   mouseY - 5,
                                   16,
                                   16,
                                   0,
                                   0,
                                   1,
                                   1,
                                   1,
                                   1,
                                   1,
                                   .5f,
                                   1);
    }

    /**
     * Runs every frame. It scans the team tab's rows to record column positions and chooses the
     * pointer cursor, then returns the dragged Pokémon or null. It shows a hand over the dragged
     * row, or over any row that can be picked up, and the default cursor otherwise.
     */
    private Pokemon getDraggingPokemonRowToRenderAndUpdateCursor(int mouseX, int mouseY) {
        Supplier<Long> cursor = CursorHelper.DEFAULT_CURSOR;
        Pokemon pokemon = null;
        // On any other tab the default cursor is set and null is returned.
        if (tabManager.m_267695_() instanceof PokemonTeamsTab pokemonTeamsTab) {
            for (int k = 0; k < editablePokemonList.size(); k++) {
                // The loop reuses this variable. It stops only at the dragged slot, and every
                // other non-null row sets it back to null, so the method returns non-null only
                // during a drag.
                pokemon = editablePokemonList.get(k);
                if (pokemon != null) {
                    AtomicInteger xRight = new AtomicInteger();
                    AtomicInteger yBottom = new AtomicInteger();
                    int finalK = k;
                    Pokemon finalPokemon = pokemon;
                    pokemonTeamsTab.m_267609_(widget -> {
                        // The sprite branch comes first because the later branches need this row's
                        // sprite y. The name, level and ability widgets match by text plus the
                        // same y, and the held item branch matches by its label alone.
                        if (widget.m_6035_().getString().equalsIgnoreCase("Pokémon Sprite " + finalK)) {
                            pokemonSpriteXLeft = widget.m_252754_();
                            pokemonSpriteYTop = widget.m_252907_();
                        } else if (widget.m_6035_().equals(finalPokemon.getDisplayName()) && widget.m_252907_() == pokemonSpriteYTop) {
                            // The name widget is matched by equal components rather than by
                            // string, so it must be built from the same display name.
                            pokemonNameXLeft = widget.m_252754_();
                        } else if (widget.m_6035_().getString().equalsIgnoreCase(
                                "" + finalPokemon.getPokemonLevel()) && widget.m_252907_() == pokemonSpriteYTop) {
                            pokemonLevelXLeft = widget.m_252754_();
                        } else if (widget.m_6035_().getString().equalsIgnoreCase(
                                finalPokemon.getAbility().getLocalizedName()) && widget.m_252907_() == pokemonSpriteYTop) {
                            pokemonAbilityXLeft = widget.m_252754_();
                        } else if (widget.m_6035_().getString().equalsIgnoreCase("Held Item Sprite " + finalK)) {
                            pokemonHeldItemSpriteXLeft = widget.m_252754_();
                            xRight.set(widget.m_252754_() + widget.m_5711_() + 16);
                            yBottom.set(widget.m_252907_() + widget.m_93694_() + 4);
                        }
                    });
                    // Once the dragged row is reached, its positions are recorded and the loop
                    // stops, keeping that Pokémon as the result.
                    if (draggedSlot == k) {
                        cursor = CursorHelper.HAND_CURSOR;
                        break;
                    }
                    else if (countPokemon() > 1 && draggedSlot == -1 && mouseX >= pokemonSpriteXLeft && mouseX <= xRight.get() &&
                            mouseY >= pokemonSpriteYTop - 4 && mouseY < yBottom.get()) {
                        // Hover over a row that could be picked up: show the hand but return
                        // nothing. This needs no drag running and at least two Pokémon.
                        cursor = CursorHelper.HAND_CURSOR;
                        pokemon = null;
                    } else {
                        // Rows not hovered clear the result, so a later row cannot return an
                        // earlier one.
                        pokemon = null;
                    }
                }
            }
        }
        // Applied once per frame after the scan, so the last matching case decides the cursor.
        CursorHelper.setCursor(cursor);
        return pokemon;
    }

    /**
     * The add and delete buttons only change editablePokemonList. This check notices the change by
     * comparing the tab's count of built rows with the non-null entries, and rebuilds the screen.
     * For example, deleting one of 4 Pokémon gives 4 shown vs 3 present, so the screen is rebuilt.
     */
    private void updateTheRenderedAmountOfPokemon() {
        if (tabManager.m_267695_() instanceof PokemonTeamsTab pokemonTeamsTab) {
            if (pokemonTeamsTab.numberOfPokemonDisplayed != editablePokemonList.stream().filter(Objects::nonNull).count()) {
                m_7856_();
            }
        }
    }

    /**
     * Sends the edited team to the server. Each non-null editable slot goes as an update with its
     * index, and any untouched Pokémon whose UUID no longer appears in the editable list is
     * deleted by UUID. A close request is sent when the edited player is not the local player.
     */
    protected void exitScreen() {
        // Save Each of the Edited Pokemon
        for (int i = 0; i < editablePokemonList.size(); i++) {
            // Empty slots send nothing. Removing a Pokémon is handled by the delete loop below,
            // not by an update.
            if (editablePokemonList.get(i) != null) {
                updatePokemon(editablePokemonList.get(i), i);
            }
        }

        // Delete Pokemon that were removed from the team
        boolean found = false;
        // Declared but not read by the loop below.
        boolean inNullPosition = false;
        // Matching is by UUID, so a Pokémon that only moved slots is found and kept. Null entries
        // in the untouched list are skipped.
        for (Pokemon uneditedPokemon : uneditedPokemonList) {
            if (uneditedPokemon == null) {
                continue;
            }
            // Stops at the first editable Pokémon with the same UUID.
            for (Pokemon editedPokemon : editablePokemonList) {
                if (editedPokemon != null) {
                    if (editedPokemon.getUUID().equals(uneditedPokemon.getUUID())) {
                        found = true;
                        break;
                    }
                }
            }
            // For example, if slot 2 was deleted or replaced by an import, its old UUID has no
            // match and a delete packet is sent for it.
            if (!found) {
                NetworkHelper.sendToServer(new DeletePokemonPacket(uneditedPokemon.getUUID()));
            }
            // Reset for the next untouched Pokémon, because the flag is declared outside the loop.
            found = false;
        }

        // Compared against the static editedPlayerUUID, so it relies on that field having been set
        // before the screen closes.
        if (!Minecraft.m_91087_().f_91074_.m_20148_().equals(editedPlayerUUID)) {
            NetworkHelper.sendToServer(new RequestCloseEditedPlayerPacket(editedPlayerUUID));
        }
        // Runs after all packets are queued.
        Minecraft.m_91087_().f_91074_.m_6915_();
    }

    /**
     * Static entry point that opens a slot in whichever editor screen is open. Any other screen
     * type is ignored.
     */
    public static void editPokemonPacket(int partySlot) {
        Minecraft mc = Minecraft.m_91087_();
        // On the team screen it opens the single-Pokémon editor for that slot of the editable
        // list.
        if (mc.f_91080_ instanceof PokemonEditorTeamScreen teamEditor) {
            teamEditor.editPokemonInSinglePokemonEditor(partySlot);
        } else if (mc.f_91080_ instanceof PokemonEditorIndividualScreen individualEditor) {
            // On the individual screen it shows the Pokémon from that screen's server storage list
            // and rebuilds it. An empty slot leaves the screen unchanged.
            Pokemon currentPokemon = individualEditor.getServerStorageDisplayPokemonList().get(partySlot);
            if (currentPokemon != null) {
                individualEditor.setEditablePokemon(currentPokemon);
                individualEditor.m_7856_();
            }
        }
    }

    /**
     * Used by each row's edit button, which passes the Pokémon it was built with. Asks the server
     * for the Pokémon's ribbons and opens the individual editor with both team lists, so edits so
     * far carry over.
     */
    public void editPokemonInSinglePokemonEditor(Pokemon pokemon, int partySlot) {
        if (pokemon != null) {
            NetworkHelper.sendToServer(new RequestAllRibbonsPacket(pokemon));
            Minecraft.m_91087_().m_91152_(new PokemonEditorIndividualScreen(uneditedPokemonList,
                                                                            editablePokemonList,
                                                                            pokemon,
                                                                            partySlot));
        }
    }

    /**
     * Looks the Pokémon up by slot. It does nothing for an empty slot or when f_96541_ is null.
     */
    public void editPokemonInSinglePokemonEditor(int partySlot) {
        Pokemon pokemon = editablePokemonList.get(partySlot);
        if (pokemon != null && f_96541_ != null) {
            NetworkHelper.sendToServer(new RequestAllRibbonsPacket(pokemon));
            f_96541_.m_91152_(new PokemonEditorIndividualScreen(uneditedPokemonList,
                                                                editablePokemonList,
                                                                pokemon,
                                                                partySlot));
        }
    }

    /**
     * Joins the export text of every non-null slot. A blank line is put before each Pokémon after
     * index 0, even when earlier slots are empty; with slot 0 empty and slot 1 filled, the text
     * starts with two newlines.
     */
    @Override
    public String getExportText() {
        StringBuilder exportText = new StringBuilder();
        for (int i = 0; i < editablePokemonList.size(); i++) {
            Pokemon data = editablePokemonList.get(i);
            if (data != null) {
                // The separator depends on the index, not on whether anything has been written
                // yet.
                if (i > 0) {
                    exportText.append('\n').append('\n');
                }
                exportText.append(PokemonConverterFactory.getExportText(data));
            }
        }
        return exportText.toString();
    }

    /**
     * Static form used by the PokePaste tab. With extraColorMode true each Pokémon uses the
     * colourful export text, otherwise the plain one. Separators follow the same index rule as the
     * instance method.
     */
    public static String getExportText(List<Pokemon> pokemonList, boolean extraColorMode) {
        StringBuilder exportText = new StringBuilder();

        for (int i = 0; i < pokemonList.size(); i++) {
            Pokemon data = pokemonList.get(i);
            if (data != null) {
                if (i > 0) {
                    exportText.append('\n').append('\n');
                }
                // Chosen once per Pokémon, so one call never mixes the two styles.
                if (extraColorMode) {
                    exportText.append(PokemonConverterFactory.getColorfulExportText(data));
                } else {
                    exportText.append(PokemonConverterFactory.getExportText(data));
                }
            }
        }
        return exportText.toString();
    }

    /**
     * Writes the given Pokémon into slots 0..n-1, appending when the list is shorter, and sends an
     * update for each slot. Slots past the array length are kept unchanged.
     */
    @Override
    public void setPokemon(Pokemon... pokemon) {
        // For example, two Pokémon into a six-slot list replace slots 0 and 1, and slots 2 to 5
        // stay as they were.
        for (int i = 0; i < pokemon.length; i++) {
            if (i >= editablePokemonList.size()) {
                editablePokemonList.add(pokemon[i]);
            } else {
                editablePokemonList.set(i, pokemon[i]);
            }
            // Update All of the Pokemon
            updatePokemon(pokemon[i], i);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change the baseline used
     * by reset and delete-on-close.
     */
    public List<Pokemon> getUneditedPokemonList() {
        return uneditedPokemonList;
    }

    /**
     * Also live. Reset and import replace this field with a new list, so a reference taken earlier
     * can go stale.
     */
    public List<Pokemon> getEditablePokemonList() {
        return editablePokemonList;
    }

    /**
     * Empty slots are returned as null entries, so the array keeps slot positions.
     */
    @Override
    public Pokemon[] getPokemon() {
        return this.editablePokemonList.toArray(new Pokemon[0]);
    }

    public boolean getDevEnvDebug() {
        return this.devEnvDebug;
    }

    public void setDevEnvDebug(boolean devEnvDebug) {
        this.devEnvDebug = devEnvDebug;
    }

    public boolean getExtraColorMode() {
        return this.extraColorMode;
    }

    public void setExtraColorMode(boolean extraColorMode) {
        this.extraColorMode = extraColorMode;
    }

    @Override
    public String importText(String importText) {
        return null;
    }

    // Initiates Sending a Update Packet to Server
    protected void updatePokemon(Pokemon pokemon) {
        NetworkHelper.sendToServer(new UpdatePlayerPokemonPacket(pokemon));
    }

    // Initiates Sending a Update Packet to Server
    protected void updatePokemon(Pokemon pokemon, int slot) {
        NetworkHelper.sendToServer(new UpdatePlayerPokemonPacket(pokemon, slot));
    }

    /**
     * Returns this screen.
     */
    @Override
    public Screen getScreen() {
        return this;
    }

    @Override
    public boolean m_7043_() { // isPauseScreen
        return false;
    }

    /**
     * Counts non-null slots. Dragging needs at least two, and the same null filter is used for the
     * rebuild check in updateTheRenderedAmountOfPokemon.
     */
    private int countPokemon() {
        int count = 0;
        for (Pokemon pokemon : editablePokemonList) {
            if (pokemon != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Saves before anything else, then undoes what m_7856_ set: the cursor goes back to default,
     * the overlay becomes visible, and the option flag is cleared.
     */
    @Override
    public void m_7379_() {
        // Sends every update and delete packet, so any close route through this method commits the
        // edits.
        exitScreen();
        CursorHelper.setCursor(CursorHelper.DEFAULT_CURSOR);
        // Set unconditionally, even if the overlay was hidden before the editor opened.
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        super.m_7379_();
    }

    /**
     * Error reply from an import. It only shows on the PokePaste tab: the URL field turns red and
     * the error and failed value are stored as translatable text.
     */
    @Override
    public void handleResponse(String error, String failedValue) {
        // On the team tab the error is not stored anywhere.
        if (tabManager.m_267695_() instanceof PokemonEditorTeamScreen.PokePasteTab pokePasteTab) {
            pokePasteTab.urlField.setHighlightColor(Color.RED.getRGB());
            pokePasteTab.errorText = Component.m_237115_(error);
            pokePasteTab.failedValue = Component.m_237115_(failedValue);
        }
    }

    /**
     * Successful import reply. It replaces all six slots, copying the existing slot's UUID onto
     * the new Pokémon. A new UUID is used where the slot was empty. Slots past the reply's length
     * are emptied, and reply entries past six are ignored.
     */
    @Override
    public void handleResponse(Pokemon... pokemon) {
        // Assumes editablePokemonList has at least six entries, as the team tab constructor does.
        for (int i = 0; i < 6; i++) {
            if (i < pokemon.length) {
                // Keeping the slot's UUID lets exitScreen send the import as an update to the same
                // Pokémon instead of a delete and a new one. For example, importing over slot 0
                // keeps slot 0's UUID.
                if (editablePokemonList.get(i) != null) {
                    pokemon[i].setUUID(editablePokemonList.get(i).getUUID());
                } else {
                    pokemon[i].setUUID(UUID.randomUUID());
                }
                editablePokemonList.set(i, pokemon[i]);
            } else {
                // For example, a three-Pokémon import leaves slots 3 to 5 empty. On close, their
                // former Pokémon are deleted.
                editablePokemonList.set(i, null);
            }
        }
        // Re-init screen
        m_7856_();
    }

    /**
     * Team tab: a seven-column grid with one row per slot and a button row below. It is built once
     * per screen rebuild from the current editable list and keeps a count of the non-null rows it
     * built.
     */
    class PokemonTeamsTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("gui.pokemoneditor.pokemon_team");

        /**
         * Columns 0 to 6: sprite, name, level, ability, item, edit, then add or delete.
         */
        private static final int NUMBER_OF_COLUMNS = 7;

        private static final int ROW_HEIGHT = 20;

        private static final int ROW_SPACING = 4;

        private static final int COLUMN_SPACING = 16;

        private static final int SPRITE_COLUMN = 0;

        private static final int NAME_COLUMN = 1;

        private static final int LEVEL_COLUMN = 2;

        private static final int ABILITY_COLUMN = 3;

        private static final int HELD_ITEM_COLUMN = 4;

        private static final int EDIT_BUTTON_COLUMN = 5;

        private static final int EDIT_BUTTON_LENGTH = 30;

        /**
         * The add and delete buttons share column 6. A row gets one or the other depending on
         * whether its slot is filled.
         */
        private static final int ADD_BUTTON_COLUMN = 6;

        private static final int DELETE_BUTTON_COLUMN = 6;

        private static final int DELETE_BUTTON_LENGTH = 42;

        private static final int RANDOMIZE_BUTTON_LENGTH = 80;

        /**
         * Row 6, right after the six Pokémon rows. Randomise covers columns 0 to 2 and reset
         * covers columns 4 to 6.
         */
        private static final int RANDOMIZE_BUTTON_ROW = 6;

        private static final int RANDOMIZE_BUTTON_COLUMN = 0;

        private static final int RANDOMIZE_BUTTON_COLUMNS_OCCUPIED = 3;

        private static final int RESET_BUTTON_LENGTH = 80;

        private static final int RESET_BUTTON_ROW = 6;

        private static final int RESET_BUTTON_COLUMN = 4;

        private static final int RESET_BUTTON_COLUMNS_OCCUPIED = 3;

        /**
         * Counts only filled rows. The outer screen compares it with the list's non-null count to
         * know when to rebuild.
         */
        private int numberOfPokemonDisplayed = 0;

        /**
         * Reads slots 0 to 5 of editablePokemonList, so the list must hold at least six entries,
         * null for empty. Only the first row gets column header labels.
         */
        public PokemonTeamsTab() {
            super(TITLE);

            // The same spacing values are used for every row, so rows line up with the fixed
            // positions used by the drag code.
            GridLayout.RowHelper rowHelper =
                    this.f_267367_.m_267750_(ROW_SPACING).m_267749_(COLUMN_SPACING).m_264606_(NUMBER_OF_COLUMNS);
            for (int i = 0; i < 6; i++) {
                createSinglePokemonRow(rowHelper, i == 0, i, editablePokemonList.get(i));
            }

            // The randomise button goes in before reset. Both use explicit row and column
            // positions.
            createRandomizePokemonTeamButton(rowHelper);
            createResetPokemonTeamButton(rowHelper);
        }

        /**
         * When the tab manager resizes this tab outside reArrangeTabs, the whole tab area is laid
         * out again.
         */
        @Override
        public void m_267697_(ScreenRectangle rectangle) {
            super.m_267697_(rectangle);
            // Skipped while the screen itself is arranging the tabs
            if (!locked) {
                reArrangeTabs();
            }
        }

        /**
         * A filled slot gets seven widgets in columns 0 to 6, placed at its own row index. An
         * empty slot gets only the add button, so the row lines stay fixed by slot number.
         */
        public void createSinglePokemonRow(GridLayout.RowHelper rowHelper, boolean addLabel, int rowNumber,
                Pokemon pokemon) {
            // Each widget takes its values from the Pokémon at build time. Later changes only show
            // after the screen is rebuilt.
            if (pokemon != null) {
                createPokemonSprite(rowHelper, addLabel, rowNumber, pokemon.getSprite());
                createNicknameString(rowHelper, addLabel, rowNumber, pokemon.getDisplayName());
                createLevelString(rowHelper, addLabel, rowNumber, pokemon.getPokemonLevel());
                createAbilityString(rowHelper, addLabel, rowNumber, pokemon.getAbility());
                createHeldItemSprite(rowHelper, addLabel, rowNumber, pokemon.getHeldItem());
                createIndividualEditorButton(rowHelper, addLabel, rowNumber, pokemon);
                createDeletePokemonButton(rowHelper, rowNumber);
                // Counted here so that deletes and adds, which do not rebuild on their own, can be
                // detected.
                numberOfPokemonDisplayed++;
            } else {
                createAddPokemonButton(rowHelper, rowNumber);
            }
        }

        private void createSpeciesString(GridLayout.RowHelper rowHelper, boolean addLabel, Species species) {
            String pokemonName = species.getName();

            MutableComponent translatedName = Component.m_237115_(pokemonName);

            Font screenFont = f_96547_;

            // This Component requires a font, width, height (padding), and a message
            StringWidget speciesString =
                    new StringWidget(screenFont.m_92724_(translatedName.m_7532_()), ROW_HEIGHT, translatedName,
                            screenFont);

            if (addLabel) {
                rowHelper.m_264276_(CommonLayouts.m_294456_(f_96547_, speciesString,
                                Component.m_237115_("gui.pokemoneditor.species")), 1,
                        rowHelper.m_264551_().m_264463_().m_264623_());
            } else {
                rowHelper.m_264276_(speciesString, 1, rowHelper.m_264551_().m_264463_().m_264623_());
            }
        }

        private void createNicknameString(GridLayout.RowHelper rowHelper, boolean addLabel, int rowNumber,
                Component nickname) {
            Font screenFont = f_96547_;

            // This Component requires a font, width, height (padding), and a message
            StringWidget speciesString =
                    new StringWidget(screenFont.m_92724_(nickname.m_7532_()), ROW_HEIGHT, nickname, screenFont);

            if (addLabel) {
                rowHelper.m_267613_()
                        .m_264167_(CommonLayouts.m_294456_(f_96547_, speciesString,
                                        Component.m_237115_("gui.pokemoneditor.name")), rowNumber, NAME_COLUMN, 1, 1,
                                rowHelper.m_264551_().m_264463_().m_264623_());
            } else {
                rowHelper.m_267613_()
                        .m_264167_(speciesString, rowNumber, NAME_COLUMN, 1, 1,
                                rowHelper.m_264551_().m_264463_().m_264623_());
            }
        }

        /**
         * A 16x16 sprite in column 0, aligned as the grid helper's default settings say. The first
         * row wraps it with an empty header label so it lines up with the labelled columns.
         */
        private void createPokemonSprite(GridLayout.RowHelper rowHelper, boolean addLabel, int rowNumber,
                ResourceLocation pokemonSpriteResourceLocation) {
            ImageWidget pokemonSprite = ImageWidget.m_295223_(16, 16, pokemonSpriteResourceLocation, 16, 16);

            // This label is how the drag and cursor code finds each row's left and top edges.
            // Changing the text or format breaks them.
            pokemonSprite.m_93666_(Component.m_237113_("Pokémon Sprite " + rowNumber));

            if (addLabel) {
                rowHelper.m_267613_()
                        .m_264167_(CommonLayouts.m_294456_(f_96547_, pokemonSprite, Component.m_237115_("")), rowNumber,
                                SPRITE_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_().m_264070_());
            } else {
                rowHelper.m_267613_()
                        .m_264167_(pokemonSprite, rowNumber, SPRITE_COLUMN, 1, 1,
                                rowHelper.m_264551_().m_264463_().m_264070_());
            }
        }

        private void createLevelString(GridLayout.RowHelper rowHelper, boolean addLabel, int rowNumber, int level) {
            MutableComponent translatedName = Component.m_237115_("" + level);

            Font screenFont = f_96547_;

            // This Component requires a font, width, height (padding), and a message
            StringWidget levelString =
                    new StringWidget(screenFont.m_92724_(translatedName.m_7532_()), ROW_HEIGHT, translatedName,
                            screenFont);

            if (addLabel) {
                rowHelper.m_267613_()
                        .m_264167_(CommonLayouts.m_294456_(f_96547_, levelString,
                                        Component.m_237115_("gui.pokemoneditor.lvl")), rowNumber, LEVEL_COLUMN, 1, 1,
                                rowHelper.m_264551_().m_264463_().m_264623_());
            } else {
                rowHelper.m_267613_()
                        .m_264167_(levelString, rowNumber, LEVEL_COLUMN, 1, 1,
                                rowHelper.m_264551_().m_264463_().m_264623_());
            }
        }

        private void createFormString(GridLayout.RowHelper rowHelper, boolean addLabel, Stats form) {
            MutableComponent translatedName = form.getTranslatedName();

            Font screenFont = f_96547_;

            // This Component requires a font, width, height (padding), and a message
            StringWidget formString =
                    new StringWidget(screenFont.m_92724_(translatedName.m_7532_()), ROW_HEIGHT, translatedName,
                            screenFont);

            if (addLabel) {
                rowHelper.m_264276_(CommonLayouts.m_294456_(f_96547_, formString,
                                Component.m_237115_("gui.pokemoneditor.form")), 1,
                        rowHelper.m_264551_().m_264463_().m_264623_());
            } else {
                rowHelper.m_264276_(formString, 1, rowHelper.m_264551_().m_264463_().m_264623_());
            }
        }

        /**
         * Column 4 sprite for the held item. Its label gives the row's right and bottom edges to
         * the drag code.
         */
        private void createHeldItemSprite(GridLayout.RowHelper rowHelper, boolean addLabel, int rowNumber,
                ItemStack itemStack) {
            ResourceLocation sprite = ResourceLocationHelper.getItemStackTextureLocation(itemStack);

            ImageWidget heldItemSprite = ImageWidget.m_295223_(16, 16, sprite, 16, 16);

            // Must stay in step with the "Held Item Sprite " text searched for in the screen's
            // drag handling.
            heldItemSprite.m_93666_(Component.m_237113_("Held Item Sprite " + rowNumber));

            // Empty stacks get no tooltip. Otherwise the tooltip shows the stack's name.
            if (!itemStack.m_41619_()) {
                heldItemSprite.m_257544_(Tooltip.m_257550_(itemStack.m_41786_()));
                heldItemSprite.m_257427_(50);
            }

            if (addLabel) {
                rowHelper.m_267613_()
                        .m_264167_(CommonLayouts.m_294456_(f_96547_, heldItemSprite,
                                        Component.m_237115_("gui.pokemoneditor.item")), rowNumber, HELD_ITEM_COLUMN, 1,
                                1, rowHelper.m_264551_().m_264463_().m_264070_());
            } else {
                rowHelper.m_267613_()
                        .m_264167_(heldItemSprite, rowNumber, HELD_ITEM_COLUMN, 1, 1,
                                rowHelper.m_264551_().m_264463_().m_264070_());
            }
        }

        /**
         * Column 3 text. The drag code finds it again by its localised name and the sprite's y, so
         * the translated and localised names must give the same string.
         */
        private void createAbilityString(GridLayout.RowHelper rowHelper, boolean addLabel, int rowNumber,
                Ability ability) {
            MutableComponent translatedName = ability.getTranslatedName();

            Font screenFont = f_96547_;

            // This Component requires a font, width, height (padding), and a message
            StringWidget abilityString =
                    new StringWidget(screenFont.m_92724_(translatedName.m_7532_()), ROW_HEIGHT, translatedName,
                            screenFont);

            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_,
                        abilityString, Component.m_237115_("gui.pokemoneditor.ability")), rowNumber, ABILITY_COLUMN, 1, 1,
                        rowHelper.m_264551_().m_264463_().m_264623_());
            } else {
                rowHelper.m_267613_().m_264167_(abilityString, rowNumber, ABILITY_COLUMN, 1, 1,
                        rowHelper.m_264551_().m_264463_().m_264623_());
            }
        }

        /**
         * The click handler keeps this Pokémon and row, so the edit opens the object the row was
         * built from.
         */
        private void createIndividualEditorButton(GridLayout.RowHelper rowHelper, boolean addLabel, int rowNumber,
                Pokemon pokemon) {
            // Fixed at 30 wide by the row height.
            Button individualEditorButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.edit"),
                                    button -> editPokemonInSinglePokemonEditor(pokemon, rowNumber))
                            .m_253046_(EDIT_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();

            if (addLabel) {
                rowHelper.m_267613_()
                        .m_264167_(
                                CommonLayouts.m_294456_(f_96547_, individualEditorButton, Component.m_237115_("")),
                                rowNumber, EDIT_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_()
                        .m_264167_(individualEditorButton, rowNumber, EDIT_BUTTON_COLUMN, 1, 1,
                                rowHelper.m_264551_().m_264463_());
            }
        }

        /**
         * Puts a new Pokémon of a fixed species into the empty slot. There is no rebuild here; the
         * changed non-null count triggers one on the next frame.
         */
        private void createAddPokemonButton(GridLayout.RowHelper rowHelper, int rowNumber) {
            Button addPokemonButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.add"), button -> {
                        // Built on the client only. It reaches the server as an update for this
                        // slot when the screen closes.
                        Pokemon newPokemon = PokemonBuilder.builder().species(PixelmonSpecies.QUAGSIRE.getValueUnsafe()).build();
                        editablePokemonList.set(rowNumber, newPokemon);
                    })
                    .m_253046_(DELETE_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();

            rowHelper.m_267613_()
                    .m_264167_(addPokemonButton, rowNumber, ADD_BUTTON_COLUMN, 1, 1,
                            rowHelper.m_264551_().m_264463_().m_264524_().m_264400_(-12));
        }

        /**
         * Empties the slot in the editable list only. The server delete is sent on close, once its
         * UUID is no longer in the list.
         */
        private void createDeletePokemonButton(GridLayout.RowHelper rowHelper, int rowNumber) {
            Button deletePokemonButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.delete"),
                                    button -> editablePokemonList.set(rowNumber, null))
                            .m_253046_(DELETE_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();

            rowHelper.m_267613_()
                    .m_264167_(deletePokemonButton, rowNumber, DELETE_BUTTON_COLUMN, 1, 1,
                            rowHelper.m_264551_().m_264463_().m_264524_().m_264400_(-12));
        }

        /**
         * Restores the editable list as a new copy of the untouched list, so later edits cannot
         * change the baseline, and rebuilds the screen.
         */
        private void createResetPokemonTeamButton(GridLayout.RowHelper rowHelper) {
            Button resetButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.reset"), button -> {
                        // Replaces the field, so any list reference taken earlier, such as the one
                        // given to the PokePaste edit box, keeps the old contents.
                        editablePokemonList = new ArrayList<>(uneditedPokemonList);

                        m_7856_();
                    }).m_253046_(RESET_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            // Checked when built, so the button state only updates on rebuild.
            setResetButtonInactiveIfNearlyIdentical(resetButton);
            rowHelper.m_267613_()
                    .m_264167_(resetButton, RESET_BUTTON_ROW, RESET_BUTTON_COLUMN,
                            1, RESET_BUTTON_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264356_().m_264311_(8));
        }

        /**
         * Disables reset when all six slots match: both empty, or both filled and nearly
         * identical. Reads six slots of each list.
         */
        private void setResetButtonInactiveIfNearlyIdentical(Button resetButton) {
            // Check if the editablePokemonList and the uneditedPokemonList are nearly identical
            boolean nearlyIdentical = true;
            for (int i = 0; i < 6; i++) {
                Pokemon editablePokemon = editablePokemonList.get(i);
                Pokemon uneditablePokemon = uneditedPokemonList.get(i);
                // The XOR is true when exactly one side is empty, which is always a difference.
                if (editablePokemon != null ^ uneditablePokemon != null) {
                    nearlyIdentical = false;
                    break;
                }
                if (editablePokemon != null && uneditablePokemon != null) {
                    if (!editablePokemon.isNearlyIdenticalTo(uneditablePokemon)) {
                        nearlyIdentical = false;
                    }
                }
            }
            // The button is only switched off here. A rebuild makes a new button, so it never
            // needs switching back on.
            if (nearlyIdentical) {
                resetButton.f_93623_ = false;
            }
        }

        /**
         * Overwrites all six slots with new Pokémon of random species, then rebuilds. The old
         * UUIDs are lost, so on close each former Pokémon is deleted and the new ones are sent as
         * updates.
         */
        private void createRandomizePokemonTeamButton(GridLayout.RowHelper rowHelper) {
            Button randomizeButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.randomize"), button -> {
                        // Fills every slot, empty ones included, so the team always ends with six
                        // Pokémon.
                        for (int i = 0; i < 6; i++) {
                            editablePokemonList.set(i, PokemonFactory.create(PixelmonSpecies.getRandomSpecies()));
                        }

                        m_7856_();
                    }).m_253046_(RANDOMIZE_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();

            rowHelper.m_267613_()
                    .m_264167_(randomizeButton, RANDOMIZE_BUTTON_ROW, RANDOMIZE_BUTTON_COLUMN,
                            1, RANDOMIZE_BUTTON_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264356_().m_264311_(8));
        }
    }

    /**
     * Text tab: a tall multi-line box with the team's export text, a URL field above it, and a
     * column of action buttons on the right. The URL import and the save button both send an
     * import request of text lines to the server.
     */
    class PokePasteTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("gui.pokemoneditor.pokepaste");

        /**
         * Eleven columns for the box and URL field, with column 11 for the buttons.
         */
        private static final int NUMBER_OF_COLUMNS = 12;

        private static final int ROW_HEIGHT = 20;

        private static final int ROW_SPACING = 8;

        /**
         * Used both as the field's width when created and as its character limit.
         */
        private static final int URL_FIELD_MAX_LENGTH = 240;

        private static final int URL_FIELD_MAX_HEIGHT = 14;

        private static final Component NEED_URL = Component.m_237115_("pixelmon.pokepaste.error.need_url");

        private static final Component INVALID_URL = Component.m_237115_("pixelmon.pokepaste.error.invalid_url");

        private static final Component DESCRIPTION = Component.m_237115_("pixelmon.pokepaste.description");

        private static final Component POKE_PASTE_LINK = Component.m_237115_("pixelmon.pokepaste.link");

        private static final Component DOWNLOAD = Component.m_237115_("pixelmon.download");

        private static final int MULTI_LINE_EDIT_BOX_COLUMN = 0;

        private static final int MULTI_LINE_EDIT_BOX_COLUMNS_OCCUPIED = 11;

        private static final int MULTI_LINE_FIRST_EDIT_BOX_ROW = 1;

        private static final int MULTI_LINE_EDIT_BOX_WIDTH = 320;

        private static final int URL_TEXT_FIELD_COLUMN = 0;

        private static final int URL_TEXT_FIELD_ROW = 0;

        private static final int URL_TEXT_FIELD_COLUMNS_OCCUPIED = 11;

        private static final int BUTTON_LENGTH = 40;

        private static final int BUTTON_COLUMN = 11;

        private static final int IMPORT_BUTTON_ROW = 1;

        private static final int EXPORT_BUTTON_ROW = 2;

        private static final int COPY_BUTTON_ROW = 3;

        private static final int PASTE_BUTTON_ROW = 4;

        private static final int SAVE_BUTTON_ROW = 5;

        private static final int RESET_BUTTON_ROW = 6;

        /**
         * Public so the outer screen can draw it and its sibling field each frame.
         */
        public MultiLineEditBoxColorable multiLineEditBox;

        public EnhancedTextFieldWidget urlField;

        private int errorTextTimer;

        /**
         * Set by import checks and by the outer error handler.
         */
        protected Component errorText;

        protected Component failedValue;

        /**
         * The edit box is built before the text is filled in, and the text is set last, so it
         * reflects the current editable list.
         */
        PokePasteTab() {
            super(TITLE);

            GridLayout.RowHelper rowHelper =
                    this.f_267367_.m_267750_(ROW_SPACING).m_267749_(ROW_SPACING).m_264606_(NUMBER_OF_COLUMNS);

            // Added first so it sits in rows 1 and below of column 0. The URL field then takes row
            // 0.
            createFixedWidthGridBasedMultiLineEditBox(rowHelper);

            createURLWidget(rowHelper);

            createResetButton(rowHelper);
            createCopyButton(rowHelper);
            createPasteButton(rowHelper);
            createImportButton(rowHelper);
            createExportButton(rowHelper);
            // The buttons take rows 1 to 6 of column 11 by their row constants, regardless of the
            // order they are added.
            createSaveButton(rowHelper);

            // Initializing current Pokemon to text box
            setMultiLineWidgetTextToEditedPokemon();
        }

        /**
         * Unlike the team tab, a resize re-initialises the whole screen, so the edit box height,
         * which comes from the screen height, is worked out again.
         */
        @Override
        public void m_267697_(ScreenRectangle rectangle) {
            super.m_267697_(rectangle);
            // Re-init the screen once, locked so the nested re-init does not repeat it
            if (!locked) {
                locked = true;

                m_7856_();
                locked = false;
            }
        }

        /**
         * A single-line field in row 0 across 11 columns, with a placeholder and a description
         * tooltip.
         */
        private void createURLWidget(GridLayout.RowHelper rowHelper) {
            // The position given here is replaced by the grid layout when the widget is placed.
            this.urlField = new EnhancedTextFieldWidget(f_96547_,
                                                        URL_TEXT_FIELD_COLUMN,
                                                        URL_TEXT_FIELD_ROW,
                                                        URL_FIELD_MAX_LENGTH,
                                                        URL_FIELD_MAX_HEIGHT,
                                                        Component.m_237119_());
            // Max length
            urlField.m_94199_(URL_FIELD_MAX_LENGTH);
            // Text box placeholder
            urlField.setPlaceholder(POKE_PASTE_LINK);
            // Tool tip
            urlField.m_257544_(Tooltip.m_257550_(DESCRIPTION));
            urlField.m_257427_(300);

            // Add the widget Configured above
            rowHelper.m_267613_()
                    .m_264167_(urlField, URL_TEXT_FIELD_ROW, URL_TEXT_FIELD_COLUMN, 1, URL_TEXT_FIELD_COLUMNS_OCCUPIED,
                            rowHelper.m_264551_().m_264463_());
        }

        /**
         * Sizes the box from the screen height minus the tab bar, padding and one button row. It
         * also decides how many grid rows it covers, and sets up the box to regenerate its text
         * from a Pokémon list.
         */
        private void createFixedWidthGridBasedMultiLineEditBox(GridLayout.RowHelper rowHelper) {
            int TAB_HEIGHT = 24;
            int TOP_DISTANCE_FROM_TAB = 10;
            int LOTS_MORE_PADDING = 18;
            // Height is screen height minus 80. For example, a 240-high screen gives a 160-high
            // box.
            int height = f_96544_ - ROW_HEIGHT - ROW_SPACING - TAB_HEIGHT - TOP_DISTANCE_FROM_TAB - LOTS_MORE_PADDING;
            multiLineEditBox = new MultiLineEditBoxColorable(f_96547_,
                                                                   MULTI_LINE_EDIT_BOX_COLUMN,
                                                                   0,
                                                                   MULTI_LINE_EDIT_BOX_WIDTH,
                                                                   height,
                                                                   Component.m_237119_(),
                                                                   Component.m_237119_());
            // Gets the list and colour flag from the edit box and replaces its text with the
            // matching export text.
            multiLineEditBox.setFocusedConsumer((pokemonList, extraColor) -> {
                multiLineEditBox.m_240159_(getExportText(pokemonList, extraColor));
            });
            multiLineEditBox.setPokemonToEdit(getEditablePokemonList());
            multiLineEditBox.setMakeColorful(false);

            // For example, a 240-high screen gives 240/34 = 7 rows, so the buttons in rows 1 to 6
            // sit beside it.
            int multiLineEditBoxRowsOccupied = f_96544_ / 34;
            rowHelper.m_267613_()
                    .m_264167_(multiLineEditBox,
                            MULTI_LINE_FIRST_EDIT_BOX_ROW,
                            MULTI_LINE_EDIT_BOX_COLUMN,
                            multiLineEditBoxRowsOccupied,
                            MULTI_LINE_EDIT_BOX_COLUMNS_OCCUPIED,
                            rowHelper.m_264551_().m_264463_());
        }

        /**
         * Goes back to the untouched team in both the text and the editable list.
         */
        private void createResetButton(GridLayout.RowHelper rowHelper) {
            Button resetButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.reset"),
                                    button -> resetMultiLineWidgetTextToUneditedPokemon())
                            .m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            // Add the widget Configured above
            rowHelper.m_267613_()
                    .m_264167_(resetButton, RESET_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                            rowHelper.m_264551_().m_264356_());
        }

        /**
         * Passes the box's current text, which may have been edited by hand, to f_96541_.f_91068_.
         */
        private void createCopyButton(GridLayout.RowHelper rowHelper) {
            Button copyButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.copy"),
                                    button -> f_96541_.f_91068_.m_90911_(multiLineEditBox.m_239249_())).m_253046_(BUTTON_LENGTH,
                                                                                                                    ROW_HEIGHT)
                            .m_253136_();
            // Add the widget Configured above
            rowHelper.m_267613_()
                    .m_264167_(copyButton, COPY_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        /**
         * Replaces the whole box text rather than inserting at the cursor.
         */
        private void createPasteButton(GridLayout.RowHelper rowHelper) {
            Button pasteButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.paste"),
                                    button -> multiLineEditBox.m_240159_(
                                            Minecraft.m_91087_().f_91068_.m_90876_())).m_253046_(BUTTON_LENGTH,
                                                                                                 ROW_HEIGHT)
                            .m_253136_();
            // Add the widget Configured above
            rowHelper.m_267613_()
                    .m_264167_(pasteButton, PASTE_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        /**
         * Validates the URL field and, if it passes, sends the paste's lines as an import request.
         */
        private void createImportButton(GridLayout.RowHelper rowHelper) {
            Button importButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.import"),
                                    button -> importButtonAction()).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            // Add the widget Configured above
            rowHelper.m_267613_()
                    .m_264167_(importButton, IMPORT_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        /**
         * Three checks each turn the field red and set an error, in order: empty text, wrong site
         * prefix, or a reader that cannot be built. Only when all pass is a packet sent.
         */
        private void importButtonAction() {
            if (urlField.m_94155_().isEmpty()) {
                urlField.setHighlightColor(Color.RED.getRGB());
                errorText = NEED_URL;
                return;
            }
            // Trimmed and lower-cased first, so leading spaces and upper-case letters in the
            // prefix still pass.
            if (!urlField.m_94155_().trim().toLowerCase(Locale.ROOT).startsWith("https://pokepast.es")) {
                urlField.setHighlightColor(Color.RED.getRGB());
                errorText = INVALID_URL;
                return;
            }
            // The trimmed text is passed on, but not lower-cased, so the paste path keeps its
            // case.
            PokePasteReader from = PokePasteReader.from(urlField.m_94155_().trim());
            if (from == null) {
                urlField.setHighlightColor(Color.RED.getRGB());
                errorText = INVALID_URL;
                return;
            }
            // Import the lines read from the PokePaste
            NetworkHelper.sendToServer(new ImportRequestPacket(from.getLines()));
        }

        /**
         * Sends the whole editable list, with empty slots as null entries, in an export request.
         */
        private void createExportButton(GridLayout.RowHelper rowHelper) {
            Button exportButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.export"),
                                    button -> NetworkHelper.sendToServer(
                                            new ExportRequestPacket(editablePokemonList.toArray(new Pokemon[0])))).m_253046_(
                            BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            // Add the widget Configured above
            rowHelper.m_267613_()
                    .m_264167_(exportButton, EXPORT_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                            rowHelper.m_264551_().m_264356_());
        }

        /**
         * Sends the box text as an import request; see saveAndClose.
         */
        private void createSaveButton(GridLayout.RowHelper rowHelper) {
            Button saveButton =
                    Button.m_253074_(Component.m_237115_("gui.pokemoneditor.save"),
                                    button -> saveAndClose()).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            // Add the widget Configured above
            rowHelper.m_267613_()
                    .m_264167_(saveButton, SAVE_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        /**
         * Splits the box text into lines on '\n' and sends them for import. Any reply goes through
         * the outer import reply handling.
         */
        private void saveAndClose() {
            NetworkHelper.sendToServer(new ImportRequestPacket(List.of(multiLineEditBox.m_239249_().split("\n"))));
        }

        /**
         * Fills the box from the untouched list, makes the editable list a new copy of it, scrolls
         * to the top, and rebuilds the screen.
         */
        private void resetMultiLineWidgetTextToUneditedPokemon() {
            // Colour text is used when exactly one of the screen's flag and the config setting is
            // on. With the config on, the text starts colourful and the screen flag switches it to
            // plain.
            if ( extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled() ) {
                multiLineEditBox.m_240159_(
                        getExportText(uneditedPokemonList, true));
            } else {
                multiLineEditBox.m_240159_(
                        getExportText(uneditedPokemonList, false));
            }
            // Reset editable to unedited
            editablePokemonList = new ArrayList<>(getUneditedPokemonList());
            // Scroll to top
            multiLineEditBox.f_238564_ = 0;
            // Reset the tabs to unedited
            m_7856_();
        }

        /**
         * Fills the box with the current editable team using the same colour rule, and scrolls to
         * the top. Called when the tab is built, so each rebuild refreshes the text.
         */
        private void setMultiLineWidgetTextToEditedPokemon() {
            // Set the text to the current pokemon
            if ( extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled() ) {
                multiLineEditBox.m_240159_(
                        getExportText(editablePokemonList, true));
            } else {
                multiLineEditBox.m_240159_(
                        getExportText(editablePokemonList, false));
            }
            // Scroll to top
            multiLineEditBox.f_238564_ = 0;
        }
    }
}
