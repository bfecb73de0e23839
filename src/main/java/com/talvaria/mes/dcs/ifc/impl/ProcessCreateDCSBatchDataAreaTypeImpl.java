/*
 * Exposes one batch data-area element as typed Java properties over an XMLBeans store: BatchID,
 * MasterRecipeID, CampaignID, FormulaID and Description as strings, ScaledSize as a BigDecimal,
 * and ControlRecipe as a nested complex child. Each accessor takes the store's monitor lock and
 * refuses to run once the object is detached from its document. It then reads or edits the first
 * child element whose qualified name matches. Plain getters return converted values, the
 * x-prefixed variants return the schema-typed XML nodes themselves, and setters create the child
 * the first time it is set. Only CampaignID, ScaledSize, FormulaID and Description also have
 * presence tests and removal methods.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDataAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessCreateDCSBatchDataArea(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class ProcessCreateDCSBatchDataAreaTypeImpl extends XmlComplexContentImpl implements ProcessCreateDCSBatchDataAreaType
{
    private static final long serialVersionUID = 1L;

    /**
     * The XMLBeans runtime creates instances with this element's schema type when a document is
     * parsed or a child of this type is added, and the store uses that type to give child nodes
     * their interface types.
     */
    public ProcessCreateDCSBatchDataAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Every lookup, add, count and removal below matches child elements by these exact qualified
     * names, so a change in namespace or spelling here makes the matching accessor find nothing.
     */
    private static final QName BATCHID$0 = new QName("http://www.talvaria.com/mes/dcs/ifc","BatchID");
    private static final QName MASTERRECIPEID$2 = new QName("http://www.talvaria.com/mes/dcs/ifc","MasterRecipeID");
    private static final QName CONTROLRECIPE$4 = new QName("http://www.talvaria.com/mes/dcs/ifc","ControlRecipe");
    private static final QName CAMPAIGNID$6 = new QName("http://www.talvaria.com/mes/dcs/ifc","CampaignID");
    private static final QName SCALEDSIZE$8 = new QName("http://www.talvaria.com/mes/dcs/ifc","ScaledSize");
    private static final QName FORMULAID$10 = new QName("http://www.talvaria.com/mes/dcs/ifc","FormulaID");
    private static final QName DESCRIPTION$12 = new QName("http://www.talvaria.com/mes/dcs/ifc","Description");


    /**
     * Gets the "BatchID" element
     */
    @Override
	public java.lang.String getBatchID()
    {
        // The monitor lock is shared with the rest of the XML store, so the lookup and the read
        // happen as one step against concurrent edits elsewhere in the same document.
        synchronized (monitor())
        {
            // Throws if this object has been removed from its document, rather than reading a node
            // that is no longer part of the tree.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first BatchID child; any later BatchID siblings are ignored by
            // this getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            // An absent element reads as null, not as an empty string, so callers can tell a
            // missing BatchID from a blank one.
            if (target == null)
            {
                return null;
            }
            // The cast to SimpleValue depends on BatchID holding simple text content; the value
            // returned is that text.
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
            // Returns the live schema-typed node, or null when absent; changes made through the
            // returned object edit this document directly.
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            return target;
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            // The element is added only when none exists, so repeated calls overwrite the first
            // BatchID instead of adding more of them.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$0);
            }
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
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$0);
            }
            // XmlObject.set copies the argument's value into the stored node, so later changes to
            // the caller's object do not reach this tree.
            target.set(batchID);
        }
    }

    /**
     * Gets the "MasterRecipeID" element
     */
    @Override
	public java.lang.String getMasterRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-match rule as BatchID: with two MasterRecipeID children, only the first
            // is read.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MASTERRECIPEID$2, 0);
            if (target == null)
            {
                return null;
            }
            // A present but empty MasterRecipeID returns an empty string here, unlike the null
            // returned when the element is missing.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "MasterRecipeID" element
     */
    @Override
	public com.talvaria.mes.dcs.ifc.MasterRecipeIDType xgetMasterRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MasterRecipeIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MasterRecipeIDType)get_store().find_element_user(MASTERRECIPEID$2, 0);
            return target;
        }
    }

    /**
     * Sets the "MasterRecipeID" element
     */
    @Override
	public void setMasterRecipeID(java.lang.String masterRecipeID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MASTERRECIPEID$2, 0);
            if (target == null)
            {
                // The first call adds the MasterRecipeID child; after that, the find above
                // succeeds and the existing element is reused.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MASTERRECIPEID$2);
            }
            target.setStringValue(masterRecipeID);
        }
    }

    /**
     * Sets (as xml) the "MasterRecipeID" element
     */
    @Override
	public void xsetMasterRecipeID(com.talvaria.mes.dcs.ifc.MasterRecipeIDType masterRecipeID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MasterRecipeIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MasterRecipeIDType)get_store().find_element_user(MASTERRECIPEID$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MasterRecipeIDType)get_store().add_element_user(MASTERRECIPEID$2);
            }
            // The argument's value is copied in; the argument stays separate from this document.
            target.set(masterRecipeID);
        }
    }

    /**
     * Gets the "ControlRecipe" element
     */
    @Override
	public com.talvaria.mes.dcs.ifc.ControlRecipeType getControlRecipe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ControlRecipeType target = null;
            // ControlRecipe is a complex child, so the store returns a full ControlRecipeType node
            // rather than a simple value.
            target = (com.talvaria.mes.dcs.ifc.ControlRecipeType)get_store().find_element_user(CONTROLRECIPE$4, 0);
            if (target == null)
            {
                return null;
            }
            // The returned node is live: setting fields on it changes the ControlRecipe inside
            // this data area.
            return target;
        }
    }

    /**
     * Sets the "ControlRecipe" element
     */
    @Override
	public void setControlRecipe(com.talvaria.mes.dcs.ifc.ControlRecipeType controlRecipe)
    {
        // The singleton setter helper copies the argument into the first ControlRecipe child,
        // adding that child first when there is none.
        generatedSetterHelperImpl(controlRecipe, CONTROLRECIPE$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    @Override
	public com.talvaria.mes.dcs.ifc.ControlRecipeType addNewControlRecipe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ControlRecipeType target = null;
            // Adds a child even if a ControlRecipe already exists; the getter and setter above
            // only see the first one, so calling this twice leaves an extra element they ignore.
            target = (com.talvaria.mes.dcs.ifc.ControlRecipeType)get_store().add_element_user(CONTROLRECIPE$4);
            return target;
        }
    }

    /**
     * Gets the "CampaignID" element
     */
    @Override
	public java.lang.String getCampaignID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first CampaignID child; absence gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CAMPAIGNID$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "CampaignID" element
     */
    @Override
	public com.talvaria.mes.dcs.ifc.CampaignIDType xgetCampaignID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.CampaignIDType target = null;
            // Null here means no CampaignID child exists, matching isSetCampaignID returning
            // false.
            target = (com.talvaria.mes.dcs.ifc.CampaignIDType)get_store().find_element_user(CAMPAIGNID$6, 0);
            return target;
        }
    }

    /**
     * True if has "CampaignID" element
     */
    @Override
	public boolean isSetCampaignID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every CampaignID child, so this is true when there are one or more.
            return get_store().count_elements(CAMPAIGNID$6) != 0;
        }
    }

    /**
     * Sets the "CampaignID" element
     */
    @Override
	public void setCampaignID(java.lang.String campaignID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CAMPAIGNID$6, 0);
            if (target == null)
            {
                // Setting a missing CampaignID adds it, after which isSetCampaignID returns true.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CAMPAIGNID$6);
            }
            target.setStringValue(campaignID);
        }
    }

    /**
     * Sets (as xml) the "CampaignID" element
     */
    @Override
	public void xsetCampaignID(com.talvaria.mes.dcs.ifc.CampaignIDType campaignID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.CampaignIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.CampaignIDType)get_store().find_element_user(CAMPAIGNID$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.CampaignIDType)get_store().add_element_user(CAMPAIGNID$6);
            }
            target.set(campaignID);
        }
    }

    /**
     * Unsets the "CampaignID" element
     */
    @Override
	public void unsetCampaignID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first CampaignID child; any further duplicates stay in the
            // document.
            get_store().remove_element(CAMPAIGNID$6, 0);
        }
    }

    /**
     * Gets the "ScaledSize" element
     */
    @Override
	public java.math.BigDecimal getScaledSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-match lookup; absence gives null instead of zero, so a missing size is
            // distinguishable from 0.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SCALEDSIZE$8, 0);
            if (target == null)
            {
                return null;
            }
            // The element's text is converted to a BigDecimal, which keeps the written scale, e.g.
            // "2.50" stays 2.50 rather than becoming 2.5.
            return target.getBigDecimalValue();
        }
    }

    /**
     * Gets (as xml) the "ScaledSize" element
     */
    @Override
	public com.talvaria.mes.dcs.ifc.ScaledSizeType xgetScaledSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ScaledSizeType target = null;
            // Gives the typed node, which exposes the raw lexical form of the ScaledSize as well
            // as its decimal value.
            target = (com.talvaria.mes.dcs.ifc.ScaledSizeType)get_store().find_element_user(SCALEDSIZE$8, 0);
            return target;
        }
    }

    /**
     * True if has "ScaledSize" element
     */
    @Override
	public boolean isSetScaledSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as any ScaledSize child exists, whatever its content.
            return get_store().count_elements(SCALEDSIZE$8) != 0;
        }
    }

    /**
     * Sets the "ScaledSize" element
     */
    @Override
	public void setScaledSize(java.math.BigDecimal scaledSize)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SCALEDSIZE$8, 0);
            if (target == null)
            {
                // First assignment adds the ScaledSize child; later assignments rewrite the same
                // one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SCALEDSIZE$8);
            }
            // The BigDecimal is written back as the element's text in decimal form.
            target.setBigDecimalValue(scaledSize);
        }
    }

    /**
     * Sets (as xml) the "ScaledSize" element
     */
    @Override
	public void xsetScaledSize(com.talvaria.mes.dcs.ifc.ScaledSizeType scaledSize)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ScaledSizeType target = null;
            target = (com.talvaria.mes.dcs.ifc.ScaledSizeType)get_store().find_element_user(SCALEDSIZE$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.ScaledSizeType)get_store().add_element_user(SCALEDSIZE$8);
            }
            // Copies the typed value in, so the argument stays separate from this document.
            target.set(scaledSize);
        }
    }

    /**
     * Unsets the "ScaledSize" element
     */
    @Override
	public void unsetScaledSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first ScaledSize child; after that getScaledSize returns null if no
            // duplicate remains.
            get_store().remove_element(SCALEDSIZE$8, 0);
        }
    }

    /**
     * Gets the "FormulaID" element
     */
    @Override
	public java.lang.String getFormulaID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First FormulaID child only; absence gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMULAID$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "FormulaID" element
     */
    @Override
	public com.talvaria.mes.dcs.ifc.FormulaIDType xgetFormulaID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.FormulaIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.FormulaIDType)get_store().find_element_user(FORMULAID$10, 0);
            return target;
        }
    }

    /**
     * True if has "FormulaID" element
     */
    @Override
	public boolean isSetFormulaID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test by count, so it reports true for one or more FormulaID children.
            return get_store().count_elements(FORMULAID$10) != 0;
        }
    }

    /**
     * Sets the "FormulaID" element
     */
    @Override
	public void setFormulaID(java.lang.String formulaID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMULAID$10, 0);
            if (target == null)
            {
                // The FormulaID child is added on first use and reused afterwards.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FORMULAID$10);
            }
            target.setStringValue(formulaID);
        }
    }

    /**
     * Sets (as xml) the "FormulaID" element
     */
    @Override
	public void xsetFormulaID(com.talvaria.mes.dcs.ifc.FormulaIDType formulaID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.FormulaIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.FormulaIDType)get_store().find_element_user(FORMULAID$10, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.FormulaIDType)get_store().add_element_user(FORMULAID$10);
            }
            target.set(formulaID);
        }
    }

    /**
     * Unsets the "FormulaID" element
     */
    @Override
	public void unsetFormulaID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first FormulaID child.
            get_store().remove_element(FORMULAID$10, 0);
        }
    }

    /**
     * Gets the "Description" element
     */
    @Override
	public java.lang.String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First Description child only; absence gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION$12, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "Description" element
     */
    @Override
	public com.talvaria.mes.dcs.ifc.DescriptionType xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DescriptionType target = null;
            target = (com.talvaria.mes.dcs.ifc.DescriptionType)get_store().find_element_user(DESCRIPTION$12, 0);
            return target;
        }
    }

    /**
     * True if has "Description" element
     */
    @Override
	public boolean isSetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when the count of Description children is above zero.
            return get_store().count_elements(DESCRIPTION$12) != 0;
        }
    }

    /**
     * Sets the "Description" element
     */
    @Override
	public void setDescription(java.lang.String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION$12, 0);
            if (target == null)
            {
                // Adds the Description child on first use so the string can be stored.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESCRIPTION$12);
            }
            target.setStringValue(description);
        }
    }

    /**
     * Sets (as xml) the "Description" element
     */
    @Override
	public void xsetDescription(com.talvaria.mes.dcs.ifc.DescriptionType description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DescriptionType target = null;
            target = (com.talvaria.mes.dcs.ifc.DescriptionType)get_store().find_element_user(DESCRIPTION$12, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.DescriptionType)get_store().add_element_user(DESCRIPTION$12);
            }
            // Copies the typed value in; later changes to the argument do not reach this document.
            target.set(description);
        }
    }

    /**
     * Unsets the "Description" element
     */
    @Override
	public void unsetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first Description child; isSetDescription turns false if it was the only
            // one.
            get_store().remove_element(DESCRIPTION$12, 0);
        }
    }
}
