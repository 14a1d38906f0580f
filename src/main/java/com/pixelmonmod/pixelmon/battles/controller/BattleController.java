package com.pixelmonmod.pixelmon.battles.controller;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.config.BattleConfig;
import com.pixelmonmod.pixelmon.api.config.ForceBattleEndResult;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.SpawnPixelmonEntityForBattleEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleTickEvent;
import com.pixelmonmod.pixelmon.api.events.battles.SpectateEvent;
import com.pixelmonmod.pixelmon.api.events.battles.TurnEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.BattleLog;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleEndAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.SwitchAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.TurnBeginAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.TurnEndAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;
import com.pixelmonmod.pixelmon.battles.tasks.HPUpdateTask;
import com.pixelmonmod.pixelmon.battles.tasks.StatusUpdateTask;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DistanceUntilBattleForfeitedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseItemPacket;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.OrbItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Runs one battle. The battle starts on the first {@link #update()} (send-out and switch-in
 * effects); then every turn: each participant chooses ({@link #advanceToMoves()}), the actions run
 * in priority and speed order ({@link #doTurnLogic()}), end-of-turn effects, fainted Pokémon are
 * replaced, and the battle ends when one side has no Pokémon left. Registered battles are ticked
 * by {@link com.pixelmonmod.pixelmon.battles.BattleTickHandler}; a frozen battle only moves when
 * its turns are run by code ({@link #takeFullTurn()}).
 */
public class BattleController {

    /** Animations running in battles (the tick handler ticks each until it is over). */
    public static final List<AttackAnimation> currentAnimations = Collections.synchronizedList(new ArrayList<>());

    /**
     * -1 until the battle is given an index; the error log in update prints it.
     */
    public int battleIndex = -1;
    public final List<BattleParticipant> participants = new ArrayList<>();
    /**
     * Always two entries, team 0 and team 1, even when a side is empty. A participant's team field
     * indexes it, and getOpponents uses 1 - team.
     */
    public final List<List<BattleParticipant>> teams = new ArrayList<>();
    public final List<Spectator> spectators = new ArrayList<>();
    public BattleRules rules;
    public GlobalStatusController globalStatusController;
    public BattleLog battleLog;
    @Nullable
    public DynamaxController dynamaxController;

    public int battleTurn = 0;
    public boolean battleEnded = false;
    /** The AI is trying out moves: nothing visible or lasting may happen. */
    public boolean simulateMode = false;
    /** The AI is trying out stat changes. */
    public boolean simulateStats = false;
    /**
     * When false, messages still reach the battle log, but not the participants or spectators.
     */
    public boolean sendMessages = true;
    /** The bag item's "used" line and the item's messages, held until the item is known to be used (see useBagItem). */
    private Component pendingUsedItem;
    /**
     * Messages sent while pendingUsedItem is set wait here, so they come out after the "used"
     * line.
     */
    private final List<Component> pendingItemMessages = new ArrayList<>();
    /** The order in which the active Pokémon act this turn. */
    public List<PixelmonWrapper> turnList = new ArrayList<>();
    /** The last move used in the battle. */
    @Nullable
    public Attack lastAttack;
    @Nullable
    public PixelmonWrapper lastMover;
    /** While a move is being used; held items reacting to stat changes (White Herb) wait for its end. */
    public transient boolean moveInProgress;
    /** The Pokémon whose move is being used now (null between moves). */
    public transient PixelmonWrapper moveUser;
    /** While a batch of switch-in effects runs; held items reacting to stat changes (White Herb) wait for its end. */
    public transient boolean switchInEffectsInProgress;
    /**
     * Set by doSwitch while a move runs; useAttackTurn clears it before each move.
     */
    public boolean hasSwitchedDuringThisMove = false;

    private BattleStage stage = BattleStage.PICKACTION;
    /**
     * setRandom can replace it; every chance roll in the battle goes through it.
     */
    private BattleRandomSource random = BattleRandomSource.makeXoroshiro();
    private boolean started = false;
    /** Tick on which the opening switch-in effects run (a battle started by its first tick); -1 when none are pending. */
    private int openingSwitchInTick = -1;
    private boolean frozen = false;
    /**
     * Makes getRandomChance true every time.
     */
    private boolean forceChance = false;
    /**
     * Counts update calls on a running battle; openingSwitchInTick is measured against it.
     */
    private int ticks = 0;
    /**
     * Ticks since this turn's actions were asked for, compared with TURN_TIME * 20.
     */
    private int turnTicks = 0;
    /**
     * Makes selectActions run once per turn. finishStart and endTurn clear it.
     */
    private boolean actionsRequested = false;
    /** The turn stopped in the middle, waiting for a player's switch choice. */
    private boolean turnInProgress = false;
    /**
     * Ticks spent waiting for a switch choice. It resets when a new wait begins.
     */
    private int waitTicks = 0;

    /**
     * Pokémon in the order their abilities were gained; newest last.
     */
    private final List<PixelmonWrapper> abilityGainOrder = new ArrayList<>();
    /** Switches chosen for this turn: the leaving Pokémon and the one coming in. */
    private final Map<PixelmonWrapper, UUID> queuedSwitches = new HashMap<>();
    /**
     * Insertion order sets the order of flee attempts, and a second request from one Pokémon adds
     * nothing.
     */
    private final Set<PixelmonWrapper> fleeing = new LinkedHashSet<>();
    /**
     * One-shot tasks by event class; runTasks removes a list before running it.
     */
    private final Map<Class<?>, List<BiConsumer<Object, BattleController>>> tasks = new HashMap<>();
    /**
     * Tasks that run on every matching event and are never removed.
     */
    private final Map<Class<?>, List<BiConsumer<Object, BattleController>>> persistentTasks = new HashMap<>();
    /** The rain taken from the world's weather, while it is the battle's weather. */
    @Nullable
    private Weather overworldWeather;

    public BattleController(BattleParticipant[] teamOne, BattleParticipant[] teamTwo, BattleRules rules) {
        // Null rules fall back to the defaults.
        this.rules = rules == null ? new BattleRules() : rules;
        this.globalStatusController = new GlobalStatusController(this);
        this.battleLog = new BattleLog(this);
        // Team 0 first, then team 1, so teams.get(i) matches the team index given to each
        // participant.
        this.addTeam(teamOne, 0);
        this.addTeam(teamTwo, 1);
        // Runs after both teams are added, so each participant's check sees the whole battle.
        for (BattleParticipant participant : this.participants) {
            participant.preBattleChecks();
        }
    }

    private void addTeam(BattleParticipant[] team, int index) {
        List<BattleParticipant> list = new ArrayList<>();
        // A null team still adds an empty list, which keeps teams at two entries.
        if (team != null) {
            for (BattleParticipant participant : team) {
                // Null participants and null Pokémon slots are skipped.
                if (participant == null) {
                    continue;
                }
                participant.bc = this;
                participant.team = index;
                for (PixelmonWrapper pw : participant.allPokemon) {
                    if (pw != null) {
                        pw.bc = this;
                        pw.setParticipant(participant);
                    }
                }
                list.add(participant);
                this.participants.add(participant);
            }
        }
        this.teams.add(list);
    }

    /* ---------------- set-up from the builder ---------------- */

    public BattleRandomSource random() {
        return this.random;
    }

    public void setRandom(BattleRandomSource random) {
        this.random = random;
    }

    /** The battle only moves when code runs its turns (tests, scripted battles). */
    public void freeze() {
        this.frozen = true;
    }

    public void unfreeze() {
        this.frozen = false;
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    /** Every chance (accuracy, secondary effects) succeeds. */
    public void forceChance() {
        this.forceChance = true;
    }

    public boolean isForceChance() {
        return this.forceChance;
    }

    /** Recalculates the battle stats of every Pokémon (after changes made before the start). */
    public void modifyStats() {
        // Recalculates only; the stat fields are refreshed by updateStats.
        for (BattleParticipant participant : this.participants) {
            for (PixelmonWrapper pw : participant.allPokemon) {
                if (pw != null) {
                    pw.getBattleStats().recalculate();
                }
            }
        }
    }

    public void modifyStats(PixelmonWrapper pw) {
        pw.getBattleStats().recalculate();
        pw.getBattleStats().updateStats();
    }

    /** Updates the stat fields of every Pokémon on the field. */
    public void updateStats() {
        for (PixelmonWrapper pw : this.getActivePokemon()) {
            pw.getBattleStats().updateStats();
        }
    }

    public BattleStage getStage() {
        return this.stage;
    }

    public boolean isRaid() {
        for (BattleParticipant participant : this.participants) {
            if (participant.isRaid()) {
                return true;
            }
        }
        return false;
    }

    /** Experience is not given (raids). */
    public boolean isLevelingDisabled() {
        return this.isRaid();
    }

    /* ---------------- event tasks ---------------- */

    /** Runs task once, the next time an event of the class is posted for this battle. */
    @SuppressWarnings("unchecked")
    public <E> void addTaskAtEvent(Class<? extends E> eventClass, BiConsumer<? extends E, BattleController> task) {
        // The cast holds because runTasks only passes events that are instances of eventClass.
        this.tasks.computeIfAbsent(eventClass, k -> new ArrayList<>()).add((BiConsumer<Object, BattleController>) task);
    }

    /** Runs task every time an event of the class is posted for this battle. */
    @SuppressWarnings("unchecked")
    public <E> void addPersistentTaskAtEvent(Class<? extends E> eventClass, BiConsumer<? extends E, BattleController> task) {
        this.persistentTasks.computeIfAbsent(eventClass, k -> new ArrayList<>()).add((BiConsumer<Object, BattleController>) task);
    }

    /** A future completed with function's result the next time an event of the class is posted. */
    public <E, T> CompletableFuture<T> addFunctionAtEvent(Class<E> eventClass, BiFunction<E, BattleController, T> function) {
        CompletableFuture<T> future = new CompletableFuture<>();
        // If function throws, the future completes exceptionally and the error does not reach the
        // code that posted the event.
        this.addTaskAtEvent(eventClass, (BiConsumer<E, BattleController>) (event, bc) -> {
            try {
                future.complete(function.apply(event, bc));
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }

    /** Posts event on the Pixelmon bus and runs this battle's tasks for it; true if it was cancelled. */
    public boolean postEvent(Event event) {
        // Tasks run even for an event the bus cancelled; a task may cancel it too, and that also
        // counts.
        boolean cancelled = Pixelmon.EVENT_BUS.post(event);
        this.runTasks(event);
        return cancelled || event.isCanceled();
    }

    /** Runs the tasks registered for the event's class (and its super classes). */
    public void runTasks(Object event) {
        // Copies, so a task may register new tasks while the loop runs. Persistent tasks run
        // before one-shot ones.
        for (Map.Entry<Class<?>, List<BiConsumer<Object, BattleController>>> entry : new ArrayList<>(this.persistentTasks.entrySet())) {
            if (entry.getKey().isInstance(event)) {
                for (BiConsumer<Object, BattleController> task : new ArrayList<>(entry.getValue())) {
                    task.accept(event, this);
                }
            }
        }
        for (Class<?> eventClass : new ArrayList<>(this.tasks.keySet())) {
            if (eventClass.isInstance(event)) {
                // Removed before running, so a one-shot task that registers another one for the
                // same class waits for the next event. It may already be gone if an earlier task
                // posted an event of this class.
                List<BiConsumer<Object, BattleController>> list = this.tasks.remove(eventClass);
                if (list != null) {
                    for (BiConsumer<Object, BattleController> task : list) {
                        task.accept(event, this);
                    }
                }
            }
        }
    }

    /* ---------------- ticking ---------------- */

    /** One tick: starts the battle on the first tick; in an unfrozen battle, runs the turn once everyone has chosen. */
    public void update() {
        if (this.battleEnded) {
            return;
        }
        // Counted before Pre, so openingSwitchInTick compares with this tick's number.
        this.ticks++;
        this.runTasks(new BattleTickEvent.Pre(this));
        // A Pre task may have ended the battle.
        if (this.battleEnded) {
            return;
        }
        try {
            if (!this.started) {
                // The opening switch-in effects wait two ticks: starting on tick 1 they run on
                // tick 3. With this set, startBattle leaves them to the later tick.
                this.openingSwitchInTick = this.ticks + 2;
                this.startBattle();
            } else if (this.openingSwitchInTick >= 0) {
                // While the start is pending, no turn logic runs.
                if (this.ticks >= this.openingSwitchInTick) {
                    this.finishStart();
                }
            } else if (!this.frozen) {
                this.tickTurn();
            }
        } catch (Exception e) {
            // Any error ends the battle as BATTLE_ERROR instead of leaving the tick handler to
            // handle it.
            Pixelmon.LOGGER.error("Error in battle " + this.battleIndex, e);
            this.endBattle(BattleEndCause.BATTLE_ERROR);
        }
        if (!this.battleEnded) {
            this.checkFreeToMoveDistance();
        }
        if (!this.battleEnded) {
            this.runTasks(new BattleTickEvent.Post(this));
        }
    }

    /**
     * A player walking about during the battle (the free-roam key) forfeits it past the battle config's distance from the
     * farthest Pokémon on the field; past its warning distance, the client is told how far is left, and within it -1.
     */
    private void checkFreeToMoveDistance() {
        BattleConfig config = PixelmonConfigProxy.getBattle();
        for (PlayerParticipant participant : this.getPlayers()) {
            if (!participant.freeToMove) {
                continue;
            }
            // With no Pokémon entity on the field the distance stays 0, so the player never
            // forfeits.
            float distance = 0;
            for (PixelmonWrapper pw : this.getActivePokemon()) {
                if (pw.entity != null) {
                    distance = Math.max(distance, participant.player.m_20270_(pw.entity));
                }
            }
            if (distance > config.getMaxDistancePlayersCanMoveAwayFromBattles()) {
                // willTryFlee marks this side, so endBattle's FORFEIT gives it DEFEAT and the
                // other side VICTORY.
                participant.controlledPokemon.forEach(pw -> pw.willTryFlee = true);
                this.endBattle(BattleEndCause.FORFEIT);
                // The battle screen that shows how a battle ended is closed while the player walks about: the chat tells it.
                ChatHandler.sendChat(participant.player, "pixelmon.battletext.result.defeat");
                // The battle is over, so no other player is checked.
                return;
            }
            // Back within the warning distance, the client is told -1, which takes the warning away.
            double left = distance >= config.getMinDistanceBeforeWarningVignette() ? config.getMaxDistancePlayersCanMoveAwayFromBattles() - distance : -1;
            // Maximum 20 and warning 15: at 17 the client gets 3 left, at 10 it gets -1.
            NetworkHelper.sendPacket(new DistanceUntilBattleForfeitedPacket(left), participant.player);
        }
    }

    private void tickTurn() {
        // A replacement for a fainted Pokémon is chosen before the next turn's actions.
        if (this.turnInProgress || this.isWaitingForSwitch()) {
            // The wait limit is TURN_TIME seconds at 20 ticks each; 30 gives 600 ticks. Without a
            // positive rule it is 1200 ticks, 60 seconds.
            this.waitTicks++;
            Integer turnTime = this.rules.getOrDefault(BattleRuleRegistry.TURN_TIME);
            int limit = turnTime != null && turnTime > 0 ? turnTime * 20 : 60 * 20;
            if (this.waitTicks > limit) {
                // Past the limit the AI picks the Pokémon to send in.
                this.resolveWaitingSwitches();
            }
            // Only a turn stopped in the middle goes on. A wait for a fainted Pokémon's
            // replacement just ends with the choice, and the next tick asks for actions.
            if (this.turnInProgress && !this.isWaitingForSwitch()) {
                this.continueTurn(false);
            }
            return;
        }
        if (this.stage == BattleStage.PICKACTION) {
            // Actions are asked for once per turn, and the turn clock starts from that tick.
            if (!this.actionsRequested) {
                this.actionsRequested = true;
                this.turnTicks = 0;
                this.selectActions();
            }
            this.turnTicks++;
            Integer turnTime = this.rules.getOrDefault(BattleRuleRegistry.TURN_TIME);
            // Unlike the switch wait, there is no default: without a positive TURN_TIME, action
            // choice never times out.
            if (turnTime != null && turnTime > 0 && this.turnTicks > turnTime * 20) {
                for (BattleParticipant participant : this.participants) {
                    if (participant instanceof PlayerParticipant player && !player.ready) {
                        player.chooseForPlayer();
                    }
                }
            }
            // The turn runs on the same tick the last choice arrives.
            if (this.allParticipantsReady()) {
                this.stage = BattleStage.DOACTION;
                this.doTurnLogic();
            }
        }
    }

    private boolean allParticipantsReady() {
        for (BattleParticipant participant : this.participants) {
            // A waiting participant holds the turn, whatever its type; only players also need
            // ready.
            if (participant.wait) {
                return false;
            }
            if (participant instanceof PlayerParticipant player && !player.ready) {
                return false;
            }
        }
        return true;
    }

    /** A player's choices for the turn are in. */
    public void participantReady(PlayerParticipant participant) {
        participant.setReady();
    }

    /** Asks a player for the turn's actions (the battle screen; the AI fills in for a player that cannot answer). */
    public void requestPlayerAction(PlayerParticipant participant) {
        // With no player entity, or one that fails this check, the AI chooses at once so the turn
        // is not held up.
        if (participant.player == null || participant.player.m_213877_()) {
            participant.chooseForPlayer();
            return;
        }
        BattlePackets.requestPlayerAction(this, participant);
    }

    /* ---------------- start ---------------- */

    /** Sends out the first Pokémon and applies their switch-in effects in speed order. */
    public void startBattle() {
        // update, advanceToMoves and takeFullTurn all call this, so it must run only once.
        if (this.started) {
            return;
        }
        this.started = true;
        BattleParticipant[] teamOne = this.teams.get(0).toArray(new BattleParticipant[0]);
        BattleParticipant[] teamTwo = this.teams.get(1).toArray(new BattleParticipant[0]);
        // the first Pokémon are chosen before Pre, so its listeners (UnbattleableListener) see them
        for (BattleParticipant participant : this.participants) {
            // Only participants whose first Pokémon were not set beforehand; positions count 0, 1,
            // ... in getFirstPokemon order.
            if (participant.controlledPokemon.isEmpty()) {
                int position = 0;
                for (PixelmonWrapper pw : participant.getFirstPokemon()) {
                    participant.controlledPokemon.add(pw);
                    pw.battlePosition = position++;
                }
            }
        }
        // A cancelled Pre ends the battle as FORCE before anything is sent out; started stays
        // true.
        if (this.postEvent(new BattleStartedEvent.Pre(this, teamOne, teamTwo))) {
            this.endBattle(BattleEndCause.FORCE);
            return;
        }
        for (BattleParticipant participant : this.participants) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                pw.bc = this;
                pw.onBattlefield = true;
                // The opening Pokémon count as switched in on turn 0.
                pw.setSwitchedInThisTurn();
                this.abilityGainOrder.add(pw);
                participant.checkAndHandleBossTier(pw);
                this.sendOut(pw);
            }
            participant.startedBattle = true;
        }
        // The cap lowers only Pokémon above it. Health is kept but clipped to the new maximum: 150
        // under a new maximum of 120 becomes 120, and 80 stays 80.
        Integer levelCap = this.rules.getOrDefault(BattleRuleRegistry.LEVEL_CAP);
        if (levelCap != null) {
            for (BattleParticipant participant : this.participants) {
                for (PixelmonWrapper pw : participant.allPokemon) {
                    if (pw != null && pw.getPokemonLevelNum() > levelCap) {
                        int health = pw.getHealth();
                        pw.setTempLevel(levelCap);
                        pw.setHealth(Math.min(health, pw.getMaxHealth()));
                    }
                }
            }
        }
        this.sendBattleStartPackets();
        // Raids get a DynamaxController from turn 0; endTurn advances it each turn.
        if (this.isRaid()) {
            this.dynamaxController = new DynamaxController(this);
            this.dynamaxController.advanceToNextParticipant(0);
        }
        // Weather is set before the held items' start-of-battle effects and the switch-in effects,
        // so they see it.
        this.followOverworldWeather();
        for (BattleParticipant participant : this.participants) {
            for (PixelmonWrapper pw : participant.allPokemon) {
                if (pw != null) {
                    pw.getUsableHeldItem().onStartOfBattle(pw);
                }
            }
        }
        // Called directly rather than from update, the opening switch-in effects run now.
        if (this.openingSwitchInTick < 0) {
            this.finishStart();
        }
    }

    /**
     * Where the battle config lets the world's weather set this kind of battle's (wild, trainer, PvP, raid): rain on
     * the field while it rains in the world, none when it stops; never over a weather a move or an ability made.
     */
    private void followOverworldWeather() {
        BattleConfig config = PixelmonConfigProxy.getBattle();
        // Battle kind is checked in order: raid, wild, trainer, then PvP. A raid with a wild
        // participant counts as a raid.
        boolean follows = this.isRaid() ? config.isOverworldWeatherAffectsRaidBattleWeather()
                : this.containsParticipantType(WildPixelmonParticipant.class) ? config.isOverworldWeatherAffectsWildBattleWeather()
                : this.participants.stream().anyMatch(BattleParticipant::isTrainer) ? config.isOverworldWeatherAffectsTrainerBattleWeather()
                : config.isOverworldWeatherAffectsPvPBattleWeather();
        // The world of the first participant that has an entity decides; with none, the weather is
        // left alone.
        Entity entity = this.participants.stream().map(BattleParticipant::getEntity).filter(Objects::nonNull).findFirst().orElse(null);
        Weather current = this.globalStatusController.getWeatherIgnoreAbility();
        // Only a field with no weather, or with the rain this method added, follows the world.
        if (!follows || entity == null || current != null && current != this.overworldWeather) {
            return;
        }
        boolean raining = entity.m_9236_().m_46471_();
        if (raining && current == null) {
            this.overworldWeather = new Rainy(-1);
            this.globalStatusController.addGlobalStatus(this.overworldWeather);
        } else if (!raining && current != null) {
            // Here current is the rain added before, since any other weather returned above.
            this.overworldWeather = null;
            this.globalStatusController.removeGlobalStatus(current);
        }
    }

    /** The opening switch-in effects in speed order, once every first Pokémon is out. */
    private void finishStart() {
        // Cleared first, so update stops waiting and advanceToMoves does not run this a second
        // time.
        this.openingSwitchInTick = -1;
        // true marks the opening: Eject Packs armed now wait for the first turn.
        this.applySwitchInEffects(this.getActivePokemon(), true);
        this.updateStats();
        this.postEvent(new BattleStartedEvent.Post(this, this.teams.get(0).toArray(new BattleParticipant[0]), this.teams.get(1).toArray(new BattleParticipant[0])));
        this.stage = BattleStage.PICKACTION;
        this.actionsRequested = false;
        // Opening switch-in effects may already have left a side with no Pokémon.
        this.checkBattleEnd();
    }

    private void sendBattleStartPackets() {
        BattlePackets.onBattleStarted(this);
    }

    /* ---------------- turns ---------------- */

    /** Lets every participant choose the actions of this turn (AI participants choose at once). */
    public void selectActions() {
        for (BattleParticipant participant : this.participants) {
            // last turn's attack stays readable until the next choices start
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                // A move that persists (charging, multi-turn) keeps its attack and targets into
                // this turn.
                if (pw.attack != null && !pw.attack.doesPersist(pw)) {
                    pw.attack = null;
                    pw.selectedAttack = null;
                    pw.targets = new ArrayList<>();
                }
            }
        }
        for (BattleParticipant participant : this.participants) {
            // A participant with no Pokémon left chooses nothing.
            if (participant.hasMorePokemon()) {
                participant.selectAction();
            }
        }
    }

    /** Collects the actions of the turn (test participants from their move choices, AIs choose). */
    public void advanceToMoves() {
        if (!this.started) {
            this.startBattle();
        }
        // A delayed start is finished here, so code-run turns do not wait for ticks.
        if (this.openingSwitchInTick >= 0 && !this.battleEnded) {
            this.finishStart();
        }
        if (this.battleEnded) {
            return;
        }
        // If this turn's actions were not asked for yet, everyone chooses now. Otherwise only test
        // participants choose again, from the choices the caller set.
        if (!this.actionsRequested || this.stage != BattleStage.PICKACTION) {
            this.selectActions();
        } else {
            for (BattleParticipant participant : this.participants) {
                if (participant instanceof TestParticipant && participant.hasMorePokemon()) {
                    participant.selectAction();
                }
            }
        }
        // Players that have not chosen get the AI's choice, so the turn runs without waiting.
        for (BattleParticipant participant : this.participants) {
            if (participant instanceof PlayerParticipant player && !player.ready) {
                player.chooseForPlayer();
            }
        }
        this.actionsRequested = true;
        this.stage = BattleStage.DOACTION;
    }

    /** Runs the turn with the actions chosen before. */
    public void takeFullTurn() {
        this.advanceToMoves();
        this.doTurnLogic();
        // doTurnLogic may stop after its first step, so the remaining moves and the end of the
        // turn run here, unless a player's switch choice is pending.
        if (this.turnInProgress && !this.isWaitingForSwitch()) {
            this.continueTurn(false);
        }
    }

    /** choices sets the actions (a test's move choices), then the whole turn runs. */
    public void takeFullTurn(Runnable choices) {
        // The battle starts before choices runs, so the choices act on Pokémon already sent out.
        if (!this.started) {
            this.startBattle();
        }
        if (this.openingSwitchInTick >= 0 && !this.battleEnded) {
            this.finishStart();
        }
        choices.run();
        this.takeFullTurn();
    }

    /**
     * Runs the turn one step per call: the first call does the start-of-turn effects, then the
     * evolutions, switches, bag items and fleeing as one step when any happened, else the first move;
     * each further call the next move in order. The call that runs the last move ends the turn.
     */
    public void doTurnLogic() {
        if (this.battleEnded) {
            return;
        }
        // Each further call runs one more move; while a player picks a switch, the call does
        // nothing.
        if (this.turnInProgress) {
            if (!this.isWaitingForSwitch()) {
                this.continueTurn(true);
            }
            return;
        }
        boolean acted = false;
        this.stage = BattleStage.DOACTION;
        List<PixelmonWrapper> active = this.getActivePokemon();
        // Logged before any start-of-turn effect changes the field.
        this.battleLog.addAction(new TurnBeginAction(this.battleTurn, this.globalStatusController.getTerrain(), this.globalStatusController.getWeather(), active));
        for (PixelmonWrapper pw : active) {
            pw.startTurn();
        }

        for (PixelmonWrapper pw : this.computeTurnOrderBySpeed(active)) {
            if (pw.isFainted() || this.battleEnded) {
                continue;
            }
            pw.getBattleAbility().applyStartOfTurnEffect(pw);
            pw.getUsableHeldItem().applyStartOfTurnEffect(pw);
            for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
                status.applyStartOfTurnEffect(pw);
            }
            // A Pokémon about to switch runs none of its move's early effects.
            if (pw.attack != null && !this.queuedSwitches.containsKey(pw)) {
                for (EffectBase effect : new ArrayList<>(pw.attack.getEffects())) {
                    effect.applyEarlyEffect(pw);
                }
            }
        }

        // Mega evolution and dynamaxing happen before any action, in speed order.
        for (PixelmonWrapper pw : this.computeTurnOrderBySpeed(active)) {
            // A Pokémon not alive, switching or Sky Dropped neither mega evolves nor dynamaxes
            // this turn.
            if (!pw.willEvolve || !pw.isAlive() || this.queuedSwitches.containsKey(pw) || pw.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.SkyDropped)) {
                continue;
            }
            EnumOldGenMode genMode = this.rules.getOrDefault(BattleRuleRegistry.GEN_MODE);
            // GEN_MODE Dynamax rules out Mega Evolution and GEN_MODE Mega rules out Dynamax; other
            // modes allow both.
            boolean megaAllowed = genMode != EnumOldGenMode.Dynamax;
            boolean dynamaxAllowed = genMode != EnumOldGenMode.Mega;
            // A player chooses Mega Evolution and Dynamax apart: a Pokémon whose chosen Mega Evolution cannot happen does not
            // dynamax. A test participant's evolve() asks for either, and dynamaxes where it cannot mega evolve.
            if (megaAllowed && !pw.willDynamax && !pw.isMega && pw.getParticipant().canMegaEvolve() && BattlePackets.canMegaEvolve(pw)) {
                this.megaEvolve(pw);
                acted = true;
            } else if (dynamaxAllowed && (pw.willDynamax || !(pw.getParticipant() instanceof PlayerParticipant)) && !pw.isDynamax() && pw.getParticipant().canDynamax() && pw.getParticipant().dynamax == null) {
                pw.startDynamax(BattlePackets.canGigantamax(pw));
                acted = true;
            }
        }

        // Ordered after the evolutions above, with the Pokémon as they now are. Switching, fleeing
        // and item users are ordered too.
        this.turnList = this.computeTurnOrder(active);

        // Switches come first, in the order of the leaving Pokémon's speed.
        for (PixelmonWrapper pw : this.computeTurnOrder(new ArrayList<>(this.queuedSwitches.keySet()))) {
            if (this.battleEnded) {
                break;
            }
            UUID newUUID = this.queuedSwitches.remove(pw);
            // handlePursuers runs before the Pokémon leaves, and false stops the switch. A Pokémon
            // that left the field or cannot switch stays.
            if (newUUID != null && pw.getOnBattleField() && pw.canSwitch() && com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SwitchOut.handlePursuers(pw)) {
                this.doSwitch(pw, newUUID, true);
                // Marked as moved, so the Pokémon that came in does not also use the leaving one's
                // move.
                pw.setMoved(true);
                acted = true;
            }
        }
        // Switches left when the battle ended part way are dropped.
        this.queuedSwitches.clear();

        // Bag items
        for (PixelmonWrapper pw : this.computeTurnOrderBySpeed(active)) {
            if (this.battleEnded) {
                break;
            }
            if (pw.itemToUse != null) {
                this.useBagItem(pw);
                pw.setMoved(true);
                acted = true;
            }
        }

        // Fleeing
        for (PixelmonWrapper pw : new ArrayList<>(this.fleeing)) {
            if (this.battleEnded) {
                break;
            }
            this.attemptFlee(pw);
            pw.setMoved(true);
            acted = true;
        }
        this.fleeing.clear();

        // Set before continueTurn, which clears it once the turn ends.
        this.turnInProgress = true;
        this.waitTicks = 0;
        // When a switch, item, flee or evolution happened, this call was the step; the first move
        // waits for the next call or tick.
        if (!acted) {
            this.continueTurn(true);
        }
    }

    /**
     * The moves of the turn in order, then the end of the turn. Stops while a player still has to
     * choose the Pokémon to send in after a switching move or item (U-turn, Eject Button: the
     * Pokémon's {@code wait} is set), or while a participant waits (for a Poké Ball it used from the bag); the
     * battle's tick goes on once the choice is in or the wait is over.
     */
    private void continueTurn(boolean oneStep) {
        while (!this.battleEnded) {
            // A participant's wait stops the turn too, not only a player's switch choice.
            if (this.isWaitingForSwitch() || this.participants.stream().anyMatch(participant -> participant.wait)) {
                return;
            }
            PixelmonWrapper next = this.getNextMover();
            if (next == null) {
                break;
            }
            // Marked before the move runs, so getNextMover never picks it again, even if the move
            // ends early.
            next.setMoved(true);
            this.useAttackTurn(next);
            this.updateStats();
            this.checkFaint();
            // Faints are handled after every move, so the next mover sees the field as it is.
            if (this.checkBattleEnd()) {
                break;
            }
            // In one-step mode the call returns after each move while more remain; the call that
            // runs the last move goes on to endTurn.
            if (oneStep && this.getNextMover() != null) {
                return;
            }
        }
        if (this.battleEnded) {
            this.turnInProgress = false;
            return;
        }
        if (this.isWaitingForSwitch()) {
            return;
        }
        // Cleared before endTurn, whose replacements may set a wait that tickTurn then handles
        // without resuming a turn.
        this.turnInProgress = false;
        this.endTurn();
    }

    /** Whether a player has to choose a Pokémon to switch in before the turn can go on. */
    public boolean isWaitingForSwitch() {
        for (PixelmonWrapper pw : this.getActivePokemon()) {
            // Only players' Pokémon block the turn; an AI's wait flag does not.
            if (pw.wait && pw.getParticipant() instanceof PlayerParticipant) {
                return true;
            }
        }
        return false;
    }

    /** A player took too long to choose the Pokémon to switch in: the AI chooses. */
    private void resolveWaitingSwitches() {
        for (PixelmonWrapper pw : this.getActivePokemon()) {
            if (pw.wait) {
                pw.wait = false;
                UUID next = pw.getBattleAI().getNextSwitch(pw);
                // With no Pokémon for the AI to pick, the wait just ends.
                if (next != null) {
                    this.switchPokemon(pw.getPokemonUUID(), next, true);
                } else {
                    pw.nextSwitchIsMove = false;
                }
            }
        }
    }

    /** The Pokémon that acts next: the first in priority/speed order that has not acted. */
    @Nullable
    private PixelmonWrapper getNextMover() {
        List<PixelmonWrapper> remaining = new ArrayList<>();
        // Only Pokémon in this turn's list that have not acted. One switched in during the turn is
        // not in it, and replacePokemon marks it as moved.
        for (PixelmonWrapper pw : this.turnList) {
            if (!pw.hasMoved() && pw.getOnBattleField() && pw.isAlive() && pw.attack != null) {
                remaining.add(pw);
            }
        }
        if (remaining.isEmpty()) {
            return null;
        }
        // Priorities are worked out again before each move, so changes made by earlier moves apply
        // to those still to act.
        this.updatePriorities(remaining);
        remaining.sort(BattlePriorityHelper.PRIORITY_COMPARATOR);
        return remaining.get(0);
    }

    /** The order of the Pokémon for this turn by the priority of their action, then speed. */
    public List<PixelmonWrapper> computeTurnOrder(List<PixelmonWrapper> pokemon) {
        List<PixelmonWrapper> list = new ArrayList<>(pokemon);
        this.updatePriorities(list);
        list.sort(BattlePriorityHelper.PRIORITY_COMPARATOR);
        return list;
    }

    private void updatePriorities(List<PixelmonWrapper> pokemon) {
        for (PixelmonWrapper pw : pokemon) {
            if (this.queuedSwitches.containsKey(pw) || this.fleeing.contains(pw) || pw.itemToUse != null) {
                // Switching, fleeing and bag items get the fixed priority 7; a Pokémon with no
                // move gets 0.
                pw.priority = 7;
            } else if (pw.attack != null) {
                pw.priority = BattlePriorityHelper.calculatePriority(pw);
            } else {
                pw.priority = 0;
            }
        }
    }

    /** pw's move of this turn, if statuses allow it. */
    public void useAttackTurn(PixelmonWrapper pw) {
        if (pw.attack == null || pw.isFainted() || !pw.getOnBattleField()) {
            return;
        }
        this.hasSwitchedDuringThisMove = false;
        // A skipped turn costs no PP and keeps the move's state.
        if (pw.skipsTurn()) {
            return;
        }
        Attack attack = pw.attack;
        // A Pokémon that cannot act loses its last move, its Protect chain and any charging or
        // multi-turn state.
        if (!pw.canAttackThisTurn(attack)) {
            pw.lastAttack = null;
            pw.protectsInARow = 0;
            this.clearPersistence(pw);
            return;
        }
        if (!pw.getBattleAbility().canAttackThisTurn(pw, attack)) {
            pw.lastAttack = null;
            pw.protectsInARow = 0;
            this.clearPersistence(pw);
            return;
        }
        for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
            // A status that stops the move resets only the Protect chain; the last move and
            // persistence stay.
            if (status.stopsSelfAttack(pw, attack)) {
                pw.protectsInARow = 0;
                return;
            }
        }
        // startMove may change or clear the move.
        pw.getBattleAbility().startMove(pw);
        if (pw.attack == null) {
            return;
        }
        attack = pw.attack;
        // PP comes from the chosen move before a Max Move takes its place. Moves called by other
        // moves (isTempAttack) are not turned into Max Moves.
        if (pw.isDynamax() && !attack.isMax && !pw.isTempAttack) {
            Attack maxMove = pw.isGigantamax() ? com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter.getGMaxMoveFromAttack(attack, pw, pw.getSpecies(), pw.getForm()) : com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter.getMaxMoveFromAttack(attack, pw);
            this.deductPP(pw, attack);
            pw.attack = maxMove;
            attack = maxMove;
        }
        if (pw.usingZ && !attack.isZ && !pw.isDynamax() && !pw.isTempAttack) {
            com.pixelmonmod.pixelmon.battles.attacks.ZMove zMove = attack.getMove().getZMove(pw.pokemon, false);
            // PP comes from the chosen move before the Z-Move takes its place. With no Z-Move the
            // chosen move is used as it is.
            if (zMove != null) {
                final Attack chosen = attack;
                Attack zAttack = zMove.toAttack(chosen);
                this.deductPP(pw, chosen);
                pw.zMove = zMove;
                pw.attack = zAttack;
                this.sendToAll("pixelmon.battletext.zpower", pw.getNickname());
                BattlePackets.onZMove(this, pw);
                zMove.applyZPower(pw);
            }
        }
        attack = pw.attack;
        boolean persisted = attack.doesPersist(pw);
        // The hitting turn of a persisting move costs no PP, and a dynamaxed Pokémon already paid
        // above.
        if (!persisted && !pw.isTempAttack && !pw.isDynamax()) {
            this.deductPP(pw, attack);
        }
        this.sendToAll("pixelmon.battletext.used", pw.getNickname(), attack.getMove().getTranslatedName());
        if (!this.simulateMode) {
            // The event's target is null for a move with no targets.
            this.postEvent(new com.pixelmonmod.pixelmon.api.events.battles.AttackEvent.Use(this, attack, pw, pw.targets.isEmpty() ? null : pw.targets.get(0)));
        }
        // If the move did not raise the Protect chain, the chain resets to 0 after it.
        int protectsBefore = pw.protectsInARow;
        this.moveInProgress = true;
        PixelmonWrapper moveUserBefore = this.moveUser;
        // The previous user is restored afterwards, so a move used inside another move does not
        // lose the outer user.
        this.moveUser = pw;
        try {
            attack.use(pw, pw.targets, true);
        } finally {
            this.moveInProgress = false;
            this.moveUser = moveUserBefore;
        }
        // A knock-out of the move is handled first (checkFaint asks the items then), so White Herb sees Moxie-like raises.
        boolean faintPending = false;
        for (PixelmonWrapper other : this.getActivePokemon()) {
            faintPending |= other.isFainted() && !this.faintHandled.contains(other);
        }
        for (PixelmonWrapper other : this.getActivePokemon()) {
            // With a faint pending, checkFaint runs this after the faint is handled.
            if (other.isAlive() && !faintPending) {
                other.getUsableHeldItem().onStatModified(other, other);
            }
        }
        if (pw.protectsInARow == protectsBefore) {
            pw.protectsInARow = 0;
        }
        pw.lastAttack = attack;
        // A copy, so later changes to targets do not change the record.
        pw.lastTargets = new ArrayList<>(pw.targets);
        this.lastAttack = attack;
        this.lastMover = pw;
        for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
            status.onAttackUsed(pw, attack);
        }
        pw.getHeldItem().onAttackUsed(pw, attack);
        // Dancers copy the move from the lowest to the highest raw Speed (no stages, not reversed by Trick Room).
        List<PixelmonWrapper> others = this.getActivePokemon();
        // The sort is stable, so equal Speed keeps the order of the participants.
        others.sort(java.util.Comparator.comparingInt(other -> other.getBattleStats().getStat(com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED)));
        for (PixelmonWrapper other : others) {
            if (other != pw && other.isAlive() && other.getOnBattleField() && !this.battleEnded) {
                other.getBattleAbility().onOtherAttackUsed(other, pw, attack);
            }
        }
    }

    private void deductPP(PixelmonWrapper user, Attack attack) {
        // One PP plus one for each targeted foe with Pressure: two Pressure foes cost 3. PP never
        // goes below 0.
        int cost = 1;
        for (PixelmonWrapper target : user.targets) {
            if (target != null && target != user && user.isOpponent(target) && target.getBattleAbility().isAbility(com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.PRESSURE)) {
                cost++;
            }
        }
        attack.pp = Math.max(0, attack.pp - cost);
    }

    private void clearPersistence(PixelmonWrapper pw) {
        if (pw.attack != null) {
            for (EffectBase effect : pw.attack.getEffects()) {
                // Only multi-turn effects hold state across turns.
                if (effect instanceof com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase multiTurn) {
                    multiTurn.removeEffect(pw);
                }
            }
        }
    }

    /** The end of the turn: weather, terrain and every Pokémon's end-of-turn effects, then replacements. */
    public void endTurn() {
        if (this.battleEnded) {
            return;
        }
        this.stage = BattleStage.ENDTURN;
        // The order is taken once; a Pokémon that comes in during the end of the turn is not in
        // it.
        List<PixelmonWrapper> order = this.computeTurnOrderBySpeed(this.getActivePokemon());

        for (GlobalStatusBase global : new ArrayList<>(this.globalStatusController.getGlobalStatuses())) {
            // A global status removed by an earlier one in this loop is skipped. Faints are
            // handled after each global status.
            if (this.globalStatusController.getGlobalStatuses().contains(global)) {
                global.applyRepeatedEffect(this.globalStatusController);
            }
            this.checkFaint();
        }
        // Phases run in a fixed order: global statuses, then abilities and held items, then
        // statuses, then after-status effects. Each phase covers every Pokémon before the next
        // begins.
        for (PixelmonWrapper pw : order) {
            if (this.battleEnded || pw.isFainted() || !pw.getOnBattleField()) {
                continue;
            }
            pw.getBattleAbility().applyRepeatedEffect(pw);
            pw.getUsableHeldItem().applyRepeatedEffect(pw);
            this.checkFaint();
        }
        for (PixelmonWrapper pw : order) {
            if (this.battleEnded || pw.isFainted() || !pw.getOnBattleField()) {
                continue;
            }
            for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
                // A status removed by an earlier one, or a Pokémon that fainted meanwhile, is
                // skipped.
                if (pw.isFainted() || !pw.getStatuses().contains(status)) {
                    continue;
                }
                if (status.isTeamStatus() && this.teamStatusHandledThisTurn(pw, status, order)) {
                    continue;
                }
                status.applyRepeatedEffect(pw);
            }
            this.checkFaint();
        }
        for (PixelmonWrapper pw : order) {
            if (this.battleEnded || pw.isFainted() || !pw.getOnBattleField()) {
                continue;
            }
            for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
                status.applyRepeatedEffectAfterStatus(pw);
            }
            pw.getBattleAbility().applyRepeatedEffectAfterStatus(pw);
            pw.getUsableHeldItem().applyRepeatedEffectAfterStatus(pw);
            // A move's after-status effects run only for a Pokémon that acted this turn.
            if (pw.attack != null && pw.hasMoved()) {
                for (EffectBase effect : new ArrayList<>(pw.attack.getEffects())) {
                    effect.applyEffectAfterStatus(pw);
                }
            }
            this.checkFaint();
        }
        if (this.checkBattleEnd()) {
            return;
        }
        // Replacements come only after every end-of-turn effect, and only if both sides still have
        // Pokémon.
        this.replaceFaintedPokemon();
        if (this.checkBattleEnd()) {
            return;
        }

        for (BattleParticipant participant : this.participants) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                // Outside raids, Dynamax ends at the third end of turn it lasts: counts of 1, 2
                // and 3.
                if (pw.isDynamax() && !participant.isRaid()) {
                    pw.dynamaxTurns++;
                    if (pw.dynamaxTurns >= 3) {
                        pw.endDynamax();
                    }
                }
                // Per-turn choices reset, so nothing carries over into the next choice.
                pw.willEvolve = false;
                pw.willDynamax = false;
                pw.usingZ = false;
                pw.nextSwitchIsMove = false;
                pw.setMoved(false);
            }
            participant.onEndTurn(this);
            if (participant instanceof PlayerParticipant player) {
                player.ready = false;
            }
        }
        if (PixelmonConfigProxy.getBattle().isOverworldWeatherCanChangeBattleWeatherDuringBattle()) {
            this.followOverworldWeather();
        }
        this.updateStats();
        this.battleLog.addAction(new TurnEndAction(this.battleTurn, this.globalStatusController.getTerrain(), this.globalStatusController.getWeather(), this.getActivePokemon()));
        // TurnEndEvent gets the number of the turn that ended; battleTurn already holds the next
        // one.
        int turn = this.battleTurn;
        this.battleTurn++;
        if (this.dynamaxController != null) {
            this.dynamaxController.advanceToNextParticipant(this.battleTurn);
        }
        this.stage = BattleStage.PICKACTION;
        // The next tick asks for actions again.
        this.actionsRequested = false;
        BattlePackets.onTurnChanged(this);
        this.postEvent(new TurnEndEvent(this, turn));
    }

    /** Team statuses are one instance shared by the side: only the first Pokémon of the side in order runs it. */
    private boolean teamStatusHandledThisTurn(PixelmonWrapper pw, StatusBase status, List<PixelmonWrapper> order) {
        // Team statuses are one shared instance: with A then B of one side in order, A runs it and
        // B skips it.
        for (PixelmonWrapper other : order) {
            if (other == pw) {
                return false;
            }
            if (other.isAlive() && other.getOnBattleField() && other.getStatuses().contains(status)) {
                return true;
            }
        }
        return false;
    }

    private List<PixelmonWrapper> computeTurnOrderBySpeed(List<PixelmonWrapper> pokemon) {
        List<PixelmonWrapper> list = new ArrayList<>(pokemon);
        // Speed only; move priority plays no part.
        list.sort(BattlePriorityHelper.SPEED_COMPARATOR);
        return list;
    }

    /** Makes the turn zero again (tests that change the field before the first turn). */
    public void updateTurnZero() {
        this.battleTurn = 0;
    }

    /* ---------------- fainting ---------------- */

    /** Handles every active Pokémon that has just fainted. */
    public void checkFaint() {
        List<PixelmonWrapper> active = this.getActivePokemon();
        if (this.lastMover != null) {
            // The last mover's side comes first: false sorts before true.
            active.sort(java.util.Comparator.comparing(pw -> !pw.isSameTeam(this.lastMover)));
        }
        boolean handled = false;
        for (PixelmonWrapper pw : active) {
            if (pw.isFainted() && !this.faintHandled.contains(pw)) {
                // Added before onFaint, so a checkFaint reached from inside onFaint does not
                // handle the same Pokémon twice.
                this.faintHandled.add(pw);
                this.onFaint(pw);
                handled = true;
            }
        }
        // During a move, the held items' reaction waits for useAttackTurn's own call.
        if (handled && !this.moveInProgress) {
            for (PixelmonWrapper pw : this.getActivePokemon()) {
                if (pw.isAlive()) {
                    pw.getUsableHeldItem().onStatModified(pw, pw);
                }
            }
        }
    }

    /**
     * Entries for Pokémon that left the field are removed by replacePokemon and
     * replaceFaintedPokemon.
     */
    private final Set<PixelmonWrapper> faintHandled = new LinkedHashSet<>();

    private void onFaint(PixelmonWrapper pw) {
        // With no attacker recorded, the Pokémon counts as its own knock-out source.
        PixelmonWrapper source = pw.lastAttacker != null ? pw.lastAttacker : pw;
        this.sendToAll("pixelmon.battletext.fainted", pw.getNickname());
        if (pw.getParticipant() != null) {
            pw.getParticipant().lastFaintTurn = this.battleTurn;
            // Records whether the faint came during the end of the turn.
            pw.getParticipant().lastFaintAtTurnEnd = this.stage == BattleStage.ENDTURN;
        }
        // No events while the AI simulates.
        if (!this.simulateMode) {
            this.postEvent(new com.pixelmonmod.pixelmon.api.events.PixelmonKnockoutEvent(source, pw));
            if (pw.pokemon.getOwnerPlayerUUID() != null) {
                this.postEvent(new com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent.Post(pw.pokemon.getOwnerPlayer(), pw.pokemon));
            }
        }
        pw.getBattleAbility().onSelfFaint(pw, source);
        for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
            status.onFaint(pw, source);
        }
        for (PixelmonWrapper other : this.getActivePokemon()) {
            if (other == pw || other.isFainted()) {
                continue;
            }
            if (other.isSameTeam(pw)) {
                other.getBattleAbility().onAllyFaint(other, pw, source);
            } else {
                other.getBattleAbility().onFoeFaint(other, pw, source);
            }
        }
        // Statuses are cleared only after the faint hooks have seen them.
        pw.removePrimaryStatus(false);
        pw.clearStatus();
        // Every living foe is recorded as an attacker before experience is given out.
        for (PixelmonWrapper other : this.getActivePokemon()) {
            if (!other.isSameTeam(pw) && other.isAlive()) {
                pw.addAttacker(other);
            }
        }
        Experience.awardExp(this.participants, pw.getParticipant(), pw);
        this.sendStatusUpdate(pw);
    }

    /** Replaces fainted Pokémon on the field by their participants' next Pokémon, then switch-in effects in speed order. */
    public void replaceFaintedPokemon() {
        List<PixelmonWrapper> newPokemon = new ArrayList<>();
        for (BattleParticipant participant : this.participants) {
            // Counted once, before any replacement is chosen.
            int left = participant.getSwitchablePokemon().size();
            for (PixelmonWrapper pw : new ArrayList<>(participant.controlledPokemon)) {
                if (!pw.isFainted()) {
                    continue;
                }
                UUID next = participant.chooseReplacement(pw);
                // With no Pokémon chosen, the fainted one stays where it is.
                if (next == null) {
                    continue;
                }
                // A player picks the Pokémon to send in on the enforced-switch screen: the next turn waits for it.
                // Two fainted at once with one Pokémon left: only one of them is replaced.
                if (participant instanceof PlayerParticipant player && !this.simulateMode && player.player != null && !player.player.m_213877_()) {
                    // With 1 left, the first faint takes it, 1 > 0. For the second the count is 0,
                    // so it is skipped.
                    if (left-- <= 0) {
                        continue;
                    }
                    pw.wait = true;
                    this.waitTicks = 0;
                    NetworkHelper.sendPacket(new EnforcedSwitchTask(this.getPositionOfPokemon(pw, participant)), player.player);
                    continue;
                }
                // AI participants and players who cannot answer are replaced at once.
                PixelmonWrapper incoming = this.replacePokemon(pw, next);
                if (incoming != null) {
                    newPokemon.add(incoming);
                }
            }
        }
        if (!newPokemon.isEmpty()) {
            // All replacements' switch-in effects run together in speed order.
            this.applySwitchInEffects(newPokemon, false);
        }
        // Fainted Pokémon still waiting for a player's choice stay marked as handled.
        this.faintHandled.removeIf(pw -> !pw.getOnBattleField());
    }

    /* ---------------- switching ---------------- */

    /**
     * Switches the Pokémon oldPokemon for newPokemon. immediately: now (a move, an ability or a
     * forced switch); otherwise it is the Pokémon's action for the turn and happens at the start
     * of the turn (a replacement for a fainted Pokémon is sent in at once).
     */
    public void switchPokemon(UUID oldPokemon, UUID newPokemon, boolean immediately) {
        PixelmonWrapper old = this.getPokemonFromUUID(oldPokemon);
        if (old == null) {
            // A Pokémon not on the field is looked up in the parties.
            old = this.getPartyPokemonFromUUID(oldPokemon);
        }
        if (old == null || newPokemon == null) {
            return;
        }
        // A switch chosen while picking actions waits for the switch step at the start of the
        // turn. Clearing the move keeps it from also attacking.
        if (!immediately && this.stage == BattleStage.PICKACTION && old.isAlive()) {
            this.queuedSwitches.put(old, newPokemon);
            old.attack = null;
            return;
        }
        // In the action stage, a switch that is not from a move, by a Pokémon that has not acted,
        // is queued too rather than done now.
        if (!immediately && this.stage == BattleStage.DOACTION && old.isAlive() && !old.nextSwitchIsMove && !this.hasMovedThisTurnAny(old)) {
            this.queuedSwitches.put(old, newPokemon);
            old.attack = null;
            return;
        }
        this.doSwitch(old, newPokemon, true);
    }

    private boolean hasMovedThisTurnAny(PixelmonWrapper pw) {
        return pw.hasMoved();
    }

    /** Switches now and applies the new Pokémon's switch-in effects. */
    public void doSwitch(PixelmonWrapper old, UUID newUUID, boolean applySwitchIn) {
        PixelmonWrapper incoming = this.replacePokemon(old, newUUID);
        if (incoming != null) {
            // Lets the running move see that a switch happened during it.
            if (this.moveInProgress) {
                this.hasSwitchedDuringThisMove = true;
            }
            if (applySwitchIn) {
                this.applySwitchInEffects(Lists.newArrayList(incoming), false);
            }
        }
    }

    /** Puts newUUID where old is; returns the new wrapper (null if it cannot come in). */
    @Nullable
    public PixelmonWrapper replacePokemon(PixelmonWrapper old, UUID newUUID) {
        BattleParticipant participant = old.getParticipant();
        PixelmonWrapper incoming = participant.getPokemonFromParty(newUUID);
        // Nothing happens if the Pokémon coming in is not in the party, is the one leaving, has
        // fainted or is already on the field.
        if (incoming == null || incoming == old || incoming.isFainted() || participant.controlledPokemon.contains(incoming)) {
            return null;
        }
        int index = participant.controlledPokemon.indexOf(old);
        // The leaving Pokémon has to be on the field.
        if (index < 0) {
            return null;
        }
        // Switch-out effects run only for a Pokémon leaving alive; a fainted one is replaced
        // silently.
        if (old.isAlive()) {
            // It and the foes on the field faced each other: each has a share of the other's experience if it faints later.
            this.getOpponentPokemon(old).forEach(foe -> { foe.addAttacker(old); old.addAttacker(foe); });
            this.sendToAll("pixelmon.battletext.withdrew", participant.getName(), old.getNickname());
            // While its own switch-out ability runs, its Unnerve no longer blocks berries
            // (isBerryBlocked). The finally clears it even on an error.
            this.switchingOut = old;
            try {
                old.getBattleAbility().applySwitchOutEffect(old);
            } finally {
                this.switchingOut = null;
            }
            old.getUsableHeldItem().applySwitchOutEffect(old);
            for (StatusBase status : new ArrayList<>(old.getStatuses())) {
                status.applySwitchOutEffect(old, incoming);
            }
        }
        this.battleLog.addAction(new SwitchAction(this.battleTurn, old, incoming));
        old.wait = false;
        this.clearPersistence(old);
        old.resetOnSwitch();
        old.onBattlefield = false;
        participant.clearSwitchChoice(old);
        if (old.entity != null) {
            participant.retrieveEntityDuringBattleUnlessRiding(old);
        }
        incoming.bc = this;
        // The new Pokémon takes the old one's battle position and slot in controlledPokemon.
        incoming.battlePosition = old.battlePosition;
        incoming.onBattlefield = true;
        incoming.setSwitchedInThisTurn();
        // A Pokémon that comes in mid-turn does not act this turn.
        incoming.setMoved(true);
        participant.controlledPokemon.set(index, incoming);
        participant.checkAndHandleBossTier(incoming);
        this.sendOut(incoming);
        this.abilityGainOrder.remove(old);
        // The new Pokémon's ability counts as the newest gained.
        this.abilityGainOrder.add(incoming);
        this.faintHandled.remove(old);
        this.sendToAll("pixelmon.battletext.sentout", participant.getName(), incoming.getNickname());
        BattlePackets.onPokemonSwitched(this, old, incoming);
        return incoming;
    }

    /** A Pokémon that comes on the field with no entity (an NPC trainer's, a player's switched in) is sent out beside its trainer. */
    private void sendOut(PixelmonWrapper pw) {
        Entity trainer = pw.getParticipant().getEntity();
        // No entity is spawned if one exists, if there is no trainer entity, while simulating,
        // with SPAWN_ENTITIES off, or if the Pre event is cancelled.
        if (pw.entity != null || trainer == null || this.simulateMode || !this.rules.getOrDefault(BattleRuleRegistry.SPAWN_ENTITIES)
                || Pixelmon.EVENT_BUS.post(new SpawnPixelmonEntityForBattleEvent.Pre(pw.pokemon))) {
            return;
        }
        pw.entity = pw.pokemon.getOrSpawnPixelmon(trainer);
        Pixelmon.EVENT_BUS.post(new SpawnPixelmonEntityForBattleEvent.Post(pw.pokemon, pw.entity));
    }

    /** Switch-in effects of the Pokémon that just entered, in speed order. */
    public void applySwitchInEffects(List<PixelmonWrapper> newPokemon, boolean startOfBattle) {
        List<PixelmonWrapper> order = this.computeTurnOrderBySpeed(newPokemon);
        // Restored after a nested call, such as a switch-in that causes another switch. Only the
        // outermost call outside a move runs the held items' stat reaction.
        boolean switchInBefore = this.switchInEffectsInProgress;
        this.switchInEffectsInProgress = true;
        try {
            this.applySwitchInEffectsInOrder(order);
        } finally {
            this.switchInEffectsInProgress = switchInBefore;
        }
        if (!switchInBefore && !this.moveInProgress) {
            for (PixelmonWrapper pw : this.getActivePokemon()) {
                if (pw.isAlive()) {
                    pw.getUsableHeldItem().onStatModified(pw, pw);
                }
            }
        }
        // An Eject Pack armed on entry (Sticky Web) ejects its holder at once (the opening ones wait for the first turn).
        if (!startOfBattle) {
            // Ejection only for Pokémon still alive on the field, and only once the battle has not
            // ended.
            for (PixelmonWrapper pw : order) {
                if (!this.battleEnded && pw.isAlive() && pw.getOnBattleField() && pw.ejectPackCanActivate && pw.getUsableHeldItem() instanceof com.pixelmonmod.pixelmon.items.heldItems.EjectPackItem ejectPack) {
                    ejectPack.checkIfCanSwitchAndThenSwitch(pw);
                }
            }
        }
        this.updateStats();
        // Entry effects may have knocked a Pokémon out.
        this.checkFaint();
    }

    private void applySwitchInEffectsInOrder(List<PixelmonWrapper> order) {
        for (PixelmonWrapper pw : order) {
            if (this.battleEnded || pw.isFainted() || !pw.getOnBattleField()) {
                continue;
            }
            for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
                // Statuses and field effects act first; a Pokémon they knock out gets no ability
                // or item switch-in effect.
                status.applyEffectOnSwitch(pw);
            }
            for (GlobalStatusBase global : new ArrayList<>(this.globalStatusController.getGlobalStatuses())) {
                global.applySwitchInEffect(pw);
            }
            if (pw.isFainted()) {
                continue;
            }
            pw.getBattleAbility().applySwitchInEffect(pw);
            // Primal Reversion is not stopped by Magic Room or Embargo
            (pw.getHeldItem() instanceof OrbItem ? pw.getHeldItem() : pw.getUsableHeldItem()).applySwitchInEffect(pw);
            for (PixelmonWrapper other : this.getActivePokemon()) {
                if (other == pw || other.isFainted()) {
                    continue;
                }
                if (other.isSameTeam(pw)) {
                    other.getBattleAbility().applyAllySwitchInEffect(other, pw);
                } else {
                    other.getBattleAbility().applyFoeSwitchInEffect(other, pw, null);
                }
            }
        }
        // Post-switch effects wait until every new Pokémon's switch-in effects have run.
        for (PixelmonWrapper pw : order) {
            if (this.battleEnded || pw.isFainted() || !pw.getOnBattleField()) {
                continue;
            }
            pw.getBattleAbility().applyPostSwitchEffect(pw);
            pw.getUsableHeldItem().applyPostSwitchEffect(pw);
        }
    }

    /** The ability of pw was gained now (abilities that act by order of gaining). */
    public void onAbilityGained(PixelmonWrapper pw) {
        // Moved to the end, so the newest gain is last.
        this.abilityGainOrder.remove(pw);
        this.abilityGainOrder.add(pw);
    }

    public List<PixelmonWrapper> getPokemonOrderedByAbilityGain() {
        return this.abilityGainOrder;
    }

    /** The held item of pw changed. */
    public void onHeldItemChanged(PixelmonWrapper pw) {
        // A choice lock ends once the Pokémon no longer holds a choice item.
        if (pw.choiceLocked != null && !(pw.getHeldItem() instanceof com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem)) {
            com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem.releaseLock(pw);
        }
    }

    /* ---------------- mega evolution / dynamax ---------------- */

    public void megaEvolve(PixelmonWrapper pw) {
        BattlePackets.megaEvolve(this, pw);
    }

    /* ---------------- bag items ---------------- */

    /**
     * user's action this turn is to use stack from the bag on target (null: user itself);
     * additionalInfo is the move slot for PP items, -1 otherwise. The item is used after the
     * switches of the turn; a player still confirms the turn with participantReady.
     */
    public void setUseItem(PixelmonWrapper user, ItemStack stack, @Nullable PixelmonWrapper target, int additionalInfo) {
        user.itemToUse = stack;
        user.itemTarget = target;
        user.itemAdditionalInfo = additionalInfo;
        // The item is the Pokémon's action this turn, so it has no move.
        user.attack = null;
        user.targets = new ArrayList<>();
    }

    public void setUseItem(UUID userUUID, ItemStack stack, @Nullable UUID targetUUID, int additionalInfo) {
        PixelmonWrapper user = this.getPokemonFromUUID(userUUID);
        if (user == null) {
            return;
        }
        PixelmonWrapper target = targetUUID == null ? null : this.getPokemonFromUUID(targetUUID);
        // A target not on the field is looked up in the parties, for items used on benched
        // Pokémon.
        if (target == null && targetUUID != null) {
            target = this.getPartyPokemonFromUUID(targetUUID);
        }
        this.setUseItem(user, stack, target, additionalInfo);
    }

    /** Uses pw's chosen bag item now (UseBattleItemEvent first; the stack shrinks when the item was used). */
    public void useBagItem(PixelmonWrapper pw) {
        ItemStack stack = pw.itemToUse;
        // With no target chosen, the item goes to the user.
        PixelmonWrapper target = pw.itemTarget != null ? pw.itemTarget : pw;
        // A Poké Ball is thrown at the foe facing the Pokémon, not at the Pokémon it was chosen with.
        if (stack != null && stack.m_41720_() instanceof com.pixelmonmod.pixelmon.items.PokeBallItem && this.getOppositePokemon(pw) != null) {
            target = this.getOppositePokemon(pw);
        }
        int info = pw.itemAdditionalInfo;
        // Cleared before use, so a failed item is not tried again.
        pw.itemToUse = null;
        pw.itemTarget = null;
        pw.itemAdditionalInfo = -1;
        if (stack == null || stack.m_41619_()) {
            return;
        }
        // A cancelled event means no item is used and no message is sent.
        if (this.postEvent(new com.pixelmonmod.pixelmon.api.events.battles.UseBattleItemEvent(this, pw.getParticipant(), target, stack))) {
            return;
        }
        // Stacks that are not Pixelmon items do nothing.
        if (!(stack.m_41720_() instanceof com.pixelmonmod.pixelmon.items.PixelmonItem item)) {
            return;
        }
        // Health before use sizes the heal packet: 40 raised to 75 sends 35.
        int health = target.getHealth();
        // The "used" line goes out before the item's own messages, and only if the item was used (or ended the battle).
        this.pendingUsedItem = Component.m_237110_("pixelmon.battletext.useditem", this.convertArgs(new Object[]{pw.getParticipant().getName(), stack.m_41786_(), target.getNickname()}));
        boolean used;
        // PP items get the move slot; info is -1 for every other item.
        if (info >= 0 && item instanceof com.pixelmonmod.pixelmon.items.PPRestoreItem ppItem) {
            used = ppItem.useFromBag(pw, target, stack, info);
        } else {
            used = item.useFromBag(pw, target, stack);
        }
        if (!used) {
            // An item that did nothing drops the held "used" line and its messages; only the
            // user's player gets the no-effect line.
            this.pendingUsedItem = null;
            this.pendingItemMessages.clear();
            this.sendToPlayer(pw.getPlayerOwner(), "pixelmon.interaction.noeffect");
        } else {
            this.releaseUsedItem();
            if (target.getHealth() > health) {
                this.sendToPlayers(new UseItemPacket(target.getPokemonUUID(), target.getHealth() - health));
            }
            this.battleLog.addAction(new com.pixelmonmod.pixelmon.battles.controller.log.action.type.BagItemAction(this.battleTurn, pw, target, item));
            net.minecraft.world.entity.player.Player owner = pw.getPlayerOwner();
            // With no owner player, or one that fails this check, the stack loses one item.
            if (owner == null || !owner.m_7500_()) {
                stack.m_41774_(1);
            }
            this.sendStatusUpdate(target);
        }
    }

    /* ---------------- fleeing ---------------- */

    /** The player wants to run with the Pokémon (tried at the start of the turn). */
    public void setFlee(UUID pokemonUUID) {
        PixelmonWrapper pw = this.getPokemonFromUUID(pokemonUUID);
        if (pw == null) {
            return;
        }
        this.fleeing.add(pw);
        pw.attack = null;
        pw.willTryFlee = true;
        if (pw.getParticipant() instanceof PlayerParticipant player) {
            // Fleeing is the player's whole action, so the choice is complete.
            player.setReady();
        }
    }

    /** Escape chance: (speed * 128 / foe speed + 30 * attempts) / 256; from any other battle but a raid the player forfeits. */
    public void attemptFlee(PixelmonWrapper pw) {
        boolean wildBattle = false;
        PixelmonWrapper fastestFoe = null;
        for (BattleParticipant opponent : pw.getParticipant().getOpponents()) {
            if (opponent.isWild()) {
                wildBattle = true;
            }
            for (PixelmonWrapper foe : opponent.controlledPokemon) {
                // The fastest foe is found by modified Speed.
                if (fastestFoe == null || foe.getBattleStats().getStatWithMod(com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED) > fastestFoe.getBattleStats().getStatWithMod(com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED)) {
                    fastestFoe = foe;
                }
            }
        }
        // Outside wild battles the player forfeits, except in raids, where escape fails.
        if (!wildBattle) {
            if (this.isRaid()) {
                this.sendToAll("pixelmon.battletext.cantescape", pw.getNickname());
            } else {
                this.endBattle(BattleEndCause.FORFEIT);
            }
            return;
        }
        // A trapped Pokémon cannot flee unless it flees for sure.
        if (!pw.canSwitch() && !pw.fleesForSure()) {
            this.sendToAll("pixelmon.battletext.cantescape", pw.getNickname());
            return;
        }
        pw.getParticipant().evolution++;
        // evolution counts the flee attempts: the first attempt makes it 1, which gives attempts =
        // 2.
        int attempts = Math.max(1, pw.getParticipant().evolution + 1);
        int speed = pw.getBattleStats().getStatWithMod(com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED);
        // The foe's Speed is at least 1, so the division below never divides by zero; with no foe
        // it is 1.
        int foeSpeed = fastestFoe == null ? 1 : Math.max(1, fastestFoe.getBattleStats().getStatWithMod(com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED));
        int odds = speed * 128 / foeSpeed + 30 * attempts;
        // Speed 80 against 100 on the first attempt gives odds 80 * 128 / 100 + 60 = 162, so rolls
        // below 162 of 256 escape. Being as fast or faster, odds above 255, or a sure flee always
        // escapes.
        if (pw.fleesForSure() || speed >= foeSpeed || odds > 255 || this.random.m_188503_(256) < odds) {
            this.sendToAll("pixelmon.battletext.escaped", pw.getNickname());
            this.endBattle(BattleEndCause.FLEE);
        } else {
            this.sendToAll("pixelmon.battletext.cantescape", pw.getNickname());
        }
    }

    /* ---------------- ending ---------------- */

    /** Ends the battle if a side has no Pokémon left; true if it ended. */
    public boolean checkBattleEnd() {
        if (this.battleEnded) {
            return true;
        }
        for (BattleParticipant participant : this.participants) {
            if (!participant.hasMorePokemon()) {
                participant.isDefeated = true;
                // The fainted ones' entities leave the world before they leave the list that endBattle recalls.
                for (PixelmonWrapper pw : participant.controlledPokemon) {
                    if (pw.isFainted() && pw.entity != null) {
                        participant.retrieveEntityDuringBattleUnlessRiding(pw);
                    }
                }
                // A defeated participant's fainted Pokémon leave controlledPokemon.
                participant.controlledPokemon.removeIf(PixelmonWrapper::isFainted);
            }
        }
        boolean teamOneLeft = this.teamHasPokemon(0);
        boolean teamTwoLeft = this.teamHasPokemon(1);
        // The battle ends NORMAL when either team has nothing left, and also when neither does.
        if (teamOneLeft && teamTwoLeft) {
            return false;
        }
        this.endBattle(BattleEndCause.NORMAL);
        return true;
    }

    /**
     * The team that wins a battle ended without a proper conclusion (battle config WINNER): the one
     * with more Pokémon standing, then with more health left; -1 when they are even.
     */
    private int getForcedWinner() {
        int[] standing = new int[2];
        int[] health = new int[2];
        for (BattleParticipant participant : this.participants) {
            for (PixelmonWrapper pw : participant.allPokemon) {
                if (pw != null && pw.isAlive()) {
                    standing[participant.team]++;
                    health[participant.team] += pw.getHealth();
                }
            }
        }
        // Pokémon standing decide first, then total health: 2 against 2 with 150 against 90 health
        // gives team 0.
        int compare = standing[0] != standing[1] ? Integer.compare(standing[0], standing[1]) : Integer.compare(health[0], health[1]);
        return compare > 0 ? 0 : compare < 0 ? 1 : -1;
    }

    /** Whether a Pokémon of the team can still fight; one a Poké Ball holds (being caught) no longer counts for its side. */
    private boolean teamHasPokemon(int team) {
        for (BattleParticipant participant : this.teams.get(team)) {
            for (PixelmonWrapper pw : participant.allPokemon) {
                if (pw != null && pw.isAlive() && (pw.entity == null || pw.entity.hitByPokeball == null)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void endBattle() {
        this.endBattle(BattleEndCause.NORMAL);
    }

    /** Ends the battle: results for every participant, their end-of-battle steps, BattleEndEvent. */
    public void endBattle(BattleEndCause cause) {
        if (this.battleEnded) {
            return;
        }
        // Sent before the end, so a bag item that ended the battle, such as a Poké Ball, still
        // shows its "used" line.
        this.releaseUsedItem();
        // Set early, so nested calls return at once.
        this.battleEnded = true;
        Map<BattleParticipant, BattleResults> results = new HashMap<>();
        boolean teamOneLeft = this.teamHasPokemon(0);
        boolean teamTwoLeft = this.teamHasPokemon(1);
        // Only abnormal ends with the config's WINNER result have a forced winner; -1 otherwise.
        int forcedWinner = cause.abnormal() && PixelmonConfigProxy.getBattle().getForceEndBattleResult() == ForceBattleEndResult.WINNER ? this.getForcedWinner() : -1;
        for (BattleParticipant participant : this.participants) {
            BattleResults result;
            if (cause == BattleEndCause.FLEE || cause == BattleEndCause.FORFEIT) {
                boolean fled = false;
                for (PixelmonWrapper pw : participant.allPokemon) {
                    if (pw != null && pw.willTryFlee) {
                        fled = true;
                    }
                }
                // The side marked willTryFlee gets DEFEAT on FORFEIT and FLEE on FLEE. The other
                // side gets VICTORY or DRAW.
                result = fled ? (cause == BattleEndCause.FORFEIT ? BattleResults.DEFEAT : BattleResults.FLEE) : (cause == BattleEndCause.FORFEIT ? BattleResults.VICTORY : BattleResults.DRAW);
            } else if (forcedWinner != -1) {
                result = participant.team == forcedWinner ? BattleResults.VICTORY : BattleResults.DEFEAT;
            } else if (cause.abnormal() || teamOneLeft == teamTwoLeft) {
                result = BattleResults.DRAW;
            } else {
                boolean myTeamLeft = participant.team == 0 ? teamOneLeft : teamTwoLeft;
                result = myTeamLeft ? BattleResults.VICTORY : BattleResults.DEFEAT;
            }
            results.put(participant, result);
        }
        for (BattleParticipant participant : this.participants) {
            // End-of-battle effects run for every Pokémon, benched ones included.
            for (PixelmonWrapper pw : participant.allPokemon) {
                if (pw == null) {
                    continue;
                }
                pw.getBattleAbility().applyEndOfBattleEffect(pw);
                pw.getUsableHeldItem().onEndOfBattle(pw);
                for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
                    status.onEndOfBattle(pw);
                }
            }
        }
        this.battleLog.addAction(new BattleEndAction(this.battleTurn));
        for (BattleParticipant participant : this.participants) {
            // An error for one participant does not stop the others' end steps.
            try {
                participant.endBattle(cause);
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Error ending the battle for " + participant, e);
            }
        }
        BattleRegistry.deRegisterBattle(this);
        for (BattleParticipant participant : this.participants) {
            if (participant instanceof PlayerParticipant player && results.get(player) == BattleResults.VICTORY) {
                for (BattleParticipant opponent : this.getOpponents(player)) {
                    if (opponent instanceof WildPixelmonParticipant wild) {
                        Pixelmon.EVENT_BUS.post(new com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent(player.player, wild));
                    }
                }
            }
            if (participant instanceof PlayerParticipant) {
                for (PixelmonWrapper pw : participant.allPokemon) {
                    // Only player Pokémon that gained levels in the battle try to evolve by level.
                    if (pw != null && pw.pokemon.getPokemonLevel() > pw.startLevel) {
                        pw.pokemon.getPokemonLevelContainer().tryLevelEvolution();
                    }
                }
            }
        }
        // Posted after the battle is deregistered and every participant has ended.
        this.postEvent(new BattleEndEvent(this, cause, cause.abnormal(), results));
        for (BattleParticipant participant : this.participants) {
            if (participant instanceof PlayerParticipant player) {
                BattlePackets.onBattleEndedFor(this, player, results.get(player));
            }
        }
        // Iterates over a copy of the spectator list.
        for (Spectator spectator : new ArrayList<>(this.spectators)) {
            BattlePackets.onSpectatorEnded(this, spectator.getPlayer());
        }
        this.spectators.clear();
    }

    /* ---------------- messages and packets ---------------- */

    public void sendToAll(String langKey, Object... args) {
        this.sendToAll(Component.m_237110_(langKey, this.convertArgs(args)));
    }

    /** Sends the held "used" line, then the item's messages. */
    private void releaseUsedItem() {
        if (this.pendingUsedItem == null) {
            return;
        }
        List<Component> messages = new ArrayList<>(this.pendingItemMessages);
        messages.add(0, this.pendingUsedItem);
        this.pendingUsedItem = null;
        this.pendingItemMessages.clear();
        messages.forEach(this::sendToAll);
    }

    public void sendToAll(Component message) {
        if (this.simulateMode) {
            return;
        }
        // While a bag item's "used" line is held, messages wait behind it.
        if (this.pendingUsedItem != null) {
            this.pendingItemMessages.add(message);
            return;
        }
        // The log gets every message, even when sendMessages is false.
        this.battleLog.onMessage(message);
        if (!this.sendMessages) {
            return;
        }
        for (BattleParticipant participant : this.participants) {
            // Test participants keep the message for checks instead of receiving it.
            if (participant instanceof TestParticipant test) {
                test.logBattleMessage(message);
            } else {
                participant.sendBattleMessage(message);
            }
        }
        for (Spectator spectator : this.spectators) {
            spectator.sendBattleMessage(message);
        }
    }

    public void sendToOthers(String langKey, BattleParticipant except, Object... args) {
        Component message = Component.m_237110_(langKey, this.convertArgs(args));
        // Unlike sendToAll, spectators get nothing and held item messages are not waited for.
        if (this.simulateMode) {
            return;
        }
        this.battleLog.onMessage(message);
        for (BattleParticipant participant : this.participants) {
            if (participant != except) {
                participant.sendBattleMessage(message);
            }
        }
    }

    public void sendToPlayer(ServerPlayer player, String langKey, Object... args) {
        if (!this.simulateMode && player != null) {
            ChatHandler.sendBattleMessage(player, Component.m_237110_(langKey, this.convertArgs(args)));
        }
    }

    private Object[] convertArgs(Object[] args) {
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Wrappers, participants, moves and held items become their display names.
            if (arg instanceof PixelmonWrapper pw) {
                arg = pw.getNickname();
            } else if (arg instanceof BattleParticipant participant) {
                arg = participant.getName();
            } else if (arg instanceof Attack attack) {
                arg = attack.getMove().getTranslatedName();
            } else if (arg instanceof HeldItem item) {
                arg = item.m_7968_().m_41786_();
            }
            converted[i] = arg;
        }
        return converted;
    }

    public void broadcastPacket(PixelmonPacket packet) {
        for (BattleParticipant participant : this.participants) {
            participant.sendPacket(packet);
        }
        for (Spectator spectator : this.spectators) {
            spectator.sendPacket(packet);
        }
    }

    public void sendToPlayers(PixelmonPacket packet) {
        this.broadcastPacket(packet);
    }

    public void sendDamagePacket(PixelmonWrapper target, int damage) {
        if (!this.simulateMode) {
            this.broadcastPacket(new HPUpdateTask(target, -damage));
        }
    }

    public void sendHealPacket(PixelmonWrapper target, int amount) {
        if (!this.simulateMode) {
            this.broadcastPacket(new HPUpdateTask(target, amount));
        }
    }

    public void sendStatusUpdate(PixelmonWrapper pw) {
        if (!this.simulateMode) {
            // The client gets the primary status as its type's ordinal.
            this.broadcastPacket(new StatusUpdateTask(pw.getPokemonUUID(), pw.getPrimaryStatus().type.ordinal()));
        }
    }

    public void addAnimation(AttackAnimation animation) {
        // Animations are not queued while simulating.
        if (!this.simulateMode) {
            currentAnimations.add(animation);
        }
    }

    public void playAttackAnimation(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        for (AttackAnimation animation : attack.getMove().getAnimations()) {
            if (animation != null) {
                animation.initialize(user, target, attack);
                this.addAnimation(animation);
            }
        }
    }

    /* ---------------- spectators ---------------- */

    public void spectate(ServerPlayer player, @Nullable ServerPlayer watched) {
        UUID watchedUUID = watched == null ? null : watched.m_20148_();
        // A cancelled StartSpectate adds no spectator.
        if (this.postEvent(new SpectateEvent.StartSpectate(player, this, watched))) {
            return;
        }
        this.spectators.add(new Spectator(player, watchedUUID));
        BattlePackets.onSpectatorAdded(this, player);
    }

    public void addSpectator(Spectator spectator) {
        this.spectators.add(spectator);
    }

    public void removeSpectator(ServerPlayer player) {
        this.spectators.removeIf(s -> Objects.equals(s.getPlayer(), player));
        this.postEvent(new SpectateEvent.StopSpectate(player, this));
        BattlePackets.onSpectatorEnded(this, player);
    }

    public List<Spectator> getSpectators() {
        return this.spectators;
    }

    public boolean hasSpectator(ServerPlayer player) {
        for (Spectator spectator : this.spectators) {
            if (Objects.equals(spectator.getPlayer(), player)) {
                return true;
            }
        }
        return false;
    }

    /* ---------------- looking things up ---------------- */

    public List<PlayerParticipant> getPlayers() {
        List<PlayerParticipant> players = new ArrayList<>();
        for (BattleParticipant participant : this.participants) {
            if (participant instanceof PlayerParticipant player) {
                players.add(player);
            }
        }
        return players;
    }

    public List<ServerPlayer> getPlayerEntities() {
        List<ServerPlayer> players = new ArrayList<>();
        for (PlayerParticipant participant : this.getPlayers()) {
            players.add(participant.player);
        }
        return players;
    }

    @Nullable
    public PlayerParticipant getPlayer(String name) {
        for (PlayerParticipant participant : this.getPlayers()) {
            // The name is matched without regard to case.
            if (participant.player.m_7755_().getString().equalsIgnoreCase(name)) {
                return participant;
            }
        }
        return null;
    }

    @Nullable
    public PlayerParticipant getPlayer(ServerPlayer player) {
        for (PlayerParticipant participant : this.getPlayers()) {
            // Matches the same object, or the same UUID when it is a different object.
            if (participant.player == player || Objects.equals(participant.player.m_20148_(), player.m_20148_())) {
                return participant;
            }
        }
        return null;
    }

    @Nullable
    public BattleParticipant getParticipantForEntity(Entity entity) {
        for (BattleParticipant participant : this.participants) {
            if (participant.getEntity() == entity) {
                return participant;
            }
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                if (pw.entity == entity) {
                    return participant;
                }
            }
        }
        return null;
    }

    public boolean containsParticipantType(Class<? extends BattleParticipant> type) {
        for (BattleParticipant participant : this.participants) {
            if (type.isInstance(participant)) {
                return true;
            }
        }
        return false;
    }

    public int getTeamIndex(BattleParticipant participant) {
        return participant == null ? -1 : participant.team;
    }

    /** The participants on participant's side (itself included). */
    public List<BattleParticipant> getTeam(BattleParticipant participant) {
        return new ArrayList<>(this.teams.get(participant.team));
    }

    public List<BattleParticipant> getOpponents(BattleParticipant participant) {
        // Two teams only: the other team is 1 - team.
        return new ArrayList<>(this.teams.get(1 - participant.team));
    }

    /** Every Pokémon on the field. */
    public List<PixelmonWrapper> getActivePokemon() {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (BattleParticipant participant : this.participants) {
            list.addAll(participant.controlledPokemon);
        }
        return list;
    }

    public List<PixelmonWrapper> getActiveUnfaintedPokemon() {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (PixelmonWrapper pw : this.getActivePokemon()) {
            if (pw.isAlive()) {
                list.add(pw);
            }
        }
        return list;
    }

    /** The Pokémon on the field on pw's side (pw included). */
    public List<PixelmonWrapper> getTeamPokemon(PixelmonWrapper pw) {
        return this.getTeamPokemon(pw.getParticipant());
    }

    public List<PixelmonWrapper> getTeamPokemon(BattleParticipant participant) {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (BattleParticipant member : this.teams.get(participant.team)) {
            list.addAll(member.controlledPokemon);
        }
        return list;
    }

    /** Every Pokémon (party included) of participant's side. */
    public List<PixelmonWrapper> getTeamPartyPokemon(BattleParticipant participant) {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (BattleParticipant member : this.teams.get(participant.team)) {
            for (PixelmonWrapper pw : member.allPokemon) {
                if (pw != null) {
                    list.add(pw);
                }
            }
        }
        return list;
    }

    public List<PixelmonWrapper> getTeamPokemonExcludeSelf(PixelmonWrapper pw) {
        List<PixelmonWrapper> list = this.getTeamPokemon(pw);
        list.remove(pw);
        return list;
    }

    public List<PixelmonWrapper> getOpponentPokemon(PixelmonWrapper pw) {
        return this.getOpponentPokemon(pw.getParticipant());
    }

    public List<PixelmonWrapper> getOpponentPokemon(BattleParticipant participant) {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (BattleParticipant member : this.teams.get(1 - participant.team)) {
            list.addAll(member.controlledPokemon);
        }
        return list;
    }

    /** The position of pw on its side of the field (0 to number per side - 1). */
    public int getPositionOnField(PixelmonWrapper pw) {
        return this.getTeamPokemon(pw).indexOf(pw);
    }

    public int getPositionOfPokemon(PixelmonWrapper pw) {
        return this.getPositionOnField(pw);
    }

    public int getPositionOfPokemon(PixelmonWrapper pw, BattleParticipant participant) {
        return participant.controlledPokemon.indexOf(pw);
    }

    /** The foe facing pw (same position on the other side, or the nearest one). */
    @Nullable
    public PixelmonWrapper getOppositePokemon(PixelmonWrapper pw) {
        List<PixelmonWrapper> opponents = this.getOpponentPokemon(pw);
        if (opponents.isEmpty()) {
            return null;
        }
        int count = opponents.size();
        // The position is clamped to the foes on the field: position 2 against 2 foes faces index
        // 1. A fainted foe there gives way to the first living one, if any.
        int opposite = Math.max(0, Math.min(count - 1, this.getPositionOnField(pw)));
        PixelmonWrapper result = opponents.get(opposite);
        if (result.isFainted()) {
            for (PixelmonWrapper other : opponents) {
                if (other.isAlive()) {
                    return other;
                }
            }
        }
        return result;
    }

    /** The foes next to pw (all foes in singles and doubles). */
    public List<PixelmonWrapper> getAdjacentOpponents(PixelmonWrapper pw) {
        List<PixelmonWrapper> list = new ArrayList<>();
        int position = this.getPositionOnField(pw);
        List<PixelmonWrapper> opponents = this.getOpponentPokemon(pw);
        for (int i = 0; i < opponents.size(); i++) {
            PixelmonWrapper opponent = opponents.get(i);
            if (opponent.isFainted()) {
                continue;
            }
            // With fewer than 3 foes every living one is adjacent. With 3, only list indices
            // within 1 are: position 0 is next to foes 0 and 1, not 2.
            if (opponents.size() < 3 || Math.abs(i - position) <= 1) {
                list.add(opponent);
            }
        }
        return list;
    }

    /** The allies next to pw. */
    public List<PixelmonWrapper> getAdjacentAllies(PixelmonWrapper pw) {
        List<PixelmonWrapper> list = new ArrayList<>();
        List<PixelmonWrapper> team = this.getTeamPokemon(pw);
        int position = team.indexOf(pw);
        for (int i = 0; i < team.size(); i++) {
            if (i != position && Math.abs(i - position) <= 1 && team.get(i).isAlive()) {
                list.add(team.get(i));
            }
        }
        return list;
    }

    /** Whether the two Pokémon are next to each other (any two in singles and doubles). */
    public boolean arePokemonAdjacent(PixelmonWrapper first, PixelmonWrapper second) {
        if (first == second) {
            return false;
        }
        if (first.isSameTeam(second)) {
            return this.getAdjacentAllies(first).contains(second);
        }
        // A fainted foe counts as adjacent by position alone.
        return this.getAdjacentOpponents(first).contains(second) || second.isFainted() && Math.abs(this.getPositionOnField(first) - this.getPositionOnField(second)) <= 1;
    }

    /** Every Pokémon next to pw (foes and allies). */
    public List<PixelmonWrapper> getAdjacentPokemon(PixelmonWrapper pw) {
        List<PixelmonWrapper> list = this.getAdjacentOpponents(pw);
        list.addAll(this.getAdjacentAllies(pw));
        return list;
    }

    public List<PixelmonWrapper> getAdjacentPokemonAndSelf(PixelmonWrapper pw) {
        List<PixelmonWrapper> list = this.getAdjacentPokemon(pw);
        list.add(pw);
        return list;
    }

    /** Another target for user's move when target left the field or fainted (null: none). */
    @Nullable
    public PixelmonWrapper getReplacementTarget(PixelmonWrapper user, @Nullable PixelmonWrapper target, Attack attack) {
        // Moves that hit all get no replacement.
        if (attack.getMove().getTargetingInfo().hitsAll) {
            return null;
        }
        if (target != null && target.getParticipant() != null && !target.isSameTeam(user)) {
            // A foe target is replaced by the first living adjacent foe.
            for (PixelmonWrapper candidate : this.getAdjacentOpponents(user)) {
                if (candidate.isAlive()) {
                    return candidate;
                }
            }
        }
        // A living ally target is replaced by the Pokémon now holding its battle position.
        if (target != null && target != user && target.isSameTeam(user) && target.isAlive()) {
            for (PixelmonWrapper candidate : target.getParticipant().controlledPokemon) {
                if (candidate.battlePosition == target.battlePosition && candidate.isAlive() && candidate.getOnBattleField()) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /** Which of the two moves first this turn (by the order of the turn). */
    public PixelmonWrapper getFirstMover(PixelmonWrapper first, PixelmonWrapper second) {
        int a = this.turnList.indexOf(first);
        int b = this.turnList.indexOf(second);
        if (a < 0 || b < 0) {
            // A Pokémon not in this turn's list is compared by speed; ties go to first.
            return BattlePriorityHelper.SPEED_COMPARATOR.compare(first, second) <= 0 ? first : second;
        }
        return a <= b ? first : second;
    }

    /** Whether pw moves last this turn (no other active Pokémon still to act). */
    public boolean isLastMover(PixelmonWrapper pw) {
        for (PixelmonWrapper other : this.turnList) {
            // Only Pokémon that are still active, alive and have a move to use count.
            if (other != pw && other.isAlive() && other.getOnBattleField() && !other.hasMoved() && other.attack != null) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public PixelmonWrapper getPokemonFromUUID(UUID uuid) {
        for (BattleParticipant participant : this.participants) {
            PixelmonWrapper pw = participant.getPokemonFromUUID(uuid);
            if (pw != null) {
                return pw;
            }
        }
        // Pokémon not on the field are found in the parties.
        return this.getPartyPokemonFromUUID(uuid);
    }

    @Nullable
    public PixelmonWrapper getPartyPokemonFromUUID(UUID uuid) {
        for (BattleParticipant participant : this.participants) {
            PixelmonWrapper pw = participant.getPokemonFromParty(uuid);
            if (pw != null) {
                return pw;
            }
        }
        return null;
    }

    /** The first active Pokémon with an ability of this class (e.g. Neutralizing Gas). */
    public Optional<Ability> getAbilityIfPresent(Class<? extends Ability> abilityClass) {
        for (PixelmonWrapper pw : this.getActivePokemon()) {
            Ability ability = pw.getBattleAbility(false);
            // An ability under Gastro Acid, or on a fainted Pokémon, does not count.
            if (pw.isAlive() && abilityClass.isInstance(ability) && !pw.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.GastroAcid)) {
                return Optional.of(ability);
            }
        }
        return Optional.empty();
    }

    /** The Pokémon whose switch-out ability effect is running (its Unnerve no longer counts). */
    public transient PixelmonWrapper switchingOut;

    /** Berries cannot be eaten by pw (Unnerve/As One on the other side). */
    public boolean isBerryBlocked(PixelmonWrapper pw) {
        for (PixelmonWrapper opponent : this.getOpponentPokemon(pw)) {
            Ability ability = opponent.getBattleAbility();
            // The Pokémon whose switch-out is running does not block berries.
            if (opponent.isAlive() && opponent != this.switchingOut && (ability.isAbility(com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.UNNERVE) || ability.isAbility(com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.AS_ONE))) {
                return true;
            }
        }
        return false;
    }

    /** Uses up the held items of the Pokémon in the list (items that act together, e.g. Adrenaline Orb). */
    public void consumeAllItems(List<PixelmonWrapper> pokemon) {
        for (PixelmonWrapper pw : pokemon) {
            pw.consumeItem();
        }
    }

    /** The items of both Pokémon come back after the battle (Trick, Switcheroo, Bestow...). */
    public void enableReturnHeldItems(PixelmonWrapper user, PixelmonWrapper target) {
        user.enableReturnHeldItem();
        target.enableReturnHeldItem();
    }

    /** A random chance in percent with the battle's random source (always true with forced chance). */
    public boolean getRandomChance(int percent) {
        // Forced chance makes every roll succeed without drawing from the random source.
        return this.forceChance || this.random.nextPercentageChance(percent);
    }

    /** A random chance from 0 to 1 with the battle's random source (always true with forced chance). */
    public boolean getRandomChance(float chance) {
        return this.forceChance || this.random.nextPercentageChance(chance);
    }

    public BattleType getBattleType() {
        return this.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE);
    }

    public int getTurnTicks() {
        return this.turnTicks;
    }

    public boolean isStarted() {
        return this.started;
    }

    @Override
    public String toString() {
        return "BattleController#" + this.battleIndex + this.participants;
    }
}
