package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.TransformPacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Pokémon has transformed into another (Transform, Imposter): it keeps the species and form it
 * copied until it leaves the field. On the client the transformation of each Pokémon entity is
 * kept by its UUID for the renderer.
 */
public class Transformed extends StatusBase {

    /** Client side: the transformation shown for each Pokémon entity. */
    public static final Map<UUID, TransformPacket> CLIENT_TRANSFORMS = new ConcurrentHashMap<>();

    /**
     * Transient: not kept when the status is serialized.
     */
    public transient Species transformedPokemon;
    public transient String transformedForm;
    public transient PixelmonWrapper transformedInto;

    public Transformed(PixelmonWrapper transformedInto) {
        super(StatusType.Transformed);
        this.transformedInto = transformedInto;
        this.transformedPokemon = transformedInto.getSpecies();
        // a Gigantamaxed target is copied in the form it has without Gigantamax
        this.transformedForm = (transformedInto.gigantamaxBaseForm != null ? transformedInto.gigantamaxBaseForm : transformedInto.getForm()).getName();
    }

    /** The transformed Pokémon weighs what the Pokémon it copied weighs. */
    @Override
    public float modifyWeight(float weight) {
        // The incoming weight is ignored. The current form of the copied Pokémon is read, so its
        // later form changes also change this weight.
        return this.transformedInto.getForm().getWeight();
    }

    @Override
    public void onStatusRemoved(PixelmonWrapper pw) {
        // Ability, type and moveset are restored before the stats are recalculated at the end.
        pw.resetTempAbility();
        pw.resetTempType();
        pw.resetTemporaryMoveset();
        pw.getBattleStats().recalculate();
    }

    public static void applyToClientEntity(TransformPacket packet) {
        // A later packet for the same entity UUID replaces the earlier entry. Nothing is removed
        // here.
        CLIENT_TRANSFORMS.put(packet.pixelmonUUID, packet);
    }
}
