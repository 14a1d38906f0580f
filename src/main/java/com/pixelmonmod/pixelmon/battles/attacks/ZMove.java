package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.FollowMe;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.ZPowerHeal;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * The Z-Move a move becomes with a matching Z-Crystal: another move (attackName, e.g. "Inferno
 * Overdrive") with the power given here, or for status moves the same move with a Z effect.
 * JSON: {"attackName": "Breakneck Blitz", "power": 100} or {"effect": "..."}. A damaging move
 * needs no entry: its type's Z-Move gets the power worked out from its base power ("power" sets
 * it where that differs). The effect of a status move is its Z-Power, given to the user before
 * the move: "DEFENSE:1" (a stat, or ALL for the five main stats, and the stages), "Heal",
 * "HealSwitch" (heals the Pokémon switching in), "ResetStats", "FocusEnergy" or "FollowMe".
 */
public class ZMove {
    @Nullable
    public String attackName;
    public int power = 0;
    @Nullable
    public String effect;

    public ZMove() {
    }

    public ZMove(String attackName, int power) {
        this.attackName = attackName;
        this.power = power;
    }

    public Optional<ImmutableAttack> getAttack() {
        // A null attackName marks a status Z-Move, which has no other move to look up.
        return this.attackName == null ? Optional.empty() : AttackRegistry.getAttackBase(this.attackName);
    }

    public String getLocalizedName() {
        // Falls back to the raw attackName when the registry has no such move, and to an empty
        // name when there is none.
        return this.getAttack().map(ImmutableAttack::getLocalizedName).orElse(this.attackName == null ? "" : this.attackName);
    }

    public Component getTranslatedName() {
        return this.getAttack().<Component>map(ImmutableAttack::getTranslatedName).orElse(Component.m_237113_(this.attackName == null ? "" : this.attackName));
    }

    /** The name of this Z-Move made from move: its own move's, or for a status move the move's with "Z-" before it (Z-Growl). */
    public Component getTranslatedName(ImmutableAttack move) {
        return this.attackName == null ? Component.m_264642_("pixelmon.zmove.status", "Z-%s", move.getTranslatedName()) : this.getTranslatedName();
    }

    public int getPower() {
        return this.power;
    }

    /** The move used instead of chosen: this Z-Move (a type Z-Move with its power and chosen's category), or chosen's move itself for a status move. */
    public Attack toAttack(Attack chosen) {
        // Without a registered attackName, the Z-Move is a new Attack of chosen's own move.
        // originalMove keeps the move the player picked.
        Attack zAttack = this.getAttack().map(Attack::new).orElseGet(() -> new Attack(chosen.getMove()));
        zAttack.isZ = true;
        zAttack.originalMove = chosen;
        // Power 0 keeps the move's own power and category. A set power also takes chosen's
        // category, so a Z-Move made from a special move stays special.
        if (this.power > 0) {
            zAttack.fixedPower = this.power;
            zAttack.overrideAttackCategory(chosen.getAttackCategory());
        }
        return zAttack;
    }

    /** The power of the type Z-Move made from move, by its base power. */
    public static int getZPower(ImmutableAttack move) {
        int power = move.getBasePower();
        // Each bound is inclusive. For example, base power 80 gives 160, 100 gives 180, and 140 or
        // more gives 200.
        return power <= 55 ? 100 : power <= 65 ? 120 : power <= 75 ? 140 : power <= 85 ? 160 : power <= 95 ? 175
                : power <= 100 ? 180 : power <= 110 ? 185 : power <= 125 ? 190 : power <= 130 ? 195 : 200;
    }

    /** Gives user the Z-Power of this status Z-Move (abilities like Simple and Contrary do not change it). */
    public void applyZPower(PixelmonWrapper user) {
        if (this.effect == null) {
            return;
        }
        switch (this.effect) {
            case "Heal" -> user.healEntityBy(user.getHealthDeficit());
            case "HealSwitch" -> new ZPowerHeal().applyEffect(user, user);
            case "ResetStats" -> {
                for (BattleStatsType type : BattleStatsType.ALL_BATTLE_STATS) {
                    // Only lowered stages are reset; raised stages are kept.
                    if (user.getBattleStats().getStage(type) < 0) {
                        user.getBattleStats().setStage(type, 0);
                    }
                }
            }
            case "FocusEnergy" -> user.addStatus(new Pumped(), user);
            case "FollowMe" -> new FollowMe().applyEffect(user, user);
            default -> {
                // Any other effect must be "STAT:amount". For example, "ALL:1" raises each of the
                // five main stats by one stage. A missing colon, a non-number or an unknown stat
                // name throws.
                String[] stat = this.effect.split(":");
                int amount = Integer.parseInt(stat[1]);
                BattleStatsType[] types = stat[0].equals("ALL") ? BattleStatsType.UNIQUE_BATTLE_STATS : new BattleStatsType[]{BattleStatsType.valueOf(stat[0])};
                for (BattleStatsType type : types) {
                    user.getBattleStats().modifyStat(amount, type, user, false, false);
                }
            }
        }
    }
}
