/*
 * Fluent builder that collects two teams, battle rules and options, then starts a battle and
 * returns a future for its controller. start can wait a delay first, either on the scheduler's
 * thread or by handing off to the server thread. It then either opens team selection or starts the
 * battle directly through the registry. Once a controller exists, setupController turns the stored
 * flags and handlers into event tasks on it, and freezes it last when asked. The setters only
 * record state, so their order matters only where one replaces another, as with teamSelection and
 * teamSelectionBuilder.
 */
package com.pixelmonmod.pixelmon.battles.api;

import com.google.common.collect.Maps;
import com.pixelmonmod.api.scheduler.DelayedScheduler;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.events.battles.SpectateEvent;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import net.minecraftforge.server.ServerLifecycleHooks;

public class BattleBuilder {

    protected BattleParticipant[] teamOne;
    protected BattleParticipant[] teamTwo;
    protected BattleRules rules;

    /**
     * Keyed by event class, so registering a second handler for the same class replaces the first,
     * including one added through endHandler or startHandler.
     */
    protected Map<Class<? extends BattleEvent>, BiConsumer<? extends BattleEvent, BattleController>> eventHandlers = Maps.newHashMap();

    protected boolean disableExp = false;
    protected boolean allowSpectators = true;
    protected boolean teamSelection = false;
    /**
     * Only read when teamSelection is true; it receives the storage of the first participant of
     * each team.
     */
    protected TeamSelectionRegistry.Builder selectionBuilder = null;
    /**
     * -1 means no delay; any other value, including 0, sends start through the scheduler.
     */
    protected long startDelayMillis = -1;
    /**
     * Only read on the delayed path of start; false lets startBattle run on whatever thread
     * completes the scheduled wait.
     */
    protected boolean startSync = false;
    /**
     * When true, a battle-end task clears temporary party mode and kills the players' controlled
     * Pokémon entities.
     */
    protected boolean removeFromTempParties = true;
    protected boolean freezeBattle = false;

    /**
     * Private, so instances come from builder().
     */
    private BattleBuilder() {}

    public BattleBuilder teamOne(BattleParticipant... participants) {
        // The array is kept as given; with team selection only index 0 is used.
        this.teamOne = participants;
        return this;
    }

    public BattleBuilder teamTwo(BattleParticipant... participants) {
        this.teamTwo = participants;
        return this;
    }

    public BattleBuilder rules(BattleRules rules) {
        this.rules = rules;
        return this;
    }

    public BattleBuilder endHandler(BiConsumer<BattleEndEvent, BattleController> endConsumer) {
        return eventHandler(BattleEndEvent.class, endConsumer);

    }

    public BattleBuilder startHandler(BiConsumer<BattleStartedEvent.Pre, BattleController> startConsumer) {
        return eventHandler(BattleStartedEvent.Pre.class, startConsumer);
    }

    public <E extends BattleEvent> BattleBuilder eventHandler(Class<E> eventClass, BiConsumer<E, BattleController> eventHandler) {
        this.eventHandlers.put(eventClass, eventHandler);
        return this;
    }

    public BattleBuilder disableExp() {
        this.disableExp = true;
        return this;
    }

    public BattleBuilder expEnabled() {
        this.disableExp = false;
        return this;
    }

    public BattleBuilder allowSpectators() {
        return allowSpectators(true);
    }

    public BattleBuilder disallowSpectators() {
        return allowSpectators(false);
    }

    public BattleBuilder allowSpectators(boolean allowSpectators) {
        this.allowSpectators = allowSpectators;
        return this;
    }

    public BattleBuilder teamSelection() {
        return teamSelection(true);
    }

    public BattleBuilder noSelection() {
        return teamSelection(false);
    }

    public BattleBuilder teamSelection(boolean teamSelection) {
        this.teamSelection = teamSelection;
        // Turning selection on always installs a fresh builder and discards one set earlier
        // through teamSelectionBuilder, so call teamSelectionBuilder afterwards to keep a custom
        // one; turning it off keeps the existing builder.
        if (this.teamSelection) {
            this.selectionBuilder = TeamSelectionRegistry.builder();
        }
        return this;
    }

    public BattleBuilder teamSelectionBuilder(TeamSelectionRegistry.Builder selectionBuilder) {
        this.selectionBuilder = selectionBuilder;
        return this;
    }

    public BattleBuilder startDelay(long startDelay, TimeUnit timeUnit) {
        // Stored in milliseconds; for example, 3 seconds becomes 3000.
        this.startDelayMillis = timeUnit.toMillis(startDelay);
        return this;
    }

    /**
     * Starts the battle sync when the delay is met.
     * NOTE: This only applies to the delayed start.
     */
    public BattleBuilder startSync() {
        this.startSync = true;
        return this;
    }

    /**
     * Starts the battle async when the delay is met.
     * NOTE: This DOES NOT apply to start battle, only delayed start via .startDelay(...)
     */
    public BattleBuilder startAsync() {
        this.startSync = false;
        return this;
    }

    public BattleBuilder removeFromTempParty() {
        this.removeFromTempParties = true;
        return this;
    }

    public BattleBuilder ignoreTempParties() {
        this.removeFromTempParties = false;
        return this;
    }

    public BattleBuilder frozen() {
        this.freezeBattle = true;
        return this;
    }

    public BattleBuilder notFrozen() {
        this.freezeBattle = false;
        return this;
    }

    public CompletableFuture<BattleController> start() {
        if (startDelayMillis != -1) {
            // The empty task only provides the wait; the battle starts in the continuation.
            return DelayedScheduler.schedule(() -> {}, startDelayMillis, TimeUnit.MILLISECONDS)
                    .thenCompose(unused -> {
                        if (!startSync) {
                            return startBattle();
                        }
                        CompletableFuture<BattleController> controllerFuture = new CompletableFuture<>();
                        // Runs startBattle on the server thread and passes its result or failure
                        // on to controllerFuture, which the outer chain returns.
                        ServerLifecycleHooks.getCurrentServer().execute(() -> startBattle().thenApply(controllerFuture::complete).exceptionally(controllerFuture::completeExceptionally));
                        return controllerFuture;
                    });
        }
        // With no delay, the battle starts on the calling thread.
        return startBattle();
    }

    protected CompletableFuture<BattleController> startBattle() {
        if (teamSelection) {
            CompletableFuture<BattleController> controllerFuture = new CompletableFuture<>();
            // Selection starts from the storage of the first participant in each team, so both
            // arrays need at least one entry; the future stays incomplete until selection starts
            // the battle and calls back.
            selectionBuilder
                    .members(teamOne[0].getStorage(), teamTwo[0].getStorage())
                    .battleStartConsumer(battleController -> {
                        setupController(battleController);
                        controllerFuture.complete(battleController);
                    })
                    .start();
            return controllerFuture;
        }
        // Direct start with the full teams and the stored rules.
        BattleController controller = BattleRegistry.startBattle(teamOne, teamTwo, rules);
        setupController(controller);
        return CompletableFuture.completedFuture(controller);
    }

    protected void setupController(BattleController controller) {
        // Each option becomes a persistent task on the controller that cancels the matching event.
        if (disableExp) {
            controller.addPersistentTaskAtEvent(ExperienceGainEvent.class, (experienceGainEvent, battleController) -> experienceGainEvent.setCanceled(true));
        }
        if (!allowSpectators) {
            controller.addPersistentTaskAtEvent(SpectateEvent.StartSpectate.class, (spectateStartEvent, battleController) -> spectateStartEvent.setCanceled(true));
        }
        if (removeFromTempParties) {
            controller.addPersistentTaskAtEvent(BattleEndEvent.class, this::handleClearingTemporaryMode);
        }
        // Custom handlers are registered after the built-in tasks.
        for (Map.Entry<Class<? extends BattleEvent>, BiConsumer<? extends BattleEvent, BattleController>> entry : eventHandlers.entrySet()) {
            addTask(controller, entry.getKey(), entry.getValue());
        }
        // Freezing happens last, after every task is registered.
        if (freezeBattle)
            controller.freeze();
    }

    protected void handleClearingTemporaryMode(BattleEndEvent event, BattleController battleController) {
        // For each player, leaves temporary mode, then kills the entity of each Pokémon it
        // controls, skipping those without one.
        for (PlayerParticipant player : battleController.getPlayers()) {
            player.getStorage().setInTemporaryMode(false, null);
            for (PixelmonWrapper pixelmonWrapper : player.controlledPokemon) {
                if (pixelmonWrapper.entity != null) {
                    pixelmonWrapper.entity.kill();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected <A extends BattleEvent> void addTask(
            BattleController controller,
            Class<? extends BattleEvent> eventClass,
            BiConsumer<? extends BattleEvent, BattleController> task) {
        // The unchecked cast holds because eventHandler stores each consumer under the class of
        // its own event type.
        controller.addTaskAtEvent((Class<A>) eventClass, (BiConsumer<A, BattleController>) task);
    }

    /**
     * Each call returns a new builder with the field defaults: exp on, spectators allowed, no
     * selection, no delay, temp-party clearing on and not frozen.
     */
    public static BattleBuilder builder() {
        return new BattleBuilder();
    }
}
