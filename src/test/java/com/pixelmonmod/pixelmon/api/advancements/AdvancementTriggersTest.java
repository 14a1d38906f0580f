package com.pixelmonmod.pixelmon.api.advancements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.advancements.PixelmonAdvancements;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.api.advancements.triggers.BallCaptureTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.WildBattleVictoryTrigger;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 81: the mod's criteria are registered by id and fired from the game's own capture path. */
class AdvancementTriggersTest
{
    @Test
    void catchingWithAPokeBallMeetsTheBallCaptureCriterion()
    {
        assertSame(PixelmonAdvancements.BALL_CAPTURE, CriteriaTriggers.m_10597_(new ResourceLocation("pixelmon", "ball_capture")));
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.set(5, null);
        // The criterion reads its ball each time the trigger tests it; once met it stops listening.
        AtomicInteger tested = new AtomicInteger();
        PokeBall pokeBall = PokeBallRegistry.POKE_BALL.getValueUnsafe();
        PixelmonAdvancements.BALL_CAPTURE.addListener(player, new BallCaptureTrigger.Instance(Optional.empty(), () -> {
            tested.incrementAndGet();
            return pokeBall;
        }));

        List<Entity> before = new ArrayList<>(TestGame.session().level().getAllEntities());
        TestGame.run("pokespawn rattata lvl:1");
        PixelmonEntity wild = (PixelmonEntity) TestGame.session().level().getAllEntities().stream()
                .filter(entity -> entity instanceof PixelmonEntity && !before.contains(entity)).findFirst().orElseThrow();
        Play.standAt(player.m_20185_(), player.m_20189_());
        wild.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 3);
        // It stays where it is put: a Pokémon that cannot move does not wander off (WanderGoal).
        wild.canMove = false;
        wild.getPokemon().setHealth(1);
        TestGame.tick(1);
        Play.aimAt(wild);
        // Whatever other tests left standing between the player and the target would stop the balls first
        // (their sent-out Pokémon follow the player).
        for (Entity entity : TestGame.session().level().getAllEntities())
        {
            if (entity != player && entity != wild && Math.abs(entity.m_20185_() - player.m_20185_()) < 2
                && entity.m_20189_() > player.m_20189_() - 2 && entity.m_20189_() < wild.m_20189_())
            {
                entity.m_146870_();
            }
        }
        ItemStack balls = PokeBallItem.of(pokeBall, 16);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, balls);
        for (int thrown = 0; !wild.m_213877_() && thrown < 16; thrown++)
        {
            Play.use();
            TestGame.tick(120);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, held);

        assertTrue(party.getTeam().contains(wild.getPokemon()));
        party.set(party.getPosition(wild.getPokemon()), null);
        assertEquals(1, tested.get());
        PixelmonAdvancements.BALL_CAPTURE.trigger(player, pokeBall);
        assertEquals(1, tested.get());
    }

    @Test
    void criteriaReadFromJsonMatchOnlyTheirBallAndVictoryCount()
    {
        DeserializationContext context = new DeserializationContext(new ResourceLocation("pixelmon", "test"));
        List<Boolean> met = new ArrayList<>();
        BallCaptureTrigger.Instance greatBall = new BallCaptureTrigger().m_5868_(JsonParser.parseString("{\"pokeball\": \"great_ball\"}").getAsJsonObject(), context);
        BallCaptureTrigger balls = new BallCaptureTrigger()
        {
            @Override
            protected void m_66234_(ServerPlayer player, Predicate<Instance> test)
            {
                met.add(test.test(greatBall));
            }
        };
        balls.trigger(TestGame.player(), PokeBallRegistry.POKE_BALL.getValueUnsafe());
        balls.trigger(TestGame.player(), PokeBallRegistry.GREAT_BALL.getValueUnsafe());

        WildBattleVictoryTrigger.Instance tenWins = new WildBattleVictoryTrigger().m_5868_(JsonParser.parseString("{\"wild_kills\": 10}").getAsJsonObject(), context);
        WildBattleVictoryTrigger wins = new WildBattleVictoryTrigger()
        {
            @Override
            protected void m_66234_(ServerPlayer player, Predicate<Instance> test)
            {
                met.add(test.test(tenWins));
            }
        };
        wins.trigger(TestGame.player(), 9);
        wins.trigger(TestGame.player(), 10);
        assertEquals(List.of(false, true, false, true), met);
    }
}
