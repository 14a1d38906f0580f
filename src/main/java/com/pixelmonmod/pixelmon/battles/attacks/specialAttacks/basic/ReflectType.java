package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user copies the target's types. It fails on a purely typeless (Mystery) target; a Mystery type
 * next to another own type is left out, and one next to only an added type (Trick-or-Treat) becomes Normal.
 */
public class ReflectType extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Also fails when the user's types already equal the target's, since copying would change
        // nothing.
        if (target.isSingleType(Element.MYSTERY) || target.getTypes().equals(user.getTypes())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        List<Element> types = new ArrayList<>(target.getTypes());
        int mystery = types.indexOf(Element.MYSTERY);
        if (mystery >= 0) {
            List<Element> ownTypes = new ArrayList<>(types);
            // The added type is taken out so that only the target's own types are counted.
            ownTypes.remove(target.getAddedType());
            // Example: Mystery and Fire becomes Fire alone; Mystery with only an added Ghost
            // becomes Normal and Ghost.
            if (ownTypes.size() > 1) {
                // mystery is an int, so this removes by index.
                types.remove(mystery);
            } else {
                types.set(mystery, Element.NORMAL);
            }
        }
        user.setTempType(types);
        user.bc.sendToAll("pixelmon.effect.reflecttype", user.getNickname(), target.getNickname());
    }
}
