/*
 * Drives real battles through the player's client (building a party, spawning a wild Pokémon or an
 * NPC trainer, clicking battle-menu labels, ticking until the battle ends) and then checks
 * experience, EVs, friendship, money, losses and battle messages. The party field and its snapshot
 * are shared: clearParty saves and empties the party before each test, and restoreParty ends any
 * battle still running, removes spawned Pokémon and puts each saved slot back. Config values and
 * inventory items a test changes are restored in that test's own finally block.
 */
package com.pixelmonmod.pixelmon.battles;

import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.labels;
import static host.Play.spawnWild;
import static host.Play.startWildBattle;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ItemDropsScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What a battle the player plays gives and takes: experience, EVs, friendship, Pay Day money, and running away. */
class BattleRewardsTest
{
    /**
     * The player's live party; tests add to it, and restoreParty refills it from the snapshot.
     */
    private PlayerPartyStorage party;
    private Pokemon[] before;

    @BeforeEach
    void clearParty()
    {
        this.party = StorageProxy.getPartyNow(TestGame.player());
        // The slots as they were before clearing, which restoreParty writes back index by index.
        this.before = this.party.getAll().clone();
        this.party.clear();
    }

    @AfterEach
    void restoreParty()
    {
        // A test that fails before its battle ends leaves one registered for the player; ending it
        // here keeps it from reaching the next test.
        BattleController bc = BattleRegistry.getBattle(TestGame.player());
        if (bc != null)
        {
            bc.endBattle();
        }
        Play.removePokemonEntities();
        // Every saved index is set, including empty ones, so whatever a test added is overwritten
        // too.
        for (int i = 0; i < this.before.length; i++)
        {
            this.party.set(i, this.before[i]);
        }
    }

    /**
     * Exp. All turned on with a right-click; the lead Bulbasaur (Macho Brace) is switched out for the Pikachu (Lucky Egg),
     * which knocks out a level-20 Magikarp (base 40: 40 * 20 / 7 = 114.3). The Bulbasaur faced it, so it has a full
     * share and doubled EVs; the Pikachu 1.5 times for its egg, levelling up (friendship +5); the benched Squirtle of
     * another trainer half, times 1.5, with its Power Bracer's 8 Attack EVs. With pokerus.yml's spawn-rate 0 none sent
     * out catches the Pokérus (1 in 12,288 each time), which would double its EVs.
     */
    @Test
    void pokemonThatFacedTheFoeAndExpAllShareTheExperienceAndEVs()
    {
        ServerPlayer player = TestGame.player();
        Pokemon bulbasaur = PokemonBuilder.builder().species("bulbasaur").level(10).moves(AttackRegistry.SPLASH).heldItem(item("macho_brace")).build();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).heldItem(item("lucky_egg")).build();
        // One point short of level 51: 171 experience (114 times 1.5) spends 1 on the level-up and
        // leaves the 170 asserted below.
        pikachu.setExperience(pikachu.getPokemonLevelContainer().getExpToNextLevel() - 1);
        Pokemon squirtle = PokemonBuilder.builder().species("squirtle").level(10).heldItem(item("power_bracer")).build();
        // A different original trainer, so its share is scaled by 1.5, as the Javadoc says of the
        // Squirtle.
        squirtle.setOriginalTrainer(UUID.randomUUID(), "Alex");
        List.of(bulbasaur, pikachu, squirtle).forEach(this.party::add);
        // The Exp. All goes into the selected hotbar slot so that Play.use right-clicks with it;
        // the finally block empties that slot again.
        int slot = player.m_150109_().f_35977_;
        player.m_150109_().f_35974_.set(slot, item("exp_all"));
        // The old value is kept so it can be restored whether or not the battle succeeds.
        String config = TestGame.config("pokerus.yml", "spawn-rate", "0");
        try
        {
            Play.standAt(Play.X, Play.Z);
            // Aimed up into open air, so the right-click uses the item rather than a block.
            Play.aimAt(new Vec3(Play.X, Play.Y + 40, Play.Z + 1));
            Play.use();
            PixelmonEntity magikarp = spawnWild("magikarp lvl:20");
            magikarp.getPokemon().getMoveset().clear();
            magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            // The Bulbasaur leads, so it has faced the Magikarp before the switch to the Pikachu.
            BattleController bc = startWildBattle(bulbasaur, magikarp);
            clickLabelled("gui.mainmenu.pokemon");
            clickLabelled("Pikachu");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), labels()::toString);
            clickLabelled("gui.mainmenu.fight");
            click(0);
            // A Done (the Pikachu's level-up) comes after the knockout and has to be pressed
            // before the battle can end.
            assertTrue(tickUntil(40, () -> find("gui.done") != null), labels()::toString);
            clickLabelled("gui.done");
            assertTrue(tickUntil(40, () -> bc.battleEnded));
        }
        finally
        {
            player.m_150109_().f_35974_.set(slot, ItemStack.f_41583_);
            TestGame.restoreConfig("pokerus.yml", config);
        }
        // Asserted after the finally, so config and slot are already back. Full share 114 leaves
        // the Bulbasaur at level 10; the Squirtle gets 114 / 2 = 57, times 1.5 = 85.5, kept as 85.
        assertEquals(List.of(10, 114), List.of(bulbasaur.getPokemonLevel(), bulbasaur.getExperience()));
        assertEquals(List.of(51, 171 - 1, 75), List.of(pikachu.getPokemonLevel(), pikachu.getExperience(), pikachu.getFriendship()));
        assertEquals(85, squirtle.getExperience());
        // The Macho Brace doubles the Magikarp's one Speed EV; the Squirtle's 8 Attack EVs come
        // from the Power Bracer.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 2}, bulbasaur.getEVs().getArray());
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1}, pikachu.getEVs().getArray());
        assertArrayEquals(new int[]{0, 8, 0, 0, 0, 1}, squirtle.getEVs().getArray());
    }

    /** Pay Day by a level-50 Meowth holding an Amulet Coin: 50 * 5, doubled, is the player's once the battle is won. */
    @Test
    void payDayWithAnAmuletCoinPaysOnWinning()
    {
        Pokemon meowth = PokemonBuilder.builder().species("meowth").level(50).moves(AttackRegistry.PAY_DAY).heldItem(item("amulet_coin")).build();
        this.party.add(meowth);
        BigDecimal money = this.party.getBalance();
        // A level-2 Caterpie falls to the first Pay Day, so one click wins.
        BattleController bc = startWildBattle(meowth, spawnWild("caterpie lvl:2"));
        clickLabelled("gui.mainmenu.fight");
        click(0);
        assertTrue(tickUntil(40, () -> bc.battleEnded));
        // A few ticks pass after the end before the balance and message log are read.
        TestGame.tick(5);
        // 50 * 5 = 250, doubled by the Amulet Coin to 500.
        assertEquals(money.add(BigDecimal.valueOf(500)), this.party.getBalance());
        assertTrue(log().containsAll(List.of("Coins were scattered everywhere!", "Player picked up 500 Pokédollars!")), log()::toString);
        // The Caterpie's drops come after the last message.
        assertTrue(tickUntil(60, () -> Play.screen() instanceof ItemDropsScreen), () -> "screen " + Play.screen());
        // Taking all the drops closes the drops screen before the test ends.
        clickLabelled("gui.guiItemDrops.takeAll");
    }

    /**
     * Against an NPC trainer the Magikarp faints (a point of friendship lost) and the Pikachu clicked comes in; Run, and
     * Yes to "forfeit?", ends the battle lost: one loss more, and the NPC's lose_battle interaction gives its Rare Candy.
     */
    @Test
    void runningFromATrainerBattleForfeitsIt()
    {
        // Friendship starts at 100 so the 99 asserted later shows exactly one point lost on
        // fainting.
        Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(5).moves(AttackRegistry.SPLASH).friendship(100).build();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.SPLASH).build();
        this.party.add(magikarp);
        this.party.add(pikachu);
        // Right-click starts the trainer battle; losing it runs the give_item result, one Rare
        // Candy.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
            + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}, {\"event\": \"pixelmon:lose_battle\", \"conditions\": [], "
            + "\"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:give_item\", \"items\": [{\"id\": \"pixelmon:rare_candy\", \"Count\": 1}]}]}}]}");
        // A level-40 Rattata with Crunch against a level-5 Magikarp that only Splashes, so the
        // Magikarp faints in the first turn.
        npc.getParty().set(0, PokemonBuilder.builder().species("rattata").level(40).moves(AttackRegistry.CRUNCH).build());
        // Candy count and losses are read first, since only their increase by one is checked.
        int candies = NPCInteractionTest.count(TestGame.player(), "rare_candy");
        int losses = this.party.stats.getLosses();
        try
        {
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            // Both are picked on the team selection; the Magikarp, picked first, leads.
            clickLabelled("Magikarp");
            clickLabelled("Pikachu");
            clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), labels()::toString);
            clickLabelled("gui.mainmenu.fight");
            click(0);
            // Once the Magikarp faints, the switch-in choice lists the Pikachu.
            assertTrue(tickUntil(40, () -> find("Pikachu") != null), labels()::toString);
            assertEquals(99, magikarp.getFriendship());
            clickLabelled("Pikachu");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.run") != null), labels()::toString);
            clickLabelled("gui.mainmenu.run");
            // Yes answers the forfeit question that Run raises in a trainer battle.
            clickLabelled("gui.yes");
            assertTrue(tickUntil(40, () -> bc.battleEnded), log()::toString);
            TestGame.tick(5);
            assertEquals("You lost the battle!", log().get(log().size() - 1));
            assertEquals(losses + 1, this.party.stats.getLosses());
            assertEquals(candies + 1, NPCInteractionTest.count(TestGame.player(), "rare_candy"));
        }
        finally
        {
            // The NPC is removed even when an assertion fails; restoreParty does not cover it.
            npc.m_146870_();
        }
    }

    /** A wild Wobbuffet's Shadow Tag traps the Slowpoke, but with its Smoke Ball Run gets away at the first try. */
    @Test
    void aSmokeBallGetsAwayFromAWildBattleEvenTrapped()
    {
        Pokemon slowpoke = PokemonBuilder.builder().species("slowpoke").level(5).moves(AttackRegistry.SPLASH).heldItem(item("smoke_ball")).build();
        this.party.add(slowpoke);
        PixelmonEntity wobbuffet = spawnWild("wobbuffet lvl:60");
        // Shadow Tag is set on the spawned Wobbuffet so the Slowpoke is trapped, leaving the Smoke
        // Ball as the only way out.
        wobbuffet.getPokemon().setAbility(AbilityRegistry.SHADOW_TAG.getValueUnsafe());
        BattleController bc = startWildBattle(slowpoke, wobbuffet);
        clickLabelled("gui.mainmenu.run");
        clickLabelled("gui.yes");
        assertTrue(tickUntil(40, () -> bc.battleEnded), log()::toString);
        assertTrue(log().contains("Got away safely!"), log()::toString);
    }

    private static ItemStack item(String name)
    {
        // Item names are looked up in the pixelmon namespace of the Forge item registry.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", name)));
    }

    /** The battle messages the client has shown. */
    private static List<String> log()
    {
        // The log is read on the client and turned into plain strings for comparing.
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }
}
