package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

/**
 * Which setting of an NPC an NPCServerPacket changes.
 */
public enum EnumNPCServerPacketType {
    Name,
    TextureIndex,
    CustomSteveTexture,
    Model,
    ChatPages,
    BattleRules
}
