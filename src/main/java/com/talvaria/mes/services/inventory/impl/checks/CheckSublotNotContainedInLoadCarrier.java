package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

/** <p>
 * Sublot check whether sublot is contained in load carrier or is identified itself.
 * The rule is
 * (a) If sublot is contained in load carrier then perform only identification via
 *     load carrier (otherwise <i>exception</i> will be raised).
 * (b) If sublot is not contained in load carrier then identify sublot itself
 *     (otherwise <i>error</i> will be raised)
 * </p> */
public class CheckSublotNotContainedInLoadCarrier extends AbstractSublotVerificationCheck {


  @Override
  public void performChildCheck( ExecuteCheckParameter parameterObject ) {
    Sublot sublot = parameterObject.getSublot();
    if ( sublot == null ) {
      return;
    }
    
    // A null identification mode counts as 0. It then passes only for a sublot that is not in a
    // load carrier.
    ISublotService sublotService = ServiceFactory.getService( ISublotService.class );
    Long idMode = sublotService.getSublotIdentificationMode( sublot );
    if ( idMode == null ) {
      idMode = 0l;
    }

    // The load carrier key decides the required mode: 1 inside a carrier, 0 outside. Any other
    // mode value fails in both branches.
    if ( MESNamedUDASublot.getLoadCarrierKey( sublot ) != null ) {
      // sublot is in a load carrier, allowed is identification only via load carrier
      if ( idMode != 1 ) {
        Object[] messageArguments = new Object[] { sublot.getName() };
        // A wrong mode inside a carrier is an exception, while outside a carrier it is only an
        // error.
        getExceptionList().add( getLocalizedMessage( this, 0, "Sublot {0} is contained in load carrier. Identify load carrier  - not sublot itself!", messageArguments ) );
      }
    }
    else {
      // sublot is not in a load carrier
      if ( idMode != 0 ) {
        Object[] messageArguments = new Object[] { sublot.getName() };
        getErrorList().add( getLocalizedMessage( this, 1, "Sublot {0} is not contained in load carrier. Identify sublot itself!", messageArguments ) );
      }
    }
  }
}
