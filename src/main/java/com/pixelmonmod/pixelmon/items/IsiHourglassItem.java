package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareBoxPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

/**
 * Isi's hourglasses speed up breeding in the day care: each hourglass counts for a quarter of a
 * box's breeding time. They are dropped on a box in the day care screen.
 */
public class IsiHourglassItem extends PixelmonItem {

    private final HourGlassType type;

    public IsiHourglassItem(HourGlassType type) {
        super(new Item.Properties());
        this.type = type;
    }

    public HourGlassType getType() {
        return this.type;
    }

    public enum HourGlassType {
        // one hourglass on the box it was dropped on
        COPPER,
        // two hourglasses on that box
        SILVER,
        // one hourglass on each box of the page
        GOLD,
        // finishes the box it was dropped on
        DIAMOND;

        /**
         * @param clickedBox the clicked row on the page (0 to 2)
         * @param boxIds the ids of the boxes on the page
         * @return whether a box that is breeding was sped up
         */
        public boolean handle(ServerPlayer player, int clickedBox, int[] boxIds) {
            // A row outside the page returns false before the party is loaded, so a bad click
            // never touches any box.
            if (clickedBox < 0 || clickedBox >= boxIds.length) {
                return false;
            }
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            boolean used = false;
            for (int i = 0; i < boxIds.length; i++) {
                // Only GOLD walks every box of the page; the other types skip all rows but the
                // clicked one.
                if (this != GOLD && i != clickedBox) {
                    continue;
                }
                DayCareBox box = party.getDayCare().getOrCreateBox(boxIds[i]).orElse(null);
                // Boxes that are missing, empty, not yet breeding or already at 100% are skipped.
                // No hourglass is counted on them and no packet is sent.
                if (box == null || box.isEmpty() || !box.hasBreedingBegun() || box.getPercentComplete() >= 100.0) {
                    continue;
                }
                if (this == DIAMOND) {
                    box.complete();
                } else {
                    // SILVER adds two hourglasses, COPPER and GOLD one each. tick() follows so the
                    // box is advanced before the packet is built from it.
                    box.setHourglassesUsed(box.getHourglassesUsed() + (this == SILVER ? 2 : 1));
                    box.tick();
                }
                NetworkHelper.sendPacket(new UpdateDayCareBoxPacket(box), player);
                // GOLD counts as used if at least one box on the page was sped up.
                used = true;
            }
            return used;
        }
    }
}
