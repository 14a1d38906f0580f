/*
 * Switches off held items for every Pokémon as a global status. Using the move while the room is
 * present removes it early. Otherwise a new five-turn instance is added, and every active Assault
 * Vest holder has its status moves freed. applyRepeatedEffect counts the turns down, and copy
 * keeps the remaining count.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.AssaultVestItem;

/** Held items have no effect for 5 turns; using it again ends it. */
public class MagicRoom extends GlobalStatusBase {

    public int effectTurns;

    public MagicRoom() {
        this(5);
    }

    public MagicRoom(int effectTurns) {
        super(StatusType.MagicRoom);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController;
        // The move toggles, so a second use ends the room instead of failing or resetting it.
        if (global.hasStatus(this.type)) {
            global.removeGlobalStatus(this.type);
            user.bc.sendToAll("pixelmon.status.magicroomend");
        } else {
            global.addGlobalStatus(new MagicRoom(5));
            user.bc.sendToAll("pixelmon.effect.magicroom", user.getNickname());
            for (PixelmonWrapper pw : user.bc.getActivePokemon()) {
                releaseAssaultVest(pw);
            }
        }
    }

    /** The Assault Vest of pw stops working (Magic Room, Embargo): its status moves are usable again, but for one Disable keeps. */
    static void releaseAssaultVest(PixelmonWrapper pw) {
        if (pw.getHeldItem() instanceof AssaultVestItem) {
            // A status move held by Disable stays disabled, so freeing the vest's moves does not
            // undo Disable.
            Attack disabledMove = pw.getStatus(StatusType.Disable) instanceof Disable disable ? disable.getDisabledMove() : null;
            for (Attack attack : pw.getMoveset()) {
                // Only status moves are re-enabled, since those are the ones the vest keeps from
                // being used.
                if (attack != null && attack.getAttackCategory() == AttackCategory.STATUS && !attack.equals(disabledMove)) {
                    attack.setDisabled(false, pw);
                }
            }
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // Starting from 5, the room ends with a message on the fifth end-of-turn count.
        if (--this.effectTurns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.magicroomend");
        }
    }

    @Override
    public StatusBase copy() {
        return new MagicRoom(this.effectTurns);
    }
}
