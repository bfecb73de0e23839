/*
 * Compares two XMLBeans objects by walking the attributes and child elements their schema type
 * declares, skipping any property whose path is in the ignore set. Paths start empty, and each
 * step adds ":" plus the local name for an attribute or "/" plus the local name for an element.
 * Simple-content values are compared with valueEquals. Complex values must share a schema type,
 * match property by property, and then pass a final valueEquals.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public class XMLBeansHelper { 
    public static boolean deepEquals(final XmlObject xml1, final XmlObject xml2, final Set<String> ignore) {
        return deepEquals(xml1, xml2, "", ignore);
    }
    
    private static boolean deepEquals(final XmlObject xml1, final XmlObject xml2, final String inPath, final Set<String> ignore) {
        // Two nulls are equal, but a null against a non-null is not.
        if( xml1 == null  ||  xml2 == null ) {
            return xml1 == xml2;
        }

        final SchemaType t1 = xml1.schemaType();
        final SchemaType t2 = xml2.schemaType();

        // If only the second type is simple, the schema type check below returns false.
        if( t1.getContentType() == SchemaType.NOT_COMPLEX_TYPE ) {
            if( t2.getContentType() == SchemaType.NOT_COMPLEX_TYPE ) {
                return xml1.valueEquals(xml2);
            }
            else {
                return false;
            }                
        }

        if( ! t1.equals(t2) ) {
            return false;
        }

        for( SchemaProperty prop : t1.getAttributeProperties() ) {
            final QName qName = prop.getName();
            // For example, attribute "id" under element "order" has the path "/order:id".
            final String path = inPath + ":" + qName.getLocalPart();

            if( ! ignore.contains(path) ) {
                if( ! deepEquals(xml1.selectAttribute(qName), xml2.selectAttribute(qName), path, ignore) ) {
                    return false;
                }
            }
        }

        for( SchemaProperty prop : t1.getElementProperties() ) {
            final QName qName = prop.getName();
            final String path = inPath + "/" + qName.getLocalPart();

            if( ! ignore.contains(path) ) {
                final XmlObject[] subProps1 = xml1.selectChildren(qName);
                final XmlObject[] subProps2 = xml2.selectChildren(qName);

                // Children with the same name are paired in document order, so a different count
                // fails at once.
                if( subProps1.length != subProps2.length ) {
                    return false;
                }

                for( int i = 0; i < subProps1.length; i++ ) {
                    if( ! deepEquals(subProps1[i], subProps2[i], path, ignore) ) {
                        return false;
                    }
                }
            }
        }

        return xml1.valueEquals(xml2);
    }


}
