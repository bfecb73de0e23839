/*
 * Describes to the Castor XML framework how a StructureSequence object maps to and from a
 * StructureSequence XML element. The constructor registers one field descriptor per XML node: four
 * attributes (id, positionNumber, administrative, accessPrivilege), then twelve child elements.
 * Each descriptor gets an anonymous XMLFieldHandler that reads through StructureSequence getters
 * and writes through its setters, add, clear or delete methods, and a FieldValidator with type or
 * occurrence rules. When writing XML, the framework calls getValue on each handler. When reading,
 * it calls newInstance for child elements, fills the returned object, then passes it to setValue.
 * The methods at the end report the XML name, namespace, identity field and validator the
 * framework asks for.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class StructureSequenceDescriptor.
 */
@SuppressWarnings("all")
public class StructureSequenceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

      //----------------/
     //- Constructors -/
    //----------------/

    public StructureSequenceDescriptor() {
        // The base constructor runs before any descriptors exist; everything the framework learns
        // about StructureSequence is added by the calls that follow.
        super();
        // Element name returned by getXMLName; nsPrefix and nsURI are never assigned, so the
        // namespace getters report null alongside it.
        xmlName = "StructureSequence";
        
        
        // Both locals are reused for every field in turn. Each block assigns a new descriptor,
        // configures and registers it, then attaches a fresh validator to that same descriptor, so
        // the validator must be set before the next block reassigns fieldDescriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _id
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Attribute);
        // Keeps the id attribute descriptor as the class identity; this assignment always runs, so
        // getIdentity hands back this descriptor.
        this.identity = fieldDescriptor;
        // The String-valued attributes id and accessPrivilege are marked immutable, while the int
        // and boolean attributes are not; their handlers box and unbox values instead.
        fieldDescriptor.setImmutable(true);
        // Handler for the id attribute: getValue reads getId when writing XML, and setValue passes
        // the String read from the attribute to setId.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                // The cast assumes the framework hands this handler only StructureSequence
                // instances; any other type fails here with ClassCastException, outside any try
                // block.
                StructureSequence target = (StructureSequence) object;
                return target.getId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the cast or the setter, including a value of the wrong type, is
                // rethrown as IllegalStateException carrying only the original exception's
                // toString text, not the exception itself as cause.
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.setId( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // An attribute holds a plain value rather than a nested object, so there is no
                // instance to create and null is returned.
                return null;
            }
        } );
        // Because the descriptor was built with NodeType.Attribute, registering it adds it to this
        // class descriptor's attributes rather than its elements.
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // IdValidator checks the value against the XML ID type rules when validation runs.
            org.exolab.castor.xml.validators.IdValidator typeValidator = new org.exolab.castor.xml.validators.IdValidator();
            fieldValidator.setValidator(typeValidator);
        }
        // Attaching the validator after registration still takes effect, because the registered
        // descriptor is the same object fieldDescriptor still refers to.
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _positionNumber
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_positionNumber", "positionNumber", org.exolab.castor.xml.NodeType.Attribute);
        // The type given above is the primitive int class, so the value crosses this handler boxed
        // as an Integer.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                // An unset optional int is reported as null rather than 0, so the positionNumber
                // attribute is left out. If setPositionNumber was never called, hasPositionNumber
                // is false and nothing is written. After setPositionNumber(3), the Integer 3 gives
                // positionNumber="3".
                if(!target.hasPositionNumber()) { return null; }
                return java.lang.Integer.valueOf(target.getPositionNumber());
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deletePositionNumber(); return; }
                    // A non-null value must be an Integer. Anything else throws
                    // ClassCastException, which the catch turns into IllegalStateException.
                    target.setPositionNumber( ((java.lang.Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
        // Registered right after id, so the attributes appear in this descriptor in the order id,
        // positionNumber, administrative, accessPrivilege.
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _positionNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // IntValidator is created with no bounds set, so only the integer type is checked.
            org.exolab.castor.xml.validators.IntValidator typeValidator = new org.exolab.castor.xml.validators.IntValidator();
            fieldValidator.setValidator(typeValidator);
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _administrative
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_administrative", "administrative", org.exolab.castor.xml.NodeType.Attribute);
        // Same optional-primitive pattern as positionNumber, applied to a boolean through
        // hasAdministrative, getAdministrative, setAdministrative and deleteAdministrative.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                // hasAdministrative separates false from never set. Unset yields null and no
                // attribute; an explicit false yields Boolean.FALSE and administrative="false".
                if(!target.hasAdministrative()) { return null; }
                // Maps the primitive onto the shared Boolean constants instead of allocating a new
                // wrapper.
                return (target.getAdministrative() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deleteAdministrative(); return; }
                    // Unboxing requires a Boolean; a String such as "true" arriving here would
                    // throw ClassCastException and come out as IllegalStateException.
                    target.setAdministrative( ((java.lang.Boolean) value).booleanValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _administrative
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // BooleanValidator checks the attribute text against the boolean type.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _accessPrivilege
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_accessPrivilege", "accessPrivilege", org.exolab.castor.xml.NodeType.Attribute);
        fieldDescriptor.setImmutable(true);
        // Handled like id: a plain String read through getAccessPrivilege and written through
        // setAccessPrivilege. There is no has or delete check, so a null value reaches the setter
        // as null.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getAccessPrivilege();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.setAccessPrivilege( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _accessPrivilege
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // No length, pattern or enumeration limit is set on this StringValidator, so any
            // string value passes.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Preserve keeps spaces, tabs and line breaks in the value as they appear, instead of
            // collapsing or trimming them.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- initialize element descriptors
        
        //-- _dataHandlerList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(DataHandler.class, "_dataHandlerList", "DataHandler", org.exolab.castor.xml.NodeType.Element);
        // First child element. The element descriptors are registered from DataHandler through
        // Parameter, and this descriptor keeps them in that order.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                // getValue returns the whole DataHandler collection from getDataHandler, and
                // because the field is multivalued the framework writes one DataHandler element
                // per entry.
                return target.getDataHandler();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    // Each DataHandler element read from XML arrives on its own, so setValue
                    // appends with addDataHandler instead of replacing. Three DataHandler elements
                    // lead to three add calls and three entries.
                    target.addDataHandler( (DataHandler) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                // resetValue empties the list through clearDataHandler. It is the only handler
                // method here that removes entries, since setValue only ever appends.
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearDataHandler();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Hands the framework a new empty DataHandler; the framework fills it from the
                // child element's content and then passes it to setValue.
                return new DataHandler();
            }
        } );
        // Multivalued tells the framework to expect repeated DataHandler elements and to collect
        // them through the appending setValue above.
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _dataHandlerList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a StructureSequence have no DataHandler elements at all; no
        // maximum is set, so any count passes.
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _actionList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_actionList", "Action", org.exolab.castor.xml.NodeType.Element);
        // Action follows the DataHandler pattern exactly: getValue returns the whole list,
        // setValue adds one item per element, resetValue clears, newInstance returns a new empty
        // child, the field is multivalued, and the minimum is zero.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getAction();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    // Appends, so the order of Action elements in the document becomes the order
                    // of addAction calls and of the resulting list.
                    target.addAction( (Action) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new Action();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _actionList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _layoutViewList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(LayoutView.class, "_layoutViewList", "LayoutView", org.exolab.castor.xml.NodeType.Element);
        // LayoutView children use the same list pattern, kept in their own list that
        // clearLayoutView empties independently of the others.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getLayoutView();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.addLayoutView( (LayoutView) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearLayoutView();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new LayoutView();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _layoutViewList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _navigationPane
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(NavigationPane.class, "_navigationPane", "NavigationPane", org.exolab.castor.xml.NodeType.Element);
        // NavigationPane is single-valued: setValue replaces the current pane through
        // setNavigationPane, and there is no resetValue override or setMultivalued call.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getNavigationPane();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.setNavigationPane( (NavigationPane) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // The new NavigationPane is filled from the element's content before setValue
                // stores it on the target.
                return new NavigationPane();
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _navigationPane
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This FieldValidator gets no type validator and no minOccurs setting, unlike the list
        // fields, which set minOccurs to zero.
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _statusBarView
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(StatusBarView.class, "_statusBarView", "StatusBarView", org.exolab.castor.xml.NodeType.Element);
        // StatusBarView is single-valued like NavigationPane; each setValue call overwrites any
        // StatusBarView stored before it.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getStatusBarView();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.setStatusBarView( (StatusBarView) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new StatusBarView();
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _statusBarView
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _transactionPanel
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(TransactionPanel.class, "_transactionPanel", "TransactionPanel", org.exolab.castor.xml.NodeType.Element);
        // TransactionPanel is the last single-valued element and follows the NavigationPane
        // pattern, with setTransactionPanel replacing the stored panel.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getTransactionPanel();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.setTransactionPanel( (TransactionPanel) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new TransactionPanel();
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _transactionPanel
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _propertyPaneList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(PropertyPane.class, "_propertyPaneList", "PropertyPane", org.exolab.castor.xml.NodeType.Element);
        // The list pattern resumes here. PropertyPane, TaskPane, EmbeddedFormView, WorkflowView,
        // DataTemplate and Parameter each keep their own list on StructureSequence, appended to
        // and cleared separately.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getPropertyPane();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    // Two PropertyPane elements in a row result in two addPropertyPane calls,
                    // leaving both panes in document order.
                    target.addPropertyPane( (PropertyPane) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearPropertyPane();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new PropertyPane();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _propertyPaneList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _taskPaneList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(TaskPane.class, "_taskPaneList", "TaskPane", org.exolab.castor.xml.NodeType.Element);
        // TaskPane children use the same multivalued list handling, through getTaskPane,
        // addTaskPane and clearTaskPane.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getTaskPane();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.addTaskPane( (TaskPane) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearTaskPane();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new TaskPane();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _taskPaneList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _embeddedFormViewList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(EmbeddedFormView.class, "_embeddedFormViewList", "EmbeddedFormView", org.exolab.castor.xml.NodeType.Element);
        // EmbeddedFormView children use the same list handling, through getEmbeddedFormView,
        // addEmbeddedFormView and clearEmbeddedFormView.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getEmbeddedFormView();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.addEmbeddedFormView( (EmbeddedFormView) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearEmbeddedFormView();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new EmbeddedFormView();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _embeddedFormViewList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _workflowViewList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(WorkflowView.class, "_workflowViewList", "WorkflowView", org.exolab.castor.xml.NodeType.Element);
        // WorkflowView children use the same list handling, through getWorkflowView,
        // addWorkflowView and clearWorkflowView.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getWorkflowView();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.addWorkflowView( (WorkflowView) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearWorkflowView();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new WorkflowView();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _workflowViewList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _dataTemplateList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(DataTemplate.class, "_dataTemplateList", "DataTemplate", org.exolab.castor.xml.NodeType.Element);
        // DataTemplate children use the same list handling, through getDataTemplate,
        // addDataTemplate and clearDataTemplate.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getDataTemplate();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.addDataTemplate( (DataTemplate) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearDataTemplate();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new DataTemplate();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _dataTemplateList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _parameterList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Parameter.class, "_parameterList", "Parameter", org.exolab.castor.xml.NodeType.Element);
        // Parameter is the last element descriptor and uses the same list handling, through
        // getParameter, addParameter and clearParameter.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                StructureSequence target = (StructureSequence) object;
                return target.getParameter();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructureSequence target = (StructureSequence) object;
                    // One Parameter is appended per element, so a document with Parameter elements
                    // a then b yields a list holding a, b in that order.
                    target.addParameter( (Parameter) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    StructureSequence target = (StructureSequence) object;
                    target.clearParameter();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new Parameter();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _parameterList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With zero here, every list-valued child of StructureSequence may be absent, so an
        // element carrying only attributes passes these occurrence checks.
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.StructureSequenceDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is specified for this class, so null is returned to the framework.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Falls back to the base class's identity only when the identity field is null.
        return identity==null ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override()
    public java.lang.Class getJavaClass(
    ) {
        // Fixed to StructureSequence, which matches the cast in every handler above; a descriptor
        // paired with any other class would fail in those casts.
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.StructureSequence.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is assigned nowhere in this class, so this returns null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpaceURI(
    ) {
        // nsURI is likewise never assigned, so this descriptor supplies no namespace URI for
        // reading or writing.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor returns itself as the validator, so validation of a StructureSequence
        // runs through this object together with the FieldValidators registered in the
        // constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override()
    public java.lang.String getXMLName(
    ) {
        // Returns the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
