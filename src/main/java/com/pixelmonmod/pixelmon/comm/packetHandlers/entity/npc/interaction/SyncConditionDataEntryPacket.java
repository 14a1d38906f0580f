/*
 * Server-to-client configuration packet that sends the default inputs of each registered
 * interaction condition type. Encode walks the condition type registry and writes, for each type,
 * its key and a flag telling whether its default supplier returned an instance. When there is an
 * instance, it also writes that instance's input types. Decode turns each flagged entry into an
 * InteractionConditionData. The handler stores these in client storage by key and replies with the
 * task id, so the server can close SyncConditionDataEntryConfigurationTask.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionConditionData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncConditionDataEntryPacket extends AbstractPixelmonPacket {

    /**
     * Filled only by decode on the client; on the server it stays empty, because encode reads the
     * registry directly.
     */
    private List<InteractionConditionData> data = Lists.newArrayList();

    public SyncConditionDataEntryPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The count includes types whose default is null, so decode reads exactly one key and one
        // flag per entry. For example, 5 types of which 2 have null defaults write 5 here and give
        // 3 records on the client.
        buffer.writeInt(PixelmonRegistry.getInteractionConditionTypes().getEntries().size());
        for (Map.Entry<ResourceKey<InteractionConditionType<?>>, InteractionConditionType<?>> entry : PixelmonRegistry.getInteractionConditionTypes().getEntries()) {
            buffer.m_130085_(entry.getKey().m_135782_());
            InteractionCondition defaultInstance = (InteractionCondition) entry.getValue().defaultSupplier().get();
            buffer.writeBoolean(defaultInstance != null);
            if (defaultInstance == null) continue;

            // Each input type is written as its element type key followed by its encoded value
            buffer.m_236828_(defaultInstance.inputTypes(), (buf, givenType) -> {
                InputType inputType = (InputType) givenType;
                // The element type key is found by wrapping the input's codec in a new
                // InputElementType and looking that wrapper up in the registry.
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
                    // The element type key written by encode chooses the codec that reads the
                    // value that follows it.
                    InputElementType<?> inputElementType = PixelmonRegistry.getInputElementTypes().getValue(buffer.m_130281_());
                    return (InputType<?>) buffer.m_271872_(inputElementType.codec());
                });
                this.data.add(new InteractionConditionData(key, defaultValues));
            }
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        for (InteractionConditionData datum : this.data) {
            ClientStorageManager.interactionConditionData().put(datum.key(), datum);
        }
        this.reply(context, new FinishSyncDataEntryPacket(SyncConditionDataEntryConfigurationTask.TYPE.f_290885_()));
    }
}
