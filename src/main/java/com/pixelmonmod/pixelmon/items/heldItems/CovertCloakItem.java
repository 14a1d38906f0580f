/*
 * Removes the chance-based effects of moves that hit the holder by setting each qualifying
 * effect's chance to zero.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.EntryHazard;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CovertCloakItem extends HeldItem {

    public CovertCloakItem(){
        super(EnumHeldItems.covertCloak, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void modifyMoveEffectChanceTarget(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        for(EffectBase effect : effects) {
            // An effect is zeroed only when it is chance-based and not aimed at the user.
            // StatsEffects flagged isUser, entry hazards and effects whose isUser() is true keep
            // their chance. The effect objects in the list are changed in place.
            if(effect.isChance() && !(effect instanceof StatsEffect && ((StatsEffect)effect).isUser) && !(effect instanceof EntryHazard) && !effect.isUser()){
                effect.changeChance(0);
            }
        }
    }

}
