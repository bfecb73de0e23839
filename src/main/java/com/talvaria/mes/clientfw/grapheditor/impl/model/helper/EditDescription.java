/*
 * Collects what one edit did to a graph: inserted and removed cells, attribute changes per cell, a
 * jgraph ConnectionSet, a ParentMap and extra undoable edits. The constructors copy the given
 * cells into new hash sets but keep the attribute map, connection set and parent map as passed,
 * putting empty ones in place of null. merge folds a later description into this one so that
 * inserting and then removing a cell cancels out. createGraphModelChange turns a description into
 * a GraphModelChange read against a given model. The getters return the live containers, so
 * changes made through them change this description.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.helper;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.AbstractGraphModelChange;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.AttributeMapUtils;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.undo.UndoableEdit;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.ParentMap;

/**
 * A data class to transport info about an edit performed on an underlying target graph.
 */
public class EditDescription
{
    private final Set<Object> insertedCells;
    private final Set<Object> removedCells;
    /**
     * Keyed by cell; each inner map holds that cell's changed attributes and is read through
     * AttributeMapUtils. Its key set also serves as the set of changed cells.
     */
    private final Map<Object, Map<String, Object>> changedCellAttributes;
    /**
     * Not final because clear replaces it with a fresh instance.
     */
    private ConnectionSet changedConnections;
    /**
     * Not final because clear and merge both replace it.
     */
    private ParentMap changedParentRelations;
    private final List<UndoableEdit> additionalEdits;


    /**
     * A null argument gives an empty container of that kind. The attribute map, connection set and
     * parent map are kept by reference, so merge and clear act on the caller's objects.
     */
    public EditDescription(
        Object[] insertedCells,
        Object[] removedCells,
        Map changedCellAttributes,
        ConnectionSet changedConnections,
        ParentMap changedParents,
        UndoableEdit[] protectedEdits)
    {
        this.insertedCells = new HashSet<>();
        if(insertedCells != null)
        {
            // Collected into a set, so duplicate cells in the array count once.
            Collections.addAll(this.insertedCells, insertedCells);
        }

        this.removedCells = new HashSet<>();
        if(removedCells != null)
        {
            Collections.addAll(this.removedCells, removedCells);
        }

        if(changedCellAttributes != null)
        {
            this.changedCellAttributes = changedCellAttributes;
        }
        else
        {
            this.changedCellAttributes = new Hashtable<>();
        }

        if(changedConnections != null)
        {
            this.changedConnections = changedConnections;
        }
        else
        {
            this.changedConnections = new ConnectionSet();
        }

        if(changedParents != null)
        {
            this.changedParentRelations = changedParents;
        }
        else
        {
            this.changedParentRelations = new ParentMap();
        }

        if (protectedEdits != null)
        {
            // Copied into an ArrayList because Arrays.asList has a fixed size and merge appends to
            // this list.
            this.additionalEdits = new ArrayList<>(Arrays.asList(protectedEdits));
        }
        else
        {
            this.additionalEdits = new ArrayList<>();
        }
    }

    /**
     * Works the same as the array constructor but takes collections; the raw Map is stored without
     * a check on its value types.
     */
    public EditDescription(
        Collection<Object> insertedCells,
        Collection<Object> removedCells,
        Map changedCellAttributes,
        ConnectionSet changedConnections,
        ParentMap changedParents,
        UndoableEdit[] protectedEdits)
    {
        this.insertedCells = new HashSet<Object>();
        if(insertedCells != null)
        {
            this.insertedCells.addAll( insertedCells );
        }

        this.removedCells = new HashSet<Object>();
        if(removedCells != null)
        {
            this.removedCells.addAll( removedCells );
        }

        if(changedCellAttributes != null)
        {
            this.changedCellAttributes = changedCellAttributes;
        }
        else
        {
            this.changedCellAttributes = new Hashtable<Object, Map<String, Object>>();
        }

        if(changedConnections != null)
        {
            this.changedConnections = changedConnections;
        }
        else
        {
            this.changedConnections = new ConnectionSet();
        }

        if(changedParents != null)
        {
            this.changedParentRelations = changedParents;
        }
        else
        {
            this.changedParentRelations = new ParentMap();
        }

        if( protectedEdits != null )
        {
            this.additionalEdits = new ArrayList<UndoableEdit>(Arrays.asList(protectedEdits));
        }
        else
        {
            this.additionalEdits = new ArrayList<UndoableEdit>();
        }
    }

    public EditDescription()
    {
        // The casts select the array overload; a bare null would match both constructors and not
        // compile.
        this(  ( Object[] ) null, ( Object[] ) null, null, null, null, null );
    }

    public Set<Object> getInsertedCells()
    {
        return insertedCells;
    }

    public Object[] getInsertedCellsArray()
    {
        return this.insertedCells.toArray();
    }

    public Set<Object> getRemovedCells()
    {
        return removedCells;
    }

    public Object[] getRemovedCellsArray()
    {
        return this.removedCells.toArray();
    }

    /**
     * The key set is a live view, so removing a cell from it also drops that cell's attribute
     * changes.
     */
    public Set<Object> getChangedCells()
    {
        return this.changedCellAttributes.keySet();
    }

    public Object[] getChangedCellsArray()
    {
        return this.getChangedCells().toArray();
    }

    public Map<Object, Map<String, Object>> getChangedCellAttributes()
    {
        return changedCellAttributes;
    }

    public ConnectionSet getChangedConnections()
    {
        return changedConnections;
    }

    public ParentMap getChangedParentRelations()
    {
        return changedParentRelations;
    }

    public List<UndoableEdit> getAdditionalEdits()
    {
        return additionalEdits;
    }

    public UndoableEdit[] getAdditionalEditsArray()
    {
        return this.additionalEdits.toArray(new UndoableEdit[this.additionalEdits.size()]);
    }

    public boolean hasAttributeBeenEdited(Object cell, String key)
    {
        Map map = changedCellAttributes.get( cell );
        return (map != null && AttributeMapUtils.containsAttribute( map, key ));
    }

    /**
     * The additional edits are not checked, so a description that carries only undoable edits
     * counts as empty.
     */
    public boolean isEmpty()
    {
        if(!insertedCells.isEmpty())
        {
            return false;
        }

        if(!removedCells.isEmpty())
        {
            return false;
        }

        if(!changedCellAttributes.isEmpty())
        {
            return false;
        }

        if(!changedConnections.isEmpty())
        {
            return false;
        }

        if(changedParentRelations.size() > 0)
        {
            return false;
        }

        return true;
    }

    public boolean containsNameChange()
    {
        return AttributeMapUtils.containsNameChange( changedCellAttributes );
    }

    public boolean containsInsertionsOrRemovals()
    {
        return !(insertedCells.isEmpty() && removedCells.isEmpty() );
    }

    public boolean containsParentChildRelationChanges()
    {
        return ( changedParentRelations.size() > 0 );
    }

    /**
     * Order matters: insertions are applied before removals. If succEdit both inserts and removes
     * cell B, the first loop adds B and the second loop removes it again, leaving no trace. A cell
     * removed here and re-inserted by succEdit is taken off removedCells rather than added to
     * insertedCells.
     */
    public void merge(EditDescription succEdit)
    {
        for(Object succInsert : succEdit.getInsertedCells())
        {
            if(removedCells.contains(succInsert))
            {
                removedCells.remove(succInsert);
            }
            else
            {
                insertedCells.add(succInsert);
            }
        }

        for(Object succRemove : succEdit.getRemovedCells())
        {
            if(insertedCells.contains(succRemove))
            {
                insertedCells.remove(succRemove);
            }
            else
            {
                removedCells.add(succRemove);
            }
        }

        // For connections, an entry in succEdit replaces an equal entry here, so a connection that
        // differs only in its port takes the later port.
        AttributeMapUtils.mergeSecondIntoFirst( changedCellAttributes, succEdit.getChangedCellAttributes() );
        ConnectionSetUtils.mergeSecondIntoFirst( changedConnections, succEdit.getChangedConnections() );
        // The merge returns the map to keep, so the result has to be assigned back.
        changedParentRelations = ParentMapUtils.mergeSecondIntoFirst( changedParentRelations, succEdit.getChangedParentRelations() );

        // Undoable edits are only appended, in order, and never cancel each other.
        additionalEdits.addAll( succEdit.getAdditionalEdits() );
    }

    /**
     * The attribute map is emptied in place, which also empties a map the caller passed in.
     * Connections and parents get new instances, so the caller's originals are left as they were.
     * Additional edits are kept.
     */
    public void clear()
    {
        insertedCells.clear();
        removedCells.clear();
        changedCellAttributes.clear();
        changedConnections = new ConnectionSet();
        changedParentRelations = new ParentMap();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append( "- inserted: " ).append(GraphModelChangeUtil.toString( getInsertedCells() )).append( StringConstants.LINE_BREAK );
        sb.append( "- removed: " ).append(GraphModelChangeUtil.toString( getRemovedCells() )).append( StringConstants.LINE_BREAK );
        sb.append( "- changed cell attributes: " ).append(AttributeMapUtils.toString( getChangedCellAttributes() )).append( StringConstants.LINE_BREAK );
        sb.append( "- changed edge connections: " ).append(ConnectionSetUtils.toString( getChangedConnections() )).append( StringConstants.LINE_BREAK );
        sb.append( "- changed parents: " ).append(ParentMapUtils.toString( getChangedParentRelations() ));

        return sb.toString();
    }

    /**
     * The cell arrays are captured when this method is called, so later changes to the description
     * do not reach the returned change.
     */
    public static GraphModelEvent.GraphModelChange createGraphModelChange(
        final IEditableGraphModel originalGraphModel,
        EditDescription editDescription)
    {
        final Object[] insertedCells = editDescription.getInsertedCellsArray();
        final Object[] removedCells = editDescription.getRemovedCellsArray();
        final Object[] changedCells = editDescription.getChangedCellsArray();

        // Filled with copies of the attribute values held by the description.
        final Map<Object, Map<String, Object>> newAttributes = new HashMap<Object, Map<String, Object>>();
        // Filled with the values the model reports for the same keys at call time.
        final Map<Object, Map<String, Object>> oldAttributes = new HashMap<Object, Map<String, Object>>();

        Map<Object, Map<String, Object>> origAttributes = editDescription.getChangedCellAttributes();
        for (Map.Entry<Object, Map<String, Object>> entry : origAttributes.entrySet())
        {
            Object cell = entry.getKey();
            Map<String, Object> changeMap = entry.getValue();
            // Copied so that later changes to the description's inner maps do not alter the change
            // object.
            Map<String, Object> prevAttr = new HashMap<String, Object>(changeMap);
            newAttributes.put(cell, prevAttr);

            Map<String, Object> currAttr = new HashMap<String, Object>();
            oldAttributes.put(cell, currAttr);

            // The double cast turns the raw collection into strings without a check; each key is
            // expected to be a String.
            for (String key : (Collection<String>) (Collection) AttributeMapUtils.getAttributes(prevAttr))
            {
                // Only keys present in the description are read from the model. For example, if a
                // cell changed only "label", then only the model's current "label" value is
                // recorded for it.
                AttributeMapUtils.putValue(currAttr, key, originalGraphModel.getAttribute(cell, key));
            }
        }

        // The maps are not copied again, so callers of the getters share the same instances.
        AbstractGraphModelChange changeContainer = new AbstractGraphModelChange(originalGraphModel)
        {
            @Override
            public Object[] getInserted()
            {
                return insertedCells;
            }

            @Override
            public Object[] getRemoved()
            {
                return removedCells;
            }

            @Override
            public Object[] getChanged()
            {
                return changedCells;
            }

            // Returns the copies of the description's values.
            @Override
            public Map<Object, Map<String, Object>> getPreviousAttributes()
            {
                return newAttributes;
            }

            // Returns the values read from the model.
            @Override
            public Map<Object, Map<String, Object>> getAttributes()
            {
                return oldAttributes;
            }
        };

        return changeContainer;
    }
}
