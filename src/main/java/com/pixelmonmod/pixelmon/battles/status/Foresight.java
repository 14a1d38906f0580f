package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Foresight / Odor Sleuth / Miracle Eye: Normal and Fighting moves hit the target even if it is a
 * Ghost type (Psychic moves hit it even if it is a Dark type), and its raised evasion is ignored.
 */
public class Foresight extends StatusBase {

    public Foresight() {
        super(StatusType.Foresight);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Using it again replaces the old instance instead of failing.
        target.removeStatus(StatusType.Foresight);
        target.addStatus(new Foresight(), user);
        user.bc.sendToAll("pixelmon.effect.identified", target.getNickname());
    }

    @Override
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // Acts only when the target carries this very instance and a move is being used.
        if (user.attack == null || !target.getStatuses().contains(this)) {
            return types;
        }
        Element type = user.attack.getType();
        if (type == Element.NORMAL || type == Element.FIGHTING) {
            // The type is dropped only for this matchup: a Normal move against a Ghost/Poison
            // target uses the Poison matchup alone.
            return Element.ignoreType(types, Element.GHOST);
        }
        if (type == Element.PSYCHIC) {
            return Element.ignoreType(types, Element.DARK);
        }
        return types;
    }
}
