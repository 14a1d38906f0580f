/*
 * Runs a mystery box block. Players feed an accepted item into it as scraps until none are left,
 * then it opens for a configured time. While it is open, server ticks may spawn a timid MELTAN
 * nearby, and a cooldown follows once it closes. Open, close and cooldown times are wall-clock
 * milliseconds from System.currentTimeMillis, written to NBT with the scrap counts. Almost every
 * step posts a MysteryBoxEvent on Pixelmon.EVENT_BUS, and listeners can cancel it or rewrite its
 * values. The static tick sets the transient open flag that getPower reads, and getOpenness drives
 * the animation from its own transient fields.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.blocks.MysteryBoxEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MysteryBoxTileEntity extends BlockEntity {

    /**
     * Time of the last opening, or -1 when unset; getPower uses it as the start of the open
     * window.
     */
    private long lastOpenTime;
    /**
     * End of the cooldown, set to openUntil plus the configured cooldown, so the cooldown starts
     * counting when the box closes.
     */
    private long nextOpenTime;
    private long openUntil;

    /**
     * Scraps needed for the current cycle, multiplied on every opening: an initial 10 with a
     * multiplier of 2 needs 20 on the next cycle, then 40.
     */
    private int scrapsTotal;
    /**
     * Decremented by each feed; the box can open only once this is zero or below.
     */
    private int scrapsLeft;

    /**
     * Animation state used only by getOpenness and never written to NBT.
     */
    private transient float animTicker = 0.0f;
    private transient float rotation = 0.0f;
    private transient float velocity = 0.0f;
    /**
     * Time of the previous getOpenness call; the gap since then scales each rotation step.
     */
    private transient long previousTick = -1;

    /**
     * Set by tick while more than 6000 ms of the open window remain, and cleared after the close
     * sound; getPower returns 0 while it is false.
     */
    private transient boolean open = false;
    /**
     * Starts at -1, so the first updateSignal call sees a change for any non-negative power.
     */
    private transient int lastPower = -1;


    public MysteryBoxTileEntity(BlockPos pos, BlockState state) {
        this(TileEntityRegistration.MYSTERY_BOX.get(), pos, state);
    }

    public MysteryBoxTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
        this.resetValues();
    }

    /**
     * With all three times at -1, isOpen and isOnCooldown are false, because the current time is
     * always above -1.
     */
    public void resetValues() {
        this.nextOpenTime = this.lastOpenTime = this.openUntil = -1;
        this.scrapsTotal = this.scrapsLeft = PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxInitialScrapsCount();
    }

    public boolean isOpen() {
        return openUntil > System.currentTimeMillis();
    }

    /**
     * Needs all scraps fed, the box shut and the cooldown over; a Pre listener can still override
     * this result.
     */
    public boolean canOpen() {
        return scrapsLeft <= 0 && !isOpen() && !isOnCooldown();
    }

    public boolean isOnCooldown() {
        return nextOpenTime > System.currentTimeMillis();
    }

    /**
     * Makes isOnCooldown false at once, but does not call m_6596_.
     */
    public void removeCooldown() {
        nextOpenTime = -1;
    }

    /**
     * The Pre event carries the result of canOpen. If the event is cancelled or its canOpen is
     * false, nothing changes and false is returned. Opening at time t with a 30000 ms duration and
     * a 60000 ms cooldown gives openUntil t+30000 and nextOpenTime t+90000.
     */
    public boolean tryOpen(Player player, BlockState state, ItemStack itemStack) {

        MysteryBoxEvent.Open.Pre pre =
                new MysteryBoxEvent.Open.Pre(this, player, state, itemStack, this.canOpen());

        if (!Pixelmon.EVENT_BUS.post(pre) && pre.canOpen()) {
            this.lastOpenTime = System.currentTimeMillis();
            this.openUntil = this.lastOpenTime + PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxOpenDurationMillis();
            this.nextOpenTime = this.openUntil + PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxCooldownDurationMillis();

            // The next cycle needs more scraps, and scrapsLeft is refilled to that new total.
            this.scrapsTotal *= PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxScrapsMultiplier();
            this.scrapsLeft = this.scrapsTotal;

            MysteryBoxEvent.Open.Post post = new MysteryBoxEvent.Open.Post(
                    this, player, state, itemStack, this.lastOpenTime, this.openUntil, this.nextOpenTime, this.scrapsTotal, this.scrapsLeft);

            Pixelmon.EVENT_BUS.post(post);

            // Reads the values back after Post listeners run, so their edits replace the computed
            // ones.
            this.lastOpenTime = post.getLastOpenTime();
            this.openUntil = post.getOpenUntil();
            this.nextOpenTime = post.getNextOpenTime();
            this.scrapsTotal = post.getScrapsTotal();
            this.scrapsLeft = post.getScrapsLeft();

            m_6596_();
            player.f_19853_.m_5594_(null, this.m_58899_(), SoundRegistration.MYSTERY_BOX_OPEN.get(), SoundSource.BLOCKS, 0.5F, 0.5F);
            return true;
        }

        return false;
    }

    /**
     * Feeds only while scraps remain and does not take the item itself; activate does that. A Feed
     * listener can set scrapsLeft before the decrement: setting it to 5 leaves 4.
     */
    public boolean feedScrap(Player player, BlockState state, ItemStack itemStack) {

        if (this.scrapsLeft > 0) {

            MysteryBoxEvent.Feed event = new MysteryBoxEvent.Feed(this, player, state, itemStack, this.scrapsLeft);
            if (!Pixelmon.EVENT_BUS.post(event)) {
                this.scrapsLeft = event.getScrapsLeft();
                --this.scrapsLeft;
                m_6596_();
                return true;
            }
        }

        return false;
    }

    /**
     * Scales linearly over the open window, from 16 at opening down to 1 near closing. For
     * example, halfway through a 30000 ms window gives (int)7.5 + 1 = 8. Listeners of the
     * ComparatorPower event can replace the result.
     */
    public int getPower() {

        if (!this.open) {
            return 0;
        }

        int power;

        if (isOpen()) {
            power = Math.max(1, (int) (15.0F * (this.openUntil - System.currentTimeMillis()) / (this.openUntil - this.lastOpenTime)) + 1);
        } else {
            power = 0;
        }

        MysteryBoxEvent.ComparatorPower event = new MysteryBoxEvent.ComparatorPower(this, this.m_58900_(), power);
        Pixelmon.EVENT_BUS.post(event);

        return event.getPower();
    }

    /**
     * Builds the tag through m_183515_, so it holds every saved field.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    /**
     * Loads the sent tag, then calls m_7260_ with the current state as both arguments and flag 3,
     * just as m_6596_ does.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {

        this.m_142466_(pkt.m_131708_());
        this.f_58857_.m_7260_(this.f_58858_, this.f_58857_.m_8055_(this.f_58858_), this.f_58857_.m_8055_(this.f_58858_), 3);
    }

    /**
     * The key names must match the ones m_142466_ reads.
     */
    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);

        nbt.m_128356_("LastOpenTime", this.lastOpenTime);
        nbt.m_128356_("NextOpenTime", this.nextOpenTime);
        nbt.m_128356_("OpenUntil", this.openUntil);

        nbt.m_128405_("ScrapsTotal", this.scrapsTotal);
        nbt.m_128405_("ScrapsLeft", this.scrapsLeft);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);

        this.lastOpenTime = nbt.m_128441_("LastOpenTime") ? nbt.m_128454_("LastOpenTime") : -1;
        this.nextOpenTime = nbt.m_128441_("NextOpenTime") ? nbt.m_128454_("NextOpenTime") : -1;
        this.openUntil = nbt.m_128441_("OpenUntil") ? nbt.m_128454_("OpenUntil") : -1;

        this.scrapsTotal = nbt.m_128441_("ScrapsTotal") ? nbt.m_128451_("ScrapsTotal") : PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxInitialScrapsCount();
        this.scrapsLeft = nbt.m_128441_("ScrapsLeft") ? nbt.m_128451_("ScrapsLeft") : PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxInitialScrapsCount();
    }

    // Searches alternately above and below initialPos for an air block resting on a non-air block.
    private BlockPos findYSpawnOffset(Level level, BlockPos initialPos, int maxOffset) {

        if (this.isValidSpawn(level, initialPos)) {
            return initialPos;
        }

        BlockPos.MutableBlockPos offsetPos = initialPos.m_122032_();

        for (int offset = 1; offset < maxOffset; ++offset) {

            offsetPos.m_142448_(initialPos.m_123342_() + offset);
            if (this.isValidSpawn(level, offsetPos)) {
                return offsetPos;
            }
            offsetPos.m_142448_(initialPos.m_123342_() - offset);
            if (this.isValidSpawn(level, offsetPos)) {
                return offsetPos;
            }
        }

        return null;
    }

    /**
     * Tests the block type Blocks.f_50016_: pos must match it and the block below must not.
     */
    private boolean isValidSpawn(Level level, BlockPos pos) {
        boolean topIsAir = level.m_8055_(pos).m_60713_(Blocks.f_50016_);
        boolean bottomIsNotAir = !level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50016_);
        return topIsAir && bottomIsNotAir;
    }

    /**
     * Returns {scale, rotation} in three phases. The first 5000 ms open the box, the last 5000 ms
     * close it, and between them the scale pulses and the box spins. Each rotation step is
     * multiplied by the milliseconds since the previous call.
     */
    public float[] getOpenness() {

        long now = System.currentTimeMillis();

        if (this.isOpen()) {

            long openWindow = 5000; // 5 seconds
            // Measured from the previous call rather than from now, so this lags by one call.
            long sinceOpen = this.previousTick - this.lastOpenTime;
            long untilClose = this.openUntil - now;

            float normalization = now - this.previousTick;

            if (sinceOpen < openWindow) {
                this.animTicker = 0;
                this.previousTick = now;

                return new float[]{Math.min(1f, sinceOpen / (float) openWindow), 0};
            } else if (untilClose < openWindow) {
                // Eases the pulse back toward 0 and turns the remaining rotation toward the next
                // full 2π turn, by at most 0.01 per millisecond.
                this.animTicker = Math.max(0, this.animTicker - 0.01F);
                this.velocity = 0;
                this.rotation += Math.min(0.01F, (Math.PI * 2 - this.rotation % (Math.PI * 2)) / 100) * normalization;
                this.previousTick = now;

                return new float[]{Math.min(1f, untilClose / (float) openWindow) + this.animTicker, this.rotation};
            } else {
                // animTicker climbs by 0.004 and wraps from 1.8 to -1.8, so 1 + |animTicker|
                // swings between 1 and 2.8.
                this.animTicker += 0.004F;

                if (this.animTicker >= 1.8f) {
                    this.animTicker = -1.8f;
                }

                // Spin speeds up by 0.000001 per elapsed millisecond, capped at 0.01.
                this.velocity = Math.min(0.01F, this.velocity + normalization * 0.000001F);
                this.rotation += this.velocity * normalization;
                this.previousTick = now;

                return new float[]{1 + Math.abs(this.animTicker), this.rotation};
            }
        }

        // Reset while closed, so the next opening animates from zero.
        this.animTicker = 0;
        this.rotation = 0;
        this.velocity = 0;
        this.previousTick = now;

        return new float[]{0, 0};
    }

    /**
     * Tries to open first. If that fails, it shows a cooldown message, feeds a matching item, or
     * asks for scraps. nextOpenTime lies beyond openUntil, so the cooldown message also appears
     * while the box is open.
     */
    public void activate(Player player, BlockState state, ItemStack stack) {

        MysteryBoxEvent.Activate event =
                new MysteryBoxEvent.Activate(this, player, state, stack, Items.f_42419_);

        if (!Pixelmon.EVENT_BUS.post(event)) {
            if (tryOpen(player, state, stack)) {
                return;
            }

            if (isOnCooldown()) {
                player.m_213846_(Component.m_237115_("block.pixelmon.mystery_box.cooldown"));
            } else {
                // The accepted item comes from the event, so a listener can change which item
                // feeds the box.
                if (stack.m_41720_() == event.getAcceptedItem()) {
                    if (feedScrap(player, state, stack)) {
                        // One item is removed only when m_7500_ is false.
                        if (!player.m_7500_()) {
                            stack.m_41774_(1);
                        }

                        // Plays the done sound when this feed left no scraps, otherwise the add
                        // sound, with a pitch between 0.5 and 1.5.
                        player.f_19853_.m_5594_(null, this.m_58899_(), this.scrapsLeft <= 0 ? SoundRegistration.MYSTERY_BOX_ADD_DONE.get() : SoundRegistration.MYSTERY_BOX_ADD.get(), SoundSource.BLOCKS, 1.0f, 0.5f + RandomHelper.getRandom().m_188501_());
                    }
                } else {
                    player.m_213846_(Component.m_237115_("block.pixelmon.mystery_box.scraps"));
                }
            }
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Skips the level call when f_58857_ is null; the superclass method runs either way.
     */
    @Override
    public void m_6596_() {
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.f_58857_.m_8055_(this.f_58858_), this.f_58857_.m_8055_(this.f_58858_), 3);
        }
        super.m_6596_();
    }

    /**
     * Only ends the open window; scrap counts and cooldown stay as they are.
     */
    public void prepareForDrop() {
        this.openUntil = -1;
    }

    /**
     * lastPower is updated even when the block is not a MysteryBoxBlock, so an unsent change is
     * not retried later.
     */
    protected void updateSignal() {

        int power = this.getPower();

        if (this.lastPower != power) {

            Block block = this.m_58900_().m_60734_();

            if (block instanceof MysteryBoxBlock) {

                this.f_58857_.m_7696_(this.f_58858_, block, 1, power);
                this.f_58857_.m_46672_(this.f_58858_, block);
            }
        }

        this.lastPower = power;
    }

    /**
     * Spawns, sounds and the open flag all run only while the box is open and Tick.Start is not
     * cancelled. updateSignal still runs on every tick, so the drop to 0 power is sent.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, MysteryBoxTileEntity blockEntity) {
        if (blockEntity.isOpen()
                && !Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.Start(blockEntity, blockEntity.m_58900_()))
                && level != null) {

            long untilClose = blockEntity.openUntil - System.currentTimeMillis();
            // This 6000 ms cutoff ends the active phase before the 5000 ms closing animation in
            // getOpenness begins.
            boolean nearlyClosed = untilClose <= 6000;

            if (!nearlyClosed) {

                blockEntity.open = true;

                // When m_5776_ is true, only particles are added. Otherwise the level is cast to
                // ServerLevel below and a spawn is attempted.
                if (blockEntity.m_58904_().m_5776_()) {

                    // Waits until the 5000 ms opening phase that getOpenness animates is over.
                    if (System.currentTimeMillis() - blockEntity.lastOpenTime > 5000 && RandomHelper.getRandomChance(100)) {

                        level.m_7106_(
                                ParticleTypes.f_123759_,
                                blockEntity.m_58899_().m_123341_() + 0.5,
                                blockEntity.m_58899_().m_123342_() + 0.9,
                                blockEntity.m_58899_().m_123343_() + 0.5,
                                (RandomHelper.getRandom().m_188500_() - 0.5) * 0.75,
                                0,
                                (RandomHelper.getRandom().m_188500_() - 0.5) * 0.75
                        );
                    }
                } else {

                    // The configured spawn rate goes into the event, and rollChance decides
                    // whether this tick spawns.
                    MysteryBoxEvent.Tick.TrySpawn trySpawn = new MysteryBoxEvent.Tick.TrySpawn(blockEntity, blockEntity.m_58900_(), PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxSpawnRate());
                    if (!Pixelmon.EVENT_BUS.post(trySpawn)) {
                        if (trySpawn.rollChance()) {

                            int r = PixelmonConfigProxy.getSpawningMeltan().getMeltanBoxSpawnRadius();

                            // nextInt(2r) - r gives offsets from -r to r-1, so r = 8 gives -8 to 7
                            // on each horizontal axis.
                            BlockPos initialPos = blockEntity.m_58899_().m_7918_(
                                    RandomHelper.getRandom().m_188503_(r * 2) - r,
                                    0,
                                    RandomHelper.getRandom().m_188503_(r * 2) - r
                            );

                            // The radius also bounds the vertical search.
                            BlockPos spawnPos = blockEntity.findYSpawnOffset(level, initialPos, r);

                            if (spawnPos != null) {
                                PixelmonSpecies.MELTAN.getValue().ifPresent(meltan -> {

                                    Pokemon toSpawn = PokemonFactory.create(meltan);

                                    // A rate of zero or below means never shiny; otherwise 1/rate
                                    // is passed, so a rate of 4096 passes 1/4096.
                                    boolean shiny = PixelmonConfigProxy.getSpawning().getShinyRate(level.m_46472_()) > 0
                                            && RandomHelper.getRandomChance(1f / PixelmonConfigProxy.getSpawning().getShinyRate(level.m_46472_()));

                                    toSpawn.setShiny(shiny);

                                    PixelmonEntity entity = toSpawn.getOrCreatePixelmon(level, spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                                    entity.setAggression(Aggression.TIMID);

                                    // If DoSpawn is cancelled, the entity is created but never
                                    // added, and no sound or particles play.
                                    if (!Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.DoSpawn(blockEntity, blockEntity.m_58900_(), entity))) {
                                        level.m_7967_(entity);

                                        level.m_5594_(null, blockEntity.m_58899_(), SoundRegistration.MYSTERY_BOX_SPAWN.get(), SoundSource.BLOCKS, 1.0f, RandomHelper.getRandom().m_188501_());

                                        ((ServerLevel) level).m_8767_(ParticleTypes.f_123759_, spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(), 15, (RandomHelper.getRandom().m_188500_() - 0.5) * 0.01, RandomHelper.getRandom().m_188500_() * 0.01, (RandomHelper.getRandom().m_188500_() - 0.5) * 0.01, 0.1);
                                    }
                                });
                            }
                        }
                    }
                }
            } else if (blockEntity.open
                    && !Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.AboutToClose(blockEntity, blockEntity.m_58900_()))) {

                // Runs once, because clearing open stops this branch. If AboutToClose is
                // cancelled, open stays true and the event is posted again on the next tick.
                level.m_5594_(null, blockEntity.m_58899_(), SoundRegistration.MYSTERY_BOX_CLOSE.get(), SoundSource.BLOCKS, 0.2f, 0.5f);

                blockEntity.open = false;
            }
        }

        blockEntity.updateSignal();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return this.getUpdatePacket();
    }
}
