package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryBean;

/**
 * A model to be represented as a table row for an entry in the change history. This class is a convenience class to
 * provide the table model classes used to display the content of the entry.
 * 
 * @param <E> the class of the bean entry added to the table
 */
public abstract class AbstractChangeHistoryEntryRowModel<E extends IMESChangeHistoryEntryBean> implements
    INamedMESObject {

  /**
   * Describes the bean that owns the history, not the history entry. It is used only for property
   * descriptor lookups.
   */
  private final IMESExtendedBeanIntrospector beanInfoOfHistoryOwner;

  private final E wrappedBean;

  /**
   * All getters below delegate to the wrapped bean, so it must not be null.
   */
  public AbstractChangeHistoryEntryRowModel(final IMESExtendedBeanIntrospector theExtendedBeanInfo,
      final E theWrappedBean) {
    beanInfoOfHistoryOwner = theExtendedBeanInfo;
    wrappedBean = theWrappedBean;
  }

  protected E getWrappedBean() {
    return wrappedBean;
  }

  /**
   * Gets the identifier (and type) of the affected object. This value is determined from the change history entry.
   */
  public String getAffectedObject() {
    return wrappedBean.getAffectedObject();
  }

  /**
   * Gets the identifier of the user that performed the change. This value is determined from the change history entry.
   */
  public String getUserIdentifier() {
    return wrappedBean.getUserIdentifier();
  }

  /**
   * Gets the time the change has been performed. This value is determined from the change history entry.
   */
  public Time getTimestamp() {
    return wrappedBean.getTimestamp();
  }

  /**
   * Gets the additional information which kind of change has been done. This value is determined from the change
   * history entry.
   */
  public Long getChangeType() {
    return wrappedBean.getChangeType();
  }

  /**
   * Gets the old value of the value, if this is available. The representation of the old value is determined from the
   * change history entry. If possible, it will be taken from the information of the userchanges message.
   */
  public String getLocalizedOldValue() {
    // The text comes from the entry itself. getOldValue instead gives the current string form of
    // the value, which may differ from what the user changed.
    return wrappedBean.getOldValueLocalized();
  }

  /**
   * Gets the current string representation of the old value, if this is available. The representation of the old value
   * is determined from the change history entry. If possible, it will be taken from the normal property, but note that
   * this normally does not correspond to the user change.
   */
  protected abstract String getOldValue();

  /**
   * Gets the current string representation of the new value, if this is available. The representation of the new value
   * is determined from the change history entry. If possible, it will be taken from the normal property, but note that
   * this normally does not correspond to the user change.
   */
  protected abstract String getNewValue();

  /**
   * Gets the new value of the value, if this is available. The representation of the new value is determined from the
   * change history entry. If possible, it will be taken from the information of the userchanges message.
   */
  public String getLocalizedNewValue() {
    return wrappedBean.getNewValueLocalized();
  }

  /**
   * Gets the property descriptor for the property with the given name. If the property does not exist, the value
   * returned is undefined.
   * 
   * @param propertyName the name of the property to be checked
   * 
   * @return the property descriptor
   */
  protected IMESExtendedPropertyDescriptor getPropertyDescriptor(final String propertyName) {
    // The cast assumes the introspector only returns extended descriptors; any other descriptor
    // type fails here.
    return (IMESExtendedPropertyDescriptor) beanInfoOfHistoryOwner.getProperty(propertyName);
  }

  @Override
  public String getUniqueDisplayName() {
    // The entry bean's toString defines the display name. toString below delegates here, so both
    // always match.
    return wrappedBean.toString();
  }

  @Override
  public String toString() {
    return getUniqueDisplayName();
  }

}
