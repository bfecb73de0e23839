/*
 * Represents a process parameter through two ATRows, one for the instance and one for its data,
 * plus input expressions keyed by attribute name. Each row is held in a SerializableATRowWrapper,
 * and the getters unwrap it on every call. The reported type is always PROCESS, independent of row
 * contents.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.serialization.SerializableATRowWrapper;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactProcessParameter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * {@link ICompactProcessParameter Basic implementation}.
 */
public class CompactProcessParameter extends AbstractCompactParameter implements ICompactProcessParameter
{
  /** For serialization. */
  private static final long serialVersionUID = -8787540091075541239L;
  
  /**
   * Set once in the constructor; the rows are reached only through get() on these wrappers.
   */
  private final SerializableATRowWrapper atRowWrapperForInstance;
  private final SerializableATRowWrapper atRowWrapperForData;

  private final Map<String, InputExpressionContainer> inputExpressions;

  /**
   * Constructor.
   * 
   * @param atRowInstance for instance
   * @param atRowData for data
   */
  public CompactProcessParameter(ATRow atRowInstance, ATRow atRowData)
  {
    this.atRowWrapperForInstance = new SerializableATRowWrapper(atRowInstance);
    this.atRowWrapperForData = new SerializableATRowWrapper(atRowData);
    // Starts empty; entries arrive only through addInputExpression.
    this.inputExpressions = new ArrayMap();
  }

  /** {@inheritDoc} */
  @Override
  public ParameterType getType()
  {
    // Constant for this class, used by callers such as type filters to tell process parameters
    // apart.
    return ParameterType.PROCESS;
  }

  /** {@inheritDoc} */
  @Override
  public ATRow getATRowInstance()
  {
    return atRowWrapperForInstance.get();
  }

  /** {@inheritDoc} */
  @Override
  public ATRow getATRowData()
  {
    return atRowWrapperForData.get();
  }

  /**
   * Retrieves input expressions.
   *
   * @return unmodifiable map containing input expressions
   */
  @Override
  public Map<String, InputExpressionContainer> getInputExpressions()
  {
    // The view wraps the live map, so expressions added later also appear in views handed out
    // earlier.
    return Collections.unmodifiableMap(inputExpressions);
  }

  /** Adds an input expression for the given attribute. */
  public void addInputExpression(final String attributeName, final InputExpressionContainer expressionContainer)
  {
    // A second call with the same attribute name goes to the map's put, so the key's handling
    // follows ArrayMap.
    inputExpressions.put(attributeName, expressionContainer);
  }

  /** {@inheritDoc} */
  @Override
  public Collection<ATRow> getATRows()
  {
    // Always two elements: the instance row at index 0 and the data row at index 1, each taken
    // through its getter.
    return Collections.unmodifiableList(Arrays.asList(this.getATRowInstance(), this.getATRowData()));
  }

}
