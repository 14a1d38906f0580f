/*
 * Server-bound packet through which the client reports a screen of a given kind opening or
 * closing, with an optional block position. Only close reports that carry a position have any
 * effect. For BATTLE, the sender's state on the controller's game server is marked as out of the
 * GUI. For SPECTATE, the sender is removed from that server's spectators. DECK does nothing.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class GenericGUIPacket extends AbstractTCGPacket {
	private GUITypes type;
	private boolean isOpen;
	private BlockPos blockPos;

	public GenericGUIPacket() {
		super(PacketDirection.PLAY_SERVER, true);
	}

	public GenericGUIPacket(GUITypes type, boolean isOpen, BlockPos blockPos) {
		this();
		this.type = type;
		this.isOpen = isOpen;
		this.blockPos = blockPos;
	}

	/**
	 * Handles writing the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void encode(FriendlyByteBuf buffer) {
		// The kind is sent as its ordinal, and decode indexes GUITypes.values() with it. So BATTLE
		// travels as 1, and reordering the enum changes what each value means on the wire.
		buffer.writeInt(this.type.ordinal());
		buffer.writeBoolean(this.isOpen);
		// Presence flag: a null position writes false and nothing more, and decode then leaves
		// blockPos null.
		buffer.writeBoolean(this.blockPos != null);
		if(this.blockPos != null) buffer.m_130064_(this.blockPos);
	}

	/**
	 * Handles reading the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void decode(FriendlyByteBuf buffer) {
		this.type = GUITypes.values()[buffer.readInt()];
		this.isOpen = buffer.readBoolean();
		if(buffer.readBoolean()) this.blockPos = buffer.m_130135_();
	}

	/**
	 * Processes the data once it is received
	 *
	 * @param context Used to reply if required
	 */
	@Override
	protected void handlePacket(NetworkEvent.Context context) {
		ServerPlayer player = context.getSender();
		switch(this.type) {
			case DECK: {

				break;
			}
			case BATTLE: {
				if(!this.isOpen && this.blockPos != null) {
					ServerLevel level = player.m_284548_();
					// If there is no BattleOwnedTileEntityController at the position, nothing
					// happens.
					if(level.m_7702_(this.blockPos) instanceof BattleOwnedTileEntityController controller) {
						PlayerServerState playerState = controller.getGameServer().getPlayer(player);
						// If the game server has no state for the sender, this yields null and the
						// step is skipped.
						if(playerState != null) playerState.setInGUI(false);
					}
				}
				break;
			}
			case SPECTATE: {
				if(!this.isOpen && this.blockPos != null) {
					ServerLevel level = player.m_284548_();
					if(level.m_7702_(this.blockPos) instanceof BattleOwnedTileEntityController controller) {
						controller.getGameServer().getSpectators().remove(player);
					}
				}
				break;
			}
		}
	}

	public enum GUITypes {
		DECK,
		BATTLE,
		SPECTATE;

		/**
		 * Maps a spectating flag to SPECTATE when true and to BATTLE when false.
		 */
		public static GUITypes spectating(boolean spectating) { return spectating ? SPECTATE : BATTLE; }
	}
}
