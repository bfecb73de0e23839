/*
 * XmlBeans binding for an element with Sender and Receiver children, both read and written through
 * the backing XML store. Every accessor locks the object's monitor and checks that the object is
 * still attached to its document. It then looks up the first child with the matching qualified
 * name. Getters return null, and the nil checks return false, when that child is absent. Setters
 * append the child first, so a set on an empty element creates it. The plain get/set pair works on
 * the text value, the x-prefixed pair on the typed LogicalIDType, and setNil marks the child nil
 * rather than removing it.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.LogicalIDType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TransApplicationAreaTypeImpl extends XmlComplexContentImpl implements TransApplicationAreaType
{
    private static final long serialVersionUID = 1L;
    
    public TransApplicationAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names share one namespace, so only the local name tells the two children apart in the
     * store.
     */
    private static final QName SENDER$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Sender");
    private static final QName RECEIVER$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Receiver");
    
    @Override
    public String getSender()
    {
        // Holding monitor() serializes this access with other accessors on the same document, and
        // check_orphaned rejects use of an object already detached from its document.
        synchronized (monitor())
        {
            check_orphaned();
            // Index 0 reads only the first Sender child; an absent child gives null instead of an
            // exception.
            SimpleValue target = (SimpleValue)get_store().find_element_user(SENDER$0, 0);
            
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    @Override
    public LogicalIDType xgetSender()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(SENDER$0, 0);
            return target;
        }
    }
    
    @Override
    public boolean isNilSender()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(SENDER$0, 0);
            if (target == null)
            {
                // An absent Sender counts as not nil, so false here does not prove that a value is
                // present.
                return false;
            }
            return target.isNil();
        }
    }
    
    @Override
    public void setSender(String sender)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_element_user(SENDER$0, 0);
            if (target == null)
            {
                // The child is appended only when missing, so repeated calls overwrite the first
                // Sender instead of adding more children.
                target = (SimpleValue)get_store().add_element_user(SENDER$0);
            }
            
            target.setStringValue(sender);
        }
    }
    
    @Override
    public void xsetSender(LogicalIDType sender)
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(SENDER$0, 0);
            if (target == null)
            {
                target = (LogicalIDType)get_store().add_element_user(SENDER$0);
            }
            
            // set copies the argument's value into the stored child; the argument object itself is
            // not placed in the document.
            target.set(sender);
        }
    }
    
    @Override
    public void setNilSender()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(SENDER$0, 0);
            if (target == null)
            {
                target = (LogicalIDType)get_store().add_element_user(SENDER$0);
            }
            
            // A missing Sender is created first and then marked nil, so after this call the
            // element always has a Sender child.
            target.setNil();
        }
    }
    
    /**
     * The Receiver accessors mirror the Sender ones step for step and differ only in the qualified
     * name they look up.
     */
    @Override
    public String getReceiver()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_element_user(RECEIVER$2, 0);
            
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    @Override
    public LogicalIDType xgetReceiver()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(RECEIVER$2, 0);
            return target;
        }
    }
    
    @Override
    public boolean isNilReceiver()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(RECEIVER$2, 0);
            if (target == null)
            {
                // As with Sender, a missing Receiver reports false rather than nil.
                return false;
            }
            return target.isNil();
        }
    }
    
    @Override
    public void setReceiver(String receiver)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_element_user(RECEIVER$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(RECEIVER$2);
            }
            
            target.setStringValue(receiver);
        }
    }
    
    @Override
    public void xsetReceiver(LogicalIDType receiver)
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(RECEIVER$2, 0);
            if (target == null)
            {
                target = (LogicalIDType)get_store().add_element_user(RECEIVER$2);
            }
            
            target.set(receiver);
        }
    }
    
    @Override
    public void setNilReceiver()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LogicalIDType target = null;
            target = (LogicalIDType)get_store().find_element_user(RECEIVER$2, 0);
            if (target == null)
            {
                target = (LogicalIDType)get_store().add_element_user(RECEIVER$2);
            }
            
            target.setNil();
        }
    }
}
