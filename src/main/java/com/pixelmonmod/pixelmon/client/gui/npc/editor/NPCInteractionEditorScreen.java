/*
 * Edits one NPC interaction (its event, its condition and its result) in three tabs, and each
 * choice is written straight into the live InteractionData, which the delete button treats as a
 * member of the InteractionSetData. A codec round-trip snapshot of the set is taken on
 * construction. Closing reopens NPCEditorScreen with that snapshot, while save and delete first
 * send the live set to the server. Choosing a new condition or result resets its inputs and
 * rebuilds every tab through m_7856_. Dropdown toggles and tab layout changes go through
 * reArrangeTabs, whose locked flag stops the tabs' layout from re-entering it.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.editor;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SendUpdatedInteractionDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionConditionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionSetData;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class NPCInteractionEditorScreen extends Screen {

    private final TabManager tabManager = new TabManager(this::m_142416_, widget -> this.m_169411_(widget));

    /**
     * Starting tint of the background fade: light green at alpha 100.
     */
    private static final Color BACKGROUND_COLOUR = new Color(144, 238, 144, 100);
    /**
     * Colour the fade ends on; once the fade is over it is returned with its own alpha of 208.
     */
    private static final Color BACKGROUND_COLOUR_ORIGINAL = new Color(16, 16, 16, 208);
    private UUID entity;
    private TabNavigationBar tabNavigationBar;
    private InteractionSetData interactionSetData;
    private InteractionSetData originalInteractionData;
    private InteractionData interactionData;
    /**
     * True only while reArrangeTabs hands a new area to tabManager, so the tabs' layout overrides
     * skip calling reArrangeTabs and cannot recurse.
     */
    private boolean locked = false;
    /**
     * Set once per screen instance, so rebuilding the widgets through m_7856_ does not restart the
     * background fade.
     */
    private long start = System.currentTimeMillis();

    public NPCInteractionEditorScreen(UUID entity, InteractionSetData interactionSetData, InteractionData interactionData){
        super(Component.m_237119_());
        this.entity = entity;
        this.interactionSetData = interactionSetData;
        this.interactionData = interactionData;
        // Copied through its codec before any edits so the snapshot never shares state (the inputs
        // the fields type into) with the live data.
        this.originalInteractionData = copy(InteractionSetData.CODEC, interactionSetData);
    }

    /**
     * Deep-copies a value by encoding it to JSON with the codec and decoding it back.
     * getOrThrow(false, ...) throws if either step fails, so a value the codec cannot round-trip
     * aborts the caller instead of yielding a partial copy.
     */
    private static <T> T copy(Codec<T> codec, T value) {
        return codec.parse(JsonOps.INSTANCE, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(false, error -> {})).getOrThrow(false, error -> {});
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        // Keeps the selected tab across rebuilds; on the first build there is no bar yet, so tab 0
        // is selected.
        int tab = 0;
        if (tabNavigationBar != null) {
            tab = tabNavigationBar.m_269025_();
        }
        // Fresh tab instances are built each time, so their widgets reflect the current input
        // lists of interactionData.
        this.tabNavigationBar = this.m_142416_(TabNavigationBar.m_267630_(this.tabManager, this.f_96543_).m_267824_(new EventTab()).m_267824_(new ConditionsTab()).m_267824_(new ResultsTab()).m_267625_());
        tabNavigationBar.m_276089_(tab, true);
        reArrangeTabs();
    }

    /**
     * Recomputes the tab bar for the current width, then gives the tabs a rectangle of the full
     * screen width and height that starts 20 pixels past the y value read from the bar's
     * rectangle.
     */
    public void reArrangeTabs() {
        this.tabNavigationBar.m_267604_(this.f_96543_);
        this.tabNavigationBar.m_267766_();
        int width = this.f_96543_;
        ScreenRectangle screenRectangle = new ScreenRectangle(0, this.tabNavigationBar.m_264198_().m_274349_() + 20, width, this.f_96544_);
        // Setting the area makes each tab lay itself out, and that layout would call back into
        // this method without the flag.
        locked = true;
        this.tabManager.m_267817_(screenRectangle);
        locked = false;
    }

    public NPC getNPC() {
        // Looks the entity up by UUID among the client level's entities; the cast assumes that the
        // entity found is an NPC.
        return (NPC) Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(this.entity);
    }

    @Override
    public void m_88315_(GuiGraphics poseStack, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280273_(poseStack, pMouseX, pMouseY, pPartialTick);

        // Iterates a copy of the renderables, so a widget that changes the list while rendering
        // (for example a callback that rebuilds the screen) does not disturb the loop.
        for (Renderable renderable : Lists.newArrayList(this.f_169369_))
        {
            renderable.m_88315_(poseStack, pMouseX, pMouseY, pPartialTick);
        }
    }

    public void m_293900_(GuiGraphics pGuiGraphics) {
        // Gradient fill over the whole screen from the fading colour to a fixed colour.
        pGuiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, getBackgroundColour(), -804253680);
    }

    /**
     * Blends linearly from BACKGROUND_COLOUR to BACKGROUND_COLOUR_ORIGINAL over the two seconds
     * after start. At 1000 ms the ratio is 0.5, so red = 0.5*16 + 0.5*144 = 80, green = 0.5*16 +
     * 0.5*238 = 127 and blue = 80, with alpha held at 100. From 2000 ms on, the original colour is
     * returned with alpha 208.
     */
    private int getBackgroundColour() {
        long elapsedTime = System.currentTimeMillis() - start;
        long totalDuration = TimeUnit.SECONDS.toMillis(2);

        if (elapsedTime >= totalDuration) {
            return BACKGROUND_COLOUR_ORIGINAL.getRGB();
        }

        double ratio = (double) elapsedTime / totalDuration;
        int red = (int) Math.abs((ratio * BACKGROUND_COLOUR_ORIGINAL.getRed()) + ((1 - ratio) * BACKGROUND_COLOUR.getRed()));
        int green = (int) Math.abs((ratio * BACKGROUND_COLOUR_ORIGINAL.getGreen()) + ((1 - ratio) * BACKGROUND_COLOUR.getGreen()));
        int blue = (int) Math.abs((ratio * BACKGROUND_COLOUR_ORIGINAL.getBlue()) + ((1 - ratio) * BACKGROUND_COLOUR.getBlue()));

        return new Color(red, green, blue, 100).getRGB();
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Reopens the NPC editor with the snapshot from construction, so edits that were not saved
        // or deleted are dropped and nothing is sent to the server.
        NPCEditorScreen screen =  new NPCEditorScreen(entity, originalInteractionData);
        Minecraft.m_91087_().m_91152_(screen);
        screen.setInteractionsTab();
    }

    /**
     * Returns false, so the game is not paused while this screen is open.
     */
    public boolean m_7043_() {
        return false;
    }

    /**
     * Picks the event id from the registered interaction events and holds the delete and save
     * buttons. They sit in row 2, under the dropdown that spans both columns of row 0.
     */
    class EventTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.interactions.event");


        EventTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = f_267367_.m_267750_(8).m_267749_(8).m_264606_(1);

            DropDownWidget<ResourceLocation> dropDownList = new DropDownWidget<>(200, 10);
            dropDownList.setOptionConverter(Object::toString);
            // The current eventId is passed as the initial selection.
            dropDownList.setOptions(Lists.newArrayList(PixelmonRegistry.getInteractionEvents().getKeys()), NPCInteractionEditorScreen.this.interactionData.eventId());
            dropDownList.setOrdered();
            // The tab layout is recomputed whenever the list opens or closes.
            dropDownList.setOnDropDownToggle(ignored -> reArrangeTabs());
            dropDownList.setOnSelected(o -> {
                // Writes straight into the live interaction; nothing reaches the server until save
                // or delete is pressed.
                NPCInteractionEditorScreen.this.interactionData.eventId(o);
            });

            rowHelper.m_267613_().m_264167_(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, dropDownList, Component.m_237115_("pixelmon.interactions.event")), 0,0, 1, 2, rowHelper.m_264551_().m_264356_());

            Button deleteButton = Button.m_253074_(Component.m_237115_("pixelmon.delete"), button -> {
                // Removes this interaction from the live set, then sends the whole set, so the
                // server receives the list without it.
                NPCInteractionEditorScreen.this.interactionSetData.interactions().remove(NPCInteractionEditorScreen.this.interactionData);
                NetworkHelper.sendToServer(new SendUpdatedInteractionDataPacket(getNPC(), interactionSetData));
                NPCEditorScreen screen = new NPCEditorScreen(entity, NPCInteractionEditorScreen.this.interactionSetData);
                Minecraft.m_91087_().m_91152_(screen);
                screen.setInteractionsTab();
            }).m_253046_(100, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(deleteButton, 2, 0, 1, 1, rowHelper.m_264551_().m_264356_());

            Button saveButton = Button.m_253074_(Component.m_237115_("pixelmon.save"), button -> {
                // Sends the whole live set, including the edits to this interaction, and reopens
                // the editor on that set rather than on the snapshot.
                NetworkHelper.sendToServer(new SendUpdatedInteractionDataPacket(getNPC(), interactionSetData));
                NPCEditorScreen screen = new NPCEditorScreen(entity, NPCInteractionEditorScreen.this.interactionSetData);
                Minecraft.m_91087_().m_91152_(screen);
                screen.setInteractionsTab();
            }).m_253046_(100, 20).m_253136_();
            rowHelper.m_267613_().m_264167_(saveButton, 2, 1, 1, 1, rowHelper.m_264551_().m_264356_());

        }

        /**
         * Any layout of this tab that happens outside reArrangeTabs triggers a full rearrange; the
         * locked check stops the rearrange's own layout pass from recursing.
         */
        @Override
        public void m_267697_(ScreenRectangle screenRectangle) {
            super.m_267697_(screenRectangle);
            if (!locked) {
                reArrangeTabs();
            }
        }
    }

    /**
     * Options come from the condition data held in ClientStorageManager, and the widgets for each
     * of the condition's current input types follow the dropdown.
     */
    class ConditionsTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.interactions.conditions");

        ConditionsTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = f_267367_.m_267750_(8).m_267749_(8).m_264606_(1);

            DropDownWidget<ResourceLocation> dropDownList = new DropDownWidget<>(200, 10);
            dropDownList.setOptionConverter(Object::toString);
            dropDownList.setOptions(Lists.newArrayList(ClientStorageManager.interactionConditionData().keySet()), NPCInteractionEditorScreen.this.interactionData.condition().conditionId());
            dropDownList.setOrdered();
            dropDownList.setOnDropDownToggle(ignored -> reArrangeTabs());
            dropDownList.setOnSelected(o -> {
                interactionData.condition().conditionId(o);
                InteractionConditionData conditionData = ClientStorageManager.interactionConditionData().get(o);

                if (conditionData != null) {
                    // Copied through the codec so that editing these inputs never changes the
                    // stored defaults, which every interaction using this condition shares.
                    interactionData.condition().inputTypes(copy(InputType.CODEC.listOf(), conditionData.defaultValues()));
                } else {
                    // An id with no client data gets an empty input list rather than keeping the
                    // previous condition's inputs.
                    interactionData.condition().inputTypes(Lists.newArrayList());
                }
                // Rebuilds every tab so the widgets for the new inputs appear; the selected tab is
                // kept.
                m_7856_();
            });

            rowHelper.m_264206_(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, dropDownList, Component.m_237115_("pixelmon.interactions.condition")), rowHelper.m_264551_().m_264356_());

            for (InputType<?> inputType : interactionData.condition().inputTypes()) {
                // Each input gets two callbacks, one that rebuilds the whole screen and one that
                // only re-lays the tabs. An input may contribute several widgets, each on its own
                // row.
                inputType.getWidget(NPCInteractionEditorScreen.this::m_7856_, NPCInteractionEditorScreen.this::reArrangeTabs).forEach(rowHelper::m_264139_);
            }

        }

        /**
         * Same guarded re-layout as in EventTab.
         */
        @Override
        public void m_267697_(ScreenRectangle screenRectangle) {
            super.m_267697_(screenRectangle);
            if (!locked) {
                reArrangeTabs();
            }
        }
    }

    /**
     * Options come from the registered result types, but the defaults come from
     * ClientStorageManager, so a registered type with no client data starts with no inputs.
     */
    class ResultsTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.interactions.results");

        ResultsTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = f_267367_.m_267750_(8).m_267749_(8).m_264606_(1);

            DropDownWidget<ResourceLocation> dropDownList = new DropDownWidget<>(200, 10);
            dropDownList.setOptionConverter(Object::toString);
            dropDownList.setOptions(Lists.newArrayList(PixelmonRegistry.getInteractionResultTypes().getKeys()), interactionData.result().resultId());
            dropDownList.setOrdered();
            dropDownList.setOnDropDownToggle(ignored -> reArrangeTabs());
            dropDownList.setOnSelected(o -> {
                interactionData.result().resultId(o);
                if (ClientStorageManager.interactionResultData().get(o) != null) {
                    // Copied for the same reason as the condition defaults: the stored defaults
                    // must stay untouched.
                    interactionData.result().inputTypes(copy(InputType.CODEC.listOf(), ClientStorageManager.interactionResultData().get(o).defaultValues()));
                } else {
                    interactionData.result().inputTypes(Lists.newArrayList());
                }
                m_7856_();
            });

            rowHelper.m_264206_(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, dropDownList, Component.m_237115_("pixelmon.interactions.result.selector")), rowHelper.m_264551_().m_264356_());

            for (InputType<?> inputType : NPCInteractionEditorScreen.this.interactionData.result().inputTypes()) {
                inputType.getWidget(NPCInteractionEditorScreen.this::m_7856_, NPCInteractionEditorScreen.this::reArrangeTabs).forEach(rowHelper::m_264139_);
            }

        }

        /**
         * Same guarded re-layout as in EventTab.
         */
        @Override
        public void m_267697_(ScreenRectangle screenRectangle) {
            super.m_267697_(screenRectangle);
            if (!locked) {
                reArrangeTabs();
            }
        }
    }
}
