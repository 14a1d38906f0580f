/*
 * Client-only static hub, subscribed on the mod event bus. Its handlers create and register key
 * mappings, entity renderers and HUD overlays, and hand model baking to ItemRegistration. On
 * client setup it builds the battle manager and registers further listeners on the Forge bus. The
 * static fields it fills then serve the rest of the client: battleManager, camera, moveSkills, the
 * PC key mappings and the keyMappings list. openScreen is the entry point for the server's screen
 * requests; it picks a screen and checks the data array for the numbers that screen needs.
 */
package com.pixelmonmod.pixelmon.client;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.toast.ExpandingTutorialToast;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.gui.HealerScreen;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.SelectMoveScreen;
import com.pixelmonmod.pixelmon.client.gui.SelectStatScreen;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomNoticeOverlay;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.egg.EggHatchingScreen;
import com.pixelmonmod.pixelmon.client.music.PixelmonMusic;
import com.pixelmonmod.pixelmon.client.gui.fishinglog.FishingLogScreen;
import com.pixelmonmod.pixelmon.client.gui.mail.MailScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.RelearnerScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.TutorScreen;
import com.pixelmonmod.pixelmon.client.gui.npcEditor.TrainerEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.pokedex.PokedexScreen;
import com.pixelmonmod.pixelmon.client.gui.spawner.PixelmonSpawnerScreen;
import com.pixelmonmod.pixelmon.client.gui.statueEditor.StatueEditorScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import com.pixelmonmod.pixelmon.client.keybindings.ActionKey;
import com.pixelmonmod.pixelmon.client.keybindings.ChooseMoveSkillKey;
import com.pixelmonmod.pixelmon.client.keybindings.ClientPixelmonKeyMapping;
import com.pixelmonmod.pixelmon.client.keybindings.DebugKeyBindings;
import com.pixelmonmod.pixelmon.client.keybindings.DescendKey;
import com.pixelmonmod.pixelmon.client.keybindings.FreeRoamKeyMapping;
import com.pixelmonmod.pixelmon.client.keybindings.HoverKey;
import com.pixelmonmod.pixelmon.client.keybindings.MinimizeMaximizeOverlayKey;
import com.pixelmonmod.pixelmon.client.keybindings.NextPokemonKey;
import com.pixelmonmod.pixelmon.client.keybindings.OptionsKey;
import com.pixelmonmod.pixelmon.client.keybindings.PokedexKey;
import com.pixelmonmod.pixelmon.client.keybindings.PreviousPokemonKey;
import com.pixelmonmod.pixelmon.client.keybindings.SendPokemonKey;
import com.pixelmonmod.pixelmon.client.keybindings.SpectateKey;
import com.pixelmonmod.pixelmon.client.keybindings.TrainerCardKey;
import com.pixelmonmod.pixelmon.client.keybindings.UseMoveSkillKey;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.HookRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.InvisibleCameraRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.PixelmonBoatRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.PixelmonRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.PokeBallRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.StatueRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.WormholeRenderer;
import com.pixelmonmod.pixelmon.client.render.OverlayToggles;
import com.pixelmonmod.pixelmon.client.render.player.RenderBattleSymbol;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.client.gui.faint.FaintScreen;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.world.dimension.client.ClientDimensionRegistration;
import com.pixelmonmod.pixelmon.world.listener.DrownedWorldClientListener;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The client's side of the mod: the battle state, the camera, the move skills synced from the
 * server, the key mappings and the renderers. Registered on the mod bus for the client only, so a
 * dedicated server never loads it.
 */
@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientProxy {
    /**
     * Null until onClientSetup runs, so code reading it before client setup gets null.
     */
    public static ClientBattleManager battleManager;
    @Nullable
    public static CameraEntity camera;
    /**
     * Filled from outside this class; getMoveSkills filters it per Pokémon, so an empty list gives
     * every Pokémon no skills.
     */
    public static final List<MoveSkill> moveSkills = Lists.newArrayList();

    /**
     * The six PC mappings are assigned in onRegisterKeyMappings and are null before it; each is
     * both kept in its field and registered through register.
     */
    public static KeyMapping pcSwapScreenKeyBind;
    public static KeyMapping pcModeKeyBind;
    public static KeyMapping pcSearchKeyBind;
    public static KeyMapping pcRenameKeyBind;
    public static KeyMapping pcWallpaperKeyBind;
    public static KeyMapping pcSortKeyBind;

    /**
     * Every key mapping the mod registered, in registration order.
     */
    public static final List<KeyMapping> keyMappings = Lists.newArrayList();

    /**
     * Created with the class but only initialised in onClientSetup; getRichPresence returns this
     * same instance before and after.
     */
    private static final RichPresence richPresence = new RichPresence();
    /**
     * A single slot for the current tutorial toast; setToast replaces it, and null means none.
     */
    @Nullable
    private static ExpandingTutorialToast toast;

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The PC mappings are built first, each with a numeric second argument and the same third
        // argument, so the fields exist before register adds them below.
        pcSwapScreenKeyBind = new ClientPixelmonKeyMapping("key.pc.swapscreen", 258, "key.categories.pixelmon.pc");
        pcModeKeyBind = new ClientPixelmonKeyMapping("key.pc.mode", 77, "key.categories.pixelmon.pc");
        pcSearchKeyBind = new ClientPixelmonKeyMapping("key.pc.search", 70, "key.categories.pixelmon.pc");
        pcRenameKeyBind = new ClientPixelmonKeyMapping("key.pc.rename", 78, "key.categories.pixelmon.pc");
        pcWallpaperKeyBind = new ClientPixelmonKeyMapping("key.pc.wallpaper", 87, "key.categories.pixelmon.pc");
        pcSortKeyBind = new ClientPixelmonKeyMapping("key.pc.sort", 83, "key.categories.pixelmon.pc");

        // Each mapping goes through register rather than event.register so it also lands in
        // keyMappings. The order here becomes that list's order, with the PC keys last.
        register(event, new SendPokemonKey());
        register(event, new NextPokemonKey());
        register(event, new PreviousPokemonKey());
        register(event, new MinimizeMaximizeOverlayKey());
        register(event, new PokedexKey());
        register(event, new TrainerCardKey());
        register(event, new SpectateKey());
        register(event, new FreeRoamKeyMapping());
        register(event, new OptionsKey());
        register(event, new ActionKey());
        register(event, new UseMoveSkillKey());
        register(event, new ChooseMoveSkillKey());
        register(event, new HoverKey());
        register(event, new DescendKey());
        register(event, pcSwapScreenKeyBind);
        register(event, pcModeKeyBind);
        register(event, pcSearchKeyBind);
        register(event, pcRenameKeyBind);
        register(event, pcWallpaperKeyBind);
        register(event, pcSortKeyBind);
    }

    /**
     * Adds to the event and to the list together; calling it twice with one mapping would put it
     * in keyMappings twice.
     */
    private static void register(RegisterKeyMappingsEvent event, KeyMapping keyMapping) {
        event.register(keyMapping);
        keyMappings.add(keyMapping);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // EMPTY_POKEBALL and OCCUPIED_POKEBALL share PokeBallRenderer. BOAT and CHEST_BOAT share
        // PixelmonBoatRenderer, differing only in the boolean passed: false for BOAT, true for
        // CHEST_BOAT.
        event.registerEntityRenderer(EntityRegistration.PIXELMON.get(), PixelmonRenderer::new);
        event.registerEntityRenderer(EntityRegistration.STATUE.get(), StatueRenderer::new);
        event.registerEntityRenderer(EntityRegistration.EMPTY_POKEBALL.get(), PokeBallRenderer::new);
        event.registerEntityRenderer(EntityRegistration.OCCUPIED_POKEBALL.get(), PokeBallRenderer::new);
        event.registerEntityRenderer(EntityRegistration.HOOK.get(), HookRenderer::new);
        event.registerEntityRenderer(EntityRegistration.WORMHOLE.get(), WormholeRenderer::new);
        event.registerEntityRenderer(EntityRegistration.CAMERA.get(), InvisibleCameraRenderer::new);
        event.registerEntityRenderer(EntityRegistration.BOAT.get(), context -> new PixelmonBoatRenderer(context, false));
        event.registerEntityRenderer(EntityRegistration.CHEST_BOAT.get(), context -> new PixelmonBoatRenderer(context, true));
        // Block entity renderers are registered by TileEntityRegistration within this same event.
        TileEntityRegistration.registerTileEntityRenderers(event);
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // All three are registered above every other overlay, in this order, under these ids.
        event.registerAboveAll("pixelmon_overlay", PixelmonOverlayScreen.INSTANCE);
        event.registerAboveAll("custom_scoreboard", CustomScoreboardOverlay.INSTANCE);
        event.registerAboveAll("custom_notice", CustomNoticeOverlay.INSTANCE);
    }

    @SubscribeEvent
    public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        ItemRegistration.bakeModels(event);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        battleManager = new ClientBattleManager();
        ClientDimensionRegistration.register(event);
        // These four objects are registered as instances on the Forge event bus, so from here on
        // their subscriber methods receive game events.
        MinecraftForge.EVENT_BUS.register(new DebugKeyBindings());
        MinecraftForge.EVENT_BUS.register(new RenderBattleSymbol());
        MinecraftForge.EVENT_BUS.register(new OverlayToggles());
        MinecraftForge.EVENT_BUS.register(new DrownedWorldClientListener());
        richPresence.init();
        PixelmonMusic.init(Minecraft.m_91087_());
    }

    public static RichPresence getRichPresence() {
        return richPresence;
    }

    @Nullable
    public static ExpandingTutorialToast getToast() {
        return toast;
    }

    public static void setToast(@Nullable ExpandingTutorialToast newToast) {
        toast = newToast;
    }

    /**
     * The synced move skills the Pokémon can use.
     */
    public static List<MoveSkill> getMoveSkills(Pokemon pokemon) {
        // Builds a new list on each call, keeping the order of moveSkills and including a skill
        // when its hasMoveSkill is true for the Pokémon. Example: with three synced skills of
        // which one matches, the result holds that one.
        List<MoveSkill> list = Lists.newArrayList();
        for (MoveSkill skill : moveSkills) {
            if (skill.hasMoveSkill(pokemon)) {
                list.add(skill);
            }
        }
        return list;
    }

    public static boolean resourceLocationExists(ResourceLocation resourceLocation) {
        // A null location returns false without touching any resource manager.
        if (resourceLocation == null) {
            return false;
        }
        Minecraft mc = Minecraft.m_91087_();
        // With a client and its resource manager present, the answer is whether that manager finds
        // the resource; otherwise the lookup falls through to the class path.
        if (mc != null && mc.m_91098_() != null) {
            return mc.m_91098_().m_213713_(resourceLocation).isPresent();
        }
        // No client resource manager (headless): look for the asset on the class path.
        return ClientProxy.class.getResource("/assets/" + resourceLocation.m_135827_() + "/" + resourceLocation.m_135815_()) != null;
    }

    /**
     * Opens one of the screens the server asks for (OpenScreenPacket); data holds the numbers that
     * screen needs.
     */
    public static void openScreen(EnumGuiScreen screen, int... data) {
        // Each case replaces the current screen through m_91152_. A case whose data is missing or
        // too short opens nothing and keeps the current screen.
        Minecraft mc = Minecraft.m_91087_();
        switch (screen) {
            case PC:
                mc.m_91152_(new PCScreen(ClientStorageManager.openPC()));
                break;
            case Healer:
                mc.m_91152_(new HealerScreen());
                break;
            case SelectMove:
                // SelectMove, Relearner, Tutor and EggHatching each need data[0]; with an empty
                // array they leave the screen unchanged.
                if (data.length > 0) {
                    mc.m_91152_(new SelectMoveScreen(data[0]));
                }
                break;
            case Pokedex:
                // The Pokédex screen gets 1 when no number is sent.
                mc.m_91152_(new PokedexScreen(data.length > 0 ? data[0] : 1));
                break;
            case Mail:
                // data[0] indexes InteractionHand.values(), so only 0 and 1 are used; any other
                // value, or no data, falls back to index 0. Example: data {5} opens the mail
                // screen with the first hand.
                mc.m_91152_(new MailScreen(InteractionHand.values()[data.length > 0 && data[0] >= 0 && data[0] < 2 ? data[0] : 0]));
                break;
            case Relearner:
                if (data.length > 0) {
                    mc.m_91152_(new RelearnerScreen(data[0]));
                }
                break;
            case Tutor:
                if (data.length > 0) {
                    // The tutor screen also reads ServerStorageDisplay.npcInteractID at the moment
                    // it opens, so it uses whatever that field holds then.
                    mc.m_91152_(new TutorScreen(data[0], ServerStorageDisplay.npcInteractID, Component.m_237115_("gui.tutor.title")));
                }
                break;
            case ChooseRelearnMove:
                // InteractNPCPacket has put the battle manager in CHOOSE_RELEARN_MOVE (or
                // CHOOSE_TUTOR): the battle screen shows the party to pick from.
                mc.m_91152_(new BattleScreen());
                break;
            case TrainerEditor:
                // Without data the trainer editor gets -1.
                mc.m_91152_(new TrainerEditorScreen(data.length > 0 ? data[0] : -1));
                break;
            case PixelmonSpawner:
                // The spawner screen takes data[0], data[1] and data[2] as the x, y and z of a
                // block position; fewer than three numbers open nothing.
                if (data.length >= 3) {
                    mc.m_91152_(new PixelmonSpawnerScreen(new BlockPos(data[0], data[1], data[2])));
                }
                break;
            case FishingLogMenu:
                // The whole data array, of any length including empty, goes to the fishing log
                // screen.
                mc.m_91152_(new FishingLogScreen(data));
                break;
            case EggHatching:
                if (data.length > 0) {
                    mc.m_91152_(new EggHatchingScreen(data[0]));
                }
                break;
            case StatueEditor:
                mc.m_91152_(new StatueEditorScreen());
                break;
            case SelectStat:
                // SelectStat passes the whole array and only opens with at least seven numbers.
                if (data.length >= 7) {
                    mc.m_91152_(new SelectStatScreen(data));
                }
                break;
            case Faint:
                mc.m_91152_(new FaintScreen());
                break;
            // Screens not listed in this switch are ignored.
            default:
                break;
        }
    }
}
