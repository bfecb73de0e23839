/*
 * Builds the identification checks for the produced-material phase, each added at ERROR level with
 * no reject message and no parameters. addFixedChecks first adds the two fixed check keys. It then
 * adds the checks listed by the identification context, which it reads as the only value of the
 * context map. The constructor passes the parameters and the context's inner context to the
 * superclass, and it keeps the identification context for getIdentificationContext.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.checks;

import com.talvaria.mes.phase.product.owmanageproducedmaterial.OWManProdMatIdentificationContext0610;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheck0610;
import com.talvaria.mes.shared.product.wd.checks.AbstractPhaseIdentificationCheckSuiteIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.checks.PhaseIdentificationCheckIdentifiedItem0610;

import java.util.List;
import java.util.Map;

public class OWPhaseIdentificationCheckSuite0610
  extends AbstractPhaseIdentificationCheckSuiteIdentifiedItem0610
{
  /**
   * Check keys that are always added, ahead of the checks the identification context adds.
   */
  private static final String[] FIXED_IDENTIFICATION_CHECKS = { "CheckSublotDeleted", "CheckSublotIsProducedForOSO" };
  private final OWManProdMatIdentificationContext0610 identificationContext;
  
  public OWPhaseIdentificationCheckSuite0610(List<? extends IS88Parameter> pParam, OWManProdMatIdentificationContext0610 pIdentificationContext)
  {
    // The raw List cast lets the wildcard-typed parameter list reach the superclass constructor.
    super((List) pParam, pIdentificationContext.getContext());
    
    identificationContext = pIdentificationContext;
  }
  
  protected void addFixedChecks(Map<String, Object> contextMap)
  {
    for (String checkId : FIXED_IDENTIFICATION_CHECKS) {
      addIdentificationCheck(AbstractPhaseIdentificationCheck0610.CheckType.ERROR, checkId, null, null, contextMap);
    }
    for (String checkId : getIdentificationContextByContextMap(contextMap).getIdentificationChecks()) {
      addIdentificationCheck(AbstractPhaseIdentificationCheck0610.CheckType.ERROR, checkId, null, null, contextMap);
    }
  }
  
  protected void addConfigurableChecks(List<? extends IS88Parameter> config, Map<String, Object> contextMap) {}
  
  private OWManProdMatIdentificationContext0610 getIdentificationContextByContextMap(Map<String, Object> contextMap)
  {
    // The map must hold exactly one entry: an empty map or two entries throw
    // IllegalArgumentException, and a value of another type fails with ClassCastException at the
    // cast.
    if (contextMap.size() != 1) {
      throw new IllegalArgumentException("Exactely one context map item expected: " + contextMap);
    }
    return (OWManProdMatIdentificationContext0610)contextMap.values().iterator().next();
  }
  
  private void addIdentificationCheck(AbstractPhaseIdentificationCheck0610.CheckType pLevel, String pBeanKey, String pRejectMsgId, List<Object> parameters, Map<String, Object> contextMap)
  {
    // Only the level, the bean key, the parameters and the context map vary; the fourth argument
    // is always null here.
    getIdentChecks().add(new PhaseIdentificationCheckIdentifiedItem0610(pLevel, pBeanKey, pRejectMsgId, null, parameters, contextMap));
  }
  
  public OWManProdMatIdentificationContext0610 getIdentificationContext()
  {
    return identificationContext;
  }
}
