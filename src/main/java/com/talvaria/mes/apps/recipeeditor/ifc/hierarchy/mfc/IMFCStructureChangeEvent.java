package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import org.jgraph.event.GraphModelEvent;

/**
 * Notification of a change to an MFC structure, split into separate categories. A graph change
 * covers structure, node positions and parameter associations. Structural, combinatorial,
 * product-output merge/split, name and layout changes are flagged on their own, and a layout
 * change affects only cell positions, not content or links. A listener should test the category it
 * depends on.
 */
public interface IMFCStructureChangeEvent {

    /**
     * Returns the source MFC structure of this change event.
     *
     * @return The source MFC structure of this change event.
     */
    public IMFCStructure getSource();

    /**
     * Returns the underlying graph model change event model.
     *
     * @return The underlying graph model change event model.
     */
    public GraphModelEvent.GraphModelChange getGraphModelChange();

    /**
     * Checks whether this MFC structure model change event contains any graph
     * changes or not, i.e. a change of the MFC graph with existing structure,
     * change of the MFC nodes' positions, or a change of material parameters
     * and their associations.
     *
     * @return {@code true}, if this MFC structure model change event does not
     *         contain any change, otherwise {@code false}.
     */
    @Deprecated
    public default boolean isEmptyChange() {
        // This checks only containsGraphChange. The structural, combinatorial, merge, name and
        // layout flags are not consulted here.
        return !containsGraphChange();
    }

    /**
     * Checks whether this MFC structure model change event contains any graph
     * changes or not, i.e. a change of the MFC graph with existing structure,
     * change of the MFC nodes' positions, or a change of material parameters
     * and their associations.
     *
     * @return {@code true}, if this MFC structure model change event does
     *         contain a change, otherwise {@code false}.
     */
    public boolean containsGraphChange();

    /**
     * Checks whether this MFC structure model change event contains any
     * structural changes or not, i.e. a change of the MFC graph.
     *
     * @return {@code true}, if this MFC structure model change event does
     *         contain a change, otherwise {@code false}.
     */
    public boolean containsStructuralChange();

    /**
     * Checks whether this MFC structure model change event contains any
     * combinatorial changes or not, i.e. a change of material parameters and
     * their associations.
     *
     * @return {@code true}, if this MFC structure model change event does
     *         contain a change, otherwise {@code false}.
     */
    public boolean containsCombinatorialChange();

    /**
     * Checks whether this MFC structure model change event contains any merge
     * changes or not, i.e. a merge of a confluence with a product input or a
     * (forced) split from a product input creating a new confluence.
     *
     * @return {@code true}, if this MFC structure model change event does
     *         contain a merge change, otherwise {@code false}.
     */
    public boolean containsMergeWithOrSplitFromProductOutput();

    /**
     * Checks whether this MFC structure model change event contains any name
     * changes or not, i.e. a custom name for a material parameter.
     *
     * @return {@code true}, if this MFC structure model change event does
     *         contain a name change, otherwise {@code false}.
     */
    public boolean containsNameChange();

    /**
     * Checks whether this MFC structure model change event contains any layout change or not, i.e. some insensitive
     * (stored) styles. This are all changes that neither have an effect on the content nor affect the links or routing
     * information. It simply represents a change of the MFC graph layout, i.e. position of cells.
     *
     * @return {@code true}, if this MFC structure model change event does contain a layout change, otherwise
     *         {@code false}.
     */
    public boolean containsLayoutChange();

}
