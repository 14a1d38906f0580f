package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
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
        if (user.removeStatus(this.cures)) {
            user.bc.sendToAll("pixelmon.helditems.berrycured", user.getNickname(), this.getLocalizedName());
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
        if (pw.hasStatus(this.cures)) {
            this.useBerry(pw);
        }
    }
}
