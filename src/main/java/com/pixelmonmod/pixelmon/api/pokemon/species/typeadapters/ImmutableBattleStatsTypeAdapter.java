/*
 * Converts ImmutableBattleStats to and from a JSON object of six named base stats with Gson.
 * Reading fetches each key through get, which defaults to 0, and passes the six values in
 * constructor order. Writing reads them back through getStat with the matching BattleStatsType, so
 * a stats object round-trips to the same six numbers. Accuracy and evasion are never written,
 * since getStat is asked only for the six listed types.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import java.lang.reflect.Type;

/**
 * Base stats as {"hp": 35, "attack": 55, "defense": 40, "specialAttack": 50,
 * "specialDefense": 50, "speed": 90}; a missing stat is 0.
 */
public class ImmutableBattleStatsTypeAdapter implements JsonSerializer<ImmutableBattleStats>, JsonDeserializer<ImmutableBattleStats> {

    @Override
    public ImmutableBattleStats deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // The order is hp, attack, defense, specialAttack, specialDefense, speed, the same as the
        // constructor's parameters. For example, {"hp": 35, "speed": 90} reads as 35, 0, 0, 0, 0,
        // 90.
        return new ImmutableBattleStats(get(object, "hp"), get(object, "attack"), get(object, "defense"),
                get(object, "specialAttack"), get(object, "specialDefense"), get(object, "speed"));
    }

    private static int get(JsonObject object, String key) {
        // A value that is present but not numeric makes getAsInt throw instead of defaulting to 0.
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    @Override
    public JsonElement serialize(ImmutableBattleStats stats, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("hp", stats.getStat(BattleStatsType.HP));
        object.addProperty("attack", stats.getStat(BattleStatsType.ATTACK));
        object.addProperty("defense", stats.getStat(BattleStatsType.DEFENSE));
        object.addProperty("specialAttack", stats.getStat(BattleStatsType.SPECIAL_ATTACK));
        object.addProperty("specialDefense", stats.getStat(BattleStatsType.SPECIAL_DEFENSE));
        object.addProperty("speed", stats.getStat(BattleStatsType.SPEED));
        return object;
    }
}
