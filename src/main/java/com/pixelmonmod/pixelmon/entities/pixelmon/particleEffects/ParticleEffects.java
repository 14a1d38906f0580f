/*
 * Keeps a static map from species to one ParticleEffects instance, filled lazily on the first
 * lookup. Subclasses spawn particles in onUpdate. getParticleEffects builds an entity's set of
 * effects: the species effect, plus either its transformed particles or a palette particle effect.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class ParticleEffects {
   /**
    * One instance per species serves every entity of that species, so state a subclass keeps, like
    * FlameParticles' counter, is shared among them.
    */
   static Map<Species, ParticleEffects> map = Maps.newHashMap();
   Random rand;

   public ParticleEffects() {
      // Every effect draws from the shared RandomHelper.rand.
      this.rand = RandomHelper.rand;
   }

   /**
    * Only species already initialized get an entry. Dugtrio gets its own DiglettParticles
    * instance, and the four flame species differ in radius, y offset and size.
    */
   static void init() {
      PixelmonSpecies.WEEZING.ifInitialized((species) -> {
         map.put(species, new WeezingParticles());
      });
      PixelmonSpecies.KOFFING.ifInitialized((species) -> {
         map.put(species, new KoffingParticles());
      });
      PixelmonSpecies.DIGLETT.ifInitialized((species) -> {
         map.put(species, new DiglettParticles());
      });
      PixelmonSpecies.DUGTRIO.ifInitialized((species) -> {
         map.put(species, new DiglettParticles());
      });
      PixelmonSpecies.GASTLY.ifInitialized((species) -> {
         map.put(species, new GastlyParticles());
      });
      PixelmonSpecies.CHARMANDER.ifInitialized((species) -> {
         map.put(species, new FlameParticles(0.7F, 0.45F, 3));
      });
      PixelmonSpecies.CHARMELEON.ifInitialized((species) -> {
         map.put(species, new FlameParticles(1.2F, 0.7F, 5));
      });
      PixelmonSpecies.CHIMCHAR.ifInitialized((species) -> {
         map.put(species, new FlameParticles(0.3F, 0.38F, 3));
      });
      PixelmonSpecies.MONFERNO.ifInitialized((species) -> {
         map.put(species, new FlameParticles(0.84F, 0.81F, 5));
      });
   }

   public static Set<ParticleEffects> getParticleEffects(AbstractClientEntity pixelmon) {
      // The fill is keyed on emptiness. If no listed species is initialized yet, init runs again
      // on the next call; once any entry exists, init never reruns, so species initialized later
      // get no entry.
      if (map.isEmpty()) {
         init();
      }

      // A new set is built on each call.
      Set<ParticleEffects> effects = Sets.newHashSet();
      if (map.containsKey(pixelmon.getSpecies())) {
         effects.add(map.get(pixelmon.getSpecies()));
      }

      // A transformed entity uses only transformedParticles, and only when that is not null; it
      // never gets the palette effect. Other entities get a new PaletteParticles on each call.
      if (pixelmon.transformed != null) {
         if (pixelmon.transformedParticles != null) {
            effects.add(pixelmon.transformedParticles);
         }
      } else if (pixelmon.getPalette().getParticle() != null) {
         effects.add(new PaletteParticles(pixelmon.getPalette().getParticle().m_47419_().m_6012_()));
      }

      return effects;
   }

   public abstract void onUpdate(AbstractClientEntity pixelmon);
}
