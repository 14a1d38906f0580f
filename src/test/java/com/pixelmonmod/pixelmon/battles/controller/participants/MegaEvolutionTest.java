package com.pixelmonmod.pixelmon.battles.controller.participants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

class MegaEvolutionTest
{
    @Test
    void megaEvolutionChangesCharizardsFormUntilTheBattleEnds()
    {
        TestGame.session();
        BattleTestHelper helper = new BattleTestHelper() {};
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).heldItem(PixelmonItems.charizardite_y)
                .ability(AbilityRegistry.SOLAR_POWER).moves(AttackRegistry.SWORDS_DANCE).build();
        TestParticipant user = helper.createParticipant(charizard);
        TestParticipant foe = helper.createParticipant(helper.createMagikarp().build());
        BattleController controller = helper.setupSingleBattleBuilder(user, foe).forceChance().start().join();
        controller.takeFullTurn(() -> {
            user.attackAuto();
            foe.attackAuto();
            user.evolve();
        });
        PixelmonWrapper wrapper = user.asWrapper();
        assertTrue(wrapper.isMega && wrapper.getForm().isForm("megay"), "Charizard did not become Mega Charizard Y");
        assertEquals("Drought", charizard.getAbilityName());
        assertEquals(List.of(Element.FIRE, Element.FLYING), wrapper.getForm().getTypes());
        assertTrue(controller.globalStatusController.getWeather() instanceof Sunny, "Drought did not bring sun");
        assertEquals(159, wrapper.getForm().getBattleStats().getStat(BattleStatsType.SPECIAL_ATTACK));
        controller.endBattle();
        assertTrue(charizard.getForm().isForm(""), "Charizard kept its mega form after the battle");
        assertEquals("SolarPower", charizard.getAbilityName());
    }
}
