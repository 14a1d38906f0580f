/*
 * Applies a preset to an NPC and links the NPC to that preset. It uses the same sender, permission
 * and current-editor checks as ApplyPresetPacket, but sends no reply to the client. Each failed
 * check, and an unknown preset id, ends the request silently.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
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
public class LinkPresetPacket extends AbstractPixelmonPacket {

    /**
     * This UUID is resolved in the sender's current level only.
     */
    private UUID npc;
    private ResourceLocation preset;

    public LinkPresetPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public LinkPresetPacket(UUID npc, ResourceLocation preset) {
        this();
        this.npc = npc;
        this.preset = preset;
    }

    public LinkPresetPacket(NPC npc, ResourceLocation preset) {
        this(npc.m_20148_(), preset);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The UUID is written before the preset id, matching the read order in decode.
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
        // A sender that fails m_7500_ is ignored.
        if (!sender.m_7500_()) {
            return;
        }
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        if (!(npcEntity instanceof NPC npc)) {
            return;
        }
        // The sender must hold edit permission and also be the NPC's currently recorded editor.
        if (!(npc.hasEditPermission(sender) && Objects.equals(npc.getCurrentlyEditing().get(), sender))) {
            return;
        }
        // If the id is not registered, the NPC is left neither changed nor linked.
        NPCPreset preset = RegistryHelper.get(PixelmonRegistry.NPC_PRESET_REGISTRY, this.preset);
        if (preset != null) {
            // Both calls receive the same preset instance: it is applied first and then linked.
            npc.applyPreset(preset);
            npc.linkToPreset(preset);
        }
    }
}
