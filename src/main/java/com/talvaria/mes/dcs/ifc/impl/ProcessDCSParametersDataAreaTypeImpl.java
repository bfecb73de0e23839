/*
 * Stores the data area of a ProcessDCSParameters message as child elements in an XMLBeans store,
 * one element per field, each found by a QName constant below. The fields are one dateTime, five
 * strings, an equipment list and a control recipe. Each accessor locks the object's monitor, calls
 * check_orphaned, and then finds, appends, counts or removes the first child with the matching
 * name. Plain getters and setters convert the value through SimpleValue, and the x-prefixed ones
 * pass the schema-typed XML object. Setters reuse an existing element and append one only when
 * none is present, so repeated set calls keep a single element per field.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML ProcessDCSParametersDataAreaType.
 *
 * This is a complex type.
 */
public class ProcessDCSParametersDataAreaTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed to the XMLBeans base class, which keeps it as this instance's
     * type.
     */
    public ProcessDCSParametersDataAreaTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Each QName pairs the interface namespace with a local element name. Every lookup below
     * matches on these constants, so a misspelt name would hide the real element from reads and
     * writes alike.
     */
    private static final javax.xml.namespace.QName CREATIONDATE$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "CreationDate");
    private static final javax.xml.namespace.QName BATCHID$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final javax.xml.namespace.QName RECIPEID$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "RecipeID");
    private static final javax.xml.namespace.QName MATERIALDEFINITIONID$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    private static final javax.xml.namespace.QName EQUIPMENTID$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentID");
    private static final javax.xml.namespace.QName EQUIPMENTLIST$10 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentList");
    private static final javax.xml.namespace.QName DATATARGET$12 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "DataTarget");
    private static final javax.xml.namespace.QName CONTROLRECIPE$14 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ControlRecipe");


    /**
     * Gets the "CreationDate" element
     */
    @Override
    public java.util.Calendar getCreationDate()
    {
        // The find and the read happen under the monitor, so another thread using the same store
        // cannot change or remove the element in between.
        synchronized (monitor())
        {
            // check_orphaned makes a reference whose node is no longer in the store fail here,
            // before any data is read.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 means only the first CreationDate child is read; any later duplicates are
            // ignored by every accessor in this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATIONDATE$0, 0);
            // An absent element gives null rather than an exception, so callers must test for null
            // or call isSetCreationDate first.
            if (target == null)
            {
                return null;
            }
            // The element's dateTime text is turned into a Calendar only at the moment it is read.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "CreationDate" element
     */
    @Override
    public org.apache.xmlbeans.XmlDateTime xgetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns the XmlDateTime node itself, so changes made through it land in this
            // document. An absent element gives null because casting null simply passes it
            // through.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            return target;
        }
    }

    /**
     * Tests for nil "CreationDate" element
     */
    @Override
    public boolean isNilCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Missing and nil are separate states. With no CreationDate element this method
            // returns false, even though getCreationDate also returns null in that case.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "CreationDate" element
     */
    @Override
    public boolean isSetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts elements and ignores their content. For example, after setNilCreationDate on
            // an empty data area, count_elements is 1, so this returns true while
            // isNilCreationDate is also true.
            return get_store().count_elements(CREATIONDATE$0) != 0;
        }
    }

    /**
     * Sets the "CreationDate" element
     */
    @Override
    public void setCreationDate(java.util.Calendar creationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add keeps a single element. The first call on an empty data area appends
            // CreationDate; a second call finds that element and overwrites it, so count_elements
            // stays at 1.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null)
            {
                // add_element_user inserts the new child in the position the schema's element
                // sequence expects, not simply after the last child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CREATIONDATE$0);
            }
            // Writes the Calendar as dateTime text into the found or newly added element.
            target.setCalendarValue(creationDate);
        }
    }

    /**
     * Sets (as xml) the "CreationDate" element
     */
    @Override
    public void xsetCreationDate(org.apache.xmlbeans.XmlDateTime creationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Looks up the same first CreationDate that setCreationDate would use, so plain and
            // typed setters always write to the same element.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(CREATIONDATE$0);
            }
            // set moves the argument's value into this document's element; the argument itself is
            // not inserted into the tree.
            target.set(creationDate);
        }
    }

    /**
     * Nils the "CreationDate" element
     */
    @Override
    public void setNilCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Nil can only be marked on an element that exists, so one is appended first when
            // absent. The result is a present element flagged nil, not a removed one.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(CREATIONDATE$0);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "CreationDate" element
     */
    @Override
    public void unsetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes just the first CreationDate child. Unlike setNilCreationDate, afterwards
            // isSetCreationDate reports false when that was the only one.
            get_store().remove_element(CREATIONDATE$0, 0);
        }
    }

    /**
     * Gets the "BatchID" element
     */
    @Override
    public java.lang.String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the text of the first BatchID child as a String; the BatchIDType wrapper is
            // not involved on this path.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "BatchID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            // Gives the BatchIDType node itself, or null when absent, so callers can work with the
            // value under that type instead of as plain text.
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            return target;
        }
    }

    /**
     * Tests for nil "BatchID" element
     */
    @Override
    public boolean isNilBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            // An absent BatchID yields false here, while getBatchID and xgetBatchID both yield
            // null.
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "BatchID" element
     */
    @Override
    public boolean isSetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any BatchID element, whether it holds text or is nil.
            return get_store().count_elements(BATCHID$2) != 0;
        }
    }

    /**
     * Sets the "BatchID" element
     */
    @Override
    public void setBatchID(java.lang.String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$2, 0);
            // Reuses the first BatchID if there is one and otherwise appends one, so setBatchID
            // alone never creates a duplicate.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$2);
            }
            // The string is stored as the element's text content.
            target.setStringValue(batchID);
        }
    }

    /**
     * Sets (as xml) the "BatchID" element
     */
    @Override
    public void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            if (target == null)
            {
                // The appended element is cast to BatchIDType, the same type xgetBatchID returns
                // for this name.
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$2);
            }
            // Assigns the BatchIDType value into the found or newly appended element.
            target.set(batchID);
        }
    }

    /**
     * Nils the "BatchID" element
     */
    @Override
    public void setNilBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            if (target == null)
            {
                // As with CreationDate, the element must exist before it can carry the nil flag.
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$2);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "BatchID" element
     */
    @Override
    public void unsetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getBatchID returns null and isSetBatchID is false when only one BatchID
            // existed.
            get_store().remove_element(BATCHID$2, 0);
        }
    }

    /**
     * Gets the "RecipeID" element
     */
    @Override
    public java.lang.String getRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-child lookup as the other string fields, keyed by RECIPEID$4.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "RecipeID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.IDType xgetRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            // RecipeID is typed as IDType rather than a field-specific type like BatchIDType.
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            return target;
        }
    }

    /**
     * Tests for nil "RecipeID" element
     */
    @Override
    public boolean isNilRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            // Returns false when RecipeID is absent.
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "RecipeID" element
     */
    @Override
    public boolean isSetRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts RecipeID children; nil ones count too.
            return get_store().count_elements(RECIPEID$4) != 0;
        }
    }

    /**
     * Sets the "RecipeID" element
     */
    @Override
    public void setRecipeID(java.lang.String recipeID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An existing RecipeID is overwritten in place; only an empty data area gets a new
            // element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RECIPEID$4);
            }
            target.setStringValue(recipeID);
        }
    }

    /**
     * Sets (as xml) the "RecipeID" element
     */
    @Override
    public void xsetRecipeID(com.talvaria.mes.dcs.ifc.IDType recipeID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.IDType)get_store().add_element_user(RECIPEID$4);
            }
            // Transfers the IDType argument's value into the found or appended RecipeID element.
            target.set(recipeID);
        }
    }

    /**
     * Nils the "RecipeID" element
     */
    @Override
    public void setNilRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null)
            {
                // Appends RecipeID when absent so the nil flag has an element to sit on.
                target = (com.talvaria.mes.dcs.ifc.IDType)get_store().add_element_user(RECIPEID$4);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "RecipeID" element
     */
    @Override
    public void unsetRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first RecipeID child from the store.
            get_store().remove_element(RECIPEID$4, 0);
        }
    }

    /**
     * Gets the "MaterialDefinitionID" element
     */
    @Override
    public java.lang.String getMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the first MaterialDefinitionID's text, or null when there is no such
            // element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null)
            {
                return null;
            }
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
            // Typed as MaterialDefinitionIDType; null when the element is absent.
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            return target;
        }
    }

    /**
     * Tests for nil "MaterialDefinitionID" element
     */
    @Override
    public boolean isNilMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            // False for an absent element, so a false result does not mean the element holds a
            // value.
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "MaterialDefinitionID" element
     */
    @Override
    public boolean isSetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only; combine with isNilMaterialDefinitionID to tell a nil element
            // from one with text.
            return get_store().count_elements(MATERIALDEFINITIONID$6) != 0;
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
            // Find-then-add: for example, two calls with different values leave one element
            // holding the second value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$6);
            }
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
            // Uses the same first element that the plain setter writes, so typed and plain writes
            // replace each other.
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$6);
            }
            target.set(materialDefinitionID);
        }
    }

    /**
     * Nils the "MaterialDefinitionID" element
     */
    @Override
    public void setNilMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null)
            {
                // Creates MaterialDefinitionID when missing, then marks it nil.
                target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$6);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "MaterialDefinitionID" element
     */
    @Override
    public void unsetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first MaterialDefinitionID.
            get_store().remove_element(MATERIALDEFINITIONID$6, 0);
        }
    }

    /**
     * Gets the "EquipmentID" element
     */
    @Override
    public java.lang.String getEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the first EquipmentID's text, or null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "EquipmentID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.EquipmentIDType xgetEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            // Typed as EquipmentIDType; null when absent.
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            return target;
        }
    }

    /**
     * Tests for nil "EquipmentID" element
     */
    @Override
    public boolean isNilEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            // Returns false when EquipmentID is missing.
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "EquipmentID" element
     */
    @Override
    public boolean isSetEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts EquipmentID children regardless of nil.
            return get_store().count_elements(EQUIPMENTID$8) != 0;
        }
    }

    /**
     * Sets the "EquipmentID" element
     */
    @Override
    public void setEquipmentID(java.lang.String equipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Overwrites an existing EquipmentID or appends one, leaving a single element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EQUIPMENTID$8);
            }
            target.setStringValue(equipmentID);
        }
    }

    /**
     * Sets (as xml) the "EquipmentID" element
     */
    @Override
    public void xsetEquipmentID(com.talvaria.mes.dcs.ifc.EquipmentIDType equipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            // Writes the EquipmentIDType value through set into the found or appended element.
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().add_element_user(EQUIPMENTID$8);
            }
            target.set(equipmentID);
        }
    }

    /**
     * Nils the "EquipmentID" element
     */
    @Override
    public void setNilEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null)
            {
                // An element is appended if none exists so that it can be set nil.
                target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().add_element_user(EQUIPMENTID$8);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "EquipmentID" element
     */
    @Override
    public void unsetEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first EquipmentID child.
            get_store().remove_element(EQUIPMENTID$8, 0);
        }
    }

    /**
     * Gets the "EquipmentList" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.EquipmentListType getEquipmentList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // EquipmentList is a complex element, so the node itself is returned rather than
            // converted text. Edits made through it change this data area directly.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().find_element_user(EQUIPMENTLIST$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Tests for nil "EquipmentList" element
     */
    @Override
    public boolean isNilEquipmentList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // Returns false when there is no EquipmentList, and otherwise reports its nil flag.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().find_element_user(EQUIPMENTLIST$10, 0);
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "EquipmentList" element
     */
    @Override
    public boolean isSetEquipmentList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one EquipmentList element exists, even if it is nil.
            return get_store().count_elements(EQUIPMENTLIST$10) != 0;
        }
    }

    /**
     * Sets the "EquipmentList" element
     */
    @Override
    public void setEquipmentList(com.talvaria.mes.dcs.ifc.EquipmentListType equipmentList)
    {
        // With the singleton kind, the helper works on index 0: it fills the first EquipmentList
        // from the argument, creating that element if none exists.
        generatedSetterHelperImpl(equipmentList, EQUIPMENTLIST$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "EquipmentList" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.EquipmentListType addNewEquipmentList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // Appends without checking for an existing element. Calling this when an EquipmentList
            // is already present leaves two, and getEquipmentList still returns the first.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().add_element_user(EQUIPMENTLIST$10);
            return target;
        }
    }

    /**
     * Nils the "EquipmentList" element
     */
    @Override
    public void setNilEquipmentList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // Finds or appends the first EquipmentList before marking it nil.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().find_element_user(EQUIPMENTLIST$10, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().add_element_user(EQUIPMENTLIST$10);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "EquipmentList" element
     */
    @Override
    public void unsetEquipmentList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first EquipmentList along with everything inside it.
            get_store().remove_element(EQUIPMENTLIST$10, 0);
        }
    }

    /**
     * Gets the "DataTarget" element
     */
    @Override
    public java.lang.String getDataTarget()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the first DataTarget's text, or null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATATARGET$12, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "DataTarget" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetDataTarget()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Gives the NormalizedStringWithMaxLength node, whereas getDataTarget gives only its
            // text.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(DATATARGET$12, 0);
            return target;
        }
    }

    /**
     * Tests for nil "DataTarget" element
     */
    @Override
    public boolean isNilDataTarget()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(DATATARGET$12, 0);
            // Returns false for a missing DataTarget.
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "DataTarget" element
     */
    @Override
    public boolean isSetDataTarget()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts DataTarget children; a nil one counts as set.
            return get_store().count_elements(DATATARGET$12) != 0;
        }
    }

    /**
     * Sets the "DataTarget" element
     */
    @Override
    public void setDataTarget(java.lang.String dataTarget)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses or appends the first DataTarget, so repeated calls leave one element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATATARGET$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DATATARGET$12);
            }
            target.setStringValue(dataTarget);
        }
    }

    /**
     * Sets (as xml) the "DataTarget" element
     */
    @Override
    public void xsetDataTarget(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength dataTarget)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed setter; writes the same element that setDataTarget uses.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(DATATARGET$12, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(DATATARGET$12);
            }
            target.set(dataTarget);
        }
    }

    /**
     * Nils the "DataTarget" element
     */
    @Override
    public void setNilDataTarget()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(DATATARGET$12, 0);
            if (target == null)
            {
                // Appends DataTarget if missing, then flags it nil.
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(DATATARGET$12);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "DataTarget" element
     */
    @Override
    public void unsetDataTarget()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first DataTarget child.
            get_store().remove_element(DATATARGET$12, 0);
        }
    }

    /**
     * Gets the "ControlRecipe" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType getControlRecipe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType target = null;
            // Returns the first ControlRecipe as a live object, or null when absent. This class
            // has no isSet, isNil or unset accessor for ControlRecipe.
            target = (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType)get_store().find_element_user(CONTROLRECIPE$14, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ControlRecipe" element
     */
    @Override
    public void setControlRecipe(com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType controlRecipe)
    {
        // Fills the first ControlRecipe from the argument, creating that element first when none
        // exists.
        generatedSetterHelperImpl(controlRecipe, CONTROLRECIPE$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType addNewControlRecipe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType target = null;
            // Appends on every call. After two calls getControlRecipe still returns the first, and
            // the second stays in the document.
            target = (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType)get_store().add_element_user(CONTROLRECIPE$14);
            return target;
        }
    }
}
