/*
 * Finds the identifiers of S88 equipment classes referenced in an expression string, optionally
 * including nested references.
 */
package com.talvaria.mes.services.s88.ifc.expression;

import java.util.Collection;

public interface IS88EquipmentClassReferenceParser
{
  Collection<String> findIdentfiersOfReferencedS88EquipmentClasses(final String expression, final boolean besideS88ReferencesAlsoFindNestedReferences);
}
