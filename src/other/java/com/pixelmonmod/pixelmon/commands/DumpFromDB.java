/*
 * Command that copies each player's player data and computer data from the database store into
 * file storage. It refuses to run while database saving is enabled. Otherwise it flushes any
 * asynchronous storage wrapper and opens a fresh DatabaseStorage and FileStorage. It then collects
 * the UUIDs in the PLAYERDATA table and, for each one, reads and writes the two records in turn. A
 * failure for one player is reported to the sender and does not stop the loop.
 */
package com.pixelmonmod.pixelmon.commands;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommand;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.storage.AsyncStorageWrapper;
import com.pixelmonmod.pixelmon.storage.DatabaseStorage;
import com.pixelmonmod.pixelmon.storage.FileStorage;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;

/**
 * Writes player data from the database to files.
 */
public class DumpFromDB extends PixelmonCommand {
    @Override
    public String func_71517_b() {
        return "dumpfromdb";
    }

    public String func_71518_a(ICommandSender sender) {
        return "/dumpFromDB";
    }

    public int func_82362_a() {
        return 4;
    }

    @Override
    public void execute(ICommandSender sender, String[] args) throws CommandException {
        // Dumping is refused while config saves to the database, reusing the copyToDB message key.
        if (PixelmonConfig.saveToDatabase) {
            sendMessage(sender, "pixelmon.command.copyToDB.disabled");
            return;
        }
        // An asynchronous wrapper is flushed before reading so that writes it has queued are
        // pushed out first.
        if (PixelmonStorage.storageAdapter instanceof AsyncStorageWrapper) {
            ((AsyncStorageWrapper) PixelmonStorage.storageAdapter).flush();
        }
        FileStorage fileStorage = new FileStorage();
        DatabaseStorage databaseStorage = new DatabaseStorage();
        // Stops with an error message if the connection check fails, before any query runs.
        if (!databaseStorage.checkConnection()) {
            sendMessage(sender, "pixelmon.command.copyToDB.error");
            return;
        }

        List<UUID> list = Lists.newArrayList();
        // A SQL failure here is only printed, so the list may be partial or empty, and the loop
        // below copies whatever UUIDs were read.
        try {
            PreparedStatement statement = ((DatabaseStorage) databaseStorage).connection.prepareStatement("SELECT UUIDMost, UUIDLeast FROM PLAYERDATA");
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                long most = rs.getLong("UUIDMost");
                long least = rs.getLong("UUIDLeast");
                // Each row's two longs are the high and low halves of the player's UUID.
                UUID uuid = new UUID(most, least);
                list.add(uuid);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for (Iterator<UUID> i = list.iterator(); i.hasNext();) {
            UUID uuid = i.next();
            try {
                // A null player record is logged and skipped, but the computer record is still
                // tried for the same UUID.
                NBTTagCompound playerData = ((DatabaseStorage) databaseStorage).readPlayerData(uuid);
                if (playerData != null) {
                    Pixelmon.LOGGER.info("DumpFromDB writing playerdata for " + uuid);
                    ((FileStorage) fileStorage).writePlayerData(uuid, playerData);
                }
                else {
                    Pixelmon.LOGGER.info("DumpFromDB error copying playerdata for " + uuid);
                }
                NBTTagCompound computerData = ((DatabaseStorage) databaseStorage).readComputerData(uuid);
                if (computerData != null) {
                    Pixelmon.LOGGER.info("DumpFromDB writing computerdata for " + uuid);
                    ((FileStorage) fileStorage).writeComputerData(uuid, computerData);
                }
                else {
                    Pixelmon.LOGGER.info("DumpFromDB computerdata not found for " + uuid);
                }
            } catch (Exception e) {
                // Any exception for one player is sent to the sender as a message, and the loop
                // continues with the next UUID.
                sender.func_145747_a(new TextComponentString("Error reading player " + uuid));
                e.printStackTrace();
            }
        }
    }
}
