/*
 * Tracks which mega item a player has, and which form numbers they have obtained for each Pokémon.
 * Both are saved to and loaded from an NBT compound under "MegaItemString" and "MegasObtained".
 * obtainedItem records each form only once. A record made while the item is Disabled switches it
 * to None and prompts the client to choose. setMegaItem sends the value on only when the parent
 * storage has a player attached.
 */
package com.pixelmonmod.pixelmon.storage.playerData;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateClientPlayerData;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.listener.EntityPlayerExtension;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class MegaData
{
    /**
     * Starts as Disabled, so canEquipMegaItem returns false until a form is recorded or saved data
     * sets another value.
     */
    private EnumMegaItem megaItem = EnumMegaItem.Disabled;
    /**
     * Each array is swapped for a longer copy when a form is added, never grown in place.
     */
    private HashMap<EnumPokemon, int[]> megasObtained = new HashMap();
    private final PlayerStorage parentStorage;

    public MegaData(PlayerStorage parentStorage)
    {
        this.parentStorage = parentStorage;
    }

    public void writeToNBT(NBTTagCompound nbt)
    {
        nbt.func_74778_a("MegaItemString", this.megaItem.toString());
        NBTTagList tagList = new NBTTagList();

        // Each Pokémon becomes its own compound holding its name and its whole form array.
        for (EnumPokemon pokemon : this.megasObtained.keySet()) {
            NBTTagCompound megaObtainedNBT = new NBTTagCompound();
            megaObtainedNBT.func_74778_a("Name", pokemon.toString());
            int[] forms = this.megasObtained.get(pokemon);
            megaObtainedNBT.func_74783_a("Variant", forms);
            tagList.func_74742_a(megaObtainedNBT);
        }

        nbt.func_74782_a("MegasObtained", tagList);
    }

    public void readFromNBT(NBTTagCompound nbt)
    {
        if (nbt.func_74764_b("MegaItemString")) {
            // Passing false updates the player's mega item without sending the choice prompt to
            // the client.
            this.setMegaItem(EnumMegaItem.getFromString(nbt.func_74779_i("MegaItemString")), false);
        }

        if (nbt.func_74764_b("MegasObtained")) {
            NBTTagList list = nbt.func_150295_c("MegasObtained", 10);

            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound megaInfo = (NBTTagCompound)list.func_179238_g(i);
                EnumPokemon pokemon = EnumPokemon.get(megaInfo.func_74779_i("Name"));
                int[] forms = megaInfo.func_74759_k("Variant");
                // Puts overwrite any existing entry, so if a name appears twice the later entry in
                // the list wins.
                this.megasObtained.put(pokemon, forms);
            }
        }
    }

    /**
     * Fills the caller's map with the keys writeToNBT produces and their value types.
     */
    public static void getNBTTags(HashMap<String, Class> tags) {
        tags.put("MegaItemString", String.class);
        tags.put("MegasObtained", NBTTagList.class);
    }

    /**
     * Returns false when the Pokémon has no entry at all.
     */
    public boolean isMegaItemObtained(EnumPokemon pokemon, int form) {
        if (this.megasObtained.containsKey(pokemon)) {
            int[] forms = this.megasObtained.get(pokemon);

            for (int f : forms) {
                if (f == form) {
                    return true;
                }
            }
        }

        return false;
    }

    public void obtainedItem(EnumPokemon pokemon, int form, EntityPlayerMP player) {
        if (this.megasObtained.containsKey(pokemon)) {
            int[] forms = this.megasObtained.get(pokemon);

            for (int f : forms) {
                if (f == form) {
                    // The form is already recorded, so the method returns before the Disabled
                    // check and changes nothing.
                    return;
                }
            }

            // Copies into an array one longer, so forms {0} plus form 1 becomes {0, 1}.
            int[] newForms = new int[forms.length + 1];
            System.arraycopy(forms, 0, newForms, 0, forms.length);
            newForms[(newForms.length - 1)] = form;
            this.megasObtained.put(pokemon, newForms);
        } else {
            int[] newForms = { form };
            this.megasObtained.put(pokemon, newForms);
        }

        if (this.megaItem == EnumMegaItem.Disabled) {
            this.setMegaItem(EnumMegaItem.None, true);
        }
    }

    public void setMegaItem(EnumMegaItem megaItem, boolean giveChoice) {
        this.megaItem = megaItem;

        // Without a player, only the field changes and nothing is sent.
        if (this.parentStorage.getPlayer() != null) {
            if (giveChoice) {
                Pixelmon.network.sendTo(new UpdateClientPlayerData(this.megaItem, true), this.parentStorage.getPlayer());
            }

            EntityPlayerExtension.updatePlayerMegaItem(this.parentStorage.getPlayer(), this.megaItem);
        }
    }

    /**
     * True for every value except Disabled, including None.
     */
    public boolean canEquipMegaItem()
    {
        return this.megaItem != EnumMegaItem.Disabled;
    }

    public EnumMegaItem getMegaItem() {
        return this.megaItem;
    }
}
