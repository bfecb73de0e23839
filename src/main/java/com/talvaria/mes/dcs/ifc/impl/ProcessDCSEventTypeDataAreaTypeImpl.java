/*
 * Binds the data area of a DCS event message to an XML store. It exposes three child elements in
 * the ifc namespace: BatchID and MaterialDefinitionID as simple string values, and MessageEvent as
 * a nested complex element. Every accessor takes the store monitor, calls check_orphaned, then
 * looks up the first child with the matching QName, so all reads and writes on one document go
 * through the same lock. The plain getters and setters convert to and from String, while the
 * x-prefixed variants return the typed XML node or copy one into the document. Setters create the
 * element on first write instead of failing.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.BatchIDType;
import com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType;
import com.talvaria.mes.dcs.ifc.MessageEventType;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessDCSEventTypeDataAreaType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class ProcessDCSEventTypeDataAreaTypeImpl extends XmlComplexContentImpl implements ProcessDCSEventTypeDataAreaType
{
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType given here goes straight to the XmlBeans base, which uses it to type the
     * content this object binds.
     */
    public ProcessDCSEventTypeDataAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Lookups match namespace and local name together, so a BatchID element in any other namespace
     * is not found by these accessors.
     */
    private static final QName BATCHID$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final QName MATERIALDEFINITIONID$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    private static final QName MESSAGEEVENT$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "MessageEvent");


    /**
     * Gets the "BatchID" element
     */
    public String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first BatchID child; when there is none the store returns null
            // and the getter passes that null on instead of throwing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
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
    public BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            // The node returned is the one held in the store, so changes made through it alter the
            // document; null when the element is absent.
            target = (BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            return target;
        }
    }

    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            // Creating the element on demand lets setBatchID work on an empty data area, and a
            // second call writes to the same element rather than appending another.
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
    public void xsetBatchID(BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            target = (BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                target = (BatchIDType)get_store().add_element_user(BATCHID$0);
            }
            // set copies the argument's value into the element owned by this store, so the
            // caller's object stays separate from the document.
            target.set(batchID);
        }
    }

    /**
     * Gets the "MaterialDefinitionID" element
     */
    public String getMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-match lookup as getBatchID, keyed by the MaterialDefinitionID name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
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
            target = (MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            return target;
        }
    }

    /**
     * Sets the "MaterialDefinitionID" element
     */
    public void setMaterialDefinitionID(String materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Writes to the first MaterialDefinitionID child and adds one only when none exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$2);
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
            target = (MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                target = (MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$2);
            }
            target.set(materialDefinitionID);
        }
    }

    /**
     * Gets the "MessageEvent" element
     */
    public MessageEventType getMessageEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MessageEventType target = null;
            // Returns the stored MessageEvent node itself, or null when the data area has none.
            target = (MessageEventType)get_store().find_element_user(MESSAGEEVENT$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "MessageEvent" element
     */
    public void setMessageEvent(MessageEventType messageEvent)
    {
        // The singleton setter helper copies the argument into the first MessageEvent, adding that
        // element when absent, so repeated calls keep overwriting one element.
        generatedSetterHelperImpl(messageEvent, MESSAGEEVENT$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "MessageEvent" element
     */
    public MessageEventType addNewMessageEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MessageEventType target = null;
            // Appends unconditionally: called when a MessageEvent already exists, the store then
            // holds two, and getMessageEvent keeps reading only the first.
            target = (MessageEventType)get_store().add_element_user(MESSAGEEVENT$4);
            return target;
        }
    }
}
