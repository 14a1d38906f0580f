/*
 * Builds the mega_evolution skill, which is offered only when the form has or is a Mega form.
 * Outside battle it switches a Mega form back to the species' default form. Otherwise it switches
 * to the Mega form that the held item selects.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Optional;

/**
 * Outside battle, a Pokémon holding its Mega Stone changes into its Mega form, and back again.
 */
public class MegaEvolution {
    public static MoveSkill createChangeForm() {
        return MoveSkill.builder("mega_evolution")
                .sprite(MoveSkillHelper.sprite("mega_evolution"))
                .setDefaultCooldownTicks(100)
                .setCondition(pokemon -> pokemon.getForm().hasMegaForm() || pokemon.getForm().isMegaForm())
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    Pokemon pokemon = user.getPokemon();
                    // Any battle refuses the switch in either direction.
                    if (user.battleController != null) {
                        return -1;
                    }
                    // Reverting to the default form does not check the held item.
                    if (pokemon.getForm().isMegaForm()) {
                        user.setForm(pokemon.getSpecies().getDefaultForm());
                        return 100;
                    }
                    // The Mega form is looked up by the held item's m_41720_. An empty result, or
                    // a held stack for which m_41619_ is true, ends with -1.
                    Optional<Stats> mega = pokemon.getForm().getMegaForm(pokemon.getHeldItem().m_41720_());
                    if (mega.isEmpty() || pokemon.getHeldItem().m_41619_()) {
                        return -1;
                    }
                    user.setForm(mega.get());
                    return 100;
                });
    }
}
