package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** When the holder is hit by a move, the attacker is forced to switch out (the card is used up). */
public class RedCardItem extends HeldItem {

    public RedCardItem() {
        super(EnumHeldItems.redCard, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper attacker, PixelmonWrapper defender) {
        // Every check must pass before the card is spent. The move must be damaging and come from
        // a different, living attacker, with no substitute in the way. The attacker must also be
        // one that can be forced out and that has a reserve to switch to.
        if (attacker == defender || defender.getHeldItem() != this || !defender.isAlive() || attacker.attack == null || !Attack.dealsDamage(attacker.attack)
                || !attacker.isAlive() || defender.hasSubstituteBlockingAttacker(attacker) || attacker.stopsForcedSwitches(defender) || !attacker.getParticipant().hasMorePokemonReserve()
                || isFaintingToDestinyBond(attacker)) {
            return;
        }
        defender.bc.sendToAll("pixelmon.helditems.redcard", defender.getNickname(), attacker.getNickname());
        // Consumed before a replacement is picked, so the card is spent even when no switchable
        // Pokémon comes back.
        defender.consumeItem();
        // The replacement is picked at random from the attacker's switchable Pokémon. A null
        // result leaves the attacker in place.
        PixelmonWrapper replacement = attacker.bc.random().getRandomElementFromList(attacker.getParticipant().getSwitchablePokemon());
        if (replacement != null) {
            attacker.bc.switchPokemon(attacker.getPokemonUUID(), replacement.getPokemonUUID(), true);
        }
    }

    /** Whether a foe the attacker has just knocked out holds Destiny Bond, so the attacker is about to faint too. */
    private static boolean isFaintingToDestinyBond(PixelmonWrapper attacker) {
        for (PixelmonWrapper pw : attacker.bc.getActivePokemon()) {
            // A Dynamaxed attacker makes this return false, so the card still fires against it.
            if (pw.isFainted() && pw.lastAttacker == attacker && !pw.isSameTeam(attacker) && pw.hasStatus(StatusType.DestinyBond) && !attacker.isDynamax()) {
                return true;
            }
        }
        return false;
    }
}
