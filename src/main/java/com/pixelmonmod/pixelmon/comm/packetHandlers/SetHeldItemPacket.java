/*
 * Handles a client request to change the held item of the Pokémon at a storage position,
 * exchanging items between that Pokémon and the stack returned by the inventory menu's m_142621_.
 * The client builds it with a position and UUID, and optionally calls setItem. encode writes the
 * position, then a presence flag and the UUID, then a presence flag and the item id, and decode
 * reads in that order. The server rejects the request when storage validation fails or the player
 * is in a battle. Otherwise it works out the new held item and the new menu stack, writes the
 * stack back, and calls setHeldItem last.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.google.common.base.Preconditions;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class SetHeldItemPacket extends AbstractPixelmonPacket {

    private StoragePosition position;
    private UUID pokemon;
    private Item item;

    public SetHeldItemPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SetHeldItemPacket(StoragePosition position, UUID pokemon) {
        super(PacketDirection.PLAY_SERVER, true);
        this.position = position;
        this.pokemon = pokemon;
    }

    public void setItem(Item item) {
        // A null argument is replaced with Items.f_41852_, so after setItem the field is non-null
        // and encode writes its flag as true.
        this.item = item == null ? Items.f_41852_ : item;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        this.position.encode(buf);
        buf.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) {
            buf.writeLong(this.pokemon.getMostSignificantBits());
            buf.writeLong(this.pokemon.getLeastSignificantBits());
        }
        buf.writeBoolean(this.item != null);
        if (this.item != null) {
            // The item is sent as the id from Item.m_41393_ and decode converts it back with
            // Item.m_41445_, so both sides must map ids the same way.
            buf.writeInt(Item.m_41393_(this.item));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.position = StoragePosition.decode(buf);
        if (buf.readBoolean()) {
            // Read only when the flag is true; otherwise pokemon stays null and is passed to
            // validate as null.
            this.pokemon = buf.m_130259_();
        }
        this.item = buf.readBoolean() ? Item.m_41445_(buf.readInt()) : null;
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        PokemonStorage storage = StorageProxy.getStorageNow(player, this.position);

        // On failure the listeners are told the slot's real contents, so the client's stale view
        // can be corrected.
        if (!storage.validate(this.position, this.pokemon)) {
            storage.notifyListeners(this.position, storage.get(this.position));
            return;
        }

        // Held items are left unchanged while a battle is registered for the player.
        if (BattleRegistry.getBattle(player) != null) {
            return;
        }

        InventoryMenu inventory = player.f_36095_;
        Pokemon pokemon = storage.get(this.position);
        // Reached only after validate has passed; a null here throws IllegalArgumentException with
        // this message.
        Preconditions.checkArgument(pokemon != null, "The pokémon cannot be null since we've already validated it");

        ItemStack newHeldItem = ItemStack.f_41583_;
        // Works on the result of m_41777_ on the menu stack; whatever currentItem ends up as is
        // passed to m_142503_ after the branches.
        ItemStack currentItem = inventory.m_142621_().m_41777_();
        ItemStack giveItem = null;
        // When m_7500_ is true, the new held item comes from the packet's item rather than from
        // the menu stack, and currentItem is written back without being altered.
        if (player.m_7500_()) {
            newHeldItem = this.item == null ? ItemStack.f_41583_ : new ItemStack(this.item, 1);
        } else {
            ItemStack oldItem = pokemon.getHeldItem();
            // Four cases follow: the Pokémon's item passes m_41619_; the menu stack passes
            // m_41619_; the two stacks match under m_150942_; or none of these holds.
            if (oldItem.m_41619_()) {
                // A count-1 copy of the menu stack becomes the held item, and m_41774_(1) is
                // applied to the menu stack.
                if (!currentItem.m_41619_()) {
                    ItemStack singleItem = currentItem.m_41777_();
                    singleItem.m_41764_(1);
                    newHeldItem = singleItem;
                    currentItem.m_41774_(1);
                }
            } else if (currentItem.m_41619_()) {
                currentItem = oldItem;
                newHeldItem = ItemStack.f_41583_;
            } else if (ItemStack.m_150942_(oldItem, currentItem)) {
                // In the matching case, m_41769_(1) is applied to the menu stack, and newHeldItem
                // keeps its initial f_41583_, which setHeldItem then stores.
                currentItem.m_41769_(1);
            } else {
                ItemStack singleItem = currentItem.m_41777_();
                singleItem.m_41764_(1);
                newHeldItem = singleItem;
                // When m_41613_ gives 1 or less, the old item replaces the menu stack directly;
                // otherwise m_41774_(1) is applied to the menu stack and the old item is routed
                // through giveItem.
                if (currentItem.m_41613_() <= 1) {
                    currentItem = oldItem;
                } else {
                    currentItem.m_41774_(1);
                    giveItem = oldItem;
                }
            }
        }

        // Converts any stack that passes m_41619_ to the shared f_41583_ constant before it is
        // stored.
        if (newHeldItem.m_41619_()) {
            newHeldItem = ItemStack.f_41583_;
        }
        inventory.m_142503_(currentItem);
        // When m_36054_ on the player's inventory returns false, the old item is passed to
        // m_36176_ instead.
        if (giveItem != null && !player.m_150109_().m_36054_(giveItem)) {
            player.m_36176_(giveItem, false);
        }
        // The held item is set only after the menu stack and any leftover item have been placed.
        pokemon.setHeldItem(newHeldItem);
    }
}
