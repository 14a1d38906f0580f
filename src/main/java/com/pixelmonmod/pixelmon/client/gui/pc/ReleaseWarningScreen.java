/*
 * Confirms a release: the question and the names of the Pokémon at the given positions are drawn
 * above two buttons, one releasing every Pokémon found there and one going back. Releasing sends a
 * trash packet for each Pokémon, empties its slot in the storage at once and takes it out of the
 * open search, then returns to the parent screen the same way going back does.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerTrashPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Asks before releasing Pokémon: yes releases every one of the positions, no goes back.
 */
public class ReleaseWarningScreen extends Screen {
    private final Screen parent;
    private final PokemonStorage storage;
    /**
     * Read again at each draw and at release, so a position emptied since the screen opened is
     * skipped rather than sent.
     */
    private final StoragePosition[] positions;

    public ReleaseWarningScreen(Screen parent, PokemonStorage storage, StoragePosition[] positions) {
        super(Component.m_237115_("gui.screenpokechecker.release"));
        this.parent = parent;
        this.storage = storage;
        this.positions = positions;
    }

    @Override
    protected void m_7856_() {
        // Two 100-wide buttons placed 104 apart span 204, so starting 102 left of the middle
        // centres the pair; on a 400-wide screen they sit at 98 and 202.
        int left = this.f_96543_ / 2 - 102;
        int top = this.f_96544_ / 2 + 20;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.yes"), button -> this.release()).m_252987_(left, top, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.no"), button -> this.m_7379_()).m_252987_(left + 104, top, 100, 20).m_253136_());
    }

    /**
     * The question and, under it, the names of the Pokémon it would release.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int y = this.f_96544_ / 2 - 30;
        ScreenHelper.drawCenteredString(graphics, this.f_96539_, this.f_96543_ / 2.0F, y, 0xFFFFFF);
        for (StoragePosition position : this.positions) {
            Pokemon pokemon = this.storage.get(position);
            if (pokemon != null) {
                // The line moves down only for a Pokémon found, so empty positions leave no blank
                // line between names.
                y += 10;
                ScreenHelper.drawCenteredString(graphics, pokemon.getDisplayName(), this.f_96543_ / 2.0F, y, 0xFFFFFF);
            }
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void release() {
        for (StoragePosition position : this.positions) {
            Pokemon pokemon = this.storage.get(position);
            if (pokemon != null) {
                NetworkHelper.sendToServer(new ServerTrashPacket(pokemon.getUUID(), position));
                // Cleared here at once rather than after the server answers, so the parent shows
                // the slot empty as soon as it is back.
                this.storage.set(position, null);
                // A released search result leaves the search's results too.
                StoragePosition shown = PCScreen.search == null ? null : PCScreen.search.getPosition(pokemon);
                if (shown != null) {
                    PCScreen.search.set(shown, null);
                }
            }
        }
        this.m_7379_();
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(this.parent);
    }
}
