// Stand-in for com.l2fprod.common.propertysheet.PropertyEditorRegistry (property sheet library, not in the served l2fprod artifacts): plain, only the members the project calls.
package com.l2fprod.common.propertysheet;

import java.beans.PropertyEditor;

public class PropertyEditorRegistry {
	/**
	 * Always null here; l2fprod looks up an editor by property type.
	 */
	public PropertyEditor getEditor(Property property) {
		return null;
	}
}
