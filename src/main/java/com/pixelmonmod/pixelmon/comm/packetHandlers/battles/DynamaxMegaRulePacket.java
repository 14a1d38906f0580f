/*
 * Sends the battle's generation mode and one participant's mega, dynamax and Z-Move permissions to
 * the client. The client turns them into three disabled flags on its battle manager. The
 * constructors chain: the BattleController form reads the GEN_MODE rule, and the participant form
 * adds that participant's own permissions on top. Encode and decode share one order: mode, mega,
 * dynamax, Z-Moves.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Which of mega evolution and dynamaxing the battle's rules allow, and which of them and Z-Moves
 * the client's participant may use (its mega ring and dynamax band).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DynamaxMegaRulePacket extends AbstractPixelmonPacket {
    private EnumOldGenMode genMode;
    /**
     * The three permissions default to true, so a packet built without a participant restricts
     * only by generation mode.
     */
    private boolean mega = true;
    private boolean dynamax = true;
    private boolean zMoves = true;

    public DynamaxMegaRulePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DynamaxMegaRulePacket(EnumOldGenMode genMode) {
        this();
        this.genMode = genMode;
    }

    public DynamaxMegaRulePacket(BattleController bc) {
        this(bc.rules.getOrDefault(BattleRuleRegistry.GEN_MODE));
    }

    public DynamaxMegaRulePacket(BattleController bc, BattleParticipant participant) {
        this(bc);
        // These overwrite the true defaults set by the field initialisers, which run before this
        // constructor body.
        this.mega = participant.canMegaEvolve();
        this.dynamax = participant.canDynamax();
        this.zMoves = participant.canUseZMoves();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.genMode);
        buffer.writeBoolean(this.mega);
        buffer.writeBoolean(this.dynamax);
        buffer.writeBoolean(this.zMoves);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.genMode = buffer.m_130066_(EnumOldGenMode.class);
        this.mega = buffer.readBoolean();
        this.dynamax = buffer.readBoolean();
        this.zMoves = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (ClientProxy.battleManager == null) {
            return;
        }
        // Mega is disabled when the mode is Dynamax or the participant lacks mega permission.
        // Dynamax is disabled likewise when the mode is Mega. For example, genMode Mega with
        // dynamax true still disables dynamaxing. Z-Moves follow only the participant's permission
        // and never the mode.
        ClientProxy.battleManager.megaDisabled = this.genMode == EnumOldGenMode.Dynamax || !this.mega;
        ClientProxy.battleManager.dynamaxDisabled = this.genMode == EnumOldGenMode.Mega || !this.dynamax;
        ClientProxy.battleManager.zMovesDisabled = !this.zMoves;
    }
}
