/*
 * Holds one ball type as read from data: display resources, capture numbers, flight modifiers and
 * the ids of the base items it can use. The constructor resolves the logic class name and the
 * capture method id into live objects once, and keeps the raw strings beside them together with
 * the source JSON. Base items and client model holders are built lazily on first request and
 * cached on the instance. The is overloads compare by reference, while equals matches names
 * without regard to case.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

public class PokeBall implements ITranslatable {

    /**
     * An anonymous BallLogic that overrides nothing. It is shared by every ball that has no logic
     * class, that runs on the client, or whose named class fails to load.
     */
    private static final BallLogic DEFAULT_LOGIC = new BallLogic() {};

    /* Deserialized stuff */
    private final String name;
    private final String model;
    private final ResourceWithFallback texture;
    private final ResourceWithFallback flashingTexture;
    private final ResourceWithFallback ballSprite;
    private final ResourceWithFallback lidSprite;
    private final ResourceWithFallback guiSprite;
    private final BallLogic logic;
    /**
     * Short ids of the base items; getBasesAsItems turns each id into the item pixelmon:<id>_base.
     */
    private final String[] bases;
    private final CaptureMethod captureMethod;
    private final double catchBonus;
    private final double breakChance;
    private final double velocityModifier;
    private final double gravityModifier;
    private final boolean particles;
    private final boolean hasLid;

    /* Runtime stuff */
    private transient Set<Item> basesItems = null;

    /* Copies */
    private final transient String json;
    private final transient String captureMethodID;
    private final transient String logicPath;

    /**
     * Client-only holders created on first use, one for animated and one for still rendering, both
     * built from the same model name.
     */
    @OnlyIn(Dist.CLIENT)
    private transient GenericModelHolder<ModelPokeballs> modelHolder;

    @OnlyIn(Dist.CLIENT)
    private transient GenericModelHolder<ModelPokeballs> modelHolderNoAnim;

    /**
     * name must be assigned before getNewLogicInstance runs, because its error message reads
     * getName().
     */
    public PokeBall(String name, String model, ResourceWithFallback texture, ResourceWithFallback flashingTexture, ResourceWithFallback ballSprite, ResourceWithFallback lidSprite, ResourceWithFallback guiSprite, String logic, String[] bases, String captureMethod, double catchBonus, double breakChance, double velocityModifier, double gravityModifier, boolean particles, boolean hasLid, String json) {
        this.name = name;
        this.model = model;
        this.texture = texture;
        this.flashingTexture = flashingTexture;
        this.ballSprite = ballSprite;
        this.lidSprite = lidSprite;
        this.guiSprite = guiSprite;
        this.logic = getNewLogicInstance(logic);
        this.logicPath = logic;
        this.bases = bases;
        // The capture method is looked up once here, and captureMethodID keeps the string used for
        // the lookup.
        this.captureMethod = CaptureMethodRegistry.getCaptureMethod(captureMethod);
        this.catchBonus = catchBonus;
        this.breakChance = breakChance;
        this.velocityModifier = velocityModifier;
        this.gravityModifier = gravityModifier;
        this.particles = particles;
        this.hasLid = hasLid;
        this.json = json;
        this.captureMethodID = captureMethod;
    }

    public String getName() {
        return this.name;
    }

    public String getModel() {
        return this.model;
    }

    public ResourceLocation getBallSprite() {
        return this.ballSprite.get();
    }

    public ResourceLocation getLidSprite() {
        // A ball without a lid sprite gets a new location with an empty path instead of a
        // NullPointerException from get().
        if (this.lidSprite == null) return new ResourceLocation("");
        return this.lidSprite.get();
    }

    public ResourceLocation getModelTexture() {
        return this.texture.get();
    }

    public ResourceLocation getFlashingTexture() {
        return this.flashingTexture.get();
    }

    public ResourceLocation getGUISprite() {
        return this.guiSprite.get();
    }

    public BallLogic getLogic() {
        return this.logic;
    }

    public String[] getBases() {
        return this.bases;
    }

    public CaptureMethod getCaptureMethod() {
        return this.captureMethod;
    }

    public double getCatchBonus() {
        return this.catchBonus;
    }

    /**
     * A bonus of 255 or more marks a sure catch, so 255 gives true and 254.5 gives false.
     */
    public boolean isGuaranteedCatch() {
        return this.getCatchBonus() >= 255;
    }

    public double getBreakChance() {
        return this.breakChance;
    }

    public double getVelocityModifier() {
        return this.velocityModifier;
    }

    public double getGravityModifier() {
        return this.gravityModifier;
    }

    public boolean hasParticles() {
        return particles;
    }

    @Override
    public String getTranslationKey() {
        // For the name poke_ball this gives item.pixelmon.poke_ball, and getLidTranslationKey
        // appends _lid to it.
        return "item.pixelmon." + this.name;
    }

    public String getLidTranslationKey() {
        return getTranslationKey() + "_lid";
    }

    public boolean hasLid() {
        return this.hasLid;
    }

    public Component getTranslatedLidName() {
        return Component.m_237115_(getLidTranslationKey());
    }

    /**
     * Compares by reference, not equals, so only the very same instance matches. Called with no
     * arguments, it returns false.
     */
    public boolean is(PokeBall... pokeballs) {
        for (PokeBall pokeball : pokeballs) {
            if (this == pokeball) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean is(RegistryValue<PokeBall>... pokeballs) {
        for (RegistryValue<PokeBall> pokeball : pokeballs) {
            if (pokeball.isInitialized() && this == pokeball.getValueUnsafe()) {
                return true;
            }
        }
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public GenericModelHolder<ModelPokeballs> getModelHolder() {
        return this.getModelHolder(false);
    }

    @OnlyIn(Dist.CLIENT)
    public GenericModelHolder<ModelPokeballs> getModelHolder(boolean animate) {
        if (animate) {
            if (this.modelHolder == null) {
                this.modelHolder = new GenericModelHolder<>(ModelPokeballs.class, this.getModel());
            }
            return this.modelHolder;
        } else {
            if (this.modelHolderNoAnim == null) {
                this.modelHolderNoAnim = new GenericModelHolder<>(ModelPokeballs.class, this.getModel());
            }
            return this.modelHolderNoAnim;
        }
    }

    /**
     * On the client, or when no class name is given, the default logic is used without reflection.
     * Otherwise the class is loaded by its full name and built through its no-argument
     * constructor. Any exception, including a failed cast to BallLogic, is logged and replaced by
     * the default.
     */
    private BallLogic getNewLogicInstance(String clazz) {
        if (Pixelmon.isClient() || clazz == null || clazz.isEmpty()) {
            return DEFAULT_LOGIC;
        }

        try {
            return (BallLogic) Class.forName(clazz).newInstance();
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

    /**
     * The set is built once from bases and then cached. Each id becomes the key
     * pixelmon:<id>_base, so red gives pixelmon:red_base, and ids that resolve to the same item
     * collapse into one entry.
     */
    public Set<Item> getBasesAsItems() {
        if (this.basesItems == null) {
            this.basesItems = Sets.newHashSet();
            for (String base : this.bases) {
                this.basesItems.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", base + "_base")));
            }
        }
        return this.basesItems;
    }

    /**
     * Picks from the cached set, so the first call also builds that set.
     */
    public Item getRandomBaseAsItem() {
        return RandomHelper.getRandomElementFromCollection(this.getBasesAsItems());
    }

    public ItemStack getLidItem() {
        return this.getLidItem(1);
    }

    public ItemStack getLidItem(int count) {
        return PokeBallLidItem.of(this, count);
    }

    public String getJson() {
        return this.json;
    }

    public String getLogicPath() {
        return this.logicPath;
    }

    public String getCaptureMethodID() {
        return this.captureMethodID;
    }

    public boolean isHisuian() {
        // True when this instance is one of the ten balls named here, checked by reference through
        // the handle overload of is; uninitialized handles never match.
        return is(PokeBallRegistry.ANCIENT_POKE_BALL, PokeBallRegistry.ANCIENT_GREAT_BALL, PokeBallRegistry.ANCIENT_HEAVY_BALL, PokeBallRegistry.ANCIENT_ULTRA_BALL, PokeBallRegistry.LEADEN_BALL, PokeBallRegistry.FEATHER_BALL, PokeBallRegistry.WING_BALL, PokeBallRegistry.JET_BALL, PokeBallRegistry.ORIGIN_BALL, PokeBallRegistry.GIGATON_BALL);
    }

    @Override
    public String toString() {
        return "PokeBall{" + this.getName() + "}";
    }

    @Override
    public int hashCode() {
        return this.getName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two balls are equal when their names match ignoring case, so poke_ball equals POKE_BALL.
        // An object of any other type gives false.
        if (obj instanceof PokeBall) {
            return ((PokeBall) obj).getName().equalsIgnoreCase(this.getName());
        }
        return false;
    }
}
