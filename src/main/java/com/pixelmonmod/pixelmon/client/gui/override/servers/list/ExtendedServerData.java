/*
 * Server entry that round-trips through a CompoundTag with name, ip, a base64 icon,
 * acceptTextures, and optional goldBorder and discordInvite keys. read builds an entry from a tag,
 * and m_105378_ writes one back from the class's own name and ip fields. copyFrom overwrites an
 * existing entry in place, so holders of that reference see the new values.
 */
package com.pixelmonmod.pixelmon.client.gui.override.servers.list;

import java.util.Base64;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.nbt.CompoundTag;

/**
 * {@link ServerData} extension that also stores a gold border flag and a Discord invite, and can copy its values from another entry.
 */
public class ExtendedServerData extends ServerData {

    /**
     * Shadows the inherited name and ip; serialisation uses these copies only, copyFrom updates both.
     */
    public String name;
    public String ip;
    /**
     * Written to the tag only when true.
     */
    public boolean goldBorder = false;
    /**
     * Null means no discordInvite key is written.
     */
    public String discordInvite;

    /**
     * The name and ip go to both the superclass and the shadowing fields, so the two copies start
     * out equal.
     */
    public ExtendedServerData(String name, String ip, Type type) {
        super(name, ip, type);
        this.name = name;
        this.ip = ip;
    }

    @Override
    public CompoundTag m_105378_() {
        CompoundTag compoundtag = new CompoundTag();
        compoundtag.m_128359_("name", this.name);
        compoundtag.m_128359_("ip", this.ip);
        if (this.f_271511_ != null) {
            compoundtag.m_128359_("icon", Base64.getEncoder().encodeToString(this.f_271511_));
        }

        // PROMPT, or any other status, writes no acceptTextures key, and read turns that absence
        // back into PROMPT.
        if (this.f_105371_ == ServerPackStatus.ENABLED) {
            compoundtag.m_128379_("acceptTextures", true);
        }
        else if (this.f_105371_ == ServerPackStatus.DISABLED) {
            compoundtag.m_128379_("acceptTextures", false);
        }

        if (this.goldBorder) {
            compoundtag.m_128379_("goldBorder", true);
        }
        if (this.discordInvite != null) {
            compoundtag.m_128359_("discordInvite", this.discordInvite);
        }

        return compoundtag;
    }

    public static ExtendedServerData read(CompoundTag compound) {
        // Type.OTHER is used for every entry read, since the tag holds no type.
        ExtendedServerData serverData = new ExtendedServerData(compound.m_128461_("name"), compound.m_128461_("ip"), Type.OTHER);
        // Type 8 is the NBT string tag. A malformed base64 value is logged, and the entry is kept
        // without an icon.
        if (compound.m_128425_("icon", 8)) {
            try {
                byte[] iconBytes = Base64.getDecoder().decode(compound.m_128461_("icon"));
                serverData.m_271813_(m_301662_(iconBytes));
            } catch (IllegalArgumentException exception) {
                f_271489_.warn("Malformed base64 server icon", exception);
            }
        }

        // Type 1 is the NBT byte tag, which holds booleans: true maps to ENABLED, false to
        // DISABLED, and a missing key to PROMPT.
        if (compound.m_128425_("acceptTextures", 1)) {
            if (compound.m_128471_("acceptTextures")) {
                serverData.m_105379_(ServerPackStatus.ENABLED);
            } else {
                serverData.m_105379_(ServerPackStatus.DISABLED);
            }
        } else {
            serverData.m_105379_(ServerPackStatus.PROMPT);
        }

        if (compound.m_128441_("goldBorder")) {
            serverData.goldBorder = compound.m_128471_("goldBorder");
        }
        if (compound.m_128441_("discordInvite")) {
            serverData.discordInvite = compound.m_128461_("discordInvite");
        }

        return serverData;
    }

    /**
     * Both the shadowing fields and the inherited f_105363_ and f_105362_ are set, so code reading
     * either copy sees the new name and ip. The icon array and f_291831_ are shared with copy
     * rather than duplicated.
     */
    public void copyFrom(ExtendedServerData copy) {
        this.ip = copy.ip;
        this.name = copy.name;
        super.f_105363_ = copy.ip;
        super.f_105362_ = copy.name;
        this.m_105379_(copy.m_105387_());
        this.f_271511_ = copy.f_271511_;
        this.f_291831_ = copy.f_291831_;
        this.goldBorder = copy.goldBorder;
        this.discordInvite = copy.discordInvite;
    }

}
