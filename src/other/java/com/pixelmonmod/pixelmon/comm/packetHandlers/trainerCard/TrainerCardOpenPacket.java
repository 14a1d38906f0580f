/*
 * Handles a server-side request to show a named player's trainer card and answers the sender with
 * a TrainerCardClientPacket. The handler finds the named player, ranks them from their extra data
 * and reads their card color. It then loads their storage by name and builds a small NBT summary
 * for each of six party slots. Money comes from that player's bank account and the caught count
 * from their pokedex. The reply goes to the player who sent the request, who may be someone other
 * than the player named in it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.EnumTrainerCardColor;
import com.pixelmonmod.pixelmon.enums.EnumTrainerCardUser;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerExtraData;
import com.pixelmonmod.pixelmon.storage.PlayerExtras;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TrainerCardOpenPacket implements IMessage {

    private String username;

    public TrainerCardOpenPacket() {
    }

    public TrainerCardOpenPacket(final String username) {
        this.username = username;
    }

    @Override
    public void fromBytes(final ByteBuf buffer) {
        this.username = ByteBufUtils.readUTF8String(buffer);
    }

    @Override
    public void toBytes(final ByteBuf buffer) {
        ByteBufUtils.writeUTF8String(buffer, this.username);
    }


    public static class Handler implements IMessageHandler<TrainerCardOpenPacket, IMessage> {

        @Override
        public IMessage onMessage(final TrainerCardOpenPacket message, final MessageContext ctx) {
            // The player is looked up by the username in the message, and a null result ends the
            // request with no reply to the sender.
            final EntityPlayerMP player = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152612_a(message.username);
            if (player == null) return null;
            EnumTrainerCardUser user;
            final PlayerExtraData data = PlayerExtras.getExtras(player);
            // Rank checks run in a fixed order and the first match wins: a player flagged both
            // admin and developer shows as ADMINISTRATOR, and one with no flag set is REGULAR.
            // isJAdmin counts the same as isAdmin.
            if (data.isAdmin || data.isJAdmin) {
                user = EnumTrainerCardUser.ADMINISTRATOR;
            } else if (data.isDeveloper) {
                user = EnumTrainerCardUser.DEVELOPER;
            } else if (data.isSupport) {
                user = EnumTrainerCardUser.SUPPORT;
            } else if (data.isModeller) {
                user = EnumTrainerCardUser.MODELER;
            } else {
                user = EnumTrainerCardUser.REGULAR;
            }
            // The color comes from storage fetched by player entity, while the party below comes
            // from storage fetched by name; both lookups start from message.username.
            final EnumTrainerCardColor color = PixelmonStorage.pokeBallManager.getPlayerStorage(player).get().trainerCardColor;

            PlayerStorage ps = null;
            try {
                // getPlayerStorageFromName can throw PlayerNotLoadedException; the exception is
                // printed and ps stays null, which the next check turns into an early return with
                // no reply.
                ps = PixelmonStorage.pokeBallManager.getPlayerStorageFromName(FMLCommonHandler.instance().getMinecraftServerInstance(), message.username).get();
            } catch (PlayerNotLoadedException e) {
                e.printStackTrace();
            }
            if (ps == null) {
                return null;
            }
            // Each party slot is copied into a new compound holding only Name, Variant, IsShiny,
            // Gender and CaughtBall, each read from the stored compound under the same key. An
            // empty slot stays null. The six blocks differ only in the index, so a new summary
            // field has to be added to all six.
            NBTTagCompound pokemon1 = null;
            if (ps.partyPokemon[0] != null) {
                pokemon1 = new NBTTagCompound();
                pokemon1.func_74778_a("Name", ps.partyPokemon[0].func_74779_i("Name"));
                pokemon1.func_74777_a("Variant", ps.partyPokemon[0].func_74765_d("Variant"));
                pokemon1.func_74757_a("IsShiny", ps.partyPokemon[0].func_74767_n("IsShiny"));
                pokemon1.func_74774_a("Gender", ps.partyPokemon[0].func_74771_c("Gender"));
                pokemon1.func_74777_a("CaughtBall", ps.partyPokemon[0].func_74765_d("CaughtBall"));
            }
            // Index 1 of the stored party becomes the client's second slot, and the following
            // blocks continue in order.
            NBTTagCompound pokemon2 = null;
            if (ps.partyPokemon[1] != null) {
                pokemon2 = new NBTTagCompound();
                pokemon2.func_74778_a("Name", ps.partyPokemon[1].func_74779_i("Name"));
                pokemon2.func_74777_a("Variant", ps.partyPokemon[1].func_74765_d("Variant"));
                pokemon2.func_74757_a("IsShiny", ps.partyPokemon[1].func_74767_n("IsShiny"));
                pokemon2.func_74774_a("Gender", ps.partyPokemon[1].func_74771_c("Gender"));
                pokemon2.func_74777_a("CaughtBall", ps.partyPokemon[1].func_74765_d("CaughtBall"));
            }
            NBTTagCompound pokemon3 = null;
            if (ps.partyPokemon[2] != null) {
                pokemon3 = new NBTTagCompound();
                pokemon3.func_74778_a("Name", ps.partyPokemon[2].func_74779_i("Name"));
                pokemon3.func_74777_a("Variant", ps.partyPokemon[2].func_74765_d("Variant"));
                pokemon3.func_74757_a("IsShiny", ps.partyPokemon[2].func_74767_n("IsShiny"));
                pokemon3.func_74774_a("Gender", ps.partyPokemon[2].func_74771_c("Gender"));
                pokemon3.func_74777_a("CaughtBall", ps.partyPokemon[2].func_74765_d("CaughtBall"));
            }
            NBTTagCompound pokemon4 = null;
            if (ps.partyPokemon[3] != null) {
                pokemon4 = new NBTTagCompound();
                pokemon4.func_74778_a("Name", ps.partyPokemon[3].func_74779_i("Name"));
                pokemon4.func_74777_a("Variant", ps.partyPokemon[3].func_74765_d("Variant"));
                pokemon4.func_74757_a("IsShiny", ps.partyPokemon[3].func_74767_n("IsShiny"));
                pokemon4.func_74774_a("Gender", ps.partyPokemon[3].func_74771_c("Gender"));
                pokemon4.func_74777_a("CaughtBall", ps.partyPokemon[3].func_74765_d("CaughtBall"));
            }
            NBTTagCompound pokemon5 = null;
            if (ps.partyPokemon[4] != null) {
                pokemon5 = new NBTTagCompound();
                pokemon5.func_74778_a("Name", ps.partyPokemon[4].func_74779_i("Name"));
                pokemon5.func_74777_a("Variant", ps.partyPokemon[4].func_74765_d("Variant"));
                pokemon5.func_74757_a("IsShiny", ps.partyPokemon[4].func_74767_n("IsShiny"));
                pokemon5.func_74774_a("Gender", ps.partyPokemon[4].func_74771_c("Gender"));
                pokemon5.func_74777_a("CaughtBall", ps.partyPokemon[4].func_74765_d("CaughtBall"));
            }
            // This is the last slot, index 5, so the stored party array needs at least six entries
            // or this read throws.
            NBTTagCompound pokemon6 = null;
            if (ps.partyPokemon[5] != null) {
                pokemon6 = new NBTTagCompound();
                pokemon6.func_74778_a("Name", ps.partyPokemon[5].func_74779_i("Name"));
                pokemon6.func_74777_a("Variant", ps.partyPokemon[5].func_74765_d("Variant"));
                pokemon6.func_74757_a("IsShiny", ps.partyPokemon[5].func_74767_n("IsShiny"));
                pokemon6.func_74774_a("Gender", ps.partyPokemon[5].func_74771_c("Gender"));
                pokemon6.func_74777_a("CaughtBall", ps.partyPokemon[5].func_74765_d("CaughtBall"));
            }

            // Color and rank are passed as ordinals and turned back into enums by the packet
            // constructor. Money and caught count both belong to the named player, not to the
            // sender.
            final TrainerCardClientPacket packet = new TrainerCardClientPacket(message.username, color.ordinal(), user.ordinal(),
                    pokemon1, pokemon2, pokemon3, pokemon4, pokemon5, pokemon6,
                    Pixelmon.moneyManager.getBankAccount(player).get().getMoney(), ps.pokedex.countCaught());
            // The packet is sent to the requesting player, field_147369_b of the server handler,
            // which may be a different player from message.username.
            Pixelmon.network.sendTo(packet, ctx.getServerHandler().field_147369_b);
            return null;
        }
    }
}
