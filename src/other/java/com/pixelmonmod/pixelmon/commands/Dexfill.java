/*
 * Registers a command named dexfill that, when run by a player, sets that player's Pokedex status
 * to caught for every index from 0 to 720. Any other kind of sender gets no change and no error.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommand;
import com.pixelmonmod.pixelmon.pokedex.EnumPokedexRegisterStatus;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

public class Dexfill extends PixelmonCommand
{
    public Dexfill() {
        super();
    }
    
    @Override
    public String func_71517_b() {
        return "dexfill";
    }
    
    public String func_71518_a(final ICommandSender sender) {
        return "/dexfill";
    }
    
    @Override
    protected void execute(final ICommandSender sender, final String[] args) throws CommandException {
        // Only a player sender has party storage to change, so other senders fall through and
        // nothing happens.
        if (sender instanceof EntityPlayerMP) {
            final EntityPlayerMP player = func_71521_c(sender);
            final PlayerPartyStorage store = Pixelmon.storageManager.getParty(player);
            // Each index from 0 to 720 (721 entries) is overwritten with caught, whatever its
            // earlier status was.
            for (int i = 0; i < 721; ++i) {
                store.pokedex.set(i, EnumPokedexRegisterStatus.caught);
            }
        }
    }
}
