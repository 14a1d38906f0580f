/*
 * Reuses the Pokemon selection menu to pick a fainted party member to revive. generateButtons
 * applies the parent's filters, except that it keeps only members with health at or below zero. A
 * click sends an EnforcedRevivePacket straight to the server rather than queueing it in
 * bm.selectedActions. Clicks count only when the UUID at bm.teamPokemon[bm.currentPokemon] matches
 * a member. There is no return-button branch, so a click can only turn the page or pick a member.
 */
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

public class EnforcedRevive extends ChoosePokemon {
    public EnforcedRevive(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    @Override
    public Component m_96636_() {
        return Component.m_237115_("battlecontroller.revive");
    }

    @Override
    public List<PokemonMenuButton> generateButtons()
    {
        menuElement.setReuseMessage("", null);
        Set<PixelmonClientData> inBattle = Sets.newHashSet();
        List<PixelmonClientData> party = Lists.newArrayList();

        if (bm.teamPokemon != null) {
            for(UUID uuid : bm.teamPokemon) {
                Optional<PixelmonClientData> pixelmon = bm.fullOurPokemon.stream().filter(p -> p.pokemonUUID.equals(uuid)).findFirst();
                pixelmon.ifPresent(inBattle::add);
            }
        }

        for(PixelmonClientData pig : bm.fullOurPokemon)
        {
            if (!inBattle.contains(pig)) {
                // This is the inverse of the parent's health > 0 test, so only fainted members are
                // offered.
                if (pig.health.get() <= 0){
                    party.add(pig);
                }
            }
        }

        // Leave out Pokemon already chosen to switch in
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
        // opt works only as a gate: if the current slot's UUID matches no member, clicks on
        // buttons do nothing.
        Optional<PixelmonClientData> opt = bm.fullOurPokemon.stream().filter(it -> it != null && it.pokemonUUID.equals(bm.teamPokemon[bm.currentPokemon])).findFirst();
        // Unlike the parent, no isMouseOver check comes first; every click goes to page turning or
        // the buttons.
        if (!menuElement.handleClickPageTurn(mouseX, mouseY)) {
            List<PokemonMenuButton> buttons = menuElement.getPageButtons();
            for (PokemonMenuButton button : buttons) {
                if (button.m_6375_(mouseX, mouseY, 0) && opt.isPresent()) {
                    // The value 50 is passed unchanged alongside the chosen member's UUID.
                    NetworkHelper.sendToServer(new EnforcedRevivePacket(button.getPig().pokemonUUID, 50));
                    bm.selectedMove();
                    // Reset after selectedMove so the attack selection is cleared once the revive
                    // is sent.
                    bm.selectedAttack = -1;
                }
            }
        }
    }
}
