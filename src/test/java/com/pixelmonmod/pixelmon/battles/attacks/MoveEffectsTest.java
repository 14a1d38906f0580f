package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Moves with effects of their own (charging, draining, stat changes) the player's Pokémon uses in wild battles played on the battle screen. */
class MoveEffectsTest
{
    private Pokemon[] before;

    @BeforeEach
    void clearParty()
    {
        this.before = TestGame.clearParty();
    }

    @AfterEach
    void restoreParty()
    {
        TestGame.run("endbattle");
        assertTrue(Play.tickUntil(100, () -> Play.screen() == null));
        Play.removePokemonEntities();
        TestGame.restoreParty(this.before);
    }

    /** The player's level-50 Pokémon of that species with the moves, sent at a wild one from /pokespawn that knows only its move. */
    @SafeVarargs
    private static BattleController battle(String wildSpec, RegistryValue<ImmutableAttack> wildMove, String species, RegistryValue<ImmutableAttack>... moves)
    {
        Pokemon mine = PokemonBuilder.builder().species(species).level(50).moves(moves).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild(wildSpec);
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(wildMove));
        return Play.startWildBattle(mine, wild);
    }

    /** The move at that place on the Fight menu, clicked once the main menu is back; the turn plays out. */
    private static void use(BattleController bc, int move)
    {
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
        int turn = bc.battleTurn;
        Play.clickLabelled("gui.mainmenu.fight");
        Play.click(move);
        Play.tickUntil(40, () -> bc.battleTurn != turn);
    }

    private static List<String> log()
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    private static long count(String text)
    {
        return log().stream().filter(line -> line.contains(text)).count();
    }

    /** Assist clicked once calls the Solar Beam of the Pokémon in reserve: it absorbs light, and the next turn fires it unasked. */
    @Test
    void aCalledSolarBeamFiresOnTheNextTurn()
    {
        StorageProxy.getPartyNow(TestGame.player()).set(1, PokemonBuilder.builder().species("bulbasaur").level(50).moves(AttackRegistry.SOLAR_BEAM).build());
        BattleController bc = battle("snorlax lvl:100", AttackRegistry.SPLASH, "eevee", AttackRegistry.ASSIST);
        use(bc, 0);
        assertEquals(1, count("absorbed light"), log()::toString);
        assertTrue(Play.tickUntil(40, () -> count("Eevee used Solar Beam!") == 1), log()::toString);
        assertEquals(1, count("Eevee used Assist!"), log()::toString);
        assertTrue(bc.participants.get(1).allPokemon[0].getHealthDeficit() > 0);
    }

    /** A Solar Beam charges on the turn the wild Snorlax protects itself: the charging turn is not blocked. */
    @Test
    void aSolarBeamChargesThroughProtect()
    {
        BattleController bc = battle("snorlax lvl:100", AttackRegistry.PROTECT, "pikachu", AttackRegistry.SOLAR_BEAM);
        use(bc, 0);
        assertTrue(Play.tickUntil(40, () -> count("absorbed light") == 1), log()::toString);
    }

    /** A Solar Beam released at the wild Sandshrew underground with Dig is over: the next turn the player chooses again. */
    @Test
    void aSolarBeamThatCannotReachItsTargetIsOver()
    {
        BattleController bc = battle("sandshrew lvl:5", AttackRegistry.DIG, "pikachu", AttackRegistry.SOLAR_BEAM);
        use(bc, 0);
        assertTrue(Play.tickUntil(40, () -> count("Pikachu used Solar Beam!") == 2), log()::toString);
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null && bc.battleTurn == 2), log()::toString);
        Play.tickUntil(20, () -> bc.battleTurn > 2);
        assertEquals(2, count("Pikachu used Solar Beam!"), log()::toString);
    }

    /** Spore into the wild Snorlax's substitute (up from the first turn): the log says the substitute blocked it, and the Snorlax stays awake. */
    @Test
    void aStatusMoveIntoASubstituteIsToldBlocked()
    {
        BattleController bc = battle("snorlax lvl:100", AttackRegistry.SUBSTITUTE, "pikachu", AttackRegistry.GROWL, AttackRegistry.SPORE);
        use(bc, 0);
        long blocked = count("Snorlax's substitute blocked the effect!");
        use(bc, 1);
        assertTrue(Play.tickUntil(40, () -> count("Snorlax's substitute blocked the effect!") == blocked + 1), log()::toString);
        assertTrue(bc.participants.get(1).controlledPokemon.get(0).getStatuses().stream().noneMatch(status -> status.type == StatusType.Sleep), log()::toString);
    }

    /** Natural Gift with an Aguav Berry held is a Dragon-type attack of power 80: the wild Snorlax takes damage, the move does not fail. */
    @Test
    void naturalGiftWithAnAguavBerryHits()
    {
        Pokemon mine = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.NATURAL_GIFT).heldItem(PixelmonItems.aguav_berry).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:100");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = Play.startWildBattle(mine, wild);
        use(bc, 0);
        assertEquals(0, count("But it failed!"), log()::toString);
        assertTrue(bc.participants.get(1).allPokemon[0].getHealthDeficit() > 0, log()::toString);
    }

    /** Final Gambit at the wild Gastly, a Ghost that a Fighting move cannot touch, deals no damage: the Pikachu does not faint. */
    @Test
    void aFinalGambitThatDealsNoDamageDoesNotFaintTheUser()
    {
        BattleController bc = battle("gastly lvl:5", AttackRegistry.SPLASH, "pikachu", AttackRegistry.FINAL_GAMBIT);
        PixelmonWrapper user = bc.participants.get(0).controlledPokemon.get(0);
        use(bc, 0);
        assertTrue(user.isAlive(), log()::toString);
    }

    /** The Hypno, down to half its HP by Belly Drum, puts the wild Snorlax to sleep with Spore; its Dream Eater gives it back half the damage dealt. */
    @Test
    void dreamEaterRestoresHalfTheDamage()
    {
        BattleController bc = battle("snorlax lvl:60", AttackRegistry.SPLASH, "hypno", AttackRegistry.BELLY_DRUM, AttackRegistry.SPORE, AttackRegistry.DREAM_EATER);
        PixelmonWrapper user = bc.participants.get(0).controlledPokemon.get(0);
        PixelmonWrapper snorlax = bc.participants.get(1).controlledPokemon.get(0);
        use(bc, 0);
        use(bc, 1);
        int health = user.getHealth(), foeHealth = snorlax.getHealth();
        use(bc, 2);
        assertEquals((foeHealth - snorlax.getHealth()) / 2, user.getHealth() - health);
    }

    /** Rapid Spin raises the user's Speed one stage, Memento (a Magikarp behind) drops the foe's Attack and Sp. Atk two, Geomancy (charged, then released) raises the user's Sp. Atk, Sp. Def and Speed two. */
    @Test
    void statChangingMovesChangeEachStageOnce()
    {
        BattleController bc = battle("snorlax lvl:100", AttackRegistry.SPLASH, "starmie", AttackRegistry.RAPID_SPIN);
        use(bc, 0);
        assertEquals(1, bc.participants.get(0).controlledPokemon.get(0).getBattleStats().getStage(BattleStatsType.SPEED));
        TestGame.run("endbattle");
        Play.removePokemonEntities();
        StorageProxy.getPartyNow(TestGame.player()).set(1, PokemonBuilder.builder().species("magikarp").level(50).moves(AttackRegistry.SPLASH).build());
        bc = battle("snorlax lvl:100", AttackRegistry.SPLASH, "pikachu", AttackRegistry.MEMENTO);
        use(bc, 0);
        PixelmonWrapper snorlax = bc.participants.get(1).controlledPokemon.get(0);
        assertEquals(-2, snorlax.getBattleStats().getStage(BattleStatsType.ATTACK));
        assertEquals(-2, snorlax.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK));
        TestGame.run("endbattle");
        Play.removePokemonEntities();
        bc = battle("snorlax lvl:100", AttackRegistry.SPLASH, "xerneas", AttackRegistry.GEOMANCY);
        use(bc, 0);
        PixelmonWrapper xerneas = bc.participants.get(0).controlledPokemon.get(0);
        assertTrue(Play.tickUntil(40, () -> xerneas.getBattleStats().getStage(BattleStatsType.SPEED) != 0));
        for (BattleStatsType stat : new BattleStatsType[] {BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED})
        {
            assertEquals(2, xerneas.getBattleStats().getStage(stat), stat.name());
        }
    }

    /** A Sandshrew holding a Power Herb digs and strikes on the turn Dig is clicked: the herb is used up, and the wild Snorlax is hit by that one Dig. */
    @Test
    void aPowerHerbDigStrikesAtOnce()
    {
        Pokemon mine = PokemonBuilder.builder().species("sandshrew").level(50).moves(AttackRegistry.DIG).heldItem(PixelmonItems.power_herb).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:100");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = Play.startWildBattle(mine, wild);
        use(bc, 0);
        assertEquals(1, count("became fully charged due to its Power Herb!"), log()::toString);
        assertTrue(bc.participants.get(1).allPokemon[0].getHealthDeficit() > 0, log()::toString);
        assertEquals(1, count("Sandshrew used Dig!"), log()::toString);
    }

    /** Infestation from a Grip Claw holder binds the wild Snorlax for seven turns: it is hurt at the end of each of the seven, then freed. */
    @Test
    void aGripClawBindsForSevenTurns()
    {
        ItemStack claw = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "grip_claw")));
        Pokemon mine = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.INFESTATION, AttackRegistry.SPLASH).heldItem(claw).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:100");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = Play.startWildBattle(mine, wild);
        use(bc, 0);
        for (int turn = 0; turn < 7; turn++)
        {
            use(bc, 1);
        }
        assertTrue(Play.tickUntil(40, () -> count("Snorlax was freed!") == 1), log()::toString);
        assertEquals(7, count("Snorlax is hurt by Infestation!"), log()::toString);
    }

    /**
     * A Gallade sure of critical hits (Focus Energy, Super Luck, Scope Lens) uses Sacred Sword on the wild Snorlax, then again once Leer
     * (which cannot miss) dropped its Defense a stage: the move ignores the drop on a critical hit too, so the second hit does no more than a roll's spread over the first.
     */
    @Test
    void sacredSwordIgnoresALoweredDefenseOnACriticalHit()
    {
        Pokemon mine = PokemonBuilder.builder().species("gallade").level(20).ability(AbilityRegistry.SUPER_LUCK).heldItem(PixelmonItems.scope_lens)
                .moves(AttackRegistry.FOCUS_ENERGY, AttackRegistry.SACRED_SWORD, AttackRegistry.LEER).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:100");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = Play.startWildBattle(mine, wild);
        PixelmonWrapper snorlax = bc.participants.get(1).controlledPokemon.get(0);
        use(bc, 0);
        int health = snorlax.getHealth();
        use(bc, 1);
        int first = health - snorlax.getHealth();
        use(bc, 2);
        assertEquals(-1, snorlax.getBattleStats().getStage(BattleStatsType.DEFENSE));
        health = snorlax.getHealth();
        use(bc, 1);
        int second = health - snorlax.getHealth();
        assertEquals(2, count("A critical hit!"), log()::toString);
        assertTrue(first > 0 && second * 100 <= first * 118 + 100, first + " then " + second);
    }

    /** The wild Pidgey with Tangled Feet, confused by Confuse Ray, halves the accuracy of the Growl aimed at it the next turn: Growl is used at 50, hit or miss. */
    @Test
    void tangledFeetHalvesAccuracyWhileConfused()
    {
        Pokemon mine = PokemonBuilder.builder().species("jolteon").level(50).moves(AttackRegistry.CONFUSE_RAY, AttackRegistry.GROWL).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild("pidgey lvl:5");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        wild.getPokemon().setAbility(AbilityRegistry.TANGLED_FEET.getValueUnsafe().getNewInstance());
        BattleController bc = Play.startWildBattle(mine, wild);
        PixelmonWrapper jolteon = bc.participants.get(0).controlledPokemon.get(0);
        use(bc, 0);
        assertTrue(bc.participants.get(1).controlledPokemon.get(0).hasStatus(StatusType.Confusion), log()::toString);
        use(bc, 1);
        assertEquals(1, count("Jolteon used Growl!"), log()::toString);
        assertEquals(50, jolteon.lastAttack.moveResult.accuracy, log()::toString);
    }
}
