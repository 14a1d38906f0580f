/*
 * Replaces a joining entity with a Pixelmon built from a random entry in a list of Pokémon specs,
 * which are read from the JSON specs array. replaceSpawn cancels the original's join and creates
 * the Pokémon on the same level at the original's coordinates. It sets the Pokémon's aggression
 * and spawn classification from the original's mob categories, then adds it to the level from a
 * TickTask. Subclasses reuse this behaviour under their own id.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.server.TickTask;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class SimpleReplacementLogic extends AbstractReplacementLogic {
    protected List<PokemonSpecification> replacements = Lists.newArrayList();

    public SimpleReplacementLogic() {
        super("simple");
    }

    public SimpleReplacementLogic(String id) {
        super(id);
    }

    @Override
    public void replaceSpawn(EntityJoinLevelEvent event) {
        // The cancel comes before the empty check, so with no specs the original entity is removed
        // and nothing takes its place.
        event.setCanceled(true);
        if (this.replacements.isEmpty()) {
            return;
        }
        PokemonSpecification replacement = RandomHelper.getRandomElementFromCollection(this.replacements);
        PixelmonEntity pixelmonEntity = replacement.create(event.getLevel());
        pixelmonEntity.m_6034_(event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_());
        // When m_20674_ on the original's m_6095_ value is MobCategory.MONSTER the Pokémon is
        // aggressive; any other category, such as CREATURE, gives a passive one.
        if (event.getEntity().m_6095_().m_20674_() == MobCategory.MONSTER) {
            pixelmonEntity.setAggression(Aggression.AGGRESSIVE);
        } else {
            pixelmonEntity.setAggression(Aggression.PASSIVE);
        }
        MobCategory classification = event.getEntity().getClassification(true);
        pixelmonEntity.setSpawnReplaceClassification(classification);
        // Only the two water categories change the spawn location; other classifications keep
        // whatever create set.
        if (classification == MobCategory.WATER_AMBIENT || classification == MobCategory.WATER_CREATURE) {
            pixelmonEntity.setSpawnLocation(SpawnLocationType.WATER);
        }
        pixelmonEntity.resetAI();
        // The new entity is not added during the event itself; m_7967_ runs from the TickTask
        // handed to m_6937_.
        event.getEntity().m_20194_().m_6937_(new TickTask(0, () -> event.getLevel().m_7967_(pixelmonEntity)));
    }

    @Override
    public void read(Gson context, JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        if (!object.has("specs")) {
            return;
        }
        // Each entry must be a string. Specs parsed before a bad one stay in the list when the
        // JsonParseException is thrown, and repeated read calls append to it.
        for (JsonElement specs : object.getAsJsonArray("specs")) {
            ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(specs.getAsString());
            if (!parseAttempt.wasSuccess()) {
                throw new JsonParseException("Invalid spec: " + parseAttempt.getError() + " (" + specs.getAsString() + ")");
            }
            this.replacements.add(parseAttempt.get());
        }
    }
}
