/*
 * Holds every way a species can learn moves: attacks grouped by level, plain sets of TM, tutor,
 * egg, transfer and HM attacks, and per-generation sets of technical machine and record enums. It
 * answers learnability and starting-moveset questions over them. Instances come only from
 * Builder.build, which hands its own LinkedHashMap and LinkedHashSets to the private constructor
 * without copying, so the builder, the instance and anyone holding a getter's result share the
 * same mutable collections. The constructor flattens the attack sources into one deduplicated list
 * once, and later edits to the sets never reach that list. canLearn(ITechnicalMove) picks its rule
 * from two server config flags, and loadMoveset trims the level-up moves reached by a level down
 * to four.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.moves;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BaseStatsLearnType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen1TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen2TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen3TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen4TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen5TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen6TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen7TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalRecords;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen9TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.apache.commons.lang3.tuple.Pair;

public class Moves {
    /**
     * Level to the attacks learned at that level; level 0 entries are folded into level 1 by
     * initLevelUpMoves, and getMovesAtLevel reads 0 as 1 to match.
     */
    private final Map<Integer, Set<ImmutableAttack>> levelUpMoves;
    /**
     * Attack-based TM set, separate from the per-generation enum sets below; canLearnTMTRHM and
     * getAllTMTRHMMoves read this one, not the enums.
     */
    private final Set<ImmutableAttack> tmMoves;
    private final Set<ImmutableAttack> tutorMoves;
    private final Set<ImmutableAttack> eggMoves;
    private final Set<ImmutableAttack> transferMoves;
    private final Set<ImmutableAttack> hmMoves;
    /**
     * Per-generation enum sets; only trMoves among them feeds distinctMoves, so the other nine are
     * reached only through the generation lookups and canLearn(ITechnicalMove).
     */
    private final Set<Gen9TechnicalMachines> tmMoves9;
    private final Set<Gen8TechnicalRecords> trMoves;
    private final Set<Gen8TechnicalMachines> tmMoves8;
    private final Set<Gen7TechnicalMachines> tmMoves7;
    private final Set<Gen6TechnicalMachines> tmMoves6;
    private final Set<Gen5TechnicalMachines> tmMoves5;
    private final Set<Gen4TechnicalMachines> tmMoves4;
    private final Set<Gen3TechnicalMachines> tmMoves3;
    private final Set<Gen2TechnicalMachines> tmMoves2;
    private final Set<Gen1TechnicalMachines> tmMoves1;

    /**
     * Filled once in the constructor and never recomputed, so sets changed afterwards through
     * getters or a reused Builder are not reflected here or in canLearn(ImmutableAttack).
     */
    private List<ImmutableAttack> distinctMoves; //Its shared. Don't modify it.

    /**
     * Fields must all be assigned before the flattening below, because it reads them through the
     * getters.
     */
    private Moves(Map<Integer, Set<ImmutableAttack>> levelUpMoves, Set<ImmutableAttack> tmMoves, Set<ImmutableAttack> tutorMoves, Set<ImmutableAttack> eggMoves, Set<ImmutableAttack> transferMoves, Set<ImmutableAttack> hmMoves, Set<Gen9TechnicalMachines> tmMoves9, Set<Gen8TechnicalRecords> trMoves, Set<Gen8TechnicalMachines> tmMoves8, Set<Gen7TechnicalMachines> tmMoves7, Set<Gen6TechnicalMachines> tmMoves6, Set<Gen5TechnicalMachines> tmMoves5, Set<Gen4TechnicalMachines> tmMoves4, Set<Gen3TechnicalMachines> tmMoves3, Set<Gen2TechnicalMachines> tmMoves2, Set<Gen1TechnicalMachines> tmMoves1) {
        this.levelUpMoves = levelUpMoves;
        this.tmMoves = tmMoves;
        this.tutorMoves = tutorMoves;
        this.eggMoves = eggMoves;
        this.transferMoves = transferMoves;
        this.hmMoves = hmMoves;
        this.tmMoves9 = tmMoves9;
        this.trMoves = trMoves;
        this.tmMoves8 = tmMoves8;
        this.tmMoves7 = tmMoves7;
        this.tmMoves6 = tmMoves6;
        this.tmMoves5 = tmMoves5;
        this.tmMoves4 = tmMoves4;
        this.tmMoves3 = tmMoves3;
        this.tmMoves2 = tmMoves2;
        this.tmMoves1 = tmMoves1;

        // Gathers sources in a fixed order: level-up (from an unordered HashSet), TMs, the attacks
        // behind TRs, HMs, tutor, transfer, then egg; the first occurrence decides each move's
        // position in distinctMoves.
        List<ImmutableAttack> moves = new ArrayList<>();
        moves.addAll(getAllLevelUpMoves());
        moves.addAll(getTMMoves());
        for (Gen8TechnicalRecords trMove : getTRMoves()) {
            moves.add(trMove.getAttack());
        }
        moves.addAll(Lists.newArrayList(getHMMoves()));
        moves.addAll(getTutorMoves());
        moves.addAll(getTransferMoves());
        moves.addAll(getEggMoves());

        // Deduplicates by equals with a linear contains check, which is quadratic in the number of
        // moves but keeps first-seen order, e.g. [A, B, A, C] becomes [A, B, C].
        List<ImmutableAttack> distinctMoves = new ArrayList<>();
        for (ImmutableAttack attack : moves) {
            if (!distinctMoves.contains(attack))
                distinctMoves.add(attack);
        }
        this.distinctMoves = distinctMoves;
    }

    /**
     * Moves level 0 moves into level 1 and drops key 0, e.g. {0:[X], 1:[Y]} becomes {1:[Y, X]}; it
     * mutates the shared map, so every holder of it sees the change.
     */
    public void initLevelUpMoves() {
        // If level 1 is missing, a new set is added; in the builder's LinkedHashMap that key then
        // iterates last, which affects getLevelMoveIsLearnedAt but not the sorted
        // getFormatLevelMoves.
        if (levelUpMoves.containsKey(0)) {
            if (!levelUpMoves.containsKey(1))
                levelUpMoves.put(1, new LinkedHashSet<>());

            levelUpMoves.get(1).addAll(levelUpMoves.get(0));
            levelUpMoves.remove(0);
        }
    }

    /**
     * Returns the live map, not a copy; writes through it change this instance.
     */
    public Map<Integer, Set<ImmutableAttack>> getPokemonLevelUpMoves() {
        return levelUpMoves;
    }

    /**
     * Builds a new unordered set on each call, so moves listed at several levels appear once.
     */
    public Set<ImmutableAttack> getAllLevelUpMoves() {
        Set<ImmutableAttack> allAttacks = Sets.newHashSet();
        for (Set<ImmutableAttack> attacks : this.levelUpMoves.values()) {
            allAttacks.addAll(attacks);
        }
        return allAttacks;
    }

    public Set<ImmutableAttack> getTMMoves() {
        return tmMoves;
    }

    public Set<ImmutableAttack> getTutorMoves() {
        return tutorMoves;
    }

    public Set<ImmutableAttack> getEggMoves() {
        return eggMoves;
    }

    public Set<ImmutableAttack> getTransferMoves() {
        return transferMoves;
    }

    public Set<ImmutableAttack> getHMMoves() {
        return hmMoves;
    }

    public Set<Gen9TechnicalMachines> getTMMoves9() {
        return tmMoves9;
    }

    public Set<Gen8TechnicalRecords> getTRMoves() {
        return trMoves;
    }

    public Set<Gen8TechnicalMachines> getTMMoves8() {
        return tmMoves8;
    }

    public Set<Gen7TechnicalMachines> getTMMoves7() {
        return tmMoves7;
    }

    public Set<Gen6TechnicalMachines> getTMMoves6() {
        return tmMoves6;
    }

    public Set<Gen5TechnicalMachines> getTMMoves5() {
        return tmMoves5;
    }

    public Set<Gen4TechnicalMachines> getTMMoves4() {
        return tmMoves4;
    }

    public Set<Gen3TechnicalMachines> getTMMoves3() {
        return tmMoves3;
    }

    public Set<Gen2TechnicalMachines> getTMMoves2() {
        return tmMoves2;
    }

    public Set<Gen1TechnicalMachines> getTMMoves1() {
        return tmMoves1;
    }

    /**
     * Returns a fresh mutable copy per call; generation 8 merges TMs and TRs into one set, and any
     * number outside 1 to 9 yields an empty set.
     */
    public Set<ITechnicalMove> getGenerationMoves(int generation) {
        switch (generation) {
            case 1:
                return Sets.newHashSet(getTMMoves1());
            case 2:
                return Sets.newHashSet(getTMMoves2());
            case 3:
                return Sets.newHashSet(getTMMoves3());
            case 4:
                return Sets.newHashSet(getTMMoves4());
            case 5:
                return Sets.newHashSet(getTMMoves5());
            case 6:
                return Sets.newHashSet(getTMMoves6());
            case 7:
                return Sets.newHashSet(getTMMoves7());
            case 8:
                // TRs are copied in alongside gen 8 TMs here, unlike getTMMovesFor, which returns
                // gen 8 TMs alone.
                Set<ITechnicalMove> gen8 = Sets.newHashSet(getTMMoves8());
                gen8.addAll(Lists.newArrayList(getTRMoves()));
                return gen8;
            case 9:
               return Sets.newHashSet(getTMMoves9());
        }

        return Sets.newHashSet();
    }

    /**
     * Collects moves from every level 0 through level in ascending order; the LinkedHashSet drops
     * repeats while keeping first-seen order. A negative level gives an empty list.
     */
    public List<ImmutableAttack> getMovesUpToLevel(int level) {
        Set<ImmutableAttack> attacks = new LinkedHashSet<>();
        // Example: with {1:[A, B], 5:[C], 10:[D]} and level 7, levels 1 and 5 match, giving [A, B,
        // C].
        for (int i = 0; i <= level; i++) {
            if (this.levelUpMoves != null && levelUpMoves.containsKey(i)) {
                attacks.addAll(this.levelUpMoves.get(i));
            }
        }
        return new ArrayList<>(attacks);
    }

    /**
     * Returns a copy of one level's moves, or an empty list when that level has no entry.
     */
    public List<ImmutableAttack> getMovesAtLevel(int level) {
        // Level 0 is read as level 1 because initLevelUpMoves moves level 0 moves there.
        if (level == 0) level = 1;
        if (this.levelUpMoves != null && levelUpMoves.containsKey(level))
            return new ArrayList<>(this.levelUpMoves.get(level));
        return new ArrayList<>();
    }

    public Moveset loadMoveset(int level) {
        return loadMoveset(level, null);
    }

    /**
     * Builds a starting moveset from the moves reachable by level, trimmed to at most four, then
     * attaches the given ability, which may be null.
     */
    public Moveset loadMoveset(int level, @Nullable Ability ability) {
        List<ImmutableAttack> attackList = getMovesUpToLevel(level);
        // With the recent-moves spawning option, the front (lowest-level) entries are dropped, so
        // [A, B, C, D, E, F] keeps [C, D, E, F]; otherwise random entries are removed until four
        // remain.
        while (attackList.size() > 4) {
            // The config flag is read on every pass through the loop, not once.
            if (PixelmonConfigProxy.getSpawning().isUseRecentLevelMoves()) attackList.remove(0);
            else RandomHelper.removeRandomElementFromList(attackList);
        }
        // A level below every level-up entry leaves the list empty, so the registry's TACKLE value
        // is added to keep the moveset from being empty.
        if (attackList.isEmpty()) {
            attackList.add(AttackRegistry.TACKLE.orElse(null));
        }

        Moveset moveset = new Moveset();
        moveset.addImmutable(attackList);
        moveset.setAbility(ability);

        return moveset;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Flattens the level map into (level, attack) pairs, one per attack, so a level with three
     * moves yields three pairs.
     */
    public List<Pair<Integer, ImmutableAttack>> getFormatLevelMoves() {
        List<Pair<Integer, ImmutableAttack>> check = new ArrayList<>();
        for (Map.Entry<Integer, Set<ImmutableAttack>> entry : levelUpMoves.entrySet()) {
            Integer level = entry.getKey();
            List<ImmutableAttack> attacks = Lists.newArrayList(entry.getValue());
            for (ImmutableAttack attack : attacks) {
                check.add(Pair.of(level, attack));
            }
        }
        // List.sort is stable, so pairs at the same level keep their set's insertion order, e.g.
        // {5:[C], 1:[A, B]} becomes (1,A), (1,B), (5,C).
        check.sort(Comparator.comparingInt(Pair::getLeft));
        return check;
    }

    /**
     * Returns the same list instance each time, built once at construction.
     */
    public List<ImmutableAttack> getAllMoves() {
        return this.distinctMoves;
    }

    /**
     * Matches with isAttack over every source in distinctMoves (level, TM, TR, HM, tutor,
     * transfer, egg), but not the generation 1 to 9 TM enum sets.
     */
    public boolean canLearn(ImmutableAttack immutableAttack) {
        List<ImmutableAttack> allMoves = getAllMoves();
        for (ImmutableAttack attack : allMoves) {
            if (attack.isAttack(immutableAttack)) return true;
        }
        return false;
    }

    /**
     * True if any given learn type accepts the attack; with no types passed it returns false.
     */
    public static boolean canLearn(Stats stats, ImmutableAttack attack, BaseStatsLearnType... types) {
        for (BaseStatsLearnType type : types) {
            if (type.canLearn(stats, attack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a fresh ArrayList copy for a known generation, so callers may change it; null sets
     * and unknown generations give an immutable empty list.
     */
    @Nonnull
    public List<ITechnicalMove> getTMMovesFor(int gen) {
        switch (gen) {
            case 1:
                return this.tmMoves1 != null ? new ArrayList<>(this.tmMoves1) : Collections.emptyList();
            case 2:
                return this.tmMoves2 != null ? new ArrayList<>(this.tmMoves2) : Collections.emptyList();
            case 3:
                return this.tmMoves3 != null ? new ArrayList<>(this.tmMoves3) : Collections.emptyList();
            case 4:
                return this.tmMoves4 != null ? new ArrayList<>(this.tmMoves4) : Collections.emptyList();
            case 5:
                return this.tmMoves5 != null ? new ArrayList<>(this.tmMoves5) : Collections.emptyList();
            case 6:
                return this.tmMoves6 != null ? new ArrayList<>(this.tmMoves6) : Collections.emptyList();
            case 7:
                return this.tmMoves7 != null ? new ArrayList<>(this.tmMoves7) : Collections.emptyList();
            case 8:
                // Only gen 8 TMs come back for 8; TRs are not included here.
                return this.tmMoves8 != null ? new ArrayList<>(this.tmMoves8) : Collections.emptyList();
            case 9:
                return this.tmMoves9 != null ? new ArrayList<>(this.tmMoves9) : Collections.emptyList();
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Three rules, tried in this order: super-universal, then universal, then strict enum
     * membership in any of the ten technical move sets.
     */
    public boolean canLearn(ITechnicalMove move) {
        // Super-universal accepts the move's attack from any learn source, the exact entry in its
        // own generation's list, or the same attack name in another generation's set.
        if (PixelmonServerConfig.superUniversalTMs) {
            return canLearn(move.getAttack()) || getTMMovesFor(move.getGeneration()).contains(move) || canLearnViaOtherSet(move);
        } else if (PixelmonServerConfig.universalTMs) {
            return canLearnTMTRHM(move.getAttack()) || getTMMovesFor(move.getGeneration()).contains(move) || canLearnViaOtherSet(move);
        } else {
            // Strict mode needs this exact enum constant in one of the sets, so a gen 7 TM for an
            // attack the species only has as a gen 4 TM fails here.
            return (this.tmMoves9 != null && this.tmMoves9.contains(move)) ||
                    (this.trMoves != null && this.trMoves.contains(move)) ||
                    (this.tmMoves8 != null && this.tmMoves8.contains(move)) ||
                    (this.tmMoves7 != null && this.tmMoves7.contains(move)) ||
                    (this.tmMoves6 != null && this.tmMoves6.contains(move)) ||
                    (this.tmMoves5 != null && this.tmMoves5.contains(move)) ||
                    (this.tmMoves4 != null && this.tmMoves4.contains(move)) ||
                    (this.tmMoves3 != null && this.tmMoves3.contains(move)) ||
                    (this.tmMoves2 != null && this.tmMoves2.contains(move)) ||
                    (this.tmMoves1 != null && this.tmMoves1.contains(move));

        }
    }

    /**
     * Looks for the move's attack name in every technical move set except the one of the move's
     * own enum type, comparing names case-insensitively. For example, a gen 7 TM is accepted if a
     * gen 4 entry carries the same attack name.
     */
    public boolean canLearnViaOtherSet(ITechnicalMove move) {
        return (!(move instanceof Gen9TechnicalMachines) && this.tmMoves9 != null && isMoveInSet(this.tmMoves9, move.getAttackName())) ||
                (!(move instanceof Gen8TechnicalRecords) && this.trMoves != null && isMoveInSet(this.trMoves, move.getAttackName())) ||
                (!(move instanceof Gen8TechnicalMachines) && this.tmMoves8 != null && isMoveInSet(this.tmMoves8, move.getAttackName())) ||
                (!(move instanceof Gen7TechnicalMachines) && this.tmMoves7 != null && isMoveInSet(this.tmMoves7, move.getAttackName())) ||
                (!(move instanceof Gen6TechnicalMachines) && this.tmMoves6 != null && isMoveInSet(this.tmMoves6, move.getAttackName())) ||
                (!(move instanceof Gen5TechnicalMachines) && this.tmMoves5 != null && isMoveInSet(this.tmMoves5, move.getAttackName())) ||
                (!(move instanceof Gen4TechnicalMachines) && this.tmMoves4 != null && isMoveInSet(this.tmMoves4, move.getAttackName())) ||
                (!(move instanceof Gen3TechnicalMachines) && this.tmMoves3 != null && isMoveInSet(this.tmMoves3, move.getAttackName())) ||
                (!(move instanceof Gen2TechnicalMachines) && this.tmMoves2 != null && isMoveInSet(this.tmMoves2, move.getAttackName())) ||
                (!(move instanceof Gen1TechnicalMachines) && this.tmMoves1 != null && isMoveInSet(this.tmMoves1, move.getAttackName()));
    }

    /**
     * Builds a new set on each call from the attack-based TM set, the attacks behind TRs and the
     * HM set; the per-generation TM enums are not included.
     */
    public Set<ImmutableAttack> getAllTMTRHMMoves() {
        HashSet<ImmutableAttack> moves = new HashSet<>();
        moves.addAll(Lists.newArrayList(getTMMoves()));
        moves.addAll(getTRMoves().stream().map(ITechnicalMove::getAttack).collect(Collectors.toList()));
        moves.addAll(getHMMoves());
        return moves;
    }

    /**
     * Rebuilds the TM, TR and HM union on every call, then matches it with isAttack rather than
     * equals.
     */
    public boolean canLearnTMTRHM(ImmutableAttack attackName) {
        Set<ImmutableAttack> moves = getAllTMTRHMMoves();
        for (ImmutableAttack attack : moves) {
            if (attack.isAttack(attackName)) return true;
        }
        return false;
    }

    /**
     * Compares by attack name with equalsIgnoreCase, so attack must be non-null; an empty set
     * gives false.
     */
    public boolean isMoveInSet(Set<? extends ITechnicalMove> tms, String attack) {
        for (ITechnicalMove tm : tms) {
            if (attack.equalsIgnoreCase(tm.getAttackName())) return true;
        }
        return false;
    }

    private static LinkedHashSet<Attack> severReferences(Collection<Attack> attacks) {
        LinkedHashSet<Attack> newAttacks = new LinkedHashSet<>(attacks.size());
        for (Attack oldAttack : attacks) {
            if (oldAttack != null) {
                newAttacks.add(new Attack(oldAttack.getActualMove()));
            }
        }
        return newAttacks;
    }

    /**
     * The collections here are handed to Moves as they are, so calling build twice yields
     * instances sharing the same sets, and later builder calls change already-built instances
     * (except their distinctMoves).
     */
    public static class Builder {
        /**
         * LinkedHashMap keeps levels in the order first added, which getLevelMoveIsLearnedAt
         * relies on for its first match.
         */
        private final Map<Integer, Set<ImmutableAttack>> levelUpMoves = Maps.newLinkedHashMap();
        /**
         * tmMoves, tutorMoves and eggMoves are public, so callers can also fill them directly
         * without the methods below.
         */
        public final Set<ImmutableAttack> tmMoves = Sets.newLinkedHashSet();
        public final Set<ImmutableAttack> tutorMoves = Sets.newLinkedHashSet();
        public final Set<ImmutableAttack> eggMoves = Sets.newLinkedHashSet();
        private final Set<ImmutableAttack> transferMoves = Sets.newLinkedHashSet();
        private final Set<ImmutableAttack> hmMoves = Sets.newLinkedHashSet();
        private final Set<Gen9TechnicalMachines> tmMoves9 = Sets.newLinkedHashSet();
        private final Set<Gen8TechnicalRecords> trMoves = Sets.newLinkedHashSet();
        private final Set<Gen8TechnicalMachines> tmMoves8 = Sets.newLinkedHashSet();
        private final Set<Gen7TechnicalMachines> tmMoves7 = Sets.newLinkedHashSet();
        private final Set<Gen6TechnicalMachines> tmMoves6 = Sets.newLinkedHashSet();
        private final Set<Gen5TechnicalMachines> tmMoves5 = Sets.newLinkedHashSet();
        private final Set<Gen4TechnicalMachines> tmMoves4 = Sets.newLinkedHashSet();
        private final Set<Gen3TechnicalMachines> tmMoves3 = Sets.newLinkedHashSet();
        private final Set<Gen2TechnicalMachines> tmMoves2 = Sets.newLinkedHashSet();
        private final Set<Gen1TechnicalMachines> tmMoves1 = Sets.newLinkedHashSet();

        protected Builder() {
        }

        /**
         * Appends to the set for that level, creating it on first use; repeated calls for the same
         * level accumulate, and duplicates are ignored by the set.
         */
        public Builder levelUpMoves(int id, ImmutableAttack... attacks) {
            this.levelUpMoves.computeIfAbsent(id, k -> Sets.newLinkedHashSet()).addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder levelUpMoves(int id, List<ImmutableAttack> attacks) {
            this.levelUpMoves.computeIfAbsent(id, k -> Sets.newLinkedHashSet()).addAll(attacks);
            return this;
        }

        public Builder tmMoves(ImmutableAttack... attacks) {
            this.tmMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves(List<ImmutableAttack> attacks) {
            this.tmMoves.addAll(attacks);
            return this;
        }

        public Builder tutorMoves(ImmutableAttack... attacks) {
            this.tutorMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tutorMoves(List<ImmutableAttack> attacks) {
            this.tutorMoves.addAll(attacks);
            return this;
        }

        public Builder eggMoves(ImmutableAttack... attacks) {
            this.eggMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder eggMoves(List<ImmutableAttack> attacks) {
            this.eggMoves.addAll(attacks);
            return this;
        }

        public Builder transferMoves(ImmutableAttack... attacks) {
            this.transferMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder transferMoves(List<ImmutableAttack> attacks) {
            this.transferMoves.addAll(attacks);
            return this;
        }

        public Builder hmMoves(ImmutableAttack... attacks) {
            this.hmMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder hmMoves(List<ImmutableAttack> attacks) {
            this.hmMoves.addAll(attacks);
            return this;
        }

        public Builder tmMoves9(Gen9TechnicalMachines... attacks) {
            this.tmMoves9.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves9(List<Gen9TechnicalMachines> attacks) {
            this.tmMoves9.addAll(attacks);
            return this;
        }

        public Builder trMoves(Gen8TechnicalRecords... attacks) {
            this.trMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder trMoves(List<Gen8TechnicalRecords> attacks) {
            this.trMoves.addAll(attacks);
            return this;
        }

        public Builder tmMoves8(Gen8TechnicalMachines... attacks) {
            this.tmMoves8.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves8(List<Gen8TechnicalMachines> attacks) {
            this.tmMoves8.addAll(attacks);
            return this;
        }

        public Builder tmMoves7(Gen7TechnicalMachines... attacks) {
            this.tmMoves7.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves7(List<Gen7TechnicalMachines> attacks) {
            this.tmMoves7.addAll(attacks);
            return this;
        }

        public Builder tmMoves6(Gen6TechnicalMachines... attacks) {
            this.tmMoves6.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves6(List<Gen6TechnicalMachines> attacks) {
            this.tmMoves6.addAll(attacks);
            return this;
        }

        public Builder tmMoves5(Gen5TechnicalMachines... attacks) {
            this.tmMoves5.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves5(List<Gen5TechnicalMachines> attacks) {
            this.tmMoves5.addAll(attacks);
            return this;
        }

        public Builder tmMoves4(Gen4TechnicalMachines... attacks) {
            this.tmMoves4.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves4(List<Gen4TechnicalMachines> attacks) {
            this.tmMoves4.addAll(attacks);
            return this;
        }

        public Builder tmMoves3(Gen3TechnicalMachines... attacks) {
            this.tmMoves3.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves3(List<Gen3TechnicalMachines> attacks) {
            this.tmMoves3.addAll(attacks);
            return this;
        }

        public Builder tmMoves2(Gen2TechnicalMachines... attacks) {
            this.tmMoves2.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves2(List<Gen2TechnicalMachines> attacks) {
            this.tmMoves2.addAll(attacks);
            return this;
        }

        public Builder tmMoves1(Gen1TechnicalMachines... attacks) {
            this.tmMoves1.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves1(List<Gen1TechnicalMachines> attacks) {
            this.tmMoves1.addAll(attacks);
            return this;
        }

        /**
         * Passes every collection without copying; the new instance computes its distinctMoves
         * list from them at this moment.
         */
        public Moves build() {
            return new Moves(levelUpMoves, tmMoves, tutorMoves, eggMoves, transferMoves, hmMoves, tmMoves9, trMoves, tmMoves8, tmMoves7, tmMoves6, tmMoves5, tmMoves4, tmMoves3, tmMoves2, tmMoves1);
        }
    }

    /**
     * Returns the first level in map iteration order whose set contains the attack by equals, not
     * isAttack; null if it is not a level-up move.
     */
    @CheckForNull
    public Integer getLevelMoveIsLearnedAt(ImmutableAttack immutableAttack) {
        // With builder input this order is insertion order, not ascending level, so a move listed
        // at levels 10 and 5 returns whichever level was added first.
        for (Integer keySet :levelUpMoves.keySet()) {
            if (levelUpMoves.get(keySet).contains(immutableAttack)) {
                return keySet;
            }
        }
        return null;
    }

    /**
     * Builds up to two dark gray chat lines: one naming the generations whose TMs include the
     * attack, and one more when generation 8 does.
     */
    public static List<MutableComponent> getGenerationsTMTRTheImmutableAttackIsIn(ImmutableAttack immutableAttack, Moves moves) {
        List<MutableComponent> listOfMutableComponents = new ArrayList<>();
        List<Integer> generationsMoveLearnedIn = Lists.newArrayList();
        boolean gen8TR = false;

        // For each generation 1 to 9, scans the merged TM and TR set from getGenerationMoves with
        // isAttack.
        for (int i = 1; i <= 9; i++) {
            Set<ITechnicalMove> genITechnicalMovesSet = moves.getGenerationMoves(i);
            for (ITechnicalMove genITechnicalMove : genITechnicalMovesSet) {
                if (genITechnicalMove.getAttack().isAttack(immutableAttack)) {
                    // Generation 8 mixes TMs and TRs, so any gen 8 match sets the flag instead of
                    // adding 8 to the number list.
                    if (i == 8) {
                        gen8TR = true;
                    } else {
                        generationsMoveLearnedIn.add(i);
                    }
                }
            }
        }
        // Example: matches in gens 3 and 4 give [3, 4], which is joined by
        // buildStringForConsecutiveNumbers between the completions.attack.generation and
        // completions.attack.tm keys; the list gets one entry per matching set element.
        if (!generationsMoveLearnedIn.isEmpty()) {
            listOfMutableComponents.add(Component.m_237119_()
                    .m_7220_(Component.m_237115_("completions.attack.generation"))
                    .m_130946_(StringHelper.buildStringForConsecutiveNumbers(generationsMoveLearnedIn))
                    .m_7220_(Component.m_237115_("completions.attack.tm")).m_130940_(ChatFormatting.DARK_GRAY));
        }
        // A separate line from the completions.attack.generation8tr key, added after the
        // generation line when there was a gen 8 match.
        if (gen8TR) {
            listOfMutableComponents.add(Component.m_237119_()
                    .m_7220_(Component.m_237115_("completions.attack.generation8tr")).m_130940_(ChatFormatting.DARK_GRAY));
        }
        return listOfMutableComponents;
    }
}
