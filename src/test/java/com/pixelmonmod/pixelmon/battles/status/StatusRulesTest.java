package com.pixelmonmod.pixelmon.battles.status;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Burn, Protect, Stealth Rock and the paralysis immunities, each in a frozen test battle. */
class StatusRulesTest
{
    private final BattleTestHelper helper = new BattleTestHelper() {};

    private BattleController battle(TestParticipant teamOne, TestParticipant teamTwo)
    {
        return this.helper.setupSingleBattleBuilder(teamOne, teamTwo).forceChance().noCrits().start().join();
    }

    @Test
    void burnTakesASixteenthAtTheEndOfTheTurn()
    {
        TestGame.session();
        TestParticipant user = this.helper.createParticipant(this.helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .moves(AttackRegistry.WILL_O_WISP).build());
        TestParticipant target = this.helper.createParticipant(this.helper.createMagikarp().build());
        this.helper.autoTurn(this.battle(user, target));
        PixelmonWrapper burned = target.asWrapper();
        assertTrue(burned.hasStatus(StatusType.Burn));
        assertEquals(burned.getMaxHealth() / 16, burned.getMaxHealth() - burned.getHealth());
    }

    @Test
    void protectBlocksTheFoesMove()
    {
        TestGame.session();
        TestParticipant protector = this.helper.createParticipant(this.helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.PROTECT).build());
        TestParticipant attacker = this.helper.createParticipant(this.helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .moves(AttackRegistry.TACKLE).build());
        BattleController controller = this.battle(protector, attacker);
        controller.takeFullTurn(() -> {
            protector.attackSelf(1);
            attacker.attackAuto();
        });
        assertEquals(protector.asWrapper().getMaxHealth(), protector.asWrapper().getHealth());
    }

    @Test
    void stealthRockHurtsTheNextPokemonToSwitchIn()
    {
        TestGame.session();
        TestParticipant setter = this.helper.createParticipant(this.helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
                .moves(AttackRegistry.STEALTH_ROCK, AttackRegistry.SPLASH).build());
        Pokemon first = this.helper.createMagikarp().build();
        Pokemon second = this.helper.createMagikarp().build();
        TestParticipant foe = this.helper.createParticipant(first, second);
        BattleController controller = this.battle(setter, foe);
        this.helper.autoTurn(controller);
        controller.takeFullTurn(() -> {
            setter.attackSelf(2);
            foe.switchPokemon(first, second);
        });
        PixelmonWrapper switchedIn = foe.asWrapper(second);
        assertEquals(switchedIn.getMaxHealth() / 8, switchedIn.getMaxHealth() - switchedIn.getHealth());
    }

    @Test
    void electricAndGroundTypesAreNotParalysedByThunderWave()
    {
        TestGame.session();
        for (RegistryValue<Species> species : List.of(PixelmonSpecies.PIKACHU, PixelmonSpecies.DIGLETT))
        {
            TestParticipant user = this.helper.createParticipant(this.helper.createDefaultPokemon(PixelmonSpecies.RAICHU)
                    .moves(AttackRegistry.THUNDER_WAVE).build());
            TestParticipant target = this.helper.createParticipant(this.helper.createDefaultPokemon(species)
                    .moves(AttackRegistry.SPLASH).build());
            this.helper.autoTurn(this.battle(user, target));
            assertFalse(target.asWrapper().hasStatus(StatusType.Paralysis), species.getKey());
        }
    }
}
