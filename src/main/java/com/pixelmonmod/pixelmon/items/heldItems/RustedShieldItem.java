/*
 * Turns a Zamazenta holding this item into its crowned form for the length of a battle. At battle
 * start it sets the form, swaps each Iron Head for Behemoth Bash and takes the crowned form's
 * types. At battle end it swaps the move back. Both hooks do nothing for any other species.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateMovesetPacket;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public class RustedShieldItem extends HeldItem {
    public RustedShieldItem() {
        super(EnumHeldItems.rustedShield, new Item.Properties());
    }

    @Override
    public void onStartOfBattle(PixelmonWrapper pw) {
        if (pw.getSpecies().is(PixelmonSpecies.ZAMAZENTA)) {
            pw.setForm("crowned");
            Moveset moveset = pw.getMoveset();
            for (Attack attack : moveset) {
                if (attack.isAttack(AttackRegistry.IRON_HEAD)) {
                    Attack newAttack = new Attack(AttackRegistry.BEHEMOTH_BASH);
                    // Behemoth Bash gets a third of Iron Head's PP, rounded up: 16 becomes
                    // ceil(5.33) = 6, and 0 stays 0.
                    newAttack.pp = (int)Math.ceil(attack.pp / 3.0);
                    moveset.replaceMove(AttackRegistry.IRON_HEAD, newAttack);

                    // Only a player participant's client is sent the updated moveset, and one
                    // packet goes for each Iron Head replaced.
                    if (pw.getParticipant() instanceof PlayerParticipant) {
                        ServerPlayer player = ((PlayerParticipant)pw.getParticipant()).player;
                        NetworkHelper.sendPacket(new UpdateMovesetPacket(pw), player);
                    }
                }
            }
            // Battle types are read from the crowned form after the loop, so they match the form
            // set above.
            pw.type = pw.getSpecies().getForm("crowned").getTypes();
        }
    }

    @Override
    public void onEndOfBattle(PixelmonWrapper pw) {
        if (pw.getSpecies().is(PixelmonSpecies.ZAMAZENTA)) {
            Moveset moveset = pw.getMoveset();
            for (Attack attack : moveset) {
                if (attack.isAttack(AttackRegistry.BEHEMOTH_BASH)) {
                    Attack newAttack = new Attack(AttackRegistry.IRON_HEAD);
                    // PP is tripled on the way back, so the 6 from the start example returns as 18
                    // rather than 16.
                    newAttack.pp = attack.pp * 3;
                    moveset.replaceMove(AttackRegistry.BEHEMOTH_BASH, newAttack);
                }
            }
        }
    }
}
