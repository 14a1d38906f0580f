package com.pixelmonmod.pixelmon.client.gui.battles;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.storage.BattlePerspectiveMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;
import com.pixelmonmod.pixelmon.battles.tasks.BattleTaskPacket;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.tasks.AFKTask;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ParticipantReadyPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The client's view of the battle it takes part in or watches: the Pokémon on each side, the
 * menu the player is in, the actions chosen this turn and the battle messages still to show.
 */
public class ClientBattleManager {
    /**
     * This is -1 until a battle starts, and it is sent back in ParticipantReadyPacket.
     */
    public int battleControllerIndex = -1;
    /**
     * This is true before the first battle, so checkEvolve can run and learnMove opens its screen
     * at once.
     */
    public boolean battleEnded = true;
    public boolean isSpectating = false;
    @Nullable
    public UUID spectatingUUID;
    public boolean choosingPokemon = false;
    public boolean freeToMoveDuringBattle = false;
    public BattlePerspectiveMode battlePerspective = BattlePerspectiveMode.CAMERA;
    public BattleRules rules = new BattleRules();
    public BattleType battleType = BattleType.SINGLE;
    public boolean isRaid = false;
    public int battleTurn = 0;
    public double distanceUntilForfeit = -1;

    public BattleMode mode = BattleMode.WAITING;
    @Nullable
    public BattleMode nextMode;

    /**
     * The whole party of the player, as the battle knows it.
     */
    public List<PixelmonClientData> fullOurPokemon = Lists.newArrayList();
    /**
     * Our Pokémon on the field (teamPokemon holds their UUIDs when the server has sent them).
     */
    @Nullable
    public UUID[] teamPokemon;
    /**
     * These are empty arrays rather than null, so loops over them need no null check.
     */
    public PixelmonClientData[] displayedOurPokemon = new PixelmonClientData[0];
    public PixelmonClientData[] displayedAllyPokemon = new PixelmonClientData[0];
    public PixelmonClientData[] displayedEnemyPokemon = new PixelmonClientData[0];
    /**
     * The field position of the Pokémon whose action is being chosen.
     */
    public int currentPokemon = 0;
    /**
     * The field positions whose replacement the battle also waits for, asked once the one shown is chosen.
     */
    private final List<Integer> enforcedSwitches = Lists.newArrayList();

    public final List<AbstractPixelmonPacket> selectedActions = Lists.newArrayList();
    public int selectedAttack = -1;
    public boolean[][] targetted = new boolean[0][0];
    @Nullable
    public ItemData itemToUse;
    public final Map<BagSection, List<ItemData>> sections = Maps.newHashMap();

    /** For each field position: whether its Pokémon chooses this turn (one bound to its move does not), may switch and may flee; a position past its end chooses. */
    public boolean[][] choices = new boolean[0][];
    public boolean canSwitch = true;
    public boolean canFlee = true;
    public boolean enforcedFleeFailed = false;

    public boolean megaEvolving = false;
    public boolean megaDisabled = false;
    @Nullable
    public UUID megaEvolution;
    @Nullable
    public UUID ultraBurst;
    public boolean hasUltraBurst = false;
    public boolean dynamaxing = false;
    public boolean dynamaxDisabled = false;
    @Nullable
    public UUID dynamax;
    public boolean showZMoves = false;
    public boolean usedZMove = false;
    public boolean zMovesDisabled = false;

    public StatusType weather = StatusType.None;
    public StatusType terrain = StatusType.None;

    @Nullable
    public PixelmonClientData pixelmonToHeal;
    public int healAmount = 0;
    /** The HP the server sent while the heal fills the bar, where the heal ends; -1 for none. */
    public double healTarget = -1;
    public boolean isHealing = false;
    public boolean healFinished = true;

    public boolean afkOn = false;
    public int afkActivate = 0;
    public int afkTurn = 0;
    public int afkTime = 0;
    /** Whether the AFK handler made the last move: it then makes each move afkTurn seconds into the turn, until the player chooses one. */
    public boolean afkActive = false;
    public boolean waitingText = false;
    @Nullable
    private Timer afkTimer;

    public int pokeballEntityId = -1;
    public final List<ItemStack> raidDrops = Lists.newArrayList();
    public final List<EvoInfo> evolveList = Lists.newArrayList();
    /**
     * Level-ups still to show, oldest first.
     */
    public final List<LevelUpPacket> levelUps = Lists.newArrayList();
    /**
     * Moves offered to our Pokémon and not answered yet, oldest first: the first is the one asked.
     */
    public final List<OpenReplaceMoveScreenPacket> learnMoves = Lists.newArrayList();

    /**
     * A concurrent deque is used, so adding while processMessages walks it does not throw.
     */
    private final Deque<BattleTaskPacket> battleMessages = new ConcurrentLinkedDeque<>();
    /**
     * Every battle message shown so far in this battle, oldest first.
     */
    public final List<Component> messageLog = Lists.newArrayList();

    public void startBattle(int battleIndex, boolean afkOn, boolean raid, int afkActivate, int afkTurn, BattleRules rules, List<PixelmonClientData> team, List<PixelmonClientData> allies, List<UUID> battlingPokemon, List<PixelmonClientData> opponents, BattleType battleType) {
        this.battleControllerIndex = battleIndex;
        this.battleEnded = false;
        this.choosingPokemon = false;
        this.isSpectating = false;
        this.isRaid = raid;
        this.rules = rules;
        this.battleType = battleType;
        this.battleTurn = 0;
        // The team is copied, so the caller's list is not changed by later setTeamPokemon calls.
        this.fullOurPokemon = Lists.newArrayList(team);
        this.teamPokemon = battlingPokemon.toArray(new UUID[0]);
        // This is in party order, not in battlingPokemon's order; getCurrentPokemon resolves
        // through teamPokemon first, which keeps the server's order.
        this.displayedOurPokemon = this.fullOurPokemon.stream().filter(data -> battlingPokemon.contains(data.pokemonUUID)).toArray(PixelmonClientData[]::new);
        this.displayedAllyPokemon = allies.toArray(new PixelmonClientData[0]);
        this.displayedEnemyPokemon = opponents.toArray(new PixelmonClientData[0]);
        this.currentPokemon = 0;
        this.selectedActions.clear();
        this.selectedAttack = -1;
        this.sections.clear();
        this.battleMessages.clear();
        this.messageLog.clear();
        this.megaEvolving = false;
        this.megaEvolution = null;
        this.ultraBurst = null;
        this.hasUltraBurst = false;
        this.dynamaxing = false;
        this.dynamax = null;
        this.showZMoves = false;
        this.usedZMove = false;
        this.weather = StatusType.None;
        this.terrain = StatusType.None;
        this.enforcedFleeFailed = false;
        this.canFlee = true;
        this.canSwitch = true;
        this.raidDrops.clear();
        // learnMoves and evolveList are not cleared, so offers and evolutions from before this
        // battle are still asked.
        this.levelUps.clear();
        this.mode = BattleMode.WAITING;
        this.afkOn = afkOn;
        this.afkActivate = afkActivate;
        this.afkTurn = afkTurn;
        // The AFK count starts from afkActivate, and setMode restarts it on each main menu.
        this.afkTime = afkActivate;
        this.afkActive = false;
        // Any earlier timer is stopped first so that two never count at once.
        this.stopAfkTimer();
        if (afkOn) {
            // A daemon thread never keeps the JVM from exiting. AFKTask runs every 1000 ms from 1
            // s on, on that thread and not the client's.
            this.afkTimer = new Timer("pixelmon_battle_afk", true);
            this.afkTimer.scheduleAtFixedRate(new AFKTask(this), 1000, 1000);
        }
        Minecraft.m_91087_().m_91152_(new BattleScreen());
    }

    public void startSpectate() {
        this.isSpectating = true;
        this.mode = BattleMode.WAITING;
        Minecraft.m_91087_().m_91152_(new BattleScreen());
    }

    public void endBattle() {
        this.battleEnded = true;
        // OpenBattleModePacket sets choosingPokemon each turn; the battle screen closes once the
        // last messages are shown.
        this.choosingPokemon = false;
        // A level-up or a move to learn still shown stays until the player answers it.
        if (this.mode == BattleMode.LEVEL_UP || this.mode == BattleMode.REPLACE_ATTACK) {
            this.nextMode = BattleMode.WAITING;
        } else {
            this.mode = BattleMode.WAITING;
        }
        this.selectedActions.clear();
        this.stopAfkTimer();
        // The camera goes back to the player's own entity if there is one.
        this.resetViewEntity();
    }

    private void stopAfkTimer() {
        if (this.afkTimer != null) {
            this.afkTimer.cancel();
            this.afkTimer = null;
        }
    }

    public BattleMode getMode() {
        return this.mode;
    }

    public void setMode(BattleMode mode) {
        this.mode = mode;
        if (mode == BattleMode.MAIN_MENU) {
            // The count restarts on each main menu: it uses afkTurn once the AFK handler makes the
            // moves, else afkActivate. Values of 30 and 5 give 30 for the first menu and 5 for
            // each menu after that while the player is away.
            this.afkTime = this.afkActive ? this.afkTurn : this.afkActivate;
        }
    }

    /**
     * A mode the battle opens: while a pop-up (a level-up, a move to learn, ...) waits for the player, it comes after it.
     */
    public void openMode(BattleMode mode) {
        // While a pop-up is on screen, the mode is kept and the new one waits as nextMode,
        // replacing any mode already waiting.
        if (BattleMode.isModeThatCreatesPopUp(this.mode)) {
            this.nextMode = mode;
        } else {
            this.setMode(mode);
        }
    }

    /**
     * The pop-up shown is done: the next one waiting comes (a level-up, then a move to learn), else the mode that waited
     * behind them.
     */
    public void nextPopUp() {
        if (!this.levelUps.isEmpty()) {
            this.setMode(BattleMode.LEVEL_UP);
        } else if (!this.learnMoves.isEmpty()) {
            this.setMode(BattleMode.REPLACE_ATTACK);
            this.checkLearnMove();
        } else {
            // nextMode is used once and then cleared.
            this.setMode(this.nextMode != null ? this.nextMode : BattleMode.WAITING);
            this.nextMode = null;
        }
    }

    /**
     * Sets the mode, and the mode the menu goes to once this one is done.
     */
    public void setMode(BattleMode mode, BattleMode nextMode) {
        this.setMode(mode);
        // This is set after setMode, replacing whatever mode was waiting.
        this.nextMode = nextMode;
    }

    /**
     * The Pokémon whose action is being chosen.
     */
    @Nullable
    public PixelmonClientData getCurrentPokemon() {
        // The Pokémon is found through teamPokemon when the server has sent UUIDs; the index into
        // displayedOurPokemon is the fallback for a UUID not known here.
        if (this.teamPokemon != null && this.currentPokemon >= 0 && this.currentPokemon < this.teamPokemon.length) {
            PixelmonClientData data = this.getOurPokemon(this.teamPokemon[this.currentPokemon]);
            if (data != null) {
                return data;
            }
        }
        if (this.currentPokemon >= 0 && this.currentPokemon < this.displayedOurPokemon.length) {
            return this.displayedOurPokemon[this.currentPokemon];
        }
        return null;
    }

    @Nullable
    private PixelmonClientData getOurPokemon(@Nullable UUID uuid) {
        for (PixelmonClientData data : this.fullOurPokemon) {
            if (data != null && Objects.equals(data.pokemonUUID, uuid)) {
                return data;
            }
        }
        // The displayed array is searched too, for field Pokémon that the party list does not
        // hold.
        for (PixelmonClientData data : this.displayedOurPokemon) {
            if (data != null && Objects.equals(data.pokemonUUID, uuid)) {
                return data;
            }
        }
        return null;
    }

    public boolean isOurPokemon(@Nullable UUID uuid) {
        return this.getOurPokemon(uuid) != null;
    }

    /**
     * Whether the Pokémon may mega evolve before its move: the battle and the player's mega ring
     * allow it, it is not mega yet and its form has a mega form for the item it holds.
     */
    public boolean canMegaEvolve(PixelmonClientData data) {
        return !this.megaDisabled && !data.mega && data.species.getForm(data.form).getMegaForm(data.heldItem.m_41720_()).isPresent();
    }

    /**
     * Whether the Pokémon may dynamax before its move: the battle and the player's dynamax band
     * allow it (none of ours has dynamaxed in this battle).
     */
    public boolean canDynamax(PixelmonClientData data) {
        // The Pokémon itself is not checked: once dynamax holds any UUID, none of ours may
        // dynamax.
        return !this.dynamaxDisabled && this.dynamax == null;
    }

    /**
     * Whether the Pokémon may use a Z-Move: the player may, has not used one in this battle, it is
     * not dynamaxed and the Z-Crystal it holds turns one of its moves into a Z-Move.
     */
    public boolean canUseZMove(PixelmonClientData data) {
        // At most one Z-Move is allowed per battle, and none from the dynamaxed Pokémon.
        if (this.zMovesDisabled || this.usedZMove || data.pokemonUUID.equals(this.dynamax)) {
            return false;
        }
        for (Attack attack : data.moveset) {
            if (attack != null && attack.getMove().getZMove(data, false) != null) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public PixelmonClientData getPokemon(UUID uuid) {
        PixelmonClientData data = this.getOurPokemon(uuid);
        if (data != null) {
            return data;
        }
        for (PixelmonClientData[] side : new PixelmonClientData[][]{this.displayedAllyPokemon, this.displayedEnemyPokemon}) {
            for (PixelmonClientData pokemon : side) {
                if (pokemon != null && Objects.equals(pokemon.pokemonUUID, uuid)) {
                    return pokemon;
                }
            }
        }
        return null;
    }

    /**
     * The current Pokémon's action is chosen: the menu moves on to the next of our Pokémon on the
     * field, or, once every one of them has an action, the actions go to the server and the player
     * waits for the turn. A replacement chosen on a forced switch is no turn's action: the menu
     * moves on to the next position waiting for one, else the replacements go to the server, which
     * waits for them alone.
     */
    public void selectedMove() {
        // The per-choice flags are reset so the next Pokémon's menu starts clean.
        this.selectedAttack = -1;
        this.megaEvolving = false;
        this.dynamaxing = false;
        this.showZMoves = false;
        if (this.mode == BattleMode.ENFORCED_SWITCH) {
            // Positions are asked in the order their faints arrived; when none are left, the
            // replacements are sent.
            if (this.enforcedSwitches.isEmpty()) {
                this.sendActions();
            } else {
                this.currentPokemon = this.enforcedSwitches.remove(0);
            }
            return;
        }
        // A move chosen before the AFK count ran out is the player's own.
        this.afkActive = this.afkTime <= 0;
        // The server's field UUIDs give the count when present.
        int count = this.teamPokemon != null ? this.teamPokemon.length : this.displayedOurPokemon.length;
        this.currentPokemon++;
        while (this.currentPokemon < count) {
            PixelmonClientData next = this.getCurrentPokemon();
            // This skips positions whose Pokémon is unknown, fainted or not choosing. A position
            // past the end of choices chooses and keeps the earlier canSwitch and canFlee. For
            // example, with count 3 and choices for two positions where the second is false,
            // position 1 is skipped and position 2 chooses.
            if (next != null && next.health.get() > 0 && (this.currentPokemon >= this.choices.length || this.choices[this.currentPokemon][0])) {
                if (this.currentPokemon < this.choices.length) {
                    this.canSwitch = this.choices[this.currentPokemon][1];
                    this.canFlee = this.choices[this.currentPokemon][2];
                }
                this.setMode(BattleMode.MAIN_MENU);
                return;
            }
            this.currentPokemon++;
        }
        this.sendActions();
    }

    private void sendActions() {
        for (AbstractPixelmonPacket action : this.selectedActions) {
            NetworkHelper.sendToServer(action);
        }
        this.selectedActions.clear();
        // The switching-in flags are cleared once the actions are sent.
        for (PixelmonClientData data : this.fullOurPokemon) {
            data.isSwitchingIn = false;
        }
        this.currentPokemon = 0;
        this.setMode(this.nextMode != null ? this.nextMode : BattleMode.WAITING);
        this.nextMode = null;
        // The actions are already sent, so a waiting MAIN_MENU becomes WAITING; setMode has still
        // restarted the AFK count.
        if (this.mode == BattleMode.MAIN_MENU) {
            this.mode = BattleMode.WAITING;
        }
        Player player = Minecraft.m_91087_().f_91074_;
        // Spectators send no ready packet.
        if (!this.isSpectating && player != null) {
            NetworkHelper.sendToServer(new ParticipantReadyPacket(this.battleControllerIndex, player.m_20148_()));
        }
    }

    /**
     * A fainted Pokémon at that field position has to be replaced before the battle goes on.
     */
    public void enforcedSwitch(int position, boolean fromMove) {
        // Two fainted at once: the second is asked once the first one's replacement is chosen.
        if (this.mode == BattleMode.ENFORCED_SWITCH || this.nextMode == BattleMode.ENFORCED_SWITCH) {
            this.enforcedSwitches.add(position);
            return;
        }
        // Leftover positions from an earlier forced switch are dropped.
        this.enforcedSwitches.clear();
        this.currentPokemon = position;
        // Behind a pop-up this waits as nextMode, which is why the check above looks at nextMode
        // as well.
        this.openMode(BattleMode.ENFORCED_SWITCH);
    }

    public void switchOut(UUID oldPokemon, UUID newPokemon) {
        PixelmonClientData incoming = this.getOurPokemon(newPokemon);
        for (int i = 0; i < this.displayedOurPokemon.length; i++) {
            // The incoming Pokémon takes the outgoing one's field position. If its data is not
            // ours, the display keeps the old entry while teamPokemon below still swaps the UUID.
            if (this.displayedOurPokemon[i] != null && Objects.equals(this.displayedOurPokemon[i].pokemonUUID, oldPokemon) && incoming != null) {
                incoming.position = this.displayedOurPokemon[i].position;
                this.displayedOurPokemon[i] = incoming;
            }
        }
        if (this.teamPokemon != null) {
            for (int i = 0; i < this.teamPokemon.length; i++) {
                if (Objects.equals(this.teamPokemon[i], oldPokemon)) {
                    this.teamPokemon[i] = newPokemon;
                }
            }
        }
        // An enemy with the outgoing UUID is only flagged; the array itself is left as it is.
        for (PixelmonClientData enemy : this.displayedEnemyPokemon) {
            if (enemy != null && Objects.equals(enemy.pokemonUUID, oldPokemon)) {
                enemy.isSwitchingOut = true;
            }
        }
    }

    /**
     * Our Pokémon on the field, by UUID. UUIDs of other sides' Pokémon are left out.
     */
    public void setTeamPokemon(UUID[] pokemon) {
        List<UUID> ours = Lists.newArrayList();
        List<PixelmonClientData> displayed = Lists.newArrayList();
        for (UUID uuid : pokemon) {
            PixelmonClientData data = this.getOurPokemon(uuid);
            // With no party data yet, no UUID can be told apart, so all of them are kept as ours.
            if (data != null || this.fullOurPokemon.isEmpty()) {
                ours.add(uuid);
                if (data != null) {
                    displayed.add(data);
                }
            }
        }
        this.teamPokemon = ours.toArray(new UUID[0]);
        // An update that matches none of our data keeps the old display.
        if (!displayed.isEmpty()) {
            this.displayedOurPokemon = displayed.toArray(new PixelmonClientData[0]);
        }
    }

    /**
     * New data for our Pokémon on the field; the party's entries for the same Pokémon are replaced.
     */
    public void setTeamPokemon(PixelmonClientData[] pokemon) {
        // The array is stored as given, not copied.
        this.displayedOurPokemon = pokemon;
        for (PixelmonClientData data : pokemon) {
            for (int i = 0; i < this.fullOurPokemon.size(); i++) {
                if (data != null && Objects.equals(this.fullOurPokemon.get(i).pokemonUUID, data.pokemonUUID)) {
                    this.fullOurPokemon.set(i, data);
                }
            }
        }
    }

    public void setOpponents(PixelmonClientData[] pokemon) {
        this.displayedEnemyPokemon = pokemon;
    }

    public void setFullTeamData(PixelmonClientData[] pokemon) {
        // Nulls are dropped, and the result is copied into an ArrayList because setTeamPokemon
        // replaces entries in place, which the unmodifiable list from toList would refuse.
        this.fullOurPokemon = Lists.newArrayList(Arrays.stream(pokemon).filter(Objects::nonNull).toList());
    }

    public void setPokeballEntityId(int id) {
        this.pokeballEntityId = id;
    }

    public void setRaidShields(UUID pokemon, int shields, int shieldHealth) {
        PixelmonClientData data = this.getPokemon(pokemon);
        if (data != null) {
            data.raidShields = shields;
            data.raidShieldHealth = shieldHealth;
        }
    }

    public void setRaidDrops(List<ItemStack> drops) {
        this.raidDrops.clear();
        this.raidDrops.addAll(drops);
    }

    public void addBattleMessage(BattleTaskPacket task) {
        this.battleMessages.add(task);
    }

    public boolean hasMoreMessages() {
        return !this.battleMessages.isEmpty();
    }

    /**
     * Runs the queued tasks in order. A task that reports it is not finished stays at the front and
     * holds back the ones behind it, unless those may run in parallel.
     */
    public void processMessages() {
        while (!this.battleMessages.isEmpty()) {
            BattleTaskPacket task = this.battleMessages.peek();
            // isRead ensures each message is logged once, even though a task still running stays
            // at the front and is seen again on the next call.
            if (task instanceof BattleMessagePacket message && !message.isRead()) {
                message.markAsRead();
                if (message.getMessage() != null) {
                    this.messageLog.add(message.getMessage());
                }
            }
            // An unfinished task ends this call, and the same task is tried first next time.
            if (task.process(this)) {
                return;
            }
            this.battleMessages.poll();
        }
    }

    /**
     * The last battle message shown, or null before the first.
     */
    @Nullable
    public Component getLatestMessage() {
        return this.messageLog.isEmpty() ? null : this.messageLog.get(this.messageLog.size() - 1);
    }

    public Player getViewPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }

    public void setViewEntity(@Nullable Entity entity) {
        if (entity != null) {
            // A null entity leaves the camera where it is.
            Minecraft.m_91087_().m_91118_(entity);
        }
    }

    public void resetViewEntity() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.m_91118_(mc.f_91074_);
        }
    }

    /**
     * The sent-out Pokémon with that UUID in the client's level, or null.
     */
    @Nullable
    public PixelmonEntity getEntity(UUID uuid) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return null;
        }
        // Every call scans all entities and matches by the Pokémon's UUID, not the entity's.
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (entity instanceof PixelmonEntity pixelmon && Objects.equals(pixelmon.getPokemon().getUUID(), uuid)) {
                return pixelmon;
            }
        }
        return null;
    }

    /**
     * A Pokémon may learn a move but knows four already: the replace-move choice opens, in a battle as its pop-up. A move
     * offered while another is asked (two moves of one level), or while a pop-up of the battle is shown, waits its turn.
     */
    public void learnMove(OpenReplaceMoveScreenPacket packet) {
        this.learnMoves.add(packet);
        // With no battle running, the screen opens at once, whatever the mode.
        if (!this.battleEnded) {
            if (BattleMode.isModeThatCreatesPopUp(this.mode)) {
                // The offer is kept in learnMoves, and nextPopUp asks it once the pop-up on screen
                // is done.
                return;
            }
            // The current mode waits as nextMode, so the menu comes back after the answer.
            this.setMode(BattleMode.REPLACE_ATTACK, this.mode);
        }
        this.checkLearnMove();
    }

    /**
     * Opens the replace-move screen for the first move still waiting for an answer, unless it asks it already.
     *
     * @return whether a move waits
     */
    public boolean checkLearnMove() {
        // A move offered to a Pokémon no longer in the party cannot be learnt any more (ReplaceMovePacket).
        this.learnMoves.removeIf(offer -> ClientStorageManager.party().find(offer.getPokemonUUID()) == null);
        if (this.learnMoves.isEmpty()) {
            return false;
        }
        OpenReplaceMoveScreenPacket first = this.learnMoves.get(0);
        // The screen is reopened only when it is not already asking this offer, so repeated calls
        // keep the player's place.
        if (!(Minecraft.m_91087_().f_91080_ instanceof ReplaceMoveScreen open && open.asks(first))) {
            Minecraft.m_91087_().m_91152_(new ReplaceMoveScreen(first.getPokemonUUID(), first.getAttack()));
        }
        return true;
    }

    /**
     * One of our Pokémon levelled up in the battle: the battle screen shows its stats before and
     * after, then goes back to the menu it was in.
     */
    public void levelUp(LevelUpPacket packet) {
        this.levelUps.add(packet);
        // Behind a pop-up, the level-up waits in levelUps for nextPopUp.
        if (!BattleMode.isModeThatCreatesPopUp(this.mode)) {
            this.setMode(BattleMode.LEVEL_UP, this.mode);
        }
    }

    /**
     * Opens the evolution screen of the first Pokémon waiting to evolve, once no battle runs.
     */
    public boolean checkEvolve() {
        if (!this.battleEnded || this.evolveList.isEmpty()) {
            return false;
        }
        // One evolution is handled per call, and it is removed from the list as its screen opens.
        EvoInfo info = this.evolveList.remove(0);
        Minecraft.m_91087_().m_91152_(new EvolveScreen(info));
        return true;
    }
}
