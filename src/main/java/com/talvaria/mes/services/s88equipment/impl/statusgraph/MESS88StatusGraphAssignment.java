/*
 * Adapts a status graph assignment row to the equipment property UI. The identifier comes from the
 * assigned graph and the tab category is fixed. A stored position that is not set becomes
 * Integer.MAX_VALUE. An assignment belongs either to an equipment class or to an equipment entity,
 * and several methods branch on which parent is set. A class keeps its own tile flag and shows the
 * graph's short description. An entity takes its tile flag from its style class and shows its
 * current state, with an expiry date if that state can expire. Entity setters turn templates into
 * actual equipment before storing them.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.impl.S88EquipmentEntityBase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Assignment of a status graph to an equipment class or an equipment entity.
 */
public class MESS88StatusGraphAssignment extends MESRefresherWrappedS88StatusGraphAssignment 
implements IMESS88StatusGraphAssignment, ILocalizedValue
{
	
	/**
	 *  Log.
	 */
	private static final Log LOGGER = LogFactory.getLog(MESS88StatusGraphAssignment.class);
	
	/**
	 * @param key
	 */
	public MESS88StatusGraphAssignment(long key) 
	{
		super(key);
	}

	/**
	 * @param source
	 */
	public MESS88StatusGraphAssignment(MESS88StatusGraphAssignment source) 
	{
		super(source);
	
	}

	/**
	 * @param baseATRow
	 */
	public MESS88StatusGraphAssignment(ATRow baseATRow) 
	{
		super(baseATRow);
		
	}
	
	/**
	 * Default constructor.
	 */
	public MESS88StatusGraphAssignment() 
	{
		super();
	}
	
	/** {@inheritDoc} */
	@Override
	public String getIdentifier()
	{
		// Needs a status graph to be assigned. getUiShowOnTile also uses this identifier to find
		// the matching assignment on an entity's style class.
		return getStatusGraph().getIdentifier();
	}

	/** {@inheritDoc} */
	@Override
	public MESS88EquipmentPropertyUiCategories getUiTabCategory() 
	{
		return MESS88EquipmentPropertyUiCategories.StatusGraph;
	}

	/** {@inheritDoc} */
	@Override
	public void setUiTabCategory(MESS88EquipmentPropertyUiCategories uiTabCategory) 
	{		
		// may not be set		
	}	
	
	/** {@inheritDoc} */
	@Override
	public boolean getUiShowOnTile() 
	{
		Boolean uiDisplayOnTile = getUiDisplayOnTile();
		
		// For a class parent, the stored flag is the answer. A null flag is logged and read as
		// false.
		if (getEquipmentClass() != null)
		{
			if (uiDisplayOnTile == null)
			{
				LOGGER.error("uiDisplayOnTile must not be null for class! " + getEquipmentClass().getIdentifier());
				
				return false;
			}
			
			return uiDisplayOnTile;
		}
		else if (getEquipmentEntity() != null)
		{
			// For an entity parent, any stored flag is only logged and never used. The value comes
			// from the style class's assignment with the same graph identifier. If there is no
			// style class or no such assignment, the result is false.
			if (uiDisplayOnTile != null)
			{
				LOGGER.error("uiDisplayOnTile must be null for entities!" + getEquipmentEntity().getIdentifier());
			}
			
			IMESS88EquipmentClass styleClass = getEquipmentEntity().getStyleClass();
			
			if (styleClass == null)
			{
				return false;
			}
			
			IMESS88StatusGraphAssignment statusGraphAssignment = styleClass.getStatusGraphAssignment(getIdentifier());
			
			if (statusGraphAssignment == null)
			{
				return false;
			}
			
			return statusGraphAssignment.getUiShowOnTile();
		}
		else
		{
			// Reached only when neither a class nor an entity parent is set.
			throw new MESRuntimeException("No parent defined for equipment status graph assignment " + this);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setUiShowOnTile(Boolean uiShowOnTile) 
	{
		// A class parent stores the given value even when it is null, after logging it. An entity
		// parent always stores null, whatever the argument.
		if (getEquipmentClass() != null)
		{		
			if (uiShowOnTile == null)
			{
				LOGGER.error("uiDisplayOnTile must not be null for classes!");
				
			}
			
			setUiDisplayOnTile(uiShowOnTile);
		}
		else if (getEquipmentEntity() != null)
		{
			if (uiShowOnTile != null)
			{
				LOGGER.error("uiDisplayOnTile must be null for entities!");				
				
			}
			
			setUiDisplayOnTile(null);
		}
		else
		{
			throw new MESRuntimeException("No parent defined for equipment statsu graph assignments " + this);
		}
	}	
	
	/** {@inheritDoc} */
	@Override
	public int getUiTabPosition() 
	{
		// A missing position maps to Integer.MAX_VALUE, so the tab would sort after any tab with a
		// set position.
		return (super.getUiPosition() != null) ? super.getUiPosition().intValue() : Integer.MAX_VALUE;
	}

	/** {@inheritDoc} */
	@Override
	public void setUiTabPosition(int uiTabPosition) 
	{	
		// The int is widened to long, so no value is lost.
		super.setUiPosition((long)uiTabPosition);
	}

	/**
	 * @return the string representation
	 */
	public String getDisplayStringForCard() 
	{
		// The card form and the property form differ only in the date format used for the expiry
		// date.
		return getDisplayString(IMESDateFormatConfig.DM_STATUS_GRAPH_EXPIRY_DATE_ON_CARDS);
	}
	
	/**
	 * @return the string representation
	 */
	public String getDisplayString() 
	{
		return getDisplayString(IMESDateFormatConfig.DM_STATUS_GRAPH_EXPIRY_DATE_AS_PROPERTY);
	}
	
	/**
	 * @return the string representation
	 */
	private String getDisplayString(final IMESDateFormatConfig.DataDictElementNameHolder dateTimeFormat) 
	{

		// Stays null if no parent is set, if a class has no status graph, or if an entity has no
		// current state.
		String state = null;
		
		if (getEquipmentClass() != null) 
		{			
			if (this.getStatusGraph() != null)
			{
				state = this.getStatusGraph().getShortDescription();				
			}			
		}
		else if (getEquipmentEntity() != null)
		{			
			
			IMESS88StatusGraphState currentState = this.getCurrentState();			
			
			if (currentState != null)
			{
				state = currentState.getDisplayString();   
			
				// For an expiring state, a suffix is added. With state display string "Ready", the
				// result is "Ready [<localized expiry>]", or "Ready [-]" when no expiry date is
				// stored.
				if (currentState.getCanExpire() == true)
				{				
					state += " [";
					state += (getExpiryDate() != null) ? MESDateUtility.getLocalizedDateTime(getExpiryDate(), dateTimeFormat) : "-";
					state += "]";
				}
			}
		}
		
		return state;
	}

	/** {@inheritDoc} */
	public final String getLocalizedRepresentation() 
	{	
		return getDisplayString();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isCurrentStateExpired() 
	{
		IMESS88StatusGraphState currentState = getCurrentState();
		
		if (currentState != null 
			&& currentState.getCanExpire() == true
			&& getExpiryDate() != null)
		{					
			// Server time is fetched only once the state can expire and a date exists. The
			// overload then repeats these checks against that time.
			return isCurrentStateExpired(PCContext.getCurrentServerTime());
		}
		
		return false;
	}
	
	

	/**
	 * @param time the time to check the expiry date against
	 * @return true if the current state can expire and its expiry date lies before the given time
	 */
	public boolean isCurrentStateExpired(final Time time) 
	{
		IMESS88StatusGraphState currentState = getCurrentState();
		
		if (currentState != null 
			&& currentState.getCanExpire() == true)		
		{						
			Time expiryDate = getExpiryDate();	
			
			if (expiryDate != null)
			{								
				// A state with no expiry date, or one that cannot expire, never counts as expired,
				// whatever time is passed.
				if (MESTimeRange.isAfter(time, expiryDate)) 
				{	
					return true;    
				}
			}
		}
		
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public IS88EquipmentEntityBase getActualEntity() 
	{
		IMESS88Equipment equipmentEntity = getEquipmentEntity();
		
		if (equipmentEntity == null)
		{
			return null;
		}
		else if (S88EquipmentEntityBase.isTemplate(equipmentEntity))
		{
			return S88EquipmentEntityBase.reshape(equipmentEntity);
		}
		
		return equipmentEntity;
	}

	/** {@inheritDoc} */
	@Override
	public void setEquipmentEntity(IS88EquipmentEntityBase equipmentEntityBase) 
	{
		// Templates are reshaped through the equipment service. Any other entity is unwrapped
		// through getActualObject and cast, so the argument must be non-null and must resolve to
		// an IMESS88Equipment.
		if (equipmentEntityBase instanceof IS88TemplateEntity)
		{
			IS88TemplateEntity equipmentTemplate = (IS88TemplateEntity)equipmentEntityBase;
			
			IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);  
			
			super.setEquipmentEntity(service.reshape(equipmentTemplate));
		}
		else
		{									
			super.setEquipmentEntity((IMESS88Equipment)equipmentEntityBase.getActualObject());
		}	
	}
	
	/**
	 * For debug representation.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		// Unlike getDisplayString, this uses the state identifier rather than its display string,
		// and always uses the property date format. A class-level assignment shows only its
		// identifier.
		sb.append("Assignment: ").append(getIdentifier());
		
		if (getEquipmentEntity() != null)
		{
			sb.append(" ");
			
			IMESS88StatusGraphState currentState = this.getCurrentState();		
			
			
			if (currentState != null)
			{
				sb.append(currentState.getIdentifier());
				
				if (currentState.getCanExpire() == true)
				{				
					sb.append(" [");
					sb.append((getExpiryDate() != null) ? MESDateUtility.getLocalizedDateTime(getExpiryDate(), IMESDateFormatConfig.DM_STATUS_GRAPH_EXPIRY_DATE_AS_PROPERTY) : "-");
					sb.append("]");
				}
			}
			else
			{
				sb.append("no state");
			}
		}
		
		return sb.toString();
	}

}
