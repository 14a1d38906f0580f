/*
 * Draws a Pokémon's summary (name, level, types, gender, nature, ability, held item, original
 * trainer) and builds the page bar that the moves page also builds. Each action is a packet to the
 * server naming the storage position and the Pokémon's UUID. The Pokémon is looked up again from
 * its storage and position whenever the screen draws or relabels, so changes to the stored Pokémon
 * show without rebuilding the page. An egg gets only its name, a hidden level and the page bar.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.ribbon.RibbonButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RenamePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetDisplayRibbonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetHeldItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StopStartLevellingPacket;

import java.awt.Color;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * The summary page of a Pokémon in the party or the PC; its other pages are moves and stats. Back
 * returns to the screen it was opened from. Here the player renames the Pokémon (Rename opens a
 * text field; Enter or Rename again sends the name), stops or starts its levelling, gives or takes
 * its held item with the item on the cursor, and picks the ribbon it displays.
 */
public class PokeCheckerScreen extends Screen {
    /**
     * The colour of each dynamax level, from 1 to 10.
     */
    public static final Color[] DYNAMAX_LEVELS = new Color[10];

    static {
        // Level 1 is (255, 200, 200) and each level takes 20 from green and blue, down to (255,
        // 20, 20) at level 10.
        for (int i = 0; i < DYNAMAX_LEVELS.length; i++) {
            DYNAMAX_LEVELS[i] = new Color(255, 200 - i * 20, 200 - i * 20);
        }
    }

    protected final PokemonStorage storage;
    protected final StoragePosition position;
    @Nullable
    protected final Screen parent;
    /**
     * Set by addPageButtons before anything else is laid out against them.
     */
    protected int left;
    protected int top;
    @Nullable
    protected EditBox renameBox;
    @Nullable
    private Button levellingButton;

    public PokeCheckerScreen(PokemonStorage storage, StoragePosition position, @Nullable Screen parent) {
        this(Component.m_237115_("gui.screenpokechecker.summary"), storage, position, parent);
    }

    protected PokeCheckerScreen(Component title, PokemonStorage storage, StoragePosition position, @Nullable Screen parent) {
        super(title);
        this.storage = storage;
        this.position = position;
        this.parent = parent;
    }

    @Nullable
    public Pokemon getPokemon() {
        return this.storage.get(this.position);
    }

    @Override
    protected void m_7856_() {
        this.addPageButtons();
        // Widgets are built again here, so the rename state starts closed; Rename then opens a new
        // field.
        this.renameBox = null;
        Pokemon pokemon = this.getPokemon();
        // An egg or an emptied slot gets only the page buttons.
        if (pokemon == null || pokemon.isEgg()) {
            return;
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.screenpokechecker.rename"), button -> this.toggleRename()).m_252987_(this.left + 200, this.top, 95, 20).m_253136_());
        // The lambda keeps the Pokémon found when the page was built and sends its UUID, not that
        // of whatever is in the slot later.
        this.levellingButton = this.m_142416_(Button.m_253074_(this.levellingLabel(pokemon), button -> NetworkHelper.sendToServer(new StopStartLevellingPacket(this.position, pokemon.getUUID()))).m_252987_(this.left + 200, this.top + 24, 95, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.pokemoneditor.held_item"), button -> {
            SetHeldItemPacket packet = new SetHeldItemPacket(this.position, pokemon.getUUID());
            // The item is read when the button is pressed, so the packet carries whatever is there
            // at that moment.
            packet.setItem(this.f_96541_.f_91074_.f_36096_.m_142621_().m_41720_());
            NetworkHelper.sendToServer(packet);
        }).m_252987_(this.left + 200, this.top + 48, 95, 20).m_253136_());
        // Ribbon buttons run left to right from the left edge, 16 wide with a gap of 2; the third
        // sits at left + 36.
        int x = this.left;
        for (Ribbon ribbon : pokemon.getRibbons()) {
            // The last argument tells a button whether its ribbon is the one displayed now,
            // checked against the current Pokémon each time rather than the one captured here.
            this.m_142416_(new RibbonButton(x, this.top + 110, 16, 16, ribbon.getType().getValueUnsafe().getTranslatedName(),
                    button -> NetworkHelper.sendToServer(new SetDisplayRibbonPacket(this.position, pokemon.getUUID(), ribbon)),
                    ribbon, shown -> this.getPokemon() != null && shown.equals(this.getPokemon().getDisplayedRibbon())));
            x += 18;
        }
    }

    /**
     * The buttons of the pages and Back, along the bottom of every page.
     */
    protected void addPageButtons() {
        // Centres a 300-wide layout; on a 400-wide screen left is 50 and the page bar runs from 50
        // to 345.
        this.left = this.f_96543_ / 2 - 150;
        this.top = 40;
        int y = this.f_96544_ - 30;
        // Each page opens a new screen for the same storage, position and parent rather than this
        // one, so Back from any page goes straight to the screen the summary came from.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.screenpokechecker.summary"), button -> Minecraft.m_91087_().m_91152_(new PokeCheckerScreen(this.storage, this.position, this.parent))).m_252987_(this.left, y, 70, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.screenpokechecker.moves"), button -> Minecraft.m_91087_().m_91152_(new PokeCheckerMovesScreen(this.storage, this.position, this.parent))).m_252987_(this.left + 75, y, 70, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.screenpokechecker.stats"), button -> Minecraft.m_91087_().m_91152_(new PokeCheckerStatsScreen(this.storage, this.position, this.parent))).m_252987_(this.left + 150, y, 70, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.battle.back"), button -> this.m_7379_()).m_252987_(this.left + 225, y, 70, 20).m_253136_());
    }

    private Component levellingLabel(Pokemon pokemon) {
        return Component.m_237115_(pokemon.doesLevel() ? "gui.screenpokechecker.stoplevelling" : "gui.screenpokechecker.startlevelling");
    }

    /**
     * Opens the text field with the Pokémon's name; when it is open, sends the name typed and closes it.
     */
    public void toggleRename() {
        Pokemon pokemon = this.getPokemon();
        // With the field open, the typed name is sent even if unchanged and the field is removed;
        // a vanished Pokémon only closes it.
        if (this.renameBox != null) {
            if (pokemon != null) {
                NetworkHelper.sendToServer(new RenamePokemonPacket(this.position, pokemon.getUUID(), this.renameBox.m_94155_()));
            }
            this.m_169411_(this.renameBox);
            this.renameBox = null;
            return;
        }
        if (pokemon == null) {
            return;
        }
        // The field goes 24 above the name line, filled with the current display name and holding
        // the focus so typing reaches it.
        this.renameBox = new EditBox(this.f_96547_, this.left, this.top - 24, 150, 20, Component.m_237115_("gui.screenpokechecker.rename"));
        this.renameBox.m_94199_(16);
        this.renameBox.m_94144_(pokemon.getDisplayName().getString());
        this.m_142416_(this.renameBox);
        this.m_264313_(this.renameBox);
    }

    /**
     * The screen focuses the clicked button after its handler has run; the name field Rename opened keeps the focus.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Runs first, so a click on Rename, which may close the field and null it, is done before
        // the focus is restored.
        boolean clicked = super.m_6375_(mouseX, mouseY, button);
        if (this.renameBox != null) {
            this.m_264313_(this.renameBox);
        }
        return clicked;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While the field is open these two key codes send the name and close it, as Rename does.
        if (this.renameBox != null && (keyCode == 257 || keyCode == 335)) {
            this.toggleRename();
            return true;
        }
        // Every other key but 256 goes to the field and its answer is returned, so only 256
        // reaches the screen's own handling while the field is open.
        if (this.renameBox != null && keyCode != 256) {
            return this.renameBox.m_7933_(keyCode, scanCode, modifiers);
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_86600_() {
        // Keeps the levelling label in step with the stored Pokémon, since the button itself only
        // sends a packet.
        Pokemon pokemon = this.getPokemon();
        if (this.levellingButton != null && pokemon != null) {
            this.levellingButton.m_93666_(this.levellingLabel(pokemon));
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Widgets are drawn first and the text over them.
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        Pokemon pokemon = this.getPokemon();
        if (pokemon == null) {
            return;
        }
        // An egg is named an egg, as on the PC's panel, not what will hatch from it.
        ScreenHelper.drawString(graphics, this.f_96547_, pokemon.isEgg() ? Component.m_237115_("pixelmon.command.pokesee.egg") : pokemon.getDisplayName(), this.left, this.top, 0xFFFFFF);
        // An egg shows ??? in place of its level, and no page body is drawn for it.
        String level = I18n.m_118938_("gui.screenpokechecker.lvl") + " " + (pokemon.isEgg() ? "???" : pokemon.getPokemonLevel());
        ScreenHelper.drawString(graphics, this.f_96547_, level, this.left + 120, this.top, 0xFFFFFF);
        if (!pokemon.isEgg()) {
            this.drawPage(graphics, pokemon, this.top + 14);
        }
    }

    /**
     * What the page shows under the name and level.
     */
    protected void drawPage(GuiGraphics graphics, Pokemon pokemon, int y) {
        // Types are joined by " / ", so a Pokémon with types A and B shows "A / B".
        String types = pokemon.getForm().getTypes().stream().map(Element::getLocalizedName).collect(Collectors.joining(" / "));
        String item = pokemon.getHeldItem().m_41619_() ? I18n.m_118938_("gui.pokemoneditor.none") : pokemon.getHeldItem().m_41786_().getString();
        String[] lines = {
                types,
                pokemon.getGender().getLocalizedName(),
                I18n.m_118938_("gui.screenpokechecker.nature") + ": " + pokemon.getNature().getLocalizedName(),
                I18n.m_118938_("gui.screenpokechecker.ability") + ": " + pokemon.getAbility().getLocalizedName(),
                I18n.m_118938_("gui.pokemoneditor.held_item") + ": " + item,
                I18n.m_118938_("gui.pokemoneditor.original_trainer") + ": " + (pokemon.getOriginalTrainer() == null ? "" : pokemon.getOriginalTrainer())
        };
        for (String line : lines) {
            ScreenHelper.drawString(graphics, this.f_96547_, line, this.left, y, 0xDDDDDD);
            y += 12;
        }
    }

    @Override
    public void m_7379_() {
        // Reached by the Back button on every page.
        Minecraft.m_91087_().m_91152_(this.parent);
    }
}
