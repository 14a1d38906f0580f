package com.pixelmonmod.pixelmon.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CatchRateTest
{
    /** A Poké Ball thrown at a wild Pokémon rolls on its species' own catch rate. */
    @Test
    void aThrownBallUsesTheSpeciesOwnCatchRate()
    {
        assertEquals(255, catchRateOfABallThrownAt("caterpie lvl:5"));
        assertEquals(3, catchRateOfABallThrownAt("mewtwo lvl:5"));
    }

    private static int catchRateOfABallThrownAt(String spec)
    {
        ServerPlayer player = TestGame.player();
        PixelmonEntity wild = CaptureTest.spawnInFront(spec);
        for (Entity entity : TestGame.session().level().getAllEntities())
        {
            if (entity != player && entity != wild && Math.abs(entity.m_20185_() - player.m_20185_()) < 2
                && entity.m_20189_() > player.m_20189_() - 2 && entity.m_20189_() < wild.m_20189_())
            {
                entity.m_146870_();
            }
        }
        List<Integer> rates = new ArrayList<>();
        // The roll itself is left out: the capture is cancelled once its values are known.
        Consumer<CaptureEvent.StartCapture> listener = event -> {
            if (event.getPokemon() == wild)
            {
                rates.add(event.getCaptureValues().getCatchRate());
                event.setCanceled(true);
            }
        };
        Pixelmon.EVENT_BUS.addListener(CaptureEvent.StartCapture.class, listener);
        ItemStack balls = PokeBallItem.of(PokeBallRegistry.POKE_BALL.getValueUnsafe(), 8);
        player.m_21008_(InteractionHand.MAIN_HAND, balls);
        try
        {
            for (int thrown = 0; thrown < 8 && rates.isEmpty(); thrown++)
            {
                Play.use();
                TestGame.tick(120);
            }
            assertEquals(1, rates.size(), spec);
            return rates.get(0);
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            wild.m_146870_();
        }
    }
}
