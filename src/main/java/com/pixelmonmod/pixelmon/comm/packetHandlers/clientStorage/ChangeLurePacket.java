/*
 * Edits the party's lure slot on request from the client, which names one of three Change actions
 * and, for creative players, the lure item and damage to use. The handler takes the sender's
 * carried stack (or the client-sent item) and checks the action's precondition against the party's
 * current lure. For PUT and SWAP, a LureActivateEvent.Pre handler may veto the change or replace
 * the stack before the slot and carried stack are updated and Post is fired. Refusals inside the
 * three branches re-apply the current lure stack through setLureStack rather than only returning.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.lures.LureActivateEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.LureItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ChangeLurePacket extends AbstractPixelmonPacket {

    public Change change;
    /**
     * The item and damage are only sent when item is non-null, and the server only reads them for
     * creative players.
     */
    public ResourceLocation item;
    public int damage;

    public ChangeLurePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ChangeLurePacket(Change change) {
        super(PacketDirection.PLAY_SERVER, true);
        this.change = change;
    }

    public ChangeLurePacket(Change change, Item item, int damage) {
        super(PacketDirection.PLAY_SERVER, true);
        this.change = change;
        this.item = ForgeRegistries.ITEMS.getKey(item);
        this.damage = damage;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The ordinal travels as one signed byte. Any value outside 0..2, such as 3 or -1, decodes
        // to a null change, which matches none of the branches in handlePacket, so the lure slot
        // is left untouched.
        int ordinal = buffer.readByte();
        Change[] values = Change.values();
        change = ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
        if (buffer.readBoolean()) {
            item = ResourceLocationHelper.of(buffer.m_130277_());
            damage = buffer.readInt();
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // change must be set before encoding because its ordinal is written unconditionally; the
        // boolean tells decode whether an item id and damage follow.
        buffer.writeByte(change.ordinal());
        buffer.writeBoolean(item != null);
        if (item != null) {
            buffer.m_130070_(item.toString());
            buffer.writeInt(damage);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();

        // f_36096_ supplies the carried stack used below, so without it there is nothing to act
        // on.
        if (player.f_36096_ == null) {
            return;
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);

        ItemStack held = player.f_36096_.m_142621_();

        // Creative players use the item sent by the client instead of the carried stack
        if (player.m_7500_()) {
            if (item == null) {
                held = ItemStack.f_41583_;
            } else {
                Item i = ForgeRegistries.ITEMS.getValue(item);

                // An id that does not resolve to a LureItem ends handling without re-applying the
                // lure slot.
                if (!(i instanceof LureItem)) {
                    return;
                }

                held = new ItemStack(i);
                held.m_41721_(damage);
            }
        }

        // PUT needs an empty lure slot and a carried LureItem; the stored stack is whatever the
        // Pre event leaves, not necessarily the carried one.
        if (change == Change.PUT) {
            if (party.getLure() != null || held.m_41619_() || !(held.m_41720_() instanceof LureItem)) {
                party.setLureStack(party.getLureStack());
                return;
            }

            LureActivateEvent.Pre pre = new LureActivateEvent.Pre(player, held);
            if (Pixelmon.EVENT_BUS.post(pre)) {
                party.setLureStack(party.getLureStack());
                return;
            }
            if (!player.m_7500_())
                player.f_36096_.m_142503_(ItemStack.f_41583_);
            party.setLureStack(pre.getLureStack());
            Pixelmon.EVENT_BUS.post(new LureActivateEvent.Post(player, pre.getLureStack()));
        } else if (change == Change.SWAP) {
            if (party.getLure() == null || held.m_41619_() || !(held.m_41720_() instanceof LureItem)) {
                party.setLureStack(party.getLureStack());
                return;
            }

            LureActivateEvent.Pre pre = new LureActivateEvent.Pre(player, held);
            if (Pixelmon.EVENT_BUS.post(pre)) {
                party.setLureStack(party.getLureStack());
                return;
            }
            // The carried stack receives the old lure, read before setLureStack replaces it;
            // creative players keep what they carry.
            if (!player.m_7500_())
                player.f_36096_.m_142503_(party.getLureStack());
            party.setLureStack(pre.getLureStack());
            Pixelmon.EVENT_BUS.post(new LureActivateEvent.Post(player, pre.getLureStack()));
        } else if (change == Change.TAKE) {
            // TAKE needs an existing lure and an empty carried stack, so the lure never replaces
            // something the player already holds.
            if (party.getLure() == null || !held.m_41619_()) {
                party.setLureStack(party.getLureStack());
                return;
            }

            // Read before the slot is cleared with null, so the player receives the lure that was
            // stored.
            ItemStack stack = party.getLureStack();

            party.setLureStack(null);
            if (!player.m_7500_()) player.f_36096_.m_142503_(stack);
        }
    }

    public enum Change {
        SWAP, PUT, TAKE
    }
}
