/*
 * The client sends the whole Pokémon being edited, and the server rebuilds it as a detached
 * object. After the sender's editor permission is checked, one ribbon is built for each registered
 * RibbonType with the sender as receiver. Each ribbon is refreshed against the rebuilt Pokémon,
 * and the list goes back to the sender.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The editor asks for one ribbon of every ribbon type, made out for the Pokémon being edited, to
 * offer them in the ribbon tab. The answer is a SendAllRibbonsPacket.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestAllRibbonsPacket extends AbstractPixelmonPacket {
    /**
     * On the server this is a new object made in decode, not the Pokémon held in any party.
     */
    private Pokemon pokemon;

    public RequestAllRibbonsPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RequestAllRibbonsPacket(Pokemon pokemon) {
        this();
        this.pokemon = pokemon;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.pokemon.writeToByteBuffer(buffer, EnumUpdateType.ALL);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // A fresh Pokémon is created with a random UUID, and the data read with EnumUpdateType.ALL
        // fills it.
        this.pokemon = PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.ALL);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (!PokemonEditorItem.checkPermission(player)) {
            return;
        }
        List<Ribbon> ribbons = new ArrayList<>();
        for (RibbonType type : RibbonRegistry.getAll()) {
            Ribbon ribbon = Ribbon.builder().type(type).receiver(player).build();
            // The refresh reads from the detached copy, so ribbon data can depend on the edited
            // Pokémon without touching any stored one.
            ribbon.refreshData(this.pokemon);
            ribbons.add(ribbon);
        }
        // The answer goes back through the context this request came in on.
        this.reply(context, new SendAllRibbonsPacket(ribbons));
    }
}
