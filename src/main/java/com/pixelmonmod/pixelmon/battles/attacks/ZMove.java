package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * The Z-Move a move becomes with a matching Z-Crystal: another move (attackName, e.g. "Inferno
 * Overdrive") with the power given here, or for status moves the same move with a Z effect.
 * JSON: {"attackName": "Breakneck Blitz", "power": 100} or {"effect": "..."}.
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
        return this.attackName == null ? Optional.empty() : AttackRegistry.getAttackBase(this.attackName);
    }

    public String getLocalizedName() {
        return this.getAttack().map(ImmutableAttack::getLocalizedName).orElse(this.attackName == null ? "" : this.attackName);
    }

    public Component getTranslatedName() {
        return this.getAttack().<Component>map(ImmutableAttack::getTranslatedName).orElse(Component.m_237113_(this.attackName == null ? "" : this.attackName));
    }

    public int getPower() {
        return this.power;
    }
}
