package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import host.Play;
import host.TestGame;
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
            assertEquals(EnumCurryRating.CHARIZARD.ordinal(), party.getCurryDexRating(24, 5));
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
            statue.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /** /wiki <specs...> <page>: the page links of a form's entry (the spec, then the page) show that form, not the species' first form. */
    @Test
    void wikiPagesOfAFormKeepTheForm()
    {
        assertEquals(List.of("", "Evolutions of Alolan Vulpix", " Evolves into Ninetales with Ice Stone"), TestGame.run("wiki vulpix form:alolan evolution"));
        assertEquals(List.of("", "Evolutions of Vulpix", " Evolves into Ninetales with Fire Stone"), TestGame.run("wiki vulpix evolution"));
        assertEquals("Moves of Hisuian Zoroark", TestGame.run("wiki zoroark form:hisuian moves").get(2));
    }

    /** /pokesee [player]: the [Stats] of a party Pokémon, shown on hover, name its growth. */
    @Test
    void pokeseeStatsNameTheGrowth()
    {
        Pokemon[] before = TestGame.clearParty();
        try
        {
            TestGame.run("pokegive Player pikachu growth:pixelmon:ordinary");
            List<Component> chat = TestGame.player().receivedMessages();
            int from = chat.size();
            TestGame.run("pokesee");
            Component stats = chat.subList(from, chat.size()).stream().flatMap(line -> line.m_7360_().stream())
                    .filter(part -> part.getString().equals("[Stats]")).findFirst().orElseThrow(() -> new AssertionError(chat.subList(from, chat.size())));
            Component hover = stats.m_7383_().m_131186_().m_130823_(HoverEvent.Action.f_130831_);
            assertTrue(hover.getString().contains("Growth: Ordinary\n"), hover.getString());
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }
}
