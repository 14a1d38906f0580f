package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens.pokemon;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.PokemonMenuButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedRevivePacket;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * ChoosePokemon that sends {@link EnforcedRevivePacket} if clicked instead of {@link com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwitchPokemonPacket}
 */
public class EnforcedRevive extends ChoosePokemon {

    public EnforcedRevive(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    /**
     * @return the reworded name of the ChoosePokemon screen
     */
    @Override
    public Component m_96636_() {
        return Component.m_237115_("battlecontroller.revive");
    }

    /**
     * @return the list of buttons used in the ChoosePokemon screen, uses a list of fainted pokemon
     */
    @Override
    public List<PokemonMenuButton> generateButtons() {
        // clear the reuse message
        this.menuElement.setReuseMessage("", null);

        Set<PixelmonClientData> inBattle = Sets.newHashSet();
        List<PixelmonClientData> party = Lists.newArrayList();

        if (bm.teamPokemon != null) {
            for (UUID uuid : bm.teamPokemon) {
                Optional<PixelmonClientData> pixelmon = bm.fullOurPokemon.stream().filter(p -> p.pokemonUUID.equals(uuid)).findFirst();
                pixelmon.ifPresent(inBattle::add);
            }
        }

        // Unlike the parent, fullOurPokemon is not null-checked here, so this screen expects the
        // party to be loaded.
        for (PixelmonClientData pig : bm.fullOurPokemon) {
            // Inverted filter: only fainted party members off the field are listed as revive
            // targets.
            if (!inBattle.contains(pig) && pig.health.get() <= 0) {
                party.add(pig);
            }
        }

        // The same isSwitchingIn exclusion as the parent is applied to fainted entries.
        party.removeIf(pig -> pig.isSwitchingIn);
        List<PokemonMenuButton> buttons = Lists.newArrayList();

        for (int i = 0; i < party.size(); i++) {
            PokemonMenuButton button = new PokemonMenuButton(i, party.get(i), this);
            buttons.add(button);
        }
        return buttons;
    }

    /**
     * What to do when clicking one of the buttons
     * @param width screen width
     * @param height screen height
     * @param mouseX x mouse position
     * @param mouseY y mouse position
     */
    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // Looks up the active Pokémon from teamPokemon at currentPokemon; if it is not in the
        // party, clicks send nothing.
        Optional<PixelmonClientData> opt = bm.fullOurPokemon.stream().filter(it -> it != null && it.pokemonUUID.equals(bm.teamPokemon[bm.currentPokemon])).findFirst();

        // There is no return button check here, so the player cannot back out of this menu.
        if (!this.menuElement.handleClickPageTurn(mouseX, mouseY)) {
            List<PokemonMenuButton> buttons = this.menuElement.getPageButtons();
            for (PokemonMenuButton button : buttons) {
                if (button.m_6375_(mouseX, mouseY, 0) && opt.isPresent()) {
                    // Sent straight to the server instead of being queued in selectedActions like
                    // a normal switch.
                    NetworkHelper.sendToServer(new EnforcedRevivePacket(button.getPig().pokemonUUID));
                    this.bm.selectedMove();
                    // Clears any attack chosen earlier after the selection is made.
                    this.bm.selectedAttack = -1;
                }
            }
        }
    }
}
