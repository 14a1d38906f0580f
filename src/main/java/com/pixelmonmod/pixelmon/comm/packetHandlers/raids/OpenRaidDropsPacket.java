/*
 * Carries end-of-raid state to a client: the Poké Ball bag items handled by ReturnBagItemsPacket,
 * a flag for whether catching is allowed, the raid's RaidData and the player's drop stacks. The
 * server builds it from a RaidData.RaidPlayer. Encode writes the parent's data first and then
 * these fields, and decode reads them back in that same order. On the client the handler closes
 * any open BattleScreen and then opens a RaidCatchScreen built from the decoded values.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ReturnBagItemsPacket;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenRaidDropsPacket extends ReturnBagItemsPacket {
    private boolean canCatch;
    private RaidData raid;
    /**
     * Starts empty so that decode can append to it; the four-argument constructor replaces it with
     * the player's own drops list.
     */
    private List<ItemStack> drops = Lists.newArrayList();

    public OpenRaidDropsPacket() {
        super(true);
    }

    public OpenRaidDropsPacket(boolean canCatch, RaidData raid, RaidData.RaidPlayer player, List<ItemData> itemData) {
        super(BagSection.POKEBALLS, itemData);
        this.canCatch = canCatch;
        this.raid = raid;
        this.drops = player.drops;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        super.decode(buffer);
        this.canCatch = buffer.readBoolean();
        this.raid = new RaidData(buffer);
        // The count prefix matches the writeInt of drops.size() in encode, so a count of zero
        // leaves drops empty.
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            this.drops.add(buffer.m_130267_());
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        super.encode(buffer);
        buffer.writeBoolean(this.canCatch);
        this.raid.write(buffer);
        buffer.writeInt(this.drops.size());
        for (ItemStack stack : this.drops) {
            buffer.m_130055_(stack);
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        mc.execute(() -> {
            if (mc.f_91080_ instanceof BattleScreen) {
                ((BattleScreen) mc.f_91080_).restoreSettingsAndClose();
            }
            // The new screen is set through a further execute call, after restoreSettingsAndClose
            // has been called on any battle screen; the drops list is turned into an array for the
            // screen.
            mc.execute(() -> mc.m_91152_(new RaidCatchScreen(this.raid, false, this.drops.toArray(new ItemStack[0]), this.itemData, this.canCatch)));
        });
    }
}
