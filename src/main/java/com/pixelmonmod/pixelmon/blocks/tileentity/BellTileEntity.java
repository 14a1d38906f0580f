package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.legendary.Gen2BellEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.BellBlock;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The tidal bell (Lugia) and clear bell (Ho-Oh). At dawn (the world's day clock passing into a new
 * day; a clock set on past several dawns counts as one) it rings if its owner stands near it, and the
 * ring may summon its legendary beside the owner, with the chance given by the RollSuccessEvent (from
 * the legendary spawning config). A bell just placed or loaded waits for the next dawn.
 */
public class BellTileEntity extends BlockEntity {

    public static final double RANGE = 16.0D;

    private final BellBlock.Type bell;
    @Nullable
    public UUID owner;
    /**
     * -1 until the first tick sees a day. It is not saved, so after a load the bell again waits
     * for the next dawn.
     */
    private long day = -1L;

    public BellTileEntity(BellBlock.Type bell, BlockPos pos, BlockState state) {
        super(bell.get(), pos, state);
        this.bell = bell;
    }

    public BellBlock.Type getBellType() {
        return this.bell;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BellTileEntity bell) {
        // 24000 ticks per day, e.g. game time 50000 is day 2.
        long day = level.m_46468_() / 24000L, last = bell.day;
        // The client, an ownerless bell and a day already seen all stop here without updating the
        // stored day.
        if (level.f_46443_ || bell.owner == null || day == last) {
            return;
        }
        bell.day = day;
        // The first day seen after placing or loading, and a clock set backwards, only record the
        // day without ringing.
        if (last < 0L || day < last) {
            return;
        }
        Player owner = level.m_46003_(bell.owner);
        // Squared distance against RANGE squared: the owner must be within 16 blocks of the
        // block's centre.
        if (owner == null || owner.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > RANGE * RANGE) {
            return;
        }
        level.m_5594_(null, pos, SoundRegistration.BELL_RING.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        Gen2BellEvent.RollSuccessEvent roll = new Gen2BellEvent.RollSuccessEvent(bell.owner, bell);
        // The ring sound has already played. A cancelled roll or a failed chance stops here,
        // before anything is summoned.
        if (Pixelmon.EVENT_BUS.post(roll) || !RandomHelper.getRandomChance(roll.chance)) {
            return;
        }
        Species species = (bell.bell == BellBlock.Type.TIDAL ? PixelmonSpecies.LUGIA : PixelmonSpecies.HOOH).getValueUnsafe();
        Pokemon pokemon = PokemonFactory.create(species);
        // Created 2 blocks off the owner in both x and z.
        PixelmonEntity entity = pokemon.getOrCreatePixelmon(level, owner.m_20185_() + 2.0D, owner.m_20186_(), owner.m_20189_() + 2.0D);
        Gen2BellEvent.SummonLegendary.Pre pre = new Gen2BellEvent.SummonLegendary.Pre(bell.owner, bell, entity);
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        // Listeners of Pre may replace the entity, so the one read back from pre is spawned and
        // reported to Post.
        level.m_7967_(pre.getPixelmonEntity());
        Pixelmon.EVENT_BUS.post(new Gen2BellEvent.SummonLegendary.Post(bell.owner, bell, pre.getPixelmonEntity()));
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // No owner writes no tag. On load a missing tag leaves owner unchanged.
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
