/*
 * Registers eleven tree trunk placer types under the "pixelmon" namespace through one Forge
 * deferred register. Each entry wraps a placer class's CODEC in a new TrunkPlacerType, so tree
 * configurations can name that placer by id. The suppliers run only after TRUNK_PLACER_TYPE has
 * been registered on a mod event bus. Calling get() on any RegistryObject before that fails.
 */
package com.pixelmonmod.pixelmon.world.generation;

import com.pixelmonmod.pixelmon.world.dimension.ultraspace.tree.GinkgoFancyTrunkPlacer;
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
     * Every entry below shares this register, so each id string must be unique within it; Forge
     * rejects a second registration under the same name.
     */
    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACER_TYPE = DeferredRegister.create(Registries.f_256963_, "pixelmon");
    /**
     * Each id is prefixed with the register's namespace, so "straight" becomes
     * "pixelmon:straight". The lambda is deferred, so the placer class's CODEC is read only when
     * Forge fills the registry.
     */
    public static RegistryObject<TrunkPlacerType<StraightTrunkPlacer>> STRAIGHT_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("straight", () -> new TrunkPlacerType<>(StraightTrunkPlacer.CODEC));
    /**
     * The id suffixes are not uniform: some end in "_trunk_placer" and the rest do not. Data files
     * that refer to these placers must use the exact strings given here.
     */
    public static RegistryObject<TrunkPlacerType<LumTrunkPlacer>> LUM_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("lum_trunk_placer", () -> new TrunkPlacerType<>(LumTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<EggantTrunkPlacer>> EGGANT_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("eggant_trunk_placer", () -> new TrunkPlacerType<>(EggantTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<StribTrunkPlacer>> STRIB_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("strib_trunk_placer", () -> new TrunkPlacerType<>(StribTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<TougaTrunkPlacer>> TOUGA_TRUNK_PLACER = TRUNK_PLACER_TYPE.register("touga_trunk_placer", () -> new TrunkPlacerType<>(TougaTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<LanakilaTypeCLogPlacer>> LANAKILA_TYPE_C_PLACER = TRUNK_PLACER_TYPE.register("lanakila_type_c", () -> new TrunkPlacerType<>(LanakilaTypeCLogPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<LanakilaTypeDLogPlacer>> LANAKILA_TYPE_D_PLACER = TRUNK_PLACER_TYPE.register("lanakila_type_d", () -> new TrunkPlacerType<>(LanakilaTypeDLogPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<LanakilaTypeELogPlacer>> LANAKILA_TYPE_E_PLACER = TRUNK_PLACER_TYPE.register("lanakila_type_e", () -> new TrunkPlacerType<>(LanakilaTypeELogPlacer.CODEC));
    /**
     * The last three ids ("ginkgo", "ultra_elm", "ultra_jungle") use placers from the ultraspace
     * tree package. The others use the berry tree trunk package.
     */
    public static RegistryObject<TrunkPlacerType<GinkgoFancyTrunkPlacer>> GINKGO = TRUNK_PLACER_TYPE.register("ginkgo", () -> new TrunkPlacerType<>(GinkgoFancyTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<MegaUltraElmTrunkPlacer>> ULTRA_ELM = TRUNK_PLACER_TYPE.register("ultra_elm", () -> new TrunkPlacerType<>(MegaUltraElmTrunkPlacer.CODEC));
    public static RegistryObject<TrunkPlacerType<MegaUltraJungleTrunkPlacer>> ULTRA_JUNGLE = TRUNK_PLACER_TYPE.register("ultra_jungle", () -> new TrunkPlacerType<>(MegaUltraJungleTrunkPlacer.CODEC));


}
