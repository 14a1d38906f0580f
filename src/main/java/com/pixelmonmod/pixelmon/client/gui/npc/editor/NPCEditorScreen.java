/*
 * Client screen that edits one NPC, found by UUID in the client level each time getNPC is called,
 * and turns every edit into a packet sent to the server. When the NPC is linked to a preset,
 * m_7856_ shows only the preset key and an unlink button; otherwise it builds a bar of five tabs,
 * each an inner class that reads the NPC or the interaction data held by the outer screen.
 * reArrangeTabs sizes the tab area and a preview panel, and each tab's m_267697_ override calls
 * back into it unless the shared locked flag is set. Many button callbacks call m_7856_ again so
 * the widgets are rebuilt from the NPC's current client-side state, while m_88315_ draws the NPC
 * in the preview panel whenever the appearance tab is selected.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.editor;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.model.RenderingHandlerType;
import com.pixelmonmod.pixelmon.api.model.type.PokemonRenderingHandler;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PixelmonRenderingHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.ExtendableScrollableListWidget;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.ApplyPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.LinkPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCEditorClosedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SaveToPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.TeleportNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.TeleportPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UnLinkPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateEntityPropertiesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateNamePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateRenderingHandlerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.AddNewInteractionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SendUpdatedInteractionDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionSetData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteNPCPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only the NPC's UUID, not the entity, so each callback resolves the entity afresh through
 * getNPC; the inner tab classes reach the screen's fields and font through the enclosing instance.
 */
public class NPCEditorScreen extends Screen {

    /**
     * Both callbacks route through the screen itself: new tab widgets go to m_142416_ and removed
     * ones to m_169411_, so switching tabs swaps the screen's widget set.
     */
    private final TabManager tabManager = new TabManager(this::m_142416_, tab -> this.m_169411_(tab));
    /**
     * Resolved by getNPC on each call; m_7379_ checks the result for null before sending its
     * packet.
     */
    private UUID entity;
    /**
     * Kept across calls to m_7856_ so the selected tab index can be read from the old bar before a
     * new one replaces it.
     */
    private TabNavigationBar tabNavigationBar;
    //Set while re-arranging so the tabs' resize callbacks don't re-enter reArrangeTabs
    private boolean locked = false;
    /**
     * The interaction list that InteractionsTab shows and edits in place; setInteractionData
     * replaces it and rebuilds the screen.
     */
    private InteractionSetData interactionData;
    /**
     * The four background fields describe the preview panel; reArrangeTabs fills them, m_88315_
     * paints the panel and the NPC inside them, and m_6050_ hit-tests scrolls against them.
     */
    private int backgroundXStart = 0;
    private int backgroundYStart = 0;
    private int backgroundWidth = 0;
    private int backgroundHeight = 0;
    /**
     * Scale passed to the preview renderer; each scroll step inside the panel changes it by 2, so
     * one notch up turns 60 into 62.
     */
    private int entityScale = 60;
    /**
     * Kept so setInteractionsTab can select this exact tab instance in the tab manager.
     */
    private InteractionsTab interactionsTab;

    public NPCEditorScreen(UUID entity, InteractionSetData interactionData) {
        super(Component.m_237119_());
        this.entity = entity;
        this.interactionData = interactionData;
    }

    /**
     * Builds the screen's widgets and is called again by many callbacks to rebuild them. A
     * preset-linked NPC gets a read-only view and the method returns early; otherwise the tab bar
     * is rebuilt with the previously selected tab restored and the layout redone.
     */
    @Override
    public void m_7856_() {
        m_169413_();
        // A linked NPC can only be unlinked here; none of the tabs are built, so interactionsTab
        // and tabNavigationBar are left as they were.
        if (this.getNPC().isLinkedToPreset()) {
            // Both sizes are halved here and halved again below, so the text sits at a quarter of
            // the screen: an 800 by 600 screen gives x 200 and y 150, with the key 15 pixels
            // lower.
            int screenHeight = this.f_96544_ / 2;
            int screenWidth = this.f_96543_ / 2;
            this.m_142416_(new StringWidget((int) (screenWidth / 2f), (int) (screenHeight / 2f), 200, 20, Component.m_237115_("npc.editor.linked"), this.f_96547_));
            this.m_142416_(new StringWidget((int) (screenWidth / 2f), (int) (screenHeight / 2f) + 15, 200, 20, Component.m_237113_(this.getNPC().getLinkedPresetKey().toString()), this.f_96547_));

            // Only sends the unlink request; the screen is not rebuilt by this callback.
            Button unlink = Button.m_253074_(Component.m_237115_("npc.unlink"), button -> {
                NetworkHelper.sendToServer(new UnLinkPresetPacket(this.getNPC()));
            }).m_252794_((int) (screenWidth / 2f) + 35, (int) (screenHeight / 2f + 40)).m_253136_();
            this.m_142416_(unlink);

            return;
        }


        // Made anew on each rebuild so its list is built from the current interactionData.
        interactionsTab = new InteractionsTab();

        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        PixelmonOverlayScreen.isVisible = false;

        // Index order follows the tab additions below (0 utilities, 1 appearance, 2 interactions,
        // 3 properties, 4 presets), so the first build opens the appearance tab, and a negative
        // index read from the old bar falls back to it as well.
        int tab = 1;
        if (this.tabNavigationBar != null) tab = this.tabNavigationBar.m_269025_();
        if (tab < 0) tab = 1;

        // A fresh instance of every tab is created here, so each tab's constructor reads the NPC's
        // values as they are at this call.
        this.tabNavigationBar =
                this.m_142416_(
                        TabNavigationBar.m_267630_(this.tabManager, this.f_96543_)
                                .m_267824_(new UtilitiesTab())
                                .m_267824_(new CosmeticTab())
                                .m_267824_(interactionsTab)
                                .m_267824_(new EntityPropertiesTab())
                                .m_267824_(new PresetTab())
                                .m_267625_());

        // Restores the tab that was open before the rebuild, using the index read above.
        this.tabNavigationBar.m_276089_(tab, true);

        // Runs last, once the bar and the selected tab exist, because the layout depends on which
        // tab is active.
        this.reArrangeTabs();
    }

    /**
     * Lays the tab bar across the full width, then computes the preview panel and the tab area
     * below the bar. The panel is always 20 pixels in and 35% wide by 80% tall; with the
     * appearance tab active the tab area moves right to make room. On an 800 by 600 screen that
     * gives a panel at x 20, width 280, height 480, and a tab area starting at x 280 with width
     * 480.
     */
    public void reArrangeTabs() {
        this.tabNavigationBar.m_267604_(this.f_96543_);
        this.tabNavigationBar.m_267766_();

        int tabNavBarBottom = this.tabNavigationBar.m_264198_().m_274349_();

        int startingX = 0;
        int width = f_96543_;

        // Set whatever tab is active, so the scroll hit-test in m_6050_ uses this rectangle on
        // every tab, though the panel is drawn only for the appearance tab.
        backgroundXStart = 20;
        backgroundYStart = 20 + tabNavBarBottom;
        backgroundWidth = (int) (f_96543_ * 0.35);
        backgroundHeight = ((int) (f_96544_ * 0.8));


        // Width here starts as the full screen width, so the tab area becomes 60% of it, placed
        // after the 35% preview strip.
        if (tabManager.m_267695_() instanceof CosmeticTab) {
            startingX += (int) (f_96543_ * 0.35);
            width = (int) (width * 0.6);
        }

        // Same value as tabNavBarBottom; the rectangle still uses the full screen height, so it
        // reaches past the bottom edge by the bar's height.
        int tabAreaTop = this.tabNavigationBar.m_264198_().m_274349_();
        ScreenRectangle screenrectangle = new ScreenRectangle(startingX, tabAreaTop, width, this.f_96544_);
        // Every tab's m_267697_ override skips reArrangeTabs while this is true; clearing it
        // afterwards lets a later resize coming from the tab manager trigger a fresh layout.
        this.locked = true;
        this.tabManager.m_267817_(screenrectangle);
        this.locked = false;
    }

    /**
     * interactionsTab is assigned only in the unlinked branch of m_7856_, so that method must have
     * run on a non-linked NPC before this call.
     */
    public void setInteractionsTab() {
        this.tabManager.m_276088_(this.interactionsTab, true);
    }

    /**
     * Looks the UUID up in the client level's entities on every call and casts the result; it is
     * null once the entity is gone from the client, and the cast throws if the entity is not an
     * NPC.
     */
    public NPC getNPC() {
        return (NPC) Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(entity);
    }

    /**
     * Rebuilding right after the swap is what makes the new InteractionsTab list the new data.
     */
    public void setInteractionData(InteractionSetData setData) {
        this.interactionData = setData;
        this.m_7856_();
    }

    /**
     * Scroll events inside the preview rectangle also change the scale, and the event is always
     * passed on to super as well.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (mouseX >= backgroundXStart && mouseX < backgroundXStart + backgroundWidth) {
            if (mouseY >= this.backgroundYStart && mouseY < this.backgroundYStart + backgroundHeight) {
                // The sum is cast to int, so a scroll of 0.5 turns 60 into 61 and a scroll of -0.4
                // turns 60 into 59.
                this.entityScale = (int) (this.entityScale + scrollY * 2);
            }
        }
        return super.m_6050_(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Undoes what m_7856_ set up: the overlay is shown again and f_92062_ on f_91066_ is reset to
     * false. The despawn button calls this directly before deleting the NPC.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        // The closed packet needs the entity, so it is skipped when the NPC is no longer in the
        // client level.
        if (getNPC() == null) return;
        NetworkHelper.sendToServer(new NPCEditorClosedPacket(getNPC()));
    }

    /**
     * Draws m_280273_ first, then every renderable, then the preview panel on top when the
     * appearance tab is active.
     */
    @Override
    public void m_88315_(GuiGraphics matrixStack, int mouseX, int mouseY, float partialTicks) {
        m_280273_(matrixStack, mouseX, mouseY, partialTicks);
        // Iterates a copy of f_169369_, so a change to that list during a render call cannot
        // disturb the loop.
        for (Renderable renderable : Lists.newArrayList(this.f_169369_)) {
            renderable.m_88315_(matrixStack, mouseX, mouseY, partialTicks);
        }
        if (this.tabManager.m_267695_() instanceof CosmeticTab) {
            int tabNavBarBottom = this.tabNavigationBar.m_264198_().m_274349_();
            // The black panel is filled first and the NPC drawn over it at entityScale, following
            // the mouse position.
            matrixStack.m_280509_(backgroundXStart, backgroundYStart, backgroundWidth, backgroundHeight, Color.BLACK.getRGB());
            PixelmonRenderingHelper.renderEntityInInventoryFollowsMouse(matrixStack, getNPC(), backgroundXStart, backgroundYStart, backgroundWidth, backgroundHeight, entityScale, 0.0625F, (float) mouseX,(float) mouseY);
        }

    }

    /**
     * Appearance tab: a name box and a rendering handler selector, followed by whatever buttons
     * the NPC's current rendering handler adds to the same grid.
     */
    class CosmeticTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.appearance");
        private Species species = null;
        private Stats form = null;
        private GenderProperties genderProperties = null;
        private PaletteProperties paletteProperties = null;
        private ModelLocator model = null;

        CosmeticTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(3).m_264606_(1);
            // Captured once; the callbacks below act on this reference until the next rebuild
            // makes a new tab.
            NPC npc = NPCEditorScreen.this.getNPC();

            RenderingHandler renderHandler = npc.getRenderingHandler();

            //Button settings (Name / Rendering Handler)
            EditBox nameEdit = new EditBox(f_96547_, f_96543_ / 2, 20, Component.m_237115_("npc.editor.name"));
            // Prefilled with the NPC's current name text.
            nameEdit.m_94144_(npc.m_7755_().getString());
            // A packet is sent on every text change, wrapping the typed text with the same
            // Component factory the screen uses for its translation keys.
            nameEdit.m_94151_(newName -> {
                NetworkHelper.sendToServer(new UpdateNamePacket(npc, Component.m_237115_(newName)));
            });
            m_264313_(nameEdit);
            rowHelper.m_264276_(
                    CommonLayouts.m_294456_(f_96547_, nameEdit, Component.m_237115_("npc.editor.name")),
                    1,
                    rowHelper.m_264551_().m_264356_()
            );

            //Rendering Handler
            Set<ResourceLocation> registry = PixelmonRegistry.getRenderingHandlerType().getKeys();
            // Cycles through every registered rendering handler type key, labelled by the key
            // string. The starting value is the key the registry returns for a
            // RenderingHandlerType made from the current handler's codec.
            CycleButton<ResourceLocation> button = CycleButton.m_168894_((resourceLocation) -> {
                return Component.m_237113_(resourceLocation.toString());
            }).m_232502_(registry).m_168948_(PixelmonRegistry.getRenderingHandlerType().getKey(new RenderingHandlerType<>(renderHandler.codec(), null))).m_168936_(0, 0, f_96543_ / 2, 20, Component.m_237113_("Display Type"), (cycleButton, value) -> {
                ResourceLocation selected = value;

                // The new handler is set on the client entity first, then sent to the server, so
                // the checks below see the handler just chosen.
                npc.setRenderingHandler(PixelmonRegistry.getRenderingHandlerType().getValue(selected).defaultInstance().get());
                NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc, npc.getRenderingHandler()));

                // A Pokemon handler takes its eye height, width and height from the species form's
                // dimensions; any other handler gets 1.6 eye height and 0.6 by 1.8 dimensions.
                // Both resizes are skipped when npc.m_5803_() is true.
                if (npc.getRenderingHandler() instanceof PokemonRenderingHandler handler) {
                    Stats pokemon = PixelmonSpecies.fromDex(handler.dex()).get().getForm(handler.form());
                    if (!npc.m_5803_()) {
                        NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withEyeHeight(pokemon.getDimensions().getEyeHeight()).withDimensions(new EntityDimensions((float) pokemon.getDimensions().getWidth(), (float) pokemon.getDimensions().getHeight(), true))));
                    }
                } else {
                    if (!npc.m_5803_()) {
                        NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withEyeHeight(1.6F).withDimensions(new EntityDimensions(0.6F, 1.8F, true))));
                    }
                }

                // Rebuilds so addScreenButtons runs for the newly chosen handler and its own
                // buttons replace the previous handler's.
                NPCEditorScreen.this.m_7856_();
            });

            rowHelper.m_264206_(CommonLayouts.m_294456_(f_96547_, button, Component.m_237115_("")), rowHelper.m_264551_().m_264356_());

            // The handler appends its buttons to this rowHelper, so they appear below the name box
            // and the selector.
            renderHandler.addScreenButtons(npc, f_96547_, rowHelper);
        }

        /**
         * Every tab overrides this the same way: take the new area, then re-run the screen layout
         * unless reArrangeTabs itself caused this call.
         */
        @Override
        public void m_267697_(ScreenRectangle tabArea) {
            super.m_267697_(tabArea);
            if (!NPCEditorScreen.this.locked) NPCEditorScreen.this.reArrangeTabs();

        }
    }



    /**
     * Utilities tab: clipboard, teleport shortcuts, a manual position and rotation form with its
     * own teleport button, and despawn. Each widget is placed at an explicit row and column of the
     * grid rather than added in sequence.
     */
    class UtilitiesTab extends GridLayoutTab {
        private static final Component TITLE = Component.m_237115_("npc.editor.utilities");

        UtilitiesTab() {
            super(TITLE);

            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(8).m_267749_(8).m_264606_(2);
            NPC npc = NPCEditorScreen.this.getNPC();


            //COPY / PASTE
            Button copyButton = Button.m_253074_(Component.m_237115_("npc.copy"), button -> {
                // The pressed button gets f_93623_ set to false, and stays that way until the next
                // rebuild creates a new one.
                ClientStorageManager.addToClipboard(npc);
                button.f_93623_ = false;
            }).m_252987_(0, 0, 60, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(copyButton, 0, 1, 1, 1, rowHelper.m_264551_().m_264356_());

            //Paste currently does nothing
            Button pasteButton = Button.m_253074_(Component.m_237115_("npc.paste"), button -> {

            }).m_252987_(0, 0, 60, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(pasteButton, 0, 3, 1, 1, rowHelper.m_264551_().m_264356_());


            //TELEPORT UTIL
            //Teleport - NPC TO ME, NPC TO MY LOCATION
            Button teleportToMeButton = Button.m_253074_(Component.m_237115_("npc.teleport.to.me"), button -> {
                // Sends the player's position with the NPC's current rotation values, so only the
                // location changes; the rebuild then refills the boxes from the NPC's client-side
                // position.
                NetworkHelper.sendToServer(new TeleportNPCPacket(npc, Minecraft.m_91087_().f_91074_.m_20182_(), npc.m_146909_(), npc.m_146908_()));
                NPCEditorScreen.this.m_7856_();
            }).m_252987_(0, 0, 60, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(teleportToMeButton, 1, 1, 1, 1, rowHelper.m_264551_().m_264356_());

            //Teleport - YOU TO NPC
            Button teleportYouToButton = Button.m_253074_(Component.m_237115_("npc.teleport.you.to"), button -> {
                NetworkHelper.sendToServer(new TeleportPlayerPacket(npc));
            }).m_252987_(0, 0, 60, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(teleportYouToButton, 1, 3, 1, 1, rowHelper.m_264551_().m_264356_());

            //Center blockpos
            Button centerButton = Button.m_253074_(Component.m_237115_("npc.teleport.center"), button -> {
                // Keeps rotation and moves the NPC to a point derived from its block position
                // through m_252807_ and m_82492_(0, 0.5, 0).
                NetworkHelper.sendToServer(new TeleportNPCPacket(npc, npc.m_20183_().m_252807_().m_82492_(0, 0.5, 0), npc.m_146909_(), npc.m_146908_()));
                NPCEditorScreen.this.m_7856_();
            }).m_252987_(0, 0, 60, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(centerButton, 2, 1, 1, 1, rowHelper.m_264551_().m_264356_());

            //Corner blockpos
            Button cornerButton = Button.m_253074_(Component.m_237115_("npc.teleport.corner"), button -> {
                // Builds the target from the three integer components of the NPC's block position,
                // with rotation unchanged.
                NetworkHelper.sendToServer(new TeleportNPCPacket(npc, new Vec3(npc.m_20183_().m_123341_(), npc.m_20183_().m_123342_(), npc.m_20183_().m_123343_()), npc.m_146909_(), npc.m_146908_()));
                NPCEditorScreen.this.m_7856_();
            }).m_252987_(0, 0, 60, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(cornerButton, 2, 3, 1, 1, rowHelper.m_264551_().m_264356_());

            //X
            EditBox xEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.dimensions.width"));
            // These five boxes hold two-decimal snapshots taken at build time; they are read only
            // when the teleport button is pressed, not while typing.
            xEdit.m_94144_(String.format("%.2f", npc.m_20185_()));
            rowHelper.m_267613_().m_264167_(
                    CommonLayouts.m_294456_(f_96547_, xEdit, Component.m_237113_("X")),
                    3,
                    0,
                    1,
                    1,
                    rowHelper.m_264551_().m_264356_());

            //Y
            EditBox yEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.dimensions.height"));
            yEdit.m_94144_(String.format("%.2f", npc.m_20186_()));
            rowHelper.m_267613_().m_264167_(
                    CommonLayouts.m_294456_(f_96547_, yEdit, Component.m_237113_("Y")),
                    3,
                    1,
                    1,
                    1,
                    rowHelper.m_264551_().m_264356_());

            //Z
            EditBox zEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.dimensions.height"));
            zEdit.m_94144_(String.format("%.2f", npc.m_20189_()));
            rowHelper.m_267613_().m_264167_(
                    CommonLayouts.m_294456_(f_96547_, zEdit, Component.m_237113_("Z")),
                    3,
                    2,
                    1,
                    1,
                    rowHelper.m_264551_().m_264356_());

            //Yaw - this can be set to minus

            EditBox yawEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.dimensions.height"));
            yawEdit.m_94144_(String.format("%.2f", npc.m_146908_()));
            rowHelper.m_267613_().m_264167_(
                    CommonLayouts.m_294456_(f_96547_, yawEdit, Component.m_237113_("Yaw")),
                    3,
                    3,
                    1,
                    1,
                    rowHelper.m_264551_().m_264356_());
            //Pitch - this can be set to minus

            EditBox pitchEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.dimensions.height"));
            pitchEdit.m_94144_(String.format("%.2f", npc.m_146909_()));
            rowHelper.m_267613_().m_264167_(
                    CommonLayouts.m_294456_(f_96547_, pitchEdit, Component.m_237113_("Pitch")),
                    3,
                    4,
                    1,
                    1,
                    rowHelper.m_264551_().m_264356_());

            // Placed at row 4, column 2, under the middle of the five input boxes.
            Button teleportButton = createTeleportButton(npc, xEdit, yEdit, zEdit, yawEdit, pitchEdit);
            rowHelper.m_267613_().m_264167_(teleportButton, 4, 2, 1, 1, rowHelper.m_264551_().m_264356_());

            // Despawn closes the editor first, so the server no longer counts the player as editing it.
            Button despawnButton = Button.m_253074_(Component.m_237115_("gui.npceditor.despawn"), button -> {
                NPCEditorScreen.this.m_7379_();
                NetworkHelper.sendToServer(new DeleteNPCPacket(npc.m_19879_()));
            }).m_252987_(0, 0, 60, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(despawnButton, 5, 2, 1, 1, rowHelper.m_264551_().m_264356_());

        }

        @Override
        public void m_267697_(ScreenRectangle tabArea) {
            super.m_267697_(tabArea);
            if (!NPCEditorScreen.this.locked) NPCEditorScreen.this.reArrangeTabs();

        }

        /**
         * Parses each box when the button is pressed and falls back to the NPC's current value for
         * any box that does not parse: with x "abc" and the NPC at x 12.5, x stays 12.5. Pitch is
         * passed before yaw, the same order the other teleport calls use.
         */
        private Button createTeleportButton(NPC npc, EditBox xEdit, EditBox yEdit, EditBox zEdit, EditBox yawEdit, EditBox pitchEdit) {
            Button teleportButton = Button.m_253074_(Component.m_237115_("npc.teleport"), button -> {
                double x = NumberHelper.parseDouble(xEdit.m_94155_()).orElse(npc.m_20182_().m_7096_());
                double y = NumberHelper.parseDouble(yEdit.m_94155_()).orElse(npc.m_20182_().m_7098_());
                double z = NumberHelper.parseDouble(zEdit.m_94155_()).orElse(npc.m_20182_().m_7094_());
                double yaw = NumberHelper.parseDouble(yawEdit.m_94155_()).orElse((double) npc.m_146908_());
                double pitch = NumberHelper.parseDouble(pitchEdit.m_94155_()).orElse((double) npc.m_146909_());
                NetworkHelper.sendToServer(new TeleportNPCPacket(npc, new Vec3(x, y, z), (float) pitch, (float) yaw));
            }).m_252987_(0, 0, 60, 20).m_253136_();
            return teleportButton;
        }
    }

    /**
     * Interactions tab: a scrolling list with one button per interaction, where adding asks the
     * server to create an interaction and removing edits the shared data and reopens the editor.
     */
    class InteractionsTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.interactions");

        InteractionsTab() {
            super(TITLE);

            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(8).m_264606_(1);

            rowHelper.m_264206_(new StringWidget(Component.m_237115_("npc.editor.interactions"), f_96547_), rowHelper.m_264551_().m_264356_());

            // Maps each list button to the interaction it opens so the remove callback can find
            // the data to delete; buttons made by the add callback are not put in it, so
            // buttonMap.get returns null for them.
            Map<Button, InteractionData> buttonMap = Maps.newHashMap();

            // Sized from the screen, 20 pixels narrower and 120 shorter. The first callback
            // supplies the widget for a new row and the second handles removal of a row's widget.
            ExtendableScrollableListWidget<Button> list = new ExtendableScrollableListWidget<>(
                    NPCEditorScreen.this.f_96543_ - 20,
                    NPCEditorScreen.this.f_96544_ - 120,
                    () -> {
                        // Only the request is sent here; the returned button is a placeholder with
                        // an empty action until the list is rebuilt from updated data.
                        NetworkHelper.sendToServer(new AddNewInteractionPacket(NPCEditorScreen.this.getNPC()));
                        return Button.m_253074_(Component.m_237113_("Interaction - Empty"), button1 -> {

                        }).m_253136_();
                    },
                    (widget) -> {
                        // Removes the interaction from the shared set and sends the whole set,
                        // then opens a fresh editor on the same data with the interactions tab
                        // selected instead of patching this list.
                        NPCEditorScreen.this.interactionData.interactions().remove(buttonMap.get(widget));
                        NetworkHelper.sendToServer(new SendUpdatedInteractionDataPacket(NPCEditorScreen.this.getNPC(), NPCEditorScreen.this.interactionData));
                        NPCEditorScreen screen = new NPCEditorScreen(NPCEditorScreen.this.entity, NPCEditorScreen.this.interactionData);
                        Minecraft.m_91087_().m_91152_(screen);
                        screen.setInteractionsTab();
                    }
            );

            for (InteractionData interaction : NPCEditorScreen.this.interactionData.interactions()) {

                // Labelled with the interaction's event id; clicking opens the interaction editor
                // for this entity, the shared data set and this one interaction.
                Button button = Button.m_253074_(Component.m_237113_("Interaction " + interaction.eventId().toString()), button1 -> {
                    Minecraft.m_91087_().m_91152_(new NPCInteractionEditorScreen(NPCEditorScreen.this.entity, NPCEditorScreen.this.interactionData, interaction));
                }).m_253046_(200, 20).m_253136_();

                buttonMap.put(button, interaction);
                list.addWidgets(button);
            }


            rowHelper.m_264139_(list);
        }

        @Override
        public void m_267697_(ScreenRectangle tabArea) {
            super.m_267697_(tabArea);
            if (!NPCEditorScreen.this.locked) NPCEditorScreen.this.reArrangeTabs();
        }
    }

    /**
     * Properties tab: four boolean toggles and four numeric boxes. Every change sends an
     * UpdateEntityPropertiesPacket whose properties come from npc.getProperties() with one value
     * changed.
     */
    class EntityPropertiesTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.properties");

        EntityPropertiesTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(8).m_264606_(1);

            NPC npc = NPCEditorScreen.this.getNPC();

            // Widgets appear in call order, except width and height, which both take the cell at
            // row 4, column 0 and differ only in the settings object passed last.
            createChildButton(npc, rowHelper);
            createInvulnerableButton(npc, rowHelper);
            createImmovableButton(npc, rowHelper);
            createNameplateButton(npc, rowHelper);
            createHealthEditBox(npc, rowHelper);
            createWidthEditBox(npc, rowHelper);
            createHeightEditBox(npc, rowHelper);
            createEyeHeightEditBox(npc, rowHelper);
        }

        @Override
        public void m_267697_(ScreenRectangle tabArea) {
            super.m_267697_(tabArea);
            if (!NPCEditorScreen.this.locked) NPCEditorScreen.this.reArrangeTabs();
        }

        /**
         * Starts from npc.m_6162_(); on each change the packet is sent and the button is set to
         * the chosen value.
         */
        private void createChildButton(NPC npc, GridLayout.RowHelper rowHelper) {
            CycleButton<Boolean> childButton = CycleButton.m_168896_(Component.m_237115_("npc.model.child"), Component.m_237115_("npc.model.adult")).m_168948_(npc.m_6162_()).m_168936_(0, 0, 190, 20, Component.m_237113_("Child"), (cycleButton, value) -> {
                Boolean enabled = value;
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().setChild(enabled)));
                cycleButton.m_168892_(enabled);
            });
            rowHelper.m_264139_(childButton);
        }

        /**
         * Starts from npc.m_20147_() and sends the chosen value through setInvulnerable.
         */
        private void createInvulnerableButton(NPC npc, GridLayout.RowHelper rowHelper) {
            CycleButton<Boolean> invulnerableButton = CycleButton.m_168896_(Component.m_237115_("npc.invulnerable"), Component.m_237115_("npc.vulnerable")).m_168948_(npc.m_20147_()).m_168936_(0, 0, 190, 20, Component.m_237113_("Invulnerable"), (cycleButton, value) -> {
                Boolean enabled = value;
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().setInvulnerable(enabled)));
                cycleButton.m_168892_(enabled);
            });
            rowHelper.m_264139_(invulnerableButton);
        }

        /**
         * Starts from npc.isImmovable() and sends the chosen value through setImmovable.
         */
        private void createImmovableButton(NPC npc, GridLayout.RowHelper rowHelper) {
            CycleButton<Boolean> immovableButton = CycleButton.m_168896_(Component.m_237115_("npc.immovable"), Component.m_237115_("npc.moveable")).m_168948_(npc.isImmovable()).m_168936_(0, 0, 190, 20, Component.m_237113_("Immovable"), (cycleButton, value) -> {
                Boolean enabled = value;
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().setImmovable(enabled)));
                cycleButton.m_168892_(enabled);
            });
            rowHelper.m_264139_(immovableButton);
        }

        /**
         * Starts from npc.m_20151_() and sends the chosen value through withNamePlate.
         */
        private void createNameplateButton(NPC npc, GridLayout.RowHelper rowHelper) {
            CycleButton<Boolean> nameplateButton = CycleButton.m_168896_(Component.m_237115_("npc.nameplate"), Component.m_237115_("npc.nameplate.none")).m_168948_(npc.m_20151_()).m_168936_(0, 0, 190, 20, Component.m_237113_("Nameplate"), (cycleButton, value) -> {
                Boolean enabled = value;
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withNamePlate(enabled)));
                cycleButton.m_168892_(enabled);
            });
            rowHelper.m_264139_(nameplateButton);
        }

        /**
         * A packet is sent on every keystroke; text that does not parse sends 0, so clearing the
         * box or typing "abc" sends a health of 0.0.
         */
        private void createHealthEditBox(NPC npc, GridLayout.RowHelper rowHelper) {
            EditBox healthEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.health"));
            healthEdit.m_94144_(String.format("%.2f", npc.m_21223_()));
            healthEdit.m_94151_(health -> {
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withHealth(NumberHelper.parseDouble(health).orElse(0d))));
            });
            rowHelper.m_264206_(CommonLayouts.m_294456_(f_96547_, healthEdit, Component.m_237113_("Health")), rowHelper.m_264551_().m_264356_());
        }

        private void createWidthEditBox(NPC npc, GridLayout.RowHelper rowHelper) {
            EditBox widthEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.dimensions.width"));
            widthEdit.m_94144_(String.format("%.2f", npc.getProperties().dimensions().f_20377_));
            widthEdit.m_94151_(width -> {
                // Falls back to the current width when the text does not parse and caps at 20, so
                // "35" sends 20 and "1.5" sends 1.5. Only the cap is applied, so "-1" is sent as
                // -1.
                double widthValue = Math.min(NumberHelper.parseDouble(width).orElse((double) npc.getProperties().dimensions().f_20377_), 20d);
                // The current height is reused so only the width changes.
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withDimensions(EntityDimensions.m_20398_((float) widthValue, npc.getProperties().dimensions().f_20378_))));
            });
            rowHelper.m_267613_().m_264167_(
                    CommonLayouts.m_294456_(f_96547_, widthEdit, Component.m_237113_("Width")),
                    4,
                    0,
                    1,
                    1,
                    rowHelper.m_264551_().m_264463_());
        }

        private void createHeightEditBox(NPC npc, GridLayout.RowHelper rowHelper) {
            EditBox heightEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.dimensions.height"));
            heightEdit.m_94144_(String.format("%.2f", npc.getProperties().dimensions().f_20378_));
            heightEdit.m_94151_(height -> {
                // Same parsing and cap of 20 as the width box, here keeping the current width and
                // changing only the height.
                double heightValue = Math.min(NumberHelper.parseDouble(height).orElse((double) npc.getProperties().dimensions().f_20378_), 20d);
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withDimensions(EntityDimensions.m_20398_(npc.getProperties().dimensions().f_20377_, (float) heightValue))));
            });
            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(f_96547_, heightEdit, Component.m_237113_("Height")), 4, 0, 1, 1, rowHelper.m_264551_().m_264443_());
        }

        private void createEyeHeightEditBox(NPC npc, GridLayout.RowHelper rowHelper) {
            EditBox eyeHeightEdit = new EditBox(f_96547_, 60, 20, Component.m_237115_("npc.eyeHeight"));
            eyeHeightEdit.m_94144_(String.format("%.2f", npc.m_20192_()));
            eyeHeightEdit.m_94151_(eyeHeight -> {
                // Text that does not parse sends an eye height of 1.0.
                NetworkHelper.sendToServer(new UpdateEntityPropertiesPacket(npc, npc.getProperties().withEyeHeight(NumberHelper.parseDouble(eyeHeight).orElse(1d))));
            });
            rowHelper.m_264206_(CommonLayouts.m_294456_(f_96547_, eyeHeightEdit, Component.m_237113_("Eye Height")), rowHelper.m_264551_().m_264356_());
        }
    }

    class AIMovementTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.ai");

        AIMovementTab() {
            super(TITLE);

            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(8).m_264606_(1);

            rowHelper.m_264551_();

            EditBox nameEdit = new EditBox(f_96547_, 208, 20, Component.m_237115_("selectWorld.enterName"));
            nameEdit.m_94144_("Test");
            nameEdit.m_94151_(newName -> {

            });
            m_264313_(nameEdit);
            rowHelper.m_264206_(
                    CommonLayouts.m_294456_(f_96547_, nameEdit, Component.m_237113_("Name")),
                    rowHelper.m_264551_().m_264356_()
            );


        }

        @Override
        public void m_267697_(ScreenRectangle tabArea) {
            super.m_267697_(tabArea);
            if (!NPCEditorScreen.this.locked) NPCEditorScreen.this.reArrangeTabs();
        }
    }


    /**
     * Preset tab: one key box and buttons to apply, link or save. The box colour gives feedback:
     * white after any edit, green once a request is sent, red when the key is not in the preset
     * registry.
     */
    class PresetTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.preset");

        PresetTab() {
            super(TITLE);

            GridLayout.RowHelper rowHelper = this.f_267367_.m_267750_(8).m_264606_(1);

            //Preset key edit box
            EditBox presetEdit = new EditBox(f_96547_, 400, 20, Component.m_237115_("npc.preset"));
            presetEdit.m_94144_("");
            // The length limit is raised to Integer.MAX_VALUE, and only text accepted by
            // ResourceLocation::m_135830_ gets into the box.
            presetEdit.m_94199_(Integer.MAX_VALUE);
            presetEdit.m_94151_(s -> {
                // Any edit resets the colour, clearing the result shown for the last button press.
                presetEdit.m_94202_(Color.WHITE.getRGB());
            });
            presetEdit.m_94153_(ResourceLocation::m_135830_);
            if (getNPC().isLinkedToPreset()) {
                presetEdit.m_94144_(getNPC().getLinkedPresetKey().toString());
            }

            NPCEditorScreen.this.m_264313_(presetEdit);
            rowHelper.m_264206_(
                    CommonLayouts.m_294456_(f_96547_, presetEdit, Component.m_237113_("Preset")),
                    rowHelper.m_264551_().m_264356_()
            );

            Button applyPreset = Button.m_253074_(Component.m_237115_("npc.preset.apply"), button -> {
                // Green means the request was sent after the key was found in the client's preset
                // registry, not that the server applied it.
                ResourceLocation preset = validatePreset(new ResourceLocation(presetEdit.m_94155_()));
                if (preset != null) {
                    NetworkHelper.sendToServer(new ApplyPresetPacket(getNPC(), preset));
                    presetEdit.m_94202_(Color.GREEN.getRGB());
                } else presetEdit.m_94202_(Color.RED.getRGB());
            }).m_253136_();
            rowHelper.m_264206_(applyPreset, rowHelper.m_264551_().m_264356_());

            // On success the box keeps its colour; only a failed lookup turns it red. The packet
            // carries a ResourceLocation parsed again from the box text.
            Button linkPreset = Button.m_253074_(Component.m_237115_("npc.preset.link"), button -> {
                ResourceLocation preset = validatePreset(new ResourceLocation(presetEdit.m_94155_()));
                if (preset != null) {
                    NetworkHelper.sendToServer(new LinkPresetPacket(getNPC(), new ResourceLocation(presetEdit.m_94155_())));
                } else presetEdit.m_94202_(Color.RED.getRGB());
            }).m_253136_();
            rowHelper.m_264206_(linkPreset, rowHelper.m_264551_().m_264356_());

            Button saveToPreset = Button.m_253074_(Component.m_237115_("npc.preset.save"), button -> {
                // validatePreset is not used here, so any key the box accepts is sent, including
                // one not yet in the registry.
                NetworkHelper.sendToServer(new SaveToPresetPacket(getNPC(), new ResourceLocation(presetEdit.m_94155_())));
                presetEdit.m_94202_(Color.GREEN.getRGB());
            }).m_253136_();
            rowHelper.m_264206_(saveToPreset, rowHelper.m_264551_().m_264356_());
        }

        /**
         * Returns the key unchanged when RegistryHelper.get finds an entry for it in
         * NPC_PRESET_REGISTRY, and null otherwise.
         */
        private ResourceLocation validatePreset(ResourceLocation preset) {
            if (RegistryHelper.get(PixelmonRegistry.NPC_PRESET_REGISTRY, preset) != null) return preset;
            return null;
        }

        @Override
        public void m_267697_(ScreenRectangle tabArea) {
            super.m_267697_(tabArea);
            if (!NPCEditorScreen.this.locked) NPCEditorScreen.this.reArrangeTabs();
        }
    }

}
