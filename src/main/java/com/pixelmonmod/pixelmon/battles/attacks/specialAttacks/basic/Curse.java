/*
 * Works in two ways depending on the user's type. A Ghost user pays half its max HP and curses a
 * victim, failing if the victim is missing or already cursed. Any other user lowers Speed by one
 * stage and raises Attack and Defense by one stage each.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Cursed;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Ghost users lose half their max HP to curse the target (it loses 1/4 each turn); others lower Speed by one and raise Attack and Defense by one. */
public class Curse extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasType(Element.GHOST)) {
            // If the user targeted itself, the curse goes to the Pokémon opposite it.
            PixelmonWrapper victim = target == user ? user.bc.getOppositePokemon(user) : target;
            // Fails before any HP is paid, so a failed curse costs nothing.
            if (victim == null || victim.hasStatus(StatusType.Cursed)) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                return AttackResult.failed;
            }
            // Unlike Belly Drum, there is no HP check here: half of max HP is paid whatever the
            // current HP is.
            user.doBattleDamage(user, user.getPercentMaxHealth(50), DamageTypeEnum.SELF);
            victim.addStatus(new Cursed(), user);
            user.bc.sendToAll("pixelmon.effect.curse", user.getNickname(), victim.getNickname());
        } else {
            // The non-Ghost branch has no failure case here, so the move returns succeeded.
            user.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, user, false);
            user.getBattleStats().modifyStat(1, BattleStatsType.ATTACK, user, false);
            user.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, user, false);
        }
        return AttackResult.succeeded;
    }
}
