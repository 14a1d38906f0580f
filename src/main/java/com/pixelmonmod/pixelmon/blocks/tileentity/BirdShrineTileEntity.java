/*
 * Drives a shrine that, when a player uses a matching orb on it, spawns Articuno, Zapdos or
 * Moltres two blocks above itself and starts a wild battle against the player's first able party
 * member. Encounter limits are checked and recorded per player in an EncounterData built from the
 * configured shrine encounter mode and saved under the "EncounterData" tag key. activate checks
 * the orb, the shrine type, the party and any running battle, in that order. It then posts a Pre
 * event that can stop activation and whose encounter flag chooses between starting the battle and
 * sending a refusal message.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.events.PlayerActivateShrineEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.EncounterData;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.blocks.machines.ShrineBlock;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BirdShrineTileEntity extends BlockEntity {

    /**
     * Replaced wholesale when saved data is loaded, so anything recorded before that load is
     * dropped.
     */
    public EncounterData encounters = new EncounterData(PixelmonConfigProxy.getStructures().getShrineEncounterMode());

    public BirdShrineTileEntity(BlockPos blockPos, BlockState blockState) {
        super(TileEntityRegistration.BIRD_SHRINE.get(), blockPos, blockState);
    }

    /**
     * Writes the encounter record as a nested tag under "EncounterData", the same key the method
     * below reads back.
     */
    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128365_("EncounterData", encounters.write(new CompoundTag()));

    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Rebuilt before reading so the mode comes from the current config rather than the saved
        // data; if the tag lacks the key, the shrine keeps this fresh EncounterData.
        this.encounters = new EncounterData(PixelmonConfigProxy.getStructures().getShrineEncounterMode());
        if (nbt.m_128441_("EncounterData")) this.encounters.read(nbt.m_128469_("EncounterData"));
    }

    public void activate(Player player, ShrineBlock shrineBlock, BlockState blockState, ItemStack itemStack) {
        // A null stack or an item that is not a ShrineOrbItem is ignored without any message.
        if (itemStack != null && itemStack.m_41720_() instanceof ShrineOrbItem) {
            // Only a stack whose m_41773_ returns 0 may activate the shrine; any other value sends
            // pixelmon.blocks.orbnotfull.
            if (itemStack.m_41773_() == 0) {
                if(!player.f_19853_.f_46443_) {
                    Species species;
                    // A dos_orb used on an Articuno shrine, or any other mismatched pair, sends
                    // pixelmon.blocks.orbwrong and returns before anything is consumed.
                    if (itemStack.m_41720_() == PixelmonItems.uno_orb && shrineBlock.getRockType() == ShrineType.ARTICUNO) {
                        species = PixelmonSpecies.ARTICUNO.getValueUnsafe();
                    } else if (itemStack.m_41720_() == PixelmonItems.dos_orb && shrineBlock.getRockType() == ShrineType.ZAPDOS) {
                        species = PixelmonSpecies.ZAPDOS.getValueUnsafe();
                    } else if (itemStack.m_41720_() == PixelmonItems.tres_orb && shrineBlock.getRockType() == ShrineType.MOLTRES) {
                        species = PixelmonSpecies.MOLTRES.getValueUnsafe();
                    } else {
                        ChatHandler.sendChat(player, "pixelmon.blocks.orbwrong");
                        return;
                    }

                    PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer)player);
                    // Computed before the Pre event and handed to it; the branch below reads the
                    // event's flag, not this local.
                    boolean canEncounter = encounters.canEncounter(player);

                    // Generating a Pixelmon to encounter
                    PixelmonEntity pixelmonEntity = PokemonSpecificationProxy.create(species.getName()).get().create(player.f_19853_);
                    // The rate is a one-in-N figure: a rate of 4096 gives a 1/4096 chance. A rate
                    // of zero or below means never shiny and also avoids dividing by zero.
                    boolean shiny = PixelmonConfigProxy.getSpawning().getShinyRate(this.f_58857_.m_46472_()) > 0F
                            && RandomHelper.getRandomChance(1.0F / PixelmonConfigProxy.getSpawning().getShinyRate(this.f_58857_.m_46472_()));
                    pixelmonEntity.getPokemon().setShiny(shiny);
                    pixelmonEntity.m_6034_(this.f_58858_.m_123341_(), this.f_58858_.m_123342_()+2, this.f_58858_.m_123343_());
                    // Only found here; the battle sends it out, so a refusal leaves nothing out in the world.
                    Pokemon startingPixelmon = party.getFirstAblePokemon();
                    // A player already in a battle gets the same pixelmon.blocks.partyfainted
                    // message as a player with no able Pokémon.
                    boolean hasParty = startingPixelmon != null && BattleRegistry.getBattle(player) == null;
                    if (!hasParty) {
                        ChatHandler.sendChat(player, "pixelmon.blocks.partyfainted");
                        return;
                    }

                    PlayerActivateShrineEvent.Pre evt = new PlayerActivateShrineEvent.Pre(this.m_58899_(), (ServerPlayer)player, shrineBlock, shrineBlock.getRockType(), this, canEncounter, pixelmonEntity);
                    // A true result from posting stops activation before the block, the encounter
                    // record or the orb is touched.
                    if (Pixelmon.EVENT_BUS.post(evt)) return;

                    if (evt.canEncounter()) {
                        // In Once mode the block's USED property is set to true, so the block
                        // state itself marks the shrine as spent.
                        if (encounters.getMode() == EnumEncounterMode.Once) {
                            player.f_19853_.m_7731_(this.f_58858_, blockState.m_61124_(ShrineBlock.USED, true), 2);
                        }

                        // Registered before the orb is consumed and the battle begins.
                        encounters.registerEncounter(player);

                        // Consume the orb item
                        itemStack.m_41774_(1);

                        // The entity that the Pre event holds at this point is the one spawned and
                        // battled.
                        player.f_19853_.m_7967_(evt.getPixelmonEntity());
                        PlayerParticipant playerParticipant = new PlayerParticipant((ServerPlayer) player, startingPixelmon);
                        WildPixelmonParticipant wildPixelmonParticipant = new WildPixelmonParticipant(false, evt.getPixelmonEntity());
                        wildPixelmonParticipant.startedBattle = true;

                        BattleRegistry.startBattle(playerParticipant, wildPixelmonParticipant);
                        Pixelmon.EVENT_BUS.post(new PlayerActivateShrineEvent.Post(this.m_58899_(), (ServerPlayer)player, shrineBlock, shrineBlock.getRockType(), this, canEncounter, pixelmonEntity));
                    } else {
                        // The refusal wording depends on the mode: timed-access modes send
                        // pixelmon.blocks.shrine.today, and all others send
                        // pixelmon.blocks.shrine.encountered.
                        if (encounters.getMode().isTimedAccess()) {
                            ChatHandler.sendChat(player, "pixelmon.blocks.shrine.today");
                        } else {
                            ChatHandler.sendChat(player, "pixelmon.blocks.shrine.encountered");
                        }
                    }
                }
            } else ChatHandler.sendChat(player, "pixelmon.blocks.orbnotfull");
        }
    }
}
