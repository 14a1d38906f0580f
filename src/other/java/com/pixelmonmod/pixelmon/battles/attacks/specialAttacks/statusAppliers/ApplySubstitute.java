/*
 * The user pays a quarter of func_110138_aP() as self damage to gain a Substitute of that size.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.attacks.BattleDamageSource;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;

public class ApplySubstitute extends StatusApplierBase
{
    public ApplySubstitute()
    {
    }
    
    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        // The move fails with a message when a Substitute already exists or when func_110143_aJ()
        // is at or below the quarter, for example 25 or less when func_110138_aP() is 100.
        if(!user.pokemon.hasStatus(StatusType.Substitute) && !(user.pokemon.func_110143_aJ() <= user.pokemon.func_110138_aP() / 4.0F))
        {
            if(!user.pokemon.cannotHaveStatus(StatusType.Substitute, user.pokemon, target.pokemon))
            {
                float health = user.pokemon.func_110138_aP() / 4.0F;
                user.pokemon.doBattleDamage(user, user.pokemon.func_110138_aP() / 4.0F, BattleDamageSource.damageType.self);
                user.bc.sendToAll("pixelmon.effect.createsubstitute", user.pokemon.getNickname());
                // The quarter is truncated for the Substitute, so a value of 103 deals 25.75
                // damage but gives a Substitute of 25.
                user.pokemon.addStatus(new Substitute((int) health), user.pokemon);
            }
        }
        else
        {
            user.bc.sendToAll("pixelmon.battletext.butmovefailed");
        }
    }
}
