/*
 * Shows the multiplayer server menu: a scrolling list of saved servers and servers found on the
 * local network, two rows of buttons in a footer, and two randomly chosen sprites that sway beside
 * the centred title text. Adding, editing, direct-join and delete buttons each open a child screen
 * and pass one of the private callbacks, which update the shared ExtendedServerList, save it,
 * rebuild the list and then show this screen again. The LAN detector, pinger and sway counters
 * advance in m_86600_ and are stopped in m_7861_. Selection changes flow through setSelected and
 * m_99730_ so the buttons' active state always follows the current entry.
 */
package com.pixelmonmod.pixelmon.client.gui.override.servers.screen;

import com.mojang.logging.LogUtils;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.client.DefaultServerList;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.override.load.LoadingPokemonModifier;
import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerData;
import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerList;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.layouts.EqualSpacingLayout;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.server.LanServer;
import net.minecraft.client.server.LanServerDetection;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

public class CustomMultiplayerScreen extends JoinMultiplayerScreen {
    /**
     * Top row: 3 × 100 = 300 of 308 pixels used; lower row: 4 × 74 = 296, leaving the spacing
     * layout 8 and 12 pixels to spread between buttons.
     */
    public static final int BUTTON_ROW_WIDTH = 308;
    public static final int TOP_ROW_BUTTON_WIDTH = 100;
    public static final int LOWER_ROW_BUTTON_WIDTH = 74;
    /**
     * The list ends this many pixels above the bottom, and the button column (20 + 4 + 20 = 44
     * pixels) is framed inside this band.
     */
    public static final int FOOTER_HEIGHT = 64;
    private static final Logger LOGGER = LogUtils.getLogger();
    private final ServerStatusPinger pinger = new ServerStatusPinger();
    /**
     * Kept separately so back, escape, refresh and the re-created screen can all return to or
     * reuse the same previous screen.
     */
    private final Screen lastScreen;
    protected CustomServerSelectionList serverSelectionList;
    private ExtendedServerList servers;
    private Button editButton;
    private Button selectButton;
    private Button deleteButton;
    @Nullable
    private List<Component> toolTip;
    /**
     * Shared between a button lambda and the callback that the child screen later invokes; the
     * callbacks read whatever this holds when they run.
     */
    private ExtendedServerData editingServer;
    private LanServerDetection.LanServerList lanServerList;
    @Nullable
    private LanServerDetection.LanServerDetector lanServerDetector;
    /**
     * Guards the one-time creation of the server list, the LAN detector and the selection list, so
     * later runs keep their entries and selection.
     */
    private boolean initedOnce;
    private ResourceLocation spriteOne, spriteTwo;
    /**
     * The second counter starts 15 ahead so the two sprites sway out of step.
     */
    private int spriteOneDance = 0, spriteTwoDance = 15;

    public CustomMultiplayerScreen(Screen last) {
        super(last);
        lastScreen = last;
        // Sprites are picked once per instance, so each new screen may show a different pair.
        spriteOne = LoadingPokemonModifier.getRandomAnyGenSprite();
        spriteTwo = LoadingPokemonModifier.getRandomAnyGenSprite();
    }

    @Override
    protected void m_7856_() {
        // The callback hops onto the client thread via execute and replaces the current screen
        // with a fresh instance built for the same previous screen.
        DefaultServerList.tryFetchDefaultServers(() -> Minecraft.m_91087_().execute(() -> Minecraft.m_91087_().m_91152_(new CustomMultiplayerScreen(lastScreen))));

        if (this.initedOnce) {
            // On later runs the existing list is only given the new width and height, from y 32
            // down to the footer.
            this.serverSelectionList.m_93437_(this.f_96543_, this.f_96544_, 32, this.f_96544_ - FOOTER_HEIGHT);
        } else {
            this.initedOnce = true;
            this.servers = new ExtendedServerList(this.f_96541_);
            this.servers.m_105431_();
            this.lanServerList = new LanServerDetection.LanServerList();

            try {
                this.lanServerDetector = new LanServerDetection.LanServerDetector(this.lanServerList);
                this.lanServerDetector.start();
            } catch (Exception exception) {
                LOGGER.warn("Unable to start LAN server detection: {}", exception.getMessage());
            }

            // The trailing 36 is passed as the list's last size argument; the list is filled from
            // the saved servers straight after creation.
            this.serverSelectionList = new CustomServerSelectionList(this, this.f_96541_, this.f_96543_, this.f_96544_, 32, this.f_96544_ - FOOTER_HEIGHT, 36);
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        this.m_7787_(this.serverSelectionList);
        this.selectButton = this.m_142416_(Button.m_253074_(Component.m_237115_("selectServer.select"), (selectButton) -> {
            this.m_99729_();
        }).m_252780_(TOP_ROW_BUTTON_WIDTH).m_253136_());
        Button connectButton = this.m_142416_(Button.m_253074_(Component.m_237115_("selectServer.direct"), (button) -> {
                    // A new blank entry is made each time, so cancelling a direct join leaves no
                    // trace in the saved list unless m_99725_ stores it.
                    this.editingServer = new ExtendedServerData(I18n.m_118938_("selectServer.defaultName"), "", ServerData.Type.OTHER);
                    this.f_96541_.m_91152_(new CustomDirectJoinServerScreen(this, this::m_99725_, this.editingServer));
                })
                .m_252780_(TOP_ROW_BUTTON_WIDTH)
                .m_253136_()
        );
        Button addButton = this.m_142416_(Button.m_253074_(Component.m_237115_("selectServer.add"), (button) -> {
                    this.editingServer = new ExtendedServerData(I18n.m_118938_("selectServer.defaultName"), "", ServerData.Type.OTHER);
                    // The entry is registered with flag true before the add screen opens; m_99721_
                    // then decides whether to reuse a hidden entry or store this one.
                    this.servers.m_233842_(this.editingServer, true);
                    this.f_96541_.m_91152_(new CustomAddServerScreen(this, this::m_99721_, this.editingServer));
                })
                .m_252780_(TOP_ROW_BUTTON_WIDTH)
                .m_253136_()
        );
        this.editButton = this.m_142416_(Button.m_253074_(Component.m_237115_("selectServer.edit"), (button) -> {
                    CustomServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
                    if (entry instanceof CustomServerSelectionList.OnlineServerEntry) {
                        ExtendedServerData serverdata = ((CustomServerSelectionList.OnlineServerEntry) entry).getServerData();
                        // The edit screen works on a copy; the stored entry only changes when
                        // m_99716_ receives a positive result.
                        this.editingServer = new ExtendedServerData(serverdata.name, serverdata.ip, ServerData.Type.OTHER);
                        this.editingServer.copyFrom(serverdata);
                        this.f_96541_.m_91152_(new CustomEditServerScreen(this, this::m_99716_, this.editingServer));
                    }
                })
                .m_252780_(LOWER_ROW_BUTTON_WIDTH)
                .m_253136_()
        );
        this.deleteButton = this.m_142416_(Button.m_253074_(Component.m_237115_("selectServer.delete"), (button) -> {
                    CustomServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
                    if (entry instanceof CustomServerSelectionList.OnlineServerEntry) {
                        String s = ((CustomServerSelectionList.OnlineServerEntry) entry).getServerData().name;
                        // No confirm screen is shown when the selected entry has no name.
                        if (s != null) {
                            Component question = Component.m_237115_("selectServer.deleteQuestion");
                            Component warning = Component.m_237110_("selectServer.deleteWarning", s);
                            Component deleteText = Component.m_237115_("selectServer.deleteButton");
                            Component cancelText = CommonComponents.f_130656_;
                            this.f_96541_.m_91152_(new ConfirmScreen(this::m_99711_, question, warning, deleteText, cancelText));
                        }
                    }
                })
                .m_252780_(LOWER_ROW_BUTTON_WIDTH)
                .m_253136_()
        );
        Button refreshButton = this.m_142416_(Button.m_253074_(Component.m_237115_("selectServer.refresh"), (button) -> {
                    this.m_99733_();
                })
                .m_252780_(LOWER_ROW_BUTTON_WIDTH)
                .m_253136_()
        );
        Button backButton = this.m_142416_(Button.m_253074_(CommonComponents.f_130660_, (button) -> {
                    this.f_96541_.m_91152_(this.lastScreen);
                })
                .m_252780_(LOWER_ROW_BUTTON_WIDTH)
                .m_253136_()
        );
        LinearLayout linearlayout = LinearLayout.m_293633_();
        EqualSpacingLayout topRow = linearlayout.m_264406_(new EqualSpacingLayout(BUTTON_ROW_WIDTH, 20, EqualSpacingLayout.Orientation.HORIZONTAL));
        topRow.m_295803_(this.selectButton);
        topRow.m_295803_(connectButton);
        topRow.m_295803_(addButton);
        linearlayout.m_264406_(SpacerElement.m_264252_(4));
        EqualSpacingLayout lowerRow = linearlayout.m_264406_(new EqualSpacingLayout(BUTTON_ROW_WIDTH, 20, EqualSpacingLayout.Orientation.HORIZONTAL));
        lowerRow.m_295803_(this.editButton);
        lowerRow.m_295803_(this.deleteButton);
        lowerRow.m_295803_(refreshButton);
        lowerRow.m_295803_(backButton);
        linearlayout.m_264036_();
        // Fits the button column into the bottom FOOTER_HEIGHT band across the full screen width.
        FrameLayout.m_264159_(linearlayout, 0, this.f_96544_ - FOOTER_HEIGHT, this.f_96543_, FOOTER_HEIGHT);
        // Run last so the freshly built buttons start with the active state that matches the
        // current selection.
        this.m_99730_();
    }

    public void m_86600_() {
        // The list is only pushed to the selection list when this call returns one.
        List<LanServer> list = this.lanServerList.m_247578_();
        if (list != null) {
            this.serverSelectionList.updateNetworkServers(list);
        }

        // The pinger and both sway counters advance once per call.
        this.pinger.m_105453_();

        // --- sprite dance stuff
        spriteOneDance++;
        spriteTwoDance++;
        // --- sprite dance stuff end
    }

    public void m_7861_() {
        if (this.lanServerDetector != null) {
            // The detector is also set to null so a second call does nothing to it.
            this.lanServerDetector.interrupt();
            this.lanServerDetector = null;
        }

        this.pinger.m_105465_();
        this.serverSelectionList.removed();
    }

    private void m_99733_() {
        // Refreshing opens a new JoinMultiplayerScreen for the same previous screen.
        this.f_96541_.m_91152_(new JoinMultiplayerScreen(this.lastScreen));
    }

    /**
     * Runs when the delete confirmation closes; the entry removed is whatever is selected at that
     * moment, then the list is saved, the selection cleared and the list rebuilt. Both answers
     * return to this screen.
     */
    private void m_99711_(boolean pResult) {
        CustomServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        if (pResult && entry instanceof CustomServerSelectionList.OnlineServerEntry) {
            this.servers.m_105440_(((CustomServerSelectionList.OnlineServerEntry) entry).getServerData());
            this.servers.m_105442_();
            this.serverSelectionList.m_6987_(null);
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        this.f_96541_.m_91152_(this);
    }

    private void m_99716_(boolean pResult) {
        CustomServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        if (pResult && entry instanceof CustomServerSelectionList.OnlineServerEntry) {
            ExtendedServerData serverdata = ((CustomServerSelectionList.OnlineServerEntry) entry).getServerData();
            // Name and IP are copied first, then copyFrom copies the entry's own name and IP (the
            // ones it saves and shows) and the remaining fields. Only the entry that is still
            // selected is changed, and the list is saved before it is redrawn.
            serverdata.f_105362_ = this.editingServer.name;
            serverdata.f_105363_ = this.editingServer.ip;
            serverdata.copyFrom(this.editingServer);
            this.servers.m_105442_();
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        this.f_96541_.m_91152_(this);
    }

    /**
     * On confirm, unhide looks for an entry with the same ip; if one comes back, m_233803_ fills
     * it from editingServer, otherwise editingServer itself is stored with flag false. Either way
     * the list is saved, the selection cleared and rebuilt.
     */
    private void m_99721_(boolean pResult) {
        if (pResult) {
            ExtendedServerData serverdata = servers.unhide(editingServer.ip);
            if (serverdata != null) {
                serverdata.m_233803_(this.editingServer);
                this.servers.m_105442_();
            } else {
                this.servers.m_233842_(this.editingServer, false);
                this.servers.m_105442_();
            }

            this.serverSelectionList.m_6987_(null);
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        this.f_96541_.m_91152_(this);
    }

    /**
     * On confirm, a stored entry with the same ip is joined as is; if none exists, editingServer
     * is stored with flag true and saved before joining. Cancelling returns here without storing
     * anything.
     */
    private void m_99725_(boolean pResult) {
        if (pResult) {
            ExtendedServerData serverdata = (ExtendedServerData) this.servers.m_233845_(this.editingServer.ip);
            if (serverdata == null) {
                this.servers.m_233842_(this.editingServer, true);
                this.servers.m_105442_();
                this.join(this.editingServer);
            } else {
                this.join(serverdata);
            }
        } else {
            this.f_96541_.m_91152_(this);
        }
    }

    /**
     * Order matters: the mirrored base handling runs first, then F5 refreshes, then with an entry
     * selected the keys accepted by CommonInputs.m_278691_ join it and all others go to the list.
     * Without a selection the key is reported unhandled.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (superKeyPressed(keyCode, scanCode, modifiers)) {
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_F5) {
            this.m_99733_();
            return true;
        } else {
            if (this.serverSelectionList.m_93511_() != null) {
                if (CommonInputs.m_278691_(keyCode)) {
                    this.m_99729_();
                    return true;
                }

                return this.serverSelectionList.m_7933_(keyCode, scanCode, modifiers);
            }

            return false;
        }
    }

    // Mirrors Screen's key handling so the parent screen's own key handling is skipped
    private boolean superKeyPressed(int keyCode, int scanCode, int modifiers) {
        // 256 is GLFW_KEY_ESCAPE; it closes the screen through m_7379_ only when m_6913_ allows
        // it.
        if (keyCode == 256 && this.m_6913_()) {
            this.m_7379_();
            return true;
        } else if (this.m_7222_() != null && this.m_7222_().m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        } else {
            FocusNavigationEvent focusnavigationevent = switch (keyCode) {
                case GLFW.GLFW_KEY_TAB -> m_264442_();
                case GLFW.GLFW_KEY_UP -> m_264409_(ScreenDirection.UP);
                case GLFW.GLFW_KEY_DOWN -> m_264409_(ScreenDirection.DOWN);
                case GLFW.GLFW_KEY_LEFT -> m_264409_(ScreenDirection.LEFT);
                case GLFW.GLFW_KEY_RIGHT -> m_264409_(ScreenDirection.RIGHT);
                default -> null;
            };
            if (focusnavigationevent != null) {
                ComponentPath componentpath = super.m_264064_(focusnavigationevent);
                // When Tab finds no next element, m_264131_ is called and the same event is tried
                // once more.
                if (componentpath == null && focusnavigationevent instanceof FocusNavigationEvent.TabNavigation) {
                    this.m_264131_();
                    componentpath = super.m_264064_(focusnavigationevent);
                }

                if (componentpath != null) {
                    this.m_264158_(componentpath);
                }
            }

            // False is returned even after focus moved, so m_7933_ still checks F5, the select
            // keys and the list.
            return false;
        }
    }

    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280273_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);

        for(Renderable renderable : this.f_169369_) {
            renderable.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        }

        // --- sprite one
        pGuiGraphics.m_280168_().m_85836_();
        // The rotation pivot sits 12 pixels right of the sprite's left edge and 32 pixels down,
        // the sprite's bottom edge. Example: width 400 and text width 100 give left x = 200 − 50 −
        // 34 = 116, leaving 116..148 for the 32-pixel sprite and a 2-pixel gap before the text at
        // 150.
        pGuiGraphics.m_280168_().m_272245_(Axis.f_252403_.m_252977_(calculate(spriteOneDance, 15, -15)), f_96543_ / 2 - f_96541_.f_91062_.m_92852_(f_96539_) / 2 - 34 + 12, 32, 1F);
        ScreenHelper.drawImage(spriteOne, pGuiGraphics, f_96543_ / 2 - f_96541_.f_91062_.m_92852_(f_96539_) / 2 - 34, 0, 32, 32, 0);
        pGuiGraphics.m_280168_().m_85849_();
        // --- sprite one end

        // --- sprite two
        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_272245_(Axis.f_252403_.m_252977_(calculate(spriteTwoDance, 15, -15)), f_96543_ / 2 + f_96541_.f_91062_.m_92852_(f_96539_) / 2 + 2 + 12, 32, 1F);
        // Mirrors the first sprite on the right: with the same numbers x = 200 + 50 + 2 = 252.
        ScreenHelper.drawImage(spriteTwo, pGuiGraphics, f_96543_ / 2 + f_96541_.f_91062_.m_92852_(f_96539_) / 2 + 2, 0, 32, 32, 0);
        pGuiGraphics.m_280168_().m_85849_();
        // --- sprite two end

        this.toolTip = null;
        this.serverSelectionList.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // 16777215 is 0xFFFFFF; the text is centred at half the width, 20 pixels down.
        pGuiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 16777215);
        if (this.toolTip != null) {
            pGuiGraphics.m_280666_(this.f_96547_, this.toolTip, pMouseX, pMouseY);
        }
    }

    private int calculate(int ticks, int offset, int scale) {
        // Only ticks and scale are used: sin(ticks × 0.25) × scale, cut toward zero, so the angle
        // stays within −15 to 15 and repeats about every 25 ticks. Example: ticks 6 gives sin(1.5)
        // ≈ 0.997, × −15 ≈ −14.96, cast to −14; ticks 15 gives sin(3.75) ≈ −0.572, so 8.
        return (int)(Math.sin(ticks * 0.25) * scale);
    }

    public void m_99729_() {
        CustomServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        // Saved servers join with their own data; LAN entries are wrapped in a new LAN-typed
        // ExtendedServerData from the LanServer's two strings. Header and other entries do
        // nothing.
        if (entry instanceof CustomServerSelectionList.OnlineServerEntry onlineEntry) {
            this.join(onlineEntry.getServerData());
        } else if (entry instanceof CustomServerSelectionList.NetworkServerEntry networkEntry) {
            LanServer lanserver = networkEntry.getServerData();
            this.join(new ExtendedServerData(lanserver.m_120078_(), lanserver.m_120079_(), ServerData.Type.LAN));
        }
    }

    private void join(ExtendedServerData data) {
        // The address is parsed from the ip string on each join, and the entry itself is passed
        // along with it.
        ConnectScreen.m_278792_(this, this.f_96541_, ServerAddress.m_171864_(data.ip), data, false);
    }

    public void setSelected(CustomServerSelectionList.Entry entry) {
        this.serverSelectionList.m_6987_(entry);
        this.m_99730_();
    }

    /**
     * All three buttons are switched off first and re-enabled by case. Example: a network entry
     * enables only select, a saved server enables select, edit and delete, and a LAN header or no
     * selection leaves all three off.
     */
    protected void m_99730_() {
        this.selectButton.f_93623_ = false;
        this.editButton.f_93623_ = false;
        this.deleteButton.f_93623_ = false;
        CustomServerSelectionList.Entry entry = this.serverSelectionList.m_93511_();
        if (entry != null && !(entry instanceof CustomServerSelectionList.LANHeader)) {
            this.selectButton.f_93623_ = true;
            if (entry instanceof CustomServerSelectionList.OnlineServerEntry) {
                this.editButton.f_93623_ = true;
                this.deleteButton.f_93623_ = true;
            }
        }
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(this.lastScreen);
    }

    public ServerStatusPinger m_99731_() {
        return this.pinger;
    }

    public void m_99707_(List<Component> pTooltip) {
        this.toolTip = pTooltip;
    }

    public ExtendedServerList getServers() {
        return this.servers;
    }

    public void updateServerList(ExtendedServerList servers) {}

    /**
     * Hands out the same ExtendedServerList as getServers, typed as the base ServerList.
     */
    public ServerList m_99732_() {
        return this.getServers();
    }
}
