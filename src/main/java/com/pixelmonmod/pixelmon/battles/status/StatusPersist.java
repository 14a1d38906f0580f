package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

/**
 * A primary (non-volatile) status: burn, freeze, paralysis, poison, bad poison, sleep, frostbite,
 * drowsy. A Pokémon has at most one; it is kept on the Pokémon after the battle and saved with
 * it (key "Status" holds the StatusType ordinal). A status of type None means "no status".
 */
public class StatusPersist extends StatusBase {

    /**
     * One shared instance of type None, handed out by getNoStatus and readStatusFromNBT. Test for
     * it with isNoStatus, since a newly built StatusPersist(None) is a different object.
     */
    private static final StatusPersist NO_STATUS = new StatusPersist(StatusType.None);

    public StatusPersist(StatusType type) {
        super(type);
    }

    public static StatusPersist getNoStatus() {
        return NO_STATUS;
    }

    public boolean isNoStatus() {
        return this.type == StatusType.None;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    /** The status made from saved data (sleep keeps its turns, bad poison restarts). */
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // The base status keeps nothing beyond its type, so it is returned as it is.
        return this;
    }

    public void writeToNBT(CompoundTag nbt) {
        // The ordinal is saved, so the order of the StatusType constants is part of the save
        // format.
        nbt.m_128405_("Status", this.type.ordinal());
    }

    /** Reads the status written by writeToNBT; no status gives the None status. */
    public static StatusPersist readStatusFromNBT(CompoundTag nbt) {
        if (!nbt.m_128441_("Status")) {
            return NO_STATUS;
        }
        // A non-primary or out-of-range ordinal gives the shared None status, whose restoreFromNBT
        // returns itself.
        StatusPersist status = StatusType.getEffectInstance(nbt.m_128451_("Status"));
        return status.restoreFromNBT(nbt);
    }

    /** "[Pokémon] was cured of ...". */
    public String getCureMessage() {
        return "pixelmon.status.curedstatus";
    }

    /** "[Pokémon]'s [item] cured ...". */
    public String getCureMessageItem() {
        return "pixelmon.status.curedstatusitem";
    }

    /** Outside battle: the Pokémon's status is ticked (e.g. poison damage while walking). */
    public void applyOverworldEffect(PixelmonWrapper pw) {
    }

    @Override
    public StatusBase copy() {
        // Nothing is copied: the same instance is handed back.
        return this;
    }
}
