/*
 * Lets the client change one NPC, with the type deciding which single value is sent. Each
 * constructor fills npcId, type and the one payload field that type uses, and the other fields
 * keep their defaults. Encode writes npcId, then type, then only that field, and decode reads them
 * back in the same order. The handler checks the sender's NPC editor permission, finds the NPC by
 * id and applies the change for that type.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ClientNPCData;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A change made in an NPC editor screen to the NPC with an id: its name, texture (index, custom
 * skin or model), chat pages or, for a trainer, battle rules. Only players allowed to use the NPC
 * editor can change NPCs.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class NPCServerPacket extends AbstractPixelmonPacket {
    /**
     * If no NPC with this id is found in the sender's m_9236_ value, the handler ignores the
     * packet.
     */
    private int npcId;
    /**
     * This value picks the branch in encode, decode and handlePacket. A new type needs matching
     * cases in all three, with its fields written and read in the same order.
     */
    private EnumNPCServerPacketType type;
    private int intValue;
    /**
     * Only Name and CustomSteveTexture use this field; the empty default keeps it non-null for the
     * other types.
     */
    private String stringValue = "";
    private ClientNPCData model;
    private ArrayList<String> chatPages = new ArrayList<>();
    private BattleRules rules;

    public NPCServerPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public NPCServerPacket(int npcId, BattleRules rules) {
        this();
        this.npcId = npcId;
        this.type = EnumNPCServerPacketType.BattleRules;
        this.rules = rules;
    }

    /**
     * The caller picks the type, and only TextureIndex writes intValue in encode, so other types
     * drop the value.
     */
    public NPCServerPacket(int npcId, EnumNPCServerPacketType type, int value) {
        this();
        this.npcId = npcId;
        this.type = type;
        this.intValue = value;
    }

    public NPCServerPacket(int npcId, EnumNPCServerPacketType type, String value) {
        this();
        this.npcId = npcId;
        this.type = type;
        this.stringValue = value;
    }

    public NPCServerPacket(int npcId, ClientNPCData model) {
        this();
        this.npcId = npcId;
        this.type = EnumNPCServerPacketType.Model;
        this.model = model;
    }

    public NPCServerPacket(int npcId, ArrayList<String> chatPages) {
        this();
        this.npcId = npcId;
        this.type = EnumNPCServerPacketType.ChatPages;
        this.chatPages = chatPages;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.npcId);
        buffer.m_130068_(this.type);
        // The type is written before the branch so decode can read it back and choose the same
        // case.
        switch (this.type) {
            case TextureIndex:
                buffer.writeInt(this.intValue);
                break;
            case Name:
            case CustomSteveTexture:
                buffer.m_130070_(this.stringValue);
                break;
            case Model:
                // The ID is written first and the texture second, and decode relies on that order.
                buffer.m_130070_(this.model.getID());
                buffer.m_130070_(this.model.getTexture());
                break;
            case ChatPages:
                buffer.m_236828_(this.chatPages, FriendlyByteBuf::m_130070_);
                break;
            case BattleRules:
                this.rules.encodeInto(buffer);
                break;
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npcId = buffer.readInt();
        this.type = buffer.m_130066_(EnumNPCServerPacketType.class);
        switch (this.type) {
            case TextureIndex:
                this.intValue = buffer.readInt();
                break;
            case Name:
            case CustomSteveTexture:
                this.stringValue = buffer.m_130277_();
                break;
            case Model:
                // Java evaluates arguments left to right, so the first string read is the ID and
                // the second is the texture.
                this.model = new ClientNPCData(buffer.m_130277_(), buffer.m_130277_());
                break;
            case ChatPages:
                this.chatPages = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130277_);
                break;
            case BattleRules:
                // A fresh BattleRules is created so decodeInto fills an object that belongs only
                // to this packet.
                this.rules = new BattleRules();
                this.rules.decodeInto(buffer);
                break;
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Permission is checked before the NPC lookup, so a player without it cannot change any
        // NPC.
        if (!NPCEditorItem.checkPermission(player)) {
            return;
        }
        Optional<NPCEntity> found = NPCEntity.locateNPCClient(player.m_9236_(), this.npcId, NPCEntity.class);
        if (found.isEmpty()) {
            return;
        }
        NPCEntity npc = found.get();
        switch (this.type) {
            case Name:
                npc.m_6593_(Component.m_237113_(this.stringValue));
                break;
            case TextureIndex:
                // Any custom skin is cleared first, so the new index is not left alongside it.
                npc.setCustomSteveTexture("");
                npc.setTextureIndex(this.intValue);
                break;
            case CustomSteveTexture:
                npc.setCustomSteveTexture(this.stringValue);
                break;
            case Model:
                // The NPC becomes the model's kind, as a saved NPC reads its kind back: a trainer
                // kind's data, or else a kind of its own whose one texture is the model's. The
                // model's texture is chosen; no kind's shared texture list is changed.
                BaseTrainer base = ServerNPCRegistry.trainers.get(this.model.getID());
                if (base == null) {
                    base = new BaseTrainer(this.model.getID());
                    base.textures.add(this.model.getTexture());
                }
                npc.setBaseTrainer(base);
                npc.setCustomSteveTexture("");
                // For a kind created just above, the model's texture is the only entry, so the
                // index is 0.
                npc.setTextureIndex(base.textures.indexOf(this.model.getTexture()));
                break;
            case ChatPages:
                // NPCs that are not NPCChatting ignore chat pages with no error.
                if (npc instanceof NPCChatting chatting) {
                    chatting.setChat(this.chatPages);
                }
                break;
            case BattleRules:
                if (npc instanceof NPCTrainer trainer) {
                    // The decoded rules object is assigned as it is, so the trainer now holds this
                    // packet's instance.
                    trainer.battleRules = this.rules;
                }
                break;
        }
    }
}
