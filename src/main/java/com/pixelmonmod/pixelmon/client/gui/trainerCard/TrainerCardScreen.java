/*
 * Shows the trainer card of one player, keyed by the UUID taken when the screen is built, and the
 * no-argument constructor uses the local player. When set up with no card held, the screen asks
 * the server for one. setTrainerCard stores the reply, and rendering draws the card only once one
 * is held. Until then only the done button is drawn.
 */
package com.pixelmonmod.pixelmon.client.gui.trainerCard;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.RequestTrainerCardPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.TrainerCardPacket;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * A player's trainer card (the player's own, or that of the player looked at); the server sends
 * its contents once the screen asks for them.
 */
public class TrainerCardScreen extends Screen {
    /**
     * Sent in the request for the card; it is fixed for the life of the screen.
     */
    private final UUID playerUUID;
    @Nullable
    private TrainerCardPacket trainerCard;

    public TrainerCardScreen() {
        // Reads the local player's UUID at once, so a player must exist when this runs.
        this(Minecraft.m_91087_().f_91074_);
    }

    public TrainerCardScreen(Player player) {
        super(Component.m_237115_("gui.trainercard.title"));
        this.playerUUID = player.m_20148_();
    }

    public UUID getPlayerUUID() {
        return this.playerUUID;
    }

    @Nullable
    public TrainerCardPacket getTrainerCard() {
        return this.trainerCard;
    }

    /**
     * Stored as given; the next frame draws it.
     */
    public void setTrainerCard(TrainerCardPacket trainerCard) {
        this.trainerCard = trainerCard;
    }

    @Override
    protected void m_7856_() {
        // Asks only while no card is held, so rebuilding the widgets after a card arrived (as on a
        // resize) sends no second request.
        if (this.trainerCard == null) {
            NetworkHelper.sendToServer(new RequestTrainerCardPacket(this.playerUUID));
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    /**
     * The card in its colour: the player's name, the party two by two with their levels (an egg only as
     * an egg), then the Pokédex counts, the battle record and the money.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        TrainerCardPacket card = this.trainerCard;
        if (card != null) {
            int x = this.f_96543_ / 2 - 100;
            int y = 20;
            // The background spans 212 by 126 pixels, from x-6 to x+206. OR-ing in 0xFF000000
            // makes the card's colour fully opaque whatever alpha bits it carried.
            graphics.m_280509_(x - 6, y - 6, x + 206, y + 120, 0xFF000000 | card.color);
            ScreenHelper.drawString(graphics, card.name, x, y, 0xFFFFFF);
            for (int i = 0; i < card.party.length; i++) {
                Pokemon pokemon = card.party[i];
                if (pokemon != null) {
                    // Two Pokémon per row, 12 pixels apart: slot 3 falls in row 1 at y+26, in the
                    // right column at x+104.
                    int rowY = y + 14 + (i / 2) * 12;
                    if (pokemon.isEgg()) {
                        // An egg shows only the egg text, with no name or level, and the loop
                        // moves on to the next slot.
                        ScreenHelper.drawString(graphics, Component.m_237115_("pixelmon.command.pokesee.egg"), x + (i % 2) * 104, rowY, 0xFFFFFF, 0);
                        continue;
                    }
                    ScreenHelper.drawString(graphics, pokemon.getDisplayName(), x + (i % 2) * 104, rowY, 0xFFFFFF, 0);
                    // The level ends 98 pixels into its 104-wide column, so the right column's
                    // level ends at x+202, inside the background.
                    ScreenHelper.drawStringRightAligned(graphics, I18n.m_118938_("gui.screenpokechecker.lvl") + " " + pokemon.getPokemonLevel(), x + (i % 2) * 104 + 98, rowY, 0xDDDDDD, true);
                }
            }
            // Moves below the party area: three rows at most reach y+38, and the stats start at y
            // 76.
            y += 56;
            // Five lines in a fixed order, each drawn 11 pixels below the last.
            for (String line : new String[]{I18n.m_118938_("gui.trainercard.seen", card.seen), I18n.m_118938_("gui.trainercard.caught", card.caught), I18n.m_118938_("pixelmon.command.pokestats.wins", card.wins), I18n.m_118938_("pixelmon.command.pokestats.losses", card.losses), I18n.m_118938_("gui.trainercard.money", card.money.toPlainString())}) {
                ScreenHelper.drawString(graphics, line, x, y, 0xFFFFFF);
                y += 11;
            }
        }
        // Drawn after the card, so the done button sits on top of it.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the card is shown.
        return false;
    }
}
