/*
 * XmlBeans binding for a string-valued element that also carries an unqualified actionCode
 * attribute taken from an enumeration. The constructors pass straight through to the string
 * holder. Each attribute accessor locks the monitor and checks attachment before it finds the
 * attribute in the backing store; setters create the attribute when it is missing. Getters return
 * null when it is absent.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class TransResponseCriteriaTypeImpl extends JavaStringHolderEx implements TransResponseCriteriaType
{
    private static final long serialVersionUID = 1L;
    
    public TransResponseCriteriaTypeImpl(SchemaType sType)
    {
        super(sType, true);
    }
    
    protected TransResponseCriteriaTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    
    /**
     * The empty namespace URI means actionCode is matched as an attribute with no namespace,
     * unlike the namespaced Sender and Receiver elements.
     */
    private static final QName ACTIONCODE$0 = new QName("", "actionCode");
    
    @Override
    public TransActionCodeEnumerationType.Enum getActionCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ACTIONCODE$0);
            if (target == null)
            {
                return null;
            }
            // getEnumValue returns the generic enumeration value, which is cast to this schema's
            // Enum type.
            return (TransActionCodeEnumerationType.Enum)target.getEnumValue();
        }
    }
    
    @Override
    public TransActionCodeEnumerationType xgetActionCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransActionCodeEnumerationType target = null;
            target = (TransActionCodeEnumerationType)get_store().find_attribute_user(ACTIONCODE$0);
            return target;
        }
    }
    
    @Override
    public void setActionCode(TransActionCodeEnumerationType.Enum actionCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ACTIONCODE$0);
            if (target == null)
            {
                // The attribute is added only when missing, so later calls replace its value
                // instead of duplicating it.
                target = (SimpleValue)get_store().add_attribute_user(ACTIONCODE$0);
            }
            target.setEnumValue(actionCode);
        }
    }
    
    @Override
    public void xsetActionCode(TransActionCodeEnumerationType actionCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransActionCodeEnumerationType target = null;
            target = (TransActionCodeEnumerationType)get_store().find_attribute_user(ACTIONCODE$0);
            if (target == null)
            {
                target = (TransActionCodeEnumerationType)get_store().add_attribute_user(ACTIONCODE$0);
            }
            // set copies the argument's value into the stored attribute rather than storing the
            // argument object.
            target.set(actionCode);
        }
    }
}
