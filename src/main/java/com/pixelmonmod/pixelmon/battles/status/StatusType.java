package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.Locale;

/**
 * Every status, weather, terrain and side condition a Pokémon or battle can have. The primary
 * (non-volatile) statuses are kept by the Pokémon outside battle. Constant names follow the class
 * names in this package where a class exists (some differ: ChiStrike is ChiStrikeStatus,
 * GlaiveRush is GlaiveRushLock, Obscured is ObscuredStatus, OfRuinTracker is OfRuinStatus,
 * StoredBoosts is CopiedBoosts, StoredBoostsTargeted is CopiedTargetedBoosts, Fixated is
 * FixatedStatus, SpringtideStorm is SpringtideStormStatus).
 */
public enum StatusType implements ITranslatable {
    /**
     * Ordinals are written to saved Pokémon data by StatusPersist.writeToNBT. Add new constants at
     * the end, because inserting or moving one changes what stored statuses load back as.
     */
    None,
    // primary statuses
    Burn(true, 0xF08030),
    Freeze(true, 0x98D8D8),
    Paralysis(true, 0xF8D030),
    Poison(true, 0xA040A0),
    PoisonBadly(true, 0x682A68),
    Sleep(true, 0xA8A878),
    Frostbite(true, 0x7FC8E8),
    Drowsy(true, 0xC8A8E8),
    // volatile statuses
    AquaRing,
    Autotomize,
    BanefulBunker,
    BerryEaten,
    Bide,
    BurningBulwark,
    Charge,
    ChiStrike,
    Commanded,
    Confusion,
    CorrosiveGas,
    CraftyShield,
    Cursed,
    DefenseCurl,
    DestinyBond,
    Disable,
    Electrify,
    Embargo,
    Encore,
    Endure,
    Fixated,
    Flinch,
    Flying,
    FocusEnergy,
    FollowMe,
    Foresight,
    GastroAcid,
    GlaiveRush,
    Grudge,
    GuardSplit,
    HealBlock,
    HelpingHand,
    Imprison,
    InMouth,
    InPursuit,
    Infatuated,
    Ingrain,
    KingsShield,
    LaserFocus,
    Leech,
    LockOn,
    MagicCoat,
    MagnetRise,
    MatBlock,
    MaxGuard,
    MeanLook,
    Minimize,
    MoveOrderModifier,
    MultiTurn,
    Nightmare,
    NoRetreat,
    Obscured,
    Obstruct,
    Octolock,
    OfRuinTracker,
    Overlord,
    ParadoxBoost,
    PartialTrap,
    Perish,
    Powder,
    PowerShift,
    PowerSplit,
    PowerTrick,
    Protect,
    Pumped,
    QuickGuard,
    Recharge,
    Resonance,
    Roosting,
    SaltCure,
    SilkTrap,
    SkyDropped,
    SkyDropping,
    SmackedDown,
    Snatch,
    SpikyShield,
    Splinters,
    Spotlight,
    Stockpile,
    StoredBoosts,
    StoredBoostsTargeted,
    Submerged,
    Substitute,
    SuppressType,
    SyrupBomb,
    TarShot,
    Taunt,
    Telekinesis,
    TempMoveset,
    ThroatChop,
    Torment,
    Transformed,
    UnderGround,
    Uproar,
    Vanish,
    WideGuard,
    Yawn,
    ZPowerHeal,
    // team statuses (one side of the field)
    AuroraVeil,
    FairyLock,
    HealingWish,
    LightScreen,
    LuckyChant,
    LunarBlessing,
    LunarDance,
    Mist,
    Reflect,
    SafeGuard,
    Spikes,
    StealthRock,
    Steelsurge,
    StickyWeb,
    Tailwind,
    ToxicSpikes,
    WaterPledge,
    FirePledge,
    GrassPledge,
    Wish,
    FutureSight,
    RepeatDamage,
    // global statuses (the whole field)
    Sunny,
    Rainy,
    Sandstorm,
    Hail,
    Snow,
    MysteriousAirCurrent,
    SpringtideStorm,
    ElectricTerrain,
    GrassyTerrain,
    MistyTerrain,
    PsychicTerrain,
    Gravity,
    IonDeluge,
    MagicRoom,
    MudSport,
    TrickRoom,
    WaterSport,
    WonderRoom;

    private final boolean primaryStatus;
    private final int color;

    /**
     * Non-primary constants are not primary and get white (0xFFFFFF).
     */
    StatusType() {
        this(false, 0xFFFFFF);
    }

    StatusType(boolean primaryStatus, int color) {
        this.primaryStatus = primaryStatus;
        this.color = color;
    }

    /** Burn, Freeze, Paralysis, Poison, PoisonBadly, Sleep, Frostbite, Drowsy. */
    public boolean isPrimaryStatus() {
        return this.primaryStatus;
    }

    /**
     * With no arguments this is false.
     */
    public boolean isStatus(StatusType... types) {
        for (StatusType type : types) {
            if (type == this) {
                return true;
            }
        }
        return false;
    }

    public boolean isWeather() {
        // SpringtideStorm is not in this list, so isWeather is false for it.
        return this.isStatus(Sunny, Rainy, Sandstorm, Hail, Snow, MysteriousAirCurrent);
    }

    public boolean isTerrain() {
        return this.isStatus(ElectricTerrain, GrassyTerrain, MistyTerrain, PsychicTerrain);
    }

    public String getName() {
        return this.name();
    }

    @Override
    public String getTranslationKey() {
        // Locale.ROOT keeps the lower-casing the same under any default locale. For example,
        // PoisonBadly gives "pixelmon.status.poisonbadly".
        return "pixelmon.status." + this.name().toLowerCase(Locale.ROOT);
    }

    public static int getColor(StatusType type) {
        // A null type gets white, the same as every non-primary status.
        return type == null ? 0xFFFFFF : type.color;
    }

    /**
     * Matches case-insensitively. An unknown or null name gives null, not None.
     */
    public static StatusType getStatusType(String name) {
        for (StatusType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public static StatusType getStatusType(int ordinal) {
        StatusType[] values = values();
        // An out-of-range ordinal gives None instead of throwing, so unreadable saved data loads
        // as no status.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : None;
    }

    /**
     * A new instance of the primary status with this ordinal (the class of the same name in this
     * package); anything else gives the empty status of type None.
     */
    public static StatusPersist getEffectInstance(int ordinal) {
        StatusType type = getStatusType(ordinal);
        if (type.isPrimaryStatus()) {
            try {
                // For example, Burn loads com.pixelmonmod.pixelmon.battles.status.Burn.
                Class<?> clazz = Class.forName(StatusType.class.getPackageName() + "." + type.name());
                return (StatusPersist) clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                Pixelmon.LOGGER.error("Could not create the status " + type.name(), e);
            }
        }
        return StatusPersist.getNoStatus();
    }
}
