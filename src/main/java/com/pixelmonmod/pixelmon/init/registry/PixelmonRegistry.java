/*
 * Sets up Pixelmon's custom Forge registries, fills them with built-in entries, and declares four
 * data-pack registries, all through static handlers on the mod event bus. onRegistry runs first:
 * for fifteen of the keys below it hands Forge a builder from makeRegistry plus a callback that
 * stores the finished registry in a static field, which the getters at the bottom return.
 * onRegister then adds codecs, default instances and constants to those registries, mostly under
 * locations built by ResourceLocationHelper.pixelmon. onDatapackRegistry only declares codecs for
 * the remaining four keys, whose entries are loaded from data packs rather than created here.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.Codec;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.api.model.RenderingHandlerType;
import com.pixelmonmod.pixelmon.api.model.type.PlayerRenderingHandler;
import com.pixelmonmod.pixelmon.api.model.type.PokemonRenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysFalseInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysTrueInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.BuildableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.block.BlockIsOneOfInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar.CooldownInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar.MonthIsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ContainsItemInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ItemIsOneOfInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ItemsEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ItemsTagsMatchInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalANDInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalNANDInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalNORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalNOTInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalXNORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalXORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.EqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.GreaterThanInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.GreaterThanOrEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.InRangeExclusiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.InRangeInclusiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.LessThanInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.LessThanOrEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.NotEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.NumberListContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.RandomChanceInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.CanBattleInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.SpecMatchesEntityInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.SpecMatchesInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.recipe.RecipeMatchesInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringCompareCaseInsensitiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringCompareInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringListContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.world.StructureIsOneOfInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.ActivateShrineInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.BattleThrowPokeBallInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.BreakBlockInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.CapturePokemonInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.ChangeDimensionInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.CraftItemInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.DefeatRaidInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.DefeatTrainerInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.DynamaxInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.EatCakeInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.EmptyInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.EnterWildBattleInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.EvolvePokemonInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.FillShrineOrbInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.FindStructureInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.FirstJoinInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.GigantamaxInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.HarvestCropInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.HatchEggInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.HitWithPokeBallInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.JoinInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.KnockoutPokemonInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.LeftClickEntityInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.LevelPokemonInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.MegaEvolveInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.OpenGiftInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PickApricornInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PickBerryInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PickUpItemInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PlayerTickInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PokedexPokemonInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PokemonDropItemInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.RaidDropItemInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.ReleasePokemonInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.RightClickEntityInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.SelectStarterInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.SpinPokeStopInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.TradePokemonInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.UltraBurstInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.UseBattleItemInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.UseLureInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.BuildableDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block.BlockStateContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block.ConstantBlockStateDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.calendar.DayOfMonthDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ItemStackContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.ConstantBooleanDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.InteractionConditionDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.IntegerContextNumberDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.HandUsedDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.HasPermissionDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.MatchesSpecDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PartySlotDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerExpLevelDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerGameModeDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerIPDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerInventoryDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerNameDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerUUIDDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PokeDexDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon.PixelmonEntityContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon.PokemonContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon.PokemonLevelDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.StringContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.AppraiseRodInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.ConsoleExecuteCommandInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.EmptyInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.GiveItemInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.GivePokemonInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.HealPlayerPartyInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.MessagePlayerInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.MessageSpawnLocationInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenDialogueInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenPagedDialogueInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenShopInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenTradeInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.PlayerExecuteCommandInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.PlayerStartNPCBattleInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.PokedexSeenInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.RelearnerInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.SetIconInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.TriggerInteractionEventInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.TutorInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.CloseScreenInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.GiveExperienceInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.GiveMoneyInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.OpenProfessorDialogueInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.RewardLootTableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.SpawnAndEnterBattleInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.UnlockDynamaxInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.UnlockMegaEvolutionInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time.DelayInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time.SetCooldownInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparator;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparatorType;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.type.GreaterThanGrowthComparator;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.type.LessThanGrowthComparator;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.type.RangeGrowthComparator;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicateType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.BattleModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.FlyingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.RidingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.SwimmingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.WalkingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.MovementType;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted.MountedFlyingParameters;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.ResearchTrigger;
import com.pixelmonmod.pixelmon.api.selector.SelectorType;
import com.pixelmonmod.pixelmon.api.selector.type.ConstantSelector;
import com.pixelmonmod.pixelmon.api.selector.type.UniformlyRandomSelector;
import com.pixelmonmod.pixelmon.api.selector.type.WeightedRandomSelector;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageType;
import com.pixelmonmod.pixelmon.api.storage.supplier.EmptyTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.PokePasteTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.PokemonSpecTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.RandomCombinationTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.TeamSupplierType;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.api.texture.type.FallbackTextureProvider;
import com.pixelmonmod.pixelmon.api.texture.type.PlayerSkinURLTextureProvider;
import com.pixelmonmod.pixelmon.api.texture.type.URLTextureProvider;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.ui.type.BooleanInputType;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;
import com.pixelmonmod.pixelmon.api.ui.type.ItemStackInputType;
import com.pixelmonmod.pixelmon.api.ui.type.NumberInputType;
import com.pixelmonmod.pixelmon.api.ui.type.RegistryInputType;
import com.pixelmonmod.pixelmon.api.ui.type.TextInputType;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.DexNoPredicate;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.PCSortingLogic;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.PrimaryTypePredicate;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.ShinyPredicate;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryBuilder;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PixelmonRegistry {

    /**
     * Ceiling passed to setMaxID for every registry that makeRegistry builds: Integer.MAX_VALUE is
     * 2147483647, so numeric IDs in these registries may go up to 2147483646.
     */
    private static final int MAX_VARINT = Integer.MAX_VALUE - 1;

    /**
     * Keys for every registry this class touches, each built from a pixelmon location.
     * makeRegistry names its builder from the key, so changing one of these strings changes the
     * name the registry is created under, and with it every lookup of that registry by name, not
     * just a Java constant.
     */
    public static final ResourceKey<Registry<MovementType<?>>> MOVEMENT_LOGIC_TYPES_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("movement_logic_type"));
    public static final ResourceKey<Registry<ModelPredicateType<?>>> MODEL_PREDICATE_TYPES_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("model_predicate_type"));
    public static final ResourceKey<Registry<SelectorType<?>>> SELECTOR_TYPES_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("selector_types"));
    public static final ResourceKey<Registry<TextureProviderType<?>>> TEXTURE_PROVIDER_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("texture_providers"));
    public static final ResourceKey<Registry<RenderingHandlerType<?>>> RENDERING_HANDLER_TYPE_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("rendering_handlers"));
    /**
     * Unlike most keys here, this registry holds InteractionEvent objects themselves rather than a
     * type wrapper around a codec, so the instances registered in onRegister are the events.
     */
    public static final ResourceKey<Registry<InteractionEvent>> INTERACTION_EVENT_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("interaction_events"));
    public static final ResourceKey<Registry<InteractionConditionType<?>>> INTERACTION_CONDITION_TYPE_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("interaction_condition_type"));
    public static final ResourceKey<Registry<InteractionResultType<?>>> INTERACTION_RESULT_TYPE_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("interaction_result_type"));
    /**
     * A data-pack registry declared in onDatapackRegistry; it has no IForgeRegistry field or
     * getter in this class, and the same holds for the growth, research and research-trigger keys.
     */
    public static final ResourceKey<Registry<NPCPreset>> NPC_PRESET_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("npc/preset"));
    public static final ResourceKey<Registry<DataProviderType<?, ?>>> DATA_PROVIDER_TYPE_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("data_provider_type"));
    public static final ResourceKey<Registry<InputElementType<?>>> INPUT_ELEMENT_TYPE_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("input_element_type"));
    public static final ResourceKey<Registry<BattleEndCause>> BATTLE_END_CAUSE_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("battle_end_cause"));
    public static final ResourceKey<Registry<StorageType<?>>> STORAGE_TYPE = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("storage_type"));
    public static final ResourceKey<Registry<TeamSupplierType<?>>> TEAM_SUPPLIER_TYPE = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("team_supplier_type"));
    public static final ResourceKey<Registry<PCSortingLogic>> PC_SORTING_LOGIC_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("pc_sorting_logic_type"));
    /**
     * Both research paths contain a slash, so research and its triggers sit under separate
     * registry names that share the research prefix.
     */
    public static final ResourceKey<Registry<Research>> RESEARCH_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("research/research"));
    public static final ResourceKey<Registry<ResearchTrigger>> RESEARCH_TRIGGER_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.pixelmon("research/trigger"));
    
    /**
     * Built with ResourceLocationHelper.of and an explicit namespace instead of pixelmon(...).
     * GROWTH_REGISTRY is a data-pack registry, while GROWTH_COMPARATOR_REGISTRY is created in
     * onRegistry and filled with three comparator codecs in onRegister.
     */
    public static final ResourceKey<Registry<Growth>> GROWTH_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.of("pixelmon", "growth"));
    public static final ResourceKey<Registry<GrowthComparatorType<?>>> GROWTH_COMPARATOR_REGISTRY = ResourceKey.m_135788_(ResourceLocationHelper.of("pixelmon", "growth_comparator"));
    
    /**
     * Each private field is assigned only inside the callback that onRegistry passes to
     * event.create, so it stays null until NewRegistryEvent has been handled; code that calls a
     * getter earlier, for example from a static initializer, receives null.
     */
    private static IForgeRegistry<MovementType<?>> movementLogicTypes;
    private static IForgeRegistry<ModelPredicateType<?>> modelPredicateTypes;
    private static IForgeRegistry<SelectorType<?>> selectorTypes;
    private static IForgeRegistry<TextureProviderType<?>> textureProviders;
    private static IForgeRegistry<RenderingHandlerType<?>> renderingHandlerType;
    private static IForgeRegistry<InteractionEvent> interactionEvents;
    private static IForgeRegistry<InteractionConditionType<?>> interactionConditionTypes;
    private static IForgeRegistry<InteractionResultType<?>> interactionResultTypes;
    private static IForgeRegistry<DataProviderType<?, ?>> dataProviderTypes;
    private static IForgeRegistry<InputElementType<?>> inputElementTypes;
    private static IForgeRegistry<BattleEndCause> battleEndCause;
    private static IForgeRegistry<StorageType<?>> storageType;
    /**
     * This field is public and non-final, unlike its neighbours, so other code can read it
     * directly as well as through getPcSortingLogicTypes; both return the same value.
     */
    public static IForgeRegistry<PCSortingLogic> pcSortingLogicTypes;
    private static IForgeRegistry<TeamSupplierType<?>> teamSupplierRegistry;
    private static IForgeRegistry<GrowthComparatorType<?>> growthComparatorRegistry;

    
    /**
     * All fifteen builders call disableSaving, so numeric IDs are not stored with the world;
     * hasTags turns on tag support; allowModification lets entries be added after Forge freezes
     * the registry. The second argument to each create call is the callback that stores the built
     * registry in its field. Since builder methods return the same builder, the order of these
     * calls within a chain has no effect.
     */
    @SubscribeEvent
    public static void onRegistry(NewRegistryEvent event) {
        // Only this registry and the battle-end-cause one also call disableSync, so their contents
        // are not sent to connected clients; all the other registries created here are synced.
        event.create(makeRegistry(MOVEMENT_LOGIC_TYPES_REGISTRY, classOf(MovementType.class))
                .disableSync()
                .hasTags()
                .disableSaving()
                .allowModification(), registry -> movementLogicTypes = registry);
        event.create(makeRegistry(MODEL_PREDICATE_TYPES_REGISTRY,classOf(ModelPredicateType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> modelPredicateTypes = registry);
        event.create(makeRegistry(SELECTOR_TYPES_REGISTRY,classOf(SelectorType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> selectorTypes = registry);
        event.create(makeRegistry(TEXTURE_PROVIDER_REGISTRY, classOf(TextureProviderType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> textureProviders = registry);
        event.create(makeRegistry(RENDERING_HANDLER_TYPE_REGISTRY, classOf(RenderingHandlerType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> renderingHandlerType = registry);
        event.create(makeRegistry(INTERACTION_EVENT_REGISTRY, classOf(InteractionEvent.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> interactionEvents = registry);
        event.create(makeRegistry(INTERACTION_CONDITION_TYPE_REGISTRY, classOf(InteractionConditionType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> interactionConditionTypes = registry);
        event.create(makeRegistry(INTERACTION_RESULT_TYPE_REGISTRY, classOf(InteractionResultType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> interactionResultTypes = registry);
        // Battle end causes stay server-side for the same reason as movement types: disableSync
        // keeps them out of the client sync, while saving is off like everywhere else.
        event.create(makeRegistry(BATTLE_END_CAUSE_REGISTRY, classOf(BattleEndCause.class))
                .disableSync()
                .hasTags()
                .disableSaving()
                .allowModification(), registry -> battleEndCause = registry);
        event.create(makeRegistry(DATA_PROVIDER_TYPE_REGISTRY, classOf(DataProviderType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> dataProviderTypes = registry);
        event.create(makeRegistry(INPUT_ELEMENT_TYPE_REGISTRY, classOf(InputElementType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> inputElementTypes = registry);
        event.create(makeRegistry(STORAGE_TYPE, classOf(StorageType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> storageType = registry);
        event.create(makeRegistry(PC_SORTING_LOGIC_REGISTRY, classOf(StorageType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> pcSortingLogicTypes = registry);
        event.create(makeRegistry(TEAM_SUPPLIER_TYPE, classOf(TeamSupplierType.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> teamSupplierRegistry = registry);
        event.create(makeRegistry(GROWTH_COMPARATOR_REGISTRY, classOf(GrowthComparator.class))
                .disableSaving()
                .hasTags()
                .allowModification(), registry -> growthComparatorRegistry = registry);
    }

    /**
     * Forge fires RegisterEvent once per registry, so this method runs many times, and each
     * event.register(key, ...) lambda is only invoked when the event is for that key; this lets
     * one method hold the entries for every registry. Names only have to be unique within one
     * registry: "empty" appears for both results and team suppliers, and "greater_than" and
     * "less_than" for both interaction conditions and growth comparators. Registering one name
     * twice inside a single lambda would make Forge reject the second entry.
     */
    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(MOVEMENT_LOGIC_TYPES_REGISTRY, helper -> {
            // The movement registry gets a single built-in entry, "default", wrapping the
            // mounted-flying parameter codec; because the registry allows modification, more
            // movement types can be added after it is frozen.
            helper.register(ResourceLocationHelper.pixelmon("default"), new MovementType<>(MountedFlyingParameters.CODEC));
        });
        event.register(GROWTH_COMPARATOR_REGISTRY, helper -> {
           // Growth comparator types take only a codec, with no default instance, unlike the
           // interaction types further down that also take a supplier or an instance.
           helper.register(ResourceLocationHelper.pixelmon("range"), new GrowthComparatorType<>(RangeGrowthComparator.CODEC));
           helper.register(ResourceLocationHelper.pixelmon("less_than"), new GrowthComparatorType<>(LessThanGrowthComparator.CODEC));
           helper.register(ResourceLocationHelper.pixelmon("greater_than"), new GrowthComparatorType<>(GreaterThanGrowthComparator.CODEC));
        });
        event.register(MODEL_PREDICATE_TYPES_REGISTRY,helper -> {
            // These registry names are what any lookup must spell exactly: walking is registered
            // as "walk", while swimming keeps its full form "swimming", so a name such as
            // "walking" matches no entry.
            helper.register(ResourceLocationHelper.pixelmon("always"), new ModelPredicateType<>(AlwaysModelPredicate.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("flying"), new ModelPredicateType<>(FlyingModelPredicate.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("riding"), new ModelPredicateType<>(RidingModelPredicate.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("battle"), new ModelPredicateType<>(BattleModelPredicate.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("walk"), new ModelPredicateType<>(WalkingModelPredicate.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("swimming"), new ModelPredicateType<>(SwimmingModelPredicate.CODEC));
        });
        event.register(SELECTOR_TYPES_REGISTRY,helper -> {
            // Selector types are made through SelectorType.of with method references to each
            // class's codec method rather than a static CODEC field, so the codec is obtained from
            // SelectorType.of instead of being read here when the entry is registered.
            helper.register(ResourceLocationHelper.pixelmon("uniformly_random"), SelectorType.of(UniformlyRandomSelector::codec));
            helper.register(ResourceLocationHelper.pixelmon("constant"), SelectorType.of(ConstantSelector::codec));
            helper.register(ResourceLocationHelper.pixelmon("weighted_random"), SelectorType.of(WeightedRandomSelector::codec));
        });
        event.register(TEXTURE_PROVIDER_REGISTRY,helper -> {
            // Each texture provider type pairs its codec with a supplier of a default provider.
            // The suppliers are lambdas, so nothing is built while registering; a new provider is
            // created on each call. The fallback default points at a bundled texture path, and the
            // two URL variants share one fixed texture URL and the same fallback location.
            helper.register(ResourceLocationHelper.pixelmon("fallback"), new TextureProviderType<>(FallbackTextureProvider.CODEC, () -> new FallbackTextureProvider(ResourceWithFallback.from(ResourceLocationHelper.pixelmon("001_bulbasaur/default/none/texture.png")))));
            helper.register(ResourceLocationHelper.pixelmon("url"), new TextureProviderType<>(URLTextureProvider.CODEC, () -> new URLTextureProvider("http://textures.minecraft.net/texture/f3daeb9dad2cc314980175da9d6e97f7bfe1df20730e02e26eb34dfa110efe40", ResourceLocationHelper.of("pixelmon:random/texture_that_will_always_exist"))));
            helper.register(ResourceLocationHelper.pixelmon("player_skin_url"), new TextureProviderType<>(PlayerSkinURLTextureProvider.CODEC, () -> new PlayerSkinURLTextureProvider("http://textures.minecraft.net/texture/f3daeb9dad2cc314980175da9d6e97f7bfe1df20730e02e26eb34dfa110efe40", ResourceLocationHelper.of("pixelmon:random/texture_that_will_always_exist"))));
        });
        event.register(RENDERING_HANDLER_TYPE_REGISTRY,helper -> {
            // The player handler's default reuses that URL and fallback location through
            // TextureProvider.playerSkinURL; the pokemon handler's default is built from literal
            // arguments. Both are lambdas, so each supplier call makes a new handler.
            helper.register(ResourceLocationHelper.pixelmon("player"), new RenderingHandlerType<>(PlayerRenderingHandler.CODEC, () -> new PlayerRenderingHandler(true,
                    TextureProvider.playerSkinURL("http://textures.minecraft.net/texture/f3daeb9dad2cc314980175da9d6e97f7bfe1df20730e02e26eb34dfa110efe40", ResourceLocationHelper.of("pixelmon:random/texture_that_will_always_exist")))));
            helper.register(ResourceLocationHelper.pixelmon("pokemon"), new RenderingHandlerType<>(PokemonRenderingHandler.CODEC, () -> new PokemonRenderingHandler(1,"", Gender.MALE, "shiny", 0, 1.0, AnimationType.IDLE)));
        });
        event.register(INTERACTION_EVENT_REGISTRY,helper -> {
            // Events with their own logic get dedicated classes; plain signals such as
            // close_dialogue, the shop, relearner and tutor events, defeat_gym_npc and the three
            // battle outcomes call EmptyInteractionEvent.create() once per name. Forge refuses the
            // same object under two names, so registering one shared instance under several of
            // these keys would fail.
            helper.register(ResourceLocationHelper.pixelmon("right_click"), new RightClickEntityInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("left_click"), new LeftClickEntityInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("hit_with_poke_ball"), new HitWithPokeBallInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("close_dialogue"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("close_shop"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("npc_engage"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("shop_purchase_item"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("shop_sell_item"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("relearner_accept"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("relearner_close"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("tutor_accept"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("tutor_close"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("select_starter"), new SelectStarterInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("first_join"), new FirstJoinInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("join"), new JoinInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("craft_item"), new CraftItemInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("fill_shrine_orb"), new FillShrineOrbInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("find_structure"), new FindStructureInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("activate_shrine"), new ActivateShrineInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("enter_wild_battle"), new EnterWildBattleInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("capture_pokemon"), new CapturePokemonInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("pick_up_item"), new PickUpItemInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("pokemon_drop_item"), new PokemonDropItemInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("raid_drop_item"), new RaidDropItemInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("spin_pokestop"), new SpinPokeStopInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("release_pokemon"), new ReleasePokemonInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("hatch_egg"), new HatchEggInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("use_lure"), new UseLureInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("throw_pokeball_in_battle"), new BattleThrowPokeBallInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("evolve_pokemon"), new EvolvePokemonInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("defeat_raid"), new DefeatRaidInteractionEvent());
            // defeat_gym_npc is a plain empty event, while defeat_trainer at the end of this block
            // has its own class; the two are separate registry entries and are triggered
            // independently.
            helper.register(ResourceLocationHelper.pixelmon("defeat_gym_npc"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("pokedex_pokemon"), new PokedexPokemonInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("mega_evolve"), new MegaEvolveInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("ultra_burst"), new UltraBurstInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("use_battle_item"), new UseBattleItemInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("dynamax"), new DynamaxInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("gigantamax"), new GigantamaxInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("level_pokemon"), new LevelPokemonInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("break_block"), new BreakBlockInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("knockout_pokemon"), new KnockoutPokemonInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("pick_apricorn"), new PickApricornInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("pick_berry"), new PickBerryInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("harvest_crop"), new HarvestCropInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("change_dimension"), new ChangeDimensionInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("trade_pokemon"), new TradePokemonInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("open_gift"), new OpenGiftInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("player_tick"), new PlayerTickInteractionEvent());
            helper.register(ResourceLocationHelper.pixelmon("eat_cake"), new EatCakeInteractionEvent());
            // Losing, winning and drawing a battle are three distinct entries, each from its own
            // create() call, so a listener on one outcome is not fired by the others.
            helper.register(ResourceLocationHelper.pixelmon("lose_battle"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("win_battle"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("draw_battle"), EmptyInteractionEvent.create());
            helper.register(ResourceLocationHelper.pixelmon("defeat_trainer"), new DefeatTrainerInteractionEvent());
        });
        event.register(INTERACTION_CONDITION_TYPE_REGISTRY, helper -> {
            // Most condition types use InteractionConditionType.of with a codec and a supplier of
            // a default condition, given either as a method reference such as
            // AlwaysTrueInteractionCondition::of or as a lambda with literal arguments.
            // logical_not alone supplies LogicalNOTInteractionCondition::alwaysTrue instead of
            // ::of.
            helper.register(ResourceLocationHelper.pixelmon("true"), InteractionConditionType.of(AlwaysTrueInteractionCondition.CODEC, AlwaysTrueInteractionCondition::of));
            helper.register(ResourceLocationHelper.pixelmon("false"), InteractionConditionType.of(AlwaysFalseInteractionCondition.CODEC, AlwaysFalseInteractionCondition::of));
            helper.register(ResourceLocationHelper.pixelmon("logical_and"), InteractionConditionType.of(LogicalANDInteractionCondition.CODEC, LogicalANDInteractionCondition::of));
            helper.register(ResourceLocationHelper.pixelmon("logical_or"), InteractionConditionType.of(LogicalORInteractionCondition.CODEC, LogicalORInteractionCondition::of));
            helper.register(ResourceLocationHelper.pixelmon("logical_not"), InteractionConditionType.of(LogicalNOTInteractionCondition.CODEC, LogicalNOTInteractionCondition::alwaysTrue));
            helper.register(ResourceLocationHelper.pixelmon("logical_xor"), InteractionConditionType.of(LogicalXORInteractionCondition.CODEC, LogicalXORInteractionCondition::of));
            helper.register(ResourceLocationHelper.pixelmon("logical_nor"), InteractionConditionType.of(LogicalNORInteractionCondition.CODEC, LogicalNORInteractionCondition::of));
            helper.register(ResourceLocationHelper.pixelmon("logical_nand"), InteractionConditionType.of(LogicalNANDInteractionCondition.CODEC, LogicalNANDInteractionCondition::of));
            helper.register(ResourceLocationHelper.pixelmon("logical_xnor"), InteractionConditionType.of(LogicalXNORInteractionCondition.CODEC, LogicalXNORInteractionCondition::of));
            // All six binary comparisons build their default from the same pair, 1 and 10, and
            // both range checks from 1, 10 and 5, so the registered defaults differ only in which
            // class the lambda constructs.
            helper.register(ResourceLocationHelper.pixelmon("greater_than"), InteractionConditionType.of(GreaterThanInteractionCondition.CODEC, () -> GreaterThanInteractionCondition.of(1, 10)));
            helper.register(ResourceLocationHelper.pixelmon("greater_than_or_equal"), InteractionConditionType.of(GreaterThanOrEqualInteractionCondition.CODEC, () -> GreaterThanOrEqualInteractionCondition.of(1, 10)));
            helper.register(ResourceLocationHelper.pixelmon("less_than"), InteractionConditionType.of(LessThanInteractionCondition.CODEC, () -> LessThanInteractionCondition.of(1, 10)));
            helper.register(ResourceLocationHelper.pixelmon("less_than_or_equal"), InteractionConditionType.of(LessThanOrEqualInteractionCondition.CODEC, () -> LessThanOrEqualInteractionCondition.of(1, 10)));
            helper.register(ResourceLocationHelper.pixelmon("equal"), InteractionConditionType.of(EqualInteractionCondition.CODEC, () -> EqualInteractionCondition.of(1, 10)));
            helper.register(ResourceLocationHelper.pixelmon("not_equal"), InteractionConditionType.of(NotEqualInteractionCondition.CODEC, () -> NotEqualInteractionCondition.of(1, 10)));
            helper.register(ResourceLocationHelper.pixelmon("in_range_inclusive"), InteractionConditionType.of(InRangeInclusiveInteractionCondition.CODEC, () -> InRangeInclusiveInteractionCondition.of(1, 10, 5)));
            helper.register(ResourceLocationHelper.pixelmon("in_range_exclusive"), InteractionConditionType.of(InRangeExclusiveInteractionCondition.CODEC, () -> InRangeExclusiveInteractionCondition.of(1, 10, 5)));
            // List.of gives an immutable list; any code that tries to add to or change this
            // default list receives an UnsupportedOperationException rather than a changed list.
            helper.register(ResourceLocationHelper.pixelmon("number_list_contains"), InteractionConditionType.of(NumberListContainsInteractionCondition.CODEC, () -> NumberListContainsInteractionCondition.of(1, List.of(1, 2, 3))));
            // The string conditions all default to "test". List.of("test", "test") is legal
            // because List.of, unlike Set.of, accepts duplicate elements, so the
            // string_list_contains default builds without error.
            helper.register(ResourceLocationHelper.pixelmon("string_compare"), InteractionConditionType.of(StringCompareInteractionCondition.CODEC, () -> StringCompareInteractionCondition.of("test", "test")));
            helper.register(ResourceLocationHelper.pixelmon("string_compare_case_insensitive"), InteractionConditionType.of(StringCompareCaseInsensitiveInteractionCondition.CODEC, () -> StringCompareCaseInsensitiveInteractionCondition.of("test", "test")));
            helper.register(ResourceLocationHelper.pixelmon("string_contains"), InteractionConditionType.of(StringContainsInteractionCondition.CODEC, () -> StringContainsInteractionCondition.of("test", "test")));
            helper.register(ResourceLocationHelper.pixelmon("string_list_contains"), InteractionConditionType.of(StringListContainsInteractionCondition.CODEC, () -> StringListContainsInteractionCondition.of("test", List.of("test", "test"))));
            // Each supplier call creates new ItemStack objects with count 1. ItemStack is mutable,
            // so building them inside the lambda keeps any change to one default from showing up
            // in another.
            helper.register(ResourceLocationHelper.pixelmon("items_equal"), InteractionConditionType.of(ItemsEqualInteractionCondition.CODEC, () -> ItemsEqualInteractionCondition.of(new ItemStack(Items.f_42410_, 1), new ItemStack(Items.f_42410_, 1))));
            helper.register(ResourceLocationHelper.pixelmon("item_is_one_of"), InteractionConditionType.of(ItemIsOneOfInteractionCondition.CODEC, () -> ItemIsOneOfInteractionCondition.of(HolderSet.m_205809_(), new ItemStack(Items.f_42410_, 1))));
            helper.register(ResourceLocationHelper.pixelmon("block_is_one_of"), InteractionConditionType.of(BlockIsOneOfInteractionCondition.CODEC, () -> BlockIsOneOfInteractionCondition.of(HolderSet.m_205809_(), Blocks.f_50069_.m_49966_())));
            // contains_item is registered with the codec-only constructor, so unlike its
            // neighbours no default condition is supplied.
            helper.register(ResourceLocationHelper.pixelmon("contains_item"), new InteractionConditionType<>(ContainsItemInteractionCondition.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("item_tags_match") ,InteractionConditionType.of(ItemsTagsMatchInteractionCondition.CODEC, () -> ItemsTagsMatchInteractionCondition.of(new ItemStack(Items.f_42410_, 1), new ItemStack(Items.f_42410_, 1))));
            helper.register(ResourceLocationHelper.pixelmon("random_chance"), InteractionConditionType.of(RandomChanceInteractionCondition.CODEC, () -> RandomChanceInteractionCondition.of(.3)));
            helper.register(ResourceLocationHelper.pixelmon("recipe_matches"), InteractionConditionType.of(RecipeMatchesInteractionCondition.CODEC, () -> RecipeMatchesInteractionCondition.of(ResourceLocationHelper.of("minecraft:crafting_table"))));
            helper.register(ResourceLocationHelper.pixelmon("structure_is_one_of"), InteractionConditionType.of(StructureIsOneOfInteractionCondition.CODEC, () -> StructureIsOneOfInteractionCondition.of(List.of(ResourceLocationHelper.of("minecraft:village")))));
            helper.register(ResourceLocationHelper.pixelmon("spec_matches"), InteractionConditionType.of(SpecMatchesInteractionCondition.CODEC, () -> SpecMatchesInteractionCondition.of("shiny")));
            helper.register(ResourceLocationHelper.pixelmon("spec_matches_entity"), InteractionConditionType.of(SpecMatchesEntityInteractionCondition.CODEC, () -> SpecMatchesEntityInteractionCondition.of("shiny")));
            // The month is given as the text "September" rather than a number or enum, so the
            // class's expected spelling decides whether a stored value matches.
            helper.register(ResourceLocationHelper.pixelmon("month_is"), InteractionConditionType.of(MonthIsInteractionCondition.CODEC, () -> MonthIsInteractionCondition.of("September")));
            // The default cooldown combines a player provider built with "example", the location
            // pixelmon:example, and a duration given as 10 with TimeUnit.SECONDS; set_cooldown in
            // the results block uses the same pixelmon:example location.
            helper.register(ResourceLocationHelper.pixelmon("on_cooldown"), InteractionConditionType.of(CooldownInteractionCondition.CODEC, () -> CooldownInteractionCondition.of(PlayerContextDataProvider.of("example"), ResourceLocationHelper.pixelmon("example"), 10, TimeUnit.SECONDS)));
            helper.register(ResourceLocationHelper.pixelmon("can_battle"), InteractionConditionType.of(CanBattleInteractionCondition.CODEC, () -> CanBattleInteractionCondition.of(PlayerContextDataProvider.of("example"))));
            // The builder assigns indices in call order: the item data provider becomes index 0
            // and the tag variable index 1. The test below reads them by those numbers, so
            // reordering or inserting a dataProvider or variable call would make it fetch the
            // wrong value or type.
            BuildableInteractionCondition hasTagCondition = InteractionCondition.builder()
                    .dataProvider("item", Component.m_237115_("pixelmon.dataprovider.itemstack"), ItemStack.class, DataProvider.codec(ItemStack.class), ConstantItemStackDataProvider.of(new ItemStack(Items.f_42410_, 1)))
                    .variable("tag", Component.m_237115_("pixelmon.dataprovider.tag"), "#minecraft:arrows", Codec.STRING)
                    .test((context, variables) -> {
                        // The provider is evaluated against the context of each test, so the item
                        // comes from whatever provider is configured (by default a constant item
                        // stack) and may be null.
                        ItemStack itemStack = variables.getProvider(0, ItemStack.class).get(context);
                        String tag = variables.get(1, String.class);
                        // A null item makes the condition false, and the && chain only calls
                        // m_41783_() after m_41782_() returned true, so that lookup is never
                        // reached for a stack where m_41782_() is false; the last check uses the
                        // tag variable, which defaults to "#minecraft:arrows".
                        return itemStack != null && itemStack.m_41782_() && itemStack.m_41783_().m_128441_(tag);
                    }).build();
            // The built condition serves as both sources: its own codec() for (de)serialising and
            // the same object as the registered default instance.
            helper.register(ResourceLocationHelper.pixelmon("item_has_tag"), new InteractionConditionType<>(hasTagCondition.codec(), hasTagCondition));});
        event.register(INTERACTION_RESULT_TYPE_REGISTRY,helper -> {
            // Two registration styles appear here: new InteractionResultType<>(CODEC, X.of())
            // builds the default once, while onRegister runs, and keeps that object;
            // InteractionResultType.of(CODEC, supplier), as for trigger_interaction_event and
            // player_start_npc_battle, defers construction until the supplier is called.
            helper.register(ResourceLocationHelper.pixelmon("player_execute_command"), new InteractionResultType<>(PlayerExecuteCommandInteractionResult.CODEC, PlayerExecuteCommandInteractionResult.of()));
            helper.register(ResourceLocationHelper.pixelmon("console_execute_command"), new InteractionResultType<>(ConsoleExecuteCommandInteractionResult.CODEC, ConsoleExecuteCommandInteractionResult.of()));
            helper.register(ResourceLocationHelper.pixelmon("give_item"), new InteractionResultType<>(GiveItemInteractionResult.CODEC, GiveItemInteractionResult.of()));
            helper.register(ResourceLocationHelper.pixelmon("give_pokemon"), new InteractionResultType<>(GivePokemonInteractionResult.CODEC, GivePokemonInteractionResult.of()));
            // PixelmonInteractionEvents.RIGHT_CLICK_ENTITY sits inside the lambda, so it is read
            // only when the supplier runs, not while this registration lambda executes.
            helper.register(ResourceLocationHelper.pixelmon("trigger_interaction_event"), InteractionResultType.of(TriggerInteractionEventInteractionResult.CODEC, () -> TriggerInteractionEventInteractionResult.of(PixelmonInteractionEvents.RIGHT_CLICK_ENTITY)));
            helper.register(ResourceLocationHelper.pixelmon("player_start_npc_battle"), InteractionResultType.of(PlayerStartNPCBattleInteractionResult.CODEC, PlayerStartNPCBattleInteractionResult::of));
            helper.register(ResourceLocationHelper.pixelmon("empty"), new InteractionResultType<>(EmptyInteractionResult.CODEC, EmptyInteractionResult.of()));
            helper.register(ResourceLocationHelper.pixelmon("message_player"), new InteractionResultType<>(MessagePlayerInteractionResult.CODEC, MessagePlayerInteractionResult.of()));
            // The heal_player default takes a constant boolean data provider as its argument, the
            // same provider type registered as constant_boolean in the data-provider block.
            helper.register(ResourceLocationHelper.pixelmon("heal_player"), new InteractionResultType<>(HealPlayerPartyInteractionResult.CODEC, HealPlayerPartyInteractionResult.of(ConstantBooleanDataProvider.of(true))));
            helper.register(ResourceLocationHelper.pixelmon("set_icon"), new InteractionResultType<>(SetIconInteractionResult.CODEC, SetIconInteractionResult.of()));
            helper.register(ResourceLocationHelper.pixelmon("open_trade"), new InteractionResultType<>(OpenTradeInteractionResult.CODEC, OpenTradeInteractionResult.of("magikarp", "bulbasaur")));
            helper.register(ResourceLocationHelper.pixelmon("open_shop"), new InteractionResultType<>(OpenShopInteractionResult.CODEC, OpenShopInteractionResult.of(new ShopItem(new ItemStack(Items.f_41905_, 1), 1.0, 1.0))));
            helper.register(ResourceLocationHelper.pixelmon("open_dialogue"), new InteractionResultType<>(OpenDialogueInteractionResult.CODEC, OpenDialogueInteractionResult.of("title", "message")));
            helper.register(ResourceLocationHelper.pixelmon("open_paged_dialogue"), new InteractionResultType<>(OpenPagedDialogueInteractionResult.CODEC, OpenPagedDialogueInteractionResult.of("title", List.of("page 1", "page 2", "page 3"))));
            helper.register(ResourceLocationHelper.pixelmon("appraise_rod"), new InteractionResultType<>(AppraiseRodInteractionResult.CODEC, AppraiseRodInteractionResult.of("Old Fisherman")));
            helper.register(ResourceLocationHelper.pixelmon("relearn_move"), new InteractionResultType<>(RelearnerInteractionResult.CODEC, RelearnerInteractionResult.of(ItemStack.f_41583_)));
            helper.register(ResourceLocationHelper.pixelmon("tutor_move"), new InteractionResultType<>(TutorInteractionResult.CODEC, TutorInteractionResult.of()));
            // give_experience passes an int literal while give_money passes a double, 20.0, so
            // each result's of method receives its own numeric type.
            helper.register(ResourceLocationHelper.pixelmon("give_experience"), new InteractionResultType<>(GiveExperienceInteractionResult.CODEC, GiveExperienceInteractionResult.of(20)));
            helper.register(ResourceLocationHelper.pixelmon("give_money"), new InteractionResultType<>(GiveMoneyInteractionResult.CODEC, GiveMoneyInteractionResult.of(20.0)));
            helper.register(ResourceLocationHelper.pixelmon("spawn_and_enter_battle"), new InteractionResultType<>(SpawnAndEnterBattleInteractionResult.CODEC, SpawnAndEnterBattleInteractionResult.of("random shiny")));
            helper.register(ResourceLocationHelper.pixelmon("give_loot_table"), new InteractionResultType<>(RewardLootTableInteractionResult.CODEC, RewardLootTableInteractionResult.of(ResourceLocationHelper.of("minecraft:chests/simple_dungeon"))));
            helper.register(ResourceLocationHelper.pixelmon("pokedex_seen"), new InteractionResultType<>(PokedexSeenInteractionResult.CODEC, PokedexSeenInteractionResult.of()));
            // The default message is a literal text component containing three %s slots.
            helper.register(ResourceLocationHelper.pixelmon("message_spawn_location"), new InteractionResultType<>(MessageSpawnLocationInteractionResult.CODEC, MessageSpawnLocationInteractionResult.of(Component.m_237113_("%s %s %s"))));
            // set_cooldown builds its player provider from ContextKeys.PLAYER.key() rather than
            // the "example" string used by on_cooldown, while both defaults name the location
            // pixelmon:example.
            helper.register(ResourceLocationHelper.pixelmon("set_cooldown"), new InteractionResultType<>(SetCooldownInteractionResult.CODEC, SetCooldownInteractionResult.of(PlayerContextDataProvider.of(ContextKeys.PLAYER.key()), ResourceLocationHelper.pixelmon("example"))));
            helper.register(ResourceLocationHelper.pixelmon("unlock_dynamax"), new InteractionResultType<>(UnlockDynamaxInteractionResult.CODEC, UnlockDynamaxInteractionResult.of()));
            helper.register(ResourceLocationHelper.pixelmon("unlock_mega_evolution"), new InteractionResultType<>(UnlockMegaEvolutionInteractionResult.CODEC, UnlockMegaEvolutionInteractionResult.of()));
            // The professor dialogue default comes from an unconfigured builder, and delay_results
            // below defaults to an empty list of results and the number 1.
            helper.register(ResourceLocationHelper.pixelmon("open_professor_dialogue"), new InteractionResultType<>(OpenProfessorDialogueInteractionResult.CODEC, OpenProfessorDialogueInteractionResult.of(ProfessorDialogue.builder().build())));
            helper.register(ResourceLocationHelper.pixelmon("close_screen"), new InteractionResultType<>(CloseScreenInteractionResult.CODEC, CloseScreenInteractionResult.of()));
            helper.register(ResourceLocationHelper.pixelmon("delay_results"), new InteractionResultType<>(DelayInteractionResult.CODEC, DelayInteractionResult.of(List.of(), 1)));});
        event.register(DATA_PROVIDER_TYPE_REGISTRY,helper -> {
            // The helper factories number, bool, string, itemStack, player and blockState fix the
            // output type of each provider type. Entries that need another output type call the
            // constructor directly: interaction_condition and player_inventory pass Void.class and
            // no default, and context_pokemon and context_pokemon_entity pass Pokemon and
            // PixelmonEntity with lazy suppliers.
            helper.register(ResourceLocationHelper.pixelmon("party_slot"), DataProviderType.number(PartySlotDataProvider.CODEC, PartySlotDataProvider.of(1)));
            helper.register(ResourceLocationHelper.pixelmon("player_exp_level"), DataProviderType.number(PlayerExpLevelDataProvider.CODEC, PlayerExpLevelDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("constant_number"), DataProviderType.number(ConstantNumberDataProvider.CODEC, ConstantNumberDataProvider.of(1)));
            helper.register(ResourceLocationHelper.pixelmon("constant_boolean"), DataProviderType.bool(ConstantBooleanDataProvider.CODEC, ConstantBooleanDataProvider.of(true)));
            helper.register(ResourceLocationHelper.pixelmon("constant_string"), DataProviderType.string(ConstantStringDataProvider.CODEC, ConstantStringDataProvider.of("value")));
            helper.register(ResourceLocationHelper.pixelmon("constant_itemstack"), DataProviderType.itemStack(ConstantItemStackDataProvider.CODEC, ConstantItemStackDataProvider.of(new ItemStack(Items.f_42410_, 1))));
            helper.register(ResourceLocationHelper.pixelmon("context_item"), DataProviderType.itemStack(ItemStackContextDataProvider.CODEC, ItemStackContextDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("context_player"), DataProviderType.player(PlayerContextDataProvider.CODEC, PlayerContextDataProvider.of(ResourceLocationHelper.pixelmon("example"))));
            helper.register(ResourceLocationHelper.pixelmon("constant_block_state"), DataProviderType.blockState(ConstantBlockStateDataProvider.CODEC, ConstantBlockStateDataProvider.of(Blocks.f_50016_.m_49966_())));
            helper.register(ResourceLocationHelper.pixelmon("context_block_state"), DataProviderType.blockState(BlockStateContextDataProvider.CODEC, BlockStateContextDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("interaction_condition"), new DataProviderType<>(InteractionConditionDataProvider.CODEC, Void.class));
            // The default checks party slot 1 against the "shiny" spec.
            helper.register(ResourceLocationHelper.pixelmon("pokemon_matches"), DataProviderType.bool(MatchesSpecDataProvider.CODEC, MatchesSpecDataProvider.of(PartySlotDataProvider.of(1), PokemonSpecificationProxy.create("shiny").get())));
            // The default permission check uses the node "pixelmon.command.npc.edit"; like every
            // default in this block, the defaults above are built once while onRegister runs, not
            // on demand.
            helper.register(ResourceLocationHelper.pixelmon("has_permission"), DataProviderType.bool(HasPermissionDataProvider.CODEC, HasPermissionDataProvider.of("pixelmon.command.npc.edit")));
            helper.register(ResourceLocationHelper.pixelmon("player_name"), DataProviderType.string(PlayerNameDataProvider.CODEC, PlayerNameDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("player_uuid"), DataProviderType.string(PlayerUUIDDataProvider.CODEC, PlayerUUIDDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("player_ip"), DataProviderType.string(PlayerIPDataProvider.CODEC, PlayerIPDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("player_game_mode"), DataProviderType.string(PlayerGameModeDataProvider.CODEC, PlayerGameModeDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("player_inventory"), new DataProviderType<>(PlayerInventoryDataProvider.CODEC, Void.class));
            helper.register(ResourceLocationHelper.pixelmon("hand_used"), DataProviderType.string(HandUsedDataProvider.CODEC, HandUsedDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("pokedex"), DataProviderType.number(PokeDexDataProvider.CODEC, PokeDexDataProvider.of()));
            helper.register(ResourceLocationHelper.pixelmon("pokemon_level"), DataProviderType.number(PokemonLevelDataProvider.CODEC, PokemonLevelDataProvider.of()));
            // These two defaults are wrapped in suppliers, so each call builds a new provider for
            // the key "example", unlike the eagerly built defaults above.
            helper.register(ResourceLocationHelper.pixelmon("context_pokemon"), new DataProviderType<>(PokemonContextDataProvider.CODEC, Pokemon.class, () -> PokemonContextDataProvider.of("example")));
            helper.register(ResourceLocationHelper.pixelmon("context_pokemon_entity"), new DataProviderType<>(PixelmonEntityContextDataProvider.CODEC, PixelmonEntity.class, () -> PixelmonEntityContextDataProvider.of("example")));
            helper.register(ResourceLocationHelper.pixelmon("integer_context"), DataProviderType.number(IntegerContextNumberDataProvider.CODEC, IntegerContextNumberDataProvider.of("example")));
            helper.register(ResourceLocationHelper.pixelmon("string_context"), DataProviderType.string(StringContextDataProvider.CODEC, StringContextDataProvider.of("example")));
            helper.register(ResourceLocationHelper.pixelmon("day_of_month"), DataProviderType.number(DayOfMonthDataProvider.CODEC, DayOfMonthDataProvider.of()));
            // A provider built on the spot: its single variable, index 0, holds an equipment slot
            // name that defaults to "HEAD", and the converter turns the player from the context
            // into the item in that slot.
            BuildableDataProvider<ItemStack> playerArmorProvider = DataProvider.builder(ItemStack.class)
                    .variable("slot", Component.m_237115_("data.provider.player.armor.input"), "HEAD", Codec.STRING)
                    .converter((context, variables) -> {
                        // When the context holds no player the converter returns null instead of
                        // throwing, so callers of this provider must handle a null item stack.
                        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
                        if (player == null) return null;
                        // EquipmentSlot.valueOf is case-sensitive and throws
                        // IllegalArgumentException for unknown names: "HEAD" resolves, but "head"
                        // or an empty value throws; a variable that is not a String fails the cast
                        // with ClassCastException first.
                        EquipmentSlot slot = EquipmentSlot.valueOf((String) variables.get(0));
                        return player.m_6844_(slot);
                    }).build();
            // The supplier returns the same playerArmorProvider object on every call, so every use
            // of this default shares one instance, whose codec also came from it.
            helper.register(ResourceLocationHelper.pixelmon("player_armor"), new DataProviderType<>(playerArmorProvider.codec(), ItemStack.class, () -> playerArmorProvider));});
        event.register(INPUT_ELEMENT_TYPE_REGISTRY,helper -> {
            // Each input element type pairs a codec with the Java type of its value and a factory;
            // data_provider and registry use the codec-only constructor, so they declare neither.
            helper.register(ResourceLocationHelper.pixelmon("text"), new InputElementType<>(TextInputType.CODEC, String.class, TextInputType::of));
            helper.register(ResourceLocationHelper.pixelmon("number"), new InputElementType<>(NumberInputType.CODEC, Number.class, NumberInputType::of));
            helper.register(ResourceLocationHelper.pixelmon("boolean"), new InputElementType<>(BooleanInputType.CODEC, Boolean.class, BooleanInputType::of));
            helper.register(ResourceLocationHelper.pixelmon("expandable_list"), new InputElementType<>(ExpandableListInputType.CODEC, List.class, (objects, component) -> null));
            helper.register(ResourceLocationHelper.pixelmon("data_provider"), new InputElementType<>(DataProviderInputType.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("item_stack"), new InputElementType<>(ItemStackInputType.CODEC, ItemStack.class, ItemStackInputType::of));
            helper.register(ResourceLocationHelper.pixelmon("registry"), new InputElementType<>(RegistryInputType.CODEC));});
        event.register(BATTLE_END_CAUSE_REGISTRY,helper -> {
            // The registry stores the existing BattleEndCause constants themselves, so an entry
            // fetched from it is the same object as the matching constant and can be compared with
            // ==.
            helper.register(ResourceLocationHelper.pixelmon("forfeit"), BattleEndCause.FORFEIT);
            helper.register(ResourceLocationHelper.pixelmon("flee"), BattleEndCause.FLEE);
            helper.register(ResourceLocationHelper.pixelmon("normal"), BattleEndCause.NORMAL);
            helper.register(ResourceLocationHelper.pixelmon("poke_ball_capture"), BattleEndCause.POKE_BALL_CAPTURE);
            helper.register(ResourceLocationHelper.pixelmon("entity_death"), BattleEndCause.ENTITY_DEATH);
            helper.register(ResourceLocationHelper.pixelmon("entity_despawn"), BattleEndCause.ENTITY_DESPAWN);
            helper.register(ResourceLocationHelper.pixelmon("player_login"), BattleEndCause.PLAYER_LOGIN);
            helper.register(ResourceLocationHelper.pixelmon("player_quit"), BattleEndCause.PLAYER_QUIT);
            helper.register(ResourceLocationHelper.pixelmon("battle_error"), BattleEndCause.BATTLE_ERROR);
            helper.register(ResourceLocationHelper.pixelmon("command"), BattleEndCause.COMMAND);
            helper.register(ResourceLocationHelper.pixelmon("force"), BattleEndCause.FORCE);});
        event.register(PC_SORTING_LOGIC_REGISTRY,helper -> {
            // PC sorting entries are ready-made predicate objects rather than codec-backed types,
            // one per sort option.
            helper.register(ResourceLocationHelper.pixelmon("dexno"), new DexNoPredicate());
            helper.register(ResourceLocationHelper.pixelmon("shiny"), new ShinyPredicate());
            helper.register(ResourceLocationHelper.pixelmon("primary_type"), new PrimaryTypePredicate());});
        event.register(STORAGE_TYPE, helper -> {
            // Storage types take their names from PixelmonStorageTypes instead of pixelmon(...),
            // and each wraps a constructor reference, so a StorageType can create a new storage
            // object of its class on demand.
            helper.register(PixelmonStorageTypes.PC, new StorageType<>(PCStorage::new));
            helper.register(PixelmonStorageTypes.BOX, new StorageType<>(PCBox::new));
            helper.register(PixelmonStorageTypes.PLAYER_PARTY, new StorageType<>(PlayerPartyStorage::new));
            helper.register(PixelmonStorageTypes.PARTY, new StorageType<>(PartyStorage::new));
        });
        event.register(TEAM_SUPPLIER_TYPE, helper -> {
            // Team supplier types take only a codec; the registry name picks which codec handles a
            // given team definition.
            helper.register(ResourceLocationHelper.pixelmon("poke_paste"), new TeamSupplierType<>(PokePasteTeamSupplier.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("spec"), new TeamSupplierType<>(PokemonSpecTeamSupplier.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("empty"), new TeamSupplierType<>(EmptyTeamSupplier.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("random_combination"), new TeamSupplierType<>(RandomCombinationTeamSupplier.CODEC));
        });
    }
    
    /**
     * Declares the four data-pack registries. Forge loads their entries from data packs, so
     * nothing is registered for them in onRegister and no field holds them.
     */
    @SubscribeEvent
    public static void onDatapackRegistry(DataPackRegistryEvent.NewRegistry event) {
        // A second codec given to dataPackRegistry is used to sync the registry to clients: NPC
        // presets sync with a separate network codec and growth reuses its main codec, while
        // research and research triggers get one codec and stay on the server.
        event.dataPackRegistry(NPC_PRESET_REGISTRY, NPCPreset.CODEC, NPCPreset.NETWORK_CODEC);
        event.dataPackRegistry(GROWTH_REGISTRY, Growth.CODEC, Growth.CODEC);
        event.dataPackRegistry(RESEARCH_REGISTRY, Research.REGISTRY_CODEC);
        event.dataPackRegistry(RESEARCH_TRIGGER_REGISTRY, ResearchTrigger.CODEC);
    }
    
    /**
     * Returns a new builder on each call, named from the key and with the maximum ID raised to
     * MAX_VARINT; onRegistry then adds the per-registry flags before passing it to event.create.
     */
    private static <T> RegistryBuilder<T> makeRegistry(ResourceKey<? extends Registry<T>> key, Class<T> type) {
        return new RegistryBuilder<T>().setName(key.m_135782_()).setMaxID(MAX_VARINT);
    }
    
    /**
     * Class literals of generic types are raw, so MovementType.class cannot be typed as
     * Class<MovementType<?>>; the unchecked cast through a type variable gives makeRegistry the
     * generic Class it asks for. Generics are erased at runtime, so the cast never fails, whatever
     * class is passed.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> classOf(Class<?> clazz) {
        return (Class<T>) clazz;
    }
    
    /**
     * Each getter returns the stored registry object itself, or null if onRegistry's callback has
     * not yet run. Because every registry here allows modification, callers holding it can add
     * entries after Forge has frozen it.
     */
    public static IForgeRegistry<MovementType<?>> getMovementLogicTypes() {
        return movementLogicTypes;
    }

    public static IForgeRegistry<ModelPredicateType<?>> getModelPredicateTypes() {
        return modelPredicateTypes;
    }

    public static IForgeRegistry<SelectorType<?>> getSelectorTypes() {
        return selectorTypes;
    }

    public static IForgeRegistry<TextureProviderType<?>> getTextureProviders() {
        return textureProviders;
    }

    public static IForgeRegistry<RenderingHandlerType<?>> getRenderingHandlerType() {
        return renderingHandlerType;
    }

    public static IForgeRegistry<InteractionEvent> getInteractionEvents() {
        return interactionEvents;
    }

    public static IForgeRegistry<InteractionConditionType<?>> getInteractionConditionTypes() {
        return interactionConditionTypes;
    }

    public static IForgeRegistry<InteractionResultType<?>> getInteractionResultTypes() {
        return interactionResultTypes;
    }

    public static IForgeRegistry<DataProviderType<?, ?>> getDataProviderTypes() {
        return dataProviderTypes;
    }

    public static IForgeRegistry<InputElementType<?>> getInputElementTypes() {
        return inputElementTypes;
    }

    public static IForgeRegistry<BattleEndCause> getBattleEndCause() {
        return battleEndCause;
    }

    public static IForgeRegistry<StorageType<?>> getStorageType() {
        return storageType;
    }


    /**
     * Returns the same public field that other code can also read or assign directly.
     */
    public static IForgeRegistry<PCSortingLogic> getPcSortingLogicTypes() {
        return pcSortingLogicTypes;
    }

    public static IForgeRegistry<TeamSupplierType<?>> getTeamSupplierRegistry() {
        return teamSupplierRegistry;
    }

    /**
     * Returns the growth comparator registry holding the range, less_than and greater_than
     * comparator types added in onRegister, or null before its creation callback has run.
     */
    public static IForgeRegistry<GrowthComparatorType<?>> getGrowthComparatorRegistry() {
        return growthComparatorRegistry;
    }

}
