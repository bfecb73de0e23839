/*
 * Maps one XML "DataArea" complex element of a DCS-parameters request onto typed Java accessors,
 * keeping no field state of its own: every value lives in the XmlBeans store that backs this
 * object. Eight child elements are reached through the QName constants. The five plain-text
 * elements and CreationDate each get get, xget, isNil, isSet, set, xset, setNil and unset.
 * EquipmentList has its own get, isNil, isSet, set, addNew, setNil and unset, and ControlRecipe
 * only get, set and addNew. Each body follows one pattern: lock the document monitor, confirm the
 * object is still attached, then read, add or remove the child at index 0.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType;
import com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DataArea(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class GetDCSParametersTypeDataAreaTypeImpl extends XmlComplexContentImpl implements GetDCSParametersTypeDataAreaType {
    /**
     * Fixed serialization version for this XmlObject implementation, so serialized forms stay
     * compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Instances are created by the XmlBeans type system with the schema type of the DataArea
     * element; the type is passed straight to the base class, which owns the store and the monitor
     * used below.
     */
    public GetDCSParametersTypeDataAreaTypeImpl(SchemaType sType) {
        super(sType);
    }
    
    /**
     * Qualified names of the child elements, all in one namespace; every store lookup, add, count
     * and remove below is keyed by one of these, so changing a local name or the namespace changes
     * which XML child each accessor reads and writes.
     */
    private static final QName CREATIONDATE$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "CreationDate");
    private static final QName BATCHID$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final QName RECIPEID$4 = new QName("http://www.talvaria.com/mes/dcs/ifc", "RecipeID");
    private static final QName MATERIALDEFINITIONID$6 = new QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    private static final QName EQUIPMENTID$8 = new QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentID");
    private static final QName EQUIPMENTLIST$10 = new QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentList");
    private static final QName DATASOURCE$12 = new QName("http://www.talvaria.com/mes/dcs/ifc", "DataSource");
    private static final QName CONTROLRECIPE$14 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ControlRecipe");
    
    
    /**
     * Gets the "CreationDate" element
     */
    public Calendar getCreationDate() {
        // Locks on the shared document monitor rather than on this object, so accessors on any
        // object of the same document run one at a time.
        synchronized (monitor()) {
            // Raises an XmlBeans error if this object has been detached from its document, before
            // any store access is attempted.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first CreationDate child; the store hands back null when there
            // is none, which is the only case the next check handles.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null) {
                // Absent element maps to null, so a caller cannot tell "no CreationDate" from the
                // typed value without calling isSetCreationDate.
                return null;
            }
            // Converts the element's xsd:dateTime text into a Calendar through the XmlBeans
            // simple-value conversion.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "CreationDate" element
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreationDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns the live typed element, or null when absent; changes made through the
            // returned XmlDateTime land in this document.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            return target;
        }
    }
    
    /**
     * True if the "CreationDate" element is nil
     */
    public boolean isNilCreationDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            // A missing element reports false here, so false does not mean the element exists;
            // combine with isSetCreationDate to tell the states apart.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "CreationDate" element
     */
    public boolean isSetCreationDate() {
        synchronized (monitor()) {
            check_orphaned();
            // True for one or more occurrences, and also when the element is present but nil:
            // after setNilCreationDate this is true and isNilCreationDate is true.
            return get_store().count_elements(CREATIONDATE$0) != 0;
        }
    }
    
    /**
     * Sets the "CreationDate" element
     */
    public void setCreationDate(Calendar creationDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add keeps at most one element created by this setter: calling
            // setCreationDate twice rewrites the first element instead of appending a second.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CREATIONDATE$0);
            }
            // Writes the Calendar as the element's dateTime value on the element found or just
            // added.
            target.setCalendarValue(creationDate);
        }
    }
    
    /**
     * Sets (as xml) the "CreationDate" element
     */
    public void xsetCreationDate(org.apache.xmlbeans.XmlDateTime creationDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Same find-or-add step as the plain setter, but the value comes from an XmlDateTime
            // argument instead of a Calendar.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(CREATIONDATE$0);
            }
            // Replaces the element's value with that of the given XmlDateTime.
            target.set(creationDate);
        }
    }
    
    /**
     * Nils the "CreationDate" element
     */
    public void setNilCreationDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Setting nil needs an element to mark, so a missing CreationDate is created first;
            // afterwards isSet is true even though no date is held.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATIONDATE$0, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(CREATIONDATE$0);
            }
            // Marks the element nil in place, leaving it present in the document.
            target.setNil();
        }
    }
    
    /**
     * Unsets the "CreationDate" element
     */
    public void unsetCreationDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first CreationDate child; after this isSetCreationDate and
            // isNilCreationDate both report false and getCreationDate returns null, provided one
            // element existed.
            get_store().remove_element(CREATIONDATE$0, 0);
        }
    }
    
    /**
     * Gets the "BatchID" element
     */
    public String getBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read through the generic SimpleValue view so the text comes back as a String
            // regardless of the BatchIDType restrictions.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$2, 0);
            if (target == null) {
                return null;
            }
            // Returns the element's text content as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    public com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            // The typed BatchIDType view exposes the schema-specific value object; null when no
            // BatchID exists.
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            return target;
        }
    }
    
    /**
     * True if the "BatchID" element is nil
     */
    public boolean isNilBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            // Same absent-means-false rule as the other nil checks: no element gives false.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "BatchID" element
     */
    public boolean isSetBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every BatchID child; any count above zero, such as 1, gives true.
            return get_store().count_elements(BATCHID$2) != 0;
        }
    }
    
    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(String batchID) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first BatchID so that a repeated set overwrites it rather than growing
            // the list.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$2, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$2);
            }
            // Stores the plain String as the element text; the typed xsetBatchID path is the
            // alternative when a BatchIDType is already at hand.
            target.setStringValue(batchID);
        }
    }
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    public void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            // Find-or-add again, cast to BatchIDType because the store builds children of the
            // element's schema type.
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$2);
            }
            // Replaces the element's value with the given BatchIDType's value.
            target.set(batchID);
        }
    }
    
    /**
     * Nils the "BatchID" element
     */
    public void setNilBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            // A missing BatchID is added first so there is an element to mark nil.
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$2, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$2);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "BatchID" element
     */
    public void unsetBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops the first BatchID child; state then reads as unset: isSet false, isNil false,
            // get null.
            get_store().remove_element(BATCHID$2, 0);
        }
    }
    
    /**
     * Gets the "RecipeID" element
     */
    public String getRecipeID() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // RecipeID follows the BatchID pattern but its typed view is IDType.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null) {
                return null;
            }
            // Returns the element text, or null from the earlier branch when RecipeID is missing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "RecipeID" element
     */
    public com.talvaria.mes.dcs.ifc.IDType xgetRecipeID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            // Live IDType view of the first RecipeID, or null if absent.
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            return target;
        }
    }
    
    /**
     * True if the "RecipeID" element is nil
     */
    public boolean isNilRecipeID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            // Example states: no RecipeID gives false; after setNilRecipeID gives true.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "RecipeID" element
     */
    public boolean isSetRecipeID() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only; a nil RecipeID still counts as set.
            return get_store().count_elements(RECIPEID$4) != 0;
        }
    }
    
    /**
     * Sets the "RecipeID" element
     */
    public void setRecipeID(String recipeID) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First RecipeID is reused if present, otherwise a new one is appended below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RECIPEID$4);
            }
            // Writes the String as the RecipeID text.
            target.setStringValue(recipeID);
        }
    }
    
    /**
     * Sets (as xml) the "RecipeID" element
     */
    public void xsetRecipeID(com.talvaria.mes.dcs.ifc.IDType recipeID) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            // Typed setter path: find-or-add, then copy in the IDType value.
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.IDType)get_store().add_element_user(RECIPEID$4);
            }
            target.set(recipeID);
        }
    }
    
    /**
     * Nils the "RecipeID" element
     */
    public void setNilRecipeID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.IDType target = null;
            // Creates RecipeID when missing so nil can be applied.
            target = (com.talvaria.mes.dcs.ifc.IDType)get_store().find_element_user(RECIPEID$4, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.IDType)get_store().add_element_user(RECIPEID$4);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "RecipeID" element
     */
    public void unsetRecipeID() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes index 0 only, the same element every other RecipeID accessor reads.
            get_store().remove_element(RECIPEID$4, 0);
        }
    }
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    public String getMaterialDefinitionID() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // MaterialDefinitionID is read through SimpleValue to return plain text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null) {
                return null;
            }
            // Element text, or null from the earlier branch when the element is missing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    public com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            // Typed MaterialDefinitionIDType view, live and null when absent.
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            return target;
        }
    }
    
    /**
     * True if the "MaterialDefinitionID" element is nil
     */
    public boolean isNilMaterialDefinitionID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            // Missing element: false rather than an error.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "MaterialDefinitionID" element
     */
    public boolean isSetMaterialDefinitionID() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever at least one MaterialDefinitionID child exists, nil or not.
            return get_store().count_elements(MATERIALDEFINITIONID$6) != 0;
        }
    }
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    public void setMaterialDefinitionID(String materialDefinitionID) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first MaterialDefinitionID so repeated sets keep a single element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$6);
            }
            // Stores the String as element text.
            target.setStringValue(materialDefinitionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    public void xsetMaterialDefinitionID(com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType materialDefinitionID) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            // Typed variant of the setter with the same find-or-add step.
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$6);
            }
            // Copies the typed argument's value into the element.
            target.set(materialDefinitionID);
        }
    }
    
    /**
     * Nils the "MaterialDefinitionID" element
     */
    public void setNilMaterialDefinitionID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            // Adds the element when absent, then marks it nil below.
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$6, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$6);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "MaterialDefinitionID" element
     */
    public void unsetMaterialDefinitionID() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first MaterialDefinitionID child.
            get_store().remove_element(MATERIALDEFINITIONID$6, 0);
        }
    }
    
    /**
     * Gets the "EquipmentID" element
     */
    public String getEquipmentID() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // EquipmentID uses the same text-read pattern with EquipmentIDType as its typed view.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null) {
                return null;
            }
            // Returns the element text; null only comes from the earlier absent branch.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "EquipmentID" element
     */
    public com.talvaria.mes.dcs.ifc.EquipmentIDType xgetEquipmentID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            // Live EquipmentIDType view, or null.
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            return target;
        }
    }
    
    /**
     * True if the "EquipmentID" element is nil
     */
    public boolean isNilEquipmentID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            // Absent element yields false; nil requires the element to exist.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "EquipmentID" element
     */
    public boolean isSetEquipmentID() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test on EquipmentID, independent of its nil state.
            return get_store().count_elements(EQUIPMENTID$8) != 0;
        }
    }
    
    /**
     * Sets the "EquipmentID" element
     */
    public void setEquipmentID(String equipmentID) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First EquipmentID reused; otherwise one is appended.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EQUIPMENTID$8);
            }
            // Writes the String as EquipmentID text.
            target.setStringValue(equipmentID);
        }
    }
    
    /**
     * Sets (as xml) the "EquipmentID" element
     */
    public void xsetEquipmentID(com.talvaria.mes.dcs.ifc.EquipmentIDType equipmentID) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            // Typed setter: find-or-add then copy the EquipmentIDType value.
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().add_element_user(EQUIPMENTID$8);
            }
            target.set(equipmentID);
        }
    }
    
    /**
     * Nils the "EquipmentID" element
     */
    public void setNilEquipmentID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            // Ensures an EquipmentID exists before marking it nil.
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(EQUIPMENTID$8, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().add_element_user(EQUIPMENTID$8);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "EquipmentID" element
     */
    public void unsetEquipmentID() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first EquipmentID child.
            get_store().remove_element(EQUIPMENTID$8, 0);
        }
    }
    
    /**
     * Gets the "EquipmentList" element
     */
    public com.talvaria.mes.dcs.ifc.EquipmentListType getEquipmentList() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // EquipmentList is a complex child, so the getter returns the element object itself
            // rather than a converted value.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().find_element_user(EQUIPMENTLIST$10, 0);
            if (target == null) {
                // Null when no EquipmentList exists; otherwise the live object, so edits through
                // it change this document.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if the "EquipmentList" element is nil
     */
    public boolean isNilEquipmentList() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // Same rule as the simple elements: no EquipmentList gives false.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().find_element_user(EQUIPMENTLIST$10, 0);
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "EquipmentList" element
     */
    public boolean isSetEquipmentList() {
        synchronized (monitor()) {
            check_orphaned();
            // True for one or more EquipmentList children.
            return get_store().count_elements(EQUIPMENTLIST$10) != 0;
        }
    }
    
    /**
     * Sets the "EquipmentList" element
     */
    public void setEquipmentList(com.talvaria.mes.dcs.ifc.EquipmentListType equipmentList) {
        // The XmlBeans singleton setter helper writes the given list into the element at index 0,
        // adding one when none exists, so it keeps the same one-element behavior as the
        // find-or-add setters.
        generatedSetterHelperImpl(equipmentList, EQUIPMENTLIST$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "EquipmentList" element
     */
    public com.talvaria.mes.dcs.ifc.EquipmentListType addNewEquipmentList() {
        // Unlike setEquipmentList, this always appends: after setEquipmentList then
        // addNewEquipmentList there are two children, and getEquipmentList still returns the
        // first.
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // The new child is empty; the caller fills it through the returned object.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().add_element_user(EQUIPMENTLIST$10);
            return target;
        }
    }
    
    /**
     * Nils the "EquipmentList" element
     */
    public void setNilEquipmentList() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentListType target = null;
            // Marks the first EquipmentList nil, creating it when missing.
            target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().find_element_user(EQUIPMENTLIST$10, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.EquipmentListType)get_store().add_element_user(EQUIPMENTLIST$10);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "EquipmentList" element
     */
    public void unsetEquipmentList() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first EquipmentList child; a second one added through
            // addNewEquipmentList would then become index 0.
            get_store().remove_element(EQUIPMENTLIST$10, 0);
        }
    }
    
    /**
     * Gets the "DataSource" element
     */
    public String getDataSource() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // DataSource text is read through SimpleValue; its typed view is
            // NormalizedStringWithMaxLength.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATASOURCE$12, 0);
            if (target == null) {
                return null;
            }
            // Returns the stored text, or null from the earlier branch when the element is
            // missing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "DataSource" element
     */
    public NormalizedStringWithMaxLength xgetDataSource() {
        synchronized (monitor()) {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            // Live typed view, or null when DataSource is missing.
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(DATASOURCE$12, 0);
            return target;
        }
    }
    
    /**
     * True if the "DataSource" element is nil
     */
    public boolean isNilDataSource() {
        synchronized (monitor()) {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(DATASOURCE$12, 0);
            // Absent DataSource gives false.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "DataSource" element
     */
    public boolean isSetDataSource() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test; a nil DataSource counts as set.
            return get_store().count_elements(DATASOURCE$12) != 0;
        }
    }
    
    /**
     * Sets the "DataSource" element
     */
    public void setDataSource(String dataSource) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first DataSource so repeated sets do not append.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATASOURCE$12, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DATASOURCE$12);
            }
            // Stores the String as DataSource text.
            target.setStringValue(dataSource);
        }
    }
    
    /**
     * Sets (as xml) the "DataSource" element
     */
    public void xsetDataSource(NormalizedStringWithMaxLength dataSource) {
        synchronized (monitor()) {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            // Typed setter with the same find-or-add step.
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(DATASOURCE$12, 0);
            if (target == null) {
                target = (NormalizedStringWithMaxLength)get_store().add_element_user(DATASOURCE$12);
            }
            target.set(dataSource);
        }
    }
    
    /**
     * Nils the "DataSource" element
     */
    public void setNilDataSource() {
        synchronized (monitor()) {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            // Creates DataSource if needed so nil can be set.
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(DATASOURCE$12, 0);
            if (target == null) {
                target = (NormalizedStringWithMaxLength)get_store().add_element_user(DATASOURCE$12);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "DataSource" element
     */
    public void unsetDataSource() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first DataSource child.
            get_store().remove_element(DATASOURCE$12, 0);
        }
    }
    
    /**
     * Gets the "ControlRecipe" element
     */
    public GetDCSParametersControlRecipeType getControlRecipe() {
        // ControlRecipe offers no isSet or unset here; a null from this getter is the way to test
        // for its absence.
        synchronized (monitor()) {
            check_orphaned();
            GetDCSParametersControlRecipeType target = null;
            // Returns the live complex child at index 0, so changes through it write into this
            // document.
            target = (GetDCSParametersControlRecipeType)get_store().find_element_user(CONTROLRECIPE$14, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ControlRecipe" element
     */
    public void setControlRecipe(GetDCSParametersControlRecipeType controlRecipe) {
        // Singleton setter helper: writes into the first ControlRecipe, adding it when none
        // exists.
        generatedSetterHelperImpl(controlRecipe, CONTROLRECIPE$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    public GetDCSParametersControlRecipeType addNewControlRecipe() {
        // Always appends a new empty ControlRecipe, even when one exists; getControlRecipe keeps
        // returning the first, so calling this on a populated DataArea leaves the new child
        // unreachable through the getter.
        synchronized (monitor()) {
            check_orphaned();
            GetDCSParametersControlRecipeType target = null;
            target = (GetDCSParametersControlRecipeType)get_store().add_element_user(CONTROLRECIPE$14);
            return target;
        }
    }
}
