/*
 * Builds one shared instance of each built-in Pokémon spec requirement as static final fields,
 * then hands them to PokemonSpecificationProxy.register from init(). Java sets up every static
 * field, in declaration order, when the class is first initialised, and that happens before init()
 * can run, so every register call receives an object that already exists. Most requirements are
 * built with no arguments. The IV, EV and stat requirements are built once per BattleStatsType,
 * and the position requirements are PositionRequirement objects given a key set and a lambda. One
 * further Boolean requirement is built inline inside init() and stored in no field.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.impl.AIRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.AbilityRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.BossRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CanMegaEvolveRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CloneRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CompatibleMoveRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CrownedRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EVsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EggGroupRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EggRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ExpRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.FormRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GenderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GenerationRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GigantamaxFactorRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GimmighoulCoinsGivenRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GrowthRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GrowthStageRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HasSpecFlagRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HeldItemRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HiddenAbilityRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IVsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LakeTrioRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LegendaryRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalAndRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalNOTRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalOrRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MaximumLevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MinimumLevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MovePPRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MoveRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NatureRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NicknameRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NoDropsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NuggetsFedRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.OriginalTrainerNameRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PaletteRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PokeBallRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PokerusRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PositionRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PrimalEvolutionRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.RandomSpeciesRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ResetEVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ResetIVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.RibbonRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShinyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShornRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SizeRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.StatsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.StatsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.StatusRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.TypeRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UltraBeastRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UltraBurstRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UnbattleableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UnbreedableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UncatchableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UndexableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UntradeableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.WildRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.friendship.FriendshipRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.friendship.MaximumFriendshipRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.friendship.MinimumFriendshipRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.BlackAndWhiteShaderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.CelShaderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.RainbowShaderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.ShaderRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;

/**
 * Holds one shared instance of each built-in Pokémon spec requirement and registers them all with
 * PokemonSpecificationProxy in init(). Each instance is a static final singleton, so the same
 * object is both referenced by callers and registered; construct no second copy if code compares
 * requirements by identity.
 */
public class PixelmonRequirements {


   /**
    * Field order here does not decide registration order. init() registers in its own sequence and
    * starts with the three logical combinators, not with this first field. BOSS_REQUIREMENT is the
    * only boss field. The "isboss" and "areyouaboss" aliases belong to a different requirement
    * built inside init() and kept nowhere in this class.
    */
   public static final BossRequirement BOSS_REQUIREMENT = new BossRequirement();
   public static final LegendaryRequirement LEGEND_REQUIREMENT = new LegendaryRequirement();
   /**
    * The three combinator singletons sit in the middle of the field list, but init() hands them to
    * the proxy ahead of everything else, in AND, NOT, OR order.
    */
   public static final LogicalAndRequirement LOGICAL_AND_REQUIREMENT = new LogicalAndRequirement();
   public static final LogicalNOTRequirement LOGICAL_NOT_REQUIREMENT = new LogicalNOTRequirement();
   public static final LogicalOrRequirement LOGICAL_OR_REQUIREMENT = new LogicalOrRequirement();
   public static final PaletteRequirement PALETTE_REQUIREMENT = new PaletteRequirement();
   public static final ShinyRequirement SHINY_REQUIREMENT = new ShinyRequirement();
   public static final UltraBeastRequirement ULTRA_BEAST_REQUIREMENT = new UltraBeastRequirement();
   /**
    * Like most fields here, this one is built with a no-argument constructor, so this class passes
    * it no configuration. Whatever it checks or sets is fixed by SpeciesRequirement itself.
    * RANDOM_SPECIES_REQUIREMENT further down is a separate object of a separate class.
    */
   public static final SpeciesRequirement SPECIES_REQUIREMENT = new SpeciesRequirement();
   public static final UntradeableRequirement UNTRADEABLE_REQUIREMENT = new UntradeableRequirement();
   public static final GenerationRequirement GENERATION_REQUIREMENT = new GenerationRequirement();
   public static final CanMegaEvolveRequirement CAN_MEGA_EVOLVE_REQUIREMENT = new CanMegaEvolveRequirement();
   public static final GenderRequirement GENDER_REQUIREMENT = new GenderRequirement();
   public static final TypeRequirement TYPE_REQUIREMENT = new TypeRequirement();
   public static final HasSpecFlagRequirement HAS_SPEC_FLAG_REQUIREMENT = new HasSpecFlagRequirement();
   /**
    * LEVEL_REQUIREMENT, MINIMUM_LEVEL_REQUIREMENT and MAXIMUM_LEVEL_REQUIREMENT are three objects
    * of three different classes. init() registers LEVEL among the early single requirements, right
    * after HAS_SPEC_FLAG. The minimum and maximum pair go in much later, between NICKNAME and EXP.
    */
   public static final LevelRequirement LEVEL_REQUIREMENT = new LevelRequirement();
   public static final NatureRequirement NATURE_REQUIREMENT = new NatureRequirement();
   public static final AbilityRequirement ABILITY_REQUIREMENT = new AbilityRequirement();
   public static final FormRequirement FORM_REQUIREMENT = new FormRequirement();
   public static final PokeBallRequirement POKE_BALL_REQUIREMENT = new PokeBallRequirement();
   public static final PokerusRequirement POKERUS_REQUIREMENT = new PokerusRequirement();
   /**
    * EGG_REQUIREMENT is a plain no-argument instance like its neighbours. It is passed to register
    * from two places in init(): once among the early requirements and once right after the world
    * requirement.
    */
   public static final EggRequirement EGG_REQUIREMENT = new EggRequirement();
   public static final GigantamaxFactorRequirement GIGANTAMAX_FACTOR_REQUIREMENT = new GigantamaxFactorRequirement();
   public static final RibbonRequirement RIBBON_REQUIREMENT = new RibbonRequirement();
   public static final CrownedRequirement CROWNED_REQUIREMENT = new CrownedRequirement();
   public static final PrimalEvolutionRequirement PRIMAL_EVOLUTION_REQUIREMENT = new PrimalEvolutionRequirement();
   public static final UltraBurstRequirement ULTRA_BURST_REQUIREMENT = new UltraBurstRequirement();
   /**
    * STATUS_REQUIREMENT is the last of the plain single requirements registered before the
    * per-stat blocks begin. In init() the IV registrations follow it directly.
    */
   public static final StatusRequirement STATUS_REQUIREMENT = new StatusRequirement();
   /**
    * One IVsRequirement per BattleStatsType. All six must be registered in init() or specs that
    * name the missing stat's IV will not be recognised.
    */
   public static final IVsRequirement IV_HP_REQUIREMENT = new IVsRequirement(BattleStatsType.HP);
   /**
    * Each IV field passes a different BattleStatsType constant, so the six objects differ only in
    * the stat they were built with. A new field built with a constant that another field already
    * uses would add a second requirement for that stat, not a new stat.
    */
   public static final IVsRequirement IV_ATTACK_REQUIREMENT = new IVsRequirement(BattleStatsType.ATTACK);
   public static final IVsRequirement IV_DEFENSE_REQUIREMENT = new IVsRequirement(BattleStatsType.DEFENSE);
   public static final IVsRequirement IV_SPECIAL_ATTACK_REQUIREMENT = new IVsRequirement(BattleStatsType.SPECIAL_ATTACK);
   public static final IVsRequirement IV_SPECIAL_DEFENSE_REQUIREMENT = new IVsRequirement(BattleStatsType.SPECIAL_DEFENSE);
   public static final IVsRequirement IV_SPEED_REQUIREMENT = new IVsRequirement(BattleStatsType.SPEED);
   /**
    * The modify variants are separate instances from the plain IV requirements above and are
    * registered separately in init().
    */
   public static final IVsModifyRequirement MOD_IV_HP_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.HP);
   /**
    * Each modify variant pairs by stat with an IV field above. For example,
    * MOD_IV_ATTACK_REQUIREMENT and IV_ATTACK_REQUIREMENT are both built with
    * BattleStatsType.ATTACK, but they are objects of two different classes. init() registers the
    * modify block after all six plain IV fields, so MOD_IV_HP lands six calls after IV_HP.
    */
   public static final IVsModifyRequirement MOD_IV_ATTACK_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.ATTACK);
   public static final IVsModifyRequirement MOD_IV_DEFENSE_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.DEFENSE);
   public static final IVsModifyRequirement MOD_IV_SPECIAL_ATTACK_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPECIAL_ATTACK);
   public static final IVsModifyRequirement MOD_IV_SPECIAL_DEFENSE_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPECIAL_DEFENSE);
   public static final IVsModifyRequirement MOD_IV_SPEED_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPEED);
   /**
    * One EVsRequirement per stat, paired with the modify variants below. The same rule applies:
    * every stat needs both its declaration and its registration.
    */
   public static final EVsRequirement EV_HP_REQUIREMENT = new EVsRequirement(BattleStatsType.HP);
   /**
    * The plain EV fields use the same six constants in the same HP, ATTACK, DEFENSE,
    * SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED order as the IV fields. init() registers them straight
    * after MOD_IV_SPEED_REQUIREMENT, keeping the IV, IV-modify, EV, EV-modify sequence unbroken.
    */
   public static final EVsRequirement EV_ATTACK_REQUIREMENT = new EVsRequirement(BattleStatsType.ATTACK);
   public static final EVsRequirement EV_DEFENSE_REQUIREMENT = new EVsRequirement(BattleStatsType.DEFENSE);
   public static final EVsRequirement EV_SPECIAL_ATTACK_REQUIREMENT = new EVsRequirement(BattleStatsType.SPECIAL_ATTACK);
   public static final EVsRequirement EV_SPECIAL_DEFENSE_REQUIREMENT = new EVsRequirement(BattleStatsType.SPECIAL_DEFENSE);
   public static final EVsRequirement EV_SPEED_REQUIREMENT = new EVsRequirement(BattleStatsType.SPEED);
   /**
    * The EV modify block mirrors the IV modify block: the same six BattleStatsType constants in
    * the same order, registered in init() right after the six plain EV fields, which puts
    * MOD_EV_HP six calls after EV_HP.
    */
   public static final EVsModifyRequirement MOD_EV_HP_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.HP);
   public static final EVsModifyRequirement MOD_EV_ATTACK_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.ATTACK);
   public static final EVsModifyRequirement MOD_EV_DEFENSE_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.DEFENSE);
   /**
    * The constructor argument is wrapped onto the next line only for width. This is the same
    * single-argument construction as the other EV modify fields.
    */
   public static final EVsModifyRequirement MOD_EV_SPECIAL_ATTACK_REQUIREMENT = new EVsModifyRequirement(
         BattleStatsType.SPECIAL_ATTACK);
   public static final EVsModifyRequirement MOD_EV_SPECIAL_DEFENSE_REQUIREMENT = new EVsModifyRequirement(
         BattleStatsType.SPECIAL_DEFENSE);
   public static final EVsModifyRequirement MOD_EV_SPEED_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.SPEED);
   /**
    * The no-argument fields resume here. Each of them, from UNCATCHABLE through EGG_GROUP, is
    * registered exactly once in init(), and in exactly the order declared here, so a new field
    * inserted in this run can be mirrored by a register call at the same relative spot.
    */
   public static final UncatchableRequirement UNCATCHABLE_REQUIREMENT = new UncatchableRequirement();
   public static final OriginalTrainerNameRequirement ORIGINAL_TRAINER_NAME_REQUIREMENT = new OriginalTrainerNameRequirement();
   public static final GrowthRequirement GROWTH_REQUIREMENT = new GrowthRequirement();
   public static final HeldItemRequirement HELD_ITEM_REQUIREMENT = new HeldItemRequirement();
   public static final MoveRequirement MOVE_REQUIREMENT = new MoveRequirement();
   public static final CompatibleMoveRequirement COMPATIBLE_MOVE_REQUIREMENT = new CompatibleMoveRequirement();
   public static final HiddenAbilityRequirement HIDDEN_ABILITY_REQUIREMENT = new HiddenAbilityRequirement();
   public static final AIRequirement AI_REQUIREMENT = new AIRequirement();
   public static final CloneRequirement CLONE_REQUIREMENT = new CloneRequirement();
   public static final LakeTrioRequirement LAKE_TRIO_REQUIREMENT = new LakeTrioRequirement();
   public static final NuggetsFedRequirement NUGGETS_FED_REQUIREMENT = new NuggetsFedRequirement();
   public static final ShornRequirement SHORN_REQUIREMENT = new ShornRequirement();
   public static final GrowthStageRequirement GROWTH_STAGE_REQUIREMENT = new GrowthStageRequirement();
   public static final NicknameRequirement NICKNAME_REQUIREMENT = new NicknameRequirement();
   /**
    * The minimum and maximum level requirements are separate objects from LEVEL_REQUIREMENT and
    * need their own register calls. Declaring them here makes no spec key resolve to them.
    */
   public static final MinimumLevelRequirement MINIMUM_LEVEL_REQUIREMENT = new MinimumLevelRequirement();
   public static final MaximumLevelRequirement MAXIMUM_LEVEL_REQUIREMENT = new MaximumLevelRequirement();
   public static final ExpRequirement EXP_REQUIREMENT = new ExpRequirement();
   public static final WildRequirement WILD_REQUIREMENT = new WildRequirement();
   public static final UnbreedableRequirement UNBREEDABLE_REQUIREMENT = new UnbreedableRequirement();
   /**
    * RESET_IVS_REQUIREMENT and RESET_EVS_REQUIREMENT take no BattleStatsType, unlike the per-stat
    * IV and EV fields above. There is one object of each, and init() registers them one after the
    * other, following UNBREEDABLE.
    */
   public static final ResetIVsRequirement RESET_IVS_REQUIREMENT = new ResetIVsRequirement();
   public static final ResetEVsRequirement RESET_EVS_REQUIREMENT = new ResetEVsRequirement();
   public static final NoDropsRequirement NO_DROPS_REQUIREMENT = new NoDropsRequirement();
   /**
    * EGG_GROUP_REQUIREMENT is a different class from EGG_REQUIREMENT, so registering one does
    * nothing for the other. In init() it closes the run that began at UNCATCHABLE, right before
    * the position requirements.
    */
   public static final EggGroupRequirement EGG_GROUP_REQUIREMENT = new EggGroupRequirement();
   /**
    * Sets only the x coordinate and passes the entity's current y and z back unchanged, so a spec
    * with just "x" leaves the other two axes where they were. A value that
    * NumberHelper.parseDouble cannot read falls back to 0.0 rather than failing, so "x:abc" places
    * the entity at x = 0.0.
    */
   public static final PositionRequirement X_POS_REQUIREMENT = 
         new PositionRequirement(
         Sets.newHashSet("x"),
         (str, pixelmon) -> pixelmon.m_6034_(NumberHelper.parseDouble(str).orElse(0.0), pixelmon.m_20186_(), 
               pixelmon.m_20189_()));

   /**
    * Same pattern as the x requirement: only y changes and an unreadable value becomes 0.0. For
    * example, "y:64" with the entity at (10, 70, 5) moves it to (10, 64, 5).
    */
   public static final PositionRequirement Y_POS_REQUIREMENT = 
         new PositionRequirement(
         Sets.newHashSet("y"), 
         (str, pixelmon) -> pixelmon.m_6034_(pixelmon.m_20185_(), NumberHelper.parseDouble(str).orElse(0.0), 
               pixelmon.m_20189_()));

   /**
    * Same pattern for z: x and y are read back from the entity, and an unreadable value becomes
    * 0.0.
    */
   public static final PositionRequirement Z_POS_REQUIREMENT = 
         new PositionRequirement(
         Sets.newHashSet("z"), 
         (str, pixelmon) -> pixelmon.m_6034_(pixelmon.m_20185_(), pixelmon.m_20186_(), 
               NumberHelper.parseDouble(str).orElse(0.0)));

   /**
    * Looks the level up by the given name through WorldHelper.findLevel. When no level matches, it
    * falls back to the entity's own f_19853_, so an unknown world name keeps the entity in its
    * current level instead of clearing it.
    */
   public static final PositionRequirement WORLD_POS_REQUIREMENT = 
         new PositionRequirement(
         Sets.newHashSet("world"), 
         (world, pixelmon) -> 
         pixelmon.m_284535_(WorldHelper.findLevel(world).orElse(pixelmon.f_19853_)));

   /**
    * Six stat requirements, one per BattleStatsType, followed by the six modify variants. The
    * field names use the "DEFENCE" spelling while the enum constant is DEFENSE.
    */
   public static final StatsRequirement HP_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.HP);
   public static final StatsRequirement ATTACK_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.ATTACK);
   /**
    * DEFENCE_STAT_REQUIREMENT is built with BattleStatsType.DEFENSE. A search for the enum
    * constant name will not match this field, and a search for the field name will not match the
    * constant.
    */
   public static final StatsRequirement DEFENCE_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.DEFENSE);
   /**
    * The line is wrapped only for width. This is the same single-argument construction as
    * HP_STAT_REQUIREMENT, here with BattleStatsType.SPECIAL_ATTACK.
    */
   public static final StatsRequirement SPECIAL_ATTACK_STAT_REQUIREMENT = 
         new StatsRequirement(
         BattleStatsType.SPECIAL_ATTACK);

   public static final StatsRequirement SPECIAL_DEFENCE_STAT_REQUIREMENT = 
         new StatsRequirement(
         BattleStatsType.SPECIAL_DEFENSE);

   public static final StatsRequirement SPEED_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.SPEED);
   /**
    * Each stat has one StatsRequirement and one StatsModifyRequirement built with the same
    * constant. For BattleStatsType.HP these are HP_STAT_REQUIREMENT and MOD_HP_STAT_REQUIREMENT,
    * which init() registers six calls apart, the same spacing as the IV and EV pairs.
    */
   public static final StatsModifyRequirement MOD_HP_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.HP);
   public static final StatsModifyRequirement MOD_ATTACK_STAT_REQUIREMENT = 
         new StatsModifyRequirement(
         BattleStatsType.ATTACK);

   public static final StatsModifyRequirement MOD_DEFENCE_STAT_REQUIREMENT = 
         new StatsModifyRequirement(
         BattleStatsType.DEFENSE);

   public static final StatsModifyRequirement MOD_SPECIAL_ATTACK_STAT_REQUIREMENT = 
         new StatsModifyRequirement(
         BattleStatsType.SPECIAL_ATTACK);

   public static final StatsModifyRequirement MOD_SPECIAL_DEFENCE_STAT_REQUIREMENT = 
         new StatsModifyRequirement(
         BattleStatsType.SPECIAL_DEFENSE);

   public static final StatsModifyRequirement MOD_SPEED_STAT_REQUIREMENT = 
         new StatsModifyRequirement(
         BattleStatsType.SPEED);

   /**
    * UNBATTLEABLE and UNDEXABLE follow the stat blocks both here and in init(), where they are
    * registered directly after MOD_SPEED_STAT_REQUIREMENT.
    */
   public static final UnbattleableRequirement UNBATTLEABLE_REQUIREMENT = new UnbattleableRequirement();
   public static final UndexableRequirement UNDEXABLE_REQUIREMENT = new UndexableRequirement();
   /**
    * RANDOM_SPECIES_REQUIREMENT is registered between UNDEXABLE and FRIENDSHIP, long after
    * SPECIES_REQUIREMENT. The two are independent objects of independent classes.
    */
   public static final RandomSpeciesRequirement RANDOM_SPECIES_REQUIREMENT = new RandomSpeciesRequirement();
   /**
    * The three friendship classes come from their own friendship subpackage. init() registers them
    * in the order plain, maximum, minimum, which is the reverse of the level pair, where minimum
    * goes in before maximum.
    */
   public static final FriendshipRequirement FRIENDSHIP_REQUIREMENT = new FriendshipRequirement();
   public static final MaximumFriendshipRequirement MAXIMUM_FRIENDSHIP_REQUIREMENT = new MaximumFriendshipRequirement();
   public static final MinimumFriendshipRequirement MINIMUM_FRIENDSHIP_REQUIREMENT = new MinimumFriendshipRequirement();
   /**
    * The three named shader requirements are each built from their own class with no arguments,
    * not as ShaderRequirement objects given a parameter. They come from the shader subpackage, as
    * ShaderRequirement does.
    */
   public static final ShaderRequirement SHADER_REQUIREMENT = new ShaderRequirement();
   public static final CelShaderRequirement CEL_SHADER_REQUIREMENT = new CelShaderRequirement();
   public static final RainbowShaderRequirement RAINBOW_SHADER_REQUIREMENT = new RainbowShaderRequirement();
   public static final BlackAndWhiteShaderRequirement BLACK_AND_WHITE_SHADER_REQUIREMENT = 
         new BlackAndWhiteShaderRequirement();

   /**
    * GIMMIGHOUL_COINS_GIVEN_REQUIREMENT is wrapped only for width. Like the shader fields just
    * above, it takes no constructor arguments.
    */
   public static final GimmighoulCoinsGivenRequirement GIMMIGHOUL_COINS_GIVEN_REQUIREMENT = 
         new GimmighoulCoinsGivenRequirement();

   /**
    * SIZE_REQUIREMENT and MOVE_PP_REQUIREMENT are the last two fields. They are also the last two
    * register calls in init(), so a field added after them lines up with a call added at the end
    * of init().
    */
   public static final SizeRequirement SIZE_REQUIREMENT = new SizeRequirement();
   public static final MovePPRequirement MOVE_PP_REQUIREMENT = new MovePPRequirement();

   /**
    * Registers every requirement with the spec proxy. A requirement declared above but not
    * registered here is never used in spec parsing. This must run before any spec string is
    * parsed, or those keys will not be recognised.
    */
   public static void init() {
      // The logical combinators are registered first, ahead of every leaf requirement.
      PokemonSpecificationProxy.register(LOGICAL_AND_REQUIREMENT);
      // NOT and OR follow AND directly, so all three combinators are registered before
      // BOSS_REQUIREMENT or the inline boss-tier requirement.
      PokemonSpecificationProxy.register(LOGICAL_NOT_REQUIREMENT);
      PokemonSpecificationProxy.register(LOGICAL_OR_REQUIREMENT);
      // The inline requirement built next is separate from BOSS_REQUIREMENT. Its minecraftApplier
      // chooses BossTierRegistry.getRandomBossTier() when isBoss is true and
      // BossTierRegistry.NOT_BOSS when it is false. Because that choice sits inside the lambda,
      // getRandomBossTier runs only when the applier is called, not during init(). The conditional
      // unboxes isBoss, so a null Boolean would throw NullPointerException.
      PokemonSpecificationProxy.register(BOSS_REQUIREMENT);
      // An inline Boolean requirement reachable through the aliases "isboss" and "areyouaboss",
      // separate from BOSS_REQUIREMENT. Its data-side matcher always returns false and its data
      // applier does nothing. Only a live entity can therefore satisfy or receive it; a stored
      // Pokémon never matches it and is left unchanged by it.
      PokemonSpecificationProxy.register(
            PokemonSpecificationProxy.requirementBuilder(Boolean.class).aliases("isboss", "areyouaboss")
            .booleanParser().dataMatcher((pokemon, isBoss) -> false).dataApplier((pokemon, isBoss) -> {
            }).minecraftMatcher((pixelmon, isBoss) -> pixelmon.isBossPokemon())
            .minecraftApplier(
                  (pixelmon, isBoss) -> pixelmon.setBossTier(isBoss ? BossTierRegistry.getRandomBossTier() 
                        : BossTierRegistry.NOT_BOSS))
            .build());
      // From LEGEND through STATUS, the register calls follow field declaration order one for one,
      // skipping only the three combinators already registered above.
      PokemonSpecificationProxy.register(LEGEND_REQUIREMENT);
      PokemonSpecificationProxy.register(PALETTE_REQUIREMENT);
      PokemonSpecificationProxy.register(SHINY_REQUIREMENT);
      PokemonSpecificationProxy.register(ULTRA_BEAST_REQUIREMENT);
      PokemonSpecificationProxy.register(SPECIES_REQUIREMENT);
      PokemonSpecificationProxy.register(UNTRADEABLE_REQUIREMENT);
      PokemonSpecificationProxy.register(GENERATION_REQUIREMENT);
      PokemonSpecificationProxy.register(CAN_MEGA_EVOLVE_REQUIREMENT);
      PokemonSpecificationProxy.register(GENDER_REQUIREMENT);
      PokemonSpecificationProxy.register(TYPE_REQUIREMENT);
      PokemonSpecificationProxy.register(HAS_SPEC_FLAG_REQUIREMENT);
      PokemonSpecificationProxy.register(LEVEL_REQUIREMENT);
      PokemonSpecificationProxy.register(NATURE_REQUIREMENT);
      PokemonSpecificationProxy.register(ABILITY_REQUIREMENT);
      PokemonSpecificationProxy.register(FORM_REQUIREMENT);
      PokemonSpecificationProxy.register(POKE_BALL_REQUIREMENT);
      PokemonSpecificationProxy.register(POKERUS_REQUIREMENT);
      // This is the first of the two register calls that receive EGG_REQUIREMENT. Both pass the
      // same static object.
      PokemonSpecificationProxy.register(EGG_REQUIREMENT);
      PokemonSpecificationProxy.register(GIGANTAMAX_FACTOR_REQUIREMENT);
      PokemonSpecificationProxy.register(RIBBON_REQUIREMENT);
      PokemonSpecificationProxy.register(CROWNED_REQUIREMENT);
      PokemonSpecificationProxy.register(PRIMAL_EVOLUTION_REQUIREMENT);
      PokemonSpecificationProxy.register(ULTRA_BURST_REQUIREMENT);
      PokemonSpecificationProxy.register(STATUS_REQUIREMENT);
      // The IV requirements go in HP, ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED
      // order, followed by their modify variants in the same order. The same two-block layout
      // repeats for EVs here and for stats further down.
      PokemonSpecificationProxy.register(IV_HP_REQUIREMENT);
      PokemonSpecificationProxy.register(IV_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(IV_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(IV_SPECIAL_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(IV_SPECIAL_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(IV_SPEED_REQUIREMENT);
      // The modify IV block starts here. Each MOD_IV call sits six calls after the plain IV call
      // for the same stat, so adding a stat means adding one call to each block.
      PokemonSpecificationProxy.register(MOD_IV_HP_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_IV_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_IV_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_IV_SPECIAL_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_IV_SPECIAL_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_IV_SPEED_REQUIREMENT);
      // The plain EV registrations begin right after the last IV modify call and use the same stat
      // order.
      PokemonSpecificationProxy.register(EV_HP_REQUIREMENT);
      PokemonSpecificationProxy.register(EV_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(EV_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(EV_SPECIAL_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(EV_SPECIAL_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(EV_SPEED_REQUIREMENT);
      // The EV modify registrations close the IV/EV section. The call after MOD_EV_SPEED moves on
      // to UNCATCHABLE_REQUIREMENT.
      PokemonSpecificationProxy.register(MOD_EV_HP_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_EV_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_EV_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_EV_SPECIAL_ATTACK_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_EV_SPECIAL_DEFENSE_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_EV_SPEED_REQUIREMENT);
      // UNCATCHABLE through EGG_GROUP are registered in the same order as their fields. Each
      // object is passed to register exactly once in this run.
      PokemonSpecificationProxy.register(UNCATCHABLE_REQUIREMENT);
      PokemonSpecificationProxy.register(ORIGINAL_TRAINER_NAME_REQUIREMENT);
      PokemonSpecificationProxy.register(GROWTH_REQUIREMENT);
      PokemonSpecificationProxy.register(HELD_ITEM_REQUIREMENT);
      PokemonSpecificationProxy.register(MOVE_REQUIREMENT);
      PokemonSpecificationProxy.register(COMPATIBLE_MOVE_REQUIREMENT);
      PokemonSpecificationProxy.register(HIDDEN_ABILITY_REQUIREMENT);
      PokemonSpecificationProxy.register(AI_REQUIREMENT);
      PokemonSpecificationProxy.register(CLONE_REQUIREMENT);
      PokemonSpecificationProxy.register(LAKE_TRIO_REQUIREMENT);
      PokemonSpecificationProxy.register(NUGGETS_FED_REQUIREMENT);
      PokemonSpecificationProxy.register(SHORN_REQUIREMENT);
      PokemonSpecificationProxy.register(GROWTH_STAGE_REQUIREMENT);
      PokemonSpecificationProxy.register(NICKNAME_REQUIREMENT);
      // The minimum and maximum level requirements each get their own call here, separate from
      // LEVEL_REQUIREMENT, which was registered much earlier right after
      // HAS_SPEC_FLAG_REQUIREMENT.
      PokemonSpecificationProxy.register(MINIMUM_LEVEL_REQUIREMENT);
      PokemonSpecificationProxy.register(MAXIMUM_LEVEL_REQUIREMENT);
      PokemonSpecificationProxy.register(EXP_REQUIREMENT);
      PokemonSpecificationProxy.register(WILD_REQUIREMENT);
      PokemonSpecificationProxy.register(UNBREEDABLE_REQUIREMENT);
      PokemonSpecificationProxy.register(RESET_IVS_REQUIREMENT);
      PokemonSpecificationProxy.register(RESET_EVS_REQUIREMENT);
      PokemonSpecificationProxy.register(NO_DROPS_REQUIREMENT);
      PokemonSpecificationProxy.register(EGG_GROUP_REQUIREMENT);
      // The position and world requirements act on the entity through their lambdas. They are
      // registered like the others so spec keys "x", "y", "z" and "world" resolve to them.
      PokemonSpecificationProxy.register(X_POS_REQUIREMENT);
      // The Y lambda reads m_20185_() and m_20189_() from the entity each time it runs and only
      // replaces the middle argument. For "y:high", parseDouble gives no value, so 0.0 is passed
      // as that argument.
      PokemonSpecificationProxy.register(Y_POS_REQUIREMENT);
      // For "z:-12.5", the Z lambda calls m_6034_ with m_20185_(), m_20186_() and -12.5. For "z:"
      // or any text parseDouble cannot read, it passes 0.0 as the third argument instead.
      PokemonSpecificationProxy.register(Z_POS_REQUIREMENT);
      // Optional.orElse evaluates its argument before it checks for a value, so pixelmon.f_19853_
      // is read on every run of the world lambda, even when WorldHelper.findLevel finds a level.
      // The level that reaches m_284535_ is the found one if present, and f_19853_ otherwise.
      PokemonSpecificationProxy.register(WORLD_POS_REQUIREMENT);
      // This is the second register call for EGG_REQUIREMENT. It receives the same object as the
      // earlier call among the single requirements.
      PokemonSpecificationProxy.register(EGG_REQUIREMENT);
      // The stat requirements are registered after the position and world requirements, matching
      // where their fields are declared. All six StatsRequirement calls come first, then the six
      // StatsModifyRequirement calls in the same stat order.
      PokemonSpecificationProxy.register(HP_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(ATTACK_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(DEFENCE_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(SPECIAL_ATTACK_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(SPECIAL_DEFENCE_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(SPEED_STAT_REQUIREMENT);
      // The modify stat block starts here. MOD_HP_STAT_REQUIREMENT sits six calls after
      // HP_STAT_REQUIREMENT, matching the IV and EV pairing above.
      PokemonSpecificationProxy.register(MOD_HP_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_ATTACK_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_DEFENCE_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_SPECIAL_ATTACK_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_SPECIAL_DEFENCE_STAT_REQUIREMENT);
      PokemonSpecificationProxy.register(MOD_SPEED_STAT_REQUIREMENT);
      // UNBATTLEABLE and UNDEXABLE go in right after the last stat modify call, in field order.
      PokemonSpecificationProxy.register(UNBATTLEABLE_REQUIREMENT);
      PokemonSpecificationProxy.register(UNDEXABLE_REQUIREMENT);
      PokemonSpecificationProxy.register(RANDOM_SPECIES_REQUIREMENT);
      // The friendship requirements go in plain, maximum, minimum order. Each is its own object
      // from the friendship subpackage and needs its own call.
      PokemonSpecificationProxy.register(FRIENDSHIP_REQUIREMENT);
      PokemonSpecificationProxy.register(MAXIMUM_FRIENDSHIP_REQUIREMENT);
      PokemonSpecificationProxy.register(MINIMUM_FRIENDSHIP_REQUIREMENT);
      // The generic shader requirement and the three specific shader requirements are each
      // registered here. Every one of them needs its own register call to be usable in specs.
      PokemonSpecificationProxy.register(SHADER_REQUIREMENT);
      PokemonSpecificationProxy.register(CEL_SHADER_REQUIREMENT);
      PokemonSpecificationProxy.register(RAINBOW_SHADER_REQUIREMENT);
      PokemonSpecificationProxy.register(BLACK_AND_WHITE_SHADER_REQUIREMENT);
      // The last three registrations follow the last three fields in declaration order:
      // GIMMIGHOUL_COINS_GIVEN, then SIZE, then MOVE_PP.
      PokemonSpecificationProxy.register(GIMMIGHOUL_COINS_GIVEN_REQUIREMENT);
      PokemonSpecificationProxy.register(SIZE_REQUIREMENT);
      // MOVE_PP_REQUIREMENT is the final call. init() returns nothing and keeps no record of what
      // it has registered, so a second call to init() would pass the same static objects to
      // register again and would build a new inline boss-tier requirement.
      PokemonSpecificationProxy.register(MOVE_PP_REQUIREMENT);
   }
}
