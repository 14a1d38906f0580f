/*
 * Holds one Poké Ball definition: model and texture resources, catching numbers, base names,
 * rarity, and the raw JSON and IDs it was built from. The constructor resolves the capture method
 * by ID and builds the ball logic by reflection, falling back to a shared default. Base items and
 * the two client model holders are built on first use and then cached on the instance. Identity
 * checks compare by reference against plain balls or registry handles, while equality goes by
 * name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethod;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethodRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic.BallLogic;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.render.GenericModelHolder;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallLidItem;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

public class PokeBall implements ITranslatable {
    /**
     * This shared instance keeps only BallLogic's own default behaviour. It is used on the client,
     * when no class is named, and when loading the named class fails.
     */
    private static final BallLogic DEFAULT_LOGIC = new BallLogic() {

    };

    private final String name;
    private final String model;
    private final ResourceWithFallback texture, flashingTexture;
    private final ResourceWithFallback ballSprite;
    private final ResourceWithFallback lidSprite;
    private final ResourceWithFallback guiSprite;
    private final BallLogic logic;
    private final String[] bases;
    private final CaptureMethod captureMethod;
    private final double catchBonus;
    private final double breakChance;
    private final double velocityModifier;
    private final double gravityModifier;
    private final boolean particles;
    private final boolean hasLid ;
    private final Rarity rarity;
    /**
     * Stays null until the first call to getBasesAsItems, which fills it from bases.
     */
    private transient Set<Item> basesItems = null;

    // Other variables
    private final transient String json;
    /**
     * The raw ID given to the constructor, kept next to the captureMethod resolved from it.
     */
    private final transient String captureMethodID;

    /**
     * The class name the logic was built from. It is kept even when building fell back to
     * DEFAULT_LOGIC.
     */
    private final transient String logicPath;
    // Client-side transients
    @OnlyIn(Dist.CLIENT)
    private transient GenericModelHolder<ModelPokeballs> modelHolder;
    /**
     * Cached apart from modelHolder, so animated and static rendering each get their own holder.
     */
    @OnlyIn(Dist.CLIENT)
    private transient GenericModelHolder<ModelPokeballs> modelHolderNoAnim;

    /**
     * Logic and capture method arrive as strings and are resolved here. The strings stay in
     * logicPath and captureMethodID, so the raw definition survives a fallback.
     */
    public PokeBall(String name, String model, ResourceWithFallback texture, ResourceWithFallback flashingTexture, ResourceWithFallback ballSprite,
                    ResourceWithFallback lidSprite, ResourceWithFallback guiSprite, String logic, String[] bases, String captureMethod, double catchBonus,
                    double breakChance, double velocityModifier, double gravityModifier, boolean particles, boolean hasLid, Rarity rarity, String json) {
        this.name = name;
        this.model = model;
        this.texture = texture;
        this.flashingTexture = flashingTexture;
        this.ballSprite = ballSprite;
        this.lidSprite = lidSprite;
        this.guiSprite = guiSprite;
        // getNewLogicInstance uses getName() in its error message, so name must be assigned before
        // this line.
        this.logic = getNewLogicInstance(logic);
        this.logicPath = logic;
        this.bases = bases;
        this.captureMethod = CaptureMethodRegistry.getCaptureMethod(captureMethod);
        this.catchBonus = catchBonus;
        this.breakChance = breakChance;
        this.velocityModifier = velocityModifier;
        this.gravityModifier = gravityModifier;
        this.particles = particles;
        this.hasLid = hasLid;
        this.rarity = rarity;
        // miscellaneous
        this.json = json;
        this.captureMethodID = captureMethod;
    }

    public String getName() { return name; }

    public String getModel() { return model; }

    public ResourceLocation getBallSprite() { return ballSprite.get(); }
    public ResourceLocation getLidSprite() {
        // A ball defined without a lid sprite gets an empty-path location instead of null.
        if (lidSprite == null) {
            return new ResourceLocation("");
        }
        return lidSprite.get();
    }

    public ResourceLocation getModelTexture() { return texture.get(); }

    public ResourceLocation getFlashingTexture() { return flashingTexture.get(); }

    public ResourceLocation getGUISprite() { return guiSprite.get(); }

    public BallLogic getLogic() { return this.logic; }

    public String[] getBases() { return bases; }

    public CaptureMethod getCaptureMethod() { return this.captureMethod; }

    public double getCatchBonus() { return catchBonus; }

    /**
     * A catch bonus of 255 or more counts as guaranteed: 255.0 qualifies, 254.9 does not.
     */
    public boolean isGuaranteedCatch() { return this.getCatchBonus() >= 255.0d; }

    public double getBreakChance() { return breakChance; }

    public double getVelocityModifier() { return this.velocityModifier; }

    public double getGravityModifier() { return this.gravityModifier; }

    public boolean hasParticles() { return particles; }

    @Override
    public String getTranslationKey() {
        // Both keys derive from name: poke_ball gives item.pixelmon.poke_ball, and its lid key is
        // item.pixelmon.poke_ball_lid.
        return "item.pixelmon." + name;
    }

    public String getLidTranslationKey() {
        return getTranslationKey() + "_lid";
    }

    public boolean hasLid() { return hasLid; }

    public Component getTranslatedLidName() {
        return Component.m_237115_(this.getLidTranslationKey());
    }

    /**
     * Matches by reference, not equals, so another instance with the same name does not count. An
     * empty argument list gives false.
     */
    public boolean is(PokeBall... pokeballs) {
        for (PokeBall pokeball : pokeballs){
            if (this == pokeball) return true;
        }
        return false;
    }

    @SafeVarargs
    public final boolean is(RegistryValue<PokeBall>... pokeballs) {
        for (RegistryValue<PokeBall> pokeball : pokeballs){
            // Handles whose isInitialized is false are skipped, so getValueUnsafe is called only
            // on initialized ones, and an uninitialized entry never matches.
            if (pokeball.isInitialized() && this == pokeball.getValueUnsafe()) return true;
        }
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public GenericModelHolder<ModelPokeballs> getModelHolder() {
        return getModelHolder(false);
    }

    @OnlyIn(Dist.CLIENT)
    public GenericModelHolder<ModelPokeballs> getModelHolder(boolean animate) {
        if (animate) {
            if (modelHolder == null) {
                modelHolder = new GenericModelHolder<>(ModelPokeballs.class, this.getModel());
            }
            return modelHolder;
        } else {
            if (modelHolderNoAnim == null) {
                modelHolderNoAnim = new GenericModelHolder<>(ModelPokeballs.class, this.getModel());
            }
            return modelHolderNoAnim;
        }
    }

    private BallLogic getNewLogicInstance(String clazz) {
        // The client never loads the named class. Null or empty names also get the shared default.
        if (Pixelmon.isClient() || clazz == null || clazz.isEmpty()) {
            return DEFAULT_LOGIC;
        }
        try {
            // Loads the class by its fully qualified name and calls its no-argument constructor.
            // Any exception, including a ClassCastException from a class that is not a BallLogic,
            // is logged and the default is used.
            Class<?> classObj = Class.forName(clazz);
            return (BallLogic) classObj.newInstance();
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Failed to instantiate CaptureLogic " + clazz + " in PokeBall " + this.getName() + ". Falling back to default.");
            return DEFAULT_LOGIC;
        }
    }

    public ItemStack getBallItem() {
        return this.getBallItem(1);
    }

    public ItemStack getBallItem(int count) {
        return PokeBallItem.of(this, count);
    }

    public Set<Item> getBasesAsItems() {
        // Built once: each base name maps to item pixelmon:<base>_base, so red gives
        // pixelmon:red_base. Repeated names collapse into one entry of the set.
        if (basesItems == null) {
            basesItems = Sets.newHashSet();
            for (String base : bases) {
                basesItems.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", base + "_base")));
            }
        }
        return basesItems;
    }

    public Item getRandomBaseAsItem() {
        // Picks from the deduplicated set, so a base name listed twice does not weight the choice.
        return RandomHelper.getRandomElementFromCollection(this.getBasesAsItems());
    }

    public ItemStack getLidItem() {
        return this.getLidItem(1);
    }

    public ItemStack getLidItem(int count) {
        return PokeBallLidItem.of(this, count);
    }

    public String getJson() {
        return json;
    }

    public String getLogicPath() {
        return logicPath;
    }

    public String getCaptureMethodID() {
        return captureMethodID;
    }

    public boolean isHisuian() {
        // Tests membership among the ten listed ancient-series and related handles. It uses the
        // RegistryValue overload of is, so entries that are not yet initialized never match.
        return this.is(PokeBallRegistry.ANCIENT_POKE_BALL, PokeBallRegistry.ANCIENT_GREAT_BALL, PokeBallRegistry.ANCIENT_HEAVY_BALL, PokeBallRegistry.ANCIENT_ULTRA_BALL, PokeBallRegistry.LEADEN_BALL, PokeBallRegistry.FEATHER_BALL, PokeBallRegistry.WING_BALL, PokeBallRegistry.JET_BALL, PokeBallRegistry.ORIGIN_BALL, PokeBallRegistry.GIGATON_BALL);
    }

    public Rarity getRarity() { return this.rarity; }

    @Override
    public String toString(){
        return "PokeBall{" + getName() + "}";
    }

    @Override
    public int hashCode(){
        return getName().hashCode();
    }

    @Override
    public boolean equals(Object obj){
        // Any PokeBall whose name matches ignoring case is equal, whatever its other fields. Null
        // and other types give false.
        if(!(obj instanceof PokeBall)) return false;
        return ((PokeBall) obj).getName().equalsIgnoreCase(this.getName());
    }

}
