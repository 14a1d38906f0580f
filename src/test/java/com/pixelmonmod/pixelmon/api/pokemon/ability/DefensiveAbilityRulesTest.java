package com.pixelmonmod.pixelmon.api.pokemon.ability;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import host.TestGame;
import org.junit.jupiter.api.Test;

/** Abilities of the target that change the attacker's side of the damage calculation. */
class DefensiveAbilityRulesTest
{
    private final BattleTestHelper helper = new BattleTestHelper() {};

    /** Damage of one hit of move from an attacker with the given Attack stage on a Snorlax with ability. */
    private int damage(RegistryValue<ImmutableAttack> move, int attackStage, RegistryValue<Ability> ability)
    {
        TestGame.session();
        TestParticipant attacker = this.helper.createParticipant(this.helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(move).build());
        TestParticipant target = this.helper.createParticipant(this.helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .ability(ability).moves(AttackRegistry.SPLASH).build());
        BattleController controller = this.helper.setupSingleBattleBuilder(attacker, target).forceChance().noCrits().start().join();
        attacker.asWrapper().getBattleStats().modifyStat(attackStage, BattleStatsType.ATTACK);
        this.helper.autoTurn(controller);
        return target.asWrapper().getHealthDeficit();
    }

    @Test
    void thickFatHalvesTheAttackersStatForFireMoves()
    {
        int normal = this.damage(AttackRegistry.FLAMETHROWER, 0, AbilityRegistry.IMMUNITY);
        int thickFat = this.damage(AttackRegistry.FLAMETHROWER, 0, AbilityRegistry.THICK_FAT);
        assertTrue(thickFat < normal * 0.75, thickFat + " vs " + normal);
    }

    @Test
    void unawareIgnoresTheAttackersStages()
    {
        int boosted = this.damage(AttackRegistry.TACKLE, 6, AbilityRegistry.IMMUNITY);
        int unaware = this.damage(AttackRegistry.TACKLE, 6, AbilityRegistry.UNAWARE);
        assertTrue(unaware < boosted * 0.5, unaware + " vs " + boosted);
    }
}
