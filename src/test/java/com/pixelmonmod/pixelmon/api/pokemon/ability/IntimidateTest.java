package com.pixelmonmod.pixelmon.api.pokemon.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import host.TestGame;
import org.junit.jupiter.api.Test;

class IntimidateTest
{
    @Test
    void intimidateLowersTheFoesAttackOnEntry()
    {
        TestGame.session();
        BattleTestHelper helper = new BattleTestHelper() {};
        TestParticipant foe = helper.createParticipant(helper.createMagikarp().ability(AbilityRegistry.SWIFT_SWIM).build());
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH).build());
        helper.setupSingleBattleBuilder(foe, holder).start().join();
        assertEquals(-1, foe.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK));
    }
}
