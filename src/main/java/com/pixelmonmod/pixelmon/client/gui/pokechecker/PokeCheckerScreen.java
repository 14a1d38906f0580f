package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The summary page of a Pokémon in the party or the PC; its other pages are moves and stats. Back
 * returns to the screen it was opened from.
 */
public class PokeCheckerScreen extends Screen {
    /**
     * The colour of each dynamax level, from 1 to 10.
     */
    public static final Color[] DYNAMAX_LEVELS = new Color[10];

    static {
        for (int i = 0; i < DYNAMAX_LEVELS.length; i++) {
            DYNAMAX_LEVELS[i] = new Color(255, 200 - i * 20, 200 - i * 20);
        }
    }

    protected final PokemonStorage storage;
    protected final StoragePosition position;
    @Nullable
    protected final Screen parent;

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
        int left = this.f_96543_ / 2 - 150;
        int top = this.f_96544_ - 30;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.screenpokechecker.summary"), button -> Minecraft.m_91087_().m_91152_(new PokeCheckerScreen(this.storage, this.position, this.parent))).m_252987_(left, top, 70, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.screenpokechecker.moves"), button -> Minecraft.m_91087_().m_91152_(new PokeCheckerMovesScreen(this.storage, this.position, this.parent))).m_252987_(left + 75, top, 70, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.screenpokechecker.stats"), button -> Minecraft.m_91087_().m_91152_(new PokeCheckerStatsScreen(this.storage, this.position, this.parent))).m_252987_(left + 150, top, 70, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.battle.back"), button -> this.m_7379_()).m_252987_(left + 225, top, 70, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(this.parent);
    }
}
