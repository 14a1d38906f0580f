/*
 * Holds one shared instance of every statue requirement as a public constant and hands each one to
 * StatueSpecificationProxy.register when init runs. The instances are built when the class is
 * first loaded, so init passes along objects that already exist, and other code can refer to the
 * same constants. Most requirements take no constructor arguments. The four position entries
 * instead reuse PositionRequirement, each with a single-key set and a lambda that takes the string
 * argument and the entity, changing one part of what it passes on while keeping the rest from the
 * entity.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.api.statue.requirement.impl.AnimatedRequirement;
import com.pixelmonmod.api.statue.requirement.impl.AnimationFrameRequirement;
import com.pixelmonmod.api.statue.requirement.impl.AnimationTypeRequirement;
import com.pixelmonmod.api.statue.requirement.impl.BoundingBoxModeRequirement;
import com.pixelmonmod.api.statue.requirement.impl.CanMoveRequirement;
import com.pixelmonmod.api.statue.requirement.impl.CrownedRequirement;
import com.pixelmonmod.api.statue.requirement.impl.EggGroupRequirement;
import com.pixelmonmod.api.statue.requirement.impl.FormRequirement;
import com.pixelmonmod.api.statue.requirement.impl.GenderRequirement;
import com.pixelmonmod.api.statue.requirement.impl.GenerationRequirement;
import com.pixelmonmod.api.statue.requirement.impl.GrowthRequirement;
import com.pixelmonmod.api.statue.requirement.impl.GrowthStageRequirement;
import com.pixelmonmod.api.statue.requirement.impl.HasSpecFlagRequirement;
import com.pixelmonmod.api.statue.requirement.impl.LakeTrioRequirement;
import com.pixelmonmod.api.statue.requirement.impl.LegendaryRequirement;
import com.pixelmonmod.api.statue.requirement.impl.LogicalAndRequirement;
import com.pixelmonmod.api.statue.requirement.impl.LogicalNOTRequirement;
import com.pixelmonmod.api.statue.requirement.impl.LogicalOrRequirement;
import com.pixelmonmod.api.statue.requirement.impl.NicknameRequirement;
import com.pixelmonmod.api.statue.requirement.impl.PaletteRequirement;
import com.pixelmonmod.api.statue.requirement.impl.PositionRequirement;
import com.pixelmonmod.api.statue.requirement.impl.PrimalEvolutionRequirement;
import com.pixelmonmod.api.statue.requirement.impl.RandomSpeciesRequirement;
import com.pixelmonmod.api.statue.requirement.impl.ShinyRequirement;
import com.pixelmonmod.api.statue.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.statue.requirement.impl.StatueTextureRequirement;
import com.pixelmonmod.api.statue.requirement.impl.TypeRequirement;
import com.pixelmonmod.api.statue.requirement.impl.UltraBeastRequirement;
import com.pixelmonmod.api.statue.requirement.impl.shader.BlackAndWhiteShaderRequirement;
import com.pixelmonmod.api.statue.requirement.impl.shader.CelShaderRequirement;
import com.pixelmonmod.api.statue.requirement.impl.shader.RainbowShaderRequirement;
import com.pixelmonmod.api.statue.requirement.impl.shader.ShaderRequirement;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;

/**
 * Static holder: every field below is public static final, so each requirement exists once and is
 * shared by all code that reads it.
 */
public class StatueRequirements {
    public static final AnimatedRequirement ANIMATED = new AnimatedRequirement();
    public static final AnimationFrameRequirement ANIMATION_FRAME = new AnimationFrameRequirement();
    public static final AnimationTypeRequirement ANIMATION_TYPE = new AnimationTypeRequirement();
    public static final BoundingBoxModeRequirement BOUNDING_BOX_MODE = new BoundingBoxModeRequirement();
    public static final CanMoveRequirement CAN_MOVE = new CanMoveRequirement();
    public static final CrownedRequirement CROWNED = new CrownedRequirement();
    public static final EggGroupRequirement EGG_GROUP = new EggGroupRequirement();
    public static final FormRequirement FORM = new FormRequirement();
    public static final GenderRequirement GENDER = new GenderRequirement();
    public static final GenerationRequirement GENERATION = new GenerationRequirement();
    public static final GrowthRequirement GROWTH = new GrowthRequirement();
    public static final GrowthStageRequirement GROWTH_STAGE = new GrowthStageRequirement();
    public static final HasSpecFlagRequirement HAS_SPEC_FLAG = new HasSpecFlagRequirement();
    public static final LakeTrioRequirement LAKE_TRIO = new LakeTrioRequirement();
    public static final LegendaryRequirement LEGENDARY = new LegendaryRequirement();
    public static final LogicalAndRequirement LOGICAL_AND = new LogicalAndRequirement();
    public static final LogicalNOTRequirement LOGICAL_NOT = new LogicalNOTRequirement();
    public static final LogicalOrRequirement LOGICAL_OR = new LogicalOrRequirement();
    public static final NicknameRequirement NICKNAME = new NicknameRequirement();
    public static final PaletteRequirement PALETTE = new PaletteRequirement();
    /**
     * The key set holds only "x". The lambda calls m_6034_ with the parsed argument as the first
     * of its three values and the entity's current m_20186_ and m_20189_ results as the other two,
     * so only the first value changes. When parseDouble yields no value, the first value becomes
     * 0.0 rather than staying as it was; for example, text that fails to parse gives m_6034_(0.0,
     * current second, current third).
     */
    public static final PositionRequirement X_POS_REQUIREMENT = new PositionRequirement(
            Sets.newHashSet("x"),
            (arg, entity) -> entity.m_6034_(NumberHelper.parseDouble(arg).orElse(0D), entity.m_20186_(), entity.m_20189_())
    );
    /**
     * Same shape as the "x" entry but for the key "y": the parsed value fills the middle slot of
     * m_6034_, between the entity's m_20185_ and m_20189_ results, again falling back to 0.0 when
     * nothing parses.
     */
    public static final PositionRequirement Y_POS_REQUIREMENT = new PositionRequirement(
            Sets.newHashSet("y"),
            (arg, entity) -> entity.m_6034_(entity.m_20185_(), NumberHelper.parseDouble(arg).orElse(0D), entity.m_20189_())
    );
    /**
     * Key "z": the parsed value fills the last slot, after m_20185_ and m_20186_, with the same
     * 0.0 fallback.
     */
    public static final PositionRequirement Z_POS_REQUIREMENT = new PositionRequirement(
            Sets.newHashSet("z"),
            (arg, entity) -> entity.m_6034_(entity.m_20185_(), entity.m_20186_(), NumberHelper.parseDouble(arg).orElse(0D))
    );
    /**
     * Key "world": WorldHelper.findLevel looks up the argument, and when it finds nothing the
     * lambda passes the entity's own f_19853_ to m_284535_. An unknown name therefore keeps the
     * current value instead of falling back to a fixed default the way the coordinate entries do.
     */
    public static final PositionRequirement WORLD_POS_REQUIREMENT = new PositionRequirement(
            Sets.newHashSet("world"),
            (arg, entity) -> entity.m_284535_(WorldHelper.findLevel(arg).orElse(entity.f_19853_))
    );
    public static final PrimalEvolutionRequirement PRIMAL_EVOLUTION = new PrimalEvolutionRequirement();
    public static final RandomSpeciesRequirement RANDOM_SPECIES = new RandomSpeciesRequirement();
    public static final ShinyRequirement SHINY = new ShinyRequirement();
    public static final SpeciesRequirement SPECIES = new SpeciesRequirement();
    public static final StatueTextureRequirement STATUE_TEXTURE = new StatueTextureRequirement();
    public static final TypeRequirement TYPE = new TypeRequirement();
    public static final UltraBeastRequirement ULTRA_BEAST = new UltraBeastRequirement();

    /**
     * Shader requirements are declared apart from the rest and are registered last in init, after
     * the general requirements.
     */
    public static final ShaderRequirement SHADER_REQUIREMENT = new ShaderRequirement();
    public static final BlackAndWhiteShaderRequirement BLACK_AND_WHITE_SHADER_REQUIREMENT = new BlackAndWhiteShaderRequirement();
    public static final RainbowShaderRequirement RAINBOW_SHADER_REQUIREMENT = new RainbowShaderRequirement();
    public static final CelShaderRequirement CEL_SHADER_REQUIREMENT = new CelShaderRequirement();

    /**
     * Passes each of the 35 constants to StatueSpecificationProxy.register exactly once, in
     * declaration order. A requirement added as a new field is not registered by this method
     * unless a matching call is added here as well.
     */
    public static void init() {
        StatueSpecificationProxy.register(ANIMATED);
        StatueSpecificationProxy.register(ANIMATION_FRAME);
        StatueSpecificationProxy.register(ANIMATION_TYPE);
        StatueSpecificationProxy.register(BOUNDING_BOX_MODE);
        StatueSpecificationProxy.register(CAN_MOVE);
        StatueSpecificationProxy.register(CROWNED);
        StatueSpecificationProxy.register(EGG_GROUP);
        StatueSpecificationProxy.register(FORM);
        StatueSpecificationProxy.register(GENDER);
        StatueSpecificationProxy.register(GENERATION);
        StatueSpecificationProxy.register(GROWTH);
        StatueSpecificationProxy.register(GROWTH_STAGE);
        StatueSpecificationProxy.register(HAS_SPEC_FLAG);
        StatueSpecificationProxy.register(LAKE_TRIO);
        StatueSpecificationProxy.register(LEGENDARY);
        StatueSpecificationProxy.register(LOGICAL_AND);
        StatueSpecificationProxy.register(LOGICAL_NOT);
        StatueSpecificationProxy.register(LOGICAL_OR);
        StatueSpecificationProxy.register(NICKNAME);
        StatueSpecificationProxy.register(PALETTE);
        // The four position requirements are registered one after another: x, y, z, then world.
        StatueSpecificationProxy.register(X_POS_REQUIREMENT);
        StatueSpecificationProxy.register(Y_POS_REQUIREMENT);
        StatueSpecificationProxy.register(Z_POS_REQUIREMENT);
        StatueSpecificationProxy.register(WORLD_POS_REQUIREMENT);
        StatueSpecificationProxy.register(PRIMAL_EVOLUTION);
        StatueSpecificationProxy.register(RANDOM_SPECIES);
        StatueSpecificationProxy.register(SHINY);
        StatueSpecificationProxy.register(SPECIES);
        StatueSpecificationProxy.register(STATUE_TEXTURE);
        StatueSpecificationProxy.register(TYPE);
        StatueSpecificationProxy.register(ULTRA_BEAST);

        // The shaders come after all general requirements, matching their separate block of
        // declarations.
        StatueSpecificationProxy.register(SHADER_REQUIREMENT);
        StatueSpecificationProxy.register(BLACK_AND_WHITE_SHADER_REQUIREMENT);
        StatueSpecificationProxy.register(RAINBOW_SHADER_REQUIREMENT);
        StatueSpecificationProxy.register(CEL_SHADER_REQUIREMENT);
    }
}
