/*
 * Records one instance of damage to a Pokémon: the amount, the kind of damage, the Pokémon that
 * dealt it if any, and the health before and after. The Pokémon references are reduced to names
 * when the entry is created.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DamagePokemonAction extends BattleAction {
    protected final String pokemonName;
    protected final int damage;
    protected final String source;
    protected final DamageTypeEnum damageType;
    protected final int healthBefore;
    protected final int healthAfter;

    public DamagePokemonAction(int turn, PixelmonWrapper pokemon, int damage, PixelmonWrapper source, DamageTypeEnum damageType, int healthBefore, int healthAfter) {
        super(turn);
        pokemonName = pokemon.getPokemonName();
        this.damage = damage;
        // A null source is allowed and is stored as a null name.
        this.source = source == null ? null : source.getPokemonName();
        this.damageType = damageType;
        this.healthBefore = healthBefore;
        this.healthAfter = healthAfter;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        builder.append(pokemonName).append(" was damaged ");
        // The "by <source>" part is left out when the damage had no source Pokémon.
        if(source != null) builder.append("by ").append(source).append(" ");
        // damageType is dereferenced here, so it must be non-null; for example, no source, damage
        // 12, before 50 and after 38 print "<name> was damaged type <T> for 12 before: 50 after:
        // 38".
        builder.append("type ").append(damageType.name()).append(" for ").append(damage);
        builder.append(" before: ").append(healthBefore);
        builder.append(" after: ").append(healthAfter);
        return true;
    }
}
