/*
 * A MedicineItem whose use, when the level's f_46443_ flag is set, sends the server a
 * UseRevivePacket naming the party's selected Pokémon by UUID. It then hands off to the normal
 * MedicineItem handling. The heal methods given to the constructor are passed through unchanged.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UseRevivePacket;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ReviveItem extends MedicineItem {
    public ReviveItem(IMedicine...healMethods) {
        super(healMethods);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player playerIn, InteractionHand hand) {
        if (world.f_46443_) {
            // ClientStorageManager supplies this side's party view; if no Pokémon is selected, no
            // packet is sent.
            Pokemon pokemon = ClientStorageManager.party.getSelectedPokemon();
            if (pokemon != null) {
                NetworkHelper.sendToServer(new UseRevivePacket(pokemon.getUUID()));
            }
        }

        // The superclass handling runs whether or not a packet was sent.
        return super.m_7203_(world, playerIn, hand);
    }
}
