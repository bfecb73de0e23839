/*
 * Presents a user notification by delegating its shared fields to a wrapped UserNotificationBean
 * and adding per-device read, pinned and hidden markers kept in separate settings records. Views
 * are given a holder per notification key from a reference-value cache, so views with the same key
 * share one holder and its loaded settings while the cache keeps it. Getters look up the device's
 * settings without creating any and fall back to defaults. Setters create a record on first write,
 * change one marker, then save and refresh it. The holder keeps settings for one device at a time
 * and reloads on a device change.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.referencemap.IReferenceValueMap;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;
import java.util.Objects;

public class UserNotificationViewBean implements IUserNotification {

  private final UserNotificationSettingsHolder userNotificationSettingsHolder;
  /**
   * Backs every non-device getter and setter and alone decides equals and hashCode.
   */
  private final UserNotificationBean bean;

  public UserNotificationViewBean(final IUserNotificationBean toCopy) {
    this.bean = new UserNotificationBean(toCopy);
    // The holder is looked up by the source's key, so a view built from a bean and one built from
    // its key share device settings.
    this.userNotificationSettingsHolder = UserNotificationSettingsHolder.instance(toCopy.getKey());
  }

  public UserNotificationViewBean(final long key, final Time creationTime, final Time lastModifiedTime) {
    this.bean = new UserNotificationBean(key, creationTime, lastModifiedTime);
    this.userNotificationSettingsHolder = UserNotificationSettingsHolder.instance(key);
  }

  @Override
  public Time getExpiryTime() {
    return this.bean.getExpiryTime();
  }

  @Override
  public void setExpiryTime(final Time value) {
    this.bean.setExpiryTime(value);
  }

  @Override
  public String getIdentifier() {
    return this.bean.getIdentifier();
  }

  @Override
  public void setIdentifier(final String value) {
    this.bean.setIdentifier(value);
  }

  @Override
  public String getInstanceOfOperation() {
    return this.bean.getInstanceOfOperation();
  }

  @Override
  public void setInstanceOfOperation(final String value) {
    this.bean.setInstanceOfOperation(value);
  }

  @Override
  public String getOperationName() {
    return this.bean.getOperationName();
  }

  @Override
  public void setOperationName(final String value) {
    this.bean.setOperationName(value);
  }

  @Override
  public String getOrderName() {
    return this.bean.getOrderName();
  }

  @Override
  public void setOrderName(final String value) {
    this.bean.setOrderName(value);
  }

  @Override
  public String getText() {
    return this.bean.getText();
  }

  @Override
  public void setText(final String value) {
    this.bean.setText(value);
  }

  @Override
  public IMESChoiceElement getType() {
    return this.bean.getType();
  }

  @Override
  public String getTypeAsMeaning() {
    return this.bean.getTypeAsMeaning();
  }

  @Override
  public Long getTypeAsValue() {
    return this.bean.getTypeAsValue();
  }

  @Override
  public void setType(final IMESChoiceElement value) {
    this.bean.setType(value);
  }

  @Override
  public final void setTypeAsMeaning(final String value) {
    this.bean.setTypeAsMeaning(value);
  }

  @Override
  public final void setTypeAsValue(final Long value) {
    this.bean.setTypeAsValue(value);
  }

  @Override
  public String getUnitProcedureName() {
    return this.bean.getUnitProcedureName();
  }

  @Override
  public void setUnitProcedureName(final String value) {
    this.bean.setUnitProcedureName(value);
  }

  @Override
  public Time getCreationTime() {
    return this.bean.getCreationTime();
  }

  @Override
  public Time getLastModifiedTime() {
    return this.bean.getLastModifiedTime();
  }

  @Override
  public long getKey() {
    return this.bean.getKey();
  }

  @Override
  public boolean isAlarm() {
    return this.bean.isAlarm();
  }

  @Override
  public void setIsAlarm(final boolean value) {
    this.bean.setIsAlarm(value);
  }

  @Override
  public boolean isPinned() {
    return this.bean.isPinned();
  }

  @Override
  public void setIsPinned(final boolean value) {
    this.bean.setIsPinned(value);
  }

  @Override
  public String getPathAsDisplayString() {
    return this.bean.getPathAsDisplayString();
  }

  @Override
  public boolean isHiddenForDevice(final String deviceIdentifier) {
    // The getter path never creates a record, so an unknown device yields null here and every
    // marker reads as false.
    final IMESUserNotificationSettings settings = getUserNotificationSettingsForGetter(deviceIdentifier);
    if (settings != null) {
      final Boolean hideMarker = settings.getHideMarker();
      return hideMarker != null ? hideMarker.booleanValue() : false;
    }
    return false;
  }

  @Override
  public void setHiddenForDevice(final String deviceIdentifier, final boolean value) {
    // On a device's first write this creates and saves a record, seeded with the notification's
    // pinned flag and an unread marker, before this change is saved a second time.
    final IMESUserNotificationSettings settings = getUserNotificationSettingsForSetter(deviceIdentifier);
    settings.setHideMarker(value);
    saveUserNotificationSettings(settings);
  }

  @Override
  public boolean isPinnedForDevice(final String deviceIdentifier) {
    final IMESUserNotificationSettings settings = getUserNotificationSettingsForGetter(deviceIdentifier);
    if (settings != null) {
      final Boolean hideMarker = settings.getPinned();
      return hideMarker != null ? hideMarker.booleanValue() : false;
    }
    // Without a device record the notification-wide pinned flag is used, but a record whose pinned
    // value is null reads as false, not as that flag.
    return isPinned();
  }

  @Override
  public void setPinnedForDevice(final String deviceIdentifier, final boolean value) {
    final IMESUserNotificationSettings settings = getUserNotificationSettingsForSetter(deviceIdentifier);
    settings.setPinned(value);
    saveUserNotificationSettings(settings);
  }

  @Override
  public boolean isReadForDevice(final String deviceIdentifier) {
    final IMESUserNotificationSettings settings = getUserNotificationSettingsForGetter(deviceIdentifier);
    if (settings != null) {
      final Boolean readMarker = settings.getReadMarker();
      return readMarker != null ? readMarker.booleanValue() : false;
    }
    return false;
  }

  @Override
  public void setReadForDevice(final String deviceIdentifier, final boolean value) {
    final IMESUserNotificationSettings settings = getUserNotificationSettingsForSetter(deviceIdentifier);
    settings.setReadMarker(value);
    saveUserNotificationSettings(settings);
  }

  private IMESUserNotificationSettings getUserNotificationSettingsForGetter(final String deviceIdentifier) {
    return this.userNotificationSettingsHolder.getUserNotificationSettingsForGetter(deviceIdentifier, this);
  }

  private IMESUserNotificationSettings getUserNotificationSettingsForSetter(final String deviceIdentifier) {
    return this.userNotificationSettingsHolder.getUserNotificationSettingsForSetter(deviceIdentifier, this);
  }

  /**
   * Refreshing right after saving keeps the held object in step with what was stored, which the
   * holder's last-modified comparison relies on. Checked exceptions become unchecked
   * MESRuntimeException.
   */
  private static void saveUserNotificationSettings(final IMESUserNotificationSettings settings) {
    try {
      settings.save();
      settings.refresh();
    } catch (final DatasweepException e) {
      throw new MESRuntimeException("Saving of UserNotificationSettings failed", e);
    }
  }

  @Override
  public void deleteDeviceSettings(final String deviceIdentifier) {
    // Removes the device's stored record if one exists and resets the holder, so a later setter
    // creates a fresh one.
    this.userNotificationSettingsHolder.deleteUserNotificationSettings(deviceIdentifier, this);
  }

  @Override
  public String toString() {
    // Only bean fields are printed; device markers are left out because reading them goes through
    // the holder and can query settings.
    return "UserNotificationTransientBean " +
      "[path=" + getPathAsDisplayString() + ", " +
      "text=" + getText() + ", " +
      "identifier=" + getIdentifier() + ", " +
      "typeAsMeaning=" + getTypeAsMeaning() + ", " +
      "expiryTime=" + getExpiryTime() + ", " +
      "alarm=" + isAlarm() + ", " +
      "pinned=" + isPinned() + ", " +
      "creationTime=" + getCreationTime() + ", " +
      "lastModified=" + getLastModifiedTime() + "]";
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Hash and equality rest only on the wrapped bean, so two views over equal beans match even
    // though their device state is looked up separately.
    result = prime * result + ((this.bean == null) ? 0 : this.bean.hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UserNotificationViewBean)) {
      return false;
    }
    final UserNotificationViewBean other = (UserNotificationViewBean)obj;
    if (this.bean == null) {
      if (other.bean != null) {
        return false;
      }
    } else if (!this.bean.equals(other.bean)) {
      return false;
    }
    return true;
  }

  /**
   * Caches at most one settings record, for the device in currentDeviceIdentifier, per
   * notification key.
   */
  private static class UserNotificationSettingsHolder {

    private static final IUserNotificationsService USER_NOTIFICATION_SERVICE = ServiceFactory.getService(IUserNotificationsService.class);
    private static final IReferenceValueMap<Long, UserNotificationSettingsHolder> SINGLETON_CACHE = IReferenceValueMap.FACTORY.create(UserNotificationSettingsHolder.class.getSimpleName());

    /**
     * Set once the query for the current device has run, even when it found nothing, so a missing
     * record is not queried again on every read.
     */
    private boolean checkedForSettings;
    private String currentDeviceIdentifier;
    private IMESUserNotificationSettings settings = null;

    private static UserNotificationSettingsHolder instance(final long key) {
      // With key 42 the first call stores a new holder and later calls return that same holder
      // until the cache drops it.
      UserNotificationSettingsHolder holder = SINGLETON_CACHE.get(key);
      if (holder == null) {
        holder = new UserNotificationSettingsHolder();
        SINGLETON_CACHE.put(key, holder);
      }
      return holder;
    }

    /**
     * Returns null when the current device has no record.
     */
    private IMESUserNotificationSettings getUserNotificationSettingsForGetter(final String deviceIdentifier, final UserNotificationViewBean userNotification) {
      try {
        fetchUserNotificationSettingsForDeviceImpl(deviceIdentifier, userNotification);
        return this.settings;
      } catch (final DatasweepException e) {
        throw new MESRuntimeException("Unexpected exception", e);
      }
    }

    private IMESUserNotificationSettings getUserNotificationSettingsForSetter(final String deviceIdentifier, final UserNotificationViewBean userNotification) {
      try {
        fetchUserNotificationSettingsForDeviceImpl(deviceIdentifier, userNotification);
        if (this.settings == null) {
          // The new record takes the device identifier that the fetch just stored in
          // currentDeviceIdentifier.
          this.settings = createUserNotificationSettings(userNotification);
        }
        return Objects.requireNonNull(this.settings, "UserNotificationSettings for UserNotification does not exist: " + this);
      } catch (final DatasweepException e) {
        throw new MESRuntimeException("Unexpected exception", e);
      }
    }

    private void fetchUserNotificationSettingsForDeviceImpl(final String deviceIdentifier, final UserNotificationViewBean userNotification) throws DatasweepException {
      // Must run before the checkedForSettings test: with settings loaded for device A, a call for
      // device B clears them so the query below runs for B.
      invalidateDeviceSpecificSettingsOnDeviceChange(deviceIdentifier);

      if (!this.checkedForSettings) {
        this.currentDeviceIdentifier = deviceIdentifier;

        final IMESUserNotificationSettingsFilter settingsFilter = USER_NOTIFICATION_SERVICE.createUserNotificationSettingsFilter();
        settingsFilter.forUserNotificationEqualTo(userNotification);
        settingsFilter.forDeviceIdentifierEqualTo(this.currentDeviceIdentifier);

        // Only the first match is used; any further records for the same notification and device
        // are ignored.
        final List filteredObjects = settingsFilter.getFilteredObjects();
        if (!filteredObjects.isEmpty()) {
          this.settings = (IMESUserNotificationSettings)filteredObjects.get(0);
        }
        this.checkedForSettings = true;
      } else if (this.settings != null && userNotification.getLastModifiedTime().compareTo(this.settings.getLastModifiedTime()) > 0) {
        updateNotificationSettings(userNotification);
      }
    }

    /**
     * Objects.equals lets a null device identifier compare equal to a stored null without failing.
     */
    private void invalidateDeviceSpecificSettingsOnDeviceChange(final String deviceIdentifier) {
      if (this.checkedForSettings && !Objects.equals(this.currentDeviceIdentifier, deviceIdentifier)) {
        invalidateDeviceSpecificSettings();
      }
    }

    private IMESUserNotificationSettings createUserNotificationSettings(final UserNotificationViewBean userNotification) {
      final IMESUserNotificationSettings settings = MESATObjectManager.createInstance(IMESUserNotificationSettings.class);
      settings.setUserNotification(userNotification);
      // The hide marker is left unset, so getters report it as false through the null check.
      settings.setPinned(userNotification.isPinned());
      settings.setReadMarker(Boolean.FALSE);
      settings.setDeviceIdentifier(this.currentDeviceIdentifier);
      saveUserNotificationSettings(settings);
      return settings;
    }

    private void updateNotificationSettings(final UserNotificationViewBean userNotification) {
      // Pinning is sticky, staying true if either the device record or the notification is pinned,
      // while the read marker is cleared so the changed notification shows as unread.
      this.settings.setPinned(isSettingsPinned() || userNotification.isPinned());
      this.settings.setReadMarker(Boolean.FALSE);
      /*
       * Toggle the hide marker.
       */
      this.settings.setHideMarker(Boolean.TRUE);
      this.settings.setHideMarker(Boolean.FALSE);
      // After the toggle the hide marker ends false, so a notification hidden on this device shows
      // again once it changes.
      saveUserNotificationSettings(this.settings);
    }

    private boolean isSettingsPinned() {
      // A null pinned value counts as not pinned.
      final Boolean hideMarker = this.settings.getPinned();
      return hideMarker != null ? hideMarker.booleanValue() : false;
    }

    private void deleteUserNotificationSettings(final String deviceIdentifier, final UserNotificationViewBean userNotification) {
      try {
        fetchUserNotificationSettingsForDeviceImpl(deviceIdentifier, userNotification);
        if (this.settings != null) {
          // Invalidating after delete drops the deleted object, so the next access queries again
          // instead of using it.
          this.settings.delete();
          invalidateDeviceSpecificSettings();
        }
      } catch (final DatasweepException e) {
        throw new MESRuntimeException("Deleting of UserNotificationSettings failed", e);
      }
    }

    private void invalidateDeviceSpecificSettings() {
      // currentDeviceIdentifier is left alone; the next fetch overwrites it when it queries again.
      this.settings = null;
      this.checkedForSettings = false;
    }
  }
}
