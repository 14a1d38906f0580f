/*
 * Tells the client that two battling Pokémon, identified by UUID, trade positions. The handler
 * searches our displayed Pokémon and then the enemy's for both UUIDs, and swaps their position
 * values only when both are found.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SwapPositionPacket extends AbstractPixelmonPacket{

    private UUID user;
    private UUID target;

    public SwapPositionPacket(){
        super(PacketDirection.PLAY_CLIENT);
    }

    /**
     * Only the Pokémon UUIDs are kept from the wrappers, so only those are sent.
     */
    public SwapPositionPacket(PixelmonWrapper user, PixelmonWrapper target){
        super(PacketDirection.PLAY_CLIENT);
        this.user = user.getPokemonUUID();
        this.target = target.getPokemonUUID();
    }


    @Override
    public void decode(FriendlyByteBuf buf) {
        this.user = buf.m_130259_();
        this.target = buf.m_130259_();

    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.user);
        buf.m_130077_(this.target);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PixelmonClientData userPokemon = null;
        PixelmonClientData targetPokemon = null;
        // The else-if lets one entry match only one role. If user and target share a UUID, only
        // userPokemon is set and no swap happens.
        for(PixelmonClientData pokemon: ClientProxy.battleManager.displayedOurPokemon) {
            if (this.user.equals(pokemon.pokemonUUID)) {
                userPokemon = pokemon;
            } else if (this.target.equals(pokemon.pokemonUUID)) {
                targetPokemon = pokemon;
            }
        }
		// A match here overwrites one from the first loop, so an enemy entry wins if a UUID
		// appears on both sides.
		for (PixelmonClientData pokemon: ClientProxy.battleManager.displayedEnemyPokemon) {
			if (this.user.equals(pokemon.pokemonUUID)) {
                userPokemon = pokemon;
			} else if(this.target.equals(pokemon.pokemonUUID)) {
                targetPokemon = pokemon;
            }
		}
        if (userPokemon != null && targetPokemon != null) {
            // Holds the user's old position, so a user at 0 and a target at 1 end at 1 and 0.
            int userPosition = userPokemon.position;
            userPokemon.position = targetPokemon.position;
            targetPokemon.position = userPosition;
        }
    }

}
