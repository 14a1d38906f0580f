/*
 * Tests trading and money transfer, with extra ServerPlayers joined to the same server. In the
 * machine tests the real player acts through the client screen with Play clicks. The other player
 * acts only on the server: handleUseItemOn on his connection, then selectPokemon and setReady on
 * the TradeMachineTileEntity found for him. A one-tick wait follows wherever the client must see a
 * change. The command tests run /pokesell and /transfer and read the replies and the receiver's
 * messages; one of them adds an economy listener that cancels deposits. Each test saves party,
 * balance or block first, then restores it and removes the joined players in finally.
 */
package com.pixelmonmod.pixelmon.trading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.economy.EconomyEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.client.gui.ClientTradingManager;
import com.pixelmonmod.pixelmon.client.gui.TradingScreen;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class TradeMachineTest
{
    /**
     * Job 68: two players use a trade machine -> the trade screen opens; the player clicks a mon, sees the partner's,
     * both get ready (a change of offer makes both confirm again) -> the mons swap and Kadabra evolves by trade. When the
     * trade is made or the partner walks away and comes back the player offers again; a partner logging out leaves the screen waiting.
     */
    @Test
    void readyTradeSwapsThePokemonAndRunsTradeEvolution()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Cloned before clear() so every original slot can be put back in finally.
        Pokemon[] before = party.getAll().clone();
        party.clear();
        // Kadabra is the mon that evolves by trade; the Magikarp in slot 1 gives a second offer to
        // switch to.
        party.set(0, PokemonBuilder.builder().species("kadabra").level(20).build());
        party.set(1, PokemonBuilder.builder().species("magikarp").level(5).build());
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        // Joined with a null first argument, so no client acts for him; the test calls only his
        // server-side handler and the machine's methods.
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        PlayerPartyStorage alexParty = StorageProxy.getPartyNow(alex);
        alexParty.set(0, PokemonBuilder.builder().species("eevee").level(5).build());
        BlockPos pos = new BlockPos(13, 64, 5);
        player.m_9236_().m_46597_(pos, BlockRegistration.TRADE_MACHINES.get(0).get().m_49966_());
        try
        {
            Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
            Play.aimAt(Vec3.m_82512_(pos));
            Play.use();
            // One user alone must not get the trading screen; it opens only after the second
            // player uses the machine.
            assertFalse(Play.screen() instanceof TradingScreen);
            // Alex, standing by the machine, right-clicks it: his client (not played here) sends the click.
            alex.m_6021_(pos.m_123341_() + 1.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            // The same handler a client's click would reach, with a hit at the block's centre on
            // its north face.
            alex.f_8906_.handleUseItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false));
            // One tick lets the server's messages reach the player's client before the screen is
            // checked.
            TestGame.tick(1);
            TradingScreen screen = assertInstanceOf(TradingScreen.class, Play.screen());
            assertEquals(alex.m_20148_(), LocalNetwork.callOnClient(() -> ClientTradingManager.tradePartner));

            Play.clickLabelled("Kadabra");
            // The machine is looked up by player; its server methods are called in place of the
            // partner's screen clicks.
            TradeMachineTileEntity machine = TradeMachineTileEntity.getTradeMachine(alex);
            machine.selectPokemon(alex, 0);
            TestGame.tick(1);
            assertEquals("Eevee", LocalNetwork.callOnClient(() -> ClientTradingManager.tradeTarget.getSpecies().getName()));
            machine.setReady(alex, true);
            TestGame.tick(1);
            // player2Ready is the partner's ready flag as the player's client holds it.
            assertTrue(LocalNetwork.callOnClient(() -> ClientTradingManager.player2Ready));
            // The player changes the offer: the server clears both ready flags, and the screen no longer shows Alex ready.
            Play.clickLabelled("Magikarp");
            // Checked with no tick in between, so the cleared flags must reach the client by the
            // time the Magikarp click returns.
            assertFalse(LocalNetwork.callOnClient(() -> ClientTradingManager.player2Ready));
            Play.clickLabelled("Kadabra");
            machine.setReady(alex, true);
            TestGame.tick(1);
            // Both offers are back and the partner is ready again, so the player's Ready completes
            // the swap.
            Play.clickLabelled("gui.trading.ready");

            // Each party's slot 0 now holds the other's mon; the Kadabra arrives as Alakazam only
            // if the trade evolution ran.
            assertEquals("Eevee", party.get(0).getSpecies().getName());
            assertEquals("Alakazam", alexParty.get(0).getSpecies().getName());
            // Alex's Pokédex has the Kadabra he received by the trade caught, as well as the Alakazam it became.
            assertEquals(List.of(PokedexRegistrationStatus.CAUGHT, PokedexRegistrationStatus.CAUGHT), List.of(alexParty.playerPokedex.get(64), alexParty.playerPokedex.get(65)));
            // After the trade, the client no longer holds the partner's offer.
            assertNull(LocalNetwork.callOnClient(() -> ClientTradingManager.tradeTarget));

            // After the trade, and when Alex walks away and comes back, the player's earlier offer is gone: Ready waits for a new pick.
            machine.selectPokemon(alex, 0);
            TestGame.tick(1);
            // No Ready button even though the partner offers again, because the player's own
            // earlier pick was dropped.
            assertNull(Play.find("gui.trading.ready"));
            // removePlayer is the server side of the partner walking away; the player's screen
            // falls back to waiting.
            machine.removePlayer(alex);
            TestGame.tick(1);
            assertTrue(Play.frameText().contains("Waiting for another player to use the trade machine."), Play.frameText()::toString);
            alex.f_8906_.handleUseItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false));
            TradeMachineTileEntity.getTradeMachine(alex).selectPokemon(alex, 0);
            TestGame.tick(1);
            assertNull(Play.find("gui.trading.ready"));
            // Alex, ready, logs out: no trade is made with him, the screen waits for another player.
            Play.clickLabelled("Magikarp");
            TradeMachineTileEntity.getTradeMachine(alex).setReady(alex, true);
            // Disconnects through his connection's handler while he is still ready, which runs the
            // server's logout handling.
            alex.f_8906_.m_7026_(Component.m_237113_("Disconnected"));
            TestGame.tick(1);
            assertTrue(Play.frameText().contains("Waiting for another player to use the trade machine."), Play.frameText()::toString);
            assertNull(Play.find("gui.trading.ready"));
            // Magikarp still in slot 1 shows no trade was made, even though he was ready.
            assertEquals("Magikarp", party.get(1).getSpecies().getName());

            LocalNetwork.runOnClient(screen::m_7379_);
            TestGame.tick(1);
            // The screen's close call reaches the server after a tick, and the server then holds
            // no machine for the player.
            assertNull(TradeMachineTileEntity.getTradeMachine(player));
        }
        finally
        {
            // The client screen is closed first. Then any machine the partner still has is
            // cleared, so its state does not carry into another test.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TradeMachineTileEntity machine = TradeMachineTileEntity.getTradeMachine(alex);
            if (machine != null)
            {
                machine.clear();
            }
            // Any sent-out entity of either slot-0 Pokémon is retrieved before the parties are
            // reset.
            party.get(0).ifEntityExists(pixelmon -> pixelmon.retrieve());
            alexParty.get(0).ifEntityExists(pixelmon -> pixelmon.retrieve());
            player.m_20194_().m_6846_().m_11286_(alex);
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** A third player who uses a machine where two are trading is not let in: the two traders' picks and Alex's ready stay, so the player's Ready makes the trade. */
    @Test
    void aThirdPlayerAtABusyMachineLeavesTheTradeAlone()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon[] before = party.getAll().clone();
        party.clear();
        // Magikarp is the player's offer; the partner's Eevee should come back in its place.
        party.set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        party.set(1, PokemonBuilder.builder().species("rattata").level(5).build());
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        PlayerPartyStorage alexParty = StorageProxy.getPartyNow(alex);
        alexParty.set(0, PokemonBuilder.builder().species("eevee").level(5).build());
        // A third player with no party set up; he only uses the machine.
        ServerPlayer steve = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Steve"));
        player.m_20194_().m_6846_().placeNewPlayer(null, steve);
        BlockPos pos = new BlockPos(13, 64, 7);
        player.m_9236_().m_46597_(pos, BlockRegistration.TRADE_MACHINES.get(0).get().m_49966_());
        try
        {
            Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
            Play.aimAt(Vec3.m_82512_(pos));
            Play.use();
            // Alex and then Steve, standing by the machine, right-click it: their clients (not played here) send the clicks.
            alex.m_6021_(pos.m_123341_() + 1.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            alex.f_8906_.handleUseItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false));
            TestGame.tick(1);
            assertInstanceOf(TradingScreen.class, Play.screen());
            Play.clickLabelled("Magikarp");
            TradeMachineTileEntity machine = TradeMachineTileEntity.getTradeMachine(alex);
            machine.selectPokemon(alex, 0);
            // Select and ready are set back to back with one tick after, so the client sees the
            // partner ready before the third player arrives.
            machine.setReady(alex, true);
            TestGame.tick(1);

            steve.m_6021_(pos.m_123341_() - 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            // Stands on the other side of the machine and clicks its south face.
            steve.f_8906_.handleUseItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.SOUTH, pos, false));
            TestGame.tick(1);
            // Clicked after the third player's use: if that use had reset the picks or the ready
            // flag, the swap below would not happen.
            Play.clickLabelled("gui.trading.ready");

            assertEquals("Eevee", party.get(0).getSpecies().getName());
            assertEquals("Magikarp", alexParty.get(0).getSpecies().getName());
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TradeMachineTileEntity machine = TradeMachineTileEntity.getTradeMachine(alex);
            if (machine != null)
            {
                machine.clear();
            }
            // The third player is removed, then the second.
            player.m_20194_().m_6846_().m_11286_(steve);
            player.m_20194_().m_6846_().m_11286_(alex);
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** /pokesell gives a party Pokémon to another player (never the last one), /transfer sends money; both are told. */
    @Test
    void pokesellAndTransferGiveToAnotherPlayer()
    {
        ServerPlayer player = TestGame.player();
        // clearParty hands back the old party, which restoreParty puts back in finally.
        Pokemon[] before = TestGame.clearParty();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("kadabra").build());
        StorageProxy.getPartyNow(player).set(1, PokemonBuilder.builder().species("eevee").build());
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        BankAccount account = BankAccountProxy.getBankAccountNow(player);
        BigDecimal money = account.getBalance();
        // A balance of zero makes the sums exact: givemoney 50, then sending 30, leaves 20, which
        // is too little for a second 30.
        account.setBalance(0);
        try
        {
            // The slot argument counts from 1, so 2 is the Eevee.
            assertEquals(List.of("Gave Eevee to Alex."), TestGame.run("pokesell Alex 2"));
            // After the Eevee is sold only the Kadabra is left, so slot 1 is the last Pokémon and
            // the command refuses it.
            assertEquals(List.of("You cannot give away your last Pokémon."), TestGame.run("pokesell Alex 1"));
            assertEquals("Eevee", StorageProxy.getPartyNow(alex).get(0).getSpecies().getName());
            TestGame.run("givemoney Player 50");
            assertEquals(List.of("Sent 30 PokéDollars to Alex."), TestGame.run("transfer Alex 30"));
            assertEquals(List.of("You do not have 30 PokéDollars."), TestGame.run("transfer Alex 30"));
            // The receiver gets both notices, in this order: the gift first, then the money.
            assertEquals(List.of("Player gave you Eevee.", "You received 30 PokéDollars from Player."), alex.receivedMessages().stream().map(Component::getString).toList());
        }
        finally
        {
            account.setBalance(money);
            player.m_20194_().m_6846_().m_11286_(alex);
            TestGame.restoreParty(before);
        }
    }

    /** /transfer to a player whose account refuses the deposit (an economy at its limit) keeps the money with the sender. */
    @Test
    void transferRefusedByTheRecipientsAccountKeepsTheMoney()
    {
        ServerPlayer player = TestGame.player();
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        // Cancels only deposits into the second player's account, so the sender's side of the
        // transfer is not blocked by this listener.
        Consumer<EconomyEvent.PreTransaction> full = event -> {
            if (event.getPlayer() == alex && event.getType() == EconomyEvent.TransactionType.DEPOSIT)
            {
                event.setCanceled(true);
            }
        };
        // Added at normal priority with receiveCancelled false, so events already cancelled
        // elsewhere do not reach it.
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, EconomyEvent.PreTransaction.class, full);
        BankAccount account = BankAccountProxy.getBankAccountNow(player);
        BigDecimal money = account.getBalance();
        // The sender starts with 50, enough for the 30 sent.
        account.setBalance(50);
        try
        {
            List<String> reply = TestGame.run("transfer Alex 30");
            // Only the success line is ruled out; the wording of the refusal is not checked.
            assertFalse(reply.contains("Sent 30 PokéDollars to Alex."), reply::toString);
            // Uses compareTo, not equals, because BigDecimal.equals also compares scale: 50 and
            // 50.00 are not equal but compare as 0.
            assertEquals(0, BigDecimal.valueOf(50).compareTo(account.getBalance()), () -> account.getBalance().toString());
            assertEquals(0, BigDecimal.ZERO.compareTo(BankAccountProxy.getBankAccountNow(alex).getBalance()));
            assertTrue(alex.receivedMessages().isEmpty(), () -> alex.receivedMessages().toString());
        }
        finally
        {
            // Unregistered by the same Consumer instance, so later tests do not see cancelled
            // deposits.
            Pixelmon.EVENT_BUS.unregister(full);
            account.setBalance(money);
            player.m_20194_().m_6846_().m_11286_(alex);
        }
    }
}
