package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Cures the statuses it is made for as soon as the holder gets one (Cheri, Chesto, Pecha, Rawst, Aspear, Persim, Lum...). */
public class BerryStatusItem extends BerryItem {

    public final StatusType[] cures;

    public BerryStatusItem(Item.Properties properties, BerryType berry, StatusType... cures) {
        super(properties, EnumHeldItems.berryStatus, berry);
        this.cures = cures;
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        // A lasting status cured says so by its item message ("Pikachu's Cheri Berry cured its paralysis!").
        StatusPersist primary = user.getPrimaryStatus();
        // Chosen before the removals below, since the primary status is gone once it is cured.
        String message = primary.isStatus(this.cures) ? primary.getCureMessageItem() : "pixelmon.helditems.berrycured";
        boolean cured = false;
        for (StatusType type : this.cures) {
            // The non-short-circuit |= makes every listed status get removed, even after an
            // earlier one succeeded, as with Lum.
            cured |= user.removeStatus(type, false);
        }
        // The berry is used up even if nothing was removed, but then no message is sent.
        if (cured) {
            user.bc.sendToAll(message, user.getNickname(), this.getLocalizedName());
        }
    }

    @Override
    public void onStatusAdded(PixelmonWrapper pw, PixelmonWrapper user, StatusBase status) {
        if (status.isStatus(this.cures)) {
            this.useBerry(pw);
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (newPokemon.hasStatus(this.cures)) {
            this.useBerry(newPokemon);
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Checked every turn as well, for a listed status that arrived while the berry could not
        // be eaten.
        if (pw.hasStatus(this.cures)) {
            this.useBerry(pw);
        }
    }
}
