/*
 * Builds the list of party Pokémon the player can switch in during battle and turns a click on one
 * into a queued switch action. generateButtons first gathers the Pokémon already on the field by
 * matching bm.teamPokemon UUIDs against bm.fullOurPokemon. It then keeps every other entry with
 * health above zero that is not yet flagged as switching in, and gives each one a button indexed
 * from zero. click queues a SwitchPokemonPacket and sets isSwitchingIn on the choice, so
 * generateButtons leaves that Pokémon out afterwards.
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
    public List<PokemonMenuButton> generateButtons() {
        // A hash set turns the membership test in the second loop into a lookup, and it relies on
        // PixelmonClientData equality.
        Set<PixelmonClientData> inBattle = Sets.newHashSet();
        List<PixelmonClientData> party = Lists.newArrayList();

        if (bm.teamPokemon != null) {
            for (UUID uuid : bm.teamPokemon) {
                Optional<PixelmonClientData> pixelmon = bm.fullOurPokemon.stream().filter(p -> p.pokemonUUID.equals(uuid)).findFirst();
                pixelmon.ifPresent(inBattle::add);
            }
        }

        if (bm.fullOurPokemon != null) {
            for (PixelmonClientData pig : bm.fullOurPokemon) {
                // Example: with four Pokémon, one on the field and one at 0 health, two buttons
                // result.
                if (!inBattle.contains(pig) && pig.health.get() > 0) {
                    party.add(pig);
                }
            }
        }

        // Drops Pokémon already picked by an earlier click, so the same one cannot be chosen
        // twice.
        party.removeIf(pig -> pig.isSwitchingIn);
        List<PokemonMenuButton> buttons = Lists.newArrayList();

        for (int i = 0; i < party.size(); i++) {
            PokemonMenuButton button = new PokemonMenuButton(i, party.get(i), this);
            buttons.add(button);
        }

        return buttons;
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        if (this.menuElement.isMouseOver(mouseX, mouseY)) {
            if (this.menuElement.isOverReturnButton(mouseX, mouseY)) {
                // A forced switch has no way back: the battle waits for the Pokémon to send in.
                if (this.mode != BattleMode.ENFORCED_SWITCH) {
                    this.bm.setMode(BattleMode.MAIN_MENU);
                }
            } else if (!this.menuElement.handleClickPageTurn(mouseX, mouseY)) {
                List<PokemonMenuButton> buttons = this.menuElement.getPageButtons();
                for (PokemonMenuButton button : buttons) {
                    if (button.m_6375_(mouseX, mouseY, 0)) { // button clicked
                        // The switch is added to bm.selectedActions rather than sent directly, and
                        // it names both the incoming Pokémon and the current one it replaces.
                        this.bm.selectedActions.add(new SwitchPokemonPacket(button.getPig().pokemonUUID, this.bm.battleControllerIndex, this.bm.getCurrentPokemon().pokemonUUID, false));
                        button.getPig().isSwitchingIn = true;
                        this.bm.selectedMove();
                    }
                }
            }
        }
    }
}
