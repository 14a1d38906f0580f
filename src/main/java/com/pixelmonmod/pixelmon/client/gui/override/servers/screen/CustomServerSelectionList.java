/*
 * Builds the multiplayer screen's rows from two cached lists, saved servers and local-network
 * servers, and rebuilds every row whenever either cache is replaced. refreshEntries makes the
 * first call on the list, then re-adds the cached entries in one fixed order. Server rows pass
 * themselves to the owning screen's setSelected when clicked, and the header row draws text only.
 */
package com.pixelmonmod.pixelmon.client.gui.override.servers.screen;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerData;
import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerList;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.server.LanServer;
import net.minecraft.network.chat.Component;

/**
 * The multiplayer screen's list: the saved servers, then a header and the servers found on the
 * local network. Clicking an entry selects it.
 */
public class CustomServerSelectionList extends AbstractSelectionList<CustomServerSelectionList.Entry> {
    /**
     * Receives the selection from both server row types when they are clicked.
     */
    private final CustomMultiplayerScreen screen;
    /**
     * Both caches outlive a single update, so replacing one list still lets refreshEntries re-add
     * the other unchanged.
     */
    private final List<OnlineServerEntry> onlineServers = Lists.newArrayList();
    private final LANHeader lanHeader = new LANHeader();
    private final List<NetworkServerEntry> networkServers = Lists.newArrayList();

    public CustomServerSelectionList(CustomMultiplayerScreen screen, Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
        this.screen = screen;
    }

    /**
     * The header is always added, even with no network servers, so it sits between the two groups
     * or ends the list when the second group is empty.
     */
    private void refreshEntries() {
        this.m_93516_();
        this.onlineServers.forEach(this::m_7085_);
        this.m_7085_(this.lanHeader);
        this.networkServers.forEach(this::m_7085_);
    }

    /**
     * Wraps each server fetched by index, from 0 up to the count that servers.m_105445_() reports,
     * keeping the saved order.
     */
    public void updateOnlineServers(ExtendedServerList servers) {
        this.onlineServers.clear();
        for (int i = 0; i < servers.m_105445_(); i++) {
            this.onlineServers.add(new OnlineServerEntry(servers.getServer(i)));
        }
        this.refreshEntries();
    }

    /**
     * Replaces the whole network group; an empty list leaves only the saved servers and the
     * header.
     */
    public void updateNetworkServers(List<LanServer> servers) {
        this.networkServers.clear();
        for (LanServer server : servers) {
            this.networkServers.add(new NetworkServerEntry(server));
        }
        this.refreshEntries();
    }

    public void removed() {
    }

    /**
     * A row of the list.
     */
    public abstract static class Entry extends AbstractSelectionList.Entry<Entry> {
        /**
         * Draws a server's row: its name in white over its address in grey.
         */
        protected static void drawServer(GuiGraphics graphics, int top, int left, String name, String address) {
            // Name and address share x = left + 3, and the address sits 11 pixels below the name:
            // a row with top 40 draws its name at y 41 and its address at y 52.
            graphics.m_280488_(Minecraft.m_91087_().f_91062_, name, left + 3, top + 1, 0xFFFFFF);
            graphics.m_280488_(Minecraft.m_91087_().f_91062_, address, left + 3, top + 12, 0x808080);
        }
    }

    public class OnlineServerEntry extends Entry {
        private final ExtendedServerData serverData;

        public OnlineServerEntry(ExtendedServerData serverData) {
            this.serverData = serverData;
        }

        public ExtendedServerData getServerData() {
            return this.serverData;
        }

        @Override
        public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            drawServer(graphics, top, left, this.serverData.name, this.serverData.ip);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Any mouse button selects the row, and returning true reports the click as handled.
            CustomServerSelectionList.this.screen.setSelected(this);
            return true;
        }
    }

    public class NetworkServerEntry extends Entry {
        private final LanServer serverData;

        public NetworkServerEntry(LanServer serverData) {
            this.serverData = serverData;
        }

        public LanServer getServerData() {
            return this.serverData;
        }

        @Override
        public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            // The first LanServer value fills the name line and the second fills the address line.
            drawServer(graphics, top, left, this.serverData.m_120078_(), this.serverData.m_120079_());
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            CustomServerSelectionList.this.screen.setSelected(this);
            return true;
        }
    }

    /**
     * Defines no click handler of its own, so unlike the server rows it never calls setSelected.
     */
    public static class LANHeader extends Entry {
        /**
         * The header's row: the searching for servers on the local network, in the middle.
         */
        @Override
        public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            // The text is centred on the row's midpoint and raised 4 pixels, so a row with top 100
            // and height 36 draws it at y 114.
            graphics.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237115_("lanServer.scanning"), left + width / 2, top + height / 2 - 4, 0xFFFFFF);
        }
    }
}
