/*
 * Converts a species' Moves to and from a JSON object that holds one array per move source.
 * Deserializing reads each known key, treats absent keys as empty, and feeds every entry to a
 * Moves.Builder before a single build() call. Serializing walks the Moves getters and writes every
 * key, even when its array is empty. Plain attacks go through the context's ImmutableAttack
 * handling, while generation-specific TM and TR lists are stored as attack-name strings and
 * resolved through each generation's getTm or getTr lookup.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen1TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen2TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen3TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen4TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen5TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen6TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen7TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalRecords;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen9TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class MovesTypeAdapter implements JsonSerializer<Moves>, JsonDeserializer<Moves> {
    /**
     * One empty array is shared and returned for missing keys; the callers here only iterate it,
     * so a single instance serves every call.
     */
    private static final JsonArray EMPTY = new JsonArray();

    @Override
    public Moves deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Moves.Builder builder = Moves.builder();
        // Each level-up entry is an object pairing an integer level with an array of attacks, and
        // every attack in that array is registered at that level, e.g. {level: 5, attacks: [A, B]}
        // gives two builder calls at level 5. If level or attacks is missing, get returns null and
        // the chained call throws.
        for (JsonElement levelUpMove : getJsonArrayIfPresent(object, "levelUpMoves")) {
            JsonObject moveObject = levelUpMove.getAsJsonObject();
            int level = moveObject.get("level").getAsInt();
            for (JsonElement attacks: moveObject.get("attacks").getAsJsonArray()) {
                builder.levelUpMoves(level, context.deserialize(attacks, ImmutableAttack.class));
            }
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves")) {
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tutorMoves : getJsonArrayIfPresent(object, "tutorMoves")) {
            builder.tutorMoves(context.deserialize(tutorMoves, ImmutableAttack.class));
        }

        for (JsonElement eggMove : getJsonArrayIfPresent(object, "eggMoves")) {
            builder.eggMoves(context.deserialize(eggMove, ImmutableAttack.class));
        }

        for (JsonElement transferMove : getJsonArrayIfPresent(object, "transferMoves")) {
            builder.transferMoves(context.deserialize(transferMove, ImmutableAttack.class));
        }

        for (JsonElement hmMove : getJsonArrayIfPresent(object, "hmMoves")) {
            builder.hmMoves(context.deserialize(hmMove, ImmutableAttack.class));
        }

        // Each gen-9 entry is one attack name used twice: once to look up the gen-9 TM and once,
        // through the context, as an ImmutableAttack passed to tmMoves, so the general TM list
        // also receives these attacks alongside the plain tmMoves entries.
        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves9")) {
            builder.tmMoves9(Gen9TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        // TR entries are only looked up as Gen8 technical records and, unlike the TM lists, are
        // not also passed to tmMoves. A name with no match is logged as an error, and the lookup
        // result is passed to the builder either way.
        for (JsonElement trMove : getJsonArrayIfPresent(object, "trMoves")) {
            Gen8TechnicalRecords tr = Gen8TechnicalRecords.getTr(trMove.getAsString());
            if (tr == null) {
                Pixelmon.LOGGER.error("Invalid TR found `" + trMove.getAsString() + "`");
            }
            builder.trMoves(tr);
        }

        // Generations 8 down to 1 repeat the gen-9 pattern, each with its own enum lookup.
        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves8")) {
            builder.tmMoves8(Gen8TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves7")) {
            builder.tmMoves7(Gen7TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves6")) {
            builder.tmMoves6(Gen6TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves5")) {
            builder.tmMoves5(Gen5TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves4")) {
            builder.tmMoves4(Gen4TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves3")) {
            builder.tmMoves3(Gen3TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves2")) {
            builder.tmMoves2(Gen2TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : getJsonArrayIfPresent(object, "tmMoves1")) {
            builder.tmMoves1(Gen1TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.deserialize(tmMove, ImmutableAttack.class));
        }

        return builder.build();
    }

    /**
     * Returns the named member as an array, or EMPTY when the key is absent so the caller's loop
     * runs zero times. A key that is present with a non-array value, including JSON null, fails
     * Gson's cast instead of counting as empty.
     */
    private JsonArray getJsonArrayIfPresent(JsonObject object, String name) {
        if (!object.has(name)) {
            return EMPTY;
        }
        return object.getAsJsonArray(name);
    }

    @Override
    public JsonElement serialize(Moves src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        JsonArray array = new JsonArray();
        // Each map entry becomes one {attacks, level} object, the inverse of the level-up loop in
        // deserialize; entries are written in the map's own iteration order.
        for (Map.Entry<Integer, Set<ImmutableAttack>> entries : src.getPokemonLevelUpMoves().entrySet()) {
            JsonObject entryObject = new JsonObject();
            JsonArray attackArray = new JsonArray();
            for (ImmutableAttack attack : entries.getValue()) {
                attackArray.add(context.serialize(attack));
            }
            entryObject.add("attacks", attackArray);
            entryObject.addProperty("level", entries.getKey());
            array.add(entryObject);
        }
        object.add("levelUpMoves", array);

        // Like every key below, this array is written even when empty, so the output always
        // carries each key that deserialize looks for.
        JsonArray tmMoveArray = new JsonArray();
        for (ImmutableAttack tmMove : src.getTMMoves()) {
            tmMoveArray.add(context.serialize(tmMove));
        }
        object.add("tmMoves", tmMoveArray);

        JsonArray tutorMoves = new JsonArray();
        for (ImmutableAttack tutorMove : src.getTutorMoves()) {
            tutorMoves.add(context.serialize(tutorMove));
        }
        object.add("tutorMoves", tutorMoves);

        JsonArray eggMoves = new JsonArray();
        for (ImmutableAttack eggMove : src.getEggMoves()) {
            eggMoves.add(context.serialize(eggMove));
        }
        object.add("eggMoves", eggMoves);

        JsonArray transferMoves = new JsonArray();
        for (ImmutableAttack transferMove : src.getTransferMoves()) {
            transferMoves.add(context.serialize(transferMove));
        }
        object.add("transferMoves", transferMoves);

        JsonArray hmMoves = new JsonArray();
        for (ImmutableAttack hmMove : src.getHMMoves()) {
            hmMoves.add(context.serialize(hmMove));
        }
        object.add("hmMoves", hmMoves);

        // Generation lists go through the private helper as attack-name strings, the form that
        // deserialize turns back into enum values with getTm and getTr.
        object.add("tmMoves9", serialize(src.getTMMoves9()));
        object.add("trMoves", serialize(src.getTRMoves()));
        object.add("tmMoves8", serialize(src.getTMMoves8()));
        object.add("tmMoves7", serialize(src.getTMMoves7()));
        object.add("tmMoves6", serialize(src.getTMMoves6()));
        object.add("tmMoves5", serialize(src.getTMMoves5()));
        object.add("tmMoves4", serialize(src.getTMMoves4()));
        object.add("tmMoves3", serialize(src.getTMMoves3()));
        object.add("tmMoves2", serialize(src.getTMMoves2()));
        object.add("tmMoves1", serialize(src.getTMMoves1()));

        return object;
    }

    /**
     * Overload of serialize that takes a set rather than a Moves and a context. It writes each
     * technical move's attack name in the set's iteration order and returns an empty array for an
     * empty set.
     */
    private JsonArray serialize(Set<? extends ITechnicalMove> moves) {
        JsonArray array = new JsonArray();
        for (ITechnicalMove move : moves) {
            array.add(move.getAttackName());
        }
        return array;
    }
}
