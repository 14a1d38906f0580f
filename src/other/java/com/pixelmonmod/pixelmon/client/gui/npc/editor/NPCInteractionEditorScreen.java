/*
 * Client screen for editing one NPC interaction across three tabs: the event, a condition with its
 * inputs, and a result with its inputs. Widgets write straight into interactionData, which sits in
 * interactionSetData's interaction list. Picking a new condition or result, or an input callback,
 * rebuilds every tab through m_7856_, which keeps the selected tab. Save and delete send the live
 * set to the server and reopen NPCEditorScreen, while closing reopens it with the snapshot taken
 * at construction. Dropdown toggles and tab layout calls all lead into reArrangeTabs, guarded by
 * the locked flag.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.editor;

import com.google.common.collect.Lists;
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

    /**
     * Tabs get this screen's own m_142416_ and m_169411_ hooks, the same m_142416_ the screen uses
     * to add its tab bar.
     */
    private final TabManager tabManager = new TabManager(this::m_142416_, widget -> m_169411_(widget));

    private static final Color BACKGROUND_COLOUR = new Color(144, 238, 144, 100);
    private static final Color BACKGROUND_COLOUR_ORIGINAL = new Color(16, 16, 16, 208);

    private UUID entity;
    private TabNavigationBar tabNavigationBar;

    private InteractionSetData interactionSetData;
    /**
     * Snapshot of the set taken in the constructor; only the close path hands it back, so edits
     * reach the server only through the save or delete buttons.
     */
    private InteractionSetData originalInteractionData;
    private InteractionData interactionData;

    /**
     * True only while reArrangeTabs is inside m_267817_. While it is set, the tabs' m_267697_
     * overrides skip reArrangeTabs, so a call reaching them from there cannot re-enter it.
     */
    private boolean locked = false;

    /**
     * Set when the screen object is created and read by getBackgroundColour to time the fade.
     * Rebuilding through m_7856_ does not reset it.
     */
    private long start = System.currentTimeMillis();

    public NPCInteractionEditorScreen(UUID entity, InteractionSetData interactionSetData, InteractionData interactionData) {
        super(Component.m_237119_());
        this.entity = entity;
        this.interactionSetData = interactionSetData;
        this.interactionData = interactionData;
        this.originalInteractionData = InteractionSetData.copy(interactionSetData);
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        // Keeps the selected tab across rebuilds. The first call finds no bar and starts on tab 0;
        // later calls read the current index before the bar is replaced and reselect it below.
        int tab = 0;
        if (this.tabNavigationBar != null) {
            tab = this.tabNavigationBar.m_269025_();
        }
        this.tabNavigationBar = this.m_142416_(TabNavigationBar.m_267630_(this.tabManager, this.f_96543_)
                .m_267824_(new EventTab())
                .m_267824_(new ConditionsTab())
                .m_267824_(new ResultsTab())
                .m_267625_());
        this.tabNavigationBar.m_276089_(tab, true);
        this.reArrangeTabs();
    }

    /**
     * Resizes the tab bar to the screen width, then gives the tab manager an area that starts 20
     * below the y value read from the bar's rectangle and spans the full width and height.
     */
    public void reArrangeTabs() {
        this.tabNavigationBar.m_267604_(this.f_96543_);
        this.tabNavigationBar.m_267766_();
        ScreenRectangle screenrectangle = new ScreenRectangle(0, this.tabNavigationBar.m_264198_().m_274349_() + 20, this.f_96543_, f_96544_);
        locked = true;
        this.tabManager.m_267817_(screenrectangle);
        locked = false;
    }

    public NPC getNPC() {
        // Looks the NPC up by UUID in the client level on every call. The cast throws if the
        // entity found is not an NPC.
        return (NPC)Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(entity);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        m_280273_(graphics, mouseX, mouseY, partialTicks);
        // Iterates a copy of the renderable list, so anything that changes the list during this
        // pass does not disturb the loop.
        for (Renderable renderable : Lists.newArrayList(f_169369_)) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTicks);
        }
    }


    @Override
    public void m_293900_(GuiGraphics graphics) {
        // Fills the whole screen, passing the fading colour and a fixed second colour value.
        graphics.m_280024_(0, 0, f_96543_, f_96544_, getBackgroundColour(), -804253680);
    }

    // Fades from the highlight colour to the default background over two seconds
    private int getBackgroundColour() {
        long elapsedTime = System.currentTimeMillis() - start;
        long totalDuration = TimeUnit.SECONDS.toMillis(2);

        if (elapsedTime >= totalDuration) {
            return BACKGROUND_COLOUR_ORIGINAL.getRGB();
        }

        // Linear blend from the highlight colour to the original one. At 1000 ms of 2000, ratio is
        // 0.5, so red = 0.5×16 + 0.5×144 = 80, green = 127 and blue = 80. Alpha stays 100
        // throughout the fade, and the original alpha of 208 applies only once the two seconds
        // have passed.
        double ratio = (double) elapsedTime / totalDuration;

        int red = (int) Math.abs((ratio * (BACKGROUND_COLOUR_ORIGINAL.getRed()) + (1 - ratio) * (BACKGROUND_COLOUR.getRed())));
        int green = (int) Math.abs((ratio * (BACKGROUND_COLOUR_ORIGINAL.getGreen()) + (1 - ratio) * (BACKGROUND_COLOUR.getGreen())));
        int blue = (int) Math.abs((ratio * (BACKGROUND_COLOUR_ORIGINAL.getBlue()) + (1 - ratio) * (BACKGROUND_COLOUR.getBlue())));

        return new Color(red, green, blue, 100).getRGB();
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Hands back the constructor snapshot, not the live interactionSetData.
        NPCEditorScreen screen = new NPCEditorScreen(entity, originalInteractionData);
        Minecraft.m_91087_().m_91152_(screen);
        screen.setInteractionsTab();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Event tab: a dropdown of registered interaction event keys, preselected with the current
     * eventId, plus delete and save buttons. A selection only sets eventId and does not rebuild
     * the screen.
     */
    class EventTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.interactions.event");

        EventTab() {
            super(TITLE);
            GridLayout.RowHelper rowhelper = this.f_267367_.m_267750_(8).m_267749_(8).m_264606_(1);
            DropDownWidget<ResourceLocation> dropDownList = new DropDownWidget<>(200, 10);
            dropDownList.setOptionConverter(Object::toString);
            dropDownList.setOptions(Lists.newArrayList(PixelmonRegistry.getInteractionEvents().getKeys()), interactionData.eventId());
            dropDownList.setOrdered();
            // Opening or closing the list changes its height, so the tabs are laid out again.
            dropDownList.setOnDropDownToggle(ignored -> reArrangeTabs());
            dropDownList.setOnSelected((o -> interactionData.eventId(o)));
            rowhelper.m_267613_().m_264167_(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, dropDownList, Component.m_237115_("pixelmon.interactions.event")), 0, 0, 1, 2, rowhelper.m_264551_().m_264356_());
            Button deleteButton = Button.m_253074_(Component.m_237115_("pixelmon.delete"), button -> {
                // Removes this interaction from the live set, sends the whole set to the server,
                // then returns to the editor on its interactions tab with that same set.
                interactionSetData.interactions().remove(interactionData);
                NetworkHelper.sendToServer(new SendUpdatedInteractionDataPacket(getNPC(), interactionSetData));
                NPCEditorScreen screen = new NPCEditorScreen(entity, interactionSetData);
                Minecraft.m_91087_().m_91152_(screen);
                screen.setInteractionsTab();
            }).m_253046_(100, 20).m_253136_();
            rowhelper.m_267613_().m_264167_(deleteButton, 2, 0, 1, 1, rowhelper.m_264551_().m_264356_());
            Button saveButton = Button.m_253074_(Component.m_237115_("pixelmon.save"), button -> {
                // Sends the live set with every edit made on any tab, then returns to the editor
                // on its interactions tab.
                NetworkHelper.sendToServer(new SendUpdatedInteractionDataPacket(getNPC(), interactionSetData));
                NPCEditorScreen screen = new NPCEditorScreen(entity, interactionSetData);
                Minecraft.m_91087_().m_91152_(screen);
                screen.setInteractionsTab();
            }).m_253046_(100, 20).m_253136_();
            rowhelper.m_267613_().m_264167_(saveButton, 2, 1, 1, 1, rowhelper.m_264551_().m_264356_());
        }

        @Override
        public void m_267697_(ScreenRectangle arg) {
            super.m_267697_(arg);
            if (!locked) {
                reArrangeTabs();
            }
        }
    }

    /**
     * Condition tab: a dropdown of condition ids known to the client, followed by the widgets for
     * each current input.
     */
    class ConditionsTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.interactions.conditions");

        ConditionsTab() {
            super(TITLE);
            GridLayout.RowHelper rowhelper = this.f_267367_.m_267750_(8).m_267749_(8).m_264606_(1);
            DropDownWidget<ResourceLocation> dropDownList = new DropDownWidget<>(200, 10);
            dropDownList.setOptionConverter(Object::toString);
            dropDownList.setOptions(Lists.newArrayList(ClientStorageManager.getInteractionConditionData().keySet()), interactionData.condition().conditionId());
            dropDownList.setOrdered();
            dropDownList.setOnDropDownToggle(ignored -> reArrangeTabs());
            // Switching conditions replaces the inputs with the new condition's defaults, or with
            // an empty list if the client has no data for that id. m_7856_ then rebuilds the
            // screen so the input widgets below match.
            dropDownList.setOnSelected(o -> {
                interactionData.condition().conditionId(o);
                InteractionConditionData conditionData = ClientStorageManager.getInteractionConditionData().get(o);
                if (conditionData != null) {
                    interactionData.condition().inputTypes(ClientStorageManager.getInteractionConditionData().get(o).defaultValues());
                } else {
                    interactionData.condition().inputTypes(Lists.newArrayList());
                }
                m_7856_();
            });
            rowhelper.m_264206_(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, dropDownList, Component.m_237115_("pixelmon.interactions.condition")), rowhelper.m_264551_().m_264356_());
            for (InputType<?> inputType : interactionData.condition().inputTypes()) {
                // Each input supplies its own widgets and gets two callbacks: m_7856_ to rebuild
                // the screen and reArrangeTabs to redo the layout.
                inputType.getWidget(NPCInteractionEditorScreen.this::m_7856_, NPCInteractionEditorScreen.this::reArrangeTabs).forEach(rowhelper::m_264139_);
            }
        }

        @Override
        public void m_267697_(ScreenRectangle arg) {
            super.m_267697_(arg);
            if (!locked) {
                reArrangeTabs();
            }
        }
    }

    /**
     * Result tab: works like the condition tab, but with the result type registry keys and the
     * client's result data for the defaults.
     */
    class ResultsTab extends GridLayoutTab {

        private static final Component TITLE = Component.m_237115_("npc.editor.interactions.results");

        ResultsTab() {
            super(TITLE);
            GridLayout.RowHelper rowhelper = this.f_267367_.m_267750_(8).m_267749_(8).m_264606_(1);
            DropDownWidget<ResourceLocation> dropDownList = new DropDownWidget<>(200, 10);
            dropDownList.setOptionConverter(Object::toString);
            dropDownList.setOptions(Lists.newArrayList(PixelmonRegistry.getInteractionResultTypes().getKeys()), interactionData.result().resultId());
            dropDownList.setOrdered();
            dropDownList.setOnDropDownToggle(ignored -> reArrangeTabs());
            dropDownList.setOnSelected((o -> {
                interactionData.result().resultId(o);
                if (ClientStorageManager.getInteractionResultData().get(o) != null) {
                    interactionData.result().inputTypes(ClientStorageManager.getInteractionResultData().get(o).defaultValues());
                } else {
                    interactionData.result().inputTypes(Lists.newArrayList());
                }
                m_7856_();
            }));
            rowhelper.m_264206_(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, dropDownList, Component.m_237115_("pixelmon.interactions.result.selector")), rowhelper.m_264551_().m_264356_());
            for (InputType<?> inputType : interactionData.result().inputTypes()) {
                inputType.getWidget(NPCInteractionEditorScreen.this::m_7856_, NPCInteractionEditorScreen.this::reArrangeTabs).forEach(rowhelper::m_264139_);
            }
        }

        @Override
        public void m_267697_(ScreenRectangle arg) {
            super.m_267697_(arg);
            if (!locked) {
                reArrangeTabs();
            }
        }
    }
}
