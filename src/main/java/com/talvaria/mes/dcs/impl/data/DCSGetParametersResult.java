/*
 * Holds the outcome of a parameter read, a map from requested parameters to their values plus an
 * optional table, and converts it both ways between this bean and the XML data area.
 * convertAndAddToXMLObject writes a control recipe with one recipe element per map entry, typed by
 * each parameter's declared data type, and adds a table element of at most five columns when a
 * table is present. convertToBean reads the recipe elements back and matches each against the
 * caller's collection of requested parameters by path, id and subtype. It checks that each element
 * carries a value slot of the requested type and removes every matched parameter from that
 * collection. The table is rebuilt from layout, header and rows with the same five-column limit.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType;
import com.talvaria.mes.dcs.ifc.TableHeaderType;
import com.talvaria.mes.dcs.ifc.TableRowType;
import com.talvaria.mes.dcs.ifc.TableType;
import com.talvaria.mes.dcs.ifc.XMLConversionHelper;
import com.talvaria.mes.dcs.ifc.data.DCSDuration;
import com.talvaria.mes.dcs.ifc.data.DCSTableLayout;
import com.talvaria.mes.dcs.ifc.data.IDCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IDCSParameterValue;
import com.talvaria.mes.dcs.ifc.data.IDCSTable;
import com.talvaria.mes.dcs.ifc.data.IDCSTableHeader;
import com.talvaria.mes.dcs.ifc.data.IDCSTableRow;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.ifc.exception.DCSInvalidXmlDocumentException;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.GDuration;

public class DCSGetParametersResult extends ConvertableBean implements IDCSGetParametersResult
{
    /**
     * Starts as an immutable empty map so the getters and toString work before setParameterValues
     * is called; the setter replaces it with the caller's map as given.
     */
    private Map<IDCSGetParameter, IDCSParameterValue> receivedParameterValues = Collections.emptyMap();

    /**
     * Null means no table: toString then prints "Null".
     */
    private IDCSTable receivedTable;

    public DCSGetParametersResult()
    {
        this.receivedTable = null;
    }

    @Override
    public void setParameterValues( final Map<IDCSGetParameter, IDCSParameterValue> parameterValues )
    {
        // Keeps a reference to the caller's map, so later changes the caller makes to that map
        // show up here.
        receivedParameterValues = parameterValues;
    }

    @Override
    public void setTable( final IDCSTable table )
    {
        receivedTable = table;
    }

    @Override
    public Map<IDCSGetParameter, IDCSParameterValue> getParameterValues()
    {
        return receivedParameterValues;
    }

    @Override
    public IDCSTable getTable()
    {
        return receivedTable;
    }

    @Override
    public void convertAndAddToXMLObject( final IDCSGetParametersResult dcsGetParameters, final ShowDCSParametersDataAreaType showDCSGetParameters )
    {
        // The control recipe is added before the null check, so even a null argument leaves an
        // empty control recipe in the data area; convertToBean reads this element back through
        // getControlRecipe.
        final ShowDCSParametersControlRecipeType controlRecipe = showDCSGetParameters.addNewControlRecipe();
        if ( dcsGetParameters != null ) {
            fillParameters( controlRecipe, dcsGetParameters.getParameterValues() );
            fillTable( showDCSGetParameters, dcsGetParameters.getTable() );
        }
    }

    private void fillParameters( final ShowDCSParametersControlRecipeType controlRecipe,
                                 final Map<IDCSGetParameter, IDCSParameterValue> dcsParameterMap )
    {
        // A null map adds no recipe elements, leaving the control recipe empty.
        if ( dcsParameterMap != null ) {
            addParamValues( controlRecipe, dcsParameterMap );
        }
    }

    private void fillTable( final ShowDCSParametersDataAreaType showDCSGetParameters, final IDCSTable dcsTable )
    {
        if ( dcsTable != null ) {
            final TableType table = showDCSGetParameters.addNewTable();
            // The table must have a layout, since its column count drives both the header and the
            // rows below.
            table.setTableLayout( dcsTable.getTableLayout().toXMLTableLayout() );
            addTableHeader( table, dcsTable );
            addTableRows( table, dcsTable );
        }
    }

    /**
     * Header1 is always written; headers 2 to 5 are written only while the layout's column count
     * is above the current index, so a layout of 3 columns sets header1, header2 and header3 and
     * leaves 4 and 5 unset. Columns beyond the fifth are never written.
     */
    private void addTableHeader( final TableType xmlTable, final IDCSTable dcsTable )
    {
        final IDCSTableHeader dcsTableHeader = dcsTable.getTableHeader();
        final TableHeaderType header = xmlTable.addNewTableHeader();
        int columnIndex = 0;
        header.setHeader1( dcsTableHeader.getContentOfColumn( columnIndex++ ) );
        final int nrColumns = dcsTable.getTableLayout().getNrColumns();
        if ( nrColumns > columnIndex ) {
            header.setHeader2( dcsTableHeader.getContentOfColumn( columnIndex++ ) );
        }
        if ( nrColumns > columnIndex ) {
            header.setHeader3( dcsTableHeader.getContentOfColumn( columnIndex++ ) );
        }
        if ( nrColumns > columnIndex ) {
            header.setHeader4( dcsTableHeader.getContentOfColumn( columnIndex++ ) );
        }
        if ( nrColumns > columnIndex ) {
            // No increment here because no header slot follows the fifth.
            header.setHeader5( dcsTableHeader.getContentOfColumn( columnIndex ) );
        }
    }

    private void addTableRows( final TableType xmlTable, final IDCSTable dcsTable )
    {
        // The column count is read once and applied to every row.
        final int nrColumns = dcsTable.getTableLayout().getNrColumns();
        for ( final IDCSTableRow row : dcsTable.getTableRows() ) {
            addTableRow( xmlTable, row, nrColumns );
        }
    }

    /**
     * Uses the same column gating as the header: column1 always, then each further column only
     * while its zero-based index is below nrColumns, so 2 columns give column1 and column2 only.
     */
    private void addTableRow( final TableType xmlTable, final IDCSTableRow row, final int nrColumns )
    {
        final TableRowType tableRow = xmlTable.addNewTableRow();
        // The row's sequence number is converted to the BigInteger the XML type expects.
        tableRow.setSequenceNr( BigInteger.valueOf( row.getSequenceNr() ) );
        int columnIndex = 0;
        tableRow.setColumn1( row.getContentOfColumn( columnIndex++ ) );
        if ( columnIndex < nrColumns ) {
            tableRow.setColumn2( row.getContentOfColumn( columnIndex++ ) );
        }
        if ( columnIndex < nrColumns ) {
            tableRow.setColumn3( row.getContentOfColumn( columnIndex++ ) );
        }
        if ( columnIndex < nrColumns ) {
            tableRow.setColumn4( row.getContentOfColumn( columnIndex++ ) );
        }
        if ( columnIndex < nrColumns ) {
            tableRow.setColumn5( row.getContentOfColumn( columnIndex ) );
        }
    }

    /**
     * Adds one recipe element per map entry in the map's iteration order; path, id and subtype
     * come from the key, and the value is written according to the key's declared data type rather
     * than the runtime class of the value.
     */
    private void addParamValues( final ShowDCSParametersControlRecipeType showDCSGetParameters,
                                 final Map<IDCSGetParameter, IDCSParameterValue> dcsParameterMap )
    {
        for ( final Map.Entry<IDCSGetParameter, IDCSParameterValue> entry : dcsParameterMap.entrySet() ) {
            final IDCSGetParameter dcsGetParameter = entry.getKey();
            final ShowDCSParametersBatchValueType recipeElement = showDCSGetParameters.addNewRecipeElement();
            recipeElement.setParameterPath( dcsGetParameter.getPath() );
            recipeElement.setParameterID( dcsGetParameter.getName() );
            recipeElement.setParameterSubType( dcsGetParameter.getParameterSubType() );
            setValue( recipeElement, dcsGetParameter.getDataType(), entry.getValue() );
        }
    }

    /**
     * Chooses the value slot by the declared type. Each setter casts the value to the Java type of
     * that slot, so a mismatch, such as a String value under INTEGER, throws ClassCastException,
     * which is rewrapped below.
     */
    private void setValue( final ShowDCSParametersBatchValueType recipeElement,
                           final DataTypeType.Enum dataType,
                           final IDCSParameterValue dcsParameterValue )
    {
        try {
            if ( DataTypeType.STRING.equals( dataType ) ) {
                setStringValue( recipeElement, dcsParameterValue );
            } else if ( DataTypeType.DECIMAL.equals( dataType ) ) {
                setDecimalValue( recipeElement, dcsParameterValue );
            } else if ( DataTypeType.INTEGER.equals( dataType ) ) {
                setIntegerValue( recipeElement, dcsParameterValue );
            } else if ( DataTypeType.BOOLEAN.equals( dataType ) ) {
                setBooleanValue( recipeElement, dcsParameterValue );
            } else if ( DataTypeType.DATE_TIME.equals( dataType ) ) {
                setDateTimeValue( recipeElement, dcsParameterValue );
            } else if ( DataTypeType.DURATION.equals( dataType ) ) {
                setValueDuration( recipeElement, dcsParameterValue );
            } else {
                // A data type outside the six handled ones is written as this literal text in the
                // string slot.
                recipeElement.setValueString( "Unknown Type" );
            }
        } catch ( final RuntimeException e ) {
            // Path and id were set on the element before setValue ran, so they can be read back
            // for the message together with the raw value.
            throw new DCSRuntimeException( e,
                                           DCSServiceErrorTexts.INVALID_BATCH_PARAMETER_VALUE_OF_BAD_TYPE_MSG,
                                           recipeElement.getParameterPath(),
                                           recipeElement.getParameterID(),
                                           DataTypeType.STRING,
                                           dcsParameterValue != null ? dcsParameterValue.getValue() : null );
        }
    }

    /**
     * A null wrapper and a wrapper holding null both produce an explicit nil element, not an
     * absent one; the same rule holds for every type below.
     */
    private void setDateTimeValue( final ShowDCSParametersBatchValueType recipeElement,
                                   final IDCSParameterValue dcsParameterValue )
    {
        if ( dcsParameterValue != null && dcsParameterValue.getValue() != null ) {
            // The value must be a Calendar.
            recipeElement.setValueDatetime( (Calendar)dcsParameterValue.getValue() );
        } else {
            recipeElement.setNilValueDatetime();
        }
    }

    private void setBooleanValue( final ShowDCSParametersBatchValueType recipeElement,
                                  final IDCSParameterValue dcsParameterValue )
    {
        if ( dcsParameterValue != null && dcsParameterValue.getValue() != null ) {
            // The value must be a Boolean.
            recipeElement.setValueBoolean( (Boolean)dcsParameterValue.getValue() );
        } else {
            recipeElement.setNilValueBoolean();
        }
    }

    private void setStringValue( final ShowDCSParametersBatchValueType recipeElement,
                                 final IDCSParameterValue dcsParameterValue )
    {
        if ( dcsParameterValue != null && dcsParameterValue.getValue() != null ) {
            // The value must be a String.
            recipeElement.setValueString( (String)dcsParameterValue.getValue() );
        } else {
            recipeElement.setNilValueString();
        }
    }

    private void setDecimalValue( final ShowDCSParametersBatchValueType recipeElement,
                                  final IDCSParameterValue dcsParameterValue )
    {
        if ( dcsParameterValue != null && dcsParameterValue.getValue() != null ) {
            // A Double goes through new BigDecimal(double), which keeps its exact binary
            // expansion, so 0.1 is written as
            // 0.1000000000000000055511151231257827021181583404541015625; any other value must
            // already be a BigDecimal.
            if ( dcsParameterValue.getValue() instanceof Double ) {
                recipeElement.setValueNumeric( new BigDecimal( ((Double)dcsParameterValue.getValue()).doubleValue() ) );
            } else {
                recipeElement.setValueNumeric( (BigDecimal)dcsParameterValue.getValue() );
            }
        } else {
            recipeElement.setNilValueNumeric();
        }
    }

    private void setIntegerValue( final ShowDCSParametersBatchValueType recipeElement,
                                  final IDCSParameterValue dcsParameterValue )
    {
        if ( dcsParameterValue != null && dcsParameterValue.getValue() != null ) {
            // An Integer is widened through long, so 42 becomes BigInteger 42; any other value
            // must already be a BigInteger.
            if ( dcsParameterValue.getValue() instanceof Integer ) {
                recipeElement.setValueInteger( BigInteger.valueOf( ((Integer)dcsParameterValue.getValue()).longValue() ) );
            } else {
                recipeElement.setValueInteger( (BigInteger)dcsParameterValue.getValue() );
            }
        } else {
            recipeElement.setNilValueInteger();
        }
    }

    private void setValueDuration( final ShowDCSParametersBatchValueType recipeElement,
                                   final IDCSParameterValue dcsParameterValue )
    {
        // Accepts either the IDCSDuration wrapper, unwrapped to its GDuration, or a bare
        // GDuration; a non-null value of any other type writes neither a duration nor nil.
        if ( dcsParameterValue != null && dcsParameterValue.getValue() != null ) {
            final Object dcsValue = dcsParameterValue.getValue();
            if ( dcsValue instanceof IDCSDuration ) {
                recipeElement.setValueDuration( ((IDCSDuration)dcsValue).getGDuration() );
            } else if ( dcsValue instanceof GDuration ) {
                recipeElement.setValueDuration( (GDuration)dcsValue );
            }
        } else {
            recipeElement.setNilValueDuration();
        }
    }

    @Override
    public IDCSGetParametersResult convertToBean( final ShowDCSParametersDataAreaType showDCSGetParameters,
                                                  final Object requestedDCSGetParameterCollection )
            throws DCSException
    {
        final IDCSGetParametersResult result = DCSServiceFactory.createBean( IDCSGetParametersResult.class );

        @SuppressWarnings( "unchecked" )
        final Collection<IDCSGetParameter> requestedDCSGetParameters = (Collection<IDCSGetParameter>)requestedDCSGetParameterCollection;
        final ShowDCSParametersControlRecipeType controlRecipe = getControlRecipe( showDCSGetParameters );
        final List<ShowDCSParametersBatchValueType> recipeElementList = controlRecipe.getRecipeElementList();
        result.setParameterValues( toDCSParameterValues( recipeElementList, requestedDCSGetParameters ) );
        // The table is optional in the response; without one, setTable is not called.
        if ( showDCSGetParameters.getTable() != null ) {
            result.setTable( toDCSTable( showDCSGetParameters.getTable() ) );
        }
        return result;
    }

    /**
     * Passes the control recipe, with the failure and missing-control-recipe texts, to
     * checkResponseObject before returning it.
     */
    private ShowDCSParametersControlRecipeType getControlRecipe( final ShowDCSParametersDataAreaType showDCSGetParameters )
            throws DCSException
    {
        final ShowDCSParametersControlRecipeType controlRecipe = showDCSGetParameters.getControlRecipe();
        checkResponseObject( controlRecipe,
                             DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG,
                             DCSServiceErrorTexts.MISSING_CONTROL_RECIPE_IN_RESPONSE_ERROR_MSG );
        return controlRecipe;
    }

    /**
     * Maps each recipe element to the requested parameter it matches. Because matched parameters
     * leave the request collection, a second element with the same path, id and subtype finds a
     * match only if the request held a second equal parameter; otherwise the lookup throws.
     */
    private Map<IDCSGetParameter, IDCSParameterValue> toDCSParameterValues( final List<ShowDCSParametersBatchValueType> recipeElementList,
                                                                            final Collection<IDCSGetParameter> requestedDCSGetParameters )
            throws DCSException
    {
        final Map<IDCSGetParameter, IDCSParameterValue> parameterValues = new HashMap<>();
        for ( ShowDCSParametersBatchValueType recipeElement : recipeElementList ) {
            parameterValues.put( getRequestedDCSGetParameter( recipeElement, requestedDCSGetParameters ),
                                 toDCSParameterValue( recipeElement ) );
        }
        return parameterValues;
    }

    /**
     * Linear search over the remaining requested parameters, where path, id and subtype must all
     * compare equal through isXMLStringEquals. An element that matches none of them throws
     * DCSInvalidXmlDocumentException naming its path, id and subtype.
     */
    private IDCSGetParameter getRequestedDCSGetParameter( final ShowDCSParametersBatchValueType recipeElement,
                                                          final Collection<IDCSGetParameter> requestedDCSGetParameters )
            throws DCSException
    {
        for ( final IDCSGetParameter requestedDCSGetParameter : requestedDCSGetParameters ) {
            final boolean isSamePathAndId = XMLConversionHelper.isXMLStringEquals( requestedDCSGetParameter.getPath(),
                                                                                   recipeElement.getParameterPath() ) &&
                                            XMLConversionHelper.isXMLStringEquals( requestedDCSGetParameter.getName(),
                                                                                   recipeElement.getParameterID() );
            final boolean isSameSubType = XMLConversionHelper.isXMLStringEquals( requestedDCSGetParameter.getParameterSubType(),
                                                                                 recipeElement.getParameterSubType() );
            if ( isSamePathAndId && isSameSubType ) {
                // The data type is checked before the parameter is consumed, so a type mismatch
                // throws and leaves the collection unchanged.
                checkDataType( requestedDCSGetParameter.getDataType(), recipeElement );
                // Removing during the loop is followed immediately by the return, so the iteration
                // never continues over the changed collection.
                requestedDCSGetParameters.remove( requestedDCSGetParameter );
                return requestedDCSGetParameter;
            }
        }
        throw new DCSInvalidXmlDocumentException( DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG,
                                                  DCSServiceErrorTexts.UNKNOWN_GET_DCS_PARAMETER_IN_RESPONSE_ERROR_MSG,
                                                  recipeElement.getParameterPath(),
                                                  recipeElement.getParameterID(),
                                                  recipeElement.getParameterSubType() );
    }

    /**
     * The element must carry the value slot of the requested type, either set or explicitly nil; a
     * parameter requested as INTEGER whose element only has a string value fails with the bad-type
     * document exception. A data type outside the six handled ones throws DCSRuntimeException
     * instead.
     */
    private void checkDataType( final DataTypeType.Enum dataType,
                                final ShowDCSParametersBatchValueType recipeElement )
            throws DCSException
    {
        boolean hasValue = false;
        if ( dataType == DataTypeType.STRING ) {
            hasValue = recipeElement.isSetValueString() || recipeElement.isNilValueString();
        } else if ( dataType == DataTypeType.BOOLEAN ) {
            hasValue = recipeElement.isSetValueBoolean() || recipeElement.isNilValueBoolean();
        } else if ( dataType == DataTypeType.INTEGER ) {
            hasValue = recipeElement.isSetValueInteger() || recipeElement.isNilValueInteger();
        } else if ( dataType == DataTypeType.DECIMAL ) {
            hasValue = recipeElement.isSetValueNumeric() || recipeElement.isNilValueNumeric();
        } else if ( dataType == DataTypeType.DATE_TIME ) {
            hasValue = recipeElement.isSetValueDatetime() || recipeElement.isNilValueDatetime();
        } else if ( dataType == DataTypeType.DURATION ) {
            hasValue = recipeElement.isSetValueDuration() || recipeElement.isNilValueDuration();
        } else {
            throw new DCSRuntimeException( DCSServiceErrorTexts.INVALID_VALUE_TYPE_ERROR_MSG, dataType.toString() );
        }
        if ( !hasValue ) {
            throw new DCSInvalidXmlDocumentException( DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG,
                                                      DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_VALUE_OF_BAD_TYPE_MSG,
                                                      recipeElement.getParameterPath(),
                                                      recipeElement.getParameterID(),
                                                      recipeElement.getParameterSubType(),
                                                      dataType.toString() );
        }
        // The duration rule runs only after the element is known to have a duration slot.
        checkDuration( dataType, recipeElement );
    }

    private void checkDuration( final DataTypeType.Enum dataType,
                                final ShowDCSParametersBatchValueType recipeElement )
            throws DCSInvalidXmlDocumentException
    {
        // Only non-nil durations are inspected: a duration like P2DT3H passes, while P1M or P1Y is
        // rejected.
        if ( dataType == DataTypeType.DURATION ) {
            if ( !recipeElement.isNilValueDuration() ) {
                final GDuration gDuration = recipeElement.getValueDuration();
                // Month or Year specified;
                if ( gDuration.getMonth() != 0 || gDuration.getYear() != 0 ) {
                    throw new DCSInvalidXmlDocumentException( DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG,
                                                              DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_INVALID_DURATION_ERROR_MSG );
                }
            }
        }
    }

    /**
     * Takes the first set slot in the fixed order string, boolean, integer, numeric, datetime,
     * duration, whatever type was requested. A nil slot and a missing slot both yield a wrapper
     * holding null, never a null wrapper; a duration is wrapped in DCSDuration.
     */
    private IDCSParameterValue<?> toDCSParameterValue( final ShowDCSParametersBatchValueType recipeElement )
    {
        if ( recipeElement.isSetValueString() ) {
            return new DCSParameterValue<>( recipeElement.isNilValueString() ? null : recipeElement.getValueString() );
        } else if ( recipeElement.isSetValueBoolean() ) {
            return new DCSParameterValue<>( recipeElement.isNilValueBoolean() ? null : Boolean.valueOf( recipeElement.getValueBoolean() ) );
        } else if ( recipeElement.isSetValueInteger() ) {
            return new DCSParameterValue<>( recipeElement.isNilValueInteger() ? null : recipeElement.getValueInteger() );
        } else if ( recipeElement.isSetValueNumeric() ) {
            return new DCSParameterValue<>( recipeElement.isNilValueNumeric() ? null : recipeElement.getValueNumeric() );
        } else if ( recipeElement.isSetValueDatetime() ) {
            return new DCSParameterValue<>( recipeElement.isNilValueDatetime() ? null : recipeElement.getValueDatetime() );
        } else if ( recipeElement.isSetValueDuration() ) {
            return new DCSParameterValue<>( recipeElement.isNilValueDuration() ? null : new DCSDuration( recipeElement.getValueDuration() ) );
        } else {
            return new DCSParameterValue<>( null );
        }
    }

    /**
     * Converts and checks the layout first, because the table is created from it and its column
     * count limits the header and row columns; the header is added before the rows.
     */
    private IDCSTable toDCSTable( final TableType xmlTable )
    {
        final DCSTableLayout tableLayout = DCSTableLayout.toDCSTableLayout( xmlTable.getTableLayout() );
        checkObjectValue( tableLayout, DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_TABLE_LAYOUT_MSG );
        final IDCSTable receivedTable = DCSServiceFactory.createDCSTable( tableLayout );
        addTableHeader( receivedTable, xmlTable.getTableHeader() );
        addTableRows( receivedTable, xmlTable.getTableRowList() );
        return receivedTable;
    }

    /**
     * The header element is passed to checkObjectValue with the no-header text; header1 seeds the
     * header object and the remaining columns are added by column count.
     */
    private void addTableHeader( final IDCSTable receivedTable, final TableHeaderType tableHeader )
    {
        checkObjectValue( tableHeader, DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_TABLE_NO_HEADER_MSG );
        final int nrColumns = receivedTable.getTableLayout().getNrColumns();

        final IDCSTableHeader tableHeaderResult = DCSServiceFactory.createDCSTableHeader( tableHeader.getHeader1() );
        addRemainingColumnsOfHeader( tableHeader, nrColumns, tableHeaderResult );

        receivedTable.add( tableHeaderResult );
    }

    private void addRemainingColumnsOfHeader( final TableHeaderType tableHeader,
                                              final int nrColumns,
                                              final IDCSTableHeader tableHeaderResult )
    {
        // Starts at 1 because header1 was already used to create the header, so a 2-column layout
        // adds only header2.
        int columnIndex = 1;
        if ( nrColumns > columnIndex ) {
            tableHeaderResult.addColumn( tableHeader.getHeader2() );
            columnIndex++;
        }
        if ( nrColumns > columnIndex ) {
            tableHeaderResult.addColumn( tableHeader.getHeader3() );
            columnIndex++;
        }
        if ( nrColumns > columnIndex ) {
            tableHeaderResult.addColumn( tableHeader.getHeader4() );
            columnIndex++;
        }
        if ( nrColumns > columnIndex ) {
            tableHeaderResult.addColumn( tableHeader.getHeader5() );
        }
    }

    private void addTableRows( final IDCSTable receivedTable, final List<TableRowType> tableRowList )
    {
        // The row list is passed to checkListValue with the no-row text before any row is read.
        checkListValue( tableRowList, DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_TABLE_NO_ROW_MSG );
        final int nrColumns = receivedTable.getTableLayout().getNrColumns();

        for ( final TableRowType tableRow : tableRowList ) {
            final BigInteger xmlSequenceIndex = tableRow.getSequenceNr();
            checkObjectValue( xmlSequenceIndex, DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_TABLE_ROW_SEQ_NR_MSG );

            // A null sequence number falls back to 0; otherwise BigInteger.intValue keeps only the
            // low 32 bits, so only values within int range come through unchanged, such as 5
            // staying 5.
            final IDCSTableRow tableRowResult = DCSServiceFactory.createDCSTableRow( xmlSequenceIndex == null ? 0 : xmlSequenceIndex.intValue(),
                                                                                     tableRow.getColumn1() );
            // Here the index is increased after each test instead of inside it, with the same
            // effect: for 4 columns, columns 2, 3 and 4 are added and column 5 is skipped.
            int columnIndex = 1;
            if ( columnIndex < nrColumns ) {
                tableRowResult.addColumn( tableRow.getColumn2() );
            }
            columnIndex++;
            if ( columnIndex < nrColumns ) {
                tableRowResult.addColumn( tableRow.getColumn3() );
            }
            columnIndex++;
            if ( columnIndex < nrColumns ) {
                tableRowResult.addColumn( tableRow.getColumn4() );
            }
            columnIndex++;
            if ( columnIndex < nrColumns ) {
                tableRowResult.addColumn( tableRow.getColumn5() );
            }
            receivedTable.add( tableRowResult );
        }
    }

    @Override
    public String toString()
    {
        // Appends the parameter list and the table to the parent's text.
        final StringBuilder logMsgBuilder = new StringBuilder( super.toString() );
        logMsgBuilder.append( parameterMapToString() );
        logMsgBuilder.append( getTableAsString() );
        return logMsgBuilder.toString();
    }

    /**
     * Writes one line per entry as the key's text, a space and the value's text, with "null " for
     * a null value; the map is the one stored in this bean.
     */
    private String parameterMapToString()
    {
        final StringBuilder logMsgBuilder = new StringBuilder();
        logMsgBuilder.append( DCSStringConstants.LINE_BREAK );
        logMsgBuilder.append( "Result Parameters:" );
        logMsgBuilder.append( DCSStringConstants.LINE_BREAK );
        for ( Map.Entry<IDCSGetParameter, IDCSParameterValue> entry : receivedParameterValues.entrySet() ) {
            logMsgBuilder.append( entry.getKey().toString() );
            logMsgBuilder.append( " " );
            final IDCSParameterValue value = entry.getValue();
            logMsgBuilder.append( value == null ? "null " : value.toString() );
            logMsgBuilder.append( DCSStringConstants.LINE_BREAK );
        }
        return logMsgBuilder.toString();
    }

    private String getTableAsString()
    {
        final StringBuilder logMsgBuilder = new StringBuilder( DCSStringConstants.LINE_BREAK );
        logMsgBuilder.append( "Table:" );
        logMsgBuilder.append( DCSStringConstants.LINE_BREAK );
        if ( receivedTable == null ) {
            logMsgBuilder.append( "Null" );
        } else {
            logMsgBuilder.append( receivedTable.toString() );
        }
        return logMsgBuilder.toString();
    }

}
