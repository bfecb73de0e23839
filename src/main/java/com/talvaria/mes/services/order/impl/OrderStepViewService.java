/*
 * Maintains each work center's worklist of order step inputs by reading and updating the work
 * center and status columns of UDA_OrderStepInput through SQL run by FastLaneReader. Queries are
 * built from the shared string constants: a FROM fragment with outer joins, optional joins to PART
 * and WORK_CENTER, a WHERE 1=1 anchor, then AND-prefixed filters. Every caller closes the status
 * filter's open parenthesis itself. setWorklist first returns the work center's unfinished inputs
 * to created and unassigned, then claims the requested ones. The select and deselect methods run
 * their UPDATE and then query again to report which keys did not change.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IOrderStepViewService;
import com.talvaria.mes.services.order.ifc.OrderStepInputView;
import com.talvaria.mes.services.order.ifc.PartView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Implementation for the {@link IOrderStepViewService} interface.
 */
public class OrderStepViewService implements IOrderStepViewService
{
    /**
     * Status values treated as unfinished. Every worklist query and the default clear use them,
     * always together with a null status.
     */
    private static final List< Long > UNFINISHED_OSIS_STATUS_VALUES = EnumOrderStepInputStatus.UNFINISHED_OSIS_STATUS_VALUES;
    

    /**
     * Always-true condition, so every filter after it can start with " AND " whatever filters are
     * added.
     */
    static final String ORDERSTEPINPUT_SQL_WHERE = " WHERE 1=1 ";
    
    /**
     * Starts at FROM, because the selected columns are passed to executeQuery separately as
     * ColumnDescriptors. The left outer joins still yield a row for an order step with no inputs,
     * with every input and UDA column null.
     */
    static final String GET_ORDERSTEPKEYS_SQL_SELECT = 
        " FROM ORDER_STEP " + 
        "LEFT OUTER JOIN ORDER_STEP_INPUT " +        
        " ON ORDER_STEP_INPUT.order_step_key = ORDER_STEP.order_step_key " +
        "AND ORDER_STEP_INPUT.site_num = ORDER_STEP.site_num " +
        "LEFT OUTER JOIN UDA_OrderStepInput " +
        " ON ORDER_STEP_INPUT.osi_key=UDA_OrderStepInput.object_key "+
        "AND ORDER_STEP_INPUT.site_num=UDA_OrderStepInput.site_num " ;

    /**
     * Sorts the input views by part number, then position, then split number.
     */
    static final String GET_ORDERSETPINPUTVIEW_SQL_SELECT_ORDERBY_PART =
        " ORDER BY PART.part_number, UDA_OrderStepInput.X_position_S, UDA_OrderStepInput.X_splitNumber_I" ;
    /**
     * Same ordering as the constant above, but without the part number.
     */
    static final String GET_ORDERSETPINPUTVIEW_SQL_SELECT_ORDERBY =
        " ORDER BY UDA_OrderStepInput.X_position_S, UDA_OrderStepInput.X_splitNumber_I" ;

    /**
     * Prefix passed to FastLaneReader.list2InClause together with the list of order step keys.
     */
    static final String GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OS_IN = " AND ORDER_STEP.order_step_key IN ";

    /**
     * Ends in "=", so callers append the work center key directly. Rows with a null work center
     * never match, so order steps with no inputs drop out.
     */
    static final String GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_WKC = 
        " AND UDA_OrderStepInput.X_workCenter_51=";
    
    /**
     * Leaves a parenthesis open so the IN list can follow. Each caller must append ")" after
     * list2InClause. The IS null branch keeps inputs with no status, and outer-join rows with no
     * input.
     */
    static final String GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_STATUS = " " +
        	"AND (UDA_OrderStepInput.X_status_I IS null OR UDA_OrderStepInput.X_status_I IN ";

    /**
     * Restricts rows to inputs whose part key is in the given list. A null part key never matches.
     */
    static final String GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_PART_IN = " AND ORDER_STEP_INPUT.part_key IN ";

    static final String GET_ORDERSTEPINPUTVIEW_SQL_SELECT_WHERE_OS_IN = " AND ORDER_STEP_INPUT.order_step_key IN ";
    
    /**
     * Drops rows where the PART outer join found no part, so every part view has a part.
     */
    static final String GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_PART_IS_NOT_NULL =
    									" AND PART.part_key IS NOT NULL ";

    /**
     * Also matches on site_num, so a part is joined only from the input's own site.
     */
    static final String GET_ORDERSTEP_INPUT_PARTS_SQL_JOIN = 
    				" LEFT OUTER JOIN PART ON ORDER_STEP_INPUT.part_key = PART.part_key " +
    				"AND ORDER_STEP_INPUT.site_num = PART.site_num ";

    /**
     * Outer join that supplies wc_name for the input view. An input with no work center still
     * returns a row.
     */
    static final String GET_ORDERSTEP_INPUT_WORKCENTER_SQL_JOIN = 
        " LEFT OUTER JOIN WORK_CENTER ON UDA_OrderStepInput.X_workCenter_51 = WORK_CENTER.wc_key " +
        "AND ORDER_STEP_INPUT.site_num = WORK_CENTER.site_num ";
    
    /**
     * Part-only ordering used for the distinct part list.
     */
    static final String GET_ORDERSETPINPUTVIEW_SQL_SELECT_ORDERBYPART =
        " ORDER BY PART.part_number";

    /**
     * {@inheritDoc}
     */
    public List< Long > getOrderStepKeysOfWorklist( WorkCenter workCenter,
                                                    List< Long > orderStepKeys )
    {
        // Only one column, so each result row holds a single order step key.
        ColumnDescriptor[] columnDescriptors = 
        { new ColumnDescriptor( "ORDER_STEP.order_step_key" ) };
        
        FastLaneReader fastLaneReader = new FastLaneReader();
        
        // Resulting filter: order step key in the list, status null or unfinished, and work center
        // equal to the caller's. An order step is returned only if at least one matching input is
        // assigned here. Unlike getPartViewsOfWorklist, the work center must not be null.
        String fastLaneReaderSQLWhere = new StringBuilder()
            .append( GET_ORDERSTEPKEYS_SQL_SELECT )
            .append( ORDERSTEPINPUT_SQL_WHERE )
            .append( FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OS_IN, orderStepKeys ) )
            .append( FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_STATUS, UNFINISHED_OSIS_STATUS_VALUES ) )
            .append( ")" )
            .append( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_WKC )
            .append( workCenter.getKey() ).toString();
        
        List< String[] > queryResult = fastLaneReader.executeQuery( columnDescriptors,
                                                                    false,
                                                                    fastLaneReaderSQLWhere );
     
        // One key per row, in row order. An order step with several matching inputs may occur more
        // than once.
        return this.toVectorLong( queryResult );
    }

    /**
     * Converts the first column of each result row into a key.
     */
    private List< Long > toVectorLong( List< String[] > queryResult )
    {
        // Long.valueOf throws NumberFormatException for a null or non-numeric first column. An
        // empty result gives an empty list.
        List< Long > result = new Vector< Long >();
        
        for ( String[] stringArray : queryResult )
        {
            result.add( Long.valueOf( stringArray[0] ) );
        }
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    public List< PartView > getPartViewsOfWorklist( WorkCenter workCenter,
                                                    List< Long > osKeys )
    {
        // The column order here is the order of values in each row array given to the PartView
        // constructor.
        ColumnDescriptor[] columnDescriptors = 
        { new ColumnDescriptor( "PART.part_key" ),
          new ColumnDescriptor( "PART.part_number", (short) 4, Part.class, "partNumber" ),
          new ColumnDescriptor( "PART.part_ext_revision", (short) 4, Part.class, "extendedRevision" ),
          new ColumnDescriptor( "PART.description", (short) 4, Part.class, "description" ) };
        
        FastLaneReader fastLaneReader = new FastLaneReader();
        StringBuilder sqlWhere = new StringBuilder();
        sqlWhere.append( GET_ORDERSTEPKEYS_SQL_SELECT );
        sqlWhere.append( GET_ORDERSTEP_INPUT_PARTS_SQL_JOIN );
        sqlWhere.append( ORDERSTEPINPUT_SQL_WHERE );
        sqlWhere.append( FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OS_IN, osKeys ) );
        sqlWhere.append( FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_STATUS, UNFINISHED_OSIS_STATUS_VALUES ) );
        sqlWhere.append( ")") ;
                
        // A null work center leaves out the work center filter. The result then covers unfinished
        // inputs of the given order steps at any work center.
        if ( workCenter != null ) 
        {
            sqlWhere.append( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_WKC );
            sqlWhere.append( workCenter.getKey() );
        }
        
        // Placed after the status and work center filters and before ORDER BY, which has to come
        // last.
        sqlWhere.append( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_PART_IS_NOT_NULL );
        sqlWhere.append( GET_ORDERSETPINPUTVIEW_SQL_SELECT_ORDERBYPART );

        List< String[] > queryResult = fastLaneReader.executeQuery( columnDescriptors,
                                                                    true,
                                                                    sqlWhere.toString() );
        // One PartView per row, kept in part number order.
        List< PartView > result = new Vector< PartView >();

        for ( int i = 0; i < queryResult.size(); i++ )
        {
            String[] stringArray = queryResult.get( i );
            result.add( new PartView( stringArray ) );
        }
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    public SelectResult tryToSelectOrderstepInput( WorkCenter workCenter,
            OrderStepInput orderStepInput )
    {
        // First tries to claim this input with the conditional UPDATE. That succeeds only if the
        // input is unassigned or already held by this work center, and its status is null,
        // selected or created.
        setWorkCenterOfOrderStepInputs( workCenter,
                Collections.singletonList( orderStepInput.getKey() ) );

        try
        {
            // The order step is refreshed after the UPDATE and before the input's work center and
            // status are read. Any exception from refresh is rethrown unchecked as
            // MESRuntimeException.
            orderStepInput.getOrderStep().refresh();
        }
        catch ( Exception ex )
        {
            throw new MESRuntimeException( ex );
        }
        WorkCenter osiWorkCenter = MESNamedUDAOrderStepInput.getWorkCenter( orderStepInput );
        IMESChoiceElement osiStatus = MESNamedUDAOrderStepInput.getStatus( orderStepInput );

        // A null or different work center means the UPDATE did not apply. For example, an input
        // held by work center 7 and requested by work center 9 yields OTHER_WKC.
        if ( ( osiWorkCenter != null ) && osiWorkCenter.equals( workCenter ) )
        {
            if ( osiStatus == null )
            {
                return SelectResult.STATUS_NULL;
            }
            
            // Selected covers both a claim made just now and one made earlier. An input already
            // identified, completed or cancelled was left alone by the UPDATE and is reported as
            // such.
            if ( EnumOrderStepInputStatus.OSI_STATUS_SELECTED.equals( osiStatus ) )
            {
                return SelectResult.SELECT_OK;
            }
            else if ( EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED.equals( osiStatus ) )
            {
                return SelectResult.ALREADY_IDENTIFIED;
            }
            else if ( EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals( osiStatus ) )
            {
                return SelectResult.ALREADY_COMPLETED;
            }
            else if ( EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals( osiStatus ) )
            {
                return SelectResult.ALREADY_CANCELED;
            }
            else
            {
                return SelectResult.STATUS_UNEXPECTED;
            }
        }
        else
        {
            return SelectResult.OTHER_WKC;
        }
    }
    
    /**
     * Sets status to selected and assigns the work center, but only on rows that are unassigned or
     * already this work center's and whose status is null, selected or created. Running it again
     * on already selected rows changes nothing.
     */
    private void setWorkCenterOfOrderStepInputs( WorkCenter workCenter,
                                                 List< Long > orderStepInputKeys )
    {
        FastLaneReader fastLaneReader = new FastLaneReader();
        
        // The key goes through Long.toString so MessageFormat inserts it as plain digits instead
        // of formatting it as a number. {1} is used twice, both to set and to match the work
        // center.
        String statement = MessageFormat.format(
                "UPDATE UDA_OrderStepInput SET X_status_I = {0}, X_workCenter_51 = {1} WHERE "
                        + "(X_workCenter_51 is null or X_workCenter_51 = {1} ) "
                        + "AND (X_status_I is null or X_status_I in ({0}, {2}))",
                EnumOrderStepInputStatus.OSI_STATUS_SELECTED.getValue(), Long
                        .toString( workCenter.getKey() ),
                EnumOrderStepInputStatus.OSI_STATUS_CREATED.getValue() )
                + FastLaneReader
                        .list2InClause( " AND object_key IN ", orderStepInputKeys )
                + " AND (site_num = " + workCenter.getSiteNumber() + ")";

        fastLaneReader.executeStatement( statement );
    }
    
    /**
     * Convenience form that releases any input in an unfinished or null status.
     */
    private void clearWorkCenterOfOrderStepInputs( WorkCenter workCenter,
                                                   List< Long > orderStepInputKeys )
    {
        clearWorkCenterOfOrderStepInputs( workCenter, orderStepInputKeys, UNFINISHED_OSIS_STATUS_VALUES );
    }

    /**
     * Returns this work center's inputs to created and unassigned, but only those whose status is
     * null or in allowedOSIStatusValues. The same key and site_num limits apply as when assigning.
     */
    private void clearWorkCenterOfOrderStepInputs( WorkCenter workCenter,
                                                   List< Long > orderStepInputKeys,
                                                   List< Long > allowedOSIStatusValues )
    {
        FastLaneReader fastLaneReader = new FastLaneReader();

        String statement = MessageFormat.format(
                "UPDATE UDA_OrderStepInput SET X_status_I = {0}, X_workCenter_51 = NULL WHERE "
                		+ "(X_workCenter_51 = {1})",
                EnumOrderStepInputStatus.OSI_STATUS_CREATED
                        .getValue(), Long.toString( workCenter.getKey() ) )
                + " AND (X_status_I is null OR " + FastLaneReader.list2InClause( "X_status_I IN ", allowedOSIStatusValues ) + ")"
                + FastLaneReader
                .list2InClause( " AND object_key IN ", orderStepInputKeys )
                + " AND (site_num = " + workCenter.getSiteNumber() + ")";

        fastLaneReader.executeStatement( statement );
    }
    
    /**
     * {@inheritDoc}
     */
    public void clearWorklist( WorkCenter workCenter )
    {
        // Collects the keys of every input currently assigned to this work center whose status is
        // null or unfinished. The PART join adds no filter here.
        List<Long> osis = toVectorLong( 
        		new FastLaneReader().executeQuery( new ColumnDescriptor[]
        		                          			{ new ColumnDescriptor( "ORDER_STEP_INPUT.osi_key" ) }, false, 
        		                          			GET_ORDERSTEPKEYS_SQL_SELECT +
        		                                    GET_ORDERSTEP_INPUT_PARTS_SQL_JOIN + 
        		                                    ORDERSTEPINPUT_SQL_WHERE +
        		                                    FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_STATUS, UNFINISHED_OSIS_STATUS_VALUES ) +
        		                                    ")" + GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_WKC +
        		                                    workCenter.getKey() ) );
        
        // No UPDATE is run when nothing is assigned to the work center.
        if ( !osis.isEmpty() )
        {
            clearWorkCenterOfOrderStepInputs( workCenter, osis );            
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean setWorklist( WorkCenter workCenter,
                                List< Long > orderStepKeys,
                                List< Long > partKeys )
    {
        // Clearing comes first, so inputs from the previous worklist that are missing from the new
        // lists go back to created. Inputs that are in both lists are released and then claimed
        // again below.
        clearWorklist( workCenter );

        FastLaneReader fastLaneReader = new FastLaneReader();
        // No work center filter here. Inputs held by another work center are found too, but the
        // conditional UPDATE skips them. For example, keys 1 and 2 found, with 2 owned elsewhere,
        // leaves only 1 selected.
        String fastLaneReaderSQLWhere = GET_ORDERSTEPKEYS_SQL_SELECT +
        								GET_ORDERSTEP_INPUT_PARTS_SQL_JOIN + 
        								ORDERSTEPINPUT_SQL_WHERE +
        								FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OS_IN, orderStepKeys ) +
        								FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_PART_IN, partKeys ) +
        								FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_STATUS, UNFINISHED_OSIS_STATUS_VALUES  ) +
        								")" ;
        
        List< Long > osiKeys = toVectorLong( 
        	 	fastLaneReader.executeQuery( new ColumnDescriptor[]
        		                          			{ new ColumnDescriptor( "ORDER_STEP_INPUT.osi_key" ) }, false, 
        		                          			fastLaneReaderSQLWhere ) );

        if ( !osiKeys.isEmpty() )
        {
            setWorkCenterOfOrderStepInputs( workCenter, osiKeys );            
        }

        // Always true. Inputs that could not be claimed do not change the result.
        return true; 
    }

    /**
     * Returns the array of {@link ColumnDescriptor} for the described 
     * {@link OrderStepInputView}.
     * 
     * @return array of {@link ColumnDescriptor}
     */
    private ColumnDescriptor[] getColumnDescriptorsForOrderStepInputView()
    {
        // The order of these descriptors is the order of values in each row array given to the
        // OrderStepInputView constructor. Changing the order changes which value each position
        // holds.
        return new ColumnDescriptor[]
        { new ColumnDescriptor( "ORDER_STEP_INPUT.osi_key" ),
          new ColumnDescriptor("ORDER_STEP.order_step_key" ), 
            new ColumnDescriptor("UDA_OrderStepInput.X_position_S",  (short) 4, 
        		  OrderStepInput.class, "UDA_X_position" ), 
          new ColumnDescriptor("UDA_OrderStepInput.X_splitNumber_I",  (short) 4, 
        		  OrderStepInput.class, "UDA_X_splitNumber" ),
          new ColumnDescriptor( "PART.part_number", (short) 4, Part.class, "partNumber" ), 
          new ColumnDescriptor( "PART.description", (short) 4, Part.class, "description" ),
          new ColumnDescriptor("ORDER_STEP_INPUT.planned_quantity", (short) 10, 
        		  OrderStepInput.class, "plannedQuantity" ), 
          new ColumnDescriptor("UDA_OrderStepInput.X_weighingType_I", (short) 2, 
        		  "", "WeighingType", OrderStepInput.class, "UDA_X_weighingType" ),
          new ColumnDescriptor( "UDA_OrderStepInput.X_status_I", (short) 2, 
        		  "", "OrderStepInputStatus", OrderStepInput.class, "UDA_X_status" ), 
          new ColumnDescriptor( "WORK_CENTER.wc_name", (short) 4, WorkCenter.class, "name" ) };
    }
    
    /**
     * {@inheritDoc}
     */
    public List< OrderStepInputView > getOrderStepInputViewsOfWorklist( WorkCenter workCenter )
    {
        FastLaneReader fastLaneReader = new FastLaneReader();

        // Lists this work center's null-status or unfinished inputs with part and work center
        // names, sorted by part number, position and split number.
        String sqlWhere = GET_ORDERSTEPKEYS_SQL_SELECT +
                          GET_ORDERSTEP_INPUT_PARTS_SQL_JOIN + 
                          GET_ORDERSTEP_INPUT_WORKCENTER_SQL_JOIN + 
                          ORDERSTEPINPUT_SQL_WHERE +
                          FastLaneReader.list2InClause( GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_STATUS, UNFINISHED_OSIS_STATUS_VALUES ) +
                          ")" + GET_ORDERSTEPVIEW_SQL_SELECT_WHERE_OSI_WKC + workCenter.getKey() +
                          GET_ORDERSETPINPUTVIEW_SQL_SELECT_ORDERBY_PART;
        
        List< String[] > queryResult = fastLaneReader.executeQuery( getColumnDescriptorsForOrderStepInputView(),
            false, sqlWhere );

        List< OrderStepInputView > result = new Vector< OrderStepInputView >();

        for ( int i = 0; i < queryResult.size(); i++ )
        {
            String[] stringArray = queryResult.get( i );
            result.add( new OrderStepInputView( stringArray ) );
        }

        return result;
    }

    @Override
    public List<Long> selectOrderStepInputsForWorkCenter(
			List<Long> orderStepInputKeys, WorkCenter workCenter) 
    {
    	// The UPDATE claims what it can. A read-back then finds which keys ended up on this work
    	// center.
    	setWorkCenterOfOrderStepInputs( workCenter, orderStepInputKeys );
    	List<Long> failed = new ArrayList<Long>(orderStepInputKeys);
    	List<Long> selected = getSelectedOrderStepInputsForWorkCenter(orderStepInputKeys, workCenter);
    	// Returns the requested keys that are not assigned here. For example, requesting [1,2,3]
    	// when 2 belongs to another work center returns [2]. A key already identified at this work
    	// center counts as selected, because only the work center is checked.
    	failed.removeAll(selected);
    	return failed;
    }
  
	/** 
	 * get all orderStepInputKeys that are selected to this workCenter
	 * @param orderStepInputKeys
	 * @param workCenter
	 * @return List<Long> orderStepInputKeys which are selected to this workCenter
	 */
	private List<Long> getSelectedOrderStepInputsForWorkCenter(final List<Long> orderStepInputKeys, final WorkCenter workCenter) {
		// Checks only the work center column, not the status or site_num. Each returned key is one
		// of the given keys now assigned to this work center.
		final List<Long> list = toVectorLong( 
				new FastLaneReader().executeQuery( new ColumnDescriptor[] 
                { new ColumnDescriptor( "UDA_OrderStepInput.object_key" ) }, 
                false, MessageFormat.format("FROM UDA_OrderStepInput WHERE (X_workCenter_51 = {0})", Long.toString( workCenter.getKey() ) ) 
                + FastLaneReader.list2InClause( " AND object_key IN ", orderStepInputKeys ) ) ); 
		return list;
	}
	
    @Override
	public List<Long> deselectOrderStepInputsForWorkCenter(
			List<Long> orderStepInputKeys, WorkCenter workCenter, 
			boolean deselectIdentifiedOSIs) {
		List<Long> allowedOSIStatusValues;
        // When true, identified and other unfinished inputs may be released. When false, only
        // inputs with selected status may be released.
        if ( deselectIdentifiedOSIs ) {
            allowedOSIStatusValues = UNFINISHED_OSIS_STATUS_VALUES;
        } else {
            allowedOSIStatusValues = Collections.singletonList( EnumOrderStepInputStatus.OSI_STATUS_SELECTED
						.getValue() );
        }
        
        clearWorkCenterOfOrderStepInputs( workCenter, orderStepInputKeys, allowedOSIStatusValues );
        
        final List<Long> failed = new ArrayList<Long>(orderStepInputKeys);
    	final List<Long> deselected = getDeselectedOrderStepInputs(orderStepInputKeys);
    	// Returns keys that are not both created and unassigned after the UPDATE. For example,
    	// with the flag false, an identified input 5 stays assigned and [5] is returned. A key
    	// that was already created and unassigned before the call counts as deselected.
    	failed.removeAll(deselected);
    	return failed;
	}
		
	
	private List<Long> getDeselectedOrderStepInputs(final List<Long> orderStepInputKeys) {
		// Matches only rows with status created and no work center. That is the exact state the
		// clear UPDATE writes.
		final List<Long> list = toVectorLong( 
				new FastLaneReader().executeQuery( new ColumnDescriptor[] 
                { new ColumnDescriptor( "UDA_OrderStepInput.object_key" ) }, 
                false, MessageFormat.format("FROM UDA_OrderStepInput WHERE " + "(X_status_I = {0}) AND (X_workCenter_51 is NULL)", 
                		EnumOrderStepInputStatus.OSI_STATUS_CREATED.getValue() ) 
                + FastLaneReader.list2InClause( " AND object_key IN ", orderStepInputKeys ) ) ); 
		return list;		
	}
	
	@Override
	public boolean isUnfinishedOSIOfOrderStepSelectedForWorkCenter(
			OrderStep orderStep, WorkCenter workCenter) {
		FastLaneReader reader = new FastLaneReader();
		
		// Build query for the unfinished OSIs of the order step selected for the work center
		ColumnDescriptor[] descriptors = {
			new ColumnDescriptor( "ORDER_STEP_INPUT.osi_key" ),
		};
        // The inner join keeps only inputs that have a UDA row. The plain IN filter leaves out
        // null statuses, unlike the other worklist queries.
        StringBuilder builder = new StringBuilder();
        builder.append(" FROM ORDER_STEP_INPUT");
        builder.append(" INNER JOIN UDA_OrderStepInput");
        builder.append(" ON UDA_OrderStepInput.object_key = ORDER_STEP_INPUT.osi_key");
        builder.append(" WHERE ORDER_STEP_INPUT.order_step_key = ");
        builder.append(orderStep.getKey());
        builder.append("   AND UDA_OrderStepInput.X_workCenter_51 = ");
        builder.append(workCenter.getKey());
        builder.append(FastLaneReader.list2InClause(
        		"   AND UDA_OrderStepInput.X_status_I IN ", UNFINISHED_OSIS_STATUS_VALUES));
		
		List<String[]> queryResult = reader.executeQuery(descriptors, false, builder.toString());
				
		// True as soon as at least one unfinished input of the order step is assigned to this work
		// center.
		return (!queryResult.isEmpty());
	}
}
