/*
 * Shows a Pokémon's four move slots as buttons, with each move's type and PP drawn beside it. The
 * player swaps two moves by clicking one and then another, or deletes one when the Pokémon is in
 * the party. Clicks only send packets and track the choice; the button labels are rebuilt from the
 * Pokémon's current moveset by the overridden method at the bottom, which the layout method also
 * calls once at its end so they are right from the start.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.DeleteMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SwapMovePacket;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The moves page of a Pokémon's summary: each move with its type and PP. A click on one move and
 * then another swaps them; a party Pokémon's move can be deleted.
 */
public class PokeCheckerMovesScreen extends PokeCheckerScreen {
    private final Button[] moveButtons = new Button[4];
    /**
     * Index of the first move clicked, or -1 when none is chosen.
     */
    private int selected = -1;

    public PokeCheckerMovesScreen(PokemonStorage storage, StoragePosition position, @Nullable Screen parent) {
        super(Component.m_237115_("gui.screenpokechecker.moves"), storage, position, parent);
    }

    @Override
    protected void m_7856_() {
        this.addPageButtons();
        // An egg's moves are not shown, as its page is not.
        if (this.getPokemon() == null || this.getPokemon().isEgg()) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            // A copy for each pass, since the lambda needs a value that does not change.
            int slot = i;
            this.moveButtons[i] = this.m_142416_(Button.m_253074_(Component.m_237119_(), button -> this.clickMove(slot)).m_252987_(this.left, this.top + 14 + i * 24, 120, 20).m_253136_());
            // Box -1 is the party, so delete buttons exist only for a party Pokémon.
            if (this.position.box == -1) {
                this.m_142416_(Button.m_253074_(Component.m_237115_("gui.pokemoneditor.delete"), button -> this.deleteMove(slot)).m_252987_(this.left + 230, this.top + 14 + i * 24, 60, 20).m_253136_());
            }
        }
        this.m_86600_();
    }

    private void clickMove(int slot) {
        Pokemon pokemon = this.getPokemon();
        // Clicking the chosen move again, or having no Pokémon, clears the choice; clicking 0 and
        // then 2 sends a swap of slots 0 and 2 and clears it.
        if (pokemon == null || this.selected == slot) {
            this.selected = -1;
        } else if (this.selected == -1) {
            this.selected = slot;
        } else {
            NetworkHelper.sendToServer(new SwapMovePacket(this.position, pokemon.getUUID(), this.selected, slot));
            this.selected = -1;
        }
    }

    private void deleteMove(int slot) {
        Pokemon pokemon = this.getPokemon();
        if (pokemon != null) {
            NetworkHelper.sendToServer(new DeleteMovePacket(pokemon.getUUID(), slot));
        }
        this.selected = -1;
    }

    /**
     * The move buttons show the moves as they are now (the server's changes come back while the page is open).
     */
    @Override
    public void m_86600_() {
        Pokemon pokemon = this.getPokemon();
        // Stops at the first button not built, which covers an egg or missing Pokémon whose page
        // built none.
        for (int i = 0; i < 4 && this.moveButtons[i] != null; i++) {
            Attack attack = pokemon == null ? null : pokemon.getMoveset().get(i);
            String name = attack == null ? "-" : attack.getTranslatedName().getString();
            this.moveButtons[i].m_93666_(Component.m_237113_(i == this.selected ? "> " + name + " <" : name));
            this.moveButtons[i].f_93623_ = attack != null;
        }
    }

    @Override
    protected void drawPage(GuiGraphics graphics, Pokemon pokemon, int y) {
        // Rows step 24 from top + 14, as the buttons do, so each move's type and PP sit to the
        // right of its button; an empty slot still advances the row.
        for (int i = 0; i < 4; i++) {
            Attack attack = pokemon.getMoveset().get(i);
            if (attack != null) {
                ScreenHelper.drawString(graphics, this.f_96547_, attack.getTranslatedName(), this.left + 125, y + 6, 0xFFFFFF);
                ScreenHelper.drawString(graphics, this.f_96547_, attack.getType().getLocalizedName() + "  PP " + attack.getPP() + "/" + attack.getMaxPP(), this.left + 125, y + 16, 0xDDDDDD);
            }
            y += 24;
        }
    }
}
