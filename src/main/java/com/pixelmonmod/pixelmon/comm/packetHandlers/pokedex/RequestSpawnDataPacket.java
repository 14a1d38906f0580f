/*
 * Server-side request for a species' spawn locations, answered with a SendSpawnDataPacket to the
 * same client. The handler reads the sender's Pokédex status for the requested national dex
 * number. Only when that status is not UNKNOWN does it scan the legendary or standard spawn sets
 * for a set whose id matches the species name. Each biome entry of each matching spawn info
 * becomes one PokedexSpawnData carrying that info's times, weathers and Y limits.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokedex.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.tags.TagEntry;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestSpawnDataPacket extends AbstractPixelmonPacket {
    private int dex;

    public RequestSpawnDataPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RequestSpawnDataPacket(int dex) {
        super(PacketDirection.PLAY_SERVER, true);
        this.dex = dex;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.dex);
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.dex = buf.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The status comes from the requesting player's own Pokédex, so two players asking for the
        // same dex number can get different answers.
        PokedexRegistrationStatus status = StorageProxy.getPartyNow(context.getSender()).playerPokedex.get(this.dex);
        List<PlayerPokedex.PokedexSpawnData> spawnData = Lists.newArrayList();
        if (status != PokedexRegistrationStatus.UNKNOWN) {
            Species species = PixelmonSpecies.fromNationalDex(this.dex);
            List<SpawnSet> spawns;
            // Species in the legendary list are searched among the legendary sets and everything
            // else among the standard sets; a null species also lands on the standard sets but is
            // skipped below.
            if (species != null && PixelmonSpecies.getLegendaries().stream().anyMatch(e -> species.getDex() == e.intValue())) {
                spawns = PixelmonSpawning.legendaries;
            }
            else spawns = PixelmonSpawning.standard;
            if (species != null) {
                for (SpawnSet spawn : spawns) {
                    // Set ids are matched against the species name ignoring case, and every
                    // matching set contributes.
                    if (spawn.id.equalsIgnoreCase(species.getName())) {
                        for (SpawnInfo info : spawn.spawnInfos) {
                            // Infos with no condition or no biome list add nothing.
                            if (info != null && info.condition != null && info.condition.biomes != null) {
                                for (TagEntry biome : info.condition.biomes) {
                                    // One entry is made per biome, so an info listing three biomes
                                    // yields three entries with identical times, weathers and Y
                                    // limits.
                                    PlayerPokedex.PokedexSpawnData data = new PlayerPokedex.PokedexSpawnData(biome.toString());
                                    if (info.condition.times != null) for (WorldTime time : info.condition.times) data.addTime(time);
                                    if (info.condition.cachedWeathers != null) for (WeatherType weather : info.condition.cachedWeathers) data.addWeather(weather);
                                    if (info.condition.maxY != null) data.setMaxY(info.condition.maxY);
                                    if (info.condition.minY != null) data.setMinY(info.condition.minY);
                                    spawnData.add(data);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The reply is sent in every case, with an empty list when the status is UNKNOWN or
        // nothing matched, so the client always gets an answer for this dex number.
        this.reply(context, new SendSpawnDataPacket(this.dex, spawnData));
    }
}
