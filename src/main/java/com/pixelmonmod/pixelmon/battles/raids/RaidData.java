package com.pixelmonmod.pixelmon.battles.raids;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.RaidsConfig;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BagItemEvent;
import com.pixelmonmod.pixelmon.api.events.raids.EndRaidEvent;
import com.pixelmonmod.pixelmon.api.events.raids.RaidDropsEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureHealth;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.RaidPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.tasks.RaidDropsTask;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidDropsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.UpdateRaidCatchPacket;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A raid at a den: its stars, the boss species and form, and the players (up to four) who joined
 * with the party slot of the Pokémon each brings. Players act on it through RaidActionPacket.
 */
public class RaidData {

    /**
     * Enforced only by addPlayer.
     */
    public static final int MAX_PLAYERS = 4;

    /** What a raid of each star count brings, read from data/pixelmon/raidtiers. */
    private static final Map<Integer, Tier> TIERS = new HashMap<>();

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
        // An unknown dex number leaves species null. A null or empty form name, or a null species,
        // leaves form null.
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
        // The read order must match write(): den, stars, dex, form name, the player count, then
        // each player.
        this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.m_130277_());
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            RaidPlayer player = new RaidPlayer(buffer.m_130259_(), buffer.m_130277_(), buffer.readInt());
            // The flag says whether species, form, gender ordinal and palette follow. The online
            // player, the catch and the drops are never sent.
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
            // The Pokémon is sent only when both its species and form are set.
            boolean hasPokemon = player.species != null && player.form != null;
            buffer.writeBoolean(hasPokemon);
            if (hasPokemon) {
                buffer.writeInt(player.species.getDex());
                buffer.m_130070_(player.form.getName());
                // Gender travels as its ordinal and is read back through Gender.getGender, so the
                // two must agree.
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

    /** The number of shields the boss raises (none for stars with no tier data). */
    public int getShields() {
        Tier tier = TIERS.get(this.stars);
        return tier == null ? 0 : tier.shields();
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
        // A fifth player, or a player already in the raid, is refused. A new player starts on
        // party slot 0.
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

    /**
     * A player's action on the raid screens (RaidActionPacket.Actions): choose the party slot to
     * bring, start alone or with everyone who joined, quit, or throw a ball after a won raid.
     */
    public void processAction(int action, int slot, @Nullable ItemStack usedStack, ServerPlayer player) {
        RaidPlayer raidPlayer = this.getPlayer(player);
        if (raidPlayer == null) {
            return;
        }
        switch (action) {
            case RaidActionPacket.Actions.CHOOSE_SLOT_0, RaidActionPacket.Actions.CHOOSE_SLOT_1, RaidActionPacket.Actions.CHOOSE_SLOT_2,
                    RaidActionPacket.Actions.CHOOSE_SLOT_3, RaidActionPacket.Actions.CHOOSE_SLOT_4, RaidActionPacket.Actions.CHOOSE_SLOT_5 -> {
                // The action value is used as the slot index, so CHOOSE_SLOT_0 to CHOOSE_SLOT_5
                // must equal 0 to 5.
                raidPlayer.index = action;
                raidPlayer.setPokemon(this.getPokemon(player));
            }
            case RaidActionPacket.Actions.START_SOLO -> this.startBattle(player, List.of(raidPlayer));
            // A copy is passed, because startBattle trims this.players to the raiders.
            case RaidActionPacket.Actions.START_MULTIPLAYER -> this.startBattle(player, new ArrayList<>(this.players));
            case RaidActionPacket.Actions.QUIT -> this.leave(player);
            case RaidActionPacket.Actions.CATCH -> this.tryCatch(raidPlayer, usedStack, player);
            default -> {
            }
        }
    }

    /**
     * Starts the raid battle: each raider's chosen Pokémon against the boss. The den's raid is then
     * in use (RaidActionPacket looks there for the catch after the battle).
     */
    public void startBattle(ServerPlayer starter, List<RaidPlayer> raiders) {
        List<BattleParticipant> team = new ArrayList<>();
        for (RaidPlayer raider : raiders) {
            // Raiders who are offline, have no Pokémon able to battle in their slot, or are
            // already in a battle are left out.
            Pokemon pokemon = raider.playerEntity == null ? null : this.getPokemon(raider.playerEntity);
            if (pokemon != null && pokemon.canBattle() && BattleRegistry.getBattle(raider.playerEntity) == null) {
                team.add(new PlayerParticipant(raider.playerEntity, pokemon));
            }
        }
        // Nothing starts, and no raid state changes, if no one can fight or the boss species is
        // unknown.
        if (team.isEmpty() || this.species == null) {
            return;
        }
        // Players not in raiders leave the raid, so a solo start drops everyone else. Raiders left
        // out of the battle stay in the list.
        this.players.retainAll(raiders);
        Pokemon boss = this.createBoss();
        // The den drops its offered raid and holds this one while the battle runs.
        this.getDenEntity(starter.m_284548_()).ifPresent(den -> {
            den.setServerData(null);
            den.setInUseRaidData(this);
        });
        BattleBuilder.builder().teamOne(team.toArray(new BattleParticipant[0])).teamTwo(new RaidPixelmonParticipant(this, boss)).start();
    }

    /**
     * The boss at its stars' level; shiny, with its hidden ability and with the Gigantamax Factor
     * each by the raid config's chance for the stars (one in the rate).
     */
    private Pokemon createBoss() {
        RaidsConfig config = PixelmonConfigProxy.getRaids();
        // A null form means the species' default form.
        Stats form = this.form == null ? this.species.getDefaultForm() : this.form;
        PokemonBuilder builder = PokemonBuilder.builder().species(this.species).form(form)
                .shiny(rollChance(config.getRaidShinyRate(this.stars)))
                .gigantamaxFactor(rollChance(config.getRaidGigantamaxFactorRate(this.stars)));
        Tier tier = TIERS.get(this.stars);
        if (tier != null) {
            builder.level(tier.level());
        }
        Pokemon boss = builder.build();
        // The roll for a hidden ability only happens if the form has one.
        if (form.getAbilities().hasHiddenAbilities() && rollChance(config.getRaidHARate(this.stars))) {
            boss.setAbility(form.getAbilities().getRandomHiddenAbility());
        }
        return boss;
    }

    private static boolean rollChance(float rate) {
        // The rate is "one in rate". 0 or below never succeeds, 1 always does, and 4096 succeeds
        // one time in 4096.
        return rate > 0 && RandomHelper.getRandomChance(1F / rate);
    }

    /**
     * The end of the raid battle: EndRaidEvent, then for each raider of a won raid the drops
     * (RaidDropsEvent) and the drops/catch screen with their balls. A lost raid frees the den.
     */
    public void endBattle(BattleController bc, boolean raidersWin, Pokemon boss, List<BattleParticipant> allies) {
        Pixelmon.EVENT_BUS.post(new EndRaidEvent(this, raidersWin, allies));
        for (BattleParticipant ally : allies) {
            if (!(ally instanceof PlayerParticipant participant) || this.getPlayer(participant.player) == null) {
                continue;
            }
            ServerPlayer player = participant.player;
            RaidPlayer raidPlayer = this.getPlayer(player);
            if (!raidersWin) {
                // A lost raid frees the den. This runs once for each raider, to the same effect.
                this.getDenEntity(player.m_284548_()).ifPresent(den -> den.setInUseRaidData(null));
                continue;
            }
            // Unless the config lets everyone catch, only the first player in the list may try.
            boolean canCatch = PixelmonConfigProxy.getRaids().getRaidCanAllCatch(this.stars) || this.players.indexOf(raidPlayer) == 0;
            // the boss as it was met: its level, shininess, ability and Gigantamax Factor
            raidPlayer.possibleCatch = canCatch ? PokemonBuilder.builder().species(boss.getSpecies()).form(boss.getForm()).level(boss.getPokemonLevel())
                    .shiny(boss.isShiny()).ability(boss.getAbility()).gigantamaxFactor(boss.hasGigantamaxFactor()).build() : null;
            raidPlayer.drops = this.rollDrops();
            // A cancelled RaidDropsEvent gives nothing, and the client is sent an empty list. Each
            // item given is a copy.
            if (!Pixelmon.EVENT_BUS.post(new RaidDropsEvent(this, raidPlayer, raidPlayer.drops))) {
                for (ItemStack drop : raidPlayer.drops) {
                    DropItemHelper.giveItemStack(player, drop.m_41777_(), false);
                }
            } else {
                raidPlayer.drops.clear();
            }
            participant.sendPacket(new RaidDropsTask(raidPlayer.drops));
            BagItemEvent.CollectItems.Pre balls = new BagItemEvent.CollectItems.Pre(bc, BagItemEvent.Identifiers.END_OF_RAID, player, BagSection.POKEBALLS);
            // Blocked balls are removed before the event, so listeners see the filtered list.
            // tryCatch checks the ball again.
            balls.getItems().removeIf(item -> PokeBallPart.getPokeBall(item.getItemStack()).map(this::isBallBlocked).orElse(false));
            Pixelmon.EVENT_BUS.post(balls);
            NetworkHelper.sendPacket(new OpenRaidDropsPacket(canCatch, this, raidPlayer, balls.getItems()), player);
        }
    }

    /**
     * The drops of a won raid for one raider: as many as the raid config gives for the stars,
     * each picked by weight from the stars' drop data.
     */
    private List<ItemStack> rollDrops() {
        List<ItemStack> drops = new ArrayList<>();
        Tier tier = TIERS.get(this.stars);
        if (tier != null && !tier.drops().isEffectivelyEmpty()) {
            // Each pick is independent, so one item can come up more than once. A count of 0 or
            // less gives nothing. Copies keep the tier's stored stacks from being handed out.
            for (int i = PixelmonConfigProxy.getRaids().getRaidDropCount(this.stars); i > 0; i--) {
                drops.add(tier.drops().get().m_41777_());
            }
        }
        return drops;
    }

    /** Master and Park Balls, where the raid config blocks them for the stars. */
    private boolean isBallBlocked(PokeBall ball) {
        // Only Master and Park Balls are ever blocked, and only when the config forbids them for
        // these stars.
        return !PixelmonConfigProxy.getRaids().getRaidCanUseMaster(this.stars)
                && (PokeBallRegistry.MASTER_BALL.getValue().map(ball::equals).orElse(false) || PokeBallRegistry.PARK_BALL.getValue().map(ball::equals).orElse(false));
    }

    /** A ball thrown from the catch screen at the won raid's Pokémon: one try per raider. */
    private void tryCatch(RaidPlayer raidPlayer, @Nullable ItemStack usedStack, ServerPlayer player) {
        Optional<PokeBall> ball = usedStack == null ? Optional.empty() : PokeBallPart.getPokeBall(usedStack);
        Pokemon pokemon = raidPlayer.possibleCatch;
        // The ball is used up only after every other check passes. If consuming fails, nothing
        // happens.
        if (pokemon == null || ball.isEmpty() || this.isBallBlocked(ball.get()) || BattleItemScanner.consumeItem(usedStack, player) == null) {
            return;
        }
        CaptureValues values = ball.get().getCaptureMethod().calculateCapture(new CaptureHealth(raidPlayer, this), ball.get(), null, this, player, pokemon, PokeBallMode.EMPTY);
        // The catch is cleared before the outcome is known, so each raider gets one throw, caught
        // or not.
        raidPlayer.possibleCatch = null;
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Read before the Pokémon is added, since adding it may fill the party.
        boolean sentToPC = !party.hasSpace();
        // A cancelled SuccessfulRaidCapture adds nothing and sends no capture message, but the
        // throw is still spent.
        if (values.isCaught() && !Pixelmon.EVENT_BUS.post(new CaptureEvent.SuccessfulRaidCapture(player, pokemon, this))) {
            pokemon.setBall(ball.get());
            pokemon.setOriginalTrainer(player);
            party.playerPokedex.set(pokemon, PokedexRegistrationStatus.CAUGHT);
            Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, PokemonReceivedEvent.Constants.POKE_BALL));
            party.add(pokemon);
            ChatHandler.sendChat(player, "pixelmon.pokeballs.capture", pokemon.getTranslatedName());
        } else if (!values.isCaught()) {
            ChatHandler.sendChat(player, "pixelmon.pokeballs.brokefree", pokemon.getTranslatedName());
        }
        NetworkHelper.sendPacket(new UpdateRaidCatchPacket(values.getShakes(), sentToPC), player);
        // The player leaves the raid after any throw.
        this.leave(player);
    }

    /** The player leaves the raid; the last one to leave a fought raid frees its den. */
    private void leave(ServerPlayer player) {
        this.removePlayer(player);
        if (this.players.isEmpty()) {
            // The den is freed only if it still holds this raid.
            this.getDenEntity(player.m_284548_()).filter(den -> den.getInUseRaidData() == this).ifPresent(den -> den.setInUseRaidData(null));
        }
    }

    /** The Pokémon a player brings (from their party slot). */
    @Nullable
    public Pokemon getPokemon(ServerPlayer player) {
        RaidPlayer raidPlayer = this.getPlayer(player);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The Pokémon in the player's chosen slot, or null if the player is not in the raid or has
        // no party.
        return raidPlayer == null || party == null ? null : party.get(raidPlayer.index);
    }

    public Optional<DenEntity> getDenEntity(Level level) {
        // den is the entity id within the given level.
        Entity entity = level.m_6815_(this.den);
        return entity instanceof DenEntity den ? Optional.of(den) : Optional.empty();
    }

    public static void clearTiers() {
        TIERS.clear();
    }

    /**
     * One tier file: {"stars": 3, "level": 35, "shields": 3, "drops": [{"item": "pixelmon:m_exp_candy", "weight": 6}]}:
     * the boss's level, the shields it raises and the weighted items a won raid drops.
     */
    public static void registerTier(JsonObject json) {
        WeightedSet<ItemStack> drops = WeightedSet.newWeightedSet();
        // Every tier file needs drops, item, weight, stars, level and shields. Without them this
        // throws.
        for (JsonElement element : json.getAsJsonArray("drops")) {
            JsonObject drop = element.getAsJsonObject();
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(drop.get("item").getAsString()));
            // Drops whose item id does not resolve, or that resolve to this excluded item, are
            // skipped.
            if (item != null && item != Items.f_41852_) {
                drops.add(drop.get("weight").getAsDouble(), new ItemStack(item));
            }
        }
        TIERS.put(json.get("stars").getAsInt(), new Tier(json.get("level").getAsInt(), json.get("shields").getAsInt(), drops));
    }

    private record Tier(int level, int shields, WeightedSet<ItemStack> drops) {
    }

    /** A player in the raid and the party slot of the Pokémon they bring. */
    public static class RaidPlayer {
        public final UUID player;
        public final String name;
        /**
         * The party slot, 0 to 5.
         */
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

        /**
         * Null clears the lobby view. A Pokémon without a palette shows the empty name.
         */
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
