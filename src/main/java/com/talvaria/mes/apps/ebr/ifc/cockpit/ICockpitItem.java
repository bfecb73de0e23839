package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.Station;

/**
 * Extends Cloneable and redeclares clone as public so that one item can be shown in several
 * workspaces. Object.clone is protected and throws CloneNotSupportedException on classes without
 * Cloneable. Active state, startable state, device id and station are changed through setters, so
 * a clone can diverge from its original after it is created.
 */
public interface ICockpitItem extends Cloneable {

  /**
   * Get the localized name of the RtActivitySet.
   * @return the name of the activity set
   */
  String getLocalizedName();

  /**
   * Display form of the group name. Compare or group items by getGroupName, which does not depend
   * on the locale.
   */
  String getLocalizedGroupName();

  String getGroupName();

  /**
   * Returns whether the activity set is startable
   * @return <code>true</code> if the activity set is startable
   */
  boolean isStartable();

  /**
   * Returns whether the activity set is running
   * @return <code>true</code> if the activity set is running
   */
  boolean isRunning();

  /**
   * Returns whether the activity set is active
   * @return <code>true</code> if the activity set is active
   */
  boolean isActive();

  /**
   * Returns whether the activity set is startable per access rights. 
   * This means that the startable object is only startable per access rights.
   *
   * @return <code>true</code> if the activity set is startable per access rights
   */
  boolean isStartablePerAccessRights();

  /**
   * Sets the active state of this item. An active item is able to block other items from this order. 
   * 
   * @param isActive sets true, sets active otherwise false.
   */
  void setIsActive(boolean isActive);

  /**
   * Sets the startable state of this item.
   * 
   * @param isStartable sets true, sets as startable otherwise false.
   */
  void setIsStartable(boolean isStartable);

  /**
   * Returns whether the activity set is interruptible
   * @return <code>true</code> if the activity set is interruptible
   */
  boolean isInterruptible();

  /**
   * Returns whether the activity set is current
   * @return <code>true</code> if the activity set is current
   */
  boolean isCurrent();

  /**
   * Get the associated device id - can be null if there is no associated device.
   * @return the associated device id or null
   */
  String getDeviceId();

  /**
   * Sets id of the device 
   */
  void setDeviceId(String deviceId);

  /**
   * Whether the activity set is enabled (e.g. connected to an operation device which
   *  is online or a workflow that is startable right now)
   * @return <code>true</code> if the activity set is enabled
   */
  boolean isEnabled();

  /**
   * Whether the activity set is visible in the cockpit
   * @return <code>true</code> if the activity set is visible
   */
  boolean isVisible();

  /**
   * Whether the activity set has a context button. The ETR-Cockpit has for example
   * a context button. The ERP-Cockpit has none.
   * If <code>true</code> ebr tries to show a context button on screen.
   * If <code>false</code> ebr shows no context button and tries to dock the actions otherwise
   * 
   * @return  <code>true</code> if the activity set is visible
   */
  default boolean isContextButtonVisible() {
    // Defaults to showing the context button. Cockpits that dock their actions elsewhere override
    // this to return false.
    return true;
  }

  /**
   * Sets the station at which this cockpit item is currently running on
   */
  void setStation(Station station);

  /**
   * Returns the Station at which this cockpit item is currently running
   */
  Station getStation();

  /**
   * Return a cloned object of this Cockpit Item for a display in another workspace
   * 
   * @return cloned object
   */
  Object clone() throws CloneNotSupportedException;

}
