/*
 * Inherits all part duplication behaviour from AbstractDuplicatePartAction and adds only a
 * serialization identifier.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.talvaria.mes.apps.recipe.ifc.action.AbstractDuplicatePartAction;

/**
 * Duplicates a part.
 */
public class DuplicatePart extends AbstractDuplicatePartAction {
	private static final long serialVersionUID = 7619298111064257819L;
}
