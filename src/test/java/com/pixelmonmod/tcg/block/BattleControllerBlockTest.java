package com.pixelmonmod.tcg.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.api.accessors.ThemeDecks;
import com.pixelmonmod.tcg.api.card.CardType;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.util.helper.LogicHelper;
import com.pixelmonmod.tcg.client.gui.DeckScreen;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.item.DeckItem;
import com.pixelmonmod.tcg.duel.state.DuelRequest;
import com.pixelmonmod.tcg.duel.state.GameClientState;
import com.pixelmonmod.tcg.duel.state.GamePhase;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.client.gui.BattleSpectatorScreen;
import com.pixelmonmod.tcg.client.gui.duel.TCGScreen;
import com.pixelmonmod.tcg.tileentity.BattleSpectatorOwnedTileEntity;
import host.Play;
import host.TestGame;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class BattleControllerBlockTest
{
    private static final int DECK_SLOT = 31;

    /**
     * The player builds a deck on an empty deck's screen (each stack of cards shift-clicked in), sits down with it at the
     * controller and plays the duel to its end from the board's clicks: the active Pokémon picked and confirmed, basics
     * benched, an energy attached and evolutions played (a click on the card in the hand, then on the spot), Bill played,
     * Attack and End turn clicked, prizes and new active Pokémon picked. Steve's client, not played here, would send his
     * moves. Once it has ended, the next use sits the player at a new duel, whose board shows no one across.
     */
    @Test
    void aDeckBuiltByClicksPlaysADuelToItsEndFromTheBoard()
    {
        ServerLevel level = TestGame.session().level();
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        ServerPlayer steve = join(level, "Steve");
        BlockPos pos = player.m_20183_().m_7918_(0, 0, 3);
        level.m_46597_(pos, TCGBlocks.small_battle_controller.m_49966_());
        try
        {
            Map<ImmutableCard, Integer> stacks = new LinkedHashMap<>();
            ThemeDecks.get("zap").getCards().forEach(card -> stacks.merge(card, 1, Integer::sum));
            int slot = 9;
            for (Map.Entry<ImmutableCard, Integer> stack : stacks.entrySet())
            {
                inventory.m_6836_(slot++, stack.getKey().getItemStack(stack.getValue()));
            }
            inventory.m_6836_(inventory.f_35977_, new ItemStack(ItemRegistration.DECK.get()));
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            AbstractContainerScreen<?> deckScreen = (AbstractContainerScreen<?>) assertInstanceOf(DeckScreen.class, Play.screen());
            for (int i = 9; i < slot; i++)
            {
                TestGame.clickSlot(deckScreen, TestGame.inventorySlot(deckScreen, i), true);
                TestGame.tick(1);
            }
            Play.press(256);
            assertEquals(60, LogicHelper.getCards(player, inventory.m_8020_(inventory.f_35977_)).size());

            steve.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
            use(pos);
            TCGBlocks.small_battle_controller.m_6227_(level.m_8055_(pos), level, pos, steve, InteractionHand.MAIN_HAND, null);
            TestGame.tick(1);
            GameServerState game = ((BattleOwnedTileEntityController) level.m_7702_(pos)).getGameServer();
            PlayerServerState other = game.getPlayer(1);
            for (int step = 0; step < 400 && game.getPhase() != GamePhase.ENDED; step++)
            {
                GameClientState state = LocalNetwork.callOnClient(() -> ((TCGScreen) Minecraft.m_91087_().f_91080_).getState());
                if (other.getRequest() != null)
                {
                    game.answer(other, other.getRequest().getType(), List.of(0));
                    TestGame.tick(1);
                }
                else if (state.getRequest() != null)
                {
                    // The first card (or choice) laid out across the middle, then Confirm.
                    clickBoard((width, height, board) -> new int[]{width / 2 - board.getRequest().getOptionCount() * 17, height / 2 - 21});
                    Play.clickLabelled("tcg.duel.button.confirm");
                }
                else if (game.getCurrentPlayer() == 1)
                {
                    playTurn(game, other);
                    TestGame.tick(1);
                }
                else
                {
                    playTurnByClicks(state);
                }
            }
            assertEquals(GamePhase.ENDED, game.getPhase());
            assertTrue(game.getTurn() > 2, "turns: " + game.getTurn());
            String result = game.getPlayer(game.getWinner()).getPlayerName() + " won the duel!";
            assertTrue(Play.frameText().contains(result), Play.frameText()::toString);

            Play.press(256);
            use(pos);
            assertEquals(GamePhase.WAITING, ((BattleOwnedTileEntityController) level.m_7702_(pos)).getGameServer().getPhase());
            List<String> board = Play.frameText();
            assertTrue(board.contains("Player 60/0") && board.stream().noneMatch(text -> text.startsWith("Steve")), board::toString);
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            inventory.m_6211_();
            level.m_7654_().m_6846_().m_11286_(steve);
        }
    }

    /**
     * The player's turn from the board: each basic Pokémon of the hand benched, one energy attached to the active one, an
     * evolution of the active one and Bill played (a click on the card, then on the spot), then the last attack the active
     * one can pay for clicked, or End turn.
     */
    private static void playTurnByClicks(GameClientState state)
    {
        boolean attached = false;
        for (int i = state.getMe().getHand().size() - 1; i >= 0; i--)
        {
            ImmutableCard card = state.getMe().getHand().get(i).getData();
            PokemonCardState active = state.getMe().getActive();
            int hand = state.getMe().getHand().size();
            int index = i;
            int bench = state.getMe().getBench().size();
            if (card.isBasicPokemon() && bench < GameServerState.BENCH_SIZE)
            {
                clickBoard((width, height, board) -> new int[]{width / 2 - hand * 17 + index * 34, height - 46});
                clickBoard((width, height, board) -> new int[]{width / 2 - 85 + bench * 34, height / 2 + 71});
            }
            else if (card.isBasicEnergy() && !attached || card.getName().equals("Bill")
                    || card.getCardType() == CardType.POKEMON && card.getPreviousPokemonID() == active.getData().getPokemonID() && state.getTurn() > 2 && active.getPlayedTurn() < state.getTurn())
            {
                attached |= card.isBasicEnergy();
                clickBoard((width, height, board) -> new int[]{width / 2 - hand * 17 + index * 34, height - 46});
                clickBoard((width, height, board) -> new int[]{width / 2 - 15, height / 2 + 25});
            }
        }
        PokemonCardState active = state.getMe().getActive();
        for (int attack = active.getAttacksStatus().length - 1; attack >= 0; attack--)
        {
            if (active.getAttacksStatus()[attack].isEnabled())
            {
                Play.clickLabelled("tcg.duel.button.attack" + (attack + 1));
                return;
            }
        }
        Play.clickLabelled("tcg.duel.button.pass");
    }

    @Test
    void sittingDownNeedsAValidDeck()
    {
        ServerLevel level = TestGame.session().level();
        ServerPlayer player = TestGame.player();
        BlockPos pos = player.m_20183_().m_7918_(0, 0, 5);
        level.m_46597_(pos, TCGBlocks.small_battle_controller.m_49966_());
        try
        {
            assertEquals("You need a deck to duel.", use(pos));
            ItemStack deck = ThemeDecks.get("zap").getItemStack();
            DeckItem.Deck.readFromItemStack(null, deck).inventory.m_6836_(0, ItemStack.f_41583_);
            player.m_150109_().m_6836_(DECK_SLOT, deck);
            assertEquals("A deck must hold exactly 60 cards.", use(pos));
            assertNull(GameServerState.getGame(player));
        }
        finally
        {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            player.m_150109_().m_6836_(DECK_SLOT, ItemStack.f_41583_);
        }
    }

    /**
     * A duellist who logs out gives up the seat and the duel: Steve, seated and waiting, leaves, and the player who sits
     * down next waits for an opponent instead of playing a duel with nobody there; Alex sits down, the duel begins and
     * Alex leaves, and the player's board says the player won.
     */
    @Test
    void aDuellistWhoLogsOutLeavesTheSeatAndTheDuel()
    {
        ServerLevel level = TestGame.session().level();
        ServerPlayer player = TestGame.player();
        BlockPos pos = player.m_20183_().m_7918_(0, 0, 6);
        level.m_46597_(pos, TCGBlocks.small_battle_controller.m_49966_());
        player.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
        try
        {
            ServerPlayer steve = join(level, "Steve");
            steve.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
            TCGBlocks.small_battle_controller.m_6227_(level.m_8055_(pos), level, pos, steve, InteractionHand.MAIN_HAND, null);
            level.m_7654_().m_6846_().m_11286_(steve);
            assertEquals("Waiting for an opponent...", use(pos));

            ServerPlayer alex = join(level, "Alex");
            alex.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
            TCGBlocks.small_battle_controller.m_6227_(level.m_8055_(pos), level, pos, alex, InteractionHand.MAIN_HAND, null);
            TestGame.tick(1);
            assertTrue(Play.frameText().contains("Alex 47/6"), Play.frameText()::toString);
            level.m_7654_().m_6846_().m_11286_(alex);
            TestGame.tick(1);
            assertTrue(Play.frameText().contains("Player won the duel!"), Play.frameText()::toString);
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            player.m_150109_().m_6836_(DECK_SLOT, ItemStack.f_41583_);
        }
    }

    /**
     * A trainer card the opponent plays is held up on the player's board, with what it does, until the player's next
     * click: Steve's turns are passed until he holds two trainers of different names, the second Bill or Prof. Oak, and
     * plays both; the second is held up in the first one's place. The duel log then has the card's play before what it
     * did: the newest icon, under the mouse, tells of Steve's draw.
     */
    @Test
    void theOpponentsTrainerIsHeldUpUntilThePlayerClicks()
    {
        ServerLevel level = TestGame.session().level();
        ServerPlayer player = TestGame.player();
        ServerPlayer steve = join(level, "Steve");
        BlockPos pos = player.m_20183_().m_7918_(0, 0, 4);
        level.m_46597_(pos, TCGBlocks.small_battle_controller.m_49966_());
        player.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
        // Steve's deck holds four each of PlusPower, Bill and Prof. Oak (his Switches and Energy Removals swapped for them):
        // however the deck is shuffled, six prizes cannot take all of two of them, and he holds a pair well before his deck runs out.
        ItemStack deck = ThemeDecks.get("zap").getItemStack();
        var cards = DeckItem.Deck.readFromItemStack(null, deck).inventory;
        List<ImmutableCard> zap = ThemeDecks.get("zap").getCards();
        for (int i = 0; i < zap.size(); i++)
        {
            String name = zap.get(i).getName();
            if (name.equals("Switch") || name.equals("Energy Removal"))
            {
                cards.m_6836_(i, Cards.fromCode(name.equals("Switch") ? "base1-88" : "base1-84").getItemStack(1));
            }
        }
        steve.m_150109_().m_6836_(DECK_SLOT, deck);
        try
        {
            use(pos);
            TCGBlocks.small_battle_controller.m_6227_(level.m_8055_(pos), level, pos, steve, InteractionHand.MAIN_HAND, null);
            TestGame.tick(1);
            GameServerState game = ((BattleOwnedTileEntityController) level.m_7702_(pos)).getGameServer();
            PlayerServerState other = game.getPlayer(1);
            List<String> trainers = null;
            for (int step = 0; step < 100 && trainers == null; step++)
            {
                GameClientState state = LocalNetwork.callOnClient(() -> ((TCGScreen) Minecraft.m_91087_().f_91080_).getState());
                if (other.getRequest() != null)
                {
                    game.answer(other, other.getRequest().getType(), List.of(0));
                    TestGame.tick(1);
                }
                else if (state.getRequest() != null)
                {
                    clickBoard((width, height, board) -> new int[]{width / 2 - board.getRequest().getOptionCount() * 17, height / 2 - 21});
                    Play.clickLabelled("tcg.duel.button.confirm");
                }
                else if (game.getCurrentPlayer() == 0)
                {
                    Play.clickLabelled("tcg.duel.button.pass");
                }
                else
                {
                    List<String> hand = other.getHand().stream().map(card -> card.getData().getName()).toList();
                    trainers = Stream.of(List.of("PlusPower", "Bill"), List.of("PlusPower", "Prof. Oak"), List.of("Bill", "Prof. Oak"))
                            .filter(hand::containsAll).findFirst().orElse(null);
                    if (trainers == null)
                    {
                        game.passTurn(other);
                        TestGame.tick(1);
                    }
                }
            }
            for (String played : trainers)
            {
                game.playTrainer(other, other.getHand().stream().map(card -> card.getData().getName()).toList().indexOf(played), List.of());
                TestGame.tick(1);
                List<String> shown = Play.frameText();
                assertEquals(played, shown.get(shown.indexOf("Your opponent played") + 1), shown::toString);
            }

            clickBoard((width, height, board) -> new int[]{width / 2 - 15, height / 2 - 21});
            for (int frame = 0; frame < 10; frame++)
            {
                Play.frameText();
            }
            assertFalse(Play.frameText().contains("Your opponent played"), Play.frameText()::toString);
            Play.mouseAt(20, Play.screen().f_96544_ / 2 - 77);
            List<String> log = Play.frameText();
            assertTrue(log.get(log.size() - 1).startsWith("Steve drew "), log::toString);
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            player.m_150109_().m_6836_(DECK_SLOT, ItemStack.f_41583_);
            level.m_7654_().m_6846_().m_11286_(steve);
        }
    }

    private interface Spot
    {
        int[] at(int width, int height, GameClientState state);
    }

    /** A left click a little inside the top left corner of the card at the spot, on the open board. */
    private static void clickBoard(Spot spot)
    {
        clickBoard(0, spot);
    }

    private static void clickBoard(int button, Spot spot)
    {
        LocalNetwork.runOnClient(() -> {
            TCGScreen screen = (TCGScreen) Minecraft.m_91087_().f_91080_;
            int[] at = spot.at(screen.f_96543_, screen.f_96544_, screen.getState());
            screen.m_6375_(at[0] + 2, at[1] + 2, button);
        });
        TestGame.tick(1);
    }

    /**
     * A card the player is asked to pick from is held up to read while the right button is held on it, each time: the
     * first basic Pokémon offered as the active one, held, let go and held again.
     */
    @Test
    void aRightClickHoldsUpACardToPickEachTime()
    {
        ServerLevel level = TestGame.session().level();
        ServerPlayer player = TestGame.player();
        ServerPlayer steve = join(level, "Steve");
        BlockPos pos = player.m_20183_().m_7918_(0, 0, 7);
        level.m_46597_(pos, TCGBlocks.small_battle_controller.m_49966_());
        player.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
        steve.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
        try
        {
            use(pos);
            TCGBlocks.small_battle_controller.m_6227_(level.m_8055_(pos), level, pos, steve, InteractionHand.MAIN_HAND, null);
            TestGame.tick(1);
            String offered = LocalNetwork.callOnClient(() -> ((TCGScreen) Minecraft.m_91087_().f_91080_).getState().getRequest().getCards().get(0).getData().getName());
            List<String> board = Play.frameText();
            for (int time = 0; time < 2; time++)
            {
                clickBoard(1, (width, height, state) -> new int[]{width / 2 - state.getRequest().getOptionCount() * 17, height / 2 - 21});
                List<String> shown = Play.frameText();
                assertEquals(List.of(offered), shown.subList(board.size(), Math.min(shown.size(), board.size() + 1)), "held " + time + ": " + shown);
                LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_6348_(0, 0, 1));
                for (int frame = 0; frame < 10; frame++)
                {
                    Play.frameText();
                }
                assertEquals(board, Play.frameText());
            }
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            player.m_150109_().m_6836_(DECK_SLOT, ItemStack.f_41583_);
            level.m_7654_().m_6846_().m_11286_(steve);
        }
    }

    /**
     * A spectator block the player placed and linked with the rulebook (the controller's position typed into its screen, the side switched to
     * player 2's) shows the duel there when used: Alex's side at the bottom, Steve's across, and each one's moves under
     * their own name in the log.
     */
    @Test
    void spectatorBlockLinkedWithTheRulebookShowsTheDuel()
    {
        ServerLevel level = TestGame.session().level();
        ServerPlayer player = TestGame.player();
        List<ServerPlayer> seated = List.of(join(level, "Steve"), join(level, "Alex"));
        BlockPos pos = player.m_20183_().m_7918_(0, 0, 8);
        BlockPos spectatorPos = player.m_20183_().m_7918_(0, 0, 3);
        level.m_46597_(pos, TCGBlocks.small_battle_controller.m_49966_());
        try
        {
            place(spectatorPos);
            for (ServerPlayer duelist : seated)
            {
                duelist.m_150109_().m_6836_(DECK_SLOT, ThemeDecks.get("zap").getItemStack());
                // Their clients, not played here, would send their right-clicks on the controller.
                TCGBlocks.small_battle_controller.m_6227_(level.m_8055_(pos), level, pos, duelist, InteractionHand.MAIN_HAND, null);
            }
            GameServerState game = ((BattleOwnedTileEntityController) level.m_7702_(pos)).getGameServer();
            for (int i = 0; game.hasPendingRequests(); i++)
            {
                PlayerServerState seat = game.getPlayer(i % 2);
                if (seat.getRequest() != null)
                {
                    game.answer(seat, seat.getRequest().getType(), List.of(0));
                }
            }
            // The player, sneaking with the rulebook, uses the spectator block; in its screen they click each box, clear it and type the controller's position.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGItems.rulebook));
            Play.hold(Minecraft.m_91087_().f_91066_.f_92090_, true);
            use(spectatorPos);
            Play.hold(Minecraft.m_91087_().f_91066_.f_92090_, false);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            BattleSpectatorScreen screen = assertInstanceOf(BattleSpectatorScreen.class, Play.screen());
            int[] coordinates = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
            LocalNetwork.runOnClient(() -> {
                List<EditBox> boxes = screen.m_6702_().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
                for (int i = 0; i < 3; i++)
                {
                    screen.m_6375_(boxes.get(i).m_252754_() + 30, boxes.get(i).m_252907_() + 5, 0);
                    screen.m_6348_(boxes.get(i).m_252754_() + 30, boxes.get(i).m_252907_() + 5, 0);
                    screen.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
                    String.valueOf(coordinates[i]).chars().forEach(c -> screen.m_5534_((char) c, 0));
                }
            });
            Play.clickLabelled("tcg.spectator.player");
            Play.clickLabelled("gui.done");
            assertEquals(pos, ((BattleSpectatorOwnedTileEntity) level.m_7702_(spectatorPos)).getControllerPosition());

            use(spectatorPos);
            assertTrue(LocalNetwork.callOnClient(() -> TCGScreen.getOpenScreen(pos).isSpectating));
            List<String> board = Play.frameText();
            int[] sides = {0, 1};
            int[] at = Arrays.stream(sides).map(i -> board.indexOf(seated.get(i).m_36316_().getName() + " " + game.getPlayer(i).getDeck().size() + "/6")).toArray();
            assertTrue(at[0] >= 0 && at[0] < at[1], board::toString);
            // The mouse over the log's icons, newest first: the first player's draw, Alex's and Steve's active Pokémon played.
            int height = Play.screen().f_96544_;
            for (int i = 1; i < 3; i++)
            {
                Play.mouseAt(20, height / 2 - 77 + 21 * i);
                List<String> shown = Play.frameText();
                String played = game.getPlayer(2 - i).getActive().getData().getName();
                assertEquals(seated.get(2 - i).m_36316_().getName() + " played " + played, shown.get(shown.size() - 1));
            }
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            level.m_46597_(spectatorPos, Blocks.f_50016_.m_49966_());
            seated.forEach(duelist -> level.m_7654_().m_6846_().m_11286_(duelist));
        }
    }

    /** A spectator block Alex placed stays as Alex set it when the player switches its side in its screen and clicks Done. */
    @Test
    void onlyTheOwnerRelinksASpectatorBlock()
    {
        ServerLevel level = TestGame.session().level();
        ServerPlayer player = TestGame.player();
        ServerPlayer alex = join(level, "Alex");
        BlockPos spectatorPos = player.m_20183_().m_7918_(0, 0, 3);
        try
        {
            // Alex, standing by it, places the spectator block: his client (not played here) sends the click.
            alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGBlocks.battle_spectator));
            alex.m_6021_(spectatorPos.m_123341_() + 1.5, spectatorPos.m_123342_(), spectatorPos.m_123343_() + 0.5);
            alex.f_8906_.handleUseItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(spectatorPos.m_7495_()).m_82520_(0, 0.5, 0), Direction.UP, spectatorPos.m_7495_(), false));
            assertEquals(alex.m_20149_(), ((BattleSpectatorOwnedTileEntity) level.m_7702_(spectatorPos)).getOwnerId());

            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGItems.rulebook));
            Play.hold(Minecraft.m_91087_().f_91066_.f_92090_, true);
            use(spectatorPos);
            Play.hold(Minecraft.m_91087_().f_91066_.f_92090_, false);
            assertInstanceOf(BattleSpectatorScreen.class, Play.screen());
            Play.clickLabelled("tcg.spectator.player");
            Play.clickLabelled("gui.done");
            assertEquals(0, ((BattleSpectatorOwnedTileEntity) level.m_7702_(spectatorPos)).getPlayerIndex());
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(spectatorPos, Blocks.f_50016_.m_49966_());
            level.m_7654_().m_6846_().m_11286_(alex);
        }
    }

    private static ServerPlayer join(ServerLevel level, String name)
    {
        ServerPlayer other = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
        level.m_7654_().m_6846_().placeNewPlayer(null, other);
        return other;
    }

    /** The player, a block and a half away, places a spectator block (theirs then) on the ground at the position. */
    private static void place(BlockPos pos)
    {
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGBlocks.battle_spectator));
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
        Play.use();
        assertEquals(TCGBlocks.battle_spectator, TestGame.session().level().m_8055_(pos).m_60734_());
    }

    /** The player stands a block and a half from the controller, looks at it and right-clicks it; returns the last chat line. */
    private static String use(BlockPos pos)
    {
        ServerPlayer player = TestGame.player();
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        Play.aimAt(Vec3.m_82512_(pos));
        Play.use();
        return player.receivedMessages().isEmpty() ? "" : player.receivedMessages().get(player.receivedMessages().size() - 1).getString();
    }

    /** Benches basics, attaches one energy to the active Pokémon, then attacks with the last attack it can pay for, or passes. */
    private static void playTurn(GameServerState game, PlayerServerState me)
    {
        List<CommonCardState> hand = me.getHand();
        for (int i = hand.size() - 1; i >= 0; i--)
        {
            CommonCardState card = hand.get(i);
            if (card.getData().isBasicPokemon() && me.getBench().size() < GameServerState.BENCH_SIZE)
            {
                game.playCard(me, i, BoardLocation.BENCH, 0);
            }
            else if (card.getData().isBasicEnergy() && !me.hasAttachedEnergy())
            {
                game.playCard(me, i, BoardLocation.ACTIVE, 0);
            }
        }
        PokemonCardState active = me.getActive();
        for (int attack = active.getAttacksStatus().length - 1; attack >= 0; attack--)
        {
            if (active.getAttacksStatus()[attack].isEnabled())
            {
                game.attack(me, attack);
                return;
            }
        }
        game.passTurn(me);
    }
}
