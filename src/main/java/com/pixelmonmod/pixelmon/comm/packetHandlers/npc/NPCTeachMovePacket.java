/*
 * The handler runs its checks in a fixed order. The party slot must hold a Pokémon that lacks the
 * move, and the move name must resolve in AttackRegistry. The player's open relearner or tutor,
 * looked up per player by RelearnerFactory or TutorFactory, must allow the move, and then either
 * of two TeachMoveEvent posts may cancel. One predicate checks and takes the costs for both
 * learning paths: with fewer than four moves it runs at once, otherwise it runs in the callback
 * handed to LearnMoveController. The accept handler and the Post event follow a successful payment
 * only.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.npc.TeachMoveEvent;
import com.pixelmonmod.pixelmon.api.pokemon.LearnMoveController;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.relearner.RelearnerBuilder;
import com.pixelmonmod.pixelmon.api.relearner.RelearnerFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.tutor.LearnableMove;
import com.pixelmonmod.pixelmon.api.tutor.TutorBuilder;
import com.pixelmonmod.pixelmon.api.tutor.TutorFactory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.tools.TriConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The move the player picked at a move tutor (or relearner) for the party Pokémon in a slot. The
 * move must be one the open tutor offers (or one the Pokémon could relearn), and its cost is taken
 * when the move is learned; a Pokémon with four moves is asked which one to forget.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class NPCTeachMovePacket extends AbstractPixelmonPacket {
    /**
     * Sent as one byte, so a value outside -128..127 wraps on the way; for example 200 arrives as
     * -56. What an out-of-range index yields is left to party.get.
     */
    private int slot;
    /**
     * Null on the server when the name read by decode matches no registered attack; handlePacket
     * then stops before anything else.
     */
    private ImmutableAttack attack;
    /**
     * Chooses which source must allow the move: the relearner when true, the move tutor when
     * false.
     */
    private boolean relearner;

    public NPCTeachMovePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public NPCTeachMovePacket(int slot, ImmutableAttack attack, boolean relearner) {
        this();
        this.slot = slot;
        this.attack = attack;
        this.relearner = relearner;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeByte(this.slot);
        // The move travels by name only, and decode resolves that name through AttackRegistry, so
        // both sides must register the same names.
        buffer.m_130070_(this.attack.getAttackName());
        buffer.writeBoolean(this.relearner);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
        this.attack = AttackRegistry.getAttackBase(buffer.m_130277_()).orElse(null);
        this.relearner = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party == null ? null : party.get(this.slot);
        // A move already in the moveset is refused before any builder is looked up, so nothing is
        // charged for it.
        if (pokemon == null || this.attack == null || pokemon.getMoveset().hasAttack(this.attack)) {
            return;
        }

        List<ItemStack> costs = new ArrayList<>();
        TriConsumer<ServerPlayer, Pokemon, ImmutableAttack> acceptHandler;
        NPC npc;
        if (this.relearner) {
            RelearnerBuilder builder = RelearnerFactory.getRelearner(player);
            // Stops if this player has no open relearner, or if the move is not among the
            // Pokémon's relearnable moves.
            if (builder == null || !pokemon.getRelearnableMoves().contains(this.attack)) {
                return;
            }
            // A null or empty cost stack adds no cost, and an empty cost list makes the payment
            // predicate pass without taking anything.
            if (builder.cost() != null && !builder.cost().m_41619_()) {
                costs.add(builder.cost());
            }
            acceptHandler = builder.acceptHandler();
            npc = builder.npc();
        } else {
            TutorBuilder builder = TutorFactory.getTutor(player);
            LearnableMove offered = null;
            if (builder != null) {
                for (LearnableMove move : builder.learnableMoves()) {
                    // The comparison is by identity, so the move must be the very instance the
                    // tutor lists; decode's instance comes from AttackRegistry.
                    if (move.attack() == this.attack) {
                        offered = move;
                        break;
                    }
                }
            }
            // This also covers the case of no open tutor, since offered stays null when builder is
            // null.
            if (offered == null) {
                return;
            }
            costs.addAll(offered.costs());
            acceptHandler = builder.acceptHandler();
            npc = builder.npc();
        }
        // Listeners may refuse the move, or the NPC's teaching of it.
        if (Pixelmon.EVENT_BUS.post(new TeachMoveEvent.CanLearnMove(player, pokemon, this.attack))
                || Pixelmon.EVENT_BUS.post(new TeachMoveEvent.MoveLearnt.Pre(player, pokemon, npc, this.attack))) {
            return;
        }

        // Every cost must be there before any of it is taken.
        Predicate<ServerPlayer> payment = p -> {
            // When m_7500_ holds for the player, the costs are neither checked nor taken.
            if (p.m_7500_()) {
                return true;
            }
            // The first pass only counts. For each cost it sums the sizes of the inventory stacks
            // that match it by m_150942_; a cost of 5 with matching stacks of 3 and 4 sums to 7
            // and passes.
            for (ItemStack cost : costs) {
                int count = 0;
                for (ItemStack stack : p.m_150109_().f_35974_) {
                    if (ItemStack.m_150942_(stack, cost)) {
                        count += stack.m_41613_();
                    }
                }
                if (count < cost.m_41613_()) {
                    return false;
                }
            }
            // The second pass takes each cost from the matching stacks in order, at most what is
            // still owed per stack. With stacks of 3 and 4 and a cost of 5, it takes 3 and then 2,
            // leaving 2 in the second stack.
            for (ItemStack cost : costs) {
                int left = cost.m_41613_();
                for (ItemStack stack : p.m_150109_().f_35974_) {
                    if (left > 0 && ItemStack.m_150942_(stack, cost)) {
                        int taken = Math.min(left, stack.m_41613_());
                        stack.m_41774_(taken);
                        left -= taken;
                    }
                }
            }
            return true;
        };

        // Runs only after payment has succeeded, on either path. The builder's accept handler may
        // be null and is then skipped, but the Post event is always posted.
        Runnable learnt = () -> {
            if (acceptHandler != null) {
                acceptHandler.accept(player, pokemon, this.attack);
            }
            Pixelmon.EVENT_BUS.post(new TeachMoveEvent.MoveLearnt.Post(player, pokemon, npc, this.attack));
        };
        // Four is the limit checked here: with 0 to 3 moves the move is paid for and added
        // straight away.
        if (pokemon.getMoveset().size() < 4) {
            if (!payment.test(player)) {
                ChatHandler.sendChat(player, "pixelmon.npc.cantpay");
                return;
            }
            // The move is added only after payment has succeeded, and then marked dirty under
            // EnumUpdateType.Moveset.
            pokemon.getMoveset().add(new Attack(this.attack));
            pokemon.markDirty(EnumUpdateType.Moveset);
            ChatHandler.sendChat(player, "pixelmon.stats.learnedmove", pokemon.getDisplayName(), this.attack.getTranslatedName());
            learnt.run();
        } else {
            // Paid for, and learnt, only once the player has picked the move to forget.
            LearnMoveController.sendLearnMove(player, pokemon.getUUID(), this.attack, p -> {
                // Returns false after telling the player they can't pay, and true only after
                // learnt has run.
                if (!payment.test(p)) {
                    ChatHandler.sendChat(p, "pixelmon.npc.cantpay");
                    return false;
                }
                learnt.run();
                return true;
            });
        }
    }
}
