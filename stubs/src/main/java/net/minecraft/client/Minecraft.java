// Stand-in for Minecraft's client Minecraft: working (one headless client instance: player, level, font, options, screen stack, client-thread tasks; each tick the use and attack keys act at what the crosshair is on, the player moves, the level's other entities tick, and a frame is drawn, in which nothing reaches a display).
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.BanDetails;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.chat.report.ReportingContext;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.telemetry.ClientTelemetryManager;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft implements Executor {
    @Nullable
    private static Minecraft instance;

    public final File f_91069_;
    public final Options f_91066_;
    public final Font f_91062_;
    public final Gui f_91065_;
    public final GameRenderer f_91063_;
    public final LevelRenderer f_91060_;
    public final ParticleEngine f_91061_;
    public final MouseHandler f_91067_;
    public final KeyboardHandler f_91068_;
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public Screen f_91080_;
    @Nullable
    public Connection f_91009_;
    @Nullable
    public MultiPlayerGameMode f_91072_;
    @Nullable
    public HitResult f_91077_;
    @Nullable
    public Entity f_91076_;
    @Nullable
    private Entity cameraEntity;
    @Nullable
    private ClientPacketListener connection;

    @Nullable
    private ServerData currentServer;
    @Nullable
    private ResourceManager resourceManager = new ClasspathResourceManager("assets");
    private final Window window;
    private final User user;
    private final GameProfile profile;
    private final TextureManager textureManager;
    private final SoundManager soundManager;
    private final MusicManager musicManager;
    private final ToastComponent toasts;
    private final ItemRenderer itemRenderer;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final BlockRenderDispatcher blockRenderer;
    private final EntityModelSet entityModels;
    private final ModelManager modelManager;
    private final RenderBuffers renderBuffers;
    private final LanguageManager languageManager;
    private final ItemColors itemColors;
    private final ReportingContext reportingContext;
    private final ClientTelemetryManager telemetryManager;
    private final Thread clientThread;
    private final Queue<Runnable> pendingTasks = new ArrayDeque<>();
    private boolean pause;
    private boolean windowActive = true;
    private boolean enforceUnicode;
    private float frameTime;

    public Minecraft(File gameDirectory, User user) {
        instance = this;
        this.clientThread = Thread.currentThread();
        this.f_91069_ = gameDirectory;
        this.user = user;
        this.profile = new GameProfile(user.m_240411_(), user.m_92546_());
        this.window = new Window(1280, 720, 2.0D);
        this.f_91066_ = new Options(this, gameDirectory);
        this.f_91062_ = new Font();
        this.f_91065_ = new ForgeGui(this);
        this.f_91063_ = new GameRenderer(this);
        this.f_91060_ = new LevelRenderer(this);
        this.f_91061_ = new ParticleEngine();
        this.f_91067_ = new MouseHandler(this);
        this.f_91068_ = new KeyboardHandler(this);
        this.textureManager = new TextureManager();
        this.soundManager = new SoundManager();
        this.musicManager = new MusicManager(this);
        this.toasts = new ToastComponent(this);
        this.modelManager = new ModelManager();
        this.itemColors = new ItemColors();
        this.itemRenderer = new ItemRenderer(this, this.textureManager, this.modelManager, this.itemColors);
        this.entityModels = new EntityModelSet();
        this.blockRenderer = new BlockRenderDispatcher(this.modelManager);
        this.entityRenderDispatcher = new EntityRenderDispatcher(this, this.textureManager, this.itemRenderer, this.blockRenderer, this.f_91062_, this.f_91066_, this.entityModels);
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(this.f_91062_, this.entityModels, () -> this.blockRenderer, () -> this.itemRenderer, () -> this.entityRenderDispatcher);
        this.renderBuffers = new RenderBuffers();
        this.languageManager = new LanguageManager("en_us");
        this.reportingContext = new ReportingContext();
        this.telemetryManager = new ClientTelemetryManager();
    }

    public static Minecraft m_91087_() {
        // Unlike the game, whose getter only returns the client made at launch, this stub makes
        // one on first use, with a default user.
        if (instance == null) {
            new Minecraft(new File("."), new User("Player", new java.util.UUID(0L, 0L)));
        }
        return instance;
    }

    public static boolean m_91405_() {
        return false;
    }

    // Opens a screen as the game does: the old one is removed, the new one gets init(minecraft, width, height).
    public void m_91152_(@Nullable Screen screen) {
        Screen old = this.f_91080_;
        if (old != null && screen != old) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
            old.m_7861_();
        }
        // A null screen stays null here; the game instead opens its title screen when no level is
        // loaded, or the death screen when the player is dead.
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(old, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) {
                return;
            }
            screen = opening.getNewScreen();
        }
        this.f_91080_ = screen;
        if (screen != old) {
            // Nothing is drawn here: the console shows which screen the client has open.
            System.out.println("[client screen] " + (screen != null ? screen.getClass().getSimpleName() : "closed"));
        }
        // Unlike the game, which releases the mouse and sets every key mapping up before init,
        // this stub leaves their state as it was.
        if (screen != null) {
            screen.m_6575_(this, this.window.m_85445_(), this.window.m_85446_());
        }
    }

    public void m_91320_(Screen nextScreen) {
        // Only these three fields are cleared; the game also closes the packet listener's
        // connection and drops queued client tasks, which here stay in pendingTasks.
        this.f_91073_ = null;
        this.f_91074_ = null;
        this.connection = null;
        this.m_91152_(nextScreen);
    }

    // The use and attack keys with no screen open, as the game's key handling takes them at the crosshair's target: a
    // click of attack attacks the entity or starts breaking the block, held it goes on breaking it; a click of use uses
    // the hand on the entity, the block or the item; while an item is in use, letting go of use releases it.
    private void handleUseAndAttackKeys() {
        this.f_91063_.m_109087_(1.0F);
        if (this.f_91072_ == null) {
            return;
        }
        boolean broken = false;
        if (this.f_91074_.m_6117_()) {
            if (!this.f_91066_.f_92095_.m_90857_()) {
                this.f_91072_.m_105277_(this.f_91074_);
            }
            while (this.f_91066_.f_92096_.m_90859_() || this.f_91066_.f_92095_.m_90859_()) {
            }
        } else {
            while (this.f_91066_.f_92096_.m_90859_()) {
                broken |= this.startAttack();
            }
            // A held use key does not repeat here; the game calls its use again every four ticks
            // while use stays down.
            while (this.f_91066_.f_92095_.m_90859_()) {
                this.startUseItem();
            }
        }
        if (this.f_91074_.m_6117_()) {
            return;
        }
        if (!broken && this.f_91066_.f_92096_.m_90857_() && this.f_91077_ instanceof BlockHitResult block && block.m_6662_() == HitResult.Type.BLOCK
                && !this.f_91073_.m_8055_(block.m_82425_()).m_60795_()) {
            this.f_91072_.m_105283_(block.m_82425_(), block.m_82434_());
        } else {
            this.f_91072_.m_105276_();
        }
    }

    // Whether the block hit was broken at once.
    private boolean startAttack() {
        // Unlike the game, no arm swing is made and a miss does nothing, where the game resets the
        // attack strength and starts a short miss cooldown.
        if (this.f_91077_ instanceof EntityHitResult entity) {
            this.f_91072_.m_105223_(this.f_91074_, entity.m_82443_());
        } else if (this.f_91077_ instanceof BlockHitResult block && block.m_6662_() == HitResult.Type.BLOCK && !this.f_91073_.m_8055_(block.m_82425_()).m_60795_()) {
            this.f_91072_.m_105269_(block.m_82425_(), block.m_82434_());
            // True when m_105269_ left no breaking in progress; the game instead checks whether
            // the block is now air.
            return !this.f_91072_.m_105296_();
        }
        return false;
    }

    private void startUseItem() {
        if (this.f_91072_.m_105296_()) {
            return;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = this.f_91074_.m_21120_(hand);
            if (this.f_91077_ instanceof EntityHitResult entity) {
                InteractionResult result = this.f_91072_.m_105230_(this.f_91074_, entity.m_82443_(), entity, hand);
                if (!result.m_19077_()) {
                    result = this.f_91072_.m_105226_(this.f_91074_, entity.m_82443_(), hand);
                }
                if (result.m_19077_()) {
                    return;
                }
            } else if (this.f_91077_ instanceof BlockHitResult block && block.m_6662_() == HitResult.Type.BLOCK) {
                InteractionResult result = this.f_91072_.m_233732_(this.f_91074_, hand, block);
                if (result.m_19077_() || result == InteractionResult.FAIL) {
                    return;
                }
            }
            if (!stack.m_41619_() && this.f_91072_.m_233721_(this.f_91074_, hand).m_19077_()) {
                return;
            }
        }
    }

    public Window m_91268_() {
        return this.window;
    }

    /**
     * frameTime is never assigned, so both getters return 0 and every frame draws at 0; the game
     * returns the partial tick and the tick delta.
     */
    public float m_91296_() {
        return this.frameTime;
    }

    public float m_91297_() {
        return this.frameTime;
    }

    /**
     * pause is never set, so this is always false; the game pauses a single-player world while a
     * pausing screen is open.
     */
    public boolean m_91104_() {
        return this.pause;
    }

    public void m_7440_(boolean focused) {
        this.windowActive = focused;
    }

    @Nullable
    public Entity m_91288_() {
        return this.cameraEntity != null ? this.cameraEntity : this.f_91074_;
    }

    public void m_91118_(@Nullable Entity entity) {
        this.cameraEntity = entity;
    }

    /** The list entry of the server this client joined; none in the same-process game. */
    @Nullable
    public ServerData m_91089_() {
        return this.currentServer;
    }

    @Nullable
    public ClientPacketListener m_91403_() {
        return this.connection;
    }

    public void setConnection(@Nullable ClientPacketListener connection) {
        this.connection = connection;
    }

    public boolean m_91400_() {
        return true;
    }

    /**
     * Always null here; the game returns the account's multiplayer ban, if it has one.
     */
    @Nullable
    public BanDetails m_239210_() {
        return null;
    }

    public ReportingContext m_239211_() {
        return this.reportingContext;
    }

    public ClientTelemetryManager m_261007_() {
        return this.telemetryManager;
    }

    public User m_91094_() {
        return this.user;
    }

    public GameProfile m_294346_() {
        return this.profile;
    }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return this.modelManager.m_119428_(atlas)::m_118316_;
    }

    public TextureManager m_91097_() {
        return this.textureManager;
    }

    @Nullable
    public ResourceManager m_91098_() {
        return this.resourceManager;
    }

    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public SoundManager m_91106_() {
        return this.soundManager;
    }

    public MusicManager m_91397_() {
        return this.musicManager;
    }

    public ToastComponent m_91300_() {
        return this.toasts;
    }

    public ItemRenderer m_91291_() {
        return this.itemRenderer;
    }

    public EntityRenderDispatcher m_91290_() {
        return this.entityRenderDispatcher;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return this.blockEntityRenderDispatcher;
    }

    public BlockRenderDispatcher m_91289_() {
        return this.blockRenderer;
    }

    public EntityModelSet m_167973_() {
        return this.entityModels;
    }

    public ModelManager m_91304_() {
        return this.modelManager;
    }

    public RenderBuffers m_91269_() {
        return this.renderBuffers;
    }

    public LanguageManager m_91102_() {
        return this.languageManager;
    }

    public ItemColors getItemColors() {
        return this.itemColors;
    }

    public DebugScreenOverlay m_293199_() {
        return this.f_91065_.m_293223_();
    }

    /**
     * Always the inactive profiler, so profiling calls do nothing; the game can return an active
     * one.
     */
    public ProfilerFiller m_91307_() {
        return InactiveProfiler.f_18554_;
    }

    public boolean m_91390_() {
        return this.enforceUnicode;
    }

    public void m_91336_(boolean forceUnicode) {
        this.enforceUnicode = forceUnicode;
    }

    public boolean m_18695_() {
        return Thread.currentThread() == this.clientThread;
    }

    // Work for the client thread runs at once when called on it; from another thread it waits for m_18699_.
    @Override
    public void execute(Runnable task) {
        if (this.m_18695_()) {
            task.run();
        } else {
            synchronized (this.pendingTasks) {
                this.pendingTasks.add(task);
            }
        }
    }

    /**
     * The game's tell always queues the task, even on the client thread; this stub runs it at once
     * there.
     */
    public void m_6937_(Runnable task) {
        this.execute(task);
    }

    public CompletableFuture<Void> m_18707_(Runnable task) {
        return CompletableFuture.runAsync(task, this);
    }

    public void m_18699_() {
        while (true) {
            Runnable task;
            synchronized (this.pendingTasks) {
                task = this.pendingTasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    // One client tick, between Forge's ClientTickEvent START and END: queued tasks run, then the open screen ticks.
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        this.m_18699_();
        if (this.f_91080_ != null) {
            this.f_91080_.m_86600_();
        } else if (this.f_91074_ != null) {
            // The game's own key bindings with no screen open: the inventory key opens the player's inventory.
            while (this.f_91066_.f_92092_.m_90859_()) {
                this.m_91152_(new net.minecraft.client.gui.screens.inventory.InventoryScreen(this.f_91074_));
            }
            this.handleUseAndAttackKeys();
        }
        if (this.f_91074_ != null) {
            // The level's tick of the client's own player: it moves as its keys say.
            this.f_91074_.m_8119_();
        }
        if (this.f_91073_ != null) {
            // The client level's tick of the other entities it holds (their client-side animations and effects).
            this.f_91073_.tickEntities();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // The game draws frames apart from ticks, often several per tick; here exactly one follows
        // each tick.
        this.drawFrame(new net.minecraft.client.gui.GuiGraphics(this, this.renderBuffers.m_110104_()));
    }

    // One frame after the tick, as the game draws it: the HUD overlays (skipped while the GUI is hidden, Options.hideGui,
    // and no screen is open), then the open screen over them with the mouse at the cursor, then the toasts. Nothing
    // reaches a display; an exception in a frame is not caught (in the game it is a crash).
    public void drawFrame(net.minecraft.client.gui.GuiGraphics graphics) {
        int mouseX = (int) (this.f_91067_.m_91589_() * this.window.m_85445_() / this.window.m_85443_());
        int mouseY = (int) (this.f_91067_.m_91594_() * this.window.m_85446_() / this.window.m_85444_());
        if (this.f_91073_ != null && (!this.f_91066_.f_92062_ || this.f_91080_ != null)) {
            this.f_91065_.m_280421_(graphics, this.frameTime);
        }
        if (this.f_91080_ != null) {
            this.f_91080_.m_88315_(graphics, mouseX, mouseY, this.frameTime);
        }
        this.toasts.m_94920_(graphics);
    }
}
