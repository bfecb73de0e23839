/*
 * A compact parameter backed by one ATRow, held in a SerializableATRowWrapper together with its
 * ParameterType. getATRows yields that single row as a one-element list. toString joins the
 * camel-case type name and the row's identifier with ": " between them.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.serialization.SerializableATRowWrapper;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactDefaultParameter;

import java.util.Collection;
import java.util.Collections;

public class CompactDefaultParameter extends AbstractCompactParameter implements ICompactDefaultParameter
{

  private static final long serialVersionUID = -8787540091075541239L;

  private final SerializableATRowWrapper atRowWrapper;
  private final ParameterType parameterType;

  public CompactDefaultParameter(ATRow atRow, ParameterType type)
  {
    super();
    // Wrapped once at construction; each getATRow call unwraps it through the wrapper's get.
    this.atRowWrapper = new SerializableATRowWrapper(atRow);
    this.parameterType = type;
  }

  @Override
  public ParameterType getType()
  {
    return this.parameterType;
  }

  @Override
  public ATRow getATRow()
  {
    return this.atRowWrapper.get();
  }

  @Override
  public Collection<ATRow> getATRows()
  {
    // The singleton list is immutable. CompactEquipmentRequirementParameter overrides this method
    // to add its property rows after this one.
    return Collections.singletonList(getATRow());
  }

  @Override
  public String toString()
  {
    return String.format("%s: %s",
                         getType().nameCamelCase(),
                         AtDefinitionUtility.getIdentifier(getATRow()));
  }
}
