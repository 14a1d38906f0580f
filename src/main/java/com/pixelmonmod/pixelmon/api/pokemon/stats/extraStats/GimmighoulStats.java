/*
 * Counts coins fed to a Gimmighoul, persists the count under "CoinsGiven", and exposes it as the
 * generic ExtraStats value; feed is the only method that adds coins with a cap.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GimmighoulStats extends ExtraStats {

    public int coinsGiven = 0;

    public GimmighoulStats() {}

    public GimmighoulStats(int coinsGiven) {
        this.coinsGiven = coinsGiven;
    }

    /**
     * Counts coins only from a stack of the Gimmighoul coin item, capped at what is still needed;
     * the stack itself is not changed here. The result is what remains needed minus the uncounted
     * part of the stack. With 10 needed, 4 given and 8 coins, 6 are counted, giving 10 − 10 − 2 =
     * −2. Once the need is met, the early return reports the surplus without counting more.
     */
    public int feed(ItemStack itemStack, int amountNeeded) {
        if (coinsGiven >= amountNeeded) {
            return amountNeeded - coinsGiven;
        }
        int coinsGivenNow = 0;
        if (itemStack.m_41720_() == PixelmonItems.gimmighoul_coin.m_5456_()) {
            coinsGivenNow = Math.min(itemStack.m_41613_(), amountNeeded - coinsGiven);
            coinsGiven += coinsGivenNow;
        }
        return amountNeeded - coinsGiven - (itemStack.m_41613_() - coinsGivenNow);
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        nbt.m_128405_("CoinsGiven", coinsGiven);
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        coinsGiven = nbt.m_128451_("CoinsGiven");
    }

    @Override
    public ExtraStats copy() {
        return new GimmighoulStats(coinsGiven);
    }

    @Override
    public int getValue() {
        return coinsGiven;
    }

    @Override
    public void setValue(int value) {
        coinsGiven = value;
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.gimmighoul.value.name");
    }
}
