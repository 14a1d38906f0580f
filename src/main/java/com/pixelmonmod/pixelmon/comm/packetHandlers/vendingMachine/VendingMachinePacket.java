/*
 * Handles a client request to buy an item from a vending machine block at a given position. The
 * client sets the position and item id, and encode writes them as three ints and then a string;
 * decode reads them back in the same order. On the server, handlePacket checks the sender's reach,
 * makes sure the block there is a vending machine and fetches the sender's bank account. It then
 * charges the buy cost for each shop entry that matches the id, that the player can afford and
 * that the player can receive.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine;

import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.machines.VendingMachineBlock;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ShopItemWithVariation;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class VendingMachinePacket extends AbstractPixelmonPacket {

    /**
     * Compared with the base item id of each shop entry in handlePacket.
     */
    private String itemID;
    private BlockPos pos;

    public VendingMachinePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * Used on the client to build a request; the no-argument constructor is for decoding, which
     * fills both fields.
     */
    public VendingMachinePacket(BlockPos pos, String itemName) {
        super(PacketDirection.PLAY_SERVER, true);
        this.pos = pos;
        this.itemID = itemName;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads x, y, z and then the item id, the exact order encode writes them, so changing one
        // side without the other misreads the packet.
        int x = buffer.readInt();
        int y = buffer.readInt();
        int z = buffer.readInt();
        this.pos = new BlockPos(x, y, z);
        this.itemID = buffer.m_130277_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pos.m_123341_());
        buffer.writeInt(pos.m_123342_());
        buffer.writeInt(pos.m_123343_());
        buffer.m_130070_(itemID);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Reach is checked before any world or account lookup.
        if (!BlockHelper.validateReach(player, pos)) {
            return;
        }
        BlockState state = player.m_9236_().m_8055_(pos);
        BankAccount account = BankAccountProxy.getBankAccountNow(player);
        // Stops without any reply when the block is not a vending machine or no account is
        // available at once.
        if (!(state.m_60734_() instanceof VendingMachineBlock) || account == null) {
            return;
        }
        ArrayList<ShopItemWithVariation> itemList = ((VendingMachineBlock)state.m_60734_()).getShop().getItems();
        // Every entry that matches and is affordable is handled, because the loop does not stop
        // after the first match.
        for (ShopItemWithVariation s : itemList) {
            if (s.getBaseShopItem().id.equals(itemID) && account.hasBalance(s.getBuyCost())) {
                ItemStack item = s.getItemStack();
                ItemStack buyStack = item.m_41777_();
                buyStack.m_41764_(1);
                // Money is taken only when this call returns true; an entry costing 500 against a
                // balance of 400 is already skipped by the balance check above.
                if (player.m_36356_(buyStack)) {
                    account.take(s.getBuyCost());
                    player.f_36095_.m_38946_();
                    player.m_6915_();
                }
            }
        }
    }
}
