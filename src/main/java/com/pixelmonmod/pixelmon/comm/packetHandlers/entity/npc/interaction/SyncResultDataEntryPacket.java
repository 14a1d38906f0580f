/*
 * Server-to-client configuration packet that sends the default inputs of each registered
 * interaction result type. Encode goes through the result type registry and writes each key and a
 * presence flag for the default instance. When the instance exists, it writes that instance's
 * input types, each tagged with its input element type's registry key. Decode creates an
 * InteractionResultData for each flagged entry, and the handler stores these in client storage by
 * key. The handler then replies with the task id, so the server can finish
 * SyncResultDataEntryConfigurationTask.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionResultData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncResultDataEntryPacket extends AbstractPixelmonPacket {

    /**
     * Filled during decode on the receiving client; it is empty when the packet is encoded.
     */
    private List<InteractionResultData> data = Lists.newArrayList();

    public SyncResultDataEntryPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Null defaults are counted too, since each entry still writes its key and a false flag;
        // for example 6 result types with 2 null defaults produce 4 records on the client.
        buffer.writeInt(PixelmonRegistry.getInteractionResultTypes().getEntries().size());
        for (Map.Entry<ResourceKey<InteractionResultType<?>>, InteractionResultType<?>> entry : PixelmonRegistry.getInteractionResultTypes().getEntries()) {
            buffer.m_130085_(entry.getKey().m_135782_());
            InteractionResult defaultInstance = (InteractionResult) entry.getValue().defaultSupplier().get();
            buffer.writeBoolean(defaultInstance != null);
            if (defaultInstance == null) continue;

            // Each input type is written as its element type key followed by its encoded value
            buffer.m_236828_(defaultInstance.inputTypes(), (buf, givenType) -> {
                InputType inputType = (InputType) givenType;
                // The registry key comes from looking up a new InputElementType built around the
                // input's codec; decode reads this key first to choose the codec for the value.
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
                    // The element type key written by encode picks the codec for the value that
                    // follows it in the buffer.
                    InputElementType<?> inputElementType = PixelmonRegistry.getInputElementTypes().getValue(buffer.m_130281_());
                    return (InputType<?>) buffer.m_271872_(inputElementType.codec());
                });
                this.data.add(new InteractionResultData(key, defaultValues));
            }
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        for (InteractionResultData datum : this.data) {
            ClientStorageManager.interactionResultData().put(datum.key(), datum);
        }
        this.reply(context, new FinishSyncDataEntryPacket(SyncResultDataEntryConfigurationTask.TYPE.f_290885_()));
    }
}
