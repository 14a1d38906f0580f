/*
 * Server command that copies player data and computer data from file storage into database storage
 * for every player file the ball manager lists. It stops at once when database saving is off in
 * the config. Otherwise it takes a UUID from each file name and reads and writes player data
 * first, then computer data, logging each result. An error on one UUID is printed and the loop
 * moves on to the next file.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommand;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.storage.DatabaseStorage;
import com.pixelmonmod.pixelmon.storage.FileStorage;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;

import java.io.File;
import java.util.UUID;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;

public class CopyToDB extends PixelmonCommand
{
    public CopyToDB()
    {
        super();
    }

    public String func_71517_b()
    {
        return "copytodb";
    }

    public String func_71518_a(ICommandSender icommandsender)
    {
        return "/copyToDB";
    }

    public int func_82362_a()
    {
        return 4;
    }

    @Override
    public void execute(ICommandSender sender, String[] args) throws CommandException {

        // Returns before either storage object is created, so nothing is read or written.
        if (!PixelmonConfig.saveToDatabase) {
            this.sendMessage(sender, "pixelmon.command.copyToDB.disabled");
            return;
        }

        FileStorage fileStorage = new FileStorage();
        DatabaseStorage databaseStorage = new DatabaseStorage();
        // The sender is told of a failed connection check, but the copy loop below still runs.
        if (!databaseStorage.checkConnection()) {
            this.sendMessage(sender, "pixelmon.command.copyToDB.error");
        }

        // Foreach NBT file...
        File[] pkFiles = PixelmonStorage.pokeBallManager.getFileList(getServer());

        for (File pkFile : pkFiles) {

            String filename = pkFile.getName();
            // The UUID is the text before the first dot, so a file named "<uuid>.pk" yields just
            // the 36-character UUID.
            String uuidstr = filename.substring(0, filename.indexOf("."));

            // Check file is a PK file
            if (uuidstr.length() == 36) {

                UUID uuid = UUID.fromString(uuidstr);
                // Exceptions from reading or writing are caught per UUID, so one bad record does
                // not stop the remaining files.
                try {
                    // Copy player data
                    NBTTagCompound playerData = fileStorage.readPlayerData(uuid);
                    // A null result is only logged, and the computer data for the same UUID is
                    // still tried.
                    if (playerData != null) {
                        Pixelmon.LOGGER.info("CopyToDB writing playerdata for " + uuid);
                        databaseStorage.writePlayerData(uuid, playerData);
                    } else {
                        Pixelmon.LOGGER.info("CopyToDB error copying playerdata for " + uuid);
                    }

                    // Copy computer data
                    NBTTagCompound computerData = fileStorage.readComputerData(uuid);
                    // A missing computer record is logged as not found, with no effect on the
                    // player data already written.
                    if (computerData != null) {
                        Pixelmon.LOGGER.info("CopyToDB writing computerdata for " + uuid);
                        databaseStorage.writeComputerData(uuid, computerData);
                    } else {
                        Pixelmon.LOGGER.info("CopyToDB computerdata not found for " + uuid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
