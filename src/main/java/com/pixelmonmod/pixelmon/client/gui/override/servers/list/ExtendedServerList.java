/*
 * Holds the client's server list in three in-memory lists, favourites, regular and hidden, loaded
 * from and saved to servers.dat in the game directory. Regular and hidden entries share the
 * servers tag, hidden ones marked by a hidden flag, while favourites go under their own favourites
 * tag. Combined indexes put favourites first: indexes below the favourite count address
 * favouritedServers, and later ones address serverList shifted by that count. Edits reach disk
 * only when m_105442_ runs, which m_105434_ and randomize call themselves.
 */
package com.pixelmonmod.pixelmon.client.gui.override.servers.list;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.util.thread.ProcessorMailbox;
import net.minecraft.util.thread.StrictQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * {@link ServerList} extension that keeps track of favourite and hidden servers and allows the server list to be edited.
 */
public class ExtendedServerList extends ServerList {

    static {
        // Replaces the shared f_233836_ mailbox on ServerList, for every ServerList once this
        // class loads, with one whose executor lambda does nothing with the tasks it receives.
        ServerList.f_233836_ = new ProcessorMailbox<>(new StrictQueue.QueueStrictQueue<>(new ConcurrentLinkedQueue<>()), command -> {}, "Server List IO");
    }

    private final Minecraft minecraft;
    /**
     * toggleFavourite moves entries between this list and serverList.
     */
    private final List<ExtendedServerData> favouritedServers = Lists.newArrayList();
    private final List<ExtendedServerData> serverList = Lists.newArrayList();

    /**
     * Left out of m_105445_ and getServer and reached only by address, through m_233845_ and
     * unhide. m_233842_ caps it at 16 entries.
     */
    private final List<ExtendedServerData> hiddenServerList = Lists.newArrayList();
    private static final Logger LOGGER = LogManager.getLogger();

    public ExtendedServerList(Minecraft minecraft) {
        super(minecraft);
        this.minecraft = minecraft;
        if (ClientProxy.getRichPresence() != null)
            ClientProxy.getRichPresence().setAcknowledgedServer(false);
        // Loading runs again here once the fields exist, because the call from the super
        // constructor returned early.
        m_105431_();
    }

    @Override
    public void m_105431_() {
        // The super constructor calls this before the fields are initialised.
        if (this.serverList == null) return;
        try {
            this.serverList.clear();
            this.favouritedServers.clear();
            this.hiddenServerList.clear();
            CompoundTag compoundTag = NbtIo.m_128953_(new File(this.minecraft.f_91069_, "servers.dat"));
            // A null tag leaves all three lists empty, since they were cleared above.
            if (compoundTag == null) return;
            ListTag serverTags = compoundTag.m_128437_("servers", 10);
            for (int i = 0; i < serverTags.size(); ++i) {
                CompoundTag compound = serverTags.m_128728_(i);
                // Only a hidden flag set to true routes an entry to hiddenServerList; a missing or
                // false flag sends it to serverList.
                if (compound.m_128441_("hidden") && compound.m_128471_("hidden")) {
                    this.hiddenServerList.add(ExtendedServerData.read(compound));
                    continue;
                }
                this.serverList.add(ExtendedServerData.read(compound));
            }
            // Files without a favourites key still load, with no favourites.
            if (compoundTag.m_128441_("favourites")) {
                ListTag favourites = compoundTag.m_128437_("favourites", 10);
                for (int i = 0; i < favourites.size(); ++i) {
                    this.favouritedServers.add(ExtendedServerData.read(favourites.m_128728_(i)));
                }
            }

        } catch (Exception exception) {
            LOGGER.error("Couldn't load server list", exception);
        }
    }

    /**
     * Writes serverList and then the hidden entries into servers, and favourites into their own
     * tag. The tag goes to a new temp file in the game directory, and Util.m_137462_ then receives
     * servers.dat, the temp file and servers.dat_old. Any exception is logged, not rethrown.
     */
    @Override
    public void m_105442_() {
        try {
            ListTag serverTags = new ListTag();
            for (ExtendedServerData serverData : serverList)
                serverTags.add(serverData.m_105378_());
            for (ServerData hiddenServerData : this.hiddenServerList) {
                CompoundTag hiddenTag = hiddenServerData.m_105378_();
                // The flag is set only on the written tag, which is how m_105431_ sends the entry
                // back to hiddenServerList.
                hiddenTag.m_128379_("hidden", true);
                serverTags.add(hiddenTag);
            }
            ListTag favourites = new ListTag();
            for (ExtendedServerData serverData : favouritedServers)
                favourites.add(serverData.m_105378_());
            CompoundTag compoundTag = new CompoundTag();
            compoundTag.m_128365_("servers", serverTags);
            compoundTag.m_128365_("favourites", favourites);
            File tempFile = File.createTempFile("servers", ".dat", this.minecraft.f_91069_);
            NbtIo.m_128955_(compoundTag, tempFile);
            File oldFile = new File(this.minecraft.f_91069_, "servers.dat_old");
            File datFile = new File(this.minecraft.f_91069_, "servers.dat");
            Util.m_137462_(datFile, tempFile, oldFile);
        } catch (Exception exception) {
            LOGGER.error("Couldn't save server list", exception);
        }
    }

    @Override
    public void m_105440_(ServerData serverData) {
        this.serverList.remove(serverData);
        this.favouritedServers.remove(serverData);
        this.hiddenServerList.remove(serverData);
    }

    public void add(ExtendedServerData data) {
        // Appends to the regular servers and does not save.
        this.serverList.add(data);
    }

    @Override
    public int m_105445_() {
        // Hidden entries are not counted: 2 favourites and 5 regular servers give 7.
        return this.serverList.size() + this.favouritedServers.size();
    }

    @Override
    public void m_105434_(int i, int j) {
        // Swaps within serverList only, and a request touching the favourites range is ignored.
        // With 2 favourites, m_105434_(3, 5) swaps serverList[1] and serverList[3] and saves.
        if (i < favouritedServers.size() || j < favouritedServers.size()) return;
        ExtendedServerData serverData = getServer(i);
        this.serverList.set(i - this.favouritedServers.size(), this.getServer(j));
        this.serverList.set(j - this.favouritedServers.size(), serverData);
        this.m_105442_();
    }

    public void replace(int index, ExtendedServerData data) {
        // index is a combined index at or past the favourite count, and it is not saved.
        this.serverList.set(index - this.favouritedServers.size(), data);
    }

    public void toggleFavourite(ExtendedServerData serverData) {
        // Moving back out of favourites appends to the end of serverList, not to the former
        // position. Neither direction saves.
        if (this.favouritedServers.contains(serverData)) {
            this.favouritedServers.remove(serverData);
            this.serverList.add(serverData);
        }
        else {
            this.favouritedServers.add(serverData);
            this.serverList.remove(serverData);
        }
    }

    public boolean isFavourite(ServerData serverData) {
        return this.favouritedServers.contains(serverData);
    }

    public void randomize() {
        // Shuffles only the regular servers, so favourites keep their order at the front, and then
        // saves.
        Collections.shuffle(this.serverList);
        this.m_105442_();
    }

    public ExtendedServerData getServer(int index) {
        // With 2 favourites, index 1 returns favouritedServers[1] and index 4 returns
        // serverList[2].
        if (index < this.favouritedServers.size()) {
            return this.favouritedServers.get(index);
        }
        return this.serverList.get(index - this.favouritedServers.size());
    }

    @Deprecated
    @Override
    public ServerData m_105432_(int i) {
        // Unlike getServer, i indexes serverList directly, with no favourite offset.
        return this.serverList.get(i);
    }

    @Override
    public @Nullable ServerData m_233845_(String address) {
        // Searches favourites, then regular, then hidden entries, comparing f_105363_ exactly. The
        // first match wins, and null means no list holds the address.
        for (ServerData serverData : this.favouritedServers) {
            if (!serverData.f_105363_.equals(address)) continue;
            return serverData;
        }
        for (ServerData serverData : this.serverList) {
            if (!serverData.f_105363_.equals(address)) continue;
            return serverData;
        }
        for (ServerData serverData : this.hiddenServerList) {
            if (!serverData.f_105363_.equals(address)) continue;
            return serverData;
        }
        return null;
    }

    @Override
    public void m_233842_(ServerData serverData, boolean hidden) {
        // A hidden entry goes to the front, reused if it is already an ExtendedServerData and
        // wrapped otherwise. The list is then trimmed from the end to 16, so adding a 17th drops
        // the oldest. A visible entry is always copied into a new entry with just name and address
        // and appended to serverList.
        if (hidden) {
            this.hiddenServerList.add(0, serverData instanceof ExtendedServerData ? (ExtendedServerData)serverData : new ExtendedServerData(serverData.f_105362_, serverData.f_105363_, ServerData.Type.OTHER));
            while (this.hiddenServerList.size() > 16) {
                this.hiddenServerList.remove(this.hiddenServerList.size() - 1);
            }
        } else {
            this.serverList.add(new ExtendedServerData(serverData.f_105362_, serverData.f_105363_, ServerData.Type.OTHER));
        }

    }

    public ExtendedServerData unhide(String address) {
        for(int i = 0; i < this.hiddenServerList.size(); ++i) {
            ExtendedServerData data = this.hiddenServerList.get(i);
            // Matches on the shadowing ip field, not the inherited f_105363_. The first match is
            // moved to the end of serverList and returned, and null means no hidden entry has that
            // ip.
            if (data.ip.equals(address)) {
                this.hiddenServerList.remove(i);
                this.serverList.add(data);
                return data;
            }
        }
        return null;
    }

    public ServerData m_233847_(String address) {
        // Delegates to unhide, so the hidden entry is moved to serverList and returned, or null
        // comes back.
        return this.unhide(address);
    }
}
