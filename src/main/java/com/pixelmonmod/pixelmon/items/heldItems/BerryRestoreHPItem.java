package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.KnockOff;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Restores HP when the holder gets low: Oran 10 HP and Sitrus 1/4 at half HP; Figy, Wiki, Mago, Aguav and Iapapa 1/3 at a quarter (and confuse a holder whose nature dislikes the flavour). */
public class BerryRestoreHPItem extends BerryItem {

    /** The stat whose lowering nature dislikes this berry (null for Oran and Sitrus). */
    public final BattleStatsType dislikedStat;

    public BerryRestoreHPItem(Item.Properties properties, BerryType berry, BattleStatsType dislikedStat) {
        super(properties, EnumHeldItems.berryRestoreHP, berry);
        this.dislikedStat = dislikedStat;
    }

    private float getThreshold(PixelmonWrapper pw) {
        // Oran and Sitrus have no disliked stat and trigger at half HP. The others use the pinch
        // threshold, a quarter or half with Gluttony.
        return this.dislikedStat == null ? 0.5f : getPinchThreshold(pw);
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        // Under Heal Block the berry is still used up, but neither heals nor confuses.
        if (user.hasStatus(StatusType.HealBlock)) {
            return;
        }
        int mult = getMultiplier(user);
        // With 100 max HP, Oran heals 10 and Sitrus 25. The others heal 100 / 3 = 33, or 66 with
        // Ripen, never less than 1.
        int heal = this.berry == BerryType.ORAN ? 10 * mult : this.berry == BerryType.SITRUS ? user.getPercentMaxHealth(25f * mult) : Math.max(1, user.getMaxHealth() * mult / 3);
        // The message is only sent if some HP was actually restored.
        if (user.healEntityBy(heal) > 0) {
            user.bc.sendToAll("pixelmon.helditems.berryrestorehp", user.getNickname(), this.getLocalizedName());
        }
        if (this.dislikedStat != null && user.getNature().getDecreasedStat() == this.dislikedStat) {
            Confusion.confuse(user, user);
        }
    }

    @Override
    public void onHealthChanged(PixelmonWrapper pw) {
        // No berry is eaten while the holder is being hit by Knock Off.
        if (KnockOff.isKnockingOff(pw)) {
            return;
        }
        if (pw.isAlive() && pw.getHealth() <= pw.getMaxHealth() * this.getThreshold(pw)) {
            this.useBerry(pw);
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Repeats the HP check so a Pokémon switching in already low eats the berry at once.
        this.onHealthChanged(newPokemon);
    }
}
