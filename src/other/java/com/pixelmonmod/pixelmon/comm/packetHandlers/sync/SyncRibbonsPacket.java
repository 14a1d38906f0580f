/*
 * Gives the client a fixed set of developer ribbons. The packet carries no data. When the client
 * handles it, handlePacket runs nine steps in order, each calling invalidate on one RibbonRegistry
 * constant and then registering one DeveloperRibbonType built from literals. Each ribbon takes its
 * translation key, title and description keys and icon path from its id. Only the india ribbon
 * also gets a palette, which points at Pikachu model, texture and sprite resources.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.ModelFactoryFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-bound only, per the annotation; the sender never fills it with anything, so receiving it
 * simply runs the registration steps below.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncRibbonsPacket extends AbstractPixelmonPacket {

    /**
     * Passes PacketDirection.PLAY_CLIENT to the base class, matching the PLAY_TO_CLIENT direction
     * in the annotation.
     */
    public SyncRibbonsPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Nothing is read because the wire form is empty; every value comes from the literals in
     * handlePacket, so decode and encode must stay in step if fields are ever added.
     */
    @Override
    public void decode(FriendlyByteBuf buffer) {}

    @Override
    public void encode(FriendlyByteBuf buffer) {}

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // Runs once per packet received, so a second sync repeats the same invalidate calls and
        // registers the same nine ids again; what register does with an id it already holds is up
        // to RibbonRegistry.
        RibbonRegistry.ISI.invalidate();
        // The builder chain sets the ribbon id and translation key, a suffix and description made
        // with Component.m_237115_ from ribbon.<id>.title and ribbon.<id>.description, and an icon
        // wrapped by ResourceWithFallback from a texture under pixelmon:textures/gui/ribbons named
        // after the id; build() comes last to produce the type handed to register.
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("alpha")
                .translationKey("ribbon.alpha")
                .suffix(Component.m_237115_("ribbon.alpha.title"))
                .description(Component.m_237115_("ribbon.alpha.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/alpha.png")))
                .build()
        );
        RibbonRegistry.OA10712.invalidate();
        // Same shape as the alpha ribbon, for bravo; only the icon argument is split over several
        // lines.
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("bravo")
                .translationKey("ribbon.bravo")
                .suffix(Component.m_237115_("ribbon.bravo.title"))
                .description(Component.m_237115_("ribbon.bravo.description"))
                .icon(ResourceWithFallback.from(
                        ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/bravo.png")
                ))
                .build()
        );
        RibbonRegistry.WATERDUDE.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("charlie")
                .translationKey("ribbon.charlie")
                .suffix(Component.m_237115_("ribbon.charlie.title"))
                .description(Component.m_237115_("ribbon.charlie.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/charlie.png")))
                .build()
        );
        RibbonRegistry.JAY113355.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("delta")
                .translationKey("ribbon.delta")
                .suffix(Component.m_237115_("ribbon.delta.title"))
                .description(Component.m_237115_("ribbon.delta.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/delta.png")))
                .build()
        );
        RibbonRegistry.RAS.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("echo")
                .translationKey("ribbon.echo")
                .suffix(Component.m_237115_("ribbon.echo.title"))
                .description(Component.m_237115_("ribbon.echo.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/echo.png")))
                .build()
        );
                RibbonRegistry.RIBCHOP.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("foxtrot")
                .translationKey("ribbon.foxtrot")
                .suffix(Component.m_237115_("ribbon.foxtrot.title"))
                .description(Component.m_237115_("ribbon.foxtrot.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/foxtrot.png")))
                .build()
        );
                RibbonRegistry.ASA.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("golf")
                .translationKey("ribbon.golf")
                .suffix(Component.m_237115_("ribbon.golf.title"))
                .description(Component.m_237115_("ribbon.golf.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/golf.png")))
                .build()
        );
        RibbonRegistry.WOP.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("hotel")
                .translationKey("ribbon.hotel")
                .suffix(Component.m_237115_("ribbon.hotel.title"))
                .description(Component.m_237115_("ribbon.hotel.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/hotel.png")))
                .build()
        );
        RibbonRegistry.DANIEL_N.invalidate();
        // The india ribbon is the only one with a palette: PaletteProperties uses india as name
        // and ribbon.india as key, and has a single ModelLocator with the NORMAL model factory and
        // AlwaysModelPredicate, plus a model pair naming the same Pikachu .pqc path in both
        // places.
        RibbonRegistry.register(DeveloperRibbonType.builder()
                .id("india")
                .translationKey("ribbon.india")
                .suffix(Component.m_237115_("ribbon.india.title"))
                .description(Component.m_237115_("ribbon.india.description"))
                .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/india.png")))
                .palette(new PaletteProperties(
                        "india",
                        "ribbon.india",
                        new ModelLocator[]{
                                new ModelLocator(
                                        ModelFactoryFactory.NORMAL,
                                        AlwaysModelPredicate.INSTANCE,
                                        Lists.newArrayList(Pair.of(
                                                "pixelmon:pokemon/025_pikachu/all/base/none/model.pqc",
                                                "pixelmon:pokemon/025_pikachu/all/base/none/model.pqc"
                                        ))
                                )
                        },
                        ResourceWithFallback.from(new ResourceLocation("pixelmon:pokemon/025_pikachu/all/base/none/texture.png")),
                        null,
                        null,
                        ResourceWithFallback.from(new ResourceLocation("pixelmon:pokemon/025_pikachu/all/base/none/sprite.png")),
                        null
                ))
                .build()
        );
    }
}
