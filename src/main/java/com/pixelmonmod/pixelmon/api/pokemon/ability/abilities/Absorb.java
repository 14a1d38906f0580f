/*
 * Ability that blocks every incoming attack of one configured element. Unless the holder is under
 * Heal Block, it heals a quarter of its max health instead. The element and message key come in
 * through the protected constructor.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Absorb extends AbstractAbility
{
    private Element type;
    private String langString;

    protected Absorb(Element type, String langString)
    {
        this.type = type;
        this.langString = langString;
    }

    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack)
    {
        if (attack.getType() == this.type && !pokemon.hasStatus(StatusType.HealBlock))
        {
            if (pokemon.hasFullHealth())
            {
                // At full health nothing is healed, and the key with "2" appended is sent instead.
                pokemon.bc.sendToAll(this.langString + "2", new Object[]{pokemon.getNickname()});
            } else {
                int healAmount = pokemon.getPercentMaxHealth(25.0F);
                float healPercent = pokemon.getHealPercent(healAmount);
                pokemon.healEntityBy(healAmount);
                pokemon.bc.sendToAll(this.langString, new Object[]{pokemon.getNickname()});
                // The move's weightMod drops by the healed share, so the more it heals, the lower
                // its weight.
                attack.moveResult.weightMod -= healPercent;
            }
            // Both branches block the hit; a different element or Heal Block falls through to
            // true.
            return false;
        } else {
            return true;
        }
    }

    public boolean canBeIgnored()
    {
        return true;
    }
}
