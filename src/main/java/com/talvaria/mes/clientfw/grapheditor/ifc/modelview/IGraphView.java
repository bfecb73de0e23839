package com.talvaria.mes.clientfw.grapheditor.ifc.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;

import java.awt.Color;
import java.beans.PropertyChangeListener;

import org.jgraph.graph.GraphLayoutCache;

/**
 * The common part of graph chart viewer.
 */
public interface IGraphView extends IDecoratorManager, IVertexRendererConfiguratorManager {
    /** Property name for edit mode property.
     * @see #getEditMode()
     * @see #setEditMode(GraphEditMode)
     * @see #addPropertyChangeListener(String, PropertyChangeListener)
     */
    public static final String PROPERTY_EDIT_MODE = "editMode";

	/**
	 * Gets the {@link GraphLayoutCache} of this view.
	 * 
	 * @return The <i>GraphLayoutCache</i>.
	 */
	GraphLayoutCache toGraphLayoutCache();

	/**
	 * Gets the current edit mode of this view.
     *
     * <p><b>Note:</b> This property is a "real" bound property.
     * @return The edit mode of the graph view instance.
     * @see #toGraphLayoutCache()
	 */
	GraphEditMode getEditMode();

	/**
	 * Sets the edit mode of this view.
     *
     * <p><b>Note:</b> This property is a "real" bound property.
	 *
	 * @param editMode The new edit mode.
	 *
     * @see #getEditMode()
     * @see #toGraphLayoutCache()
	 */
	void setEditMode(GraphEditMode editMode);

	/**
	 * Updates the state of the view to reflect the current state of the graph model.
	 */
	void rebuild();

	/**
	 * Gets the {@link Color} of ports in the viewer.
	 * 
	 * @return The port color.
	 */
	Color getPortColor();

	/**
	 * Sets a new value for object's cell.
	 * 
	 * @param cell The cell.
	 * @param obj The object that provides the new value of the cell.
	 */
	void valueForCellEdited(Object cell, Object obj);

    /**
     * Adds the <i>PropertyChangeListener</i> to listen on the changes of
     * the property with the given name.
     *
     * @param propertyName The name of the property.
     * @param listener The listener interested in changes of the property.
     *
     * @see #removePropertyChangeListener(String, PropertyChangeListener)
     */
    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

    /**
     * Removes the <i>PropertyChangeListener</i> that was added to listen on the changes of
     * the property with the given name.
     *
     * @param propertyName The name of the property.
     * @param listener The listener interested in changes of the property.
     *
     * @see #addPropertyChangeListener(String, PropertyChangeListener)
     */
    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

    /**
     * Adds a <i>PropertyChangeListener</i> which is notified about every
     * property change in this instance.
     *
     * @param listener The <i>PropertyChangeListener</i> to be added.
     *
     * @see #removePropertyChangeListener(PropertyChangeListener)
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Removes a <i>PropertyChangeListener</i>.
     *
     * @param listener The <i>PropertyChangeListener</i> to be removed.
     *
     * @see #addPropertyChangeListener(PropertyChangeListener)
     */
    void removePropertyChangeListener(PropertyChangeListener listener);

    /** Enumerates the modes relevant for editable part of the view.
     * These modes have different levels of liberalism determined by the order of
     * the appearance of the enum entries.
     */
    public enum GraphEditMode {
        /**
         * The "normal edit" mode.
         */
        EDIT,

        /**
         * Editing is allowed only for changing the value of cells.
         * Other editings like e.g. moving of cells are ignored.
         */
        CELL_VALUE_CHANGES_ONLY,

        /**
         * Editing is only allowed to rename cells.
         * Other editings like e.g. moving of cells are ignored.
         */
        CELL_RENAMES_ONLY,

        /**
         * The graph is completely read-only.
         */
        READ_ONLY;

        /** Determines whether this graph edit mode is at least as liberal as the
         * given graph mode <code>m2</code>. It is the case when the graph mode <code>m2</code>
         * is same as this mode or more strict than this mode.
         *
         * @param m2 The other graph mode.
         * @return <code>true</code> if this mode is at least as liberal as the graph mode
         *         <code>m2</code>.
         */
        public boolean isAtLeastAsLiberalAs(GraphEditMode m2) {
            // The declaration order of the modes is the liberalism scale: EDIT is 0 and READ_ONLY
            // is 3. Reordering or inserting entries changes both methods below. For example, EDIT
            // against READ_ONLY gives 0 <= 3, which is true. READ_ONLY against EDIT gives false.
            // Any mode against itself gives true. A null m2 throws NullPointerException.
            return this.ordinal() <= m2.ordinal();
        }

        /**
         * Determines the strictes of two graph edit modes.
         * If the two modes are equal, the output is same for both input args.
         *
         * @param m1 The first input mode.
         * @param m2 The second input mode.
         *
         * @return The strictest mode among <code>m1</code> and <code>m2</code>.
         */
        public static GraphEditMode strictest(GraphEditMode m1, GraphEditMode m2) {
            // A higher ordinal is stricter. For example, CELL_RENAMES_ONLY (2) against
            // CELL_VALUE_CHANGES_ONLY (1) returns CELL_RENAMES_ONLY. On a tie, m2 is returned,
            // which is the same constant. A null argument throws NullPointerException.
            return m1.ordinal() > m2.ordinal() ? m1 : m2;
        }
    }
}
