/*
 * Asks the server to apply the sender's revive item to one Pokémon in their party, chosen by UUID.
 * The handler stops early if the item is not a ReviveItem or the UUID is not in the party.
 * Otherwise it calls useMedicine through a DelegateLink and takes one from the stack only when
 * that call succeeds.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.DelegateLink;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ReviveItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UseRevivePacket extends AbstractPixelmonPacket {
	
	private UUID pokemonUUID;
	
	public UseRevivePacket() {
		super(PacketDirection.PLAY_SERVER, true);
	}
	
	public UseRevivePacket(UUID pokemonUUID) {
		super(PacketDirection.PLAY_SERVER, true);
		this.pokemonUUID = pokemonUUID;
	}

	@Override
	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130077_(pokemonUUID);
	}

	@Override
	public void decode(FriendlyByteBuf buffer) {
		// Rebuilds the UUID from two longs read in order, most significant then least significant,
		// as the UUID(long, long) constructor expects. Encode's write must produce this same
		// two-long layout.
		pokemonUUID = new UUID(buffer.readLong(), buffer.readLong());
	}
	
	@Override
	protected void handlePacket(CustomPayloadEvent.Context context) {
		ServerPlayer player = context.getSender();
	    // The item is read from the player's own stack at handling time and is not sent in the
	    // packet, so the client only chooses the target Pokémon.
	    ItemStack itemStack = player.m_21205_();
	    Item item = itemStack.m_41720_();
	    if(!(item instanceof ReviveItem)) {
	      return;
	    }
	    ReviveItem revive = (ReviveItem)item;
	    PlayerPartyStorage party = StorageProxy.getPartyNow(player);
	    // find returns null for a UUID that is not in this player's party, which ends handling
	    // without changing the stack.
	    Pokemon pokemon = party.find(this.pokemonUUID);
	    if(pokemon == null) {
	      return;
	    }
	    if(revive.useMedicine(new DelegateLink(pokemon), 0) && !player.m_7500_()) {
	      itemStack.m_41774_(1);
	    }
	}
	
}
