/*
 * Sends the server's whole list of move skills to the client, and each skill encodes and decodes
 * itself through MoveSkill. handlePacket clears ClientProxy.moveSkills and then adds every
 * received skill, so the client's list matches the last packet received.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The move skills the server knows (names, sprites, cooldowns, targets, which Pokémon have them);
 * they replace the client's list.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RegisterMoveSkillPacket extends AbstractPixelmonPacket {
    private List<MoveSkill> moveSkills = new ArrayList<>();

    public RegisterMoveSkillPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public RegisterMoveSkillPacket(List<MoveSkill> moveSkills) {
        this();
        this.moveSkills = moveSkills;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Each skill writes its own fields, so MoveSkill.decode must read them back in the same
        // order.
        buffer.m_236828_(this.moveSkills, (buf, skill) -> skill.encode(buf));
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.moveSkills = buffer.m_236838_(ArrayList::new, MoveSkill::decode);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Cleared first so skills missing from the new list do not linger; an empty packet leaves
        // the client with no move skills.
        ClientProxy.moveSkills.clear();
        ClientProxy.moveSkills.addAll(this.moveSkills);
    }
}
