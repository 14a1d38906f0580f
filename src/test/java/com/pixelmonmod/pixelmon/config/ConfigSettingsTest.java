/*
 * Changes one setting at a time with TestGame.config, keeps the value it returns and hands that to
 * TestGame.restoreConfig in each finally block, then checks the play the setting changes: a new
 * player's balance, elevators, nicknames, experience from the Exp. Charm and catch combos, poison
 * while walking, the Pokédex charms, the lake-trio limit and boss spawns. Two helpers put a
 * level-50 Pikachu with Thunderbolt in the first party slot and measure the experience it gets
 * from beating a wild Rattata, so the experience tests compare a plain gain with a gain under the
 * setting. Tests that touch the party clear it first and restore it at the end.
 */
package com.pixelmonmod.pixelmon.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.entities.CaptureTest;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import host.Play;
import host.TestGame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Settings of the config files, changed in the file as a server owner does, and the play they change. */
class ConfigSettingsTest
{
    /**
     * A second player with a fresh random UUID is built on the same server and level as the test
     * player and placed with placeNewPlayer, given a null connection, so it is treated as joining
     * for the first time and gets the starting balance of 750.
     */
    @Test
    void newPlayerStartsWithTheStartingBalance()
    {
        String before = TestGame.config("pokedollars.yml", "starting-balance", "750.0");
        ServerPlayer misty = new ServerPlayer(TestGame.player().m_20194_(), TestGame.player().m_284548_(), new GameProfile(UUID.randomUUID(), "Misty"));
        try
        {
            misty.m_20194_().m_6846_().placeNewPlayer(null, misty);
            // Read through the API as a plain amount, not 750.0 nor 7.5E+2.
            assertEquals("750", StorageProxy.getPartyNow(misty).getBalance().toString());
        }
        finally
        {
            misty.m_20194_().m_6846_().m_11286_(misty);
            TestGame.restoreConfig("pokedollars.yml", before);
        }
    }

    /** A jump on an elevator takes the player to the one 8 blocks up only when that is within range, and a sneak there back down. */
    @Test
    void elevatorFindsTheNextOneOnlyWithinItsRange()
    {
        ServerPlayer player = TestGame.player();
        BlockPos low = new BlockPos(40, 64, 40);
        BlockPos high = low.m_6630_(8);
        player.m_9236_().m_46597_(low, BlockRegistration.ELEVATOR.get().m_49966_());
        player.m_9236_().m_46597_(high, BlockRegistration.ELEVATOR.get().m_49966_());
        String before = TestGame.config("config.yml", "elevator-search-range", "5");
        try
        {
            // The player is placed at y 65, just above the lower elevator at 64; with a search
            // range of 5 the elevator 8 blocks up is out of reach, so the jump leaves y unchanged.
            player.m_6021_(40.5D, 65.0D, 40.5D);
            Play.jump();
            assertEquals(65.0D, player.m_20186_());

            // A range of 8 reaches the upper elevator at 72 exactly, so the jump lands the player
            // at 73; the sneak then takes them back to 65.
            TestGame.config("config.yml", "elevator-search-range", "8");
            Play.jump();
            assertEquals(73.0D, player.m_20186_());
            Play.sneak();
            assertEquals(65.0D, player.m_20186_());
        }
        finally
        {
            TestGame.restoreConfig("config.yml", before);
            player.m_9236_().m_46597_(low, Blocks.f_50016_.m_49966_());
            player.m_9236_().m_46597_(high, Blocks.f_50016_.m_49966_());
            // The player goes back to the usual test spot after the elevators moved them.
            Play.standAt(Play.X, Play.Z);
        }
    }

    /**
     * The nickname command pokecolor 1 Sparky is refused with the setting false and the Eevee
     * keeps no nickname; after the setting is restored mid-test the same command sets it.
     */
    @Test
    void nicknameIsRefusedWhenNicknamesAreOff()
    {
        Pokemon[] party = TestGame.clearParty();
        Pokemon eevee = PokemonBuilder.builder().species("eevee").build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, eevee);
        String before = TestGame.config("config.yml", "allow-pokemon-nicknames", "false");
        try
        {
            assertEquals(List.of("Nicknames are turned off on this server."), TestGame.run("pokecolor 1 Sparky"));
            assertFalse(eevee.hasNickname());

            TestGame.restoreConfig("config.yml", before);
            TestGame.run("pokecolor 1 Sparky");
            assertEquals("Sparky", eevee.getNickname().getString());
        }
        finally
        {
            // Repeats the mid-test restore so the setting comes back even when the first assertion
            // fails before it.
            TestGame.restoreConfig("config.yml", before);
            TestGame.restoreParty(party);
        }
    }

    /** The party's Pikachu beats a wild level-10 Rattata on the battle screen; returns the experience it got. */
    private static int experienceForBeatingRattata(Pokemon pikachu)
    {
        // The gain is a difference, so experience the Pikachu already had, including from an
        // earlier call in the same test, does not count.
        int before = pikachu.getExperience();
        BattleController bc = Play.startWildBattle(pikachu, Play.spawnWild("rattata lvl:10"));
        // At most ten turns, each clicking Fight, then the first move, then waiting up to 20 ticks
        // for the battle to end or the menu to return; the assertion below fails if ten turns were
        // not enough.
        for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
        {
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            Play.tickUntil(20, () -> bc.battleEnded || Play.find("gui.mainmenu.fight") != null);
        }
        assertTrue(bc.battleEnded);
        Play.removePokemonEntities();
        return pikachu.getExperience() - before;
    }

    /**
     * Puts a fresh level-50 Pikachu into the first slot and returns it; callers clear the party
     * first so it is the one sent into battle.
     */
    private static Pokemon pikachuInParty()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, pikachu);
        return pikachu;
    }

    /** /expcharm gives the player the Exp. Charm: a battle then gives the charms config's multiple of the experience. */
    @Test
    void expCharmMultipliesExperienceBySetting()
    {
        Pokemon[] party = TestGame.clearParty();
        Pokemon pikachu = pikachuInParty();
        String before = TestGame.config("charms.yml", "exp-charm-multiplier", "3.0");
        try
        {
            // The plain gain is measured before /expcharm so the two battles differ only by the
            // charm; at 3.0 a plain gain of, say, 100 must become 298 to 302, the tolerance of 3
            // allowing for rounding.
            int plain = experienceForBeatingRattata(pikachu);
            TestGame.run("expcharm");
            int charmed = experienceForBeatingRattata(pikachu);
            assertTrue(plain > 0 && Math.abs(charmed - 3 * plain) < 3, plain + " then " + charmed);
        }
        finally
        {
            // The charm is taken off the player before the config goes back, so later experience
            // tests are not multiplied.
            TestGame.run("expcharm Player remove");
            TestGame.restoreConfig("charms.yml", before);
            TestGame.restoreParty(party);
        }
    }

    /**
     * After the player catches a Rattata with a thrown Master Ball, beating another gives the exp bonus of the combo's
     * range by the battle config's thresholds; with catch combos off, the first range's bonus.
     */
    @Test
    void catchComboRaisesExperienceAsItsSettingsSay()
    {
        Pokemon[] party = TestGame.clearParty();
        Pokemon pikachu = pikachuInParty();
        // With these lists the assertions below expect one catch to give four times the plain
        // experience, and no combo to give the plain amount, the 1.0 at the head of the bonuses.
        String before = TestGame.config("battle.yml", "catch-combo-thresholds", "[0, 0, 5, 10, 20]");
        TestGame.config("battle.yml", "catch-combo-exp-bonuses", "[1.0, 2.0, 4.0, 4.0, 4.0, 4.0]");
        ServerPlayer player = TestGame.player();
        // Eight Master Balls, one for each throw the loop below allows.
        ItemStack balls = PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe(), 8);
        // No chain yet: a Rattata an earlier test caught would have begun one.
        StorageProxy.getPartyNow(player).transientData.captureCombo.clearCombo();
        try
        {
            // The plain gain is measured before any catch, with the combo just cleared.
            int plain = experienceForBeatingRattata(pikachu);

            PixelmonEntity wild = CaptureTest.spawnInFront("rattata lvl:10");
            player.m_21008_(InteractionHand.MAIN_HAND, balls);
            // Up to eight throws, each followed by 120 ticks for the ball to land and the capture
            // to finish; the loop stops as soon as the check used in the assertion below passes.
            for (int thrown = 0; thrown < 8 && !wild.m_213877_(); thrown++)
            {
                Play.use();
                TestGame.tick(120);
            }
            assertTrue(wild.m_213877_(), "not caught");

            int combo = experienceForBeatingRattata(pikachu);
            // The tolerance of 4 allows for rounding: with a plain gain of, say, 50, the combo
            // gain must lie between 197 and 203.
            assertTrue(Math.abs(combo - 4 * plain) < 4, plain + " then " + combo);

            // With combos off the gain must equal the plain one exactly, though the combo from the
            // catch has not been cleared.
            TestGame.config("battle.yml", "allow-catch-combo", "false");
            assertEquals(plain, experienceForBeatingRattata(pikachu));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            StorageProxy.getPartyNow(player).transientData.captureCombo.clearCombo();
            TestGame.restoreConfig("battle.yml", before);
            TestGame.restoreParty(party);
        }
    }

    /**
     * A poisoned party Pokémon loses an eighth of its HP, at most outside_effects.yml's poison-max-damage, every
     * steps-to-apply-effects blocks the player walks; with use-outside-effects off, it loses none.
     */
    @Test
    void poisonHurtsAsThePlayerWalksByTheOutsideEffectsSettings()
    {
        Pokemon[] party = TestGame.clearParty();
        Pokemon pikachu = pikachuInParty();
        pikachu.setStatus(new Poison());
        // Effects apply every block with damage capped at 3, and passive healing is turned off so
        // the HP read below changes only through poison.
        String effects = TestGame.config("outside_effects.yml", "steps-to-apply-effects", "1");
        TestGame.config("outside_effects.yml", "poison-max-damage", "3");
        String healing = TestGame.config("healing.yml", "use-passive-healer", "false");
        try
        {
            Play.standAt(Play.X, Play.Z);
            int full = pikachu.getHealth();
            Play.walk(Play.X + 6, Play.Z);
            int lost = full - pikachu.getHealth();
            // Each hit is expected to be the cap of 3, so lost counts hits: 9 or more means at
            // least three hits over the six blocks walked.
            assertTrue(lost >= 9 && lost % 3 == 0, "lost " + lost + " of " + full);

            // HP is read after the setting is turned off, so only the walk back counts, and it
            // must cost nothing.
            TestGame.config("outside_effects.yml", "use-outside-effects", "false");
            int now = pikachu.getHealth();
            Play.walk(Play.X, Play.Z);
            assertEquals(now, pikachu.getHealth());
        }
        finally
        {
            TestGame.restoreConfig("outside_effects.yml", effects);
            TestGame.restoreConfig("healing.yml", healing);
            TestGame.restoreParty(party);
        }
    }

    /**
     * /filldex catches every species; a player who then gets the last species of the Pokédex gets the Oval Charm (its
     * region's Pokédex is complete) and, once charms.yml allows it, the next Pokémon brings the Shiny Charm (the whole Pokédex is).
     */
    @Test
    void completePokedexAwardsTheOvalAndShinyCharms()
    {
        Pokemon[] party = TestGame.clearParty();
        PlayerPartyStorage storage = StorageProxy.getPartyNow(TestGame.player());
        // The Pokédex is saved as NBT so it can be written back after /filldex and again in
        // finally.
        CompoundTag dex = storage.playerPokedex.writeToNBT(new CompoundTag());
        EnumFeatureState shiny = storage.getShinyCharm(), oval = storage.getOvalCharm();
        // Both charms start disabled so the awards below show up as changes.
        storage.setShinyCharm(EnumFeatureState.Disabled);
        storage.setOvalCharm(EnumFeatureState.Disabled);
        String before = TestGame.config("charms.yml", "allow-shiny-charm-from-pokedex", "false");
        try
        {
            TestGame.run("filldex Player");
            assertTrue(Arrays.stream(Pokedex.actualPokedex).allMatch(storage.playerPokedex::hasCaught));
            // Back to the saved Pokédex, then every species but the last is marked caught, so
            // giving the last species completes it.
            storage.playerPokedex.readFromNBT(dex);
            Species last = Pokedex.actualPokedex[Pokedex.actualPokedex.length - 1];
            Arrays.stream(Pokedex.actualPokedex).filter(species -> species != last).forEach(species -> storage.playerPokedex.set(species.getDex(), PokedexRegistrationStatus.CAUGHT));
            // With allow-shiny-charm-from-pokedex false only the Oval Charm comes; the Shiny Charm
            // must stay disabled.
            List<String> chat = TestGame.run("pokegive Player " + last.getName());
            assertTrue(chat.contains("You received an Oval Charm!"), chat::toString);
            assertEquals(EnumFeatureState.Active, storage.getOvalCharm());
            assertEquals(EnumFeatureState.Disabled, storage.getShinyCharm());

            TestGame.restoreConfig("charms.yml", before);
            // Every species is caught by now, so after the restore any pokegive, here of an
            // already caught Pikachu, brings the Shiny Charm.
            assertTrue(TestGame.run("pokegive Player pikachu").contains("You received a Shiny Charm!"));
            assertEquals(EnumFeatureState.Active, storage.getShinyCharm());
        }
        finally
        {
            TestGame.restoreConfig("charms.yml", before);
            storage.playerPokedex.readFromNBT(dex);
            storage.setShinyCharm(shiny);
            storage.setOvalCharm(oval);
            TestGame.restoreParty(party);
        }
    }

    /** A Ruby used on the player's Azelf becomes a Ruby Azelf, as often as config.yml's lake-trio-max-enchants allows. */
    @Test
    void rubyUsedOnAzelfIsEnchantedUpToTheLimit()
    {
        Pokemon[] party = TestGame.clearParty();
        ServerPlayer player = TestGame.player();
        String before = TestGame.config("config.yml", "lake-trio-max-enchants", "1");
        try
        {
            TestGame.run("pokegive Player azelf");
            PixelmonEntity azelf = Play.sendOut(StorageProxy.getPartyNow(player).get(0));
            // Two rubies and two uses with a limit of 1: one ruby is used, one stays in the hand,
            // and one Ruby Azelf ends up in the inventory.
            ItemStack rubies = new ItemStack(PixelmonItems.ruby, 2);
            player.m_21008_(InteractionHand.MAIN_HAND, rubies);
            // The player stands two blocks off the Azelf along z and aims at it so both uses reach
            // it.
            Play.standAt(azelf.m_20185_(), azelf.m_20189_() - 2);
            Play.aimAt(azelf);
            Play.use();
            Play.use();
            assertEquals(1, rubies.m_41613_());
            int slot = player.m_150109_().m_36030_(new ItemStack(PixelmonItems.ruby_azelf));
            assertEquals(1, player.m_150109_().m_8020_(slot).m_41613_());
            player.m_150109_().m_8016_(slot);
        }
        finally
        {
            TestGame.restoreConfig("config.yml", before);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.removePokemonEntities();
            TestGame.restoreParty(party);
        }
    }

    /**
     * At spawning/boss.yml's boss-rate of 1 every wild Pokémon the player's spawner places is a boss, of a tier that
     * spawns randomly (one from a data pack in the world's datapacks folder, read at /reload; the mod ships none).
     */
    @Test
    void wildSpawnsAreBossesAtTheBossRate() throws IOException
    {
        String before = TestGame.config("spawning/boss.yml", "boss-rate", "1.0");
        // A data pack with one boss tier, uncommon, that can spawn randomly with weight 1; the
        // assertions expect every wild Pokémon to carry this tier.
        Path file = Paths.get("target", "test-world", "datapacks", "custom", "data/pixelmon/bosstiers/uncommon.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"id\": \"uncommon\", \"name\": \"Uncommon\", \"canRandomlySpawn\": true, \"weight\": 1, \"color\": {\"r\": 0, \"g\": 255, \"b\": 0}, "
                + "\"modelScaleFactor\": 1.25, \"isMega\": false, \"megaStoneObtainChance\": 0, \"megaStoneRepeatChance\": 0, \"alwaysPalette\": \"\", "
                + "\"levelMultiplier\": 1, \"extraLevels\": 5, \"dropSets\": []}");
        TestGame.run("reload");
        // /reload reads the new pack, and /pokekill runs before spawning starts so the Pokémon
        // found below are those placed after the spawner is activated.
        TestGame.run("pokekill");
        Play.standAt(Play.X, Play.Z);
        PixelmonSpawning.coordinator.activate();
        try
        {
            TestGame.tick(2);
            // Until one stands: how many a pass places is random.
            Play.tickUntil(PixelmonSpawning.coordinator.getSpawner(TestGame.player().m_6302_()).ticksPerPass * 60,
                () -> Play.level().getAllEntities().stream().anyMatch(entity -> entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner()));
            List<PixelmonEntity> wild = new ArrayList<>();
            // Every entity of the level is scanned, not only the one that ended the wait, so every
            // wild Pokémon placed by then must be of the uncommon tier.
            TestGame.session().level().m_142646_().m_142273_().forEach(entity -> {
                if (entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner())
                {
                    wild.add(pixelmon);
                }
            });
            assertFalse(wild.isEmpty());
            for (PixelmonEntity pixelmon : wild)
            {
                assertEquals("uncommon", pixelmon.getBossTier().getID(), pixelmon.toString());
            }
        }
        finally
        {
            // Spawning is stopped and spawned Pokémon killed before the config is restored and the
            // pack file deleted; the last /reload drops the tier again.
            PixelmonSpawning.coordinator.deactivate();
            TestGame.run("pokekill");
            TestGame.restoreConfig("spawning/boss.yml", before);
            Files.delete(file);
            TestGame.run("reload");
        }
    }
}
