/*
 * Held item that lowers the holder's Speed by one stage and is used up when Trick Room is active.
 * applySwitchInEffect covers a holder entering while Trick Room is already among the battle's
 * global statuses. onGlobalStatusAdded covers Trick Room starting while the holder is in. Both
 * paths announce the drop and consume the item.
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
import net.minecraft.world.item.Rarity;

public class RoomServiceItem extends HeldItem {
    public RoomServiceItem() {
        super(EnumHeldItems.other, (new Item.Properties()).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Scans every global status by index and matches TrickRoom by class, while
        // onGlobalStatusAdded matches by status type.
        for(int i = 0; i < newPokemon.bc.globalStatusController.getGlobalStatusSize(); ++i) {
            if (newPokemon.bc.globalStatusController.getGlobalStatus(i) instanceof TrickRoom) {
                newPokemon.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
                newPokemon.bc.sendToAll("pixelmon.helditems.roomservice", new Object[]{newPokemon.getNickname()});
                newPokemon.consumeItem();
            }
        }

    }

    @Override
    public void onGlobalStatusAdded(PixelmonWrapper itemHolder, GlobalStatusBase globalStatus) {
        // Any other global status leaves the item and Speed untouched.
        if (globalStatus.type == StatusType.TrickRoom) {
            itemHolder.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
            itemHolder.bc.sendToAll("pixelmon.helditems.roomservice", new Object[]{itemHolder.getNickname()});
            itemHolder.consumeItem();
        }

    }
}
