/*
 * Item-stack requirement charged once per female parent. After a payment the player's
 * PlayerDayCare remembers that Pokémon, and later checks pass without items. The female is parent
 * one when its gender is FEMALE and otherwise parent two, without checking parent two's gender.
 * JSON parsing, item matching, removal and the shared itemRequirement NBT list work as in
 * ItemStackRequirement. takeFrom records the payment whatever it removed, so hasMetRequirement
 * must be asked first to know the items are there.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl.requirement;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.util.helpers.ItemStackHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class OneTimeFemaleItemStackRequirement extends AbstractRequirement {

    protected List<ItemStack> requiredItems = Lists.newArrayList();

    public OneTimeFemaleItemStackRequirement() {
        super("female_one_time_itemstack");
    }

    @Override
    public void read(Gson gson, JsonElement json) throws RuntimeException {
        JsonObject object = json.getAsJsonObject();
        // error_message must be present, or this throws before any items are read.
        this.error = TextHelper.colour(object.get("error_message").getAsString());

        if (!object.has("items")) {
            return;
        }

        for (JsonElement items : object.getAsJsonArray("items")) {
            JsonObject itemObject = items.getAsJsonObject();
            // Entries that cannot be parsed are dropped without a log.
            ItemStackHelper.parseUserInput(itemObject.get("item").getAsString(), itemObject.get("amount").getAsInt()).ifPresent(requiredItems::add);
        }
    }

    @Override
    public boolean hasMetRequirement(ServerPlayer player, DayCareBox box) {
        // Looks up the party's day care at call time. The paid-for check comes before any
        // inventory scan.
        PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
        PlayerDayCare dayCare = storage.getDayCare();

        // lets check if this day care has been paid for already
        if(dayCare.hasPaidFor(box.getParentOne().getGender() == Gender.FEMALE ? box.getParentOne() : box.getParentTwo())) {
            return true;
        }

        // Counted as in ItemStackRequirement: for each required stack, matches are summed until
        // m_41613_ is reached. An empty list passes.
        for (ItemStack requiredItem : this.requiredItems) {
            int found = 0;
            for (ItemStack item : player.m_150109_().f_35974_) {
                if(item.m_41619_()) continue;
                if(isSameItem(requiredItem, item)) {
                    found += item.m_41613_();
                    if(found >= requiredItem.m_41613_()) break;
                }
            }
            if(found < requiredItem.m_41613_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void takeFrom(ServerPlayer player, DayCareBox box) {
        PlayerDayCare dayCare = StorageProxy.getPartyNow(player).getDayCare();
        // Picked by the same rule as in hasMetRequirement, so the paid-for flag is read and set on
        // the same Pokémon.
        Pokemon female = box.getParentOne().getGender() == Gender.FEMALE ? box.getParentOne() : box.getParentTwo();
        // Already paid, so nothing is taken, which keeps later breeding with this parent free.
        if (dayCare.hasPaidFor(female)) {
            return;
        }

        for (ItemStack requiredItem : this.requiredItems) {
            int amount = requiredItem.m_41613_();

            // Example: needing 4 with matching slots of 1 and 6 clears the 1 (amount 3), then
            // calls m_41774_ with 3 on the 6. A missing match ends the loop early.
            while (amount > 0) {
                int slotMatchingItem = findSlotMatchingItem(player, requiredItem);
                if (slotMatchingItem == -1) break;

                ItemStack remove = player.m_150109_().m_8020_(slotMatchingItem);
                if (remove.m_41613_() == amount) {
                    player.m_150109_().m_6836_(slotMatchingItem, ItemStack.f_41583_);
                    break;
                } else if (remove.m_41613_() > amount) {
                    remove.m_41774_(amount);
                    break;
                }
                amount -= remove.m_41613_();
                player.m_150109_().m_6836_(slotMatchingItem, ItemStack.f_41583_);
            }
        }

        player.m_150109_().m_6596_();
        // Set after the removal loop, however many items it found.
        dayCare.setPaidFor(female);
    }

    private int findSlotMatchingItem(ServerPlayer player, ItemStack item) {
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            if (!player.m_150109_().f_35974_.get(i).m_41619_() && isSameItem(item, player.m_150109_().f_35974_.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private boolean isSameItem(ItemStack first, ItemStack second) {
        // Item identity via m_41720_ plus ItemStack.m_150942_.
        return first.m_41720_() == second.m_41720_() && ItemStack.m_150942_(first, second);
    }

    @Override
    public void write(CompoundTag nbt) {
        ListTag list = new ListTag();

        for (ItemStack requiredItem : this.requiredItems) {
            CompoundTag itemNbt = new CompoundTag();
            itemNbt.m_128365_("item", requiredItem.serializeNBT());
            list.add(itemNbt);
        }

        ListTag itemRequirementList = new ListTag();

        // Appends to an existing itemRequirement list so several requirements can share one tag.
        if(nbt.m_128441_("itemRequirement")) {
            itemRequirementList = nbt.m_128437_("itemRequirement", 9);
        }

        itemRequirementList.add(list);

        nbt.m_128365_("itemRequirement", itemRequirementList);
    }

    @Override
    public void read(CompoundTag nbt) {
        if(!nbt.m_128441_("itemRequirement")) return;

        ListTag itemRequirementList = nbt.m_128437_("itemRequirement", 9);

        if(itemRequirementList.isEmpty()) return;

        // Consumes the first stored list; removing it lets the next reader get the following
        // entry.
        ListTag list = itemRequirementList.m_128744_(0);

        itemRequirementList.remove(0);

        for (Tag tag : list) {
            // Appended to requiredItems rather than replacing its contents.
            this.requiredItems.add(ItemStack.m_41712_(((CompoundTag)tag).m_128469_("item")));
        }
    }

    public List<ItemStack> getRequiredItems() {
        return requiredItems;
    }

}
