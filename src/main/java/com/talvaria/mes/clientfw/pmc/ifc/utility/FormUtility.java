/*
 * Static helpers that load stored forms from the server and inspect their controls. getAllForms
 * fetches the form records, getForm rebuilds a Form from one record's bytes, and getAllControls
 * collects that form's controls, which the two finder methods then filter by interface.
 */
package com.talvaria.mes.clientfw.pmc.ifc.utility;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DeAnzaForm;
import com.datasweep.compatibility.client.FormFilter;
import com.datasweep.compatibility.manager.FormManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IGridDataDictActivity;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IReferenceSelector;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormUtility {

  private static final Log LOGGER = LogFactory.getLog(FormUtility.class);
  
  private FormUtility(){
    //empty
  }
  
  /**
   * The method is synchronized on the class, so concurrent callers query one at a time; the filter
   * has no criteria set.
   */
  public static synchronized List<DeAnzaForm> getAllForms() {
    ServerImpl serverImpl = PCContext.getServerImpl();
    final FormManager formManager = serverImpl.getFormManager();
    final FormFilter formFt = new FormFilter(serverImpl);
    try {
      return formManager.getObjects(formFt);
    } catch (DatasweepException e) {
      // Only the message is logged and null is returned, so callers must handle a null list.
      LOGGER.error(e.getLocalizedMessage());
    }
    return null;
  }
  
  public static Form getForm(DeAnzaForm dsForm) {
    // This deserializes the record's stored bytes; the cast fails with ClassCastException if they
    // do not hold a Form.
    return (Form)CComponent.fromByteArray(dsForm.getForm());
  }

  public static List<CComponent> getAllControls(Form theForm) {
    List<CComponent> allControls = new ArrayList<>();
    // The form's getAllControls_ method is invoked by reflection and fills the list passed in, so
    // the returned list holds whatever that call added.
    ReflectionUtility.callMethod(theForm, "getAllControls_", new Class<?>[] {List.class}, new Object[] {allControls});
    return allControls;
  }

  public static List<IGridDataDictActivity> getGridAcivities(Form theForm) {
    List<IGridDataDictActivity> result = new Vector<>();
    List<CComponent> allControls = getAllControls(theForm);
    for (CComponent current : allControls) {
      if (current instanceof IGridDataDictActivity) {
        result.add((IGridDataDictActivity)current);
      }
    }
    return result;
  }
  
  /**
   * Filters the same way as getGridAcivities; a control implementing both interfaces appears in
   * both results, and a form with no matching controls gives an empty list.
   */
  public static List<IReferenceSelector> getReferenceSelectors(Form theForm) {
    List<IReferenceSelector> result = new Vector<>();
    List<CComponent> allControls = getAllControls(theForm);
    for (CComponent current : allControls) {
      if (current instanceof IReferenceSelector) {
        result.add((IReferenceSelector)current);
      }
    }
    return result;
  }
}
