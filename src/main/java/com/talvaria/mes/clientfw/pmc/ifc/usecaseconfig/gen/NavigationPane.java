package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class NavigationPane.
 */
@SuppressWarnings("all")
public class NavigationPane extends View implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _defaultLabel.
     */
    private String _defaultLabel;

    /**
     * Field _messagePack.
     */
    private String _messagePack;

    /**
     * Field _messageId.
     */
    private String _messageId;

    /**
     * Field _tooltipId.
     */
    private String _tooltipId;

    /**
     * Field _defaultFilterDefaultLabel.
     */
    private String _defaultFilterDefaultLabel;

    /**
     * Field _defaultFilterMessagePack.
     */
    private String _defaultFilterMessagePack;

    /**
     * Field _defaultFilterMessageId.
     */
    private String _defaultFilterMessageId;

    /**
     * Field _defaultFilterTooltipId.
     */
    private String _defaultFilterTooltipId;

    /**
     * Field _icon.
     */
    private String _icon;

    /**
     * Field _expandedIcon.
     */
    private String _expandedIcon;

    /**
     * Field _showCount.
     */
    private boolean _showCount = false;

    /**
     * keeps track of state for field: _showCount
     */
    private boolean _has_showCount;

      //----------------/
     //- Constructors -/
    //----------------/

    public NavigationPane() {
        // All String fields start as null, meaning absent. showCount starts as false and not set.
        super();
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Marks field 'showCount' as not set.
     */
    public void deleteShowCount(
    ) {
        // Only the has-flag is cleared, and _showCount keeps its last value. getShowCount can
        // therefore still return true after this call, so check hasShowCount first.
        this._has_showCount= false;
    } //-- void deleteShowCount() 

    /**
     * Returns the value of field 'defaultFilterDefaultLabel'.
     * 
     * @return the value of field 'DefaultFilterDefaultLabel'.
     */
    public String getDefaultFilterDefaultLabel(
    ) {
        // This returns null if never set. The four defaultFilter* values are independent fields,
        // with no fallback to the matching non-filter values.
        return this._defaultFilterDefaultLabel;
    } //-- java.lang.String getDefaultFilterDefaultLabel() 

    /**
     * Returns the value of field 'defaultFilterMessageId'.
     * 
     * @return the value of field 'DefaultFilterMessageId'.
     */
    public String getDefaultFilterMessageId(
    ) {
        return this._defaultFilterMessageId;
    } //-- java.lang.String getDefaultFilterMessageId() 

    /**
     * Returns the value of field 'defaultFilterMessagePack'.
     * 
     * @return the value of field 'DefaultFilterMessagePack'.
     */
    public String getDefaultFilterMessagePack(
    ) {
        return this._defaultFilterMessagePack;
    } //-- java.lang.String getDefaultFilterMessagePack() 

    /**
     * Returns the value of field 'defaultFilterTooltipId'.
     * 
     * @return the value of field 'DefaultFilterTooltipId'.
     */
    public String getDefaultFilterTooltipId(
    ) {
        return this._defaultFilterTooltipId;
    } //-- java.lang.String getDefaultFilterTooltipId() 

    /**
     * Returns the value of field 'defaultLabel'.
     * 
     * @return the value of field 'DefaultLabel'.
     */
    public String getDefaultLabel(
    ) {
        // This returns null if never set. There is no fallback to messagePack/messageId here.
        return this._defaultLabel;
    } //-- java.lang.String getDefaultLabel() 

    /**
     * Returns the value of field 'expandedIcon'.
     * 
     * @return the value of field 'ExpandedIcon'.
     */
    public String getExpandedIcon(
    ) {
        return this._expandedIcon;
    } //-- java.lang.String getExpandedIcon() 

    /**
     * Returns the value of field 'icon'.
     * 
     * @return the value of field 'Icon'.
     */
    public String getIcon(
    ) {
        // icon and expandedIcon are separate values. A null expandedIcon is not replaced by icon
        // in this class.
        return this._icon;
    } //-- java.lang.String getIcon() 

    /**
     * Returns the value of field 'messageId'.
     * 
     * @return the value of field 'MessageId'.
     */
    public String getMessageId(
    ) {
        return this._messageId;
    } //-- java.lang.String getMessageId() 

    /**
     * Returns the value of field 'messagePack'.
     * 
     * @return the value of field 'MessagePack'.
     */
    public String getMessagePack(
    ) {
        return this._messagePack;
    } //-- java.lang.String getMessagePack() 

    /**
     * Returns the value of field 'showCount'.
     * 
     * @return the value of field 'ShowCount'.
     */
    public boolean getShowCount(
    ) {
        // This returns false both when set to false and when never set. Use hasShowCount to tell
        // the two apart.
        return this._showCount;
    } //-- boolean getShowCount() 

    /**
     * Returns the value of field 'tooltipId'.
     * 
     * @return the value of field 'TooltipId'.
     */
    public String getTooltipId(
    ) {
        return this._tooltipId;
    } //-- java.lang.String getTooltipId() 

    /**
     * Method hasShowCount.
     * 
     * @return true if field 'showCount' has been set
     */
    public boolean hasShowCount(
    ) {
        // This is the only way to tell an explicit false from an absent showCount.
        return this._has_showCount;
    } //-- boolean hasShowCount() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Any validation failure becomes false and its message is dropped. Call validate() to see
        // the reason.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor validates the object before writing it, so an invalid object throws a
        // ValidationException here and no XML is written.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'defaultFilterDefaultLabel'.
     * 
     * @param defaultFilterDefaultLabel the value of field
     * 'defaultFilterDefaultLabel'.
     */
    public void setDefaultFilterDefaultLabel(
            final String defaultFilterDefaultLabel) {
        // The String setters store null as given. There is no has-flag for these fields, so null
        // simply means absent.
        this._defaultFilterDefaultLabel = defaultFilterDefaultLabel;
    } //-- void setDefaultFilterDefaultLabel(java.lang.String) 

    /**
     * Sets the value of field 'defaultFilterMessageId'.
     * 
     * @param defaultFilterMessageId the value of field
     * 'defaultFilterMessageId'.
     */
    public void setDefaultFilterMessageId(
            final String defaultFilterMessageId) {
        this._defaultFilterMessageId = defaultFilterMessageId;
    } //-- void setDefaultFilterMessageId(java.lang.String) 

    /**
     * Sets the value of field 'defaultFilterMessagePack'.
     * 
     * @param defaultFilterMessagePack the value of field
     * 'defaultFilterMessagePack'.
     */
    public void setDefaultFilterMessagePack(
            final String defaultFilterMessagePack) {
        this._defaultFilterMessagePack = defaultFilterMessagePack;
    } //-- void setDefaultFilterMessagePack(java.lang.String) 

    /**
     * Sets the value of field 'defaultFilterTooltipId'.
     * 
     * @param defaultFilterTooltipId the value of field
     * 'defaultFilterTooltipId'.
     */
    public void setDefaultFilterTooltipId(
            final String defaultFilterTooltipId) {
        this._defaultFilterTooltipId = defaultFilterTooltipId;
    } //-- void setDefaultFilterTooltipId(java.lang.String) 

    /**
     * Sets the value of field 'defaultLabel'.
     * 
     * @param defaultLabel the value of field 'defaultLabel'.
     */
    public void setDefaultLabel(
            final String defaultLabel) {
        this._defaultLabel = defaultLabel;
    } //-- void setDefaultLabel(java.lang.String) 

    /**
     * Sets the value of field 'expandedIcon'.
     * 
     * @param expandedIcon the value of field 'expandedIcon'.
     */
    public void setExpandedIcon(
            final String expandedIcon) {
        this._expandedIcon = expandedIcon;
    } //-- void setExpandedIcon(java.lang.String) 

    /**
     * Sets the value of field 'icon'.
     * 
     * @param icon the value of field 'icon'.
     */
    public void setIcon(
            final String icon) {
        this._icon = icon;
    } //-- void setIcon(java.lang.String) 

    /**
     * Sets the value of field 'messageId'.
     * 
     * @param messageId the value of field 'messageId'.
     */
    public void setMessageId(
            final String messageId) {
        this._messageId = messageId;
    } //-- void setMessageId(java.lang.String) 

    /**
     * Sets the value of field 'messagePack'.
     * 
     * @param messagePack the value of field 'messagePack'.
     */
    public void setMessagePack(
            final String messagePack) {
        this._messagePack = messagePack;
    } //-- void setMessagePack(java.lang.String) 

    /**
     * Sets the value of field 'showCount'.
     * 
     * @param showCount the value of field 'showCount'.
     */
    public void setShowCount(
            final boolean showCount) {
        // The value and its has-flag are always set together.
        this._showCount = showCount;
        // The flag is set even for false, so an explicit false is kept distinct from never set.
        this._has_showCount = true;
    } //-- void setShowCount(boolean) 

    /**
     * Sets the value of field 'tooltipId'.
     * 
     * @param tooltipId the value of field 'tooltipId'.
     */
    public void setTooltipId(
            final String tooltipId) {
        this._tooltipId = tooltipId;
    } //-- void setTooltipId(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The value is cast to NavigationPane but declared as Object, so callers must cast the
        // result.
        return (NavigationPane) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is created on each call. Any failure is reported as a
        // ValidationException rather than a boolean.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
