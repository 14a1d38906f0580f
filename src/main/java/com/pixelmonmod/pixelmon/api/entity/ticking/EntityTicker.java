package com.pixelmonmod.pixelmon.api.entity.ticking;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.entity.ticking.type.RainbowMareepTicker;
import com.pixelmonmod.pixelmon.api.entity.ticking.type.RainbowWoolooTicker;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

/**
 * Something done to a Pokémon entity every tick while it applies to it (a rainbow Wooloo's wool
 * changing colour). Every Pokémon entity runs the tickers of {@link #TICKERS}.
 */
public interface EntityTicker {
    /**
     * A mutable ArrayList, so more tickers can be added; since every entity runs the list, each
     * ticker's applies must pick its Pokémon.
     */
    List<EntityTicker> TICKERS = Lists.newArrayList(new RainbowWoolooTicker(), new RainbowMareepTicker());

    boolean applies(PixelmonEntity pixelmon);

    void tick(PixelmonEntity pixelmon);
}
