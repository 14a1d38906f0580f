/*
 * Holds a player's cosmetic and role data: staff flags, unlocked features, the chosen hat and
 * monocle, sash and robe toggles, and two colour triples. The ByteBuf constructor reads fields in
 * exactly the order toBytes writes them, so the two must change together. writeToNBT and
 * readFromNBT persist the same state under short keys, and readFromNBT also maps older keys onto
 * features. setDataValues copies fetched features and roles and stamps lastCheckedTime, which
 * shouldRefresh compares against a seven-day window.
 */
package com.pixelmonmod.pixelmon.storage;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EnumSpecialTexture;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.storage.PlayerExtras.Features;
import com.pixelmonmod.pixelmon.storage.PlayerExtras.HatType;
import com.pixelmonmod.pixelmon.storage.PlayerExtras.MonocleType;

import io.netty.buffer.ByteBuf;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class PlayerExtraData {
	/**
	 * One day is 24 * 60 * 60 * 1000 = 86400000 ms. shouldRefresh multiplies it by 7, giving
	 * 604800000 ms.
	 */
	private static final long MILLISECS_IN_DAY = 86400000;

	public UUID id;
	public boolean sashEnabled = true;
	public boolean robeEnabled = false;
	private HatType hatType = HatType.NONE;
	private MonocleType monocleType = MonocleType.NONE;

	/**
	 * Zero means never checked, so shouldRefresh reports true. reset puts it back to zero to force
	 * the next refresh.
	 */
	private long lastCheckedTime = 0;

	/**
	 * hasData is true only while this set is non-empty. setDataValues and readFromNBT clear it
	 * before refilling.
	 */
	EnumSet<Features> availableFeatures = EnumSet.noneOf(Features.class);

	public boolean isAdmin = false;
	public boolean isModeller = false;
	public boolean isDeveloper = false;
	public boolean isSupport = false;
	public boolean isJAdmin = false;

	public boolean canSeeTexture(EnumPokemon pokemon) {
		// && binds tighter than ||, so this is true only for Haunter with SPECTRAL_JEWELLER or
		// Lugia with SHADOW_LUGIA. Every other species gives false.
		return pokemon == EnumPokemon.Haunter && has(Features.SPECTRAL_JEWELLER)
				|| pokemon == EnumPokemon.Lugia && has(Features.SHADOW_LUGIA);
	}

	/**
	 * Clears the pokemon's online special texture if the player cannot see it
	 *
	 * @param pokemon The pokemon
	 */
	public void checkPokemon(EntityPixelmon pokemon) {
		// Only the Online texture is cleared. Other special textures stay even when canSeeTexture
		// is false.
		if (pokemon.getSpecialTextureIndex() == EnumSpecialTexture.Online.id && !canSeeTexture(pokemon.getSpecies())) {
			pokemon.setSpecialTexture(EnumSpecialTexture.None.id);
		}
	}

	/**
	 * -1 in the first slot marks the colours as unset. setDataValues adopts the incoming colours
	 * only in that case.
	 */
	public int[] colours = new int[] { -1, -1, -1 };
	public int[] capColours = new int[] { 0, 0, 0 };

	public PlayerExtraData(EntityPlayer player) {
		id = player.func_110124_au();
	}

	public PlayerExtraData(UUID id) {
		this.id = id;
	}

	public PlayerExtraData(ByteBuf buf) {
		// Reads the UUID as two longs, then five role flags, sash, robe, hat id, monocle id, a
		// feature count with that many ordinals, three colours and three cap colours.
		id = new UUID(buf.readLong(), buf.readLong());
		isAdmin = buf.readBoolean();
		isDeveloper = buf.readBoolean();
		isModeller = buf.readBoolean();
		isSupport = buf.readBoolean();
		isJAdmin = buf.readBoolean();
		sashEnabled = buf.readBoolean();
		robeEnabled = buf.readBoolean();
		hatType = HatType.getFromId(buf.readByte());
		monocleType = MonocleType.getFromId(buf.readByte());
		// The count is one byte, matching the single writeByte of the set size in toBytes.
		int m = buf.readByte();
		for (int i = 0; i < m; i++)
			availableFeatures.add(Features.getFromOrdinal(buf.readByte()));
		// readShort sign-extends, so a -1 written by toBytes comes back as -1 and keeps the unset
		// marker.
		colours[0] = buf.readShort();
		colours[1] = buf.readShort();
		colours[2] = buf.readShort();
		capColours[0] = buf.readShort();
		capColours[1] = buf.readShort();
		capColours[2] = buf.readShort();
	}

	public void toBytes(ByteBuf buf) {
		buf.writeLong(id.getMostSignificantBits());
		buf.writeLong(id.getLeastSignificantBits());
		buf.writeBoolean(isAdmin);
		buf.writeBoolean(isDeveloper);
		buf.writeBoolean(isModeller);
		buf.writeBoolean(isSupport);
		buf.writeBoolean(isJAdmin);
		buf.writeBoolean(sashEnabled);
		buf.writeBoolean(robeEnabled);
		buf.writeByte(hatType.id);
		buf.writeByte(monocleType.id);
		// Features travel as ordinals, so the order of the Features enum must match on both ends.
		buf.writeByte(availableFeatures.size());
		for (Features f :availableFeatures)
			buf.writeByte(f.ordinal());
		buf.writeShort(colours[0]);
		buf.writeShort(colours[1]);
		buf.writeShort(colours[2]);
		buf.writeShort(capColours[0]);
		buf.writeShort(capColours[1]);
		buf.writeShort(capColours[2]);
	}

	/**
	 * Hat, monocle, sash and robe choices are not copied. Only features, roles and, conditionally,
	 * colours are taken from extras.
	 */
	public void setDataValues(PlayerExtraData extras) {
		availableFeatures.clear();
		availableFeatures.addAll(extras.availableFeatures);
		lastCheckedTime = System.currentTimeMillis();
		isAdmin = extras.isAdmin;
		isModeller = extras.isModeller;
		isDeveloper = extras.isDeveloper;
		isSupport = extras.isSupport;
		isJAdmin = extras.isJAdmin;
		
		// This assigns the other object's array itself, so both objects share one colours array
		// afterwards.
		if(colours[0] == -1) colours = extras.colours;
	}

	public void writeToNBT(NBTTagCompound nbt) {
		nbt.func_74757_a("edia", isAdmin);
		nbt.func_74757_a("edid", isDeveloper);
		nbt.func_74757_a("edim", isModeller);
		nbt.func_74757_a("edis", isSupport);
		nbt.func_74757_a("edij", isJAdmin);
		for (Features f : availableFeatures) {
			// The key is "ed" plus the first and last letters of the lowercased enum name. For
			// example, FEZ becomes "edfz".
			nbt.func_74757_a("ed" + f.name().toLowerCase().charAt(0) + f.name().toLowerCase().charAt(f.name().length() - 1), true);
		}
		nbt.func_74772_a("edt", lastCheckedTime);
		// Colours and type ids are stored as shorts and read back with the matching short getter.
		nbt.func_74777_a("edcr", (short) colours[0]);
		nbt.func_74777_a("edcg", (short) colours[1]);
		nbt.func_74777_a("edcb", (short) colours[2]);
		nbt.func_74777_a("edcht", (short) hatType.id);
		nbt.func_74777_a("edcmt", (short) monocleType.id);
		nbt.func_74777_a("edcapr", (short) capColours[0]);
		nbt.func_74777_a("edcapg", (short) capColours[1]);
		nbt.func_74777_a("edcapb", (short) capColours[2]);
		nbt.func_74757_a("edse", sashEnabled);
		nbt.func_74757_a("edre", robeEnabled);
	}

	public void readFromNBT(NBTTagCompound nbt) {
		isAdmin = nbt.func_74767_n("edia");
		isDeveloper = nbt.func_74767_n("edid");
		isModeller = nbt.func_74767_n("edim");
		isSupport = nbt.func_74767_n("edis");
		isJAdmin = nbt.func_74767_n("edij");
		availableFeatures.clear();
		// Rebuilds the feature set by probing the same derived key for every Features constant.
		for (Features f : Features.values()) {
			if (nbt.func_74767_n("ed" + f.name().toLowerCase().charAt(0) + f.name().toLowerCase().charAt(f.name().length() - 1)))
				availableFeatures.add(f);
		}
		sashEnabled = nbt.func_74767_n("edse");
		robeEnabled = nbt.func_74767_n("edre");
		lastCheckedTime = nbt.func_74763_f("edt");
		colours[0] = nbt.func_74765_d("edcr");
		colours[1] = nbt.func_74765_d("edcg");
		colours[2] = nbt.func_74765_d("edcb");
		// Goes through the setters, which check features. This is why the features must be loaded
		// above first, or any restored hat or monocle would fall back.
		setHatType(HatType.getFromId(nbt.func_74765_d("edcht")));
		setMonocleType(MonocleType.getFromId(nbt.func_74765_d("edcmt")));
		capColours[0] = nbt.func_74765_d("edcapr");
		capColours[1] = nbt.func_74765_d("edcapg");
		capColours[2] = nbt.func_74765_d("edcapb");

		// Legacy feature keys
		if (nbt.func_74767_n("edicw"))
			availableFeatures.addAll(Sets.newHashSet(Features.TOP_HAT, Features.FEZ, Features.FEDORA));
		if (nbt.func_74767_n("edh"))
			availableFeatures.add(Features.SPECTRAL_JEWELLER);
		if (nbt.func_74767_n("edhl"))
			availableFeatures.add(Features.SHADOW_LUGIA);
		if (nbt.func_74767_n("eds"))
			availableFeatures.add(Features.SASH);
		if (nbt.func_74767_n("edhcap"))
			availableFeatures.add(Features.TRAINER_HAT);
		if (nbt.func_74767_n("edrs"))
			availableFeatures.add(Features.RAINBOW_SASH);
	}

	public boolean hasData() {
		return !availableFeatures.isEmpty();
	}

	public boolean shouldRefresh() {
		long currentTime = System.currentTimeMillis();
		if (currentTime < lastCheckedTime)
			return true; // Clock went backwards, refresh to be safe
		// With lastCheckedTime 0 the difference far exceeds 604800000, so a never-checked record
		// always refreshes.
		return currentTime - lastCheckedTime > MILLISECS_IN_DAY * 7;
	}

	public boolean has(Features features) {
		return availableFeatures.contains(features);
	}

	public void reset() {
		lastCheckedTime = 0;
	}

	public MonocleType getMonocleType() {
		// A stored choice whose feature has since been removed, for example by setDataValues, is
		// downgraded to NONE here.
		if (monocleType == MonocleType.GOLD_MONOCLE) {
			if (!has(Features.GOLD_MONOCLE))
				monocleType = MonocleType.NONE;
		} else if (monocleType == MonocleType.BLACK_MONOCLE) {
			if (!has(Features.BLACK_MONOCLE))
				monocleType = MonocleType.NONE;
		}
		return monocleType;
	}

	/**
	 * Returns false and clears the monocle to NONE when its feature is missing. NONE and any other
	 * type are always accepted.
	 */
	public boolean setMonocleType(MonocleType monocleType) {
		if (monocleType == MonocleType.GOLD_MONOCLE) {
			if (!has(Features.GOLD_MONOCLE)) {
				this.monocleType = MonocleType.NONE;
				return false;
			}
		} else if (monocleType == MonocleType.BLACK_MONOCLE) {
			if (!has(Features.BLACK_MONOCLE)) {
				this.monocleType = MonocleType.NONE;
				return false;
			}
		}
		this.monocleType = monocleType;
		return true;
	}

	public void removeHat() {
		hatType = HatType.NONE;
	}
	
	public HatType getHatType() {
		if (!canHaveHat(hatType))
			hatType = HatType.NONE;

		return hatType;
	}

	/**
	 * A rejected hat leaves the current hat unchanged, unlike setMonocleType, which clears its
	 * value.
	 */
	public boolean setHatType(HatType hat) {

		if (canHaveHat(hat)) {
			hatType = hat;
			return true;

		}

		return false;
	}

	public void setCapColours(int r, int g, int b) {
		// Without TRAINER_HAT the call is silently ignored and the cap colours stay as they were.
		if (canHaveHat(HatType.TRAINER_HAT)) {
			capColours[0] = r;
			capColours[1] = g;
			capColours[2] = b;
		}
	}

	/**
	 * Each hat type requires the feature of the same name. NONE needs nothing.
	 */
	private boolean canHaveHat(HatType hat) {
		switch (hat) {
		case NONE:
			// Having no hat is always allowed.
			return true;
		case TOP_HAT:
			return availableFeatures.contains(Features.TOP_HAT);
		case FEZ:
			return availableFeatures.contains(Features.FEZ);
		case FEDORA:
			return availableFeatures.contains(Features.FEDORA);
		case TRAINER_HAT:
			return availableFeatures.contains(Features.TRAINER_HAT);
		case PIKA_HOOD:
			return availableFeatures.contains(Features.PIKA_HOOD);
		}
		// Reached only for hat types not listed in the switch, which are therefore refused.
		return false;
	}
}
