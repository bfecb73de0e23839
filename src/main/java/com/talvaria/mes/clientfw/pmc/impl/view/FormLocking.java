package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Form;

import java.util.List;
import java.util.Vector;

/**
 * Helper class to help locking of groups.
 */
public class FormLocking{

  /**
   * Property key under which the FormLocking snapshot is stored on the form.
   */
  private final static String LOCKED_CONTROLS 		= "lockedControls";
  /**
   * Property key under which setFormEnabled records the requested form state.
   */
  private final static String IS_FORM_ENABLED 		= "isFormEnabled";

  /**
   * Snapshot of the controls that were disabled when this object was built; later enablement
   * changes do not update it.
   */
  private List<CControl> lockedControls = null;
  
  /**
   * Constructor.
   * @param theForm : this form will be used to check disabled lock status.
   */
  public FormLocking(Form theForm) {
    // If the form returns no control list, the null is passed on and the snapshot is empty.
    this(getAllComponents(theForm));
  }
  
  /**
   * Constructor.
   * @param componentsToCheck : a component is saved if it is a CControl
   *   whose getEnabled() method returns false.
   */
  public FormLocking(CComponent []componentsToCheck){
    lockedControls = createListOfLockedControls(componentsToCheck);
  }

  protected static CComponent[] getAllComponents(Form theForm) {
    List lst = theForm.getAllControls();
    if (lst == null) return null;

    CComponent[] result = new CComponent[lst.size()];
    lst.toArray(result);
    
    return result;
  }
  
  /**
   * Creates a list including all controls that need to be disabled.
   * @param componentsToCheck : all components which could be relevant.
   * @return a list of the controls which should be locked.
   */
  protected final List<CControl> createListOfLockedControls(CComponent []componentsToCheck) {
    // Always returns a list, never null; a null input gives an empty list.
    List lockedControls = new Vector<CControl>();
    
    if (componentsToCheck == null) {
      return lockedControls;
    }
    
    for (CComponent currentComponent : componentsToCheck) {
      if (currentComponent instanceof CControl) {
        CControl currentControl = (CControl)currentComponent;
        // Only controls disabled at snapshot time are kept; enabled controls and components that
        // are not CControls are skipped.
        if (currentControl.getEnabled() == false) {
          lockedControls.add(currentControl);
        }
      }
    }
    
    return lockedControls;
  }

  /**
   * Disable all controls which need to be disabled.
   */
  protected void disableLockedControls() {
    
    if (lockedControls == null) {
      return;
    }

    // Only disables; controls not in the snapshot are left as they are, so nothing is ever enabled
    // here.
    for (CControl currentLockedControl : lockedControls){
      currentLockedControl.setEnabled(false);
    }
    
  }

  /**
   * Get the list of controls that are or will be disabled. If the list already created, the same object will be returned.
   * @param curForm : The form to get the list from.
   * @return (Never null) The object including the data of all locked controls of the form.
   */  
  public static FormLocking getOrCreateListOfLockedControls(Form curForm) {
    FormLocking lockedControls = getListOfLockedControls(curForm);
    // The snapshot is taken only on the first call for a form; later calls return it even if
    // enablement has changed since. Use updateListOfLockedControls to take a new one.
    if (lockedControls == null) {
      lockedControls = new FormLocking(curForm);
      setListOfLockedControls(curForm, lockedControls);
    }
    
    return lockedControls;
  }
  
  /**
   * Get the list of controls that are or will be disabled. If the list not yet created, null is returned.
   * @param curForm : The form to get the list from.
   * @return (maybe null) The object including the data of all locked controls of the form.
   */  
  public static FormLocking getListOfLockedControls(Form curForm) {
    return (FormLocking)curForm.getProperty(LOCKED_CONTROLS);
  }

  /**
   * Store the list of controls that are or will be disabled. Any other list will be replaced.
   * @param curForm : The form to set the list for.
   * @param listOfLockedControls : The new list of lock controls.
   */  
  public static void setListOfLockedControls(Form curForm, FormLocking listOfLockedControls){
    
    curForm.setProperty(LOCKED_CONTROLS, listOfLockedControls);
  }

  /**
   * Store the current list of disabled controls on this form.
   * @param curForm : The form to set the list for.
   */  
  public static void updateListOfLockedControls(Form curForm){
    // Replaces any stored snapshot unconditionally.
    FormLocking listOfLockedControls = new FormLocking(curForm);
    setListOfLockedControls(curForm, listOfLockedControls);
  }  
  
  /**
   * Store the current list of disabled controls on this form.
   * @param curForm : The form to set the list for.
   * @param componentsToCheck : Must be subset of all components of curForm.
   */  
  public static void updateListOfLockedControls(Form curForm, CComponent[] componentsToCheck){
    FormLocking listOfLockedControls = new FormLocking(componentsToCheck);
    setListOfLockedControls(curForm, listOfLockedControls);
  }  
  
  /**
   * Set form enabled or disabled WITHOUT updating (lock/unlock) any control enablement.
   * State can be restored with isFormEnabled method.
   * @param curForm The form to set enablement state for.
   * @param enabled The new enablement state.
   */
  public static void setFormEnabled(Form curForm, boolean enabled) {
    curForm.setEnabled(enabled);
    // The property keeps the requested state so that isFormEnabled can still report it.
    curForm.setProperty(IS_FORM_ENABLED, enabled);
  }

  /**
   * Check if form enable state (enabled, disabled).
   * @param curForm The form to check.
   * @return true if form not disabled, otherwise false
   */
  public static boolean isFormEnabled(Form curForm) {
    boolean isFormEnabled = curForm.getEnabled();
    
    // A disabled form always yields false. Otherwise a stored Boolean overrides: form enabled with
    // stored false gives false. A missing or non-Boolean property leaves the form's own flag.
    if (isFormEnabled) {
      Object scannerStateAsObject = curForm.getProperty(IS_FORM_ENABLED);      
      if (scannerStateAsObject instanceof Boolean) {
        isFormEnabled = ((Boolean)scannerStateAsObject).booleanValue();
      }
    }
    
    return isFormEnabled;
  }
  
  @Override
  public String toString() {
    // Format is count, then list, e.g. "2: [a, b]".
    return lockedControls.size() + ": " + lockedControls.toString();
  }
}
