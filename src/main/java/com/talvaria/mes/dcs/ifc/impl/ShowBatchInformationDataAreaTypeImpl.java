/*
 * Exposes the data area of a batch-information message as typed accessors over an XmlBeans element
 * store, reading and writing nine child elements whose names are held in the QName constants.
 * Every accessor that calls get_store first takes the store's monitor and calls check_orphaned, so
 * threads sharing one document are serialized and a detached object fails instead of acting on a
 * stale tree. BatchID and MaterialDefinitionID are simple values with string and typed getters and
 * setters, and the other seven are complex children returned as live objects. BatchQuantity,
 * Potency and the three dates can also be nilled, tested and removed, while ResponseCriteria and
 * BatchStatus only have get, set and addNew.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.BatchIDType;
import com.talvaria.mes.dcs.ifc.BatchStatusType;
import com.talvaria.mes.dcs.ifc.DateTimeType;
import com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ShowBatchInformationDataAreaType.
 *
 * This is a complex type.
 */
public class ShowBatchInformationDataAreaTypeImpl extends XmlComplexContentImpl implements ShowBatchInformationDataAreaType
{
    /**
     * Serialization version id; changing it breaks deserializing instances written under the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed to the base class, which keeps it as this object's schema type.
     */
    public ShowBatchInformationDataAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * All nine element names share one namespace URI; each find, add, count and remove call below
     * matches both namespace and local name, so a typo here makes the matching accessors silently
     * see no element.
     */
    private static final QName RESPONSECRITERIA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ResponseCriteria");
    private static final QName BATCHID$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final QName MATERIALDEFINITIONID$4 = new QName("http://www.talvaria.com/mes/dcs/ifc",
            "MaterialDefinitionID");
    private static final QName BATCHSTATUS$6 = new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchStatus");
    private static final QName BATCHQUANTITY$8 = new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchQuantity");
    private static final QName POTENCY$10 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Potency");
    private static final QName PRODUCTIONDATE$12 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ProductionDate");
    private static final QName EXPIRYDATE$14 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ExpiryDate");
    private static final QName RETESTDATE$16 = new QName("http://www.talvaria.com/mes/dcs/ifc", "RetestDate");

    /**
     * Gets the "ResponseCriteria" element
     */
    public TransResponseCriteriaType getResponseCriteria()
    {
        // The store monitor is held for the whole lookup, so no other thread can change this
        // document between the search and the return.
        synchronized (monitor())
        {
            // Throws when this object has been detached from its document, so no read happens on a
            // stale node.
            check_orphaned();
            TransResponseCriteriaType target = null;
            // Index 0 takes the first ResponseCriteria child; find_element_user yields null when
            // there is none.
            target = (TransResponseCriteriaType) get_store().find_element_user(RESPONSECRITERIA$0, 0);
            // Absence is returned as null rather than an empty object; callers that need one must
            // use addNewResponseCriteria.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ResponseCriteria" element
     */
    public void setResponseCriteria(TransResponseCriteriaType responseCriteria)
    {
        // Delegates to the base class helper in singleton mode, which works on the
        // ResponseCriteria at index 0 and creates it when missing.
        generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    public TransResponseCriteriaType addNewResponseCriteria()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransResponseCriteriaType target = null;
            // add_element_user appends without checking for an existing child, so call this only
            // while no ResponseCriteria exists; otherwise getResponseCriteria still returns the
            // earlier one at index 0.
            target = (TransResponseCriteriaType) get_store().add_element_user(RESPONSECRITERIA$0);
            return target;
        }
    }

    /**
     * Gets the "BatchID" element
     */
    public java.lang.String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The node is read as a plain SimpleValue because only its text is needed here;
            // xgetBatchID reads the same node as BatchIDType.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(BATCHID$2, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the element's text, for example "B-17" for a BatchID element whose content
            // is B-17.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "BatchID" element
     */
    public BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            // No null branch is needed: the cast of a missing element is null, so an absent
            // BatchID returns null here as well.
            target = (BatchIDType) get_store().find_element_user(BATCHID$2, 0);
            return target;
        }
    }

    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(java.lang.String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(BATCHID$2, 0);
            // The element is created on the first set only, so repeated calls overwrite the same
            // node and never add a second BatchID.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(BATCHID$2);
            }
            target.setStringValue(batchID);
        }
    }

    /**
     * Sets (as xml) the "BatchID" element
     */
    public void xsetBatchID(BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            // Looks up the same first BatchID node that setBatchID writes, so the string and typed
            // setters share one element.
            target = (BatchIDType) get_store().find_element_user(BATCHID$2, 0);
            if (target == null)
            {
                target = (BatchIDType) get_store().add_element_user(BATCHID$2);
            }
            // Writes into the node found or created above, so the element keeps its place in the
            // tree.
            target.set(batchID);
        }
    }

    /**
     * Gets the "MaterialDefinitionID" element
     */
    public java.lang.String getMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-child lookup as getBatchID; an absent MaterialDefinitionID gives null,
            // not an empty string.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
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
    public MaterialDefinitionIDType xgetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MaterialDefinitionIDType target = null;
            // Returns the typed node, or null when absent, so callers can inspect it as
            // MaterialDefinitionIDType instead of a bare string.
            target = (MaterialDefinitionIDType) get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
            return target;
        }
    }

    /**
     * Sets the "MaterialDefinitionID" element
     */
    public void setMaterialDefinitionID(java.lang.String materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
            if (target == null)
            {
                // Created only on the first set; later calls overwrite the text of this one node.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(MATERIALDEFINITIONID$4);
            }
            target.setStringValue(materialDefinitionID);
        }
    }

    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    public void xsetMaterialDefinitionID(MaterialDefinitionIDType materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MaterialDefinitionIDType target = null;
            target = (MaterialDefinitionIDType) get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
            if (target == null)
            {
                // The typed setter also creates the element on demand, so it can be the first
                // write as well.
                target = (MaterialDefinitionIDType) get_store().add_element_user(MATERIALDEFINITIONID$4);
            }
            target.set(materialDefinitionID);
        }
    }

    /**
     * Gets the "BatchStatus" element
     */
    public BatchStatusType getBatchStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchStatusType target = null;
            // BatchStatus is complex content, so the object itself is returned; changes made
            // through it update this document in place.
            target = (BatchStatusType) get_store().find_element_user(BATCHSTATUS$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "BatchStatus" element
     */
    public void setBatchStatus(BatchStatusType batchStatus)
    {
        // Same singleton helper as setResponseCriteria, aimed at the first BatchStatus child.
        generatedSetterHelperImpl(batchStatus, BATCHSTATUS$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "BatchStatus" element
     */
    public BatchStatusType addNewBatchStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchStatusType target = null;
            // Appends unconditionally, like addNewResponseCriteria, so it fits only a message that
            // has no BatchStatus yet.
            target = (BatchStatusType) get_store().add_element_user(BATCHSTATUS$6);
            return target;
        }
    }

    /**
     * Gets the "BatchQuantity" element
     */
    public QuantityValueType getBatchQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            // A nilled BatchQuantity is still returned as an object; use isNilBatchQuantity to
            // tell a nil element from one with content.
            target = (QuantityValueType) get_store().find_element_user(BATCHQUANTITY$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Tests for nil "BatchQuantity" element
     */
    public boolean isNilBatchQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            target = (QuantityValueType) get_store().find_element_user(BATCHQUANTITY$8, 0);
            // An absent element counts as not nil, so false here does not show that BatchQuantity
            // exists; pair it with isSetBatchQuantity.
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "BatchQuantity" element
     */
    public boolean isSetBatchQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only: a nilled BatchQuantity still counts, so after
            // setNilBatchQuantity this returns true.
            return get_store().count_elements(BATCHQUANTITY$8) != 0;
        }
    }

    /**
     * Sets the "BatchQuantity" element
     */
    public void setBatchQuantity(QuantityValueType batchQuantity)
    {
        // Singleton helper on the first BatchQuantity child, creating it when missing.
        generatedSetterHelperImpl(batchQuantity, BATCHQUANTITY$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "BatchQuantity" element
     */
    public QuantityValueType addNewBatchQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            // Appends a new child whether or not one exists; the other BatchQuantity accessors use
            // only index 0.
            target = (QuantityValueType) get_store().add_element_user(BATCHQUANTITY$8);
            return target;
        }
    }

    /**
     * Nils the "BatchQuantity" element
     */
    public void setNilBatchQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            target = (QuantityValueType) get_store().find_element_user(BATCHQUANTITY$8, 0);
            if (target == null)
            {
                // Nilling creates the element when absent, so afterwards both isSetBatchQuantity
                // and isNilBatchQuantity return true.
                target = (QuantityValueType) get_store().add_element_user(BATCHQUANTITY$8);
            }
            // setNil marks the element with xsi:nil="true" and keeps it in the tree, unlike
            // unsetBatchQuantity, which removes it.
            target.setNil();
        }
    }

    /**
     * Unsets the "BatchQuantity" element
     */
    public void unsetBatchQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first BatchQuantity child; any later one added by
            // addNewBatchQuantity stays.
            get_store().remove_element(BATCHQUANTITY$8, 0);
        }
    }

    /**
     * Gets the "Potency" element
     */
    public QuantityValueType getPotency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            // Potency follows the BatchQuantity pattern: the first child or null, returned live
            // even when nilled.
            target = (QuantityValueType) get_store().find_element_user(POTENCY$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Tests for nil "Potency" element
     */
    public boolean isNilPotency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            target = (QuantityValueType) get_store().find_element_user(POTENCY$10, 0);
            if (target == null)
            {
                // Returns false for a missing Potency, so isSetPotency is needed to separate
                // missing from present and not nil.
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "Potency" element
     */
    public boolean isSetPotency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every Potency child, nilled or not, and reports whether there is at least
            // one.
            return get_store().count_elements(POTENCY$10) != 0;
        }
    }

    /**
     * Sets the "Potency" element
     */
    public void setPotency(QuantityValueType potency)
    {
        generatedSetterHelperImpl(potency, POTENCY$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "Potency" element
     */
    public QuantityValueType addNewPotency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            // Appends without checking; getPotency keeps reading index 0 if one was already
            // present.
            target = (QuantityValueType) get_store().add_element_user(POTENCY$10);
            return target;
        }
    }

    /**
     * Nils the "Potency" element
     */
    public void setNilPotency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QuantityValueType target = null;
            target = (QuantityValueType) get_store().find_element_user(POTENCY$10, 0);
            if (target == null)
            {
                // Adds the element on demand so that it can carry the nil marker.
                target = (QuantityValueType) get_store().add_element_user(POTENCY$10);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "Potency" element
     */
    public void unsetPotency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the first Potency child entirely rather than nilling it.
            get_store().remove_element(POTENCY$10, 0);
        }
    }

    /**
     * Gets the "ProductionDate" element
     */
    public DateTimeType getProductionDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            // Returns the first ProductionDate as a live DateTimeType, or null when the message
            // has none.
            target = (DateTimeType) get_store().find_element_user(PRODUCTIONDATE$12, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Tests for nil "ProductionDate" element
     */
    public boolean isNilProductionDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            target = (DateTimeType) get_store().find_element_user(PRODUCTIONDATE$12, 0);
            if (target == null)
            {
                return false;
            }
            // Reached only when the element exists, so the result reflects its nil marker alone.
            return target.isNil();
        }
    }

    /**
     * True if has "ProductionDate" element
     */
    public boolean isSetProductionDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for a present ProductionDate whether it is nil or holds a date.
            return get_store().count_elements(PRODUCTIONDATE$12) != 0;
        }
    }

    /**
     * Sets the "ProductionDate" element
     */
    public void setProductionDate(DateTimeType productionDate)
    {
        // Singleton helper on the first ProductionDate, creating it when missing.
        generatedSetterHelperImpl(productionDate, PRODUCTIONDATE$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ProductionDate" element
     */
    public DateTimeType addNewProductionDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            target = (DateTimeType) get_store().add_element_user(PRODUCTIONDATE$12);
            return target;
        }
    }

    /**
     * Nils the "ProductionDate" element
     */
    public void setNilProductionDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            target = (DateTimeType) get_store().find_element_user(PRODUCTIONDATE$12, 0);
            if (target == null)
            {
                // Creates the element first when absent; a present element keeps its place and is
                // only marked nil.
                target = (DateTimeType) get_store().add_element_user(PRODUCTIONDATE$12);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "ProductionDate" element
     */
    public void unsetProductionDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the whole first ProductionDate element, after which getProductionDate
            // returns null unless another one follows it.
            get_store().remove_element(PRODUCTIONDATE$12, 0);
        }
    }

    /**
     * Gets the "ExpiryDate" element
     */
    public DateTimeType getExpiryDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            // ExpiryDate uses the same first-child lookup as the other dates; absence yields null.
            target = (DateTimeType) get_store().find_element_user(EXPIRYDATE$14, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Tests for nil "ExpiryDate" element
     */
    public boolean isNilExpiryDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            target = (DateTimeType) get_store().find_element_user(EXPIRYDATE$14, 0);
            if (target == null)
            {
                // A missing ExpiryDate reports false, the same value as a present date that is not
                // nil.
                return false;
            }
            return target.isNil();
        }
    }

    /**
     * True if has "ExpiryDate" element
     */
    public boolean isSetExpiryDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(EXPIRYDATE$14) != 0;
        }
    }

    /**
     * Sets the "ExpiryDate" element
     */
    public void setExpiryDate(DateTimeType expiryDate)
    {
        // Singleton helper on the first ExpiryDate child.
        generatedSetterHelperImpl(expiryDate, EXPIRYDATE$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ExpiryDate" element
     */
    public DateTimeType addNewExpiryDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            // Appends a new empty ExpiryDate, meant for a message that does not have one yet.
            target = (DateTimeType) get_store().add_element_user(EXPIRYDATE$14);
            return target;
        }
    }

    /**
     * Nils the "ExpiryDate" element
     */
    public void setNilExpiryDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            target = (DateTimeType) get_store().find_element_user(EXPIRYDATE$14, 0);
            if (target == null)
            {
                target = (DateTimeType) get_store().add_element_user(EXPIRYDATE$14);
            }
            // Marks the found or newly created ExpiryDate as nil.
            target.setNil();
        }
    }

    /**
     * Unsets the "ExpiryDate" element
     */
    public void unsetExpiryDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ExpiryDate element, so isSetExpiryDate becomes false when it was
            // the only one.
            get_store().remove_element(EXPIRYDATE$14, 0);
        }
    }

    /**
     * Gets the "RetestDate" element
     */
    public DateTimeType getRetestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            // RetestDate is read like the other dates: the first child, live, or null when absent.
            target = (DateTimeType) get_store().find_element_user(RETESTDATE$16, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Tests for nil "RetestDate" element
     */
    public boolean isNilRetestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            target = (DateTimeType) get_store().find_element_user(RETESTDATE$16, 0);
            if (target == null)
            {
                return false;
            }
            // Reports the nil marker of the existing RetestDate; the absent case returned false
            // above.
            return target.isNil();
        }
    }

    /**
     * True if has "RetestDate" element
     */
    public boolean isSetRetestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any RetestDate child, nil or not, makes this true.
            return get_store().count_elements(RETESTDATE$16) != 0;
        }
    }

    /**
     * Sets the "RetestDate" element
     */
    public void setRetestDate(DateTimeType retestDate)
    {
        generatedSetterHelperImpl(retestDate, RETESTDATE$16, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "RetestDate" element
     */
    public DateTimeType addNewRetestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            // Appends unconditionally, like every addNew method in this class.
            target = (DateTimeType) get_store().add_element_user(RETESTDATE$16);
            return target;
        }
    }

    /**
     * Nils the "RetestDate" element
     */
    public void setNilRetestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DateTimeType target = null;
            target = (DateTimeType) get_store().find_element_user(RETESTDATE$16, 0);
            if (target == null)
            {
                target = (DateTimeType) get_store().add_element_user(RETESTDATE$16);
            }
            // After this, isNilRetestDate and isSetRetestDate both return true.
            target.setNil();
        }
    }

    /**
     * Unsets the "RetestDate" element
     */
    public void unsetRetestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first RetestDate child entirely, which isSetRetestDate reflects as long
            // as no second one exists.
            get_store().remove_element(RETESTDATE$16, 0);
        }
    }
}
