package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.INamedObject;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.ParentMap;

/**
 * Static checks and extractors for jgraph model change events, split into combinatorial changes
 * (insert, remove, connect, reparent) and attribute changes.
 */
public class GraphModelChangeUtil
{

    /** logger */
    private static final Log LOGGER = LogFactory.getLog(GraphModelChangeUtil.class);


    /**
     * utility class constructor
     */
    private GraphModelChangeUtil()
    {
        // never called
    }


    /**
     * True only when the change has no inserted or removed cells, no attribute entries, no
     * connection changes and no parent-map entries. The changed-cells array is not consulted, so a
     * change that only lists changed cells counts as empty.
     */
    public static boolean isEmptyChange(GraphModelEvent.GraphModelChange change)
    {
        if (containsCellInsertions(change))
        {
            return false;
        }

        if (containsCellRemovals(change))
        {
            return false;
        }

        Map attributesMap = change.getAttributes();
        if ((attributesMap != null) && !attributesMap.isEmpty())
        {
            // at least one cell attribute has changed
            return false;
        }

        if (containsEdgeConnectionChanges(change))
        {
            return false;
        }

        ParentMap parentsMap = change.getParentMap();
        if ((parentsMap != null) && (parentsMap.size() > 0))
        {
            return false;
        }

        // nothing found indicating some change
        return true;
    }


    /**
     * Null and zero-length arrays both count as empty.
     */
    public static boolean isNotEmpty(Object[] array)
    {
        return (array != null) && (array.length > 0);
    }


    public static boolean containsCellInsertions(GraphModelEvent.GraphModelChange change)
    {
        return isNotEmpty(change.getInserted());
    }


    public static boolean containsCellRemovals(GraphModelEvent.GraphModelChange change)
    {
        return isNotEmpty(change.getRemoved());
    }


    public static boolean containsEdgeConnectionChanges(GraphModelEvent.GraphModelChange change)
    {
        ConnectionSet connectionSet = change.getConnectionSet();
        return (connectionSet != null) && !connectionSet.isEmpty();
    }


    public static boolean containsAttributeChanges(GraphModelEvent.GraphModelChange change, Collection<String> attributes)
    {
        Map attributeChanges = change.getAttributes();
        return AttributeMapUtils.containsAttributeChange(attributeChanges, attributes);
    }


    public static boolean containsNameChanges(GraphModelEvent.GraphModelChange change)
    {
        Map attributeChanges = change.getAttributes();
        return AttributeMapUtils.containsNameChange(attributeChanges);
    }


    public static boolean containsNameChanges(GraphModelEvent.GraphModelChange change, Class<?> cellClass)
    {
        Map attributeChanges = change.getAttributes();
        return AttributeMapUtils.containsNameChange(attributeChanges, cellClass);
    }


    /**
     * True when nothing combinatorial happened and every cell's attribute map has exactly the key
     * set {"valueName"}. A cell map with "valueName" plus any other key yields false. A null or
     * empty attribute map yields true.
     */
    public static boolean containsOnlyNameChanges(GraphModelEvent.GraphModelChange change)
    {
        if (!containsOnlyAttributeChanges(change))
        {
            return false; // other combinatorial changes
        }

        Map attributesMap = change.getAttributes();
        if ((attributesMap != null) && !attributesMap.isEmpty())
        {
            Set nameKeys = Collections.singleton("valueName");
            for (Map.Entry attributes : ((Set<Map.Entry>) attributesMap.entrySet()))
            {
                // Each entry value is read as that cell's attribute map.
                Map attributeMap = (Map) attributes.getValue();
                if (!attributeMap.keySet().equals(nameKeys))
                {
                    // other attributes than cell name have changed
                    return false;
                }
            }
        }

        // nothing found indicating some combinatorial change or change in attributes different from cell name
        return true;
    }


    /**
     * Parent-map entries count as combinatorial here, although containsCombinatorialChanges does
     * not check them.
     */
    private static boolean containsOnlyAttributeChanges(GraphModelEvent.GraphModelChange change)
    {
        // any combinatorial changes?

        if (isNotEmpty(change.getInserted()))
        {
            return false;
        }

        if (isNotEmpty(change.getRemoved()))
        {
            return false;
        }

        ConnectionSet connectionSet = change.getConnectionSet();
        if ((connectionSet != null) && !connectionSet.isEmpty())
        {
            return false;
        }

        ParentMap parentMap = change.getParentMap();
        if ((parentMap != null) && (parentMap.size() > 0))
        {
            return false;
        }

        // nothing found indicating some combinatorial change
        return true;
    }


    public static boolean containsOnlyAttributeChangesAffecting(GraphModelEvent.GraphModelChange change, Class<?> cellClass,
        Collection<String> potentiallyChangedAttributes)
    {
        if (!containsOnlyAttributeChanges(change))
        {
            return false; // combinatorial changes
        }

        // check any changes affecting at least one cell of the given type and its potentially changed attributes
        return AttributeMapUtils.containsOnlyAttributeChangesAffecting(change.getAttributes(), cellClass,
            potentiallyChangedAttributes);
    }


    /**
     * Only insertions, removals and connection changes count, so parent-map changes alone return
     * false.
     */
    public static boolean containsCombinatorialChanges(GraphModelEvent.GraphModelChange change)
    {
        if (containsCellInsertions(change))
        {
            return true;
        }

        if (containsCellRemovals(change))
        {
            return true;
        }

        if (containsEdgeConnectionChanges(change))
        {
            return true;
        }

        return false;
    }


    /**
     * Only the "bounds" key marks a layout change; other appearance attributes do not.
     */
    public static boolean containsLayoutChanges(GraphModelEvent.GraphModelChange change)
    {
        Map attributesMap = change.getAttributes();
        if ((attributesMap != null) && !attributesMap.isEmpty())
        {
            for (Map.Entry attributes : ((Set<Map.Entry>) attributesMap.entrySet()))
            {
                Map attributeMap = (Map) attributes.getValue();
                if (attributeMap.containsKey("bounds"))
                {
                    // changed cell bounds
                    return true;
                }
            }
        }

        // nothing found indicating some change in cell appearance
        return false;
    }


    /**
     * Returns the inserted cells of the given change that are instances of the given class.
     * 
     * @param change the graph model change
     * @param cellClass the wanted cell class
     * @param <C> cell class
     * @return Collection&lt;C&gt;
     */
    public static <C> Collection<C> getAddedCells(GraphModelEvent.GraphModelChange change, Class<C> cellClass)
    {
        // A null array yields an immutable empty list. Otherwise the result is a new list in array
        // order, empty if no cell matches.
        Object[] cells = change.getInserted();
        if (cells == null)
        {
            return Collections.emptyList();
        }

        // filter list for cells of correct class
        List<C> cellList = new ArrayList<C>();
        for (Object cell : cells)
        {
            if (cellClass.isInstance(cell))
            {
                // add cell belonging to group of wanted class
                cellList.add((C) cell);
            }
        }

        return cellList;
    }


    public static <C> Collection<C> getRemovedCells(GraphModelEvent.GraphModelChange change, Class<C> cellClass)
    {
        // Same null and ordering rules as getAddedCells.
        Object[] cells = change.getRemoved();
        if (cells == null)
        {
            return Collections.emptyList();
        }

        // filter list for cells of correct class
        List<C> cellList = new ArrayList<C>();
        for (Object cell : cells)
        {
            if (cellClass.isInstance(cell))
            {
                // add cell belonging to group of wanted class
                cellList.add((C) cell);
            }
        }

        return cellList;
    }


    public static <C> Collection<C> getCellsWithAttributeChange(GraphModelEvent.GraphModelChange change, Class<C> cellClass,
        Collection<String> potentiallyChangedAttributes)
    {
        Map attributesMap = change.getAttributes();
        Collection<C> cellsWithChanges =
            AttributeMapUtils.getCellsWithAttributeChange(attributesMap, cellClass, potentiallyChangedAttributes);

        if (!cellsWithChanges.isEmpty())
        {
            // because iterating through attributes map may contain removed and inserted cells
            // those must not be included in the cell set with attribute change
            Object[] addedCells = change.getInserted();
            if ((addedCells != null) && (addedCells.length > 0))
            {
                // removeAll matches cells by equals.
                cellsWithChanges.removeAll(Arrays.asList(addedCells));
            }

            Object[] removedCells = change.getRemoved();
            if ((removedCells != null) && (removedCells.length > 0))
            {
                cellsWithChanges.removeAll(Arrays.asList(removedCells));
            }
        }

        return cellsWithChanges;
    }


    public static List<NameChange> getNameChanges(GraphModelEvent.GraphModelChange change)
    {
        // The raw cast reuses the typed overload, and Object.class lets every changed cell pass
        // the class filter.
        return (List) getNameChanges(change, Object.class);
    }


    public static <C> List<NameChange<C>> getNameChanges(GraphModelEvent.GraphModelChange change, Class<C> cellClass)
    {
        Object[] cells = change.getChanged();
        if (cells == null)
        {
            return Collections.emptyList();
        }

        // filter list for cells of correct class
        List<NameChange<C>> cellList = new ArrayList<NameChange<C>>();
        // One buffer serves every cell and both lookups. It is read only after
        // hasAttributeOfCellChanged returns true, and that happens only after both slots are
        // written.
        Object[] oldAndNewValue = new Object[2];

        for (Object cell : cells)
        {
            if (!cellClass.isInstance(cell))
            {
                continue; // cell does not belong to group of wanted class
            }

            // check whether cell has renamed due to some change of its name:
            // in general the name of a cell is stored in type specific cell value based on INamedObject, String or plain
            // object. If the name
            // of any such cell value changes, the change is not reflected by an entry in getAttributes() but rather
            // getChanged() contains
            // all changed cells. Furthermore, in some cases the name is stored as cell name, which is contained in
            // getAttributes().
            String oldName = null;
            String newName = null;

            // get name change from the changed object based on name representation
            if (hasAttributeOfCellChanged(cell, change, "value", oldAndNewValue))
            {
                // get name values from cell value object
                oldName = getNameFromValueObject(oldAndNewValue[0], change);
                newName = getNameFromValueObject(oldAndNewValue[1], change);
            }

            // get name change from the changed cell based on cell name
            if (hasAttributeOfCellChanged(cell, change, "valueName", oldAndNewValue))
            {
                if (oldName == null)
                {
                    // no name change found before
                    oldName = (String) oldAndNewValue[0];
                }
                newName = (String) oldAndNewValue[1];
            }

            // Cells inserted or removed in the same change are never reported as renamed.
            if (!ObjectUtilsEx.areEqual(oldName, newName) && !containsCell(change.getInserted(), cell)
                && !containsCell(change.getRemoved(), cell))
            {
                // cell was renamed
                cellList.add(new NameChange<C>((C) cell, oldName, newName));
            }
        }

        return cellList;
    }


    private static boolean containsCell(Object[] cells, Object wantedCell)
    {
        return isNotEmpty(cells) && ArrayUtils.contains(cells, wantedCell);
    }


    /**
     * A readable graph model as event source decides the name for any value. Otherwise null and
     * String values stand as the name, and INamedObject gives its object name. Anything else gives
     * null with a warning.
     */
    private static String getNameFromValueObject(Object value, GraphModelEvent.GraphModelChange change)
    {
        Object source = change.getSource();
        if (source instanceof IReadableGraphModel)
        {
            return ((IReadableGraphModel) source).getNameOfCellValue(value);
        }
        else if ((value == null) || (value instanceof String))
        {
            return (String) value;
        }
        else if (value instanceof INamedObject)
        {
            return ((INamedObject) value).getObjectName();
        }
        else
        {
            LOGGER.warn("cannot determine name of cell value: " + value);
            return null;
        }
    }


    /**
     * True only when the cell has entries in both the before and after maps, the attribute key
     * appears in at least one of them, and ObjectUtilsEx.isSame reports the two values as not the
     * same. A missing key reads as null. The values are copied into oldAndNewValue only when it
     * has exactly two slots.
     */
    public static boolean hasAttributeOfCellChanged(Object cell, GraphModelEvent.GraphModelChange change,
        String attributeName, Object[] oldAndNewValue)
    {
        Map<Object, Map<String, Object>> oldMap = getAttributesBeforeChange(change);
        Map<Object, Map<String, Object>> newMap = getAttributesAfterChange(change);

        if (!oldMap.containsKey(cell) || !newMap.containsKey(cell))
        {
            return false; // cell's attributes have not changed
        }

        // check cell's attribute changes
        Map<String, Object> oldAttributes = oldMap.get(cell);
        Map<String, Object> newAttributes = newMap.get(cell);

        if (!oldAttributes.containsKey(attributeName) && !newAttributes.containsKey(attributeName))
        {
            return false; // cell's attribute has not changed
        }

        Object oldValue = oldAttributes.get(attributeName);
        Object newValue = newAttributes.get(attributeName);

        if ((oldAndNewValue != null) && (oldAndNewValue.length == 2))
        {
            oldAndNewValue[0] = oldValue;
            oldAndNewValue[1] = newValue;
        }

        return !ObjectUtilsEx.isSame(oldValue, newValue);
    }


    /**
     * "Before" is read from getAttributes() and "after" from getPreviousAttributes().
     * createNameChange builds its maps in the same pairing, so the two must stay in step. A null
     * map becomes an immutable empty map.
     */
    public static Map<Object, Map<String, Object>> getAttributesBeforeChange(GraphModelEvent.GraphModelChange change)
    {
        Map<Object, Map<String, Object>> attributesMap = change.getAttributes();
        return (attributesMap != null) ? attributesMap : Collections.<Object, Map<String, Object>>emptyMap();
    }


    public static Map<Object, Map<String, Object>> getAttributesAfterChange(GraphModelEvent.GraphModelChange change)
    {
        // Null becomes an immutable empty map.
        Map<Object, Map<String, Object>> previousAttributesMap = change.getPreviousAttributes();
        return (previousAttributesMap != null) ? previousAttributesMap
            : Collections.<Object, Map<String, Object>>emptyMap();
    }


    /**
     * Builds a synthetic change naming one cell whose "valueName" goes from oldName to newName.
     * The maps are paired the way getAttributesBeforeChange and getAttributesAfterChange read
     * them.
     */
    public static GraphModelEvent.GraphModelChange createNameChange(IGraphModel model, Object cell, String oldName,
        String newName)
    {
        final Object[] cellArray = {cell};
        final Map oldAttributes = AttributeMapUtils.createCellChangesMap(cell, "valueName", oldName);
        final Map newAttributes = AttributeMapUtils.createCellChangesMap(cell, "valueName", newName);

        return new AbstractGraphModelChange(model)
        {
            @Override
            public Object[] getChanged()
            {
                return cellArray;
            }


            @Override
            public Map getPreviousAttributes()
            {
                return newAttributes;
            }


            @Override
            public Map getAttributes()
            {
                return oldAttributes;
            }
        };
    }


    /**
     * Lists the cell as changed and overrides no attribute maps.
     */
    public static GraphModelEvent.GraphModelChange createEmptyChange(IGraphModel model, Object cell)
    {
        final Object[] cellArray = {cell};

        return new AbstractGraphModelChange(model)
        {
            @Override
            public Object[] getChanged()
            {
                return cellArray;
            }
        };
    }


    /**
     * An empty collection gives "None", and a null collection throws NullPointerException. Two
     * cells give "{a, b}", each part built by cellToString.
     */
    public static String toString(Collection<Object> cells)
    {
        if (cells.isEmpty())
        {
            return "None";
        }

        StringBuilder builder = new StringBuilder();
        builder.append('{');
        for (Iterator<Object> i = cells.iterator(); i.hasNext();)
        {
            builder.append(cellToString(i.next()));
            if (i.hasNext())
            {
                builder.append(',').append(' ');
            }
        }
        builder.append('}');
        return builder.toString();
    }


    public static String cellToString(Object cell)
    {
        // Null is routed to the vertex overload, so the fallback branch never sees null.
        if ((cell == null) || (cell instanceof IVertex))
        {
            return GraphUtil.debugToString((IVertex) cell);
        }
        else if (cell instanceof IEdge)
        {
            return GraphUtil.debugToString((IEdge) cell);
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            builder.append(cell.getClass().getSimpleName());
            String cellToString = cell.toString();
            // A blank toString leaves just the simple class name; otherwise the form is
            // "SimpleName#text".
            if (!StringUtils.isBlank(cellToString))
            {
                builder.append("#").append(cellToString);
            }
            return builder.toString();
        }
    }


    /**
     * Renaming of a single cell.
     * 
     * @param <C> cell class
     */
    public static class NameChange<C>
    {

        /** cell */
        private final C cell;

        /** old name */
        private final String oldName;

        /** new name */
        private final String newName;


        /**
         * @param renamedCell cell
         * @param oldCellName old name
         * @param newCellName new name
         */
        public NameChange(C renamedCell, String oldCellName, String newCellName)
        {
            super();
            cell = renamedCell;
            oldName = oldCellName;
            newName = newCellName;
        }


        /**
         * @return cell
         */
        public C getCell()
        {
            return cell;
        }


        /**
         * @return old name
         */
        public String getOldName()
        {
            return oldName;
        }


        /**
         * @return new name
         */
        public String getNewName()
        {
            return newName;
        }


        /**
         * @return short description text
         */
        @Override
        public String toString()
        {
            // Null names print as "null", e.g. "SomeCell: null -> b".
            return cell.getClass().getSimpleName() + ": " + oldName + " -> " + newName;
        }

    }
}
