package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IDeleteableMESObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.ISaveableMESObject;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.List;

/**
 * 
 * <code>IParameterizableEntity</code>
 * 
 * Interface for all S88 objects (templates & instances)
 * 
 * 
 */
public interface IParameterizableEntity extends IRecipeComponent, IMESPropertyChangeSupport, ISaveableMESObject, IDeleteableMESObject, IProcessParameterizableEntity,
        IMaterialParameterizableEntity, IPrivilegeParameterizableEntity, IEquipmentParameterizableEntity, IEquipmentRequirementParameterizableEntity,
        ICapabilityParameterizableEntity {

    /**
     * Property key for the name, which is the external ID read by getName and written by setName.
     * It equals the bean-style property name, so any code matching the string "name" relies on
     * this value staying unchanged.
     */
    public static final String PROPERTY_NAME = "name";

    /**
     * @return the primary key of the recipe component
     */
    public long getKey();

    /**
     * @return the external ID of the recipe component.
     */
    public String getName();

    /**
     * Sets the external ID of the recipe component.
     * 
     * @param name
     *            the external id.
     */
    public void setName(String name);

    /**
     * Level of this recipe component within the S88 hierarchy.
     */
    public HierarchyLevel getHierarchyLevel();

    /**
     * Persistence state flags for this object. Save and delete come from ISaveableMESObject and
     * IDeleteableMESObject, so read these flags before deciding which of those operations to call.
     */
    public boolean isNew();

    public boolean isChanged();

    public boolean isDeleted();

    public boolean refresh();

    /**
     * Library entity this component was derived from, written through setEntityDerivedFrom. This
     * is separate from getDerivedFromCustomBBInfo, which describes a custom building block source
     * instead.
     */
    public ILibraryEntity getEntityDerivedFrom();

    public void setEntityDerivedFrom(ILibraryEntity entityDerivedFrom);

    /**
     * Import/derive properties from a given building block. Existing values or collections are overwritten.
     * 
     * @param buildingBlock
     *            the building block to get values from.
     */
    public void deriveFromCustomBuildingBlock(IBuildingBlockTemplate buildingBlock);

    /**
     * @return data of the custom building block that has been used to populate the values of this recipe component.
     */
    public SourceCustomBuildingBlockInfo getDerivedFromCustomBBInfo();

    /**
     * @return the source group info
     */
    public SourceGroupInfo getSourceGroupInfo();

    /**
     * @param sourceGroupInfo
     *            the source group info
     */
    public void setSourceGroupInfo(SourceGroupInfo sourceGroupInfo);

    /**
     * @return outputDescriptors (result of the getOutputDescriptor() query).
     */
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors();

    /**
     * System-specific counterpart of getOutputDescriptors.
     */
    public List<IBuildingBlockOutputDescriptor> getSystemSpecificOutputDescriptors();

    /**
     * Performs a deep copy on the item.
     */
    IParameterizableEntity copy(IParameterizableEntity source) throws DatasweepException;
}
