/*
 * Hosts other GUI activities by forwarding every activity-control call (activate, register,
 * unregister, remove, get) to a pluggable IWorkAreaRenderer, which does the actual hosting. A
 * renderer must be installed through setWorkAreaRenderer before any of these calls, and swapping
 * renderers cleans up the previous one first. Lifecycle, configuration and input hooks do nothing,
 * and the descriptor and event methods return null.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.ActivityControl;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;

public class WorkAreaActivity extends MESActivityControl implements IWorkAreaActivity {

  /**
   * Stays null until setWorkAreaRenderer runs, so each forwarding method called before then throws
   * a NullPointerException.
   */
  private IWorkAreaRenderer workAreaRenderer = null;

  @Override
  public void setActivityControl(ActivityControl newValue) {
    // Setting the control is handed to the renderer as an activation; getActivityControl then
    // reads back the renderer's active control.
    workAreaRenderer.activateActivityControl(newValue);
  }

  @Override
  public void registerActivityControl(ActivityControl control) {
    workAreaRenderer.registerActivityControl(control);
  }

  @Override
  public void unregisterActivityControl(ActivityControl control) {
    workAreaRenderer.unregisterActivityControl(control);
  }

  @Override
  public void unregisterAndRemoveActivityControl(ActivityControl control) {
    workAreaRenderer.unregisterAndRemoveActivityControl(control);
  }

  @Override
  public ActivityControl getActivityControl() {
    return workAreaRenderer.getActiveActivityControl();
  }

  @Override
  public Response activityExecute() {
    // Nothing is executed here; each call returns a new, empty Response.
    return new Response();
  }

  @Override
  protected void configurationItemSet(String key, Object value) {

  }

  @Override
  protected void configurationLoaded() {

  }

  @Override
  public String getActivityDescription() {
    return "This control can host other GUI activities. These GUI activities can be replaced during runtime";
  }

  @Override
  protected String[] getActivityEvents() {
    return null;
  }

  @Override
  public ItemDescriptor[] inputDescriptors() {
    return null;
  }

  @Override
  protected void inputItemSet(String key, Object value) {

  }

  @Override
  public ItemDescriptor[] outputDescriptors() {
    return null;
  }

  @Override
  protected void shutdown() {

  }

  @Override
  protected void startup() {

  }

  @Override
  protected void updateAfterExecute() {
  }

  @Override
  public ItemDescriptor[] configurationDescriptors() {
    return null;
  }

  @Override
  public void firePropertyChange(Object oldValue, Object newValue) {
    // Always reports under the fixed property name "activityControl", whatever values are passed.
    firePropertyChange("activityControl", oldValue, newValue);
  }

  @Override
  public void setWorkAreaRenderer(IWorkAreaRenderer inWorkAreaRenderer) {
    // The old renderer is cleaned up before the new one is stored and initialized with this
    // activity; passing null cleans up the old one and then fails on initialize.
    if (workAreaRenderer != null) {
      workAreaRenderer.cleanupWorkArea();
    }
    workAreaRenderer = inWorkAreaRenderer;
    workAreaRenderer.initialize(this);
  }

  @Override
  public IWorkAreaRenderer getWorkAreaRenderer(){
    return workAreaRenderer;
  }
}
