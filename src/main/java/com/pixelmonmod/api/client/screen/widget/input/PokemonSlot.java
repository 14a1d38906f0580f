/*
 * Draws one circular slot in a raid or party screen, showing either a raid participant or a
 * Pokémon, with its color and selection driven by a RaidState attached to the widget. Constructors
 * taking a RaidData attach that state and make the slot hoverable, while the Pokémon-only
 * constructor attaches none, which applyRaidState can add later. tick recomputes the selected flag
 * on the state each frame, render reads it to pick the ellipse color, and then draws the sprite
 * and optional player image.
 */
package com.pixelmonmod.api.client.screen.widget.input;

import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.ActionFunction;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.api.client.screen.widget.state.SelectableState;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.awt.Color;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PokemonSlot extends StatefulWidget<PokemonSlot>
{

    private Pokemon pokemon;
    private final ActionFunction<PokemonSlot> onClick;
    /**
     * Held in an AtomicReference so the render lambdas can replace it; the value persists between
     * frames and is only rewritten while a RaidState is present.
     */
    private final AtomicReference<Color> color = new AtomicReference<>(Color.WHITE);

    protected PokemonSlot(RaidData raid, ActionFunction<PokemonSlot> onClick)
    {
        state(RaidState.create().raid(raid));
        hoverable(true);
        this.onClick = onClick;
    }

    /**
     * Player slots start with no Pokémon, so hovered() stays false for them.
     */
    protected PokemonSlot(RaidData raid, RaidData.RaidPlayer player, ActionFunction<PokemonSlot> onClick)
    {
        this(raid, onClick);
        pokemon = null;
        RaidState state = state();
        state.player(player);
        // The player info is looked up only when both the raid player and its player field are
        // non-null; otherwise it is cleared so isPlayer returns false.
        if (player != null && player.player != null)
            state.info(minecraft().f_91074_.f_108617_.m_104949_(player.player));
        else state.info(null);
    }

    protected PokemonSlot(RaidData raid, Pokemon pokemon, ActionFunction<PokemonSlot> onClick)
    {
        this(raid, onClick);
        this.pokemon = pokemon;
        RaidState state = state();
        state.player(null).info(null);
    }

    /**
     * Skips the shared constructor, so no RaidState is attached and the slot is not made
     * hoverable.
     */
    protected PokemonSlot(Pokemon pokemon, ActionFunction<PokemonSlot> onClick)
    {
        this.pokemon = pokemon;
        this.onClick = onClick;
    }

    public static PokemonSlot create(RaidData raid, RaidData.RaidPlayer player, ActionFunction<PokemonSlot> onClick)
    {
        return new PokemonSlot(raid, player, onClick);
    }

    public static PokemonSlot create(RaidData raid, Pokemon pokemon, ActionFunction<PokemonSlot> onClick)
    {
        return new PokemonSlot(raid, pokemon, onClick);
    }

    public static PokemonSlot create(Pokemon pokemon, ActionFunction<PokemonSlot> onClick)
    {
        return new PokemonSlot(pokemon, onClick);
    }

    /**
     * Replaces any existing state with a fresh RaidState whose raid is null and whose index is -1.
     */
    public RaidState applyRaidState()
    {
        RaidState state = RaidState.create();
        state(state);
        return state;
    }

    public PokemonSlot pokemon(Pokemon pokemon)
    {
        this.pokemon = pokemon;
        return this;
    }

    @Override
    public boolean hovered()
    {
        return pokemon != null && super.hovered();
    }

    @Override
    public void tick()
    {
        state(RaidState.class, raid -> {
            // Looks up the local player's entry in the raid; the slot is selected when that
            // entry's index equals this widget's index minus 13 (widget index 13 matches entry 0),
            // or when this slot's info belongs to the local player.
            RaidData.RaidPlayer player = raid.raid.getPlayer(player().m_20148_());
            raid.selected(player != null && player.index == index() - 13 || raid.isPlayer(player()));
        });
    }

    @Override
    public void render(WidgetRenderState<PokemonSlot> state)
    {
        // A slot counts as disabled only while the widget is enabled and it has no Pokémon or one
        // that cannot battle, so player slots with a null Pokémon are always drawn as disabled.
        boolean disabled = state.widget().enabled() && (pokemon == null || !pokemon.canBattle());
        AtomicBoolean selected = new AtomicBoolean(false);
        // Reads the selection into an AtomicBoolean because the value is needed outside the
        // lambda.
        state(SelectableState.class, selectable -> selected.set(selectable.selected()));
        state(RaidState.class, raid -> {
            if (disabled)
                color.set(new Color(100, 100, 100));
            else
            {
                Optional<DenEntity> den = raid.raid().getDenEntity(minecraft().f_91073_);
                // Selected slots use the den's first UI color, other slots its second; without a
                // den the fixed reds are used instead.
                if (raid.selected() && !state.widget().hovered())
                {
                    if (den.isPresent())
                        color.set(den.get().getColorUIA());
                    else
                        color.set(new Color(255, 108, 92));
                }
                else
                {
                    if (den.isPresent())
                        color.set(den.get().getColorUIB());
                    else
                        color.set(new Color(168, 59, 57));
                }
            }
        });
        // The ellipse is tinted only when disabled, hovered or selected, and white otherwise; the
        // vanilla style draws no background.
        state.render(ScreenStyle.SMOOTH,
                () -> ScreenHelper.drawEllipse(state.graphics(), state.position().m_7096_(), state.position().m_7098_(), state.position().m_7094_() - 1, state.size().m_7096_(), state.size().m_7098_(), 40, disabled || state.widget().hovered() || selected.get() ? color.get() : Color.WHITE),
                ScreenStyle.VANILLA,
                () -> {
                });
        state(RaidState.class, raid -> {
            if (raid.player != null || pokemon != null)
            {
                ResourceLocation rl;
                // A raid player's sprite is built from its species, form, gender and palette;
                // otherwise the slot's own Pokémon supplies it.
                if (raid.player != null)
                    rl = ScreenHelper.getPokemonSprite(raid.player.species, raid.player.form.getName(), raid.player.gender, raid.player.palette, 0, Minecraft.m_91087_());
                else rl = pokemon.getSprite();
                // Disabled slots are dimmed to 40% brightness on each color channel.
                float c = disabled ? 0.4F : 1F;
                // Sprite size and offsets scale with the owning screen, so an owner width of 480
                // gives a 20-pixel square sprite.
                ScreenHelper.drawImage(state.graphics(),
                        rl,
                        state.position().xF() + owner().width() * 0.005F,
                        state.position().yF() - owner().height() * 0.06F,
                        owner().width() / 24F,
                        owner().width() / 24F,
                        c, c, c, 1F, state.position().zF());
                // The player image is drawn only when player info was found, at width/64 square
                // beside the sprite.
                if (raid.info != null)
                    ScreenHelper.drawImageQuadUV(raid.info.m_293823_().f_290339_(), state.graphics(),
                            state.position().xF() + owner().width() * 0.04F,
                            state.position().yF() + owner().height() * 0.01F,
                            owner().width() / 64F, owner().width() / 64F,
                            8, 8, 8, 8, 1F, 1F, 1F, 1F, state.position().zF());
            }
        });
    }

    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button)
    {
        return onClick.apply(this, action);
    }

    public static class RaidState extends SelectableState
    {

        /**
         * Stays -1 until index() is called on the state.
         */
        private int index = -1;
        private RaidData raid;
        private RaidData.RaidPlayer player;
        private PlayerInfo info;

        private RaidState() {}

        public static RaidState create()
        {
            return new RaidState();
        }

        public RaidState index(int index)
        {
            this.index = index;
            return this;
        }

        public RaidState raid(RaidData raid)
        {
            this.raid = raid;
            return this;
        }

        public RaidState player(RaidData.RaidPlayer player)
        {
            this.player = player;
            return this;
        }

        public RaidState info(PlayerInfo info)
        {
            this.info = info;
            return this;
        }

        public int index()
        {
            return index;
        }

        public RaidData raid()
        {
            return raid;
        }

        public RaidData.RaidPlayer player()
        {
            return player;
        }

        public PlayerInfo info()
        {
            return info;
        }

        public boolean isPlayer(Player player)
        {
            return isPlayer(player.m_20148_());
        }

        public boolean isPlayer(UUID uuid)
        {
            // Returns false when the info or its profile is missing, otherwise compares the
            // profile id with the given UUID.
            return info != null && info.m_105312_() != null && info.m_105312_().getId().equals(uuid);
        }

    }

}
