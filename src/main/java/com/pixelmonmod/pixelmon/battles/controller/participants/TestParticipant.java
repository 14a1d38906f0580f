/*
 * A scripted battle participant for tests. It has no entity and a NoOpAI, and its Pokemon act only
 * from the moveChoices map, which is keyed by Pokemon UUID. Test code fills that map with the
 * attack, switch, evolve and Z-Move helpers before a turn. selectAction then turns each entry into
 * an attack, a Struggle or a switch, and onEndTurn drops entries whose attack does not persist.
 * Logged battle messages can be queried by translation key, and forced misses are stored per
 * attacker and target, each one used once by shouldForceMiss.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TerrainExamine;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.NoOpAI;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;

/** Class for testing; extends {@link BattleParticipant}, the actions of each {@link PixelmonWrapper} are set through {@link #moveChoices}. */
public class TestParticipant extends BattleParticipant {
    public boolean hasAmuletCoin = false;
    /**
     * Read from config when the participant is built, but only multiplied into prize money while
     * hasAmuletCoin is true.
     */
    public int amuletCoinMultiplier = PixelmonConfigProxy.getPokeDollars().getAmuletCoinMultiplier();
    public boolean hasHappyHour = false;
    /**
     * Read from config at construction, and applied only while hasHappyHour is true.
     */
    public int happyHourMultiplier = PixelmonConfigProxy.getBattle().getHappyHourMultiplier();
    /**
     * Prize money total that endBattle zeroes on flee, forfeit or abnormal endings, or else scales
     * by getPrizeMoneyMultiplier and announces.
     */
    public int payDay = 0;
    /**
     * Decides canMegaEvolve and, outside raids, canDynamax.
     */
    public EnumMegaItemsUnlocked unlocked = EnumMegaItemsUnlocked.Both;
    /**
     * At most one pending action per Pokemon; a later helper call for the same Pokemon replaces
     * the earlier entry.
     */
    public HashMap<UUID, MoveChoice> moveChoices = new HashMap<>();
    public List<Component> battleMessages = Lists.newArrayList();
    /**
     * When false, canUseAttack accepts every choice, so a move with no PP or a disabled move is
     * never swapped for Struggle.
     */
    public boolean enforceStruggle = true;
    public boolean skipMax = false;
    /**
     * Attacker UUID to a list of target UUIDs; duplicates are allowed and each entry forces
     * exactly one miss.
     */
    private Map<UUID, List<UUID>> forcedMissChance = new HashMap<>();

    public TestParticipant(Pokemon... team) {
        super(null, 1, team);
        // The party is loaded before initialize picks the active Pokemon from allPokemon.
        this.loadParty(Lists.newArrayList(team));
        this.initialize();
    }

    public TestParticipant(int numControlled, Pokemon... team) {
        super(null, numControlled, team);
        this.loadParty(Lists.newArrayList(team));
        this.initialize();
    }

    /**
     * Takes the first numControlledPokemon non-null party entries as active, numbering
     * battlePosition from 0 in party order; for example, party [A, null, B] with two slots puts A
     * at 0 and B at 1, because null entries are skipped without using a position.
     */
    private void initialize() {
        this.setBattleAI(new NoOpAI(this));
        int positionIndex = 0;
        for (PixelmonWrapper pixelmonWrapper : this.allPokemon) {
            if (pixelmonWrapper != null) {
                this.controlledPokemon.add(pixelmonWrapper);
                pixelmonWrapper.battlePosition = positionIndex++;
                pixelmonWrapper.onBattlefield = true;
            }
            if (this.controlledPokemon.size() >= this.numControlledPokemon) break;
        }
    }

    public PixelmonWrapper asWrapper() {
        // Throws if no Pokemon is controlled, as do the other helpers that read
        // controlledPokemon.get(0).
        return this.controlledPokemon.get(0);
    }

    /** Get the {@link PixelmonWrapper} wrapper for {@param pokemon} */
    public PixelmonWrapper asWrapper(Pokemon pokemon) {
        return getPokemonFromParty(pokemon.getUUID());
    }

    @Override
    public void preBattleChecks() {
        super.preBattleChecks();
        for (PixelmonWrapper pw : allPokemon) {
            // Benched party members get the controller too, not only active ones, so later code
            // reaching pw.bc on a switched-in Pokemon finds it set.
            pw.bc = bc;
        }
    }

    public void logBattleMessage(Component message) {
        this.battleMessages.add(message);
    }

    private ComponentContents lastMessageContents() {
        // Throws on an empty battleMessages list, so it must only be called after at least one
        // message was logged.
        return battleMessages.get(battleMessages.size() - 1).m_214077_();
    }

    /**
     * Looks at the last message only, and returns null when that message is a literal rather than
     * a translatable one.
     */
    public String lastMessageKey() {
        ComponentContents lastMessage = lastMessageContents();
        if (lastMessage instanceof TranslatableContents) {
            return ((TranslatableContents)lastMessage).m_237508_();
        }
        return null;
    }

    /** If a message's translation key contains this string */
    public boolean hasMessageContaining(String keyFragment) {
        // Substring match over every logged translatable key; literal messages are skipped, so a
        // fragment can never match them.
        for (Component message : battleMessages) {
            if (message.m_214077_() instanceof TranslatableContents translatableContents) {
                if (translatableContents.m_237508_().contains(keyFragment)) return true;
            }
        }
        return false;
    }

    /** The number of messages whose translation key contains this string */
    public int numberOfMessageOccurrences(String keyFragment) {
        // Counts messages, not repeats inside one key: two messages whose keys each contain the
        // fragment give 2.
        int count = 0;
        for (Component message : battleMessages) {
            if (message.m_214077_() instanceof TranslatableContents contents) {
                if (contents.m_237508_().contains(keyFragment)) count++;
            }
        }
        return count;
    }

    /** Get the controlled Pokemon of every participant on this participant's team */
    public List<PixelmonWrapper> getTeamPokemonList() {
        // Gathers only the active Pokemon of this participant and of every participant bc.getTeam
        // returns for it, in that order.
        List<BattleParticipant> team = bc.getTeam(this);
        List<PixelmonWrapper> teamPokemon = new ArrayList<>();

        for (BattleParticipant p : team) {
            teamPokemon.addAll(p.controlledPokemon);
        }

        return teamPokemon;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // The Burmy form is computed once, from the terrain around the first controlled Pokemon,
        // and shared by every party member flagged changeBurmy; if nothing is controlled, no form
        // changes.
        String burmyForm = null;
        for (PixelmonWrapper pw : allPokemon) {
            if (pw.changeBurmy && !controlledPokemon.isEmpty()) {
                if (burmyForm == null) {
                    burmyForm = PixelmonForms.getFromTerrain(TerrainExamine.getTerrain(controlledPokemon.get(0)));
                }
                pw.pokemon.setForm(burmyForm);
            }
        }

        for (PixelmonWrapper pw : controlledPokemon) {
            pw.resetOnSwitch();
            pw.resetBattleEvolution();
            // Pay Day money is lost on flee, forfeit or any abnormal end; this check only runs
            // when at least one Pokemon is controlled.
            if (cause == BattleEndCause.FLEE || cause == BattleEndCause.FORFEIT || cause.abnormal()) {
                resetPayDay();
            }

        }

        // Write all Pokemon to NBT
        for (PixelmonWrapper pw : allPokemon) {
            // Every party member, not just active ones, has its battle evolution reset before
            // being written to NBT.
            pw.resetBattleEvolution();
            pw.writeToNBT();
        }

        // Example: payDay 100 with both the amulet coin and happy hour at multiplier 2 becomes 100
        // * 4 = 400 before it is announced; nothing is sent if no usable Pokemon remain.
        if (payDay > 0 && hasMorePokemon()) {
            this.payDay *= getPrizeMoneyMultiplier();
            ChatHandler.sendBattleMessage(getEntity(), "pixelmon.effect.paydayend", getName(), this.payDay);
        }
    }

    /** Get the Pokemon that {@param user} should switch to */
    public UUID getNextSwitch(PixelmonWrapper user) {
        // Returns the stored choice's switchPokemon, whatever kind of choice it is, and null when
        // the Pokemon has no choice.
        if (moveChoices.containsKey(user.getPokemonUUID())) {
            MoveChoice move = moveChoices.get(user.getPokemonUUID());
            return move.switchPokemon;
        }
        return null;
    }

    public int getPrizeMoneyMultiplier() {
        // The boosts multiply together: both enabled gives amuletCoinMultiplier *
        // happyHourMultiplier, and neither gives 1.
        int multiplier = 1;
        if (hasAmuletCoin) {
            multiplier *= amuletCoinMultiplier;
        }

        if (hasHappyHour) {
            multiplier *= happyHourMultiplier;
        }

        return multiplier;
    }

    @Override
    public Component getName() {
        return Component.m_237113_("test-participant");
    }

    @Override
    public MoveChoice getMove(PixelmonWrapper pixelmonWrapper) {
        // Returns no move because selectAction applies moveChoices directly to each wrapper.
        return null;
    }

    @Override
    public void selectAction() {

        for (PixelmonWrapper p : this.controlledPokemon) {
            // A Pokemon still locked into a persisting attack keeps it, so its stored choice is
            // ignored this turn.
            if (p.attack != null && p.attack.doesPersist(p)) {
                continue;
            }
            // A Pokemon that skips its turn gets no action set; those after it are still handled.
            if (p.skipsTurn()) continue;
            // Falls back to this participant's controller so the Struggle branch below can ask bc
            // for the opposite Pokemon.
            if (p.bc == null) {
                p.bc = this.bc;
            }

            MoveChoice moveChoice = this.moveChoices.get(p.getPokemonUUID());
            // A Pokemon with no stored choice gets no action set by this method.
            if (moveChoice == null) continue;
            if (moveChoice.isAttack()) {
                if (this.canUseAttack(p, moveChoice)) {
                    // willEvolve is passed along, so a mega evolution set by evolve happens
                    // together with the attack.
                    p.setAttack(moveChoice.attack, moveChoice.targets, p.willEvolve);
                } else {
                    // An attack that fails canUseAttack becomes Struggle aimed at the opposite
                    // Pokemon, whatever targets were chosen.
                    p.setStruggle(Lists.newArrayList(p.bc.getOppositePokemon(p)));
                }
            } else {
                this.bc.switchPokemon(p.getPokemonUUID(), moveChoice.switchPokemon, false);
            }
        }
    }

    private boolean canUseAttack(PixelmonWrapper pw, MoveChoice choice) {
        if (!this.enforceStruggle) {
            return true;
        }

        // A move with no PP always fails, even for a Z-Move or a Dynamaxed user.
        if (choice.attack.pp <= 0) return false;

        // When using a Z-Move, a disabled move is usable only if its move has a Z-Move for this
        // Pokemon.
        if (pw.usingZ && choice.attack.getDisabled()) {
            ZMove zMove = choice.attack.getMove().getZMove(pw.pokemon, false);
            return zMove != null;
        }

        // A disabled move is otherwise allowed only when the user is mega evolving or Dynamaxed;
        // for example, disabled and not evolving gives Struggle.
        return !choice.attack.getDisabled() || pw.willEvolve || pw.isDynamax();
    }

    /** {@link #evolve(Pokemon)} for the first controlled Pokemon */
    public void evolve() {
        Pokemon user = controlledPokemon.get(0).pokemon;
        this.evolve(user);
    }

    /** Change this Pokemon to mega-evolve */
    public void evolve(Pokemon pokemon) {
        // Looks the Pokemon up through the controller, so it needs a battle that is already set
        // up; willEvolve also lets a disabled move pass canUseAttack.
        PixelmonWrapper pw = this.bc.getPokemonFromUUID(pokemon.getUUID());
        pw.willEvolve = true;
    }

    /** Use a ZMove using the first controlled Pokemon */
    public void useZMove() {
        useZMove(this.controlledPokemon.get(0).pokemon);
    }

    public void useZMove(Pokemon user) {
        // usingZ changes how canUseAttack treats disabled moves.
        getPokemonFromParty(user.getUUID()).usingZ = true;
    }

    /** Switch {@param switchingOut} to {@param switchingIn} */
    public void switchPokemon(Pokemon switchingOut, Pokemon switchingIn) {
        // An existing choice is changed in place and keeps its other fields, so selectAction
        // treats it as a switch only if MoveChoice.isAttack says it is not an attack.
        if (moveChoices.containsKey(switchingOut.getUUID())) {
            MoveChoice choice = moveChoices.get(switchingOut.getUUID());
            choice.switchPokemon = switchingIn.getUUID();
        } else {
            PixelmonWrapper pw = getPartyPokemonFromUUID(switchingOut.getUUID());
            MoveChoice choice = new MoveChoice(pw, switchingIn.getUUID());
            moveChoices.put(pw.getPokemonUUID(), choice);
        }
    }

    /**
     * Switches a party Pokemon with another Pokemon of the same party, both given by party slot starting at 1
     */
    public void switchPokemon(int switchingOut, int switchingIn) {
        // Slots start at 1, so switchPokemon(1, 2) swaps allPokemon[0] for allPokemon[1].
        this.switchPokemon(this.allPokemon[switchingOut - 1].pokemon, this.allPokemon[switchingIn - 1].pokemon);
    }

    /** Use a move that targets the user from the first controlled Pokemon */
    public void attackSelf(int move) {
        PixelmonWrapper user = this.controlledPokemon.get(0);
        // Move numbers start at 1; move 1 is moveset index 0.
        Attack attack = user.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    /** Use a move that targets the user from the specified Pokemon */
    public void attackSelf(Pokemon pw, int move) {
        PixelmonWrapper user = this.getPokemonFromParty(pw.getUUID());
        Attack attack = user.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    /** Attack with the first move (automatically targeting a Pokemon) */
    public void attackAuto() {
        this.attackAutoTarget();
    }

    /** Attack with the first move (automatically targeting a Pokemon) */
    public void attackAutoTarget() {
        Pokemon user = controlledPokemon.get(0).pokemon;
        attackAutoTarget(user, 1);
    }

    /** Attack with {@param move} (automatically targeting a Pokemon) */
    public void attackAutoTarget(int move) {
        Pokemon user = controlledPokemon.get(0).pokemon;
        attackAutoTarget(user, move);
    }

    /** Attack with the first move of every Pokemon present (automatically targeting Pokemon) */
    public void attackAutoTargetAll() {
        for (PixelmonWrapper pw : controlledPokemon) {
            attackAutoTarget(pw.pokemon, 1);
        }
    }

    /** Attack with {@param user}'s first move, targeting the opposite Pokemon */
    public void attackAuto(Pokemon user) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        // Uses the Pokemon's own moveset rather than the wrapper's, and targets only the single
        // opposite Pokemon.
        Attack attack = user.getMoveset().get(0);
        MoveChoice choice = new MoveChoice(pw, attack, Lists.newArrayList(this.bc.getOppositePokemon(pw)));
        this.moveChoices.put(user.getUUID(), choice);
    }

    /** Use {@param move} (automatically targeting all affected Pokemon) with {@param user} */
    public void attackAutoTarget(Pokemon user, int move) {
        // Builds targets from the move's targeting info: spread moves collect every matching self,
        // foe and ally slot, and single-target moves fall through to self, then the opposite foe,
        // then the first ally.
        PixelmonWrapper pw = bc.getPokemonFromUUID(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        List<PixelmonWrapper> targets = new ArrayList<>();
        if (attack.getMove().getTargetingInfo().hitsAll) {
            if (attack.getMove().getTargetingInfo().hitsSelf) {
                targets.add(pw);
            }

            PixelmonWrapper opposite = bc.getOppositePokemon(pw);
            if (opposite != null) { // There may be no opposite Pokemon
                if (attack.getMove().getTargetingInfo().hitsOppositeFoe) {
                    targets.add(opposite);
                }

                // Foe neighbours are found by list index, so this relies on the opponent list
                // order matching battlePosition; with the opposite foe at position 1 of three,
                // adjacent adds indexes 0 and 2.
                int oppositePosition = opposite.battlePosition;
                List<PixelmonWrapper> oppositePokemon = bc.getOpponentPokemon(pw);

                if (attack.getMove().getTargetingInfo().hitsAdjacentFoe) {
                    if (oppositePosition - 1 >= 0) {
                        targets.add(oppositePokemon.get(oppositePosition - 1));
                    }

                    if (oppositePosition + 1 < oppositePokemon.size()) {
                        targets.add(oppositePokemon.get(oppositePosition + 1));
                    }
                }
                if (attack.getMove().getTargetingInfo().hitsExtendedFoe) {
                    for (PixelmonWrapper target : oppositePokemon) {
                        // Extended foes are those two or more slots away from the opposite
                        // Pokemon, for example position 3 when the opposite foe sits at 1.
                        if (Math.abs(target.battlePosition - oppositePosition) >= 2) {
                            targets.add(target);
                        }
                    }
                }
            }

            if (attack.getMove().getTargetingInfo().hitsAdjacentAlly) {
                List<PixelmonWrapper> team = getTeamPokemonList();

                for (PixelmonWrapper active : team) {
                    // Positions are compared across the whole team; the user itself has distance
                    // 0, so it is never added here.
                    if (Math.abs(active.battlePosition - pw.battlePosition) == 1) {
                        targets.add(active);
                    }
                }
            }

            if (attack.getMove().getTargetingInfo().hitsExtendedAlly) {
                List<PixelmonWrapper> team = getTeamPokemonList();

                for (PixelmonWrapper active : team) {
                    if (Math.abs(active.battlePosition - pw.battlePosition) >= 2) {
                        targets.add(active);
                    }
                }
            }
        } else if (attack.getMove().getTargetingInfo().hitsSelf) {
            targets.add(pw);
        } else if (attack.getMove().getTargetingInfo().hitsOppositeFoe) {
            targets.add(bc.getOppositePokemon(pw));
        } else {
            // Throws if the user has no ally, because get(0) is called on the list without
            // checking it.
            targets.add(bc.getTeamPokemonExcludeSelf(pw).get(0)); // Otherwise target the first ally
        }

        MoveChoice choice = new MoveChoice(pw, attack, targets);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    /** Attack an opponent with the first controlled Pokemon, and the specified move */
    public void attackOpponent(int move) {
        PixelmonWrapper user = controlledPokemon.get(0);
        Attack attack = user.getMoveset().get(move - 1);
        // Targets every opponent Pokemon the controller returns, not just the opposite one.
        MoveChoice choice = new MoveChoice(user, attack, bc.getOpponentPokemon(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    /** Attack an opponent with the specified Pokemon, and the specified move */
    public void attackOpponent(Pokemon user, int move) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(pw, attack, bc.getOpponentPokemon(pw));
        this.moveChoices.put(user.getUUID(), choice);
    }

    /** Attack a specified target with the first controlled Pokemon */
    public void attackTarget(int move, Pokemon target) {
        Pokemon user = controlledPokemon.get(0).pokemon;
        attackTarget(user, move, target);
    }

    /** Attack a specified target with the specified Pokemon */
    public void attackTarget(Pokemon user, int move, Pokemon target) {
        attackTarget(user, move, Lists.newArrayList(target));
    }

    /** Attack multiple specified targets with the specified Pokemon */
    public void attackTarget(Pokemon user, int move, List<Pokemon> targets) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        List<PixelmonWrapper> targetList = new ArrayList<>(targets.size());
        for (Pokemon poke : targets) {
            PixelmonWrapper targetPW = bc.getPartyPokemonFromUUID(poke.getUUID());
            // Targets the controller cannot find are dropped without error, so the target list may
            // end up empty.
            if (targetPW != null) targetList.add(targetPW);
        }
        MoveChoice choice = new MoveChoice(pw, attack, targetList);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    /** Force a move targeting the opponent to miss **/
    public void forceMiss(TestParticipant targetOpponent) {
        this.forceMiss(this.asWrapper().pokemon, targetOpponent.asWrapper().pokemon);
    }

    /** Force a move targeting a specific Pokemon to miss **/
    public void forceMiss(Pokemon attacker, Pokemon target) {
        // Each call adds one entry; calling it twice for the same pair forces two misses.
        List<UUID> misses = forcedMissChance.computeIfAbsent(attacker.getUUID(), k -> new ArrayList<>());
        misses.add(target.getUUID());
    }

    public boolean shouldForceMiss(PixelmonWrapper attacker, PixelmonWrapper target) {
        List<UUID> misses = forcedMissChance.get(attacker.getPokemonUUID());
        // List.remove(Object) removes one matching entry and reports whether it found one, so each
        // recorded miss is used up on the first check for that pair.
        return misses != null && misses.remove(target.getPokemonUUID());
    }

    /**
     * Clears the move choices of all Pokemon whose attack does not persist into the next turn.
     */
    @Override
    public void onEndTurn(BattleController bc) {
        for (PixelmonWrapper pw : allPokemon) {
            // Choices are kept only for Pokemon whose attack persists into the next turn; the rest
            // must be set again before the next turn.
            if (!(pw.attack != null && pw.attack.doesPersist(pw))) {
                moveChoices.remove(pw.getPokemonUUID());
            }
        }
    }

    @Override
    public MutableComponent getDisplayName() {
        return Component.m_237113_("TestPlayer");
    }

    @Override
    public boolean canMegaEvolve() {
        // Mega evolution is never allowed in a raid, whatever unlocked says.
        if (bc != null && bc.isRaid()) return false;
        return this.unlocked.canMega();
    }

    @Override
    public boolean canDynamax() {
        if (bc != null && bc.isRaid()) {
            BattleParticipant bp = getOpponents().get(0);
            // In a raid, a raid opponent in the first opponent slot decides Dynamax; otherwise
            // unlocked decides.
            if (bp instanceof RaidPixelmonParticipant rpp) return rpp.canDynamax(this);
        }
        return this.unlocked.canDynamax();
    }

    public void resetPayDay() {
        this.payDay = 0;
    }

    private String getTranslatedName() {
        return "TestParticipant@" + hashCode();
    }
}
