package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStatStageModifyBattleEvent;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MirrorArmor;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.StatChangeAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * A battling Pokémon's stats for the battle: the stats of its level (by battle index, see
 * {@link BattleStatsType#getStatIndex()}: accuracy, evasion, attack, defense, special attack,
 * special defense, speed) and the stages from -6 to +6 that moves, abilities and items change.
 * The stat used in battle is the level stat changed by abilities, items and statuses
 * ({@link #getStatFromEnum}) times the stage multiplier ({@link #getStatWithMod}).
 */
public class BattleStats {

    /**
     * Every stage write below clamps to plus or minus this value.
     */
    public static final int MAX_STAGE = 6;

    /** The stats with ability, item and status changes (no stages), as of the last update. */
    public int attackStat;
    public int defenseStat;
    public int specialAttackStat;
    public int specialDefenseStat;
    public int speedStat;

    private final PixelmonWrapper pw;
    /**
     * Stages are indexed by battle index in seven slots. A type with a negative index has no slot:
     * getStage reads 0 for it and setStage ignores it.
     */
    private final int[] stages = new int[7];
    /**
     * Not final because the copy constructor puts a clone here.
     */
    private int[] baseStats = new int[7];
    private boolean raisedThisTurn = false;
    private boolean loweredThisTurn = false;

    public BattleStats(PixelmonWrapper pw) {
        this.pw = pw;
        // After this the public fields hold level stats without ability, item or status changes
        // until updateStats runs.
        this.recalculate();
    }

    public BattleStats(BattleStats other) {
        this.pw = other.pw;
        // The arrays are copied so the copy's stages and level stats change apart from this one.
        // pw is shared.
        System.arraycopy(other.stages, 0, this.stages, 0, this.stages.length);
        this.baseStats = other.baseStats.clone();
        this.attackStat = other.attackStat;
        this.defenseStat = other.defenseStat;
        this.specialAttackStat = other.specialAttackStat;
        this.specialDefenseStat = other.specialDefenseStat;
        this.speedStat = other.speedStat;
        this.raisedThisTurn = other.raisedThisTurn;
        this.loweredThisTurn = other.loweredThisTurn;
    }

    /** Works out the level stats again (after a level, form or nature change). */
    public void recalculate() {
        PermanentStats stats = this.pw.pokemon.getStats();
        // Accuracy and evasion have no level stat, so both start at 100 for their stages to scale.
        this.baseStats[BattleStatsType.ACCURACY.getStatIndex()] = 100;
        this.baseStats[BattleStatsType.EVASION.getStatIndex()] = 100;
        for (BattleStatsType type : BattleStatsType.UNIQUE_BATTLE_STATS) {
            this.baseStats[type.getStatIndex()] = stats.calculateStat(type, this.pw.getNature(), this.pw.getForm(), this.pw.getPokemonLevelNum());
        }
        // The fields get the unchanged level stats. setBattleStatsForCurrentForm runs updateStats
        // next to apply the changes.
        this.setFields(this.baseStats);
    }

    public void setBattleStatsForCurrentForm() {
        this.recalculate();
        this.updateStats();
    }

    /** Updates the stat fields from the current changes. */
    public void updateStats() {
        this.setFields(this.getModifiedStats());
    }

    private void setFields(int[] stats) {
        this.attackStat = stats[BattleStatsType.ATTACK.getStatIndex()];
        this.defenseStat = stats[BattleStatsType.DEFENSE.getStatIndex()];
        this.specialAttackStat = stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];
        this.specialDefenseStat = stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];
        this.speedStat = stats[BattleStatsType.SPEED.getStatIndex()];
    }

    /** Sets a level stat directly (Transform, Power Trick, Guard Split...). */
    public void setStat(BattleStatsType type, int value) {
        // The public fields are not refreshed. Call updateStats afterwards.
        this.baseStats[type.getStatIndex()] = value;
    }

    /* ---------------- stats ---------------- */

    /** The level stat before any change. */
    public int getStat(BattleStatsType type) {
        if (type == BattleStatsType.HP) {
            return this.pw.getMaxHealth();
        }
        return this.baseStats[type.getStatIndex()];
    }

    /** The level stats by battle index. */
    public int[] getBaseBattleStats() {
        // A clone, so callers cannot change the level stats.
        return this.baseStats.clone();
    }

    /** The level stats changed by abilities, items and statuses (no stages). */
    public int[] getModifiedStats() {
        // Each step gets the previous step's array, so reordering the steps can change the result.
        // The status lists are copied so a status that adds or removes statuses during the loop
        // does not break it.
        int[] stats = this.baseStats.clone();
        BattleController bc = this.pw.bc;
        stats = this.pw.getBattleAbility().modifyStats(this.pw, stats);
        stats = this.pw.getUsableHeldItem().modifyStats(this.pw, stats);
        for (StatusBase status : new ArrayList<>(this.pw.getStatuses())) {
            stats = status.modifyStats(this.pw, stats);
        }
        stats = this.pw.getBattleAbility().modifyStatsCancellable(this.pw, stats);
        for (StatusBase status : new ArrayList<>(this.pw.getStatuses())) {
            stats = status.modifyStatsCancellable(this.pw, stats);
        }
        // Outside a battle only the Pokémon's own ability, item and statuses apply.
        if (bc != null) {
            for (GlobalStatusBase global : new ArrayList<>(bc.globalStatusController.getGlobalStatuses())) {
                stats = global.modifyStats(this.pw, stats);
                stats = global.modifyStatsCancellable(this.pw, stats);
            }
            for (PixelmonWrapper other : bc.getActivePokemon()) {
                if (other != this.pw && other.isAlive()) {
                    stats = other.getBattleAbility().modifyStatsOther(other, this.pw, stats);
                }
            }
        }
        return stats;
    }

    /** The stat changed by abilities, items and statuses, without stages. */
    public int getStatFromEnum(BattleStatsType type) {
        if (type == BattleStatsType.HP) {
            return this.pw.getMaxHealth();
        }
        // The full chain is rebuilt on every call. The public fields may be older than this.
        return this.getModifiedStats()[type.getStatIndex()];
    }

    /** The stat used in battle: with changes and stages. */
    public int getStatWithMod(BattleStatsType type) {
        return this.getStatWithStage(type, this.getStage(type));
    }

    /** The level stat with its stage, without ability, item or status changes (Photon Geyser, Protosynthesis). */
    public int getStatWithStageOnly(BattleStatsType type) {
        if (type == BattleStatsType.HP) {
            return this.pw.getMaxHealth();
        }
        // The stage multiplies the level stat, and the cast truncates. For example, 150 at stage
        // +1 gives 225.
        return (int) (this.getStat(type) * getStageMultiplier(type, this.getStage(type)));
    }

    /** The stat with changes and the given stage. */
    public int getStatWithStage(BattleStatsType type, int stage) {
        // The cast truncates. For example, 101 at stage -1 gives 101 × 2/3 = 67.33, so 67.
        return (int) (this.getStatFromEnum(type) * getStageMultiplier(type, stage));
    }

    /** 2/2 up to 8/2 and down to 2/8 (accuracy and evasion: 3/3 up to 9/3). */
    public static double getStageMultiplier(BattleStatsType type, int stage) {
        // For attack, +2 gives 4/2 = 2.0 and -2 gives 2/4 = 0.5. For accuracy, +1 gives 4/3 and -6
        // gives 3/9.
        stage = Math.max(-MAX_STAGE, Math.min(MAX_STAGE, stage));
        double base = type == BattleStatsType.ACCURACY || type == BattleStatsType.EVASION ? 3 : 2;
        return stage >= 0 ? (base + stage) / base : base / (base - stage);
    }

    /* ---------------- stages ---------------- */

    public int getStage(BattleStatsType type) {
        int index = type.getStatIndex();
        return index < 0 ? 0 : this.stages[index];
    }

    public void setStage(BattleStatsType type, int stage) {
        int index = type.getStatIndex();
        if (index >= 0) {
            this.stages[index] = Math.max(-MAX_STAGE, Math.min(MAX_STAGE, stage));
        }
    }

    /** A copy of the stages by battle index. */
    public int[] getStages() {
        return this.stages.clone();
    }

    public void setStages(int[] stages) {
        // Only as many stages as fit are copied. A shorter array leaves the remaining stages as
        // they were.
        System.arraycopy(stages, 0, this.stages, 0, Math.min(stages.length, this.stages.length));
    }

    public void copyStats(BattleStats other) {
        // Only the stages are copied. Level stats and the raised and lowered flags stay as they
        // are.
        System.arraycopy(other.stages, 0, this.stages, 0, this.stages.length);
    }

    public void clearBattleStats() {
        Arrays.fill(this.stages, 0);
    }

    public void resetStats() {
        // Only the stages are cleared. The turn flags and level stats stay as they are.
        this.clearBattleStats();
    }

    public boolean isStatModified() {
        for (int stage : this.stages) {
            if (stage != 0) {
                return true;
            }
        }
        return false;
    }

    /** The sum of the raised stages (Stored Power, Power Trip). */
    public int getSumIncreases() {
        // For example, attack +2, speed +1 and defense -1 give 3.
        int sum = 0;
        for (int stage : this.stages) {
            if (stage > 0) {
                sum += stage;
            }
        }
        return sum;
    }

    public boolean isRaisedThisTurn() {
        return this.raisedThisTurn;
    }

    public boolean isLoweredThisTurn() {
        return this.loweredThisTurn;
    }

    public void resetRaisedThisTurn() {
        this.raisedThisTurn = false;
        this.loweredThisTurn = false;
    }

    public boolean statCanBeRaised(BattleStatsType type) {
        // For a type with no slot this is true, although modifyStat returns false for it.
        return this.getStage(type) < MAX_STAGE;
    }

    public boolean statCanBeLowered(BattleStatsType type) {
        return this.getStage(type) > -MAX_STAGE;
    }

    /* ---------------- changing stages ---------------- */

    public boolean modifyStat(int amount, BattleStatsType type) {
        return this.modifyStat(amount, type, this.pw, false);
    }

    public boolean modifyStat(int amount, BattleStatsType... types) {
        boolean changed = false;
        for (BattleStatsType type : types) {
            changed |= this.modifyStat(amount, type, this.pw, false);
        }
        return changed;
    }

    public boolean modifyStat(int[] amounts, BattleStatsType[] types) {
        return this.modifyStat(amounts, types, this.pw, false);
    }

    /** Changes each of the stages by amount, caused by user (not by an attack). */
    public boolean modifyStat(int amount, BattleStatsType[] types, PixelmonWrapper user) {
        boolean changed = false;
        for (BattleStatsType type : types) {
            changed |= this.modifyStat(amount, type, user, false);
        }
        return changed;
    }

    /** Changes several stages at once (amounts[i] for types[i]); returns whether any changed. */
    public boolean modifyStat(int[] amounts, BattleStatsType[] types, PixelmonWrapper user, boolean isAttack) {
        boolean changed = false;
        // The loop stops at the shorter array.
        for (int i = 0; i < types.length && i < amounts.length; ++i) {
            changed |= this.modifyStat(amounts[i], types[i], user, isAttack);
        }
        return changed;
    }

    public boolean increaseStat(int amount, BattleStatsType type, PixelmonWrapper user, boolean isAttack) {
        return this.modifyStat(Math.abs(amount), type, user, isAttack);
    }

    public boolean decreaseStat(int amount, BattleStatsType type, PixelmonWrapper user, boolean isAttack) {
        return this.modifyStat(-Math.abs(amount), type, user, isAttack);
    }

    /**
     * Changes a stage by amount (abilities like Simple and Contrary change the amount; abilities,
     * items and statuses can block a drop caused by another Pokémon). Sends the message; returns
     * whether the stage changed.
     */
    public boolean modifyStat(int amount, BattleStatsType type, PixelmonWrapper user, boolean isAttack) {
        return this.modifyStat(amount, type, user, isAttack, true);
    }

    /** As above; with abilityModifies false the Pokémon's ability does not change the amount (Z-Power). */
    public boolean modifyStat(int amount, BattleStatsType type, PixelmonWrapper user, boolean isAttack, boolean abilityModifies) {
        // Returns false with no message.
        if (amount == 0 || type.getStatIndex() < 0) {
            return false;
        }
        BattleController bc = this.pw.bc;
        // A null user means the change is self-caused.
        if (user == null) {
            user = this.pw;
        }
        Ability ability = user == this.pw ? this.pw.getBattleAbility() : this.pw.getBattleAbility(user);
        if (abilityModifies) {
            // The ability may scale, flip or zero the amount, so it is checked again below.
            amount = ability.modifyStatChange(this.pw, type, amount);
        }
        if (amount == 0) {
            return false;
        }
        // Blocking is checked only in a battle. A self-caused change is never blocked.
        if (bc != null && !this.isChangeAllowed(user, amount, type)) {
            return false;
        }
        int oldStage = this.getStage(type);
        // For example, stage +5 plus 2 clamps to +6, a change of 1.
        int newStage = Math.max(-MAX_STAGE, Math.min(MAX_STAGE, oldStage + amount));
        if (newStage == oldStage) {
            // At the cap the message shows, except when an attack by another Pokémon caused the
            // change.
            if (bc != null && (!isAttack || user == this.pw)) {
                this.getStatFailureMessage(type, amount > 0);
            }
            return false;
        }
        if (bc != null) {
            BattleStatStageModifyBattleEvent.Pre pre = new BattleStatStageModifyBattleEvent.Pre(bc, user, this.pw, type, oldStage, newStage);
            // A cancelled event returns false with no message.
            if (bc.postEvent(pre)) {
                return false;
            }
            // The listener's value is clamped again.
            newStage = Math.max(-MAX_STAGE, Math.min(MAX_STAGE, pre.getNewValue()));
        }
        // The stages are taken before setStage so the log holds both the before and the after.
        int[] oldStages = this.getStages();
        this.setStage(type, newStage);
        int change = newStage - oldStage;
        if (bc == null) {
            // Outside a battle the stage is set with no message and the turn flags are not
            // touched.
            return true;
        }
        // While simulating, the message and log are skipped, but the events and callbacks below
        // still run.
        if (!bc.simulateStats) {
            this.sendStatMessage(type, change);
            bc.battleLog.addAction(new StatChangeAction(bc.battleTurn, this.pw, oldStages, this.getStages()));
        }
        bc.postEvent(new BattleStatStageModifyBattleEvent.Post(bc, user, this.pw, type, oldStage, newStage));
        if (change > 0) {
            this.raisedThisTurn = true;
            for (PixelmonWrapper other : bc.getActivePokemon()) {
                if (other.isAlive()) {
                    other.getBattleAbility().onStatIncrease(other, this.pw, change, type);
                    other.getUsableHeldItem().onStatIncrease(other, this.pw, change, type);
                }
            }
        } else {
            this.loweredThisTurn = true;
            for (PixelmonWrapper other : bc.getActivePokemon()) {
                if (other.isAlive()) {
                    // onStatDecrease receives the user and the drop as a positive number.
                    other.getBattleAbility().onStatDecrease(other, user, this.pw, -change, type);
                    other.getUsableHeldItem().onStatDecrease(other, user, this.pw, -change, type);
                }
            }
        }
        for (PixelmonWrapper other : bc.getActivePokemon()) {
            if (other.isAlive()) {
                other.getBattleAbility().applyEffectOnStatModified(other, this.pw);
                // Held items skip this while a move or switch-in effects are in progress.
                // Abilities always run it.
                if (!bc.moveInProgress && !bc.switchInEffectsInProgress) {
                    other.getUsableHeldItem().onStatModified(other, this.pw);
                }
            }
        }
        return true;
    }

    /** Whether the Pokémon's ability, allies, item and statuses let user change the stage. */
    private boolean isChangeAllowed(PixelmonWrapper user, int amount, BattleStatsType type) {
        StatsEffect effect = new StatsEffect(type, amount, user == this.pw);
        if (user != this.pw) {
            if (!this.pw.getBattleAbility(user).allowsStatChange(this.pw, user, effect)) {
                return false;
            }
            // An ally's ability can also block a change that another Pokémon causes.
            for (PixelmonWrapper ally : this.pw.bc.getTeamPokemonExcludeSelf(this.pw)) {
                if (!ally.getBattleAbility(user).allowsStatChangeTeammate(ally, this.pw, user, effect)) {
                    return false;
                }
            }
            if (!this.pw.getUsableHeldItem().allowsStatChange(this.pw, user, effect)) {
                return false;
            }
            for (StatusBase status : new ArrayList<>(this.pw.getStatuses())) {
                if (!status.allowsStatChange(this.pw, user, effect)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Whether a change of the stats in that direction could happen for target by user (not
     * capped, not blocked); true if one of them could.
     */
    public boolean statsCanChange(PixelmonWrapper target, PixelmonWrapper user, boolean increase, BattleStatsType... types) {
        for (BattleStatsType type : types) {
            // Probes with one stage. Returns true once any type could change, and false for no
            // types.
            int amount = increase ? 1 : -1;
            Ability ability = user == target ? target.getBattleAbility() : target.getBattleAbility(user);
            amount = ability.modifyStatChange(target, type, amount);
            int stage = target.getBattleStats().getStage(type);
            // A type is skipped when it is already at the cap or the ability makes the amount 0.
            if (amount > 0 && stage >= MAX_STAGE || amount < 0 && stage <= -MAX_STAGE || amount == 0) {
                continue;
            }
            // Mirror Armor reflects a drop when asked, so a mere check does not ask it
            if (target.bc != null && !(amount < 0 && ability instanceof MirrorArmor) && !target.getBattleStats().isChangeAllowed(user, amount, type)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /** "[Pokémon]'s [stat] won't go any higher/lower!" */
    public void getStatFailureMessage(BattleStatsType type, boolean increase) {
        if (this.pw.bc == null) {
            return;
        }
        // The key comes from the constant name, lowercased with underscores removed:
        // SPECIAL_ATTACK gives "pixelmon.effect.specialattacktoohigh".
        String stat = type.name().toLowerCase(Locale.ROOT).replace("_", "");
        this.pw.bc.sendToAll("pixelmon.effect." + stat + (increase ? "toohigh" : "toolow"), this.pw.getNickname());
    }

    private void sendStatMessage(BattleStatsType type, int change) {
        String key;
        // Rises of 3 or more share one message. Every change below -2 falls to decrease3.
        if (change >= 3) {
            key = "pixelmon.effect.increase3";
        } else if (change == 2) {
            key = "pixelmon.effect.increase2";
        } else if (change == 1) {
            key = "pixelmon.effect.increase1";
        } else if (change == -1) {
            key = "pixelmon.effect.decrease1";
        } else if (change == -2) {
            key = "pixelmon.effect.decrease2";
        } else {
            key = "pixelmon.effect.decrease3";
        }
        this.pw.bc.sendToAll(key, this.pw.getNickname(), type.getTranslatedName());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (BattleStatsType type : BattleStatsType.ALL_BATTLE_STATS) {
            // Prints the level stat and any stage, e.g. "ATTACK=120+2". Every type in
            // ALL_BATTLE_STATS needs an index from 0 to 6, or this throws.
            builder.append(type.name()).append('=').append(this.baseStats[type.getStatIndex()]);
            int stage = this.stages[type.getStatIndex()];
            if (stage != 0) {
                builder.append(stage > 0 ? "+" : "").append(stage);
            }
            builder.append(' ');
        }
        return builder.toString().trim();
    }
}
