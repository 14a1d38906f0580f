/*
 * Stores each player's saved fields and Pokémon as rows in an SQL database over JDBC, converting
 * between NBT compounds and table columns. Every public read or write first calls checkConnection.
 * When there is no valid connection, that method opens one and builds the playerTags and pokeTags
 * column maps, and on the first run it also adds any missing columns. PLAYERDATA holds one row per
 * player, found by the two UUID halves and given an auto-increment id. Each Pokémon is a POKEMON
 * row linked to that id through PLAYERID, where BOXNUMBER -1 marks the party and other values mark
 * computer boxes. A box is saved by deleting its rows and batch-inserting the current ones. List
 * tags and the Pokédex are stored as compressed NBT blobs.
 */
package com.pixelmonmod.pixelmon.storage;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

@Deprecated
public class DatabaseStorage implements StorageAdapter {
    /**
     * Table names are joined directly into the SQL text. Only values such as the UUID halves and
     * ids are bound as parameters.
     */
    private static final String PLAYER_TABLE = "PLAYERDATA";
    private static final String POKEMON_TABLE = "POKEMON";
    /**
     * Finds a player by both 64-bit halves of the UUID, since the table has no single UUID column.
     */
    private static final String READ_PLAYER = "SELECT * FROM " + PLAYER_TABLE + " WHERE UUIDMost = ? AND UUIDLeast = ?;";
    private static final String READ_PLAYER_ID = "SELECT id FROM " + PLAYER_TABLE + " WHERE UUIDMost = ? AND UUIDLeast = ?;";
    /**
     * Party rows are the ones with BOXNUMBER -1. The computer query below takes every other box
     * value.
     */
    private static final String READ_PLAYER_POKEMON = "SELECT * FROM " + POKEMON_TABLE + " WHERE PLAYERID = ? AND BOXNUMBER = -1;";
    private static final String READ_COMPUTER_POKEMON = "SELECT * FROM " + POKEMON_TABLE + " WHERE PLAYERID = ? AND BOXNUMBER <> -1;";
    /**
     * Used for the party with box -1 and, in writeComputerData, once for each numbered box.
     */
    private static final String DEL_POKEMON_BOX = "DELETE FROM " + POKEMON_TABLE + " WHERE PLAYERID = ? AND BOXNUMBER = ?;";
    private static final String UPDATE_POKEDEX = "UPDATE " + PLAYER_TABLE + " SET POKEDEX = ? WHERE id = ?;";
    /**
     * Set only after both tables have been checked without an SQLException. A failed check is
     * therefore retried when checkConnection next opens a connection.
     */
    private boolean checked_structure = false;
    /**
     * Maps each column name to the Java type that decides its SQL type, setter and getter. Insert
     * column lists and parameter indexes follow the map's iteration order, so the order must stay
     * stable.
     */
    private LinkedHashMap<String, Class> playerTags;
    private LinkedHashMap<String, Class> pokeTags;
    /**
     * Replaced by checkConnection whenever it is null or no longer valid.
     */
    public Connection connection;

    /**
     * Returns at once when the current connection passes isValid with a zero timeout, which JDBC
     * treats as no time limit. Otherwise it opens a new connection and runs the one-time structure
     * check before testing that connection. Any SQLException is printed and reported as false, so
     * callers return null or skip the write instead of throwing.
     */
    public boolean checkConnection() {
        try {
            if (this.connection != null && this.connection.isValid(0)) {
                return true;
            }
            this.connection = DatabaseStorage.createConnection();
            this.checkPokemonDatabaseStructure();
            return this.connection.isValid(0);
        }
        catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works in two queries: the player row gives the NBT fields and the id, then the party rows
     * keyed by that id are added as party0, party1, and so on. Returns null when there is no
     * connection, no row for this UUID, or an SQLException. An empty compound is never returned
     * for an unknown player.
     */
    @Override
    public NBTTagCompound readPlayerData(UUID uuid) {
        if (!this.checkConnection()) {
            return null;
        }
        NBTTagCompound nbt = new NBTTagCompound();
        try {
            int playerId;
            PreparedStatement readPlayer = this.connection.prepareStatement(READ_PLAYER);
            // Each statement and result set is closed in a finally block. If the body has already
            // thrown, any error from close is added to it as a suppressed exception so the
            // original error is not lost.
            Throwable statementError = null;
            try {
                readPlayer.setLong(1, uuid.getMostSignificantBits());
                readPlayer.setLong(2, uuid.getLeastSignificantBits());
                ResultSet rs = readPlayer.executeQuery();
                Throwable resultError = null;
                try {
                    // No row means this UUID has never been saved, so null is returned before any
                    // Pokémon query. The finally blocks still close the result set and the
                    // statement on this early return.
                    if (!rs.first()) {
                        return null;
                    }
                    // This id is the PLAYERID that links POKEMON rows to the player. The party
                    // query below needs it.
                    playerId = rs.getInt("ID");
                    ArrayList<String> columns = DatabaseStorage.getColumns(rs);
                    // The id and UUID columns are not NBT fields to copy, and Pokedex is a
                    // compressed blob decoded separately below. Removing them keeps readTags from
                    // handling them.
                    columns.remove("id");
                    columns.remove("UUIDMost");
                    columns.remove("UUIDLeast");
                    columns.remove("Pokedex");
                    this.readTags(this.playerTags, nbt, columns, rs);
                    try {
                        // writePlayerData writes this blob as a compound that holds the list under
                        // "pokedex", so the entry is taken out again here. On an IOException the
                        // stack trace is printed and the rest of the data is still returned
                        // without a Pokedex entry.
                        Blob b = rs.getBlob("POKEDEX");
                        NBTTagCompound temp = CompressedStreamTools.func_74794_a(new DataInputStream(b.getBinaryStream()));
                        nbt.func_74782_a("Pokedex", temp.func_74781_a("pokedex"));
                    }
                    catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                catch (Throwable t) {
                    resultError = t;
                    throw t;
                }
                finally {
                    if (rs != null) {
                        if (resultError != null) {
                            try {
                                rs.close();
                            }
                            catch (Throwable closeError) {
                                resultError.addSuppressed(closeError);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            }
            catch (Throwable t) {
                statementError = t;
                throw t;
            }
            finally {
                if (readPlayer != null) {
                    if (statementError != null) {
                        try {
                            readPlayer.close();
                        }
                        catch (Throwable closeError) {
                            statementError.addSuppressed(closeError);
                        }
                    } else {
                        readPlayer.close();
                    }
                }
            }
            // Runs only after the player query has found a row and set playerId.
            PreparedStatement readpokemon = this.connection.prepareStatement(READ_PLAYER_POKEMON);
            Throwable pokemonStatementError = null;
            try {
                readpokemon.setInt(1, playerId);
                ResultSet rs = readpokemon.executeQuery();
                Throwable resultError = null;
                try {
                    // Party keys are numbered in the order the rows arrive, not from the slot they
                    // were saved from. For example, Pokémon saved from party0 and party2 come back
                    // as party0 and party1.
                    int pokeCount = 0;
                    while (rs.next()) {
                        ArrayList<String> columns = DatabaseStorage.getColumns(rs);
                        NBTTagCompound pokemon = new NBTTagCompound();
                        this.readTags(this.pokeTags, pokemon, columns, rs);
                        // Held items are stored as a registry-name string in the HeldItemName
                        // column, and HeldItemStack is rebuilt from it. An empty name, which the
                        // writers store for an empty stack, leaves HeldItemStack unset.
                        if (pokemon.func_74764_b("HeldItemName") && !pokemon.func_74779_i("HeldItemName").isEmpty()) {
                            ItemStack heldItem = new ItemStack(Item.func_111206_d(pokemon.func_74779_i("HeldItemName")));
                            pokemon.func_74782_a("HeldItemStack", heldItem.func_77955_b(new NBTTagCompound()));
                        }
                        // The writers store -1 in Status when a Pokémon had no Status key. This
                        // branch deals with that marker when the row is read back.
                        if (pokemon.func_74764_b("Status") && pokemon.func_74762_e("Status") == -1) {
                            pokemon.func_82580_o("Status");
                        }
                        nbt.func_74782_a("party" + pokeCount++, pokemon);
                    }
                }
                catch (Throwable t) {
                    resultError = t;
                    throw t;
                }
                finally {
                    if (rs != null) {
                        if (resultError != null) {
                            try {
                                rs.close();
                            }
                            catch (Throwable closeError) {
                                resultError.addSuppressed(closeError);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            }
            catch (Throwable t) {
                pokemonStatementError = t;
                throw t;
            }
            finally {
                if (readpokemon != null) {
                    if (pokemonStatementError != null) {
                        try {
                            readpokemon.close();
                        }
                        catch (Throwable closeError) {
                            pokemonStatementError.addSuppressed(closeError);
                        }
                    } else {
                        readpokemon.close();
                    }
                }
            }
        }
        catch (SQLException e3) {
            e3.printStackTrace();
            return null;
        }
        return nbt;
    }

    @Override
    public void writePlayerData(UUID uuid, NBTTagCompound storage) {
        if (!this.checkConnection()) {
            return;
        }
        try {
            int playerId = this.readPlayerId(uuid);
            if (playerId != -1) {
                // writeTags binds values by position, so this list must follow the same order as
                // the column list built below. The UUID halves come last to fill the two WHERE
                // placeholders.
                ArrayList<NBTBase> tags = new ArrayList<NBTBase>(this.playerTags.size() + 2);
                for (String tag : this.playerTags.keySet()) {
                    // Pokedex is written separately through UPDATE_POKEDEX at the end of this
                    // method.
                    if (tag.equalsIgnoreCase("Pokedex")) continue;
                    tags.add(storage.func_74781_a(tag));
                }
                tags.add(new NBTTagLong(uuid.getMostSignificantBits()));
                tags.add(new NBTTagLong(uuid.getLeastSignificantBits()));
                StringBuilder columnNames = new StringBuilder();
                Iterator<String> i = this.playerTags.keySet().iterator();
                // The first column is written without a leading comma, and each later one gets a
                // comma prefix. With keys A, B, Pokedex and C, the result is "A=?,B=?,C=?".
                String next = i.next();
                columnNames.append(next).append("=?");
                while (i.hasNext()) {
                    next = i.next();
                    if (next.equalsIgnoreCase("Pokedex")) continue;
                    columnNames.append(",").append(next).append("=?");
                }
                PreparedStatement preparedStatement = this.connection.prepareStatement("UPDATE " + PLAYER_TABLE + " SET " + columnNames + " WHERE UUIDMost = ? AND UUIDLeast = ?;");
                this.writeTags(preparedStatement, tags);
                preparedStatement.executeUpdate();
                preparedStatement.close();
            } else {
                // The insert path puts the UUID halves first and then every playerTags key,
                // Pokedex included. The values list below follows the same order, so parameter i
                // matches column i.
                ArrayList<String> playerTags = new ArrayList<String>(this.playerTags.size() + 2);
                playerTags.add("UUIDMost");
                playerTags.add("UUIDLeast");
                playerTags.addAll(this.playerTags.keySet());
                ArrayList<NBTBase> tags = new ArrayList<NBTBase>(playerTags.size());
                tags.add(new NBTTagLong(uuid.getMostSignificantBits()));
                tags.add(new NBTTagLong(uuid.getLeastSignificantBits()));
                for (String tag : this.playerTags.keySet()) {
                    tags.add(storage.func_74781_a(tag));
                }
                PreparedStatement preparedStatement = this.createInsert(PLAYER_TABLE, playerTags);
                this.writeTags(preparedStatement, tags);
                preparedStatement.executeUpdate();
                preparedStatement.close();
                // Reads back the id the database assigned on insert, so that the party rows can be
                // linked to it.
                playerId = this.readPlayerId(uuid);
            }
            // Deleting every party row before inserting makes each save a full replacement.
            // Without it, the rows from earlier saves would remain beside the new ones.
            PreparedStatement clearBox = this.connection.prepareStatement(DEL_POKEMON_BOX);
            Throwable clearError = null;
            try {
                clearBox.setInt(1, playerId);
                clearBox.setInt(2, -1);
                clearBox.executeUpdate();
            }
            catch (Throwable t) {
                clearError = t;
                throw t;
            }
            finally {
                if (clearBox != null) {
                    if (clearError != null) {
                        try {
                            clearBox.close();
                        }
                        catch (Throwable closeError) {
                            clearError.addSuppressed(closeError);
                        }
                    } else {
                        clearBox.close();
                    }
                }
            }
            // Only the keys party0 to party5 are read. A missing slot is skipped, not stored as an
            // empty row.
            ArrayList<NBTTagCompound> party = new ArrayList<NBTTagCompound>(6);
            for (int i = 0; i < 6; ++i) {
                if (!storage.func_74764_b("party" + i)) continue;
                NBTTagCompound pokemon = storage.func_74775_l("party" + i);
                // BOXNUMBER -1 is what READ_PLAYER_POKEMON selects, which marks this row as a
                // party member.
                pokemon.func_74768_a("BoxNumber", -1);
                // Gives the Status column a value when the compound has none. Readers treat -1 as
                // this marker.
                if (!pokemon.func_74764_b("Status")) {
                    pokemon.func_74768_a("Status", -1);
                }
                // insertPokemon binds only number and string columns, so the held item is reduced
                // to its registry name. An empty stack is stored as "".
                if (pokemon.func_74764_b("HeldItemStack")) {
                    ItemStack heldItem = new ItemStack(pokemon.func_74775_l("HeldItemStack"));
                    String item = heldItem.func_190926_b() ? "" : heldItem.func_77973_b().getRegistryName().toString();
                    pokemon.func_74778_a("HeldItemName", item);
                }
                party.add(pokemon);
            }
            // An empty party makes insertPokemon return without running a statement. The party is
            // then empty in the database because of the delete above.
            this.insertPokemon(playerId, party);
            try {
                NBTTagCompound outsideTag = new NBTTagCompound();
                // The list is wrapped under "pokedex" inside a new compound, which readPlayerData
                // unwraps after decoding.
                outsideTag.func_74782_a("pokedex", storage.func_150295_c("Pokedex", 8));
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream stream = new DataOutputStream(bos);
                CompressedStreamTools.func_74800_a(outsideTag, stream);
                PreparedStatement update = this.connection.prepareStatement(UPDATE_POKEDEX);
                Throwable updateError = null;
                try {
                    update.setBlob(1, new ByteArrayInputStream(bos.toByteArray()));
                    update.setInt(2, playerId);
                    update.executeUpdate();
                }
                catch (Throwable t) {
                    updateError = t;
                    throw t;
                }
                finally {
                    if (update != null) {
                        if (updateError != null) {
                            try {
                                update.close();
                            }
                            catch (Throwable closeError) {
                                updateError.addSuppressed(closeError);
                            }
                        } else {
                            update.close();
                        }
                    }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        catch (SQLException e) {
            Pixelmon.LOGGER.error("There was an issue storing party data for: " + uuid.toString(), e);
        }
    }

    @Override
    public NBTTagCompound readComputerData(UUID uuid) {
        if (!this.checkConnection()) {
            return null;
        }
        NBTTagCompound nbt = new NBTTagCompound();
        try {
            int playerId = this.readPlayerId(uuid);
            if (playerId == -1) {
                return null;
            }
            PreparedStatement readPokemon = this.connection.prepareStatement(READ_COMPUTER_POKEMON);
            Throwable statementError = null;
            try {
                readPokemon.setInt(1, playerId);
                ResultSet rs = readPokemon.executeQuery();
                Throwable resultError = null;
                try {
                    while (rs.next()) {
                        NBTTagCompound pokemon = new NBTTagCompound();
                        ArrayList<String> columns = DatabaseStorage.getColumns(rs);
                        this.readTags(this.pokeTags, pokemon, columns, rs);
                        if (pokemon.func_74764_b("HeldItemName") && !pokemon.func_74779_i("HeldItemName").isEmpty()) {
                            ItemStack heldItem = new ItemStack(Item.func_111206_d(pokemon.func_74779_i("HeldItemName")));
                            pokemon.func_74782_a("HeldItemStack", heldItem.func_77955_b(new NBTTagCompound()));
                        }
                        // Box compounds are created only when a row for that box is met, so boxes
                        // with no Pokémon have no key.
                        int box = pokemon.func_74762_e("BoxNumber");
                        if (!nbt.func_74764_b(box + "")) {
                            nbt.func_74782_a(box + "", new NBTTagCompound());
                        }
                        NBTTagCompound boxTag = nbt.func_74775_l(box + "");
                        // Unlike the party, the slot comes from the stored PixelmonOrder column,
                        // so each Pokémon keeps its position inside the box.
                        int order = pokemon.func_74762_e("PixelmonOrder");
                        boxTag.func_74782_a("pc" + order, pokemon);
                    }
                }
                catch (Throwable t) {
                    resultError = t;
                    throw t;
                }
                finally {
                    if (rs != null) {
                        if (resultError != null) {
                            try {
                                rs.close();
                            }
                            catch (Throwable closeError) {
                                resultError.addSuppressed(closeError);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            }
            catch (Throwable t) {
                statementError = t;
                throw t;
            }
            finally {
                if (readPokemon != null) {
                    if (statementError != null) {
                        try {
                            readPokemon.close();
                        }
                        catch (Throwable closeError) {
                            statementError.addSuppressed(closeError);
                        }
                    } else {
                        readPokemon.close();
                    }
                }
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return nbt;
    }

    @Override
    public void writeComputerData(UUID uuid, NBTTagCompound storage) {
        if (!this.checkConnection()) {
            return;
        }
        try {
            int playerId = this.readPlayerId(uuid);
            if (playerId == -1) {
                return;
            }
            PreparedStatement clearBox = this.connection.prepareStatement(DEL_POKEMON_BOX);
            Throwable clearError = null;
            try {
                clearBox.setInt(1, playerId);
                // One prepared DELETE is reused for every box. Only its second parameter changes,
                // while the player id bound above stays in place.
                for (int boxNum = 0; boxNum < PlayerComputerStorage.boxCount; ++boxNum) {
                    clearBox.setInt(2, boxNum);
                    NBTTagCompound boxTag = storage.func_74775_l(boxNum + "");
                    ArrayList<NBTTagCompound> pokemonBox = new ArrayList<NBTTagCompound>();
                    // Only the keys pc0 to pc29 are read, and missing slots are skipped.
                    for (int j = 0; j < 30; ++j) {
                        if (!boxTag.func_74764_b("pc" + j)) continue;
                        NBTTagCompound pokemon = boxTag.func_74775_l("pc" + j);
                        // The row is written to the box being processed, whatever BoxNumber the
                        // compound held before.
                        pokemon.func_74768_a("BoxNumber", boxNum);
                        if (!pokemon.func_74764_b("Status")) {
                            pokemon.func_74768_a("Status", -1);
                        }
                        if (pokemon.func_74764_b("HeldItemStack")) {
                            ItemStack heldItem = new ItemStack(pokemon.func_74775_l("HeldItemStack"));
                            String item = heldItem.func_190926_b() ? "" : heldItem.func_77973_b().getRegistryName().toString();
                            pokemon.func_74778_a("HeldItemName", item);
                        }
                        pokemonBox.add(pokemon);
                    }
                    // Each box is deleted and then re-inserted before the next box starts. An
                    // exception partway through leaves the earlier boxes saved and the later ones
                    // as they were.
                    clearBox.executeUpdate();
                    this.insertPokemon(playerId, pokemonBox);
                }
            }
            catch (Throwable t) {
                clearError = t;
                throw t;
            }
            finally {
                if (clearBox != null) {
                    if (clearError != null) {
                        try {
                            clearBox.close();
                        }
                        catch (Throwable closeError) {
                            clearError.addSuppressed(closeError);
                        }
                    } else {
                        clearBox.close();
                    }
                }
            }
        }
        catch (SQLException e) {
            Pixelmon.LOGGER.error("There was an issue storing computer data for: " + uuid.toString(), e);
        }
    }

    /**
     * Returns the player's auto-increment id, or -1 when no row matches both UUID halves. Callers
     * use -1 to mean the player has not been saved yet.
     */
    private int readPlayerId(UUID uuid) throws SQLException {
        PreparedStatement readPlayerId = this.connection.prepareStatement(READ_PLAYER_ID);
        Throwable statementError = null;
        try {
            readPlayerId.setLong(1, uuid.getMostSignificantBits());
            readPlayerId.setLong(2, uuid.getLeastSignificantBits());
            ResultSet rs = readPlayerId.executeQuery();
            Throwable resultError = null;
            try {
                if (rs.first()) {
                    return rs.getInt("ID");
                }
                return -1;
            }
            catch (Throwable t) {
                resultError = t;
                throw t;
            }
            finally {
                if (rs != null) {
                    if (resultError != null) {
                        try {
                            rs.close();
                        }
                        catch (Throwable closeError) {
                            resultError.addSuppressed(closeError);
                        }
                    } else {
                        rs.close();
                    }
                }
            }
        }
        catch (Throwable t) {
            statementError = t;
            throw t;
        }
        finally {
            if (readPlayerId != null) {
                if (statementError != null) {
                    try {
                        readPlayerId.close();
                    }
                    catch (Throwable closeError) {
                        statementError.addSuppressed(closeError);
                    }
                } else {
                    readPlayerId.close();
                }
            }
        }
    }

    /**
     * Binds the tags to parameters 1, 2, 3, and so on in list order, picking the setter that
     * matches each tag's NBT class. A list is wrapped under "blob" in a new compound and
     * compressed, the form readTags expects to decode. A null tag is bound as SQL NULL and logged,
     * and any other class is only logged.
     */
    private void writeTags(PreparedStatement statement, ArrayList<NBTBase> tags) throws SQLException {
        int index = 1;
        for (NBTBase tag : tags) {
            if (tag instanceof NBTTagByte) {
                statement.setByte(index++, ((NBTTagByte)tag).func_150290_f());
                continue;
            }
            if (tag instanceof NBTTagShort) {
                statement.setShort(index++, ((NBTTagShort)tag).func_150289_e());
                continue;
            }
            if (tag instanceof NBTTagInt) {
                statement.setInt(index++, ((NBTTagInt)tag).func_150287_d());
                continue;
            }
            if (tag instanceof NBTTagLong) {
                statement.setLong(index++, ((NBTTagLong)tag).func_150291_c());
                continue;
            }
            if (tag instanceof NBTTagFloat) {
                statement.setFloat(index++, ((NBTTagFloat)tag).func_150288_h());
                continue;
            }
            if (tag instanceof NBTTagDouble) {
                statement.setDouble(index++, ((NBTTagDouble)tag).func_150291_c());
                continue;
            }
            if (tag instanceof NBTTagString) {
                statement.setString(index++, ((NBTTagString)tag).func_150285_a_());
                continue;
            }
            if (tag instanceof NBTTagList) {
                // Starts empty so that an IOException still binds a zero-length blob instead of
                // skipping the parameter.
                byte[] array = new byte[]{};
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    DataOutputStream stream = new DataOutputStream(bos);
                    NBTTagCompound compound = new NBTTagCompound();
                    compound.func_74782_a("blob", tag);
                    CompressedStreamTools.func_74800_a(compound, stream);
                    array = bos.toByteArray();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                statement.setBlob(index++, new ByteArrayInputStream(array));
                continue;
            }
            if (tag == null) {
                statement.setNull(index++, 4);
                Pixelmon.LOGGER.error("SAVING NULL TAG ");
                continue;
            }
            Pixelmon.LOGGER.error("I don't know how to save " + tag.getClass().getName());
        }
    }

    /**
     * For each result column, finds the expected tag whose name matches ignoring case and reads
     * the value with the getter for that tag's Java type. The value is stored under the map's own
     * spelling of the key, so a column reported as "LEVEL" with key "Level" (Integer) becomes an
     * int tag "Level". Columns with no matching key are ignored.
     */
    private void readTags(Map<String, Class> expectedTags, NBTTagCompound compound, ArrayList<String> columns, ResultSet resultSet) throws SQLException {
        for (String name : columns) {
            for (Map.Entry<String, Class> entry : expectedTags.entrySet()) {
                if (!name.equalsIgnoreCase(entry.getKey())) continue;
                // Boolean tags share the TINYINT column that checkTable creates for bytes, so they
                // are read back as bytes.
                if (entry.getValue() == Byte.class || entry.getValue() == Boolean.class) {
                    compound.func_74774_a(entry.getKey(), resultSet.getByte(name));
                    continue;
                }
                if (entry.getValue() == Short.class) {
                    compound.func_74777_a(entry.getKey(), resultSet.getShort(name));
                    continue;
                }
                if (entry.getValue() == Integer.class) {
                    compound.func_74768_a(entry.getKey(), resultSet.getInt(name));
                    continue;
                }
                if (entry.getValue() == Long.class) {
                    compound.func_74772_a(entry.getKey(), resultSet.getLong(name));
                    continue;
                }
                if (entry.getValue() == Float.class) {
                    compound.func_74776_a(entry.getKey(), resultSet.getFloat(name));
                    continue;
                }
                if (entry.getValue() == Double.class) {
                    compound.func_74780_a(entry.getKey(), resultSet.getDouble(name));
                    continue;
                }
                if (entry.getValue() == String.class) {
                    compound.func_74778_a(entry.getKey(), resultSet.getString(name));
                    continue;
                }
                // Reverses writeTags: the blob is decoded as a compound, and its "blob" entry
                // becomes the tag. If decoding fails, the stack trace is printed and the tag is
                // left out.
                if (entry.getValue() == NBTTagList.class) {
                    Blob b = resultSet.getBlob(name);
                    try {
                        NBTTagCompound blob = CompressedStreamTools.func_74794_a(new DataInputStream(b.getBinaryStream()));
                        compound.func_74782_a(entry.getKey(), blob.func_74781_a("blob"));
                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    continue;
                }
                Pixelmon.LOGGER.error("I don't know how to read " + entry.getValue().getName());
            }
        }
    }

    /**
     * Builds a single INSERT with PLAYERID followed by every pokeTags key in map order, then adds
     * one batch entry per compound and runs them together. With keys A and B, the SQL is "INSERT
     * INTO POKEMON (PLAYERID, A, B) VALUES (?, ?, ?);". Each compound's values are bound by
     * pokeTags type, and any other type is only logged.
     */
    private void insertPokemon(int playerID, Collection<NBTTagCompound> pokemon) throws SQLException {
        // An empty collection returns before any statement is prepared or any batch is run.
        if (pokemon.size() < 1) {
            return;
        }

        String column;
        StringBuilder keys = new StringBuilder();
        StringBuilder values = new StringBuilder();
        Iterator<String> i = this.pokeTags.keySet().iterator();
        // The first key is read without a hasNext check, so pokeTags must contain at least one
        // entry.
        column = i.next();
        keys.append(column);
        values.append("?");
        while (i.hasNext()) {
            column = i.next();
            keys.append(", ").append(column);
            values.append(", ?");
        }

        String sql = "INSERT INTO " + POKEMON_TABLE + " (PLAYERID, " + keys.toString() + ") VALUES (?, " + values.toString() + ");";
        PreparedStatement preparedStatement = this.connection.prepareStatement(sql);
        Throwable t = null;
        try {
            // Bound once, before the loop. JDBC keeps a parameter's value across addBatch calls
            // until it is set again, so every row receives this player id.
            preparedStatement.setInt(1, playerID);
            for (NBTTagCompound compound : pokemon) {
                // Parameter 1 is PLAYERID, so each compound's values start again at index 2.
                int index = 2;
                for (Map.Entry<String, Class> entry : this.pokeTags.entrySet()) {
                    if (entry.getValue() == Byte.class || entry.getValue() == Boolean.class) {
                        preparedStatement.setByte(index++, compound.func_74771_c(entry.getKey()));
                        continue;
                    }
                    if (entry.getValue() == Short.class) {
                        preparedStatement.setShort(index++, compound.func_74765_d(entry.getKey()));
                        continue;
                    }
                    if (entry.getValue() == Integer.class) {
                        preparedStatement.setInt(index++, compound.func_74762_e(entry.getKey()));
                        continue;
                    }
                    if (entry.getValue() == Long.class) {
                        preparedStatement.setLong(index++, compound.func_74763_f(entry.getKey()));
                        continue;
                    }
                    if (entry.getValue() == Float.class) {
                        preparedStatement.setFloat(index++, compound.func_74760_g(entry.getKey()));
                        continue;
                    }
                    if (entry.getValue() == Double.class) {
                        preparedStatement.setDouble(index++, compound.func_74769_h(entry.getKey()));
                        continue;
                    }
                    if (entry.getValue() == String.class) {
                        preparedStatement.setString(index++, compound.func_74779_i(entry.getKey()));
                        continue;
                    }
                    Pixelmon.LOGGER.error("insertPokemon I don't know how to write " + entry.getValue().getName());
                }
                preparedStatement.addBatch();
            }
            preparedStatement.executeBatch();
        } catch (Throwable error) {
            t = error;
            throw error;
        } finally {
            if (preparedStatement != null) {
                if (t != null) {
                    try {
                        preparedStatement.close();
                    } catch (Throwable closeError) {
                        t.addSuppressed(closeError);
                    }
                } else
                    preparedStatement.close();
            }
        }
    }

    /**
     * Builds an INSERT for the given columns with one placeholder per column. For example,
     * UUIDMost, UUIDLeast and X give "INSERT INTO PLAYERDATA(UUIDMost, UUIDLeast, X) VALUES (?, ?,
     * ?);". The caller binds the values and closes the statement. The collection must not be
     * empty, because its first element is read without a check.
     */
    private PreparedStatement createInsert(String table, Iterable<String> collection) throws SQLException {
        String column;
        StringBuilder keys = new StringBuilder();
        StringBuilder values = new StringBuilder();
        Iterator<String> i = collection.iterator();
        column = i.next();
        keys.append(column);
        values.append("?");
        while (i.hasNext()) {
            column = i.next();
            keys.append(", ").append(column);
            values.append(", ?");
        }
        return this.connection.prepareStatement("INSERT INTO " + table + "(" + keys.toString() + ") VALUES (" + values.toString() + ");");
    }

    /**
     * Loads the player column map from PlayerStorage and fills pokeTags by asking a new
     * EntityPixelmon for its tags, which needs the running server instance. It then makes sure
     * both tables exist and have a column for every tag. It runs only while checked_structure is
     * false and is reached only through checkConnection.
     */
    private void checkPokemonDatabaseStructure() {
        if (this.checked_structure) {
            return;
        }
        this.playerTags = PlayerStorage.getNBTTags();
        this.pokeTags = new LinkedHashMap<>();
        EntityPixelmon pixelmon = new EntityPixelmon(FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_());
        pixelmon.getNBTTags(this.pokeTags);
        try {
            // Both tables start with only their key columns, plus PLAYERID for Pokémon. checkTable
            // adds every data column afterwards, and IF NOT EXISTS makes the statements harmless
            // on later runs.
            this.connection.createStatement().execute("CREATE TABLE IF NOT EXISTS " + PLAYER_TABLE + " (id INTEGER NOT NULL AUTO_INCREMENT, PRIMARY KEY (id));");
            this.connection.createStatement().execute("CREATE TABLE IF NOT EXISTS " + POKEMON_TABLE + " (id INTEGER NOT NULL AUTO_INCREMENT, PLAYERID INTEGER, PRIMARY KEY (id));");
            DatabaseMetaData meta = this.connection.getMetaData();
            LinkedHashMap<String, Class> tempPlayerTags = Maps.newLinkedHashMap();
            // The UUID halves are columns but not entries of playerTags, so they are added only
            // for this column check. The write methods bind them separately.
            tempPlayerTags.put("UUIDMost", Long.class);
            tempPlayerTags.put("UUIDLeast", Long.class);
            tempPlayerTags.putAll(this.playerTags);
            this.checkTable(meta, PLAYER_TABLE, tempPlayerTags);
            this.checkTable(meta, POKEMON_TABLE, this.pokeTags);
            // If an SQLException occurs, this line is not reached and the flag stays false.
            this.checked_structure = true;
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the table's existing column names in lower case and queues an ALTER TABLE ADD for each
     * tag with no column of the same name, ignoring case. All the ALTERs run in one batch.
     * Existing columns are never changed or dropped, so a tag whose type changes keeps its old
     * column. For example, a missing Integer key "Level" gives "ALTER TABLE POKEMON ADD Level
     * INTEGER;".
     */
    private void checkTable(DatabaseMetaData meta, String table, HashMap<String, Class> tags) throws SQLException {
        // A null catalog, a null schema pattern and a null column pattern place no limit on those
        // parts of the search, so every column of the named table is listed.
        ResultSet rs = meta.getColumns(null, null, table, null);
        ArrayList<String> columns = new ArrayList<String>();
        while (rs.next()) {
            columns.add(rs.getString("COLUMN_NAME").toLowerCase());
        }
        Statement statement = this.connection.createStatement();
        for (Map.Entry<String, Class> entry : tags.entrySet()) {
            if (columns.contains(entry.getKey().toLowerCase())) continue;
            if (entry.getValue() == Byte.class || entry.getValue() == Boolean.class) {
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " TINYINT;");
                continue;
            }
            if (entry.getValue() == Short.class) {
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " SMALLINT;");
                continue;
            }
            if (entry.getValue() == Integer.class) {
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " INTEGER;");
                continue;
            }
            if (entry.getValue() == Long.class) {
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " BIGINT;");
                continue;
            }
            if (entry.getValue() == Float.class) {
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " FLOAT;");
                continue;
            }
            if (entry.getValue() == Double.class) {
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " DOUBLE;");
                continue;
            }
            if (entry.getValue() == String.class) {
                // String tags get a 64-character column.
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " VARCHAR(64);");
                continue;
            }
            if (entry.getValue() == NBTTagList.class) {
                statement.addBatch("ALTER TABLE " + table + " ADD " + entry.getKey() + " BLOB;");
                continue;
            }
            Pixelmon.LOGGER.error("I don't know how to create " + entry.getValue().getName());
        }
        statement.executeBatch();
    }

    /**
     * Result set metadata counts columns from 1, so the bound is set one past the count. With 3
     * columns, colCount is 4 and the loop reads columns 1, 2 and 3.
     */
    private static ArrayList<String> getColumns(ResultSet resultSet) throws SQLException {
        ResultSetMetaData metaData = resultSet.getMetaData();
        int colCount = metaData.getColumnCount() + 1;
        ArrayList<String> columns = new ArrayList<String>(colCount);
        for (int i = 1; i < colCount; ++i) {
            columns.add(metaData.getColumnName(i));
        }
        return columns;
    }

    /**
     * The connection string from PixelmonConfig decides the database. When it contains "mysql",
     * the MySQL driver class is loaded by reflection so DriverManager can find it. In the
     * development environment, the connector jar in the mod's database folder is first added to
     * the mod class loader. A failure there is only printed, and DriverManager still tries the
     * URL; it throws an SQLException if no loaded driver accepts it.
     */
    private static Connection createConnection() throws SQLException {
        if (PixelmonConfig.connectionString.contains("mysql")) {
            try {
                if (Pixelmon.devEnvironment) {
                    Loader.instance().getModClassLoader().addFile(new File(Pixelmon.modDirectory + "/database/mysql-connector-java-5.1.28-bin.jar"));
                }
                Class.forName("com.mysql.jdbc.Driver").newInstance();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return DriverManager.getConnection(PixelmonConfig.connectionString);
    }
}
