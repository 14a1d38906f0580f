/*
 * Declares the mod's entity types in a deferred register under the pixelmon namespace and supplies
 * attribute sets for some of them. Each field holds a RegistryObject whose builder lambda runs
 * only when the register fires, so the EntityType behind a field exists only after registration.
 * registerAttributes calls get() on several fields and so depends on that registration having
 * happened first. ENTITIES must be attached to an event bus for any entry to be registered. The
 * hook type is the one entry without a constructor reference and is produced through a custom
 * client factory instead.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.entities.ChairMountEntity;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.WormholeEntity;
import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonBoatEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonChestBoatEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonPaintingEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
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
     * The second argument is the namespace, so every entry below ends up with an id of the form
     * pixelmon:<name>.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "pixelmon");


    /**
     * For every entry in this class, the string passed to the last builder call repeats the
     * registry id, here pixelmon:bike; keep the two in step when renaming.
     */
    public static RegistryObject<EntityType<BikeEntity>> BIKE = ENTITIES.register("bike",
            () -> EntityType.Builder
                    .m_20704_(BikeEntity::new, MobCategory.MISC)
                    .m_20699_(1.1f, 1.5f)
                    .m_20712_("pixelmon:bike"));

    /**
     * The painting type is registered under the id item_frame, so lookups by id must use that name
     * even though the field is PAINTING.
     */
    public static RegistryObject<EntityType<PixelmonPaintingEntity>> PAINTING = ENTITIES.register("item_frame",
            () -> EntityType.Builder
                    .m_20704_(PixelmonPaintingEntity::new, MobCategory.MISC)
                    .m_20712_("pixelmon:item_frame"));

    /**
     * The field is NPC_2 while the id is plain npc; registerAttributes builds its attributes from
     * NPC.createAttributes, unlike the chatting and trainer types.
     */
    public static RegistryObject<EntityType<NPC>> NPC_2 = ENTITIES.register("npc",
            () -> EntityType.Builder
                    .m_20704_(NPC::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20720_()
                    .m_20712_("pixelmon:npc"));

    /**
     * Chatting and trainer NPCs pass the same size values, 0.6 by 1.8, and both get
     * NPCEntity.createAttributes in registerAttributes.
     */
    public static RegistryObject<EntityType<NPCChatting>> NPC_CHATTING = ENTITIES.register("chatting_npc",
            () -> EntityType.Builder
                    .m_20704_(NPCChatting::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20712_("pixelmon:chatting_npc"));

    public static RegistryObject<EntityType<NPCTrainer>> NPC_TRAINER = ENTITIES.register("trainer",
            () -> EntityType.Builder
                    .m_20704_(NPCTrainer::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20712_("pixelmon:trainer"));

    /**
     * The only entry in MobCategory.CREATURE; every other type here uses MISC.
     */
    public static RegistryObject<EntityType<PixelmonEntity>> PIXELMON = ENTITIES.register("pixelmon",
            () -> EntityType.Builder
                    .m_20704_(PixelmonEntity::new, MobCategory.CREATURE)
                    .m_20712_("pixelmon:pixelmon"));

    public static RegistryObject<EntityType<StatueEntity>> STATUE = ENTITIES.register("statue",
            () -> EntityType.Builder
                    .m_20704_(StatueEntity::new, MobCategory.MISC)
                    .m_20712_("pixelmon:statue"));

    /**
     * Both Poké Ball types pass 1 to setUpdateInterval and true to
     * setShouldReceiveVelocityUpdates, and both use a 0.25 by 0.25 size.
     */
    public static RegistryObject<EntityType<EmptyPokeBallEntity>> EMPTY_POKEBALL = ENTITIES.register("empty_pokeball",
            () -> EntityType.Builder
                    .m_20704_(EmptyPokeBallEntity::new, MobCategory.MISC)
                    .m_20717_(1)
                    .setUpdateInterval(1)
                    .setShouldReceiveVelocityUpdates(true)
                    .m_20719_()
                    .m_20716_()
                    .m_20699_(0.25f, 0.25f)
                    .m_20712_("pixelmon:empty_pokeball"));

    /**
     * Same settings as EMPTY_POKEBALL plus setTrackingRange(80), which only this ball type sets.
     */
    public static RegistryObject<EntityType<OccupiedPokeBallEntity>> OCCUPIED_POKEBALL = ENTITIES.register("occupied_pokeball",
            () -> EntityType.Builder
                    .m_20704_(OccupiedPokeBallEntity::new, MobCategory.MISC)
                    .m_20717_(1)
                    .setUpdateInterval(1)
                    .setTrackingRange(80)
                    .m_20699_(0.25f, 0.25f)
                    .setShouldReceiveVelocityUpdates(true)
                    .m_20719_()
                    .m_20716_()
                    .m_20712_("pixelmon:occupied_pokeball"));

    // The hook is only created on the client, from the spawn packet, through ClientFactories
    public static RegistryObject<EntityType<HookEntity>> HOOK = ENTITIES.register("hook",
            () -> EntityType.Builder
                    .<HookEntity>m_20710_(MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20716_()
                    .m_20698_()
                    .m_20702_(4)
                    .m_20717_(5)
                    .setCustomClientFactory((spawnEntity, world) -> {
                        // ClientFactories uses client classes such as Minecraft and ClientLevel,
                        // so it is reached only behind this f_46443_ check; with the flag unset
                        // the factory yields no hook.
                        if (world.f_46443_) {
                            return ClientFactories.HOOK_FACTORY.apply(spawnEntity, world);
                        }
                        return null;
                    })
                    .m_20712_("pixelmon:hook"));

    /**
     * Chair mount and camera both pass zero width and height.
     */
    public static RegistryObject<EntityType<ChairMountEntity>> CHAIR_MOUNT = ENTITIES.register("chair_mount",
            () -> EntityType.Builder
                    .m_20704_(ChairMountEntity::new, MobCategory.MISC)
                    .m_20699_(0.0f, 0.0f)
                    .m_20712_("pixelmon:chair_mount"));

    public static RegistryObject<EntityType<WormholeEntity>> WORMHOLE = ENTITIES.register("ultra_wormhole",
            () -> EntityType.Builder.m_20704_(WormholeEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20712_("pixelmon:ultra_wormhole"));


    public static RegistryObject<EntityType<CameraEntity>> CAMERA = ENTITIES.register("camera",
            () -> EntityType.Builder.m_20704_(CameraEntity::new, MobCategory.MISC)
                    .m_20699_(0.0f, 0.0f)
                    .m_20712_("pixelmon:camera"));

    public static RegistryObject<EntityType<DenEntity>> DEN = ENTITIES.register("den",
            () -> EntityType.Builder.m_20704_(DenEntity::new, MobCategory.MISC)
                    .m_20699_(2.25f, 0.5f)
                    .m_20712_("pixelmon:den"));

    /**
     * Boat and chest boat share the same size values, 1.375 by 0.5625.
     */
    public static RegistryObject<EntityType<PixelmonBoatEntity>> BOAT = ENTITIES.register("boat",
            () -> EntityType.Builder.m_20704_(PixelmonBoatEntity::new, MobCategory.MISC)
                    .m_20699_(1.375F, 0.5625F)
                    .m_20712_("pixelmon:boat"));

    public static RegistryObject<EntityType<PixelmonChestBoatEntity>> CHEST_BOAT = ENTITIES.register("chest_boat",
            () -> EntityType.Builder.m_20704_(PixelmonChestBoatEntity::new, MobCategory.MISC)
                    .m_20699_(1.375F, 0.5625F)
                    .m_20712_("pixelmon:chest_boat"));
    /**
     * Event for registering an entity attributes
     * @param event Instance of EntityAttributeCreationEvent to register the data
     */
    @SubscribeEvent
    public static void registerAttributes(final EntityAttributeCreationEvent event) {
        // Each map starts from an entity class's own base builder and chains further attributes;
        // f_22277_ is set to 10.0 for PIXELMON, BIKE, STATUE, CAMERA and NPC_2. Only PIXELMON adds
        // ForgeMod.SWIM_SPEED. Types not listed here, such as boats and Poké Balls, get no
        // attribute map from this handler.
        event.put(PIXELMON.get(), PixelmonEntity.m_21183_()
                .m_22266_(Attributes.f_22288_)
                .m_22266_(ForgeMod.SWIM_SPEED.get())
                .m_22268_(Attributes.f_22277_, 10.0)
                .m_22265_());
        // BIKE is built from PixelmonEntity's base attributes, not BikeEntity's, and gets the
        // PIXELMON set without swim speed.
        event.put(BIKE.get(), PixelmonEntity.m_21183_()
                .m_22266_(Attributes.f_22288_)
                .m_22268_(Attributes.f_22277_, 10.0)
                .m_22265_());
        event.put(STATUE.get(), StatueEntity.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0)
                .m_22265_());
        // DEN takes its class's base attributes with nothing added.
        event.put(DEN.get(), DenEntity.m_21183_()
                .m_22265_());
        event.put(CAMERA.get(), CameraEntity.m_21183_()
                .m_22268_(Attributes.f_22277_, 10.0)
                .m_22265_());
        event.put(NPC_2.get(), NPC.createAttributes()
                .m_22268_(Attributes.f_22277_, 10.0)
                .m_22265_());
        // Chatting and trainer NPCs take NPCEntity.createAttributes unchanged, with no f_22277_
        // override.
        event.put(NPC_CHATTING.get(), NPCEntity.createAttributes().m_22265_());
        event.put(NPC_TRAINER.get(), NPCEntity.createAttributes().m_22265_());
    }
}
