/*
 * Declares the query conditions for parameter input expression records, with one method per
 * property and comparison. Each method returns IMESParamInputExpressionFilter, so conditions can
 * be written as a chain of calls. The comparisons depend on the property's type: String properties
 * get Containing, EqualTo, NotEqualTo and StartingWith. Boolean properties and the process
 * parameter reference get only EqualTo and NotEqualTo, and the Long refKey gets EqualTo,
 * NotEqualTo, GreaterThanOrEqualTo and LessThan. Every condition method declares
 * DatasweepException, so a caller building a chain must handle it. getFilteredObjects is the only
 * method that declares no exception, and it returns a typed list.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpression;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpressionFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.List;

public abstract interface IMESGeneratedParamInputExpressionFilter
  extends IMESATObjectFilter
{
  /**
   * The list holds IMESParamInputExpression elements rather than the base object type, so callers
   * need no cast.
   */
  public abstract List<IMESParamInputExpression> getFilteredObjects();
  
  /**
   * The four String comparisons repeat identically for attributeName, description,
   * pnutsExpression, refType, referencedOutputs and uiExpression. Adding a String property to the
   * record means adding the same four methods here and in the PNuts filter.
   */
  public abstract IMESParamInputExpressionFilter forAttributeNameContaining(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forAttributeNameEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forAttributeNameNotEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forAttributeNameStartingWith(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forDescriptionContaining(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forDescriptionEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forDescriptionNotEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forDescriptionStartingWith(String value)
    throws DatasweepException;
  
  /**
   * Boolean properties offer only equality and inequality; no text or range comparison applies to
   * them.
   */
  public abstract IMESParamInputExpressionFilter forHasExternalReferenceEqualTo(Boolean value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forHasExternalReferenceNotEqualTo(Boolean value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forHasResolvedReferenceEqualTo(Boolean value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forHasResolvedReferenceNotEqualTo(Boolean value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forPnutsExpressionContaining(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forPnutsExpressionEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forPnutsExpressionNotEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forPnutsExpressionStartingWith(String value)
    throws DatasweepException;
  
  /**
   * The process parameter condition takes an IMESProcessParameterInstance object, not a key,
   * matching the typed getter on the record.
   */
  public abstract IMESParamInputExpressionFilter forProcessParameterEqualTo(IMESProcessParameterInstance value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forProcessParameterNotEqualTo(IMESProcessParameterInstance value)
    throws DatasweepException;
  
  /**
   * refKey is the only property with ordered comparisons. GreaterThanOrEqualTo names an inclusive
   * bound and LessThan an exclusive one. If both apply together, bounds 10 and 20 select refKey 10
   * through 19, and a next range starting at 20 neither overlaps it nor leaves a gap.
   */
  public abstract IMESParamInputExpressionFilter forRefKeyEqualTo(Long value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forRefKeyGreaterThanOrEqualTo(Long value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forRefKeyLessThan(Long value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forRefKeyNotEqualTo(Long value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forRefTypeContaining(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forRefTypeEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forRefTypeNotEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forRefTypeStartingWith(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forReferencedOutputsContaining(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forReferencedOutputsEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forReferencedOutputsNotEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forReferencedOutputsStartingWith(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forUiExpressionContaining(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forUiExpressionEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forUiExpressionNotEqualTo(String value)
    throws DatasweepException;
  
  public abstract IMESParamInputExpressionFilter forUiExpressionStartingWith(String value)
    throws DatasweepException;
}
