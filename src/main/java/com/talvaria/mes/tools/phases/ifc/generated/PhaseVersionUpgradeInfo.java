/*
 * Holds the settings for one phase version upgrade as plain fields and moves them between Java and
 * XML through Castor. A caller either fills the object with the setters or gets it from unmarshal
 * with a Reader. marshal writes the object back out, and validate or isValid check it without
 * writing anything. Castor finds the field mapping in PhaseVersionUpgradeInfoDescriptor, whose
 * handlers call the getter and setter pairs below by name. Renaming any of these methods means
 * changing the matching handler too.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the PhaseVersionUpgradeInfo root element: the old and new version, the source root folders, the phase description file names, the shared-package flag and the shared packages. All references stay null until set.
 */
public class PhaseVersionUpgradeInfo implements java.io.Serializable {

    /**
     * The eight String fields map one to one onto attributes with the same name minus the leading
     * underscore, so _oldVersion is read from and written to the attribute oldVersion.
     */
    private java.lang.String _oldVersion;

    private java.lang.String _newVersion;

    private java.lang.String _rootDir;

    private java.lang.String _sharedSrcRootDir;

    private java.lang.String _phaseSrcRootDir;

    private java.lang.String _phaseDescriptionFile;

    private java.lang.String _dataDescriptionFile;

    private java.lang.String _outputDescriptionFile;

    /**
     * Filled from the child element UpgradeSharedPackage: during unmarshal the descriptor's
     * newInstance supplies an empty object, Castor fills it, and then passes it to this field's
     * setter.
     */
    private com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage _upgradeSharedPackage;

    /**
     * Filled from the child element SharedPackages in the same way, through an empty
     * SharedPackages object that the descriptor creates during unmarshal.
     */
    private com.talvaria.mes.tools.phases.ifc.generated.SharedPackages _sharedPackages;


      //----------------/
     //- Constructors -/
    //----------------/

    public PhaseVersionUpgradeInfo() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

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

    public java.lang.String getRootDir()
    {
        return this._rootDir;
    }

    public void setRootDir(java.lang.String rootDir)
    {
        this._rootDir = rootDir;
    }

    public java.lang.String getSharedSrcRootDir()
    {
        return this._sharedSrcRootDir;
    }

    public void setSharedSrcRootDir(java.lang.String sharedSrcRootDir)
    {
        this._sharedSrcRootDir = sharedSrcRootDir;
    }

    public java.lang.String getPhaseSrcRootDir()
    {
        return this._phaseSrcRootDir;
    }

    public void setPhaseSrcRootDir(java.lang.String phaseSrcRootDir)
    {
        this._phaseSrcRootDir = phaseSrcRootDir;
    }

    public java.lang.String getPhaseDescriptionFile()
    {
        return this._phaseDescriptionFile;
    }

    public void setPhaseDescriptionFile(java.lang.String phaseDescriptionFile)
    {
        this._phaseDescriptionFile = phaseDescriptionFile;
    }

    public java.lang.String getDataDescriptionFile()
    {
        return this._dataDescriptionFile;
    }

    public void setDataDescriptionFile(java.lang.String dataDescriptionFile)
    {
        this._dataDescriptionFile = dataDescriptionFile;
    }

    public java.lang.String getOutputDescriptionFile()
    {
        return this._outputDescriptionFile;
    }

    public void setOutputDescriptionFile(java.lang.String outputDescriptionFile)
    {
        this._outputDescriptionFile = outputDescriptionFile;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage getUpgradeSharedPackage()
    {
        return this._upgradeSharedPackage;
    }

    public void setUpgradeSharedPackage(com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage upgradeSharedPackage)
    {
        this._upgradeSharedPackage = upgradeSharedPackage;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.SharedPackages getSharedPackages()
    {
        return this._sharedPackages;
    }

    public void setSharedPackages(com.talvaria.mes.tools.phases.ifc.generated.SharedPackages sharedPackages)
    {
        this._sharedPackages = sharedPackages;
    }

    /**
     * Turns a ValidationException from validate into false. Any other exception from the validator
     * still reaches the caller.
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor resolves PhaseVersionUpgradeInfoDescriptor for this class and writes each field
        // under the attribute or element name mapped there.
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Emits the same content as SAX events to the given handler instead of as text, so the
        // caller decides where the document goes.
        Marshaller.marshal(this, handler);
    }

    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The value is cast to PhaseVersionUpgradeInfo but returned as Object, so callers must
        // cast again. Input that does not match the mapping surfaces as MarshalException or
        // ValidationException.
        return (com.talvaria.mes.tools.phases.ifc.generated.PhaseVersionUpgradeInfo) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.PhaseVersionUpgradeInfo.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is used for each call. It reaches the field validators set up in
        // PhaseVersionUpgradeInfoDescriptor, and failure is reported only through the thrown
        // ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
