package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpression;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedParamInputExpression;

/**
 * This class represents a parameter input expression.
 * 
 */
public class MESParamInputExpression extends MESGeneratedParamInputExpression implements IMESParamInputExpression {

  /**
   * Constructor. Is used for default initializing.
   * 
   * @param key
   *          The key
   */
  public MESParamInputExpression(final long key) {
    super(key);
  }

  /**
   * Constructor. Is used to deep copy.
   * 
   * @param source
   *          Source object
   */
  public MESParamInputExpression(final MESParamInputExpression source) {
    super(source);
  }

  /**
   * Constructor. Is used for queries.
   * 
   * @param baseATRow
   *          ATRow
   */
  public MESParamInputExpression(final ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Constructor. Is used for default initializing.
   */
  public MESParamInputExpression() {
    super();
    // Only this constructor sets the default; the key, copy and ATRow constructors leave the flag
    // as given.
    setHasExternalReference(Boolean.FALSE);
  }

  /**
   * Returns a debugging String of this instance.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Attribute = ");
    sb.append(getAttributeName());
    sb.append(", UIExpression = ");
    sb.append(getUiExpression());
    sb.append(", Process parameter = ");
    // The process parameter must be set, or toString throws NullPointerException.
    sb.append(getProcessParameter().getIdentifier());
    return sb.toString();
  }
}
