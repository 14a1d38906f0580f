// Stand-in for Minecraft's client LanServerDetection: plain (the LAN server list; the detector thread finds nothing headless).
package net.minecraft.client.server;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class LanServerDetection {
    public static class LanServerList {
        private final List<LanServer> servers = new ArrayList<>();
        private boolean isDirty;

        @Nullable
        public synchronized List<LanServer> m_247578_() {
            if (this.isDirty) {
                this.isDirty = false;
                return List.copyOf(this.servers);
            }
            return null;
        }
    }

    public static class LanServerDetector extends Thread {
        private final LanServerList serverList;

        public LanServerDetector(LanServerList serverList) {
            super("LanServerDetector");
            this.serverList = serverList;
            this.setDaemon(true);
        }

        /**
         * Empty, so no servers are ever found, while Minecraft's detector listens for LAN
         * broadcasts here.
         */
        @Override
        public void run() {
        }
    }
}
