/*
 * Runs a one-shot process that takes a Mew out of a player's party and later returns it with a new
 * Mewtwo. activate checks the config switch, the broken and busy flags and the party, then stores
 * the Mew and owner and sets processingTicks to 0; the static tick counts that up on the server
 * and, at CLONE_TICKS, pays out and marks the machine broken. onDestroy hands back a Mew still
 * inside. The owner, flags, counter and Mew are all saved with the block, so a restart resumes the
 * count.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The cloning machine. Its first user puts a Mew from their party in it (and becomes the owner);
 * after {@link #CLONE_TICKS} ticks the owner gets a Mewtwo and the Mew back, and the machine is
 * broken for good.
 */
public class CloningMachineTileEntity extends BlockEntity {

    public static final int CLONE_TICKS = 600;

    @Nullable
    public UUID owner;
    @Nullable
    public Pokemon mew;
    public boolean isBroken = false;
    /**
     * -1 means idle; from 0 upward it counts server ticks since activation.
     */
    public int processingTicks = -1;

    public CloningMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.CLONING_MACHINE.get(), pos, state);
    }

    public boolean isProcessing() {
        return this.processingTicks >= 0;
    }

    public void activate(Player player, ItemStack heldItem) {
        // A client-side call does nothing; only a server player can start the machine.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        if (!PixelmonConfigProxy.getGeneral().isCloningMachineEnabled()) {
            ChatHandler.sendChat(player, "pixelmon.general.disabledblock");
            return;
        }
        if (this.isBroken) {
            ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.broken");
            return;
        }
        // Checked after the broken flag, so a broken machine reports broken even if reloaded
        // mid-count.
        if (this.isProcessing()) {
            ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.processing");
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(serverPlayer);
        // First non-egg Mew found in the party; Mew eggs are skipped.
        Pokemon found = party.findOne(pokemon -> !pokemon.isEgg() && pokemon.getSpecies().is(PixelmonSpecies.MEW.getValueUnsafe()));
        if (found == null) {
            ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.nomew");
            return;
        }
        // A Mew sent out goes back into its ball before it goes into the machine.
        found.retrieve("CloningMachine");
        // Clearing the party slot moves the Pokémon into the machine: from here the mew field
        // holds it.
        party.set(party.getPosition(found), null);
        this.mew = found;
        this.owner = player.m_20148_();
        // Starting at 0 makes isProcessing true, which blocks further activations.
        this.processingTicks = 0;
        ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.start");
        this.m_6596_();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CloningMachineTileEntity machine) {
        // Pre-increment counts the first tick as 1, so the payout check first passes on tick 600;
        // client levels never pay out.
        if (level.f_46443_ || !machine.isProcessing() || ++machine.processingTicks < CLONE_TICKS) {
            return;
        }
        // With an owner whose party is not available, the payout waits: the counter keeps rising
        // past CLONE_TICKS and every tick retries.
        if (machine.owner != null && StorageProxy.getPartyNow(machine.owner) == null) {
            return;
        }
        // Reached with no owner or with the owner's party present; the machine breaks either way,
        // and with no owner the Mew field is just cleared.
        machine.processingTicks = -1;
        machine.isBroken = true;
        if (machine.owner != null) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(machine.owner);
            if (party != null) {
                if (machine.mew != null) {
                    // The Mew goes back first, then a newly created Mewtwo is added.
                    party.add(machine.mew);
                }
                party.add(PokemonFactory.create(PixelmonSpecies.MEWTWO.getValueUnsafe()));
            }
        }
        machine.mew = null;
        machine.m_6596_();
    }

    /** The machine is being broken: a Mew still inside goes back to its owner. */
    public void onDestroy() {
        // Needs both a Mew and an owner; the Mew field is cleared even when the owner's party is
        // not available.
        if (this.mew != null && this.owner != null) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(this.owner);
            if (party != null) {
                party.add(this.mew);
            }
            this.mew = null;
        }
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        if (this.owner != null) {
            compound.m_128362_("owner", this.owner);
        }
        compound.m_128379_("IsBroken", this.isBroken);
        // Saving the counter lets a restart continue the process where it stopped.
        compound.m_128405_("ProcessingTicks", this.processingTicks);
        if (this.mew != null) {
            compound.m_128365_("Mew", this.mew.writeToNBT(new CompoundTag()));
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        if (compound.m_128441_("owner")) {
            this.owner = compound.m_128342_("owner");
        }
        this.isBroken = compound.m_128471_("IsBroken");
        // A missing key means idle, as for a new machine.
        this.processingTicks = compound.m_128441_("ProcessingTicks") ? compound.m_128451_("ProcessingTicks") : -1;
        // The Mew is rebuilt from its own saved tag; without the key the field stays null.
        this.mew = compound.m_128441_("Mew") ? PokemonFactory.create(compound.m_128469_("Mew")) : null;
    }
}
