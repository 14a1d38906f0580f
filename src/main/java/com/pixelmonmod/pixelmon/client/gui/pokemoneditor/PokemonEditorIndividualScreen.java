/*
 * Lets a player edit one Pokémon on the client through five tabs (Summary, Battle, Stats, Ribbon
 * and PokePaste), each built as an inner GridLayoutTab over one shared editable copy. Every tab
 * constructor reads editablePokemon, and many widget callbacks change that copy and then call
 * m_7856_. That method throws away every tab and builds them again, so labels, sprites, calculated
 * stats and the 3D preview follow the change. Rendering finds some widgets by their message text
 * and draws sprites, the hidden power type icon and the nature hint beside them. Imports arrive
 * through handleResponse and importText. Closing writes the edited copy into the team list and
 * reopens PokemonEditorTeamScreen.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.InitializeCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.PokePasteReader;
import com.pixelmonmod.pixelmon.api.util.helpers.CursorHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PixelmonRenderingHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.ScrollableListWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SliderWidget;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.PokeCheckerScreen;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.ribbon.RibbonButton;
import com.pixelmonmod.pixelmon.client.gui.widgets.MultiLineEditBoxColorable;
import com.pixelmonmod.pixelmon.client.gui.widgets.TabCompleteTextField;
import com.pixelmonmod.pixelmon.client.gui.widgets.TabCompleteTranslateableTextField;
import com.pixelmonmod.pixelmon.client.gui.widgets.text.EnhancedTextFieldWidget;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportRequestPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.storage.extras.PlayerExtraDataStore;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Holds two copies of the Pokémon being edited. uneditedPokemon stays as it was when the screen
 * opened and backs export and the PokePaste reset. editablePokemon takes every change. The tabs
 * are inner classes, so their widgets read and write these fields directly. The screen itself
 * draws the model panel and the sprites that sit beside tab widgets, and routes clicks, drags and
 * scrolls that the tabs do not own.
 */
public class PokemonEditorIndividualScreen extends Screen implements ImportRequestHandler, IImportableContainer {

    /**
     * Widgets a tab adds or removes are routed through this screen's own add and remove methods,
     * so switching tabs swaps exactly that tab's widgets in and out of the screen.
     */
    private final TabManager tabManager = new TabManager(this::m_142416_, widget -> {
        this.m_169411_(widget);
    });
    /**
     * Start colour of the opening fade at the top of the background: light green at alpha 100.
     * getBackgroundColour blends from this colour toward BACKGROUND_COLOUR_ORIGINAL over two
     * seconds.
     */
    private static final Color BACKGROUND_COLOUR = new Color(144, 238, 144, 100);
    /**
     * End colour of the fade. Only its red, green and blue are blended during the fade; its alpha
     * of 208 is used only once the two seconds are over.
     */
    private static final Color BACKGROUND_COLOUR_ORIGINAL = new Color(16, 16, 16, 208);
    /**
     * Vertical gap in pixels between the bottom of the tab bar and the top of the rectangle the
     * current tab is laid out in.
     */
    private static final int OFFSET_FROM_BOTTOM_OF_TABS = 10;
    /**
     * Negative so that sprites sit 3 pixels higher than the top edge of their widget. The species
     * sprite and the held item sprite both use it, so the two line up the same way.
     */
    private static final int OFFSET_FROM_TOP_OF_SPECIES_EDIT_BOX = -3;
    private static final int SCROLLABLE_WIDGET_TOP_TO_POKE_BALL_DROP_DOWN = 90;
    /**
     * A new bar is made on every rebuild. The old bar is read for its selected index before it is
     * replaced.
     */
    private TabNavigationBar tabNavigationBar;
    /**
     * Raised while reArrangeTabs or the PokePaste tab's layout hook is running a layout pass, so
     * that the tabs' layout overrides do not start another pass from inside it.
     */
    private boolean locked = false;
    /**
     * Set once at construction and not reset by rebuilds, so the background fade plays only in the
     * first two seconds after the screen opens.
     */
    private long start = System.currentTimeMillis();
    /**
     * Passed unchanged to the team screen on close. Both team lists are shallow copies: the list
     * objects are new, but the Pokémon inside are the caller's objects.
     */
    private List<Pokemon> uneditablePokemonTeam;
    /**
     * Team list that receives editablePokemon at index slot when the screen closes, replacing
     * whatever was there.
     */
    private List<Pokemon> editablePokemonTeam;
    /**
     * Copy of the Pokémon as it was when the screen opened, with the source's UUID and health.
     * After construction this class only reads it, for export text and for the PokePaste reset
     * button.
     */
    private final Pokemon uneditedPokemon;
    /**
     * The copy that every widget edits. Import, reset and setEditablePokemon replace the object
     * itself, so code should read this field again instead of keeping an older reference; the tabs
     * manage this by being rebuilt after such changes.
     */
    private Pokemon editablePokemon;
    /**
     * Index into editablePokemonTeam that is overwritten on close; it must be a valid index for
     * that list.
     */
    private int slot;
    /**
     * Type shown by the hidden power icon on the stats tab. The StatsTab constructor and the IV
     * handlers recompute it from the IVs. The icon's click handler sets it directly and then
     * copies a matching IV spread.
     */
    private Element hiddenPowerType;
    /**
     * Model panel bounds in screen pixels, recomputed by reArrangeTabs. They stay 0 until the
     * first layout, so before then the panel has no area and every hit test on it fails.
     */
    private int backgroundXStart = 0;
    private int backgroundYStart = 0;
    private int backgroundWidth = 0;
    private int backgroundHeight = 0;
    /**
     * Model position passed to the renderer. Both being zero means not yet seeded, and
     * reArrangeTabs then centres them on the panel. Right-drag moves them afterwards, and the
     * values persist across rebuilds because they belong to the screen.
     */
    private float savedX = 0;
    private float savedY = 0;
    /**
     * Extra rotation passed to the renderer next to the saved rotation. Releasing the left button
     * inside the panel adds these to savedRotationX and savedRotationY.
     */
    private float rotationX = 0;
    private float rotationY = 0;
    /**
     * Rotation built up by left-drags inside the model panel. It is kept across rebuilds and
     * resizes because these fields live on the screen, not on a tab.
     */
    private float savedRotationX = 0;
    private float savedRotationY = 0;
    /**
     * Model scale passed to the renderer. It starts at 10 and moves by 2 per scroll step over the
     * panel, so three steps up give 16.
     */
    private float entityScale = 10;
    /**
     * Preview entity for the model panel. It is null until the first rebuild; after that, every
     * rebuild replaces it with a new entity built from editablePokemon.
     */
    private AbstractClientEntity pixelmonEntity = null;
    /**
     * Animation picker for the preview. This screen draws it and forwards clicks to it itself,
     * because it is not added as a child widget.
     */
    private CycleButton<AnimationType> pixelmonEntityModelCycleButton;
    /**
     * Flipped by F3. renderDebugAreaOfScreenRectangle reads it only in a development environment.
     */
    private boolean devEnvDebug = false;
    /**
     * Rectangle handed to the tab manager by reArrangeTabs. It is kept so that the debug overlay
     * can outline it.
     */
    private int currentTabRectangleXLeft = 0;
    private int currentTabRectangleYTop = 0;
    private int currentTabRectangleWidth = 0;
    private int currentTabRectangleHeight = 0;
    /**
     * Local toggle flipped by F1. Every colour choice in the tabs uses extraColorMode XOR the
     * config setting, so F1 always inverts whatever the config says.
     */
    private boolean extraColorMode = false;
    /**
     * One field shared by every RibbonTab instance, so the typed filter and the box's focus
     * survive rebuilds. It stays null until a RibbonTab is first built.
     */
    private EditBox ribbonEditBox;

    /**
     * Copies both team lists and builds two separate copies of pokemonToEdit. The passed-in
     * Pokémon is not kept, so edits never touch it.
     */
    public PokemonEditorIndividualScreen(List<Pokemon> uneditablePokemonList, List<Pokemon> editablePokemonList, Pokemon pokemonToEdit, int slot) {
        super(Component.m_237119_());
        this.uneditablePokemonTeam = new ArrayList<>(uneditablePokemonList);
        this.editablePokemonTeam = new ArrayList<>(editablePokemonList);
        // The source UUID and health are set explicitly on both copies, so each copy carries them
        // whatever the builder produces.
        UUID pokemonToEditUUID = pokemonToEdit.getUUID();
        this.uneditedPokemon = PokemonBuilder.copy(pokemonToEdit).build();
        this.uneditedPokemon.setUUID(pokemonToEditUUID);
        this.uneditedPokemon.setHealth(pokemonToEdit.getHealth());
        // A second, independent build. Edits to this copy leave uneditedPokemon as it was.
        this.editablePokemon = PokemonBuilder.copy(pokemonToEdit).build();
        this.editablePokemon.setUUID(pokemonToEditUUID);
        this.editablePokemon.setHealth(pokemonToEdit.getHealth());
        this.slot = slot;
    }

    /**
     * Rebuilds every tab from editablePokemon. Most edits call this so that dependent widgets
     * (forms, abilities, stat labels, sprites) reflect the new state. The previously selected tab
     * index is kept across the rebuild.
     */
    @Override
    protected void m_7856_() {
        this.m_169413_();
        // The selected index is read from the old bar before the bar is replaced, so a rebuild
        // stays on the same tab.
        int tab = 0;
        if (tabNavigationBar != null) {
            tab = tabNavigationBar.m_269025_();
        }
        // A negative index means no tab was selected yet; the rebuild then opens the second tab
        // (index 1) rather than the first.
        if (tab < 0) {
            tab = 1;
        }
        // The order of the tabs fixes their indices: 0 Summary, 1 Battle, 2 Stats, 3 Ribbon, 4
        // PokePaste. The fallback index 1 therefore opens the Battle tab. Each tab constructor
        // reads editablePokemon, so all widgets show its state at this moment.
        tabNavigationBar =
                this.m_142416_(
                        TabNavigationBar.m_267630_(tabManager, this.f_96543_)
                                .m_267824_(new SummaryTab())
                                .m_267824_(new BattleTab())
                                .m_267824_(new StatsTab())
                                .m_267824_(new RibbonTab())
                                .m_267824_(new PokePasteTab())
                                .m_267625_()
                );
        // The saved index is handed to the new bar before layout, because reArrangeTabs sizes the
        // tab area according to which tab is current.
        tabNavigationBar.m_276089_(tab, false);
        // Layout must run after the tab is chosen: the summary tab gets a narrower rectangle to
        // the right of the model panel, while the other tabs get the full width.
        this.reArrangeTabs();
        // A fresh entity is created on every rebuild so the model always shows the current
        // editablePokemon. Animation is advanced manually from the tick method instead of
        // automatically.
        this.pixelmonEntity = new PixelmonEntity(Minecraft.m_91087_().f_91073_, this.editablePokemon);
        this.pixelmonEntity.animationAutomaticUpdate = false;
        // The new entity starts on the ground with IDLE, matching the non-flying branch of the
        // picker's callback.
        this.pixelmonEntity.m_6853_(true);
        this.pixelmonEntity.setAnimation(AnimationType.IDLE);
        // The picker is built after the entity because it reads the entity's animations and
        // current animation. It also uses the panel bounds that reArrangeTabs set just above.
        this.pixelmonEntityModelCycleButton = this.createPokemonModelAnimationTypeCycleButton();
    }

    /**
     * Recomputes the tab area and background panel from the current screen size. The layout call
     * on the tab manager calls back into each tab's layout override, and those call this method
     * again unless locked is set. The flag is raised around that call so the callback does not
     * recurse.
     */
    public void reArrangeTabs() {
        this.tabNavigationBar.m_267604_(this.f_96543_);
        this.tabNavigationBar.m_267766_();
        // Everything below is positioned from the bottom edge of the tab bar.
        int tabNavBarBottom = tabNavigationBar.m_264198_().m_274349_();
        this.currentTabRectangleXLeft = 0;
        this.currentTabRectangleYTop = tabNavBarBottom + OFFSET_FROM_BOTTOM_OF_TABS;
        this.currentTabRectangleWidth = this.f_96543_;
        this.currentTabRectangleHeight = this.f_96544_;
        // Model panel: 20 pixels from the left, 18 below the tab bar, 30% of the screen width and
        // 70% of its height. A 400x300 screen gives a 120x210 panel.
        this.backgroundXStart = 20;
        this.backgroundYStart = 18 + tabNavBarBottom;
        this.backgroundWidth = (int) (this.f_96543_ * 0.3);
        this.backgroundHeight = (int) (this.f_96544_ * 0.7);
        // The model offset is only seeded while both saved coordinates are still zero, so panning
        // with the right mouse button survives rebuilds and resizes. For example, on a 400-wide
        // screen the panel is 120 wide from x=20, so savedX starts at (20 + 120) / 2 = 70.
        if (savedX == 0 && savedY == 0) {
            this.savedX = (backgroundXStart + backgroundWidth) / 2.0f;
            this.savedY = (backgroundYStart + backgroundHeight) / 2.0f;
        }
        // The summary tab shares the screen with the model panel on the left. Its grid therefore
        // starts 40% across the screen and is capped at 216 pixels wide.
        if (tabManager.m_267695_() instanceof SummaryTab) {
            this.currentTabRectangleXLeft += (int) (this.f_96543_ * 0.40);
            this.currentTabRectangleWidth = 216;
        }
        // The rectangle's height is the full screen height, not just the space left below the tab
        // bar.
        ScreenRectangle screenrectangle = new ScreenRectangle(this.currentTabRectangleXLeft, this.currentTabRectangleYTop, this.currentTabRectangleWidth, this.currentTabRectangleHeight);
        this.locked = true;
        tabManager.m_267817_(screenrectangle);
        this.locked = false;
    }

    /**
     * Builds the animation picker drawn at the bottom of the model panel. If the entity reports no
     * animations, the picker offers only IDLE and is disabled, because CycleButton needs at least
     * one value.
     */
    private CycleButton<AnimationType> createPokemonModelAnimationTypeCycleButton() {
        // Collects every animation the preview entity supports; an empty set leads to the disabled
        // IDLE-only picker below.
        Set<AnimationType> allAnimations = PixelmonRenderingHelper.getAllAnimations(pixelmonEntity);
        // The picker sits 5 pixels inside each side of the panel and 25 above its bottom, and is
        // 20 high. With a panel at x=20 and 120 wide, it spans x=25 to 135.
        CycleButton<AnimationType> animationTypeCycleButton = CycleButton.m_168894_(AnimationType::toStringComponent)
                .m_232502_(allAnimations.isEmpty() ? Sets.newHashSet(AnimationType.IDLE) : allAnimations)
                .m_168948_(pixelmonEntity.getCurrentAnimation())
                .m_168929_()
                .m_168936_(this.backgroundXStart + 5, this.backgroundYStart + this.backgroundHeight - 25, this.backgroundWidth - 10, 20,
                        Component.m_237119_(),
                        (cycleButton, animationType) -> {
                            // The button shows the new value and the entity switches to that
                            // animation at once; no rebuild is needed.
                            cycleButton.m_168892_(animationType);
                            this.pixelmonEntity.setAnimation(animationType);
                            // Flying is shown off the ground with a non-zero off-ground time.
                            // Every other animation puts the model back on the ground.
                            if (animationType.equals(AnimationType.FLY)) {
                                this.pixelmonEntity.m_6853_(false);
                                this.pixelmonEntity.setOffGroundTime(10);
                            } else {
                                this.pixelmonEntity.m_6853_(true);
                            }
                        });
        if (allAnimations.isEmpty()) {
            animationTypeCycleButton.f_93623_ = false;
        }
        return animationTypeCycleButton;
    }

    /**
     * Advances the preview entity once per call. With automatic animation turned off, this call is
     * what moves the model. It needs pixelmonEntity to exist, which the first rebuild provides.
     */
    public void m_86600_() {
        this.pixelmonEntity.m_8119_();
    }

    /**
     * The animation picker is not a registered child widget, so it only receives clicks when it is
     * forwarded here while the summary tab is open.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (tabManager.m_267695_() instanceof SummaryTab) {
            this.pixelmonEntityModelCycleButton.m_6375_(mouseX, mouseY, button);
        }
        // Runs on every click; the handler itself does nothing unless the stats tab is current.
        handleClickingHiddenPowerType(mouseX, mouseY, button);
        // Neither the picker's result nor the icon's is used to consume the event, so the parent
        // handler still receives every click.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Left click on the hidden power type icon steps to the next type; right click steps to the
     * previous one. Indices run 1 to 16, and stepping past either end wraps to FIRE or STEEL. The
     * chosen type then overwrites the IVs with that type's optimal spread, and the screen is
     * rebuilt so the IV boxes show it.
     */
    private void handleClickingHiddenPowerType(double mouseX, double mouseY, int button) {
        if (tabManager.m_267695_() instanceof StatsTab statsTab) {
            // Same 24-pixel size as the icon drawn by renderHiddenPowerTypeImage.
            int typeImageWidthAndHeight = 24;
            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            statsTab.m_267609_(widget -> {
                // The icon is found by the widget whose message is exactly "Hidden Power",
                // ignoring case. This position maths must stay identical to
                // renderHiddenPowerTypeImage, or clicks will miss the drawn icon. If no such
                // widget exists, x and y stay 0 and the hit box sits at the top-left corner.
                if (widget.m_6035_().getString().equalsIgnoreCase("Hidden Power")) {
                    x.set(widget.m_252754_() + this.f_96547_.m_92852_(widget.m_6035_()) / 2 - 12);
                    int typeImageYTop = widget.m_252907_() + widget.m_93694_() + 9;
                    y.set(typeImageYTop);
                }
            });
            // The hit box is half-open: with x=318 it covers mouseX from 318 up to, but not
            // including, 342, and the same for y.
            if (mouseX >= x.get() && mouseX < x.get() + typeImageWidthAndHeight && mouseY >= y.get() && mouseY < y.get() + typeImageWidthAndHeight) {
                if (button == 0) {
                    if (this.hiddenPowerType.getIndex() + 1 > 16) {
                        this.hiddenPowerType = Element.FIRE;
                    } else {
                        this.hiddenPowerType = Element.parseType(this.hiddenPowerType.getIndex() + 1);
                    }
                }
                if (button == 1) {
                    if (this.hiddenPowerType.getIndex() - 1 < 1) {
                        this.hiddenPowerType = Element.STEEL;
                    } else {
                        this.hiddenPowerType = Element.parseType(this.hiddenPowerType.getIndex() - 1);
                    }
                }
                // All six IVs are replaced by the optimal spread for the chosen type, discarding
                // the previous values.
                editablePokemon.getIVs().copyIVs(HiddenPower.getOptimalIVs(hiddenPowerType));
                // The rebuild makes a new StatsTab whose constructor recomputes hiddenPowerType
                // from the copied IVs. The icon then shows the type those IVs actually produce.
                this.m_7856_();
            }
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scaling happens only on the summary tab and only while the mouse is over the model
        // panel.
        if (tabManager.m_267695_() instanceof SummaryTab) {
            if (this.mouseWithinRenderingBackground(mouseX, mouseY)) {
                // Each scroll step changes the model scale by 2. There is no lower or upper bound.
                this.entityScale += (scrollY * 2);
            }
        }
        // The parent handler still receives the scroll, so other widgets can react to it as well.
        return super.m_6050_(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (tabManager.m_267695_() instanceof SummaryTab) {
            if (!this.mouseWithinRenderingBackground(mouseX, mouseY)) {
                return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
            }
            // Left-drag rotates the model and right-drag pans it. Both only apply inside the model
            // panel, so drags elsewhere still reach normal widgets.
            if (button == 0) {
                // Horizontal drag turns the model the opposite way in X, and vertical drag adds to
                // Y. Returning true keeps the drag from reaching widgets under the panel.
                this.savedRotationX -= dragX;
                this.savedRotationY += dragY;
                return true;
            } else if (button == 1) {
                // Right-drag shifts the model by the drag distance. Once the offsets move away
                // from 0,0, reArrangeTabs no longer recentres the model.
                this.savedX += dragX;
                this.savedY += dragY;
                return true;
            }
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (tabManager.m_267695_() instanceof SummaryTab) {
            if (!this.mouseWithinRenderingBackground(mouseX, mouseY)) {
                return super.m_6348_(mouseX, mouseY, button);
            }
            if (button == 0) {
                // Releasing the left button folds rotationX and rotationY into the saved rotation
                // and consumes the event.
                this.savedRotationX += this.rotationX;
                this.savedRotationY += this.rotationY;
                return true;
            }
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * The bounds are half-open: a panel from x=20 that is 120 wide accepts 20 up to 139.99 but not
     * 140. cursorWithinBoundsOfPokemonModelBackground repeats the same check with int coordinates.
     */
    public boolean mouseWithinRenderingBackground(double mouseX, double mouseY) {
        if (mouseX >= this.backgroundXStart && mouseX < this.backgroundXStart + this.backgroundWidth &&
                mouseY >= this.backgroundYStart && mouseY < this.backgroundYStart + this.backgroundHeight) {
            return true;
        }
        return false;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // GLFW key codes: 292 is F3, which toggles the layout debug overlay, and 290 is F1, which
        // toggles extra colour mode. The F1 toggle rebuilds the screen because widget colours are
        // only chosen while widgets are being created.
        if (keyCode == 292) {
            devEnvDebug = !devEnvDebug;
        }
        if (keyCode == 290) {
            this.extraColorMode = !this.extraColorMode;
            this.m_7856_();
        }
        // Both toggles still pass the key on to the parent handler, so no key is consumed here.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics, mouseX, mouseY, partialTicks);
        this.renderDebugAreaOfScreenRectangle(graphics);
        // The drawing order matters. The panel and model come first, then the cursor update, the
        // animation picker, the sprites and the labels. The child widgets are drawn last, so they
        // appear on top of the sprites.
        this.renderPokemonModel(graphics, partialTicks);
        this.setHandCursorSpriteWhileOverPokemonModel(mouseX, mouseY);
        this.renderPokemonModelCycleButton(graphics, mouseX, mouseY, partialTicks);
        this.renderPokemonSprite(graphics);
        this.renderPokeBallSprite(graphics);
        this.renderHeldItemSprite(graphics);
        this.renderNatureStatIncreaseAndDecrease(graphics, mouseX, mouseY);
        this.renderHiddenPowerTypeImage(graphics, mouseX, mouseY);
        // The renderables are iterated from a copy, because rendering or a callback can rebuild
        // the screen and replace the live list mid-loop.
        for (Renderable renderable : Lists.newArrayList(f_169369_)) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * The overlay is drawn only in a development environment. It shows the current tab's rectangle
     * and the bounds of every child widget.
     */
    public void renderDebugAreaOfScreenRectangle(GuiGraphics graphics) {
        if (Pixelmon.isDevEnvironment()) {
            if (this.devEnvDebug) {
                // Cyan marks the current tab's rectangle, and pink fills the bounds of each child
                // that is a layout element. The outlines therefore show where the grid placed each
                // widget.
                graphics.m_280509_(this.currentTabRectangleXLeft, this.currentTabRectangleYTop,
                        this.currentTabRectangleXLeft + this.currentTabRectangleWidth,
                        this.currentTabRectangleYTop + this.currentTabRectangleHeight, Color.CYAN.darker().getRGB());
                for (Renderable child : this.f_169369_) {
                    if (child instanceof LayoutElement) {
                        graphics.m_280509_(((LayoutElement) child).m_252754_(), ((LayoutElement) child).m_252907_(),
                                ((LayoutElement) child).m_252754_() + ((LayoutElement) child).m_5711_(),
                                ((LayoutElement) child).m_252907_() + ((LayoutElement) child).m_93694_(),
                                Color.PINK.darker().getRGB());
                    }
                }
                // The status line sits at the left edge, 10 pixels above the bottom of the screen.
                graphics.m_280488_(this.f_96547_, "F3 Debugging On", 1, this.f_96544_ - 10, Color.WHITE.getRGB());
            } else {
                graphics.m_280488_(this.f_96547_, "F3 Debugging Off", 1, this.f_96544_ - 10, Color.WHITE.getRGB());
            }
        }
    }

    public void renderPokemonModel(GuiGraphics graphics, float partialTicks) {
        if (tabManager.m_267695_() instanceof SummaryTab) {
            // The black panel is filled even before an entity exists, so the panel area is always
            // visible on the summary tab.
            graphics.m_280509_(this.backgroundXStart, this.backgroundYStart, this.backgroundXStart + this.backgroundWidth,
                    this.backgroundYStart + this.backgroundHeight, Color.BLACK.getRGB());
            // The entity is null only before the first rebuild has run.
            if (pixelmonEntity != null) {
                PixelmonRenderingHelper.renderRotateableEntityToScreen(graphics, pixelmonEntity, this.backgroundXStart,
                        this.backgroundYStart, this.backgroundWidth, this.backgroundHeight,
                        this.savedX, this.savedY, this.rotationX, this.rotationY, this.savedRotationX,
                        this.savedRotationY, this.entityScale, partialTicks);
            }
        }
    }

    /**
     * Over the model panel the cursor becomes a hand to hint that the model can be dragged. Over
     * the animation picker it stays the default arrow.
     */
    public void setHandCursorSpriteWhileOverPokemonModel(int mouseX, int mouseY) {
        if (!(tabManager.m_267695_() instanceof SummaryTab)) return;
        if (this.cursorWithinBoundsOfPokemonModelBackground(mouseX, mouseY) &&
                !this.cursorWithinBoundsOfPokemonModelAnimationTypeCycleButton(mouseX, mouseY)) {
            CursorHelper.setCursor(CursorHelper.HAND_CURSOR);
        } else {
            CursorHelper.setCursor(CursorHelper.DEFAULT_CURSOR);
        }
    }

    public boolean cursorWithinBoundsOfPokemonModelBackground(int mouseX, int mouseY) {
        return mouseX >= this.backgroundXStart && mouseX < this.backgroundXStart + this.backgroundWidth &&
                mouseY >= this.backgroundYStart && mouseY < this.backgroundYStart + this.backgroundHeight;
    }

    /**
     * Uses the picker's own position and size, so the test follows the picker to wherever it was
     * placed when it was last built.
     */
    public boolean cursorWithinBoundsOfPokemonModelAnimationTypeCycleButton(int mouseX, int mouseY) {
        return mouseX >= this.pixelmonEntityModelCycleButton.m_252754_() &&
                mouseY >= this.pixelmonEntityModelCycleButton.m_252907_() &&
                mouseX < this.pixelmonEntityModelCycleButton.m_252754_() + this.pixelmonEntityModelCycleButton.m_5711_() &&
                mouseY < this.pixelmonEntityModelCycleButton.m_252907_() + this.pixelmonEntityModelCycleButton.m_93694_();
    }

    public void renderPokemonModelCycleButton(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (tabManager.m_267695_() instanceof SummaryTab) {
            // Push and pop keep the z offset limited to the picker, so later drawing is not
            // shifted.
            PoseStack matrix = graphics.m_280168_();
            matrix.m_85836_();
            // Pushing the picker forward on z by 2000 keeps it drawn over the 3D model, which
            // renders in the same panel area.
            matrix.m_252880_(0, 0, 2000);
            this.pixelmonEntityModelCycleButton.m_88315_(graphics, mouseX, mouseY, partialTicks);
            matrix.m_85849_();
        }
    }

    /**
     * The species sprite is drawn just above the right end of the widget whose message is
     * "Species" (set in createSpeciesEditBox). Renaming that message moves the sprite to 0,0.
     */
    public void renderPokemonSprite(GuiGraphics graphics) {
        if (tabManager.m_267695_() instanceof SummaryTab summaryTab) {
            // The sprite is a 20-pixel square.
            int spriteWidthAndHeight = 20;
            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            summaryTab.m_267609_(widget -> {
                if (widget.m_6035_().getString().equalsIgnoreCase("Species")) {
                    // The right edges line up: a widget at x=200 that is 90 wide puts the sprite
                    // at x=270, and y sits 23 pixels above the widget's top.
                    x.set(widget.m_252754_() + widget.m_5711_() - 20);
                    y.set(widget.m_252907_() - spriteWidthAndHeight + OFFSET_FROM_TOP_OF_SPECIES_EDIT_BOX);
                }
            });
            // Drawn every frame from editablePokemon, so a species change shows as soon as the
            // rebuild has finished.
            ScreenHelper.drawImageQuad(editablePokemon.getSprite(), graphics, x.get(), y.get(), spriteWidthAndHeight, spriteWidthAndHeight, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        }
    }

    public void renderPokeBallSprite(GuiGraphics graphics) {
        if (tabManager.m_267695_() instanceof SummaryTab summaryTab) {
            // 16 pixels, the size at which item icons are drawn.
            int spriteWidthAndHeight = 16;
            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            summaryTab.m_267609_(element -> {
                // Only drop-downs inside a scrollable list are searched, which is where
                // createPokeBallDropDown adds the ball selector.
                if (element instanceof ScrollableListWidget<?> listWidget) {
                    for (var widget : listWidget.getWidgets()) {
                        if (widget instanceof DropDownWidget dropDownWidget) {
                            // Matches the message given to the Poké Ball drop-down in
                            // createPokeBallDropDown; both strings must change together.
                            if (!dropDownWidget.m_6035_().getString().equalsIgnoreCase("Poké Ball")) {
                                continue;
                            }
                            // The right edge of the sprite matches the drop-down's right edge,
                            // measured from the list's left side. A list at x=300 with a 110-wide
                            // drop-down gives x = 300 + 110 - 16 = 394.
                            int potentialXPos = listWidget.m_252754_() + dropDownWidget.m_5711_() - spriteWidthAndHeight;
                            // The item's position is worked out inside the scrolled list, so the
                            // list's scroll amount is subtracted.
                            int potentialYPos = (int) (listWidget.m_252907_() + listWidget.getInnerHeightOfLayoutElementWidget(widget) - listWidget.f_238564_ - dropDownWidget.m_93694_() - 2);
                            // Hide the sprite while the drop-down is scrolled out of the list's visible area
                            if (potentialXPos <= listWidget.m_252754_() || potentialXPos + spriteWidthAndHeight > listWidget.m_252754_() + listWidget.m_5711_() ||
                                    potentialYPos <= listWidget.m_252907_() || potentialYPos + spriteWidthAndHeight > listWidget.m_252907_() + listWidget.m_93694_()) {
                                // Off-screen coordinates hide the ball item while its drop-down is
                                // scrolled outside the list viewport.
                                x.set(-100);
                                y.set(-100);
                            } else {
                                x.set(potentialXPos);
                                y.set(potentialYPos);
                            }
                        }
                    }
                }
            });
            // If no Poké Ball drop-down is found, the coordinates stay 0 and the ball item is
            // drawn at the top-left corner.
            graphics.m_280480_(editablePokemon.getBall().getBallItem(), x.get(), y.get());
        }
    }

    public void renderHeldItemSprite(GuiGraphics graphics) {
        if (tabManager.m_267695_() instanceof BattleTab battleTab) {
            int spriteWidthAndHeight = 16;
            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            battleTab.m_267609_(widget -> {
                // Matches the message "Item" that createHeldItemEditBox gives the held item field.
                if (widget.m_6035_().getString().equalsIgnoreCase("Item")) {
                    x.set(widget.m_252754_() + widget.m_5711_() - spriteWidthAndHeight);
                    // Uses the same -3 offset as the species sprite, so both sprites sit just
                    // above their fields.
                    y.set(widget.m_252907_() - spriteWidthAndHeight + OFFSET_FROM_TOP_OF_SPECIES_EDIT_BOX);
                }
            });
            // A fresh stack is built from the held item's item each frame and drawn at the found
            // position.
            graphics.m_280480_(new ItemStack(editablePokemon.getHeldItem().m_41720_()), x.get(), y.get());
        }
    }

    /**
     * Draws a green "+stat" and red "-stat" line under the Nature drop-down. Nothing is drawn
     * while the drop-down is hovered, so the hint does not overlap the open list.
     */
    public void renderNatureStatIncreaseAndDecrease(GuiGraphics graphics, int mouseX, int mouseY) {
        if (tabManager.m_267695_() instanceof StatsTab statsTab) {
            AtomicInteger xCenter = new AtomicInteger();
            AtomicInteger y1 = new AtomicInteger();
            AtomicInteger y2 = new AtomicInteger();
            AtomicReference<Nature> selectedNature = new AtomicReference<>(null);
            statsTab.m_267609_(widget -> {
                if (widget instanceof DropDownWidget dropDownWidget && widget.m_6035_().getString().equalsIgnoreCase("Nature")) {
                    // The hint is centred on the drop-down and starts 3 pixels below its bottom
                    // edge.
                    xCenter.set(widget.m_252754_() + widget.m_5711_() / 2);
                    y1.set(widget.m_252907_() + widget.m_93694_() + 3);
                    y2.set(widget.m_252907_() + widget.m_93694_() * 2 + 3);
                    // The drop-down holds Nature options, so its selection is cast back to Nature.
                    selectedNature.set((Nature) dropDownWidget.getSelected());
                    if (dropDownWidget.m_5953_(mouseX, mouseY)) {
                        selectedNature.set(null);
                    }
                }
            });
            if (selectedNature.get() == null) {
                return;
            }
            // A nature whose increased stat is NONE is neutral, and no label is drawn for it.
            if (selectedNature.get().getIncreasedStat().equals(BattleStatsType.NONE)) {
                return;
            }
            // Builds a line such as "+ Atk - Def". The raised stat is green, the lowered one red,
            // and each uses its stat's abbreviation key.
            MutableComponent increasedStatDecreasedStatString = Component.m_237113_("")
                    .m_7220_(Component.m_237113_("+ ")
                            .m_130940_(ChatFormatting.GREEN))
                    .m_7220_(Component.m_237115_(selectedNature.get().getIncreasedStat().getAbbreviatedTranslationKey())
                            .m_130940_(ChatFormatting.GREEN))
                    .m_7220_(Component.m_237113_(" ")
                            .m_130940_(ChatFormatting.WHITE))
                    .m_7220_(Component.m_237113_("- ")
                            .m_130940_(ChatFormatting.RED))
                    .m_7220_(Component.m_237115_(selectedNature.get().getDecreasedStat().getAbbreviatedTranslationKey())
                            .m_130940_(ChatFormatting.RED));
            ScreenHelper.drawCenteredString(graphics, increasedStatDecreasedStatString, xCenter.get(), y1.get(), Color.WHITE.getRGB());
        }
    }

    public void renderHiddenPowerTypeImage(GuiGraphics graphics, int mouseX, int mouseY) {
        if (tabManager.m_267695_() instanceof StatsTab statsTab) {
            int typeImageWidthAndHeight = 24;
            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            statsTab.m_267609_(widget -> {
                if (widget.m_6035_().getString().equalsIgnoreCase("Hidden Power")) {
                    // Centres the 24-pixel icon under the label text: a label at x=300 with text
                    // 60 wide gives 300 + 30 - 12 = 318. The icon's top is 9 pixels below the
                    // label.
                    x.set(widget.m_252754_() + this.f_96547_.m_92852_(widget.m_6035_()) / 2 - 12);
                    int typeImageYTop = widget.m_252907_() + widget.m_93694_() + 9;
                    y.set(typeImageYTop);
                }
            });
            // hiddenPowerType is null until a StatsTab has been built, and nothing is drawn before
            // that.
            if (this.hiddenPowerType == null) {
                return;
            }
            // The element's textureX and textureY pick its cell from the shared types texture.
            ScreenHelper.drawImageQuadUV(Resources.types, graphics, x.get(), y.get(), typeImageWidthAndHeight, typeImageWidthAndHeight,
                    hiddenPowerType.textureX, hiddenPowerType.textureY, 240, 240, 1f, 1f, 1f, 1f, 0);
            renderHiddenPowerTypeTooltip(graphics, hiddenPowerType, mouseX, mouseY, x, y, typeImageWidthAndHeight);
        }
    }

    public void renderHiddenPowerTypeTooltip(GuiGraphics graphics, Element hiddenPowerType, int mouseX, int mouseY, AtomicInteger imageX, AtomicInteger imageY, int typeImageWidthAndHeight) {
        // The bounds are inclusive on the right and bottom edges, unlike the click hit box, which
        // excludes them.
        if (mouseX >= imageX.get() && mouseX <= imageX.get() + typeImageWidthAndHeight && mouseY >= imageY.get() && mouseY <= imageY.get() + typeImageWidthAndHeight) {
            // The tooltip shows the type's translated name at the mouse position.
            graphics.m_280557_(this.f_96547_, hiddenPowerType.getTranslatedName(), mouseX, mouseY);
        }
    }

    @Override
    public void m_293900_(GuiGraphics graphics) {
        // Vertical gradient with the fading colour at the top and a fixed colour at the bottom.
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, getBackgroundColour(), -804253680);
    }

    /**
     * For two seconds after the screen opens, the top background colour fades linearly from light
     * green to dark grey. Alpha stays 100 during the fade and only becomes the original's 208 once
     * the fade ends. Example: at 1000 ms the ratio is 0.5, so red = 0.5*16 + 0.5*144 = 80.
     */
    private int getBackgroundColour() {
        long elapsedTime = System.currentTimeMillis() - start;
        long totalDuration = TimeUnit.SECONDS.toMillis(2);

        // After two seconds the fade is over, and the fixed colour is used for the rest of the
        // screen's life.
        if (elapsedTime >= totalDuration) {
            return BACKGROUND_COLOUR_ORIGINAL.getRGB();
        }

        double ratio = (double) elapsedTime / totalDuration;
        int red = (int) Math.abs((ratio * BACKGROUND_COLOUR_ORIGINAL.getRed()) + ((1 - ratio) * BACKGROUND_COLOUR.getRed()));
        int green = (int) Math.abs((ratio * BACKGROUND_COLOUR_ORIGINAL.getGreen()) + ((1 - ratio) * BACKGROUND_COLOUR.getGreen()));
        int blue = (int) Math.abs((ratio * BACKGROUND_COLOUR_ORIGINAL.getBlue()) + ((1 - ratio) * BACKGROUND_COLOUR.getBlue()));

        // Green at 1000 ms works the same way: 0.5*16 + 0.5*238 = 127.
        return new Color(red, green, blue, 100).getRGB();
    }

    /**
     * Closing writes the edited Pokémon back into its slot of the editable team and reopens the
     * team screen. The slot must be a valid index into the editable team list.
     */
    @Override
    public void m_7379_() {
        // The parent close runs first. The team screen is then opened with both lists, the
        // editable one now holding the edited Pokémon in its slot.
        super.m_7379_();
        this.editablePokemonTeam.set(this.slot, this.editablePokemon);
        PokemonEditorTeamScreen screen = new PokemonEditorTeamScreen(this.uneditablePokemonTeam, this.editablePokemonTeam);
        Minecraft.m_91087_().m_91152_(screen);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void handleResponse(String error, String failedValue) {
        if (tabManager.m_267695_() instanceof PokePasteTab pokePasteTab) {
            // Errors are shown only while the PokePaste tab is current; on any other tab they are
            // dropped. Both strings are used as translation keys.
            pokePasteTab.urlField.setHighlightColor(Color.RED.getRGB());
            pokePasteTab.errorText = Component.m_237115_(error);
            pokePasteTab.failedValue = Component.m_237115_(failedValue);
        }
    }

    /**
     * Only the first imported Pokémon is used, and it takes over the current UUID so it still
     * replaces the same team member. An empty argument array throws.
     */
    @Override
    public void handleResponse(Pokemon... pokemon) {
        pokemon[0].setUUID(this.editablePokemon.getUUID());
        this.editablePokemon = pokemon[0];
        // The rebuild makes every tab read the imported Pokémon.
        this.m_7856_();
    }

    /**
     * Exports the state the screen was opened with, not the current edits.
     */
    @Override
    public String getExportText() {
        StringBuilder exportText = new StringBuilder();
        Pokemon data = this.uneditedPokemon;
        if (data != null) {
            // The text comes from PokemonConverterFactory; the result is empty only when data is
            // null.
            exportText.append(PokemonConverterFactory.getExportText(data));
        }
        return exportText.toString();
    }

    /**
     * Returns null on success and an error text otherwise. Unlike handleResponse, this does not
     * rebuild the screen.
     */
    @Override
    public String importText(String importText) {
        try {
            // A null result from the converter is reported as the plain text "Error".
            Pokemon importedPokemon = PokemonConverterFactory.importText(importText);
            if (importedPokemon == null) {
                return "Error";
            }
            importedPokemon.setUUID(this.editablePokemon.getUUID());
            this.editablePokemon = importedPokemon;
            return null;
        } catch (PokemonImportException e) {
            // The message is the exception's reason followed directly by its failed value.
            return e.getReason() + e.getFailedValue();
        }
    }

    @Override
    public Screen getScreen() {
        return this;
    }

    public Pokemon getUneditedPokemon() {
        return this.uneditedPokemon;
    }

    public Pokemon getEditablePokemon() {
        return this.editablePokemon;
    }

    public void setEditablePokemon(Pokemon newEditablePokemon) {
        // The argument is converted through toPokemon, and that result is stored in place of the
        // argument itself.
        this.editablePokemon = newEditablePokemon.toPokemon();
    }

    public List<Pokemon> getServerStorageDisplayPokemonList() {
        // Returns the shared static list held by ServerStorageDisplay, not a copy.
        return ServerStorageDisplay.editedPokemon;
    }

    public boolean getExtraColorMode() {
        return this.extraColorMode;
    }

    public void setExtraColorMode(boolean extraColorMode) {
        this.extraColorMode = extraColorMode;
    }


    /**
     * Ribbon tab: an add/remove row with a name box, followed by a grid of every known
     * non-developer ribbon with 18 per row. Clicking a ribbon toggles it on the Pokémon.
     */
    class RibbonTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("gui.pokemoneditor.ribbons");
        private static final int NUMBER_OF_COLUMNS = 18;
        /**
         * Grid width for the ribbon tab. The sprite grid wraps every 18 ribbons, and the top row's
         * controls are laid out across these same columns.
         */
        private static final int NUMBER_OF_COLUMNS_FOR_RIBBONS = 18;
        private static final int ROW_HEIGHT = 20;
        private static final int ROW_AND_COLUMN_SPACING = 8;
        /**
         * Pixel lengths used to work out the absolute positions of the add button, the name box
         * and the remove button.
         */
        private static final int ADD_RIBBON_BUTTON_LENGTH = 60;
        private static final int RIBBON_EDIT_BOX_LENGTH = 120;
        private static final int REMOVE_RIBBON_BUTTON_LENGTH = 60;
        /**
         * Top-row cells: the add button takes columns 0 to 3, the name box 4 to 12, and the remove
         * button 13 to 16. Ribbon sprites start at row 1.
         */
        private static final int ADD_RIBBON_BUTTON_COLUMN = 0;
        private static final int RIBBON_EDIT_BOX_COLUMN = 4;
        private static final int REMOVE_RIBBON_BUTTON_COLUMN = 13;
        private static final int ADD_RIBBON_BUTTON_ROW = 0;
        private static final int RIBBON_EDIT_BOX_ROW = 0;
        private static final int REMOVE_RIBBON_BUTTON_ROW = 0;
        private static final int RIBBON_SPRITE_BUTTON_ROW = 1;
        private static final int ADD_RIBBON_BUTTON_COLUMNS_OCCUPIED = 4;
        private static final int RIBBON_EDIT_BOX_COLUMNS_OCCUPIED = 9;
        private static final int REMOVE_RIBBON_BUTTON_COLUMNS_OCCUPIED = 4;

        RibbonTab() {
            super(TITLE);
            // Spacing grows in steps of 4 for every 200 pixels of screen width; for example, a
            // 450-wide screen gives 4 * 2 = 8.
            int rowAndColumnSpacing = 4 * (f_96543_ / 200);
            // Row and column spacing both use the width-based value above, and the grid has 18
            // columns.
            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(rowAndColumnSpacing).m_267749_(rowAndColumnSpacing).m_264606_(NUMBER_OF_COLUMNS_FOR_RIBBONS);
            createAddRibbonButton(rowHelper);
            // Typing in the ribbon box rebuilds the screen. While the ribbon tab is already
            // showing, the existing box is reused so its text and focus survive the rebuild. A new
            // box is only made when arriving from another tab.
            if (!(tabManager.m_267695_() instanceof RibbonTab)) {
                createRibbonEditBox();
            }
            // The box goes into the grid without a label.
            addRibbonEditBoxToGrid(rowHelper, false);
            createRemoveRibbonButton(rowHelper);
            Pokemon pokemon = editablePokemon;
            // Without the server-sent ribbon list, only the add/edit/remove row is shown.
            if (ServerStorageDisplay.allRibbons == null) return;
            // A new list is made so that sorting does not reorder the shared server list.
            ArrayList<Ribbon> allRibbons = Lists.newArrayList(ServerStorageDisplay.allRibbons);
            RibbonRegistry.sortRibbonByName(allRibbons);
            ArrayList<Ribbon> filteredRibbonList = new ArrayList<>(allRibbons);
            // Developer ribbons are removed only from the filtered list. They still count in
            // allRibbons.size(), so they add placeholder cells at the end of the grid.
            filteredRibbonList.removeIf((ribbon) -> ribbon.getType().getValueUnsafe() instanceof DeveloperRibbonType);
            if (ribbonEditBox != null && !ribbonEditBox.m_94155_().isEmpty()) {
                // The prefix filter compares lower-cased ribbon names with the box text exactly as
                // typed.
                filteredRibbonList.removeIf((ribbon) -> !ribbon.getTypeNameLocalized().toLowerCase().startsWith(ribbonEditBox.m_94155_()));
            }
            // The loop runs over the full ribbon count, and invisible placeholders fill the slots
            // emptied by filtering. The grid therefore keeps the same size while filtering.
            // Example: i = 20 goes to row 1 + 20/18 = 2, column 20 % 18 = 2.
            for (int i = 0; i < allRibbons.size(); i++) {
                if (i < filteredRibbonList.size()) {
                    createRibbonSpriteButton(rowHelper, pokemon, filteredRibbonList.get(i), 1 + i / NUMBER_OF_COLUMNS_FOR_RIBBONS, i % NUMBER_OF_COLUMNS_FOR_RIBBONS);
                } else {
                    createDummyRibbonSpriteButton(rowHelper, 1 + i / NUMBER_OF_COLUMNS_FOR_RIBBONS, i % NUMBER_OF_COLUMNS_FOR_RIBBONS);
                }
            }
        }

        /**
         * When this tab is laid out by anything other than reArrangeTabs, control passes back to
         * reArrangeTabs, which recomputes the rectangle, model panel and picker for whichever tab
         * is now current.
         */
        @Override
        public void m_267697_(ScreenRectangle rectangle) {
            super.m_267697_(rectangle);
            if (!locked) {
                reArrangeTabs();
            }
        }

        /**
         * The button's own position is worked out to the left of the name box: on a 400-wide
         * screen it is 200 - 60 - 8 - 60 = 72, at y=40. The grid then places it in row 0, columns
         * 0 to 3.
         */
        private void createAddRibbonButton(GridLayout.RowHelper rowHelper) {
            Button addRibbonButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.add"), (button) -> {
                onButtonPressAddRibbonToPokemon();
            }).m_252987_(f_96543_ / 2 - ADD_RIBBON_BUTTON_LENGTH - ROW_AND_COLUMN_SPACING - REMOVE_RIBBON_BUTTON_LENGTH, 40, ADD_RIBBON_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(addRibbonButton, ADD_RIBBON_BUTTON_ROW, ADD_RIBBON_BUTTON_COLUMN, 1, ADD_RIBBON_BUTTON_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264443_());
        }

        private void onButtonPressAddRibbonToPokemon() {
            if (ribbonEditBox == null || ServerStorageDisplay.allRibbons == null) {
                return;
            }
            // The typed name is lower-cased and spaces become underscores to form the registry
            // key. Only the first ribbon in the server list whose type matches is added.
            String ribbonEditBoxValue = ribbonEditBox.m_94155_().toLowerCase(Locale.ROOT);
            ribbonEditBoxValue = ribbonEditBoxValue.replace(" ", "_");
            // The typed text becomes a registry key, so "Best Friends" is looked up as
            // "best_friends".
            RibbonType ribbonType = RibbonRegistry.getRibbon(ribbonEditBoxValue).getValueUnsafe();
            for (var ribbon : ServerStorageDisplay.allRibbons) {
                // Server ribbons are compared by type, and the loop stops at the first match, so
                // at most one ribbon is added per press.
                if (ribbon.getType().getValueUnsafe().equals(ribbonType)) {
                    editablePokemon.addRibbon(ribbon);
                    break;
                }
            }
            // Rebuilds even when nothing matched, which redraws the grid and its opacity values.
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void createRibbonEditBox() {
            // Centred horizontally: on a 400-wide screen it starts at 200 - 60 = 140, at y=40, and
            // is 120 by 20.
            ribbonEditBox = new EditBox(f_96547_, f_96543_ / 2 - RIBBON_EDIT_BOX_LENGTH / 2, 40, RIBBON_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.m_237113_("Add Ribbon"));
            // The placeholder shows the COOL ribbon's key in grey while the box is empty.
            ribbonEditBox.m_257771_(Component.m_237113_(RibbonRegistry.COOL.getKey()).m_130940_(ChatFormatting.GRAY));
            // Every change to the text rebuilds the screen, which filters the ribbon grid again
            // with the new text.
            ribbonEditBox.m_94151_((text) -> {
                PokemonEditorIndividualScreen.this.m_7856_();
            });
        }

        private void addRibbonEditBoxToGrid(GridLayout.RowHelper rowHelper, boolean addLabel) {
            if (addLabel) {
                // With a label, the box is wrapped in a labelled layout. Either way it sits in row
                // 0, columns 4 to 12.
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, ribbonEditBox, Component.m_237115_("gui.pokemoneditor.add_ribbon")), RIBBON_EDIT_BOX_ROW, RIBBON_EDIT_BOX_COLUMN, 1, RIBBON_EDIT_BOX_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264356_());
            } else {
                rowHelper.m_267613_().m_264167_(ribbonEditBox, RIBBON_EDIT_BOX_ROW, RIBBON_EDIT_BOX_COLUMN, 1, RIBBON_EDIT_BOX_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264356_());
            }
        }

        private void createRemoveRibbonButton(GridLayout.RowHelper rowHelper) {
            // Placed to the right of the name box: on a 400-wide screen at 200 + 60 + 8 = 268,
            // y=40. The grid puts it in row 0, columns 13 to 16.
            Button removeRibbonButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.remove"), (button) -> {
                onButtonPressRemoveRibbonFromPokemon();
            }).m_252987_(f_96543_ / 2 + RIBBON_EDIT_BOX_LENGTH / 2 + ROW_AND_COLUMN_SPACING, 40, REMOVE_RIBBON_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(removeRibbonButton, REMOVE_RIBBON_BUTTON_ROW, REMOVE_RIBBON_BUTTON_COLUMN, 1, REMOVE_RIBBON_BUTTON_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264463_());
        }

        private void onButtonPressRemoveRibbonFromPokemon() {
            if (ribbonEditBox == null) {
                return;
            }
            // Same name-to-key conversion as the add button, so "Best Friends" becomes
            // "best_friends".
            String ribbonEditBoxValue = ribbonEditBox.m_94155_().toLowerCase(Locale.ROOT);
            ribbonEditBoxValue = ribbonEditBoxValue.replace(" ", "_");
            // Removes only the first collected ribbon of that type, then rebuilds. If nothing
            // matches, nothing changes and no rebuild happens.
            for (var collectedRibbon : editablePokemon.getRibbons()) {
                // The registry lookup runs again for each collected ribbon, and the ribbons are
                // compared by type.
                if (collectedRibbon.getType().getValueUnsafe().equals(RibbonRegistry.getRibbon(ribbonEditBoxValue).getValueUnsafe())) {
                    editablePokemon.removeRibbon(collectedRibbon);
                    PokemonEditorIndividualScreen.this.m_7856_();
                    break;
                }
            }
        }

        private void createRibbonSpriteButton(GridLayout.RowHelper rowHelper, Pokemon pokemon, Ribbon ribbon, int row, int column) {
            // The button size is 3 for every full 100 pixels of screen width; for example, 420
            // wide gives 3 * 4 = 12.
            int widthAndHeight = 3 * (f_96543_ / 100);
            // The captured pokemon is editablePokemon as it was when the tab was built. Each
            // change rebuilds the screen, which replaces these buttons with new ones.
            RibbonButton ribbonSpriteButton = new RibbonButton(0, 0, widthAndHeight, widthAndHeight, Component.m_237113_("Ribbon"), (button) -> {
                onButtonPressAddOrRemoveRibbonFromPokemon(pokemon, ribbon);
            }, ribbon, (selectedRibbon) -> {
                if (pokemon.getDisplayedRibbon() != null) {
                    return selectedRibbon.getType().getValueUnsafe().equals(pokemon.getDisplayedRibbon().getType().getValueUnsafe());
                }
                return false;
            });
            setRibbonButtonAlphaAccordingToOwnership(pokemon, ribbonSpriteButton);
            // The tooltip shows the ribbon type's translated name.
            ribbonSpriteButton.m_257544_(Tooltip.m_257550_(ribbonSpriteButton.getRibbon().getType().getValueUnsafe().getTranslatedName()));
            // Each sprite takes a single cell at the given row and column.
            rowHelper.m_267613_().m_264167_(ribbonSpriteButton, row, column, 1, 1, rowHelper.m_264551_());
        }

        private void onButtonPressAddOrRemoveRibbonFromPokemon(Pokemon pokemon, Ribbon ribbon) {
            // Clicking toggles by type. The first owned ribbon of that type is removed; if none is
            // owned, the clicked ribbon is added. Both paths rebuild the screen.
            for (var collectedRibbon : pokemon.getRibbons()) {
                if (collectedRibbon.getType().getValueUnsafe().equals(ribbon.getType().getValueUnsafe())) {
                    pokemon.removeRibbon(collectedRibbon);
                    PokemonEditorIndividualScreen.this.m_7856_();
                    return;
                }
            }
            pokemon.addRibbon(ribbon);
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void setRibbonButtonAlphaAccordingToOwnership(Pokemon pokemon, RibbonButton ribbonSpriteButton) {
            // Ribbons the Pokémon does not own are drawn at 30% opacity, and owned ones fully
            // opaque.
            ribbonSpriteButton.m_93650_(0.3f);
            for (var collectedRibbon : pokemon.getRibbons()) {
                if (collectedRibbon.getType().getValueUnsafe().equals(ribbonSpriteButton.getRibbon().getType().getValueUnsafe())) {
                    ribbonSpriteButton.m_93650_(1f);
                    break;
                }
            }
        }

        private void createDummyRibbonSpriteButton(GridLayout.RowHelper rowHelper, int row, int column) {
            // Uses the same size formula as the real ribbon buttons, so placeholders take up the
            // same space.
            int widthAndHeight = 3 * (f_96543_ / 100);
            Button dummyRibbonSpriteButton = new Button(0, 0, widthAndHeight, widthAndHeight, Component.m_237119_(), (button) -> {
                // Do nothing.
            }, narration -> Component.m_237119_());
            // The placeholder is invisible and only holds a grid cell.
            dummyRibbonSpriteButton.f_93624_ = false;
            rowHelper.m_267613_().m_264167_(dummyRibbonSpriteButton, row, column, 1, 1, rowHelper.m_264551_());
        }
    }

    /**
     * Import/export tab: a multi-line text box holding the Pokémon's export text, a PokePaste URL
     * field, and action buttons stacked down the right-hand column.
     */
    class PokePasteTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("gui.pokemoneditor.pokepaste");
        /**
         * Twelve columns: the text box and the URL field take columns 0 to 10, and the buttons
         * take column 11.
         */
        private static final int NUMBER_OF_COLUMNS = 12;
        private static final int ROW_HEIGHT = 20;
        private static final int ROW_SPACING = 8;
        /**
         * The URL field is 240 pixels wide and accepts at most 240 characters; the field is 14
         * high.
         */
        private static final int URL_FIELD_MAX_LENGTH = 240;
        private static final int URL_FIELD_MAX_HEIGHT = 14;
        /**
         * Messages that importButtonAction shows when the URL is empty or does not start with the
         * PokePaste address.
         */
        private static final Component NEED_URL = Component.m_237115_(
                "pixelmon.pokepaste.error.need_url"
        );
        private static final Component INVALID_URL = Component.m_237115_(
                "pixelmon.pokepaste.error.invalid_url"
        );
        private static final Component DESCRIPTION = Component.m_237115_(
                "pixelmon.pokepaste.description"
        );
        private static final Component POKE_PASTE_LINK = Component.m_237115_(
                "pixelmon.pokepaste.link"
        );
        private static final Component DOWNLOAD = Component.m_237115_("pixelmon.download");
        private static final int MULTI_LINE_EDIT_BOX_COLUMN = 0;
        private static final int MULTI_LINE_EDIT_BOX_COLUMNS_OCCUPIED = 11;
        private static final int MULTI_LINE_FIRST_EDIT_BOX_ROW = 1;
        /**
         * Fixed pixel width of the text box; its height comes from the screen height.
         */
        private static final int MULTI_LINE_EDIT_BOX_WIDTH = 320;
        private static final int URL_TEXT_FIELD_COLUMN = 0;
        private static final int URL_TEXT_FIELD_ROW = 0;
        private static final int URL_TEXT_FIELD_COLUMNS_OCCUPIED = 11;
        private static final int BUTTON_LENGTH = 40;
        private static final int BUTTON_COLUMN = 11;
        /**
         * Buttons stack down column 11: import in row 1, export 2, copy 3, paste 4, save 5 and
         * reset 6. The URL field sits alone in row 0.
         */
        private static final int IMPORT_BUTTON_ROW = 1;
        private static final int EXPORT_BUTTON_ROW = 2;
        private static final int COPY_BUTTON_ROW = 3;
        private static final int PASTE_BUTTON_ROW = 4;
        private static final int SAVE_BUTTON_ROW = 5;
        private static final int RESET_BUTTON_ROW = 6;
        /**
         * Public so that handleResponse on the screen can colour the URL field and set error text
         * on the current PokePaste tab.
         */
        public MultiLineEditBoxColorable multiLineEditBox;
        public EnhancedTextFieldWidget urlField;
        private int errorTextTimer;
        /**
         * Set by importButtonAction and by the screen's handleResponse.
         */
        protected Component errorText;
        protected Component failedValue;

        PokePasteTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(ROW_SPACING).m_267749_(ROW_SPACING).m_264606_(NUMBER_OF_COLUMNS);
            // The text box and the URL field are created before the buttons. The button callbacks
            // read multiLineEditBox and urlField only when they are clicked.
            createFixedWidthGridBasedMultiLineEditBox(rowHelper);
            createURLWidget(rowHelper);
            createResetButton(rowHelper);
            createCopyButton(rowHelper);
            createPasteButton(rowHelper);
            createImportButton(rowHelper);
            createExportButton(rowHelper);
            createSaveButton(rowHelper);
            // The box is filled last, from editablePokemon, so its text matches the current edits
            // each time the tab is built.
            setMultiLineWidgetTextToEditedPokemon();
        }

        /**
         * A layout pass on this tab triggers a full rebuild rather than a rearrange. The locked
         * flag stops the rebuild's own layout pass from starting another one.
         */
        @Override
        public void m_267697_(ScreenRectangle rectangle) {
            super.m_267697_(rectangle);
            if (!locked) {
                locked = true;
                PokemonEditorIndividualScreen.this.m_7856_();
                locked = false;
            }
        }

        private void createURLWidget(GridLayout.RowHelper rowHelper) {
            this.urlField = new EnhancedTextFieldWidget(f_96547_, 0, 0, URL_FIELD_MAX_LENGTH, URL_FIELD_MAX_HEIGHT, Component.m_237119_());
            // Caps input at 240 characters.
            this.urlField.m_94199_(URL_FIELD_MAX_LENGTH);
            this.urlField.setPlaceholder(POKE_PASTE_LINK);
            this.urlField.m_257544_(Tooltip.m_257550_(DESCRIPTION));
            this.urlField.m_257427_(300);
            rowHelper.m_267613_().m_264167_(this.urlField, URL_TEXT_FIELD_ROW, URL_TEXT_FIELD_COLUMN, 1, URL_TEXT_FIELD_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264463_());
        }

        private void createFixedWidthGridBasedMultiLineEditBox(GridLayout.RowHelper rowHelper) {
            int tabHeight = 24;
            int screenTopPadding = 10;
            int lotsMorePadding = 18;
            // The box fills the screen height minus the URL row, spacing, the tab bar and padding.
            // Example: on a 300-high screen it is 300 - 20 - 8 - 24 - 10 - 18 = 220 tall.
            int height = f_96544_ - ROW_HEIGHT - ROW_SPACING - tabHeight - screenTopPadding - lotsMorePadding;
            multiLineEditBox = new MultiLineEditBoxColorable(f_96547_, 0, 0, MULTI_LINE_EDIT_BOX_WIDTH, height, Component.m_237119_(), Component.m_237119_());
            // The registered consumer replaces the box's text with PokemonEditorTeamScreen's
            // export text for the given Pokémon and flag.
            multiLineEditBox.setFocusedConsumer((pokemon, bool) -> {
                multiLineEditBox.m_240159_(PokemonEditorTeamScreen.getExportText(pokemon, bool));
            });
            List<Pokemon> editablePokemonInList = new ArrayList<>();
            editablePokemonInList.add(editablePokemon);
            // The box receives a one-element list that holds editablePokemon.
            this.multiLineEditBox.setPokemonToEdit(editablePokemonInList);
            // Colour markup is turned off for this box.
            this.multiLineEditBox.setMakeColorful(false);
            // The grid rows the box spans scale with screen height: 300 / 34 gives 8 rows.
            int multiLineEditBoxRowsOccupied = f_96544_ / 34;
            // The box starts at row 1, under the URL field, and spans 11 columns and as many rows
            // as the height formula gives.
            rowHelper.m_267613_().m_264167_(multiLineEditBox, MULTI_LINE_FIRST_EDIT_BOX_ROW, MULTI_LINE_EDIT_BOX_COLUMN, multiLineEditBoxRowsOccupied, MULTI_LINE_EDIT_BOX_COLUMNS_OCCUPIED, rowHelper.m_264551_().m_264463_());
        }

        private void createResetButton(GridLayout.RowHelper rowHelper) {
            Button resetButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.reset"), (button) -> {
                resetMultiLineWidgetTextToUneditedPokemon();
            }).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            // Each button is 40 by 20 and takes one cell in column 11.
            rowHelper.m_267613_().m_264167_(resetButton, RESET_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        private void createCopyButton(GridLayout.RowHelper rowHelper) {
            Button copyButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.copy"), (button) -> {
                // Copy passes on the box's entire current text, not a selection.
                f_96541_.f_91068_.m_90911_(multiLineEditBox.m_239249_());
            }).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(copyButton, COPY_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        private void createPasteButton(GridLayout.RowHelper rowHelper) {
            Button pasteButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.paste"), (button) -> {
                // Paste replaces the box's whole text with the clipboard contents.
                multiLineEditBox.m_240159_(Minecraft.m_91087_().f_91068_.m_90876_());
            }).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(pasteButton, PASTE_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        private void createImportButton(GridLayout.RowHelper rowHelper) {
            Button importButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.import"), (button) -> {
                this.importButtonAction();
            }).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(importButton, IMPORT_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        private void importButtonAction() {
            // The empty check uses the raw text, so a field holding only spaces passes it and then
            // fails the prefix check with INVALID_URL.
            if (urlField.m_94155_().isEmpty()) {
                this.urlField.setHighlightColor(Color.RED.getRGB());
                this.errorText = NEED_URL;
            } else if (!urlField.m_94155_().trim().toLowerCase(Locale.ROOT).startsWith("https://pokepast.es")) {
                this.urlField.setHighlightColor(Color.RED.getRGB());
                this.errorText = INVALID_URL;
            } else {
                // A null reader is reported as an invalid URL. Otherwise its lines are sent to the
                // server, and the result comes back through handleResponse.
                PokePasteReader from = PokePasteReader.from(urlField.m_94155_().trim());
                if (from == null) {
                    this.urlField.setHighlightColor(Color.RED.getRGB());
                    this.errorText = INVALID_URL;
                } else {
                    NetworkHelper.sendToServer(new ImportRequestPacket(from.getLines()));
                }
            }
        }

        private void createExportButton(GridLayout.RowHelper rowHelper) {
            Button exportButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.export"), (button) -> {
                // Export sends the current editablePokemon, unlike getExportText, which uses the
                // state the screen was opened with.
                NetworkHelper.sendToServer(new ExportRequestPacket(editablePokemon));
            }).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(exportButton, EXPORT_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        private void createSaveButton(GridLayout.RowHelper rowHelper) {
            Button saveButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.save"), (button) -> {
                this.saveAndClose();
            }).m_253046_(BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(saveButton, SAVE_BUTTON_ROW, BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_());
        }

        private void saveAndClose() {
            // Saving sends every line of the text box to the server as an import request. The
            // result comes back through handleResponse, and nothing is applied locally here.
            NetworkHelper.sendToServer(new ImportRequestPacket(List.of(multiLineEditBox.m_239249_().split("\n"))));
        }

        private void resetMultiLineWidgetTextToUneditedPokemon() {
            // Extra colour mode is the config setting flipped by the F1 toggle; with neither or
            // both on, plain text is used.
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                this.multiLineEditBox.m_240159_(PokemonConverterFactory.getColorfulExportText(uneditedPokemon));
            } else {
                this.multiLineEditBox.m_240159_(PokemonConverterFactory.getExportText(uneditedPokemon));
            }
            // Resets the edits to the opening state but keeps the current UUID and takes health
            // from the unedited copy. The text scroll goes back to the top.
            UUID pokemonToEditUUID = editablePokemon.getUUID();
            editablePokemon = PokemonBuilder.copy(uneditedPokemon).build();
            editablePokemon.setUUID(pokemonToEditUUID);
            editablePokemon.setHealth(uneditedPokemon.getHealth());
            this.multiLineEditBox.f_238564_ = 0;
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void setMultiLineWidgetTextToEditedPokemon() {
            // Same colour rule as the reset: colourful text is used only when extraColorMode and
            // the config setting differ.
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                this.multiLineEditBox.m_240159_(PokemonConverterFactory.getColorfulExportText(editablePokemon));
            } else {
                this.multiLineEditBox.m_240159_(PokemonConverterFactory.getExportText(editablePokemon));
            }
        }
    }

    /**
     * Stats tab: nature drop-downs, a friendship slider, a grid of EV, IV, hyper-training and
     * calculated-stat cells for the six stats, IV/EV preset buttons and the hidden power icon.
     */
    class StatsTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("gui.pokemoneditor.stats");
        /**
         * Columns: 0 holds the nature list and friendship, 1 the stat name, 2 the EV, 3 the IV, 4
         * the hyper-training toggle, 5 the calculated stat, and 6 the preset buttons and hidden
         * power label.
         */
        private static final int NUMBER_OF_COLUMNS = 7;
        private static final int ROW_HEIGHT = 20;
        private static final int ROW_SPACING = 8;
        private static final int NATURE_DROP_DOWN_LENGTH = 70;
        private static final int SCROLLABLE_WIDGET_LENGTH = 82;
        private static final int FRIENDSHIP_EDIT_BOX_LENGTH = 90;
        private static final int EV_IV_EDIT_BOX_LENGTH = 32;
        private static final int HYPER_TRAINED_BUTTON_LENGTH = 32;
        private static final int EV_IV_BUTTON_LENGTH = 70;
        private static final int NATURE_FRIENDSHIP_TITLE_TEXT_COLUMN = 0;
        private static final int NATURE_FRIENDSHIP_DROP_DOWN_COLUMN = 0;
        private static final int EV_IV_STAT_TEXT_COLUMN = 1;
        private static final int EV_EDIT_BOX_COLUMN = 2;
        private static final int IV_EDIT_BOX_COLUMN = 3;
        private static final int HYPER_TRAINED_COLUMN = 4;
        private static final int CALCULATED_STAT_EDIT_BOX_COLUMN = 5;
        private static final int EV_IV_BUTTON_COLUMN = 6;
        /**
         * Row 0 holds the column headings; stat rows run from 1 to 6, one for each entry in stats.
         */
        private static final int NATURE_TITLE_TEXT_ROW = 0;
        /**
         * The nature list starts at row 2 and spans 10 rows; the friendship slider sits above it
         * in row 1.
         */
        private static final int NATURE_DROP_DOWN_ROW = 2;
        private static final int FRIENDSHIP_TITLE_TEXT_ROW = 3;
        private static final int FRIENDSHIP_DROP_DOWN_ROW = 1;
        private static final int EV_IV_STATS_TITLE_ROW = 0;
        /**
         * Preset buttons in column 6: reset EVs in row 1, min IVs in row 2, max IVs in row 3,
         * random IVs in row 4 and the hidden power label in row 5.
         */
        private static final int RESET_EVS_BUTTON_ROW = 1;
        private static final int MIN_IVS_BUTTON_ROW = 2;
        private static final int MAX_IVS_BUTTON_ROW = 3;
        private static final int RANDOM_IVS_BUTTON_ROW = 4;
        private static final int HIDDEN_POWER_TEXT_ROW = 5;
        private static final int AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES = 10;
        /**
         * This order sets the grid rows. onEditBoxChangedUpdateEVs and the IV handler also index
         * getArray() with the same position, so it must match the arrays' stat order.
         */
        private static final BattleStatsType[] stats = {BattleStatsType.HP, BattleStatsType.ATTACK, BattleStatsType.DEFENSE,
                BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED};

        StatsTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(ROW_SPACING).m_267749_(ROW_SPACING).m_264606_(NUMBER_OF_COLUMNS);
            createScrollableListWidgetForNatureDropDowns(rowHelper);
            createFriendshipSlider(rowHelper);
            createEffortValueStringWidget(rowHelper);
            createIndividualValueStringWidget(rowHelper);
            createHyperTrainedImageWidget(rowHelper);
            createCalculatedStatStringWidget(rowHelper);
            // One grid row per stat holds its name, EV box, IV box, hyper-training toggle and
            // calculated value, at row index + 1.
            for (int i = 0; i < stats.length; i++) {
                createBattleStatsTypeStringWidget(rowHelper, i);
                createEffortValueEditBox(rowHelper, false, i);
                createIndividualValueEditBox(rowHelper, false, i);
                createHyperTrainedCycleButton(rowHelper, false, i);
                createCalculatedStatEditBox(rowHelper, false, i);
            }
            createResetEVsButton(rowHelper);
            createMaxIVsButton(rowHelper);
            createMinIVsButton(rowHelper);
            createRandomIVsButton(rowHelper);
            createHiddenPowerText(rowHelper);
            // The tab is rebuilt on every screen rebuild, so the hidden power type is recomputed
            // from the current IVs each time.
            hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
        }

        @Override
        public void m_267697_(ScreenRectangle rectangle) {
            super.m_267697_(rectangle);
            if (!locked) {
                reArrangeTabs();
            }
        }

        private void createNatureDropDown(ScrollableListWidget scrollableListWidget, boolean addLabel) {
            // 70 by 20, matching NATURE_DROP_DOWN_LENGTH and ROW_HEIGHT.
            DropDownWidget<Nature> natureDropDownList = new DropDownWidget<>(70, 20);
            natureDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            // Every nature is offered, and the selection starts at the base nature.
            natureDropDownList.setOptions(Lists.newArrayList(Nature.values()), editablePokemon.getBaseNature());
            natureDropDownList.setOrdered();
            // Opening or closing a drop-down changes its height, so the tab is laid out again.
            natureDropDownList.setOnDropDownToggle((ignored) -> reArrangeTabs());
            natureDropDownList.setOnSelected((nature) -> {
                // Setting the nature rebuilds the screen, so the stat name colours, tooltips and
                // calculated stats follow it.
                editablePokemon.setNature(nature);
                PokemonEditorIndividualScreen.this.m_7856_();
            });
            natureDropDownList.setMaxVisibleOptions(6);
            // renderNatureStatIncreaseAndDecrease finds this drop-down by the message "Nature".
            natureDropDownList.m_93666_(Component.m_237113_("Nature"));
            scrollableListWidget.addWidgets(new StringWidget(Component.m_237115_("gui.pokemoneditor.nature"), f_96547_), natureDropDownList);
        }

        private void createMintNatureDropDown(ScrollableListWidget scrollableListWidget, boolean addLabel) {
            Nature mintNature = editablePokemon.getMintNature();
            // The options are localized names, with the localized "none" text added as the last
            // entry.
            List<String> natureList = new ArrayList<>();
            for (Nature nature : Nature.values()) {
                natureList.add(nature.getLocalizedName());
            }
            natureList.add(Component.m_237115_("gui.pokemoneditor.none").getString());
            // With no mint nature, the selection starts on the "none" entry.
            String mintNatureName = mintNature != null ? mintNature.getLocalizedName() : Component.m_237115_("gui.pokemoneditor.none").getString();
            DropDownWidget<String> mintNatureDropDownList = new DropDownWidget<>(70, ROW_HEIGHT);
            mintNatureDropDownList.setOptions(natureList, mintNatureName);
            mintNatureDropDownList.setOrdered();
            mintNatureDropDownList.setOnDropDownToggle((ignored) -> reArrangeTabs());
            mintNatureDropDownList.setOnSelected((selectedNatureName) -> {
                // The chosen name is turned back into a Nature with natureFromString, and then the
                // screen rebuilds.
                editablePokemon.setMintNature(Nature.natureFromString(selectedNatureName));
                PokemonEditorIndividualScreen.this.m_7856_();
            });
            mintNatureDropDownList.setMaxVisibleOptions(6);
            mintNatureDropDownList.m_93666_(Component.m_237113_("Mint Nature"));
            scrollableListWidget.addWidgets(new StringWidget(Component.m_237115_("gui.pokemoneditor.mint_nature"), f_96547_), mintNatureDropDownList);
        }

        private void createScrollableListWidgetForNatureDropDowns(GridLayout.RowHelper rowHelper) {
            // 82 wide and 55% of the client's current screen height; a 300-high screen gives 165.
            ScrollableListWidget scrollableListWidget = new ScrollableListWidget<>(82, (int) (Minecraft.m_91087_().f_91080_.f_96544_ * 0.55f));
            rowHelper.m_267613_().m_264167_(scrollableListWidget, NATURE_DROP_DOWN_ROW, NATURE_FRIENDSHIP_DROP_DOWN_COLUMN, AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES, 1, rowHelper.m_264551_().m_264463_());
            // Both drop-downs go into one scrolling list, nature first and then mint nature.
            createNatureDropDown(scrollableListWidget, true);
            createMintNatureDropDown(scrollableListWidget, true);
        }

        private void createFriendshipEditBox(GridLayout.RowHelper rowHelper, boolean addLabel) {
            // Text-box form of the friendship editor: it shows the stored value, accepts blank or
            // digit-only text, and checks each change in onEditBoxChangedUpdateFriendship.
            int friendship = editablePokemon.getFriendship();
            EditBox friendshipEditBox = new EditBox(f_96547_, FRIENDSHIP_EDIT_BOX_LENGTH, 20, Component.m_237113_("Friendship"));
            friendshipEditBox.m_94144_("" + friendship);
            friendshipEditBox.m_94153_((newFriendship) -> newFriendship.isBlank() || newFriendship.matches("^[0-9\\\\b]+$"));
            friendshipEditBox.m_94151_((newFriendship) -> onEditBoxChangedUpdateFriendship(newFriendship, friendshipEditBox));
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, friendshipEditBox, Component.m_237115_("gui.pokemoneditor.friendship")), FRIENDSHIP_DROP_DOWN_ROW, NATURE_FRIENDSHIP_DROP_DOWN_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(friendshipEditBox, FRIENDSHIP_DROP_DOWN_ROW, NATURE_FRIENDSHIP_DROP_DOWN_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void createFriendshipSlider(GridLayout.RowHelper rowHelper) {
            int currentFriendship = editablePokemon.getFriendship();
            // Slider from 0 to 255 in steps of 1, starting at the stored friendship.
            SliderWidget friendshipSlider = new SliderWidget(0, 0, 90, 20, Component.m_237115_("gui.pokemoneditor.friendship")
                    .m_130946_(": "), Component.m_237119_(), 0, 255, currentFriendship, 1, 0, true);
            friendshipSlider.setOnSelected((newFriendship) -> {
                // Friendship is stored at once, without a rebuild.
                editablePokemon.setFriendship(newFriendship.intValue());
            });
            rowHelper.m_267613_().m_264167_(friendshipSlider, FRIENDSHIP_DROP_DOWN_ROW, NATURE_FRIENDSHIP_DROP_DOWN_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void onEditBoxChangedUpdateFriendship(String newFriendship, EditBox friendshipEditBox) {
            // The colour goes back to white on each change, so a red warning lasts only until the
            // next edit.
            friendshipEditBox.m_94202_(Color.WHITE.getRGB());
            if (newFriendship.isBlank()) {
                return;
            }
            int newFriendshipValue = NumberHelper.parseInt(newFriendship).orElse(-1);
            // Friendship is limited to 0 to 255. An out-of-range value, or one that is no number,
            // is replaced by the stored friendship and the text turns red.
            if (newFriendshipValue < 0 || newFriendshipValue > 255) {
                friendshipEditBox.m_94144_(String.valueOf(editablePokemon.getFriendship()));
                friendshipEditBox.m_94202_(Color.RED.getRGB());
            } else {
                editablePokemon.setFriendship(newFriendshipValue);
            }
        }

        private void createEffortValueStringWidget(GridLayout.RowHelper rowHelper) {
            StringWidget evStringWidget = new StringWidget(Component.m_237115_("gui.pokemoneditor.evs"), f_96547_);
            evStringWidget.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pokemoneditor.effort_values")));
            evStringWidget.m_257427_(500);
            // Heading in row 0, above the EV column.
            rowHelper.m_267613_().m_264167_(evStringWidget, EV_IV_STATS_TITLE_ROW, EV_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_().m_264524_());
        }

        private void createIndividualValueStringWidget(GridLayout.RowHelper rowHelper) {
            StringWidget ivStringWidget = new StringWidget(Component.m_237115_("gui.pokemoneditor.ivs"), f_96547_);
            ivStringWidget.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pokemoneditor.individual_values")));
            ivStringWidget.m_257427_(500);
            rowHelper.m_267613_().m_264167_(ivStringWidget, EV_IV_STATS_TITLE_ROW, IV_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_().m_264524_());
        }

        private void createHyperTrainedImageWidget(GridLayout.RowHelper rowHelper) {
            Item bottleCapItem;
            // The heading shows a gold bottle cap when every stat is hyper-trained and a silver
            // one otherwise.
            if (editablePokemon.getIVs().isEveryStatHyperTrained()) {
                bottleCapItem = PixelmonItems.gold_bottle_cap;
            } else {
                bottleCapItem = PixelmonItems.silver_bottle_cap;
            }
            ImageWidget hyperTrainedImageWidget = ImageWidget.m_295223_(16, 16, ResourceLocationHelper.getItemTextureLocation(bottleCapItem), 16, 16);
            hyperTrainedImageWidget.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pokemoneditor.hyper_training")));
            hyperTrainedImageWidget.m_257427_(500);
            rowHelper.m_267613_().m_264167_(hyperTrainedImageWidget, EV_IV_STATS_TITLE_ROW, HYPER_TRAINED_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_().m_264524_());
        }

        private void createCalculatedStatStringWidget(GridLayout.RowHelper rowHelper) {
            StringWidget ivStringWidget = new StringWidget(Component.m_237115_("gui.pokemoneditor.stats"), f_96547_);
            ivStringWidget.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pokemoneditor.calculated_stats_tooltip")));
            ivStringWidget.m_257427_(500);
            rowHelper.m_267613_().m_264167_(ivStringWidget, EV_IV_STATS_TITLE_ROW, CALCULATED_STAT_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_().m_264524_());
        }

        private void createBattleStatsTypeStringWidget(GridLayout.RowHelper rowHelper, int battleStatsTypeIndex) {
            StringWidget statStringWidget = new StringWidget(Component.m_237115_(stats[battleStatsTypeIndex].getAbbreviatedTranslationKey()), f_96547_);
            // The nature's raised stat label is red and its lowered one blue, but only when colour
            // mode is on. The tooltip is set either way.
            if (editablePokemon.getNature().getIncreasedStat().equals(stats[battleStatsTypeIndex])) {
                if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                    statStringWidget.m_269033_(Color.RED.getRGB());
                } else {
                    statStringWidget.m_269033_(Color.WHITE.getRGB());
                }
                statStringWidget.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pokemoneditor.increased_by_10_percent")));
                statStringWidget.m_257427_(500);
            }
            if (editablePokemon.getNature().getDecreasedStat().equals(stats[battleStatsTypeIndex])) {
                if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                    statStringWidget.m_269033_(Color.BLUE.getRGB());
                } else {
                    statStringWidget.m_269033_(Color.WHITE.getRGB());
                }
                statStringWidget.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pokemoneditor.decreased_by_10_percent")));
                statStringWidget.m_257427_(500);
            }
            rowHelper.m_267613_().m_264167_(
                    statStringWidget,
                    battleStatsTypeIndex + 1,
                    EV_IV_STAT_TEXT_COLUMN,
                    1,
                    1,
                    rowHelper.m_264551_().m_264443_().m_264623_()
            );
        }

        private void createEffortValueEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            BattleStatsType battleStatsType = stats[battleStatsTypeIndex];
            int evStat = editablePokemon.getEVs().getStat(battleStatsType);
            EditBox effortValueEditBox = new EditBox(f_96547_, EV_IV_EDIT_BOX_LENGTH, 20, Component.m_237113_("Effort Value"));
            // The text is set before the responder is attached, so filling the box does not write
            // back to the Pokémon.
            effortValueEditBox.m_94144_("" + evStat);
            effortValueEditBox.m_94153_((newEV) -> newEV.isBlank() || newEV.matches("^[0-9\\\\b]+$"));
            // Each change is checked and stored without a rebuild, so the calculated stat box is
            // not refreshed until something else rebuilds the screen.
            effortValueEditBox.m_94151_((newEV) -> onEditBoxChangedUpdateEVs(newEV, effortValueEditBox, battleStatsTypeIndex));
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, effortValueEditBox, Component.m_237115_("gui.pokemoneditor.evs")), battleStatsTypeIndex + 1, EV_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(effortValueEditBox, battleStatsTypeIndex + 1, EV_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void onEditBoxChangedUpdateEVs(String newEV, EditBox effortValueEditBox, int battleStatsTypeIndex) {
            effortValueEditBox.m_94202_(Color.WHITE.getRGB());
            if (newEV.isBlank()) {
                return;
            }
            OptionalInt parsedEV = NumberHelper.parseInt(newEV);
            // canSet decides whether the value is allowed, which covers per-stat and total limits.
            // A rejected value, or one that is no number, puts back the stored EV and shows it in red.
            if (parsedEV.isEmpty() || !editablePokemon.getEVs().canSet(stats[battleStatsTypeIndex], parsedEV.getAsInt())) {
                effortValueEditBox.m_94144_(String.valueOf(editablePokemon.getEVs().getArray()[battleStatsTypeIndex]));
                effortValueEditBox.m_94202_(Color.RED.getRGB());
            } else {
                editablePokemon.getEVs().setStat(stats[battleStatsTypeIndex], parsedEV.getAsInt());
            }
        }

        private void createIndividualValueEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            BattleStatsType battleStatsType = stats[battleStatsTypeIndex];
            int ivStat = editablePokemon.getIVs().getStat(battleStatsType);
            EditBox individualValueEditBox = new EditBox(f_96547_, EV_IV_EDIT_BOX_LENGTH, 20, Component.m_237113_("Individual Value"));
            // Same order as the EV box: value first, then the input filter, then the responder.
            individualValueEditBox.m_94144_("" + ivStat);
            individualValueEditBox.m_94153_((newIV) -> newIV.isBlank() || newIV.matches("^[0-9\\\\b]+$"));
            // The IV responder also updates hiddenPowerType, which the icon reads on the next
            // frame.
            individualValueEditBox.m_94151_((newIV) -> onEditBoxChangedUpdateIVsAndHiddenPower(newIV, individualValueEditBox, battleStatsTypeIndex));
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, individualValueEditBox, Component.m_237115_("gui.pokemoneditor.ivs")), battleStatsTypeIndex + 1, IV_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(individualValueEditBox, battleStatsTypeIndex + 1, IV_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void onEditBoxChangedUpdateIVsAndHiddenPower(String newIV, EditBox individualValueEditBox, int battleStatsTypeIndex) {
            // A blank box returns before the colour is reset below, so a red colour from a
            // rejected value stays until non-blank text is typed.
            if (newIV.isBlank()) {
                return;
            }
            OptionalInt parsedIV = NumberHelper.parseInt(newIV);
            individualValueEditBox.m_94202_(Color.WHITE.getRGB());
            // An accepted IV also refreshes the hidden power type, so the icon follows manual
            // edits; one that is no number is rejected.
            if (parsedIV.isEmpty() || !editablePokemon.getIVs().canSet(stats[battleStatsTypeIndex], parsedIV.getAsInt())) {
                individualValueEditBox.m_94144_(String.valueOf(editablePokemon.getIVs().getArray()[battleStatsTypeIndex]));
                individualValueEditBox.m_94202_(Color.RED.getRGB());
            } else {
                editablePokemon.getIVs().setStat(stats[battleStatsTypeIndex], parsedIV.getAsInt());
                hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            }
        }

        private void createHyperTrainedCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            BattleStatsType battleStatsType = stats[battleStatsTypeIndex];
            boolean isHyperTrained = editablePokemon.getIVs().isHyperTrained(battleStatsType);
            // Starts on the stat's current hyper-training flag.
            CycleButton<Boolean> hyperTrainedCycleButton = CycleButton.m_168916_(isHyperTrained).m_168929_()
                    .m_168936_(0, 0, HYPER_TRAINED_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237113_("Hyper Trained IVs"),
                            (cycleButton, hyperTrained) -> {
                                cycleButton.m_168892_(hyperTrained);
                                editablePokemon.getIVs().setHyperTrained(battleStatsType, hyperTrained);
                                // The rebuild lets the header bottle cap switch between silver and
                                // gold.
                                PokemonEditorIndividualScreen.this.m_7856_();
                            });
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, hyperTrainedCycleButton, Component.m_237115_("gui.pokemoneditor.hyper_trained_ivs")), battleStatsTypeIndex + 1, HYPER_TRAINED_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(hyperTrainedCycleButton, battleStatsTypeIndex + 1, HYPER_TRAINED_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void createCalculatedStatEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            EditBox calculatedStatEditBox = new EditBox(f_96547_, EV_IV_EDIT_BOX_LENGTH, 20, Component.m_237113_("Stats"));
            // Shows the Pokémon's calculated stat as it was when the tab was built.
            calculatedStatEditBox.m_94144_("" + editablePokemon.getStat(stats[battleStatsTypeIndex]));
            calculatedStatEditBox.m_94153_((stat) -> stat.isBlank() || stat.matches("^[0-9\\\\b]+$"));
            calculatedStatEditBox.m_94202_(Color.WHITE.getRGB());
            calculatedStatEditBox.m_94186_(false);
            // The calculated stat is display only: it cannot be focused or edited.
            calculatedStatEditBox.f_93623_ = false;
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, calculatedStatEditBox, Component.m_237115_("gui.pokemoneditor.stats")), battleStatsTypeIndex + 1, CALCULATED_STAT_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(calculatedStatEditBox, battleStatsTypeIndex + 1, CALCULATED_STAT_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void createResetEVsButton(GridLayout.RowHelper rowHelper) {
            Button resetEVsButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.reset_evs"), (button) -> {
                onButtonPressResetEVsAndUpdateEVEditBoxes();
            }).m_253046_(EV_IV_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            // 70 by 20, in column 6.
            rowHelper.m_267613_().m_264167_(resetEVsButton, RESET_EVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        /**
         * EVs are reset by writing "0" into each box whose message is "Effort Value". Each box's
         * responder then stores the value, and the rebuild redraws the calculated stats.
         */
        private void onButtonPressResetEVsAndUpdateEVEditBoxes() {
            // Visits each widget in this tab and picks out the EV boxes by their "Effort Value"
            // message.
            this.m_267609_((evWidget) -> {
                if (evWidget.m_6035_().getString().equalsIgnoreCase("Effort Value") && evWidget instanceof EditBox evEditBox) {
                    // Setting the text fires the box's responder, which stores 0 for that stat.
                    evEditBox.m_94144_("0");
                }
            });
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void createMaxIVsButton(GridLayout.RowHelper rowHelper) {
            Button maxIVsButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.max_ivs"), (button) -> {
                onButtonPressSetMaxIVsandUpdateIVEditBoxes();
            }).m_253046_(EV_IV_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(maxIVsButton, MAX_IVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_().m_264524_());
        }

        /**
         * Same pattern as the EV reset: writing 31 into each "Individual Value" box stores it
         * through that box's responder before hidden power is recomputed.
         */
        private void onButtonPressSetMaxIVsandUpdateIVEditBoxes() {
            this.m_267609_((ivWidget) -> {
                if (ivWidget.m_6035_().getString().equalsIgnoreCase("Individual Value") && ivWidget instanceof EditBox ivEditBox) {
                    ivEditBox.m_94144_("31");
                }
            });
            // Recomputed here as well, although the rebuild's new StatsTab recomputes it again.
            hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void createMinIVsButton(GridLayout.RowHelper rowHelper) {
            Button minIVsButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.min_ivs"), (button) -> {
                onButtonPressSetMinIVsAndUpdateIVEditBoxes();
            }).m_253046_(EV_IV_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(minIVsButton, MIN_IVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void onButtonPressSetMinIVsAndUpdateIVEditBoxes() {
            this.m_267609_((ivWidget) -> {
                if (ivWidget.m_6035_().getString().equalsIgnoreCase("Individual Value") && ivWidget instanceof EditBox ivEditBox) {
                    ivEditBox.m_94144_("0");
                }
            });
            hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void createRandomIVsButton(GridLayout.RowHelper rowHelper) {
            Button randomIVsButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.random_ivs"), (button) -> {
                onButtonPressSetRandomIVsAndUpdateIVEditBoxes();
            }).m_253046_(EV_IV_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(randomIVsButton, RANDOM_IVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        /**
         * The boxes first get random values, which their responders store, and then
         * setIVsToRandomValues overwrites all IVs again. The rebuild shows the model's final
         * values, not the first random texts.
         */
        private void onButtonPressSetRandomIVsAndUpdateIVEditBoxes() {
            this.m_267609_((ivWidget) -> {
                if (ivWidget.m_6035_().getString().equalsIgnoreCase("Individual Value") && ivWidget instanceof EditBox ivEditBox) {
                    // Each box's responder stores its random value as the text is set.
                    ivEditBox.m_94144_("" + RandomHelper.getRandomNumberBetween(0, 31));
                }
            });
            editablePokemon.getStats().getIVs().setIVsToRandomValues();
            hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void createHiddenPowerText(GridLayout.RowHelper rowHelper) {
            // The click and draw code look for a widget whose text is "Hidden Power", ignoring
            // case. The icon therefore lines up with this label only when the translation reads
            // that way.
            StringWidget hiddenPowerText = new StringWidget(Component.m_237115_("gui.pokemoneditor.hidden_power"), f_96547_);
            // Placed in column 6, row 5, below the preset buttons.
            rowHelper.m_267613_().m_264167_(hiddenPowerText, HIDDEN_POWER_TEXT_ROW, EV_IV_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264356_().m_264623_());
        }
    }

    /**
     * Battle tab: four move rows with current PP and max PP, then held item, HP, dynamax level,
     * gigantamax factor, status and ability.
     */
    class BattleTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("gui.pokemoneditor.battle");
        /**
         * Columns: 0 and 1 hold the held item, HP, dynamax, gigantamax and status; 2 holds the
         * moves and ability; 3 the current PP; 4 the max PP.
         */
        private static final int NUMBER_OF_COLUMNS = 5;
        private static final int ROW_HEIGHT = 20;
        private static final int MOVE_EDIT_BOX_LENGTH = 100;
        private static final int HELD_ITEM_EDIT_BOX_LENGTH = 130;
        private static final int ABILITY_DROP_DOWN_LENGTH = 100;
        private static final int DYNAMAX_LEVEL_SLIDER_LENGTH = 130;
        private static final int PERCENT_HP_SLIDER_LENGTH = 61;
        private static final int CURRENT_HP_EDIT_BOX_LENGTH = 61;
        private static final int GIGANTAMAX_FACTOR_CYCLE_BUTTON_LENGTH = 130;
        private static final int CURRENT_PP_EDIT_BOX_LENGTH = 32;
        private static final int MAX_PP_SLIDER_LENGTH = 40;
        private static final int STATUS_TYPE_CYCLE_BUTTON_LENGTH = 110;
        private static final int MOVES_EDIT_BOX_COLUMN = 2;
        private static final int HELD_ITEM_EDIT_BOX_COLUMN = 0;
        private static final int PERCENT_HP_SLIDER_COLUMN = 0;
        private static final int CURRENT_HP_EDIT_BOX_COLUMN = 1;
        private static final int DYNAMAX_LEVEL_SLIDER_COLUMN = 0;
        private static final int GMAX_FACTOR_BUTTON_COLUMN = 0;
        private static final int STATUS_TYPE_CYCLE_BUTTON_COLUMN = 0;
        private static final int STATUS_TYPE_DROP_DOWN_COLUMN = 0;
        private static final int ABILITY_DROP_DOWN_COLUMN = 2;
        private static final int CURRENT_PP_EDIT_BOX_COLUMN = 3;
        private static final int MAX_PP_CYCLE_BUTTON_COLUMN = 4;
        /**
         * Moves use rows 0 to 3 in column 2, and each move's PP box and max PP slider share its
         * row.
         */
        private static final int MOVES_FIRST_EDIT_BOX_ROW = 0;
        private static final int HELD_ITEM_EDIT_BOX_ROW = 0;
        private static final int STATUS_TYPE_CYCLE_BUTTON_ROW = 2;
        private static final int STATUS_TYPE_DROP_DOWN_ROW = 4;
        private static final int CURRENT_HP_SLIDER_ROW = 1;
        private static final int DYNAMAX_LEVEL_SLIDER_ROW = 2;
        private static final int GMAX_FACTOR_BUTTON_ROW = 3;
        private static final int ABILITY_DROP_DOWN_ROW = 4;
        private static final int CURRENT_PP_FIRST_EDIT_BOX_ROW = 0;
        private static final int MAX_PP_FIRST_CYCLE_BUTTON_ROW = 0;
        private static final int OCCUPIES_TWO_COLUMNS = 2;
        /**
         * The dynamax level slider runs from 0 to 10.
         */
        private static final int MINIMUM_DYNAMAX_LEVEL = 0;
        private static final int MAXIMUM_DYNAMAX_LEVEL = 10;
        /**
         * The HP slider and the HP box update each other through these two fields.
         */
        private SliderWidget healthPercentSlider;
        private EditBox currentHealthEditBox;

        BattleTab() {
            super(TITLE);
            // Row and column spacing are both 8, across five columns.
            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(8).m_267749_(8).m_264606_(NUMBER_OF_COLUMNS);
            // Only the first move row gets column labels, so the headings appear once above the
            // four rows.
            for (int moveNumber = 0; moveNumber < 4; moveNumber++) {
                createMoveEditBox(rowHelper, moveNumber == 0, moveNumber);
                createCurrentPPEditBox(rowHelper, moveNumber == 0, moveNumber);
                createMaxPPSlider(rowHelper, moveNumber == 0, moveNumber);
            }
            createHeldItemEditBox(rowHelper);
            createHealthPercentSlider(rowHelper);
            createCurrentHealthEditBox(rowHelper);
            createDynamaxLevelSlider(rowHelper);
            createGigantamaxFactorCycleButton(rowHelper, false);
            createStatusConditionDropDown(rowHelper, true);
            createAbilityEditBox(rowHelper);
        }

        @Override
        public void m_267697_(ScreenRectangle rectangle) {
            super.m_267697_(rectangle);
            if (!locked) {
                reArrangeTabs();
            }
        }

        private void createMoveEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int moveNumber) {
            Pokemon thisPokemon = editablePokemon;
            // An empty move slot gives null, which leaves the box empty, with no colour and no
            // tooltip.
            Attack attack = thisPokemon.getMoveset().get(moveNumber);
            ImmutableAttack immutableAttack = attack != null ? attack.getMove() : null;
            // Completions cover every registered attack, not only moves the species learns.
            TabCompleteTranslateableTextField<ImmutableAttack> moveTextField = new TabCompleteTranslateableTextField<ImmutableAttack>(-1, f_96547_, 0, 0, MOVE_EDIT_BOX_LENGTH, ROW_HEIGHT, thisPokemon)
                    .setCompletions(new HashSet<>(AttackRegistry.getAllAttacks()));
            // The box shows the move's localized name.
            moveTextField.m_94144_(immutableAttack != null ? immutableAttack.getLocalizedName() : "");
            moveTextField.setShowDropDown(true);
            if (immutableAttack != null) {
                setMoveEditBoxTextColor(moveTextField, immutableAttack);
            }
            // The responder receives the move the box was built with, so it can tell a new move
            // from the same one.
            setMoveEditBoxResponder(moveTextField, thisPokemon, moveNumber, immutableAttack);
            Attack newAttack = thisPokemon.getMoveset().get(moveNumber);
            if (newAttack != null) {
                // The tooltip shows the move's description.
                moveTextField.m_257544_(Tooltip.m_257550_(Component.m_237115_(newAttack.getMove().getDescriptionKey())));
                moveTextField.m_257427_(500);
            }
            int row = MOVES_FIRST_EDIT_BOX_ROW + moveNumber;
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, moveTextField, Component.m_237115_("gui.pokemoneditor.moves")), row, MOVES_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(moveTextField, row, MOVES_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void setMoveEditBoxResponder(TabCompleteTranslateableTextField<ImmutableAttack> moveTextField, Pokemon thisPokemon, int moveNumber, ImmutableAttack immutableAttack) {
            moveTextField.m_94151_((newMove) -> {
                // Clearing the text empties that move slot; the registry lookup still runs on the
                // blank text afterwards.
                if (newMove.isBlank() && thisPokemon.getMoveset().get(moveNumber) != null) {
                    // Blank text clears the slot directly on the moveset, without a rebuild.
                    thisPokemon.getMoveset().set(moveNumber, null);
                }
                Optional<ImmutableAttack> optionalImmutableAttack = AttackRegistry.getAttackBase(newMove);
                if (optionalImmutableAttack.isPresent()) {
                    // The move is replaced only when the typed move differs from the one the box
                    // was built with, or when m_278622_ is null. Without this check, the rebuild
                    // triggered by setting the move would reset the same move again.
                    if (!optionalImmutableAttack.get().isAttack(immutableAttack) || moveTextField.m_278622_() == null) {
                        thisPokemon.getMoveset().set(moveNumber, optionalImmutableAttack.get().ofMutable());
                        PokemonEditorIndividualScreen.this.m_7856_();
                        setMoveEditBoxTextColor(moveTextField, optionalImmutableAttack.get());
                    }
                } else {
                    // Text that does not resolve clears the tooltip but leaves the current move in
                    // place.
                    moveTextField.m_257544_(null);
                }
            });
        }

        private void setMoveEditBoxTextColor(EditBox moveEditBox, ImmutableAttack immutableAttack) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                // Colour mode tints the move with its type's colour.
                moveEditBox.m_94202_(immutableAttack.getAttackType().getColor());
            } else {
                moveEditBox.m_94202_(Color.WHITE.getRGB());
            }
        }

        private void createHeldItemEditBox(GridLayout.RowHelper rowHelper) {
            Pokemon thisPokemon = editablePokemon;
            // Completions are the registry ids of every HeldItem, such as namespace:path; items
            // without a registry key are dropped.
            TabCompleteTextField heldItemTextField =
                    new TabCompleteTextField(-1, f_96547_, 0, 0, HELD_ITEM_EDIT_BOX_LENGTH, ROW_HEIGHT, thisPokemon)
                            .setCompletions(ItemRegistration.getAllItems().stream().filter((item) -> item instanceof HeldItem)
                                    .map(ForgeRegistries.ITEMS::getKey).filter(Objects::nonNull).map(ResourceLocation::toString).collect(Collectors.toSet()));
            heldItemTextField.setShowDropDown(true);
            // The placeholder shows the yache berry's registry id in dark grey.
            heldItemTextField.m_257771_(Component.m_237115_(ForgeRegistries.ITEMS.getKey(PixelmonItems.yache_berry.m_5456_()).toString()).m_130940_(ChatFormatting.DARK_GRAY));
            Item heldItem = thisPokemon.getHeldItem().m_41720_();
            // No held item shows as empty text rather than the air item's id.
            String heldItemName = heldItem != Items.f_41852_ ? ForgeRegistries.ITEMS.getKey(heldItem).toString() : "";
            heldItemTextField.m_94144_(heldItemName);
            heldItemTextField.m_94151_((heldItemText) -> updateHeldItem(heldItemTextField, thisPokemon, heldItemText));
            heldItemTextField.m_93666_(Component.m_237113_("Item"));
            // Pixelmon items add their tooltip text to the field.
            if (thisPokemon.getHeldItem().m_41720_() instanceof PixelmonItem newHeldItem) {
                heldItemTextField.m_257544_(Tooltip.m_257550_(Component.m_237115_(newHeldItem.getTooltipText())));
                heldItemTextField.m_257427_(500);
            }
            // The labelled field sits in row 0 and spans columns 0 and 1.
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, heldItemTextField, Component.m_237115_("gui.pokemoneditor.held_item")), HELD_ITEM_EDIT_BOX_ROW, HELD_ITEM_EDIT_BOX_COLUMN, 1, 2, rowHelper.m_264551_().m_264463_());
        }

        private void updateHeldItem(TabCompleteTextField heldItemTextField, Pokemon thisPokemon, String heldItemText) {
            try {
                // The text is turned into a resource location and looked up in the item registry;
                // only a HeldItem result is used as typed.
                Item newItem = ForgeRegistries.ITEMS.getValue(ResourceLocationHelper.of(heldItemText));
                ItemStack newHeldItem;
                if (newItem instanceof HeldItem) {
                    newHeldItem = new ItemStack(newItem);
                } else {
                    // With the en_us language only registry ids are accepted. Other languages also
                    // match a held item's displayed name, ignoring case. A name match is applied
                    // at once, without a rebuild.
                    if ("en_us".equals(Minecraft.m_91087_().m_91102_().m_264236_())) {
                        newHeldItem = ItemStack.f_41583_;
                        heldItemTextField.m_257544_(null);
                    } else {
                        for (Item item : ItemRegistration.getAllItems()) {
                            if (item instanceof HeldItem && new ItemStack(item).m_41786_().getString().equalsIgnoreCase(heldItemText)) {
                                // A name match is applied and returns straight away, skipping the
                                // rebuild below.
                                thisPokemon.setHeldItem(new ItemStack(item));
                                return;
                            }
                        }
                        newHeldItem = ItemStack.f_41583_;
                        heldItemTextField.m_257544_(null);
                    }
                }
                // The item is changed in two cases: the box was emptied while an item is held, or
                // a different non-empty item was chosen (or m_278622_ is null). Otherwise typing a
                // partial id would keep clearing the held item.
                if (!thisPokemon.getHeldItem().m_150930_(Items.f_41852_) && heldItemText.isEmpty() ||
                        (!thisPokemon.getHeldItem().m_150930_(newItem) || heldItemTextField.m_278622_() == null) && !newHeldItem.m_150930_(Items.f_41852_)) {
                    thisPokemon.setHeldItem(newHeldItem);
                    PokemonEditorIndividualScreen.this.m_7856_();
                }
            } catch (Exception e) {
                // Any failure during lookup or update is logged with its stack trace and goes no
                // further than this handler.
                Pixelmon.LOGGER.warn("Failed to update held item!");
                e.printStackTrace();
            }
        }

        private void createHealthPercentSlider(GridLayout.RowHelper rowHelper) {
            healthPercentSlider = new SliderWidget(0, 0, PERCENT_HP_SLIDER_LENGTH, ROW_HEIGHT, Component.m_237119_(),
                    Component.m_237115_("gui.pokemoneditor.percent_hp"), 0, 100, editablePokemon.getHealthPercentage(), 0, 1, true);
            healthPercentSlider.setOnSelected((hpPercent) -> {
                // Skipping an unchanged percentage stops the slider and the HP box from updating
                // each other in a loop.
                if (hpPercent.floatValue() == editablePokemon.getHealthPercentage()) {
                    return;
                }
                // Converts the percentage to hit points, for example 50% of 120 max HP is 60. The
                // HP box responder then stores the value.
                float currentHP = (float) ((hpPercent / 100.0) * editablePokemon.getMaxHealth());
                setHealthPercentSliderTextColor(currentHP);
                // Rounding gives whole hit points: 33.3% of 120 is 39.96, stored as 40. Setting
                // the box text runs its responder, which stores the health.
                currentHealthEditBox.m_94144_(String.valueOf(Math.round(currentHP)));
            });
            // The initial colour comes from the current health.
            setHealthPercentSliderTextColor(editablePokemon.getHealth());
            rowHelper.m_267613_().m_264167_(healthPercentSlider, CURRENT_HP_SLIDER_ROW, PERCENT_HP_SLIDER_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_().m_264623_());
        }

        private void setHealthPercentSliderTextColor(double hp) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                healthPercentSlider.setFGColor(PixelmonClientData.getHealthColor(hp, editablePokemon.getMaxHealth()).getRGB());
            } else {
                healthPercentSlider.setFGColor(Color.WHITE.getRGB());
            }
        }

        private void createCurrentHealthEditBox(GridLayout.RowHelper rowHelper) {
            int currentHealth = editablePokemon.getHealth();
            // The HP box is kept in a field so the slider can write to it.
            currentHealthEditBox = new EditBox(f_96547_, CURRENT_HP_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.m_237113_("Current HP"));
            currentHealthEditBox.m_94144_("" + currentHealth);
            currentHealthEditBox.m_94153_((newHPText) -> newHPText.isBlank() || newHPText.matches("^[0-9\\\\b]+$"));
            currentHealthEditBox.m_94151_((newHPText) -> {
                if (newHPText.isBlank()) {
                    // An empty HP box counts as 0 HP.
                    newHPText = "0";
                }
                OptionalInt parsedHP = NumberHelper.parseInt(newHPText);
                if (parsedHP.isEmpty()) {
                    return;
                }
                int newHP = parsedHP.getAsInt();
                // An unchanged value returns early, which ends the slider, box and slider round
                // trip.
                if (newHP == editablePokemon.getHealth()) {
                    return;
                }
                editablePokemon.setHealth(newHP);
                setCurrentHPEditBoxTextColor(newHP);
                // Moves the slider to match, for example 30 of 120 HP gives 25%.
                float percentHealth = (newHP * 100.0f) / editablePokemon.getMaxHealth();
                healthPercentSlider.m_93611_(percentHealth);
            });
            // The initial colour comes from the stored health.
            setCurrentHPEditBoxTextColor(currentHealth);
            rowHelper.m_267613_().m_264167_(currentHealthEditBox, CURRENT_HP_SLIDER_ROW, CURRENT_HP_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_().m_264623_());
        }

        private void setCurrentHPEditBoxTextColor(double hp) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                currentHealthEditBox.m_94202_(PixelmonClientData.getHealthColor(hp, editablePokemon.getMaxHealth()).getRGB());
            } else {
                currentHealthEditBox.m_94202_(Color.WHITE.getRGB());
            }
        }

        private void createDynamaxLevelSlider(GridLayout.RowHelper rowHelper) {
            // The slider runs from 0 to 10 and starts at the stored dynamax level.
            int dynamaxLevel = editablePokemon.getDynamaxLevel();
            SliderWidget dynamaxLevelSlider = new SliderWidget(0, 0, DYNAMAX_LEVEL_SLIDER_LENGTH, ROW_HEIGHT,
                    Component.m_237115_("gui.pokemoneditor.dynamax_level").m_130946_(": "), Component.m_237119_(), MINIMUM_DYNAMAX_LEVEL,
                    MAXIMUM_DYNAMAX_LEVEL, dynamaxLevel, true);
            dynamaxLevelSlider.setOnSelected((lvl) -> {
                // The level is stored at once; only the slider's colour changes, and there is no
                // rebuild.
                editablePokemon.setDynamaxLevel(lvl.intValue());
                setDynamaxLevelSliderTextColor(dynamaxLevelSlider, lvl.intValue());
            });
            setDynamaxLevelSliderTextColor(dynamaxLevelSlider, dynamaxLevel);
            rowHelper.m_267613_().m_264167_(dynamaxLevelSlider, DYNAMAX_LEVEL_SLIDER_ROW, DYNAMAX_LEVEL_SLIDER_COLUMN, 1, 2, rowHelper.m_264551_().m_264463_().m_264623_());
        }

        private void setDynamaxLevelSliderTextColor(SliderWidget dynamaxLevelSlider, int dynamaxLevel) {
            // The XOR is evaluated before the &&, so the colour applies only when colour mode is
            // on and the level is 1 to 10. Level L uses colour entry L - 1.
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled() && dynamaxLevel > 0) {
                dynamaxLevelSlider.setFGColor(PokeCheckerScreen.DYNAMAX_LEVELS[dynamaxLevel - 1].getRGB());
            } else {
                dynamaxLevelSlider.setFGColor(Color.WHITE.getRGB());
            }
        }

        private void createGigantamaxFactorCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            // Starts from hasGigantamaxFactor; toggling stores the value without a rebuild.
            CycleButton<Boolean> gigantamaxFactorCycleButton = CycleButton.m_168919_()
                    .m_168948_(editablePokemon.hasGigantamaxFactor())
                    .m_168936_(0, 0, GIGANTAMAX_FACTOR_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237115_("gui.pokemoneditor.gigantamax_factor"),
                            (cycleButton, hasFactor) -> {
                                editablePokemon.setGigantamaxFactor(hasFactor);
                                cycleButton.m_168892_(hasFactor);
                            });
            // The factor toggle is disabled for forms that cannot have one.
            if (!editablePokemon.getForm().getGigantamax().canHaveFactor()) {
                gigantamaxFactorCycleButton.f_93623_ = false;
            }
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, gigantamaxFactorCycleButton, Component.m_237115_("gui.pokemoneditor.gigantamax_factor")), GMAX_FACTOR_BUTTON_ROW, GMAX_FACTOR_BUTTON_COLUMN, 1, 2, rowHelper.m_264551_().m_264463_().m_264623_());
            } else {
                rowHelper.m_267613_().m_264167_(gigantamaxFactorCycleButton, GMAX_FACTOR_BUTTON_ROW, GMAX_FACTOR_BUTTON_COLUMN, 1, 2, rowHelper.m_264551_().m_264463_().m_264623_());
            }
        }

        private void createAbilityDropDown(GridLayout.RowHelper rowHelper) {
            DropDownWidget<Ability> abilityDropDownList = new DropDownWidget<>(ABILITY_DROP_DOWN_LENGTH, ROW_HEIGHT);
            abilityDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            // Only the current form's abilities are offered, starting at the current ability.
            abilityDropDownList.setOptions(Lists.newArrayList(editablePokemon.getForm().getAbilities().getAll()), editablePokemon.getAbility());
            abilityDropDownList.setOrdered();
            abilityDropDownList.setOnSelected((ability) -> {
                editablePokemon.setAbility(ability);
                PokemonEditorIndividualScreen.this.m_7856_();
            });
            // The tooltip key is built as "ability." + name + ".description".
            abilityDropDownList.m_257544_(Tooltip.m_257550_(Component.m_237115_("ability." + abilityDropDownList.getSelected().getName() + ".description")));
            abilityDropDownList.m_257427_(500);
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, abilityDropDownList, Component.m_237115_("gui.pokemoneditor.ability")), ABILITY_DROP_DOWN_ROW, ABILITY_DROP_DOWN_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void createAbilityEditBox(GridLayout.RowHelper rowHelper) {
            // Completions list every registered ability, so any ability can be typed, not only
            // those of the form.
            TabCompleteTranslateableTextField<Ability> abilityTextField =
                    new TabCompleteTranslateableTextField<Ability>(-1, f_96547_, 0, 0, ABILITY_DROP_DOWN_LENGTH, ROW_HEIGHT, editablePokemon)
                            .setCompletions(AbilityRegistry.getAllAbilities());
            if (editablePokemon != null) {
                // The box starts on the current ability.
                abilityTextField.setValue(editablePokemon.getAbility());
            }
            abilityTextField.m_94151_((ability) -> abilityEditBoxResponder(abilityTextField, ability));
            Ability translatableValue = abilityTextField.getTranslatableValue();
            if (translatableValue != null) {
                // The tooltip key follows the same "ability.<name>.description" pattern as the
                // drop-down.
                abilityTextField.m_257544_(Tooltip.m_257550_(Component.m_237115_("ability." + translatableValue.getName() + ".description")));
            }
            abilityTextField.m_257427_(500);
            abilityTextField.m_93666_(Component.m_237113_("Ability"));
            abilityTextField.setShowDropDown(true);
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, abilityTextField, Component.m_237115_("gui.pokemoneditor.ability")), ABILITY_DROP_DOWN_ROW, ABILITY_DROP_DOWN_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void abilityEditBoxResponder(TabCompleteTranslateableTextField<Ability> abilityTextField, String ability) {
            // Tab and the drop-down write the shown name ("Lightning Rod"), not the registry name.
            Optional<Ability> optionalAbility = AbilityRegistry.getAbility(ability).or(() -> AbilityRegistry.getAllAbilities().stream().filter(a -> a.getLocalizedName().equalsIgnoreCase(ability)).findFirst());
            if (optionalAbility.isPresent()) {
                // Abilities are compared by reference. The rebuild happens only for a different
                // ability, or when m_278622_ is null.
                if (optionalAbility.get() != editablePokemon.getAbility() || abilityTextField.m_278622_() == null) {
                    editablePokemon.setAbility(optionalAbility.get());
                    PokemonEditorIndividualScreen.this.m_7856_();
                }
            } else {
                // Text that matches nothing clears the tooltip and keeps the current ability.
                abilityTextField.m_257544_(null);
            }
        }

        private void createCurrentPPEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int moveNumber) {
            Attack attack = editablePokemon.getMoveset().get(moveNumber);
            EditBox levelEditBox = new EditBox(f_96547_, CURRENT_PP_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.m_237113_("PP"));
            // An empty move slot shows an empty box.
            levelEditBox.m_94144_(attack != null ? "" + attack.getPP() : "");
            levelEditBox.m_94153_((ppText) -> ppText.isBlank() || ppText.matches("^[0-9\\\\b]+$"));
            levelEditBox.m_94151_((newNumber) -> {
                if (editablePokemon.getMoveset().get(moveNumber) != null) {
                    // Blank or unparsable text stores 0 PP, and an empty slot ignores input. No
                    // rebuild follows.
                    editablePokemon.getMoveset().get(moveNumber).setPP(NumberHelper.parseInt(newNumber).orElse(0));
                }
            });
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, levelEditBox, Component.m_237115_("gui.pokemoneditor.pp")), MOVES_FIRST_EDIT_BOX_ROW + moveNumber, CURRENT_PP_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(levelEditBox, MOVES_FIRST_EDIT_BOX_ROW + moveNumber, CURRENT_PP_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void createMaxPPSlider(GridLayout.RowHelper rowHelper, boolean addLabel, int moveNumber) {
            Attack attack = editablePokemon.getMoveset().get(moveNumber);
            ImmutableAttack immutableAttack = attack != null ? attack.getMove() : null;
            SliderWidget maxPPCycleButton;
            int ppBaseToPPMaxRange = 0;
            // With no move, the slider is a 0 to 0 placeholder.
            if (immutableAttack == null) {
                maxPPCycleButton = new SliderWidget(0, 0, MAX_PP_SLIDER_LENGTH, ROW_HEIGHT, Component.m_237119_(), Component.m_237119_(), 0, 0, 0, 0, 0, false);
            } else {
                // The slider runs from base PP to max PP in thirds, and the chosen value becomes a
                // PP level. Example: base 10, max 16 gives range 6 and step 2, so choosing 14
                // stores level (14 - 10) / 2 = 2.
                ppBaseToPPMaxRange = immutableAttack.getPPMax() - immutableAttack.getPPBase();
                int ppStepSize = (int) (ppBaseToPPMaxRange / 3.0f);
                maxPPCycleButton = new SliderWidget(0, 0, MAX_PP_SLIDER_LENGTH, ROW_HEIGHT, Component.m_237119_(), Component.m_237119_(),
                        immutableAttack.getPPBase(), immutableAttack.getPPMax(), attack.getMaxPP(), ppStepSize, 0, true);
                maxPPCycleButton.setOnSelected((newMaxPP) -> {
                    attack.setPPLevel((newMaxPP.intValue() - immutableAttack.getPPBase()) / ppStepSize);
                });
            }
            // With no move, or no PP range, the slider is disabled.
            if (ppBaseToPPMaxRange <= 0) {
                maxPPCycleButton.f_93623_ = false;
            }
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, maxPPCycleButton, Component.m_237115_("gui.pokemoneditor.max_pp")), MOVES_FIRST_EDIT_BOX_ROW + moveNumber, MAX_PP_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(maxPPCycleButton, MOVES_FIRST_EDIT_BOX_ROW + moveNumber, MAX_PP_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void createStatusConditionCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            List<StatusType> statusTypeList = new ArrayList<>();
            // None comes first, then each primary status in enum order.
            statusTypeList.add(StatusType.None);
            for (StatusType statusType : StatusType.values()) {
                if (statusType.isPrimaryStatus()) {
                    statusTypeList.add(statusType);
                }
            }
            // Starts on the current status type. Choosing a type stores a new effect instance and
            // recolours the button, without a rebuild.
            CycleButton<StatusType> statusTypeCycleButton = CycleButton.m_168894_(ITranslatable::getTranslatedName)
                    .m_232502_(statusTypeList)
                    .m_168948_(editablePokemon.getStatus().type)
                    .m_168936_(0, 0, STATUS_TYPE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237113_("Status"),
                            (cycleButton, statusType) -> {
                                // The effect is looked up by the enum ordinal, so StatusType order
                                // must match what getEffectInstance expects.
                                editablePokemon.setStatus(StatusType.getEffectInstance(statusType.ordinal()));
                                cycleButton.m_168892_(statusType);
                                setStatusCycleButtonTextColor(cycleButton, statusType);
                            });
            setStatusCycleButtonTextColor(statusTypeCycleButton, editablePokemon.getStatus().type);
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, statusTypeCycleButton, Component.m_237115_("gui.pokemoneditor.status")), STATUS_TYPE_CYCLE_BUTTON_ROW, STATUS_TYPE_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(statusTypeCycleButton, STATUS_TYPE_CYCLE_BUTTON_ROW, STATUS_TYPE_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void setStatusCycleButtonTextColor(CycleButton<StatusType> statusTypeCycleButton, StatusType statusType) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                // Colour mode uses the status type's own colour.
                statusTypeCycleButton.setFGColor(StatusType.getColor(statusType));
            } else {
                statusTypeCycleButton.setFGColor(Color.WHITE.getRGB());
            }
        }

        private void createStatusConditionDropDown(GridLayout.RowHelper rowHelper, boolean addLabel) {
            List<StatusType> statusTypeList = new ArrayList<>();
            // None comes first, followed only by primary statuses.
            statusTypeList.add(StatusType.None);
            for (StatusType statusType : StatusType.values()) {
                if (statusType.isPrimaryStatus()) {
                    statusTypeList.add(statusType);
                }
            }
            DropDownWidget<StatusType> statusTypeDropDown = new DropDownWidget<>(STATUS_TYPE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT);
            statusTypeDropDown.setOptionConverter(ITranslatable::getLocalizedName);
            // Starts on the current status type.
            statusTypeDropDown.setOptions(statusTypeList, editablePokemon.getStatus().type);
            statusTypeDropDown.setOrdered();
            statusTypeDropDown.setOnSelected((selectedStatusType) -> {
                editablePokemon.setStatus(StatusType.getEffectInstance(selectedStatusType.ordinal()));
                setStatusDropDownTextColor(statusTypeDropDown, selectedStatusType);
                // Rebuilds after storing the status.
                PokemonEditorIndividualScreen.this.m_7856_();
            });
            // At most three options are visible at once.
            statusTypeDropDown.setMaxVisibleOptions(3);
            setStatusDropDownTextColor(statusTypeDropDown, editablePokemon.getStatus().type);
            if (addLabel) {
                // Placed in row 4, spanning columns 0 and 1, beside the ability field in column 2.
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, statusTypeDropDown, Component.m_237115_("Status")), ABILITY_DROP_DOWN_ROW, STATUS_TYPE_DROP_DOWN_COLUMN, 1, 2, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(statusTypeDropDown, ABILITY_DROP_DOWN_ROW, STATUS_TYPE_DROP_DOWN_COLUMN, 1, 2, rowHelper.m_264551_().m_264463_());
            }
        }

        private void setStatusDropDownTextColor(DropDownWidget<StatusType> statusTypeDropDown, StatusType statusType) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                statusTypeDropDown.setFGColor(StatusType.getColor(statusType));
            } else {
                statusTypeDropDown.setFGColor(Color.WHITE.getRGB());
            }
        }
    }

    /**
     * Summary tab: species, level, gender, nickname, egg, trade/breed flags, reinitialise, size,
     * extra stats, and a scrolling list of form, palette, ball and Pokérus drop-downs.
     */
    class SummaryTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("gui.screenpokechecker.summary");
        /**
         * Three columns: species, nickname and the drop-down list in column 0; level and egg in
         * column 1; gender, extra stats, size, the trade and breed toggles and reinitialise in
         * column 2.
         */
        private static final int NUMBER_OF_COLUMNS = 3;
        private static final int ROW_HEIGHT = 20;
        private static final int COLUMN_SPACING = 8;
        private static final int SPECIES_EDIT_BOX_LENGTH = 90;
        private static final int FORM_DROP_DOWN_LENGTH = 90;
        private static final int LEVEL_EDIT_BOX_LENGTH = 40;
        private static final int SIZE_EDIT_BOX_LENGTH = 70;
        private static final int PALETTE_DROP_DOWN_LENGTH = 90;
        private static final int GENDER_CYCLE_BUTTON_LENGTH = 70;
        private static final int NICKNAME_EDIT_BOX_LENGTH = 90;
        private static final int NICKNAME_MAX_LENGTH = 16;
        private static final int EGG_CYCLE_BUTTON_LENGTH = 40;
        private static final int TRADEABLE_CYCLE_BUTTON_LENGTH = 70;
        private static final int BREEDABLE_CYCLE_BUTTON_LENGTH = 70;
        private static final int REINIT_BUTTON_LENGTH = 70;
        private static final int POKERUS_STRAIN_CYCLE_BUTTON_LENGTH = 70;
        private static final int POKERUS_STRAIN_DROP_DOWN_LENGTH = 90;
        private static final int GROWTH_DROP_DOWN_LENGTH = 90;
        private static final int POKE_BALL_DROP_DOWN_LENGTH = 110;
        private static final int SCROLLABLE_LIST_LENGTH = 130;
        private static final int EXTRA_STATS_EDIT_BOX_LENGTH = 70;
        private static final int RANDOMIZE_POKEMON_BUTTON_LENGTH = 120;
        private static final int SPECIES_EDIT_BOX_COLUMN = 0;
        private static final int LEVEL_EDIT_BOX_COLUMN = 1;
        private static final int GENDER_BUTTON_COLUMN = 2;
        private static final int NICKNAME_EDIT_BOX_COLUMN = 0;
        private static final int EGG_CYCLE_BUTTON_COLUMN = 1;
        private static final int SIZE_EDIT_BOX_COLUMN = 2;
        private static final int TRADEABLE_CYCLE_BUTTON_COLUMN = 2;
        private static final int BREEDABLE_CYCLE_BUTTON_COLUMN = 2;
        private static final int REINIT_BUTTON_COLUMN = 2;
        private static final int POKERUS_STRAIN_CYCLE_BUTTON_COLUMN = 2;
        private static final int DROP_DOWN_COLUMN = 0;
        private static final int ORIGINAL_TRAINER_EDIT_BOX_COLUMN = 2;
        private static final int EXTRA_STATS_EDIT_BOX_COLUMN = 2;
        private static final int RANDOMIZE_POKEMON_COLUMN = 7;
        /**
         * Row layout: species, level and gender in row 0; nickname, egg and extra stats in row 1;
         * the list and size from row 2; tradeable in row 3, breedable in row 4 and reinitialise in
         * row 5.
         */
        private static final int SPECIES_EDIT_BOX_ROW = 0;
        private static final int LEVEL_EDIT_BOX_ROW = 0;
        private static final int SIZE_EDIT_BOX_ROW = 2;
        private static final int GENDER_BUTTON_ROW = 0;
        private static final int NICKNAME_EDIT_BOX_ROW = 1;
        private static final int EGG_CYCLE_BUTTON_ROW = 1;
        private static final int TRADEABLE_CYCLE_BUTTON_ROW = 3;
        private static final int BREEDABLE_CYCLE_BUTTON_ROW = 4;
        private static final int REINIT_BUTTON_ROW = 5;
        private static final int POKERUS_STRAIN_CYCLE_BUTTON_ROW = 1;
        private static final int DROP_DOWN_ROW = 2;
        private static final int ORIGINAL_TRAINER_EDIT_BOX_ROW = 2;
        private static final int EXTRA_STATS_EDIT_BOX_ROW = 1;
        private static final int RANDOMIZE_POKEMON_ROW = 0;
        /**
         * The list spans at least 4 rows and 3 columns.
         */
        private static final int MINIMUM_AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES = 4;
        private static final int AMOUNT_OF_COLUMNS_DROP_DOWN_OCCUPIES = 3;

        SummaryTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(COLUMN_SPACING).m_267749_(COLUMN_SPACING).m_264606_(NUMBER_OF_COLUMNS);
            // The order of these calls only sets the order in which widgets are added; grid
            // positions come from the row and column constants.
            createSpeciesEditBox(rowHelper);
            createLevelEditBox(rowHelper);
            createGenderCycleButton(rowHelper, true);
            createNicknameEditBox(rowHelper);
            createEggCycleButton(rowHelper, true);
            createTradeableCycleButton(rowHelper);
            createBreedableCycleButton(rowHelper);
            createReInitButton(rowHelper);
            createSizeEditBox(rowHelper);
            createScrollableListWidgetForDropDowns(rowHelper);
            createExtraStatsEditBox(rowHelper);
        }

        @Override
        public void m_267697_(ScreenRectangle rectangle) {
            super.m_267697_(rectangle);
            if (!locked) {
                reArrangeTabs();
            }
        }

        private void createSpeciesEditBox(GridLayout.RowHelper rowHelper) {
            // Completions are every species.
            TabCompleteTranslateableTextField<Species> speciesTextField =
                    new TabCompleteTranslateableTextField<Species>(-1, f_96547_, 0, 0, SPECIES_EDIT_BOX_LENGTH, ROW_HEIGHT, editablePokemon)
                            .setCompletions(PixelmonSpecies.getAll());
            if (editablePokemon != null) {
                // Starts on the current species, with the species description as its tooltip.
                speciesTextField.setValue(editablePokemon.getSpecies());
                speciesTextField.m_257544_(Tooltip.m_257550_(editablePokemon.getSpecies().getDescTranslation()));
                speciesTextField.m_257427_(500);
            } else {
                speciesTextField.m_257771_(Component.m_237115_(PixelmonSpecies.QUAGSIRE.getValueUnsafe().getName()));
            }
            speciesTextField.m_94151_((s) -> onEditBoxChangedUpdatePokemonSpecies(s, speciesTextField));
            // renderPokemonSprite finds this field by the message "Species".
            speciesTextField.m_93666_(Component.m_237113_("Species"));
            speciesTextField.setShowDropDown(true);
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                // Colour mode tints the name with the colour of the form's first type.
                speciesTextField.m_94202_(editablePokemon.getForm().getTypes().get(0).getColor());
            }
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, speciesTextField, Component.m_237115_("gui.pokemoneditor.species")), SPECIES_EDIT_BOX_ROW, SPECIES_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void onEditBoxChangedUpdatePokemonSpecies(String s, TabCompleteTranslateableTextField<Species> speciesTextField) {
            // é is replaced with e before the lookup, so names typed with or without the accent
            // both resolve.
            if (PixelmonSpecies.get(s.replace("é", "e")).isEmpty()) {
                speciesTextField.m_257544_(null);
                return;
            }
            // The same lookup runs a second time to get the species.
            Species newSpecies = PixelmonSpecies.get(s.replace("é", "e")).get().getValueUnsafe();
            if (newSpecies == null) {
                speciesTextField.m_257544_(null);
                return;
            }
            // Setting the species rebuilds the screen, which writes the name back into a new box.
            // Returning when nothing changed avoids redoing the species change.
            if (speciesTextField.getTranslatableValue().is(newSpecies) && speciesTextField.m_278622_() != null) {
                return;
            }
            editablePokemon.setSpecies(newSpecies, false);
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                speciesTextField.m_94202_(editablePokemon.getForm().getTypes().get(0).getColor());
            }
            // The rebuild refreshes forms, palettes, abilities, the sprite and the model for the
            // new species.
            PokemonEditorIndividualScreen.this.m_7856_();
        }

        private void createLevelEditBox(GridLayout.RowHelper rowHelper) {
            EditBox levelEditBox = new EditBox(f_96547_, LEVEL_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.m_237113_("Lvl"));
            levelEditBox.m_94144_("" + editablePokemon.getPokemonLevel());
            // The filter regex comes from the server's max level. With 100, "0", "05" and "101"
            // are rejected as they are typed.
            String regexForLevel = generateRegexForLevels(PixelmonServerConfig.maxLevel);
            levelEditBox.m_94153_((statsText) -> statsText.isBlank() || statsText.matches(regexForLevel));
            // Each accepted change goes through onEditBoxChangedUpdatePokemonLevel.
            levelEditBox.m_94151_((s) -> onEditBoxChangedUpdatePokemonLevel(levelEditBox));
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, levelEditBox, Component.m_237115_("gui.pokemoneditor.level")), LEVEL_EDIT_BOX_ROW, LEVEL_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        /**
         * Builds a regex accepting whole numbers from 1 up to maxNum. Examples: 5 gives ^[1-5]$.
         * 65 gives ^([1-9]|1[0-9]|…|5[0-9]|6[0-5])$. 100 gives ^([1-9]|1[0-9]|…|9[0-9]|100)$.
         */
        private static String generateRegexForLevels(int maxNum) {
            if (maxNum < 10) {
                return "^[1-" + maxNum + "]$";
            }
            StringBuilder regexParts = new StringBuilder();
            regexParts.append("[1-9]");
            int tens = maxNum / 10;
            int remainder = maxNum % 10;
            // For 100: tens is 10 and remainder is 0, so the loop adds 1[0-9] through 9[0-9] and
            // the else branch adds 100.
            for (int i = 1; i < tens; i++) {
                regexParts.append("|").append(i).append("[0-9]");
            }
            // This handles the last ten correctly
            if (remainder > 0) {
                regexParts.append("|").append(tens).append("[0-").append(remainder).append("]");
            } else {
                regexParts.append("|").append(tens).append("0");
            }
            return "^(" + regexParts.toString() + ")$";
        }

        private void onEditBoxChangedUpdatePokemonLevel(EditBox levelEditBox) {
            OptionalInt level = NumberHelper.parseInt(levelEditBox.m_94155_());
            // An empty, zero or over-limit level is replaced with the stored level instead of
            // being applied.
            if (level.isEmpty() || level.getAsInt() < 1 || level.getAsInt() > PixelmonServerConfig.maxLevel) {
                levelEditBox.m_94144_("" + editablePokemon.getPokemonLevel());
            } else {
                // A valid level is stored without a rebuild.
                editablePokemon.setLevel(level.getAsInt());
            }
        }

        private void onEditBoxChangedUpdatePokemonSize(EditBox sizeEditBox) {
            OptionalDouble size = NumberHelper.parseDouble(sizeEditBox.m_94155_());
            // An unparsable or negative size resets the text to the form's mean growth size.
            if (size.isEmpty() || size.getAsDouble() < 0) {
                // The reset text is the mean as a plain number, not in the two-decimal format the
                // box starts with.
                sizeEditBox.m_94144_("" + editablePokemon.getForm().getGrowthData().mean());
            } else {
                // A valid size is stored without a rebuild.
                editablePokemon.setSize(size.getAsDouble());
            }
        }

        private void createGenderCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            Gender currentGender = editablePokemon.getGender();
            // Cycles through every Gender value, starting at the current one.
            CycleButton<Gender> genderCycleButton = CycleButton.m_168894_(Gender::getTranslatedNameCapitalized)
                    .m_168961_(Gender.values())
                    .m_168948_(currentGender)
                    .m_168929_()
                    .m_168936_(0, 0, GENDER_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237113_("Gender"),
                            (cycleButton, gender) -> onButtonPressSetGenderOfPokemonAndUpdateTextColor(cycleButton, gender));
            // The initial colour uses the same grey rule as after a press.
            setGenderCycleButtonTextColor(genderCycleButton, editablePokemon, currentGender);
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, genderCycleButton, Component.m_237115_("gui.pokemoneditor.gender")), GENDER_BUTTON_ROW, GENDER_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(genderCycleButton, GENDER_BUTTON_ROW, GENDER_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void onButtonPressSetGenderOfPokemonAndUpdateTextColor(CycleButton<Gender> cycleButton, Gender gender) {
            // No rebuild follows, so the palette options stay those of the old gender until
            // something else rebuilds the screen.
            editablePokemon.setGender(gender);
            cycleButton.m_168892_(gender);
            setGenderCycleButtonTextColor(cycleButton, editablePokemon, gender);
        }

        private static void setGenderCycleButtonTextColor(CycleButton<Gender> genderCycleButton, Pokemon pokemon, Gender gender) {
            // Grey marks a gender that contradicts the form, such as NONE on a gendered form or a
            // gender on a genderless one. It is still applied.
            if (pokemon.getForm().isGenderless() && !gender.equals(Gender.NONE)
                    || !pokemon.getForm().isGenderless() && gender.equals(Gender.NONE)) {
                genderCycleButton.setFGColor(0xAAAAAA);
            } else {
                genderCycleButton.setFGColor(0xFFFFFF);
            }
        }

        private void createNicknameEditBox(GridLayout.RowHelper rowHelper) {
            // A null nickname shows as empty text.
            String nickname = editablePokemon.getNickname() == null ? "" : editablePokemon.getNickname().getString();
            EditBox nicknameEditBox = new EditBox(f_96547_, NICKNAME_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.m_237113_("Nickname"));
            nicknameEditBox.m_94144_(nickname);
            // At most 16 characters can be entered.
            nicknameEditBox.m_94199_(NICKNAME_MAX_LENGTH);
            nicknameEditBox.m_94151_((newName) -> {
                // Every change is stored, including an empty string when the box is cleared.
                editablePokemon.setNickname(newName);
            });
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, nicknameEditBox, Component.m_237115_("Nickname")), NICKNAME_EDIT_BOX_ROW, NICKNAME_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void createEggCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            // Starts on the Pokémon's current egg state.
            CycleButton<Boolean> eggCycleButton = CycleButton.m_168919_().m_168948_(editablePokemon.isEgg()).m_168929_()
                    .m_168936_(0, 0, EGG_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237119_(),
                            (cycleButton, booleanValue) -> onButtonPressUpdateEggValue(cycleButton, booleanValue));
            if (addLabel) {
                rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, eggCycleButton, Component.m_237115_("gui.pokemoneditor.egg")), EGG_CYCLE_BUTTON_ROW, EGG_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            } else {
                rowHelper.m_267613_().m_264167_(eggCycleButton, EGG_CYCLE_BUTTON_ROW, EGG_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
            }
        }

        private void onButtonPressUpdateEggValue(CycleButton<Boolean> cycleButton, boolean booleanValue) {
            // The toggle follows the Pokémon's actual egg state, not the button value. An egg is
            // hatched by setting its egg cycles to -1.
            if (!editablePokemon.isEgg()) {
                editablePokemon.makeEggAndKeepCurrentLevel();
            } else {
                editablePokemon.setEggCycles(-1);
            }
            cycleButton.m_168892_(booleanValue);
        }

        private void createTradeableCycleButton(GridLayout.RowHelper rowHelper) {
            CycleButton<Boolean> tradeableCycleButton = CycleButton.m_168896_(Component.m_237115_("gui.pokemoneditor.tradeable"), Component.m_237115_("gui.pokemoneditor.untradeable"))
                    .m_168948_(!editablePokemon.isUntradeable())
                    .m_168929_()
                    .m_168936_(0, 0, TRADEABLE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237119_(),
                            (cycleButton, booleanValue) -> {
                                // The tradeable and breedable buttons only add or remove the
                                // "untradeable" and "unbreedable" flags.
                                if (!booleanValue) {
                                    editablePokemon.addFlag("untradeable");
                                } else {
                                    editablePokemon.removeFlag("untradeable");
                                }
                            });
            rowHelper.m_267613_().m_264167_(tradeableCycleButton, TRADEABLE_CYCLE_BUTTON_ROW, TRADEABLE_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void createBreedableCycleButton(GridLayout.RowHelper rowHelper) {
            // Same pattern as the tradeable toggle, using the "unbreedable" flag.
            CycleButton<Boolean> breedableCycleButton = CycleButton.m_168896_(Component.m_237115_("gui.pokemoneditor.breedable"), Component.m_237115_("gui.pokemoneditor.unbreedable"))
                    .m_168948_(!editablePokemon.isUnbreedable())
                    .m_168929_()
                    .m_168936_(0, 0, BREEDABLE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237119_(),
                            (cycleButton, booleanValue) -> {
                                if (!booleanValue) {
                                    editablePokemon.addFlag("unbreedable");
                                } else {
                                    editablePokemon.removeFlag("unbreedable");
                                }
                            });
            rowHelper.m_267613_().m_264167_(breedableCycleButton, BREEDABLE_CYCLE_BUTTON_ROW, BREEDABLE_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void createReInitButton(GridLayout.RowHelper rowHelper) {
            Button reInitButton = Button.m_253074_(Component.m_237115_("gui.pokemoneditor.reinitialize"), (button) -> {
                // Runs initialisation again for the SPECIES and POKEMON_EDITOR categories on the
                // same object, then rebuilds so every field shows the result.
                editablePokemon.initialize(InitializeCategory.SPECIES, InitializeCategory.POKEMON_EDITOR);
                PokemonEditorIndividualScreen.this.m_7856_();
            }).m_253046_(REINIT_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(reInitButton, REINIT_BUTTON_ROW, REINIT_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_().m_264524_());
        }

        private void createOriginalTrainerEditBox(GridLayout.RowHelper rowHelper) {
            String originalTrainerName = editablePokemon.getOriginalTrainer();
            // Completions are the names in the current server's player list.
            TabCompleteTextField originalTrainerTextField =
                    new TabCompleteTextField(-1, f_96547_, 0, 0, POKERUS_STRAIN_CYCLE_BUTTON_LENGTH, ROW_HEIGHT)
                            .setCompletions(Arrays.asList(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11291_()));
            originalTrainerTextField.m_94151_((playerName) -> {
                // Typed names are looked up on the server, and unknown names leave the trainer
                // unchanged.
                Player player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11255_(playerName);
                if (player != null) {
                    editablePokemon.setOriginalTrainer(player);
                }
            });
            if (originalTrainerName != null) {
                originalTrainerTextField.m_94144_(originalTrainerName);
            }
            originalTrainerTextField.m_93666_(Component.m_237113_("Original Trainer"));
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, originalTrainerTextField, Component.m_237115_("gui.pokemoneditor.original_trainer")), ORIGINAL_TRAINER_EDIT_BOX_ROW, ORIGINAL_TRAINER_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void createPokerusStrainCycleButton(GridLayout.RowHelper rowHelper) {
            // Four cured objects are made so that each strain appears both active and cured.
            Pokerus aCured = new Pokerus(PokerusStrain.A);
            aCured.setCured();
            Pokerus bCured = new Pokerus(PokerusStrain.B);
            bCured.setCured();
            Pokerus cCured = new Pokerus(PokerusStrain.C);
            cCured.setCured();
            Pokerus dCured = new Pokerus(PokerusStrain.D);
            dCured.setCured();
            // Nine options: uninfected, then each of strains A to D as infected and as cured.
            ArrayList<Pokerus> pokerusArray = Lists.newArrayList(
                    new Pokerus(PokerusStrain.UNINFECTED), new Pokerus(PokerusStrain.A), aCured,
                    new Pokerus(PokerusStrain.B), bCured, new Pokerus(PokerusStrain.C), cCured, new Pokerus(PokerusStrain.D), dCured);
            Pokerus pokerusToEdit = editablePokemon.getPokerus();
            CycleButton<Pokerus> pokerusCycleButton = CycleButton.m_168894_(Pokerus::getNameOfStrainWithInfected)
                    .m_232502_(pokerusArray)
                    .m_168948_(pokerusToEdit != null ? pokerusToEdit : new Pokerus(PokerusStrain.UNINFECTED))
                    .m_168929_()
                    .m_168936_(0, 0, POKERUS_STRAIN_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.m_237119_(),
                            (cycleButton, pokerus) -> {
                                // A copy is stored so that later changes to the Pokémon's Pokérus
                                // do not change the shared option shown by the button.
                                editablePokemon.setPokerus(pokerus.copy());
                                cycleButton.m_168892_(pokerus);
                            });
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, pokerusCycleButton, Component.m_237115_("gui.pokemoneditor.pokerus_strain")), POKERUS_STRAIN_CYCLE_BUTTON_ROW, POKERUS_STRAIN_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void createScrollableListWidgetForDropDowns(GridLayout.RowHelper rowHelper) {
            // The list height is the screen height divided by 2.75, and it spans at least 4 grid
            // rows. Example: 300 high gives 109 pixels and max(4, 109 / 20) = 5 rows.
            int scrollableListWidgetHeight = (int) (Minecraft.m_91087_().f_91080_.f_96544_ / 2.75f);
            ScrollableListWidget list = new ScrollableListWidget<>(SCROLLABLE_LIST_LENGTH, scrollableListWidgetHeight);
            int amountOfRowsDropDownOccupies = Math.max(MINIMUM_AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES, scrollableListWidgetHeight / ROW_HEIGHT);
            rowHelper.m_267613_()
                    .m_264167_(list, DROP_DOWN_ROW, DROP_DOWN_COLUMN, amountOfRowsDropDownOccupies, AMOUNT_OF_COLUMNS_DROP_DOWN_OCCUPIES, rowHelper.m_264551_().m_264463_());
            // Order inside the list: form, palette, Poké Ball, Pokérus.
            createFormDropDown(list);
            createPaletteDropDown(list);
            createPokeBallDropDown(list);
            createPokerusStrainDropDown(list);
        }

        private void createFormDropDown(ScrollableListWidget scrollableListWidget) {
            // Forms come from getForms(true) on the current species.
            List<Stats> forms = editablePokemon.getSpecies().getForms(true);
            DropDownWidget<Stats> formDropDown = new DropDownWidget<>(FORM_DROP_DOWN_LENGTH, ROW_HEIGHT);
            formDropDown.setOptionConverter(Stats::getLocalizedName);
            formDropDown.setOptions(Lists.newArrayList(forms), editablePokemon.getForm());
            formDropDown.setOrdered();
            formDropDown.setOnSelected((form) -> {
                // The rebuild lets abilities, palettes and the model follow the new form.
                editablePokemon.setForm(form);
                PokemonEditorIndividualScreen.this.m_7856_();
            });
            scrollableListWidget.addWidgets(new StringWidget(Component.m_237115_("gui.pokemoneditor.form"), f_96547_), formDropDown);
        }

        private void createPaletteDropDown(ScrollableListWidget scrollableListWidget) {
            // Palettes come from the current form and gender.
            List<PaletteProperties> palettes = Lists.newArrayList(editablePokemon.getForm().getGenderProperties(editablePokemon.getGender()).getPalettes());
            // The "online" palette is only offered if the player can see that species' texture.
            palettes.removeIf(paletteProperties -> paletteProperties.getName().equals("online")
                    && !PlayerExtraDataStore.get(f_96541_.f_91074_).canSeeTexture(editablePokemon.getSpecies())
            );
            DropDownWidget<PaletteProperties> paletteDropDownList = new DropDownWidget<>(PALETTE_DROP_DOWN_LENGTH, ROW_HEIGHT);
            paletteDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            paletteDropDownList.setOptions(Lists.newArrayList(palettes), editablePokemon.getPalette());
            paletteDropDownList.setOrdered();
            paletteDropDownList.setOnSelected((palette) -> {
                // The palette is stored without a rebuild.
                editablePokemon.setPalette(palette);
            });
            scrollableListWidget.addWidgets(new StringWidget(Component.m_237115_("gui.pokemoneditor.palette"), f_96547_), paletteDropDownList);
        }

        private void createSizeEditBox(GridLayout.RowHelper rowHelper) {
            EditBox sizeEditBox = new EditBox(f_96547_, SIZE_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.m_237113_("Size"));
            // Shown with two decimals, so 1.234 becomes "1.23". The text is set before the
            // responder is attached, so this does not write back.
            sizeEditBox.m_94144_(String.format("%.2f", editablePokemon.getSize()));
            // Only blank text or text matching DOUBLE_PATTERN can be typed.
            sizeEditBox.m_94153_((s) -> s.isBlank() || NumberHelper.DOUBLE_PATTERN.matcher(s).matches());
            sizeEditBox.m_94151_((s) -> onEditBoxChangedUpdatePokemonSize(sizeEditBox));
            // Row 2, column 2.
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, sizeEditBox, Component.m_237115_("gui.pokemoneditor.size")), 2, SIZE_EDIT_BOX_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }

        private void createPokeBallDropDown(ScrollableListWidget scrollableListWidget) {
            DropDownWidget<PokeBall> pokeBallDropDownList = new DropDownWidget<>(POKE_BALL_DROP_DOWN_LENGTH, ROW_HEIGHT);
            pokeBallDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            // Every registered ball is offered, starting at the current ball.
            pokeBallDropDownList.setOptions(Lists.newArrayList(PokeBallRegistry.getAll()), editablePokemon.getBall());
            pokeBallDropDownList.setOnSelected((pokeBall) -> {
                // Stored without a rebuild; the ball sprite reads editablePokemon every frame, so
                // it updates without one.
                editablePokemon.setBall(pokeBall);
            });
            pokeBallDropDownList.m_93666_(Component.m_237113_("Poké Ball"));
            scrollableListWidget.addWidgets(new StringWidget(Component.m_237115_("gui.pokemoneditor.poke_ball"), f_96547_), pokeBallDropDownList);
        }

        private void createPokerusStrainDropDown(ScrollableListWidget scrollableListWidget) {
            Pokerus aCured = new Pokerus(PokerusStrain.A);
            aCured.setCured();
            Pokerus bCured = new Pokerus(PokerusStrain.B);
            bCured.setCured();
            Pokerus cCured = new Pokerus(PokerusStrain.C);
            cCured.setCured();
            Pokerus dCured = new Pokerus(PokerusStrain.D);
            dCured.setCured();
            ArrayList<Pokerus> pokerusArray = Lists.newArrayList(
                    new Pokerus(PokerusStrain.UNINFECTED), new Pokerus(PokerusStrain.A), aCured,
                    new Pokerus(PokerusStrain.B), bCured, new Pokerus(PokerusStrain.C), cCured, new Pokerus(PokerusStrain.D), dCured);
            Pokerus pokerusToEdit = editablePokemon.getPokerus();
            DropDownWidget<Pokerus> pokerusDropDownList = new DropDownWidget<>(POKERUS_STRAIN_DROP_DOWN_LENGTH, ROW_HEIGHT);
            pokerusDropDownList.setOptionConverter(Pokerus::getNameOfStrainWithInfectedToString);
            // A Pokémon without Pokérus shows as UNINFECTED.
            pokerusDropDownList.setOptions(pokerusArray, pokerusToEdit != null ? pokerusToEdit : new Pokerus(PokerusStrain.UNINFECTED));
            pokerusDropDownList.setOnSelected((pokerus) -> {
                // The chosen option object is stored as it is, whereas the cycle button stores a
                // copy.
                editablePokemon.setPokerus(pokerus);
            });
            pokerusDropDownList.m_93666_(Component.m_237113_("Pokérus Strain"));
            pokerusDropDownList.m_257544_(Tooltip.m_257550_(Component.m_237115_("Different strains correspond to the duration of time the " + "Pokérus has a chance to infect other Pokémon.")
                    .m_130946_("Strain A: 1 Day")
                    .m_130946_("Strain B: 2 Days")
                    .m_130946_("Strain C: 3 Days")
                    .m_130946_("Strain D: 4 Days")));
            pokerusDropDownList.m_257427_(1000);
            scrollableListWidget.addWidgets(new StringWidget(Component.m_237115_("gui.pokemoneditor.pokerus_strain"), f_96547_), pokerusDropDownList);
        }

        private void createExtraStatsEditBox(GridLayout.RowHelper rowHelper) {
            ExtraStats extraStats = null;
            boolean hasExtraStatsValue = false;
            ChatFormatting extraStatsLabelColor = ChatFormatting.WHITE;
            if (editablePokemon.getExtraStats() != null) {
                // The copy is read only for the initial text and the label.
                extraStats = editablePokemon.getExtraStats().copy();
            }
            if (extraStats != null) {
                hasExtraStatsValue = true;
            }
            EditBox extraStatsEditBox = new EditBox(f_96547_, EXTRA_STATS_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.m_237113_("Extra Stats"));
            // With no extra stats, the box shows 0, is disabled and has a grey label; the
            // responder also ignores input in that case.
            extraStatsEditBox.m_94144_("" + (hasExtraStatsValue ? extraStats.getValue() : 0));
            extraStatsEditBox.m_94153_((statsText) -> statsText.isBlank() || statsText.matches("^[0-9\\\\b]+$"));
            extraStatsEditBox.m_94151_((newNumber) -> {
                if (editablePokemon.getExtraStats() == null) {
                    return;
                }
                // Writes to the Pokémon's own extra stats; blank or unparsable text stores 0.
                editablePokemon.getExtraStats().setValue(NumberHelper.parseInt(newNumber).orElse(0));
            });
            if (!hasExtraStatsValue) {
                extraStatsEditBox.f_93623_ = false;
                extraStatsEditBox.m_94186_(false);
                extraStatsLabelColor = ChatFormatting.GRAY;
            }
            // The label is the extra stats' value name when they exist, otherwise a generic label
            // in grey.
            rowHelper.m_267613_().m_264167_(
                    CommonLayouts.m_294456_(f_96547_, extraStatsEditBox,
                            hasExtraStatsValue ? extraStats.getValueName() : Component.m_237115_("gui.pokemoneditor.extrastats").m_130940_(extraStatsLabelColor)),
                    EXTRA_STATS_EDIT_BOX_ROW,
                    EXTRA_STATS_EDIT_BOX_COLUMN,
                    1, 1,
                    rowHelper.m_264551_().m_264463_()
            );
        }

        private void createRandomizePokemonButton(GridLayout.RowHelper rowHelper) {
            Button randomizePokemonButton = Button.m_253074_(Component.m_237113_("Randomize Pokemon"), (button) -> {
            }).m_253046_(RANDOMIZE_POKEMON_BUTTON_LENGTH, ROW_HEIGHT).m_253136_();
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, randomizePokemonButton, Component.m_237115_("")), RANDOMIZE_POKEMON_ROW, RANDOMIZE_POKEMON_COLUMN, 1, 1, rowHelper.m_264551_().m_264463_());
        }
    }
}
