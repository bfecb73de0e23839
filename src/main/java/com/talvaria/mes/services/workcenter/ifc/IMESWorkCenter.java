/*
 * Declares the contract for a work center that wraps a datasweep WorkCenter and holds a
 * description, a storage Location and a step type given as a choice element. It is a validatable
 * bean and a change history owner. It lists its stations and checks both whether a station may be
 * assigned and whether a station count is valid.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;

import java.util.List;

public interface IMESWorkCenter extends INamedMESObject, INamedUDA, IWkcHistoryOwner, IValidatableBean
{
	/**
	 * Holds the JavaBeans property names for the storage area and step type accessors below.
	 */
	public static final String STORAGE_AREA_PROPERTY_NAME = "storageArea";
	
	public static final String FOR_STEP_TYPE_PROPERTY_NAME = "forStepType";
	
	public String getIdentifier();
	
	public String getDescription();
	
	public void setDescription(String description);
	
	public WorkCenter getPCWorkCenter();
	
	public void setStorageArea(Location storageArea);
	
	public Location getStorageArea();
	
	public List<IMESStation> getStationsFromDB();
	
	public boolean hasStationsInDB();
	
	/**
	 * StationToWorkCenterAssignmentValidationError is one IValidationError of this kind, built
	 * from a station identifier and a work center identifier.
	 */
	public IValidationError validateStationAssignment(IMESStation station);
	
	/**
	 * The step type can be read and set three ways: as the choice element, as its meaning string,
	 * or as a Long value that may be null.
	 */
	public IMESChoiceElement getForStepType();
	
	public String getForStepTypeAsMeaning();
	
	public Long getForStepTypeAsValue();
	
	public void setForStepType(IMESChoiceElement stepType);
	
	public void setForStepTypeAsMeaning(String stepTypeMeaning);
	
	public void setForStepTypeAsValue(Long stepTypeValue);
	
	public boolean isWeighAndDispense();
	
	public boolean isStationCountValid(Integer amount);
}
