/*
 * An equipment requirement parameter made of a main row plus property requirement rows, each
 * wrapped like the main row. The hierarchical view treats the main row as the parent and the
 * property rows as the children. This lets the same data serve both the flat row list and the
 * parent/child shape.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.serialization.SerializableATRowWrapper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactHierarchicalParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CompactEquipmentRequirementParameter extends CompactDefaultParameter implements ICompactHierarchicalParameter
{

  private static final long serialVersionUID = -8730185148429736479L;

  private final List<SerializableATRowWrapper> propertyReqsWrapper;

  public CompactEquipmentRequirementParameter(ATRow atRow, Collection<ATRow> atRowPropertyReqs)
  {
    // The type is always EQUIPMENT_REQUIREMENT; callers cannot choose it.
    super(atRow, ParameterType.EQUIPMENT_REQUIREMENT);
    this.propertyReqsWrapper = new ArrayList<>();
    // atRowPropertyReqs must not be null; its rows are wrapped one by one in iteration order.
    for (ATRow propertyReq : atRowPropertyReqs)
    {
      this.propertyReqsWrapper.add(new SerializableATRowWrapper(propertyReq));
    }
  }

  @Override
  public Collection<ATRow> getATRows()
  {
    // Builds a new list with the main row first, then the property rows. For example, one main row
    // and two properties give three rows.
    Collection<ATRow> atRows = new ArrayList<>();
    atRows.addAll(super.getATRows());
    atRows.addAll(getPropertyRequirements());
    return atRows;
  }

  public List<ATRow> getPropertyRequirements()
  {
    // A fresh list on every call, so changing it leaves the stored wrappers untouched.
    List<ATRow> atRows = new ArrayList<>();
    for (SerializableATRowWrapper wrapper : this.propertyReqsWrapper)
    {
      atRows.add(wrapper.get());
    }
    return atRows;
  }

  @Override
  public ATRow getParentATRow()
  {
    return getATRow();
  }

  @Override
  public List<ATRow> getChildATRows()
  {
    return getPropertyRequirements();
  }

}
