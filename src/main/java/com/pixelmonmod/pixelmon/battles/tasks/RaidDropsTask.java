/*
 * Server-to-client packet delivering a player's raid rewards as a list of item stacks, which
 * process passes to ClientBattleManager.setRaidDrops. The list travels as a count followed by each
 * stack in order, and decode rebuilds it in that order.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;

/**
 * The items a player won from a raid, shown after the battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RaidDropsTask extends BattleTaskPacket {
    /**
     * Starts empty, so an instance made by the no-argument constructor encodes a zero count.
     */
    private List<ItemStack> drops = new ArrayList<>();

    public RaidDropsTask() {
    }

    public RaidDropsTask(List<ItemStack> drops) {
        // Stores the given list itself, so changes made to it before encode are sent.
        this.drops = drops;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.setRaidDrops(this.drops);
        return false;
    }

    @Override
    @Nullable
    public UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The count prefix sizes the new list; a count of 0 gives an empty list.
        int size = buffer.readInt();
        this.drops = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.drops.add(buffer.m_130267_());
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.drops.size());
        for (ItemStack stack : this.drops) {
            buffer.m_130055_(stack);
        }
    }
}
