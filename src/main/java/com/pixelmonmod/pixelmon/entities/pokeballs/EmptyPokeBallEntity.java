package com.pixelmonmod.pixelmon.entities.pokeballs;

import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.SpawningGeneralConfig;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.PokeBallImpactEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureHealth;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * A ball thrown to catch a Pokémon. On a wild Pokémon it works out the capture with the ball's
 * capture method, shakes that many times and then either puts the Pokémon in the thrower's party
 * (or PC) or lets it break free. Thrown in battle, it flies at the battle's wild Pokémon.
 */
public class EmptyPokeBallEntity extends PokeBallEntity {
    /**
     * False unless the hand-throw constructor sets it, so other balls never drop an item on a
     * miss.
     */
    private boolean dropItem = false;
    @Nullable
    private PixelmonEntity target;
    @Nullable
    private BattleController battleController;
    /**
     * Worked out at first contact and kept, so the capture is rolled only once per ball.
     */
    @Nullable
    private CaptureValues values;
    /** The battle participant that waits for this ball. */
    @Nullable
    private BattleParticipant waiting;

    public EmptyPokeBallEntity(EntityType<? extends EmptyPokeBallEntity> type, Level level) {
        super(type, level);
    }

    /**
     * A ball thrown by hand; dropItem gives the ball back as an item if it misses.
     */
    public EmptyPokeBallEntity(Level level, LivingEntity thrower, PokeBall ball, boolean dropItem) {
        super(EntityRegistration.EMPTY_POKEBALL.get(), level, thrower, ball, PokeBallMode.EMPTY);
        this.dropItem = dropItem;
        this.throwFrom(thrower);
    }

    /**
     * A ball used from the bag in battle at a wild Pokémon.
     */
    public EmptyPokeBallEntity(Level level, LivingEntity thrower, @Nullable PixelmonEntity target, PokeBall ball, @Nullable BattleController bc) {
        super(EntityRegistration.EMPTY_POKEBALL.get(), level, thrower, ball, PokeBallMode.BATTLE);
        this.target = target;
        this.battleController = bc;
        // Without a target the ball leaves the thrower like a hand throw, though still in battle
        // mode.
        if (target != null) {
            this.throwAt(target);
        } else {
            this.throwFrom(thrower);
        }
        // The ball is the thrower's action of the turn: the battle waits for it until it is gone (caught, broken free or
        // missed), so the catch is worked out in the turn it is used in (a Quick Ball's first turn, a Timer Ball's turn count).
        if (bc != null) {
            // The participant is kept so that removal releases that same one; a thrower not in
            // this battle holds up nothing.
            this.waiting = bc.getParticipantForEntity(thrower);
            if (this.waiting != null) {
                this.waiting.wait = true;
            }
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
        // Any removal clears the flag, and nulling waiting makes a second removal a no-op.
        if (this.waiting != null) {
            this.waiting.wait = false;
            this.waiting = null;
        }
    }

    @Nullable
    public PixelmonEntity getTarget() {
        return this.target;
    }

    @Override
    protected boolean canHit(Entity entity) {
        // In battle with a target, every other entity is passed through.
        if (this.mode == PokeBallMode.BATTLE && this.target != null) {
            return entity == this.target;
        }
        return super.canHit(entity);
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        // A cancelled impact event counts as a miss.
        if (Pixelmon.EVENT_BUS.post(new PokeBallImpactEvent(this, hit))) {
            this.missed();
            return;
        }
        Entity entity = hit.m_82443_();
        // Anything the ball cannot catch, a player or an owned Pokémon alike, counts as a miss.
        if (entity instanceof PixelmonEntity pixelmon && this.canCatch(pixelmon)) {
            this.startCapture(pixelmon);
        } else {
            this.missed();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        if (Pixelmon.EVENT_BUS.post(new PokeBallImpactEvent(this, hit))) {
            this.missed();
            return;
        }
        // A ball thrown in battle always reaches its target, even over a block on the way.
        if (this.mode == PokeBallMode.BATTLE && this.target != null && this.canCatch(this.target)) {
            this.startCapture(this.target);
        } else {
            this.missed();
        }
    }

    private boolean canCatch(PixelmonEntity pixelmon) {
        // Only a ServerPlayer thrower can catch, and a Pokémon already hit by a ball is ignored,
        // so two balls never run a capture on one Pokémon.
        if (!(this.getThrower() instanceof ServerPlayer) || pixelmon.getPokemon() == null || pixelmon.hitByPokeball != null) {
            return false;
        }
        // In battle only the chosen target can be caught, owner or not.
        if (this.mode == PokeBallMode.BATTLE) {
            return pixelmon == this.target;
        }
        // Outside battle only wild Pokémon that are not battling can be caught.
        return !pixelmon.hasOwner() && pixelmon.battleController == null;
    }

    private void startCapture(PixelmonEntity pixelmon) {
        ServerPlayer player = (ServerPlayer) this.getThrower();
        // The target becomes the Pokémon actually hit, and hitByPokeball marks it as taken before
        // the capture is worked out.
        this.landed = true;
        this.target = pixelmon;
        pixelmon.hitByPokeball = this;
        this.m_20334_(0, 0, 0);
        this.setPairedEntity(pixelmon.m_19879_());
        this.setAnimation(AnimationType.BOUNCEOPEN);
        // Values worked out earlier are kept, so another contact never re-rolls the capture.
        if (this.values == null) {
            this.values = this.calculateCapture(player, pixelmon);
        }
        // The capture starts at zero shakes with one full SHAKE_TICKS wait before the first shake.
        this.setCritical(this.values.isCritical());
        this.setShakeCount(0);
        this.setWaitTimer(SHAKE_TICKS);
        this.setIsWaiting(true);
    }

    private CaptureValues calculateCapture(ServerPlayer player, PixelmonEntity pixelmon) {
        PokeBall ball = this.getBallType();
        return ball.getCaptureMethod().calculateCapture(new CaptureHealth(pixelmon), ball, this, null, player, pixelmon.getPokemon(), this.mode);
    }

    @Override
    protected void onServerTick() {
        // Nothing to do until startCapture has set both waiting and values.
        if (!this.isWaiting || this.values == null) {
            return;
        }
        // If the target is gone mid-capture, the ball just vanishes with no capture or break-free
        // event.
        if (this.target == null || this.target.m_213877_()) {
            this.m_146870_();
            return;
        }
        this.setWaitTimer(this.waitTimer - 1);
        if (this.waitTimer > 0) {
            return;
        }
        // Shakes are capped at 4, or at 1 on a critical; e.g. 3 shakes and a critical give 1. The
        // outcome comes (shakes + 1) × SHAKE_TICKS ticks after contact, so 4 shakes take 5 waits.
        int shakes = Math.min(this.values.getShakes(), this.critical ? 1 : 4);
        if (this.shakeCount < shakes) {
            this.setShakeCount(this.shakeCount + 1);
            this.setWaitTimer(SHAKE_TICKS);
            return;
        }
        // Waiting is cleared before the outcome so later ticks do nothing more.
        this.setIsWaiting(false);
        if (this.values.isCaught()) {
            this.onCaptured();
        } else {
            this.onBrokeFree();
        }
    }

    private void onCaptured() {
        ServerPlayer player = (ServerPlayer) this.getThrower();
        PixelmonEntity pixelmon = this.target;
        CaptureEvent.SuccessfulCapture event = new CaptureEvent.SuccessfulCapture(player, pixelmon, this);
        // A missing thrower or a cancelled SuccessfulCapture event turns the catch into a
        // break-free.
        if (player == null || Pixelmon.EVENT_BUS.post(event)) {
            this.onBrokeFree();
            return;
        }
        // A listener may have replaced the Pokémon, so from here on the event's entity is used.
        pixelmon = event.getPokemon();
        Pokemon pokemon = pixelmon.getPokemon();
        // The caught Pokémon may turn out to be a Ditto: a Meltan at the Meltan config's chance, the species the
        // spawning config lists at its chance.
        Species species = pokemon.getSpecies();
        SpawningGeneralConfig spawning = PixelmonConfigProxy.getSpawning();
        if (species.is(PixelmonSpecies.MELTAN) ? RandomHelper.getRandomChance(PixelmonConfigProxy.getSpawningMeltan().getMeltanTransformChance())
                : spawning.getCanTransformToDittoOnCatch().stream().anyMatch(species.getName()::equalsIgnoreCase) && RandomHelper.getRandomChance(spawning.getTransformToDittoOnCatch())) {
            pokemon.setSpecies(PixelmonSpecies.DITTO, true);
        }
        PokeBall ball = this.getBallType();
        // Ball and trainer are set before doAfterEffect runs, so it already sees them.
        pokemon.setBall(ball);
        pokemon.setOriginalTrainer(player);
        ball.getLogic().doAfterEffect(ball, this, pixelmon);
        // The battle is this ball's own, otherwise the Pokémon's; a battle that has already ended
        // is left alone.
        BattleController bc = this.battleController != null ? this.battleController : pixelmon.battleController;
        if (bc != null && !bc.battleEnded) {
            bc.endBattle(BattleEndCause.POKE_BALL_CAPTURE);
        }
        // The ball and battle links are cleared before the entity is removed.
        pixelmon.hitByPokeball = null;
        pixelmon.battleController = null;
        pixelmon.m_146870_();
        // The Pokédex entry and PokemonReceivedEvent come before party.add, which puts the Pokémon
        // in the party or the PC.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.playerPokedex.set(pokemon, PokedexRegistrationStatus.CAUGHT);
        Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, PokemonReceivedEvent.Constants.POKE_BALL));
        party.add(pokemon);
        ChatHandler.sendChat(player, "pixelmon.pokeballs.capture", pokemon.getTranslatedName());
        // The ball goes last; its removal also frees a waiting battle participant.
        this.m_146870_();
    }

    private void onBrokeFree() {
        ServerPlayer player = (ServerPlayer) this.getThrower();
        PixelmonEntity pixelmon = this.target;
        if (player != null) {
            Pixelmon.EVENT_BUS.post(new CaptureEvent.FailedCapture(player, pixelmon, this));
        }
        // The fail effect runs, and hitByPokeball is cleared, even without a thrower, so another
        // ball can hit the Pokémon later.
        PokeBall ball = this.getBallType();
        ball.getLogic().doFailEffect(ball, this, pixelmon);
        pixelmon.hitByPokeball = null;
        if (player != null) {
            ChatHandler.sendChat(player, "pixelmon.pokeballs.brokefree", pixelmon.getPokemon().getTranslatedName());
        }
        this.m_146870_();
    }

    /**
     * Nothing to catch: a hand-thrown ball drops back as an item, otherwise it is gone.
     */
    private void missed() {
        // A miss counts as landed too.
        this.landed = true;
        // A ball a listener of its impact took away (an NPC's hit_with_poke_ball interaction) drops nothing.
        if (this.dropItem && this.mode == PokeBallMode.EMPTY && !this.m_213877_()) {
            // The ball item drops where the ball is.
            this.m_9236_().m_7967_(new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getBallType().getBallItem()));
        }
        // Removal also frees a waiting battle participant.
        this.m_146870_();
    }
}
