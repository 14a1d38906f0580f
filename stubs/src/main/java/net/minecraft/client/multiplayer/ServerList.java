// Stand-in for Minecraft's client ServerList: working (the saved servers, kept in servers.dat in the game directory).
package net.minecraft.client.multiplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.util.thread.ProcessorMailbox;

import org.slf4j.Logger;

public class ServerList {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static ProcessorMailbox<Runnable> f_233836_ = ProcessorMailbox.m_18751_(Runnable::run, "Server List IO");
    private final Minecraft minecraft;
    private final List<ServerData> serverList = new ArrayList<>();
    private final List<ServerData> hiddenServerList = new ArrayList<>();

    public ServerList(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.m_105431_();
    }

    public void m_105431_() {
        try {
            this.serverList.clear();
            this.hiddenServerList.clear();
            CompoundTag root = NbtIo.m_128953_(new File(this.minecraft.f_91069_, "servers.dat"));
            if (root == null) {
                return;
            }
            ListTag servers = root.m_128437_("servers", 10);
            for (int i = 0; i < servers.size(); ++i) {
                CompoundTag entry = servers.m_128728_(i);
                ServerData data = ServerData.m_105385_(entry);
                if (entry.m_128471_("hidden")) {
                    this.hiddenServerList.add(data);
                } else {
                    this.serverList.add(data);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Couldn't load server list", e);
        }
    }

    public void m_105442_() {
        try {
            ListTag servers = new ListTag();
            for (ServerData data : this.serverList) {
                CompoundTag tag = data.m_105378_();
                tag.m_128379_("hidden", false);
                servers.add(tag);
            }
            for (ServerData data : this.hiddenServerList) {
                CompoundTag tag = data.m_105378_();
                tag.m_128379_("hidden", true);
                servers.add(tag);
            }
            CompoundTag root = new CompoundTag();
            root.m_128365_("servers", servers);
            // This stub writes servers.dat in place, while Minecraft's ServerList first writes a
            // temporary file and then swaps it in, keeping the previous file as a backup.
            NbtIo.m_128955_(root, new File(this.minecraft.f_91069_, "servers.dat"));
        } catch (Exception e) {
            LOGGER.error("Couldn't save server list", e);
        }
    }

    public ServerData m_105432_(int index) {
        return this.serverList.get(index);
    }

    @Nullable
    public ServerData m_233845_(String ip) {
        for (ServerData data : this.serverList) {
            if (data.f_105363_.equals(ip)) {
                return data;
            }
        }
        for (ServerData data : this.hiddenServerList) {
            if (data.f_105363_.equals(ip)) {
                return data;
            }
        }
        return null;
    }

    @Nullable
    public ServerData m_233847_(String ip) {
        for (int i = 0; i < this.hiddenServerList.size(); ++i) {
            ServerData data = this.hiddenServerList.get(i);
            if (data.f_105363_.equals(ip)) {
                this.hiddenServerList.remove(i);
                this.serverList.add(data);
                return data;
            }
        }
        return null;
    }

    public void m_105440_(ServerData data) {
        if (!this.serverList.remove(data)) {
            this.hiddenServerList.remove(data);
        }
    }

    public void m_233842_(ServerData data, boolean hidden) {
        if (hidden) {
            this.hiddenServerList.add(0, data);
            while (this.hiddenServerList.size() > 16) {
                this.hiddenServerList.remove(this.hiddenServerList.size() - 1);
            }
        } else {
            this.serverList.add(data);
        }
    }

    public int m_105445_() {
        return this.serverList.size();
    }

    public void m_105434_(int first, int second) {
        ServerData data = this.m_105432_(first);
        this.serverList.set(first, this.m_105432_(second));
        this.serverList.set(second, data);
        this.m_105442_();
    }
}
