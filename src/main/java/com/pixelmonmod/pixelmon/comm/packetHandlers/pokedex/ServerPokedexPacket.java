/*
 * Client request to open the Pokédex screen, optionally registering a nearby Pokémon as SEEN
 * first. When launch is set and an entity id is given, the server resolves the entity and posts a
 * Pre event that can stop the change. If the event allows it, the server records the status the
 * event settles on and posts a Post event. It then opens the screen at that species' dex number.
 * With launch false the handler changes nothing and opens nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokedexEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerPokedexPacket extends AbstractPixelmonPacket {

    private boolean launch;
    private int entityID;

    public ServerPokedexPacket(boolean launch, int entityID) {
        super(PacketDirection.PLAY_SERVER, true);
        this.launch = launch;
        this.entityID = entityID;
    }

    /**
     * An entity id of -1 means no entity, so only the screen opens, at entry 1.
     */
    public ServerPokedexPacket(boolean launch) {
        this(launch, -1);
    }

    public ServerPokedexPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.launch);
        // The entity id is sent only when launch is true, and decode mirrors this, so a false
        // launch leaves entityID unread.
        if (this.launch) {
            buf.writeInt(this.entityID);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.launch = buf.readBoolean();
        if (this.launch) {
            this.entityID = buf.readInt();
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        PlayerPokedex playerPokedex = party.playerPokedex;
        boolean hasChanged = false;
        // This is the screen's default entry when no Pokémon gets registered, for example with an
        // entity id of -1 or a stopped event.
        int id = 1;
        if (this.launch && this.entityID >= 0) {
            Entity entity = player.m_9236_().m_6815_(this.entityID);
            // Only a PixelmonEntity for which this call with the player gives under 20 is
            // considered; anything else falls through to opening the screen at entry 1.
            if (entity instanceof PixelmonEntity && entity.m_20270_(player) < 20) {
                Pokemon pokemon = ((PixelmonEntity) entity).getPokemon();
                PokedexEvent.Pre preEvent = new PokedexEvent.Pre(player.m_20148_(), pokemon,
                        PokedexRegistrationStatus.SEEN, "pokedexKey");
                // A true result from post skips registration and the Post event, leaving id at 1.
                if (!Pixelmon.EVENT_BUS.post(preEvent)) {
                    // Listeners may have replaced the Pokémon or status on the Pre event, so those
                    // values are used; set reports whether anything changed.
                    hasChanged = playerPokedex.set(preEvent.getPokemon(), preEvent.getNewStatus());
                    id = pokemon.getSpecies().getDex();
                    Pixelmon.EVENT_BUS.post(new PokedexEvent.Post(player.m_20148_(), preEvent.getOldStatus(),
                            preEvent.getPokemon(), preEvent.getNewStatus(), preEvent.getCause()));
                }
            }
        }
        if (hasChanged) {
            playerPokedex.update();
        }
        if (this.launch) {
            OpenScreenPacket.open(player, EnumGuiScreen.Pokedex, id);
        }
    }
}
