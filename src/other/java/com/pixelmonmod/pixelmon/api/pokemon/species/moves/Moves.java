/*
 * Holds the moves a species can learn, grouped by how they are learned: a level-to-attacks map;
 * plain attack sets for TM, tutor, egg, transfer and HM moves; and one set of technical-move enum
 * constants per generation, plus a separate set for the generation-8 records. Instances come from
 * the nested Builder, whose build() hands its own collections to the private constructor. The
 * constructor also records a de-duplicated list of every learnable attack. Queries list moves
 * known up to a level, assemble a starting moveset of at most four attacks, and decide whether a
 * technical move can be taught, which depends on the server's universal-TM switches.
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

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Pair;

public class Moves {

    /**
     * Keyed by level, with each level's attacks in insertion order when built by the Builder;
     * initLevelUpMoves folds any level-0 entry into level 1.
     */
    private final Map<Integer, Set<ImmutableAttack>> levelUpMoves;
    private final Set<ImmutableAttack> tmMoves;
    private final Set<ImmutableAttack> tutorMoves;
    private final Set<ImmutableAttack> eggMoves;
    private final Set<ImmutableAttack> transferMoves;
    private final Set<ImmutableAttack> hmMoves;
    /**
     * These hold enum constants rather than attacks, so the strict TM mode of
     * canLearn(ITechnicalMove) compares exact constants here, not attacks.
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
     * Computed once in the constructor and not refreshed if the sets above are later changed
     * through the live getters or the builder.
     */
    private List<ImmutableAttack> distinctMoves;

    private Moves(Map<Integer, Set<ImmutableAttack>> levelUpMoves, Set<ImmutableAttack> tmMoves,
                  Set<ImmutableAttack> tutorMoves, Set<ImmutableAttack> eggMoves,
                  Set<ImmutableAttack> transferMoves, Set<ImmutableAttack> hmMoves,
                  Set<Gen9TechnicalMachines> tmMoves9,
                  Set<Gen8TechnicalRecords> trMoves,
                  Set<Gen8TechnicalMachines> tmMoves8,
                  Set<Gen7TechnicalMachines> tmMoves7,
                  Set<Gen6TechnicalMachines> tmMoves6,
                  Set<Gen5TechnicalMachines> tmMoves5,
                  Set<Gen4TechnicalMachines> tmMoves4,
                  Set<Gen3TechnicalMachines> tmMoves3,
                  Set<Gen2TechnicalMachines> tmMoves2,
                  Set<Gen1TechnicalMachines> tmMoves1) {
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

        // Gathers attacks in this order: level-up, TM, record, HM, tutor, transfer, egg. The
        // level-up part comes from a HashSet, so its internal order is arbitrary. The
        // per-generation TM constants are not included, so canLearn(ImmutableAttack) does not see
        // them.
        List<ImmutableAttack> moves = new ArrayList<>();
        moves.addAll(getAllLevelUpMoves());
        moves.addAll(getTMMoves());
        // Records are enum constants, so each is turned into its attack before being added.
        for (Gen8TechnicalRecords trMove : getTRMoves()) {
            moves.add(trMove.getAttack());
        }
        moves.addAll(Lists.newArrayList(getHMMoves()));
        moves.addAll(getTutorMoves());
        moves.addAll(getTransferMoves());
        moves.addAll(getEggMoves());
        // List.contains uses equals, so an attack found in several sources is kept once, at its
        // first position; for example, an attack in both tmMoves and eggMoves appears only in the
        // TM part of the list.
        List<ImmutableAttack> distinctMoves = new ArrayList<>();
        for (ImmutableAttack attack : moves) {
            if (!distinctMoves.contains(attack))
                distinctMoves.add(attack);
        }
        this.distinctMoves = distinctMoves;
    }

    /**
     * Merges moves stored at level 0 into level 1 and removes the 0 key, so a second call does
     * nothing. Example: {0:[Growl], 1:[Tackle]} becomes {1:[Tackle, Growl]}.
     */
    public void initLevelUpMoves() {
        if (levelUpMoves.containsKey(0)) {
            if (!levelUpMoves.containsKey(1)) {
                // A new level-1 entry goes to the end of a LinkedHashMap's iteration order;
                // getFormatLevelMoves sorts by level, so its output is unaffected.
                levelUpMoves.put(1, new LinkedHashSet<>());
            }
            levelUpMoves.get(1).addAll(levelUpMoves.get(0));
            levelUpMoves.remove(0);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it reach every later query except
     * getAllMoves.
     */
    public Map<Integer, Set<ImmutableAttack>> getPokemonLevelUpMoves() {
        return levelUpMoves;
    }

    /**
     * Builds a fresh, unordered HashSet on each call, so the level order of the map is lost here.
     */
    public Set<ImmutableAttack> getAllLevelUpMoves() {
        Set<ImmutableAttack> allAttacks = Sets.newHashSet();
        for (Set<ImmutableAttack> attacks : levelUpMoves.values()) allAttacks.addAll(attacks);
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
     * Returns a new mutable set on each call. Generation 8 combines TMs with the technical
     * records, unlike getTMMovesFor, which returns only the TMs. Any generation outside 1 to 9
     * gives an empty set.
     */
    public Set<ITechnicalMove> getGenerationMoves(int generation){
        switch (generation) {
            case 9:
                return Sets.newHashSet(getTMMoves9());
            case 8:
                Set<ITechnicalMove> gen8 = Sets.newHashSet(getTMMoves8());
                gen8.addAll(Lists.newArrayList(getTRMoves()));
                return gen8;
            case 7:
                return Sets.newHashSet(getTMMoves7());
            case 6:
                return Sets.newHashSet(getTMMoves6());
            case 5:
                return Sets.newHashSet(getTMMoves5());
            case 4:
                return Sets.newHashSet(getTMMoves4());
            case 3:
                return Sets.newHashSet(getTMMoves3());
            case 2:
                return Sets.newHashSet(getTMMoves2());
            case 1:
                return Sets.newHashSet(getTMMoves1());
            default:
                return Sets.newHashSet();
        }
    }

    /**
     * Walks levels 0 through level in ascending order, whatever the map's order. Earlier-learned
     * moves therefore come first, and a move listed at several levels keeps its first position. A
     * negative level gives an empty list.
     */
    public List<ImmutableAttack> getMovesUpToLevel(int level) {
        Set<ImmutableAttack> attacks = new LinkedHashSet<>();
        for (int i = 0; i <= level; i++) {
            if (levelUpMoves != null && levelUpMoves.containsKey(i))
                attacks.addAll(levelUpMoves.get(i));
        }
        return new ArrayList<>(attacks);
    }

    public List<ImmutableAttack> getMovesAtLevel(int level) {
        // Level 0 is read as level 1, matching how initLevelUpMoves moves level-0 entries into
        // level 1.
        if (level == 0) level = 1;
        if (levelUpMoves != null && levelUpMoves.containsKey(level)) {
            return new ArrayList<>(levelUpMoves.get(level));
        }
        return new ArrayList<>();
    }

    /**
     * Returns up to 4 attacks learned by a Pokemon by the provided level
     */
    public Moveset loadMoveset(int level) {
        return loadMoveset(level, null);
    }

    /**
     * Returns up to 4 attacks learned by a Pokemon by the provided level
     */
    public Moveset loadMoveset(int level, @Nullable Ability ability) {
        // This list is ordered by level learned, which lets the removal below drop the oldest
        // moves first.
        List<ImmutableAttack> attackList = getMovesUpToLevel(level);

        //Depending on the spawning config, drop the earliest learned attacks or random ones.
        while (attackList.size() > 4) {
            // Example: six moves learned at levels 1, 1, 5, 9, 13 and 17 lose the two level-1
            // moves when recent-level moves are enabled; otherwise two random moves are dropped.
            // The config is read again on every pass.
            if (PixelmonConfigProxy.getSpawning().isUseRecentLevelMoves())
                attackList.remove(0);
            else RandomHelper.removeRandomElementFromList(attackList);
        }
        // A species with no moves by this level still gets one attack: the registry's Tackle
        // entry, or null if that lookup holds nothing.
        if (attackList.isEmpty())
            attackList.add(AttackRegistry.TACKLE.orElse(null));


        // The ability, which may be null, is stored after the attacks are added.
        Moveset moveset = new Moveset();
        moveset.addImmutable(attackList);
        moveset.setAbility(ability);
        return moveset;
    }

    /**
     * Returns a new, empty builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Flattens the map into (level, attack) pairs and sorts them by level. List.sort is stable, so
     * attacks within one level keep their set order; e.g. {5:[Ember], 1:[Scratch, Growl]} gives
     * (1,Scratch), (1,Growl), (5,Ember).
     */
    public List<Pair<Integer, ImmutableAttack>> getFormatLevelMoves() {
        List<Pair<Integer, ImmutableAttack>> check = new ArrayList<>();
        for (Map.Entry<Integer, Set<ImmutableAttack>> entry : levelUpMoves.entrySet()) {
            Integer lv = entry.getKey();
            List<ImmutableAttack> ab = Lists.newArrayList(entry.getValue());
            for (ImmutableAttack a : ab) {
                check.add(Pair.of(lv, a));
            }
        }
        check.sort(Comparator.comparingInt(Pair::getLeft));
        return check;
    }

    /**
     * Returns the snapshot list itself, so every caller shares the same list.
     */
    public List<ImmutableAttack> getAllMoves() {
        return distinctMoves;
    }

    /**
     * Scans the snapshot linearly and matches with isAttack rather than equals.
     */
    public boolean canLearn(ImmutableAttack immutableAttack) {
        List<ImmutableAttack> allMoves = getAllMoves();
        for (ImmutableAttack attack : allMoves)
            if (attack.isAttack(immutableAttack))
                return true;
        return false;
    }

    /**
     * Returns true if this species can learn this move via the given BaseStatsLearnType methods.
     *
     * @param stats The stats of the Pokemon
     * @param attack The attack to learn
     * @param types The BaseStatsLearnType methods to check
     * @return True if the move can be learned
     */
    public boolean canLearn(Stats stats, ImmutableAttack attack, BaseStatsLearnType... types) {
        // Returns at the first learn type that accepts the attack; with no types given, the result
        // is false.
        for (BaseStatsLearnType type : types) {
            if (type.canLearn(stats, attack)) return true;
        }
        return false;
    }

    /**
     * Gets a list of TM moves for a given generation.
     * 
     * @param gen The generation to return TM moves for.
     * @return If gen is between 1 and 9 inclusive, returns a list of TM moves for that generation, otherwise an empty List.
     */
    @Nonnull
    public List<ITechnicalMove> getTMMovesFor(int gen) {
        // Copies the set into a new list when it exists. A null set, or a generation outside 1 to
        // 9, yields an immutable empty list. Generation 8 here means TMs only; technical records
        // are not included.
        switch (gen) {
            case 9:
                return tmMoves9 != null ? new ArrayList<>(tmMoves9) : Collections.emptyList();
            case 8:
                return tmMoves8 != null ? new ArrayList<>(tmMoves8) : Collections.emptyList();
            case 7:
                return tmMoves7 != null ? new ArrayList<>(tmMoves7) : Collections.emptyList();
            case 6:
                return tmMoves6 != null ? new ArrayList<>(tmMoves6) : Collections.emptyList();
            case 5:
                return tmMoves5 != null ? new ArrayList<>(tmMoves5) : Collections.emptyList();
            case 4:
                return tmMoves4 != null ? new ArrayList<>(tmMoves4) : Collections.emptyList();
            case 3:
                return tmMoves3 != null ? new ArrayList<>(tmMoves3) : Collections.emptyList();
            case 2:
                return tmMoves2 != null ? new ArrayList<>(tmMoves2) : Collections.emptyList();
            case 1:
                return tmMoves1 != null ? new ArrayList<>(tmMoves1) : Collections.emptyList();
        }
        return Collections.emptyList();
    }

    public boolean canLearn(ITechnicalMove move) {
        // superUniversalTMs is tested first, so it wins when both switches are on. In that mode,
        // any attack in the snapshot counts; in universalTMs mode, only TM, record and HM attacks
        // count. Both modes also accept the exact constant in its own generation's set, or the
        // same attack name in another generation's set.
        if (PixelmonServerConfig.superUniversalTMs) {
            //it's a TM or a current attack
            return (canLearn(move.getAttack()) || getTMMovesFor(move.getGeneration()).contains(move) || canLearnViaOtherSet(move));
        } else if (PixelmonServerConfig.universalTMs) {
            //it's a TM or a TR or an HM or a current attack
            return (canLearnTMTRHM(move.getAttack()) || getTMMovesFor(move.getGeneration()).contains(move) || canLearnViaOtherSet(move));
        } else {
            //It's an actual TM or a TR the species can learn
            return ((tmMoves9 != null && tmMoves9.contains(move)) ||
					(trMoves != null && trMoves.contains(move)) ||
                    (tmMoves8 != null && tmMoves8.contains(move)) ||
                    (tmMoves7 != null && tmMoves7.contains(move)) ||
                    (tmMoves6 != null && tmMoves6.contains(move)) ||
                    (tmMoves5 != null && tmMoves5.contains(move)) ||
                    (tmMoves4 != null && tmMoves4.contains(move)) ||
                    (tmMoves3 != null && tmMoves3.contains(move)) ||
                    (tmMoves2 != null && tmMoves2.contains(move)) ||
                    (tmMoves1 != null && tmMoves1.contains(move)));
        }
    }

    /**
     * Checks to see if the TM is able to be learned but from the wrong generation.
     *
     * @param move TM to be checked
     * @return True if TM is able to be learned, false if not.
     */
    public boolean canLearnViaOtherSet(ITechnicalMove move) {
        // Compares by attack name, ignoring case, and skips the set of the move's own enum type,
        // which the exact-match checks already cover. Example: a generation-7 TM whose attack name
        // appears among the generation-8 TMs returns true here even if tmMoves7 lacks it.
        return (!(move instanceof Gen9TechnicalMachines) && tmMoves9 != null && isMoveInSet(tmMoves9, move.getAttackName())) ||
				(!(move instanceof Gen8TechnicalRecords) && trMoves != null && isMoveInSet(trMoves, move.getAttackName())) ||
                (!(move instanceof Gen8TechnicalMachines) && tmMoves8 != null && isMoveInSet(tmMoves8, move.getAttackName())) ||
                (!(move instanceof Gen7TechnicalMachines) && tmMoves7 != null && isMoveInSet(tmMoves7, move.getAttackName())) ||
                (!(move instanceof Gen6TechnicalMachines) && tmMoves6 != null && isMoveInSet(tmMoves6, move.getAttackName())) ||
                (!(move instanceof Gen5TechnicalMachines) && tmMoves5 != null && isMoveInSet(tmMoves5, move.getAttackName())) ||
                (!(move instanceof Gen4TechnicalMachines) && tmMoves4 != null && isMoveInSet(tmMoves4, move.getAttackName())) ||
                (!(move instanceof Gen3TechnicalMachines) && tmMoves3 != null && isMoveInSet(tmMoves3, move.getAttackName())) ||
                (!(move instanceof Gen2TechnicalMachines) && tmMoves2 != null && isMoveInSet(tmMoves2, move.getAttackName())) ||
                (!(move instanceof Gen1TechnicalMachines) && tmMoves1 != null && isMoveInSet(tmMoves1, move.getAttackName()));
    }

    /**
     * Builds a new set on each call from the TM attacks, each record's attack and the HM attacks;
     * the per-generation TM constants are not included.
     */
    public Set<ImmutableAttack> getAllTMTRHMMoves(){
        HashSet<ImmutableAttack> moves = new HashSet<>();
        moves.addAll(Lists.newArrayList(getTMMoves()));
        moves.addAll(getTRMoves().stream().map(ITechnicalMove::getAttack).collect(Collectors.toList()));
        moves.addAll(getHMMoves());
        return moves;
    }

    public boolean canLearnTMTRHM(ImmutableAttack attackName){
        // The set is rebuilt on every call, then scanned with isAttack.
        final Set<ImmutableAttack> moves = getAllTMTRHMMoves();
        for (ImmutableAttack attack : moves)
            if (attack.isAttack(attackName)) return true;
        return false;
    }

    /**
     * Checks to see if a given set of TMs contains a TM with a given attack name
     *
     * @param tms         Set of TMs
     * @param attackname Attack name to search for
     * @return True if a TM with that attack name is in the set, false if not
     */
    public boolean isMoveInSet(Set<? extends ITechnicalMove> tms, String attackname) {
    	// Matching ignores case. attackname must be non-null because equalsIgnoreCase is called on
    	// it; an entry whose name is null simply does not match.
    	for (ITechnicalMove i : tms) {
	    	if (attackname.equalsIgnoreCase(i.getAttackName())) return true;
	    }
	    return false;
    }

    /**
     * Collects moves through chained calls into insertion-ordered sets, so adding the same attack
     * twice keeps one copy at its first position.
     */
    public static class Builder {
        /**
         * Per-level sets are created on first use, so repeated calls for the same level append
         * rather than replace.
         */
        private final Map<Integer, Set<ImmutableAttack>> levelUpMoves = Maps.newLinkedHashMap();
        /**
         * This set and the next two are public, so code holding the builder can also change them
         * directly.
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

        public Builder levelUpMoves(int id, ImmutableAttack... attacks) {
            // An empty varargs call still creates an empty set for that level.
            levelUpMoves.computeIfAbsent(id, ___ -> Sets.newLinkedHashSet()).addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder levelUpMoves(int id, List<ImmutableAttack> attacks) {
            levelUpMoves.computeIfAbsent(id, ___ -> Sets.newLinkedHashSet()).addAll(attacks);
            return this;
        }

        /**
         * Each category has a varargs form and a List form, and both append to the same set.
         */
        public Builder tmMoves(ImmutableAttack... attacks) {
            tmMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves(List<ImmutableAttack> attacks) {
            tmMoves.addAll(attacks);
            return this;
        }

        public Builder tutorMoves(ImmutableAttack... attacks) {
            tutorMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tutorMoves(List<ImmutableAttack> attacks) {
            tutorMoves.addAll(attacks);
            return this;
        }

        public Builder eggMoves(ImmutableAttack... attacks) {
            eggMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder eggMoves(List<ImmutableAttack> attacks) {
            eggMoves.addAll(attacks);
            return this;
        }

        public Builder transferMoves(ImmutableAttack... attacks) {
            transferMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder transferMoves(List<ImmutableAttack> attacks) {
            transferMoves.addAll(attacks);
            return this;
        }

        public Builder hmMoves(ImmutableAttack... attacks) {
            hmMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder hmMoves(List<ImmutableAttack> attacks) {
            hmMoves.addAll(attacks);
            return this;
        }

        public Builder tmMoves9(Gen9TechnicalMachines... attacks) {
            tmMoves9.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves9(List<Gen9TechnicalMachines> attacks) {
            tmMoves9.addAll(attacks);
            return this;
        }

        /**
         * Records are kept apart from the generation-8 TMs; getGenerationMoves(8) merges the two,
         * but getTMMovesFor(8) does not.
         */
        public Builder trMoves(Gen8TechnicalRecords... attacks) {
            trMoves.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder trMoves(List<Gen8TechnicalRecords> attacks) {
            trMoves.addAll(attacks);
            return this;
        }

        public Builder tmMoves8(Gen8TechnicalMachines... attacks) {
            tmMoves8.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves8(List<Gen8TechnicalMachines> attacks) {
            tmMoves8.addAll(attacks);
            return this;
        }

        public Builder tmMoves7(Gen7TechnicalMachines... attacks) {
            tmMoves7.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves7(List<Gen7TechnicalMachines> attacks) {
            tmMoves7.addAll(attacks);
            return this;
        }

        public Builder tmMoves6(Gen6TechnicalMachines... attacks) {
            tmMoves6.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves6(List<Gen6TechnicalMachines> attacks) {
            tmMoves6.addAll(attacks);
            return this;
        }

        public Builder tmMoves5(Gen5TechnicalMachines... attacks) {
            tmMoves5.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves5(List<Gen5TechnicalMachines> attacks) {
            tmMoves5.addAll(attacks);
            return this;
        }

        public Builder tmMoves4(Gen4TechnicalMachines... attacks) {
            tmMoves4.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves4(List<Gen4TechnicalMachines> attacks) {
            tmMoves4.addAll(attacks);
            return this;
        }

        public Builder tmMoves3(Gen3TechnicalMachines... attacks) {
            tmMoves3.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves3(List<Gen3TechnicalMachines> attacks) {
            tmMoves3.addAll(attacks);
            return this;
        }

        public Builder tmMoves2(Gen2TechnicalMachines... attacks) {
            tmMoves2.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves2(List<Gen2TechnicalMachines> attacks) {
            tmMoves2.addAll(attacks);
            return this;
        }

        public Builder tmMoves1(Gen1TechnicalMachines... attacks) {
            tmMoves1.addAll(Arrays.asList(attacks));
            return this;
        }

        public Builder tmMoves1(List<Gen1TechnicalMachines> attacks) {
            tmMoves1.addAll(attacks);
            return this;
        }

        /**
         * Passes the builder's own collections rather than copies. Calls on this builder after
         * build() therefore change the built object's sets without updating its getAllMoves
         * snapshot, and calling build() twice gives two objects that share the same sets.
         */
        public Moves build() {
            return new Moves(levelUpMoves, tmMoves, tutorMoves, eggMoves, transferMoves, hmMoves, tmMoves9, trMoves,
                    tmMoves8, tmMoves7, tmMoves6, tmMoves5, tmMoves4, tmMoves3, tmMoves2, tmMoves1);
        }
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

}
