/*
 * Registers Pixelmon's sound events with a Forge registry and keeps each resulting event in a
 * static field, so other code can play it by reference. registerSounds must run once the registry
 * is available and before any field is read, because every field stays null until then. Each id is
 * the "pixelmon:" prefix plus a dotted path. registerSound builds the event from that id and
 * registers it under the same location. Battle music is driven by BattleMusicType, which gives one
 * map entry per enum constant.
 */
package com.pixelmonmod.pixelmon.sounds;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.EnumMap;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class PixelmonSounds
{
    public static SoundEvent PC;
    public static SoundEvent POKELOOT_OBTAINED;
    public static SoundEvent CAMERA_SHUTTER;
    public static SoundEvent HEALER_ACTIVATE;
    public static SoundEvent POKEBALL_CLOSE;
    public static SoundEvent POKEBALL_RELEASE;
    public static SoundEvent POKEBALL_CAPTURE;
    public static SoundEvent POKEBALL_CAPTURE_SUCCESS;
    public static SoundEvent BELL_RING;
    public static SoundEvent ULTRA_WORMHOLE;
    public static SoundEvent ULTRA_SPACE_AMBIENT;
    public static SoundEvent TAKE_OFF;
    public static SoundEvent POKEBALL_THROW;
    public static SoundEvent MYSTERY_BOX_OPEN;
    public static SoundEvent MYSTERY_BOX_CLOSE;
    public static SoundEvent MYSTERY_BOX_SPAWN;
    public static SoundEvent MYSTERY_BOX_ADD;
    public static SoundEvent MYSTERY_BOX_ADD_DONE;
    public static SoundEvent MELTAN_EAT;

    /**
     * Holds the battle music sounds that have been registered so we can reference them in code using the enum.
     */
    public static EnumMap<BattleMusicType, SoundEvent> battleMusics;

    /**
     * Assigns the fields in the order listed. Calling it again builds new events and a new
     * battleMusics map, replacing the references set by the earlier call.
     */
    public static void registerSounds(IForgeRegistry<SoundEvent> registry)
    {
        // The text before the colon is the resource namespace, so every sound below is registered
        // in the pixelmon namespace.
        String prefix = "pixelmon:";

        PC = registerSound(registry, prefix + "pixelmon.block.pc");
        POKELOOT_OBTAINED = registerSound(registry, prefix + "pixelmon.block.pokelootobtained");
        CAMERA_SHUTTER = registerSound(registry, prefix + "pixelmon.item.camerashutter");
        HEALER_ACTIVATE = registerSound(registry, prefix + "pixelmon.block.healeractivate");
        POKEBALL_CLOSE = registerSound(registry, prefix + "pixelmon.block.pokeballclose");
        POKEBALL_RELEASE = registerSound(registry, prefix + "pixelmon.block.pokeballrelease");
        POKEBALL_CAPTURE = registerSound(registry, prefix + "pixelmon.block.pokeballcapture");
        POKEBALL_CAPTURE_SUCCESS = registerSound(registry, prefix + "pixelmon.block.pokeballcapturesuccess");
        BELL_RING = registerSound(registry, prefix + "pixelmon.block.bellring");
        ULTRA_WORMHOLE = registerSound(registry, prefix + "pixelmon.item.ultrawormhole");
        ULTRA_SPACE_AMBIENT = registerSound(registry, prefix + "pixelmon.music.ultraspace");
        TAKE_OFF = registerSound(registry, prefix + "pixelmon.mob.takeoff");
        POKEBALL_THROW = registerSound(registry, prefix + "pixelmon.item.pokeball.throw");
        MYSTERY_BOX_OPEN = registerSound(registry, prefix + "pixelmon.block.mysterybox.open");
        MYSTERY_BOX_CLOSE = registerSound(registry, prefix + "pixelmon.block.mysterybox.close");
        MYSTERY_BOX_SPAWN = registerSound(registry, prefix + "pixelmon.block.mysterybox.spawn");
        MYSTERY_BOX_ADD = registerSound(registry, prefix + "pixelmon.block.mysterybox.add");
        MYSTERY_BOX_ADD_DONE = registerSound(registry, prefix + "pixelmon.block.mysterybox.add_done");

        MELTAN_EAT = registerSound(registry, prefix + "pixelmon.mob.meltan.eat");

        // Created here rather than at its declaration, so battleMusics is null until
        // registerSounds has run. EnumMap keeps its entries in the enum's declaration order.
        battleMusics = new EnumMap<>(BattleMusicType.class);

        // One battle music sound per BattleMusicType, named after the lower-cased enum constant
        for (BattleMusicType type : BattleMusicType.values())
        {
            // Locale.ROOT keeps the lowercasing independent of the system locale. For example, a
            // constant named FOO_BAR gives the id pixelmon:pixelmon.music.battle.foo_bar.
            battleMusics.put(type, registerSound(registry, prefix + "pixelmon.music.battle." + type.name().toLowerCase(Locale.ROOT)));
        }
    }

    /**
     * Returns the same event instance that it registers, so the caller's field and the registry
     * entry refer to one object.
     */
    private static SoundEvent registerSound(IForgeRegistry<SoundEvent> registry, String soundNameIn)
    {
        ResourceLocation resourceLocation = ResourceLocationHelper.of(soundNameIn);

        // The event is built from the same location it is registered under on the next line, so
        // its id and its registry key are equal.
        SoundEvent event = SoundEvent.m_262856_(resourceLocation, 1f);
        registry.register(resourceLocation, event);
        return event;
    }
}
