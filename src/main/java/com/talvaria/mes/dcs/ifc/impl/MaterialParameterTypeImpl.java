/*
 * Provides typed access to the six child elements of a MaterialParameter XML element, reading and
 * writing them in the XMLBeans store behind this object. Every accessor follows the same path:
 * lock on monitor(), call check_orphaned(), find the child by its QName and zero-based index in
 * get_store(), then read, write, create or remove it. The single-valued elements are addressed at
 * index 0, and their setters create the element when it is missing. MaterialPositionID and Value
 * also have isSet/unset methods. AllocatedBatchID can repeat, so it gets indexed methods, live
 * List views built on them, and deprecated array snapshots.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.MaterialParameterType;

/**
 * An XML MaterialParameterType.
 *
 * This is a complex type.
 */
public class MaterialParameterTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements MaterialParameterType
{
    /**
     * Fixed serialization version for this XMLBeans value class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes to the XMLBeans base class, which binds this instance to its schema
     * definition. Instances are normally made through the type system rather than by calling this
     * directly.
     */
    public MaterialParameterTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookup keys for the child elements. A child is found only when both the namespace and the
     * local name match exactly, so a different namespace or spelling in the document makes the
     * getters return null or an empty count. All six keys share one namespace.
     */
    private static final javax.xml.namespace.QName MATERIALDEFINITIONID$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    private static final javax.xml.namespace.QName MATERIALPOSITIONID$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialPositionID");
    private static final javax.xml.namespace.QName PARAMETERTYPE$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterType");
    private static final javax.xml.namespace.QName VALUE$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Value");
    private static final javax.xml.namespace.QName ALLOCATEDBATCHID$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "AllocatedBatchID");
    private static final javax.xml.namespace.QName ORDERSTEPID$10 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "OrderStepID");
    
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    @Override
    public java.lang.String getMaterialDefinitionID()
    {
        // All reads and writes go through the store's monitor, so the find-then-read step cannot
        // interleave with a write from another thread that uses the same monitor.
        synchronized (monitor())
        {
            // Fails if this object is no longer attached to a document, before the store is
            // touched.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first MaterialDefinitionID child. find_element_user returns null
            // when there is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$0, 0);
            if (target == null)
            {
                // A missing element gives null rather than an empty string, so callers can tell
                // "absent" from "present but empty".
                return null;
            }
            // Returns the element's text content as a plain string.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            // Returns the live typed element, so changes to it write through to the document.
            // Unlike the setter, this never creates the element: it gives null when the element is
            // absent.
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    @Override
    public void setMaterialDefinitionID(java.lang.String materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$0, 0);
            // Create-on-demand: if no MaterialDefinitionID exists yet, one is added, so the setter
            // works on a freshly built element and never makes a second copy.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$0);
            }
            // Writes the text into the element found or created above.
            target.setStringValue(materialDefinitionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    @Override
    public void xsetMaterialDefinitionID(com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$0);
            }
            // XmlObject.set copies the argument's value into the existing element, so the caller's
            // object is not attached to this document and stays independent of it.
            target.set(materialDefinitionID);
        }
    }
    
    /**
     * Gets the "MaterialPositionID" element
     */
    @Override
    public java.lang.String getMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALPOSITIONID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MaterialPositionID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialPositionIDType xgetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialPositionIDType target = null;
            // Live typed view of the first MaterialPositionID, or null when the optional element
            // is absent.
            target = (com.talvaria.mes.dcs.ifc.MaterialPositionIDType)get_store().find_element_user(MATERIALPOSITIONID$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "MaterialPositionID" element
     */
    @Override
    public boolean isSetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts MaterialPositionID children, so any count above zero means "set".
            return get_store().count_elements(MATERIALPOSITIONID$2) != 0;
        }
    }
    
    /**
     * Sets the "MaterialPositionID" element
     */
    @Override
    public void setMaterialPositionID(java.lang.String materialPositionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The same find-or-create pattern as MaterialDefinitionID, so setting this optional
            // element also makes isSetMaterialPositionID() return true.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALPOSITIONID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALPOSITIONID$2);
            }
            target.setStringValue(materialPositionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialPositionID" element
     */
    @Override
    public void xsetMaterialPositionID(com.talvaria.mes.dcs.ifc.MaterialPositionIDType materialPositionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialPositionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialPositionIDType)get_store().find_element_user(MATERIALPOSITIONID$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MaterialPositionIDType)get_store().add_element_user(MATERIALPOSITIONID$2);
            }
            // Copies the value from the given typed object into the element in this document.
            target.set(materialPositionID);
        }
    }
    
    /**
     * Unsets the "MaterialPositionID" element
     */
    @Override
    public void unsetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first MaterialPositionID, the same one the getters and setters
            // address.
            get_store().remove_element(MATERIALPOSITIONID$2, 0);
        }
    }
    
    /**
     * Gets the "ParameterType" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialParameterTypeType.Enum getParameterType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // ParameterType is addressed at index 0 like the other single-valued elements.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERTYPE$4, 0);
            if (target == null)
            {
                return null;
            }
            // The store returns its generic enumeration value, and the cast narrows it to the
            // generated enum of MaterialParameterTypeType.
            return (com.talvaria.mes.dcs.ifc.MaterialParameterTypeType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "ParameterType" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialParameterTypeType xgetParameterType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParameterTypeType target = null;
            // Live typed element or null. No element is created on read.
            target = (com.talvaria.mes.dcs.ifc.MaterialParameterTypeType)get_store().find_element_user(PARAMETERTYPE$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ParameterType" element
     */
    @Override
    public void setParameterType(com.talvaria.mes.dcs.ifc.MaterialParameterTypeType.Enum parameterType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERTYPE$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERTYPE$4);
            }
            // Stores the enum value into the element, creating the element first when it is
            // missing.
            target.setEnumValue(parameterType);
        }
    }
    
    /**
     * Sets (as xml) the "ParameterType" element
     */
    @Override
    public void xsetParameterType(com.talvaria.mes.dcs.ifc.MaterialParameterTypeType parameterType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParameterTypeType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialParameterTypeType)get_store().find_element_user(PARAMETERTYPE$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MaterialParameterTypeType)get_store().add_element_user(PARAMETERTYPE$4);
            }
            // Copies the value of the given MaterialParameterTypeType into the element found or
            // created above.
            target.set(parameterType);
        }
    }
    
    /**
     * Gets the "Value" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.QuantityValueType getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.QuantityValueType target = null;
            // Value is a complex child, so the live QuantityValueType element itself is returned.
            // Its fields can be edited in place. It is null when absent.
            target = (com.talvaria.mes.dcs.ifc.QuantityValueType)get_store().find_element_user(VALUE$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "Value" element
     */
    @Override
    public boolean isSetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for the optional Value element, using the same count-above-zero rule
            // as MaterialPositionID.
            return get_store().count_elements(VALUE$6) != 0;
        }
    }
    
    /**
     * Sets the "Value" element
     */
    @Override
    public void setValue(com.talvaria.mes.dcs.ifc.QuantityValueType value)
    {
        // With the singleton kind, the base-class helper targets Value at index 0: it uses the
        // existing element or adds one, then copies the given value into it.
        generatedSetterHelperImpl(value, VALUE$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Value" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.QuantityValueType addNewValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.QuantityValueType target = null;
            // Adds without first looking for an existing Value, so two calls give two Value
            // elements, while getValue, setValue and unsetValue only address the first.
            target = (com.talvaria.mes.dcs.ifc.QuantityValueType)get_store().add_element_user(VALUE$6);
            return target;
        }
    }
    
    /**
     * Unsets the "Value" element
     */
    @Override
    public void unsetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first Value element, after which isSetValue() is false unless a second
            // one had been appended.
            get_store().remove_element(VALUE$6, 0);
        }
    }
    
    /**
     * Gets a List of "AllocatedBatchID" elements
     */
    @Override
    public java.util.List<java.lang.String> getAllocatedBatchIDList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Live List view with no state of its own: every operation calls the indexed
            // AllocatedBatchID methods, so it always reflects the current document. Each call
            // takes the monitor separately, so a sequence of list calls is not atomic.
            // AbstractList.add(E) maps to add(size(), e), which appends.
            final class AllocatedBatchIDList extends java.util.AbstractList<java.lang.String>
            {
                @Override
                public java.lang.String get(int i)
                    { return MaterialParameterTypeImpl.this.getAllocatedBatchIDArray(i); }
                @Override
                public java.lang.String set(int i, final java.lang.String o)
                {
                    // Reads the old value before overwriting, so the List.set contract of
                    // returning the replaced element holds.
                    java.lang.String old = MaterialParameterTypeImpl.this.getAllocatedBatchIDArray(i);
                    MaterialParameterTypeImpl.this.setAllocatedBatchIDArray(i, o);
                    return old;
                }
                @Override
                public void add(int i, final java.lang.String o)
                    { MaterialParameterTypeImpl.this.insertAllocatedBatchID(i, o); }
                @Override
                public java.lang.String remove(int i)
                {
                    // The value is read before removal, because after removeAllocatedBatchID the
                    // index points at the next element.
                    java.lang.String old = MaterialParameterTypeImpl.this.getAllocatedBatchIDArray(i);
                    MaterialParameterTypeImpl.this.removeAllocatedBatchID(i);
                    return old;
                }
                /**
                 * Size is re-counted from the store on each call, so loops see elements added or
                 * removed in between.
                 */
                @Override
                public int size()
                    { return MaterialParameterTypeImpl.this.sizeOfAllocatedBatchIDArray(); }
            }
            
            return new AllocatedBatchIDList();
        }
    }
    
    /**
     * Gets array of all "AllocatedBatchID" elements
     * @deprecated
     */
    @Deprecated
    @Override
    public java.lang.String[] getAllocatedBatchIDArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<org.apache.xmlbeans.SimpleValue> targetList = new java.util.ArrayList<>();
            // Collects every AllocatedBatchID child in document order into targetList.
            get_store().find_all_element_users(ALLOCATEDBATCHID$8, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            // Copies the text of each element, so the returned array is a snapshot: later document
            // changes do not show up in it.
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "AllocatedBatchID" element
     */
    @Override
    public java.lang.String getAllocatedBatchIDArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The index is zero-based. With two AllocatedBatchID elements, i = 2 finds nothing and
            // the next line throws.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALLOCATEDBATCHID$8, i);
            if (target == null)
            {
                // A missing index is reported as IndexOutOfBoundsException rather than null, as
                // the List views expect.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) a List of "AllocatedBatchID" elements
     */
    @Override
    public java.util.List<org.apache.xmlbeans.XmlString> xgetAllocatedBatchIDList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Same live view as getAllocatedBatchIDList, but its items are the XmlString element
            // objects themselves rather than copied text.
            final class AllocatedBatchIDList extends java.util.AbstractList<org.apache.xmlbeans.XmlString>
            {
                @Override
                public org.apache.xmlbeans.XmlString get(int i)
                    { return MaterialParameterTypeImpl.this.xgetAllocatedBatchIDArray(i); }
                @Override
                public org.apache.xmlbeans.XmlString set(int i, final org.apache.xmlbeans.XmlString o)
                {
                    org.apache.xmlbeans.XmlString old = MaterialParameterTypeImpl.this.xgetAllocatedBatchIDArray(i);
                    MaterialParameterTypeImpl.this.xsetAllocatedBatchIDArray(i, o);
                    return old;
                }
                @Override
                public void add(int i, final org.apache.xmlbeans.XmlString o)
                    { MaterialParameterTypeImpl.this.insertNewAllocatedBatchID(i).set(o); }
                @Override
                public org.apache.xmlbeans.XmlString remove(int i)
                {
                    // Captured before removal to satisfy the List.remove return contract.
                    org.apache.xmlbeans.XmlString old = MaterialParameterTypeImpl.this.xgetAllocatedBatchIDArray(i);
                    MaterialParameterTypeImpl.this.removeAllocatedBatchID(i);
                    return old;
                }
                @Override
                public int size()
                    { return MaterialParameterTypeImpl.this.sizeOfAllocatedBatchIDArray(); }
            }
            
            return new AllocatedBatchIDList();
        }
    }
    
    /**
     * Gets (as xml) array of all "AllocatedBatchID" elements
     * @deprecated
     */
    @Deprecated
    @Override
    public org.apache.xmlbeans.XmlString[] xgetAllocatedBatchIDArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<org.apache.xmlbeans.XmlString> targetList = new java.util.ArrayList<>();
            // The elements found here are live, but the array that holds them is a snapshot of the
            // count and order at this moment.
            get_store().find_all_element_users(ALLOCATEDBATCHID$8, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            // Result is pre-sized to the list length, so toArray fills it in place and the same
            // array is returned.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "AllocatedBatchID" element
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetAllocatedBatchIDArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALLOCATEDBATCHID$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "AllocatedBatchID" element
     */
    @Override
    public boolean isNilAllocatedBatchIDArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same index rule as getAllocatedBatchIDArray(int): an out-of-range i throws instead
            // of returning false.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALLOCATEDBATCHID$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // True when the element carries xsi:nil.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "AllocatedBatchID" element
     */
    @Override
    public int sizeOfAllocatedBatchIDArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Current number of AllocatedBatchID children. The List views use this as their size.
            return get_store().count_elements(ALLOCATEDBATCHID$8);
        }
    }
    
    /**
     * Sets array of all "AllocatedBatchID" element
     */
    @Override
    public void setAllocatedBatchIDArray(java.lang.String[] allocatedBatchIDArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The base-class helper makes the AllocatedBatchID elements match the array in count
            // and order. For example, three existing elements and a two-string array leave two
            // elements holding those strings.
            arraySetterHelper(allocatedBatchIDArray, ALLOCATEDBATCHID$8);
        }
    }
    
    /**
     * Sets ith "AllocatedBatchID" element
     */
    @Override
    public void setAllocatedBatchIDArray(int i, java.lang.String allocatedBatchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Replaces only an existing element. Unlike the single-valued setters, it never
            // appends when the index is past the end.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALLOCATEDBATCHID$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(allocatedBatchID);
        }
    }
    
    /**
     * Sets (as xml) array of all "AllocatedBatchID" element
     */
    @Override
    public void xsetAllocatedBatchIDArray(org.apache.xmlbeans.XmlString[]allocatedBatchIDArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The same whole-sequence replacement as the String array overload, but it takes the
            // values from typed XmlString objects.
            arraySetterHelper(allocatedBatchIDArray, ALLOCATEDBATCHID$8);
        }
    }
    
    /**
     * Sets (as xml) ith "AllocatedBatchID" element
     */
    @Override
    public void xsetAllocatedBatchIDArray(int i, org.apache.xmlbeans.XmlString allocatedBatchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALLOCATEDBATCHID$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's value into the element at i. The argument stays detached.
            target.set(allocatedBatchID);
        }
    }
    
    /**
     * Nils the ith "AllocatedBatchID" element
     */
    @Override
    public void setNilAllocatedBatchIDArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALLOCATEDBATCHID$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Marks the i-th element nil rather than removing it, so the element count does not
            // change.
            target.setNil();
        }
    }
    
    /**
     * Inserts the value as the ith "AllocatedBatchID" element
     */
    @Override
    public void insertAllocatedBatchID(int i, java.lang.String allocatedBatchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Inserts before the current i-th element. Inserting "X" at 1 into [A, B] gives [A, X,
            // B].
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(ALLOCATEDBATCHID$8, i);
            target.setStringValue(allocatedBatchID);
        }
    }
    
    /**
     * Appends the value as the last "AllocatedBatchID" element
     */
    @Override
    public void addAllocatedBatchID(java.lang.String allocatedBatchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Always appends after the existing AllocatedBatchID elements, whatever their number.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ALLOCATEDBATCHID$8);
            target.setStringValue(allocatedBatchID);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "AllocatedBatchID" element
     */
    @Override
    public org.apache.xmlbeans.XmlString insertNewAllocatedBatchID(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the new empty element so the caller can fill it. The xget List view's add
            // uses this.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(ALLOCATEDBATCHID$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "AllocatedBatchID" element
     */
    @Override
    public org.apache.xmlbeans.XmlString addNewAllocatedBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Appends an empty element and returns it live for the caller to populate.
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ALLOCATEDBATCHID$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "AllocatedBatchID" element
     */
    @Override
    public void removeAllocatedBatchID(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Elements after i move down one index, so removing index 0 from [A, B] leaves B at
            // index 0.
            get_store().remove_element(ALLOCATEDBATCHID$8, i);
        }
    }
    
    /**
     * Gets the "OrderStepID" element
     */
    @Override
    public java.lang.String getOrderStepID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // OrderStepID follows the single-valued pattern at index 0 and gives null when absent.
            // This class has no isSet or unset for it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERSTEPID$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "OrderStepID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.OrderStepIDType xgetOrderStepID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OrderStepIDType target = null;
            // Live typed element or null. No element is created on read.
            target = (com.talvaria.mes.dcs.ifc.OrderStepIDType)get_store().find_element_user(ORDERSTEPID$10, 0);
            return target;
        }
    }
    
    /**
     * Sets the "OrderStepID" element
     */
    @Override
    public void setOrderStepID(java.lang.String orderStepID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERSTEPID$10, 0);
            if (target == null)
            {
                // Creates the OrderStepID element when it is missing, so the setter also works on
                // an element built from scratch.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ORDERSTEPID$10);
            }
            target.setStringValue(orderStepID);
        }
    }
    
    /**
     * Sets (as xml) the "OrderStepID" element
     */
    @Override
    public void xsetOrderStepID(com.talvaria.mes.dcs.ifc.OrderStepIDType orderStepID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OrderStepIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.OrderStepIDType)get_store().find_element_user(ORDERSTEPID$10, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.OrderStepIDType)get_store().add_element_user(ORDERSTEPID$10);
            }
            // Copies the given OrderStepID value into this document's element.
            target.set(orderStepID);
        }
    }
}
