/*
 * Sends lines of team text from the client to the server for import and replies to the sender with
 * an ImportResponsePacket. On success the reply carries the list built by importText; when
 * importText throws a PokemonImportException, the reply carries the exception's reason and the
 * value that failed instead, so the client can report the error.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ImportRequestPacket extends AbstractPixelmonPacket {
    private List<String> lines;

    public ImportRequestPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public ImportRequestPacket(List<String> lines) {
        this();
        this.lines = lines;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The line count goes first so decode knows how many strings to read back; an empty list
        // sends just 0 and no strings.
        buffer.writeInt(this.lines.size());
        for (String line : this.lines) {
            buffer.m_130070_(line);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        this.lines = Lists.newArrayList();
        for (int i = 0; i < size; i++) {
            this.lines.add(buffer.m_130277_());
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // Only PokemonImportException is turned into an error reply; any other exception from
        // importText produces no reply here.
        try {
            NetworkHelper.sendPacket(context.getSender(), new ImportResponsePacket(PokemonConverterFactory.importText(this.lines)));
        } catch (PokemonImportException e) {
            NetworkHelper.sendPacket(context.getSender(), new ImportResponsePacket(e.getReason(), e.getFailedValue()));
        }
    }
}
