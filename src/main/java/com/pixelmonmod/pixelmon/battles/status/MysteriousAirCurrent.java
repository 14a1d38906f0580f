/*
 * Weather that strips Flying's weaknesses from the type list used for effectiveness. For a
 * damaging move aimed at a list containing Flying, Flying is dropped if the move is super
 * effective on it; it is replaced with Normal when Flying is the only type. Gravity, when active,
 * takes over the type adjustment, and the weather has no per-turn effect.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Arrays;
import java.util.List;

public class MysteriousAirCurrent extends Weather {
    public MysteriousAirCurrent() {
        super(StatusType.MysteriousAirCurrent, -1, null, "", "", "", true, false);
    }

    @Override
    protected Weather getNewInstance(int duration) {
        // The duration argument is ignored, so every new instance uses the fixed settings of the
        // no-argument constructor.
        return new MysteriousAirCurrent();
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        return 1;
    }

    @Override
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> elements) {
        if (Attack.dealsDamage(user.attack) && elements.contains(Element.FLYING)) {
            // Gravity's adjustment takes precedence, and this weather's own check is skipped
            // entirely.
            if (user.bc.globalStatusController.getGlobalStatus(StatusType.Gravity) != null) {
                return user.bc.globalStatusController.getGlobalStatus(StatusType.Gravity).modifyEffectiveTypes(user, target,
                        elements);
            }
            // Effectiveness is judged against Flying alone, with the inverse battle clause
            // applied, so only Flying's weakness matters, not the combined typing.
            float typeEffectiveness = Element.getTotalEffectiveness(Arrays.asList(Element.FLYING),
                    user.attack.getType(), user.bc.rules.hasClause(BattleClauseRegistry.INVERSE_BATTLE));
            if (typeEffectiveness >= 2f) {
                // A pure Flying list becomes Normal instead of empty; for example, an Electric
                // move hitting pure Flying now meets Normal.
                if (elements.size() == 1) {
                    return Arrays.asList(Element.NORMAL);
                }
                // Mutates the passed list in place; a Flying/Dragon list is left as just Dragon.
                elements.remove(Element.FLYING);
            }
        }
        return elements;
    }

    @Override
    protected void applyRepeatedEffect(BattleController bc) {
        //do nothing
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        //do nothing
    }
}
