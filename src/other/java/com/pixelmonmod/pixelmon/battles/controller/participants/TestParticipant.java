/*
 * A battle participant for tests that takes its actions from a map of queued MoveChoice entries,
 * keyed by Pokémon UUID, instead of from a player or an AI. Construction loads the party and puts
 * the first non-null wrappers on the field, up to the controlled count. Test code then queues
 * actions through the attack, switch, evolve and Z-move helpers. selectAction turns each queued
 * choice into an attack, Struggle or switch, and onEndTurn drops choices whose move does not
 * persist. Logged battle messages build up in battleMessages so tests can search them, and the
 * payday and prize-multiplier fields are applied when the battle ends.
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
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.LivingEntity;

/**
 * A battle participant driven by preset move choices, used for testing battles.
 */
public class TestParticipant extends BattleParticipant
{
    /**
     * Flag to determine if this player has the Amulet Coin effect
     */
    public boolean hasAmuletCoin = false;

    /**
     * The multiplier for the Amulet Coin effect
     */
    public int amuletCoinMultiplier = PixelmonConfigProxy.getPokeDollars().getAmuletCoinMultiplier();

    /**
     * Flag to determine if this player has the Happy Hour effect
     */
    public boolean hasHappyHour = false;

    /**
     * The multiplier for the Happy Hour effect
     */
    public int happyHourMultiplier = PixelmonConfigProxy.getBattle().getHappyHourMultiplier();

    /**
     * The amount of money currently in the payday for this Trainer
     */
    public int payDay = 0;

    /**
     * The variable for what type of items have been unlocked.
     */
    public EnumMegaItemsUnlocked unlocked = EnumMegaItemsUnlocked.Both;

    /**
     * A hashmap for this participant linking the pokemon's UUID with the move the pokemon has selected.
     */
    public HashMap<UUID, MoveChoice> moveChoices = new HashMap<>();

    /**
     * Filled in order by logBattleMessage; lastMessageKey reads only the newest entry, while the
     * search helpers scan every entry.
     */
    public List<Component> battleMessages = Lists.newArrayList();

    /**
     * When true, canUseAttack checks PP and disable state, so selectAction may use Struggle
     * instead; when false, every queued attack is used as given.
     */
    public boolean enforceStruggle = true;

    public boolean skipMax = false;

    /**
     * Creates this test participant with the provided team onto controlled field.
     *
     * @param team pokemon team
     */
    public TestParticipant(Pokemon... team) {
        // Delegates with one controlled slot, giving a singles-style participant.
        this(1, team);
    }

    /**
     * Creates this test participant with the provided team onto controlled field.
     *
     * @param controls how many should be controlled on the field
     * @param team     pokemon team
     */
    public TestParticipant(int controls, Pokemon... team) {
        super(controls);
        // The party must be loaded before initialize runs, because initialize walks allPokemon to
        // choose the active wrappers.
        loadParty(Lists.newArrayList(team));
        this.initialize();
    }

    /**
     * Installs a NoOpAI and marks party wrappers as active in party order. Positions count only
     * non-null entries, so a party [A, null, B] with two controls gives A position 0 and B
     * position 1. If there are fewer non-null members than controls, the loop simply ends with
     * fewer active wrappers.
     */
    private void initialize() {
        this.setBattleAI(new NoOpAI(this));
        int count = 0;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null) {
                this.controlledPokemon.add(pw);
                pw.battlePosition = count++;
                pw.onBattlefield = true;
            }
            if (this.controlledPokemon.size() >= this.numControlledPokemon) break;
        }
    }

    /**
     * Returns the main active wrapper. This will be the first pokemon controlled if there are multiple.
     *
     * @return the main active wrapper
     */
    public PixelmonWrapper asWrapper() {
        // Reads slot 0 of controlledPokemon, so it throws an index exception if nothing is active.
        return this.controlledPokemon.get(0);
    }

    /**
     * Returns the party wrapper of the given pokemon.
     *
     * @return the wrapper of the given pokemon
     */
    public PixelmonWrapper asWrapper(Pokemon pokemon) {
        return this.getPokemonFromParty(pokemon.getUUID());
    }

    @Override
    public ParticipantType getType() {
        return ParticipantType.Test;
    }

    @Override
    public boolean canGainXP() {
        // Test participants never gain experience.
        return false;
    }

    @Override
    public boolean hasMorePokemonReserve() {
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != null) {
                // A party member counts as a reserve only if it is alive, not active, not flagged
                // as switching and not in switchingOut.
                if (pw.isAlive() && !this.controlledPokemon.contains(pw) && !pw.isSwitching && !this.switchingOut.contains(pw)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void startBattle() {
        // After the base start, every party wrapper is pointed at this participant's controller,
        // so wrappers that are not yet active can still reach the battle.
        super.startBattle();
        for (PixelmonWrapper pw : this.allPokemon) {
            pw.bc = this.bc;
        }
    }

    public void logBattleMessage(Component message) {
        battleMessages.add(message);
    }

    private ComponentContents lastMessageContents() {
        // Takes the newest logged message; with no messages logged this throws an index exception.
        return battleMessages.get(battleMessages.size() - 1).m_214077_();
    }

    /**
     * Returns null when the newest message is not a TranslatableContents, for example plain
     * literal text.
     */
    public String lastMessageKey() {
        ComponentContents message = lastMessageContents();
        if (message instanceof TranslatableContents) {
            return ((TranslatableContents) message).m_237508_();
        } else {
            return null;
        }
    }

    /**
     * Substring match on the string from m_237508_ of translatable messages only; literal messages
     * are never matched.
     */
    public boolean hasMessageContaining(String value) {
        for (Component text : battleMessages) {
            if (text.m_214077_() instanceof TranslatableContents) {
                TranslatableContents contents = ((TranslatableContents) text.m_214077_());
                if (contents.m_237508_().contains(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts matching messages, not matches: a message whose string holds value twice still adds
     * one.
     */
    public int numberOfMessageOccurrences(String value) {
        int count = 0;
        for (Component text : battleMessages) {
            if (text.m_214077_() instanceof TranslatableContents) {
                TranslatableContents contents = ((TranslatableContents) text.m_214077_());
                if (contents.m_237508_().contains(value)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Gathers the active wrappers of every participant that bc.getTeam reports for this
     * participant; the list can include this participant's own Pokémon.
     */
    public List<PixelmonWrapper> getTeamPokemonList() {
        List<BattleParticipant> team = this.bc.getTeam(this);
        List<PixelmonWrapper> teamPokemon = new ArrayList<>();
        for (BattleParticipant p : team) {
            teamPokemon.addAll(p.controlledPokemon);
        }
        return teamPokemon;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        String burmyForm = null;
        for (PixelmonWrapper pw : this.allPokemon) {
            // The Burmy form is worked out once, from the terrain under the first active wrapper,
            // and then applied to every party wrapper flagged changeBurmy. The whole step is
            // skipped when nothing is active.
            if (pw.changeBurmy && !this.controlledPokemon.isEmpty()) {
                if (burmyForm == null) {
                    burmyForm = PixelmonForms.getFromTerrain(TerrainExamine.getTerrain(this.controlledPokemon.get(0)));
                }
                pw.pokemon.setForm(burmyForm);
            }
        }

        for (PixelmonWrapper pw : this.controlledPokemon) {
            pw.resetOnSwitch();
            pw.resetBattleEvolution();
            // The payday is cleared on flee, forfeit or an abnormal end. This sits inside the
            // loop, so it runs only if at least one wrapper is active; repeating it is harmless.
            if (cause == BattleEndCause.FLEE || cause == BattleEndCause.FORFEIT || cause.abnormal()) {
                this.resetPayDay();
            }
        }
        // Every party wrapper, active or not, is reset and saved with writeToNBT.
        for (PixelmonWrapper pw : this.allPokemon) {
            pw.resetBattleEvolution();
            pw.writeToNBT();
        }
        if (this.payDay > 0 && this.hasMorePokemon()) {
            // The payday is scaled by the prize multiplier. Example: payDay 200 with Amulet Coin
            // ×2 and Happy Hour ×2 becomes 800. getEntity returns null here, so that is the entity
            // passed to the chat message.
            this.payDay = this.payDay * this.getPrizeMoneyMultiplier();
            ChatHandler.sendBattleMessage(this.getEntity(), "pixelmon.effect.paydayend", this.getName(), this.payDay);
        }
    }

    @Override
    public void getNextPokemon(int pos) {
        // A position outside the active slots, or a finished battle, only clears wait. Otherwise
        // the wrapper at that battlePosition is switched to the UUID the battle AI returns. If no
        // active wrapper holds that position, nothing changes.
        if (pos >= this.controlledPokemon.size() || this.bc.battleEnded) {
            this.wait = false;
        } else {
            for (PixelmonWrapper pw : this.controlledPokemon) {
                if (pw.battlePosition == pos) {
                    this.bc.switchPokemon(pw.getPokemonUUID(), this.getBattleAI().getNextSwitch(pw), true);
                    return;
                }
            }
        }
    }

    /**
     * Returns the switchPokemon field of the user's queued choice, whatever kind of choice it is,
     * and null when nothing is queued.
     */
    public UUID getNextSwitch(PixelmonWrapper user) {
        if (moveChoices.containsKey(user.getPokemonUUID())) {
            MoveChoice move = moveChoices.get(user.getPokemonUUID());
            return move.switchPokemon;
        } else {
            return null;
        }
    }

    /**
     * Starts at 1 and multiplies in each active bonus, so having neither bonus leaves prize money
     * unchanged.
     */
    public int getPrizeMoneyMultiplier() {
        int multiplier = 1;

        if (this.hasAmuletCoin) multiplier *= this.amuletCoinMultiplier;
        if (this.hasHappyHour) multiplier *= this.happyHourMultiplier;

        return multiplier;
    }

    @Override
    public UUID getNextPokemonUUID() {
        // Returns the first party member, in party order, that can battle and is off the field;
        // returns null if there is none.
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw.pokemon.canBattle() && !pw.onBattlefield) {
                return pw.getPokemonUUID();
            }
        }
        return null;
    }

    @Override
    public Component getName() {
        return Component.m_237113_("test-participant");
    }

    @Override
    public MoveChoice getMove(PixelmonWrapper pixelmonWrapper) {
        // Returns null; this participant's actions come only through selectAction and moveChoices.
        return null;
    }

    @Override
    public void selectAction() {
        for (PixelmonWrapper p : this.controlledPokemon) {
            // Pokémon locked into a persisting move keep their current attack and get no new
            // action this turn.
            if (p.attack != null && p.attack.doesPersist(p)) {
                continue;
            }
            if (p.skipsTurn()) {
                // A Pokemon that skips its turn gets no action set; those after it are still
                // handled.
                continue;
            }
            if (p.bc == null) {
                p.bc = this.bc;
            }
            // An active Pokémon with no queued choice gets no action set this turn.
            MoveChoice moveChoice = this.moveChoices.get(p.getPokemonUUID());
            if (moveChoice != null) {
                if (moveChoice.isAttack()) {
                    // If the queued attack fails canUseAttack, the Pokémon uses Struggle against
                    // its opposite Pokémon and ignores the queued targets.
                    if (canUseAttack(p, moveChoice)) p.setAttack(moveChoice.attack, moveChoice.targets, p.willEvolve);
                    else p.setStruggle(Lists.newArrayList(p.bc.getOppositePokemon(p)));
                } else {
                    // A switch choice is carried out through the controller at once, with false as
                    // the last argument.
                    this.bc.switchPokemon(p.getPokemonUUID(), moveChoice.switchPokemon, false);
                }
            }
        }
    }

    /**
     * The checks run in order. With enforceStruggle off, the result is always true. Zero PP fails
     * even when a Z-Move or Dynamax is in use. A disabled move under Z passes only if the move has
     * a Z-Move for this Pokémon. Otherwise a disabled move passes only when the Pokémon will
     * evolve or is Dynamaxed.
     */
    private boolean canUseAttack(PixelmonWrapper pw, MoveChoice choice) {
        if (!this.enforceStruggle) {
            return true;
        }
        if (choice.attack.pp <= 0) {
            return false;
        }
        if (pw.usingZ && choice.attack.getDisabled()) {
            ZMove zMove = choice.attack.getMove().getZMove(pw.pokemon, false);
            return zMove != null;
        }
        return !choice.attack.getDisabled() || pw.willEvolve || pw.isDynamax();
    }

    public void evolve() {
        Pokemon user = this.controlledPokemon.get(0).pokemon;
        this.evolve(user);
    }

    public void evolve(Pokemon pokemon) {
        // Sets willEvolve on the controller's wrapper; selectAction passes this flag to setAttack,
        // and canUseAttack lets it bypass a disabled move.
        PixelmonWrapper pw = this.bc.getPokemonFromUUID(pokemon.getUUID());
        pw.willEvolve = true;
    }

    public void useZMove() {
        this.useZMove(this.controlledPokemon.get(0).pokemon);
    }

    public void useZMove(Pokemon user) {
        // usingZ is read by canUseAttack when a queued move is disabled.
        this.getPokemonFromParty(user.getUUID()).usingZ = true;
    }

    public void switchPokemon(Pokemon switchingOut, Pokemon switchingIn) {
        // If a choice is already queued, only its switch target is overwritten, so whether
        // selectAction switches still depends on that choice's isAttack. Otherwise a new switch
        // choice is created.
        if (this.moveChoices.containsKey(switchingOut.getUUID())) {
            MoveChoice choice = this.moveChoices.get(switchingOut.getUUID());
            choice.switchPokemon = switchingIn.getUUID();
        } else {
            PixelmonWrapper pw = this.getPartyPokemonFromUUID(switchingOut.getUUID());
            MoveChoice choice = new MoveChoice(pw, switchingIn.getUUID());
            this.moveChoices.put(pw.getPokemonUUID(), choice);
        }
    }

    public void attackSelf(int move) {
        PixelmonWrapper user = this.controlledPokemon.get(0);
        // Move numbers are one-based: move 1 is moveset index 0, and move 0 throws an index
        // exception.
        Attack attack = user.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    public void attackSelf(Pokemon pokemon, int move) {
        PixelmonWrapper user = this.getPokemonFromParty(pokemon.getUUID());
        Attack attack = user.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    public void attackAuto() {
        // Queues move 1 against all opponent Pokémon through attackOpponent.
        this.attackOpponent(1);
    }

    public void attackAutoTarget() {
        Pokemon user = this.controlledPokemon.get(0).pokemon;
        this.attackAutoTarget(user, 1);
    }

    public void attackAutoTarget(int move) {
        Pokemon user = this.controlledPokemon.get(0).pokemon;
        this.attackAutoTarget(user, move);
    }

    public void attackAutoTargetAll() {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            this.attackAutoTarget(pw.pokemon, 1);
        }
    }

    public void attackAuto(Pokemon user) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        // Reads the moveset from the Pokemon object rather than from the wrapper, and targets only
        // the opposite Pokémon.
        Attack attack = user.getMoveset().get(0);
        MoveChoice choice = new MoveChoice(pw, attack, Lists.newArrayList(this.bc.getOppositePokemon(pw)));
        this.moveChoices.put(user.getUUID(), choice);
    }

    /**
     * Builds a target list from the move's targeting flags. A spread move (hitsAll) collects every
     * matching group. A single-target move picks the user, then the opposite foe, then the first
     * teammate other than the user, in that order of preference.
     */
    public void attackAutoTarget(Pokemon user, int move) {
        PixelmonWrapper pw = this.bc.getPokemonFromUUID(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        List<PixelmonWrapper> targets = new ArrayList<>();
        if (attack.getMove().getTargetingInfo().hitsAll) {
            if (attack.getMove().getTargetingInfo().hitsSelf) {
                targets.add(pw);
            }
            PixelmonWrapper opposite = this.bc.getOppositePokemon(pw);
            if (opposite != null) {
                if (attack.getMove().getTargetingInfo().hitsOppositeFoe) {
                    targets.add(opposite);
                }
                // The opponent list is indexed by the opposite Pokémon's battlePosition, so this
                // assumes list order matches positions. In triples, with the opposite foe at 0,
                // the adjacent flag adds index 1 and the extended flag adds the foe at position 2.
                int oppositePosition = opposite.battlePosition;
                List<PixelmonWrapper> oppositePokemon = this.bc.getOpponentPokemon(pw);
                if (attack.getMove().getTargetingInfo().hitsAdjacentFoe) {
                    if (oppositePosition - 1 >= 0) {
                        targets.add(oppositePokemon.get(oppositePosition - 1));
                    }
                    // The bounds checks keep the end slots from reaching past the list: a foe at
                    // position 0 has no left neighbour.
                    if (oppositePosition + 1 < oppositePokemon.size()) {
                        targets.add(oppositePokemon.get(oppositePosition + 1));
                    }
                }
                if (attack.getMove().getTargetingInfo().hitsExtendedFoe) {
                    for (PixelmonWrapper target : oppositePokemon) {
                        if (Math.abs(target.battlePosition - oppositePosition) >= 2) {
                            targets.add(target);
                        }
                    }
                }
            }
            if (attack.getMove().getTargetingInfo().hitsAdjacentAlly) {
                List<PixelmonWrapper> team = this.getTeamPokemonList();
                for (PixelmonWrapper active : team) {
                    // Since team lists include the user, the distance check of exactly 1 is what
                    // leaves the user out.
                    if (Math.abs(active.battlePosition - pw.battlePosition) == 1) {
                        targets.add(active);
                    }
                }
            }
            if (attack.getMove().getTargetingInfo().hitsExtendedAlly) {
                List<PixelmonWrapper> team = this.getTeamPokemonList();
                for (PixelmonWrapper active : team) {
                    if (Math.abs(active.battlePosition - pw.battlePosition) >= 2) {
                        targets.add(active);
                    }
                }
            }
        } else {
            if (attack.getMove().getTargetingInfo().hitsSelf) {
                targets.add(pw);
            } else {
                if (attack.getMove().getTargetingInfo().hitsOppositeFoe) {
                    targets.add(this.bc.getOppositePokemon(pw));
                } else {
                    // Used when the move targets neither the user nor the opposite foe; it throws
                    // if the user has no teammate on the field.
                    targets.add(this.bc.getTeamPokemonExcludeSelf(pw).get(0));
                }
            }
        }
        MoveChoice choice = new MoveChoice(pw, attack, targets);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    public void attackOpponent(int move) {
        PixelmonWrapper user = this.controlledPokemon.get(0);
        Attack attack = user.getMoveset().get(move - 1);
        // Targets every opponent Pokémon from the controller, not just the opposite one.
        MoveChoice choice = new MoveChoice(user, attack, this.bc.getOpponentPokemon(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    public void attackOpponent(Pokemon user, int move) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(pw, attack, this.bc.getOpponentPokemon(pw));
        this.moveChoices.put(user.getUUID(), choice);
    }

    public void attackTarget(int move, Pokemon target) {
        Pokemon user = this.controlledPokemon.get(0).pokemon;
        this.attackTarget(user, move, target);
    }

    public void attackTarget(Pokemon user, int move, Pokemon target) {
        this.attackTarget(user, move, Lists.newArrayList(target));
    }

    /**
     * Each target is resolved through the controller. Pokémon not found in the battle are dropped,
     * so the choice can end up with an empty target list.
     */
    public void attackTarget(Pokemon user, int move, List<Pokemon> targets) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);

        List<PixelmonWrapper> targetList = new ArrayList<>(targets.size());
        for (Pokemon poke : targets) {
            PixelmonWrapper targetPW = this.bc.getPokemonFromUUID(poke.getUUID());
            if (targetPW != null) {
                targetList.add(targetPW);
            }
        }
        MoveChoice choice = new MoveChoice(pw, attack, targetList);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    @Override
    public void onEndTurn(BattleController bc) {
        for (PixelmonWrapper pw : this.allPokemon) {
            // Clears each choice unless its Pokémon's attack persists, so tests must queue fresh
            // actions every turn while multi-turn moves keep theirs.
            if (pw.attack == null || !pw.attack.doesPersist(pw)) {
                this.moveChoices.remove(pw.getPokemonUUID());
            }
        }
    }

    /**
     * The steps run in order. The outgoing wrapper's beforeSwitch runs first, then the newcomer
     * takes its battlePosition and the field flags swap. Next comes the newcomer's ability hook,
     * and the newcomer replaces the old wrapper in the same controlledPokemon slot. Finally, every
     * participant refreshes its view of the other side. pw must be active, since indexOf returns
     * -1 otherwise and set then throws.
     */
    @Override
    public PixelmonWrapper switchPokemon(PixelmonWrapper pw, UUID newPixelmonUUID) {
        PixelmonWrapper newWrapper = this.getPokemonFromParty(newPixelmonUUID);
        if (newWrapper.bc == null) {
            newWrapper.bc = this.bc;
        }

        pw.beforeSwitch(newWrapper);
        newWrapper.battlePosition = pw.battlePosition;
        newWrapper.onBattlefield = true;
        pw.onBattlefield = false;
        newWrapper.getBattleAbility().beforeSwitch(newWrapper);

        // getTranslatedName gives a hash-based label, so messages can tell test instances apart.
        this.bc.sendToAll("playerparticipant.withdrew", this.getTranslatedName(), pw.getNickname());
        int index = this.controlledPokemon.indexOf(pw);
        this.controlledPokemon.set(index, newWrapper);
        this.bc.sendToAll("playerparticipant.sentout", this.getTranslatedName(), newWrapper.getNickname());
        this.bc.participants.forEach(BattleParticipant::updateOtherPokemon);
        return newWrapper;
    }

    @Override
    public boolean checkPokemon() {
        for (PixelmonWrapper pw : this.allPokemon) {
            // Fails the whole party if any member has an empty moveset.
            if (pw.getMoveset().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void updatePokemon(PixelmonWrapper pw) {
    }

    @Override
    public LivingEntity getEntity() {
        return null;
    }

    @Override
    public void updateOtherPokemon() {
    }

    public int getHighestLevel() {
        // Stays -1 when the party is empty; otherwise it is the highest level in the party.
        int lvl = -1;
        for (PixelmonWrapper pw : this.allPokemon) {
            lvl = Math.max(lvl, pw.getPokemonLevelNum());
        }
        return lvl;
    }

    @Override
    public String getDisplayName() {
        return "TestPlayer";
    }

    @Override
    public boolean canMegaEvolve() {
        // Mega Evolution is always refused in raid battles; otherwise unlocked decides.
        if (this.bc != null && this.bc.isRaid()) return false;
        return this.unlocked.canMega();
    }

    @Override
    public boolean canDynamax() {
        // In a raid, the first opponent decides when it is a RaidPixelmonParticipant; otherwise
        // the unlocked setting decides.
        if (this.bc != null && this.bc.isRaid()) {
            List<BattleParticipant> opponents = this.getOpponents();
            BattleParticipant bp = opponents.get(0);
            if (bp instanceof RaidPixelmonParticipant) {
                return ((RaidPixelmonParticipant) bp).canDynamax(this);
            }
        }
        return this.unlocked.canDynamax();
    }

    public void resetPayDay() {
        this.payDay = 0;
    }

    private String getTranslatedName() {
        // Combines a fixed prefix with the instance hash code, so names differ between
        // participants in the same battle.
        return "TestParticipant@" + this.hashCode();
    }
}
