package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Mist;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * X items and the other items only used in battle; those with a stat raise that stat's stage, the others do their
 * own: Dire Hit raises the critical-hit stage, a Guard Spec puts Mist on the user's side for 5 turns, a Max Mushroom
 * every stat, a Fluffy Tail flees a wild battle, the Red, Yellow and Blue Flutes cure infatuation, confusion and sleep.
 */
public class BattleItem extends PixelmonItem {

    private final com.pixelmonmod.pixelmon.api.battles.BattleItem type;

    public BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem type) {
        super(new Item.Properties());
        this.type = type;
    }

    public com.pixelmonmod.pixelmon.api.battles.BattleItem getType() {
        return this.type;
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        // Items with a stat raise that stat by getEffectAmount; a null stat means the item has its
        // own effect below.
        BattleStatsType stat = this.type.getEffectType();
        if (stat == null) {
            switch (this.type) {
                case DIRE_HIT:
                    // Dire Hit fails if the target is already Pumped, so a second one does nothing
                    // and returns false.
                    return !targetWrapper.hasStatus(StatusType.Pumped) && targetWrapper.addStatus(new Pumped(), targetWrapper);
                case GUARD_SPEC:
                    // Mist on the side for 5 turns: the side's stats cannot be lowered by others.
                    if (targetWrapper.hasStatus(StatusType.Mist)) {
                        return false;
                    }
                    targetWrapper.addTeamStatus(new Mist(), targetWrapper);
                    targetWrapper.bc.sendToAll("pixelmon.effect.mist", targetWrapper.getNickname());
                    return true;
                case MAX_MUSHROOM:
                    // Max Mushroom raises all five stats by the same amount in one call.
                    return targetWrapper.getBattleStats().modifyStat(this.type.getEffectAmount(), BattleStatsType.ATTACK, BattleStatsType.DEFENSE,
                            BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
                case FLUFFY_TAIL:
                    // Away from a wild Pokémon at once; a trainer's battle cannot be left.
                    if (userWrapper.getParticipant().getOpponents().stream().noneMatch(BattleParticipant::isWild)) {
                        return false;
                    }
                    // willTryFlee is set before the battle is ended with FLEE.
                    userWrapper.willTryFlee = true;
                    userWrapper.bc.sendToAll("pixelmon.battletext.escaped", userWrapper.getNickname());
                    userWrapper.bc.endBattle(BattleEndCause.FLEE);
                    return true;
                case RED_FLUTE:
                    // Each flute succeeds only as far as removeStatus reports; a target without
                    // the status gives whatever it returns.
                    return targetWrapper.removeStatus(StatusType.Infatuated);
                case YELLOW_FLUTE:
                    return targetWrapper.removeStatus(StatusType.Confusion);
                case BLUE_FLUTE:
                    return targetWrapper.removeStatus(StatusType.Sleep);
                default:
                    // Any other item without a stat falls back to the plain item behaviour.
                    return super.useFromBag(userWrapper, targetWrapper, stack);
            }
        }
        return targetWrapper.getBattleStats().modifyStat(this.type.getEffectAmount(), stat);
    }
}
