/*
 * Wraps one JGraph GraphModelChange together with the MFC structure it was raised for, and
 * classifies what kind of change it carries. The constructor computes the combinatorial,
 * product-output merge/split and name-change flags once from the change. The structural flag is
 * derived from the first two. The graph-change and layout checks are not stored; they are
 * evaluated against the kept change on every call. Callers therefore get the same answers from the
 * cached flags however often they ask, while the two uncached checks depend on the change object
 * staying unmodified.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.jgraph.event.GraphModelEvent.GraphModelChange;

public class MFCStructureChangeEvent implements IMFCStructureChangeEvent {

    private final IMFCStructure mfcStructure;
    private final GraphModelChange graphModelChange;
    /**
     * Derived in the constructor, never read from the change directly: true when the combinatorial
     * flag, the merge/split flag, or both are true.
     */
    private final boolean containsStructuralChange;
    private final boolean containsCombinatorialChange;
    private final boolean containsMergeWithOrSplitFromProductOutput;
    private final boolean containsNameChange;

    public MFCStructureChangeEvent(final IMFCStructure mfcStructure, final GraphModelChange graphModelChange) {
        this.mfcStructure = mfcStructure;
        this.graphModelChange = graphModelChange;

        // Both inputs of containsStructuralChange must be assigned before it, so this order of
        // assignments has to be kept.
        this.containsCombinatorialChange = GraphModelChangeUtil.containsCombinatorialChanges(this.graphModelChange);
        // Only whether the returned collection is empty matters here; the confluences themselves
        // are discarded.
        this.containsMergeWithOrSplitFromProductOutput =
                !getConfluencesThatHaveBeenMergedWithOrSplitFromProductOutput(graphModelChange).isEmpty();
        this.containsStructuralChange =
                this.containsCombinatorialChange || this.containsMergeWithOrSplitFromProductOutput;
        this.containsNameChange = GraphModelChangeUtil.containsNameChanges(this.graphModelChange);
    }

    /**
     * Looks only at vertices whose "mfc" attribute changed, and compares the node stored there
     * before and after the change. A vertex counts when both nodes are confluences and their
     * isMergedWithProductOutput values differ. For example, false before and true after adds the
     * after-change confluence. A node that stops or starts being a confluence is not counted.
     */
    private static Collection<IMFCConfluence> getConfluencesThatHaveBeenMergedWithOrSplitFromProductOutput(
            final GraphModelChange graphModelChange) {

        // Only the vertices whose MFC attribute has changed are considered.

        final Collection<IVertex> changedVertices = GraphModelChangeUtil.getCellsWithAttributeChange(graphModelChange, IVertex.class,
                Collections.singleton("mfc"));
        // Skips fetching both attribute maps when no vertex had its "mfc" attribute changed.
        if (changedVertices.isEmpty()) {
            return Collections.emptyList();
        }

        final Collection<IMFCConfluence> confluencesThatHaveBeenMergedWithOrSplitFromProductOutput = new ArrayList<>();

        // The raw Map casts give typed access to the per-vertex attribute maps; they assume vertex
        // keys and String attribute names.
        final Map<IVertex, Map<String, Object>> mapBeforeChange = (Map) GraphModelChangeUtil.getAttributesBeforeChange(graphModelChange);
        final Map<IVertex, Map<String, Object>> mapAfterChange = (Map) GraphModelChangeUtil.getAttributesAfterChange(graphModelChange);

        for (final IVertex vertex : changedVertices) {
            final Map<String, Object> attributesBeforeChange = mapBeforeChange.get(vertex);
            // Expects every changed vertex to have an entry in both maps. A missing entry makes
            // get return null, and the following get then throws a NullPointerException.
            final IMFCNode mfcNodeBeforeChange = (IMFCNode)attributesBeforeChange.get("mfc");

            final Map<String, Object> attributesAfterChange = mapAfterChange.get(vertex);
            final IMFCNode mfcNodeAfterChange = (IMFCNode)attributesAfterChange.get("mfc");

            // instanceof is false for null, so a vertex that gains or loses its "mfc" node is
            // skipped, not treated as a merge or split.
            if (mfcNodeBeforeChange instanceof IMFCConfluence && mfcNodeAfterChange instanceof IMFCConfluence) {
                final IMFCConfluence confluenceBeforeChange = (IMFCConfluence)mfcNodeBeforeChange;
                final IMFCConfluence confluenceAfterChange = (IMFCConfluence)mfcNodeAfterChange;
                if (confluenceBeforeChange.isMergedWithProductOutput() != confluenceAfterChange
                        .isMergedWithProductOutput()) {
                    confluencesThatHaveBeenMergedWithOrSplitFromProductOutput.add(confluenceAfterChange);
                }
            }
        }
        return confluencesThatHaveBeenMergedWithOrSplitFromProductOutput;
    }

    public IMFCStructure getSource() {
        return this.mfcStructure;
    }

    public GraphModelChange getGraphModelChange() {
        return this.graphModelChange;
    }

    /**
     * Recomputed on every call from the kept change, unlike the flags cached in the constructor.
     */
    public boolean containsGraphChange() {
        return !GraphModelChangeUtil.isEmptyChange(this.graphModelChange);
    }

    @Override
    public boolean containsStructuralChange() {
        return containsStructuralChange;
    }

    @Override
    public boolean containsCombinatorialChange() {
        return containsCombinatorialChange;
    }

    @Override
    public boolean containsMergeWithOrSplitFromProductOutput() {
        return containsMergeWithOrSplitFromProductOutput;
    }

    @Override
    public boolean containsNameChange() {
        return containsNameChange;
    }

    @Override
    public boolean containsLayoutChange() {
        // Also evaluated per call rather than cached, and it is not part of the structural flag.
        return GraphModelChangeUtil.containsLayoutChanges(graphModelChange);
    }


}
