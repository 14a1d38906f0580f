/*
 * Applies a registered NPC preset to an existing NPC at a client's request, then replies with the
 * NPC's refreshed interaction data. The client builds the packet from an NPC or its UUID plus a
 * preset id. On the server, handlePacket runs a chain of checks before it touches the NPC, and any
 * failed check drops the request silently.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.UpdateInteractionDataPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ApplyPresetPacket extends AbstractPixelmonPacket {

    /**
     * The target NPC is resolved only within the sender's current level, so an NPC in another
     * level is not found.
     */
    private UUID npc;
    private ResourceLocation preset;

    public ApplyPresetPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ApplyPresetPacket(UUID npc, ResourceLocation preset) {
        this();
        this.npc = npc;
        this.preset = preset;
    }

    public ApplyPresetPacket(NPC npc, ResourceLocation preset) {
        this(npc.m_20148_(), preset);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // decode reads these two values back in this same order, so the UUID must be written
        // first.
        buffer.m_130077_(this.npc);
        buffer.m_130085_(this.preset);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.preset = buffer.m_130281_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // A sender that fails m_7500_ is ignored, and no reply is sent.
        if (!sender.m_7500_()) {
            return;
        }
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        if (!(npcEntity instanceof NPC npc)) {
            return;
        }
        // Edit permission is not enough: the sender must also be the player recorded as currently
        // editing this NPC. CreateNPCFromPresetPacket records that player, and
        // NPCEditorClosedPacket clears the record.
        if (!(npc.hasEditPermission(sender) && Objects.equals(npc.getCurrentlyEditing().get(), sender))) {
            return;
        }
        // If no preset is registered under this id, the NPC is left unchanged and no reply is
        // sent.
        NPCPreset preset = RegistryHelper.get(PixelmonRegistry.NPC_PRESET_REGISTRY, this.preset);
        if (preset != null) {
            npc.applyPreset(preset);
            // The reply is built after applyPreset, so the interaction data it carries already
            // reflects the preset.
            this.reply(context, new UpdateInteractionDataPacket(npc));
        }
    }
}
