/*
 * Server-to-client configuration packet that sends the default inputs of each registered data
 * provider type. For each registry entry, encode writes the key and a flag telling whether the
 * type's default value supplier returned a provider. When it did, encode also writes the
 * provider's input types, each preceded by the registry key of its input element type. Decode
 * rebuilds a DataProviderData only for flagged entries. The handler stores them in client storage
 * by key and acknowledges, so the server can close SyncDataProvidersDataEntryConfigurationTask.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.DataProviderData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncDataProvidersDataEntryPacket extends AbstractPixelmonPacket {

    /**
     * Receives the decoded records on the client; encode never reads it.
     */
    private List<DataProviderData> data = Lists.newArrayList();

    public SyncDataProvidersDataEntryPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Every registry entry is counted, including those without a default, because decode still
        // reads a key and a flag for each; for example 4 provider types with 1 null default
        // produce 3 stored records.
        buffer.writeInt(PixelmonRegistry.getDataProviderTypes().getEntries().size());
        for (Map.Entry<ResourceKey<DataProviderType<?, ?>>, DataProviderType<?, ?>> entry : PixelmonRegistry.getDataProviderTypes().getEntries()) {
            buffer.m_130085_(entry.getKey().m_135782_());
            DataProvider<?> defaultValues = (DataProvider<?>) entry.getValue().defaultValueSupplier().get();
            buffer.writeBoolean(defaultValues != null);
            if (defaultValues == null) continue;

            // Each input type is written as its element type key followed by its encoded value
            buffer.m_236828_(defaultValues.inputTypes(), (buf, givenType) -> {
                InputType inputType = (InputType) givenType;
                // The key is looked up from a fresh InputElementType that wraps the input's codec,
                // so it pairs the value with the registered element type that decode uses to read
                // it back.
                buf.m_130085_(PixelmonRegistry.getInputElementTypes().getKey(new InputElementType<>(inputType.codec())));
                this.write(buf, inputType, InputType.CODEC);
            });
        }
    }

    private <T extends InputType> void write(FriendlyByteBuf buf, T inputType, Codec<T> codec) {
        buf.m_272073_(codec, inputType);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        var size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            ResourceLocation key = buffer.m_130281_();
            var defaultValuesExist = buffer.readBoolean();
            if (defaultValuesExist) {
                List<InputType<?>> defaultValues = buffer.m_236838_(value -> Lists.newArrayList(), entryBuf -> {
                    // The preceding key selects the registered element type whose codec decodes
                    // this input value.
                    InputElementType<?> inputElementType = PixelmonRegistry.getInputElementTypes().getValue(buffer.m_130281_());
                    return (InputType<?>) buffer.m_271872_(inputElementType.codec());
                });
                this.data.add(new DataProviderData(key, defaultValues));
            }
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        for (DataProviderData datum : this.data) {
            ClientStorageManager.dataProviderData().put(datum.key(), datum);
        }
        this.reply(context, new FinishSyncDataEntryPacket(SyncDataProvidersDataEntryConfigurationTask.TYPE.f_290885_()));
    }
}
