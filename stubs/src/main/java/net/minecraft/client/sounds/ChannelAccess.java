// Stand-in for Minecraft's client ChannelAccess: plain (channels for playing sounds; tasks on a channel run at once).
package net.minecraft.client.sounds;

import java.util.function.Consumer;

import com.mojang.blaze3d.audio.Channel;

public class ChannelAccess {
    public class ChannelHandle {
        private final Channel channel = new Channel();
        boolean stopped;

        /**
         * Runs the task at once; Minecraft queues it instead.
         */
        public void m_120154_(Consumer<Channel> task) {
            task.accept(this.channel);
        }

        public void m_120155_() {
            this.stopped = true;
        }
    }
}
