/*
 * Describes one entry of a Universe: three strings (name, icon, perspective) plus references to a
 * DBTable, FilterCriteria, GridColumns and Properties block, all mapped to XML through Castor.
 * Every field starts null and changes only through its setter, with no checks or defaults, so code
 * reading a hand-built instance must allow for any part being absent. Getters and setters pass
 * references straight through, so a Properties or GridColumns object may be shared with other
 * holders and edited through them. Validation, marshalling and unmarshalling go to Castor's
 * Validator, Marshaller and Unmarshaller.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class UniverseObject.
 * 
 */
@SuppressWarnings("all")
public class UniverseObject implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _name.
     */
    private java.lang.String _name;

    /**
     * Field _icon.
     */
    private java.lang.String _icon;

    /**
     * Field _perspective.
     */
    private java.lang.String _perspective;

    /**
     * Field _dBTable.
     */
    private DBTable _dBTable;

    /**
     * Field _filterCriteria.
     */
    private FilterCriteria _filterCriteria;

    /**
     * Field _gridColumns.
     */
    private GridColumns _gridColumns;

    /**
     * Field _properties.
     */
    private Properties _properties;


      //----------------/
     //- Constructors -/
    //----------------/

    public UniverseObject() {
        // No defaults are set: all seven fields stay null until they are assigned, either by the
        // setters or by Castor when unmarshalling.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'dBTable'.
     * 
     * @return the value of field 'DBTable'.
     */
    public DBTable getDBTable(
    ) {
        // Returns the held DBTable itself, which may be null, and not a copy.
        return this._dBTable;
    }

    /**
     * Returns the value of field 'filterCriteria'.
     * 
     * @return the value of field 'FilterCriteria'.
     */
    public FilterCriteria getFilterCriteria(
    ) {
        return this._filterCriteria;
    }

    /**
     * Returns the value of field 'gridColumns'.
     * 
     * @return the value of field 'GridColumns'.
     */
    public GridColumns getGridColumns(
    ) {
        // Returns the live GridColumns, so changes made through it alter this object's columns.
        return this._gridColumns;
    }

    /**
     * Returns the value of field 'icon'.
     * 
     * @return the value of field 'Icon'.
     */
    public java.lang.String getIcon(
    ) {
        return this._icon;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'Name'.
     */
    public java.lang.String getName(
    ) {
        return this._name;
    }

    /**
     * Returns the value of field 'perspective'.
     * 
     * @return the value of field 'Perspective'.
     */
    public java.lang.String getPerspective(
    ) {
        return this._perspective;
    }

    /**
     * Returns the value of field 'properties'.
     * 
     * @return the value of field 'Properties'.
     */
    public Properties getProperties(
    ) {
        // The returned Properties is the live object, so adding a Property through it changes this
        // UniverseObject; a null return means no properties block was set.
        return this._properties;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any rule Castor reports as broken gives false, and the cause is not kept.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this object, together with the objects it references, as XML to the
        // writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // SAX form of the same output, sent to the handler as events.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'dBTable'.
     * 
     * @param dBTable the value of field 'dBTable'.
     */
    public void setDBTable(
            final DBTable dBTable) {
        // Keeps the caller's reference; passing null removes the table link.
        this._dBTable = dBTable;
    }

    /**
     * Sets the value of field 'filterCriteria'.
     * 
     * @param filterCriteria the value of field 'filterCriteria'.
     */
    public void setFilterCriteria(
            final FilterCriteria filterCriteria) {
        // Stored without copying, so later edits to the given FilterCriteria apply here as well.
        this._filterCriteria = filterCriteria;
    }

    /**
     * Sets the value of field 'gridColumns'.
     * 
     * @param gridColumns the value of field 'gridColumns'.
     */
    public void setGridColumns(
            final GridColumns gridColumns) {
        this._gridColumns = gridColumns;
    }

    /**
     * Sets the value of field 'icon'.
     * 
     * @param icon the value of field 'icon'.
     */
    public void setIcon(
            final java.lang.String icon) {
        // Any string, including null, is stored as given; only validate decides whether it is
        // acceptable.
        this._icon = icon;
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(
            final java.lang.String name) {
        this._name = name;
    }

    /**
     * Sets the value of field 'perspective'.
     * 
     * @param perspective the value of field 'perspective'.
     */
    public void setPerspective(
            final java.lang.String perspective) {
        this._perspective = perspective;
    }

    /**
     * Sets the value of field 'properties'.
     * 
     * @param properties the value of field 'properties'.
     */
    public void setProperties(
            final Properties properties) {
        // Stores the given Properties without copying, so later changes to that object show up
        // here and in any XML written after them.
        this._properties = properties;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new UniverseObject from XML; the Object return type means callers must cast.
        return (UniverseObject) org.exolab.castor.xml.Unmarshaller.unmarshal(UniverseObject.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Each call uses a new Validator, so the result depends only on the current state of this
        // object when it runs.
        validator.validate(this);
    }

}
