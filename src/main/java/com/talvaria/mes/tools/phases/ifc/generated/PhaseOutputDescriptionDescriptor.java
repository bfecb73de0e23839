/*
 * Describes to Castor how a PhaseOutputDescription maps to an XML element named
 * PhaseOutputDescription with no namespace, holding one repeated PhaseOutput child in a sequence.
 * The constructor builds the single field descriptor once. Its handler reads the list through
 * getPhaseOutput() and, when unmarshalling, appends each child through addPhaseOutput, so the
 * children keep their document order. The remaining getters return the fixed values set here.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

public class PhaseOutputDescriptionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PhaseOutputDescriptionDescriptor() {
        super();
        // nsPrefix is never assigned in this class, so getNameSpacePrefix returns null as well.
        nsURI = null;
        xmlName = "PhaseOutputDescription";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;
        
        //-- _phaseOutputList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput.class, "_phaseOutputList", "PhaseOutput", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseOutputDescription target = (PhaseOutputDescription) object;
                // Hands back a new array copied from the list, not the list itself.
                return target.getPhaseOutput();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseOutputDescription target = (PhaseOutputDescription) object;
                    // Each child element is appended, so two PhaseOutput elements give two
                    // entries. Any failure, including a value that is not a PhaseOutput, is
                    // rethrown as IllegalStateException carrying only the message text.
                    target.addPhaseOutput( (PhaseOutput) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a new, empty PhaseOutput for each element before its fields are filled.
                return new PhaseOutput();
            }
        } );
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _phaseOutputList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only a minimum is set, with no maximum. With zero PhaseOutput entries validate throws
        // and isValid returns false.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.PhaseOutputDescriptionDescriptor()

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null here and in getExtends means no access mode and no parent descriptor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.talvaria.mes.tools.phases.ifc.generated.PhaseOutputDescription.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
