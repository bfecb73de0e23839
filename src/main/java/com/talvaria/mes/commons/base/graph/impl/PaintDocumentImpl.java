/*
 * Gives typed access to a paint element in the graph namespace and to the four integer colour
 * attributes, red, green, blue and alpha, that the nested holder reads and writes on that element.
 * The outer document finds, replaces or appends the paint child, and the holder then works on
 * unqualified attributes of that child. Every accessor locks the store monitor, checks the object
 * is still attached, then looks the node up by qualified name. Plain getters fall back to 0 or
 * null when a node is absent, x-getters return the node itself or null, and isSet, set and unset
 * test for, create and remove attributes.
 */
package com.talvaria.mes.commons.base.graph.impl;

import com.talvaria.mes.commons.base.graph.PaintDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PaintDocumentImpl extends XmlComplexContentImpl implements PaintDocument
{
    public PaintDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Same namespace and local name as the paint child used inside the plot renderer, so one
     * element shape serves both places.
     */
    private static final QName PAINT$0 = new QName("http://www.talvaria.com/mes/commons/base/graph", "paint");
    
    
    /**
     * Gets the "paint" element
     */
    public Paint getPaint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Paint target = null;
            target = (Paint)get_store().find_element_user(PAINT$0, 0);
            // Returns null when the document holds no paint element yet; with several paint
            // elements, only index 0 is ever returned.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "paint" element
     */
    public void setPaint(Paint paint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Paint target = null;
            // Only the first paint element is targeted; if none exists one is appended first, so
            // calling setPaint twice leaves a single element holding the second value.
            target = (Paint)get_store().find_element_user(PAINT$0, 0);
            if (target == null)
            {
                target = (Paint)get_store().add_element_user(PAINT$0);
            }
            target.set(paint);
        }
    }
    
    /**
     * Appends and returns a new empty "paint" element
     */
    public Paint addNewPaint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Paint target = null;
            // Always appends, even when a paint element is already present: after two addNewPaint
            // calls, getPaint returns the first one and setPaint writes to it, not to the newest.
            target = (Paint)get_store().add_element_user(PAINT$0);
            return target;
        }
    }
    /**
     * An XML paint element.
     *
     * This is a complex type.
     */
    public static class PaintImpl extends JavaStringHolderEx implements Paint
    {
        /**
         * Public construction passes true, marking the type as having complex content so its
         * string value can sit alongside attributes; the protected overload lets a subclass choose
         * the flag.
         */
        public PaintImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, true);
        }
        
        protected PaintImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        
        /**
         * Attribute names use the empty namespace, so these match unqualified red, green, blue and
         * alpha attributes on the paint element.
         */
        private static final QName RED$0 = new QName("", "red");
        private static final QName GREEN$2 = new QName("", "green");
        private static final QName BLUE$4 = new QName("", "blue");
        private static final QName ALPHA$6 = new QName("", "alpha");
        
        
        /**
         * Gets the "red" attribute
         */
        public int getRed()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(RED$0);
                // A missing red attribute reads as 0, which looks the same as an explicit red="0";
                // use isSetRed() to tell them apart.
                if (target == null)
                {
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "red" attribute
         */
        public XmlInt xgetRed()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                // Unlike getRed, this returns null rather than a default when the attribute is
                // absent.
                target = (XmlInt)get_store().find_attribute_user(RED$0);
                return target;
            }
        }
        
        /**
         * True if has "red" attribute
         */
        public boolean isSetRed()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test only; it does not create the attribute.
                return get_store().find_attribute_user(RED$0) != null;
            }
        }
        
        /**
         * Sets the "red" attribute
         */
        public void setRed(int red)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(RED$0);
                // Creates the attribute on first use and stores the int exactly as passed; for
                // example, setRed(300) writes 300.
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(RED$0);
                }
                target.setIntValue(red);
            }
        }
        
        /**
         * Sets (as xml) the "red" attribute
         */
        public void xsetRed(XmlInt red)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                // Same find-or-create step as setRed, but the value comes from an XmlInt node
                // written into the found or new attribute.
                target = (XmlInt)get_store().find_attribute_user(RED$0);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_attribute_user(RED$0);
                }
                target.set(red);
            }
        }
        
        /**
         * Unsets the "red" attribute
         */
        public void unsetRed()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getRed() reads 0 and isSetRed() reports false until red is set
                // again.
                get_store().remove_attribute(RED$0);
            }
        }
        
        /**
         * Gets the "green" attribute
         */
        public int getGreen()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Green is looked up independently of the other channels: setting red alone leaves
                // getGreen() at its 0 default.
                target = (SimpleValue)get_store().find_attribute_user(GREEN$2);
                if (target == null)
                {
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "green" attribute
         */
        public XmlInt xgetGreen()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_attribute_user(GREEN$2);
                return target;
            }
        }
        
        /**
         * True if has "green" attribute
         */
        public boolean isSetGreen()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(GREEN$2) != null;
            }
        }
        
        /**
         * Sets the "green" attribute
         */
        public void setGreen(int green)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Doing the lookup and the optional add inside one monitor block keeps two threads
                // from each adding a green attribute.
                target = (SimpleValue)get_store().find_attribute_user(GREEN$2);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(GREEN$2);
                }
                target.setIntValue(green);
            }
        }
        
        /**
         * Sets (as xml) the "green" attribute
         */
        public void xsetGreen(XmlInt green)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_attribute_user(GREEN$2);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_attribute_user(GREEN$2);
                }
                target.set(green);
            }
        }
        
        /**
         * Unsets the "green" attribute
         */
        public void unsetGreen()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(GREEN$2);
            }
        }
        
        /**
         * Gets the "blue" attribute
         */
        public int getBlue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Each getter reads the store again on every call, so a value written through
                // xgetBlue() or setBlue() shows up here at once.
                target = (SimpleValue)get_store().find_attribute_user(BLUE$4);
                if (target == null)
                {
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "blue" attribute
         */
        public XmlInt xgetBlue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_attribute_user(BLUE$4);
                return target;
            }
        }
        
        /**
         * True if has "blue" attribute
         */
        public boolean isSetBlue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(BLUE$4) != null;
            }
        }
        
        /**
         * Sets the "blue" attribute
         */
        public void setBlue(int blue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(BLUE$4);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(BLUE$4);
                }
                target.setIntValue(blue);
            }
        }
        
        /**
         * Sets (as xml) the "blue" attribute
         */
        public void xsetBlue(XmlInt blue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_attribute_user(BLUE$4);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_attribute_user(BLUE$4);
                }
                target.set(blue);
            }
        }
        
        /**
         * Unsets the "blue" attribute
         */
        public void unsetBlue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(BLUE$4);
            }
        }
        
        /**
         * Gets the "alpha" attribute
         */
        public int getAlpha()
        {
            synchronized (monitor())
            {
                // check_orphaned runs before any store access, so a paint holder that was removed
                // from its document fails at once instead of reading a detached node.
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(ALPHA$6);
                // Absent alpha reads as 0 like the other channels, so a paint with only red, green
                // and blue set reports getAlpha() as 0 and isSetAlpha() as false.
                if (target == null)
                {
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "alpha" attribute
         */
        public XmlInt xgetAlpha()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_attribute_user(ALPHA$6);
                return target;
            }
        }
        
        /**
         * True if has "alpha" attribute
         */
        public boolean isSetAlpha()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(ALPHA$6) != null;
            }
        }
        
        /**
         * Sets the "alpha" attribute
         */
        public void setAlpha(int alpha)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(ALPHA$6);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(ALPHA$6);
                }
                target.setIntValue(alpha);
            }
        }
        
        /**
         * Sets (as xml) the "alpha" attribute
         */
        public void xsetAlpha(XmlInt alpha)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_attribute_user(ALPHA$6);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_attribute_user(ALPHA$6);
                }
                target.set(alpha);
            }
        }
        
        /**
         * Unsets the "alpha" attribute
         */
        public void unsetAlpha()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing alpha leaves red, green and blue untouched.
                get_store().remove_attribute(ALPHA$6);
            }
        }
    }
}
