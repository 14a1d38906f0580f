/*
 * Draws the stats page of a Pokémon summary as a small table. A grey header row holds the IV and
 * EV labels, then each stat in BattleStatsType.EV_IV_STATS gets a row with its name, value, IV and
 * EV. m_7856_ only adds the page buttons inherited from PokeCheckerScreen, and drawPage is handed
 * the Pokémon and the y where the table starts.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * The stats page of a Pokémon's summary: the six stats with their IVs and EVs.
 */
public class PokeCheckerStatsScreen extends PokeCheckerScreen {
    public PokeCheckerStatsScreen(PokemonStorage storage, StoragePosition position, @Nullable Screen parent) {
        super(Component.m_237115_("gui.screenpokechecker.stats"), storage, position, parent);
    }

    @Override
    protected void m_7856_() {
        this.addPageButtons();
    }

    @Override
    protected void drawPage(GuiGraphics graphics, Pokemon pokemon, int y) {
        ScreenHelper.drawString(graphics, this.f_96547_, I18n.m_118938_("gui.pokemoneditor.ivs"), this.left + 140, y, 0xAAAAAA);
        ScreenHelper.drawString(graphics, this.f_96547_, I18n.m_118938_("gui.pokemoneditor.evs"), this.left + 180, y, 0xAAAAAA);
        for (BattleStatsType stat : BattleStatsType.EV_IV_STATS) {
            // Each row sits 12 pixels below the one before, so the header is at y and the nth stat
            // is at y + 12n.
            y += 12;
            // Columns are fixed offsets from left: name at 0, value at 90, IV at 140 and EV at
            // 180. The last two line up with the header labels drawn above.
            ScreenHelper.drawString(graphics, this.f_96547_, stat.getLocalizedName(), this.left, y, 0xDDDDDD);
            ScreenHelper.drawString(graphics, this.f_96547_, String.valueOf(pokemon.getStats().get(stat)), this.left + 90, y, 0xFFFFFF);
            ScreenHelper.drawString(graphics, this.f_96547_, String.valueOf(pokemon.getIVs().getStat(stat)), this.left + 140, y, 0xFFFFFF);
            ScreenHelper.drawString(graphics, this.f_96547_, String.valueOf(pokemon.getEVs().getStat(stat)), this.left + 180, y, 0xFFFFFF);
        }
    }
}
