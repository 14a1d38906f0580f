/*
 * Registers eleven trunk placer types under the pixelmon namespace. Each type wraps a placer
 * class's codec, so tree feature data whose trunk placer names one of these ids decodes into that
 * placer. Unlike the other registers, this one is created from a vanilla registry key rather than
 * a ForgeRegistries entry, but its entries are likewise built only once the register is attached
 * to the mod event bus and registration fires.
 */
package com.pixelmonmod.pixelmon.world.generation;

import com.pixelmonmod.pixelmon.world.dimension.ultraspace.tree.GingkoFancyTrunkPlacer;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.tree.MegaUltraElmTrunkPlacer;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.tree.MegaUltraJungleTrunkPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.EggantTrunkPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.LanakilaTypeCLogPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.LanakilaTypeDLogPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.LanakilaTypeELogPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.LumTrunkPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.StraightTrunkPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.StribTrunkPlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk.TougaTrunkPlacer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TrunkRegistration {

    /**
     * Paths below become ids such as pixelmon:straight or pixelmon:lanakila_type_c; tree data
     * stores the id, not the field name, so changing a path breaks data written with the old one
     * while renaming a field affects only Java callers.
     */
    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACER_TYPE = DeferredRegister.create(Registries.f_256963_, "pixelmon");

    /**
     * Each RegistryObject keeps the placer's concrete class as its generic argument, so get()
     * returns a TrunkPlacerType of that exact placer without a cast, once registration has run.
     */
    public static RegistryObject<TrunkPlacerType<StraightTrunkPlacer>> STRAIGHT_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("straight", () -> new TrunkPlacerType<>(StraightTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<LumTrunkPlacer>> LUM_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("lum_trunk_placer", () -> new TrunkPlacerType<>(LumTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<EggantTrunkPlacer>> EGGANT_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("eggant_trunk_placer", () -> new TrunkPlacerType<>(EggantTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<StribTrunkPlacer>> STRIB_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("strib_trunk_placer", () -> new TrunkPlacerType<>(StribTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<TougaTrunkPlacer>> TOUGA_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("touga_trunk_placer", () -> new TrunkPlacerType<>(TougaTrunkPlacer.CODEC));
    /**
     * The three Lanakila placers are distinct classes, each decoded through its own class's codec
     * under its own id.
     */
    public static RegistryObject<TrunkPlacerType<LanakilaTypeCLogPlacer>> LANAKILA_TYPE_C_PLACER = TRUNK_PLACER_TYPE.register("lanakila_type_c", () -> new TrunkPlacerType<>(LanakilaTypeCLogPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<LanakilaTypeDLogPlacer>> LANAKILA_TYPE_D_PLACER = TRUNK_PLACER_TYPE.register("lanakila_type_d", () -> new TrunkPlacerType<>(LanakilaTypeDLogPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<LanakilaTypeELogPlacer>> LANAKILA_TYPE_E_PLACER = TRUNK_PLACER_TYPE.register("lanakila_type_e", () -> new TrunkPlacerType<>(LanakilaTypeELogPlacer.CODEC));

    /**
     * The ultra space placers follow the same pattern; a placer class must expose a codec for its
     * line to compile, since TrunkPlacerType takes one in its constructor.
     */
    public static RegistryObject<TrunkPlacerType<GingkoFancyTrunkPlacer>> GINGKO = TRUNK_PLACER_TYPE.register("gingko", () -> new TrunkPlacerType<>(GingkoFancyTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<MegaUltraElmTrunkPlacer>> ULTRA_ELM = TRUNK_PLACER_TYPE.register("ultra_elm", () -> new TrunkPlacerType<>(MegaUltraElmTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<MegaUltraJungleTrunkPlacer>> ULTRA_JUNGLE = TRUNK_PLACER_TYPE.register("ultra_jungle", () -> new TrunkPlacerType<>(MegaUltraJungleTrunkPlacer.CODEC));

}
