/*
 * Handled on the server; the client sends the unit's position and which form it wants.
 * handlePacket checks the block, the sender's distance to it and the item in the main hand, then
 * compares the cube's core and cell counts with the cost of the form. If they suffice, it writes
 * the reduced counts back into the cube's tag and adds a new Zygarde of the chosen form to the
 * party.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.ReassemblyUnitTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * At a reassembly unit the player turns the cells of the Zygarde Cube in their hand into a
 * Zygarde: 10 cells (one of them a core) give its 10% form, 50 its 50% form. The cells are used up.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ZygardeReassemblyPacket extends AbstractPixelmonPacket {
    private BlockPos pos;
    private boolean fiftyPercent;

    public ZygardeReassemblyPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ZygardeReassemblyPacket(BlockPos pos, boolean fiftyPercent) {
        this();
        this.pos = pos;
        this.fiftyPercent = fiftyPercent;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
        buffer.writeBoolean(this.fiftyPercent);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.fiftyPercent = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Stops unless the block entity at pos is a reassembly unit and the m_20275_ value from
        // the player to the block centre (each coordinate plus 0.5) is at most 64.
        if (!(player.m_9236_().m_7702_(this.pos) instanceof ReassemblyUnitTileEntity) || player.m_20275_(this.pos.m_123341_() + 0.5, this.pos.m_123342_() + 0.5, this.pos.m_123343_() + 0.5) > 64) {
            return;
        }
        ItemStack cube = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(cube.m_41720_() instanceof ZygardeCubeItem)) {
            return;
        }
        int cores = ZygardeCubeItem.getCores(cube);
        int cells = ZygardeCubeItem.getCells(cube);
        int needed = this.fiftyPercent ? 50 : 10;
        // At least one core is required even when cells alone would cover the cost. Example: a 50%
        // request with 1 core and 48 cells gives 49, which is below 50, so the notenough message
        // is sent with 50.
        if (cores < 1 || cores + cells < needed) {
            ChatHandler.sendChat(player, "pixelmon.blocks.reassemblyunit.notenough", needed);
            return;
        }
        // The party is fetched before any count changes, so a null party returns with the cube
        // untouched.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null) {
            return;
        }
        Pokemon zygarde = PokemonFactory.create(PixelmonSpecies.ZYGARDE.getValueUnsafe());
        zygarde.setForm(this.fiftyPercent ? PixelmonForms.FIFTY_PERCENT : PixelmonForms.TEN_PERCENT);
        // One core is used; the rest of the cells needed come from the cells, then the cores.
        int usedCells = Math.min(cells, needed - 1);
        // Example with needed 10: 5 cells and 7 cores give usedCells 5 and usedCores 5, leaving 0
        // cells and 2 cores. 20 cells and 1 core give usedCells 9 and usedCores 1. Because cores +
        // cells was checked against needed, usedCores never exceeds cores.
        int usedCores = needed - usedCells;
        CompoundTag tag = cube.m_41784_();
        tag.m_128405_(ZygardeCubeItem.CELLS, cells - usedCells);
        tag.m_128405_(ZygardeCubeItem.CORES, cores - usedCores);
        party.add(zygarde);
    }
}
