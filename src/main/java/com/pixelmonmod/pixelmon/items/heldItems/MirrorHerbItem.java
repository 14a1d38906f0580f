/*
 * Lets the holder copy stat boosts that an opponent gains during an action and apply them to
 * itself, and in the daycare fills empty move slots with egg moves. onStatIncrease records boosts
 * in a CopiedTargetedBoosts status on the holder, tied to the first opponent seen. onStatModified
 * later spends that status: it consumes the item and moves the stored counts onto the holder's own
 * stats.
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
import net.minecraft.world.item.Rarity;

public class MirrorHerbItem extends HeldItem {
    public MirrorHerbItem(){
        super(EnumHeldItems.mirrorHerb, (new Item.Properties()).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void onStatIncrease(PixelmonWrapper pw, PixelmonWrapper affected, int amount, BattleStatsType stat) {
        // Only boosts gained by an opponent of the holder during the DOACTION stage are recorded;
        // boosts to allies, or boosts at other stages, are ignored.
        if (pw.bc.getStage() == BattleStage.DOACTION && pw.isOpponent(affected)) {
            CopiedTargetedBoosts boost = (CopiedTargetedBoosts) pw.getStatus(StatusType.StoredBoostsTargeted);
            if (boost == null) {
                boost = new CopiedTargetedBoosts(affected);
                pw.addStatus(boost, pw);
            }

            // The status is tied to one target, so while it is pending, boosts raised by a
            // different opponent are not added.
            if (boost.targets(affected)) {
                boost.addBoost(amount, stat);
            }
        }
    }

    @Override
    public void onStatModified(PixelmonWrapper holder, PixelmonWrapper affected) {
        CopiedTargetedBoosts storedBoosts = (CopiedTargetedBoosts)holder.getStatus(StatusType.StoredBoostsTargeted);
        // Fires only for the recorded target and not while it is eating a berry; the item is
        // consumed before the stored types and counts are read.
        if (storedBoosts != null && storedBoosts.targets(affected) && !affected.eatingBerry) {
            holder.consumeItem();
            // The types and counts are taken out first because the status is removed before the
            // holder's stats change.
            BattleStatsType[] stats = storedBoosts.types.toArray(new BattleStatsType[0]);
            int[] boosts = storedBoosts.counts;
            holder.removeStatus(storedBoosts);
            holder.getBattleStats().modifyStat(boosts, stats);
        }
    }

    @Override
    public void applyEffectInDaycare(Pokemon pokemon, Pokemon partner) {
        if (pokemon != null && partner != null) {
            Moveset ownerMoveset = pokemon.getMoveset();
            int openCount = 4 - ownerMoveset.size();
            if (openCount > 0) {
                Set<ImmutableAttack> allEggMoves = pokemon.getForm().getMoves().getEggMoves();
                List<ImmutableAttack> partnerEggMoves = BreedingLogicProxy.getEggMoves(pokemon.getForm(), partner, allEggMoves);
                // moveIndex is shared by all empty slots, so each egg move is looked at once, in
                // list order, across the slots. For example, with slots 2 and 3 empty and moves
                // [A, B], slot 2 gets A and the break leaves moveIndex at A. Slot 3 then skips A
                // as already known and gets B.
                int moveIndex = 0;

                for(int movesetIndex = 0; movesetIndex < 4; ++movesetIndex) {
                    if (ownerMoveset.get(movesetIndex) == null) {
                        for (; moveIndex < partnerEggMoves.size(); ++moveIndex) {
                            Attack newAttack = partnerEggMoves.get(moveIndex).ofMutable();
                            if (!ownerMoveset.contains(newAttack)) {
                                ownerMoveset.set(movesetIndex, newAttack);
                                break;
                            }
                        }
                    }
                }
            }

        }
    }
}
