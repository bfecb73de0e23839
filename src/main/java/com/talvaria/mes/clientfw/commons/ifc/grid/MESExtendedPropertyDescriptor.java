package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.datadictionary.UdaPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.IWrapsClass;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.introspector.MESPropertyKind;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimplePropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Own {@link IMESExtendedPropertyDescriptor} definition. Here we can describe some behavior that is not met by
 * {@link ExtendedPropertyDescriptor} from the data dictionary. Especially getting and setting beans is only supported
 * for a few levels in the {@link ExtendedPropertyDescriptor} class. We want to nest more than two levels. This is when
 * this descriptor is used for.
 *
 */
class MESExtendedPropertyDescriptor extends AbstractMESExtendedPropertyDescriptor implements Cloneable {
  private static final long serialVersionUID = -202576913383400063L;

  private static final Log LOGGER = LogFactory.getLog(MESExtendedPropertyDescriptor.class);

  private final MESPropertyKind propertyKind;
  private final Class passedPropertyType;

  /**
   * Cached column definitions for UDA and AT properties, determined once and reused.
   */
  private DUDADefinitionItem udaColumnDefinition;
  private ATColumnDefinition atColumnDefinition;

  /**
   * Constructor for our most common extended property descriptors.
   * 
   * @param pd the extended property descriptor
   * @param kindOfProperty the kind of property, the pd describes
   * @param propType (optional) the type of the property of the underlying descriptor
   */
  protected MESExtendedPropertyDescriptor(ExtendedPropertyDescriptor pd, MESPropertyKind kindOfProperty, Class propType) {
    super(pd);
    this.propertyKind = kindOfProperty;
    // A passed type overrides the reported type (see getPropertyType) and is carried into clones.
    if (propType != null) {
      setType(propType);
      passedPropertyType = propType;
    } else {
      this.passedPropertyType = null;
    }
    // in case of UDA we need the measured value information set as well
    if (pd instanceof UdaPropertyDescriptor) {
      // The UDA column definition is resolved only here. Without it, OWN and INNER properties
      // never convert between BigDecimal and MeasuredValue.
      determineUDAColumnDefinition(getBeanClass(), (UdaPropertyDescriptor) pd);
    }
  }

  /**
   * Constructor for this class with {@link DataDictionaryElement}
   * 
   * @param parentBeanClass the class of the bean
   * @param propName the name of property
   * @param propType the type of the property of the underlying descriptor
   * @param propKind the kind of property, the pd describes
   * @param ddElem the dd element
   * @param msgPackName the message pack name
   */
  protected MESExtendedPropertyDescriptor(Class<?> parentBeanClass, String propName, Class<?> propType,
      MESPropertyKind propKind, DataDictionaryElement ddElem, String msgPackName) {
    // This constructor never sets udaColumnDefinition, so no MeasuredValue conversion happens for
    // OWN or INNER properties.
    super(parentBeanClass, propName, propType, ddElem, msgPackName);
    this.propertyKind = propKind;
    passedPropertyType = null;
  }

  /**
   * Overloaded constructor for cloning
   * 
   * @param source the source descriptor to clone
   * @param propertyDescriptor the property descriptor to clone
   */
  private MESExtendedPropertyDescriptor(MESExtendedPropertyDescriptor source,
      ExtendedPropertyDescriptor propertyDescriptor) {
    super(propertyDescriptor);
    this.propertyKind = source.propertyKind;
    if (source.passedPropertyType != null) {
      setType(source.passedPropertyType);
      passedPropertyType = source.passedPropertyType;
    } else {
      this.passedPropertyType = null;
    }

    // Cached column definitions are shared so the clone does not resolve them again.
    this.atColumnDefinition = source.atColumnDefinition;
    this.udaColumnDefinition = source.udaColumnDefinition;
  }

  /**
   * @param source the source to clone
   */
  private MESExtendedPropertyDescriptor(MESExtendedPropertyDescriptor source) {
    super(source);
    this.propertyKind = source.propertyKind;
    if (source.passedPropertyType != null) {
      setType(source.passedPropertyType);
      passedPropertyType = source.passedPropertyType;
    } else {
      this.passedPropertyType = null;
    }
    this.atColumnDefinition = source.atColumnDefinition;
    this.udaColumnDefinition = source.udaColumnDefinition;

  }
  
  
  @Override
  @SuppressFBWarnings(value = "CN_IDIOM_NO_SUPER_CALL", justification = "no clone in superclass")
  public IMESExtendedPropertyDescriptor clone() {
    // Keeps the underlying data dictionary descriptor when one exists; otherwise it falls back to
    // the plain copy constructor.
    if (getPropertyDescriptor() != null) {
      return new MESExtendedPropertyDescriptor(this, getPropertyDescriptor());
    } else {
      return new MESExtendedPropertyDescriptor(this);
    }
  }

  @Override
  protected void setValue(Object instance, Object value) {
    ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
    // Only the three listed kinds are handled; any other kind makes this a no-op.
    if ( propertyKind.equals(MESPropertyKind.OWN_PROPERTY) ) {
      Object o = value;
      // The grid edits a BigDecimal while the UDA column stores a MeasuredValue, so the value is
      // wrapped before writing.
      if (value != null && isMeasuredValueUDAColumnForBigDecimal()) {
        o = MeasuredValueUtilities.createMV((BigDecimal) value, "");
      }
      ExtendedBeanUtility.setPropertyValue(instance, extendedPropertyDescriptor, o);
    } else if ( propertyKind.equals(MESPropertyKind.INNER_PROPERTY) ) {
      Object wrappedObject = getWrappedObject(instance);
      // Without a wrapped object, nothing is written and no event is fired.
      if (wrappedObject != null) {
        Object o = value;
        // The old value is read before the write so the event carries the value before and after.
        // It is converted like the new value so both have the same type.
        Object value2 = getValue();
        if (isMeasuredValueUDAColumnForBigDecimal()) {
          o = value == null ? null : MeasuredValueUtilities.createMV((BigDecimal) value, "");
          value2 = value2 == null ? null : MeasuredValueUtilities.createMV((BigDecimal) value2, "");
        }
        ExtendedBeanUtility.setPropertyValue(wrappedObject, extendedPropertyDescriptor, o);
        // notify the listeners of the wrapping instance
        firePropertyChangeEvent(value2, o);
      }
    } else if ( propertyKind.equals(MESPropertyKind.AT_PROPERTY) ) {
      // The instance must be an IMESATObject. atColumnDefinition is filled only by getValue, so
      // until getValue has run, the conversion is skipped here.
      ATRow atRow = ((IMESATObject) instance).getATRow();
      Object value2 = getValue();
      Object o = value;
      if (isMeasuredValueATColumnForBigDecimal()) {
        o = value == null ? null : MeasuredValueUtilities.createMV((BigDecimal) value, "");
        value2 = value2 == null ? null : MeasuredValueUtilities.createMV((BigDecimal) value2, "");
      }
      try {
        atRow.setValue(atColumnDefinition, o);
      } catch (IllegalArgumentException e) {
        LOGGER.error("Setting bean value failed", e);
        o = null;
        atRow.setValue(atColumnDefinition, o);
      }
      firePropertyChangeEvent(value2, o);
    }
  }

  @Override
  public Object getValue(Object instance) {
    ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
    Object ret = null;
    if ( propertyKind.equals(MESPropertyKind.OWN_PROPERTY) ) {
      ret = ExtendedBeanUtility.getPropertyValue(instance, extendedPropertyDescriptor);
      if (ret != null && isMeasuredValueUDAColumnForBigDecimal()) {
        // This mirrors setValue by unwrapping the stored MeasuredValue back to its BigDecimal.
        ret = ((MeasuredValue) ret).getValue();
      }
    } else if ( propertyKind.equals(MESPropertyKind.INNER_PROPERTY) ) {
      Object wrappedObject = getWrappedObject(instance);
      if (wrappedObject != null) {
        ret = ExtendedBeanUtility.getPropertyValue(wrappedObject, extendedPropertyDescriptor);
        if (ret != null && isMeasuredValueUDAColumnForBigDecimal()) {
          ret = ((MeasuredValue) ret).getValue();
        }
      }
    } else if ( propertyKind.equals(MESPropertyKind.AT_PROPERTY) ) {
      // Resolved lazily and cached, using the descriptor's own instance rather than the instance
      // passed in.
      determineATColumnDefinition();
      final IMESATObject object = (IMESATObject) instance;
      ret = MESSimplePropertyDescriptor.getColumnValue(atColumnDefinition, object);
      if (isMeasuredValueATColumnForBigDecimal()) {
        ret = ret == null ? null : ((MeasuredValue) ret).getValue();
      }
    }
    return ret;
  }

  private Object getWrappedObject(Object wrapInstance) {
    Object ret = null;
    // Non-wrappers yield null, which makes inner reads return null and inner writes a no-op.
    if (wrapInstance instanceof IWrapsClass) {
      ret = ((IWrapsClass) wrapInstance).getWrappedObject();
    }
    return ret;
  }
  
  private void determineUDAColumnDefinition(Class theBeanClass, UdaPropertyDescriptor epd) {
    // Resolved at most once per descriptor; later calls keep the cached definition.
    if (udaColumnDefinition != null) {
      return;
    }
    // note: epd.getName does not return the name of UDA.
    // it returns the name with "UDA_" in front of real name.
    String udaName = StringUtils.removeStart(epd.getName(), "UDA_");
    // A name without the prefix is used unchanged, e.g. "UDA_weight" becomes "weight".
    udaColumnDefinition = UDAUtility.INSTANCE.getOneUDADescriptor(theBeanClass, udaName);
  }

  private void determineATColumnDefinition() {
    if (atColumnDefinition != null) {
      return;
    }
    IMESATObject instance = (IMESATObject) getInstance();
    atColumnDefinition = MESSimplePropertyDescriptor.getColumnDefinition(getName(), instance);
  }

  private boolean isMeasuredValueUDAColumnForBigDecimal() {
    if (udaColumnDefinition == null) {
      return false;
    }
    // Whether the BigDecimal to MeasuredValue mapping applies is decided by the column's type and
    // description.
    return MesClassUtility.isMeasuredValueForBigDecimal(udaColumnDefinition.getType(),
        udaColumnDefinition.getDescription());
  }

  private boolean isMeasuredValueATColumnForBigDecimal() {
    if (atColumnDefinition == null) {
      return false;
    }
    return MesClassUtility.isMeasuredValueForBigDecimal(atColumnDefinition.getDataType(),
        atColumnDefinition.getDescription());
  }

  /**
   * Just fire property change to property change listeners.
   * Object has to implement {@link IMESPropertyChangeSupport}.
   * 
   * @param oldValue the old value
   * @param newValue the new value
   */
  private void firePropertyChangeEvent(Object oldValue, Object newValue) {
    // The event source is the descriptor's instance, i.e. the wrapping object, not the wrapped
    // one.
    Object theInstance = getInstance();
    String propName = getName();
    if (theInstance instanceof IMESPropertyChangeSupport) {
      PropertyChangeEvent event = new PropertyChangeEvent(theInstance, propName, oldValue, newValue);
      for (PropertyChangeListener l : ((IMESPropertyChangeSupport) theInstance).getPropertyChangeListeners()) {
        // Plain listeners receive every event; proxied listeners receive only events for this
        // property name.
        if (!(l instanceof PropertyChangeListenerProxy) ||
            ((PropertyChangeListenerProxy) l).getPropertyName().equals(propName)) {
          l.propertyChange(event);
        }
      }
    }
  }

  @Override
  public Class<?> getPropertyType() {
    // A type given at construction takes precedence over the one the superclass reports.
    if (passedPropertyType != null) {
      return passedPropertyType;
    }
    return super.getPropertyType();
  }
}
