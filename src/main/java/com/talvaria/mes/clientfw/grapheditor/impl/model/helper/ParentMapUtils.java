package com.talvaria.mes.clientfw.grapheditor.impl.model.helper;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jgraph.graph.ParentMap;

public class ParentMapUtils {

    /**
     * Entries of second win for the same child. For example, first {a→p, b→q} and second {a→r}
     * give {a→r, b→q}. If either map is empty, the other one is returned itself, not a copy.
     */
    public static ParentMap mergeSecondIntoFirst(final ParentMap first, final ParentMap second) {
        if (second.size() == 0) {
            return first;
        }
        if ((first.size() == 0)) {
            return second;
        }

        ParentMap result = new ParentMap();

        // Entries of second take precedence over entries of first for the same child.
        Set beenThere = new HashSet();
        for (Iterator iterator = second.entries(); iterator.hasNext(); ) {
            ParentMap.Entry entry = (ParentMap.Entry) iterator.next();
            result.addEntry(entry.getChild(), entry.getParent());
            beenThere.add(entry.getChild());
        }

        for (Iterator iterator = first.entries(); iterator.hasNext(); ) {
            ParentMap.Entry entry = (ParentMap.Entry) iterator.next();
            if (!beenThere.contains(entry.getChild())) {
                result.addEntry(entry.getChild(), entry.getParent());
            }
        }
        return result;
    }

    /**
     * Creates the parent map for removing the given cells. Removed cells that have a parent get a null parent. Unless
     * a removed cell is cascade deleted, its children that are neither removed nor ports are moved to the nearest
     * ancestor that is not removed.
     *
     * @param model The graph model containing the cells.
     * @param data  The cells to be removed. Null entries and ports are ignored.
     *
     * @return The parent map to invoke removal with
     */
    public static ParentMap createForRemoval(IReadableGraphModel model, Object[] data) {
        Set<Object> cellsToRemoveAsSet = new HashSet();
        for (Object cell : data) {
            // Null entries and ports are never removed through the parent map.
            if (cell != null && !model.isPort(cell)) {
                cellsToRemoveAsSet.add(cell);
            }
        }

        ParentMap childrenNewParent = new ParentMap();

        for (Object cell : cellsToRemoveAsSet) {
            Object cellsParent = model.getParent(cell);
            if (cellsParent != null) {
                // Cells without a parent have nothing to detach from, so they get no entry.
                childrenNewParent.addEntry(cell, null);
            }

            // Children of a cascade-deleted cell get no new parent here.
            if (!GraphConstantsEx.isCascadeDelete(model, cell)) {
                // Find the nearest ancestor that is not removed.
                Object parentsRealParent = cellsParent;
                // Walks up while the ancestor is removed as well. For example, removing B and its
                // parent A, where A's parent is R, moves B's other children to R. If all ancestors
                // are removed, the result is null and those children become roots.
                while (cellsToRemoveAsSet.contains(parentsRealParent)) {
                    parentsRealParent = model.getParent(parentsRealParent);
                }

                for (Iterator children = model.children(cell); children.hasNext(); ) {
                    Object child = children.next();
                    // Children that are removed as well and ports keep their parent.
                    if (!cellsToRemoveAsSet.contains(child) && !model.isPort(child)) {
                        childrenNewParent.addEntry(child, parentsRealParent);
                    }
                }
            }
        }
        return childrenNewParent;
    }

    /**
     * Simple method to add the given child cells as additions to the given parent map with the given parent.
     *
     * @param cellsNewParent The parent map to alter by adding the new entries.
     * @param children       The child cells to be added.
     * @param parent         The parent cell to be added.
     */
    public static void addEntries(ParentMap cellsNewParent, Collection<?> children, Object parent) {
        children.forEach(child -> {
            cellsNewParent.addEntry(child, parent);
        });
    }

    /**
     * Removes all entries that contain a child that is a part of the given cells collection.
     *
     * @param parentMapIn The parent map to parse for removal.
     * @param cells       The cells whose entries are to be removed from the parent map.
     *
     * @return The parent map
     */
    public static ParentMap removeEntriesWhoseChildIsInCells(ParentMap parentMapIn, Collection cells) {
        // With nothing to filter, the input map itself is returned.
        if (parentMapIn.size() == 0 || cells.isEmpty()) {
            return parentMapIn;
        }

        ParentMap parentMapOut = new ParentMap();
        for (Iterator iterator = parentMapIn.entries(); iterator.hasNext(); ) {
            ParentMap.Entry entry = (ParentMap.Entry) iterator.next();
            Object child = entry.getChild();
            if (!cells.contains(child)) {
                parentMapOut.addEntry(child, entry.getParent());
            }
        }
        return parentMapOut;
    }

    public static Object getParent(ParentMap changed, Object cell, IReadableGraphModel graphModel) {
        ParentMap.Entry parentEntry = getEntryForChild(changed, cell);
        // A recorded entry wins even when its parent is null, which makes the cell a root.
        return (parentEntry != null) ? parentEntry.getParent() : graphModel.getParent(cell);
    }

    private static ParentMap.Entry getEntryForChild(ParentMap changed, Object child) {
        // The changed-node set also holds parents, so it serves only as a quick pre-check before
        // the linear scan matches the child itself.
        if (changed.getChangedNodes().contains(child)) {
            Iterator parentIt = changed.entries();
            while (parentIt.hasNext()) {
                ParentMap.Entry entry = (ParentMap.Entry) parentIt.next();
                if (Objects.equals(child, entry.getChild())) {
                    return entry;
                }
            }
        }
        return null;
    }

    public static Iterator getChildren(ParentMap changed, Object parent, IReadableGraphModel graphModel) {
        if (changed.getChangedNodes().isEmpty()) {
            return graphModel.children(parent);
        }

        // Every child with a recorded entry is dropped here, including one recorded under this
        // same parent. That child is added back below.
        List children = IterationUtility.getAllMatching(graphModel.children(parent), child -> {
            ParentMap.Entry parentEntry = getEntryForChild(changed, child);
            // parent of the child has not been changed, keep it.
            if (parentEntry == null) {
                return true;
            }
            return false;
        });
        // The parent is among the changed nodes only if some entry names it.
        if (changed.getChangedNodes().contains(parent)) {
            // add cells that have the given parent in the parent map
            addChildrenWithParent(changed, parent, children);
        }

        return children.iterator();
    }

    /**
     * Helper method that finds children in given parent map argument that have the given parent cell and adds them to
     * children list in arguments.
     */
    public static void addChildrenWithParent(ParentMap changed, Object parent, List<Object> children) {
        Iterator parentIt = changed.entries();
        while (parentIt.hasNext()) {
            ParentMap.Entry entry = (ParentMap.Entry) parentIt.next();
            // A null parent matches entries that move cells to the top level, which is how roots
            // are collected.
            if (Objects.equals(parent, entry.getParent())) {
                children.add(entry.getChild());
            }
        }
    }

    /**
     * The result can contain null when an entry detaches a child.
     */
    public static Set<Object> getParents(ParentMap changed) {
        if (changed.getChangedNodes().isEmpty()) {
            return Collections.emptySet();
        }

        Set<Object> parentSet = new HashSet<>();
        Iterator parentIt = changed.entries();
        while (parentIt.hasNext()) {
            ParentMap.Entry entry = (ParentMap.Entry) parentIt.next();
            parentSet.add(entry.getParent());
        }

        return parentSet;
    }

    public static String toString(ParentMap parentMap) {
        if (parentMap == null || parentMap.getChangedNodes().isEmpty()) {
            return "None";
        }

        StringBuilder sb = new StringBuilder();
        for (Iterator entries = parentMap.entries(); entries.hasNext(); ) {
            ParentMap.Entry entry = (ParentMap.Entry) entries.next();

            sb.append(StringConstants.LINE_BREAK);
            sb.append("  child=").append(GraphModelChangeUtil.cellToString(entry.getChild()));
            sb.append(" -> parent=").append(GraphModelChangeUtil.cellToString(entry.getParent()));
        }

        return sb.toString();
    }

    private ParentMapUtils() {

    }
}
