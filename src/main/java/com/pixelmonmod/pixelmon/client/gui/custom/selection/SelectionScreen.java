/*
 * Lets the player pick up to selections of the Pokémon the server fills in through setPokemon,
 * then reports the picked option indices in a SelectionResponsePacket. Confirm sends the picks in
 * click order. m_7379_ sends an empty list instead, unless confirm has already answered; m_6913_
 * returns allowExit.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.selection;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.SelectionResponsePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The server offers a number of Pokémon (the options) and the player picks up to a number of
 * them; confirm sends the picked slots.
 */
public class SelectionScreen extends Screen {
    private final Component text;
    private final int selections;
    private final Pokemon[] options;
    private final boolean allowExit;
    /**
     * Option indices in the order they were picked, with no duplicates and never more than
     * selections of them.
     */
    private final List<Integer> selected = Lists.newArrayList();
    /**
     * Set once a response is sent, so m_7379_ sends nothing after confirm.
     */
    private boolean answered = false;

    public SelectionScreen(Component title, Component text, int selections, int optionCount, boolean allowExit) {
        super(title);
        this.text = text;
        this.selections = selections;
        this.options = new Pokemon[optionCount];
        this.allowExit = allowExit;
    }

    public void setPokemon(int slot, Pokemon pokemon) {
        // Indices outside the size given to the constructor are ignored rather than thrown on.
        if (slot >= 0 && slot < this.options.length) {
            this.options[slot] = pokemon;
        }
    }

    public List<Integer> getSelected() {
        return this.selected;
    }

    @Override
    public void m_7856_() {
        this.m_169413_();
        int left = this.f_96543_ / 2 - 150;
        int top = this.f_96544_ / 2 - 60;
        // Options never filled in stay null and get no button; the rest sit three per row, 102
        // apart and 24 down.
        for (int i = 0; i < this.options.length; i++) {
            Pokemon pokemon = this.options[i];
            if (pokemon == null) {
                continue;
            }
            int slot = i;
            Button button = Button.m_253074_(pokemon.getDisplayName(), b -> this.toggle(slot)).m_252987_(left + (i % 3) * 102, top + (i / 3) * 24, 98, 20).m_253136_();
            this.m_142416_(button);
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.confirm()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 40, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn 90 above the middle, and the text 14 below the title.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 90, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, this.text, this.f_96543_ / 2, this.f_96544_ / 2 - 76, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void toggle(int slot) {
        if (this.selected.contains(slot)) {
            // The cast makes remove drop the value slot; remove(int) would drop by index instead.
            // With selected [3, 0], toggling slot 0 leaves [3], not [0].
            this.selected.remove((Integer) slot);
        } else if (this.selected.size() < this.selections) {
            this.selected.add(slot);
        }
    }

    private void confirm() {
        this.answered = true;
        // The packet gets a copy, so later toggles do not change what was sent.
        NetworkHelper.sendToServer(new SelectionResponsePacket(Lists.newArrayList(this.selected)));
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_6913_() {
        return this.allowExit;
    }

    @Override
    public void m_7379_() {
        if (!this.answered) {
            this.answered = true;
            NetworkHelper.sendToServer(new SelectionResponsePacket(Lists.newArrayList()));
        }
        Minecraft.m_91087_().m_91152_(null);
    }
}
