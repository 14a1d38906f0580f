/*
 * Records the battle state at the start of a turn for the battle log. The constructor stores what
 * copy() returns for the terrain, the weather and each listed PixelmonWrapper, and appendLog later
 * writes them out as a multi-line block. Terrain and weather may be null, but the list must not
 * be, because the constructor streams over it.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.List;
import java.util.stream.Collectors;

public class TurnBeginAction extends BattleAction
{

    protected final Terrain terrain;
    protected final Weather weather;
    protected final List<PixelmonWrapper> startingTeams;

    public TurnBeginAction(final int turn, final Terrain terrain, final Weather weather, final List<PixelmonWrapper> startingTeams)
    {
        super(turn);
        // Copies are made here at construction rather than in appendLog, so the log prints these
        // stored objects instead of the ones passed in.
        this.terrain = terrain == null ? null : (Terrain) terrain.copy();
        this.weather = weather == null ? null : (Weather) weather.copy();
        this.startingTeams = startingTeams.stream().map(PixelmonWrapper::copy).collect(Collectors.toList());
    }

    @Override
    public boolean appendLog(StringBuilder builder)
    {
        // With turn 3 and no terrain or weather, this writes "Turn #3 has begun", " Terrain:
        // none", " Weather: none" and " Pokemon:" on separate lines.
        builder.append("Turn #").append(turn).append(" has begun").append(System.lineSeparator());
        builder.append(" Terrain: ").append(terrain != null ? terrain.toString() : "none").append(System.lineSeparator());
        builder.append(" Weather: ").append(weather != null ? weather.toString() : "none").append(System.lineSeparator());
        builder.append(" Pokemon: ").append(System.lineSeparator());
        // Each Pokemon gets its own line, then an indented stats line, then a blank line. An empty
        // list leaves only the header lines.
        for (PixelmonWrapper startingTeam : this.startingTeams)
        {
            builder.append(" ").append(startingTeam.toString()).append(System.lineSeparator())
                    .append("  Stats: ").append(startingTeam.getBattleStats().toString()).append(System.lineSeparator()).append(System.lineSeparator());
        }
        // Always returns true.
        return true;
    }
}
