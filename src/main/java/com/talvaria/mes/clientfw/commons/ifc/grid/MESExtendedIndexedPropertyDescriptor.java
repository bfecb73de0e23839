/*
 * Exposes one element of a bean's indexed property as a descriptor of its own. The element is
 * named after the property plus an underscore and the index, so property "weight" at index 3
 * becomes "weight_3". Its type is the return type of the indexed read method. Reads and writes
 * pass the fixed index to the indexed read and write methods. Clones share the same index and
 * methods.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Version of {@link IMESExtendedPropertyDescriptor} for indexed properties. If the descriptor is editable, a write
 * method must exist.
 */
class MESExtendedIndexedPropertyDescriptor extends AbstractMESExtendedPropertyDescriptor implements Cloneable {
  private static final long serialVersionUID = 1L;

  private final int propertyIndex;

  @SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "class is not really serializable")
  private final Method readMethod;
  @SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "class is not really serializable")
  private final Method writeMethod;

  public MESExtendedIndexedPropertyDescriptor(Class beanClass, String propertyName, int thePropertyIndex,
      DataDictionaryElement ddElem, String msgPackName) {
    // The read method is looked up here only to pass its return type up; it is looked up again
    // below to be stored, because nothing may run before the super call.
    super(beanClass, propertyName + '_' + Integer.toString(thePropertyIndex),
        ReflectionUtility.getIndexedReadMethod(beanClass, propertyName).getReturnType(), ddElem, msgPackName);
    // This check runs after the parent has been built, so a negative index still fails, but only
    // at this point.
    if (thePropertyIndex < 0) {
      throw new IllegalArgumentException("property index must not be negative");
    }
    propertyIndex = thePropertyIndex;
    readMethod = ReflectionUtility.getIndexedReadMethod(beanClass, propertyName);
    Class returnType = readMethod.getReturnType();
    // The write method is required only when the parent reports the descriptor editable; a
    // read-only descriptor keeps writeMethod null.
    if (super.isEditable()) {
      // The value parameter type is the read method's return type, so getter and setter must agree
      // on it.
      writeMethod = ReflectionUtility.getIndexedWriteMethod(beanClass, propertyName, returnType);
      if (writeMethod == null) {
        throw new MESRuntimeException(
            "No write method for indexed poperty " + propertyName + " found in " + beanClass.getSimpleName());
      }
    } else {
      writeMethod = null;
    }
  }

  /**
   * @param source the source to clone
   */
  private MESExtendedIndexedPropertyDescriptor(MESExtendedIndexedPropertyDescriptor source) {
    super(source);
    propertyIndex = source.propertyIndex;
    readMethod = source.readMethod;
    writeMethod = source.writeMethod;
    
  }

  @Override
  @SuppressFBWarnings(value = "CN_IDIOM_NO_SUPER_CALL", justification = "no clone in superclass")
  public IMESExtendedPropertyDescriptor clone() {
    return new MESExtendedIndexedPropertyDescriptor(this);
  }

  @Override
  public Object getValue(Object instance) {
    try {
      // The index is boxed as the sole argument; for index 3 this calls the getter with 3.
      return readMethod.invoke(instance, propertyIndex);

    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
      // Reflection and argument-type failures are rethrown unchecked as MESRuntimeException.
      throw new MESRuntimeException(e);
    }
  }

  @Override
  protected void setValue(Object instance, Object value) {

    try {
      // The index comes first and the value second, matching the indexed setter's signature.
      writeMethod.invoke(instance, propertyIndex, value);

    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
      throw new MESRuntimeException(e);
    }

  }

}
