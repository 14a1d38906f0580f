/*
 * Carries a list of dropped items, a display mode and an optional title from the server to the
 * client. encode writes the mode ordinal, the item count, a title flag, each item and then the
 * title, and decode reads them back in that same order. On the client, handlePacket either asks
 * the server to take every item at once or stores the packet so the drops screen can show it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.ItemDropsScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleGuiClosedPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DroppedItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ItemDropPacket extends AbstractPixelmonPacket {

    public DroppedItem[] items;
    /**
     * Only the constructors that take a title set this flag, and it decides whether a title is
     * written and read at all.
     */
    public boolean hasCustomTitle = false;
    public ItemDropMode mode;
    public MutableComponent customTitle;

    /**
     * Used on the receiving side; every field stays unset until decode fills it.
     */
    public ItemDropPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }


    public ItemDropPacket(ItemDropMode mode, List<DroppedItem> givenDrops) {
        super(PacketDirection.PLAY_CLIENT, true);

        // Copies the list into an array in the same order; an empty list gives a zero-length
        // array.
        this.items = givenDrops.toArray(new DroppedItem[0]);
        this.mode = mode;
    }

    public ItemDropPacket(ItemDropMode mode, MutableComponent customTitle, List<DroppedItem> drops) {
        this(mode, drops);
        this.hasCustomTitle = true;
        this.customTitle = customTitle;
    }

    public ItemDropPacket(MutableComponent customTitle, ArrayList<DroppedItem> drops) {
        this(ItemDropMode.Other, customTitle, drops);
    }


    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The ordinal is used as an index into values(), so both sides need the same enum order,
        // and an out-of-range value throws.
        this.mode = ItemDropMode.values()[buffer.readInt()];

        // The array is sized from the signed short that encode wrote from the item count.
        this.items = new DroppedItem[buffer.readShort()];

        this.hasCustomTitle = buffer.readBoolean();

        // Every entry is read even when it comes back null, so the buffer stays aligned; nulls
        // only lower the kept count. For example, 5 entries with 2 nulls give an array of 3,
        // keeping the original order.
        int actualLength = items.length;
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = DroppedItem.fromBytes(buffer);
            if (items[i] == null) {
                actualLength--;
            }
        }
        if (actualLength != items.length) {
            DroppedItem[] newItems = new DroppedItem[actualLength];
            int newItemIndex = 0;
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && newItemIndex < actualLength) {
                    newItems[newItemIndex++] = items[i];
                }
            }
            items = newItems;
        }
        // The title comes after the items, matching encode; if parsing fails, the stack trace is
        // printed and customTitle stays null.
        if (this.hasCustomTitle) {
            try {
                this.customTitle = Component.Serializer.m_130701_(buffer.m_130136_(Short.MAX_VALUE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.mode.ordinal());
        buffer.writeShort(this.items.length);
        buffer.writeBoolean(this.hasCustomTitle);
        for (DroppedItem item : this.items) {
            // decode depends on DroppedItem.fromBytes consuming exactly what each toBytes call
            // writes here.
            item.toBytes(buffer);
        }

        if (this.hasCustomTitle) {
            try {
                buffer.m_130070_(Component.Serializer.m_130703_(this.customTitle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // With the drop screen turned off in config, normal Pokémon drops are claimed straight
        // away and the battle GUI is reported closed, so no screen opens.
        if (!PixelmonConfigProxy.getDrops().isUseDropGUI() && mode == ItemDropMode.NormalPokemon) {
            NetworkHelper.sendToServer(new ServerItemDropPacket(ServerItemDropPacket.PacketMode.TakeAllItems));
            NetworkHelper.sendToServer(new BattleGuiClosedPacket());
        } else {
            // The packet is kept for the screen to read later. It is opened now only if the battle
            // has ended with no messages left; otherwise it stays stored.
            ServerStorageDisplay.bossDrops = this;

            if (ClientProxy.battleManager.battleEnded && !ClientProxy.battleManager.hasMoreMessages()) {
                Minecraft.m_91087_().m_91152_(new ItemDropsScreen());
            }
        }
    }
}
