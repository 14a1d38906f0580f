package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/**
 * Fired in battle about a move.
 */
public abstract class AttackEvent extends BattleEvent {

    public final Attack attack;
    public final PixelmonWrapper user;
    @Nullable
    public final PixelmonWrapper target;

    protected AttackEvent(BattleController bc, Attack attack, PixelmonWrapper user, @Nullable PixelmonWrapper target) {
        super(bc);
        this.attack = attack;
        this.user = user;
        this.target = target;
    }

    /**
     * Fired each time a Pokémon uses a move; the target is the first one.
     */
    public static class Use extends AttackEvent {

        /**
         * A move that hits several Pokémon fires Use only once, with the first target. The other
         * targets cannot be read from this event.
         */
        public Use(BattleController bc, Attack attack, PixelmonWrapper user, @Nullable PixelmonWrapper target) {
            super(bc, attack, user, target);
        }
    }

    /**
     * Fired when a Pokémon loses health in battle: the user dealt the damage (for recoil it is the
     * target itself) and attack is the user's move, or null when no move caused it.
     */
    public static class Damage extends AttackEvent {

        /**
         * For recoil, user and target are the same Pokémon, so user is not always on the other
         * side.
         */
        public final int damage;
        public final DamageTypeEnum damageType;

        public Damage(BattleController bc, @Nullable Attack attack, PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
            super(bc, attack, user, target);
            this.damage = damage;
            this.damageType = damageType;
        }
    }
}
