/*
 * Evolution condition that passes when at least one known move has a given elemental type, Dragon
 * unless another Element is passed in; getDescription shows that type's localized name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class MoveTypeCondition extends EvoCondition {

    public Element type = Element.DRAGON;

    public MoveTypeCondition() {
        super("moveType");
    }

    public MoveTypeCondition(Element type) {
        this();
        this.type = type;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        Moveset moveset = pixelmon.getPokemon().getMoveset();
        for (Attack a : moveset.attacks) {
            // Null entries are skipped and the first type match ends the scan; this check reads
            // getMove(), while MoveCondition reads getActualMove().
            if (a != null && a.getMove().getAttackType() == this.type)
                return true;
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.movetype", this.type.getLocalizedName());
    }
}
