package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattleViewer;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.RandomAI;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetAllBattlingPokemonPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;

/**
 * One side's member of a battle: a player, a wild Pokémon, an NPC trainer, a raid boss or a test
 * participant. It owns a wrapper for each Pokémon it brings ({@link #allPokemon}); the ones on the
 * field are {@link #controlledPokemon}. Each turn the controller calls {@link #selectAction()}; the
 * participant sets the move/targets (or a switch) of each controlled Pokémon and is then ready.
 */
public abstract class BattleParticipant implements BattleViewer {

    public BattleController bc;
    /** The team index (0 or 1). */
    public int team;
    public int numControlledPokemon;
    /** The battle turn in which one of this participant's Pokémon last fainted (Retaliate). */
    public int lastFaintTurn = -2;
    /** Whether the last faint came from the end-of-turn effects (Sticky Barb, poison...). */
    public boolean lastFaintAtTurnEnd = false;
    public List<PixelmonWrapper> controlledPokemon = new ArrayList<>();
    /**
     * May hold null slots; every loop over it skips them.
     */
    public PixelmonWrapper[] allPokemon = new PixelmonWrapper[0];
    /** The Pokémon that dynamaxed (or will this turn); null if none yet. */
    @Nullable
    public UUID dynamax;
    public boolean startedBattle = false;
    /** Waiting for this participant to choose, or for the Poké Ball it used from the bag. */
    public boolean wait = false;
    public boolean isDefeated = false;
    /** Switches chosen for the next faint replacement or move-switch, by the leaving Pokémon. */
    protected final List<PixelmonWrapper> switchChoices = new ArrayList<>();
    /** The Pokémon that are switching out right now (waiting for their replacement). */
    public final List<PixelmonWrapper> switchingOut = new ArrayList<>();
    @Nullable
    protected final Entity entity;
    protected BattleAIBase battleAI;
    public int evolution = -1;

    public BattleParticipant(@Nullable Entity entity, int numControlledPokemon) {
        this.entity = entity;
        this.numControlledPokemon = numControlledPokemon;
    }

    public BattleParticipant(@Nullable Entity entity, int numControlledPokemon, PixelmonWrapper... pokemon) {
        this(entity, numControlledPokemon);
        // A null array becomes empty. Each wrapper is bound to this participant before the battle
        // sets it up.
        this.allPokemon = pokemon == null ? new PixelmonWrapper[0] : pokemon;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null) {
                pw.setParticipant(this);
            }
        }
    }

    /** The wrappers are made by {@link #loadParty(List)}. */
    public BattleParticipant(@Nullable Entity entity, int numControlledPokemon, Pokemon... team) {
        // team is not read here; allPokemon stays empty until loadParty runs.
        this(entity, numControlledPokemon);
    }

    /** Makes a wrapper for every Pokémon of the list. */
    public void loadParty(List<Pokemon> party) {
        List<PixelmonWrapper> wrappers = new ArrayList<>();
        // position counts null slots too, so each wrapper keeps its party slot: [A, null, B] gives
        // positions 0 and 2.
        int position = 0;
        for (Pokemon pokemon : party) {
            if (pokemon != null) {
                wrappers.add(new PixelmonWrapper(this, pokemon, position));
            }
            position++;
        }
        this.allPokemon = wrappers.toArray(new PixelmonWrapper[0]);
    }

    public static PixelmonWrapper[] convertPokemonToWrapper(Pokemon... pokemon) {
        PixelmonWrapper[] wrappers = new PixelmonWrapper[pokemon.length];
        for (int i = 0; i < pokemon.length; i++) {
            // Null entries stay null at the same index. The participant is null until a
            // constructor or preBattleChecks sets it.
            wrappers[i] = pokemon[i] == null ? null : new PixelmonWrapper((BattleParticipant) null, pokemon[i], i);
        }
        return wrappers;
    }

    public static PixelmonWrapper[] convertEntitiesToWrapper(PixelmonEntity... entities) {
        PixelmonWrapper[] wrappers = new PixelmonWrapper[entities.length];
        for (int i = 0; i < entities.length; i++) {
            wrappers[i] = entities[i] == null ? null : new PixelmonWrapper((BattleParticipant) null, entities[i], i);
        }
        return wrappers;
    }

    /* ---------------- what each kind of participant defines ---------------- */

    public Component getName() {
        // Without an entity, the class's simple name stands in as the name.
        return this.entity != null ? this.entity.m_5446_() : Component.m_237113_(this.getClass().getSimpleName());
    }

    public MutableComponent getDisplayName() {
        return this.getName().m_6881_();
    }

    /** The move the participant wants pw to use (AI participants); null if it decides elsewhere. */
    @Nullable
    public MoveChoice getMove(PixelmonWrapper pw) {
        return this.getBattleAI().getNextMove(pw);
    }

    /** Chooses the actions of every controlled Pokémon for the coming turn. */
    public void selectAction() {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            // Skips fainted Pokémon, those whose move persists, and those that skip the turn; &&
            // binds before ||.
            if (pw.isFainted() || pw.attack != null && pw.attack.doesPersist(pw) || pw.skipsTurn()) {
                continue;
            }
            MoveChoice choice = this.getMove(pw);
            // Falls back to the AI. If that is also null, applyChoice leaves pw's move unchanged.
            if (choice == null) {
                choice = this.getBattleAI().getNextMove(pw);
            }
            this.applyChoice(pw, choice);
        }
    }

    /** Puts a choice on its Pokémon (a move with its targets, or a switch). */
    public void applyChoice(PixelmonWrapper pw, @Nullable MoveChoice choice) {
        if (choice == null) {
            return;
        }
        // An attack takes precedence over a switch on the same choice.
        if (choice.isAttack()) {
            pw.setAttack(choice.attack, choice.targets, pw.willEvolve);
        } else if (choice.switchPokemon != null) {
            this.bc.switchPokemon(pw.getPokemonUUID(), choice.switchPokemon, false);
        }
    }

    public abstract void endBattle(BattleEndCause cause);

    /** Called once before the battle starts, after the controller is set. */
    public void preBattleChecks() {
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null) {
                // Binds each wrapper to the controller and this participant. The AI defaults to
                // RandomAI when none is set.
                pw.bc = this.bc;
                pw.setParticipant(this);
            }
        }
        if (this.battleAI == null) {
            this.battleAI = new RandomAI(this);
        }
    }

    /** Boss participants set their Pokémon's level when they enter. */
    public void checkAndHandleBossTier(PixelmonWrapper wrapper) {
    }

    /** The end of each turn. */
    public void onEndTurn(BattleController bc) {
    }

    public boolean canMegaEvolve() {
        return false;
    }

    public boolean canDynamax() {
        return false;
    }

    public boolean canGigantamax() {
        // Follows canDynamax unless overridden.
        return this.canDynamax();
    }

    public boolean canUseZMoves() {
        // Follows canMegaEvolve unless overridden.
        return this.canMegaEvolve();
    }

    @Nullable
    public PartyStorage getStorage() {
        return null;
    }

    @Override
    @Nullable
    public Entity getEntity() {
        return this.entity;
    }

    public boolean isPlayer() {
        return false;
    }

    public boolean isTrainer() {
        return false;
    }

    public boolean isWild() {
        return false;
    }

    public boolean isRaid() {
        return false;
    }

    /** Whether the participant may flee from this battle. */
    public boolean canFlee() {
        return false;
    }

    /** Sends the Pokémon's entity back to its owner (it is kept if the player is riding it). */
    public void retrieveEntityDuringBattleUnlessRiding(PixelmonWrapper pw) {
        if (pw.entity != null && pw.entity.m_20197_().isEmpty()) {
            pw.entity.retrieve();
            // Clearing the reference makes a later call do nothing.
            pw.entity = null;
        }
    }

    /* ---------------- AI ---------------- */

    public BattleAIBase getBattleAI() {
        // Created lazily, so this never returns null.
        if (this.battleAI == null) {
            this.battleAI = new RandomAI(this);
        }
        return this.battleAI;
    }

    public void setBattleAI(BattleAIBase battleAI) {
        this.battleAI = battleAI;
    }

    /* ---------------- Pokémon ---------------- */

    /** The Pokémon of this participant's whole team (all participants on its side) on the field. */
    public List<PixelmonWrapper> getTeamPokemon() {
        // Without a controller, this falls back to a copy of this participant's own field Pokémon.
        return this.bc == null ? new ArrayList<>(this.controlledPokemon) : this.bc.getTeamPokemon(this);
    }

    public List<PixelmonWrapper> getOpponentPokemon() {
        // Needs bc to be set; the same holds for getOpponents and getAllies.
        return this.bc.getOpponentPokemon(this);
    }

    public List<BattleParticipant> getOpponents() {
        return this.bc.getOpponents(this);
    }

    public List<BattleParticipant> getAllies() {
        return this.bc.getTeam(this);
    }

    public List<PixelmonWrapper> getActiveUnfaintedPokemon() {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (pw.isAlive()) {
                list.add(pw);
            }
        }
        return list;
    }

    public List<PixelmonWrapper> getActivePokemon() {
        return new ArrayList<>(this.controlledPokemon);
    }

    /** Whether any Pokémon of the participant can still fight. */
    public boolean hasMorePokemon() {
        for (PixelmonWrapper pw : this.allPokemon) {
            // Counts Pokémon on the field too; hasMorePokemonReserve counts only those off it.
            if (pw != null && pw.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** Whether a Pokémon that is not on the field can still fight (one to switch in). */
    public boolean hasMorePokemonReserve() {
        // Able Pokémon minus living ones on the field: 3 able with 2 on the field gives true.
        return this.countAblePokemon() > this.getActiveUnfaintedPokemon().size();
    }

    public int countAblePokemon() {
        int count = 0;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null && pw.isAlive()) {
                count++;
            }
        }
        return count;
    }

    public int countFaintedPokemon() {
        int count = 0;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null && pw.isFainted()) {
                count++;
            }
        }
        return count;
    }

    /** Pokémon that can be sent in now (alive and not on the field). */
    public List<PixelmonWrapper> getSwitchablePokemon() {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (PixelmonWrapper pw : this.allPokemon) {
            // Also leaves out Pokémon already chosen as switch targets, which subclasses report
            // through switchChoicesContainTarget.
            if (pw != null && pw.isAlive() && !this.controlledPokemon.contains(pw) && !this.switchChoicesContainTarget(pw)) {
                list.add(pw);
            }
        }
        return list;
    }

    protected boolean switchChoicesContainTarget(PixelmonWrapper pw) {
        return false;
    }

    public int getHighestLevel() {
        // Never below 1, even with an empty party.
        int level = 1;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null) {
                level = Math.max(level, pw.getPokemonLevelNum());
            }
        }
        return level;
    }

    public int getAverageLevel() {
        int sum = 0;
        int count = 0;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null) {
                sum += pw.getPokemonLevelNum();
                count++;
            }
        }
        // Integer division rounds down: levels 50 and 51 give 50. An empty party gives 1.
        return count == 0 ? 1 : sum / count;
    }

    @Nullable
    public PixelmonWrapper getPokemonFromParty(UUID uuid) {
        // Searches the whole party; getPokemonFromUUID searches only the field.
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null && Objects.equals(pw.getPokemonUUID(), uuid)) {
                return pw;
            }
        }
        return null;
    }

    @Nullable
    public PixelmonWrapper getPokemonFromParty(Pokemon pokemon) {
        return this.getPokemonFromParty(pokemon.getUUID());
    }

    @Nullable
    public PixelmonWrapper getPartyPokemonFromUUID(UUID uuid) {
        return this.getPokemonFromParty(uuid);
    }

    @Nullable
    public PixelmonWrapper getPokemonFromUUID(UUID uuid) {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (Objects.equals(pw.getPokemonUUID(), uuid)) {
                return pw;
            }
        }
        return null;
    }

    public boolean isPokemonOnField(UUID uuid) {
        return this.getPokemonFromUUID(uuid) != null;
    }

    public List<Pokemon> getPokemonList() {
        List<Pokemon> list = Lists.newArrayList();
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null) {
                list.add(pw.pokemon);
            }
        }
        return list;
    }

    /** The Pokémon this participant sends out first (the first able ones). */
    public List<PixelmonWrapper> getFirstPokemon() {
        List<PixelmonWrapper> list = new ArrayList<>();
        for (PixelmonWrapper pw : this.allPokemon) {
            // Keeps party order and stops at numControlledPokemon.
            if (pw != null && pw.isAlive() && list.size() < this.numControlledPokemon) {
                list.add(pw);
            }
        }
        return list;
    }

    /* ---------------- switching ---------------- */

    /** Marks pw as switching out by a move (U-turn, Baton Pass); the replacement is chosen next. */
    public void setSwitchChoice(PixelmonWrapper pw) {
        // Adding the same Pokémon twice keeps a single entry.
        if (!this.switchChoices.contains(pw)) {
            this.switchChoices.add(pw);
        }
    }

    public boolean hasSwitchChoice(PixelmonWrapper pw) {
        return this.switchChoices.contains(pw);
    }

    public void clearSwitchChoice(PixelmonWrapper pw) {
        this.switchChoices.remove(pw);
    }

    /**
     * The Pokémon that should replace pw (after fainting or a switching move); null to let the
     * AI decide. Players are asked through the enforced-switch screen.
     */
    @Nullable
    public UUID getNextSwitch(PixelmonWrapper pw) {
        return null;
    }

    /** Chooses a replacement for pw when the participant itself gives none. */
    @Nullable
    public UUID chooseReplacement(PixelmonWrapper pw) {
        // The participant's own pick is used if it is alive and off the field. Otherwise the AI's
        // pick is used if it is switchable, else the first switchable Pokémon. The result is null
        // only when none is switchable.
        UUID next = this.getNextSwitch(pw);
        if (next != null) {
            PixelmonWrapper nextPw = this.getPokemonFromParty(next);
            if (nextPw != null && nextPw.isAlive() && !this.controlledPokemon.contains(nextPw)) {
                return next;
            }
        }
        List<PixelmonWrapper> switchable = this.getSwitchablePokemon();
        if (switchable.isEmpty()) {
            return null;
        }
        UUID choice = this.getBattleAI().getNextSwitch(pw);
        if (choice != null) {
            PixelmonWrapper chosen = this.getPokemonFromParty(choice);
            if (chosen != null && switchable.contains(chosen)) {
                return choice;
            }
        }
        return switchable.get(0).getPokemonUUID();
    }

    /** {can switch, can flee} for pw now. */
    public static boolean[] canSwitch(PixelmonWrapper pw) {
        boolean canSwitch = pw.canSwitch() && pw.getParticipant().hasMorePokemonReserve();
        // fleesForSure allows fleeing even when pw cannot switch, but only if the participant may
        // flee.
        boolean canFlee = (pw.canSwitch() || pw.fleesForSure()) && pw.getParticipant().canFlee();
        return new boolean[]{canSwitch, canFlee};
    }

    /** Revival Blessing: the first fainted Pokémon comes back with percent of its HP. */
    public boolean revivePokemon(float percent) {
        for (PixelmonWrapper pw : this.allPokemon) {
            // Only the first fainted Pokémon off the field is revived. The result is false when
            // there is none.
            if (pw != null && pw.isFainted() && !this.controlledPokemon.contains(pw)) {
                // percent is on a 0-100 scale and the result is at least 1 HP: 25 of 200 max HP
                // gives 50.
                pw.setHealth(Math.max(1, (int) (pw.getMaxHealth() * percent / 100F)));
                if (this.bc != null) {
                    // The message is sent only once a controller is set.
                    this.bc.sendToAll("pixelmon.effect.revivalblessing", pw.getNickname());
                }
                // The party's screen shows the revived Pokémon able to switch in.
                this.sendPacket(new SetAllBattlingPokemonPacket(PixelmonClientData.convertToGUI(Arrays.asList(this.allPokemon))));
                return true;
            }
        }
        return false;
    }

    /* ---------------- money and experience ---------------- */

    public int getPrizeMoney() {
        return 0;
    }

    public void givePlayerExp(PixelmonWrapper faintedPokemon) {
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.getName().getString() + "]";
    }
}
