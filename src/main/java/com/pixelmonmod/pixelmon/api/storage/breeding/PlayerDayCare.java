/*
 * Keeps one player's day-care state: numbered boxes created on demand up to an allowed count, a
 * history of bred Pokémon capped at 36 entries, a set of paid-for flags keyed by a Pokémon's first
 * type, and slots for two parent UUIDs and an egg. Box lookups scan the list by box id, so boxes
 * are stored in creation order rather than by id. Changes to boxes and history mark the owning
 * party storage for saving, and history changes also send the full history to the player.
 * encode/decode and writeToNBT/readFromNBT each read back fields in the same order and under the
 * same keys they were written with.
 */
package com.pixelmonmod.pixelmon.api.storage.breeding;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareHistoryPacket;

import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PlayerDayCare {
   /**
    * Starts at the breeding config default; readFromNBT keeps this default when a save has no
    * DayCareBoxCount.
    */
   private int allowedBoxes = PixelmonConfigProxy.getBreeding().getDefaultDayCareAmount();
   /**
    * Boxes sit in the order they were created, not indexed by id, so every lookup walks the list
    * comparing getBoxId.
    */
   private List<DayCareBox> boxes = Lists.newArrayList();
   private List<PokemonBase> charHistory = Lists.newArrayList();
   /**
    * Bit index is the ordinal of an Element, so reordering that enum changes which type a stored
    * or saved bit refers to.
    */
   private BitSet paidFor = new BitSet();
   private PlayerPartyStorage store;
   private UUID parent1;
   private UUID parent2;
   private Pokemon egg;

   public PlayerDayCare(PlayerPartyStorage store) {
      this.store = store;
   }

   /**
    * Only boxes, history and paid flags are cleared; the allowed count, parent UUIDs and egg keep
    * their values.
    */
   public void reset() {
      this.boxes = Lists.newArrayList();
      this.charHistory = Lists.newArrayList();
      this.paidFor = new BitSet();
      this.store.setNeedsSaving();
   }

   /**
    * The flag is shared by type, not by Pokémon: any two Pokémon whose first type is the same read
    * and write the same bit.
    */
   public boolean hasPaidFor(Pokemon pokemon) {
      return this.paidFor.get(pokemon.getForm().getTypes().get(0).ordinal());
   }

   public void setPaidFor(Pokemon pokemon) {
      this.setPaidFor(pokemon, true);
   }

   public void setPaidFor(Pokemon pokemon, boolean paidFor) {
      this.paidFor.set(pokemon.getForm().getTypes().get(0).ordinal(), paidFor);
   }

   public void setAllowedBoxes(int allowedBoxes) {
      this.allowedBoxes = allowedBoxes;
      this.store.setHasChanged(true);
   }

   public int getAllowedBoxes() {
      return this.allowedBoxes;
   }

   /**
    * Returns empty for ids that fail hasBox; otherwise returns the stored box with that id, or
    * appends a new empty box for it when none exists yet.
    */
   public Optional<DayCareBox> getOrCreateBox(int id) {
      if (!this.hasBox(id)) {
         return Optional.empty();
      } else {
         Iterator<DayCareBox> iterator = this.boxes.iterator();

         DayCareBox db;
         do {
            if (!iterator.hasNext()) {
               db = new DayCareBox(this, id);
               this.boxes.add(db);
               return Optional.of(db);
            }

            db = iterator.next();
         } while(db.getBoxId() != id);

         return Optional.of(db);
      }
   }

   /**
    * Same lookup as getOrCreateBox, but it never creates a box and returns empty when no box with
    * that id is stored.
    */
   public Optional<DayCareBox> getBox(int id) {
      if (!this.hasBox(id)) {
         return Optional.empty();
      } else {
         Iterator<DayCareBox> iterator = this.boxes.iterator();

         DayCareBox db;
         do {
            if (!iterator.hasNext()) {
               return Optional.empty();
            }

            db = iterator.next();
         } while(db.getBoxId() != id);

         return Optional.of(db);
      }
   }

   public boolean hasBox(int id) {
      return id >= 0 && id <= this.getAllowedBoxes();
   }

   /**
    * Checks slots 0 up to allowedBoxes - 1 in order, creating any missing box on the way, so a
    * call can grow the box list. Every such index passes hasBox, so the Optional is always
    * present. Returns null when every slot holds a Pokémon.
    */
   @Nullable
   public DayCareBox getFirstEmptyBox() {
      for(int i = 0; i < this.allowedBoxes; ++i) {
         Optional<DayCareBox> box = this.getOrCreateBox(i);
         if (box.get().isEmpty()) {
            return box.get();
         }
      }

      return null;
   }

   public PlayerPartyStorage getParty() {
      return this.store;
   }

   /**
    * Fewer stored boxes than allowed means at least one slot has no box yet, so it is not full.
    * Otherwise it is full only if no stored box is empty.
    */
   public boolean isFull() {
      if (this.boxes.size() < this.allowedBoxes) {
         return false;
      } else {
         Iterator<DayCareBox> iterator = this.boxes.iterator();

         DayCareBox b;
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            b = iterator.next();
         } while(!b.isEmpty());

         return false;
      }
   }

   /**
    * Removes every stored box with the same id before adding, so afterwards the list holds exactly
    * one box for that id, placed at the end.
    */
   public void setBox(DayCareBox dayCareBox) {
      this.boxes.removeIf((matchBox) -> {
         return matchBox.getBoxId() == dayCareBox.getBoxId();
      });
      this.boxes.add(dayCareBox);
   }

   public List<PokemonBase> getHistory() {
      return this.charHistory;
   }

   public void addHistory(Pokemon pokemon) {
      this.addHistory(pokemon, false);
   }

   /**
    * Entries not bred with both Ditto get egg cycles of -1; updateHistory uses that value to skip
    * them.
    */
   public void addHistory(Pokemon pokemon, boolean bredWithBothDitto) {
      PokemonBase newPokemon = new PokemonBase(pokemon);
      if (!bredWithBothDitto) {
         newPokemon.setEggCycles(-1);
      }

      this.charHistory.add(newPokemon);
      // Drops the oldest entry once a 37th is added, so the list never holds more than 36.
      if (this.charHistory.size() > 36) {
         this.charHistory.remove(0);
      }

      this.store.setNeedsSaving();
      NetworkHelper.sendPacket(this.store.getPlayer(), new UpdateDayCareHistoryPacket(this.charHistory));
   }

   @OnlyIn(Dist.CLIENT)
   public void setHistory(List<PokemonBase> charHistory) {
      this.charHistory = charHistory;
   }

   /**
    * Replaces every history entry whose species, form, palette, ball and gender match the given
    * Pokémon, skipping entries marked with -1 egg cycles. A packet with the whole history is sent
    * for each replacement.
    */
   public void updateHistory(Pokemon pokemon) {
      PokemonBase newPokemon = new PokemonBase(pokemon);
      Iterator<PokemonBase> iterator = this.charHistory.iterator();

      while(iterator.hasNext()) {
         PokemonBase b = iterator.next();
         if (b.getSpecies() == newPokemon.getSpecies() && b.getForm() == newPokemon.getForm() && b.getPalette() == newPokemon.getPalette() && b.getBall() == newPokemon.getBall() && b.getGender() == newPokemon.getGender() && b.getEggCycles() != -1) {
            // set does not change the list's size, so the iterator stays valid. indexOf finds the
            // first equal entry, not necessarily b itself.
            this.charHistory.set(this.charHistory.indexOf(b), newPokemon);
            this.store.setNeedsSaving();
            NetworkHelper.sendPacket(this.store.getPlayer(), new UpdateDayCareHistoryPacket(this.charHistory));
         }
      }

   }

   public UUID getParentOne() {
      return this.parent1;
   }

   public UUID getParentTwo() {
      return this.parent2;
   }

   public Pokemon getEgg() {
      return this.egg;
   }

   public void setParentOne(UUID parent1) {
      this.parent1 = parent1;
   }

   public void setParentTwo(UUID parent2) {
      this.parent2 = parent2;
   }

   public void setEgg(Pokemon egg) {
      this.egg = egg;
   }

   /**
    * Only occupied boxes whose breeding has begun are ticked; empty or idle boxes are left as they
    * are.
    */
   public void tick() {
      Iterator<DayCareBox> iterator = this.boxes.iterator();

      while(iterator.hasNext()) {
         DayCareBox box = iterator.next();
         if (!box.isEmpty() && box.hasBreedingBegun()) {
            box.tick();
         }
      }

   }

   /**
    * Writes a count and then each box, a count and then each history entry, and finally the
    * allowed count. decode reads them back in this exact order.
    */
   public void encode(FriendlyByteBuf buf) {
      buf.writeInt(this.boxes.size());
      Iterator<DayCareBox> boxIterator = this.boxes.iterator();

      while(boxIterator.hasNext()) {
         DayCareBox daycareBox = boxIterator.next();
         daycareBox.encode(buf);
      }

      buf.writeInt(this.charHistory.size());
      Iterator<PokemonBase> historyIterator = this.charHistory.iterator();

      while(historyIterator.hasNext()) {
         PokemonBase pk = historyIterator.next();
         PixelmonDataSerializers.POKEMON_BASE.m_6856_(buf, pk);
      }

      buf.writeInt(this.allowedBoxes);
   }

   /**
    * The constructor's config default for allowedBoxes is overwritten by the last int read. A
    * count of zero or less reads no entries.
    */
   public static PlayerDayCare decode(PlayerPartyStorage store, FriendlyByteBuf buf) {
      PlayerDayCare playerDayCare = new PlayerDayCare(store);

      int i;
      for(i = buf.readInt(); i > 0; --i) {
         playerDayCare.boxes.add(DayCareBox.decode(playerDayCare, buf));
      }

      for(i = buf.readInt(); i > 0; --i) {
         playerDayCare.charHistory.add(PixelmonDataSerializers.POKEMON_BASE.m_6709_(buf));
      }

      playerDayCare.allowedBoxes = buf.readInt();
      return playerDayCare;
   }

   public void writeToNBT(CompoundTag compound) {
      ListTag boxes = new ListTag();
      Iterator<DayCareBox> boxIterator = this.boxes.iterator();

      while(boxIterator.hasNext()) {
         DayCareBox box = boxIterator.next();
         CompoundTag tag = new CompoundTag();
         box.writeToNBT(tag);
         boxes.add(tag);
      }

      ListTag json = new ListTag();
      Iterator<PokemonBase> historyIterator = this.charHistory.iterator();

      while(historyIterator.hasNext()) {
         PokemonBase b = historyIterator.next();
         CompoundTag nbt = new CompoundTag();
         b.writeToNBT(nbt);
         json.add(nbt);
      }

      compound.m_128405_("DayCareBoxCount", this.allowedBoxes);
      compound.m_128365_("DayCareHistory", json);
      compound.m_128365_("DayCareBoxes", boxes);
      // Only set bits are saved, as a list of Element ordinals. Iterating Element.values() means a
      // bit with no matching enum constant is not written.
      ListTag previouslyPaidFor = new ListTag();
      Element[] elements = Element.values();
      int length = elements.length;

      for(int index = 0; index < length; ++index) {
         Element e = elements[index];
         if (this.paidFor.get(e.ordinal())) {
            previouslyPaidFor.add(IntTag.m_128679_(e.ordinal()));
         }
      }

      compound.m_128365_("DayCarePaidFor", previouslyPaidFor);
   }

   /**
    * Each section is optional. A missing key leaves the constructor's default: empty lists, no
    * paid flags, or the config box count.
    */
   public static PlayerDayCare readFromNBT(PlayerPartyStorage store, CompoundTag compound) {
      PlayerDayCare dayCare = new PlayerDayCare(store);
      Iterator<Tag> iterator;
      CompoundTag c;
      if (compound.m_128441_("DayCareHistory")) {
         ListTag json = compound.m_128437_("DayCareHistory", 10);

         // The loop body casts each tag, and the update clause then adds it, so every compound is
         // parsed once and in stored order.
         for(iterator = json.iterator(); iterator.hasNext(); dayCare.charHistory.add(PokemonBase.fromNBT(c))) {
            Tag b = iterator.next();
            c = (CompoundTag)b;
         }
      }

      if (compound.m_128441_("DayCareBoxes")) {
         ListTag boxNBT = compound.m_128437_("DayCareBoxes", 10);

         for(iterator = boxNBT.iterator(); iterator.hasNext(); dayCare.boxes.add(DayCareBox.readFromNBT(dayCare, c))) {
            Tag b = iterator.next();
            c = (CompoundTag)b;
         }
      }

      if (compound.m_128441_("DayCareBoxCount")) {
         dayCare.allowedBoxes = compound.m_128451_("DayCareBoxCount");
      }

      if (compound.m_128441_("DayCarePaidFor")) {
         // 3 is the NBT int tag type, matching the IntTag values written by writeToNBT. 10 above
         // is the compound tag type.
         ListTag previouslyPaidFor = compound.m_128437_("DayCarePaidFor", 3);
         Iterator<Tag> paidIterator = previouslyPaidFor.iterator();

         while(paidIterator.hasNext()) {
            Tag i = paidIterator.next();
            dayCare.paidFor.set(((IntTag)i).m_7047_(), true);
         }
      }

      return dayCare;
   }
}
