/*
 * Gives each Pokémon entity its egg and ranch-breeding behaviour: egg state, a synced breeding
 * level that rises over time inside a ranch, and the rules that turn an entity into an egg from
 * two parents. A ranch drives the timed side. updateBreeding and refreshBreedingStrength read the
 * blockOwner's RanchBounds, post BreedEvent events that listeners may alter, and store the result
 * in the synced level that the client turns into particles. Egg creation re-initialises the entity
 * as the egg species and then derives its IVs, nature, ball, growth, ability, shininess and moves
 * from the static helpers below. Every ranch method dereferences blockOwner, so it must be set
 * through setRanchBlockOwner before those methods run.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.api.events.BreedEvent;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.blocks.ranch.BreedingConditions;
import com.pixelmonmod.pixelmon.blocks.ranch.RanchBounds;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityRanchBase;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityRanchBlock;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects.BreedingParticles;
import com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects.ParticleEffects;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.EnumBreedingStrength;
import com.pixelmonmod.pixelmon.enums.EnumEggGroup;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;
import com.pixelmonmod.pixelmon.items.EnumIsisHourglassType;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.items.ItemIsisHourglass;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;
import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

public abstract class Entity10CanBreed extends Entity9HasSounds {

    /**
     * isRandomEgg marks eggs whose species was rolled at random (Ditto with Ditto) rather than
     * derived from a parent.
     */
    public boolean isEgg = false, isRandomEgg = false;
    /**
     * Written as eggGroupID only while isEgg is true; a load without egg data replaces it with a
     * random group of the species.
     */
    public EnumEggGroup group = EnumEggGroup.Undiscovered;
    /**
     * Remaining hatch cycles; 21 is also the fallback used whenever base stats give null or 0.
     */
    public Integer eggCycles = 21;
    /**
     * While true, damage is refused, ranch fields are saved, and interaction goes through the
     * ranch branch.
     */
    public boolean isInRanchBlock = false;
    /**
     * Client-side particle cache rebuilt from the breeding level; null means no effects to update.
     */
    public ParticleEffects[] breedingParticleEffects = null;
    /**
     * Last breeding level the particle cache was built for; -1 matches the registered default, so
     * the cache is only built once the synced level changes from it.
     */
    private int lastBreedingLevels = -1;
    /**
     * Rate multiplier for level gain; NONE makes updateBreeding step the level down instead of up.
     */
    public EnumBreedingStrength breedingStrength = EnumBreedingStrength.NONE;
    /**
     * Tick value from the world's func_82737_E() from which the next level gain is measured;
     * updateBreeding advances it in fixed steps.
     */
    public long lastBreedingTime;
    /**
     * attackIndex values of the moves in the egg's starting moveset that are egg moves, filled by
     * getEggMoveset and always saved as EggMoves.
     */
    public int[] eggMoves = new int[0];

    public Entity10CanBreed(World par1World) {
        super(par1World);
        // Registers the synced breeding-level entry with -1, so a value exists before any ranch
        // logic sets it.
        this.field_70180_af.func_187214_a(EntityPixelmon.dwNumBreedingLevels, -1);
    }

    @Override
    public void init(String name) {
        super.init(name);

    }

    /*
     * ------------- BREEDING FUNCTIONS --------------
     */
    public int getNumBreedingLevels() {
        // The level lives in the entity's synced data rather than a field, so the tick code can
        // read the value the other side set.
        return (int) field_70180_af.func_187225_a(EntityPixelmon.dwNumBreedingLevels);
    }

    public void setNumBreedingLevels(int newValue) {
        this.field_70180_af.func_187227_b(EntityPixelmon.dwNumBreedingLevels, newValue);
    }

    /**
     * Only where the world's field_72995_K flag is set, rebuilds the particle array when the level
     * differs from the cached one and ticks each effect; rebuilding only on change avoids
     * allocating new effects every tick.
     */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.field_70170_p.field_72995_K) {
            if (getNumBreedingLevels() != this.lastBreedingLevels) {
                this.breedingParticleEffects = getBreedingParticleEffects();
                this.lastBreedingLevels = getNumBreedingLevels();
            }
            if (this.breedingParticleEffects != null) for (ParticleEffects breedingParticleEffect : this.breedingParticleEffects)
                breedingParticleEffect.onUpdate();
        }
    }

    /**
     * Returns true only when no ranch owns the entity and the inherited check agrees, so
     * ranch-held entities are never approved here.
     */
    @Override
    public boolean func_70692_ba() {
        return this.blockOwner == null && super.func_70692_ba();
    }

    public void setRanchBlockOwner(TileEntityRanchBase tileEntityRanchBase) {
        this.blockOwner = tileEntityRanchBase;
    }

    /**
     * Ranch and egg keys are written only while the matching flag is set and removed otherwise, so
     * a compound that held them from an earlier save does not carry stale values; EggMoves is
     * written in both cases.
     */
    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        if (this.isInRanchBlock) {
            nbt.func_74757_a("isInRanch", this.isInRanchBlock);
            nbt.func_74772_a("lastBreedingTime", this.lastBreedingTime);
            nbt.func_74777_a("BreedingInteractions", (short) getNumBreedingLevels());
        } else {
            nbt.func_82580_o("isInRanch");
            nbt.func_82580_o("lastBreedingTime");
            nbt.func_82580_o("BreedingInteractions");
        }
        if (this.isEgg) {
            nbt.func_74757_a("isEgg", this.isEgg);
            nbt.func_74757_a("isRandomEgg", this.isRandomEgg);
            nbt.func_74768_a("eggCycles", this.eggCycles);
            nbt.func_74768_a("eggGroupID", this.group.getIndex());
            // The egg's x and z position are saved as floats, which loses precision at large
            // coordinates.
            nbt.func_74776_a("lastEggXCoord", (float) this.field_70165_t);
            nbt.func_74776_a("lastEggZCoord", (float) this.field_70161_v);
        } else {
            nbt.func_82580_o("isEgg");
            nbt.func_82580_o("isRandomEgg");
            nbt.func_82580_o("eggCycles");
            nbt.func_82580_o("eggGroupID");
            nbt.func_82580_o("lastEggXCoord");
            nbt.func_82580_o("lastEggZCoord");
        }
        nbt.func_74783_a("EggMoves", this.eggMoves);
    }

    /**
     * The egg fields are all read only when the isEgg key exists, otherwise reset to a non-egg
     * with 21 cycles; ranch fields change only when their keys exist. Any exception is printed and
     * stops the read, leaving later fields at their current values.
     */
    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        try {
            if (nbt.func_74764_b("isEgg")) {
                this.isEgg = nbt.func_74767_n("isEgg");
                this.isRandomEgg = nbt.func_74767_n("isRandomEgg");
                this.group = EnumEggGroup.getEggGroupFromIndex(nbt.func_74762_e("eggGroupID"));
                this.eggCycles = nbt.func_74762_e("eggCycles");
            } else {
                this.isEgg = false;
                this.isRandomEgg = false;
                this.group = EnumEggGroup.getRandomEggGroup(getSpecies());
                this.eggCycles = 21;
            }
            if (nbt.func_74764_b("isInRanch")) this.isInRanchBlock = nbt.func_74767_n("isInRanch");
            if (nbt.func_74764_b("lastBreedingTime")) this.lastBreedingTime = nbt.func_74763_f("lastBreedingTime");
            if (nbt.func_74764_b("BreedingInteractions")) setNumBreedingLevels(nbt.func_74765_d("BreedingInteractions"));
            this.eggMoves = nbt.func_74759_k("EggMoves");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the key name and value type of each breeding field this class writes.
     */
    @Override
    public void getNBTTags(HashMap<String, Class> tags) {
        super.getNBTTags(tags);
        tags.put("lastBreedingTime", Long.class);
        tags.put("isEgg", Boolean.class);
        tags.put("isRandomEgg", Boolean.class);
        tags.put("eggGroupID", Integer.class);
        tags.put("eggCycles", Integer.class);
        tags.put("lastEggXCoord", Float.class);
        tags.put("lastEggZCoord", Float.class);
        tags.put("isInRanch", Boolean.class);
        tags.put("BreedingInteractions", Short.class);
    }

    /*
     * ------------- BREEDING ITEM USES -----------------------
     */
    @Override
    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {

        // Only server-side players are handled. Outside a ranch, or for anyone but the owner or
        // the off hand, the inherited interaction runs. If the inherited handler already consumed
        // the click it returns true before any ranch logic.
        if (player instanceof EntityPlayerMP) {
            if (!this.isInRanchBlock) return super.func_184645_a(player, hand);
            ItemStack itemStack = player.func_184586_b(hand);
            if (func_70902_q() == player && hand != EnumHand.OFF_HAND) {
                if (super.func_184645_a(player, hand)) return true;

                // Refreshes the ranch's status before counting entities and looking up partners
                // below.
                this.blockOwner.updateStatus();

                if (this.blockOwner instanceof TileEntityRanchBlock) {
                    TileEntityRanchBlock ranch = (TileEntityRanchBlock) this.blockOwner;
                    // With one or fewer entities in a ranch block nothing is reported and control
                    // falls to the final inherited call.
                    if (this.blockOwner.getEntityCount() > 1) {
                        if (itemStack != null) {
                            Item item = itemStack.func_77973_b();
                            // A Silver hourglass adds one breeding level, but only with a non-NONE
                            // strength, a compatible partner and a level below the configured
                            // maximum; each refusal returns false and keeps the item.
                            if (item instanceof ItemIsisHourglass && ((ItemIsisHourglass) item).type == EnumIsisHourglassType.Silver) {
                                if (this.breedingStrength == EnumBreedingStrength.NONE) return false;
                                if (ranch.getFirstBreedingPartner((EntityPixelmon) this) == null) return false;
                                int numBreedingLevels = getNumBreedingLevels();
                                if (numBreedingLevels >= PixelmonConfig.numBreedingLevels) return false;

                                player.func_145747_a(new TextComponentTranslation("ranch.hourglass.upgrade", new Object[]{getNickname()}));
                                setNumBreedingLevels(numBreedingLevels + 1);

                                // One hourglass is taken from the inventory unless the player's
                                // capabilities flag field_75098_d is set.
                                if (!player.field_71075_bZ.field_75098_d)
                                    player.field_71071_by.func_174925_a(item, itemStack.func_77960_j(), 1, itemStack.func_77978_p());
                                return super.func_184645_a(player, hand);
                            }
                        }
                        // Without an hourglass, tells the owner the pair's state: maximum
                        // affection, a message chosen by the strength ordinal (level0, level1,
                        // ...), or not compatible when no partner is found.
                        EntityPixelmon otherPixelmon = ranch.getFirstBreedingPartner((EntityPixelmon) this);
                        if (otherPixelmon != null) {
                            // The strength is refreshed first if still NONE so the message uses
                            // the current environment.
                            if (this.breedingStrength == EnumBreedingStrength.NONE) refreshBreedingStrength();
                            if (getNumBreedingLevels() >= PixelmonConfig.numBreedingLevels)
                                player.func_145747_a(new TextComponentTranslation("pixelmon.ranch.maxaffection", new Object[]{getNickname(), otherPixelmon.getNickname()}));
                            else
                                player.func_145747_a(new TextComponentTranslation("pixelmon.ranch.level" + this.breedingStrength.ordinal(), new Object[]{getNickname(), otherPixelmon.getNickname()}));
                        } else
                            player.func_145747_a(new TextComponentTranslation("pixelmon.ranch.notcompatible", new Object[]{getNickname()}));
                    }
                } else
                    player.func_145747_a(new TextComponentTranslation("pixelmon.ranch.nopartner", new Object[]{getNickname()}));
            }
        }
        return super.func_184645_a(player, hand);
    }

    /*
     * ------------- CREATING EGGS -----------------------
     */
    public void makeEntityIntoRandomEgg(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {

        // Rolls a species, optionally legendary per config, and rebuilds this entity as a level 1
        // egg of it. IVs, nature, growth and shininess still come from the two parents, but the
        // ball and moveset are left as they are. The egg group is a random group of the new
        // species.
        EnumPokemon pokemon = EnumPokemon.randomPoke(PixelmonConfig.allowRandomBreedingEggsToBeLegendary);
        // baseStats is cleared before init with the new name, and the later reads of
        // baseStats.abilities rely on init filling it again.
        this.baseStats = null;
        super.init(pokemon.name);
        this.isRandomEgg = true;
        this.isEgg = true;
        getLvl().setLevel(1);

        // Picks slot 0 or 1 at random when a second ability exists, otherwise slot 0
        setAbilitySlot(this.baseStats.abilities[1] != null ? RandomHelper.getRandomNumberBetween(0, 1) : 0);
        setAbility(this.baseStats.abilities[getAbilitySlot()]);
        this.stats.ivs = getIVsForEgg(pixelmon1, pixelmon2);
        setNature(getNatureForEgg(pixelmon1, pixelmon2));
        setGrowth(getEggGrowth(pixelmon1, pixelmon2));
        setIsShiny(getIfEggIsShiny(pixelmon1, pixelmon2));
        // Egg cycles come from a fresh base-stats lookup for the rolled species; a missing entry
        // or 0 falls back to 21.
        this.group = getRandomEggGroupForPokemon(pokemon);
        Optional<BaseStats> optional = getBaseStats(pokemon);

        Integer tempCycles = optional.isPresent() ? optional.get().eggCycles : null;
        if (tempCycles == null || tempCycles == 0) {
            this.eggCycles = 21;
        } else {
            this.eggCycles = tempCycles;
        }
    }

    /**
     * Turns the entity into an egg of its own species without touching stats from parents; cycles
     * of null or 0 fall back to 21.
     */
    public void makeEntityIntoEgg() {
        super.init(getPokemonName());
        this.isEgg = true;
        this.group = getRandomEggGroupForPokemon();
        getLvl().setLevel(1);
        Integer tempCycles = this.baseStats.eggCycles;
        if (tempCycles == null || tempCycles == 0) this.eggCycles = 21;
        else this.eggCycles = tempCycles;
    }

    /**
     * Builds a bred egg only if canBreed accepts the pair, otherwise logs and leaves the entity
     * unchanged. Two Dittos with the config flag take the random-egg path; every other pair is
     * rebuilt as the species from getPokemonInEggName.
     */
    public void makeEntityIntoEgg(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        if (canBreed(pixelmon1, pixelmon2)) {
            if (pixelmon1.isPokemon(EnumPokemon.Ditto) && pixelmon2.isPokemon(EnumPokemon.Ditto) && PixelmonConfig.allowDittoDittoBreeding) {
                makeEntityIntoRandomEgg(pixelmon1, pixelmon2);
            } else {
                EnumPokemon pokemon = getPokemonInEggName(pixelmon1, pixelmon2);
                // baseStats is cleared so init reloads it for the egg species; the ability and
                // egg-move steps below read the new species' data.
                this.baseStats = null;
                super.init(pokemon.name);
                this.isEgg = true;
                this.group = getEggGroupForPair(pixelmon1, pixelmon2);
                getLvl().setLevel(1);
                Integer tempCycles = this.baseStats.eggCycles;
                if (tempCycles == null || tempCycles == 0) this.eggCycles = 21;
                else this.eggCycles = tempCycles;
                this.stats.ivs = getIVsForEgg(pixelmon1, pixelmon2);
                setNature(getNatureForEgg(pixelmon1, pixelmon2));
                // Only this path sets the ball; random eggs keep whatever caughtBall they had.
                this.caughtBall = getMotherPokeball(pixelmon1, pixelmon2);
                setGrowth(getEggGrowth(pixelmon1, pixelmon2));
                // The ability slot must be chosen after init so it indexes the egg species'
                // ability array.
                setAbilitySlot(getEggAbilitySlot(this.baseStats.abilities, pixelmon1, pixelmon2));
                setAbility(this.baseStats.abilities[getAbilitySlot()]);
                setIsShiny(getIfEggIsShiny(pixelmon1, pixelmon2));
                // The computed moveset is copied slot by slot into the entity's own moveset;
                // getEggMoveset also fills this.eggMoves as a side effect.
                Moveset moveset = getEggMoveset(this, pokemon, pixelmon1, pixelmon2);
                Moveset thisMoveset = this.getMoveset();
                thisMoveset.set(0, moveset.get(0));
                thisMoveset.set(1, moveset.get(1));
                thisMoveset.set(2, moveset.get(2));
                thisMoveset.set(3, moveset.get(3));
            }
            // Recomputes stats after either branch so the new level, IVs, nature and growth take
            // effect.
            updateStats();
        } else Pixelmon.LOGGER.info("Error occurred in breeding; incompatible pair " + "passed to Egg initialization.");

    }

    /**
     * An Everstone on one parent passes that parent's nature; on both, a getRandomChance() roll
     * picks one; with none the nature is random.
     */
    public static EnumNature getNatureForEgg(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        boolean isEverstone1 = pixelmon1.getItemHeld() == PixelmonItemsHeld.everStone;
        boolean isEverstone2 = pixelmon2.getItemHeld() == PixelmonItemsHeld.everStone;
        if (isEverstone1 && isEverstone2) return (RandomHelper.getRandomChance()) ? pixelmon1.getNature() : pixelmon2.getNature();
        else if (isEverstone1) return pixelmon1.getNature();
        else if (isEverstone2) return pixelmon2.getNature();
        else return EnumNature.getRandomNature();
    }

    /**
     * Only a Pichu egg qualifies, and only when either parent's func_184614_ca() stack is a Light
     * Ball; null stacks count as no item.
     */
    public static boolean canLearnVoltTackle(EnumPokemon pokemon, EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        if (pokemon == EnumPokemon.Pichu) {
            ItemStack heldItem1 = pixelmon1.func_184614_ca();
            ItemStack heldItem2 = pixelmon2.func_184614_ca();
            return (heldItem1 != null && heldItem1.func_77973_b() == PixelmonItemsHeld.lightBall) || (heldItem2 != null && heldItem2.func_77973_b() == PixelmonItemsHeld.lightBall);
        } else {
            return false;
        }
    }

    /**
     * The chance is factor / shinyRate, where the factor is 2 when the original trainer names
     * differ ignoring case and 1 otherwise; with shinyRate 4096 that is 2/4096 versus 1/4096. A
     * rate of 0 never gives a shiny.
     */
    public boolean getIfEggIsShiny(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        float intDifferentTrainerFactor = 1.0f;
        if (!pixelmon1.originalTrainer.equalsIgnoreCase(pixelmon2.originalTrainer)) intDifferentTrainerFactor = 2.0f;
        return PixelmonConfig.shinyRate != 0.0f && field_70146_Z.nextFloat() < intDifferentTrainerFactor / PixelmonConfig.shinyRate;
    }

    /**
     * Takes the ball of the first female parent, checking pixelmon1 first, unless it is a Master
     * or Cherish Ball; if no female qualifies the egg gets a plain PokeBall.
     */
    public static EnumPokeballs getMotherPokeball(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        if (pixelmon1.gender == Gender.Female && pixelmon1.caughtBall != EnumPokeballs.MasterBall && pixelmon1.caughtBall != EnumPokeballs.CherishBall) return pixelmon1.caughtBall;
        else if (pixelmon2.gender == Gender.Female && pixelmon2.caughtBall != EnumPokeballs.MasterBall && pixelmon2.caughtBall != EnumPokeballs.CherishBall)
            return pixelmon2.caughtBall;
        else return EnumPokeballs.PokeBall;
    }

    /**
     * Two non-Dittos inherit from the female (pixelmon2 if pixelmon1 is not female) with 80
     * percent; with one Ditto the other parent is used, at 60 percent if male. Two Dittos, or a
     * failed roll, give getRandomNormalAbilitySlot.
     */
    public static Integer getEggAbilitySlot(String[] abilities, EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        boolean is1Ditto = pixelmon1.isPokemon(EnumPokemon.Ditto);
        boolean is2Ditto = pixelmon2.isPokemon(EnumPokemon.Ditto);
        EntityPixelmon inheritParent;
        int intPercent = 80;
        if (!is1Ditto && !is2Ditto) inheritParent = (pixelmon1.gender == Gender.Female) ? pixelmon1 : pixelmon2;
        else if (is1Ditto && is2Ditto) return getRandomNormalAbilitySlot(abilities);
        else {
            inheritParent = is1Ditto ? pixelmon2 : pixelmon1;
            if (inheritParent.gender == Gender.Male) intPercent = 60;
        }
        if (RandomHelper.getRandomChance(intPercent)) {
            int currentSlot = inheritParent.getAbilitySlot();
            // The inherited slot is kept only if the egg species has an ability there, otherwise
            // slot 0.
            return (abilities[currentSlot] != null) ? currentSlot : 0;
        } else return getRandomNormalAbilitySlot(abilities);
    }

    /**
     * Picks which parent supplies each stat IV; stats not picked keep the values from
     * IVStore.CreateNewIVs(). Tags ending in 1 mean pixelmon1 and in 2 mean pixelmon2, and
     * choosing a stat from one parent removes the same stat for the other, so each stat is
     * inherited at most once.
     */
    public static IVStore getIVsForEgg(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        ArrayList<String> masterStatsList = new ArrayList<>(Arrays.asList("HP1", "ATK1", "DEF1", "SPATK1", "SPDEF1", "SPD1", "HP2", "ATK2", "DEF2", "SPATK2", "SPDEF2", "SPD2"));

        ArrayList<String> strStatsToInherit = new ArrayList<>();
        IVStore newIVs = IVStore.CreateNewIVs();
        // Three stats are inherited, or five when either parent holds a Destiny Knot; each Power
        // item then fixes one of them.
        int intNumberToInherit = 3;
        ItemHeld heldItem1 = pixelmon1.getItemHeld();
        ItemHeld heldItem2 = pixelmon2.getItemHeld();

        if (heldItem1 == PixelmonItemsHeld.destinyKnot || heldItem2 == PixelmonItemsHeld.destinyKnot) intNumberToInherit = 5; // If either parent is holding
        // a destiny knot.
        boolean skipSecondHeldItem = false;
        // A Power item on pixelmon1 forces that parent's matching stat and lowers the random count
        // by one.
        if (heldItem1 != NoItem.noItem) {
            if (heldItem1 == PixelmonItemsHeld.powerWeight) {
                strStatsToInherit.add("HP1");
                intNumberToInherit--;
            } else if (heldItem1 == PixelmonItemsHeld.powerBracer) {
                strStatsToInherit.add("ATK1");
                intNumberToInherit--;
            } else if (heldItem1 == PixelmonItemsHeld.powerBelt) {
                strStatsToInherit.add("DEF1");
                intNumberToInherit--;
            } else if (heldItem1 == PixelmonItemsHeld.powerLens) {
                strStatsToInherit.add("SPATK1");
                intNumberToInherit--;
            } else if (heldItem1 == PixelmonItemsHeld.powerBand) {
                strStatsToInherit.add("SPDEF1");
                intNumberToInherit--;
            } else if (heldItem1 == PixelmonItemsHeld.powerAnklet) {
                strStatsToInherit.add("SPD1");
                intNumberToInherit--;
            }
            // When both parents hold the same non-empty item, a getRandomChance() roll either
            // ignores pixelmon2's item or drops pixelmon1's forced stat and restores the count, so
            // only one of the two items applies.
            if (heldItem2 != NoItem.noItem && heldItem1 == heldItem2) {
                if (RandomHelper.getRandomChance()) skipSecondHeldItem = true;
                else if (!strStatsToInherit.isEmpty()) {
                    strStatsToInherit = new ArrayList<>();
                    intNumberToInherit++;
                }
            }
        }
        // Removes each forced tag and, by rewriting its digit through RegexPatterns, the same stat
        // for the other parent (HP1 also removes HP2).
        if (!strStatsToInherit.isEmpty()) {
            for (String statToInherit : strStatsToInherit) {
                masterStatsList.remove(statToInherit);
                if (statToInherit.contains("1"))

                    masterStatsList.remove(RegexPatterns.NUMBER_ONE.matcher(statToInherit).replaceAll("2"));
                else masterStatsList.remove(RegexPatterns.NUMBER_TWO.matcher(statToInherit).replaceAll("1"));
            }
        }
        // pixelmon2's Power item is handled like pixelmon1's unless the tie-break above chose to
        // skip it.
        if (!skipSecondHeldItem) if (heldItem2 != NoItem.noItem) {
            if (heldItem2 == PixelmonItemsHeld.powerWeight) {
                strStatsToInherit.add("HP2");
                intNumberToInherit--;
            } else if (heldItem2 == PixelmonItemsHeld.powerBracer) {
                strStatsToInherit.add("ATK2");
                intNumberToInherit--;
            } else if (heldItem2 == PixelmonItemsHeld.powerBelt) {
                strStatsToInherit.add("DEF2");
                intNumberToInherit--;
            } else if (heldItem2 == PixelmonItemsHeld.powerLens) {
                strStatsToInherit.add("SPATK2");
                intNumberToInherit--;
            } else if (heldItem2 == PixelmonItemsHeld.powerBand) {
                strStatsToInherit.add("SPDEF2");
                intNumberToInherit--;
            } else if (heldItem2 == PixelmonItemsHeld.powerAnklet) {
                strStatsToInherit.add("SPD2");
                intNumberToInherit--;
            }
        }
        // The list is walked again with pixelmon2's entries added; removing a tag already gone
        // leaves the list as it is.
        if (!strStatsToInherit.isEmpty()) {
            for (String statToInherit : strStatsToInherit) {
                masterStatsList.remove(statToInherit);
                if (statToInherit.contains("1")) {
                    masterStatsList.remove(RegexPatterns.NUMBER_ONE.matcher(statToInherit).replaceAll("2"));
                } else masterStatsList.remove(RegexPatterns.NUMBER_TWO.matcher(statToInherit).replaceAll("1"));
            }
        }

        // Fills the remaining count with random tags from the pool, removing each pick and its
        // counterpart. Example: Destiny Knot plus one Power item leaves 4 random picks from the 10
        // remaining tags.
        for (int i = 0; i < intNumberToInherit; i++) {
            String statToInherit = (String) RandomHelper.getRandomElementFromList(masterStatsList);
            strStatsToInherit.add(statToInherit);
            masterStatsList.remove(statToInherit);
            if (statToInherit.contains("1")) masterStatsList.remove(RegexPatterns.NUMBER_ONE.matcher(statToInherit).replaceAll("2"));
            else masterStatsList.remove(RegexPatterns.NUMBER_TWO.matcher(statToInherit).replaceAll("1"));
        }
        // Copies the chosen parent's IV for each selected tag into the new store.
        for (String strStat : strStatsToInherit) {
            if (strStat.equalsIgnoreCase("HP1")) newIVs.HP = pixelmon1.stats.ivs.HP;
            else if (strStat.equalsIgnoreCase("ATK1")) newIVs.Attack = pixelmon1.stats.ivs.Attack;
            else if (strStat.equalsIgnoreCase("DEF1")) newIVs.Defence = pixelmon1.stats.ivs.Defence;
            else if (strStat.equalsIgnoreCase("SPATK1")) newIVs.SpAtt = pixelmon1.stats.ivs.SpAtt;
            else if (strStat.equalsIgnoreCase("SPDEF1")) newIVs.SpDef = pixelmon1.stats.ivs.SpDef;
            else if (strStat.equalsIgnoreCase("SPD1")) newIVs.Speed = pixelmon1.stats.ivs.Speed;
            else if (strStat.equalsIgnoreCase("HP2")) newIVs.HP = pixelmon2.stats.ivs.HP;
            else if (strStat.equalsIgnoreCase("ATK2")) newIVs.Attack = pixelmon2.stats.ivs.Attack;
            else if (strStat.equalsIgnoreCase("DEF2")) newIVs.Defence = pixelmon2.stats.ivs.Defence;
            else if (strStat.equalsIgnoreCase("SPATK2")) newIVs.SpAtt = pixelmon2.stats.ivs.SpAtt;
            else if (strStat.equalsIgnoreCase("SPDEF2")) newIVs.SpDef = pixelmon2.stats.ivs.SpDef;
            else if (strStat.equalsIgnoreCase("SPD2")) newIVs.Speed = pixelmon2.stats.ivs.Speed;
        }
        return newIVs;
    }

    /**
     * Builds the egg's starting moves in priority order: Volt Tackle if allowed, the mother's egg
     * moves, the father's egg moves, the father's TM, HM and tutor moves, moves both parents know
     * that the egg learns by level-up, then level 0 moves. Duplicates are dropped and the first
     * four are kept.
     */
    public Moveset getEggMoveset(Entity10CanBreed eggPokemon, EnumPokemon pokemonSpecies, EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        ArrayList<Attack> possibleEggMoves = eggPokemon.baseStats.getEggMoves();
        ArrayList<Attack> lvl0Moves = eggPokemon.baseStats.getMovesAtLevel(0);
        ArrayList<Attack> levelupMoves = getLevelupMoves(eggPokemon, pixelmon1, pixelmon2);
        // returnFather and returnMother give null for some Ditto pairings, and the helpers then
        // return empty lists for that parent.
        EntityPixelmon father = returnFather(pixelmon1, pixelmon2);
        ArrayList<Attack> fathersTMHMTutorMoves = getFathersTMHMTutorMoves(eggPokemon, father);
        ArrayList<Attack> fathersEggMoves = getEggMoves(eggPokemon, father, possibleEggMoves);
        ArrayList<Attack> mothersEggMoves = getEggMoves(eggPokemon, returnMother(pixelmon1, pixelmon2), possibleEggMoves);

        boolean canLearnVoltTackle = canLearnVoltTackle(pokemonSpecies, pixelmon1, pixelmon2);

        ArrayList<Attack> masterAttackList = new ArrayList<>();
        // Volt Tackle is added to the egg-move candidates too, so it is recorded in eggMoves when
        // it ends up in the moveset.
        if (canLearnVoltTackle) {
            Attack voltTackle = new Attack("Volt Tackle");
            masterAttackList.add(voltTackle);
            possibleEggMoves.add(voltTackle);
        }
        addAttacksToList(masterAttackList, mothersEggMoves);
        addAttacksToList(masterAttackList, fathersEggMoves);
        addAttacksToList(masterAttackList, fathersTMHMTutorMoves);
        addAttacksToList(masterAttackList, levelupMoves);
        addAttacksToList(masterAttackList, lvl0Moves);
        Moveset moveset = getFirstFourMoves(eggPokemon, masterAttackList);

        // Only moves in the final moveset that are egg-move candidates are recorded, stored as
        // attack indices on this entity.
        List<Attack> knownEggMoves = new ArrayList<>(4);
        for (Attack move : moveset)
            if (move != null) {
                if (possibleEggMoves.contains(move)) knownEggMoves.add(move);
            }
        int numEggMoves = knownEggMoves.size();
        this.eggMoves = new int[numEggMoves];
        for (int i = 0; i < numEggMoves; i++)
            eggMoves[i] = knownEggMoves.get(i)
                    .baseAttack.attackIndex;
        return moveset;
    }

    /**
     * Returns the parent's current moves that also appear in the baby's baseStats.getEggMoves(),
     * in the parent's move order; a null parent gives an empty list.
     */
    public static ArrayList<Attack> getEggMoves(Entity6CanBattle pokemon, EntityPixelmon pixelmon1, ArrayList<Attack> allEggMoves) {
        ArrayList<Attack> eggMoves = new ArrayList<>();
        if (pixelmon1 != null) {
            ArrayList<Attack> allBabyEggMoves = pokemon.baseStats.getEggMoves();
            ArrayList<Attack> allParentsMoves = new ArrayList<>(Arrays.asList(pixelmon1.getMoveset().attacks));
            eggMoves.addAll(allParentsMoves.stream().filter(attack -> listContains(allBabyEggMoves, attack)).collect(Collectors.toList()));
        }
        return eggMoves;
    }

    /**
     * Appends only attacks not already present, so earlier lists keep priority; presence uses
     * Attack's equals.
     */
    private static void addAttacksToList(ArrayList<Attack> masterList, ArrayList<Attack> addList) {
        for (Attack attack : addList) {
            if (!masterList.contains(attack)) {
                masterList.add(attack);
            }
        }
    }

    private static boolean listContains(ArrayList<Attack> list, Attack attack) {
        return list.contains(attack);
    }

    /**
     * Returns the father's current moves that the baby can learn by TM, HM or tutor; a null father
     * gives an empty list.
     */
    public static ArrayList<Attack> getFathersTMHMTutorMoves(Entity6CanBattle pokemon, EntityPixelmon pixelmon1) {
        ArrayList<Attack> tmhmTutorMoves = new ArrayList<>();
        if (pixelmon1 != null) {
            ArrayList<Attack> allBabyTMHMTutorMoves = pokemon.baseStats.getTMHMMoves();
            allBabyTMHMTutorMoves.addAll(pokemon.baseStats.getTutorMoves());
            ArrayList<Attack> allFathersMoves = new ArrayList<>(Arrays.asList(pixelmon1.getMoveset().attacks));
            tmhmTutorMoves.addAll(allFathersMoves.stream().filter(attack -> listContains(allBabyTMHMTutorMoves, attack)).collect(Collectors.toList()));
        }
        return tmhmTutorMoves;
    }

    /**
     * Between non-Dittos the male is the father, falling back to pixelmon2. With a Ditto, the
     * other parent is the father unless female; two Dittos or a female with a Ditto give null.
     */
    public static EntityPixelmon returnFather(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        boolean is1Ditto = pixelmon1.isPokemon(EnumPokemon.Ditto);
        boolean is2Ditto = pixelmon2.isPokemon(EnumPokemon.Ditto);
        if (!is1Ditto && !is2Ditto) return (pixelmon1.gender == Gender.Male) ? pixelmon1 : pixelmon2;
        else if (is1Ditto && pixelmon2.gender != Gender.Female) {
            return pixelmon2;
        } else if (is2Ditto && pixelmon1.gender != Gender.Female) {
            return pixelmon1;
        } else return null;
    }

    /**
     * Mirror of returnFather: the female between non-Dittos, otherwise the non-Ditto parent unless
     * male, else null.
     */
    public static EntityPixelmon returnMother(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        boolean is1Ditto = pixelmon1.isPokemon(EnumPokemon.Ditto);
        boolean is2Ditto = pixelmon2.isPokemon(EnumPokemon.Ditto);
        if (!is1Ditto && !is2Ditto) return (pixelmon1.gender == Gender.Female) ? pixelmon1 : pixelmon2;
        else if (is1Ditto && pixelmon2.gender != Gender.Male) {
            return pixelmon2;
        } else if (is2Ditto && pixelmon1.gender != Gender.Male) {
            return pixelmon1;
        } else return null;
    }

    /**
     * Keeps the baby's moves up to level 100 that both parents currently know, in the baby's
     * level-up order.
     */
    public static ArrayList<Attack> getLevelupMoves(Entity6CanBattle pokemon, EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        ArrayList<Attack> allBabyAttacks = pokemon.baseStats.getMovesUpToLevel(100);
        ArrayList<Attack> pixelmon1Attacks = new ArrayList<>(Arrays.asList(pixelmon1.getMoveset().attacks));
        ArrayList<Attack> pixelmon2Attacks = new ArrayList<>(Arrays.asList((pixelmon2.getMoveset()).attacks));
        ArrayList<Attack> levelupMoves = (ArrayList<Attack>) allBabyAttacks.stream()
                .filter(attack -> listContains(pixelmon1Attacks, attack) && listContains(pixelmon2Attacks, attack)).collect(Collectors.toList());

        return levelupMoves;
    }

    /**
     * Slot 0 defaults to Tackle and the others to null; the first up to four list entries
     * overwrite those slots, so an empty list gives a lone Tackle.
     */
    public static Moveset getFirstFourMoves(Entity6CanBattle pokemon, ArrayList<Attack> masterAttackList) {
        Moveset moveset = new Moveset(pokemon);
        moveset.set(0, new Attack("Tackle"));
        moveset.set(1, null);
        moveset.set(2, null);
        moveset.set(3, null);
        if (!masterAttackList.isEmpty()) {
            for (int i = 0; i < Math.min(4, masterAttackList.size()); i++) {
                if (masterAttackList.get(i) != null) moveset.set(i, masterAttackList.get(i));
            }
        }
        return moveset;
    }

    /**
     * Two non-Dittos need opposite, non-None genders and a shared egg group other than
     * Undiscovered. Two Dittos depend on the config flag. One Ditto works with any partner that
     * has no Undiscovered group, whatever its gender.
     */
    public static boolean canBreed(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        boolean is1Ditto = pixelmon1.isPokemon(EnumPokemon.Ditto);
        boolean is2Ditto = pixelmon2.isPokemon(EnumPokemon.Ditto);
        EnumPokemon species1 = pixelmon1.getSpecies();
        EnumPokemon species2 = pixelmon2.getSpecies();
        if (!is1Ditto && !is2Ditto) {
            if (pixelmon1.gender == pixelmon2.gender) return false;
            if (pixelmon1.gender == Gender.None || pixelmon2.gender == Gender.None) return false;
            EnumEggGroup[] groupsFather, groupsMother;
            // The father's and mother's groups are assigned by gender, but the match test below
            // treats both arrays alike.
            if (pixelmon1.gender == Gender.Male) {
                groupsFather = EnumEggGroup.getEggGroups(species1);
                groupsMother = EnumEggGroup.getEggGroups(species2);
            } else {
                groupsFather = EnumEggGroup.getEggGroups(species2);
                groupsMother = EnumEggGroup.getEggGroups(species1);
            }
            if (groupsFather != null && groupsMother != null) {
                for (EnumEggGroup groupFather : groupsFather)
                    for (EnumEggGroup groupMother : groupsMother)
                        if (groupFather == groupMother && groupMother != EnumEggGroup.Undiscovered) return true;
                return false;
            }
            return false;
        }
        if (is1Ditto && is2Ditto) return PixelmonConfig.allowDittoDittoBreeding;
        EnumEggGroup[] groupsNonDitto;
        if (is1Ditto) groupsNonDitto = EnumEggGroup.getEggGroups(species2);
        else groupsNonDitto = EnumEggGroup.getEggGroups(species1);
        // A single Undiscovered entry anywhere in the non-Ditto's groups blocks breeding with
        // Ditto.
        for (EnumEggGroup groupNonDitto : groupsNonDitto)
            if (groupNonDitto == EnumEggGroup.Undiscovered) return false;
        return true;
    }

    /**
     * The egg species follows the mother between non-Dittos (pixelmon1 when pixelmon2 is male) or
     * the non-Ditto partner of a Ditto; two Dittos give a random species. Held stacks are passed
     * with the line parent's first.
     */
    public static EnumPokemon getPokemonInEggName(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        boolean is1Ditto = pixelmon1.isPokemon(EnumPokemon.Ditto);
        boolean is2Ditto = pixelmon2.isPokemon(EnumPokemon.Ditto);
        ItemStack item1 = pixelmon1.func_184614_ca();
        ItemStack item2 = pixelmon2.func_184614_ca();
        boolean inherit1;
        if (!is1Ditto && !is2Ditto) inherit1 = (pixelmon2.gender == Gender.Male);
        else if (is1Ditto && is2Ditto) return EnumPokemon.randomPoke(PixelmonConfig.allowRandomBreedingEggsToBeLegendary);
        else inherit1 = is2Ditto;
        if (inherit1) return getEggForm(pixelmon1, item1, item2);
        else return getEggForm(pixelmon2, item2, item1);
    }

    /**
     * Nidoran and Illumise/Volbeat lines give either species of the pair at random. Each incense
     * line returns its named species when checkIncense passes, otherwise the search continues;
     * anything left falls to the lowest available pre-evolution.
     */
    public static EnumPokemon getEggForm(EntityPixelmon parentForEggLine, ItemStack itemParentForEggLine, ItemStack itemOtherParent) {
        if (parentForEggLine.isPokemon(EnumPokemon.Nidoranfemale, EnumPokemon.Nidoranmale, EnumPokemon.Nidorino, EnumPokemon.Nidoking)) {
            EnumPokemon[] eggForms = {EnumPokemon.Nidoranfemale, EnumPokemon.Nidoranmale};
            return RandomHelper.getRandomElementFromArray(eggForms);
        }
        if (parentForEggLine.isPokemon(EnumPokemon.Illumise, EnumPokemon.Volbeat)) {
            EnumPokemon[] eggForms = {EnumPokemon.Illumise, EnumPokemon.Volbeat};
            return RandomHelper.getRandomElementFromArray(eggForms);
        }
        // Null stacks map to a null item, which never equals an incense.
        Item itemTypeParent = null;
        if (itemParentForEggLine != null) itemTypeParent = itemParentForEggLine.func_77973_b();
        Item itemTypeOther = null;
        if (itemOtherParent != null) itemTypeOther = itemOtherParent.func_77973_b();

        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.seaIncense, EnumPokemon.Azurill, EnumPokemon.Marill,
                EnumPokemon.Azumarill)) return EnumPokemon.Marill;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.laxIncense, EnumPokemon.Wynaut, EnumPokemon.Wobbuffet))
            return EnumPokemon.Wobbuffet;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.roseIncense, EnumPokemon.Budew, EnumPokemon.Roselia,
                EnumPokemon.Roserade)) return EnumPokemon.Roselia;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.pureIncense, EnumPokemon.Chingling, EnumPokemon.Chimecho))
            return EnumPokemon.Chimecho;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.rockIncense, EnumPokemon.Bonsly, EnumPokemon.Sudowoodo))
            return EnumPokemon.Sudowoodo;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.oddIncense, EnumPokemon.MimeJr, EnumPokemon.MrMime))
            return EnumPokemon.MrMime;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.luckIncense, EnumPokemon.Happiny, EnumPokemon.Chansey,
                EnumPokemon.Blissey)) return EnumPokemon.Chansey;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.waveIncense, EnumPokemon.Mantyke, EnumPokemon.Mantine))
            return EnumPokemon.Mantine;
        if (checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, PixelmonItemsHeld.fullIncense, EnumPokemon.Munchlax, EnumPokemon.Snorlax))
            return EnumPokemon.Snorlax;
        return getBasicPokemonForm(parentForEggLine.baseStats.pokemon);
    }

    /**
     * Fails when the parent is outside the line. With the incense held by either parent it fails
     * if the parent's generation is unavailable or the baby's is available, letting
     * getBasicPokemonForm find the baby; without the incense it passes, so the middle species is
     * returned.
     */
    private static boolean checkIncense(Item itemTypeParent, Item itemTypeOther, EntityPixelmon parentForEggLine, Item neededItem, EnumPokemon baby,
                                        EnumPokemon... parents) {
        if (!parentForEggLine.isPokemon(parents)) return false;
        if (itemTypeParent == neededItem || itemTypeOther == neededItem) {
            if (!parentForEggLine.isAvailableGeneration() || isAvailableGeneration(baby)) return false;
        }
        return true;
    }

    /**
     * Walks down the first pre-evolution while that one is available or the current species is
     * not; the first pre-evolution that is unavailable while the current species is available
     * stops the walk. Missing stats throw, and any exception is logged and the input species
     * returned.
     */
    public static EnumPokemon getBasicPokemonForm(EnumPokemon pokemon) {
        try {
            Optional<BaseStats> optional = EntityPixelmon.getBaseStats(pokemon.name);
            if (!optional.isPresent()) throw new IllegalStateException("Could not load stats from database!");
            BaseStats store = optional.get();
            if (store.preEvolutions != null && store.preEvolutions.length > 0) {
                EnumPokemon preEvolution = store.preEvolutions[0];
                if (isAvailableGeneration(preEvolution) || !isAvailableGeneration(pokemon)) return getBasicPokemonForm(preEvolution);
                else return pokemon;
            }
            return pokemon;
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Error getting basic Pokémon form for " + pokemon.name + ".");
            e.printStackTrace();
            return pokemon;
        }
    }

    public String getEggDescripion() {
        return getEggDescription(this.eggCycles);
    }

    /**
     * Maps remaining cycles to a description key: below 5 stage1, below 10 stage2, below 40
     * stage3, otherwise stage4. A null value throws on unboxing.
     */
    public static String getEggDescription(Integer cycles) {
        if (cycles < 5) {
            return I18n.func_74838_a("pixelmon.egg.stage1");
        } else if (cycles < 10) {
            return I18n.func_74838_a("pixelmon.egg.stage2");
        } else if (cycles < 40) {
            return I18n.func_74838_a("pixelmon.egg.stage3");
        } else {
            return I18n.func_74838_a("pixelmon.egg.stage4");
        }
    }

    public EnumEggGroup getRandomEggGroupForPokemon() {
        return getRandomEggGroupForPokemon(getSpecies());
    }

    /**
     * Picks one of the species' egg groups at random; a null or empty array throws inside the try
     * and the method logs and returns null.
     */
    public static EnumEggGroup getRandomEggGroupForPokemon(EnumPokemon pokemon) {
        EnumEggGroup[] eggGroups = EnumEggGroup.getEggGroups(pokemon);
        try {
            return eggGroups[RandomHelper.rand.nextInt(eggGroups.length)];
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Error finding Egg Group for Pokémon: " + pokemon.name + ".");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Collects every group shared by both species except Undiscovered and picks one at random;
     * with no shared group the result is Undiscovered.
     */
    public static EnumEggGroup getEggGroupForPair(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        EnumEggGroup[] groups1 = EnumEggGroup.getEggGroups(pixelmon1.getSpecies());
        EnumEggGroup[] groups2 = EnumEggGroup.getEggGroups(pixelmon2.getSpecies());
        ArrayList<EnumEggGroup> groupsEgg = new ArrayList<>();
        for (EnumEggGroup group1 : groups1)
            for (EnumEggGroup group2 : groups2) {
                if (group1 == group2 && group2 != EnumEggGroup.Undiscovered) groupsEgg.add(group2);
            }
        if (groupsEgg.isEmpty()) return EnumEggGroup.Undiscovered;
        else return RandomHelper.getRandomElementFromList(groupsEgg);
    }

    /**
     * Averages the parents' scaleOrdinal, rounds a half down or up at random, clamps to 1..7, then
     * picks from one below to one above. Example: 3 and 6 average 4.5, rounding to 4 gives a pick
     * between 3 and 5; the clamp keeps the range within 0..8.
     */
    public static EnumGrowth getEggGrowth(EntityPixelmon pixelmon1, EntityPixelmon pixelmon2) {
        double averageOrdinal = (pixelmon1.getGrowth().scaleOrdinal + (pixelmon2.getGrowth().scaleOrdinal)) / 2.0;

        if (((int) averageOrdinal) != averageOrdinal) averageOrdinal = RandomHelper.getRandomChance() ? Math.floor(averageOrdinal) : Math.ceil(averageOrdinal);
        int ordinal = (int) averageOrdinal;
        if (ordinal <= 0) ordinal = 1;
        if (ordinal >= 8) ordinal = 7;

        int rand = RandomHelper.getRandomNumberBetween(ordinal - 1, ordinal + 1);
        return EnumGrowth.getGrowthFromScaleOrdinal(rand);
    }

    /**
     * Entities in a ranch take no damage; otherwise the inherited handling decides.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        return !this.isInRanchBlock && super.func_70097_a(source, amount);
    }

    /*
     * ------------- BREEDING LOGIC -----------------------
     */
    public void resetBreedingLevel() {
        // Restarting the timer along with the level stops updateBreeding from counting time spent
        // before the reset.
        setNumBreedingLevels(0);
        this.lastBreedingTime = this.field_70170_p.func_82737_E();
    }

    /**
     * True once the level reaches the configured maximum, the same threshold the hourglass and
     * updateBreeding respect.
     */
    public boolean readyToMakeEgg() {
        return getNumBreedingLevels() >= PixelmonConfig.numBreedingLevels;
    }

    /**
     * Gives a single BreedingParticles effect for any level above 0, and null otherwise.
     */
    public ParticleEffects[] getBreedingParticleEffects() {
        ArrayList<ParticleEffects> effects = new ArrayList<>();
        if (getNumBreedingLevels() > 0) effects.add(new BreedingParticles(this));
        if (!effects.isEmpty()) return effects.toArray(new ParticleEffects[effects.size()]);
        return null;
    }

    int breedingCheckCount = 0;

    /**
     * At or above the maximum, clamps the level to the maximum and stops. Otherwise the strength
     * is refreshed first. NONE restarts the timer and, if the level is above 0, proposes one level
     * lower through BreedingLevelChanged. Any other strength gains levels over time. Listeners set
     * the level actually stored.
     */
    public void updateBreeding() {
        if (getNumBreedingLevels() >= PixelmonConfig.numBreedingLevels) setNumBreedingLevels(PixelmonConfig.numBreedingLevels);
        else {
            refreshBreedingStrength();
            TileEntityRanchBase ranch = ((RanchBounds) this.blockOwner.getBounds()).ranch;
            if (this.breedingStrength == EnumBreedingStrength.NONE) {
                this.lastBreedingTime = this.field_70170_p.func_82737_E();
                if (getNumBreedingLevels() > 0) {
                    BreedEvent.BreedingLevelChanged event = new BreedEvent.BreedingLevelChanged(func_184753_b(), ranch, (EntityPixelmon) this,
                            getNumBreedingLevels(), getNumBreedingLevels() - 1);
                    Pixelmon.EVENT_BUS.post(event);
                    setNumBreedingLevels(event.getNewLevel());
                }
            } else {
                long currentTime = this.field_70170_p.func_82737_E();
                int breedingTicks = PixelmonConfig.breedingTicks;
                // Listeners may change the base tick count before the interval is derived.
                BreedEvent.BreedingTicks ticksEvent = new BreedEvent.BreedingTicks(func_184753_b(), ranch, (EntityPixelmon) this, breedingTicks);
                Pixelmon.EVENT_BUS.post(ticksEvent);
                breedingTicks = ticksEvent.getBreedingTicks();

                // The interval is breedingTicks divided by the strength value, and each elapsed
                // interval posts one level-up and advances lastBreedingTime by exactly that step
                // so leftover time carries over. Example: 18000 ticks at value 2 gives 9000; 20000
                // elapsed ticks give two levels and keep 2000.
                while (currentTime - this.lastBreedingTime - (breedingTicks / this.breedingStrength.value) >= 0.0F) {
                    BreedEvent.BreedingLevelChanged levelChangedEvent = new BreedEvent.BreedingLevelChanged(func_184753_b(), ranch, (EntityPixelmon) this,
                            getNumBreedingLevels(), getNumBreedingLevels() + 1);
                    Pixelmon.EVENT_BUS.post(levelChangedEvent);
                    setNumBreedingLevels(levelChangedEvent.getNewLevel());
                    this.lastBreedingTime += breedingTicks / this.breedingStrength.value;
                }
                // The ranch status is refreshed only when the level lands exactly on the
                // configured maximum.
                if (getNumBreedingLevels() == PixelmonConfig.numBreedingLevels && this.blockOwner != null) this.blockOwner.updateStatus();
            }
        }
    }

    /**
     * Takes the environment's strength for this entity's type when the breeding environment is
     * enabled, otherwise 2.0, lets EnvironmentStrength listeners adjust it, then converts it with
     * EnumBreedingStrength.of.
     */
    public void refreshBreedingStrength() {
        float breedingStrengthFloat = -1.0F;
        if (PixelmonConfig.useBreedingEnvironment) {
            BreedingConditions conditions = ((RanchBounds) this.blockOwner.getBounds()).getContainingBreedingConditions(this.field_70170_p);
            breedingStrengthFloat = conditions.getBreedingStrength(this.type);
        } else breedingStrengthFloat = 2.0F;
        RanchBounds bounds = (RanchBounds) this.blockOwner.getBounds();
        TileEntityRanchBase ranch = bounds.ranch;
        BreedEvent.EnvironmentStrength strengthEvent = new BreedEvent.EnvironmentStrength(func_184753_b(), ranch, (EntityPixelmon) this, bounds,
                breedingStrengthFloat);
        Pixelmon.EVENT_BUS.post(strengthEvent);
        this.breedingStrength = EnumBreedingStrength.of(strengthEvent.breedingStrength);
    }
}
