/*
 * A compact parameter made of a parent row and an ordered group of child rows, with the parameter
 * type chosen by the caller. Rows are wrapped in SerializableATRowWrapper at construction and
 * unwrapped on every read. getATRows flattens them into one list with the parent first.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.serialization.SerializableATRowWrapper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactHierarchicalParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CompactHierarchicalParameter extends AbstractCompactParameter implements ICompactHierarchicalParameter
{

  private static final long serialVersionUID = -2839285859819296512L;

  private final ParameterType parameterType;
  private final SerializableATRowWrapper parentATRowWrapper;
  private final List<SerializableATRowWrapper> childATRowsWrapper;

  public CompactHierarchicalParameter(ParameterType type, ATRow parentATRow, Collection<ATRow> childrenATRows)
  {
    super();
    this.parameterType = type;
    this.parentATRowWrapper = new SerializableATRowWrapper(parentATRow);
    this.childATRowsWrapper = new ArrayList<>();
    // childrenATRows must not be null; an empty collection yields a parameter with only its parent
    // row.
    for (ATRow child : childrenATRows)
    {
      this.childATRowsWrapper.add(new SerializableATRowWrapper(child));
    }
  }

  @Override
  public ParameterType getType()
  {
    return this.parameterType;
  }

  @Override
  public ATRow getParentATRow()
  {
    return this.parentATRowWrapper.get();
  }

  @Override
  public List<ATRow> getChildATRows()
  {
    // A new list on each call, so adding to or removing from it does not change the parameter.
    List<ATRow> atRowList = new ArrayList<>();
    for (SerializableATRowWrapper wrapper : this.childATRowsWrapper)
    {
      atRowList.add(wrapper.get());
    }
    return atRowList;
  }

  @Override
  public Collection<ATRow> getATRows()
  {
    // For example, a parent with two children gives three rows: the parent, then child one, then
    // child two.
    Collection<ATRow> atRows = new ArrayList<>();
    atRows.add(getParentATRow());
    atRows.addAll(getChildATRows());
    return atRows;
  }

}
