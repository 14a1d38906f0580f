/*
 * Carries a map of block positions with colours from the server to the client, which adds one
 * BlockReveal per position to the renderer's revealed blocks. The payload is the dimension id, the
 * duration, a count, and then for each position its block position, a block id string, a colour
 * int and a pattern int. Decode must read these in exactly the order encode writes them.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.config.OreColorConfig;
import com.pixelmonmod.pixelmon.api.util.helpers.DimensionHelper;
import com.pixelmonmod.pixelmon.client.render.blockReveal.BlockReveal;
import com.pixelmonmod.pixelmon.client.render.blockReveal.BlockRevealRenderer;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class IlluminatePositionsPacket extends AbstractPixelmonPacket {

	private ResourceKey<Level> dimension;
	private int durationTicks;
	/**
	 * Starts as an empty map so that decode can fill it on a packet built with the no-argument
	 * constructor. The other constructor replaces it with the caller's map itself, not a copy.
	 */
	private Map<BlockPos, OreColorConfig.OreColor> locationColors = new HashMap<>();

	public IlluminatePositionsPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }
	
	public IlluminatePositionsPacket(Level world, int durationTicks, HashMap<BlockPos, OreColorConfig.OreColor> locationColors)
	{
        super(PacketDirection.PLAY_CLIENT);
		this.dimension = world.m_46472_();
		this.durationTicks = durationTicks;
		this.locationColors = locationColors;
	}

	@Override
	public void decode(FriendlyByteBuf buf) {
		this.dimension = DimensionHelper.getDimension(buf.m_130281_());
		// Duration and count are written as shorts and read back unsigned, so each survives only
		// in the range 0 to 65535; for example, 70000 ticks would arrive as 4464, and -1 as 65535.
		this.durationTicks = buf.readUnsignedShort();
		int locationCount = buf.readUnsignedShort();
		for (int i = 0; i < locationCount; i++) {
			BlockPos pos = buf.m_130135_();
			String blockId = buf.m_130277_();
			int color = buf.readInt();
			int pattern = buf.readInt();
			locationColors.put(pos, new OreColorConfig.OreColor(blockId, color, pattern));
		}

	}

	@Override
	public void encode(FriendlyByteBuf buf) {
		buf.m_130085_(this.dimension.m_135782_());
		buf.writeShort(this.durationTicks);
		buf.writeShort(this.locationColors.size());
		for (Map.Entry<BlockPos, OreColorConfig.OreColor> entry : this.locationColors.entrySet()) {
			buf.m_130064_(entry.getKey());
			buf.m_130070_(entry.getValue().getBlockId());
			buf.writeInt(entry.getValue().getColor());
			buf.writeInt(entry.getValue().getPattern());
		}
	}

	@Override
	protected void handlePacket(CustomPayloadEvent.Context context) {
		// Every reveal shares the packet's dimension and duration, and takes its own position,
		// colour and pattern from the entry.
		for (Map.Entry<BlockPos, OreColorConfig.OreColor> entry : this.locationColors.entrySet()) {
			BlockRevealRenderer.revealedBlocks
					.add(new BlockReveal(this.dimension, this.durationTicks, entry.getKey(), entry.getValue().getColor(), entry.getValue().getPattern()));
		}
	}

}
