/*
 * Holds the static registry of boss tiers: a map by id, plus derived views for weighted random
 * spawning, mega spawning and the list of real boss tiers, with NOT_BOSS pointing at the non-boss
 * tier. Tiers enter only through registerBossTier, whether they come from code, from JSON via a
 * Gson or from a buffer. reset clears every view together, and readFromBuffer resets before
 * reading.
 */
package com.pixelmonmod.pixelmon.api.pokemon.boss;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.config.starter.ColorTypeAdapter;

import java.awt.Color;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;

public class BossTierRegistry {
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(Color.class, new ColorTypeAdapter())
            .registerTypeAdapter(BossTier.class, new BossTierTypeAdapter())
            .serializeNulls()
            .create();

    private static final Map<String, BossTier> BOSS_TIERS = Maps.newHashMap();

    private static final WeightedSet<BossTier> SPAWNABLE_BOSS_TIERS = WeightedSet.newWeightedSet();
    private static final WeightedSet<BossTier> SPAWNABLE_MEGA_BOSS_TIERS = WeightedSet.newWeightedSet();
    /**
     * Every registered tier except not-boss ones; getBossTiers returns this list and
     * getRandomBossTier picks from it.
     */
    private static final List<BossTier> BOSS_TIERS_NOT_NOT_BOSS = Lists.newArrayList();

    public static BossTier NOT_BOSS;

    /**
     * The map key is the id exactly as given, while every lookup lowercases its query, so ids must
     * be lowercase to be found. Only randomly spawnable tiers join the weighted sets, and a
     * spawnable mega tier joins both with the same weight.
     */
    public static void registerBossTier(BossTier bossTier) {
        BOSS_TIERS.put(bossTier.getID(), bossTier);
        if (bossTier.canRandomlySpawn()) {
            SPAWNABLE_BOSS_TIERS.add(bossTier.getWeight(), bossTier);
            if (bossTier.isMega()) {
                SPAWNABLE_MEGA_BOSS_TIERS.add(bossTier.getWeight(), bossTier);
            }
        }

        // The last not-boss tier registered becomes NOT_BOSS.
        if (bossTier.isNotBoss()) {
            NOT_BOSS = bossTier;
        } else {
            BOSS_TIERS_NOT_NOT_BOSS.add(bossTier);
        }
    }

    /**
     * Checks the exact key notboss and registers a default if it is absent: zero weight, no random
     * spawning and no drop sets.
     */
    public static void addNotBossIfNotPresent() {
        if (!BOSS_TIERS.containsKey("notboss")) {
            registerBossTier(new BossTier(
                    "notboss",
                    "enum.trainerBoss.notboss",
                    false,
                    0,
                    Color.WHITE,
                    1f,
                    false,
                    0.0,
                    0.0,
                    "",
                    1.0,
                    0
            ));
        }
    }

    public static Optional<BossTier> getBossTier(String id) {
        return Optional.ofNullable(getBossTierUnsafe(id));
    }

    public static BossTier getBossTierUnsafe(String id) {
        return BOSS_TIERS.get(id.toLowerCase(Locale.ROOT));
    }

    /**
     * Unknown ids fall back to NOT_BOSS, which is null until a not-boss tier is registered.
     */
    public static BossTier getBossTierOrNotBoss(String id) {
        return BOSS_TIERS.getOrDefault(id.toLowerCase(Locale.ROOT), NOT_BOSS);
    }

    /**
     * Returns the live internal list, so a caller's changes alter the registry.
     */
    public static List<BossTier> getBossTiers() {
        return BOSS_TIERS_NOT_NOT_BOSS;
    }

    public static BossTier getRandomBossTier() {
        return RandomHelper.getRandomElementFromCollection(BOSS_TIERS_NOT_NOT_BOSS);
    }

    public static BossTier getRandomSpawnableBossTier() {
        return SPAWNABLE_BOSS_TIERS.get();
    }

    public static BossTier getRandomSpawnableMegaBossTier() {
        return SPAWNABLE_MEGA_BOSS_TIERS.get();
    }

    public static void reset() {
        BOSS_TIERS.clear();
        SPAWNABLE_BOSS_TIERS.clear();
        SPAWNABLE_MEGA_BOSS_TIERS.clear();
        BOSS_TIERS_NOT_NOT_BOSS.clear();
        NOT_BOSS = null;
    }

    public static void readFromJson(Gson gson, JsonElement json) {
        BossTier bossTier = gson.fromJson(json, BossTier.class);
        if (bossTier != null) {
            registerBossTier(bossTier);
        }
    }

    /**
     * Sends a count, then every tier including the not-boss one, in the map's iteration order.
     */
    public static void writeToBuffer(FriendlyByteBuf buf) {
        buf.writeInt(BOSS_TIERS.size());
        for (BossTier bossTier : BOSS_TIERS.values()) {
            bossTier.toBuffer(buf);
        }
    }

    public static void readFromBuffer(FriendlyByteBuf buf) {
        // Resetting first makes the received tiers replace what this side held rather than add to
        // it.
        reset();

        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            registerBossTier(new BossTier(buf));
        }
    }
}
