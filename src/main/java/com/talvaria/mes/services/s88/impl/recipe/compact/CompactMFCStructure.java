/*
 * Records material flow connections as tuples of material parameter references, together with a
 * set of parameters marked as merged with product output and a map from parameter to an integer id
 * number. Transfer tuples must pair one output with one input. Confluence tuples accept any list
 * and are flagged as non-transfer. Each incoming parameter is wrapped in a new
 * CompactMaterialParameterRef before it is stored. As a result, matching in the set and as map
 * keys depends on how those references compare.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCTuple;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMaterialParameterRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompactMFCStructure implements ICompactMFCStructure
{
  private static final long serialVersionUID = -8404809978973235290L;

  // List of tuples, each one containing a list of material parameters. In most cases there will be 2 elements per tuple,
  // since in S88 only outputs and inputs can be connected.
  private Collection<ICompactMFCTuple> compactMFCTuples;

  /**
   * Stays null until the first setMFCConfluenceMergedWithProductOutput call, so readers must go
   * through the getter, which substitutes an empty set.
   */
  private Set<ICompactMaterialParameterRef> markedAsMergedWithProductOutput = null;
  /**
   * Created in the constructor; addMFCIdNumber writes into it directly.
   */
  private Map<ICompactMaterialParameterRef, Integer> mapCompactParameterToTerminalNodeIdNumber;

  /**
   * Constructor.
   */
  CompactMFCStructure()
  {
    compactMFCTuples = new ArrayList<ICompactMFCTuple>();
    mapCompactParameterToTerminalNodeIdNumber = new HashMap<ICompactMaterialParameterRef, Integer>();
  }

  public Collection<ICompactMFCTuple> getMFCTuples()
  {
    // return an unmodifiable collection, the structure shall not be modified through this view
    return Collections.unmodifiableCollection(compactMFCTuples);
  }

  /**
   * Adds a tuple built from the given material parameters.
   *
   * @return the added tuple.
   */
  public ICompactMFCTuple addMFCTuple(List<IMESMaterialParameter> matParams, boolean isTransfer)
  {
    // The tuple wraps each parameter in its own reference, in list order.
    CompactMFCTuple tuple = new CompactMFCTuple(matParams, isTransfer);
    compactMFCTuples.add(tuple);
    return tuple;
  }

  public ICompactMFCTuple addMFCTransferTuple(IMESMaterialParameter outputParameter, IMESMaterialParameter inputParameter)
  {
    // The output is checked first, so when both arguments have the wrong type the output message
    // is the one thrown.
    if (outputParameter.getType() != IMESMaterialParameter.TYPE.OUTPUT)
    {
      throw new MESRuntimeException("outputParameter must be output");
    }
    if (inputParameter.getType() != IMESMaterialParameter.TYPE.INPUT)
    {
      throw new MESRuntimeException("inputParameter must be input");
    }
    // The resulting tuple always holds the output at index 0 and the input at index 1.
    return addMFCTuple(Arrays.asList(outputParameter, inputParameter), true);
  }

  public ICompactMFCTuple addMFCConfluenceTuple(List<IMESMaterialParameter> confluenceParameters)
  {
    // No type or size check is made here; an empty list yields a tuple with no references.
    return addMFCTuple(confluenceParameters, false);
  }

  public Set<ICompactMaterialParameterRef> getMFCConfluencesMergedWithProductOutput()
  {
    if (markedAsMergedWithProductOutput == null)
    {
      return Collections.emptySet();
    }
    // Returns the stored set itself, not a view or copy, so callers see later additions.
    return markedAsMergedWithProductOutput;
  }

  /**
   * Lazily creates the set, then adds a new reference for the parameter; a second call with an
   * equal reference leaves one entry.
   */
  public void setMFCConfluenceMergedWithProductOutput(IMESMaterialParameter materialParameter)
  {
    if (markedAsMergedWithProductOutput == null)
    {
      markedAsMergedWithProductOutput = new HashSet<ICompactMaterialParameterRef>();
    }
    ICompactMaterialParameterRef ref = new CompactMaterialParameterRef(materialParameter);
    markedAsMergedWithProductOutput.add(ref);
  }

  public Map<ICompactMaterialParameterRef, Integer> getMapMFCIdNumbers()
  {
    return mapCompactParameterToTerminalNodeIdNumber != null ?
      Collections.unmodifiableMap(mapCompactParameterToTerminalNodeIdNumber) :
      Collections.emptyMap();
  }

  public void addMFCIdNumber(IMESMaterialParameter matParam, Integer idNumber)
  {
    ICompactMaterialParameterRef ref = new CompactMaterialParameterRef(matParam);
    // An equal reference already present has its id number replaced by the new one.
    mapCompactParameterToTerminalNodeIdNumber.put(ref, idNumber);
  }

  public ICompactMaterialParameterRef createMaterialParameterReference(IMESMaterialParameter matParam)
  {
    // The reference is built fresh on each call and is not recorded anywhere in this structure.
    return new CompactMaterialParameterRef(matParam);
  }
}
