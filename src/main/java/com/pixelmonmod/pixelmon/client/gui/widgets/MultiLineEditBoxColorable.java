/*
 * Multi-line edit box that switches its content between two forms through a consumer supplied by
 * the caller. A left click inside the box first calls the consumer with makeColorful. A left click
 * outside calls it with the opposite flag, but only when the box text matches the plain export of
 * the list. The consumer and list must be set before any left click, since the consumer is called
 * directly.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.network.chat.Component;

public class MultiLineEditBoxColorable extends MultiLineEditBox {

    BiConsumer<List<Pokemon>, Boolean> consumer;
    List<Pokemon> pokemonToEdit;
    boolean makeColorful;

    //Whether the text has been switched to its editing form
    boolean typing = false;

    public MultiLineEditBoxColorable(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(font, x, y, width, height, placeholder, message);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton)
    {
        if(m_239606_(mouseX, mouseY) && mouseButton == 0)
        {
            if(!typing)
            {
                // f_238564_ is saved and restored around the consumer call, so any change the
                // consumer makes to it is undone.
                double currentScrollAmount = this.f_238564_;
                consumer.accept(pokemonToEdit, makeColorful);
                this.f_238564_ = currentScrollAmount;
                // typing stops further clicks inside the box from calling the consumer again until
                // a click outside resets it.
                typing = true;
            }
        }
        else if(!m_239606_(mouseX, mouseY) && mouseButton == 0 && PokemonEditorTeamScreen.getExportText(pokemonToEdit, false).equals(this.m_239249_()))
        {
            double currentScrollAmount = this.f_238564_;
            consumer.accept(pokemonToEdit, !makeColorful);
            this.f_238564_ = currentScrollAmount;
            typing = false;
        }
        // Every click, whether handled above or not, still goes to super.m_6375_, and its result
        // is returned.
        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    public void setFocusedConsumer(BiConsumer<List<Pokemon>, Boolean> consumer) {
        this.consumer = consumer;
    }

    public void setPokemonToEdit(List<Pokemon> pokemonToEdit) {
        this.pokemonToEdit = pokemonToEdit;
    }

    public void setMakeColorful(boolean makeColorful) {
        this.makeColorful = makeColorful;
    }
}
