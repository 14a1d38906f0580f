package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Items the player uses on their own Pokémon out of battle: on the sent-out Pokémon (right-click) and, for a Revive,
 * on the Pokémon picked in the party overlay.
 */
class PokemonItemUseTest
{
    /**
     * The party as it was before this test's first sendOut, put back by restore. It stays null if
     * sendOut never ran. Only the first call records it, since later calls would capture this
     * test's own Pokémon.
     */
    private Pokemon[] before;

    /** The player's party holds only this Pokémon, which the player sends out (R). */
    private PixelmonEntity sendOut(String spec)
    {
        // Sent-out Pokémon are called back before the party is cleared, so no entity is left out
        // for a Pokémon no longer in the party.
        retrieveAll();
        if (this.before == null)
        {
            this.before = TestGame.clearParty();
        }
        // Cleared on every call, so the given Pokémon is always in slot 0, which party().get(0)
        // reads.
        TestGame.clearParty();
        TestGame.run("pokegive Player " + spec);
        return Play.sendOut(party().get(0));
    }

    private static PlayerPartyStorage party()
    {
        return StorageProxy.getPartyNow(TestGame.player());
    }

    private static void retrieveAll()
    {
        // Only Pokémon that have an entity out are called back; the rest are left as they are.
        party().getTeam().forEach(pokemon -> pokemon.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve));
    }

    private static ItemStack stack(String name, int count)
    {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", name)), count);
    }

    /** The player holds the stack, looks at the Pokémon from two blocks and right-clicks it. */
    private static void useOn(ItemStack stack, PixelmonEntity target)
    {
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, stack);
        Play.standAt(target.m_20185_(), target.m_20189_() - 2);
        Play.aimAt(target);
        Play.use();
    }

    private static String lastChat()
    {
        List<Component> chat = TestGame.player().receivedMessages();
        // With no messages yet, get(-1) throws, so call this only after something that sends chat.
        return chat.get(chat.size() - 1).getString();
    }

    /** The player's Pokémon as the client has it, after a tick for the server's updates. */
    private static Pokemon seen()
    {
        TestGame.tick(2);
        // Slot 0 on the client is the Pokémon sendOut gave.
        return LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0));
    }

    @AfterEach
    void restore()
    {
        // Order matters: entities are called back before the party is cleared. Both hands are
        // emptied so items do not carry into the next test. The saved party goes back last, and
        // only if sendOut recorded it.
        retrieveAll();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestGame.player().m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        TestGame.clearParty();
        if (this.before != null)
        {
            TestGame.restoreParty(this.before);
        }
    }

    /**
     * A PP Up, a Silver Bottle Cap or a TR in the off hand, used with nothing in the main hand, opens its screen; the
     * move or stat picked there gets the item, which is used up.
     */
    @Test
    void anItemUsedFromTheOffHandActsOnWhatIsPickedOnItsScreen()
    {
        PixelmonEntity pikachu = sendOut("pikachu lvl:100");
        Pokemon pokemon = pikachu.getPokemon();
        // A low Speed IV gives the Silver Bottle Cap something to train.
        pokemon.getIVs().setStat(BattleStatsType.SPEED, 3);
        Attack second = pokemon.getMoveset().get(1);
        int maxPP = second.getMaxPP();
        ItemStack ppUp = stack("pp_up", 2);
        TestGame.player().m_21008_(InteractionHand.OFF_HAND, ppUp);
        // The main hand is left empty so the off-hand item is the one used. Each stack of 2 should
        // drop to 1.
        useOn(ItemStack.f_41583_, pikachu);
        Play.clickLabelled(second.getTranslatedName().getString());
        assertTrue(second.getMaxPP() > maxPP);
        assertEquals(1, ppUp.m_41613_());

        ItemStack cap = stack("silver_bottle_cap", 2);
        TestGame.player().m_21008_(InteractionHand.OFF_HAND, cap);
        useOn(ItemStack.f_41583_, pikachu);
        Play.clickLabelled(BattleStatsType.SPEED.getLocalizedName());
        assertTrue(pokemon.getIVs().isHyperTrained(BattleStatsType.SPEED));
        assertEquals(1, cap.m_41613_());

        ItemStack surf = stack("tr_gen8", 2);
        // The "tm" tag number selects the record's move, which the assertion below checks.
        surf.m_41784_().m_128376_("tm", (short) 4);
        TestGame.player().m_21008_(InteractionHand.OFF_HAND, surf);
        useOn(ItemStack.f_41583_, pikachu);
        assertInstanceOf(ReplaceMoveScreen.class, Play.screen());
        // The first option replaces that move. Two ticks let the server apply it before the
        // moveset is read.
        Play.click(0);
        TestGame.tick(2);
        assertTrue(pokemon.getMoveset().hasAttack(AttackRegistry.SURF));
        assertEquals(1, surf.m_41613_());
    }

    /**
     * A Protein gives 10 Attack EVs and is used up; at 252 it tells so and stays. A feather gives one Speed EV, and
     * Perilous Soup takes them all off again.
     */
    @Test
    void vitaminsAndFeathersRaiseEVsUpToTheCap()
    {
        PixelmonEntity pikachu = sendOut("pikachu lvl:100");
        Pokemon pokemon = pikachu.getPokemon();
        ItemStack protein = stack("protein", 3);
        useOn(protein, pikachu);
        assertEquals(10, seen().getEVs().getStat(BattleStatsType.ATTACK));
        assertEquals(2, protein.m_41613_());
        assertEquals("Pikachu's base Attack rose!", lastChat());

        // At 252 Attack EVs the next Protein is refused: the EVs and the count of 2 stay, and chat
        // says why.
        pokemon.getEVs().setStat(BattleStatsType.ATTACK, 252);
        useOn(protein, pikachu);
        assertEquals(252, pokemon.getEVs().getStat(BattleStatsType.ATTACK));
        assertEquals(2, protein.m_41613_());
        assertEquals("It won't have any effect on Pikachu's Attack.", lastChat());

        ItemStack feather = stack("swift_feather", 2);
        useOn(feather, pikachu);
        assertEquals(1, pokemon.getEVs().getStat(BattleStatsType.SPEED));
        assertEquals(1, feather.m_41613_());

        // Perilous Soup takes every EV off: the client sees none, and the Attack the 252 EVs gave is gone.
        int attack = pokemon.getStats().get(BattleStatsType.ATTACK);
        ItemStack soup = stack("perilous_soup", 2);
        useOn(soup, pikachu);
        assertEquals(1, soup.m_41613_());
        Pokemon seen = seen();
        assertEquals(0, seen.getEVs().getTotal());
        assertTrue(seen.getStats().get(BattleStatsType.ATTACK) < attack, () -> seen.getStats().get(BattleStatsType.ATTACK) + " of " + attack);
    }

    /**
     * A mint sets the nature the stats grow by (the client sees it) and is used up, the same mint again has no
     * effect; an Ability Capsule swaps Abra's ability for its other one, an Ability Patch gives its hidden one, and
     * after that neither has an effect nor is used.
     */
    @Test
    void mintsAndAbilityItemsChangeNatureAndAbility()
    {
        PixelmonEntity abra = sendOut("abra lvl:50 nature:modest ability:synchronize");
        Pokemon pokemon = abra.getPokemon();
        ItemStack mint = stack("mint_adamant", 2);
        useOn(mint, abra);
        assertEquals(Nature.ADAMANT, seen().getNature());
        assertEquals(1, mint.m_41613_());
        // The same mint on a Pokémon that is already Adamant is refused, and the count stays at 1.
        useOn(mint, abra);
        assertEquals(1, mint.m_41613_());
        assertEquals("It won't have any effect.", lastChat());

        ItemStack capsule = stack("ability_capsule", 2);
        useOn(capsule, abra);
        assertEquals("InnerFocus", seen().getAbility().getName());
        assertEquals(1, capsule.m_41613_());
        ItemStack patch = stack("ability_patch", 2);
        useOn(patch, abra);
        assertTrue(pokemon.hasHiddenAbility());
        assertEquals(1, patch.m_41613_());
        // Once the hidden ability is held, neither item applies: both counts stay at 1 and the
        // hidden ability is kept.
        useOn(patch, abra);
        useOn(capsule, abra);
        assertEquals(1, patch.m_41613_());
        assertEquals(1, capsule.m_41613_());
        assertTrue(pokemon.hasHiddenAbility());
    }

    /**
     * A TM teaches a Charmander with room its move and stays (TMs are reusable); a move it knows or cannot learn is
     * told in chat. A TR on a Pokémon with four moves asks which to forget; the move clicked is replaced and the TR used.
     */
    @Test
    void technicalMachinesAndRecordsTeachTheirMove()
    {
        PixelmonEntity charmander = sendOut("charmander lvl:1");
        ItemStack fireFang = stack("tm_gen9", 1);
        // The "tm" tag number picks the move; the assertions below name it.
        fireFang.m_41784_().m_128376_("tm", (short) 7);
        useOn(fireFang, charmander);
        assertTrue(seen().getMoveset().hasAttack(AttackRegistry.FIRE_FANG));
        assertEquals("Charmander learned Fire Fang!", lastChat());
        // A TM is not used up: the single stack is still 1 after teaching.
        assertEquals(1, fireFang.m_41613_());
        useOn(fireFang, charmander);
        assertEquals("Charmander already knows Fire Fang.", lastChat());
        ItemStack thunderbolt = stack("tm_gen9", 1);
        thunderbolt.m_41784_().m_128376_("tm", (short) 125);
        useOn(thunderbolt, charmander);
        assertEquals("Charmander can't learn Thunderbolt.", lastChat());

        PixelmonEntity pikachu = sendOut("pikachu lvl:5");
        Pokemon pokemon = pikachu.getPokemon();
        ItemStack record = stack("tr_gen8", 2);
        record.m_41784_().m_128376_("tm", (short) 8);
        useOn(record, pikachu);
        // The TR opens the forget screen here instead of teaching directly, because the Pikachu's
        // moveset is full.
        assertInstanceOf(ReplaceMoveScreen.class, Play.screen());
        assertTrue(Play.frameText().contains("Choose a move to forget for Thunderbolt"), Play.frameText()::toString);
        // The name of the move in slot 0 is taken before the click replaces that slot.
        String forgotten = pokemon.getMoveset().get(0).getActualMove().getAttackName();
        Play.click(0);
        TestGame.tick(2);
        assertTrue(pokemon.getMoveset().hasAttack(AttackRegistry.THUNDERBOLT));
        // Empty (null) moveset entries are skipped.
        assertFalse(pokemon.getMoveset().stream().anyMatch(attack -> attack != null && attack.getActualMove().getAttackName().equals(forgotten)));
        assertEquals(1, record.m_41613_());
    }

    /**
     * PP Up on the move picked (on the screen titled "Select a Move") raises its PP, PP Max takes it to the top, and
     * another PP Max has no effect and stays. An Exp. Candy gives levels; a Rare Candy at level 100 is not eaten.
     */
    @Test
    void ppUpsAndCandies()
    {
        PixelmonEntity pikachu = sendOut("pikachu lvl:20");
        Pokemon pokemon = pikachu.getPokemon();
        Attack second = pokemon.getMoveset().get(1);
        int base = second.getMaxPP();
        ItemStack ppMax = stack("pp_max", 2);
        // A separate PP Up stack is used, and the title of its screen is checked.
        useOn(stack("pp_up", 1), pikachu);
        assertTrue(Play.frameText().contains("Select a Move"), Play.frameText()::toString);
        Play.clickLabelled(second.getTranslatedName().getString());
        // PP Up adds a fifth of the base, with int division: base 35 gives 42. The value is read
        // on the client.
        assertEquals(base * 6 / 5, seen().getMoveset().get(1).getMaxPP());
        useOn(ppMax, pikachu);
        Play.clickLabelled(second.getTranslatedName().getString());
        // PP Max goes to the top, three fifths over the base: base 35 gives 56.
        assertEquals(base * 8 / 5, second.getMaxPP());
        useOn(ppMax, pikachu);
        Play.clickLabelled(second.getTranslatedName().getString());
        // The second PP Max finds the move already at the top: only one of the two was used.
        assertEquals(1, ppMax.m_41613_());
        assertEquals("It won't have any effect on Pikachu.", lastChat());

        ItemStack candy = stack("m_exp_candy", 2);
        useOn(candy, pikachu);
        assertTrue(seen().getPokemonLevel() > 20);
        assertEquals(1, candy.m_41613_());
        // At level 100 the Rare Candy is not eaten: its count stays at 2.
        pokemon.setLevel(100);
        ItemStack rareCandy = stack("rare_candy", 2);
        useOn(rareCandy, pikachu);
        assertEquals(2, rareCandy.m_41613_());
        assertEquals("Pikachu can't gain any more levels.", lastChat());
    }

    /**
     * A Potion on a Pokémon at full HP has no effect and stays; a Full Heal cures poison. A Revive used in the air
     * revives the fainted Pokémon picked in the party overlay; an egg picked there is left as it is.
     */
    @Test
    void medicineHealsTheSentOutPokemonAndAReviveThePickedOne()
    {
        PixelmonEntity pikachu = sendOut("pikachu lvl:30");
        ItemStack potion = stack("potion", 2);
        useOn(potion, pikachu);
        assertEquals(2, potion.m_41613_());
        assertEquals("It won't have any effect.", lastChat());
        // Pikachu is the only party member, so slot 1 here is the one the Full Heal then treats.
        TestGame.run("pokeedit Player 1 status:poison");
        ItemStack fullHeal = stack("full_heal", 2);
        useOn(fullHeal, pikachu);
        assertEquals("Pikachu was treated with the Full Heal.", lastChat());
        assertEquals(1, fullHeal.m_41613_());
        assertEquals(com.pixelmonmod.pixelmon.battles.status.StatusType.None, seen().getStatus().type);

        // Pikachu is called back, and the Bulbasaur and egg given next take party slots 1 and 2.
        retrieveAll();
        TestGame.run("pokegive Player bulbasaur lvl:10");
        TestGame.run("pokegive Player togepi egg");
        Pokemon fainted = party().get(1);
        fainted.setHealth(0);
        int eggHealth = party().get(2).getHealth();
        ItemStack revive = stack("revive", 3);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, revive);
        Play.standAt(Play.X, Play.Z);
        Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        // Each use acts on the slot selected on the client: slot 1 is revived, and slot 2, the
        // egg, is left alone with no Revive spent on it.
        for (int slot : new int[] {1, 2})
        {
            LocalNetwork.runOnClient(() -> ClientStorageManager.party().setSelectedSlot(slot, true));
            Play.use();
        }
        // A Revive restores half the max HP with int division: 45 max gives 22.
        assertEquals(fainted.getMaxHealth() / 2, fainted.getHealth());
        // 3 drops to 2: only the fainted Bulbasaur took one.
        assertEquals(2, revive.m_41613_());
        assertEquals(eggHealth, party().get(2).getHealth());
    }

    /** Items used on another player's Pokémon do nothing to it and none is used. */
    @Test
    void itemsOnAnotherPlayersPokemonDoNothing()
    {
        ServerPlayer player = TestGame.player();
        // A second player, four blocks from the first, owns the target Pokémon.
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        alex.m_6021_(Play.X, Play.Y, Play.Z + 4);
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        Pokemon pokemon = PokemonBuilder.builder().species("pikachu").level(100).build();
        StorageProxy.getPartyNow(alex).set(0, pokemon);
        PixelmonEntity other = pokemon.getOrSpawnPixelmon(alex);
        other.canMove = false;
        // At 1 HP a Potion would work on the player's own Pokémon, so only ownership can stop it
        // here.
        pokemon.setHealth(1);
        // The whole saved form is compared, so a change by any of the ten items shows.
        String before = pokemon.writeToNBT(new net.minecraft.nbt.CompoundTag()).toString();
        try
        {
            for (String name : new String[] {"protein", "rare_candy", "mint_adamant", "ability_patch", "pp_up", "potion", "gold_bottle_cap", "dynamax_candy", "max_soup", "thunder_stone"})
            {
                ItemStack item = stack(name, 2);
                useOn(item, other);
                assertEquals(2, item.m_41613_(), name);
                // No item may open its screen for another player's Pokémon either.
                assertEquals(null, Play.screen(), name);
            }
            assertEquals(before, pokemon.writeToNBT(new net.minecraft.nbt.CompoundTag()).toString());
        }
        finally
        {
            // Called back and removed even when an assertion fails, so the other player does not
            // outlive the test.
            other.retrieve();
            player.m_20194_().m_6846_().m_11286_(alex);
        }
    }

    /**
     * A Dynamax Candy raises the Dynamax level, Max Soup switches the Gigantamax Factor, curry heals, and a nectar turns
     * Oricorio to its form; each is used up. Gimmighoul takes the coins it still needs.
     */
    @Test
    void candySoupCurryNectarAndCoins()
    {
        PixelmonEntity pikachu = sendOut("pikachu lvl:50");
        Pokemon pokemon = pikachu.getPokemon();
        ItemStack candy = stack("dynamax_candy", 2);
        useOn(candy, pikachu);
        assertEquals(1, seen().getDynamaxLevel());
        ItemStack soup = stack("max_soup", 2);
        useOn(soup, pikachu);
        assertTrue(pokemon.hasGigantamaxFactor());
        // At 3 HP the curry has something to heal; full health is then read on the client.
        pokemon.setHealth(3);
        ItemStack curry = stack("dish_curry_plain", 2);
        useOn(curry, pikachu);
        assertEquals(pokemon.getMaxHealth(), seen().getHealth());
        // Each stack of 2 drops to 1.
        assertEquals(List.of(1, 1, 1), List.of(candy.m_41613_(), soup.m_41613_(), curry.m_41613_()));

        PixelmonEntity oricorio = sendOut("oricorio lvl:10");
        ItemStack nectar = stack("pink_nectar", 1);
        useOn(nectar, oricorio);
        assertEquals("pau", oricorio.getPokemon().getForm().getName());
        // A single nectar is used up, leaving the stack empty.
        assertTrue(nectar.m_41619_());

        PixelmonEntity gimmighoul = sendOut("gimmighoul lvl:10");
        ItemStack coins = stack("gimmighoul_coin", 64);
        useOn(coins, gimmighoul);
        // All 64 coins are taken while fewer are held than are needed; 935 are still needed after
        // them.
        assertTrue(coins.m_41619_());
        assertEquals("Gimmighoul took the coins! It needs 935 more.", lastChat());
    }
}
