package com.talvaria.mes.clientfw.grapheditor.ifc.model;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;

import java.util.List;

import org.jgraph.event.GraphModelEvent;

/**
 * IGraphModelEditPreview encapsulates a preview of edits on a graph model, i.e. changes made by insert/edit/remove operations
 * can be examined without altering the observed graph model.
 *
 * @see IEditableGraphModel
 */
public interface IGraphModelEditPreview extends IEditableGraphModel {

    /**
     * Returns the observed model, which the preview's edits leave unaltered.
     */
    IReadableGraphModel getGraphModel();

    GraphModelEvent.GraphModelChange getCurrentChange();

    /**
     * Combinatorial changes are tracked separately from changes in general.
     */
    boolean containsChanges();
    boolean containsCombinatorialChanges();

    /**
     * The untyped variant returns raw NameChange entries; the overload below filters them by value
     * class.
     */
    List<GraphModelChangeUtil.NameChange> getNameChanges();
    <C> List<GraphModelChangeUtil.NameChange<C>> getNameChanges(Class<C> clazz);


    /** for accessor methods calling {@link IGraphModelEditProcessor#processEditInPreview(IGraphModelEditPreview)} */
    interface IGraphModelEditProcessor {
        /**
         * Receives the preview instance, so a processor can inspect or add edits before they reach
         * the observed model.
         */
        void processEditInPreview(IGraphModelEditPreview editPreviewInstance);
    }

}
