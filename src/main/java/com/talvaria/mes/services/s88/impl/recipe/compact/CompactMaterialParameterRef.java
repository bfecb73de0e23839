/*
 * Value-style key built once from a material parameter's AT row name; equals, hashCode and
 * toString all depend on that single string, so the hash contract holds.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMaterialParameterRef;

/**
 * Reference to a material parameter in a compact MFC structure. The parameter is identified by the
 * name of its AT row, the same reference that the recipe export writes as "materialParameterReference".
 * Two references are equal when they hold the same identifier, so references created separately for
 * the same parameter work as map keys.
 */
class CompactMaterialParameterRef implements ICompactMaterialParameterRef
{
  private static final long serialVersionUID = 1L;

  /**
   * Final, so the hash stays stable while a reference sits in a map.
   */
  private final String uniqueIdentifier;

  CompactMaterialParameterRef(IMESMaterialParameter materialParameter)
  {
    // The name is read at construction, so a later rename of the row does not change this
    // reference.
    uniqueIdentifier = materialParameter.getATRow().getName();
  }

  @Override
  public String getUniqueIdentifier()
  {
    return uniqueIdentifier;
  }

  @Override
  public int hashCode()
  {
    // A null identifier hashes to 0, which matches equals, where two null identifiers are equal.
    return uniqueIdentifier != null ? uniqueIdentifier.hashCode() : 0;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    // instanceof also makes a null argument unequal without a separate check.
    if (!(obj instanceof CompactMaterialParameterRef))
    {
      return false;
    }
    final String otherIdentifier = ((CompactMaterialParameterRef) obj).uniqueIdentifier;
    return uniqueIdentifier != null ? uniqueIdentifier.equals(otherIdentifier) : otherIdentifier == null;
  }

  @Override
  public String toString()
  {
    return "CompactMaterialParameterRef[" + uniqueIdentifier + "]";
  }
}
