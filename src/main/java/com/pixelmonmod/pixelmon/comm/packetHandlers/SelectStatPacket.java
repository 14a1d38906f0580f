/*
 * Handles, on the server, a player's choice of stat for hyper training their own sent-out Pokémon
 * with a silver bottle cap. handlePacket looks up the entity and requires the sender to match its
 * m_269323_(). It takes the cap from the main hand or else the off hand. It then marks that stat's
 * IV as hyper trained, recomputes the stats, tells the player and takes one cap.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.items.BottlecapItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The stat the player chose on the select-stat screen for their sent-out Pokémon: a silver bottle
 * cap in the player's hand hyper trains it.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SelectStatPacket extends AbstractPixelmonPacket {
    private int entityId;
    private BattleStatsType stat;

    public SelectStatPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SelectStatPacket(int entityId, BattleStatsType stat) {
        this();
        this.entityId = entityId;
        this.stat = stat;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        // The stat is written and read as a BattleStatsType enum, so both sides need the same set
        // of constants.
        buffer.m_130068_(this.stat);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.stat = buffer.m_130066_(BattleStatsType.class);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        Entity entity = player.m_9236_().m_6815_(this.entityId);
        if (!(entity instanceof PixelmonEntity pixelmon) || pixelmon.m_269323_() != player) {
            return;
        }
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(stack.m_41720_() instanceof BottlecapItem)) {
            // The cap was used from the off hand.
            stack = player.m_21206_();
        }
        // Any other cap type, or no cap in either hand, ends the handling with nothing changed.
        if (!(stack.m_41720_() instanceof BottlecapItem cap) || cap.getType() != EnumBottleCap.SILVER) {
            return;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        // A stat that is already hyper trained, or whose IV is already 31 or more, is left alone
        // and the cap is kept; an IV of exactly 31 returns here.
        if (pokemon.getIVs().isHyperTrained(this.stat) || pokemon.getIVs().getStat(this.stat) >= 31) {
            return;
        }
        pokemon.getIVs().setHyperTrained(this.stat, true);
        // The stats are recomputed after the flag is set so they reflect it, and markDirty with
        // EnumUpdateType.Stats follows the recompute so it covers the new values.
        pokemon.updateStats();
        pokemon.markDirty(EnumUpdateType.Stats);
        ChatHandler.sendChat(player, "pixelmon.interaction.bottlecap.stat", pixelmon.getNickname(), this.stat.getTranslatedName());
        // One cap is taken unless m_7500_() holds for the player.
        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }
    }
}
