/*
 * Declares a DBColumn subtype that adds no fields or methods of its own besides a static
 * unmarshal. That method reads XML directly into this subtype, so callers can tell the two kinds
 * apart with instanceof.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class VirtualDBColumn.
 * 
 */
@SuppressWarnings("all")
public class VirtualDBColumn extends DBColumn 
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


      //----------------/
     //- Constructors -/
    //----------------/

    public VirtualDBColumn() {
        // Runs DBColumn's constructor, which supplies all the state this class has.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualDBColumn
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Asks Castor for a VirtualDBColumn specifically rather than a plain DBColumn; the result
        // is typed as Object and must be cast.
        return (VirtualDBColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(VirtualDBColumn.class, reader);
    }

}
