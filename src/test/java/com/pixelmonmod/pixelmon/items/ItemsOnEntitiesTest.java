/*
 * Runs item-on-entity interactions end to end through the test host. A shared helper puts a stack
 * in the main hand, moves the player beside the target and uses it. Each test then checks the
 * stack count, the target's state, the latest chat line or the packets sent. Tests add a second
 * player where ownership matters, swap in their own party where they need one, and empty the main
 * hand in a finally so the shared session is left as found. Helpers at the end build stacks by
 * registry name, read the last chat line and turn a packet into bytes.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.LensUsedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CheckPokemonEditorAllowedPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Items the player right-clicks onto a Pokémon or another player. */
class ItemsOnEntitiesTest
{
    /** The player holds the stack, stands two blocks from the entity, looks at it and right-clicks it. */
    private static void useOn(ItemStack stack, Entity target)
    {
        // The caller keeps the stack it passed in and reads its count afterwards, so the use has
        // to act on this very object.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, stack);
        Play.standAt(target.m_20185_(), target.m_20189_() - 2);
        Play.aimAt(target);
        Play.use();
    }

    /** A gold Ra's Lens on a wild Pokémon posts LensUsedEvent, reveals it and takes a point of wear; a silver one is used up. */
    @Test
    void rasLensOnAWildPokemonRevealsItAndWears()
    {
        PixelmonEntity wild = Play.spawnWild("pikachu lvl:5");
        List<LensUsedEvent> events = new ArrayList<>();
        // The listener is kept in a variable so the same reference can be unregistered in the
        // finally.
        Consumer<LensUsedEvent> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(LensUsedEvent.class, listener);
        ItemStack gold = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "lens_gold")));
        // Two silver lenses, so that a count falling to 1 shows one was used up. The gold lens is
        // checked for wear instead.
        ItemStack silver = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "lens_silver")), 2);
        try
        {
            useOn(gold, wild);
            assertEquals(1, events.size());
            assertEquals(wild, events.get(0).getPokemon());
            assertEquals(1, gold.m_41773_());
            String said = Component.m_237110_("item.pixelmon.lens.used", wild.getPokemon().getTranslatedName()).getString();
            // The last chat line must be the translated lens message built with the wild Pokémon's
            // name.
            assertEquals(said, TestGame.player().receivedMessages().get(TestGame.player().receivedMessages().size() - 1).getString());

            useOn(silver, wild);
            // The second use reaches the same listener, giving two events in total.
            assertEquals(2, events.size());
            assertEquals(1, silver.m_41613_());
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            wild.m_146870_();
        }
    }

    /**
     * A Griseous Core on the player's own Giratina is used up, and Giratina takes its Origin form once the player accepts it
     * on the screen; on another player's Giratina nothing happens.
     */
    @Test
    void griseousCoreTurnsOnlyTheOwnGiratinaToItsOriginForm()
    {
        ServerPlayer player = TestGame.player();
        // Alex is a second server player on the same server and level, given the spot (Play.X,
        // Play.Y, Play.Z + 4) and added to the player list.
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        alex.m_6021_(Play.X, Play.Y, Play.Z + 4);
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        var before = TestGame.clearParty();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("giratina").level(50).build());
        StorageProxy.getPartyNow(alex).set(0, PokemonBuilder.builder().species("giratina").level(50).build());
        Play.standAt(Play.X, Play.Z);
        PixelmonEntity own = StorageProxy.getPartyNow(player).get(0).getOrSpawnPixelmon(player);
        PixelmonEntity other = StorageProxy.getPartyNow(alex).get(0).getOrSpawnPixelmon(alex);
        ItemStack cores = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "griseous_core")), 2);
        try
        {
            for (PixelmonEntity giratina : List.of(own, other))
            {
                // canMove is switched off so each Giratina stays where it is placed next, three
                // blocks either side of Play.X, and each aimed use reaches the intended one.
                giratina.canMove = false;
                giratina.m_6034_(giratina == own ? Play.X + 3 : Play.X - 3, Play.Y, Play.Z);
            }
            // A tick passes so that the moved entities are where the aim will look.
            TestGame.tick(1);

            // The other player's Giratina is tried first. The stack count stays at 2 and its form
            // is left unchanged.
            useOn(cores, other);
            assertEquals(2, cores.m_41613_());
            assertEquals("", other.getForm().getName());

            useOn(cores, own);
            assertEquals(1, cores.m_41613_());
            // The form change waits on the player's acceptance on the screen, and clicking this
            // label gives it.
            Play.clickLabelled("Evolve into Giratina");
            assertEquals("origin", own.getPokemon().getForm().getName());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            own.retrieve();
            other.retrieve();
            player.m_20194_().m_6846_().m_11286_(alex);
            TestGame.restoreParty(before);
        }
    }

    /** An operator's Pokémon editor used on another player sends that player the allow request; a player without the right is refused. */
    @Test
    void pokemonEditorOnAnotherPlayerAsksThatPlayerOnlyForAnOperator()
    {
        ServerPlayer player = TestGame.player();
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        alex.m_6021_(Play.X + 3, Play.Y, Play.Z);
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        // The expected request is encoded once, up front, with the acting player's UUID, so any
        // packet later sent to Alex can be compared byte for byte.
        byte[] request = bytes(Pixelmon.network.toVanillaPacket(new CheckPokemonEditorAllowedPacket(player.m_20148_()), NetworkDirection.PLAY_TO_CLIENT));
        try
        {
            // Draining first discards packets already queued for Alex, so only those caused by the
            // editor use are checked.
            alex.f_8906_.f_9742_.drainSentPackets();
            useOn(new ItemStack(PixelmonItems.pokemon_editor), alex);
            assertTrue(alex.f_8906_.f_9742_.drainSentPackets().stream().anyMatch(packet -> Arrays.equals(request, bytes(packet))));

            player.m_20194_().m_6846_().m_11280_(player.m_36316_());
            useOn(new ItemStack(PixelmonItems.pokemon_editor), alex);
            assertTrue(alex.f_8906_.f_9742_.drainSentPackets().stream().noneMatch(packet -> Arrays.equals(request, bytes(packet))));
            List<Component> chat = player.receivedMessages();
            // The refusal shows as the needop message in the last chat line, and no request packet
            // reaches Alex.
            assertEquals(Component.m_237115_("pixelmon.general.needop").getString(), chat.get(chat.size() - 1).getString());
        }
        finally
        {
            // Operator level 4 is given back so later tests run with the player as an operator
            // again.
            player.m_20194_().m_6846_().op(player.m_36316_(), 4);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_20194_().m_6846_().m_11286_(alex);
        }
    }

    /**
     * On the player's own Wooloo a Rainbow Wing is used up and marks it (a second one takes the mark off again), an Elixir
     * is used up and restores PP the client sees, and Gae Bolg, which Wooloo has no palette for, has no effect and is kept;
     * on a wild Pokémon the wing is kept; a male Dustox takes its rainbow palette.
     */
    @Test
    void rainbowWingElixirAndGaeBolgOnTheOwnWooloo()
    {
        ServerPlayer player = TestGame.player();
        var before = TestGame.clearParty();
        // The wild Pikachu is spawned at Play.X - 4, off to one side of where Wooloo will be sent
        // out.
        PixelmonEntity wild = Play.spawnWild("pikachu lvl:5", Play.X - 4, Play.Z);
        try
        {
            // The party was emptied just above, so the given Wooloo sits in slot 0.
            TestGame.run("pokegive Player wooloo lvl:10");
            PixelmonEntity wooloo = Play.sendOut(StorageProxy.getPartyNow(player).get(0));
            // Three wings are used: one to mark Wooloo, one to take the mark off, and the last
            // kept on the wild Pokémon, then used on Dustox.
            ItemStack wings = stack("rainbow_wing", 3);
            useOn(wings, wooloo);
            assertEquals(2, wings.m_41613_());
            assertTrue(wooloo.getPokemon().getPersistentData().m_128441_("RainbowWooloo"));
            assertEquals(Component.m_237110_("pixelmon.interaction.rainbow_wing.noevolution", "Wooloo").getString(), last());
            useOn(wings, wooloo);
            assertEquals(1, wings.m_41613_());
            assertFalse(wooloo.getPokemon().getPersistentData().m_128441_("RainbowWooloo"));

            // PP is set to 0 so the restore is visible. After two ticks the client copy is
            // expected back at 10.
            wooloo.getPokemon().getMoveset().get(0).setPP(0);
            ItemStack elixirs = stack("elixir", 2);
            useOn(elixirs, wooloo);
            TestGame.tick(2);
            assertEquals(1, elixirs.m_41613_());
            // callOnClient reads the client-side party, so this checks that the restored PP was
            // sent to the client and not only set on the server.
            assertEquals(10, LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0).getMoveset().get(0).getPP()));

            ItemStack spear = stack("gaebolg", 2);
            useOn(spear, wooloo);
            assertEquals(2, spear.m_41613_());
            assertEquals(Component.m_237115_("pixelmon.interaction.noeffect").getString(), last());

            useOn(wings, wild);
            // On the wild Pikachu the last wing is kept, and the count stays at 1.
            assertEquals(1, wings.m_41613_());

            // Wooloo is retrieved before Dustox is sent out. Dustox, given second, sits in slot 1.
            wooloo.retrieve();
            TestGame.run("pokegive Player dustox lvl:20 gender:male");
            PixelmonEntity dustox = Play.sendOut(StorageProxy.getPartyNow(player).get(1));
            useOn(wings, dustox);
            assertTrue(wings.m_41619_());
            assertTrue(dustox.getPokemon().isPalette("rainbow"));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Retrieves whichever team members are still out before the saved party is put back.
            StorageProxy.getPartyNow(player).getTeam().forEach(p -> p.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve));
            TestGame.restoreParty(before);
            wild.m_146870_();
        }
    }

    private static ItemStack stack(String name, int count)
    {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", name)), count);
    }

    private static String last()
    {
        List<Component> chat = TestGame.player().receivedMessages();
        // Returns an empty string when no chat has arrived, rather than failing on get(-1).
        return chat.isEmpty() ? "" : chat.get(chat.size() - 1).getString();
    }

    private static byte[] bytes(Packet<?> packet)
    {
        // The packet's encoding goes into a fresh unpooled buffer and exactly its readable bytes
        // are copied out, so two packets compare equal when they encode the same.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        packet.m_5779_(buffer);
        byte[] bytes = new byte[buffer.readableBytes()];
        buffer.readBytes(bytes);
        return bytes;
    }
}
