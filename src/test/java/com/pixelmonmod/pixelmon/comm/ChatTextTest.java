package com.pixelmonmod.pixelmon.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The text the player reads (chat, battle log) comes from the lang file: no line is a bare translation key. */
class ChatTextTest
{
    /** A translation key left as it is: "pixelmon.effect.burnt", followed by its arguments if any. */
    private static final Pattern RAW_KEY = Pattern.compile("(^|\\s)[a-z][a-z0-9_]*(\\.[A-Za-z0-9_]+){2,}(\\s|$)");

    /**
     * Fails on the first line that still looks like a key: a lowercase word with two or more
     * further dotted parts, standing between spaces or line ends. "pixelmon.effect.burnt 5" fails;
     * "The sunlight is strong." passes, as nothing follows its dot.
     */
    private static void assertWords(List<String> lines)
    {
        for (String line : lines)
        {
            assertFalse(RAW_KEY.matcher(line).find(), line);
        }
    }

    private static List<String> chatSince(ServerPlayer player, int before)
    {
        List<String> chat = new ArrayList<>();
        // Only messages after the index "before" are read, so chat from earlier tests is not
        // checked; "before" must not exceed the current count.
        for (Component message : player.receivedMessages().subList(before, player.receivedMessages().size()))
        {
            chat.add(message.getString());
        }
        return chat;
    }

    /** The README's example, an egg given and the wiki of a shiny Pokémon read as words. */
    @Test
    void commandRepliesReadAsWords()
    {
        Pokemon[] before = TestGame.clearParty();
        try
        {
            // Copied into a modifiable list, as the later replies are added to it.
            List<String> chat = new ArrayList<>(TestGame.run("pokegive Player pikachu lvl:5 shiny"));
            // No article stands before a name that may start with a vowel ("a Eevee").
            List<String> egg = TestGame.run("pokegive Player eevee egg");
            assertEquals(List.of("Gave Pikachu to Player!", "Player gave Pikachu to Player.", "Gave Player an egg of Eevee!", "Player gave Player an egg of Eevee."),
                    List.of(chat.get(0), chat.get(1), egg.get(0), egg.get(1)));
            chat.addAll(TestGame.run("ivs 1"));
            chat.addAll(TestGame.run("pokeheal"));
            List<String> wiki = TestGame.run("wiki 1");
            chat.addAll(wiki);
            // Slot 1 is the shiny Pikachu given first, since the party was emptied and the egg
            // took the next slot.
            assertTrue(wiki.contains("Wiki: Shiny Pikachu"), wiki.toString());
            assertWords(chat);
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }

    /** The player holds the item and uses it on the entity, or up at the sky. */
    private static void use(String item, Entity target)
    {
        // This replaces the main-hand stack; the caller clears the hand in its finally block.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", item))));
        if (target != null)
        {
            Play.aimAt(target);
        }
        else
        {
            // With no target, the player looks at a point at height 100 above the test spot, so
            // the use lands on nothing.
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        }
        Play.use();
    }

    /** A mint names its nature, a vitamin its stat, a Repel the item and an Ether (once) the move, as the player uses them. */
    @Test
    void itemsUsedByThePlayerNameNatureStatAndItem()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player pikachu lvl:5 nature:modest");
        Play.standAt(Play.X, Play.Z);
        // Sending each Pokémon out gives the items an entity to be used on.
        PixelmonEntity pikachu = party.get(0).getOrSpawnPixelmon(player);
        party.set(1, PokemonBuilder.builder().species("magikarp").level(5).moves(AttackRegistry.SPLASH).build());
        PixelmonEntity magikarp = party.get(1).getOrSpawnPixelmon(player);
        // They stay two blocks either side of the player.
        pikachu.canMove = false;
        magikarp.canMove = false;
        pikachu.m_6034_(Play.X + 2, Play.Y, Play.Z);
        magikarp.m_6034_(Play.X - 2, Play.Y, Play.Z);
        // The tick comes before the first use, so both Pokémon are in place when the player aims.
        TestGame.tick(1);
        try
        {
            // The index is taken after the setup, so exactly the four item messages are compared.
            int start = player.receivedMessages().size();
            use("mint_adamant", pikachu);
            use("protein", pikachu);
            use("repel", null);
            // Magikarp's only move is Splash, still at full PP, so the Ether is refused with the
            // PP message.
            use("ether", magikarp);

            assertEquals(List.of("Pikachu's stats may have changed due to the effects of the Adamant mint!",
                    "Pikachu's base Attack rose!", "You used the Repel.", "Splash's PP is already full."), chatSince(player, start));
        }
        finally
        {
            // Both are retrieved before the party is restored, so no entity sent out here stays in
            // the world.
            pikachu.retrieve();
            magikarp.retrieve();
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // The Repel's effect would keep aggressive wild Pokémon off the player in later tests.
            player.m_21221_().remove(EffectRegistration.REPEL.get());
            TestGame.restoreParty(before);
        }
    }

    /** In a battle the player starts with an NPC, the move, effect, weather and terrain messages of the log, and those the client shows, are words. */
    @Test
    void battleMessagesReadAsWords()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = TestGame.clearParty();
        // Cut is last, so Sunny Day, Charge and Electric Terrain each get a turn before the
        // damaging move can end the battle; each of the four gives one of the log lines checked
        // below.
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.SUNNY_DAY, AttackRegistry.CHARGE, AttackRegistry.ELECTRIC_TERRAIN, AttackRegistry.CUT).build();
        party.set(0, pikachu);
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        try
        {
            // A right-click on the NPC, the Pokémon picked and Done on the team selection, then a move a turn from the battle screen.
            NPCInteractionTest.rightClick(npc);
            TestGame.tick(1);
            Play.clickLabelled("Pikachu");
            Play.clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(bc);
            // One move a turn in party order; the loop stops early if the battle ends.
            for (int move = 0; move < 4 && !bc.battleEnded; move++)
            {
                // Waits, within a bound of 20, for the fight button, which shows once the next
                // turn can be chosen.
                Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null);
                Play.clickLabelled("gui.mainmenu.fight");
                Play.click(move);
                Play.tickUntil(20, () -> bc.battleEnded || Play.find("gui.mainmenu.fight") != null);
            }
            List<String> log = bc.battleLog.getMessages();
            assertTrue(log.contains("Pikachu used Cut!"), log.toString());
            assertTrue(log.contains("Pikachu began charging power!"), log.toString());
            assertTrue(log.contains("The sunlight turned harsh!"), log.toString());
            assertTrue(log.contains("The sunlight is strong."), log.toString());
            assertTrue(log.contains("An electric current ran across the battlefield!"), log.toString());
            assertWords(log);
            // The client's own message log is read on the client thread, so the text shown there
            // is checked as well as the server's log.
            List<String> shown = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
            assertTrue(shown.contains("The sunlight turned harsh!"), shown.toString());
            assertWords(shown);
            // Ends the battle if the Magikarp survived all four turns, before the NPC is removed.
            TestGame.run("endbattle");
        }
        finally
        {
            // The NPC is removed and the party restored even when an assertion fails.
            npc.m_146870_();
            TestGame.restoreParty(before);
        }
    }
}
