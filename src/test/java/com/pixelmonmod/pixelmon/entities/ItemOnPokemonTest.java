package com.pixelmonmod.pixelmon.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemOnPokemonTest
{
    /** Gives the player a Pokémon in an emptied party, sends it out, puts the stack in the player's hand and looks at it from two blocks. */
    private static PixelmonEntity sendOut(String spec, ItemStack held)
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // All six slots are emptied so that pokegive puts the Pokémon in slot 0, which is the slot
        // read next.
        for (int i = 0; i < 6; i++)
        {
            party.set(i, null);
        }
        TestGame.run("pokegive Player " + spec);
        PixelmonEntity pixelmon = party.get(0).getOrSpawnPixelmon(player);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        Play.standAt(pixelmon.m_20185_(), pixelmon.m_20189_() - 2);
        Play.aimAt(pixelmon);
        return pixelmon;
    }

    private static Item item(String name)
    {
        TestGame.session();
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", name));
    }

    private static void cleanUp(PixelmonEntity pixelmon)
    {
        // Leaves slot 0 and the main hand empty, as the next test's sendOut expects.
        pixelmon.retrieve();
        StorageProxy.getPartyNow(TestGame.player()).set(0, null);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void rareCandyOnOwnSentOutPokemonRaisesItsLevelAndIsUsedUp()
    {
        ItemStack candy = new ItemStack(item("rare_candy"), 3);
        PixelmonEntity pixelmon = sendOut("pikachu lvl:5", candy);
        Pokemon pokemon = pixelmon.getPokemon();

        Play.use();

        // One candy is one level, 5 to 6, and the stack of 3 drops to 2.
        assertEquals(6, pokemon.getPokemonLevel());
        assertEquals(2, candy.m_41613_());
        // The chat says so, and the HUD's party overlay shows the new level.
        List<Component> chat = TestGame.player().receivedMessages();
        assertEquals("Pikachu grew to level 6!", chat.get(chat.size() - 1).getString());
        TestGame.tick(1);
        // One tick lets the overlay redraw before the frame is read.
        assertTrue(Play.frameText().containsAll(List.of("Pikachu", "Lv. 6")), Play.frameText()::toString);
        cleanUp(pixelmon);
    }

    /** A Bulbasaur with four moves reaching 15 is offered both moves of the level, Poison Powder and then Sleep Powder, each on its replace-move screen. */
    @Test
    void rareCandyToALevelOfTwoMovesOffersBothInTurn()
    {
        // A single candy takes it from 14 to 15, the level that brings both moves.
        PixelmonEntity pixelmon = sendOut("bulbasaur lvl:14", new ItemStack(item("rare_candy")));
        Pokemon pokemon = pixelmon.getPokemon();
        Play.use();
        TestGame.tick(1);
        assertTrue(Play.frameText().contains("Choose a move to forget for Poison Powder"), Play.frameText()::toString);
        // The first move slot goes for Poison Powder; the second screen then already lists it
        // among the four.
        Play.click(0);
        assertTrue(Play.frameText().containsAll(List.of("Choose a move to forget for Sleep Powder", "Poison Powder")), Play.frameText()::toString);
        Play.click(1);
        TestGame.tick(1);
        // Slot 0 was clicked first and slot 1 second, so the moves land in that order.
        assertEquals("Poison Powder", pokemon.getMoveset().get(0).getActualMove().getAttackName());
        assertEquals("Sleep Powder", pokemon.getMoveset().get(1).getActualMove().getAttackName());
        // After the last choice no screen is left open.
        assertEquals(null, Play.screen());
        cleanUp(pixelmon);
    }

    @Test
    void potionOnHurtPokemonHealsIt()
    {
        ItemStack potion = new ItemStack(item("potion"), 1);
        PixelmonEntity pixelmon = sendOut("pikachu lvl:50", potion);
        Pokemon pokemon = pixelmon.getPokemon();
        // 10 HP plus the potion's 20 is 30, capped at the maximum HP for a low-HP species.
        pokemon.setHealth(10);

        Play.use();

        assertEquals(Math.min(pokemon.getMaxHealth(), 30), pokemon.getHealth());
        assertEquals(0, potion.m_41613_());
        cleanUp(pixelmon);
    }

    @Test
    void rareCandyOnAWildPokemonDoesNothing()
    {
        ItemStack candy = new ItemStack(item("rare_candy"), 3);
        // Spawned wild rather than sent out, so the candy must leave both its level and the stack
        // of 3 alone.
        PixelmonEntity wild = CaptureTest.spawnInFront("pikachu lvl:5");
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, candy);

        Play.use();

        assertEquals(5, wild.getPokemon().getPokemonLevel());
        assertEquals(3, candy.m_41613_());
        // cleanUp is not used, since this Pokémon is in no party slot.
        wild.m_146870_();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /**
     * A Silver Bottle Cap on a Pokémon at the level cap opens the stat choice; the stat picked there is hyper trained and the
     * cap used. /pokereset takes the hyper training off every stat.
     */
    @Test
    void silverBottleCapHyperTrainsTheStatPickedOnItsScreen()
    {
        ItemStack cap = new ItemStack(item("silver_bottle_cap"), 2);
        // Level 100 is the level cap the doc comment asks for.
        PixelmonEntity pixelmon = sendOut("pikachu lvl:100", cap);
        Pokemon pokemon = pixelmon.getPokemon();
        // Speed and Attack are both lowered, so only the stat clicked should be hyper trained.
        pokemon.getIVs().setStat(BattleStatsType.SPEED, 10);
        pokemon.getIVs().setStat(BattleStatsType.ATTACK, 10);

        Play.use();
        Play.clickLabelled(BattleStatsType.SPEED.getLocalizedName());

        assertTrue(pokemon.getIVs().isHyperTrained(BattleStatsType.SPEED));
        assertFalse(pokemon.getIVs().isHyperTrained(BattleStatsType.ATTACK));
        assertEquals(1, cap.m_41613_());
        TestGame.run("pokereset Player 1");
        assertFalse(pokemon.getIVs().isHyperTrained(BattleStatsType.SPEED));
        cleanUp(pixelmon);
    }

    /** An Ether on a Pokémon with several moves asks which move; the move clicked on that screen gets its PP back. */
    @Test
    void etherRestoresThePPOfTheMoveClickedOnItsScreen()
    {
        ItemStack ether = new ItemStack(item("ether"), 2);
        PixelmonEntity pixelmon = sendOut("pikachu lvl:20", ether);
        Attack first = pixelmon.getPokemon().getMoveset().get(0);
        Attack second = pixelmon.getPokemon().getMoveset().get(1);
        // Both moves start at 0 PP so that a restore on the wrong one would show.
        first.setPP(0);
        second.setPP(0);

        Play.use();
        Play.clickLabelled(second.getTranslatedName().getString());

        assertEquals(0, first.getPP());
        // The Ether gives back 10 PP, less when the move's maximum is lower.
        assertEquals(Math.min(10, second.getMaxPP()), second.getPP());
        assertEquals(1, ether.m_41613_());
        cleanUp(pixelmon);
    }
    /** A Pomeg Berry on the own Pokémon with HP EVs is eaten: 10 fewer HP EVs and more friendship; on one without, it is held. */
    @Test
    void pomegBerryLowersHPEVsWhileThereAreAnyElseIsHeld()
    {
        ItemStack berries = new ItemStack(item("pomeg_berry"), 3);
        PixelmonEntity pixelmon = sendOut("pikachu lvl:20", berries);
        Pokemon pokemon = pixelmon.getPokemon();
        // With 10 HP EVs one berry takes them to exactly 0, so the second use finds none and is
        // given instead.
        pokemon.getEVs().setStat(BattleStatsType.HP, 10);
        int friendship = pokemon.getFriendship();

        Play.use();

        assertEquals(0, pokemon.getEVs().getStat(BattleStatsType.HP));
        assertTrue(pokemon.getFriendship() > friendship);
        assertEquals(2, berries.m_41613_());
        assertTrue(pokemon.getHeldItem().m_41619_());
        // It may have stepped since: the player looks at it again.
        Play.aimAt(pixelmon);
        Play.use();
        assertSame(item("pomeg_berry"), pokemon.getHeldItem().m_41720_());
        // Given, the berry is not eaten by the player as well.
        assertEquals(1, berries.m_41613_());
        cleanUp(pixelmon);
    }

    /** Berry Juice on the own hurt Pokémon is drunk: 20 HP back and one used; on one at full HP it is held. */
    @Test
    void berryJuiceIsDrunkByAHurtPokemonElseHeld()
    {
        ItemStack juice = new ItemStack(item("berry_juice"), 3);
        PixelmonEntity pixelmon = sendOut("pikachu lvl:20", juice);
        Pokemon pokemon = pixelmon.getPokemon();
        // 5 HP plus the juice's 20 is the 25 checked below.
        pokemon.setHealth(5);

        Play.use();
        assertEquals(25, pokemon.getHealth());
        assertTrue(pokemon.getHeldItem().m_41619_());
        assertEquals(2, juice.m_41613_());

        // At full HP there is nothing to heal, so the second juice must be held.
        pokemon.setHealth(pokemon.getMaxHealth());
        Play.aimAt(pixelmon);
        Play.use();
        assertSame(item("berry_juice"), pokemon.getHeldItem().m_41720_());
        assertEquals(1, juice.m_41613_());
        cleanUp(pixelmon);
    }

    /** A mail or Sacred Ash given to the own Pokémon is only held: no mail screen opens, and the party's fainted Pokémon stay fainted. */
    @Test
    void heldItemsWithAUseOfTheirOwnAreOnlyGiven()
    {
        ItemStack mail = new ItemStack(item("pokemail_air"), 2);
        PixelmonEntity pixelmon = sendOut("pikachu lvl:20", mail);
        Pokemon pokemon = pixelmon.getPokemon();
        Play.use();
        assertSame(item("pokemail_air"), pokemon.getHeldItem().m_41720_());
        assertEquals(1, mail.m_41613_());
        assertEquals(null, Play.screen());

        // Slot 0 is taken, so the Eevee goes to slot 1.
        TestGame.run("pokegive Player eevee");
        Pokemon fainted = StorageProxy.getPartyNow(TestGame.player()).get(1);
        fainted.setHealth(0);
        ItemStack ash = new ItemStack(item("sacredash"), 2);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ash);
        Play.aimAt(pixelmon);
        Play.use();
        assertSame(item("sacredash"), pokemon.getHeldItem().m_41720_());
        assertEquals(1, ash.m_41613_());
        assertEquals(0, fainted.getHealth());
        // The mail it held before came back to the inventory.
        TestGame.player().m_150109_().f_35974_.replaceAll(stack -> stack.m_41720_() == item("pokemail_air") ? ItemStack.f_41583_ : stack);
        StorageProxy.getPartyNow(TestGame.player()).set(1, null);
        cleanUp(pixelmon);
    }
}
