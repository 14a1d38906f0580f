/*
 * Switches the client's open PC to a cached storage and picks the texture its screen should use
 * from a PC block model. The server sends the storage UUID and, optionally, a block position.
 * handlePacket replaces the open PC with the cached storage for that UUID, resolves a block state,
 * asks that block's model for its quads, and stores a texture location built from the first quad.
 * When no position is given, the default state of the red PC block is used instead of a lookup in
 * the world.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientChangeOpenPCPacket extends AbstractPixelmonPacket
{

    private UUID storageUUID;
    /**
     * Null when the packet is built with the single-UUID constructor; handlePacket treats null as
     * "use the red PC block's default state".
     */
    private BlockPos pos;

    public ClientChangeOpenPCPacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ClientChangeOpenPCPacket(UUID storageUUID, BlockPos pos) {
        super(PacketDirection.PLAY_CLIENT, true);
        this.storageUUID = storageUUID;
        this.pos = pos;
    }

    public ClientChangeOpenPCPacket(UUID storageUUID) {
        this(storageUUID, null);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.storageUUID = buffer.m_130259_();
        // Reads in the same order that encode writes: the storage UUID first, then the position.
        this.pos = buffer.m_236868_(FriendlyByteBuf::m_130135_);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.storageUUID);

        buffer.m_236821_(this.pos, FriendlyByteBuf::m_130064_);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        // Retrieve the fresh data
        ClientStorageManager.setOpenPC((PCStorage) ClientStorageManager.cachedStorage(storageUUID, ClientStorageManager.openPC()));

        // Retrieve the texture of the block that we wanted
        BlockState blockState;

        if(pos == null)
            blockState = PixelmonBlocks.red_pc.m_49966_();
        else
            blockState = Minecraft.m_91087_().f_91073_.m_8055_(pos);

        BakedModel blockModel = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(blockState);
        // The quads are requested with a null side. If that list is empty, get(0) throws, so the
        // chosen block's model needs at least one such quad.
        List<BakedQuad> quads = blockModel.m_213637_(blockState, null, Minecraft.m_91087_().f_91073_.f_46441_);
        ResourceLocation location = quads.get(0).m_173410_().m_245424_().m_246162_();
        // Adding ".png" and "textures/" to the location taken from the quad gives the texture path
        // that setOpenPCTexture stores.
        location = location.m_266382_(".png").m_246208_("textures/");

        ClientStorageManager.setOpenPCTexture(location);
    }
}
