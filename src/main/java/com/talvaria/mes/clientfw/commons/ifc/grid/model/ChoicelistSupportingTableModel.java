package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.introspector.Introspector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extension of JIDEs {@link com.jidesoft.grid.BasicTableModel} class that supports usage of comparators
 * created from external ValueList definitions.
 *
 * @param <T> The type of the rows of the table model
 */
public class ChoicelistSupportingTableModel<T> extends BasicTableModelEx<T> implements SortableTableModel.ColumnComparatorContextProvider {

	/** Default serial version UID. */
	private static final long serialVersionUID = 5546582312291887900L;

	/** Map holding the comparator context objects mapped by the column index. */
	private final Map<Integer, ComparatorContext> contextMap = new HashMap<Integer, ComparatorContext>();
	
	/**
	 * Public constructor.
	 * 
	 * @param objects list of model rows
	 * @param introspector the introspector
	 * @param choicelistMap map containing the column property names and the corresponding
	 * 			choicelist names to create the comparators from
	 */
	public ChoicelistSupportingTableModel(List<T> objects, Introspector introspector,
			Map<String, String> choicelistMap) {
		super(objects, introspector);
		// This runs after the superclass constructor, so the columns are already known from the
		// introspector.
		fillComparatorContextMap(choicelistMap);
	}
	
    /**
     * Public constructor.
     * 
     * @param introspector the introspector
     * @param choicelistMap map containing the column property names and the corresponding
     * 			choicelist names to create the comparators from
     */
    public ChoicelistSupportingTableModel(Introspector introspector,
            Map<String, String> choicelistMap) {
        this(new ArrayList<T>(), introspector, choicelistMap);
    }
	
	/**
	 * Initializes the comparator context map for later lookup.
	 * @param choicelistMap map containing the column property names and the corresponding
	 * 			choicelist names to create the comparators from
	 */
	private final void fillComparatorContextMap(Map<String, String> choicelistMap) {
		// Keys are column indices fixed at construction; the map is not rebuilt if the columns
		// change later.
		for (int columnIdx = 0; columnIdx < this.getColumnCount(); columnIdx++) {
			String propertyName = this.getPropertyAt(columnIdx).getName();
			// The choicelist map must not be null. Properties without an entry get no context.
			String choicelistName = choicelistMap.get(propertyName);
			if (choicelistName != null) {
				this.contextMap.put(columnIdx, new ComparatorContext(choicelistName));
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public ComparatorContext getColumnComparatorContext(
			SortableTableModel tableModel, int columnIdx) {
		// This replaces the superclass lookup entirely, so contexts from ExtendedJideBeanProperty
		// columns are not used here. Unmapped columns return null.
		return this.contextMap.get(columnIdx);
	}

}
