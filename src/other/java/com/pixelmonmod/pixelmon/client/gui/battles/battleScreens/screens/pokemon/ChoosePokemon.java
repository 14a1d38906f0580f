/*
 * Builds the battle menu for switching Pokemon and turns a click into a queued switch action.
 * generateButtons keeps the members of bm.fullOurPokemon that are not listed in bm.teamPokemon,
 * have health above zero and are not already flagged isSwitchingIn. click sends the return button
 * back to the main menu and lets the menu element handle page turns. Any other click on a button
 * adds a SwitchPokemonPacket to bm.selectedActions, flags that member so later button lists leave
 * it out, and calls bm.selectedMove().
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens.pokemon;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleMenuScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.PokemonMenuButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwitchPokemonPacket;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;

public class ChoosePokemon extends BattleMenuScreen<PokemonMenuButton> {

    public ChoosePokemon(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    @Override
    public Component m_96636_() {
        return Component.m_237115_("gui.mainmenu.pokemon");
    }

    @Override
    public List<PokemonMenuButton> generateButtons()
    {
        // Members currently in bm.teamPokemon, used to exclude them from the party list below.
        Set<PixelmonClientData> inBattle = Sets.newHashSet();
        List<PixelmonClientData> party = Lists.newArrayList();

        // When teamPokemon is null nobody counts as active, so every living member is listed.
        if (bm.teamPokemon != null) {
            for(UUID uuid : bm.teamPokemon) {
                // UUIDs with no match in fullOurPokemon are skipped.
                Optional<PixelmonClientData> pixelmon = bm.fullOurPokemon.stream().filter(p -> p.pokemonUUID.equals(uuid)).findFirst();
                pixelmon.ifPresent(inBattle::add);
            }
        }

        for(PixelmonClientData pig : bm.fullOurPokemon)
        {
            if (!inBattle.contains(pig) && pig.health.get() > 0) {
                party.add(pig);
            }
        }
        
        // Leave out Pokemon already chosen to switch in
        party.removeIf(pig -> pig.isSwitchingIn);

        List<PokemonMenuButton> buttons = Lists.newArrayList();
        for (int i = 0; i < party.size(); i++) {
            // i is the position in the filtered list, not the party slot: if slot 0 is active and
            // slot 1 has fainted, slot 2 gets index 0.
            PokemonMenuButton button = new PokemonMenuButton(i, party.get(i), this);
            buttons.add(button);
        }
        return buttons;
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        if (menuElement.isMouseOver(mouseX, mouseY)) {
            if (menuElement.isOverReturnButton(mouseX, mouseY)) {
                bm.setMode(BattleMode.MAIN_MENU);
            } else if (!menuElement.handleClickPageTurn(mouseX, mouseY)) {
                List<PokemonMenuButton> buttons = menuElement.getPageButtons();
                for (PokemonMenuButton button : buttons) {
                    if (button.m_6375_(mouseX, mouseY, 0)) {
                        // The packet pairs the chosen member's UUID with the UUID of the current
                        // Pokemon it replaces.
                        bm.selectedActions.add(new SwitchPokemonPacket(button.getPig().pokemonUUID, bm.battleControllerIndex, bm.getCurrentPokemon().pokemonUUID, false));
                        // Set after queueing so the next generateButtons drops this member through
                        // the isSwitchingIn filter.
                        button.getPig().isSwitchingIn = true;
                        bm.selectedMove();
                    }
                }
            }
        }
    }
}
