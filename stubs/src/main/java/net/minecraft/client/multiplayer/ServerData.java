// Stand-in for Minecraft's client ServerData: working (a server list entry written to and read from NBT).
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import com.mojang.logging.LogUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

public class ServerData {
    protected static final Logger f_271489_ = LogUtils.getLogger();
    public String f_105362_;
    public String f_105363_;
    public ServerPackStatus f_105371_ = ServerPackStatus.PROMPT;
    @Nullable
    public byte[] f_271511_;
    public boolean f_291831_;
    private final Type type;

    public ServerData(String name, String ip, Type type) {
        this.f_105362_ = name;
        this.f_105363_ = ip;
        this.type = type;
    }

    public CompoundTag m_105378_() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("name", this.f_105362_);
        tag.m_128359_("ip", this.f_105363_);
        if (this.f_271511_ != null) {
            tag.m_128359_("icon", java.util.Base64.getEncoder().encodeToString(this.f_271511_));
        }
        if (this.f_105371_ == ServerPackStatus.ENABLED) {
            tag.m_128379_("acceptTextures", true);
        } else if (this.f_105371_ == ServerPackStatus.DISABLED) {
            tag.m_128379_("acceptTextures", false);
        }
        return tag;
    }

    public ServerPackStatus m_105387_() {
        return this.f_105371_;
    }

    public void m_105379_(ServerPackStatus status) {
        this.f_105371_ = status;
    }

    public static ServerData m_105385_(CompoundTag tag) {
        ServerData data = new ServerData(tag.m_128461_("name"), tag.m_128461_("ip"), Type.OTHER);
        if (tag.m_128425_("icon", 8)) {
            try {
                data.m_271813_(m_301662_(java.util.Base64.getDecoder().decode(tag.m_128461_("icon"))));
            } catch (IllegalArgumentException e) {
                f_271489_.warn("Malformed base64 server icon", e);
            }
        }
        if (tag.m_128425_("acceptTextures", 1)) {
            data.m_105379_(tag.m_128471_("acceptTextures") ? ServerPackStatus.ENABLED : ServerPackStatus.DISABLED);
        }
        return data;
    }

    public void m_271813_(@Nullable byte[] iconBytes) {
        this.f_271511_ = iconBytes;
    }

    public void m_233803_(ServerData other) {
        this.f_105363_ = other.f_105363_;
        this.f_105362_ = other.f_105362_;
        this.f_271511_ = other.f_271511_;
    }

    public void m_105381_(ServerData other) {
        this.m_233803_(other);
        this.m_105379_(other.m_105387_());
        this.f_291831_ = other.f_291831_;
    }

    @Nullable
    public static byte[] m_301662_(byte[] iconBytes) {
        // This stub returns the bytes unchanged, while Minecraft's ServerData checks that they
        // form a 64 by 64 PNG image and gives null when they do not.
        return iconBytes;
    }

    public static enum ServerPackStatus {
        ENABLED("enabled"),
        DISABLED("disabled"),
        PROMPT("prompt");

        private final Component name;

        ServerPackStatus(String name) {
            this.name = Component.m_237115_("addServer.resourcePack." + name);
        }

        public Component m_105400_() {
            return this.name;
        }
    }

    public static enum Type {
        LAN,
        REALM,
        OTHER;
    }
}
