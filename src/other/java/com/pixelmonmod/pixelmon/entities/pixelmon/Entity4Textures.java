/*
 * Adds texture choice, synced texture flags and the client-side evolution animation to the Pokemon
 * entity chain. Shiny, red and special-texture index share one synced int, and every setter
 * rebuilds it through getIntValue; a custom texture name sits in a separate synced string, and NBT
 * saves and loads both. getTexture builds the path with getTextureFor, caches whether that
 * resource exists, and falls back to getOGTexture if it does not. A transform overrides the
 * texture with a plain string and is broadcast as a Transform packet. Client ticks run particle
 * effects and advance the evolution stage set by setEvolutionAnimationStage.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.Transform;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionStage;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects.ParticleEffects;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumMegaPokemon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.forms.EnumForms;
import com.pixelmonmod.pixelmon.enums.forms.EnumGreninja;
import com.pixelmonmod.pixelmon.enums.forms.IEnumForm;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class Entity4Textures extends Entity3HasStats {
	public float maxScale = 1.25f;

	public float hoverTimer;
	private ParticleEffects[] particleEffects;
	private static final String textureFileType = ".png";
	ResourceLocation lastTexture;

	public Entity4Textures(World world) {
		super(world);
		// Both synced values get defaults here, so the getters can read them before init or NBT
		// loading sets anything.
		this.field_70180_af.func_187214_a(EntityPixelmon.dwTextures, 0);
		this.field_70180_af.func_187214_a(EntityPixelmon.dwCustomTexture, "");

	}

	@Override
	protected void init(String name) {
		super.init(name);
		// With no world there is no side to test, so the shiny roll and particle setup are
		// skipped.
		if (field_70170_p == null) {
			return;
		}
		if (!this.field_70170_p.field_72995_K) {
			// The shiny roll runs only on the server, and a rate of 0 or less turns it off. With a
			// rate of 4096, each init has a 1 in 4096 chance.
			if (PixelmonConfig.shinyRate > 0 && this.field_70146_Z.nextFloat() < 1F / (float) PixelmonConfig.shinyRate) {
				this.setIsShiny(true);
			}
		}
		if (this.field_70170_p.field_72995_K) {
			this.particleEffects = ParticleEffects.getParticleEffects(this);
		}
	}

	@Override
	public void func_70077_a(EntityLightningBolt lightningBolt) {
		// Magikarp struck by lightning gets the Roasted texture and a texture update in place of
		// the normal lightning handling.
		if (this.baseStats.pokemon == EnumPokemon.Magikarp) {
			this.setSpecialTexture(EnumSpecialTexture.Roasted.id);
			this.update(EnumUpdateType.Texture);
		} else {
			super.func_70077_a(lightningBolt);
		}
	}

	/**
	 * Caches the existence check for lastTexture. It starts true and is recomputed only when the
	 * resolved location changes.
	 */
	boolean exists = true;

	public ResourceLocation getTexture() {
		// A transformed texture takes priority and skips the existence check.
		if(this.transformedTexture != null)
			return new ResourceLocation(this.transformedTexture);
        ResourceLocation location = getRealTexture();
        // Checking only when the location changes means the proxy is asked once per distinct
        // texture, not on every call.
        if (lastTexture == null || !lastTexture.equals(location)){
            lastTexture = location;
            exists = Pixelmon.proxy.resourceLocationExists(location);
        }
		// The fallback drops the special or custom folder and keeps only species, form, gender and
		// shiny.
		return exists ? location : getOGTexture(this.getSpecies(), this.getSpecies().getFormEnum(this.getForm()), this.getGender(), this.getIsShiny());
	}

	public ResourceLocation getTextureNoCheck() {
		if(this.transformedTexture != null)
			return new ResourceLocation(this.transformedTexture);
		return this.getRealTexture();
	}

	public ResourceLocation getRealTexture() {
		EnumPokemon pokemon = getSpecies();
		return getTextureFor(pokemon, pokemon.getFormEnum(getForm()), this.getGender(), getSpecialTexture(), this.getIsShiny());
	}

	public String getRealTextureNoCheck() {
		return this.getRealTexture().toString();
	}

	public String transformedTexture = null;

	public void transformTexture(String transformedTexture) {
		this.transformedTexture = transformedTexture;
	}

	public boolean getIsShiny() {
		// The packed int holds the shiny flag in bits 16 to 23, the red flag in bits 8 to 15 and
		// the special-texture index in bits 0 to 7.
		return ((this.field_70180_af.func_187225_a(EntityPixelmon.dwTextures) >> 16) & 0xFF) == 1;
	}

	public void setIsShiny(boolean isShiny) {
		int oldValue = this.field_70180_af.func_187225_a(EntityPixelmon.dwTextures);
		boolean isRed = ((oldValue >> 8) & 0xFF) == 1;
		int specTex = oldValue & 0xFF;
		// The other two fields are read back first so that changing one flag leaves the rest
		// intact.
		int dataValue = this.getIntValue(isShiny, isRed, specTex);
		this.field_70180_af.func_187227_b(EntityPixelmon.dwTextures, dataValue);
	}

	/**
	 * Packs the three fields. Shiny, not red, index 2 gives (1<<16)+(0<<8)+2 = 65538. specTex is
	 * not masked, so it must stay within 0 to 255 or it carries into the red byte.
	 */
	private int getIntValue(boolean isShiny, boolean isRed, int specTex) {
		int value = isShiny ? 1 : 0;
		value = (value << 8) + (isRed ? 1 : 0);
		value = (value << 8) + specTex;
		return value;
	}

	public boolean getIsRed() {
		return ((this.field_70180_af.func_187225_a(EntityPixelmon.dwTextures) >> 8) & 0xFF) == 1;
	}

	public void setIsRed(boolean isRed) {
		int oldValue = this.field_70180_af.func_187225_a(EntityPixelmon.dwTextures);
		boolean isShiny = ((oldValue >> 16) & 0xFF) == 1;
		int specTex = oldValue & 0xFF;
		int dataValue = this.getIntValue(isShiny, isRed, specTex);
		this.field_70180_af.func_187227_b(EntityPixelmon.dwTextures, dataValue);
	}

	public int getSpecialTextureIndex() {
		return this.field_70180_af.func_187225_a(EntityPixelmon.dwTextures) & 0xFF;
	}

	public String getSpecialTexture() {
		EnumSpecialTexture texture = EnumSpecialTexture.fromIndex(this.getSpecialTextureIndex());
		// Index None means the name comes from the custom-texture string; any other index uses the
		// enum's name.
		if (texture == EnumSpecialTexture.None) {
			return (String) this.field_70180_af.func_187225_a(EntityPixelmon.dwCustomTexture);
		} else {
			return texture.toString();
		}
	}

	public void setSpecialTexture(int specTex) {
		int oldValue = this.field_70180_af.func_187225_a(EntityPixelmon.dwTextures);
		boolean isShiny = ((oldValue >> 16) & 0xFF) == 1;
		boolean isRed = ((oldValue >> 8) & 0xFF) == 1;
		int dataValue = this.getIntValue(isShiny, isRed, specTex);
		// Roasted also sets field_70178_ae alongside the packed value.
		if (specTex == EnumSpecialTexture.Roasted.id) {
			this.field_70178_ae = true;
		}
		this.field_70180_af.func_187227_b(EntityPixelmon.dwTextures, dataValue);
	}

	@Override
	public void evolve(PokemonSpec evolveTo) {
		super.evolve(evolveTo);
		// A roasted texture is swapped for Zombie after evolving, and clients are told about the
		// new texture.
		if (this.getSpecialTextureIndex() == EnumSpecialTexture.Roasted.id) {
			// must be Magikarp - update texture
			this.setSpecialTexture(EnumSpecialTexture.Zombie.id);
			this.update(EnumUpdateType.Texture);
		}
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// If client
		if (this.field_70170_p.field_72995_K) {
			// The array is null when init ran without a world or on the server.
			if (this.particleEffects != null) {
				for (ParticleEffects particleEffect : this.particleEffects) {
					particleEffect.onUpdate();
				}
			}
			this.tickEvolveAnimation();
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74757_a("IsShiny", getIsShiny());
		// An index of 0 removes the key so that no stale value stays in the compound; the custom
		// texture below follows the same rule when it is empty.
		if (this.getSpecialTextureIndex() != 0) {
			nbt.func_74774_a("specialTexture", (byte) this.getSpecialTextureIndex());
		} else {
			nbt.func_82580_o("specialTexture");
		}
		if (!((String) this.field_70180_af.func_187225_a(EntityPixelmon.dwCustomTexture)).isEmpty()) {
			nbt.func_74778_a("CustomTexture", (String) this.field_70180_af.func_187225_a(EntityPixelmon.dwCustomTexture));
		} else {
			nbt.func_82580_o("CustomTexture");
		}
	}

	@Override
	public void getNBTTags(HashMap<String, Class> tags) {
		super.getNBTTags(tags);
		tags.put("IsShiny", Boolean.class);
		tags.put("specialTexture", Short.class);
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		// Missing keys read as false, 0 and an empty string. The byte written for specialTexture
		// reads back fine as a short, and because each setter keeps the other packed fields, the
		// shiny flag survives setSpecialTexture.
		this.setIsShiny(nbt.func_74767_n("IsShiny"));
		this.setSpecialTexture(nbt.func_74765_d("specialTexture"));
		this.field_70180_af.func_187227_b(EntityPixelmon.dwCustomTexture, nbt.func_74779_i("CustomTexture"));
	}

	/**
	 * Model and form are set first, then the texture, so the broadcast packet carries all three.
	 */
	public void transformServer(EnumPokemon transformedModel, int form, String texture) {
		this.transformServer(transformedModel, form);
		this.transformTexture(texture);
		this.updateTransformed();
	}

	@Override
	public void cancelTransform() {
		super.cancelTransform();
		transformedTexture = null;
		updateTransformed();
	}

	public void updateTransformed() {
		Transform transform;
		// When not transformed, the packet carries the real species, texture path and form, so
		// clients revert to the normal look.
		if (this.transformed)
			transform = new Transform(this.func_145782_y(), this.transformedModel, this.transformedTexture, this.transformedForm);
		else
			transform = new Transform(this.func_145782_y(), this.baseStats.pokemon, this.getRealTextureNoCheck(), this.getForm());
		Pixelmon.network.sendToAll(transform);
	}

	/* Evolution Animation vars */
	public int evolvingVal = 0;
	public int evoAnimTicks = 0;
	public EvolutionStage evoStage = null;
	public int fadeCount = 0;
	private boolean fadeDirection = true;
	public float heightDiff;
	public float widthDiff;
	public float lengthDiff;

	public boolean isEvolving() {
		// End counts as not evolving, the same as no stage.
		return this.evoStage != null && this.evoStage != EvolutionStage.End;
	}

	public void setEvolutionAnimationStage(EvolutionStage stage) {
		if (stage == EvolutionStage.End) {
			this.evoStage = null;
			// Ending restores the base hitbox, with height raised by 1 for species that hover.
			this.func_70105_a(this.baseStats.width, this.baseStats.height + (this.baseStats.hovers() ? 1 : 0));
		} else {
			this.evoStage = stage;
			// Each new stage restarts its tick count, and PreChoice starts fully faded in at 20.
			this.evoAnimTicks = 0;
			if (stage == EvolutionStage.PreChoice) {
				this.fadeCount = 20;
			}
		}
	}

	@SideOnly(Side.CLIENT)
	private void tickEvolveAnimation() {
		// With the second increment below, an active stage advances evoAnimTicks by 2 per call.
		this.evoAnimTicks++;
		if (this.evoStage == null)
			return;
		this.evoAnimTicks++;
		// During Choice, fadeCount climbs to 20, then falls to 0, and repeats.
		if (this.evoStage == EvolutionStage.Choice) {
			if (this.fadeDirection) {
				this.fadeCount++;
				if (this.fadeCount >= 20) {
					this.fadeDirection = false;
				}
			} else {
				this.fadeCount--;
				if (this.fadeCount <= 0) {
					this.fadeDirection = true;
				}

			}
		} else if (this.evoStage == EvolutionStage.PreAnimation) {
			// During PreAnimation, fadeCount only climbs and is capped at 20.
			if (this.fadeDirection) {
				if (this.fadeCount < 20) {
					this.fadeCount++;
				}
			} else {
				if (this.fadeCount > 0) {
					if (this.fadeCount <= 0) {
						this.fadeDirection = true;
					}
				}
			}
		}
		if (this.evoStage == EvolutionStage.Choice ||
                this.evoStage == EvolutionStage.PreAnimation) {
			Random random = this.func_70681_au();
			// Choice and PreAnimation emit 0 to 9 particles per tick, spread from -1 to +1.2 times
			// each base dimension around the entity.
			int numEffects = random.nextInt(10);
			for (int i = 0; i < numEffects; i++) {
				this.field_70170_p.func_175688_a(EnumParticleTypes.REDSTONE,
						this.field_70165_t + (random.nextFloat() * 2.2f - 1f) * this.baseStats.width,
						this.field_70163_u + (random.nextFloat() * 2.2f - 1f) * this.baseStats.height,
						this.field_70161_v + (random.nextFloat() * 2.2f - 1f) * this.baseStats.length, 255d,
						255d, 255d, new int[0]);
			}
		}
		if (this.evoStage == EvolutionStage.PreAnimation || this.evoStage == 
				EvolutionStage.PostAnimation) {
			if (this.evoStage == EvolutionStage.PreAnimation) {
				// The tick count stops at the stage's length.
				if (this.evoAnimTicks > EvolutionStage.PreAnimation.ticks) {
					this.evoAnimTicks = EvolutionStage.PreAnimation.ticks;
				}
			} else {
				if (this.evoAnimTicks > EvolutionStage.PostAnimation.ticks) {
					this.evoAnimTicks = EvolutionStage.PostAnimation.ticks;
				}
				// In the last 21 ticks of PostAnimation, the fade drops by 1 per tick down to 0.
				if (this.evoAnimTicks > EvolutionStage.PostAnimation.ticks - 21) {
					if (this.fadeCount > 0) {
						this.fadeCount--;
					}
				}
			}
			int ticks = this.evoAnimTicks;
			if (this.evoStage == EvolutionStage.PostAnimation) {
				// PostAnimation continues counting from where PreAnimation stopped, so the size
				// interpolation carries on across the two stages.
				ticks += EvolutionStage.PreAnimation.ticks;
			}
			// Size moves linearly from base toward base plus diff, and a combined count of 200
			// applies the full diff; at 100 it applies half.
			float length = this.baseStats.length + ((float) ticks / 200f) * this.lengthDiff;
			float height = this.baseStats.height + ((float) ticks / 200f) * this.heightDiff;
			float width = this.baseStats.width + ((float) ticks / 200f) * this.widthDiff;
			Random random = this.func_70681_au();
			// Up to 49 particles spread over the growing size.
			int numEffects = random.nextInt(50);
			for (int i = 0; i < numEffects; i++) {
				this.field_70170_p.func_175688_a(EnumParticleTypes.REDSTONE,
						this.field_70165_t + (random.nextFloat() * 2.2f - 1f) * width,
						this.field_70163_u + (random.nextFloat() * 2.2f - 1f) * height,
						this.field_70161_v + (random.nextFloat() * 2.2f - 1f) * length, 255d,
						255d, 255d, new int[0]);
			}
		}
	}

	@Override
	public void setBoss(EnumBossMode mode) {
		super.setBoss(mode);
		// Boss Pokemon with a mega form become mega; form 1 is used unless the species has several
		// megas, in which case one is picked at random.
		if (this.serverBossMode.isBossPokemon() && this.baseStats.pokemon.hasMega()) {
			int form;
			int numMegas = EnumMegaPokemon.getMega(this.baseStats.pokemon).numMegaForms;

			form = 1;
			if (numMegas > 1) {
				form = RandomHelper.getRandomNumberBetween(1, numMegas);
			}
			this.isMega = true;
			this.setForm(form);
			// Shiny is set only when the boss mode grants at least as many extra levels as
			// Legendary.
			this.setIsShiny(mode.extraLevels >= EnumBossMode.Legendary.extraLevels);
		}
	}

	/**
	 * Builds the path as folder, then prefix, then lowercased name, form suffix and gender suffix.
	 * A shiny species named Foo with an empty form suffix and no gender split resolves to
	 * pixelmon:textures/pokemon/pokemon-shiny/shinyfoo.png.
	 */
	public static ResourceLocation getTextureFor(EnumPokemon pokemon, IEnumForm form, Gender gender, String specialTexture, boolean shiny) {
		String path = "textures/pokemon/";
		String folder = "";
		String prefix = "";
		if (shiny) {
			folder = "pokemon-shiny/";
			prefix = "shiny";
		}
		if (specialTexture != null && !specialTexture.isEmpty()) {
			// A recognised special name on a species that supports special textures picks a
			// special folder only for the default or no form, or for BATTLE_BOND, and only if the
			// name matches the species' own special texture. Otherwise the shiny or empty folder
			// stays.
			if (pokemon.hasSpecialTexture() && EnumSpecialTexture.fromName(specialTexture)
					!= EnumSpecialTexture.None) {
				EnumSpecialTexture special = EnumSpecialTexture.fromName(specialTexture);
				if (form == EnumForms.NoForm || form.isDefaultForm() || form == EnumGreninja.BATTLE_BOND) {
					if (pokemon.getSpecialTexture() == special) {
						if (special == EnumSpecialTexture.Roasted) {
							// The special folder replaces the shiny folder, but the shiny prefix
							// stays, so a shiny Roasted texture becomes pokemon-roasted/shiny
							// followed by the name.
							folder = "pokemon-roasted/";
						} else if (special == EnumSpecialTexture.Zombie) {
							folder = "pokemon-zombie/";
						} else if (special == EnumSpecialTexture.Online) {
							folder = "pokemon-online/";
						}
					}
				}
			} else {
				// Any name that is not recognised, or any name on a species without special
				// textures, is treated as a custom folder of that name.
				folder = "custom-" + specialTexture + "/";
			}
		}
		// Species in mfTextured get a male or female suffix, and any gender other than Male maps
		// to female.
		String mf = EnumPokemon.mfTextured.contains(pokemon) ? gender == Gender.Male ? "male" : "female" : "";
		return new ResourceLocation("pixelmon", path + folder + prefix + (pokemon.name.toLowerCase()) + form.getFormSuffix() + mf
				+ textureFileType);
	}

	/**
	 * Gives the same path as getTextureFor, without any special or custom folder.
	 */
	public static ResourceLocation getOGTexture(EnumPokemon pokemon, IEnumForm form, Gender gender, boolean shiny) {
		String mf = EnumPokemon.mfTextured.contains(pokemon) ? gender == Gender.Male ? "male" : "female" : "";
		return new ResourceLocation("pixelmon", "textures/pokemon/" + (shiny ? "pokemon-shiny/shiny" : "") + (pokemon.name.toLowerCase()) + form.getFormSuffix() + mf + textureFileType);
	}
}
