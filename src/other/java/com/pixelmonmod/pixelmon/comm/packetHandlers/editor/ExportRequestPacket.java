/*
 * Carries a set of Pokémon from client to server and answers with their exported text. On the
 * server, the decoded array is turned into formatted text by PokemonConverterFactory and sent back
 * to the same sender in an ExportResponsePacket. Each slot carries a presence flag on the wire,
 * and null slots are dropped while decoding, so the server can end up with fewer Pokémon than the
 * client passed in.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ExportRequestPacket extends AbstractPixelmonPacket {
    private Pokemon[] pokemon;

    public ExportRequestPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public ExportRequestPacket(Pokemon... pokemon) {
        this();
        this.pokemon = pokemon;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The count includes null slots, so decode reads that many flags; e.g. {a, null, b} writes
        // 3, then true+a, false, true+b, and decodes to the array [a, b].
        buffer.writeInt(this.pokemon.length);
        for (Pokemon pokemon : this.pokemon) {
            buffer.writeBoolean(pokemon != null);
            if (pokemon != null) {
                pokemon.writeToByteBuffer(buffer);
            }
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        List<Pokemon> pokemon = Lists.newArrayList();
        for (int i = 0; i < size; i++) {
            if (buffer.readBoolean()) {
                pokemon.add(PokemonFactory.create(buffer));
            }
        }
        this.pokemon = pokemon.toArray(new Pokemon[0]);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        NetworkHelper.sendPacket(context.getSender(), new ExportResponsePacket(PokemonConverterFactory.getFormattedExportedText(pokemon)));
    }
}
