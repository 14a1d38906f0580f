package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.api.config.BattleConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player pressed the free-roam key during a battle: moving freely is switched on or off when
 * the battle config allows it for this kind of battle. The key's name goes back with the answer
 * so the client can tell the player which key returns to the battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestToggleFreeMoveInBattlePacket extends AbstractPixelmonPacket {
    private String keyName;

    public RequestToggleFreeMoveInBattlePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RequestToggleFreeMoveInBattlePacket(String keyName) {
        this();
        this.keyName = keyName;
    }

    /**
     * Whether the battle config lets players walk away from this battle's screen.
     */
    public static boolean canMoveDuringBattle(BattleController bc) {
        BattleConfig config = PixelmonConfigProxy.getBattle();
        if (bc.isRaid()) {
            return config.isPlayersCanMoveDuringRaidBattles();
        }
        boolean trainer = false;
        boolean wild = false;
        for (BattleParticipant participant : bc.participants) {
            trainer |= participant.isTrainer();
            wild |= participant.isWild();
        }
        if (trainer) {
            return config.isPlayersCanMoveDuringTrainerBattles();
        }
        if (wild) {
            return config.isPlayersCanMoveDuringWildBattles();
        }
        return config.isPlayersCanMoveDuringPvPBattles();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.keyName);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.keyName = buffer.m_130277_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PlayerParticipant participant = bc.getPlayer(player);
        if (participant == null) {
            return;
        }
        if (!canMoveDuringBattle(bc)) {
            this.reply(context, new RespondToggleFreeMoveInBattlePacket(false, false, this.keyName));
            return;
        }
        participant.freeToMove = !participant.freeToMove;
        this.reply(context, new RespondToggleFreeMoveInBattlePacket(true, participant.freeToMove, this.keyName));
    }
}
