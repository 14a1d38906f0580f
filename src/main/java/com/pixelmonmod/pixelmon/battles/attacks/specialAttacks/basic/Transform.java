/*
 * Copies the target onto the user for the battle. applyEffectStart checks canTransformInto.
 * applyEffect calls transform and then runs the new ability's switch-in effect if the ability's
 * class changed. transform adds a Transformed status first. It then sets temporary types and
 * ability, the five non-HP stats, the stat stages, the statuses Costar copies, and a temporary
 * moveset of fresh moves whose max PP is capped at 5.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Costar;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Illusion;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.SkyDropBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

import java.util.ArrayList;
import java.util.List;

/** The user transforms into the target: species, form, types, ability, stats (not HP), stat changes and moves (5 PP each). */
public class Transform extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!canTransformInto(user, target)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Only the class is kept, so the later check compares ability kinds rather than instances.
        Class<?> ownAbility = user.getBattleAbility(false).getClass();
        transform(user, target);
        user.bc.sendToAll("pixelmon.effect.transform", user.getNickname(), target.getNickname());
        // a newly copied ability takes effect as on entry (Intimidate)
        if (user.getBattleAbility(false).getClass() != ownAbility) {
            // Example: an Intimidate target gives a user with another ability an immediate
            // switch-in effect, while copying the same ability class does not.
            user.getBattleAbility().applySwitchInEffect(user);
        }
    }

    /** Whether user may transform into target now. */
    public static boolean canTransformInto(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails for a missing target or the user itself, a fainted target, or either side already
        // transformed. It also fails when the target is behind a substitute or semi-invulnerable,
        // or when the user is Dynamaxed.
        if (target == null || target == user || !target.isAlive() || user.hasStatus(StatusType.Transformed) || target.hasStatus(StatusType.Transformed)
                || target.hasSubstitute() || SkyDropBase.isSemiInvulnerable(target) || user.isDynamax()) {
            return false;
        }
        // neither a user nor a target disguised by Illusion
        return (!(target.getBattleAbility(false) instanceof Illusion illusion) || illusion.disguisedPokemon == null)
                && (!(user.getBattleAbility(false) instanceof Illusion userIllusion) || userIllusion.disguisedPokemon == null);
    }

    public static void transform(PixelmonWrapper user, PixelmonWrapper target) {
        // The Transformed status, which holds the target, is added before any of the user's values
        // are overwritten.
        Transformed status = new Transformed(target);
        user.addStatusDirect(status);
        // the target's battle types without Roost's suppression; a target left typeless (Burn Up) gives Normal for Mystery
        List<Element> types = new ArrayList<>(target.type);
        if (target.getTypes().equals(List.of(Element.MYSTERY))) {
            types.replaceAll(element -> element == Element.MYSTERY ? Element.NORMAL : element);
        }
        user.setTempType(types);
        // A type the target has had added, such as Ghost from Trick-or-Treat, is carried over on
        // top of the copied types.
        if (target.getAddedType() != null) {
            user.addTempType(target.getAddedType());
        }
        user.setTempAbility(target.getBattleAbility(false));
        // Base battle stats are indexed by each stat's getStatIndex. HP is not in the list, so the
        // user keeps its own HP.
        int[] stats = target.getBattleStats().getBaseBattleStats();
        for (BattleStatsType stat : new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED}) {
            user.getBattleStats().setStat(stat, stats[stat.getStatIndex()]);
        }
        // Stat stages are copied as a whole array, positive and negative alike.
        user.getBattleStats().setStages(target.getBattleStats().getStages());
        // For each status type Costar copies, the user's own status of that type is removed first.
        // The user then receives a copy of the target's status of that type, or keeps none if the
        // target has none.
        for (StatusType type : Costar.copiedStatuses()) {
            StatusBase copied = target.getStatus(type);
            user.removeStatus(type);
            if (copied != null) {
                user.addStatus(copied.copy(), user);
            }
        }
        // Fresh Attack objects are built from each move's actual move, so PP spent while
        // transformed is tracked apart from the target's moves. Empty slots stay null.
        Moveset moveset = new Moveset();
        Attack[] attacks = target.getMoveset().attacks;
        for (int i = 0; i < attacks.length; i++) {
            if (attacks[i] != null) {
                moveset.attacks[i] = new Attack(attacks[i].getActualMove());
                moveset.attacks[i].maxPPCap = 5;
                // PP is set from getMaxPP only after the cap is in place, so each copied move
                // starts at its capped maximum.
                moveset.attacks[i].pp = moveset.attacks[i].getMaxPP();
            }
        }
        user.setTemporaryMoveset(moveset);
    }
}
