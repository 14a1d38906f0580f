/*
 * Looks up the three ability names (first, second, hidden) of a PIXELMON row, by full name or by
 * numeric ID, and finds which slot holds a given ability. Both getAbilities overloads feed
 * queryAbilities, which reads one row and resolves each non-null ability ID through
 * getAbilityFromID. It strips every match of RegexPatterns.SPACE_SYMBOL from each name.
 * getSlotForAbility compares names after the same stripping, ignoring case.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseAbilities {
    public static String[] getAbilities(String pixelmon) {
        // When a name matches several rows, ordering by FORM ascending makes the lowest form's row
        // the one read.
        return queryAbilities("select ABILITY1ID, ABILITY2ID, ABILITYHIDDENID from PIXELMON where PIXELMONFULLNAME=? ORDER BY FORM ASC", pixelmon);
    }

    public static String[] getAbilities(int id) {
        // The int ID is bound as a string parameter, so both overloads share one query helper.
        return queryAbilities("select ABILITY1ID, ABILITY2ID, ABILITYHIDDENID from PIXELMON where PIXELMONID=?", String.valueOf(id));
    }

    private static String[] queryAbilities(String query, String parameter) {
        PreparedStatement stat = null;
        ResultSet rs = null;
        // Result is null if SQL fails before the array is made, three nulls when no row matches,
        // or partly filled if a name lookup throws midway.
        String[] abilities = null;
        try {
            Connection conn = DatabaseHelper.getConnection();
            stat = conn.prepareStatement(query);
            stat.setString(1, parameter);
            // Pixelmon ID to Ability conversion
            rs = stat.executeQuery();
            abilities = new String[3];
            if (rs.next()) {
                // getInt is called only so that wasNull can tell a NULL column from a real ID; a
                // NULL slot stays null in the result.
                rs.getInt("ABILITY1ID");
                if (!rs.wasNull()) {
                    abilities[0] = RegexPatterns.SPACE_SYMBOL.matcher(getAbilityFromID(rs.getInt("ABILITY1ID"))).replaceAll("");
                } else {
                    abilities[0] = null;
                }
                rs.getInt("ABILITY2ID");
                if (!rs.wasNull()) {
                    abilities[1] = RegexPatterns.SPACE_SYMBOL.matcher(getAbilityFromID(rs.getInt("ABILITY2ID"))).replaceAll("");
                } else {
                    abilities[1] = null;
                }
                rs.getInt("ABILITYHIDDENID");
                if (!rs.wasNull()) {
                    // Index 2 always holds the hidden ability, so slot numbers line up with the
                    // column order.
                    abilities[2] = RegexPatterns.SPACE_SYMBOL.matcher(getAbilityFromID(rs.getInt("ABILITYHIDDENID"))).replaceAll("");
                } else {
                    abilities[2] = null;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Both the statement and the result set are closed whether or not the query succeeded.
            DatabaseHelper.closeResult(stat, rs);
        }
        return abilities;
    }

    public static String getAbilityFromID(int abilityID) throws SQLException {
        ResultSet abilityFromID = null;
        String ability = "";
        try {
            abilityFromID = DatabaseHelper.getResultSet("select * from ABILITIES where ABILITYID=" + abilityID);
            // The next() result is unchecked; with no matching ABILITIES row, getString throws
            // SQLException, which reaches the caller.
            abilityFromID.next();
            ability = abilityFromID.getString("NAME");
        } finally {
            DatabaseHelper.closeResult(abilityFromID);
        }
        return ability;
    }

    public static Integer getSlotForAbility(int id, String ability) {
        // Example: for abilities {"Blaze", null, "SolarPower"} and input "solarpower", slot 2 is
        // returned; null means no match or a failed lookup.
        String[] abilities = getAbilities(id);
        if (abilities != null) {
            for (int i = 0; i < abilities.length; i++) {
                if (abilities[i] != null) {
                    if (RegexPatterns.SPACE_SYMBOL.matcher(abilities[i]).replaceAll("").equalsIgnoreCase(RegexPatterns.SPACE_SYMBOL.matcher(ability).replaceAll(""))) {
                        return i;
                    }
                }
            }
        }
        return null;
    }
}
