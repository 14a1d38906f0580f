/*
 * Tests the mod's advancement criteria in a running test game. The first test adds listeners for
 * the ball-capture and capture-type criteria to the test player, throws Poké Balls at a wild
 * Rattata until the capture ends, and checks that each listener was tested once with the expected
 * result. The second test reads criteria from JSON. It then overrides each trigger's protected
 * dispatch method so that every trigger call tests the parsed criterion directly and records the
 * outcome.
 */
package com.pixelmonmod.pixelmon.api.advancements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.advancements.PixelmonAdvancements;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.api.advancements.triggers.BallCaptureTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.CaptureTypeTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.WildBattleVictoryTrigger;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.CaptureTest;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 81: the mod's criteria are registered by id and fired from the game's own capture path. */
class AdvancementTriggersTest
{
    /** The catch also meets a capture-type criterion whose count the caught Pokémon's type reaches with this catch. */
    @Test
    void catchingWithAPokeBallMeetsTheBallCaptureCriterion()
    {
        // The registry must return the very trigger object that listeners are added to below,
        // found under pixelmon:ball_capture.
        assertSame(PixelmonAdvancements.BALL_CAPTURE, CriteriaTriggers.m_10597_(new ResourceLocation("pixelmon", "ball_capture")));
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Frees the sixth party slot, so the catch has room in the party, where the assertion
        // below looks for it.
        party.set(5, null);
        // The criterion reads its ball each time the trigger tests it.
        AtomicInteger tested = new AtomicInteger();
        PokeBall pokeBall = PokeBallRegistry.POKE_BALL.getValueUnsafe();
        // The supplier counts its calls. The assertion that it was called exactly once shows the
        // criterion was tested for the single catch and for nothing else.
        PixelmonAdvancements.BALL_CAPTURE.addListener(player, new BallCaptureTrigger.Instance(Optional.empty(), () -> {
            tested.incrementAndGet();
            return pokeBall;
        }));

        PixelmonEntity wild = CaptureTest.spawnInFront("rattata lvl:1");
        wild.getPokemon().setHealth(1);
        // The player's first Rattata.
        party.playerPokedex.getSeenMap().remove(wild.getPokemon().getSpecies().getDex());
        // Counts species already marked CAUGHT whose default form is Normal type. The Rattata's
        // entry was just removed, so it is not among them. With 4 such species, for example, the
        // threshold is 5, and only this catch reaches it.
        long normals = party.playerPokedex.getSeenMap().entrySet().stream().filter(e -> e.getValue() == PokedexRegistrationStatus.CAUGHT)
            .flatMap(e -> PixelmonSpecies.fromDex(e.getKey()).stream()).filter(s -> s.getDefaultForm().getTypes().contains(Element.NORMAL)).count();
        List<Boolean> typeMet = new ArrayList<>();
        // The anonymous subclass records each result of the real test and returns it unchanged, so
        // the trigger's outcome is unaffected.
        PixelmonAdvancements.CAPTURE_TYPE.addListener(player, new CaptureTypeTrigger.Instance(Optional.empty(), (int) normals + 1, Element.NORMAL)
        {
            @Override
            public boolean test(Pokemon pokemon, Map<String, Integer> caughtTypeCount)
            {
                typeMet.add(super.test(pokemon, caughtTypeCount));
                return typeMet.get(typeMet.size() - 1);
            }
        });
        ItemStack balls = PokeBallItem.of(pokeBall, 16);
        // Kept so the player's own held stack can be put back after the throws.
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, balls);
        // Stops once wild reports true from m_213877_, or after 16 throws, with 120 ticks for each
        // throw.
        for (int thrown = 0; !wild.m_213877_() && thrown < 16; thrown++)
        {
            Play.use();
            TestGame.tick(120);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, held);

        assertTrue(party.getTeam().contains(wild.getPokemon()));
        // Takes the catch out of the party again, leaving it as it was before the test.
        party.set(party.getPosition(wild.getPokemon()), null);
        assertEquals(1, tested.get());
        assertEquals(List.of(true), typeMet);
    }

    @Test
    void criteriaReadFromJsonMatchOnlyTheirBallAndVictoryCount()
    {
        DeserializationContext context = new DeserializationContext(new ResourceLocation("pixelmon", "test"));
        List<Boolean> met = new ArrayList<>();
        BallCaptureTrigger.Instance greatBall = new BallCaptureTrigger().m_5868_(JsonParser.parseString("{\"pokeball\": \"great_ball\"}").getAsJsonObject(), context);
        // The override skips the listeners: each trigger call applies its predicate to the parsed
        // great_ball criterion and appends the result.
        BallCaptureTrigger balls = new BallCaptureTrigger()
        {
            @Override
            protected void m_66234_(ServerPlayer player, Predicate<Instance> test)
            {
                met.add(test.test(greatBall));
            }
        };
        // A Poké Ball fails the great_ball criterion (false), and then a Great Ball meets it
        // (true).
        balls.trigger(TestGame.player(), PokeBallRegistry.POKE_BALL.getValueUnsafe());
        balls.trigger(TestGame.player(), PokeBallRegistry.GREAT_BALL.getValueUnsafe());

        WildBattleVictoryTrigger.Instance tenWins = new WildBattleVictoryTrigger().m_5868_(JsonParser.parseString("{\"wild_kills\": 10}").getAsJsonObject(), context);
        // Dispatch is overridden the same way, this time against the criterion for 10 wild
        // victories.
        WildBattleVictoryTrigger wins = new WildBattleVictoryTrigger()
        {
            @Override
            protected void m_66234_(ServerPlayer player, Predicate<Instance> test)
            {
                met.add(test.test(tenWins));
            }
        };
        // 9 victories fall short (false), and 10 meet it (true), which gives the order checked
        // below.
        wins.trigger(TestGame.player(), 9);
        wins.trigger(TestGame.player(), 10);
        assertEquals(List.of(false, true, false, true), met);
    }
}
