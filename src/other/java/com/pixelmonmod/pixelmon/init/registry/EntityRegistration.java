/*
 * Declares the mod's entity types in a pixelmon-namespaced deferred register and supplies
 * attribute sets for some of them. Each field pairs a registry path with a builder that mostly
 * takes the entity constructor and a MobCategory. MISC is used for bikes, balls, the hook, mounts
 * and other objects, and CREATURE for the NPCs and Pixelmon. The builders run only when the
 * register fires, so the fields must not be read before then. registerAttributes later reads
 * several of these same fields to give each its attribute set.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.entities.ChairMountEntity;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.WormholeEntity;
import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonBoatEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonPaintingEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.NPCFisherman;
import com.pixelmonmod.pixelmon.entities.npcs.NPCNurseJoy;
import com.pixelmonmod.pixelmon.entities.npcs.NPCQuestGiver;
import com.pixelmonmod.pixelmon.entities.npcs.NPCRelearner;
import com.pixelmonmod.pixelmon.entities.npcs.NPCShopkeeper;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrader;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTutor;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.EmptyPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.OccupiedPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityRegistration {
    /**
     * Each builder ends with a string that repeats the pixelmon:path id used at registration. A
     * renamed path needs both places changed.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "pixelmon");

    /**
     * Although the bike is MISC, registerAttributes still gives it an attribute set, built from
     * PixelmonEntity's base set.
     */
    public static RegistryObject<EntityType<BikeEntity>> BIKE = ENTITIES.register("bike", () -> EntityType.Builder.m_20704_(BikeEntity::new, MobCategory.MISC).m_20699_(1.1f, 1.5f).m_20712_("pixelmon:bike"));

    /**
     * Stored as PAINTING but registered under the path item_frame. The id pixelmon:item_frame, not
     * the field name, is what the registry holds.
     */
    public static RegistryObject<EntityType<PixelmonPaintingEntity>> PAINTING = ENTITIES.register("item_frame", () -> EntityType.Builder.m_20704_(PixelmonPaintingEntity::new, MobCategory.MISC).m_20712_("pixelmon:item_frame"));

    /**
     * All nine NPC types follow this pattern: CREATURE category, default builder settings, and a
     * matching entry in registerAttributes.
     */
    public static RegistryObject<EntityType<NPCTrainer>> NPC_TRAINER = ENTITIES.register("npc_trainer", () -> EntityType.Builder.m_20704_(NPCTrainer::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_trainer"));

    public static RegistryObject<EntityType<NPCTrader>> NPC_TRADER = ENTITIES.register("npc_trader", () -> EntityType.Builder.m_20704_(NPCTrader::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_trader"));

    public static RegistryObject<EntityType<NPCChatting>> NPC_CHATTING = ENTITIES.register("npc_chatting", () -> EntityType.Builder.m_20704_(NPCChatting::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_chatting"));

    public static RegistryObject<EntityType<NPCQuestGiver>> NPC_QUEST_GIVER = ENTITIES.register("quest_giver", () -> EntityType.Builder.m_20704_(NPCQuestGiver::new, MobCategory.CREATURE).m_20712_("pixelmon:quest_giver"));

    public static RegistryObject<EntityType<NPCRelearner>> NPC_RELEARNER = ENTITIES.register("npc_relearner", () -> EntityType.Builder.m_20704_(NPCRelearner::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_relearner"));

    public static RegistryObject<EntityType<NPCTutor>> NPC_TUTOR = ENTITIES.register("npc_tutor", () -> EntityType.Builder.m_20704_(NPCTutor::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_tutor"));

    public static RegistryObject<EntityType<NPCNurseJoy>> NPC_NURSE_JOY = ENTITIES.register("npc_nursejoy", () -> EntityType.Builder.m_20704_(NPCNurseJoy::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_nursejoy"));

    public static RegistryObject<EntityType<NPCShopkeeper>> NPC_SHOPKEEPER = ENTITIES.register("npc_shopkeeper", () -> EntityType.Builder.m_20704_(NPCShopkeeper::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_shopkeeper"));

    /**
     * The registry path is npc_oldfisherman, while the field and class use the shorter name.
     */
    public static RegistryObject<EntityType<NPCFisherman>> NPC_FISHERMAN = ENTITIES.register("npc_oldfisherman", () -> EntityType.Builder.m_20704_(NPCFisherman::new, MobCategory.CREATURE).m_20712_("pixelmon:npc_oldfisherman"));

    public static RegistryObject<EntityType<PixelmonEntity>> PIXELMON = ENTITIES.register("pixelmon", () -> EntityType.Builder.m_20704_(PixelmonEntity::new, MobCategory.CREATURE).m_20712_("pixelmon:pixelmon"));

    public static RegistryObject<EntityType<StatueEntity>> STATUE = ENTITIES.register("statue", () -> EntityType.Builder.m_20704_(StatueEntity::new, MobCategory.MISC).m_20712_("pixelmon:statue"));

    /**
     * Forge's setUpdateInterval(1) and velocity updates make the server send this ball's position
     * and motion every tick, so the client follows its flight closely.
     */
    public static RegistryObject<EntityType<EmptyPokeBallEntity>> EMPTY_POKEBALL = ENTITIES.register("empty_pokeball", () -> EntityType.Builder.m_20704_(EmptyPokeBallEntity::new, MobCategory.MISC).m_20717_(1).setUpdateInterval(1).setShouldReceiveVelocityUpdates(true).m_20719_().m_20716_().m_20699_(0.25f, 0.25f).m_20712_("pixelmon:empty_pokeball"));

    /**
     * Same settings as the empty ball, plus setTrackingRange(80) applied through Forge's builder
     * method.
     */
    public static RegistryObject<EntityType<OccupiedPokeBallEntity>> OCCUPIED_POKEBALL = ENTITIES.register("occupied_pokeball", () -> EntityType.Builder.m_20704_(OccupiedPokeBallEntity::new, MobCategory.MISC).m_20717_(1).setUpdateInterval(1).setTrackingRange(80).m_20699_(0.25f, 0.25f).setShouldReceiveVelocityUpdates(true).m_20719_().m_20716_().m_20712_("pixelmon:occupied_pokeball"));

    /**
     * Unlike the other types, the builder here is given only a category and no entity constructor.
     * The entity is made through the custom client factory below.
     */
    public static RegistryObject<EntityType<HookEntity>> HOOK = ENTITIES.register("hook", () -> EntityType.Builder.<HookEntity>m_20710_(MobCategory.MISC).m_20699_(0.25f, 0.25f).m_20716_().m_20698_().m_20702_(4).m_20717_(5).setCustomClientFactory((spawnEntity, world) -> {
        // The factory hands off to ClientFactories.HOOK_FACTORY only when world.f_46443_ is set.
        // Otherwise it returns null, and no entity is built from the packet.
        if (world.f_46443_) {
            return ClientFactories.HOOK_FACTORY.apply(spawnEntity, world);
        }
        return null;
    }).m_20712_("pixelmon:hook"));

    public static RegistryObject<EntityType<ChairMountEntity>> CHAIR_MOUNT = ENTITIES.register("chair_mount", () -> EntityType.Builder.m_20704_(ChairMountEntity::new, MobCategory.MISC).m_20699_(0.0f, 0.0f).m_20712_("pixelmon:chair_mount"));

    public static RegistryObject<EntityType<WormholeEntity>> WORMHOLE = ENTITIES.register("ultra_wormhole", () -> EntityType.Builder.m_20704_(WormholeEntity::new, MobCategory.MISC).m_20699_(1.0f, 1.0f).m_20712_("pixelmon:ultra_wormhole"));

    public static RegistryObject<EntityType<CameraEntity>> CAMERA = ENTITIES.register("camera", () -> EntityType.Builder.m_20704_(CameraEntity::new, MobCategory.MISC).m_20699_(0.0f, 0.0f).m_20712_("pixelmon:camera"));

    public static RegistryObject<EntityType<DenEntity>> DEN = ENTITIES.register("den", () -> EntityType.Builder.m_20704_(DenEntity::new, MobCategory.MISC).m_20699_(2.25f, 0.5f).m_20712_("pixelmon:den"));

    public static RegistryObject<EntityType<PixelmonBoatEntity>> BOAT = ENTITIES.register("boat", () -> EntityType.Builder.m_20704_(PixelmonBoatEntity::new, MobCategory.MISC).m_20699_(1.375f, 0.5625f).m_20712_("pixelmon:boat"));

    /**
     * Runs when EntityAttributeCreationEvent fires, by which time the entity types exist, so get()
     * is valid here. Each entry starts from a class's base set, adds what that type needs and
     * builds the result. Where Attributes.f_22277_ is set, its value is always 10.0.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(NPC_TRAINER.get(), NPCTrainer.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_TRADER.get(), NPCTrader.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_CHATTING.get(), NPCChatting.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_QUEST_GIVER.get(), NPCQuestGiver.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_RELEARNER.get(), NPCRelearner.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_TUTOR.get(), NPCTutor.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_NURSE_JOY.get(), NPCNurseJoy.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_SHOPKEEPER.get(), NPCShopkeeper.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(NPC_FISHERMAN.get(), NPCFisherman.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        // Pixelmon adds Attributes.f_22288_ and ForgeMod.SWIM_SPEED without explicit values,
        // before the shared 10.0 setting.
        event.put(PIXELMON.get(), PixelmonEntity.m_21183_().m_22266_(Attributes.f_22288_)
                                        .m_22266_(ForgeMod.SWIM_SPEED.get())
                                        .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        // The bike reuses PixelmonEntity's base set and f_22288_, but unlike PIXELMON it does not
        // add swim speed.
        event.put(BIKE.get(), PixelmonEntity.m_21183_().m_22266_(Attributes.f_22288_)
                                        .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        event.put(STATUE.get(), StatueEntity.m_21183_()
                                        .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
        // The den is the only entry without the 10.0 f_22277_ value; it uses DenEntity's base set
        // unchanged.
        event.put(DEN.get(), DenEntity.m_21183_().m_22265_());
        event.put(CAMERA.get(), CameraEntity.m_21183_()
                                        .m_22268_(Attributes.f_22277_, 10.0D).m_22265_());
    }
}
