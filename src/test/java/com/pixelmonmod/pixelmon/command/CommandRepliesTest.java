package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import host.Play;
import host.TestGame;
import java.util.Arrays;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

/** Commands typed with the arguments their usage allows, and what they reply and do. */
class CommandRepliesTest
{
    /** /fillcurrydex [player] [rating] [page] [flavor]: with no rating the whole Curry Dex is filled at the top rating. */
    @Test
    void fillcurrydexFillsTheWholeDexPageOrFlavor()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // Every rating, page by flavor, is copied first: fillcurrydex overwrites them all, and the
        // finally block writes each one back.
        int[][] before = new int[PlayerPartyStorage.CURRY_DEX_PAGES][PlayerPartyStorage.CURRY_DEX_FLAVORS];
        for (int page = 0; page < before.length; page++)
        {
            for (int flavor = 0; flavor < before[page].length; flavor++)
            {
                before[page][flavor] = party.getCurryDexRating(page, flavor);
            }
        }
        try
        {
            assertEquals(List.of("Filled the whole Curry Dex of Player."), TestGame.run("fillcurrydex"));
            // A cell away from page 0 is checked, so the fill is known to go past the first page.
            assertEquals(EnumCurryRating.CHARIZARD.ordinal(), party.getCurryDexRating(24, 5));
            // As the test expects, page 2 as typed is page index 1, and rating 1 as typed is
            // stored as 0; page 0 keeps the top rating from the first fill.
            TestGame.run("fillcurrydex Player 1 2");
            assertEquals(0, party.getCurryDexRating(1, 0));
            assertEquals(EnumCurryRating.CHARIZARD.ordinal(), party.getCurryDexRating(0, 0));
        }
        finally
        {
            for (int page = 0; page < before.length; page++)
            {
                for (int flavor = 0; flavor < before[page].length; flavor++)
                {
                    party.fillOneCurryDexFlavor(page, flavor, before[page][flavor]);
                }
            }
        }
    }

    /** /statuespawn <spec>: a species alone is a spec, and its statue stands where the player is. */
    @Test
    void statuespawnWithASpeciesAloneSpawnsItsStatue()
    {
        // The entities before the command, so only a statue the command added is found, not one
        // left by another test.
        List<Entity> before = Play.level().getAllEntities();
        assertEquals("Spawned Pikachu.", TestGame.run("statuespawn pikachu").get(0));
        StatueEntity statue = (StatueEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof StatueEntity && !before.contains(entity)).findFirst().orElseThrow();
        try
        {
            assertEquals("Pikachu", statue.getSpecies().getName());
            assertEquals(TestGame.player().m_20182_(), statue.m_20182_());
        }
        finally
        {
            // Discarded in finally so a failed assertion does not leave a statue for later tests
            // that scan the level's entities.
            statue.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /** /statuespawn randomspecies <spec>: the long alias is read whole, so the inner spec ("shiny") is what follows it. */
    @Test
    void statuespawnRandomspeciesKeepsTheInnerSpec()
    {
        List<Entity> before = Play.level().getAllEntities();
        // The species is random, so only the start of the reply is checked.
        assertTrue(TestGame.run("statuespawn randomspecies shiny").get(0).startsWith("Spawned "));
        StatueEntity statue = (StatueEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof StatueEntity && !before.contains(entity)).findFirst().orElseThrow();
        try
        {
            assertTrue(statue.getPokemon().isShiny());
        }
        finally
        {
            statue.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /** /statuespawn type:<slot>:<element>: the slot is read as the slot, so the statue is of a species with a form of that type (Oricorio's first form is not electric). */
    @Test
    void statuespawnTypeWithASlotTakesTheElement()
    {
        List<Entity> before = Play.level().getAllEntities();
        assertTrue(TestGame.run("statuespawn pikachu type:1:electric").get(0).startsWith("Spawned "));
        StatueEntity statue = (StatueEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof StatueEntity && !before.contains(entity)).findFirst().orElseThrow();
        try
        {
            // The species' name is the failure message, so a wrong pick shows which species came.
            assertTrue(statue.getPokemon().getSpecies().hasFormWithType(Element.ELECTRIC), statue.getPokemon().getSpecies().getName());
        }
        finally
        {
            statue.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /** /wiki <specs...> <page>: the page links of a form's entry (the spec, then the page) show that form, not the species' first form. */
    @Test
    void wikiPagesOfAFormKeepTheForm()
    {
        // Each reply starts with an empty line; the form changes both the title and the evolution
        // item (Ice Stone for the Alolan form, Fire Stone otherwise).
        assertEquals(List.of("", "Evolutions of Alolan Vulpix", " Evolves into Ninetales with Ice Stone"), TestGame.run("wiki vulpix form:alolan evolution"));
        assertEquals(List.of("", "Evolutions of Vulpix", " Evolves into Ninetales with Fire Stone"), TestGame.run("wiki vulpix evolution"));
        assertEquals("Moves of Hisuian Zoroark", TestGame.run("wiki zoroark form:hisuian moves").get(2));
    }

    /** /pokesee and /compsee <box>: the [Stats] of a Pokémon, shown on hover, name its growth; [Box] gives the box and slot as typed. */
    @Test
    void pokemonHoversNameTheGrowthAndTheBox()
    {
        Pokemon[] before = TestGame.clearParty();
        PCStorage pc = StorageProxy.getPCForPlayerNow(TestGame.player());
        List<Pokemon> pcBefore = Arrays.asList(pc.getAll());
        Pokemon stored = null;
        try
        {
            // Seven gives to an emptied party of six: six fill the party and the seventh goes to
            // the PC, where compsee can show it.
            for (int i = 0; i < 7; i++)
            {
                TestGame.run("pokegive Player pikachu growth:pixelmon:ordinary");
            }
            // The given Pokémon is the one in the PC that was not there before.
            stored = Arrays.stream(pc.getAll()).filter(pokemon -> pokemon != null && !pcBefore.contains(pokemon)).findFirst().orElseThrow();
            assertTrue(hovers("pokesee", "[Stats]").get(0).contains("Growth: Ordinary\n"));
            StoragePosition position = stored.getPosition();
            // Box and order are counted from 0 in the position but from 1 as typed and shown: box
            // 0, order 0 is typed as 1 and read as "Box: 1 Slot: 1".
            assertTrue(hovers("compsee " + (position.box + 1), "[Box]").contains("Box: " + (position.box + 1) + " Slot: " + (position.order + 1)));
        }
        finally
        {
            if (stored != null)
            {
                // Only the PC Pokémon is removed here; the party is left to restoreParty.
                pc.set(stored.getPosition(), null);
            }
            TestGame.restoreParty(before);
        }
    }

    /** Types the command; returns the hover texts of the parts of its reply that read the label. */
    private static List<String> hovers(String command, String label)
    {
        List<Component> chat = TestGame.player().receivedMessages();
        // The reply is the messages from this index on, so earlier chat is never searched.
        int from = chat.size();
        TestGame.run(command);
        return chat.subList(from, chat.size()).stream().flatMap(line -> line.m_7360_().stream()).filter(part -> part.getString().equals(label))
                .map(part -> part.m_7383_().m_131186_().m_130823_(HoverEvent.Action.f_130831_).getString()).toList();
    }
}
