/*
 * Defines the custom entity data serializers listed in the static block and passes each one to
 * EntityDataSerializers when the class initializes. Most are LambdaDataSerializer instances whose
 * write and read lambdas mirror each other field for field. Enums travel as ordinals,
 * registry-backed values as names or IDs that are looked up again on read, and nullable values sit
 * behind a boolean flag. A few are anonymous EntityDataSerializer classes or are built from
 * EntityDataSerializer.m_238095_ around a codec. The empty bootstrap method exists only to force
 * class initialization, so the static block runs exactly once.
 */
package com.pixelmonmod.pixelmon.api.data;

import com.pixelmonmod.pixelmon.api.battles.BattleAIMode;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.MutableRibbonData;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionStage;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;
import com.pixelmonmod.pixelmon.enums.EnumBike;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.enums.EnumTrainerAI;

import java.awt.Color;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.WoodType;

public class PixelmonDataSerializers {
    /**
     * Layout: dex int, form name, gender ordinal int, palette name, egg cycles int, then a ball
     * flag followed by the ball name only when the flag is true. A base with no ball therefore
     * writes six fields, and one with a ball writes seven.
     */
    public static final EntityDataSerializer<PokemonBase> POKEMON_BASE = new LambdaDataSerializer<>(
            (buffer, base) -> {
                buffer.writeInt(base.getSpecies().getDex());
                buffer.m_130070_(base.getForm().getName());
                buffer.writeInt(base.getGender().ordinal());
                buffer.m_130070_(base.getPalette().getName());
                buffer.writeInt(base.getEggCycles());
                buffer.writeBoolean(base.getBall() != null);
                if (base.getBall() != null) {
                    buffer.m_130070_(base.getBall().getName());
                }
            }, buffer -> {
        // The species is resolved first because it is needed to look up the form, and the form is
        // needed to look up the palette.
        Species species = PixelmonSpecies.fromNationalDex(buffer.readInt());
        // An unknown dex number still reads every remaining field in the written order, ball name
        // included when its flag is set, so the buffer stays aligned for whatever follows; the
        // result is then null.
        if (species == null) {
            buffer.m_130277_(); // form
            buffer.readInt(); // gender
            buffer.m_130277_(); // palette
            buffer.readInt(); // egg cycles
            if (buffer.readBoolean()) {
                buffer.m_130277_(); // pokeball
            }
            return null;
        }
        // The form comes from the species by name, and the palette comes from that form's
        // properties for the decoded gender, so the gender must be decoded before the palette name
        // is used.
        Stats form = species.getForm(buffer.m_130277_());
        Gender gender = Gender.getGender((short) buffer.readInt());
        PaletteProperties palette = form
                .getGenderProperties(gender).getPalette(buffer.m_130277_());
        int eggCycles = buffer.readInt();
        PokeBall ball = null;
        // A ball name that PokeBallRegistry does not recognize gives a null ball instead of
        // failing the read.
        if (buffer.readBoolean()) {
            ball = PokeBallRegistry.getPokeBall(buffer.m_130277_())
                    .orElse(null);
        }
        return new PokemonBase(species, form, palette, gender, eggCycles, ball);
    }, base -> new PokemonBase(base.getSpecies(), base.getForm(), base.getPalette(), base.getGender(), base.getEggCycles(), base.getBall())
    );

    /**
     * The tier travels as its ID string and is resolved on read through
     * BossTierRegistry.getBossTierOrNotBoss; the copy function returns the same instance.
     */
    public static final EntityDataSerializer<BossTier> BOSS_MODE = new LambdaDataSerializer<>(
            (buffer, bossTier) -> buffer.m_130070_(bossTier.getID()), buffer -> BossTierRegistry.getBossTierOrNotBoss(buffer.m_130277_()), bossmode -> bossmode
    );

    public static final EntityDataSerializer<Ribbon> RIBBON_TYPE = new LambdaDataSerializer<>(
            (buffer, ribbon)  -> {
                // The flag is inverted compared with the other serializers here: true means
                // nothing follows. A null ribbon, or one whose type or ribbon data is null, writes
                // only true and reads back as null.
                buffer.writeBoolean(ribbon == null || ribbon.getType() == null || ribbon.getRibbonData() == null);
                if (ribbon != null && ribbon.getType() != null && ribbon.getRibbonData() != null) {
                    buffer.m_130070_(ribbon.getType().getKey());
                    buffer.writeLong(ribbon.getReceivedDate());
                    buffer.m_130083_(ribbon.getReceiver());
                    ribbon.getRibbonData().writeToBuffer(buffer);
                }
            }, buffer -> {
        // Fields are read in the order they were written: type key, received date as a long,
        // receiver, then the ribbon data, which MutableRibbonData.fromBuffer must consume exactly
        // as writeToBuffer produced it.
        if (buffer.readBoolean()) {
            return null;
        }

        return Ribbon.builder().type(buffer.m_130277_())
                .receivedDate(buffer.readLong())
                .receiver(buffer.m_130238_())
                .ribbonData(MutableRibbonData.fromBuffer(buffer))
                .build();

    }, ribbon -> ribbon
    );

    /**
     * The enum is sent as its int ordinal and read back by indexing values(), so both sides need
     * the same constant order, and an out-of-range number throws ArrayIndexOutOfBoundsException.
     * The other ordinal-based serializers below follow the same pattern and the same rule.
     */
    public static final EntityDataSerializer<SpawnLocationType> SPAWN_LOCATION_TYPE = new LambdaDataSerializer<>(
            (buffer, spawnLocationType) -> buffer.writeInt(spawnLocationType.ordinal()),
            buffer -> SpawnLocationType.values()[buffer.readInt()],
            spawnLocationType -> spawnLocationType
    );

    public static final EntityDataSerializer<EnumBoundingBoxMode> BOUNDING_BOX_MODE = new LambdaDataSerializer<>(
            (buffer, boundingBoxMode) -> buffer.writeInt(boundingBoxMode.ordinal()),
            buffer -> EnumBoundingBoxMode.values()[buffer.readInt()],
            boundingBoxMode -> boundingBoxMode
    );

    public static final EntityDataSerializer<EnumStatueTextureType> STATUE_TEXTURE_TYPE = new LambdaDataSerializer<>(
            (buffer, statueTextureType) -> buffer.writeInt(statueTextureType.ordinal()),
            buffer -> EnumStatueTextureType.values()[buffer.readInt()],
            statueTextureType -> statueTextureType
    );

    public static final EntityDataSerializer<AnimationType> ANIMATION_TYPE = new LambdaDataSerializer<>(
            (buffer, animationType) -> buffer.writeInt(animationType.ordinal()),
            buffer -> AnimationType.values()[buffer.readInt()],
            animationType -> animationType
    );

    /**
     * An empty Optional writes only false. A present color writes true and then red, green, blue
     * and alpha as four separate ints, sixteen bytes after the flag.
     */
    public static final EntityDataSerializer<Optional<Color>> OPTIONAL_COLOR = new LambdaDataSerializer<>(
            (buffer, color) -> {
                if (!color.isPresent()) {
                    buffer.writeBoolean(false);
                    return;
                }
                buffer.writeBoolean(true);
                buffer.writeInt(color.get().getRed());
                buffer.writeInt(color.get().getGreen());
                buffer.writeInt(color.get().getBlue());
                buffer.writeInt(color.get().getAlpha());
            }, buffer -> {
        if (!buffer.readBoolean()) {
            return Optional.empty();
        }

        // Java evaluates constructor arguments left to right, so the four reads fill red, green,
        // blue and alpha in the order they were written.
        return Optional.of(new Color(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
    }, color -> color.map(value -> new Color(value.getRed(), value.getGreen(), value.getBlue(), value.getAlpha()))
    );

    /**
     * getRGB packs alpha, red, green and blue into one int, and new Color(int, true) keeps the
     * alpha bits, so opaque red 0xFFFF0000 round-trips with alpha 255. The copy builds a fresh
     * Color from the same four channels.
     */
    public static final EntityDataSerializer<Color> COLOR = new LambdaDataSerializer<>(
            (buffer, color) -> buffer.writeInt(color.getRGB()), buffer -> new Color(buffer.readInt(), true),
            color -> new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha())
    );

    public static final EntityDataSerializer<RaidData> RAID_DATA = new LambdaDataSerializer<>(
            (buffer, raid) -> {
                // Den, stars and species dex are sent as ints, followed by a form name.
                buffer.writeInt(raid.getDen());
                buffer.writeInt(raid.getStars());
                buffer.writeInt(raid.getSpecies().getDex());
                // A null form is written as the species' default form name, so the reader always
                // receives a name to pass on to RaidData.
                if (raid.getForm() == null) {
                    buffer.m_130070_(raid.getSpecies().getDefaultForm().getName());
                } else {
                    buffer.m_130070_(raid.getForm().getName());
                }
            },
            buffer -> new RaidData(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.m_130277_()),
            raid -> new RaidData(raid.getDen(), raid.getStars(), raid.getSpecies(), (raid.getForm()))
    );

    /**
     * Another ordinal-encoded enum; adding or reordering EnumTrainerAI constants changes what each
     * number decodes to.
     */
    public static final EntityDataSerializer<EnumTrainerAI> TRAINER_AI = new LambdaDataSerializer<>(
            (buffer, trainerAI) -> buffer.writeInt(trainerAI.ordinal()),
            buffer -> EnumTrainerAI.values()[buffer.readInt()],
            trainerAI -> trainerAI
    );

    public static final EntityDataSerializer<PokeBallMode> POKE_BALL_MODE = new LambdaDataSerializer<>(
            (buffer, pokeBallMode) -> buffer.writeInt(pokeBallMode.ordinal()),
            buffer -> PokeBallMode.values()[buffer.readInt()],
            pokeBallMode -> pokeBallMode
    );

    /**
     * Only the ball name is sent, and a name missing from PokeBallRegistry reads back as null.
     */
    public static final EntityDataSerializer<PokeBall> POKE_BALL_TYPE = new LambdaDataSerializer<>(
            (buffer, pokeBall) -> buffer.m_130070_(pokeBall.getName()),
            buffer -> PokeBallRegistry.getPokeBall(buffer.m_130277_()).orElse(null),
            pokeBall -> pokeBall
    );

    public static final EntityDataSerializer<EnumBike> BIKE_TYPE = new LambdaDataSerializer<>(
            (buffer, bikeType) -> buffer.writeInt(bikeType.ordinal()),
            buffer -> EnumBike.values()[buffer.readInt()],
            bikeType -> bikeType
    );

    public static final EntityDataSerializer<DyeColor> DYE_COLOR = new LambdaDataSerializer<>(
            (buffer, dyeColor) -> buffer.writeInt(dyeColor.ordinal()),
            buffer -> DyeColor.values()[buffer.readInt()],
            dyeColor -> dyeColor
    );

    public static final EntityDataSerializer<EnumEncounterMode> ENCOUNTER_MODE = new LambdaDataSerializer<>(
            (buffer, encounterMode) -> buffer.writeInt(encounterMode.ordinal()),
            buffer -> EnumEncounterMode.values()[buffer.readInt()],
            encounterMode -> encounterMode
    );

    public static final EntityDataSerializer<EnumMegaItemsUnlocked> MEGA_ITEM = new LambdaDataSerializer<>(
            (buffer, megaItem) -> buffer.writeInt(megaItem.ordinal()),
            buffer -> EnumMegaItemsUnlocked.values()[buffer.readInt()],
            megaItem -> megaItem
    );

    public static final EntityDataSerializer<EnumOldGenMode> OLD_GEN_MODE = new LambdaDataSerializer<>(
            (buffer, oldGenMode) -> buffer.writeInt(oldGenMode.ordinal()),
            buffer -> EnumOldGenMode.values()[buffer.readInt()],
            oldGenMode -> oldGenMode
    );

    public static final EntityDataSerializer<BattleAIMode> BATTLE_AI_MODE = new LambdaDataSerializer<>(
            (buffer, aiMode) -> buffer.writeInt(aiMode.ordinal()),
            buffer -> BattleAIMode.values()[buffer.readInt()],
            aiMode -> aiMode
    );

    public static final EntityDataSerializer<WoodType> WOOD_TYPE = new LambdaDataSerializer<>(
            (buffer, woodType) -> buffer.m_130070_(woodType.f_61839_()),
            buffer -> {
                String name = buffer.m_130277_();
                // Looks the name up again among WoodType.m_61843_, matching case-insensitively and
                // taking the first match; if none matches, Optional.get throws
                // NoSuchElementException.
                return WoodType.m_61843_()
                        .filter(woodType -> woodType.f_61839_().equalsIgnoreCase(name))
                        .findFirst()
                        .get();
            },
            woodType -> woodType
    );

    public static final EntityDataSerializer<EvolutionStage> EVO_STAGE = new LambdaDataSerializer<>(
            (buffer, evoStage) -> {
                // A null stage writes only false. Otherwise the ordinal is written as a single
                // byte, which readByte reads back signed, so only ordinals up to 127 round-trip
                // correctly.
                buffer.writeBoolean(evoStage != null);
                if (evoStage != null) {
                    buffer.writeByte(evoStage.ordinal());
                }
            }, buffer -> {
        if (!buffer.readBoolean()) {
            return null;
        }

        return EvolutionStage.values()[buffer.readByte()];
    }, evolutionStage -> evolutionStage
    );

    public static final EntityDataSerializer<String[]> STRING_ARRAY = new LambdaDataSerializer<>(
            (buffer, list) -> {
                // A length prefix comes before the strings; for example {"a", "b"} writes 2 and
                // then two strings, and the reader sizes its array from that prefix. The copy
                // function returns the same array, so the copy and the original are one object.
                buffer.writeInt(list.length);
                for (String s : list) {
                    buffer.m_130070_(s);
                }
            }, buffer -> {
        int size = buffer.readInt();
        String[] array = new String[size];

        for (int i = 0; i < size; i++) {
            array[i] = buffer.m_130277_();
        }

        return array;
    }, array -> array
    );

    /**
     * Anonymous implementation that writes a presence flag before the location, so null
     * round-trips as null.
     */
    public static final EntityDataSerializer<ResourceLocation> RESOURCE_LOCATION = new EntityDataSerializer<>() {
        @Override
        public void m_6856_(FriendlyByteBuf buffer, ResourceLocation resourceLocation) {
            buffer.writeBoolean(resourceLocation != null);
            if (resourceLocation != null) {
                buffer.m_130085_(resourceLocation);
            }
        }

        @Override
        public ResourceLocation m_6709_(FriendlyByteBuf buffer) {
            if (buffer.readBoolean()) {
                return buffer.m_130281_();
            }

            return null;
        }

        @Override
        public ResourceLocation m_7020_(ResourceLocation resourceLocation) {
            if (resourceLocation != null) {
                // Copies by rebuilding from the location's string form; null stays null.
                return new ResourceLocation(resourceLocation.toString());
            }

            return null;
        }
    };

    /**
     * Anonymous implementation with three fixed fields: strain ordinal as a short, seconds since
     * infection as an int, and the announced flag.
     */
    public static final EntityDataSerializer<Pokerus> POKERUS = new EntityDataSerializer<>() {
        @Override
        public void m_6856_(FriendlyByteBuf buf, Pokerus value) {
            // The strain ordinal is read back with readShort and used as an index into
            // PokerusStrain.values(), so both sides need the same constant order.
            buf.writeShort(value.type.ordinal());
            buf.writeInt(value.secondsSinceInfection);
            buf.writeBoolean(value.announced);
        }

        @Override
        public Pokerus m_6709_(FriendlyByteBuf buf) {
            Pokerus p = new Pokerus(PokerusStrain.values()[buf.readShort()]);
            p.secondsSinceInfection = buf.readInt();
            p.announced = buf.readBoolean();
            return p;
        }

        @Override
        public EntityDataAccessor<Pokerus> m_135021_(int id) {
            // Creates an EntityDataAccessor for the given id that is bound to this serializer.
            return new EntityDataAccessor<Pokerus>(id, this);
        }

        @Override
        public Pokerus m_7020_(Pokerus value) {
            // Returns the same Pokerus object, so the original and its copy share their mutable
            // fields.
            return value;
        }
    };

    /**
     * Built with EntityDataSerializer.m_238095_ from only a write and a read lambda, with no copy
     * function; the value is encoded and decoded through RenderingHandler.CODEC, as
     * ENTITY_PROPPERTIES does with EntityProperties.CODEC.
     */
    public static final EntityDataSerializer<RenderingHandler> RENDERING_HANDLER = EntityDataSerializer.m_238095_(
            (buffer, renderingHandler) -> buffer.m_272073_(RenderingHandler.CODEC, renderingHandler),
            buffer -> buffer.m_271872_(RenderingHandler.CODEC)
    );

    public static final EntityDataSerializer<EntityProperties> ENTITY_PROPPERTIES = EntityDataSerializer.m_238095_(
            (buffer, entityProperties) -> buffer.m_272073_(EntityProperties.CODEC, entityProperties),
            buffer -> buffer.m_271872_(EntityProperties.CODEC)
    );

    /**
     * Sends the value as an eight-byte double; the Double is unboxed on write and boxed again on
     * read.
     */
    public static final EntityDataSerializer<Double> DOUBLE = EntityDataSerializer.m_238095_(
            (buffer, value) -> buffer.writeDouble(value),
            buffer -> buffer.readDouble()
    );

    static {
        // Runs once, on first class initialization. All fields above are already assigned by then
        // because static initializers run in textual order, so none of these arguments is null;
        // the two ShaderParameters serializers come from that class.
        EntityDataSerializers.m_135050_(POKEMON_BASE);
        EntityDataSerializers.m_135050_(BOSS_MODE);
        EntityDataSerializers.m_135050_(RIBBON_TYPE);
        EntityDataSerializers.m_135050_(SPAWN_LOCATION_TYPE);
        EntityDataSerializers.m_135050_(BOUNDING_BOX_MODE);
        EntityDataSerializers.m_135050_(ANIMATION_TYPE);
        EntityDataSerializers.m_135050_(STATUE_TEXTURE_TYPE);
        EntityDataSerializers.m_135050_(OPTIONAL_COLOR);
        EntityDataSerializers.m_135050_(COLOR);
        EntityDataSerializers.m_135050_(RAID_DATA);
        EntityDataSerializers.m_135050_(TRAINER_AI);
        EntityDataSerializers.m_135050_(POKE_BALL_MODE);
        EntityDataSerializers.m_135050_(POKE_BALL_TYPE);
        EntityDataSerializers.m_135050_(BIKE_TYPE);
        EntityDataSerializers.m_135050_(DYE_COLOR);
        EntityDataSerializers.m_135050_(ENCOUNTER_MODE);
        EntityDataSerializers.m_135050_(MEGA_ITEM);
        EntityDataSerializers.m_135050_(OLD_GEN_MODE);
        EntityDataSerializers.m_135050_(BATTLE_AI_MODE);
        EntityDataSerializers.m_135050_(WOOD_TYPE);
        EntityDataSerializers.m_135050_(RESOURCE_LOCATION);
        EntityDataSerializers.m_135050_(POKERUS);
        EntityDataSerializers.m_135050_(EVO_STAGE);
        EntityDataSerializers.m_135050_(STRING_ARRAY);
        EntityDataSerializers.m_135050_(RENDERING_HANDLER);
        EntityDataSerializers.m_135050_(ENTITY_PROPPERTIES);
        EntityDataSerializers.m_135050_(ShaderParameters.SHADER_DATA_SERIALIZER);
        EntityDataSerializers.m_135050_(ShaderParameters.OPTIONAL_SHADER_DATA_SERIALIZER);
        EntityDataSerializers.m_135050_(DOUBLE);
    }

    /**
     * Bootstraps the data serializers into the registry.  Note that this just needs to run once.
     */
    public static void bootstrap() {
        // NO-OP - this triggers the static block
    }
}
