package com.pixelmonmod.pixelmon.battles.raids;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A raid at a den: its stars, the boss species and form, and the players (up to four) who joined
 * with the party slot of the Pokémon each brings. Players act on it through RaidActionPacket.
 */
public class RaidData {

    public static final int MAX_PLAYERS = 4;

    /** Actions of RaidActionPacket. */
    public static final int ACTION_JOIN = 0;
    public static final int ACTION_LEAVE = 1;
    public static final int ACTION_SELECT = 2;
    public static final int ACTION_START = 3;

    private int den;
    private int stars;
    @Nullable
    private Species species;
    @Nullable
    private Stats form;
    private final List<RaidPlayer> players = new ArrayList<>();

    /** dex: the boss's National Dex number; form: its form name (empty: the default form). */
    public RaidData(int den, int stars, int dex, String form) {
        this.den = den;
        this.stars = stars;
        this.species = PixelmonSpecies.fromDex(dex).orElse(null);
        this.form = this.species == null || form == null || form.isEmpty() ? null : this.species.getForm(form);
    }

    public RaidData(int den, int stars, @Nullable Species species, @Nullable Stats form) {
        this.den = den;
        this.stars = stars;
        this.species = species;
        this.form = form;
    }

    public RaidData(FriendlyByteBuf buffer) {
        this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.m_130277_());
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            RaidPlayer player = new RaidPlayer(buffer.m_130259_(), buffer.m_130277_(), buffer.readInt());
            if (buffer.readBoolean()) {
                player.species = PixelmonSpecies.fromDex(buffer.readInt()).orElse(null);
                String formName = buffer.m_130277_();
                player.form = player.species == null ? null : player.species.getForm(formName);
                player.gender = Gender.getGender((short) buffer.readInt());
                player.palette = buffer.m_130277_();
            }
            this.players.add(player);
        }
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(this.den);
        buffer.writeInt(this.stars);
        buffer.writeInt(this.species == null ? 0 : this.species.getDex());
        buffer.m_130070_(this.form == null ? "" : this.form.getName());
        buffer.writeInt(this.players.size());
        for (RaidPlayer player : this.players) {
            buffer.m_130077_(player.player);
            buffer.m_130070_(player.name);
            buffer.writeInt(player.index);
            boolean hasPokemon = player.species != null && player.form != null;
            buffer.writeBoolean(hasPokemon);
            if (hasPokemon) {
                buffer.writeInt(player.species.getDex());
                buffer.m_130070_(player.form.getName());
                buffer.writeInt(player.gender == null ? 0 : player.gender.ordinal());
                buffer.m_130070_(player.palette == null ? "" : player.palette);
            }
        }
    }

    public int getDen() {
        return this.den;
    }

    public int getStars() {
        return this.stars;
    }

    @Nullable
    public Species getSpecies() {
        return this.species;
    }

    /** The boss's form (null: the species' default form). */
    @Nullable
    public Stats getForm() {
        return this.form;
    }

    public List<RaidPlayer> getPlayers() {
        return this.players;
    }

    @Nullable
    public RaidPlayer getPlayer(UUID uuid) {
        for (RaidPlayer player : this.players) {
            if (Objects.equals(player.player, uuid)) {
                return player;
            }
        }
        return null;
    }

    @Nullable
    public RaidPlayer getPlayer(Player player) {
        return this.getPlayer(player.m_20148_());
    }

    public boolean isPlayer(Player player) {
        return this.getPlayer(player) != null;
    }

    public boolean addPlayer(ServerPlayer player) {
        if (this.players.size() >= MAX_PLAYERS || this.getPlayer(player) != null) {
            return false;
        }
        RaidPlayer raidPlayer = new RaidPlayer(player.m_20148_(), player.m_7755_().getString(), 0);
        raidPlayer.playerEntity = player;
        this.players.add(raidPlayer);
        raidPlayer.setPokemon(this.getPokemon(player));
        return true;
    }

    public void removePlayer(Player player) {
        this.players.removeIf(p -> Objects.equals(p.player, player.m_20148_()));
    }

    /** A player's action on the raid screen (join, leave, choose the Pokémon to bring). */
    public void processAction(int action, int slot, @Nullable ItemStack usedStack, ServerPlayer player) {
        switch (action) {
            case ACTION_JOIN -> this.addPlayer(player);
            case ACTION_LEAVE -> this.removePlayer(player);
            case ACTION_SELECT -> {
                RaidPlayer raidPlayer = this.getPlayer(player);
                if (raidPlayer != null) {
                    raidPlayer.index = slot;
                    raidPlayer.setPokemon(this.getPokemon(player));
                }
            }
            default -> {
            }
        }
    }

    /** The Pokémon a player brings (from their party slot). */
    @Nullable
    public Pokemon getPokemon(ServerPlayer player) {
        RaidPlayer raidPlayer = this.getPlayer(player);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        return raidPlayer == null || party == null ? null : party.get(raidPlayer.index);
    }

    public Optional<DenEntity> getDenEntity(Level level) {
        Entity entity = level.m_6815_(this.den);
        return entity instanceof DenEntity den ? Optional.of(den) : Optional.empty();
    }

    /** A player in the raid and the party slot of the Pokémon they bring. */
    public static class RaidPlayer {
        public final UUID player;
        public final String name;
        public int index;
        /** The online player (null on the client or when offline). */
        @Nullable
        public ServerPlayer playerEntity;
        /** What the lobby shows of the Pokémon the player brings (null until one is chosen). */
        @Nullable
        public Species species;
        @Nullable
        public Stats form;
        @Nullable
        public Gender gender;
        @Nullable
        public String palette;
        /** The raid boss this player may try to catch after a won raid (null: none). */
        @Nullable
        public Pokemon possibleCatch;
        /** The items this player gets from the raid. */
        public List<ItemStack> drops = new ArrayList<>();

        public void setPokemon(@Nullable Pokemon pokemon) {
            if (pokemon == null) {
                this.species = null;
                this.form = null;
                this.gender = null;
                this.palette = null;
                return;
            }
            this.species = pokemon.getSpecies();
            this.form = pokemon.getForm();
            this.gender = pokemon.getGender();
            this.palette = pokemon.getPalette() == null ? "" : pokemon.getPalette().getName();
        }

        public RaidPlayer(UUID player, String name, int index) {
            this.player = player;
            this.name = name;
            this.index = index;
        }
    }
}
