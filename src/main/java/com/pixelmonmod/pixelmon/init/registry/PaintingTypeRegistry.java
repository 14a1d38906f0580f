/*
 * Declares the mod's custom painting variants through a Forge deferred register under the pixelmon
 * namespace. Each entry is a supplier that builds a PaintingVariant from a width and height in
 * pixels. The suppliers run only after PAINTINGS is attached to the mod event bus, and each
 * RegistryObject field resolves to its variant only once that registration has happened.
 */
package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PaintingTypeRegistry {
    /**
     * Entries get ids of the form pixelmon:name, so "quag" becomes pixelmon:quag, and resource
     * packs supply the art under that same id.
     */
    public static final DeferredRegister<PaintingVariant> PAINTINGS = DeferredRegister.create(ForgeRegistries.PAINTING_VARIANTS, "pixelmon");
    /**
     * Sizes are in pixels at 16 per block, so 64 by 64 spans a 4 by 4 block wall area while 16 by
     * 16 covers a single block.
     */
    public static final RegistryObject<PaintingVariant> QUAG = PAINTINGS.register("quag", () -> new PaintingVariant(64,64));
    public static final RegistryObject<PaintingVariant> SABRINAS_GAZE = PAINTINGS.register("sabrinas_gaze", () -> new PaintingVariant(16,16));
    public static final RegistryObject<PaintingVariant> EVIL_OAK = PAINTINGS.register("evil_oak", () -> new PaintingVariant(16,16));
    public static final RegistryObject<PaintingVariant> GOOP_GAS = PAINTINGS.register("goop_gas", () -> new PaintingVariant(16,16));
    /**
     * Width comes first, so 64 by 48 is 4 blocks wide and 3 tall.
     */
    public static final RegistryObject<PaintingVariant> KOGAS_NINJA_TRICK = PAINTINGS.register("kogas_ninja_trick", () -> new PaintingVariant(64,48));
    public static final RegistryObject<PaintingVariant> MASTER_BALL = PAINTINGS.register("master_ball", () -> new PaintingVariant(16,16));
    public static final RegistryObject<PaintingVariant> MUK = PAINTINGS.register("muk", () -> new PaintingVariant(16,16));
    public static final RegistryObject<PaintingVariant> PIKACHU = PAINTINGS.register("pikachu", () -> new PaintingVariant(16,16));
    public static final RegistryObject<PaintingVariant> ROCKETS_MINE_FIELD = PAINTINGS.register("rockets_mine_field", () -> new PaintingVariant(32,32));
    public static final RegistryObject<PaintingVariant> ROCKETS_SECRET_EXPERIMENT = PAINTINGS.register("rockets_secret_experiment", () -> new PaintingVariant(32,16));
    public static final RegistryObject<PaintingVariant> ROCKETS_TRAP = PAINTINGS.register("rockets_trap", () -> new PaintingVariant(32,32));
    public static final RegistryObject<PaintingVariant> SABRINAS_PSYCHIC_CONTROL = PAINTINGS.register("sabrinas_psychic_control", () -> new PaintingVariant(32,32));
    public static final RegistryObject<PaintingVariant> SAFFRON_CITY_GYM = PAINTINGS.register("saffron_city_gym", () -> new PaintingVariant(16,16));
    public static final RegistryObject<PaintingVariant> SLEEP = PAINTINGS.register("sleep", () -> new PaintingVariant(32,32));
    public static final RegistryObject<PaintingVariant> TEAM_ROCKET_SNEAK_ATTACK = PAINTINGS.register("team_rocket_sneak_attack", () -> new PaintingVariant(16,16));
    public static final RegistryObject<PaintingVariant> POKE_BALL = PAINTINGS.register("poke_ball", () -> new PaintingVariant(32,32));
    /**
     * 16 by 32 makes this the only variant taller than it is wide: one block wide and two high.
     */
    public static final RegistryObject<PaintingVariant> RESISTANCE_GYM = PAINTINGS.register("resistance_gym", () -> new PaintingVariant(16,32));
}
