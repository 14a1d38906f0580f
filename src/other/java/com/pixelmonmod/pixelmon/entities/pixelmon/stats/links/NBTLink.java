/*
 * Implements PokemonLink over a stored NBT compound, for a Pokémon kept as data rather than as a
 * spawned entity. Getters read named tags, and setters write back into the same compound, so
 * changes show up for whoever holds it. An optional party storage supplies the owning player for
 * owner lookups, battle lookups and getting an entity. Without a player party, those lookups
 * return null. Scale, world and position have fixed behaviour here: setScale ignores its argument,
 * the world is null and the position is the origin.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.links;

import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.status.NoStatus;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity1Base;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.ComingSoon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Pokerus;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Stats;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumPokerusType;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class NBTLink extends PokemonLink {
    /**
     * The backing compound, which every tag read and write targets directly.
     */
    private NBTTagCompound nbt;
    /**
     * The party the data belongs to, if known; it stays null with the one-argument constructor,
     * which makes owner, battle and entity lookups return null.
     */
    private PartyStorage storage = null;


    public NBTLink(NBTTagCompound nbt) {
        this.nbt = nbt;
    }
    public NBTLink(NBTTagCompound nbt, PartyStorage storage) {
        this(nbt);
        this.storage = storage;
    }

    /**
     * Resolves the species from the stored name in any letter case, then picks the base stats for
     * the form stored under Variant.
     */
    public BaseStats getBaseStats() {
        EnumSpecies species = EnumSpecies.getFromNameAnyCaseNoTranslate(nbt.func_74779_i("Name"));
        return species.getBaseStats(species.getFormEnum(nbt.func_74762_e("Variant")));
    }

    /**
     * Decodes a new Stats object from the compound on each call; getMaxHealth reads hp from it.
     */
    public Stats getStats() {
        Stats stats = new Stats();
        stats.readFromNBT(nbt);
        return stats;
    }

    public ItemHeld getHeldItem() {
        ItemStack stack = ItemHeld.readHeldItemFromNBT(nbt);
        return ItemHeld.getItemHeld(stack);
    }

    public void setHeldItem(ItemStack item) {
        ItemHeld.writeHeldItemToNBT(nbt, item);

    }

    /**
     * Health is kept as a float and truncated when read, so 7.9 reads as 7.
     */
    public int getHealth() {
        return (int) nbt.func_74760_g("Health");
    }

    public int getMaxHealth() {
        return this.getStats().hp;
    }

    /**
     * Also keeps the fainted flag in step: zero or negative health marks the Pokémon fainted, and
     * anything above clears the flag.
     */
    public void setHealth(int health) {

        nbt.func_74776_a("Health", health);
        nbt.func_74757_a("IsFainted", health <= 0);

    }

    public int getLevel() {
        return nbt.func_74762_e("Level");
    }

    public void setLevel(int level) {
        nbt.func_74768_a("Level", level);
    }

    public int getExp() {
        return nbt.func_74762_e("EXP");
    }

    public void setExp(int experience) {
        nbt.func_74768_a("EXP", experience);
    }

    public int getFriendship() {
        return nbt.func_74762_e("Friendship");
    }

    public boolean doesLevel() {
        return this.nbt.func_74767_n("DoesLevel");
    }

    /**
     * Prefers a non-empty stored nickname and otherwise falls back to the parent's default; unlike
     * getNickname, this ignores the nickname config.
     */
    public String getRealNickname() {
        String nickname = nbt.func_74779_i("Nickname");
        if (nickname != null && !nickname.isEmpty()) return nickname;
        return super.getRealNickname();
    }

    /**
     * Only a PlayerPartyStorage can yield an owner; any other storage, or none, gives null.
     */
    public EntityPlayerMP getPlayerOwner() {
        if (storage == null || !(storage instanceof PlayerPartyStorage)) return null;
        return ((PlayerPartyStorage)storage).getPlayer();
    }

    /**
     * Finds the battle through the owning player, so data without a player party gets null.
     */
    public BattleControllerBase getBattleController() {
        EntityPlayerMP player = storage instanceof PlayerPartyStorage ? ((PlayerPartyStorage) storage).getPlayer() : null;
        if (player != null) return BattleRegistry.getBattle(player);
        else return null;
    }

    /**
     * Builds a moveset bound to this link and decodes it from the compound on each call.
     */
    public Moveset getMoveset() {
        Moveset moveset = new Moveset(this);
        moveset.readFromNBT(nbt);
        return moveset;
    }

    public UUID getPokemonUUID() {
        return nbt.func_186857_a("UUID");
    }

    /**
     * Finds this Pokémon in the storage by UUID and asks it for its entity for the owner; returns
     * null when there is no player owner.
     */
    public EntityPixelmon getEntity() {
        EntityPlayerMP owner = getPlayerOwner();
        if (owner == null) return null;
        return this.storage.find(this.getPokemonUUID()).getOrSpawnPixelmon(owner);
    }

    public void setScale(float size) {
    }

    public World getWorld() {
        return null;
    }

    public Gender getGender() {
        // Gender is stored as a short index.
        return Gender.getGender(this.nbt.func_74765_d("Gender"));
    }

    public BlockPos getPos() {
        return new BlockPos(0, 0, 0);
    }

    public PartyStorage getStorage() {
        return null;
    }

    public void update(EnumUpdateType... types) {
        if (this.storage != null) {
        }
    }

    public void updateStats() {
        if (this.storage != null) {
        }
    }

    public void updateLevelUp(PixelmonStatsData hpgains) {
        this.updateStats();
    }

    public void sendMessage(String key, Object... params) {
        if (this.storage != null) {
        }
    }

    /**
     * Falls back to the localized species name when nicknames are disabled in config or none is
     * stored, so a set nickname stays hidden while allowNicknames is false.
     */
    public String getNickname() {
        String nickname = nbt.func_74779_i("Nickname");
        if (!PixelmonConfig.allowNicknames || nickname == null || nickname.isEmpty()) {
            return Entity1Base.getLocalizedName(nbt.func_74779_i("Name"));
        }
        return nickname;
    }

    public String getOriginalTrainer() {
        return nbt.func_74779_i("originalTrainer");
    }

    /**
     * Reads the stored persistent status and removes the Status tag if its type matches any
     * requested type. Returns false when there is no status or no match. Only that single primary
     * status can be removed here.
     */
    public boolean removeStatuses(StatusType... types) {
        StatusBase status = StatusPersist.readStatusFromNBT(nbt);
        if (status == NoStatus.noStatus) return false;
        for (StatusType type : types) {
            if (status.type != type) continue;
            nbt.func_82580_o("Status");
            return true;
        }
        return false;
    }

    public EnumNature getNature() {
        return EnumNature.getNatureFromIndex(nbt.func_74765_d("Nature"));
    }

    public int getExpToNextLevel() {
        return nbt.func_74762_e("EXPToNextLevel");
    }

    public StatusPersist getPrimaryStatus() {
        return StatusPersist.readStatusFromNBT(nbt);
    }

    /**
     * A missing or unknown ability name resolves to ComingSoon.noAbility instead of failing.
     */
    public AbilityBase getAbility() {
        String abilityName = nbt.func_74779_i("Ability");
        return AbilityBase.getAbility(abilityName).orElse(ComingSoon.noAbility);
    }

    /**
     * Uses the stored type tags when a parsable primary type exists. A secondary of -1, or one
     * that cannot be parsed, is left out, so primary plus -1 gives a one-element list. If the
     * primary tag is missing or unparsable, the species base stats decide, copied into a new list.
     */
    public List<EnumType> getType() {
        List<EnumType> type = new ArrayList<>();
        if (nbt.func_74764_b("primaryType")) {
            EnumType type1 = EnumType.parseOrNull(nbt.func_74771_c("primaryType"));

            if (type1 != null) {
                type.add(type1);
                if (nbt.func_74764_b("secondaryType")) {
                    byte secondType = nbt.func_74771_c("secondaryType");
                    EnumType type2 = secondType == -1 ? null : EnumType.parseOrNull(secondType);
                    if (type2 != null) {
                        type.add(type2);
                    }
                }
                return type;
            }
        }
        BaseStats baseStats = getBaseStats();
        type = new ArrayList<>(baseStats.getTypeList());
        return type;
    }

    public int getForm() {
        return nbt.func_74762_e("Variant");
    }

    public boolean isShiny() {
        return nbt.func_74767_n("IsShiny");
    }

    public boolean isEgg() {
        return nbt.func_74767_n("isEgg");
    }

    public int getEggCycles() {
        return nbt.func_74762_e("eggCycles");
    }

    public EnumGrowth getGrowth() {
        return EnumGrowth.getGrowthFromIndex(nbt.func_74765_d("Growth"));
    }

    public EnumPokeballs getCaughtBall() {
        return EnumPokeballs.getFromIndex(nbt.func_74762_e("CaughtBall"));
    }

    /**
     * Party order is stored as a byte.
     */
    public int getPartyPosition() {
        return nbt.func_74771_c("PixelmonOrder");
    }

    public ItemStack getHeldItemStack() {
        return ItemHeld.readHeldItemFromNBT(nbt);
    }

    /**
     * Stored data is always treated as owned.
     */
    public boolean hasOwner() {
        return true;
    }

    public EnumBossMode getBossMode() {
        return EnumBossMode.getMode(nbt.func_74765_d("BossMode"));
    }

    public int getSpecialTexture() {
        return nbt.func_74765_d("specialTexture");
    }

    public boolean isInRanch() {
        return nbt.func_74767_n("isInRanch");
    }

    /**
     * An uninfected record is reported as empty, the same as having no Pokerus tag at all.
     */
    public Optional<Pokerus> getPokerus() {
        if (this.nbt.func_74764_b("Pokerus")) {
            Pokerus p =  Pokerus.deserializeFromNBT((NBTTagCompound) this.nbt.func_74781_a("Pokerus"));
            return p.type == EnumPokerusType.UNINFECTED ? Optional.empty() : Optional.of(p);
        }
        return Optional.empty();
    }

    public void adjustFriendship(int change) {
        // Adds the change and keeps the result within 0 to 255, so 250 + 10 stores 255 and 3 - 5
        // stores 0.
        this.nbt.func_74768_a("Friendship", MathHelper.func_76125_a(this.nbt.func_74762_e("Friendship") + change, 0, 255));
    }
}
