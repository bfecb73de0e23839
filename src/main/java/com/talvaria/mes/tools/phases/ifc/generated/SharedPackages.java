/*
 * Keeps the list of SharedPackage entries behind the SharedPackages element and provides index
 * access, bulk replacement and Castor conversion. Entries are appended in arrival order. Reads
 * return either one entry or an array copy of the whole list, so outside code never holds the
 * internal list itself.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the SharedPackages element, the list of shared packages to upgrade. The list starts empty.
 */
public class SharedPackages implements java.io.Serializable {

    /**
     * Created in the constructor and never reassigned, so it is never null; it allows duplicates
     * and null entries.
     */
    private java.util.List<com.talvaria.mes.tools.phases.ifc.generated.SharedPackage> _sharedPackageList;


      //----------------/
     //- Constructors -/
    //----------------/

    public SharedPackages() {
        super();
        this._sharedPackageList = new java.util.ArrayList<com.talvaria.mes.tools.phases.ifc.generated.SharedPackage>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addSharedPackage(com.talvaria.mes.tools.phases.ifc.generated.SharedPackage vSharedPackage)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end, so the same package added twice appears twice.
        this._sharedPackageList.add(vSharedPackage);
    }

    public com.talvaria.mes.tools.phases.ifc.generated.SharedPackage getSharedPackage(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._sharedPackageList.size()) {
            // With three packages, index 3 or -1 fails with "range [0..2]"; on an empty list the
            // range reads "[0..-1]".
            throw new IndexOutOfBoundsException("getSharedPackage: Index value '" + index + "' not in range [0.." + (this._sharedPackageList.size() - 1) + "]");
        }

        return this._sharedPackageList.get(index);
    }

    public com.talvaria.mes.tools.phases.ifc.generated.SharedPackage[] getSharedPackage()
    {
        com.talvaria.mes.tools.phases.ifc.generated.SharedPackage[] array = new com.talvaria.mes.tools.phases.ifc.generated.SharedPackage[0];
        // toArray on a zero-length array returns a new array, so reordering or replacing its slots
        // leaves the list unchanged, though the SharedPackage objects are shared.
        return this._sharedPackageList.toArray(array);
    }

    public int getSharedPackageCount()
    {
        return this._sharedPackageList.size();
    }

    public void setSharedPackage(com.talvaria.mes.tools.phases.ifc.generated.SharedPackage[] vSharedPackageArray)
    {
        //-- copy array
        _sharedPackageList.clear();

        // The list is emptied first, so this replaces rather than merges. A null array throws
        // NullPointerException here after the clear.
        for (int i = 0; i < vSharedPackageArray.length; i++) {
                this._sharedPackageList.add(vSharedPackageArray[i]);
        }
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only validation failures become false; other exceptions still reach the caller.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns Object, so callers must cast the result to SharedPackages.
        return (com.talvaria.mes.tools.phases.ifc.generated.SharedPackages) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.SharedPackages.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
