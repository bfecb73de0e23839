/*
 * Holds one shared package entry as five independent String properties and converts it to and from
 * XML through Castor. The getters and setters are plain field accessors with no checks, so empty
 * or duplicate values are stored exactly as given. validate and isValid apply only the rules
 * registered in SharedPackageDescriptor.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for one shared package to upgrade: its name, source and output folders, and its old and new version. All values are references that stay null until set.
 */
public class SharedPackage implements java.io.Serializable {

    private java.lang.String _sharedPackageName;

    private java.lang.String _sharedSrcDir;

    private java.lang.String _oldVersion;

    private java.lang.String _newVersion;

    private java.lang.String _sharedOutputDir;


      //----------------/
     //- Constructors -/
    //----------------/

    public SharedPackage() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public java.lang.String getSharedPackageName()
    {
        return this._sharedPackageName;
    }

    public void setSharedPackageName(java.lang.String sharedPackageName)
    {
        // Stored without trimming or checking; the descriptor's handler calls this setter with the
        // attribute text during unmarshalling.
        this._sharedPackageName = sharedPackageName;
    }

    public java.lang.String getSharedSrcDir()
    {
        return this._sharedSrcDir;
    }

    public void setSharedSrcDir(java.lang.String sharedSrcDir)
    {
        this._sharedSrcDir = sharedSrcDir;
    }

    public java.lang.String getOldVersion()
    {
        return this._oldVersion;
    }

    public void setOldVersion(java.lang.String oldVersion)
    {
        this._oldVersion = oldVersion;
    }

    public java.lang.String getNewVersion()
    {
        return this._newVersion;
    }

    public void setNewVersion(java.lang.String newVersion)
    {
        this._newVersion = newVersion;
    }

    public java.lang.String getSharedOutputDir()
    {
        return this._sharedOutputDir;
    }

    public void setSharedOutputDir(java.lang.String sharedOutputDir)
    {
        this._sharedOutputDir = sharedOutputDir;
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // A failed validation becomes false instead of an exception, so the reason is lost;
            // call validate to see it.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Writes this object as a SharedPackage element whose values appear as attributes, as the
        // descriptor defines.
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
        // Returns Object despite the cast, so callers must cast the result to SharedPackage.
        return (com.talvaria.mes.tools.phases.ifc.generated.SharedPackage) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.SharedPackage.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created on each call, so validation keeps no state between calls.
        validator.validate(this);
    }

}
