/*
 * Holds one day-care slot: two parents, an egg, the breeding conditions still to meet, and a timer
 * whose length and start are kept in milliseconds. addDayCare fills the slot, picks out matching
 * conditions and works out the duration. completeCondition removes conditions until the box is
 * ready, beginBreeding starts the timer, and tick reports completion once getPercentComplete
 * reaches 100. returnToStorage gives the Pokémon to the owner's party and empty resets every
 * field. The state is saved to NBT and sent over a byte buffer, with reader and writer in mirrored
 * field order, and most changes flag the owning party for saving.
 */
package com.pixelmonmod.pixelmon.api.storage.breeding;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.daycare.DayCareDuration;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DayCareBox {

    /**
     * Owning day care; its party supplies the player for events, the target for returned Pokémon
     * and the save flag.
     */
    private PlayerDayCare dayCare;
    private int boxId;
    private Pokemon parentOne;
    private Pokemon parentTwo;
    /**
     * Unmet conditions for this pairing; empty() sets it to null, so it is only valid while the
     * box is filled.
     */
    private List<DayCareCondition> conditions = Lists.newArrayList();
    private Pokemon egg;
    /**
     * Epoch milliseconds when the timer began; -1 means breeding has not started, which
     * hasBreedingBegun relies on.
     */
    private long startTime = -1;
    private long duration = -1;
    /**
     * Each hourglass adds a quarter of the total to the progress shown by getPercentComplete.
     */
    private int hourglassesUsed = 0;
    private boolean empty;
    /**
     * Set once the oval charm multiplier has been applied, so neither addDayCare nor beginBreeding
     * applies it a second time to the same pairing.
     */
    private boolean ovalCharmActive = false;
    private boolean readyToBreed = false;

    /**
     * The fields from here down are client-side display state; they are not written to NBT or to
     * the byte buffer.
     */
    private Component errorMessage;
    private List<Component> allErrorMessages = null;
    private boolean canConsume = false;



    public DayCareBox(PlayerDayCare dayCare, int boxId) {
        this.dayCare = dayCare;
        this.boxId = boxId;
        this.empty = true;
        this.ovalCharmActive = false;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setDayCare(PlayerDayCare dayCare) {
        this.dayCare = dayCare;
    }



    /**
     * Conditions are removed by equals; the box becomes ready only when the last one is removed,
     * and a second removal of the same condition changes nothing.
     */
    public void completeCondition(DayCareCondition condition) {
        this.conditions.remove(condition);
        if(conditions.isEmpty()) readyToBreed = true;
    }

    /**
     * Collects one error per unmet requirement across all conditions, in list order; it returns an
     * empty list when nothing remains.
     */
    public List<Component> calculateAllErrors() {
        List<Component> remaining = Lists.newArrayList();
        for (DayCareCondition condition : conditions) {
            for (DayCareRequirement remainingRequirement : condition.getRemainingRequirements()) {
                remaining.add(remainingRequirement.getError());
            }
        }
        return remaining;
    }

    /**
     * Listeners may cancel (post returns true), leaving startTime at -1 so the box still reads as
     * not begun, or they may change the duration passed in.
     */
    public void beginBreeding() {
        DayCareEvent.PreTimerBegin preEvent = new DayCareEvent.PreTimerBegin(dayCare.getParty().getPlayer(), dayCare.getParty(), this, duration);
        if (Pixelmon.EVENT_BUS.post(preEvent)) return;
        this.startTime = System.currentTimeMillis();
        this.duration = preEvent.getDuration();

        // Example with a multiplier of 0.5: a 60000 ms duration becomes 30000 ms. The cast
        // truncates any fraction.
        if (StorageProxy.getPartyNow(dayCare.getParty().getPlayer()).getOvalCharm().isActive() && !this.ovalCharmActive) {
            this.duration = (long) (this.duration * PixelmonConfigProxy.getBreeding().getOvalCharmMultiplier());
            ovalCharmActive = true;
        }

        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostTimerBegin(dayCare.getParty().getPlayer(), dayCare.getParty(), this, duration));
    }

    public boolean hasBreedingBegun() {
        return startTime != -1;
    }


    /**
     * Posts TimerComplete on every call made once progress reaches 100; the box keeps no flag of
     * its own to stop repeats.
     */
    public void tick() {
        if (getPercentComplete() < 100) return; // Timer isn't over
        Pixelmon.EVENT_BUS.post(new DayCareEvent.TimerComplete(dayCare.getParty().getPlayer(), dayCare.getParty(), this, duration));
        dayCare.getParty().setNeedsSaving();
    }

    /**
     * @param id 1 or 2
     * @return The parent
     */
    @Nullable
    public Pokemon getParent(int id) {
        if(id <1 || id > 2) return null;
        return id == 1 ? getParentOne() : getParentTwo();
    }

    @Nullable
    public Pokemon getParentOne() {
        return parentOne;
    }

    @Nullable
    public Pokemon getParentTwo() {
        return parentTwo;
    }

    @Nullable
    public Pokemon getEgg() {
        return egg;
    }

    public void setEgg(Pokemon egg) {
        this.egg = egg;
    }

    /**
     * Replaces whatever the box held, so call it on an empty box. The egg is turned into an egg
     * first if it is not one already.
     */
    public void addDayCare(Pokemon parentOne, Pokemon parentTwo, Pokemon egg) {
        if(!egg.isEgg()) egg.makeEgg();
        this.parentOne = parentOne;
        this.parentTwo = parentTwo;
        this.egg = egg;
        this.empty = false;
        conditions = Lists.newArrayList();
        long calculatedDuration = 0l;
            List<DayCareDuration> durations = Lists.newArrayList();
            for (DayCareCondition allCondition : DayCareConditionRegistry.getAllConditions()) {
                if(allCondition.isConditionFor(parentOne, parentTwo, egg)) {
                    // Each matching condition is cloned so that completing it here does not change
                    // the shared registered instance.
                    conditions.add(allCondition.clone());
                    durations.addAll(allCondition.getDurations());
                }
            }
            // Steps run in ascending priority, each receiving the previous result. For example, a
            // base of 3600000 followed by a step that halves it gives 1800000; a negative total is
            // clamped to 0 below.
            durations.sort(Comparator.comparing(DayCareDuration::getPriority));
            for (DayCareDuration duration : durations) {
                calculatedDuration = duration.getMillisecondValue(dayCare.getParty().getPlayer(), this, calculatedDuration);
            }
            if(calculatedDuration < 0) calculatedDuration = 0;
        // Listeners may replace the computed duration; whatever they return is what the charm
        // multiplier then scales.
        DayCareEvent.PreDurationCalculate preEvent = new DayCareEvent.PreDurationCalculate(dayCare.getParty().getPlayer(), dayCare.getParty(), this, calculatedDuration);
        Pixelmon.EVENT_BUS.post(preEvent);
        this.duration = preEvent.getDuration();

        if (StorageProxy.getPartyNow(dayCare.getParty().getPlayer()).getOvalCharm().isActive() && !this.ovalCharmActive)
        {
            this.duration = (long) (this.duration * PixelmonConfigProxy.getBreeding().getOvalCharmMultiplier());
            this.ovalCharmActive = true;
        }

        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostDurationCalculate(dayCare.getParty().getPlayer(), dayCare.getParty(), this, this.duration));
        this.dayCare.getParty().setNeedsSaving();
    }

    /**
     * All three checks must hold: the ready flag, a filled box, and no unmet conditions.
     */
    public boolean canBreedingBegin() {
        return readyToBreed && !isEmpty() && conditions.isEmpty();
    }

    /**
     * Example: duration 60000, 30000 ms elapsed, one hourglass gives (0.5 + 0.25) * 100 = 75.
     * Hourglasses are not counted once elapsed time alone reaches the duration, because that case
     * returns exactly 100 first.
     */
    public double getPercentComplete() {
        if(!hasBreedingBegun()) return 0.0D;
        long duration = System.currentTimeMillis() - this.startTime;
        if(duration >= this.duration) return 100D;
        return ((duration / (this.duration+0D)) + (hourglassesUsed * 0.25D)) * 100D;
    }

    public long getTotalDuration()
    {
        return this.duration;
    }

    @Nullable
    public DayCareCondition getNextCondition() {
        if(canBreedingBegin() || conditions.isEmpty()) {
            this.readyToBreed = true;
            return null;
        }
        return conditions.get(0);
    }

    public List<DayCareCondition> getConditions()
    {
        // Returns the live list, so changes by the caller change the box.
        return this.conditions;
    }

    public boolean isEmpty() {
        return empty;
    }

    @OnlyIn(Dist.CLIENT)
    public Component getErrorMessage() {
        return errorMessage;
    }

    @OnlyIn(Dist.CLIENT)
    public List<Component> getAllErrorMessages() {
        return allErrorMessages;
    }

    @OnlyIn(Dist.CLIENT)
    public void setAllErrorMessages(List<Component> allErrorMessages) {
        this.allErrorMessages = allErrorMessages;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean canConsume() {
        return this.canConsume;
    }

    @OnlyIn(Dist.CLIENT)
    public void setStatus(Component errorMessage, boolean canConsume) {
        this.errorMessage = errorMessage;
        this.canConsume = canConsume;
    }

    @OnlyIn(Dist.CLIENT)
    public void setReadyToBreed(boolean readyToBreed) {
        this.readyToBreed = readyToBreed;
    }

    public void setHourglassesUsed(int hourglassesUsed) {
        this.hourglassesUsed = hourglassesUsed;
        this.dayCare.getParty().setNeedsSaving();
    }

    public int getHourglassesUsed()
    {
        return this.hourglassesUsed;
    }

    public boolean getOvalCharmActive()
    {
        return this.ovalCharmActive;
    }

    /**
     * Forces completion: with startTime one millisecond in the past and a duration of 1, elapsed
     * time is at least the duration, so getPercentComplete returns 100 and tick posts
     * TimerComplete at once.
     */
    public void complete() {
        conditions.clear();
        readyToBreed = true;
        startTime = System.currentTimeMillis() - 1;
        duration = 1;
        tick();
    }

    /**
     * If the PreCollect event is cancelled, nothing is handed back and the box stays filled.
     * Otherwise listeners may swap the parents or the child before they go to the party.
     */
    public void returnToStorage() {
        DayCareEvent.PreCollect preEvent = new DayCareEvent.PreCollect(dayCare.getParty().getPlayer(), dayCare.getParty(), parentOne, parentTwo, egg);
        if (Pixelmon.EVENT_BUS.post(preEvent))
        {
            return;
        }

        if (preEvent.getParentOne() != null) dayCare.getParty().add(preEvent.getParentOne());
        if (preEvent.getParentTwo() != null) dayCare.getParty().add(preEvent.getParentTwo());
        if(preEvent.getChildGiven() != null) {
            dayCare.getParty().add(preEvent.getChildGiven());
            // The history flag is true only when both parents are Ditto; this reads both parents
            // from the event, so both must be set whenever a child is given with history on.
            if(preEvent.shouldAddToHistory()) dayCare.addHistory(preEvent.getChildGiven(), preEvent.getParentOne().getSpecies().is(PixelmonSpecies.DITTO) && preEvent.getParentTwo().getSpecies().is(PixelmonSpecies.DITTO));
        }

        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostCollect(dayCare.getParty().getPlayer(), dayCare.getParty(), preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildGiven(), preEvent.shouldAddToHistory()));
        empty();
    }

    /**
     * Resets every field back to the empty-box defaults, clears conditions to null and flags the
     * party for saving.
     */
    public void empty() {
        parentOne = null;
        parentTwo = null;
        egg = null;
        startTime = -1;
        duration = -1;
        hourglassesUsed = 0;
        conditions = null;
        empty = true;
        readyToBreed = false;
        this.ovalCharmActive = false;
        dayCare.getParty().setNeedsSaving();
    }


    /**
     * Keys written here must match those in readFromNBT. For an empty box only the id and the
     * empty flag are stored.
     */
    public void writeToNBT(CompoundTag nbt) {
        nbt.m_128405_("DayCareBoxId", boxId);
        nbt.m_128379_("DayCareBoxEmpty", isEmpty());

        if(!isEmpty()) {
            // Each Pokémon is written under its own key only when present, and the reader checks
            // for each key the same way.
            if(parentOne != null) {
                CompoundTag parentOne = new CompoundTag();
                this.parentOne.writeToNBT(parentOne);
                nbt.m_128365_("DayCareParentOne", parentOne);
            }
            if(parentTwo != null) {
                CompoundTag parentTwo = new CompoundTag();
                this.parentTwo.writeToNBT(parentTwo);
                nbt.m_128365_("DayCareParentTwo", parentTwo);
            }
            if(egg != null) {
                CompoundTag egg = new CompoundTag();
                this.egg.writeToNBT(egg);
                nbt.m_128365_("DayCareEgg", egg);
            }
            ListTag conditions = new ListTag();
            for (DayCareCondition condition : this.conditions) {
                CompoundTag tag = new CompoundTag();
                condition.write(tag);
                conditions.add(tag);
            }
            nbt.m_128365_("DayCareConditions", conditions);
            nbt.m_128356_("DayCareStartTime", startTime);
            nbt.m_128356_("DayCareDuration", duration);
            nbt.m_128405_("DayCareHourGlassesUsed", hourglassesUsed);
            nbt.m_128379_("DayCareReadyToBreed", readyToBreed);
            nbt.m_128379_("DayCareBoxOvalCharmActive", ovalCharmActive);
        }
    }

    /**
     * Rebuilds a box from tags written by writeToNBT; for an empty box only the id and empty flag
     * are read.
     */
    public static DayCareBox readFromNBT(PlayerDayCare dayCare, CompoundTag nbt) {
        int boxId = nbt.m_128451_("DayCareBoxId");
        boolean empty = nbt.m_128471_("DayCareBoxEmpty");
        DayCareBox box = new DayCareBox(dayCare, boxId);
        box.empty = empty;

        if(!empty) {
            if(nbt.m_128441_("DayCareParentOne")) box.parentOne = PokemonFactory.create(nbt.m_128469_("DayCareParentOne"));
            if(nbt.m_128441_("DayCareParentTwo")) box.parentTwo = PokemonFactory.create(nbt.m_128469_("DayCareParentTwo"));
            if(nbt.m_128441_("DayCareEgg")) box.egg = PokemonFactory.create(nbt.m_128469_("DayCareEgg"));
            box.startTime = nbt.m_128454_("DayCareStartTime");
            box.duration = nbt.m_128454_("DayCareDuration");
            box.hourglassesUsed = nbt.m_128451_("DayCareHourGlassesUsed");
            box.readyToBreed = nbt.m_128471_("DayCareReadyToBreed");
            box.ovalCharmActive = nbt.m_128471_("DayCareBoxOvalCharmActive");
            // Each element is cast to CompoundTag, matching the compound tags writeToNBT adds;
            // conditions already complete are dropped, so the loaded list holds only unmet ones.
            for (Tag tag : nbt.m_128437_("DayCareConditions", 10)) {
                CompoundTag conditionNBT = (CompoundTag) tag;
                // A fresh condition comes from the registry supplier and is filled entirely from
                // its tag.
                DayCareCondition condition = DayCareConditionRegistry.getConditionSupplier().get();
                condition.read(conditionNBT);
                if(!condition.isComplete()) box.conditions.add(condition);
            }
        }
        return box;
    }

    /**
     * Each write must be matched in the same order by decode. Conditions are not sent, so a
     * decoded box keeps an empty condition list.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(boxId);
        buffer.writeBoolean(isEmpty());
        if(!isEmpty()) {
            // A presence flag goes before each Pokémon so decode knows whether a Pokémon body
            // follows.
            buffer.writeBoolean(parentOne != null);
            if(parentOne != null) parentOne.writeToByteBuffer(buffer);
            buffer.writeBoolean(parentTwo != null);
            if(parentTwo != null) parentTwo.writeToByteBuffer(buffer);
            buffer.writeBoolean(egg != null);
            if(egg != null) egg.writeToByteBuffer(buffer);
            buffer.writeLong(startTime);
            buffer.writeLong(duration);
            buffer.writeInt(hourglassesUsed);
            buffer.writeBoolean(readyToBreed);
            buffer.writeBoolean(ovalCharmActive);
        }
    }

    public static DayCareBox decode(PlayerDayCare dayCare, FriendlyByteBuf buffer) {
        // The id is read first, then the empty flag; an empty box returns straight away with its
        // constructor defaults, matching encode, which writes nothing more.
        DayCareBox box = new DayCareBox(dayCare, buffer.readInt());
        if(buffer.readBoolean()) return box;
        box.empty = false;
        if(buffer.readBoolean()) box.parentOne = PokemonFactory.create(buffer);
        if(buffer.readBoolean()) box.parentTwo = PokemonFactory.create(buffer);
        if(buffer.readBoolean()) box.egg = PokemonFactory.create(buffer);
        box.startTime = buffer.readLong();
        box.duration = buffer.readLong();
        box.hourglassesUsed = buffer.readInt();
        box.readyToBreed = buffer.readBoolean();
        box.ovalCharmActive = buffer.readBoolean();
        return box;
    }
}
