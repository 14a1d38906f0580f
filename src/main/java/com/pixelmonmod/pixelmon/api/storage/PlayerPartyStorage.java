/*
 * Keeps a player's party together with the per-player state saved alongside it: balance, charms,
 * mega items, lure, selected slot, cooldowns and curry ratings, plus transient battle tasks and
 * pending client queries. Most setters change a field and then call setNeedsSaving so the change
 * reaches the saved data; writeToNBT and readPlayerData hold matching key names and must be
 * changed together. Whether an instance is the server's copy or the client's is fixed by
 * shouldSendUpdates at construction, and getPlayer gives null on the client's copy, so
 * player-dependent work there takes its null branch. Money changes pass through event-bus events
 * that may cancel or alter them before the balance is stored.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.EconomyEvent;
import com.pixelmonmod.pixelmon.api.enums.BattleEndTaskType;
import com.pixelmonmod.pixelmon.api.pokedex.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.BattleLog;
import com.pixelmonmod.pixelmon.comm.packetHandlers.QueryResourceLocationPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.storage.ClientboundSetSelectedSlotPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.storage.ServerboundSetSelectedSlotPacket;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStorageTypes;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.listener.EntityPlayerExtension;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The party of a player, with everything else kept per player: Pokédex, money, charms, day care,
 * lure, stats, mega items, curry dex and cooldowns. All of it is saved in the party's file.
 */
public class PlayerPartyStorage extends PartyStorage implements BankAccount {

    /**
     * The curry dex is 25 pages of 6 flavors, 150 ratings in all, which is also the flat array
     * length writeToNBT stores and readPlayerData accepts.
     */
    public static final int CURRY_DEX_PAGES = 25;
    public static final int CURRY_DEX_FLAVORS = 6;
    /**
     * The constructor fills every rating with this value, so a new party starts with no curry
     * earned anywhere.
     */
    public static final int CURRY_UNEARNED = -1;

    /**
     * False for the copy the client keeps of its own party; that one sends nothing to anyone.
     */
    protected final boolean shouldSendUpdates;
    /**
     * Stays null until tryUpdatePlayerName sees the player online, and writeToNBT only stores it
     * once it is set.
     */
    protected String playerName;

    public PlayerPokedex playerPokedex;
    public PlayerStats stats = new PlayerStats();
    /**
     * Neither this nor the other transient fields are written by writeToNBT, so each new instance
     * starts them fresh.
     */
    public transient TransientData transientData = new TransientData();
    public boolean starterPicked = false;
    /**
     * A save with no BattleEnabled key loads as true, matching this default; StarterPicked has no
     * such guard and loads as false when absent.
     */
    public boolean battleEnabled = true;
    public transient boolean guiOpened = false;
    /**
     * Saved by enum name; a missing or unrecognised name loads back as ALL.
     */
    public BattleScreenMode battleScreenDisabled = BattleScreenMode.ALL;

    /**
     * Raw stored balance: getBalance lets listeners report another value, but transact always
     * computes from this field.
     */
    protected BigDecimal money = BigDecimal.ZERO;
    protected PlayerDayCare dayCare;
    /**
     * Each charm is saved by enum name, and a missing or unrecognised name loads back as Disabled.
     */
    protected EnumFeatureState shinyCharm = EnumFeatureState.Disabled;
    protected EnumFeatureState ovalCharm = EnumFeatureState.Disabled;
    protected EnumFeatureState expCharm = EnumFeatureState.Disabled;
    protected EnumFeatureState catchingCharm = EnumFeatureState.Disabled;
    protected EnumFeatureState markCharm = EnumFeatureState.Disabled;
    protected EnumMegaItem megaItem = EnumMegaItem.None;
    protected EnumMegaItemsUnlocked megaItemsUnlocked = EnumMegaItemsUnlocked.None;
    /**
     * "species:form" of every mega stone this player has been given by a boss.
     */
    protected final Set<String> obtainedMegaItems = Sets.newHashSet();
    /**
     * The setters never leave this null: a null lure stack is replaced by this same
     * ItemStack.f_41583_ value.
     */
    protected ItemStack lureStack = ItemStack.f_41583_;
    /**
     * setSelectedSlot keeps this within 0 to MAX_PARTY - 1.
     */
    protected int selectedSlot = 0;
    /**
     * Not saved, so after a load it is 0 and the first updateTicksTillEncounter call picks a fresh
     * count.
     */
    protected int ticksTillEncounter = 0;
    /**
     * Ratings by page and flavor; CURRY_UNEARNED where no curry has been cooked.
     */
    protected int[][] curryDex = new int[CURRY_DEX_PAGES][CURRY_DEX_FLAVORS];
    /**
     * Cooldown key to the time (System.currentTimeMillis) the cooldown last started.
     */
    protected final Map<ResourceLocation, Long> cooldowns = Maps.newHashMap();

    protected transient BattleLog lastBattle;
    protected transient PokemonStorage openStorage;
    protected transient final List<Consumer<BattleController>> battleEndTasks = Lists.newArrayList();
    /**
     * Keyed by a random query id; an entry lives from queryResourceLocation until
     * receiveResourceLocationQueryResult removes it.
     */
    protected transient final Map<UUID, Consumer<Boolean>> resourceLocationQueries = Maps.newConcurrentMap();

    public PlayerPartyStorage(UUID uuid) {
        this(uuid, true);
    }

    /**
     * The other constructor passes true, giving a server-side copy that sends updates.
     */
    public PlayerPartyStorage(UUID uuid, boolean shouldSendUpdates) {
        super(PixelmonStorageTypes.PLAYER_PARTY, uuid);
        this.shouldSendUpdates = shouldSendUpdates;
        this.playerPokedex = new PlayerPokedex(uuid);
        this.dayCare = new PlayerDayCare(this);
        // Every rating starts as CURRY_UNEARNED; readPlayerData later overwrites them only when
        // the saved array has the full length.
        for (int[] page : this.curryDex) {
            Arrays.fill(page, CURRY_UNEARNED);
        }
    }

    /* ---------------- the player ---------------- */

    /**
     * @return the player if they are online on this server, otherwise null
     */
    @Nullable
    public ServerPlayer getPlayer() {
        // The client's copy never resolves a player, which turns off every update that goes
        // through getPlayer.
        if (!this.shouldSendUpdates) {
            return null;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // No running server, or a null answer from it, also means no player.
        if (server == null || server.m_6846_() == null) {
            return null;
        }
        return server.m_6846_().m_11259_(this.uuid);
    }

    public UUID getPlayerUUID() {
        return this.uuid;
    }

    @Nullable
    public String getPlayerName() {
        return this.playerName;
    }

    /**
     * Keeps the name of the player while they are online, so it is known when they are not.
     */
    public void tryUpdatePlayerName() {
        // Nothing changes while the player is offline, so the last known name survives.
        ServerPlayer player = this.getPlayer();
        if (player != null) {
            this.playerName = player.m_7755_().getString();
        }
    }

    @Override
    public List<ServerPlayer> getPlayersToUpdate() {
        ServerPlayer player = this.getPlayer();
        // At most one recipient: the owning player, and none while they are offline.
        return player == null ? Collections.emptyList() : Collections.singletonList(player);
    }

    /**
     * Sends every slot of the party (and the balance) to the player's client, as at login.
     */
    @Override
    public void sendCacheToPlayer(ServerPlayer player) {
        // Every slot from 0 to MAX_PARTY - 1 is sent, empty ones included.
        for (int i = 0; i < MAX_PARTY; i++) {
            StoragePosition position = new StoragePosition(PARTY_BOX_INDEX, i);
            NetworkHelper.sendPacket(new ClientSetPacket(this, position, this.get(position)), player);
        }
        // Sends the stored field, not the event-adjusted value getBalance would give.
        this.updatePlayer(this.money);
    }

    /**
     * A full party sends the Pokémon to the player's PC instead. A Pokémon without an original
     * trainer gets the player, as a caught one does.
     */
    @Override
    public boolean add(Pokemon pokemon) {
        // Only when the original trainer is missing; a Pokémon traded in keeps its existing
        // trainer.
        if (pokemon.getOriginalTrainerUUID() == null) {
            this.tryUpdatePlayerName();
            pokemon.setOriginalTrainer(this.uuid, this.playerName);
        }
        // If the party refuses it, the PC is tried next; false means it landed in neither,
        // including when no PC is loaded for this player.
        if (super.add(pokemon)) {
            return true;
        }
        PCStorage pc = StorageProxy.getPCForPlayerNow(this.uuid);
        return pc != null && pc.add(pokemon);
    }

    /* ---------------- money ---------------- */

    @Override
    public UUID getIdentifier() {
        return this.uuid;
    }

    @Override
    public BigDecimal getBalance() {
        // Listeners may replace the value returned here; the stored money is left untouched.
        EconomyEvent.GetBalance event = new EconomyEvent.GetBalance(this.getPlayer(), this, this.money);
        Pixelmon.EVENT_BUS.post(event);
        return event.getBalance();
    }

    @Override
    public void setBalance(BigDecimal amount) {
        EconomyEvent.SetBalance event = new EconomyEvent.SetBalance(this.getPlayer(), this, amount);
        // A cancelled event leaves the balance as it was; otherwise the amount the event ends up
        // holding, which a listener may have changed, is stored.
        if (Pixelmon.EVENT_BUS.post(event)) {
            return;
        }
        this.money = event.getBalance();
        this.setNeedsSaving();
        if (this.shouldSendUpdates) {
            this.updatePlayer(this.money);
        }
    }

    @Override
    public boolean hasBalance(BigDecimal amount) {
        // compareTo ignores scale, so a balance of 800 counts as holding 800.00.
        return this.getBalance().compareTo(amount) >= 0;
    }

    @Override
    public boolean take(BigDecimal amount) {
        return this.transact(EconomyEvent.TransactionType.WITHDRAW, amount);
    }

    @Override
    public boolean add(BigDecimal amount) {
        return this.transact(EconomyEvent.TransactionType.DEPOSIT, amount);
    }

    /**
     * A withdrawal that would leave the balance below zero is refused.
     */
    protected boolean transact(EconomyEvent.TransactionType type, BigDecimal amount) {
        // Captured before the event so PostTransaction can report both sides of the change.
        BigDecimal oldBalance = this.money;
        EconomyEvent.PreTransaction pre = new EconomyEvent.PreTransaction(this.getPlayer(), this, type, oldBalance, amount);
        // A cancelled PreTransaction stops the transaction before any balance is worked out, and
        // no PostTransaction is posted.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return false;
        }
        // The change comes from the event, not the argument, so listeners can alter the amount;
        // any type other than DEPOSIT subtracts.
        BigDecimal newBalance = type == EconomyEvent.TransactionType.DEPOSIT ? oldBalance.add(pre.getChange()) : oldBalance.subtract(pre.getChange());
        // A price given as a double has a scale of 1 (200.0): the balance keeps no trailing zeros, in plain notation (800, not 800.0 or 8E+2).
        newBalance = new BigDecimal(newBalance.stripTrailingZeros().toPlainString());
        // Example: balance 600, withdraw 700 gives -100 and is refused with the balance unchanged
        // and no PostTransaction; withdraw 600 gives 0 and is allowed.
        if (newBalance.signum() < 0) {
            return false;
        }
        this.money = newBalance;
        this.setNeedsSaving();
        // The client's copy only stores the value, without sending anything.
        if (this.shouldSendUpdates) {
            this.updatePlayer(this.money);
        }
        // Reports the balance after trailing zeros are stripped, the same value now held in money.
        Pixelmon.EVENT_BUS.post(new EconomyEvent.PostTransaction(this.getPlayer(), this, type, oldBalance, newBalance));
        return true;
    }

    /* ---------------- day care ---------------- */

    public PlayerDayCare getDayCare() {
        return this.dayCare;
    }

    public void setDayCare(PlayerDayCare dayCare) {
        // Replaces the whole day care object; readPlayerData also swaps in a freshly read one.
        this.dayCare = dayCare;
        this.setNeedsSaving();
    }

    /* ---------------- charms ---------------- */

    public EnumFeatureState getShinyCharm() {
        return this.shinyCharm;
    }

    /**
     * Each charm setter marks the party for saving; none of them sends anything to the client.
     */
    public void setShinyCharm(EnumFeatureState shinyCharm) {
        this.shinyCharm = shinyCharm;
        this.setNeedsSaving();
    }

    public EnumFeatureState getOvalCharm() {
        return this.ovalCharm;
    }

    public void setOvalCharm(EnumFeatureState ovalCharm) {
        this.ovalCharm = ovalCharm;
        this.setNeedsSaving();
    }

    public EnumFeatureState getExpCharm() {
        return this.expCharm;
    }

    public void setExpCharm(EnumFeatureState expCharm) {
        this.expCharm = expCharm;
        this.setNeedsSaving();
    }

    public EnumFeatureState getCatchingCharm() {
        return this.catchingCharm;
    }

    public void setCatchingCharm(EnumFeatureState catchingCharm) {
        this.catchingCharm = catchingCharm;
        this.setNeedsSaving();
    }

    public EnumFeatureState getMarkCharm() {
        return this.markCharm;
    }

    public void setMarkCharm(EnumFeatureState markCharm) {
        this.markCharm = markCharm;
        this.setNeedsSaving();
    }

    /* ---------------- mega items ---------------- */

    public EnumMegaItem getMegaItem() {
        return this.megaItem;
    }

    /**
     * @param isClient true on the client's copy, which does not touch the player entity
     */
    public void setMegaItem(EnumMegaItem megaItem, boolean isClient) {
        // A null item is stored as None, so getMegaItem never returns null.
        this.megaItem = megaItem == null ? EnumMegaItem.None : megaItem;
        this.setNeedsSaving();
        // On the server the player entity is also updated; while the player is offline getPlayer
        // passes null to that call.
        if (!isClient) {
            EntityPlayerExtension.updatePlayerMegaItem(this.getPlayer(), this.megaItem);
        }
    }

    public EnumMegaItemsUnlocked getMegaItemsUnlocked() {
        return this.megaItemsUnlocked;
    }

    public void setMegaItemsUnlocked(EnumMegaItemsUnlocked megaItemsUnlocked) {
        this.megaItemsUnlocked = megaItemsUnlocked;
        this.setNeedsSaving();
    }

    /**
     * Adds (or takes away) mega evolution from the unlocked items, keeping dynamax as it is.
     */
    public void unlockMega(boolean unlock) {
        boolean dynamax = this.megaItemsUnlocked.canDynamax();
        // Example: with only Dynamax unlocked, unlockMega(true) gives Both; from Both,
        // unlockMega(false) gives Dynamax.
        this.setMegaItemsUnlocked(unlock ? (dynamax ? EnumMegaItemsUnlocked.Both : EnumMegaItemsUnlocked.Mega) : (dynamax ? EnumMegaItemsUnlocked.Dynamax : EnumMegaItemsUnlocked.None));
    }

    /**
     * Adds (or takes away) dynamax from the unlocked items, keeping mega evolution as it is.
     */
    public void unlockDynamax(boolean unlock) {
        boolean mega = this.megaItemsUnlocked.canMega();
        // Mirror of unlockMega: from Mega, unlockDynamax(true) gives Both; from Dynamax,
        // unlockDynamax(false) gives None.
        this.setMegaItemsUnlocked(unlock ? (mega ? EnumMegaItemsUnlocked.Both : EnumMegaItemsUnlocked.Dynamax) : (mega ? EnumMegaItemsUnlocked.Mega : EnumMegaItemsUnlocked.None));
    }

    /**
     * The equipped item can only be changed outside battle.
     */
    public boolean canEquipMegaItem() {
        ServerPlayer player = this.getPlayer();
        // With no player online, and always on the client's copy, changing the item is allowed.
        return player == null || BattleRegistry.getBattle(player) == null;
    }

    public boolean isMegaItemObtained(Species species, Stats form) {
        return this.obtainedMegaItems.contains(megaItemKey(species, form));
    }

    public void obtainedItem(Species species, Stats form, ServerPlayer player) {
        // Set.add returns false for a key already present, so a repeated grant causes no save.
        if (this.obtainedMegaItems.add(megaItemKey(species, form))) {
            this.setNeedsSaving();
        }
    }

    protected static String megaItemKey(Species species, Stats form) {
        // The key joins the species name and the form name with a colon, the form in use for every
        // key in obtainedMegaItems.
        return species.getName() + ":" + form.getName();
    }

    /* ---------------- lure ---------------- */

    public ItemStack getLureStack() {
        return this.lureStack;
    }

    public void setLureStack(@Nullable ItemStack lureStack) {
        // Null is stored as ItemStack.f_41583_, so getLureStack never returns null.
        this.lureStack = lureStack == null ? ItemStack.f_41583_ : lureStack;
        this.setNeedsSaving();
    }

    /**
     * @return the lure item in the lure slot, or null when the slot is empty
     */
    @Nullable
    public LureItem getLure() {
        // An empty stack, or one holding an item that is not a LureItem, counts as no lure.
        if (this.lureStack == null || this.lureStack.m_41619_() || !(this.lureStack.m_41720_() instanceof LureItem)) {
            return null;
        }
        return (LureItem) this.lureStack.m_41720_();
    }

    public void setLure(@Nullable LureItem lure) {
        // Setting a lure replaces whatever stack was in the slot with a fresh stack of that item.
        this.setLureStack(lure == null ? null : new ItemStack(lure));
    }

    /* ---------------- selection, open storage, battles ---------------- */

    public int getSelectedSlot() {
        return this.selectedSlot;
    }

    /**
     * @param notifyOtherSide true to tell the other side (client to server, or server to client)
     */
    public void setSelectedSlot(int slot, boolean notifyOtherSide) {
        // Clamped before storing or sending: slot -3 becomes 0, and any slot past the end becomes
        // MAX_PARTY - 1.
        this.selectedSlot = Math.max(0, Math.min(MAX_PARTY - 1, slot));
        if (notifyOtherSide) {
            // The server's copy tells the player's client, and only while they are online; the
            // client's copy tells the server.
            if (this.shouldSendUpdates) {
                ServerPlayer player = this.getPlayer();
                if (player != null) {
                    NetworkHelper.sendPacket(new ClientboundSetSelectedSlotPacket(this.selectedSlot), player);
                }
            } else {
                NetworkHelper.sendToServer(new ServerboundSetSelectedSlotPacket(this.selectedSlot));
            }
        }
    }

    @Nullable
    public Pokemon getSelectedPokemon() {
        // Null when the selected slot is empty.
        return this.get(this.selectedSlot);
    }

    /**
     * The storage (a PC) the player has open right now, or null.
     */
    @Nullable
    public PokemonStorage getOpenStorage() {
        return this.openStorage;
    }

    public void setOpenStorage(@Nullable PokemonStorage openStorage) {
        // Transient, so a reload forgets which storage was open.
        this.openStorage = openStorage;
    }

    @Nullable
    public BattleLog getLastBattle() {
        return this.lastBattle;
    }

    public void setLastBattle(BattleLog lastBattle) {
        this.lastBattle = lastBattle;
    }

    /**
     * Runs the task now or at the end of the player's next battle, as the type says.
     */
    public void addTaskForBattleEnd(BattleEndTaskType type, Consumer<BattleController> task) {
        ServerPlayer player = this.getPlayer();
        BattleController current = player == null ? null : BattleRegistry.getBattle(player);
        // ALWAYS_RUN runs at once even mid-battle, receiving the current battle or null;
        // QUEUE_IF_BATTLE_OTHERWISE_RUN runs at once only outside battle; any other type is
        // queued.
        if (type == BattleEndTaskType.ALWAYS_RUN || (type == BattleEndTaskType.QUEUE_IF_BATTLE_OTHERWISE_RUN && current == null)) {
            task.accept(current);
        } else {
            // Adding is locked on the list, the same lock runBattleEndTasks takes while it copies
            // and clears.
            synchronized (this.battleEndTasks) {
                this.battleEndTasks.add(task);
            }
        }
    }

    /**
     * Runs (and forgets) the tasks queued for the end of a battle.
     */
    public void runBattleEndTasks(BattleController battleController) {
        List<Consumer<BattleController>> tasks;
        synchronized (this.battleEndTasks) {
            // The tasks are copied and the list cleared under the lock, then run outside it, so a
            // task that queues another adds it for the next run rather than this one.
            tasks = Lists.newArrayList(this.battleEndTasks);
            this.battleEndTasks.clear();
        }
        for (Consumer<BattleController> task : tasks) {
            task.accept(battleController);
        }
    }

    /**
     * Called when the party's Pokémon changed during a battle, so the party is saved with them.
     */
    public void updatePartyCache() {
        this.setNeedsSaving();
    }

    /* ---------------- encounters, cooldowns ---------------- */

    public int getTicksTillEncounter() {
        return this.ticksTillEncounter;
    }

    /**
     * Counts one tick down; once it is down to 1 the next count starts again at 30 to 100 ticks.
     */
    public void updateTicksTillEncounter() {
        // Example: at 5 the next call leaves 4; at 1, or 0 after a load, a new count between 30
        // and 100 is drawn instead of counting down.
        if (this.ticksTillEncounter <= 1) {
            this.ticksTillEncounter = RandomHelper.getRandomNumberBetween(30, 100);
        } else {
            this.ticksTillEncounter--;
        }
    }

    /**
     * Uses the cooldown with this key: if it has run out (or never started) it starts again now and
     * the answer is true; while it is still running the answer is false.
     */
    public boolean onCooldown(ResourceLocation key, int cooldown, TimeUnit unit) {
        long now = System.currentTimeMillis();
        Long started = this.cooldowns.get(key);
        // Example: a 10-second cooldown is 10000 ms; started 4000 ms ago, the answer is false and
        // nothing changes; started 10000 ms ago, it restarts now and the answer is true.
        if (started != null && now - started < unit.toMillis(cooldown)) {
            return false;
        }
        // Only a true answer restarts the clock, so calls during the cooldown do not extend it.
        this.cooldowns.put(key, now);
        this.setNeedsSaving();
        return true;
    }

    public void clearCooldowns() {
        this.cooldowns.clear();
        this.setNeedsSaving();
    }

    /* ---------------- curry dex ---------------- */

    public int getCurryDexRating(int page, int flavor) {
        // No range check: a page outside 0 to CURRY_DEX_PAGES - 1 or a flavor outside 0 to
        // CURRY_DEX_FLAVORS - 1 throws ArrayIndexOutOfBoundsException.
        return this.curryDex[page][flavor];
    }

    /**
     * Goes through fillOneCurryDexFlavor for each of the 150 ratings, so setNeedsSaving runs once
     * per rating.
     */
    public void fillEntireCurryDex(int rating) {
        for (int page = 0; page < CURRY_DEX_PAGES; page++) {
            this.fillOneCurryDexPage(page, rating);
        }
    }

    public void fillOneCurryDexPage(int page, int rating) {
        for (int flavor = 0; flavor < CURRY_DEX_FLAVORS; flavor++) {
            this.fillOneCurryDexFlavor(page, flavor, rating);
        }
    }

    public void fillOneCurryDexFlavor(int page, int flavor, int rating) {
        this.curryDex[page][flavor] = rating;
        this.setNeedsSaving();
    }

    /* ---------------- client queries ---------------- */

    /**
     * Asks the player's client whether it has the resource; the answer comes to
     * {@link #receiveResourceLocationQueryResult}.
     */
    public void queryResourceLocation(ResourceLocation resource, Consumer<Boolean> answer) {
        // With no player online, or on the client's copy, the answer is false at once and nothing
        // is sent.
        ServerPlayer player = this.getPlayer();
        if (player == null) {
            answer.accept(false);
            return;
        }
        // A random id ties the reply to this callback, so several queries can be pending at the
        // same time.
        UUID query = UUID.randomUUID();
        this.resourceLocationQueries.put(query, answer);
        NetworkHelper.sendPacket(new QueryResourceLocationPacket(query, resource), player);
    }

    public void receiveResourceLocationQueryResult(UUID query, boolean found) {
        // Removing before answering means a repeated or unknown id is ignored and each callback
        // runs at most once.
        Consumer<Boolean> answer = this.resourceLocationQueries.remove(query);
        if (answer != null) {
            answer.accept(found);
        }
    }

    /**
     * A key pressed in a screen of the client. No server-side screen listens for keys, so it is
     * not used.
     */
    public void receiveKeyInput(int keyCode, int scanCode, int modifiers) {
    }

    /* ---------------- saving ---------------- */

    @Override
    public CompoundTag writeToNBT(CompoundTag nbt) {
        super.writeToNBT(nbt);
        if (this.playerName != null) {
            // Absent keys are handled on load: readPlayerData checks PlayerName, Money and Lure
            // before reading them.
            nbt.m_128359_("PlayerName", this.playerName);
        }
        // Stored as a plain string, so the exact decimal value reads back through the BigDecimal
        // string constructor.
        nbt.m_128359_("Money", this.money.toPlainString());
        nbt.m_128379_("StarterPicked", this.starterPicked);
        nbt.m_128379_("BattleEnabled", this.battleEnabled);
        nbt.m_128359_("BattleScreenMode", this.battleScreenDisabled.name());
        nbt.m_128365_("Stats", this.stats.writeToNBT(new CompoundTag()));
        nbt.m_128365_("Pokedex", this.playerPokedex.writeToNBT(new CompoundTag()));
        CompoundTag dayCareTag = new CompoundTag();
        // The day care writes into a tag made here, which is then added under DayCare.
        this.dayCare.writeToNBT(dayCareTag);
        nbt.m_128365_("DayCare", dayCareTag);
        nbt.m_128359_("ShinyCharm", this.shinyCharm.name());
        nbt.m_128359_("OvalCharm", this.ovalCharm.name());
        nbt.m_128359_("ExpCharm", this.expCharm.name());
        nbt.m_128359_("CatchingCharm", this.catchingCharm.name());
        nbt.m_128359_("MarkCharm", this.markCharm.name());
        nbt.m_128359_("MegaItem", this.megaItem.name());
        nbt.m_128359_("MegaItemsUnlocked", this.megaItemsUnlocked.name());
        ListTag obtained = new ListTag();
        for (String key : this.obtainedMegaItems) {
            obtained.add(StringTag.m_129297_(key));
        }
        nbt.m_128365_("ObtainedMegaItems", obtained);
        // An empty lure is not written, so it loads back as the default empty stack.
        if (this.lureStack != null && !this.lureStack.m_41619_()) {
            nbt.m_128365_("Lure", this.lureStack.m_41739_(new CompoundTag()));
        }
        nbt.m_128405_("SelectedSlot", this.selectedSlot);
        // Flattened page by page: page p, flavor f sits at index p * 6 + f, so page 2, flavor 3 is
        // index 15.
        int[] curry = new int[CURRY_DEX_PAGES * CURRY_DEX_FLAVORS];
        for (int page = 0; page < CURRY_DEX_PAGES; page++) {
            System.arraycopy(this.curryDex[page], 0, curry, page * CURRY_DEX_FLAVORS, CURRY_DEX_FLAVORS);
        }
        nbt.m_128385_("CurryDex", curry);
        CompoundTag cooldownTag = new CompoundTag();
        for (Map.Entry<ResourceLocation, Long> entry : this.cooldowns.entrySet()) {
            // The key's string form becomes the tag key, and readPlayerData builds a
            // ResourceLocation back from it.
            cooldownTag.m_128356_(entry.getKey().toString(), entry.getValue());
        }
        nbt.m_128365_("Cooldowns", cooldownTag);
        return nbt;
    }

    @Override
    public CompletableFuture<PlayerPartyStorage> readFromNBT(CompoundTag nbt) {
        // Player data is read only once the base class has finished its own reading, and the
        // future then completes with this storage.
        return super.readFromNBT(nbt).thenApply(unused -> {
            this.readPlayerData(nbt);
            return this;
        });
    }

    protected void readPlayerData(CompoundTag nbt) {
        if (nbt.m_128441_("PlayerName")) {
            this.playerName = nbt.m_128461_("PlayerName");
        }
        if (nbt.m_128441_("Money")) {
            // Without a Money key the current balance stays, which is zero on a new instance.
            this.money = new BigDecimal(nbt.m_128461_("Money"));
        }
        this.starterPicked = nbt.m_128471_("StarterPicked");
        this.battleEnabled = !nbt.m_128441_("BattleEnabled") || nbt.m_128471_("BattleEnabled");
        this.battleScreenDisabled = readEnum(nbt, "BattleScreenMode", BattleScreenMode.class, BattleScreenMode.ALL);
        this.stats.readFromNBT(nbt.m_128469_("Stats"));
        this.playerPokedex.readFromNBT(nbt.m_128469_("Pokedex"));
        this.dayCare = PlayerDayCare.readFromNBT(this, nbt.m_128469_("DayCare"));
        this.shinyCharm = readEnum(nbt, "ShinyCharm", EnumFeatureState.class, EnumFeatureState.Disabled);
        this.ovalCharm = readEnum(nbt, "OvalCharm", EnumFeatureState.class, EnumFeatureState.Disabled);
        this.expCharm = readEnum(nbt, "ExpCharm", EnumFeatureState.class, EnumFeatureState.Disabled);
        this.catchingCharm = readEnum(nbt, "CatchingCharm", EnumFeatureState.class, EnumFeatureState.Disabled);
        this.markCharm = readEnum(nbt, "MarkCharm", EnumFeatureState.class, EnumFeatureState.Disabled);
        this.megaItem = readEnum(nbt, "MegaItem", EnumMegaItem.class, EnumMegaItem.None);
        this.megaItemsUnlocked = readEnum(nbt, "MegaItemsUnlocked", EnumMegaItemsUnlocked.class, EnumMegaItemsUnlocked.None);
        // Cleared first so a reload into a used instance does not keep keys that are no longer
        // saved.
        this.obtainedMegaItems.clear();
        for (Tag tag : nbt.m_128437_("ObtainedMegaItems", Tag.f_178205_)) {
            this.obtainedMegaItems.add(tag.m_7916_());
        }
        this.lureStack = nbt.m_128441_("Lure") ? ItemStack.m_41712_(nbt.m_128469_("Lure")) : ItemStack.f_41583_;
        this.selectedSlot = nbt.m_128451_("SelectedSlot");
        int[] curry = nbt.m_128465_("CurryDex");
        // Any other length leaves the current ratings as they are, on a new instance all
        // CURRY_UNEARNED.
        if (curry.length == CURRY_DEX_PAGES * CURRY_DEX_FLAVORS) {
            for (int page = 0; page < CURRY_DEX_PAGES; page++) {
                System.arraycopy(curry, page * CURRY_DEX_FLAVORS, this.curryDex[page], 0, CURRY_DEX_FLAVORS);
            }
        }
        // Replaced entirely by the saved set, so a cooldown missing from the save is forgotten.
        this.cooldowns.clear();
        CompoundTag cooldownTag = nbt.m_128469_("Cooldowns");
        for (String key : cooldownTag.m_128431_()) {
            this.cooldowns.put(new ResourceLocation(key), cooldownTag.m_128454_(key));
        }
    }

    protected static <E extends Enum<E>> E readEnum(CompoundTag nbt, String key, Class<E> type, E fallback) {
        // A missing key, or a name no constant of the enum has, gives the fallback instead of an
        // exception.
        if (!nbt.m_128441_(key)) {
            return fallback;
        }
        try {
            return Enum.valueOf(type, nbt.m_128461_(key));
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
