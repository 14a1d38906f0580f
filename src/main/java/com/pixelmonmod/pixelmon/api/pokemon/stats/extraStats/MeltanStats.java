/*
 * Counts material fed to a Meltan, persists it under "NuggetsFed", and exposes it as the generic
 * ExtraStats value, with feed as the path that adds to the count.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MeltanStats extends ExtraStats {

    public int nuggetsFed = 0;

    public MeltanStats() {}

    public MeltanStats(int nuggetsFed) {
        this.nuggetsFed = nuggetsFed;
    }

    /**
     * Each call counts one item regardless of stack size: the three recognised items add 1, 9 or
     * 81, and any other item leaves the count unchanged. There is no cap, so the count can pass
     * amountNeeded. With 100 needed and 30 fed, the 81 item gives 111 and returns −11. After that,
     * the early return blocks further additions.
     */
    public int feed(ItemStack itemStack, int amountNeeded) {
        if (nuggetsFed >= amountNeeded) {
            return amountNeeded - nuggetsFed;
        }
        if (itemStack.m_41720_() == Items.f_42749_) {
            nuggetsFed += 1;
        } else if (itemStack.m_41720_() == Items.f_42416_) {
            nuggetsFed += 9;
        } else if (itemStack.m_41720_() == Items.f_41913_) {
            nuggetsFed += 81;
        }
        return amountNeeded - nuggetsFed;
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        nbt.m_128405_("NuggetsFed", nuggetsFed);
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        nuggetsFed = nbt.m_128451_("NuggetsFed");
    }

    @Override
    public ExtraStats copy() {
        return new MeltanStats(nuggetsFed);
    }

    @Override
    public int getValue() {
        return nuggetsFed;
    }

    @Override
    public void setValue(int value) {
        this.nuggetsFed = value;
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.meltan.value.name");
    }
}
