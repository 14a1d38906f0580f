/*
 * Reads NPC trade offers from the PIXELMONTRADES table: the list of trade IDs, a random pick from
 * it, and, for one ID, the wanted and given species names taken from PIXELMON. Every exception is
 * swallowed, so callers get empty lists instead of errors.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.RandomHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Random;

public class DatabaseTrades {
    public static ArrayList<Integer> getValidTradeIDs() {
        ArrayList<Integer> intList = new ArrayList<Integer>();
        try {
            Connection conn = DatabaseHelper.getConnection();
            Statement stat = conn.createStatement();
            ResultSet rs = stat.executeQuery("select TRADEID from PIXELMONTRADES");
            while (rs.next()) {
                int intTradeID = rs.getInt("TRADEID");
                intList.add(intTradeID);
            }
            rs.close();

        } catch (Exception e) {
        }
        return intList;
    }

    public static Integer assignRandomTradeID() {
        ArrayList<Integer> intList = getValidTradeIDs();
        Random rand = RandomHelper.rand;
        // With no trade IDs, including after a swallowed error, nextInt(0) throws
        // IllegalArgumentException.
        Integer intTradeID = intList.get(rand.nextInt(intList.size()));
        return intTradeID;
    }

    public static ArrayList<String> getTradeFromDatabase(Integer intTradeID) {
        ArrayList<String> strPokemon = new ArrayList<String>();
        try {
            Connection conn = DatabaseHelper.getConnection();
            Statement stat = conn.createStatement();
            // Wanted name comes from the join and given name from a subquery on NPCGIVES; each row
            // appends wants then gives, so one row yields [wanted, given].
            ResultSet rs = stat.executeQuery(
                    "SELECT a.PIXELMONFULLNAME as NPCWANTS, (SELECT PIXELMONFULLNAME FROM PIXELMON WHERE PIXELMONID = b.NPCGIVES) as NPCGIVES FROM PIXELMONTRADES b JOIN PIXELMON a ON (b.NPCWANTS = a.PIXELMONID) WHERE b.TRADEID = "
                            + intTradeID);
            while (rs.next()) {
                String strWants = rs.getString("NPCWANTS");
                strPokemon.add(strWants);
                String strGives = rs.getString("NPCGIVES");
                strPokemon.add(strGives);
            }
            rs.close();
        } catch (Exception e) {
        }
        return strPokemon;
    }

}
