/*
 * Holds a day care requirement that a player have at least a set amount of money in their bank
 * account. The amount comes from the JSON config, is checked against and taken from the account,
 * and is stored in NBT. In NBT, every requirement of this kind shares one list under
 * "pokedollarRequirement": write appends this amount and read takes the first entry off the list.
 * Requirements that are written and then read back in the same order therefore each recover their
 * own amount.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl.requirement;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;

import java.math.BigDecimal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;

public class PokeDollarsRequirement extends AbstractRequirement {

    /**
     * Stays zero when the JSON has no "value", so any non-negative balance passes and takeFrom
     * takes nothing.
     */
    protected double amount = 0;

    public PokeDollarsRequirement() {
        super("pokedollars");
    }

    @Override
    public void read(Gson gson, JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        // The error message is read before the "value" check, so the config must supply it even
        // when the amount is left at its default.
        this.error = TextHelper.colour(object.get("error_message").getAsString());
        if (!object.has("value"))
            return;
        this.amount = object.get("value").getAsDouble();
    }

    @Override
    public boolean hasMetRequirement(ServerPlayer player, DayCareBox box) {
        BigDecimal balance = BankAccountProxy.getBankAccountNow(player).getBalance();
        // compareTo ignores scale, so a balance of 100.00 against an amount of 100 gives 0 and
        // passes, while 99.99 gives -1 and fails.
        return balance.compareTo(BigDecimal.valueOf(this.amount)) >= 0;
    }

    @Override
    public void takeFrom(ServerPlayer player, DayCareBox box) {
        BankAccount bankAccount = BankAccountProxy.getBankAccountNow(player);
        // No balance check happens here, so hasMetRequirement is the only guard before money is
        // taken.
        bankAccount.take(this.amount);
    }

    @Override
    public void write(CompoundTag nbt) {
        ListTag pokedollarRequirement = new ListTag();
        // 6 is the NBT type id for double tags
        if (nbt.m_128441_("pokedollarRequirement"))
            pokedollarRequirement = nbt.m_128437_("pokedollarRequirement", 6);
        // The amount is appended rather than overwriting the list, so amounts written earlier stay
        // in front in write order.
        pokedollarRequirement.add(DoubleTag.m_128500_(this.amount));
        // Putting the list back stores it under the key even when it was newly created above.
        nbt.m_128365_("pokedollarRequirement", pokedollarRequirement);
    }

    @Override
    public void read(CompoundTag nbt) {
        if (!nbt.m_128441_("pokedollarRequirement"))
            return;
        ListTag pokedollarRequirement = nbt.m_128437_("pokedollarRequirement", 6);
        // With nothing stored, the amount keeps whatever value it already had.
        if (pokedollarRequirement.isEmpty())
            return;
        DoubleTag doubleNBT = (DoubleTag) pokedollarRequirement.get(0);
        // Removing the head moves the next stored amount to index 0 of this list.
        pokedollarRequirement.remove(0);
        this.amount = doubleNBT.m_7061_();
    }

    public double getAmount() {
        return this.amount;
    }

}
