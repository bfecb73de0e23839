/*
 * Backs the Parameter document and its Parameter element with the XMLBeans store. The document
 * part finds or adds its Parameter child at position 0. The Parameter element keeps a string value
 * through its JavaStringHolderEx base and carries four unqualified attributes, name, description,
 * systemdefined and datatype, each with a plain accessor that converts to a Java value and an
 * x-prefixed accessor that works on the store's own XmlObject. Every accessor locks the store's
 * monitor and runs check_orphaned before touching the attribute.
 */
package com.talvaria.mes.commons.base.query.impl;

import com.talvaria.mes.commons.base.query.DataType;
import com.talvaria.mes.commons.base.query.ParameterDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one Parameter(@http://www.talvaria.com/mes/commons/base/query) element.
 *
 * This is a complex type.
 */
public class ParameterDocumentImpl extends XmlComplexContentImpl implements ParameterDocument
{
    
    public ParameterDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name of the Parameter child; the document's getter, setter and adder all use it.
     */
    private static final QName PARAMETER$0 = 
            new QName("http://www.talvaria.com/mes/commons/base/query", "Parameter");
    
    /**
     * Returns the first Parameter child, or null if the document has none.
     */
    @Override
    public ParameterDocument.Parameter getParameter() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
            target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().find_element_user(PARAMETER$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Finds or adds the child, then copies the argument's content into it with set, so the
     * document keeps its own element object.
     */
    @Override
    public void setParameter(ParameterDocument.Parameter parameter) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
            target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().find_element_user(PARAMETER$0, 0);
            if (target == null) {
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().add_element_user(PARAMETER$0);
            }
            target.set(parameter);
        }
    }
    
    /**
     * Appends another Parameter child unconditionally; if one already exists, getParameter still
     * returns the first.
     */
    @Override
    public ParameterDocument.Parameter addNewParameter() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
            target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().add_element_user(PARAMETER$0);
            return target;
        }
    }
    /**
     * An XML Parameter(@http://www.talvaria.com/mes/commons/base/query).
     *
     * This is a complex type.
     */
    public static class ParameterImpl extends JavaStringHolderEx implements ParameterDocument.Parameter
    {
        
        /**
         * Passes true as the base class flag, while the protected constructor lets a subclass
         * choose its own value.
         */
        public ParameterImpl(SchemaType sType)
        {
            super(sType, true);
        }
        
        protected ParameterImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        
        /**
         * The empty namespace URI makes these attribute names unqualified, so each matches only an
         * attribute written without a prefix.
         */
        private static final QName NAME$0 = 
                new QName("", "name");
        private static final QName DESCRIPTION$2 = 
                new QName("", "description");
        private static final QName SYSTEMDEFINED$4 = 
                new QName("", "systemdefined");
        private static final QName DATATYPE$6 = 
                new QName("", "datatype");
        
        /**
         * Returns the attribute's text, or null when it is absent; name has no isSet method, so
         * null is the only sign of absence.
         */
        @Override
        public String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME$0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Returns the store's own XmlString for the attribute, or null when absent, with no
         * conversion to String.
         */
        @Override
        public XmlString xgetName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME$0);
                return target;
            }
        }
        
        /**
         * Creates the attribute on first use and reuses it afterwards, so repeated calls overwrite
         * one value instead of adding more.
         */
        @Override
        public void setName(String name) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME$0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(NAME$0);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Like setName, but copies the value of an XmlString in with set instead of taking a Java
         * string.
         */
        @Override
        public void xsetName(XmlString name) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME$0);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(NAME$0);
                }
                target.set(name);
            }
        }
        
        @Override
        public String getDescription() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DESCRIPTION$2);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        @Override
        public XmlString xgetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(DESCRIPTION$2);
                return target;
            }
        }
        
        /**
         * Tests presence without reading or converting the value.
         */
        @Override
        public boolean isSetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(DESCRIPTION$2) != null;
            }
        }
        
        @Override
        public void setDescription(String description) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DESCRIPTION$2);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(DESCRIPTION$2);
                }
                target.setStringValue(description);
            }
        }
        
        @Override
        public void xsetDescription(XmlString description) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(DESCRIPTION$2);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(DESCRIPTION$2);
                }
                target.set(description);
            }
        }
        
        /**
         * After removal, getDescription and xgetDescription return null and isSetDescription
         * returns false.
         */
        @Override
        public void unsetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(DESCRIPTION$2);
            }
        }
        
        /**
         * A missing attribute reads as false, so only isSetSystemdefined tells an absent attribute
         * apart from an explicit false.
         */
        @Override
        public boolean getSystemdefined() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(SYSTEMDEFINED$4);
                if (target == null) {
                    return false;
                }
                // getBooleanValue reads the text as an XML Schema boolean, where "true" and "1"
                // give true and "false" and "0" give false.
                return target.getBooleanValue();
            }
        }
        
        @Override
        public XmlBoolean xgetSystemdefined() {
            synchronized (monitor()) {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean)get_store().find_attribute_user(SYSTEMDEFINED$4);
                return target;
            }
        }
        
        @Override
        public boolean isSetSystemdefined() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(SYSTEMDEFINED$4) != null;
            }
        }
        
        /**
         * The attribute is added when absent, so after this call isSetSystemdefined is true even
         * when the value written is false.
         */
        @Override
        public void setSystemdefined(boolean systemdefined) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(SYSTEMDEFINED$4);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(SYSTEMDEFINED$4);
                }
                target.setBooleanValue(systemdefined);
            }
        }
        
        @Override
        public void xsetSystemdefined(XmlBoolean systemdefined) {
            synchronized (monitor()) {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean)get_store().find_attribute_user(SYSTEMDEFINED$4);
                if (target == null) {
                    target = (XmlBoolean)get_store().add_attribute_user(SYSTEMDEFINED$4);
                }
                target.set(systemdefined);
            }
        }
        
        /**
         * Removing the attribute returns getSystemdefined to its default of false.
         */
        @Override
        public void unsetSystemdefined() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(SYSTEMDEFINED$4);
            }
        }
        
        /**
         * Converts the attribute's text to its DataType.Enum constant through getEnumValue; null
         * means the attribute is absent.
         */
        @Override
        public DataType.Enum getDatatype() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DATATYPE$6);
                if (target == null) {
                    return null;
                }
                return (DataType.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Returns the attribute as the DataType object held in the store, or null when absent.
         */
        @Override
        public DataType xgetDatatype() {
            synchronized (monitor()) {
                check_orphaned();
                DataType target = null;
                target = (DataType)get_store().find_attribute_user(DATATYPE$6);
                return target;
            }
        }
        
        /**
         * Finds or adds the attribute and writes the enum constant; this class has no unset for
         * datatype, so once added it can be changed here but not removed.
         */
        @Override
        public void setDatatype(DataType.Enum datatype) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DATATYPE$6);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(DATATYPE$6);
                }
                target.setEnumValue(datatype);
            }
        }
        
        /**
         * Copies another DataType object's value into the stored attribute with set rather than
         * attaching that object.
         */
        @Override
        public void xsetDatatype(DataType datatype) {
            synchronized (monitor()) {
                check_orphaned();
                DataType target = null;
                target = (DataType)get_store().find_attribute_user(DATATYPE$6);
                if (target == null) {
                    target = (DataType)get_store().add_attribute_user(DATATYPE$6);
                }
                target.set(datatype);
            }
        }
    }
}
