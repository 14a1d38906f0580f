package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.RidePokemonEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RidingTest
{
    /** The player stands two blocks from the entity, looks at it and right-clicks it. */
    static void rightClick(Entity entity)
    {
        Play.standAt(entity.m_20185_(), entity.m_20189_() - 2);
        Play.aimAt(entity);
        Play.use();
    }

    @Test
    void ownerRidesTheSentOutArcanineUnlessTheEventIsCancelled()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        TestGame.run("pokegive Player arcanine");
        PixelmonEntity arcanine = party.get(0).getOrSpawnPixelmon(player);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        List<RidePokemonEvent> events = new ArrayList<>();
        Consumer<RidePokemonEvent> cancel = event -> event.setCanceled(true);
        Consumer<RidePokemonEvent> record = events::add;
        try
        {
            Pixelmon.EVENT_BUS.addListener(RidePokemonEvent.class, cancel);
            rightClick(arcanine);
            assertNull(player.m_20202_());
            Pixelmon.EVENT_BUS.unregister(cancel);

            Pixelmon.EVENT_BUS.addListener(RidePokemonEvent.class, record);
            rightClick(arcanine);
            assertSame(arcanine, player.m_20202_());
            assertSame(player, arcanine.m_6688_());
            assertEquals(1, events.size());
            TestGame.tick(2);
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(cancel);
            Pixelmon.EVENT_BUS.unregister(record);
            arcanine.retrieve();
            party.set(0, null);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        assertNull(player.m_20202_());
    }

    @Test
    void bikePlacedFromItsItemCarriesAndIsSteeredByThePlayer()
    {
        ServerPlayer player = TestGame.player();
        ItemStack item = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "mach_bike")));
        player.m_21008_(InteractionHand.MAIN_HAND, item);
        List<Entity> before = new ArrayList<>(player.m_9236_().getAllEntities());
        BlockPos ground = new BlockPos(21, 63, 3);

        // The player uses the bike's item on the ground two blocks ahead, then right-clicks the bike.
        Play.standAt(21.5, 1.5);
        Play.aimAt(Vec3.m_82512_(ground).m_82520_(0, 0.4, 0));
        Play.use();
        BikeEntity bike = (BikeEntity) player.m_9236_().getAllEntities().stream().filter(entity -> !before.contains(entity)).findFirst().orElseThrow();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        try
        {
            assertEquals(0, item.m_41613_());
            rightClick(bike);
            assertSame(bike, player.m_20202_());
            assertSame(player, bike.m_6688_());
        }
        finally
        {
            player.m_8127_();
            bike.m_146870_();
        }
    }
}
