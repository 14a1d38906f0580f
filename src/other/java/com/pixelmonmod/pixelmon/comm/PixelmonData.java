/*
 * PixelmonData holds a flat, mostly public snapshot of one Pokémon's state. It is filled from an
 * NBT compound, a live entity or any PokemonLink, or decoded from a network buffer. encodeInto and
 * decodeInto must write and read the same fields in the same order and with the same widths.
 * update merges partial PixelmonUpdateData by update type, and updatePokemon writes the snapshot
 * back into an NBT compound. Species, Pokédex number, types and external moves are cached lazily,
 * and the resetMoves flag controls when external moves are rebuilt.
 */
package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.battles.attacks.AttackBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.NoStatus;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity10CanBreed;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity1Base;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Illusion;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Level;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Pokerus;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Stats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.EntityLink;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.NBTLink;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;
import com.pixelmonmod.pixelmon.storage.playerData.ExternalMoveData;
import com.pixelmonmod.pixelmon.storage.playerData.ExternalMoves;
import com.pixelmonmod.pixelmon.util.RegexPatterns;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.ByteBufUtils;

public class PixelmonData
{

	//Properties from a Pixelmon entity or instance
	public int[] pokemonID;
	/**
	 * Species name, case-insensitive; getSpecies, the type getters and getBaseStats all resolve
	 * from this together with form.
	 */
	public String name;

	public String nickname;
	public String OT = "";
	public int lvl;
	/**
	 * Maximum HP taken from Stats (the same value as HP below), while health is the current HP.
	 */
	public int hp;
	public int health;
	public int friendship;
	public Gender gender;
	public boolean isFainted, isEgg;
	/**
	 * steps is not filled by the PokemonLink constructor; it only arrives through decodeInto or an
	 * Egg update.
	 */
	public int eggCycles, steps;
	public String eggDescription = "";
	
	/**
	 * Looked up lazily from the species while it is -1
	 */
	public int nationalPokedexNumber = -1;
	
	/**
	 * Whether this PixelmonData is selected!
	 */
	public boolean selected = false;
	
	/**
	 * Cached species, re-resolved by getSpecies whenever it no longer matches name.
	 */
	private EnumPokemon species;
	public int[] eggMoves = new int[0];
	
	/**
	 * Never returns null: an unknown name resolves to Bulbasaur, so a name such as "Foo" yields
	 * Bulbasaur while name itself stays "Foo".
	 */
	public EnumPokemon getSpecies()
	{
	    // if the pokemon hasn't been inititalized or if a Pixelmon was renamed
		// to another pokemon, then we must correct it.
		if(species == null || !species.name.equalsIgnoreCase(this.name))
		{
		    // update our stored state
			species = EnumPokemon.getFromNameAnyCase(name);
			// If there was an error parsing the pokemon, just change it to Bulbasaur...
			if (species == null)
				species = EnumPokemon.Bulbasaur;
		}
		return species;
	}
	
	public boolean inBattle;
	/**
	 * Computed once from the species and then reused; assigning name directly does not clear it,
	 * and only the Name case of update refreshes it.
	 */
	public int getNationalPokedexNumber()
	{
		if((nationalPokedexNumber == -1))
		{
			nationalPokedexNumber = getSpecies().getNationalPokedexInteger();
		}
		return nationalPokedexNumber;
	}
	
	/**
	 * Pokédex numbers above 649 use the newer sprites, so 650 gives true and 649 gives false; eggs
	 * always give false.
	 */
	public boolean isGen6Sprite()
	{
		return getNationalPokedexNumber() > 649 && !isEgg;
	}
	
	/**
	 * Null means "look it up from base stats on the next getter call"; a species whose base stats
	 * give no second type repeats that lookup on each getType2 call.
	 */
	public EnumType type1 = null;
	public EnumType type2 = null;
	
	public EnumType getType1()
	{
		// Optional.get throws NoSuchElementException if no base stats exist for this name and
		// form.
		if(type1 == null)
			type1 = Entity3HasStats.getBaseStats(this.name, this.form).get().getType1();
		return type1;
	}
	
	public EnumType getType2()
	{
		if(type2 == null)
			type2 = Entity3HasStats.getBaseStats(this.name, this.form).get().getType2();
		return type2;
	}
	
	public boolean hasType(EnumType type)
	{
		// Resolves both types lazily, so it can trigger a base-stats lookup.
		return getType1() == type || getType2() == type;
	}
	
	
	/**
	 * Party position, clamped to at least 0 by the PokemonLink constructor.
	 */
	public int order;
	public int numMoves;
	public int HP;
	public int Speed;
	public int Attack;
	public int Defence;
	public int SpecialAttack;
	public int SpecialDefence;
	public int nextLvlXP;
	public int boxNumber = 0;
	public boolean isShiny;
	public boolean hasOwner;
	public boolean doesLevel;
	public boolean canHoldAnItem;
	/**
	 * The ItemStack.field_190927_a instance stands for "no item"; constructors and update
	 * substitute it for a null stack, and encodeInto checks it by identity.
	 */
	public ItemStack heldItem = ItemStack.field_190927_a;
	public int xp;
	/**
	 * Only set by the Status case of update; it is neither encoded nor written to NBT.
	 */
	protected int effectCount = 0;
	public EnumBossMode bossMode;
	public EnumNature nature;
	public EnumGrowth growth;
	public Pokerus pokerus = null;
	public EnumPokeballs pokeball;
	public StatusType status;
	/**
	 * Fixed four slots, of which only the first numMoves are valid; decodeInto rejects counts
	 * outside 0 to 4.
	 */
	public PixelmonMovesetData[] moveset = new PixelmonMovesetData[4];
	public String ability;
	public short specialTexture;
	public boolean isInRanch = false;
	public short selectedMoveIndex;
	/**
	 * Both stat arrays use the order HP, Attack, Defence, Special Attack, Special Defence, Speed,
	 * matching the NBT keys in updatePokemon.
	 */
	public int[] evs = new int[6];
	public int[] ivs = new int[6];
	//Entity ID of the attack target, or -1
	public int targetId = -1;
	/**
	 * -1 means no form; updatePokemon then leaves the "Variant" key untouched.
	 */
	public short form = -1;
	
	public int numClones;
	public int numEnchanted;

	public boolean outside;

	/**
	 * Leaves every field at its default, so pokemonID, the strings, gender, nature, growth and
	 * bossMode must be set before encodeInto, which dereferences them.
	 */
	public PixelmonData()
	{

	}

	/**
	 * Fills everything through NBTLink, then re-reads the moves straight from the compound; the
	 * passed compound is modified when a move slot is broken.
	 */
	public PixelmonData(NBTTagCompound nbt)
	{
		this(new NBTLink(nbt));

		// A null slot or a NullPointerException during reading marks the stored moves as damaged,
		// and fixMoveset then rewrites the compound before a second read.
		boolean movesetInvalid = false;
		try {
			for (int i = 0; i < this.numMoves; i++) {
				this.moveset[i] = PixelmonMovesetData.create(nbt, i);
				if(this.moveset[i] == null)
					movesetInvalid = true;
			}
		} catch (NullPointerException e) {
			movesetInvalid = true;
		}
		if (movesetInvalid) { //this will solve any NBT errors caused by partially removed moves.
			fixMoveset(nbt);
			for (int i = 0; i < this.numMoves; i++) //set it again.
				this.moveset[i] = PixelmonMovesetData.create(nbt, i);
		}
		
		// Box number and clone/enchant counters exist only in NBT, so they are read here and kept
		// at 0 when the keys are absent.
		if(nbt.func_74764_b("BoxNumber")) {
			this.boxNumber = nbt.func_74762_e("BoxNumber");
		}
		
		if(nbt.func_74764_b("NumCloned")) {
			this.numClones = nbt.func_74762_e("NumCloned");
		}
		
		if(nbt.func_74764_b("NumEnchanted")) {
			this.numEnchanted = nbt.func_74762_e("NumEnchanted");
		}
	}
	
	/*
	 * Sorts out a partially removed move and fixes your NBT
	 */
	private void fixMoveset(NBTTagCompound nbt) {
		// For each slot lacking its ID key whose name doesn't resolve to an attack, deletes that
		// slot's keys and shifts the later slots down by one. For example, with 3 moves and slot 1
		// broken, slot 2's ID, name and PP values move to slot 1 and numMoves becomes 2. The old
		// last slot's keys stay behind, but readers stop at the new count.
		for (int i = 0; i < this.numMoves; i++) {
			if (!nbt.func_74764_b("PixelmonMoveID"+i)) {
				AttackBase ab = AttackBase.getAttackBase(nbt.func_74779_i("PixelmonMoveName"+i)).orElse(null);
				if (ab == null) {
					nbt.func_82580_o("PixelmonMoveName"+i);
					nbt.func_82580_o("PixelmonMoveType"+i);
					nbt.func_82580_o("PixelmonMovePP"+i);
					nbt.func_82580_o("PixelmonMovePPBase"+i);
					for (int j = i+1; j < this.numMoves; j++) {
						nbt.func_74768_a("PixelmonMoveID"+(j-1), nbt.func_74762_e("PixelmonMoveID"+j));
						nbt.func_74778_a("PixelmonMoveName"+(j-1), nbt.func_74779_i("PixelmonMoveName"+j));
						nbt.func_74768_a("PixelmonMovePP"+(j-1), nbt.func_74762_e("PixelmonMovePP"+j));
						nbt.func_74768_a("PixelmonMovePPBase"+(j-1), nbt.func_74762_e("PixelmonMovePPBase"+j));
					}
					this.numMoves--;
				}
			}
		}
		// Persists the shortened count so later loads of this compound read only the remaining
		// slots.
		nbt.func_74768_a("PixelmonNumberMoves", this.numMoves);
	}

	/**
	 * Creates the data from a Pixelmon entity, including its attack target.
	 * 
	 * @param pixelmon
	 */
	public PixelmonData(EntityPixelmon pixelmon)
	{
		// Reads everything through EntityLink, then records the entity ID of the current attack
		// target, or -1 when there is none.
		this(new EntityLink(pixelmon));
		// Target ID
		if (pixelmon.func_70638_az() != null) {
			this.targetId = pixelmon.func_70638_az().func_145782_y();
		} else {
			this.targetId = -1;
		}
	}
	
	/**
	 * Allows the nickname to not carry over to the client if set
	 * @param pixelmon Pokemon
	 * @param realNickname If nickname should carry over
	 */
	public PixelmonData(EntityPixelmon pixelmon,boolean realNickname) {
		this(pixelmon);
		// With realNickname false, the nickname is re-read from the entity, and if the ability is
		// Illusion with a disguised gender, that gender replaces the real one.
		if(!realNickname) {
			 this.nickname = pixelmon.getNickname();
			 //only set the disguisedGender if we're not sending the real nickname (which we're not right here)
			 if (pixelmon.getAbility() instanceof Illusion && ((Illusion) pixelmon.getAbility()).disguisedGender != null)
	        	this.gender = ((Illusion) pixelmon.getAbility()).disguisedGender;
		}
	}

	public PixelmonData(PokemonLink pokemon)
	{
		// Copies state from any PokemonLink; the NBT and entity constructors both funnel through
		// here.
		this.pokemonID = pokemon.getPokemonID();
		BaseStats baseStats = pokemon.getBaseStats();
		this.name = baseStats.pokemon.name;
		this.nickname = pokemon.getNickname();
		this.lvl = pokemon.getLevel();
		this.nextLvlXP = pokemon.getExpToNextLevel();
		this.xp = pokemon.getExp();
		Stats stats = pokemon.getStats();
		this.hp = stats.hp;
		this.friendship = pokemon.getFriendship().getFriendship();
		this.health = pokemon.getHealth();
		this.gender = pokemon.getGender();
		this.isFainted = pokemon.isFainted();
		this.isShiny = pokemon.isShiny();
		this.isEgg = pokemon.isEgg();
		this.eggCycles = pokemon.getEggCycles();
		// The description text is derived from the remaining cycles and refreshed again on Egg
		// updates.
		this.eggDescription = Entity10CanBreed.getEggDescription(this.eggCycles);
		// Eggs cannot hold items, so this is simply the inverse of isEgg.
		this.canHoldAnItem = !this.isEgg;
		this.nature = pokemon.getNature();
		this.growth = pokemon.getGrowth();
		this.pokerus = pokemon.getPokerus().orElse(null);
		this.pokeball = pokemon.getCaughtBall();
		// A negative party position (for example -1) is stored as 0.
		this.order = Math.max(0, pokemon.getPartyPosition());

		Moveset moveset = pokemon.getMoveset();
		// The link's moveset must have at most four moves to fit the fixed array.
		this.numMoves = moveset.size();
		for (int i = 0; i < this.numMoves; i++)
		{
			this.moveset[i] = PixelmonMovesetData.create(moveset, i);
		}

		this.HP = stats.hp;
		this.Speed = stats.speed;
		this.Attack = stats.attack;
		this.Defence = stats.defence;
		this.SpecialAttack = stats.specialAttack;
		this.SpecialDefence = stats.specialDefence;
		this.heldItem = pokemon.getHeldItemStack() == null ? ItemStack.field_190927_a : pokemon.getHeldItemStack();
		this.hasOwner = pokemon.hasOwner();
		this.doesLevel = pokemon.doesLevel();

		StatusPersist status = pokemon.getPrimaryStatus();
		// With no primary status the field stays null, which encodeInto sends as -1.
		if (status != NoStatus.noStatus)
		{
			this.status = status.type;
		}

		this.bossMode = pokemon.getBossMode();
		this.OT = pokemon.getOriginalTrainer();
		// Removes whatever RegexPatterns.SPACE_SYMBOL matches from the ability name; updatePokemon
		// later compares this stripped string against the base-stats ability list.
		this.ability = RegexPatterns.SPACE_SYMBOL.matcher(pokemon.getAbility().getName()).replaceAll("");
		this.specialTexture = (short) pokemon.getSpecialTexture();
		this.isInRanch = pokemon.isInRanch();
		this.form = (short) pokemon.getForm();
		this.evs[0] = stats.evs.get(StatsType.HP);
		this.evs[1] = stats.evs.get(StatsType.Attack);
		this.evs[2] = stats.evs.get(StatsType.Defence);
		this.evs[3] = stats.evs.get(StatsType.SpecialAttack);
		this.evs[4] = stats.evs.get(StatsType.SpecialDefence);
		this.evs[5] = stats.evs.get(StatsType.Speed);
		
		this.ivs[0] = stats.ivs.get(StatsType.HP);
		this.ivs[1] = stats.ivs.get(StatsType.Attack);
		this.ivs[2] = stats.ivs.get(StatsType.Defence);
		this.ivs[3] = stats.ivs.get(StatsType.SpecialAttack);
		this.ivs[4] = stats.ivs.get(StatsType.SpecialDefence);
		this.ivs[5] = stats.ivs.get(StatsType.Speed);

		// The type list must hold at least one entry, and type2 stays null for a single-typed
		// Pokémon.
		List<EnumType> types = pokemon.getType();
		this.type1 = types.get(0);
		if(types.size() > 1)
			this.type2 = types.get(1);
		this.eggMoves = pokemon.getEggMoves();
	
	}

	/**
	 * Decodes a PixelmonData from the given ByteBuf.
	 * 
	 * @param data ByteBuff to decode from.
	 */
	public PixelmonData(ByteBuf data)
	{
		// Starts from defaults and reads every field, so the buffer must hold one complete
		// encodeInto record.
		this.decodeInto(data);
	}

	/**
	 * Updates this PixelmonData with stats from the given
	 * PixelmonUpdateData.
	 * 
	 * @param updateData PixelmonUpdateData to merge with.
	 */
	public void update(PixelmonUpdateData updateData)
	{
		for (EnumUpdateType type : updateData.updateTypes)
		{
			switch (type)
			{
			case HP:
				this.hp = updateData.hp;
				this.health = updateData.health;
				this.isFainted = updateData.isFainted;
				break;
			case Stats:
				this.lvl = updateData.lvl;
				this.nextLvlXP = updateData.nextLvlXP;
				this.ability = updateData.ability;
				this.xp = updateData.xp;
				this.HP = updateData.HP;
				this.Speed = updateData.Speed;
				this.Attack = updateData.Attack;
				this.Defence = updateData.Defence;
				this.SpecialAttack = updateData.SpecialAttack;
				this.SpecialDefence = updateData.SpecialDefence;
				this.form = updateData.form;
				this.isShiny = updateData.isShiny;
				this.pokeball = updateData.pokeball;
				this.gender = updateData.gender;
				this.type1 = updateData.type1;
				if(updateData.type2 != null)
					this.type2 = updateData.type2;
				// The IV and EV arrays are assigned, not copied, so this object and updateData
				// share them afterwards.
				this.ivs = updateData.ivs;
				this.evs = updateData.evs;
				break;
			case Nickname:
				this.nickname = updateData.nickname;
				break;
			case Name:
				this.name = updateData.name;
				// Needed because getNationalPokedexNumber would otherwise keep the old species'
				// cached number.
				this.nationalPokedexNumber = updateData.getNationalPokedexNumber();
				break;
			case Friendship:
				this.friendship = updateData.friendship;
				break;
			case Moveset:
				this.numMoves = updateData.numMoves;
				this.moveset = updateData.moveset;
				// Both moveset and held-item changes set resetMoves, so getExternalMoves rebuilds
				// its list on the next call.
				this.resetMoves = true;
				break;
			case HeldItem:
				this.heldItem = updateData.heldItem == null ? ItemStack.field_190927_a : updateData.heldItem;
				this.resetMoves = true;
				break;
			case Status:
				this.effectCount = updateData.effectCount;
				this.status = updateData.status;
				break;
			case CanLevel:
				this.doesLevel = updateData.doesLevel;
				break;
			case Egg:
				this.isEgg = updateData.isEgg;
				this.eggCycles = updateData.eggCycles;
				this.steps = updateData.steps;
				this.eggDescription = Entity10CanBreed.getEggDescription(this.eggCycles);
				break;
			case Texture:
				this.specialTexture = updateData.specialTexture;
				break;
			case Target:
				this.targetId = updateData.targetId;
				break;
			case Ability:
				this.ability = updateData.ability;
				break;
			case Clones:
				this.numClones = updateData.numClones;
				break;
			case Enchants:
				this.numEnchanted = updateData.numEnchanted;
				break;
			case Pokerus:
				this.pokerus = updateData.pokerus;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Updates this NBTTagCompound with changes from this
	 * PixelmonData.
	 * 
	 * @param nbt NBTTagCompound to update.
	 */
	public void updatePokemon(NBTTagCompound nbt)
	{
		if (nbt != null)
		{
			// An unknown species name is not written, so the compound keeps its previous species.
			if(EnumPokemon.hasPokemon(this.name))
			{
				nbt.func_74778_a("Name", this.name);
			}
			nbt.func_74778_a("Nickname", this.nickname);
			int currentLevel = nbt.func_74762_e("Level");
			// A level change resets stored EXP to 0 (for example 10 to 11 writes EXP 0); the xp
			// field itself is never written here.
			if (currentLevel != this.lvl)
			{
				nbt.func_74768_a("Level", this.lvl);
				nbt.func_74768_a("EXP", 0);
			}
			nbt.func_74777_a("Gender", (short) this.gender.ordinal());
			nbt.func_74757_a("IsFainted", this.isFainted);
			nbt.func_74757_a("IsShiny", this.isShiny);
			nbt.func_74777_a("specialTexture", this.specialTexture);
			nbt.func_74777_a("Growth", (short) this.growth.index);
			// A null Pokérus removes the key instead of writing an empty value.
			if (this.pokerus == null) {
				nbt.func_82580_o("Pokerus");
			} else {
				nbt.func_74782_a("Pokerus", this.pokerus.serializeToNBT());
			}
			nbt.func_74768_a("PixelmonNumberMoves", this.numMoves);
			nbt.func_74757_a("isEgg", this.isEgg);
			nbt.func_74768_a("eggCycles", this.eggCycles);
			nbt.func_74768_a("steps", this.steps);
			nbt.func_74768_a("Friendship", this.friendship);
			// Each valid slot writes its own indexed move keys.
			for (int i = 0; i < this.numMoves; i++) {
				this.moveset[i].updatePokemon(nbt, i);
			}
			nbt.func_74777_a("BossMode", (short) this.bossMode.index);
			nbt.func_74768_a("EVHP", evs[0]);
			nbt.func_74768_a("EVAttack", evs[1]);
			nbt.func_74768_a("EVDefence", evs[2]);
			nbt.func_74768_a("EVSpecialAttack", evs[3]);
			nbt.func_74768_a("EVSpecialDefence", evs[4]);
			nbt.func_74768_a("EVSpeed", evs[5]);
			nbt.func_74768_a("IVHP", ivs[0]);
			nbt.func_74768_a("IVAttack", ivs[1]);
			nbt.func_74768_a("IVDefence", ivs[2]);
			nbt.func_74768_a("IVSpAtt", ivs[3]);
			nbt.func_74768_a("IVSpDef", ivs[4]);
			nbt.func_74768_a("IVSpeed", ivs[5]);
			nbt.func_74768_a("Nature", this.nature.index);
			nbt.func_74768_a("CaughtBall", this.pokeball.ordinal());

			nbt.func_74778_a("Ability", ability);
			// A missing or empty item removes "HeldItemStack", so the compound only carries it
			// when an item is present.
			if (this.heldItem == null || this.heldItem == ItemStack.field_190927_a)
			{
				if (nbt.func_74764_b("HeldItemStack"))
				{
					nbt.func_82580_o("HeldItemStack");
				}
			} else
			{
				nbt.func_74782_a("HeldItemStack", this.heldItem.func_77955_b(new NBTTagCompound()));
			}
			
			if(this.form != -1) 
			{
				nbt.func_74768_a("Variant", (int)this.form);
			}
			
			// Records the index of the first base-stats ability equal to the stored name, for
			// example index 1 when it matches abilities[1]; with no match, the existing
			// AbilitySlot is left as it was.
			Optional<BaseStats> optional = Entity3HasStats.getBaseStats(name, form);
			if (optional.isPresent())
			{
				String[] allAbilities = optional.get().abilities;
				if (allAbilities != null)
				{
					for (int i = 0; i < allAbilities.length; ++i)
					{
						if (this.ability.equals(allAbilities[i]))
						{
							nbt.func_74778_a("Ability", ability);
							nbt.func_74768_a("AbilitySlot", i);
							break;
						}
					}
				}
			}

			// Zero or negative counters remove their keys, which matches the NBT constructor
			// reading them only when present.
			if(numClones > 0) {
				nbt.func_74768_a("NumCloned", numClones);
			} else {
				nbt.func_82580_o("NumCloned");
			}
			if(numEnchanted > 0) {
				nbt.func_74768_a("NumEnchanted", numEnchanted);
			} else {
				nbt.func_82580_o("NumEnchanted");
			}
		}
	}

	/**
	 * Encodes this PixelmonData and writes it to the given ByteBuf.
	 * 
	 * @param data ByteBuf to write PixelmonData to.
	 */
	public void encodeInto(ByteBuf data)
	{
		data.writeInt(this.pokemonID[0]);
		data.writeInt(this.pokemonID[1]);

		ByteBufUtils.writeUTF8String(data, this.name);
		ByteBufUtils.writeUTF8String(data, this.nickname);
		ByteBufUtils.writeUTF8String(data, this.OT);
		data.writeShort(this.lvl);
		data.writeInt(this.nextLvlXP);
		data.writeShort(this.xp);
		data.writeShort(this.hp);
		data.writeShort(this.friendship);
		data.writeShort(this.health);
		data.writeShort(this.gender.ordinal());
		data.writeBoolean(this.isFainted);
		data.writeBoolean(this.hasOwner);
		data.writeShort(this.order);
		data.writeShort(this.numMoves);
		for (int i = 0; i < this.numMoves; i++)
		{
			 this.moveset[i].writeData(data);
		}
		data.writeShort(this.HP);
		data.writeShort(this.Speed);
		data.writeShort(this.Attack);
		data.writeShort(this.Defence);
		data.writeShort(this.SpecialAttack);
		data.writeShort(this.SpecialDefence);
		data.writeShort(this.boxNumber);
		data.writeBoolean(this.isShiny);
		data.writeShort(this.nature.index);
		data.writeShort(this.growth.index);
		data.writeShort(this.bossMode.index);
		// A null ball is sent as index 0.
		if (pokeball != null)
			data.writeShort(pokeball.getIndex());
		else
			data.writeShort(0);

		data.writeBoolean(this.doesLevel);
		// An absent or air (Items.field_190931_a) stack sends only a false flag and no item bytes.
		if (this.heldItem == ItemStack.field_190927_a || this.heldItem.func_77973_b() == Items.field_190931_a)
			data.writeBoolean(false);
		else
		{
			data.writeBoolean(true);
			ByteBufUtils.writeItemStack(data, this.heldItem);
		}
		// -1 marks "no status" for decodeInto.
		if (this.status == null) data.writeShort(-1);
		else data.writeShort(this.status.ordinal());
		ByteBufUtils.writeUTF8String(data, this.ability);
		data.writeBoolean(this.isEgg);
		data.writeInt(this.eggCycles);
		data.writeInt(this.steps);
		ByteBufUtils.writeUTF8String(data, eggDescription);
		data.writeShort(this.specialTexture);
		data.writeBoolean(this.isInRanch);
		data.writeShort(this.form);
		for (int l : this.evs)
			data.writeShort(l);
		for (int l : this.ivs)
			data.writeShort(l);
		// -1 marks an unknown type, and decodeInto turns it back into null.
		data.writeShort(this.type1 == null ? -1 : this.type1.getIndex());
		data.writeShort(this.type2 == null ? -1 : this.type2.getIndex());
		// A short count followed by one int per egg move.
		data.writeShort(this.eggMoves.length);
		for (Integer i : eggMoves)
			data.writeInt(i);
		data.writeBoolean(this.inBattle);
		data.writeInt(this.numClones);
		data.writeInt(this.numEnchanted);
		// A presence flag, followed by the Pokérus payload only when it is true.
		if (this.pokerus == null) data.writeBoolean(false);
		else {
			data.writeBoolean(true);
			Pokerus.SERIALIZER.func_187160_a(new PacketBuffer(data), this.pokerus);
		}
	}

	/**
	 * Decodes a PixelmonData from the given ByteBuf
	 * and merges it with itself.
	 * 
	 * @param data ByteBuf to decode from.
	 */
	public void decodeInto(ByteBuf data)
	{
		this.pokemonID = new int[] { data.readInt(), data.readInt() };

		this.name = ByteBufUtils.readUTF8String(data);
		this.nickname = ByteBufUtils.readUTF8String(data);
		this.OT = ByteBufUtils.readUTF8String(data);
		this.lvl = data.readShort();
		this.nextLvlXP = data.readInt();
		this.xp = data.readShort();
		this.hp = data.readShort();
		this.friendship = data.readShort();
		this.health = data.readShort();
		this.gender = Gender.getGender(data.readShort());
		this.isFainted = data.readBoolean();
		this.hasOwner = data.readBoolean();
		this.order = data.readShort();
		this.numMoves = data.readShort();
		// Rejected before any slot is written, so a count of 5 or -1 fails instead of overrunning
		// the four-slot array.
		if (this.numMoves < 0 || this.numMoves > this.moveset.length)
			throw new IndexOutOfBoundsException("Invalid move count: " + this.numMoves);
		for (int i = 0; i < this.numMoves; i++) {
			this.moveset[i] = new PixelmonMovesetData();
			this.moveset[i].readData(data);
		}
		this.HP = data.readShort();
		this.Speed = data.readShort();
		this.Attack = data.readShort();
		this.Defence = data.readShort();
		this.SpecialAttack = data.readShort();
		this.SpecialDefence = data.readShort();
		this.boxNumber = data.readShort();
		this.isShiny = data.readBoolean();
		this.nature = EnumNature.getNatureFromIndex(data.readShort());
		this.growth = EnumGrowth.getGrowthFromIndex(data.readShort());
		this.bossMode = EnumBossMode.getMode(data.readShort());
		this.pokeball = EnumPokeballs.getFromIndex(data.readShort());
		this.doesLevel = data.readBoolean();
		// With the flag false, heldItem keeps its previous value, which is the empty stack on a
		// fresh instance.
		if (data.readBoolean())
			this.heldItem = ByteBufUtils.readItemStack(data);
		int statusIndex = data.readShort();
		// A negative index leaves status unchanged.
		if (statusIndex > -1)
			this.status = StatusType.getEffect(statusIndex);
		this.ability = ByteBufUtils.readUTF8String(data);
		this.isEgg = data.readBoolean();
		this.eggCycles = data.readInt();
		this.steps = data.readInt();
		this.eggDescription = ByteBufUtils.readUTF8String(data);
		this.specialTexture = data.readShort();
		this.isInRanch = data.readBoolean();
		this.form = data.readShort();
		for (int i = 0; i < this.evs.length; i++)
		{
			this.evs[i] = data.readShort();
		}

		for (int i = 0; i < this.ivs.length; i++)
		{
			this.ivs[i] = data.readShort();
		}
		
        short type1 = data.readShort();
        if(type1 == -1)
        	this.type1 = null;
        else
        	this.type1 = EnumType.parseOrNull(type1);
        
        short type2 = data.readShort();
        if(type2 == -1)
        	this.type2 = null;
        else
        	this.type2 = EnumType.parseOrNull(type2);
        
        int eggMoveCount = data.readShort();
        // Each egg move needs four bytes, so, for example, 10 readable bytes allow at most 2
        // moves; a larger count fails before allocating the array.
        if (eggMoveCount < 0 || eggMoveCount > data.readableBytes() / 4)
        	throw new IndexOutOfBoundsException("Invalid egg move count: " + eggMoveCount);
        eggMoves = new int[eggMoveCount];
        for (int i = 0; i < eggMoves.length; i++)
        	eggMoves[i] = data.readInt();
        
        this.inBattle = data.readBoolean();
        
        this.numClones = data.readInt();
        this.numEnchanted = data.readInt();
		// If the Pokérus payload fails to parse, pokerus is not reassigned and keeps its previous
		// value.
		try {
			this.pokerus = data.readBoolean() ? Pokerus.SERIALIZER.func_187159_a(new PacketBuffer(data)) : null;
		} catch (IOException ignored) {}
	}

	public BaseStats getBaseStats()
	{
		// Throws NoSuchElementException when no base stats exist for the current name and form.
		return Entity3HasStats.getBaseStats(this.name, this.form).get();
	}

	/**
	 * Starts true so the first getExternalMoves call builds the list.
	 */
	public boolean resetMoves = true;
	private ExternalMoveData[] externalMoves;
	public EntityPixelmon outsideEntity;
	
	/**
	 * Rebuilds the list only while resetMoves is set. Each reloaded entry takes timeLastUsed from
	 * the previous entry with the same moveIndex, so an entry last used at time t before a
	 * held-item change still reports t afterwards.
	 */
	public ExternalMoveData[] getExternalMoves()
	{
		if (resetMoves)
		{
			ExternalMoveData[] prevExternalMoves = this.externalMoves;
			this.externalMoves = ExternalMoves.load(this);
			
			// carry the last-used times over to the reloaded moves
			if (prevExternalMoves != null) {
				for (ExternalMoveData prevData: prevExternalMoves) {
					for (ExternalMoveData currentData: this.externalMoves) {
						if (prevData.moveIndex == currentData.moveIndex) {
							currentData.timeLastUsed = prevData.timeLastUsed;
							break;
						}
					}
				}
			}
			
			resetMoves = false;
		}
						
		return this.externalMoves;
	}

	public float[] getStatusTexture()
	{
		// {-1, -1} signals "no status icon" to callers.
		if (this.status == null)
		{
			return new float[]{-1,-1};
		}
		return StatusType.getTexturePos(this.status);
	}

	/**
	 * Returns the nickname, or the localized name of the Pixelmon.
	 * 
	 * @return String of nickname.
	 */
	public String getNickname()
	{
		// Eggs always show the localized "Egg" name. A nickname is shown only when config allows
		// nicknames and it is non-empty; otherwise the localized species name is used.
		if (isEgg)
		{
			return Entity1Base.getLocalizedName("Egg");
		} else if (PixelmonConfig.allowNicknames && nickname != null && !nickname.isEmpty())
		{
			return nickname;
		} else
		{
			return Entity1Base.getLocalizedName((name));
		}
	}

	public String getEscapedNickname()
	{
		// Escapes backslashes and dollar signs so the nickname can be passed as a regex
		// replacement string and be inserted literally.
		return Matcher.quoteReplacement(getNickname());
	}
	
	public boolean canMegaEvolve() {
		// Rayquaza ignores its held item and qualifies when any filled move slot holds Dragon
		// Ascent; every other species is judged by PixelmonWrapper from the held item, species and
		// form.
		if (getSpecies() == EnumPokemon.Rayquaza) {
			for (PixelmonMovesetData movesetData: this.moveset) {
				if (movesetData != null && movesetData.getAttack().isAttack("Dragon Ascent")) {
					return true;
				}
			}
			return false;
		} else {
			return PixelmonWrapper.canMegaEvolve(heldItem, getSpecies(), form);
		}
	}
	
	public float getExpFraction() {
		// Derives progress toward the next level from the stored xp and nextLvlXP.
		return Level.getExpFraction(xp, nextLvlXP);
	}

}
