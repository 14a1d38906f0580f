package com.pixelmonmod.pixelmon.listener;

import com.google.common.collect.ImmutableMap;
import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.Locale;
import java.util.Map;

import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * When Rotom changes form, the move of its old appliance is swapped for the move of its new one
 * (Thunder Shock for the plain form).
 */
public class RotomListener {

    private static final String BASE_MOVE = "Thunder Shock";
    private static final Map<String, String> FORM_MOVES = ImmutableMap.of(
            PixelmonForms.HEAT, "Overheat",
            PixelmonForms.WASH, "Hydro Pump",
            PixelmonForms.FROST, "Blizzard",
            PixelmonForms.FAN, "Air Slash",
            PixelmonForms.MOW, "Leaf Storm");

    @SubscribeEvent
    public static void onFormChange(PokemonRetrievedEvent event) {
        Pokemon pokemon = event.getPokemon();
        // Only a form change of Rotom counts; other retrievals and species are ignored.
        if (!PokemonRetrievedEvent.Constants.FORM_CHANGE.equals(event.getCause()) || !pokemon.getSpecies().is(PixelmonSpecies.ROTOM)) {
            return;
        }
        // The form name is lowercased with Locale.ROOT, so the map keys must be lowercase; an
        // unknown form gets Thunder Shock.
        String newMove = FORM_MOVES.getOrDefault(pokemon.getForm().getName().toLowerCase(Locale.ROOT), BASE_MOVE);
        Moveset moveset = pokemon.getMoveset();
        for (int i = 0; i < 4; i++) {
            Attack attack = moveset.get(i);
            // Thunder Shock is not a map value, so it is never taken for an appliance move; only
            // the first appliance move found is changed.
            if (attack != null && FORM_MOVES.containsValue(attack.getAttackName())) {
                if (!attack.getAttackName().equals(newMove)) {
                    moveset.set(i, new Attack(newMove));
                }
                return;
            }
        }
        // Rotom knew no appliance move: the new form's move is learned if there is room.
        if (!newMove.equals(BASE_MOVE) && moveset.size() < 4) {
            moveset.add(new Attack(newMove));
        }
    }
}
