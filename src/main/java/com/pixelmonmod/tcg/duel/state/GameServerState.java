package com.pixelmonmod.tcg.duel.state;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.card.CardPowerType;
import com.pixelmonmod.tcg.api.card.CardType;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ability.CardPower;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;
import com.pixelmonmod.tcg.api.util.helper.LogicHelper;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.duel.attack.effects.BaseAttackEffect;
import com.pixelmonmod.tcg.duel.log.DuelLog;
import com.pixelmonmod.tcg.duel.log.DuelLogItem;
import com.pixelmonmod.tcg.duel.log.DuelLogType;
import com.pixelmonmod.tcg.duel.trainer.BaseTrainerEffect;
import com.pixelmonmod.tcg.network.packets.battles.EndGamePacket;
import com.pixelmonmod.tcg.network.packets.battles.GameStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToClientPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStatePreBattleSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.ShowOpponentCardPacket;
import com.pixelmonmod.tcg.network.packets.battles.TCGGuiClientPacket;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * A duel at a battle controller, run on the server: two players sit down with a valid deck, each
 * picks a first active Pokémon, and the turns follow until one side takes all its prizes, the
 * other has no Pokémon left in play, or cannot draw at the start of its turn.
 */
public class GameServerState {
    public static final int HAND_SIZE = 7;
    public static final int PRIZE_COUNT = 6;
    public static final int BENCH_SIZE = 5;
    public static final int CONFUSION_DAMAGE = 20;
    public static final int POISON_DAMAGE = 10;
    public static final int WEAKNESS_MULTIPLIER = 2;

    /**
     * The duel each seated player is in, so packets and commands find it from the player.
     */
    private static final Map<UUID, GameServerState> GAMES_BY_PLAYER = Maps.newHashMap();

    private final BattleOwnedTileEntityController controller;
    private final PlayerServerState[] players = new PlayerServerState[2];
    private final List<ServerPlayer> spectators = Lists.newArrayList();
    /**
     * The side each spectator watches: the one a spectator block shows, else the first player's.
     */
    private final Map<UUID, Integer> spectatorSides = Maps.newHashMap();
    private final DuelLog log = new DuelLog();
    private GamePhase phase = GamePhase.WAITING;
    private int currentPlayer = 0;
    private int turn = 0;
    private int winner = -1;
    /**
     * Set once the current player attacked or passed; the turn ends as soon as nothing is left to
     * choose.
     */
    private boolean turnEnding = false;
    private boolean betweenTurnsDone = false;

    public GameServerState(BattleOwnedTileEntityController controller) {
        this.controller = controller;
    }

    @Nullable
    public static GameServerState getGame(ServerPlayer player) {
        return GAMES_BY_PLAYER.get(player.m_20148_());
    }

    public BlockPos getPos() {
        return this.controller.m_58899_();
    }

    public GamePhase getPhase() {
        return this.phase;
    }

    public int getTurn() {
        return this.turn;
    }

    public int getCurrentPlayer() {
        return this.currentPlayer;
    }

    public int getWinner() {
        return this.winner;
    }

    public DuelLog getLog() {
        return this.log;
    }

    @Nullable
    public PlayerServerState getPlayer(int index) {
        // Indices out of range give null rather than throwing.
        return index >= 0 && index < 2 ? this.players[index] : null;
    }

    @Nullable
    public PlayerServerState getPlayer(ServerPlayer player) {
        for (PlayerServerState state : this.players) {
            if (state != null && state.getPlayer().m_20148_().equals(player.m_20148_())) {
                return state;
            }
        }
        return null;
    }

    @Nullable
    public PlayerServerState getOpponent(PlayerServerState player) {
        // This is plain 1 - index, so it yields null while the other seat is still empty.
        return this.players[1 - player.getIndex()];
    }

    public List<ServerPlayer> getSpectators() {
        return this.spectators;
    }

    /**
     * A player used the battle controller: a seated player gets the board shown again, anyone else
     * sits down while a seat is free (with the deck they hold, or the first one in their
     * inventory) and watches once the duel has begun.
     */
    public void interact(ServerPlayer player) {
        // Checked first, so a seated player gets the board again instead of becoming a spectator
        // once the duel has begun.
        if (this.getPlayer(player) != null) {
            this.openGUI(player, false);
            return;
        }
        // This comes before the registry check, so a player seated in another duel may still watch
        // this one.
        if (this.phase != GamePhase.WAITING) {
            this.spectate(player);
            return;
        }
        // A player sits at only one controller at a time; endGame, or a forfeit while waiting,
        // removes the entry again.
        if (GAMES_BY_PLAYER.containsKey(player.m_20148_())) {
            player.m_213846_(Component.m_237115_("tcg.duel.alreadyin"));
            return;
        }
        ItemStack deckStack = LogicHelper.findDeck(player);
        if (deckStack.m_41619_()) {
            player.m_213846_(Component.m_237115_("tcg.duel.nodeck"));
            return;
        }
        List<ImmutableCard> deck = LogicHelper.getCards(player, deckStack);
        String error = LogicHelper.validateDeck(deck);
        if (error != null) {
            player.m_213846_(Component.m_237115_(error));
            return;
        }
        this.join(player, deck);
    }

    public void join(ServerPlayer player, List<ImmutableCard> deck) {
        // Takes the first free seat: after the seat-0 player forfeits while waiting, the next
        // player takes seat 0.
        int index = this.players[0] == null ? 0 : 1;
        this.players[index] = new PlayerServerState(player, index, deck);
        GAMES_BY_PLAYER.put(player.m_20148_(), this);
        this.openGUI(player, false);
        // Nearby clients get the seat names before the duel starts; an empty name marks a free
        // seat.
        NetworkHelper.sendNearby(this.controller, new RenderStatePreBattleSyncPacket(this.getPos(), this.getSeatName(0), this.getSeatName(1)));
        if (this.players[0] != null && this.players[1] != null) {
            this.start();
        } else {
            player.m_213846_(Component.m_237115_("tcg.duel.waiting"));
        }
    }

    private String getSeatName(int index) {
        return this.players[index] == null ? "" : this.players[index].getPlayerName();
    }

    public void spectate(ServerPlayer player) {
        this.spectate(player, 0);
    }

    public void spectate(ServerPlayer player, int side) {
        // Watching again only updates the side and never adds a second entry.
        if (!this.spectators.contains(player)) {
            this.spectators.add(player);
        }
        this.spectatorSides.put(player.m_20148_(), side);
        this.openGUI(player, true);
    }

    private void openGUI(ServerPlayer player, boolean spectating) {
        PlayerServerState state = this.getPlayer(player);
        if (state != null) {
            state.setInGUI(true);
        }
        NetworkHelper.sendPacket(new TCGGuiClientPacket(this.getPos(), true, spectating), player);
        // Spectators have no seat, so they are written as viewer -1 with the side they watch (0 by
        // default).
        NetworkHelper.sendPacket(new GameStateSyncPacket(this.getPos(), this.writeClientState(state == null ? -1 : state.getIndex(), this.spectatorSides.getOrDefault(player.m_20148_(), 0))), player);
    }

    /**
     * Both decks are shuffled and 7 cards drawn (again, after shuffling the hand back, until the
     * hand holds a basic Pokémon); 6 prizes are set aside. Each player then picks an active
     * Pokémon, and whoever wins the coin flip picks who goes first.
     */
    private void start() {
        this.phase = GamePhase.SETUP;
        this.log.add(DuelLogType.STARTGAME, -1, null, null);
        for (PlayerServerState player : this.players) {
            player.shuffleDeck(RandomHelper.getRandom());
            player.draw(HAND_SIZE);
            // The redraw happens before the prizes are taken, so the prizes come from the deck as
            // it stands after the final hand.
            while (!player.hasBasicPokemonInHand()) {
                player.shuffleHandIntoDeck(RandomHelper.getRandom());
                player.draw(HAND_SIZE);
            }
            // Stops at an empty deck, so a short deck leaves fewer than 6 prizes.
            for (int i = 0; i < PRIZE_COUNT && !player.getDeck().isEmpty(); i++) {
                player.getPrizes().add(player.getDeck().remove(0));
            }
            List<CommonCardState> basics = Lists.newArrayList();
            for (CommonCardState card : player.getHand()) {
                if (card.getData().isBasicPokemon()) {
                    basics.add(card);
                }
            }
            // Answer indices point into basics, the basic Pokémon in the hand at this moment;
            // exactly one must be chosen.
            this.request(player, new DuelRequest(DuelRequest.Type.SELECT_CARDS, "tcg.duel.request.active", basics, Collections.emptyList(), 1, 1, answer -> {
                CommonCardState card = basics.get(answer.get(0));
                player.getHand().remove(card);
                PokemonCardState active = new PokemonCardState(card.getData());
                // Turn 0 counts as before the first turn, so on later turns it passes the
                // played-this-turn check.
                active.setPlayedTurn(0);
                player.setActive(active);
                this.log.add(DuelLogType.PLAY, player.getIndex(), active, null);
            }));
        }
        // One flip, shown as player 0's coin: heads lets player 0 choose, tails lets player 1
        // choose.
        PlayerServerState chooser = this.flipCoin(this.players[0]) ? this.players[0] : this.players[1];
        // Queued behind the chooser's active-Pokémon request. The phase becomes PLAYING only once
        // both players have answered every request.
        this.request(chooser, new DuelRequest(DuelRequest.Type.CHOICE, "tcg.duel.request.first", Collections.emptyList(),
                Lists.newArrayList("tcg.duel.choice.first", "tcg.duel.choice.second"), 1, 1,
                answer -> this.currentPlayer = answer.get(0) == 0 ? chooser.getIndex() : 1 - chooser.getIndex()));
        this.sync();
    }

    /**
     * Flips the player's coin; true for heads. Both players are told the result.
     */
    public boolean flipCoin(PlayerServerState player) {
        boolean heads = RandomHelper.getRandom().nextBoolean();
        for (PlayerServerState state : this.players) {
            if (state != null) {
                // Kept until acknowledgeCoinFlips clears them, so several flips in a row are all
                // shown.
                state.getCoinFlips().add(heads);
                state.getPlayer().m_213846_(Component.m_237110_(heads ? "tcg.duel.coin.heads" : "tcg.duel.coin.tails", player.getPlayerName()));
            }
        }
        return heads;
    }

    /**
     * The player draws up to count cards (logged); returns how many were drawn.
     */
    public int draw(PlayerServerState player, int count) {
        int drawn = player.draw(count);
        // Nothing is logged when the deck was empty.
        if (drawn > 0) {
            this.log.add(new DuelLogItem(DuelLogType.DRAW, player.getIndex(), null, null, -1, drawn));
        }
        return drawn;
    }

    /**
     * Moves cards of the player's hand to their discard pile (logged).
     */
    public void discardFromHand(PlayerServerState player, List<CommonCardState> cards) {
        for (CommonCardState card : cards) {
            // Cards no longer in the hand are skipped and not logged.
            if (player.getHand().remove(card)) {
                player.getDiscard().add(card);
                this.log.add(DuelLogType.DISCARD, player.getIndex(), card, null);
            }
        }
    }

    public void request(PlayerServerState player, DuelRequest request) {
        player.getRequests().add(request);
    }

    /**
     * Asks the player to pick between min and max of the cards; the chosen cards are handed on.
     */
    public void requestCards(PlayerServerState player, String title, List<CommonCardState> cards, int min, int max, Consumer<List<CommonCardState>> onChosen) {
        // The bounds are clamped to the offer: asking for 2 of 1 card gives min 1 and max 1, and
        // an empty list gives 0 and 0.
        this.request(player, new DuelRequest(DuelRequest.Type.SELECT_CARDS, title, cards, Collections.emptyList(), Math.min(min, cards.size()), Math.min(max, cards.size()), answer -> {
            List<CommonCardState> chosen = Lists.newArrayList();
            for (int index : answer) {
                chosen.add(cards.get(index));
            }
            onChosen.accept(chosen);
        }));
    }

    public boolean hasPendingRequests() {
        for (PlayerServerState player : this.players) {
            if (player != null && !player.getRequests().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The player answers the first thing they were asked; an answer of the wrong kind or outside
     * what was asked is ignored.
     */
    public void answer(PlayerServerState player, DuelRequest.Type type, List<Integer> answer) {
        DuelRequest request = player.getRequest();
        // A bad answer leaves the request queued; the sync resends the state so the client shows
        // the request again.
        if (request == null || request.getType() != type || !request.accepts(answer)) {
            this.sync();
            return;
        }
        // Removed before the callback runs, so the removal does not disturb requests the callback
        // queues, or an endGame that clears the queue.
        player.getRequests().poll();
        request.answer(answer);
        this.resume();
    }

    public void acknowledgeCoinFlips(PlayerServerState player) {
        player.getCoinFlips().clear();
        this.sync();
    }

    /**
     * Carries on once nothing is left to choose: the setup ends, or the turn that is ending ends.
     */
    private void resume() {
        // During setup the duel waits until both players have picked an active Pokémon and the
        // first player has been chosen.
        if (this.phase == GamePhase.SETUP) {
            if (!this.hasPendingRequests()) {
                this.phase = GamePhase.PLAYING;
                this.startTurn();
            } else {
                this.sync();
            }
        } else if (this.phase == GamePhase.PLAYING && this.turnEnding && !this.hasPendingRequests()) {
            this.endTurn();
        } else {
            this.sync();
        }
    }

    private void startTurn() {
        // Turns count both players, so turns 1 and 2 are each player's first; the evolution rule
        // relies on this.
        this.turn++;
        this.turnEnding = false;
        this.betweenTurnsDone = false;
        PlayerServerState player = this.players[this.currentPlayer];
        player.resetTurn();
        // A player who cannot draw at the start of the turn loses the duel.
        if (player.draw(1) == 0) {
            this.endGame(1 - this.currentPlayer);
            return;
        }
        this.log.add(new DuelLogItem(DuelLogType.DRAW, player.getIndex(), null, null, -1, 1));
        this.sync();
    }

    /**
     * Between turns: attached cards that last until now are discarded, poison does its damage,
     * asleep Pokémon may wake up, and the paralysis of the player whose turn ends wears off.
     */
    private void endTurn() {
        // This guard makes these effects happen once per turn. When the knockouts below queue
        // choices, resume calls endTurn again after they are answered, and only the switch to the
        // next player is left.
        if (!this.betweenTurnsDone) {
            this.betweenTurnsDone = true;
            for (PlayerServerState player : this.players) {
                // Computed per owner, so each attached card is told whether its owner's turn is
                // the one ending.
                boolean ownersTurn = player.getIndex() == this.currentPlayer;
                for (PokemonCardState pokemon : player.getInPlay()) {
                    pokemon.getAttachments().entrySet().removeIf(entry -> {
                        BaseTrainerEffect effect = entry.getKey().getData().getTrainerEffect();
                        if (effect != null && effect.discardAtEndOfTurn(ownersTurn, entry.getValue(), this.turn)) {
                            player.getDiscard().add(entry.getKey());
                            return true;
                        }
                        return false;
                    });
                }
                PokemonCardState active = player.getActive();
                if (active != null) {
                    if (active.hasCondition(SpecialCondition.POISONED)) {
                        active.addDamage(POISON_DAMAGE);
                    }
                    // Each asleep active Pokémon gets its own coin flip; heads wakes it.
                    if (active.hasCondition(SpecialCondition.ASLEEP) && this.flipCoin(player)) {
                        active.getConditions().remove(SpecialCondition.ASLEEP);
                    }
                    // Only the player whose turn ends recovers from paralysis; the opponent's
                    // Pokémon stays paralyzed through the coming turn.
                    if (ownersTurn) {
                        active.getConditions().remove(SpecialCondition.PARALYZED);
                    }
                }
            }
            this.checkKnockouts();
            // Poison damage can end the duel here.
            if (this.phase != GamePhase.PLAYING) {
                return;
            }
            // Prize and new-active choices are answered before the other player's turn starts.
            if (this.hasPendingRequests()) {
                this.sync();
                return;
            }
        }
        this.currentPlayer = 1 - this.currentPlayer;
        this.startTurn();
    }

    /**
     * Whether the player may act now: it is their turn and nobody has anything left to choose.
     */
    private boolean canAct(PlayerServerState player) {
        return this.phase == GamePhase.PLAYING && player.getIndex() == this.currentPlayer && !this.turnEnding && !this.hasPendingRequests();
    }

    private void refuse(PlayerServerState player, String reason) {
        player.getPlayer().m_213846_(Component.m_237115_(reason));
        this.sync();
    }

    /**
     * Plays a card of the hand onto a Pokémon spot: a basic Pokémon onto the empty active spot or
     * the bench, an evolution onto the Pokémon it evolves from (not in the first turn of either
     * player, nor onto a Pokémon that came into play this turn), an energy onto a Pokémon (once a
     * turn). Trainer cards are played with playTrainer.
     */
    public void playCard(PlayerServerState player, int handIndex, BoardLocation location, int index) {
        if (!this.canAct(player) || handIndex < 0 || handIndex >= player.getHand().size()) {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        CommonCardState card = player.getHand().get(handIndex);
        ImmutableCard data = card.getData();
        // May be null; a basic Pokémon only uses the location.
        PokemonCardState target = player.getPokemon(location, index);
        if (data.isBasicPokemon()) {
            PokemonCardState pokemon = new PokemonCardState(data);
            // Stamped with this turn, so it cannot evolve until a later one.
            pokemon.setPlayedTurn(this.turn);
            if (location == BoardLocation.ACTIVE && player.getActive() == null) {
                player.setActive(pokemon);
            } else if (location == BoardLocation.BENCH && player.getBench().size() < BENCH_SIZE) {
                player.getBench().add(pokemon);
            } else {
                this.refuse(player, "tcg.duel.invalid");
                return;
            }
            player.getHand().remove(card);
            this.log.add(DuelLogType.PLAY, player.getIndex(), pokemon, null);
        } else if (data.getCardType() == CardType.POKEMON) {
            // Refused in turns 1 and 2, onto a Pokémon played or evolved this turn (evolveInto is
            // given this turn), and onto one it does not evolve from.
            if (target == null || this.turn <= 2 || target.getPlayedTurn() >= this.turn || target.getData().getPokemonID() != data.getPreviousPokemonID()) {
                this.refuse(player, "tcg.duel.invalid");
                return;
            }
            PokemonCardState evolved = target.evolveInto(data, this.turn);
            player.replace(target, evolved);
            player.getHand().remove(card);
            this.log.add(DuelLogType.EVOLVE, player.getIndex(), target, evolved);
        } else if (data.getCardType() == CardType.ENERGY) {
            // One energy per turn: the flag set below makes hasAttachedEnergy refuse another.
            if (target == null || player.hasAttachedEnergy()) {
                this.refuse(player, "tcg.duel.invalid");
                return;
            }
            target.getEnergy().add(card);
            player.setAttachedEnergy();
            player.getHand().remove(card);
            this.log.add(DuelLogType.ATTACH, player.getIndex(), card, target);
        } else {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        this.sync();
    }

    /**
     * Plays a trainer card of the hand with the targets the player picked. The opponent is shown
     * the card.
     */
    public void playTrainer(PlayerServerState player, int handIndex, List<BoardTarget> targets) {
        if (!this.canAct(player) || handIndex < 0 || handIndex >= player.getHand().size()) {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        CommonCardState card = player.getHand().get(handIndex);
        BaseTrainerEffect effect = card.getData().getTrainerEffect();
        if (card.getData().getCardType() != CardType.TRAINER || effect == null) {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        // The card leaves the hand before the effect runs. On failure it goes back at the same
        // index, so the hand order is kept.
        player.getHand().remove(handIndex);
        // The PLAY entry is inserted ahead of any entries the effect logged. With 10 entries and 2
        // added by the effect, PLAY goes to index 10 and those move to 11 and 12.
        int logAt = this.log.getAll().size();
        if (!effect.play(this, player, card, targets)) {
            player.getHand().add(handIndex, card);
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        // Cards that stay in play are not discarded here.
        if (!effect.staysInPlay()) {
            player.getDiscard().add(card);
        }
        this.log.getAll().add(logAt, new DuelLogItem(DuelLogType.PLAY, player.getIndex(), card, null, -1, 0));
        PlayerServerState opponent = this.getOpponent(player);
        NetworkHelper.sendPacket(new ShowOpponentCardPacket(this.getPos(), card.getData()), opponent.getPlayer());
        this.checkKnockouts();
        this.resume();
    }

    /**
     * Once a turn, an active Pokémon that is neither asleep nor paralyzed goes to the bench,
     * discarding energy to pay its retreat cost, and the chosen benched one takes its place.
     */
    public void retreat(PlayerServerState player, int benchIndex) {
        PokemonCardState active = player.getActive();
        if (!this.canAct(player) || active == null || player.hasRetreated() || benchIndex < 0 || benchIndex >= player.getBench().size()
                || active.hasCondition(SpecialCondition.ASLEEP) || active.hasCondition(SpecialCondition.PARALYZED)
                || active.getEnergy().size() < active.getData().getRetreatCost()) {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        // Energy is discarded from the end of the list, the last one attached going first; a cost
        // of 0 discards none.
        for (int i = 0; i < active.getData().getRetreatCost(); i++) {
            player.getDiscard().add(active.getEnergy().remove(active.getEnergy().size() - 1));
        }
        this.switchActive(player, benchIndex);
        // Marked after the switch, so a second retreat this turn is refused.
        player.setRetreated();
        this.sync();
    }

    /**
     * Swaps the active Pokémon with a benched one; the one leaving the active spot loses its
     * special conditions.
     */
    public void switchActive(PlayerServerState player, int benchIndex) {
        PokemonCardState benched = player.getBench().remove(benchIndex);
        PokemonCardState active = player.getActive();
        // Null after a knockout; the bench then just shrinks by one.
        if (active != null) {
            active.clearConditions();
            // The old active takes the benched one's place, so the bench order is kept.
            player.getBench().add(benchIndex, active);
        }
        player.setActive(benched);
        this.log.add(DuelLogType.SWITCH, player.getIndex(), benched, null);
    }

    /**
     * Uses the Pokémon Power of one of the player's Pokémon; not while that Pokémon is asleep,
     * confused or paralyzed.
     */
    public void useAbility(PlayerServerState player, BoardLocation location, int index) {
        PokemonCardState pokemon = player.getPokemon(location, index);
        CardPower power = pokemon == null ? null : pokemon.getData().getAbility();
        // use is evaluated last, so the power runs only after every other check has passed; a
        // false result is refused like any invalid move.
        if (!this.canAct(player) || power == null || power.getType() != CardPowerType.POWER || power.getEffect() == null
                || pokemon.hasCondition(SpecialCondition.ASLEEP) || pokemon.hasCondition(SpecialCondition.CONFUSED) || pokemon.hasCondition(SpecialCondition.PARALYZED)
                || !power.getEffect().use(this, player, pokemon)) {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        this.log.add(DuelLogType.ABILITY, player.getIndex(), pokemon, null);
        this.checkKnockouts();
        this.resume();
    }

    /**
     * The active Pokémon attacks the opponent's active one, which ends the turn. A confused
     * attacker hurts itself instead on tails.
     */
    public void attack(PlayerServerState player, int attackIndex) {
        PokemonCardState attacker = player.getActive();
        PlayerServerState opponent = this.getOpponent(player);
        PokemonCardState defender = opponent.getActive();
        // attackIndex is checked against the attack list before it indexes the status array.
        if (!this.canAct(player) || attacker == null || defender == null || attackIndex < 0 || attackIndex >= attacker.getData().getAttacks().size()
                || !attacker.getAttacksStatus()[attackIndex].isEnabled()
                || attacker.hasCondition(SpecialCondition.ASLEEP) || attacker.hasCondition(SpecialCondition.PARALYZED)) {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        CardAttack attack = attacker.getData().getAttacks().get(attackIndex);
        // Logged before the damage, so the log shows the attack ahead of any knockouts it causes.
        this.log.add(new DuelLogItem(DuelLogType.ATTACK, player.getIndex(), attacker, defender, attackIndex, 0));
        // A confused attacker on tails takes 20 damage, and none of the attack's effects run.
        if (attacker.hasCondition(SpecialCondition.CONFUSED) && !this.flipCoin(player)) {
            attacker.addDamage(CONFUSION_DAMAGE);
        } else {
            int damage = attack.getDamage();
            for (BaseAttackEffect effect : attack.getEffects()) {
                // Effects adjust the base damage in list order before the modifiers apply.
                damage = effect.modifyDamage(this, player, attacker, defender, damage);
            }
            defender.addDamage(this.applyModifiers(attacker, defender, damage));
            for (BaseAttackEffect effect : attack.getEffects()) {
                effect.afterDamage(this, player, attacker, defender);
            }
        }
        // Set before the knockout check, so the turn ends on its own once the choices it causes
        // are answered.
        this.turnEnding = true;
        this.checkKnockouts();
        this.resume();
    }

    /**
     * Attached trainer cards, then weakness and resistance of the defending Pokémon. No damage
     * stays no damage.
     */
    public int applyModifiers(PokemonCardState attacker, PokemonCardState defender, int damage) {
        // No damage stays zero, so no modifier can turn it into damage.
        if (damage <= 0) {
            return 0;
        }
        for (CommonCardState card : attacker.getAttachments().keySet()) {
            BaseTrainerEffect effect = card.getData().getTrainerEffect();
            if (effect != null) {
                damage = effect.modifyDamageDealt(damage);
            }
        }
        ImmutableCard data = defender.getData();
        if (data.getWeakness() != null && data.getWeakness() == attacker.getMainEnergy()) {
            // Without a weakness modifier the damage is doubled: 30 becomes 60.
            damage = data.getWeaknessModifier() != null ? data.getWeaknessModifier().apply(damage, data.getWeaknessValue()) : damage * WEAKNESS_MULTIPLIER;
        }
        // Resistance applies only when a modifier is given.
        if (data.getResistance() != null && data.getResistance() == attacker.getMainEnergy() && data.getResistanceModifier() != null) {
            damage = data.getResistanceModifier().apply(damage, data.getResistanceValue());
        }
        for (CommonCardState card : defender.getAttachments().keySet()) {
            BaseTrainerEffect effect = card.getData().getTrainerEffect();
            if (effect != null) {
                damage = effect.modifyDamageTaken(damage);
            }
        }
        // A negative result is returned as 0.
        return Math.max(0, damage);
    }

    public void passTurn(PlayerServerState player) {
        if (!this.canAct(player)) {
            this.refuse(player, "tcg.duel.invalid");
            return;
        }
        this.log.add(DuelLogType.PASSTURN, player.getIndex(), null, null);
        this.turnEnding = true;
        this.resume();
    }

    /**
     * Every knocked out Pokémon goes to its owner's discard pile with all its cards, and the
     * opponent takes a prize for it. An owner left without an active Pokémon picks a new one from
     * the bench; one left with no Pokémon in play loses.
     */
    public void checkKnockouts() {
        for (PlayerServerState owner : this.players) {
            PlayerServerState taker = this.getOpponent(owner);
            for (PokemonCardState pokemon : owner.getInPlay()) {
                if (!pokemon.isKnockedOut()) {
                    continue;
                }
                // Read before discarding, because discarding takes the Pokémon off the board.
                boolean wasActive = owner.getActive() == pokemon;
                owner.discard(pokemon);
                this.log.add(DuelLogType.KNOCKOUT, owner.getIndex(), pokemon, null);
                // One prize request per knockout. The offer is the taker's live prize list, and
                // taking the last prize wins the duel.
                this.request(taker, new DuelRequest(DuelRequest.Type.PRIZE, "tcg.duel.request.prize", taker.getPrizes(), Collections.emptyList(), 1, 1, answer -> {
                    taker.getHand().add(taker.getPrizes().remove((int) answer.get(0)));
                    if (taker.getPrizes().isEmpty()) {
                        this.endGame(taker.getIndex());
                    }
                }));
                // An owner with an empty bench gets no request; the check below then ends the duel
                // if nothing is left in play.
                if (wasActive && !owner.getBench().isEmpty()) {
                    this.requestNewActive(owner);
                }
            }
        }
        boolean firstOut = !this.players[0].hasPokemonInPlay();
        boolean secondOut = !this.players[1].hasPokemonInPlay();
        if (firstOut || secondOut) {
            // Both sides empty is a draw (-1); otherwise the side with Pokémon left wins.
            this.endGame(firstOut && secondOut ? -1 : firstOut ? 1 : 0);
        }
    }

    /**
     * Asks a player without an active Pokémon to put one of the benched ones in its place.
     */
    public void requestNewActive(PlayerServerState player) {
        // A copy, so answer indices refer to the bench as offered; the chosen card is then found
        // again in the current bench.
        List<CommonCardState> bench = Lists.newArrayList(player.getBench());
        this.request(player, new DuelRequest(DuelRequest.Type.NEW_ACTIVE, "tcg.duel.request.newactive", bench, Collections.emptyList(), 1, 1, answer -> {
            int index = player.getBench().indexOf(bench.get(answer.get(0)));
            // Skipped when the card has left the bench or an active Pokémon has already been set.
            if (index >= 0 && player.getActive() == null) {
                this.switchActive(player, index);
            }
        }));
    }

    /**
     * The player gives up; the opponent wins.
     */
    public void forfeit(PlayerServerState player) {
        // Before the duel starts, forfeiting just frees the seat and tells the client the game
        // ended with no winner.
        if (this.phase == GamePhase.WAITING) {
            this.players[player.getIndex()] = null;
            GAMES_BY_PLAYER.remove(player.getPlayer().m_20148_());
            NetworkHelper.sendPacket(new EndGamePacket(this.getPos(), -1, ""), player.getPlayer());
            NetworkHelper.sendNearby(this.controller, new RenderStatePreBattleSyncPacket(this.getPos(), this.getSeatName(0), this.getSeatName(1)));
            return;
        }
        this.endGame(1 - player.getIndex());
    }

    /**
     * Ends the duel with no winner.
     */
    public void forceEnd() {
        this.endGame(-1);
    }

    public void endGame(int winner) {
        // Runs once; later calls do nothing.
        if (this.phase == GamePhase.ENDED) {
            return;
        }
        this.phase = GamePhase.ENDED;
        this.winner = winner;
        String winnerName = winner >= 0 && this.players[winner] != null ? this.players[winner].getPlayerName() : "";
        for (PlayerServerState player : this.players) {
            if (player == null) {
                continue;
            }
            // Pending requests are dropped so nothing can be answered after the end; removing the
            // registry entry lets the players join another duel.
            player.getRequests().clear();
            GAMES_BY_PLAYER.remove(player.getPlayer().m_20148_());
            player.getPlayer().m_213846_(winner < 0 ? Component.m_237115_("tcg.duel.end.draw") : Component.m_237110_("tcg.duel.end.winner", winnerName));
        }
        // The final state goes out before the end packets.
        this.sync();
        for (PlayerServerState player : this.players) {
            if (player != null) {
                NetworkHelper.sendPacket(new EndGamePacket(this.getPos(), winner, winnerName), player.getPlayer());
            }
        }
        for (ServerPlayer spectator : this.spectators) {
            NetworkHelper.sendPacket(new EndGamePacket(this.getPos(), winner, winnerName), spectator);
        }
        this.controller.m_6596_();
    }

    /**
     * Sends every seated player with the board open their view of the duel, spectators the view
     * with both hands hidden, and nearby players what the board shows.
     */
    public void sync() {
        for (PlayerServerState player : this.players) {
            if (player == null) {
                continue;
            }
            DuelRequest request = player.getRequest();
            // The prize selector is opened once per prize request.
            if (request != null && request.getType() == DuelRequest.Type.PRIZE && !request.isAnnounced()) {
                request.setAnnounced();
                NetworkHelper.sendPacket(new PrizeSelectorToClientPacket(this.getPos(), player.getPrizes().size()), player.getPlayer());
            }
            // Only seated players with the board open get the full state.
            if (player.isInGUI()) {
                NetworkHelper.sendPacket(new GameStateSyncPacket(this.getPos(), this.writeClientState(player.getIndex(), player.getIndex())), player.getPlayer());
            }
        }
        for (ServerPlayer spectator : this.spectators) {
            NetworkHelper.sendPacket(new GameStateSyncPacket(this.getPos(), this.writeClientState(-1, this.spectatorSides.getOrDefault(spectator.m_20148_(), 0))), spectator);
        }
        // Nearby players see the board as a spectator of side 0.
        NetworkHelper.sendNearby(this.controller, new RenderStateSyncPacket(this.getPos(), this.writeClientState(-1, 0)));
    }

    /**
     * The duel as the viewer may see it (GameClientState reads it): the viewer's side as theirs,
     * or for a spectator (-1) the side it watches, with hands hidden from everyone else.
     */
    public CompoundTag writeClientState(int viewer, int side) {
        CompoundTag tag = new CompoundTag();
        // A spectator (-1) sees the board from the side it watches.
        int me = viewer < 0 ? side : viewer;
        tag.m_128405_("Index", me);
        tag.m_128379_("Spectating", viewer < 0);
        tag.m_128405_("Phase", this.phase.ordinal());
        tag.m_128405_("Current", this.currentPlayer);
        tag.m_128405_("Turn", this.turn);
        tag.m_128405_("Winner", this.winner);
        if (this.players[me] != null) {
            // Only a seated viewer's own side is written with its hand visible.
            tag.m_128365_("Me", this.players[me].writeView(viewer >= 0));
        }
        if (this.players[1 - me] != null) {
            tag.m_128365_("Opponent", this.players[1 - me].writeView(false));
        }
        tag.m_128365_("Log", this.log.write());
        // Requests and coin flips go only to the seated player they belong to.
        if (viewer >= 0) {
            PlayerServerState player = this.players[viewer];
            if (player.getRequest() != null) {
                tag.m_128365_("Request", player.getRequest().write());
            }
            int[] coinFlips = new int[player.getCoinFlips().size()];
            for (int i = 0; i < coinFlips.length; i++) {
                // Flips are written as 1 for heads and 0 for tails: heads then tails gives [1, 0].
                coinFlips[i] = player.getCoinFlips().get(i) ? 1 : 0;
            }
            tag.m_128385_("CoinFlips", coinFlips);
        }
        return tag;
    }
}
