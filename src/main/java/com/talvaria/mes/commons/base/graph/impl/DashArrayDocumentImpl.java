/*
 * Maps a float-valued dashArray element in the graph namespace onto the XMLBeans store, giving
 * both a primitive float view and a typed XML view of the same node. Every accessor takes the
 * store monitor, checks that the object is still attached, then finds the first matching element.
 * Setters create that element when it is absent, so repeated sets overwrite rather than append.
 */
package com.talvaria.mes.commons.base.graph.impl;

import com.talvaria.mes.commons.base.graph.DashArrayDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaFloatHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DashArrayDocumentImpl extends XmlComplexContentImpl implements DashArrayDocument
{
    public DashArrayDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match on namespace URI and local name together, so a dashArray element without the
     * graph namespace is not found.
     */
    private static final QName DASH_ARRAY1$0 = new QName("http://www.talvaria.com/mes/commons/base/graph", "dashArray");
    
    
    /**
     * Gets the "dashArray" element
     */
    public float getDashArray1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DASH_ARRAY1$0, 0);
            // An absent element reads as 0.0f, which looks the same as a stored zero; callers that
            // must tell them apart can test xgetDashArray1() for null.
            if (target == null)
            {
                return 0.0f;
            }
            return target.getFloatValue();
        }
    }
    
    /**
     * Gets (as xml) the "dashArray" element
     */
    public DashArray xgetDashArray1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DashArray target = null;
            target = (DashArray)get_store().find_element_user(DASH_ARRAY1$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "dashArray" element
     */
    public void setDashArray1(float dashArray1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DASH_ARRAY1$0, 0);
            // The find and the optional add run under one monitor hold, so two threads cannot both
            // see no element and each append one.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(DASH_ARRAY1$0);
            }
            target.setFloatValue(dashArray1);
        }
    }
    
    /**
     * Sets (as xml) the "dashArray" element
     */
    public void xsetDashArray1(DashArray dashArray1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DashArray target = null;
            target = (DashArray)get_store().find_element_user(DASH_ARRAY1$0, 0);
            if (target == null)
            {
                target = (DashArray)get_store().add_element_user(DASH_ARRAY1$0);
            }
            target.set(dashArray1);
        }
    }
    /**
     * An XML dashArray element.
     *
     * This is a float type.
     */
    public static class DashArrayImpl extends JavaFloatHolderEx implements DashArray
    {
        public DashArrayImpl(org.apache.xmlbeans.SchemaType sType)
        {
            // false marks the type as simple content only, unlike the attribute-carrying paint
            // holder, which passes true.
            super(sType, false);
        }
        
        protected DashArrayImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
