/*
 * After the holder survives a hit, it takes the move's element as its temporary type, unless it
 * already has that type.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ColorChange extends AbstractAbility
{
    public void tookDamageTargetAfterMove(final PixelmonWrapper user, final PixelmonWrapper target, final Attack attack, final float damage)
    {
        if (target.isAlive())
        {
            Element changeType = attack.getType();
            // MYSTERY becomes NORMAL, but the message still shows the move's original type.
            if (changeType == Element.MYSTERY) changeType = Element.NORMAL;

            // The message goes out only when setTempType reports success.
            if (!target.hasType(changeType) && target.setTempType(changeType))
            {
                target.bc.sendToAll("pixelmon.abilities.colourchange", target.getNickname(), attack.getType());
            }
        }
    }
}
