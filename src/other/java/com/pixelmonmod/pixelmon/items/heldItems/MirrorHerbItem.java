/*
 * Held item that copies stat boosts an opponent gains, and in daycare fills empty move slots with
 * egg moves. onStatIncrease collects boosts into a CopiedTargetedBoosts status on the holder, tied
 * to one opponent. onStatModified then consumes the item and applies the collected boosts to the
 * holder. The daycare hook writes straight into the owner's moveset.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicProxy;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleStage;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.CopiedTargetedBoosts;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;
import java.util.Set;

import net.minecraft.world.item.Item;

public class MirrorHerbItem extends HeldItem {
    public MirrorHerbItem() {
        super(EnumHeldItems.mirrorHerb, new Item.Properties());
    }

    // sets stat boosts to be mirrored
    @Override
    public void onStatIncrease(PixelmonWrapper pw, PixelmonWrapper affected, int amount, BattleStatsType stat) {
        // Only boosts gained by an opponent during the DOACTION stage are collected.
        if (pw.bc.getStage() == BattleStage.DOACTION && pw.isOpponent(affected)) {
            CopiedTargetedBoosts boost = (CopiedTargetedBoosts) pw.getStatus(StatusType.StoredBoostsTargeted);
            // The first collected boost creates the status and binds it to that opponent.
            if (boost == null) {
                boost = new CopiedTargetedBoosts(affected);
                pw.addStatus(boost, pw);
            }
            // Boosts on a different opponent are ignored while the status is bound to another one.
            if (boost.targets(affected)) {
                boost.addBoost(amount, stat);
            }
        }
    }

    @Override
    public void onStatModified(PixelmonWrapper holder, PixelmonWrapper affected) {
        CopiedTargetedBoosts storedBoosts = (CopiedTargetedBoosts) holder.getStatus(StatusType.StoredBoostsTargeted);
        // Does nothing while the affected Pokemon is eating a berry, or when the stored status is
        // bound to a different Pokemon.
        if (storedBoosts == null || !storedBoosts.targets(affected) || affected.eatingBerry) return;
        holder.consumeItem();
        // Types and counts are read before the status is removed, then applied together in one
        // modifyStat call.
        BattleStatsType[] stats = storedBoosts.types.toArray(new BattleStatsType[0]);
        int[] boosts = storedBoosts.counts;
        holder.removeStatus(storedBoosts);
        holder.getBattleStats().modifyStat(boosts, stats);
    }

    @Override
    public void applyEffectInDaycare(Pokemon owner, Pokemon partner) {
        if (owner == null || partner == null) return;
        Moveset ownerMoveset = owner.getMoveset();
        // The number of open slots is 4 minus the moveset size, so a full moveset is left
        // unchanged.
        int openCount = 4 - ownerMoveset.size();
        if (openCount > 0) {
            Set<ImmutableAttack> allEggMoves = owner.getForm().getMoves().getEggMoves();
            List<ImmutableAttack> partnerEggMoves = BreedingLogicProxy.getEggMoves(owner.getForm(), partner, allEggMoves);
            // moveIndex carries over between slots, so each slot resumes where the last one
            // stopped, and the contains check skips a move already placed. Example: with egg moves
            // A and B, B already known and two empty slots, A fills the first slot and the second
            // stays empty.
            int moveIndex = 0;
            Attack newAttack;
            for(int movesetIndex = 0; movesetIndex < 4; movesetIndex++) {
                if (ownerMoveset.get(movesetIndex) != null) continue;
                for (; moveIndex < partnerEggMoves.size(); moveIndex++) {
                    newAttack = partnerEggMoves.get(moveIndex).ofMutable();
                    if (!ownerMoveset.contains(newAttack)) {
                        ownerMoveset.set(movesetIndex, newAttack);
                        break;
                    }
                }
            }
        }
    }
}
