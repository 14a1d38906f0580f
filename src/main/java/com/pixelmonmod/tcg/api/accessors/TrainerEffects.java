/*
 * Creates one instance of each trainer card effect and wraps it, keyed by the effect's own id, in
 * a RegistryValue when the class is initialized. Each constant holds the handle returned by
 * register, so other code can refer to an effect by field. Because the fields are static
 * initializers, this runs the first time any static member here is used, including getAll, get and
 * getRandomEffect, and in the order the fields are declared. The lookup methods read the registry
 * by class rather than these fields, so they return whatever BaseTrainerEffect values it holds.
 */
package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.trainer.BaseTrainerEffect;
import com.pixelmonmod.tcg.duel.trainer.Bill;
import com.pixelmonmod.tcg.duel.trainer.ClefairyDoll;
import com.pixelmonmod.tcg.duel.trainer.ComputerSearch;
import com.pixelmonmod.tcg.duel.trainer.Defender;
import com.pixelmonmod.tcg.duel.trainer.DevolutionSpray;
import com.pixelmonmod.tcg.duel.trainer.EnergyRemoval;
import com.pixelmonmod.tcg.duel.trainer.EnergyRetrieval;
import com.pixelmonmod.tcg.duel.trainer.EnergySearch;
import com.pixelmonmod.tcg.duel.trainer.FullHeal;
import com.pixelmonmod.tcg.duel.trainer.Gambler;
import com.pixelmonmod.tcg.duel.trainer.GustOfWind;
import com.pixelmonmod.tcg.duel.trainer.ImposterProfOak;
import com.pixelmonmod.tcg.duel.trainer.ItemFinder;
import com.pixelmonmod.tcg.duel.trainer.Lass;
import com.pixelmonmod.tcg.duel.trainer.Maintenance;
import com.pixelmonmod.tcg.duel.trainer.MrFuji;
import com.pixelmonmod.tcg.duel.trainer.MysteriousFossil;
import com.pixelmonmod.tcg.duel.trainer.PlusPower;
import com.pixelmonmod.tcg.duel.trainer.PokeBall;
import com.pixelmonmod.tcg.duel.trainer.PokeFlute;
import com.pixelmonmod.tcg.duel.trainer.Pokedex;
import com.pixelmonmod.tcg.duel.trainer.PokemonBreeder;
import com.pixelmonmod.tcg.duel.trainer.PokemonCenter;
import com.pixelmonmod.tcg.duel.trainer.PokemonTrader;
import com.pixelmonmod.tcg.duel.trainer.Potion;
import com.pixelmonmod.tcg.duel.trainer.ProfOak;
import com.pixelmonmod.tcg.duel.trainer.Recycle;
import com.pixelmonmod.tcg.duel.trainer.Revive;
import com.pixelmonmod.tcg.duel.trainer.ScoopUp;
import com.pixelmonmod.tcg.duel.trainer.SuperEnergyRemoval;
import com.pixelmonmod.tcg.duel.trainer.SuperPotion;
import com.pixelmonmod.tcg.duel.trainer.Switch;

import java.util.List;

public class TrainerEffects {
    /**
     * Each line builds a fresh effect and registers it under its getId, so two effects reporting
     * the same id would collide on one key.
     */
    public static final RegistryValue<BaseTrainerEffect> CLEFAIRY_DOLL = register(new ClefairyDoll());
    public static final RegistryValue<BaseTrainerEffect> COMPUTER_SEARCH = register(new ComputerSearch());
    public static final RegistryValue<BaseTrainerEffect> DEVOLUTION_SPRAY = register(new DevolutionSpray());
    public static final RegistryValue<BaseTrainerEffect> IMPOSTER_PROF_OAK = register(new ImposterProfOak());
    public static final RegistryValue<BaseTrainerEffect> ITEM_FINDER = register(new ItemFinder());
    public static final RegistryValue<BaseTrainerEffect> LASS = register(new Lass());
    public static final RegistryValue<BaseTrainerEffect> POKEMON_BREEDER = register(new PokemonBreeder());
    public static final RegistryValue<BaseTrainerEffect> POKEMON_TRADER = register(new PokemonTrader());
    public static final RegistryValue<BaseTrainerEffect> SCOOP_UP = register(new ScoopUp());
    public static final RegistryValue<BaseTrainerEffect> SUPER_ENERGY_REMOVAL = register(new SuperEnergyRemoval());
    public static final RegistryValue<BaseTrainerEffect> DEFENDER = register(new Defender());
    public static final RegistryValue<BaseTrainerEffect> ENERGY_RETRIEVAL = register(new EnergyRetrieval());
    public static final RegistryValue<BaseTrainerEffect> FULL_HEAL = register(new FullHeal());
    public static final RegistryValue<BaseTrainerEffect> MAINTENANCE = register(new Maintenance());
    public static final RegistryValue<BaseTrainerEffect> PLUS_POWER = register(new PlusPower());
    public static final RegistryValue<BaseTrainerEffect> POKEMON_CENTER = register(new PokemonCenter());
    public static final RegistryValue<BaseTrainerEffect> POKEMON_FLUTE = register(new PokeFlute());
    public static final RegistryValue<BaseTrainerEffect> POKEDEX = register(new Pokedex());
    public static final RegistryValue<BaseTrainerEffect> PROF_OAK = register(new ProfOak());
    public static final RegistryValue<BaseTrainerEffect> REVIVE = register(new Revive());
    public static final RegistryValue<BaseTrainerEffect> SUPER_POTION = register(new SuperPotion());
    public static final RegistryValue<BaseTrainerEffect> BILL = register(new Bill());
    public static final RegistryValue<BaseTrainerEffect> ENERGY_REMOVAL = register(new EnergyRemoval());
    public static final RegistryValue<BaseTrainerEffect> GUST_OF_WIND = register(new GustOfWind());
    public static final RegistryValue<BaseTrainerEffect> POTION = register(new Potion());
    public static final RegistryValue<BaseTrainerEffect> SWITCH = register(new Switch());
    public static final RegistryValue<BaseTrainerEffect> POKE_BALL = register(new PokeBall());
    public static final RegistryValue<BaseTrainerEffect> MR_FUJI = register(new MrFuji());
    public static final RegistryValue<BaseTrainerEffect> ENERGY_SEARCH = register(new EnergySearch());
    public static final RegistryValue<BaseTrainerEffect> GAMBLER = register(new Gambler());
    public static final RegistryValue<BaseTrainerEffect> RECYCLE = register(new Recycle());
    /**
     * Thirty-two effects are registered in all; a new trainer effect needs its own constant here
     * to be registered when the class loads.
     */
    public static final RegistryValue<BaseTrainerEffect> MYSTERIOUS_FOSSIL = register(new MysteriousFossil());

    /**
     * Generic so any subclass can be passed, while the returned handle is typed to the base class
     * so all constants share one type.
     */
    public static <T extends BaseTrainerEffect> RegistryValue<BaseTrainerEffect> register(T t) {
        return RegistryValue.of(BaseTrainerEffect.class, t.getId(), t);
    }

    /**
     * Copies the registry's values into a new list, so callers may add or remove entries without
     * touching the registry.
     */
    public static List<BaseTrainerEffect> getAll() {
        return Lists.newArrayList(RegistryManager.getAllValues(BaseTrainerEffect.class));
    }

    /**
     * Passes the name through unchanged, unlike Cards.fromCode, which lowercases it first.
     */
    public static BaseTrainerEffect get(String name) {
        return RegistryValue.of(BaseTrainerEffect.class, name).getValueUnsafe();
    }

    /**
     * Picks straight from the registry's values, without the list copy that getAll makes.
     */
    public static BaseTrainerEffect getRandomEffect() {
        return RandomHelper.getRandomElementFromCollection(RegistryManager.getAllValues(BaseTrainerEffect.class));
    }
}
