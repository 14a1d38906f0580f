/*
 * Runs the healer. use records the player and resets the animation fields. On the server it also
 * retrieves the party, notes each slot's ball, heals the party at once and opens the healer
 * screen, and it plays the activation sound. The static tick then drives the animation in two
 * phases over the shared fields: first it counts placed balls every PLACE_TICKS ticks, then it
 * rotates and flashes until HEAL_TICKS after the last ball. At that point it closes the user's
 * screen and clears the user. Only the owner UUID is written to and read from the tag; the
 * animation fields are not saved.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The healer's state. Using it heals the user's party at once and then plays the animation: one
 * ball of each party Pokémon is put on the machine every {@link #PLACE_TICKS} ticks, the balls
 * spin and flash, and after {@link #HEAL_TICKS} more ticks the healer is free again and the
 * user's screen closes.
 */
public class HealerTileEntity extends BlockEntity {

    public static final int PLACE_TICKS = 10;
    public static final int HEAL_TICKS = 60;

    public boolean beingUsed = false;
    @Nullable
    public Player player;
    /**
     * Indexed by party slot. A null entry means an empty slot or an egg.
     */
    public PokeBall[] pokeballType = new PokeBall[6];
    public boolean allPlaced = false;
    public boolean stayDark = false;
    public int flashTimer = 0;
    public float rotation = 0.0F;
    private int tickCount = 0;
    private int placed = 0;
    @Nullable
    private UUID owner = null;

    public HealerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.HEALER.get(), pos, state);
    }

    public void use(Player player) {
        this.player = player;
        this.beingUsed = true;
        this.allPlaced = false;
        this.stayDark = false;
        this.tickCount = 0;
        this.placed = 0;
        this.flashTimer = 0;
        // A fresh array, so slots from an earlier user don't carry over when the new party is
        // smaller.
        this.pokeballType = new PokeBall[6];
        if (player instanceof ServerPlayer serverPlayer) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(serverPlayer);
            if (party != null) {
                party.retrieveAll("Healer");
                Pokemon[] team = party.getAll();
                // Stops at 6 so the loop stays inside the six-slot array even if getAll returns
                // more.
                for (int i = 0; i < team.length && i < 6; i++) {
                    if (team[i] != null && !team[i].isEgg()) {
                        this.pokeballType[i] = team[i].getBall();
                    }
                }
                party.heal();
            }
            OpenScreenPacket.open(serverPlayer, EnumGuiScreen.Healer);
        }
        // Skips the sound when the block entity has no level.
        if (this.f_58857_ != null) {
            this.f_58857_.m_5594_(null, this.f_58858_, SoundRegistration.HEALER_ACTIVATE.get(), SoundSource.BLOCKS, 0.7F, 1.0F);
        }
        this.m_6596_();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, HealerTileEntity healer) {
        if (!healer.beingUsed) {
            return;
        }
        healer.tickCount++;
        if (!healer.allPlaced) {
            // Placement phase. With PLACE_TICKS at 10, balls one to six are counted at ticks 10,
            // 20 and so on up to 60. The count always goes to six, whatever the party size.
            if (healer.tickCount % PLACE_TICKS == 0) {
                healer.placed++;
                if (healer.placed >= 6) {
                    healer.allPlaced = true;
                    // The count restarts so the heal phase measures its own 60 ticks after the
                    // last ball, which makes the whole animation about 120 ticks.
                    healer.tickCount = 0;
                }
            }
            return;
        }
        // Grows by 10 each heal-phase tick and is never reset by this class.
        healer.rotation += 10.0F;
        healer.flashTimer++;
        if (healer.tickCount >= HEAL_TICKS) {
            // stayDark stays set after the run ends until the next use clears it.
            healer.stayDark = true;
            healer.beingUsed = false;
            if (healer.player != null) {
                // The screen is closed through the stored player before the reference is dropped.
                // Without this the user would be left on the healer screen.
                healer.player.m_6915_();
            }
            healer.player = null;
            healer.pokeballType = new PokeBall[6];
            healer.m_6596_();
        }
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        this.m_6596_();
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        if (this.owner != null) {
            compound.m_128362_("owner", this.owner);
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        if (compound.m_128441_("owner")) {
            this.owner = compound.m_128342_("owner");
        }
    }
}
