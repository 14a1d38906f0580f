/*
 * Immutable holder for seventeen boolean move flags, with a Gson TypeAdapter that turns it into
 * and out of a JSON object. Writing emits a name only for each flag that is true. Reading starts
 * every flag at false and sets only the flags that are named. Data therefore goes from a MoveFlags
 * value to a sparse object and back. DEFAULT is a shared all-false instance.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.io.IOException;

public class MoveFlags {

    /**
     * All flags are final and have no setters, so their values are fixed by one of the two private
     * constructors, both called only from inside this class.
     */
    public final boolean authentic, bite, bullet, bypass, dance, explosive, field, gravity, individual, nontarget, powder, pulse, punch, reflectable, slicing, sound, wind;

    /**
     * Holds the same all-false value that a JSON object with no known flags reads back as.
     */
    public static final transient MoveFlags DEFAULT = new MoveFlags();

    private MoveFlags(){
        authentic = bite = bullet = bypass = dance = explosive = field = gravity = individual = nontarget = powder = pulse = punch = reflectable = slicing = sound = wind = false;
    }

    /**
     * Parameters are in alphabetical order, not the order the body assigns them. Since all
     * seventeen are booleans, swapping two arguments at a call site still compiles and silently
     * moves a flag, so a new flag must be added in the same place here and in the call in read.
     */
    private MoveFlags(boolean authentic, boolean bite, boolean bullet, boolean bypass, boolean dance, boolean explosive, boolean field, boolean gravity, boolean individual, boolean nontarget, boolean powder, boolean pulse, boolean punch, boolean reflectable, boolean slicing, boolean sound, boolean wind){
        this.authentic = authentic;
        this.sound = sound;
        this.nontarget = nontarget;
        this.pulse = pulse;
        this.bite = bite;
        this.bullet = bullet;
        this.dance = dance;
        this.explosive = explosive;
        this.powder = powder;
        this.punch = punch;
        this.slicing = slicing;
        this.wind = wind;
        this.bypass = bypass;
        this.field = field;
        this.reflectable = reflectable;
        this.individual = individual;
        this.gravity = gravity;
    }

    public static final Adapter ADAPTER = new Adapter();

    /**
     * Keeps no state between calls, which lets the single ADAPTER instance be reused for every
     * value.
     */
    public static class Adapter extends TypeAdapter<MoveFlags> {
        public Adapter(){}

        @Override
        public void write(JsonWriter out, MoveFlags value) throws IOException {
            // False flags are left out entirely. For example, a value with only bite and punch set
            // writes {"bite":true,"punch":true}, and an all-false value writes {}. This is
            // lossless because read defaults every missing name to false.
            out.beginObject();
            if(value.authentic){
                out.name("authentic");
                out.value(true);
            }
            if(value.bite){
                out.name("bite");
                out.value(true);
            }
            if(value.bullet){
                out.name("bullet");
                out.value(true);
            }
            if(value.bypass){
                out.name("bypass");
                out.value(true);
            }
            if(value.dance){
                out.name("dance");
                out.value(true);
            }
            if(value.explosive){
                out.name("explosive");
                out.value(true);
            }
            if(value.field){
                out.name("field");
                out.value(true);
            }
            if(value.individual){
                out.name("individual");
                out.value(true);
            }
            if(value.nontarget){
                out.name("nontarget");
                out.value(true);
            }
            if(value.powder){
                out.name("powder");
                out.value(true);
            }
            if(value.pulse){
                out.name("pulse");
                out.value(true);
            }
            if(value.punch){
                out.name("punch");
                out.value(true);
            }
            if(value.reflectable){
                out.name("reflectable");
                out.value(true);
            }
            if(value.slicing){
                out.name("slicing");
                out.value(true);
            }
            if(value.sound){
                out.name("sound");
                out.value(true);
            }
            if(value.wind){
                out.name("wind");
                out.value(true);
            }
            // Gravity is written after wind rather than in alphabetical order. This has no effect
            // on reading, which matches by name and accepts names in any order.
            if(value.gravity){
                out.name("gravity");
                out.value(true);
            }
            out.endObject();
        }

        @Override
        public MoveFlags read(JsonReader reader) throws IOException {
            reader.beginObject();
            boolean authentic, bite, bullet, bypass, dance, explosive, field, gravity, individual, nontarget, powder, pulse, punch, reflectable, slicing, sound, wind;
            // Every flag starts false so that names left out by write come back as false.
            authentic = bite = bullet = bypass = dance = explosive = field = gravity = individual = nontarget = powder = pulse = punch = reflectable = slicing = sound = wind = false;
            while (reader.hasNext()) {
                JsonToken token = reader.peek();

                if (token != JsonToken.NAME) {
                    return new MoveFlags();
                }
                String fieldname = reader.nextName();

                // Takes the value given rather than assuming true, so "sound": false stays false.
                // If a name appears twice, the later value wins. A value that is not a JSON
                // boolean makes nextBoolean throw instead of being treated as false.
                if (fieldname.equals("authentic")) {
                    authentic = reader.nextBoolean();
                }else if(fieldname.equals("sound")){
                    sound = reader.nextBoolean();
                }else if(fieldname.equals("nontarget")){
                    nontarget = reader.nextBoolean();
                }else if(fieldname.equals("pulse")){
                    pulse = reader.nextBoolean();
                }else if(fieldname.equals("bite")){
                    bite = reader.nextBoolean();
                }else if(fieldname.equals("bullet")){
                    bullet = reader.nextBoolean();
                }else if(fieldname.equals("dance")){
                    dance = reader.nextBoolean();
                }else if(fieldname.equals("explosive")){
                    explosive = reader.nextBoolean();
                }else if(fieldname.equals("powder")){
                    powder = reader.nextBoolean();
                }else if(fieldname.equals("punch")){
                    punch = reader.nextBoolean();
                }else if(fieldname.equals("slicing")){
                    slicing = reader.nextBoolean();
                }else if(fieldname.equals("wind")){
                    wind = reader.nextBoolean();
                }else if(fieldname.equals("bypass")){
                    bypass = reader.nextBoolean();
                }else if(fieldname.equals("field")){
                    field = reader.nextBoolean();
                }else if(fieldname.equals("reflectable")){
                    reflectable = reader.nextBoolean();
                }else if(fieldname.equals("individual")){
                    individual = reader.nextBoolean();
                }else if(fieldname.equals("gravity")){
                    gravity = reader.nextBoolean();
                }
                else {
                    // An unknown name is logged, and skipValue then consumes its whole value,
                    // including any nested object or array. The loop then moves on to the next
                    // name instead of failing on the rest of the object.
                    Pixelmon.LOGGER.error("Unknown flag " + fieldname);
                    reader.skipValue();
                }
            }

            // Consumes the closing brace, leaving the reader just past this object for whatever
            // parses the enclosing JSON.
            reader.endObject();

            // Arguments must follow the constructor's alphabetical parameter order.
            return new MoveFlags(authentic, bite, bullet, bypass, dance, explosive, field, gravity, individual, nontarget, powder, pulse, punch, reflectable, slicing, sound, wind);
        }
    }
}
