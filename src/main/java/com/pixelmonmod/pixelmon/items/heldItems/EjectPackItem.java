/*
 * Switches the holder out after one of its stats is lowered, in two phases. First, onStatDecrease
 * only sets the holder's ejectPackCanActivate flag after a series of guards. Then the
 * start-of-turn, after-move-effects and after-status hooks call checkIfCanSwitchAndThenSwitch to
 * act on that flag. When several active holders on one side are flagged, only the fastest
 * switches, and the battle's hasSwitchedDuringThisMove flag stops any further eject within the
 * same move. Switching announces and consumes the item, then waits for the player's choice or asks
 * the AI for the replacement.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public class EjectPackItem extends HeldItem {


    public EjectPackItem() {
        super(EnumHeldItems.ejectPack, new Item.Properties());
    }

    @Override
    public void onStatDecrease(PixelmonWrapper itemHolder, PixelmonWrapper cause, PixelmonWrapper affected, int amount, BattleStatsType stat) {
        // The drop is ignored in simulate mode, for amounts of zero or less, for a fainted holder,
        // and when the lowered stats belong to another Pokemon.
        if(itemHolder.bc.simulateMode || amount <= 0 || itemHolder.isFainted() || itemHolder != affected) return;
        // A drop caused by Parting Shot never sets the flag.
        if(cause.attack != null && cause.attack.isAttack(AttackRegistry.PARTING_SHOT)) return;


        if(itemHolder.stopsForcedSwitches(itemHolder)) return;
        BattleParticipant itemHolderParticipant = itemHolder.getParticipant();
        // Wild participants and sides with no reserve Pokemon to bring in cannot switch.
        if (itemHolderParticipant.isWild() || !itemHolderParticipant.hasMorePokemonReserve()) return;
        if (itemHolderParticipant.switchingOut.size() > 0 || itemHolder.bc.hasSwitchedDuringThisMove) {
            return;
        }
        // The switch itself happens later, in checkIfCanSwitchAndThenSwitch
        itemHolder.ejectPackCanActivate = true;
    }


    private void setUpSwitch(PixelmonWrapper target) {
        target.bc.sendToAll("pixelmon.helditems.ejectpack", target.getNickname());
        target.consumeItem();
        target.setUpSwitchMove();
    }


    private void handleSwitching(PixelmonWrapper itemHolder, BattleParticipant itemHolderParticipant) {
        setUpSwitch(itemHolder);
        // A player's holder waits for the player's choice, as a switching move's user does (SwitchOut.handleSwitch).
        itemHolder.wait = itemHolderParticipant.isPlayer();
        if (itemHolderParticipant.isPlayer())
            NetworkHelper.sendPacket(new EnforcedSwitchTask(itemHolder.bc.getPositionOfPokemon(itemHolder, itemHolderParticipant), true), itemHolder.getPlayerOwner());
        else
            itemHolder.bc.switchPokemon(itemHolder.getPokemonUUID(), itemHolder.getBattleAI().getNextSwitch(itemHolder), true);
        itemHolder.bc.hasSwitchedDuringThisMove = true;
    }

    /**
     * Collects the flagged eject pack holders among the participant's active unfainted Pokemon.
     * For example, with flagged holders at speed 90 and 110, the 90 holder sees a faster one,
     * clears its own flag and returns false. The 110 holder is not beaten, so it clears every flag
     * and returns true. Equal speeds do not block, so on a tie the first holder checked wins.
     */
    private boolean isFastestPokemonWhenThereAreMultipleEjectPacks(PixelmonWrapper itemHolder) {
        List<PixelmonWrapper> ejectPackHolders = new ArrayList<>();
        for (PixelmonWrapper pw : itemHolder.getParticipant().getActiveUnfaintedPokemon()) {
            if (pw.getUsableHeldItem() instanceof EjectPackItem ejectPackItem) {
                if (pw.ejectPackCanActivate) ejectPackHolders.add(pw);
            }
        }

        if (!ejectPackHolders.contains(itemHolder)) return false;
        if (ejectPackHolders.size() == 1) return true;
        int itemHolderSpeedStat = itemHolder.getBattleStats().speedStat;
        for (PixelmonWrapper pw : ejectPackHolders) {
            if (itemHolderSpeedStat < pw.getBattleStats().speedStat) {
                itemHolder.ejectPackCanActivate = false;
                return false;
            }
        }
        for (PixelmonWrapper pw : ejectPackHolders) {
            pw.ejectPackCanActivate = false;
        }
        return true;
    }

    @Override
    public void applyStartOfTurnEffect(PixelmonWrapper newPokemon) {
        checkIfCanSwitchAndThenSwitch(newPokemon);
    }


    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper attacker, PixelmonWrapper defender)
    {
        checkIfCanSwitchAndThenSwitch(defender);
    }
    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper itemHolder) {
        checkIfCanSwitchAndThenSwitch(itemHolder);
    }

    public void checkIfCanSwitchAndThenSwitch(PixelmonWrapper itemHolder) {
        // Once a switch has happened during this move, the pending flag is dropped so the later
        // fastest-holder check cannot pick this holder.
        if(itemHolder.bc.hasSwitchedDuringThisMove){
            itemHolder.ejectPackCanActivate = false;
            return;
        }
        if(isFastestPokemonWhenThereAreMultipleEjectPacks(itemHolder)) handleSwitching(itemHolder, itemHolder.getParticipant());
    }
}
