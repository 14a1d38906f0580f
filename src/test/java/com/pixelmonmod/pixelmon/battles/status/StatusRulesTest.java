package com.pixelmonmod.pixelmon.battles.status;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Paralysis, burn, Protect, Stealth Rock, Salt Cure and Destiny Bond in wild battles the player plays on the battle screen. */
class StatusRulesTest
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
        // The next test needs the battle screen closed, so wait up to 100 ticks for it.
        assertTrue(Play.tickUntil(100, () -> Play.screen() == null));
        Play.removePokemonEntities();
        TestGame.restoreParty(this.before);
    }

    /** The player's level-50 Pokémon of that species, knowing the moves, sent at a wild one from /pokespawn that knows only its move. */
    @SafeVarargs
    private static BattleController battle(String wildSpec, RegistryValue<ImmutableAttack> wildMove, String species, RegistryValue<ImmutableAttack>... moves)
    {
        // battle() can run several times in one test, so any earlier battle and its entities are
        // cleared first.
        TestGame.run("endbattle");
        Play.removePokemonEntities();
        Pokemon mine = PokemonBuilder.builder().species(species).level(50).moves(moves).build();
        // Slot 0 is the lead that startWildBattle sends out.
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild(wildSpec);
        // Clearing the moveset leaves the wild Pokémon only the given move, so what it does each
        // turn is fixed.
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(wildMove));
        return Play.startWildBattle(mine, wild);
    }

    /** Once the battle screen is back at its main menu, the menu's button and then the one at that place on the next screen; the turn plays out. */
    private static void choose(BattleController bc, String menu, int slot)
    {
        Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null);
        // The turn is read before clicking, so the wait below can tell when this choice has been
        // played.
        int turn = bc.battleTurn;
        Play.clickLabelled(menu);
        Play.click(slot);
        // Also stops on battleEnded, since a battle that ends, such as after a faint, never
        // advances the turn.
        Play.tickUntil(20, () -> bc.battleTurn != turn || bc.battleEnded);
    }

    private static void use(BattleController bc, int move)
    {
        choose(bc, "gui.mainmenu.fight", move);
    }

    private static PixelmonWrapper foe(BattleController bc)
    {
        // Participant 1 is the wild side, and slot 0 is its only Pokémon.
        return bc.participants.get(1).allPokemon[0];
    }

    /** Thunder Wave paralyses a Magikarp (tried until it hits), but neither an Electric type nor a Ground type. */
    @Test
    void thunderWaveParalysesButNotElectricOrGroundTypes()
    {
        BattleController bc = battle("magikarp lvl:50", AttackRegistry.SPLASH, "raichu", AttackRegistry.THUNDER_WAVE);
        // Thunder Wave can miss, so it is retried for up to 40 turns. The loop stops as soon as
        // the paralysis is on.
        for (int turn = 0; turn < 40 && !foe(bc).hasStatus(StatusType.Paralysis); turn++)
        {
            use(bc, 0);
        }
        assertTrue(foe(bc).hasStatus(StatusType.Paralysis));
        for (String species : new String[] {"pikachu", "diglett"})
        {
            BattleController immune = battle(species + " lvl:50", AttackRegistry.SPLASH, "raichu", AttackRegistry.THUNDER_WAVE);
            for (int turn = 0; turn < 3; turn++)
            {
                use(immune, 0);
            }
            assertFalse(foe(immune).hasStatus(StatusType.Paralysis), species);
        }
    }

    /** Will-O-Wisp burns (tried until it hits), and the burn takes a sixteenth at the end of that turn. */
    @Test
    void burnTakesASixteenthAtTheEndOfTheTurn()
    {
        BattleController bc = battle("magikarp lvl:50", AttackRegistry.SPLASH, "gengar", AttackRegistry.WILL_O_WISP);
        for (int turn = 0; turn < 40 && !foe(bc).hasStatus(StatusType.Burn); turn++)
        {
            use(bc, 0);
        }
        assertTrue(foe(bc).hasStatus(StatusType.Burn));
        // Exactly one sixteenth, because the loop stops on the turn the burn lands. Will-O-Wisp
        // and Splash deal nothing, so only one end-of-turn burn tick has run.
        assertEquals(foe(bc).getMaxHealth() / 16, foe(bc).getHealthDeficit());
    }

    /** The player's Magikarp protects itself from the wild Snorlax's Tackle. */
    @Test
    void protectBlocksTheFoesMove()
    {
        BattleController bc = battle("snorlax lvl:50", AttackRegistry.TACKLE, "magikarp", AttackRegistry.PROTECT);
        use(bc, 0);
        PixelmonWrapper protector = bc.participants.get(0).controlledPokemon.get(0);
        assertEquals(protector.getMaxHealth(), protector.getHealth());
    }

    /** The wild Garganacl sets Stealth Rock; the Magikarp the player switches in on the Pokémon menu loses an eighth. */
    @Test
    void stealthRockHurtsThePokemonSwitchedIn()
    {
        Pokemon second = PokemonBuilder.builder().species("magikarp").level(50).moves(AttackRegistry.SPLASH).build();
        StorageProxy.getPartyNow(TestGame.player()).set(1, second);
        // Slot 1 is filled before battle(), which only overwrites slot 0, so the Pokémon menu has
        // a Magikarp to switch to.
        BattleController bc = battle("garganacl lvl:50", AttackRegistry.STEALTH_ROCK, "magikarp", AttackRegistry.SPLASH);
        use(bc, 0);
        choose(bc, "gui.mainmenu.pokemon", 0);
        PixelmonWrapper switchedIn = bc.participants.get(0).controlledPokemon.get(0);
        assertEquals(second, switchedIn.pokemon);
        // The Magikarp is pure Water, which is neutral to Rock, so Stealth Rock takes a plain
        // eighth.
        assertEquals(switchedIn.getMaxHealth() / 8, switchedIn.getHealthDeficit());
    }

    /** Salt Cure takes an eighth a turn, a quarter from a Water type: what the foe loses in the turn after it (the player's Splash). */
    @Test
    void saltCureTakesAnEighthEachTurnAndAQuarterFromWaterTypes()
    {
        for (boolean water : new boolean[] {true, false})
        {
            BattleController bc = battle((water ? "magikarp" : "snorlax") + " lvl:100", AttackRegistry.SPLASH, "garganacl", AttackRegistry.SALT_CURE, AttackRegistry.SPLASH);
            use(bc, 0);
            assertTrue(foe(bc).hasStatus(StatusType.SaltCure), "Salt Cure was not applied");
            // Read after the turn Salt Cure lands, so the hit itself and that turn's residual
            // damage are already past.
            int health = foe(bc).getHealth();
            use(bc, 1);
            // The cast truncates like the expected value, e.g. 401 max HP gives 100 for a Water
            // type and 50 otherwise. Both sides use Splash on this turn, so the only loss is Salt
            // Cure's.
            assertEquals((int) (foe(bc).getMaxHealth() * (water ? 0.25f : 0.125f)), health - foe(bc).getHealth(), water ? "Water type" : "Normal type");
        }
    }

    /** The Jolteon knocked out by the wild Snorlax's Double-Edge after its Destiny Bond takes the Snorlax down, and the battle says the Jolteon did. */
    @Test
    void destinyBondTakesTheAttackerDown()
    {
        // A second party member, so the player still has a Pokémon left once the Jolteon faints.
        StorageProxy.getPartyNow(TestGame.player()).set(1, PokemonBuilder.builder().species("magikarp").level(50).moves(AttackRegistry.SPLASH).build());
        BattleController bc = battle("snorlax lvl:100", AttackRegistry.DOUBLE_EDGE, "jolteon", AttackRegistry.DESTINY_BOND);
        use(bc, 0);
        assertTrue(foe(bc).isFainted());
        // The message log is held on the client, so it is read there.
        List<String> log = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
        assertTrue(log.contains("Jolteon took its attacker down with it!"), log.toString());
    }

    /** The player's Snorlax holding an Air Balloon floats over the wild Dugtrio's Earthquake: it doesn't affect the Snorlax, and the balloon stays. */
    @Test
    void anAirBalloonLiftsItsHolderOverEarthquake()
    {
        Pokemon snorlax = PokemonBuilder.builder().species("snorlax").level(50).moves(AttackRegistry.SPLASH).heldItem(new ItemStack(PixelmonItems.air_balloon)).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, snorlax);
        PixelmonEntity dugtrio = Play.spawnWild("dugtrio lvl:50");
        dugtrio.getPokemon().getMoveset().clear();
        dugtrio.getPokemon().getMoveset().add(new Attack(AttackRegistry.EARTHQUAKE));
        BattleController bc = Play.startWildBattle(snorlax, dugtrio);
        use(bc, 0);
        PixelmonWrapper floating = bc.participants.get(0).controlledPokemon.get(0);
        assertEquals(floating.getMaxHealth(), floating.getHealth());
        // An Air Balloon pops only when its holder is hit, so it is still held after a move that
        // did not affect it.
        assertEquals(PixelmonItems.air_balloon, floating.getHeldItem());
        List<String> log = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
        assertTrue(log.contains("It doesn't affect Snorlax..."), log.toString());
    }

    /** The player's Snorlax (228 HP) Tackles a wild Snorlax holding a Rocky Helmet and loses a sixth of its HP, 38. */
    @Test
    void aRockyHelmetTakesASixthFromTheAttacker()
    {
        // Pinning the HP IV fixes max HP at 228, and 228 / 6 = 38.
        Pokemon snorlax = PokemonBuilder.builder().species("snorlax").level(50).iv(BattleStatsType.HP, 16).moves(AttackRegistry.TACKLE).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, snorlax);
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:50");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        wild.getPokemon().setHeldItem(new ItemStack(PixelmonItems.rocky_helmet));
        BattleController bc = Play.startWildBattle(snorlax, wild);
        use(bc, 0);
        PixelmonWrapper attacker = bc.participants.get(0).controlledPokemon.get(0);
        assertEquals(228, attacker.getMaxHealth());
        assertEquals(38, attacker.getHealthDeficit());
    }

    /** The player's Snorlax (228 HP, at 100) with Regenerator, switched out for the Magikarp on the Pokémon menu, heals a third of its HP, 76. */
    @Test
    void regeneratorHealsAThirdOnSwitchingOut()
    {
        StorageProxy.getPartyNow(TestGame.player()).set(1, PokemonBuilder.builder().species("magikarp").level(50).moves(AttackRegistry.SPLASH).build());
        Pokemon snorlax = PokemonBuilder.builder().species("snorlax").level(50).iv(BattleStatsType.HP, 16).ability(AbilityRegistry.REGENERATOR).moves(AttackRegistry.SPLASH).build();
        snorlax.setHealth(100);
        StorageProxy.getPartyNow(TestGame.player()).set(0, snorlax);
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:50");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        Play.startWildBattle(snorlax, wild);
        Play.clickLabelled("gui.mainmenu.pokemon");
        Play.clickLabelled("Magikarp");
        // There is no use() here, because the switch is picked straight from the menu. The labels
        // go into the failure message to show which screen it stopped on.
        assertTrue(Play.tickUntil(40, () -> snorlax.getHealth() != 100), Play.labels()::toString);
        // 100 + 228 / 3 = 100 + 76.
        assertEquals(176, snorlax.getHealth());
    }

    /**
     * A Pokémon of the player's that switches itself out asks the player for the Pokémon to send in: the switch screen
     * offers the Magikarp until it is picked, and it comes in. The wild Snorlax's Growl sets off a Snorlax's Eject Pack;
     * its Dragon Rage takes a Golisopod (Emergency Exit) and a Wimpod (Wimp Out) below half their HP.
     */
    @Test
    void aPokemonThatSwitchesItselfOutAsksThePlayerForThePokemonToSendIn()
    {
        Pokemon ejectPack = PokemonBuilder.builder().species("snorlax").level(50).moves(AttackRegistry.SPLASH).heldItem(new ItemStack(PixelmonItems.eject_pack)).build();
        Pokemon golisopod = PokemonBuilder.builder().species("golisopod").level(50).ability(AbilityRegistry.EMERGENCY_EXIT).moves(AttackRegistry.SPLASH).build();
        Pokemon wimpod = PokemonBuilder.builder().species("wimpod").level(50).ability(AbilityRegistry.WIMP_OUT).moves(AttackRegistry.SPLASH).build();
        for (Pokemon holder : List.of(ejectPack, golisopod, wimpod))
        {
            // A fresh Magikarp each pass, so the equality check below can only match the one
            // placed in this pass.
            Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(50).moves(AttackRegistry.SPLASH).build();
            StorageProxy.getPartyNow(TestGame.player()).set(1, magikarp);
            if (holder != ejectPack)
            {
                // Dragon Rage always deals 40, so starting 20 above half leaves the holder 20
                // below half, e.g. 140 max HP: 90 − 40 = 50 < 70. The Eject Pack holder stays at
                // full HP because Growl's stat drop sets it off.
                holder.setHealth(holder.getMaxHealth() / 2 + 20);
            }
            StorageProxy.getPartyNow(TestGame.player()).set(0, holder);
            PixelmonEntity wild = Play.spawnWild("snorlax lvl:50");
            wild.getPokemon().getMoveset().clear();
            wild.getPokemon().getMoveset().add(new Attack(holder == ejectPack ? AttackRegistry.GROWL : AttackRegistry.DRAGON_RAGE));
            BattleController bc = Play.startWildBattle(holder, wild);
            use(bc, 0);
            TestGame.tick(20);
            String name = holder.getSpecies().getName();
            // The Magikarp must be the only choice on the switch screen. Any other label means the
            // wrong screen or a party left over from an earlier pass.
            assertEquals(List.of("Magikarp"), Play.labels(), name);
            Play.clickLabelled("Magikarp");
            TestGame.tick(5);
            assertEquals(magikarp, bc.participants.get(0).controlledPokemon.get(0).pokemon, name);
            // Each pass ends its own battle, because the @AfterEach cleanup runs only once, after
            // the whole loop.
            TestGame.run("endbattle");
            assertTrue(Play.tickUntil(100, () -> Play.screen() == null));
            Play.removePokemonEntities();
        }
    }
}
