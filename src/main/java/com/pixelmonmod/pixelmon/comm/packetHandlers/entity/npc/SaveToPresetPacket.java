/*
 * Saves an NPC's current state as a preset JSON file under the server's generated data folder. It
 * first applies the same sender, permission and editor checks as ApplyPresetPacket. It then builds
 * a preset with NPCPreset.fromNPC, converts it to JSON and derives a file path from the namespace
 * and path of the preset id. It writes the JSON pretty-printed and sends the sender a clickable
 * file name. A failed write is logged and is not reported to the player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.io.File;
import java.io.FileWriter;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SaveToPresetPacket extends AbstractPixelmonPacket {

    private UUID npc;
    /**
     * This id decides only where the file goes; nothing is looked up or registered under it.
     */
    private ResourceLocation preset;

    public SaveToPresetPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SaveToPresetPacket(UUID npc, ResourceLocation preset) {
        this();
        this.npc = npc;
        this.preset = preset;
    }

    public SaveToPresetPacket(NPC npc, ResourceLocation preset) {
        this(npc.m_20148_(), preset);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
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
        // Only a sender that holds edit permission and is the NPC's recorded editor may save.
        if (!(npc.hasEditPermission(sender) && Objects.equals(npc.getCurrentlyEditing().get(), sender))) {
            return;
        }
        NPCPreset preset = NPCPreset.fromNPC(npc);
        JsonElement json = preset.toJson();

        File directory = ServerLifecycleHooks.getCurrentServer().m_6237_();
        File file = new File(directory,
                "generated/data/" + this.preset.m_135827_() + "/pixelmon/npc/" + this.preset.m_135815_() + ".json");

        // The preset id comes from the client; keep the file inside the generated folder
        if (!file.toPath().toAbsolutePath().normalize()
                .startsWith(new File(directory, "generated").toPath().toAbsolutePath().normalize())) {
            // A rejected path ends the request without writing anything or sending a message.
            return;
        }

        // Missing folders are created here. The result of mkdirs is not checked, so a failure
        // shows up as an exception from FileWriter, which is caught below.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // The try-with-resources block closes the writer even when serialisation throws.
        try (FileWriter fileWriter = new FileWriter(file)) {
            Component fileNameWithLink = Component.m_237113_(file.getName())
                    .m_130940_(ChatFormatting.UNDERLINE)
                    .m_130938_(style -> {
                        // Clicking the name opens the containing folder, file.getParent(), rather
                        // than the file itself.
                        return style.m_131142_(new ClickEvent(ClickEvent.Action.OPEN_FILE, file.getParent()));
                    });
            new GsonBuilder()
                    .setPrettyPrinting()
                    .create()
                    .toJson(json, fileWriter);
            // This message is sent only after toJson returns without throwing.
            sender.m_213846_(Component.m_237110_("Preset saved to %s", fileNameWithLink));
        } catch (Exception e) {
            // Any failure here is logged with its stack trace, and the sender receives no message.
            Pixelmon.LOGGER.error("Failed to save preset to file", e);
        }
    }
}
