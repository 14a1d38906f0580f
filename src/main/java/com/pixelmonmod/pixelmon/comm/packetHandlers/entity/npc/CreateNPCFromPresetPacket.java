/*
 * Creates a new NPC from a registered preset at a position chosen by the client and gives the
 * sender its editor. The server first vets the sender with canPlayerSpawnNPC and then looks up the
 * preset in the running server's registry. It then spawns and tracks the NPC, turns it to face the
 * player and records the player as its current editor. Finally it replies with OpenNPCEditorPacket
 * so the client opens the editor screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CreateNPCFromPresetPacket extends AbstractPixelmonPacket {

    protected ResourceLocation preset;
    protected Vec3 pos;

    public CreateNPCFromPresetPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public CreateNPCFromPresetPacket(ResourceLocation preset, Vec3 pos) {
        this();
        this.preset = preset;
        this.pos = pos;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130085_(this.preset);
        buffer.m_295412_(this.pos);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.preset = buffer.m_130281_();
        this.pos = buffer.m_295597_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (!canPlayerSpawnNPC(player)) return;
        // The preset is read from the running server's registry access rather than through
        // RegistryHelper, which the other preset packets use.
        Registry<NPCPreset> registry = ServerLifecycleHooks.getCurrentServer().m_206579_().m_6632_(PixelmonRegistry.NPC_PRESET_REGISTRY).get();
        NPCPreset preset = registry.m_7745_(this.preset);
        // If the id is unknown, nothing spawns and no reply is sent.
        if (preset == null) {
            return;
        }

        Level level = context.getSender().m_9236_();

        NPC npc = preset.createBuilder()
                .position(this.pos)
                .track()
                .buildAndSpawn(level);
        // The NPC's eyes are turned toward the player's m_20182_ position, and the call is wrapped
        // in moveNPC.
        npc.moveNPC(() -> npc.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_20182_()));
        // This must happen before the editor opens. ApplyPresetPacket, LinkPresetPacket and
        // SaveToPresetPacket accept edits only from the player recorded here.
        npc.setCurrentlyEditing(player);

        reply(context, new OpenNPCEditorPacket(npc));
    }

    /**
     * All three conditions are required, and the first one that fails returns false.
     */
    private boolean canPlayerSpawnNPC(ServerPlayer player) {
        if (!player.m_7500_()) {
            return false;
        }
        // If m_20238_ of the requested position is above 100, the request is rejected. A value of
        // exactly 100 passes, and 100.5 fails.
        if (player.m_20238_(this.pos) > 100) {
            return false;
        }
        // Only the main hand is checked for trainer_editor, so holding it in the off hand does not
        // count.
        if (!player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(PixelmonItems.trainer_editor)) {
            return false;
        }
        return true;
    }
}
