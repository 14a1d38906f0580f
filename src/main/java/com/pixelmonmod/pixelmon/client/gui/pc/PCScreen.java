/*
 * Shows either the player's PC or, while the static search is active, that search's results, by
 * pointing the inherited storage and boxNumber at one or the other. Meanwhile pc stays the real
 * PC, for edits and for what is sent on leaving. Selection, clicks, releases, keys and the drawing
 * of the box go through pcMode, one of the three modes in PC_MODES, and a mode change hands the
 * selection to the next mode. Input is offered in a fixed order: the open menu first, then widgets
 * and toolbar, then the mode. Layout hides the overlay and tells the server the GUI is open, and
 * m_7861_ undoes both.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PCStorageSearch;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.PokeCheckerHelper;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.PCSortingLogic;
import com.pixelmonmod.pixelmon.client.gui.widgets.ContextMenu;
import com.pixelmonmod.pixelmon.client.listener.WallpapersListener;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.GuiOpenClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerCloseStoragePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerSetLastOpenBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCSortPacket;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The PC: one box at a time with the party under it. A click picks a Pokémon up and a second
 * click puts it down (swapping with what is there); the mode decides how slots are picked (one,
 * several, or held items). Arrows change the box; the toolbar switches to the box list, searches,
 * cycles the mode, renames the box, changes its wallpaper, sorts it and clears a filter. A right
 * click on a Pokémon opens its menu (summary, moves, stats, release).
 */
public class PCScreen extends PokemonScreen implements PCToolbarHost {
    /**
     * The search shown instead of the PC while one is active.
     */
    @Nullable
    public static PCStorageSearch search;

    /**
     * Fixed at construction in cycle order: single select, multi select, held items. pcModeIndex
     * points into it, and pcMode is the entry at that index.
     */
    public final PCMode[] PC_MODES;
    public int pcModeIndex = 0;
    public PCMode pcMode;
    public boolean blockTyping = false;

    /**
     * The player's PC, set once, while the inherited storage may be the search. Renaming,
     * wallpapers and the changes sent on leaving all use this one.
     */
    private final PCStorage pc;
    protected PCToolbar toolbar;
    @Nullable
    protected EditBox searchBox;
    @Nullable
    protected EditBox renameBox;
    /**
     * The menu open over the PC (a Pokémon's or the sorting one); any click closes it.
     */
    @Nullable
    protected ContextMenu menu;
    /**
     * Built once per PCScreen. The summary is initialised again on each layout, while the advanced
     * search keeps its fields, which initSearch reads.
     */
    protected PokemonSummaryPCScreen summary;
    protected AdvancedPCSearchScreen advancedSearch;

    public PCScreen(PCStorage storage) {
        super(storage, Component.m_237115_("gui.pc.title"));
        this.pc = storage;
        this.PC_MODES = new PCMode[]{new SingleSelectPCMode(this), new MultiSelectPCMode(this), new ItemSelectPCMode(this)};
        this.pcMode = this.PC_MODES[0];
        this.summary = new PokemonSummaryPCScreen(this);
        this.advancedSearch = new AdvancedPCSearchScreen(this);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The overlay stays hidden and the server believes the GUI open until m_7861_ reverses
        // both.
        PixelmonOverlayScreen.isVisible = false;
        NetworkHelper.sendToServer(new GuiOpenClosePacket(true));
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> this.updateBox(this.boxNumber - 1)).m_252987_(this.pcLeft - 24, this.pcTop - 22, 20, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> this.updateBox(this.boxNumber + 1)).m_252987_(this.pcRight + 4, this.pcTop - 22, 20, 20).m_253136_());
        this.toolbar = new PCToolbar(this);
        this.toolbar.init();
        this.summary.init();
        // search is static, so a search begun before a re-layout is still active and gets its text
        // box back.
        if (this.isSearchActive()) {
            this.initSearchBox();
        }
        // A rename in progress or an open menu does not survive a re-layout.
        this.renameBox = null;
        this.menu = null;
    }

    public PCStorage getPC() {
        return this.pc;
    }

    /**
     * Shows another box; numbers past either end wrap around.
     */
    public void updateBox(int newBoxNumber) {
        int count = this.storage.getBoxCount();
        // Wraps both ways. With 30 boxes, -1 gives ((-1 % 30) + 30) % 30 = 29, and 30 gives 0.
        this.boxNumber = ((newBoxNumber % count) + count) % count;
        // Every box change, from the arrow buttons, keys or elsewhere, reaches the mode here.
        this.pcMode.onBoxUpdated(this.boxNumber);
    }

    @Override
    public boolean isSelected(StoragePosition position) {
        return this.pcMode.isSelected(position);
    }

    public boolean hasSelected() {
        return this.pcMode.hasSelected();
    }

    public StoragePosition[] getSelectedPositions() {
        ArrayList<StoragePosition> positions = this.pcMode.getSelectedPositions();
        // A mode with no selection list yields an empty array rather than null.
        return positions == null ? new StoragePosition[0] : positions.toArray(new StoragePosition[0]);
    }

    /**
     * The Pokémon under the mouse, in the box or the party.
     */
    @Nullable
    public Pokemon getSlotAt(double mouseX, double mouseY) {
        return this.getPokemon(this.getPosAt(mouseX, mouseY));
    }

    public void nextPCMode() {
        ArrayList<StoragePosition> selected = this.pcMode.getSelectedPositions();
        // The current mode may refuse to stop, which leaves the mode and the index unchanged.
        if (!this.pcMode.deactivate()) {
            return;
        }
        // Cycles 0, 1, 2, 0, and the old mode's selection is handed to the new one.
        this.pcModeIndex = (this.pcModeIndex + 1) % this.PC_MODES.length;
        this.pcMode = this.PC_MODES[this.pcModeIndex];
        this.pcMode.activate(selected);
    }

    public void setFilter(@Nullable PCFilter filter) {
        this.filter = filter;
    }

    public void clearFilter() {
        this.filter = null;
    }

    @Nullable
    public Color boxPreviewColor(int boxNumber) {
        // Null without a filter; otherwise the filter picks each box's colour.
        return this.filter == null ? null : this.filter.getBoxColor(boxNumber);
    }

    public boolean isSearchActive() {
        // Both checks are needed: search is shared across PCScreens, so it must also be the
        // storage this screen shows.
        return search != null && this.storage == search;
    }

    /**
     * Starts a search of this PC: its results are shown instead of the PC's boxes. With
     * showTextBox the search's text box is opened too.
     */
    public void initSearch(boolean showTextBox) {
        // Each call wraps the real PC in a new search, replacing any earlier one.
        search = new PCStorageSearch(this.pc);
        // The advanced search's fields (kept when its screen closes) add their terms to the text box's.
        search.setQuery((PCStorageSearch.lastTextBoxQuery + " " + (this.advancedSearch.hasValues() ? this.advancedSearch.getStringQuery() : "")).trim());
        this.storage = search;
        // The search's boxes are its results, so the old box number and selection would point at
        // the wrong slots.
        this.boxNumber = 0;
        this.pcMode.clearSelected();
        if (showTextBox) {
            this.initSearchBox();
        }
    }

    private void initSearchBox() {
        // Sits in the title's place above the box and is as wide as the box, the same spot the
        // rename box takes.
        this.searchBox = new EditBox(this.f_96547_, this.pcLeft, this.pcTop - 22, this.pcRight - this.pcLeft, 20, Component.m_237115_("gui.pc.search"));
        this.searchBox.m_94144_(PCStorageSearch.lastTextBoxQuery);
        // The typed text is remembered even with no search, and each keystroke runs the query
        // again.
        this.searchBox.m_94151_(text -> {
            PCStorageSearch.lastTextBoxQuery = text;
            if (search != null) {
                search.setQuery(text);
                search.query();
            }
        });
        this.m_142416_(this.searchBox);
    }

    public void toggleSearch() {
        if (this.isSearchActive()) {
            search = null;
            this.storage = this.pc;
            // Clamps the box the search view was on into the PC's range, so box 4 with 3 PC boxes
            // becomes 2.
            this.boxNumber = Math.max(0, Math.min(this.boxNumber, this.pc.getBoxCount() - 1));
            this.pcMode.clearSelected();
            if (this.searchBox != null) {
                this.m_169411_(this.searchBox);
                this.searchBox = null;
            }
        } else {
            this.initSearch(true);
            // initSearch only sets the query; the results come from this call, and the new text
            // box then takes focus.
            search.query();
            this.m_264313_(this.searchBox);
        }
    }

    /**
     * Opens a text box over the shown box to name it; the name is set as it is typed, and sent to
     * the server when the PC closes. Renaming again (or Enter) closes the text box.
     */
    public void toggleRename() {
        if (this.renameBox != null) {
            this.m_169411_(this.renameBox);
            this.renameBox = null;
            return;
        }
        // Checked after the closing branch, so an open rename box can still be closed during a
        // search. A new rename is not offered there because the shown box is a search result
        // rather than one of the PC's.
        if (this.isSearchActive()) {
            return;
        }
        PCBox box = this.pc.getBox(this.boxNumber);
        this.renameBox = new EditBox(this.f_96547_, this.pcLeft, this.pcTop - 22, this.pcRight - this.pcLeft, 20, Component.m_237115_("gui.pc.rename"));
        this.renameBox.m_94144_(box.getName() == null ? "" : box.getName());
        // Bound to the box picked when the rename began, so switching boxes while typing still
        // renames that first box.
        this.renameBox.m_94151_(box::setName);
        this.m_142416_(this.renameBox);
        this.m_264313_(this.renameBox);
    }

    /**
     * Gives the shown box the next of the wallpapers the resources hold.
     */
    public void nextWallpaper() {
        if (this.isSearchActive()) {
            return;
        }
        List<String> wallpapers = WallpapersListener.getWallpapers();
        if (wallpapers.isEmpty()) {
            return;
        }
        PCBox box = this.pc.getBox(this.boxNumber);
        // A box with no wallpaper counts as the default, so it moves to the one after the default.
        // A wallpaper not in the list gives index -1 and so the first one. With four wallpapers,
        // index 3 goes to 0.
        String current = box.getWallpaper() == null ? WallpapersListener.DEFAULT_WALLPAPER : box.getWallpaper();
        box.setWallpaper(wallpapers.get((wallpapers.indexOf(current) + 1) % wallpapers.size()));
    }

    /**
     * Opens the menu of the ways the shown box can be sorted; the server sorts it (descending
     * with shift held) and sends the new order.
     */
    public void openSortMenu(int x, int y) {
        if (this.isSearchActive()) {
            return;
        }
        ContextMenu sortMenu = new ContextMenu(x, y, Component.m_237115_("gui.pc.sort"));
        // One button per registered sorting logic, labelled from "gui.pc.sort." plus the key's
        // path.
        for (Map.Entry<ResourceKey<PCSortingLogic>, PCSortingLogic> entry : PixelmonRegistry.getPcSortingLogicTypes().getEntries()) {
            ResourceLocation name = entry.getKey().m_135782_();
            // boxNumber and shift are read when the button is clicked, not when the menu opens.
            // The third argument is true when shift is not held.
            sortMenu.addButton(I18n.m_118938_("gui.pc.sort." + name.m_135815_()), button -> NetworkHelper.sendToServer(new PCSortPacket(this.boxNumber, entry.getValue(), !Screen.m_96638_())));
        }
        this.menu = sortMenu;
    }

    /**
     * The menu of the Pokémon under the mouse (or of all selected ones when it is one of them).
     */
    public void openPokeChecker(double mouseX, double mouseY, @Nullable StoragePosition position) {
        Pokemon clicked = this.getPokemon(position);
        if (clicked == null) {
            return;
        }
        // Right-clicking a selected Pokémon covers the whole selection; clicking any other covers
        // only that one.
        Pokemon[] pokemon = this.isSelected(position) ? Arrays.stream(this.getSelectedPositions()).map(this::getPokemon).toArray(Pokemon[]::new) : new Pokemon[]{clicked};
        // Replaces any menu already open.
        this.menu = PokeCheckerHelper.genPokeChecker((int) mouseX, (int) mouseY, pokemon, this);
    }

    @Nullable
    public ContextMenu getMenu() {
        return this.menu;
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        this.pcMode.drawCursor(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The menu is closed before it gets the click, so one click closes it and, if the menu
        // takes the click, also runs its action. A click the menu does not take goes on below.
        ContextMenu open = this.menu;
        if (open != null) {
            this.menu = null;
            if (open.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        // The screen's widgets come first, then the toolbar, then the slots, so a click one of
        // them takes never reaches a slot.
        if (super.m_6375_(mouseX, mouseY, button) || this.toolbar.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        StoragePosition position = this.getPosAt(mouseX, mouseY);
        // Button 1 opens the Pokémon's menu when the mode allows it. The click counts as handled
        // only if a menu opened, and a slot with no Pokémon opens none.
        if (button == 1 && this.pcMode.isAllowedPokechecker()) {
            this.openPokeChecker(mouseX, mouseY, position);
            return this.menu != null;
        }
        return this.pcMode.onMouseClicked(button, position);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // The base's result is ignored and the mode decides.
        super.m_6348_(mouseX, mouseY, button);
        return this.pcMode.onMouseReleased(button, this.getPosAt(mouseX, mouseY));
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // A focused search box takes every key but 256, so binds and arrows do nothing while
        // typing there.
        if (this.searchBox != null && this.searchBox.m_93696_() && keyCode != 256) {
            return this.searchBox.m_7933_(keyCode, scanCode, modifiers);
        }
        // An open rename box takes keys even when it is not focused.
        if (this.renameBox != null && keyCode != 256) {
            if (keyCode == 257 || keyCode == 335) {
                this.toggleRename();
                return true;
            }
            return this.renameBox.m_7933_(keyCode, scanCode, modifiers);
        }
        // The mode sees keys before the PC's own binds and arrows.
        if (this.pcMode.onKeyPress(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Each bind is checked only if it is set. The first match wins, so two binds on one key
        // act as the earlier one.
        if (ClientProxy.pcSwapScreenKeyBind != null && keyCode == ClientProxy.pcSwapScreenKeyBind.getKey().m_84873_()) {
            this.openBoxList();
            return true;
        } else if (ClientProxy.pcModeKeyBind != null && keyCode == ClientProxy.pcModeKeyBind.getKey().m_84873_()) {
            this.nextPCMode();
            return true;
        } else if (ClientProxy.pcSearchKeyBind != null && keyCode == ClientProxy.pcSearchKeyBind.getKey().m_84873_()) {
            this.toggleSearch();
            return true;
        } else if (ClientProxy.pcRenameKeyBind != null && keyCode == ClientProxy.pcRenameKeyBind.getKey().m_84873_()) {
            this.toggleRename();
            return true;
        } else if (ClientProxy.pcWallpaperKeyBind != null && keyCode == ClientProxy.pcWallpaperKeyBind.getKey().m_84873_()) {
            this.nextWallpaper();
            return true;
        } else if (ClientProxy.pcSortKeyBind != null && keyCode == ClientProxy.pcSortKeyBind.getKey().m_84873_()) {
            Point anchor = this.getToolbarAnchor();
            this.openSortMenu(anchor.x, anchor.y);
            return true;
        } else if (keyCode == 263) {
            this.updateBox(this.boxNumber - 1);
            return true;
        } else if (keyCode == 262) {
            this.updateBox(this.boxNumber + 1);
            return true;
        } else if (keyCode == 90 && Screen.m_96637_()) {
            this.undo();
            return true;
        } else if (keyCode == 89 && Screen.m_96637_()) {
            this.redo();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    public void openBoxList() {
        Minecraft.m_91087_().m_91152_(new BoxListPCScreen(this));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // A frame 5 pixels beyond the box on each side, as tall as the slot rows plus that margin.
        BoxListPCScreen.drawWindowBackground(graphics, this.pcLeft - 5, this.pcTop - 5, this.pcRight - this.pcLeft + 10, PokemonScreen.ROWS * PokemonScreen.SLOT_HEIGHT + 10);
        // Drawn bottom to top: frame, box, footer, widgets, toolbar, summary, title, menu, and the
        // mode's cursor last so it sits over everything.
        this.pcMode.drawBox(graphics, mouseX, mouseY);
        this.pcMode.drawFooter(graphics, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        this.toolbar.render(graphics, mouseX, mouseY, partialTicks);
        this.summary.render(graphics, mouseX, mouseY, partialTicks);
        // The title is skipped while a text box occupies its place above the box.
        if (this.searchBox == null && this.renameBox == null) {
            String name = this.storage.getBox(this.boxNumber).getName();
            // An unnamed box is titled by its 1-based number, so box 0 reads as "gui.pc.box" with
            // 1.
            graphics.m_280137_(this.f_96547_, name == null ? I18n.m_118938_("gui.pc.box", this.boxNumber + 1) : name, (this.pcLeft + this.pcRight) / 2, this.pcTop - 16, 0xFFFFFF);
        }
        if (this.menu != null) {
            this.menu.m_88315_(graphics, mouseX, mouseY, partialTicks);
        }
        this.drawCursor(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public Point getToolbarAnchor() {
        // To the right of the box and halfway down its rows; the sort key opens its menu here.
        return new Point(this.pcRight + 10, this.pcTop + PokemonScreen.ROWS * PokemonScreen.SLOT_HEIGHT / 2);
    }

    @Override
    public void onToolbarClicked(Button button, PCToolbar.ToolbarButtons type) {
        switch (type) {
            case BoxView:
                this.openBoxList();
                break;
            case CycleMode:
                this.nextPCMode();
                break;
            case Search:
                this.toggleSearch();
                break;
            case AdvancedSearch:
                Minecraft.m_91087_().m_91152_(this.advancedSearch);
                break;
            case FilterClear:
                this.clearFilter();
                break;
            case Rename:
                this.toggleRename();
                break;
            case WallpaperSelect:
                this.nextWallpaper();
                break;
            case Sort:
                // The menu opens at the clicked button's position.
                this.openSortMenu(button.m_252754_(), button.m_252907_());
                break;
            default:
                break;
        }
    }

    /**
     * Leaving the screen sends the box changes and the box the player was at to the server.
     */
    @Override
    public void m_7861_() {
        PixelmonOverlayScreen.isVisible = true;
        // Every box of the real PC sends its changes, not the search's boxes.
        Arrays.stream(this.pc.getBoxes()).forEach(PCBox::sendChangesToServer);
        // During a search boxNumber indexes results, so the PC's last box is sent instead.
        NetworkHelper.sendToServer(new ServerSetLastOpenBoxPacket(this.isSearchActive() ? this.pc.getLastBox() : this.boxNumber));
        NetworkHelper.sendToServer(new GuiOpenClosePacket(false));
    }

    /**
     * Leaving the PC: the server stops sending it to this player.
     */
    @Override
    public void m_7379_() {
        // Cleared so the next PCScreen starts on the PC's boxes.
        search = null;
        Minecraft.m_91087_().m_91152_(null);
        NetworkHelper.sendToServer(new ServerCloseStoragePacket());
    }

    public void refresh() {
        // Hands the mode whatever PC the client storage has open now.
        this.pcMode.onStorageUpdated(ClientStorageManager.openPC());
    }
}
