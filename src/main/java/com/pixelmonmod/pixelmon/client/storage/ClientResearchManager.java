/*
 * Keeps the client's view of research entries keyed by UUID, with one insertion-ordered set of all
 * UUIDs plus one set per kind: assignments, collections and other research. update is the single
 * write path. It either drops an entry from every structure, or stores it and files its UUID under
 * exactly one kind, and in both cases it then tells ResearchTab to rebuild. The forEach methods
 * walk a set and look each UUID up in the map. The collect methods gather those results into a new
 * list sorted by a comparator, except collect, which keeps insertion order.
 */
package com.pixelmonmod.pixelmon.client.storage;

import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearch;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.ResearchTab;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class ClientResearchManager {

    /**
     * Every pair compares equal, and List.sort is stable, so passing this to a collect method
     * keeps the set's insertion order.
     */
    public static final Comparator<ClientResearch> NOOP_COMPARATOR = (a, b) -> 0;
    /**
     * Favourites get a leading '#', which sorts before letters and digits. A favourite 'Zubat'
     * (key '#Zubat') therefore lands ahead of a plain 'abra' under the case-insensitive order.
     */
    public static final Comparator<ClientResearch> RESEARCH_COMPARATOR = Comparator.comparing(research -> (research.isFavorite() ? "#" : "") + research.type().name().getString(), String.CASE_INSENSITIVE_ORDER);
    public static final Comparator<ClientResearch> ASSIGNMENT_COMPARATOR = Comparator.comparing(research -> {
        String tier = research.type().tier().name().getString();
        // Entries whose tier name is blank get a '#' prefix so they sort ahead of tiered ones. The
        // key is the tier and the name joined with no separator.
        if (tier.isBlank()) {
            tier = "#" + tier;
        }
        return tier + research.type().name().getString();
    }, String.CASE_INSENSITIVE_ORDER);

    private final Map<UUID, ClientResearch> data = new HashMap<>();
    /**
     * A LinkedHashSet keeps first-insertion order, so re-adding a UUID on a later update leaves
     * its position unchanged.
     */
    private final Set<UUID> order = new LinkedHashSet<>();
    private final Set<UUID> orderedAssignments = new LinkedHashSet<>();
    private final Set<UUID> orderedResearch = new LinkedHashSet<>();
    private final Set<UUID> orderedCollections = new LinkedHashSet<>();

    protected ClientResearchManager() {}

    public void clear() {
        this.order.clear();
        this.orderedAssignments.clear();
        this.orderedResearch.clear();
        this.orderedCollections.clear();
        this.data.clear();
    }

    /**
     * Completed research is handled like a removal, so finished entries drop out of every listing.
     * Removal touches all five structures so that no set keeps a UUID the map no longer holds.
     */
    public void update(ClientResearch research, boolean remove) {
        if (remove || research.isComplete()) {
            this.data.remove(research.uuid());
            this.order.remove(research.uuid());
            this.orderedAssignments.remove(research.uuid());
            this.orderedResearch.remove(research.uuid());
            this.orderedCollections.remove(research.uuid());
            ResearchTab.rebuild();
        } else {
            // put replaces any earlier entry with the same UUID, so an update refreshes the data
            // while the sets keep the original ordering.
            this.data.put(research.uuid(), research);
            this.order.add(research.uuid());
            if (research.isAssignment()) {
                this.orderedAssignments.add(research.uuid());
            } else if (research.isCollection()) {
                this.orderedCollections.add(research.uuid());
            } else {
                this.orderedResearch.add(research.uuid());
            }
            // ResearchTab is told about the single changed entry before the full rebuild runs.
            ResearchTab.update(research);
            ResearchTab.rebuild();
        }
    }

    public void forEach(Consumer<ClientResearch> action) {
        for (UUID uuid : this.order) {
            ClientResearch research = this.data.get(uuid);
            // UUIDs with no map entry are skipped, so the action never receives null.
            if (research != null) {
                action.accept(research);
            }
        }
    }

    /**
     * Returns a fresh, unsorted list in first-insertion order across all kinds.
     */
    public List<ClientResearch> collect() {
        List<ClientResearch> collection = new ArrayList<>();
        this.forEach(collection::add);
        return collection;
    }

    public void forEachAssignment(Consumer<ClientResearch> action) {
        for (UUID uuid : this.orderedAssignments) {
            ClientResearch research = this.data.get(uuid);
            if (research != null) {
                action.accept(research);
            }
        }
    }

    public List<ClientResearch> collectAssignments() {
        return this.collectAssignments(ASSIGNMENT_COMPARATOR);
    }

    public List<ClientResearch> collectAssignments(Comparator<ClientResearch> comparator) {
        List<ClientResearch> collection = new ArrayList<>();
        this.forEachAssignment(collection::add);
        // Sorting happens on the new list only; the backing sets keep their insertion order.
        collection.sort(comparator);
        return collection;
    }

    public void forEachCollection(Consumer<ClientResearch> action) {
        for (UUID uuid : this.orderedCollections) {
            ClientResearch research = this.data.get(uuid);
            if (research != null) {
                action.accept(research);
            }
        }
    }

    public List<ClientResearch> collectCollections() {
        return this.collectCollections(RESEARCH_COMPARATOR);
    }

    public List<ClientResearch> collectCollections(Comparator<ClientResearch> comparator) {
        List<ClientResearch> collection = new ArrayList<>();
        this.forEachCollection(collection::add);
        collection.sort(comparator);
        return collection;
    }

    public void forEachResearch(Consumer<ClientResearch> action) {
        for (UUID uuid : this.orderedResearch) {
            ClientResearch research = this.data.get(uuid);
            if (research != null) {
                action.accept(research);
            }
        }
    }

    public List<ClientResearch> collectResearch() {
        return this.collectResearch(RESEARCH_COMPARATOR);
    }

    public List<ClientResearch> collectResearch(Comparator<ClientResearch> comparator) {
        List<ClientResearch> collection = new ArrayList<>();
        this.forEachResearch(collection::add);
        collection.sort(comparator);
        return collection;
    }

}
