package com.pixelmonmod.pixelmon.battles.api;

import com.google.common.collect.Maps;
import com.pixelmonmod.api.scheduler.DelayedScheduler;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.events.battles.SpectateEvent;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattleRandomSource;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * This API allows you to quickly define a battle and its parameters as well as additional customizations.
 *
 * The resulting Battle can be registered or unregistered, and various start delays are possible.
 */
public class BattleBuilder {

    protected BattleParticipant[] teamOne;
    protected BattleParticipant[] teamTwo;
    protected BattleRules rules;
    /**
     * Keyed by event class, so only one handler per event type is kept.
     */
    protected Map<Class<? extends BattleEvent>, BiConsumer<? extends BattleEvent, BattleController>> eventHandlers = Maps.newHashMap();
    protected Consumer<BattleController> setupHandler = (controller) -> {};
    protected BattleRandomSource random = null;
    protected Long seed = null;
    protected boolean disableExp = false;
    protected boolean allowSpectators = true;
    protected boolean teamSelection = false;
    protected TeamSelectionRegistry.Builder selectionBuilder = null;
    protected long startDelayMillis = -1;
    protected boolean startSync = false;
    protected boolean removeFromTempParties = true;
    protected boolean freezeBattle = false;
    protected boolean forceChance = false;
    protected boolean noCrits = false;
    protected boolean logResult = false;
    protected boolean registerBattle = true;

    /**
     * Instances are obtained through builder().
     */
    private BattleBuilder() {}

    /**
     * Set the first team.
     *
     * @param teamOne The first team.
     * @return This Builder
     * @see #teamTwo(BattleParticipant...)
     */
    public BattleBuilder teamOne(BattleParticipant... teamOne) {
        this.teamOne = teamOne;
        return this;
    }

    /**
     * Set the second team.
     *
     * @param teamTwo The second team.
     * @return This Builder.
     * @see #teamOne(BattleParticipant...)
     */
    public BattleBuilder teamTwo(BattleParticipant... teamTwo) {
        this.teamTwo = teamTwo;
        return this;
    }

    /**
     * Sets the rules to use in this battle.
     *
     * @param rules The rules.
     * @return This Builder.
     */
    public BattleBuilder rules(BattleRules rules) {
        this.rules = rules;
        return this;
    }

    /**
     * Adds a BattleClause to the rules.
     *
     * @param clause The clause to add.
     * @return This Builder.
     */
    public BattleBuilder clause(BattleClause clause) {
        // clause requires rules to be set first; calling it before rules(...) dereferences a null
        // rules field. A clause already present is not added twice.
        if (!this.rules.hasClause(clause)) {
            List<BattleClause> clauses = this.rules.getClauseList();
            clauses.add(clause);

            // The edited list is passed back through setNewClauses so the rules object applies the
            // change, rather than relying on the mutation of the returned list alone.
            this.rules.setNewClauses(clauses);
        }

        return this;
    }

    /**
     * Consumer to accept any BattleEndEvent.
     *
     * @param endConsumer The Consumer of the event and Controller.
     * @return This Builder.
     */
    public BattleBuilder endHandler(BiConsumer<BattleEndEvent, BattleController> endConsumer) {
        return this.eventHandler(BattleEndEvent.class, endConsumer);
    }

    /**
     * Consumer to accept any BattleStartedEvent.Pre.
     *
     * @param startConsumer The Consumer of the event and Controller.
     * @return This Builder.
     */
    public BattleBuilder startHandler(BiConsumer<BattleStartedEvent.Pre, BattleController> startConsumer) {
        return this.eventHandler(BattleStartedEvent.Pre.class, startConsumer);
    }

    /**
     * Consumer to accept the Controller once it's being set up for use.
     *
     * @param setupHandler The Consumer of the controller.
     * @return This Builder.
     */
    public BattleBuilder setupHandler(Consumer<BattleController> setupHandler) {
        this.setupHandler = setupHandler;
        return this;
    }

    /**
     * Add an addTaskAtEvent to the resulting controller.
     *
     * @param eventClass The Class of the Event to listen for.
     * @param eventHandler The Consumer that accepts both the Event and the Controller.
     * @return This Builder.
     */
    public <E extends BattleEvent> BattleBuilder eventHandler(Class<E> eventClass, BiConsumer<E, BattleController> eventHandler) {
        eventHandlers.put(eventClass, eventHandler);
        return this;
    }

    /**
     * Sets the random to use.
     *
     * @param random The custom BattleRandomSource.
     * @return This Builder.
     */
    public BattleBuilder random(BattleRandomSource random) {
        this.random = random;
        return this;
    }

    /**
     * Seeds the BattleRandomSource with a specific value.
     *
     * @param seed The long to set.
     * @return This Builder.
     */
    public BattleBuilder seed(long seed) {
        // Boxed so null can mean "no seed", leaving the controller's random untouched.
        this.seed = seed;
        return this;
    }

    /**
     * Sets the seed of the BattleRandomSource to a fixed value (1) that will always produce the same results for test cases.
     *
     * @return This Builder.
     * @see #seed(long)
     */
    public BattleBuilder testSeed() {
        return seed(1);
    }


    /**
     * Disables experience taken at the end of this battle.
     *
     * @return This Builder.
     */
    public BattleBuilder disableExp() {
        this.disableExp = true;
        return this;
    }

    /**
     * Enables experience taken at the end of this battle.
     *
     * @return This Builder.
     */
    public BattleBuilder expEnabled() {
        this.disableExp = false;
        return this;
    }


    /**
     * Allows spectators.
     *
     * @return This Builder.
     */
    public BattleBuilder allowSpectators() {
        return allowSpectators(true);
    }


    /**
     * Disallows spectators.
     *
     * @return This Builder.
     */
    public BattleBuilder disallowSpectators() {
        return allowSpectators(false);
    }


    /**
     * Sets whether to allow spectators.
     *
     * @param allowSpectators The boolean.
     * @return This Builder.
     */
    public BattleBuilder allowSpectators(boolean allowSpectators) {
        this.allowSpectators = allowSpectators;
        return this;
    }


    /**
     * Sets whether team selection should be done for players.
     *
     * @return This Builder.
     */
    public BattleBuilder teamSelection() {
        return teamSelection(true);
    }


    /**
     * Disables team selection.
     *
     * @return This Builder.
     */
    public BattleBuilder noSelection() {
        return teamSelection(false);
    }

    /**
     * Sets whether team selection should be done for players.
     *
     * @param teamSelection The boolean for team selection
     * @return This Builder.
     */
    public BattleBuilder teamSelection(boolean teamSelection) {
        this.teamSelection = teamSelection;
        if (this.teamSelection) {
            // Enabling selection always replaces selectionBuilder with a fresh one, so
            // teamSelectionBuilder must be called after teamSelection(true) to keep a custom
            // builder. Disabling leaves any existing builder in place, unused.
            this.selectionBuilder = TeamSelectionRegistry.builder();
        }

        return this;
    }

    /**
     * Sets a TeamSelectionRegistry Builder to use, allowing for merging to existing Builders.
     *
     * @param selectionBuilder The Builder to use for team selection.
     * @return This Builder.
     */
    public BattleBuilder teamSelectionBuilder(TeamSelectionRegistry.Builder selectionBuilder) {
        this.selectionBuilder = selectionBuilder;
        return this;
    }

    /**
     * Runs the battle start logic after a given time frame.
     *
     * @param startDelay The amount of of time to delay the start of the battle.
     * @param timeUnit The unit of time to use with the startDelay parameter.
     * @return This Builder.
     */
    public BattleBuilder startDelay(long startDelay, TimeUnit timeUnit) {
        // Stored in milliseconds; a negative result other than -1 still counts as a delay for
        // start.
        this.startDelayMillis = timeUnit.toMillis(startDelay);
        return this;
    }

    /**
     * Runs the battle start logic synchronously.
     *
     * @return This Builder.
     */
    public BattleBuilder startSync() {
        this.startSync = true;
        return this;
    }

    /**
     * Runs the battle start logic asynchronously.
     *
     * @return This Builder.
     */
    public BattleBuilder startAsync() {
        this.startSync = false;
        return this;
    }
    /**
     * Removes the provided players from temporary party mode at the end of the battle
     *
     * @return This Builder.
     */
    public BattleBuilder removeFromTempParty() {
        this.removeFromTempParties = true;
        return this;
    }

    /**
     * Does not remove anyone from any temporary party mode.
     *
     * @return This Builder.
     */
    public BattleBuilder ignoreTempParties() {
        this.removeFromTempParties = false;
        return this;
    }


    /**
     * Freezes the battle.
     *
     * @return This Builder.
     */
    public BattleBuilder frozen() {
        this.freezeBattle = true;
        return this;
    }


    /**
     * Removes the battle freeze.
     *
     * @return This Builder.
     */
    public BattleBuilder notFrozen() {
        this.freezeBattle = false;
        return this;
    }


    /**
     * Forces all 'chance' related events in the battle.
     *
     * @return This Builder.
     */
    public BattleBuilder forceChance() {
        this.forceChance = true;
        return this;
    }


    /**
     * Logs the final result of the battle.
     *
     * @return This Builder.
     */
    public BattleBuilder logResult() {
        this.logResult = true;
        return this;
    }


    /**
     * Disables logging the final result of the battle.
     * @return This Builder.
     */
    public BattleBuilder noLogResult() {
        this.logResult = false;
        return this;
    }

    /**
     * Sets whether the final result of the battle gets logged.
     *
     * @param logResult The boolean to set.
     * @return This Builder.
     */
    public BattleBuilder logResult(boolean logResult) {
        this.logResult = logResult;
        return this;
    }

    /**
     * Enables the "No Critical Hits" rule for this battle.
     *
     * @return This Builder.
     */
    public BattleBuilder noCrits() {
        this.noCrits = true;
        return this;
    }


    /**
     * Disables the "No Critical Hits" rule for this battle.
     *
     * @return This Builder.
     */
    public BattleBuilder crits() {
        this.noCrits = false;
        return this;
    }

    /**
     * Sets whether the battle is registered to BattleRegistry.
     *
     * @param registerBattle The boolean to set.
     * @return This Builder.
     */
    public BattleBuilder registerBattle(boolean registerBattle) {
        this.registerBattle = registerBattle;
        return this;
    }

    /**
     * Registers the battle to BattleRegistry.
     *
     * @return This Builder.
     */
    public BattleBuilder registerBattle() {
        this.registerBattle = true;
        return this;
    }

    /**
     * Does not register the battle to BattleRegistry.
     *
     * @return This Builder.
     */
    public BattleBuilder noRegisterBattle() {
        this.registerBattle = false;
        return this;
    }

    /**
     * Returns a CompletableFuture of the Controller for the battle which will complete when the battle actually begins.
     *
     * Default behaviours:
     * <ul>
     *     <li>Delayed starts run asynchronously unless startSync() is used</li>
     *     <li>Players are removed from temporary party mode when the battle ends</li>
     *     <li>Spectators are allowed and the Controller is registered</li>
     *     <li>No callbacks to battle or personalized rules</li>
     * </ul>
     *
     * @return A future with the Controller
     */
    public CompletableFuture<BattleController> start() {
        // -1 is the "no delay" sentinel set by the field default; any value set through startDelay
        // (including 0) goes through the scheduler instead of starting inline.
        if (startDelayMillis != -1) {
            return DelayedScheduler.schedule(() -> {}, this.startDelayMillis, TimeUnit.MILLISECONDS)
                    .thenCompose(unused -> {
                        // Without startSync the battle is started on whatever thread the scheduler
                        // completes on, not the server thread.
                        if (!startSync) {
                            return startBattle();
                        }

                        // For a synchronous start the work is handed to the server's executor, and
                        // this separate future bridges its result back into the scheduled chain.
                        CompletableFuture<BattleController> controllerFuture = new CompletableFuture<>();
                        ServerLifecycleHooks.getCurrentServer().execute(() -> startBattle()
                                .thenApply(controllerFuture::complete)
                                .exceptionally(controllerFuture::completeExceptionally));
                        return controllerFuture;
                    });
        }

        return startBattle();
    }

    /**
     * Abstracts the difference between team selection and starting a battle via BattleRegistry
     *
     * @return The result of the future
     */
    protected CompletableFuture<BattleController> startBattle() {
        // Team selection takes precedence over registerBattle; in this branch the registerBattle
        // flag is not consulted here.
        if (this.teamSelection) {
            // Completed only when the selection flow starts the battle, so callers wait through
            // the whole selection step.
            CompletableFuture<BattleController> controllerFuture = new CompletableFuture<>();

            // Only the first participant of each team is handed to selection; further participants
            // in teamOne or teamTwo are not passed on. Both arrays must be non-empty and
            // selectionBuilder must be non-null, e.g. set by teamSelection(true) or
            // teamSelectionBuilder.
            this.selectionBuilder.members(this.teamOne[0].getStorage(), this.teamTwo[0].getStorage())
                    .battleStartConsumer(controller -> {
                        setupController(controller);
                        controllerFuture.complete(controller);
                    }).start();

            return controllerFuture;
        }

        // With registerBattle the controller comes from BattleRegistry; otherwise it is
        // constructed directly and is not placed in BattleRegistry.
        if (this.registerBattle) {
            BattleController controller = BattleRegistry.startBattle(this.teamOne, this.teamTwo, this.rules);
            setupController(controller);
            return CompletableFuture.completedFuture(controller);
        }

        BattleController controller = new BattleController(this.teamOne, this.teamTwo, this.rules);
        setupController(controller);
        return CompletableFuture.completedFuture(controller);
    }

    /**
     * Takes the provided BattleController and sets it up with the Builder's provided additions.
     *
     * @param controller The BattleController
     */
    protected void setupController(BattleController controller) {
        // A custom random source is installed before seeding so that the seed below applies to it
        // rather than to the controller's default source.
        if (this.random != null) {
            controller.setRandom(this.random);
        }
        if (this.seed != null) {
            // The seed is applied and then resetState is called, so a fixed seed such as
            // testSeed's 1 gives the same sequence on every run.
            controller.random().m_188584_(this.seed);
            controller.random().resetState();
        }

        // Persistent tasks are used for the built-in behaviours, while user handlers go through
        // addTask, which uses addTaskAtEvent.
        if (this.disableExp) {
            controller.addPersistentTaskAtEvent(ExperienceGainEvent.class, (experienceGainEvent, controller1) -> experienceGainEvent.setCanceled(true));
        }

        if (!this.allowSpectators) {
            controller.addPersistentTaskAtEvent(SpectateEvent.StartSpectate.class, (spectateStartEvent, controller1) -> spectateStartEvent.setCanceled(true));
        }

        if (this.removeFromTempParties) {
            controller.addPersistentTaskAtEvent(BattleEndEvent.class, this::handleClearingTemporaryMode);
        }

        // Each event class holds at most one user handler because eventHandlers is a map; a later
        // call for the same class replaces the earlier one, and endHandler and startHandler share
        // this map.
        this.eventHandlers.entrySet().forEach(entry -> addTask(controller, entry.getKey(), entry.getValue()));

        // Freezing is followed by modifyStats on the same controller; both only run when frozen()
        // was chosen.
        if (this.freezeBattle) {
            controller.freeze();
            controller.modifyStats();
        }
        if (this.forceChance) {
            controller.forceChance();
        }
        if (this.noCrits) {
            controller.rules.set(BattleRuleRegistry.NO_CRITS, true);
        }
        // Registered after the temp-party cleanup task, so both run at battle end when both
        // options are on.
        if (this.logResult) {
            controller.addPersistentTaskAtEvent(BattleEndEvent.class, (e, controller2) -> controller2.battleLog.exportLogFile("Forced Log"));
        }

        // The setup handler runs last, so it sees the controller with every builder option already
        // applied and can override them.
        this.setupHandler.accept(controller);
    }

    /**
     * Takes the players out of temporary party mode when the battle ends and removes their Pokémon entities.
     *
     * @param endEvent The BattleEndEvent
     * @param endBattleController The BattleController
     */
    protected void handleClearingTemporaryMode(BattleEndEvent endEvent, BattleController endBattleController) {
        // Every player in the finished battle leaves temporary mode, not only those given to this
        // builder.
        for (PlayerParticipant player : endBattleController.getPlayers()) {
            player.getStorage().setInTemporaryMode(false, null);

            for (PixelmonWrapper pixelmonWrapper : player.controlledPokemon) {
                // Entities may already be gone by battle end, so only existing ones are acted on.
                if (pixelmonWrapper.entity != null) {
                    pixelmonWrapper.entity.m_6074_();
                }
            }
        }
    }

    /**
     * Takes the provided information and applies it to the BattleController.
     *
     * Override to handle different ways of applying eventHandlers.
     *
     * @param controller The BattleController.
     * @param eventClass The Class of the Event type to listen for.
     * @param task The consumer to employ when the event is triggered.
     * @param <A> The Event type.
     */
    protected <A extends BattleEvent> void addTask(BattleController controller, Class<? extends BattleEvent> eventClass, BiConsumer<? extends BattleEvent, BattleController> task) {
        controller.addTaskAtEvent(eventClass, task);
    }

    public static BattleBuilder builder() {
        return new BattleBuilder();
    }
}
