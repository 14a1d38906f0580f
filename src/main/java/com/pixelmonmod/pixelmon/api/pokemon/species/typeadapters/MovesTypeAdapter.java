/*
 * Converts a form's learnable-move data between JSON and a Moves object built through
 * Moves.Builder. Deserialization reads one array per move source, and any absent key is treated as
 * empty through getJsonArrayIfPresent, so a partial object is valid. Individual attacks are
 * decoded by delegating to the context, so whatever adapter Gson has registered for
 * ImmutableAttack decides how an attack is read and written. The per-generation TM keys and the TR
 * key are looked up by name in their generation enums. Serialization writes those technical-move
 * sets back as attack names.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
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
     * This is a shared placeholder returned for absent keys. The methods here only iterate it;
     * adding to it would leak elements into every later missing-key lookup.
     */
    private static final JsonArray EMPTY = new JsonArray();


    @Override
    public Moves deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The root must be a JSON object; getAsJsonObject throws otherwise.
        JsonObject object = json.getAsJsonObject();
        Moves.Builder builder = Moves.builder();

        // Each level-up entry is an object holding one level and an attacks array. For example,
        // {"level":5,"attacks":[a,b]} calls levelUpMoves(5, a) and then levelUpMoves(5, b). Both
        // keys are read without a presence check.
        for (JsonElement levelUpMove : this.getJsonArrayIfPresent(object, "levelUpMoves")) {
            JsonObject moveObject = levelUpMove.getAsJsonObject();
            int level = moveObject.get("level").getAsInt();

            // getAsJsonArray throws if "attacks" holds a single attack instead of an array.
            for (JsonElement attacks : moveObject.get("attacks").getAsJsonArray()) {
                builder.levelUpMoves(level, context.<ImmutableAttack>deserialize(attacks, ImmutableAttack.class));
            }
        }

        // These plain lists pass each element straight to the context and then to the matching
        // builder method.
        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves")) {
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tutorMoves : this.getJsonArrayIfPresent(object, "tutorMoves")) {
            builder.tutorMoves(context.<ImmutableAttack>deserialize(tutorMoves, ImmutableAttack.class));
        }

        for (JsonElement eggMove : this.getJsonArrayIfPresent(object, "eggMoves")) {
            builder.eggMoves(context.<ImmutableAttack>deserialize(eggMove, ImmutableAttack.class));
        }

        for (JsonElement transferMove : this.getJsonArrayIfPresent(object, "transferMoves")) {
            builder.transferMoves(context.<ImmutableAttack>deserialize(transferMove, ImmutableAttack.class));
        }

        for (JsonElement hmMove : this.getJsonArrayIfPresent(object, "hmMoves")) {
            builder.hmMoves(context.<ImmutableAttack>deserialize(hmMove, ImmutableAttack.class));
        }

        // Each generation TM string is used twice. It is looked up as that generation's TM for the
        // generation-specific set, and it is deserialized as an attack for the general TM list, so
        // one entry feeds both.
        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves9")) {
            builder.tmMoves9(Gen9TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        // An unknown TR name is logged, and the null lookup result is still passed to trMoves.
        for (JsonElement trMove : this.getJsonArrayIfPresent(object, "trMoves")) {
            Gen8TechnicalRecords tr = Gen8TechnicalRecords.getTr(trMove.getAsString());
            if (tr == null) {
                Pixelmon.LOGGER.error("Invalid TR found `" + trMove.getAsString() + "`");
            }
            builder.trMoves(tr);
        }

        // The remaining generations repeat the pattern of the Gen 9 block, each with its own enum
        // lookup and builder method.
        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves8")) {
            builder.tmMoves8(Gen8TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves7")) {
            builder.tmMoves7(Gen7TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves6")) {
            builder.tmMoves6(Gen6TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves5")) {
            builder.tmMoves5(Gen5TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves4")) {
            builder.tmMoves4(Gen4TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves3")) {
            builder.tmMoves3(Gen3TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves2")) {
            builder.tmMoves2(Gen2TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }

        for (JsonElement tmMove : this.getJsonArrayIfPresent(object, "tmMoves1")) {
            builder.tmMoves1(Gen1TechnicalMachines.getTm(tmMove.getAsString()));
            builder.tmMoves(context.<ImmutableAttack>deserialize(tmMove, ImmutableAttack.class));
        }


        // build() is the only exit, and by then every source above has been added to the same
        // builder.
        return builder.build();
    }

    /**
     * Returns the named array, or the shared empty one when the key is absent. A key holding a
     * non-array value fails the cast inside getAsJsonArray.
     */
    private JsonArray getJsonArrayIfPresent(JsonObject object, String name) {
        if (!object.has(name)) return EMPTY;
        return object.getAsJsonArray(name);
    }

    @Override
    public JsonElement serialize(Moves src, Type typeOfSrc, JsonSerializationContext context) {
        // Every key is written even when its array is empty, so the output object always has the
        // same sixteen keys.
        JsonObject object = new JsonObject();

        JsonArray array = new JsonArray();
        // Writes one object per level key, with attacks listed in the set's iteration order,
        // mirroring the shape deserialize reads.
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

        // The general lists go through the context, the same path deserialize uses for them.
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

        // Technical-move sets are written as attack names only. That name is the string
        // deserialize later resolves through each generation's getTm or getTr.
        object.add("tmMoves9", this.serialize(src.getTMMoves9()));
        object.add("trMoves", this.serialize(src.getTRMoves()));
        object.add("tmMoves8", this.serialize(src.getTMMoves8()));
        object.add("tmMoves7", this.serialize(src.getTMMoves7()));
        object.add("tmMoves6", this.serialize(src.getTMMoves6()));
        object.add("tmMoves5", this.serialize(src.getTMMoves5()));
        object.add("tmMoves4", this.serialize(src.getTMMoves4()));
        object.add("tmMoves3", this.serialize(src.getTMMoves3()));
        object.add("tmMoves2", this.serialize(src.getTMMoves2()));
        object.add("tmMoves1", this.serialize(src.getTMMoves1()));
        return object;
    }

    /**
     * This overload handles the technical-move sets. Null entries are skipped rather than written,
     * so the array holds only attack names.
     */
    private JsonArray serialize(Set<? extends ITechnicalMove> moves) {
        JsonArray array = new JsonArray();
        for (ITechnicalMove move : moves) {
            if (move == null) continue;
            array.add(new JsonPrimitive(move.getAttackName()));
        }
        return array;
    }
}
