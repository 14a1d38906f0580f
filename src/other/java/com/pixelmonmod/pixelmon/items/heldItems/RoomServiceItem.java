/*
 * Lowers the holder's Speed by one stage and consumes the item once Trick Room is in effect. This
 * happens whether Trick Room is already active when the holder switches in or is added while the
 * holder is in battle. Both paths announce the change to everyone with the same message key and
 * the holder's nickname. The item is registered under the generic other entry.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.TrickRoom;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class RoomServiceItem extends HeldItem {
    public RoomServiceItem() { super(EnumHeldItems.other, new Item.Properties()); }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Scans every global status of the battle by index and acts on each TrickRoom instance
        // found.
        for (int i = 0; i < newPokemon.bc.globalStatusController.getGlobalStatusSize(); i++) {
            if (newPokemon.bc.globalStatusController.getGlobalStatus(i) instanceof TrickRoom) {
                newPokemon.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
                newPokemon.bc.sendToAll("pixelmon.helditems.roomservice", newPokemon.getNickname());
                newPokemon.consumeItem();
            }
        }
    }

    @Override
    public void onGlobalStatusAdded(PixelmonWrapper itemHolder, GlobalStatusBase globalStatus) {
        // This path matches by status type, while the switch-in path checks the instance class.
        if (globalStatus.type == StatusType.TrickRoom) {
            itemHolder.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
            itemHolder.bc.sendToAll("pixelmon.helditems.roomservice", itemHolder.getNickname());
            itemHolder.consumeItem();
        }
    }
}
