/*
 * Base for effects that apply a status. Subclasses supply the effect and may override cantMiss,
 * which returns false here unless overridden.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class StatusApplierBase extends EffectBase
{
    public StatusApplierBase(Value... values)
    {

    }
    
    @Override
    public boolean cantMiss(PixelmonWrapper user)
    {
        return false;
    }
}
