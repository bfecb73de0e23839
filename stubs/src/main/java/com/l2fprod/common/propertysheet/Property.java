// Stand-in for com.l2fprod.common.propertysheet.Property (property sheet library, not in the served l2fprod artifacts): plain, only the members the project calls.
package com.l2fprod.common.propertysheet;

public interface Property {
	String getName();

	Object getValue();

	boolean isEditable();
}
