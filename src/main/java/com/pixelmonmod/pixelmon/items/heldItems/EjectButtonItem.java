/*
 * Forces the holder to switch out right after a damaging move hits it, once every move effect has
 * run. applyEffectAfterAllMoveEffects checks that the holder still has the button and a reserve
 * Pokémon, then announces, consumes the item and hands the switch to SwitchOut.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SwitchOut;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** When the holder is hit by a move, it switches out (the button is used up). */
public class EjectButtonItem extends HeldItem {

    public EjectButtonItem() {
        super(EnumHeldItems.ejectButton, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper attacker, PixelmonWrapper defender) {
        // Skips self-hits, a fainted holder, status moves, a holder with no Pokémon left to send
        // in, and hits a substitute absorbs; getHeldItem() == this stops a second trigger once the
        // button is gone.
        if (attacker != defender && defender.getHeldItem() == this && defender.isAlive() && attacker.attack != null && Attack.dealsDamage(attacker.attack)
                && defender.getParticipant().hasMorePokemonReserve() && !defender.hasSubstituteBlockingAttacker(attacker)) {
            defender.bc.sendToAll("pixelmon.helditems.ejectbutton", defender.getNickname());
            // Consumed before the switch starts, so the button is already gone when the holder
            // leaves.
            defender.consumeItem();
            SwitchOut.handleSwitch(defender);
        }
    }
}
