package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.BlockCollection;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What several move skills share: the sprite of a skill, the user's owner, breaking a block with
 * its drop, and a wild spawn from a spawn set category (Sweet Scent, Headbutt, Rock Smash).
 */
final class MoveSkillHelper {
    private MoveSkillHelper() {
    }

    /**
     * Lower-casing with Locale.ROOT keeps the path the same under any default locale, e.g.
     * "Rock_Smash" gives textures/gui/overlay/externalmoves/rock_smash.png.
     */
    static ResourceLocation sprite(String id) {
        return ResourceLocationHelper.of("pixelmon", "textures/gui/overlay/externalmoves/" + id.toLowerCase(Locale.ROOT) + ".png");
    }

    @Nullable
    static ServerPlayer owner(PixelmonEntity user) {
        // Null both for an owner that is not a ServerPlayer and for no owner at all, since
        // instanceof is false on null.
        return user.m_269323_() instanceof ServerPlayer player ? player : null;
    }

    /**
     * Removes the block and drops it as an item.
     */
    static void breakBlock(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // A state for which m_60795_ holds is left as it is and drops nothing.
        if (state.m_60795_()) {
            return;
        }
        // The block goes first, then its item is dropped; a block whose item stack is empty is
        // removed with no drop.
        level.m_7471_(pos, false);
        ItemStack drop = new ItemStack(state.m_60734_().m_5456_());
        if (!drop.m_41619_()) {
            // The drop sits at the block's centre, e.g. block (10, 64, -3) gives (10.5, 64.5,
            // -2.5).
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, drop));
        }
    }

    /**
     * Spawns a wild Pokémon of a spawn set category near the position, chosen like the wild
     * spawner chooses.
     *
     * @return the entity spawned, or null when nothing fits there
     */
    @Nullable
    static Entity spawnFrom(String category, PixelmonEntity user, BlockPos center) {
        List<SpawnSet> sets = PixelmonSpawning.getSpawnSets(category);
        // A category with no spawn sets gives null before any spawner is built.
        if (sets.isEmpty()) {
            return null;
        }
        // A spawner made only for this call; it carries the category's sets and is used just to
        // pick and spawn.
        AbstractSpawner spawner = new AbstractSpawner(category) {
            @Override
            public List<SpawnAction<?>> getSpawns() {
                return null;
            }
        };
        spawner.spawnSets = sets;
        // The search box reaches 4 blocks each way, 9 by 9 by 9 around center; the owner stands as
        // the collection's entity when there is one, otherwise the user.
        BlockCollection collection = new BlockCollection(user.m_269323_() != null ? user.m_269323_() : user, user.m_9236_(), center.m_123341_() - 4, center.m_123341_() + 4, center.m_123342_() - 4, center.m_123342_() + 4, center.m_123343_() - 4, center.m_123343_() + 4);
        List<SpawnLocation> locations = new SpawnLocationCalculator().calculateSpawnableLocations(collection);
        WeightedSet<Pair<SpawnInfo, SpawnLocation>> possible = spawner.getPossibleSpawns(locations);
        Pair<SpawnInfo, SpawnLocation> pick = possible.get();
        // Nothing fits in the box, so nothing spawns.
        if (pick == null) {
            return null;
        }
        SpawnAction<?> action = pick.getFirst().construct(spawner, pick.getSecond());
        // construct can give null for the picked location, and then nothing spawns.
        return action == null ? null : spawner.spawn(action);
    }
}
