/*
 * Represents a material parameter of a recipe on top of the generated base class. It adds a typed
 * usage type, material lookups, a locked flag that defaults to false, and fixed quantity as a
 * boolean over a numeric column. Packaging levels are handled by calls to the packaging level
 * service. The no-argument constructor starts a parameter unlocked, with planned quantity mode
 * AS_DEFINED and the service's default packaging levels. Replacing the material copies custom
 * attributes only when the material actually changes, and always copies packaging-level data from
 * the new material. The BOM position is exposed as MFC position, including in change events, and
 * each parameter gets a creation sequence number when it is first saved.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.annotations.IndexedPropertiesConfiguration;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierOneHolder;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMaterialParameterCustomAttributesHandler;
import com.talvaria.mes.services.s88.ifc.recipe.MaterialParameterHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedMaterialParameter;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

@IndexedPropertiesConfiguration(configurationClass = MESMaterialParameterIndexedPropertiesConfig.class)
public class MESMaterialParameter extends MESGeneratedMaterialParameter implements IMESMaterialParameter, IPackagingLevelsTierOneHolder
{
    /**
     * Static, so it is shared by all instances and starts again at 1 whenever the class is loaded.
     * It is never read from the database.
     */
    private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

    /**
     * The key, copy and ATRow constructors apply none of the defaults set by the no-argument
     * constructor. Their values come from the generated base class.
     */
    public MESMaterialParameter(final long key)
    {
        super(key);
    }

    public MESMaterialParameter(final MESMaterialParameter materialParameter)
    {
        super(materialParameter);
    }

    public MESMaterialParameter(final ATRow atRow)
    {
        super(atRow);
    }

    public MESMaterialParameter()
    {
        // A new parameter starts unlocked, and its planned quantity mode is stored as the
        // AS_DEFINED choice element.
        setLocked(false);
        setPlannedQuantityMode(PlannedQuantityMode.AS_DEFINED.getChoiceElement());

        // The packaging level service fills in default packaging levels on this new instance. This
        // runs after the fields above are set.
        ServiceFactory.getService(IPackagingLevelService.class).setDefaultPackagingLevelsOnTierOneHolder(this);
    }

    @Override
    public IMESMaterialParameter createCopy(String inIdentifier)
    {
        // A copy never receives a new identifier, so any non-null value is refused. The copy is
        // made with the copy constructor.
        if (inIdentifier != null)
         {
            throw new IllegalArgumentException("newIdentifier must be null");
        }
        return new MESMaterialParameter(this);
    }

    @Override
    public ParameterType getParameterType()
    {
        return ParameterType.MATERIAL;
    }

    @Override
    public IMESMaterialParameter.TYPE getType()
    {
        // Turns the stored numeric usage type back into the TYPE enum. setUsageType(TYPE) stores
        // that enum's long value, so the two match when the value is read back.
        return IMESMaterialParameter.TYPE.getType(getUsageType());
    }

    @Override
    public void setUsageType(IMESMaterialParameter.TYPE inType)
    {
        // Converts the enum to its long code and hands it to the generated setter that takes a
        // Long.
        setUsageType(Long.valueOf(inType.longValue()));
    }

    @Override
    public String getMaterialIdentifier()
    {
        // With no material, this returns null rather than failing. Otherwise it returns the part
        // number.
        if (getMaterial() == null)
        {
            return null;
        }
        return getMaterial().getPartNumber();
    }

    public String getMaterialShortDescription()
    {
        if (getMaterial() == null)
        {
            // Same null guard as getMaterialIdentifier. The short description is read from the
            // part's named user-defined attributes.
            return null;
        }
        return MESNamedUDAPart.getShortDescription(getMaterial());
    }

    public boolean isMFCRelevant()
    {
        // A null MFCRelevant value counts as false.
        return Boolean.TRUE.equals(getMFCRelevant());
    }

    @Override
    public Boolean getLocked()
    {
        final Boolean result = super.getLocked();
        // A null stored lock flag is reported as FALSE, so callers can unbox the result without a
        // null check.
        return result != null ? result : Boolean.FALSE;
    }

    public boolean isFixedQuantity()
    {
        // The flag is stored as a Long. MesClassUtility converts it in both this getter and the
        // setter below, so both use one encoding.
        return MesClassUtility.longToBool(getQuantityFixed());
    }

    public void setFixedQuantity(final boolean inFixedQuantity)
    {
        setQuantityFixed(MesClassUtility.boolToLong(inFixedQuantity));
    }

    public String getMFCPosition()
    {
        // MFC position and BOM position are one stored value. firePropertyChange renames the
        // matching change event.
        return getBOMPosition();
    }

    @Override
    public void setMFCPosition(String inMFCPosition)
    {
        setBOMPosition(inMFCPosition);
    }

    public void replaceMaterial(final Part inMaterial)
    {
        // The old material is captured before it is overwritten, so the comparison below can
        // detect a real change.
        Part oldMaterial = getMaterial();
        setMaterial(inMaterial);
        copyCustomAttributesFromMaterial(inMaterial, oldMaterial);
        copyPackagingLevelRelatedAttributesFromMaterial(inMaterial);
    }

    private void copyCustomAttributesFromMaterial(Part newMaterial, Part oldMaterial)
    {
        // Custom attributes are copied only if the new material differs from the old one by
        // equals, with two nulls counting as equal. The packaging-level copy that follows runs
        // either way.
        if (!Objects.equals(newMaterial, oldMaterial))
        {
            MaterialParameterHelper.getMaterialParameterCustomAttributesHandler().copyCustomAttributes(newMaterial, this,
                    IMaterialParameterCustomAttributesHandler.PartCopyMode.PART_CHANGED, oldMaterial);
        }
    }

    private void copyPackagingLevelRelatedAttributesFromMaterial(final Part material)
    {
        ServiceFactory.getService(IPackagingLevelService.class).copyPackagingLevelRelatedParametersFromMaterial(this, material);
    }

    public List<IPackagingLevelBean> getPackingLevels()
    {
        // Builds the list through the packaging level service from this parameter's tier-one
        // holder fields each time it is called.
        return ServiceFactory.getService(IPackagingLevelService.class).retrievePackagingLevelsOfTierOneHolder(this);
    }

    @Override
    public void updatePackagingLevel(final IPackagingLevelBean inNewPackagingLevel)
    {
        final int packagingLevelNumber = inNewPackagingLevel.getPackagingLevelNumber();
        // The old level is read before the service changes it, so both events below carry the real
        // old and new values.
        final IPackagingLevelBean oldPackagingLevel = getPackagingLevel(packagingLevelNumber);
        ServiceFactory.getService(IPackagingLevelService.class).updatePackagingLevelOfTierOneHolder(this, inNewPackagingLevel);
        // Two events are fired: an indexed packagingLevel event and a named one. For level 2, for
        // example, the named event is packagingLevel_2, so listeners bound to either form get
        // notified.
        getPropertyChangeSupport().fireIndexedPropertyChange("packagingLevel", packagingLevelNumber, oldPackagingLevel, inNewPackagingLevel);
        getPropertyChangeSupport().firePropertyChange("packagingLevel_" + packagingLevelNumber, oldPackagingLevel, inNewPackagingLevel);
    }

    public void setPackagingLevel(int inPackagingLevelNumber, IPackagingLevelBean inPackagingLevel)
    {
        // The index argument must equal the bean's own level number. For example, index 3 with a
        // bean for level 2 throws, and nothing is updated.
        if (inPackagingLevelNumber != inPackagingLevel.getPackagingLevelNumber())
        {
            throw new IllegalArgumentException("level numbers do not match");
        }
        updatePackagingLevel(inPackagingLevel);
    }

    /**
     * This getter and the level, content, hide and inventory accessors that follow only delegate
     * to the generated base class, with no change in behaviour.
     */
    @Override
    public IMESChoiceElement getPackagingLevel0()
    {
        return super.getPackagingLevel0();
    }

    @Override
    public void setPackagingLevel0(IMESChoiceElement newValue)
    {
        super.setPackagingLevel0(newValue);
    }

    @Override
    public IMESChoiceElement getPackagingLevel1()
    {
        return super.getPackagingLevel1();
    }

    @Override
    public void setPackagingLevel1(IMESChoiceElement newValue)
    {
        super.setPackagingLevel1(newValue);
    }

    @Override
    public IMESChoiceElement getPackagingLevel2()
    {
        return super.getPackagingLevel2();
    }

    @Override
    public void setPackagingLevel2(IMESChoiceElement newValue)
    {
        super.setPackagingLevel2(newValue);
    }

    @Override
    public IMESChoiceElement getPackagingLevel3()
    {
        return super.getPackagingLevel3();
    }

    @Override
    public void setPackagingLevel3(IMESChoiceElement newValue)
    {
        super.setPackagingLevel3(newValue);
    }

    @Override
    public IMESChoiceElement getPackagingLevel4()
    {
        return super.getPackagingLevel4();
    }

    @Override
    public void setPackagingLevel4(IMESChoiceElement newValue)
    {
        super.setPackagingLevel4(newValue);
    }

    @Override
    public IMESChoiceElement getPackagingLevel5()
    {
        return super.getPackagingLevel5();
    }

    @Override
    public void setPackagingLevel5(IMESChoiceElement newValue)
    {
        super.setPackagingLevel5(newValue);
    }

    @Override
    public Long getPackagingLevelContent1()
    {
        return super.getPackagingLevelContent1();
    }

    @Override
    public void setPackagingLevelContent1(Long newValue)
    {
        super.setPackagingLevelContent1(newValue);
    }

    @Override
    public Long getPackagingLevelContent2()
    {
        return super.getPackagingLevelContent2();
    }

    @Override
    public void setPackagingLevelContent2(Long newValue)
    {
        super.setPackagingLevelContent2(newValue);
    }

    @Override
    public Long getPackagingLevelContent3()
    {
        return super.getPackagingLevelContent3();
    }

    @Override
    public void setPackagingLevelContent3(Long newValue)
    {
        super.setPackagingLevelContent3(newValue);
    }

    @Override
    public Long getPackagingLevelContent4()
    {
        return super.getPackagingLevelContent4();
    }

    @Override
    public void setPackagingLevelContent4(Long newValue)
    {
        super.setPackagingLevelContent4(newValue);
    }

    @Override
    public Long getPackagingLevelContent5()
    {
        return super.getPackagingLevelContent5();
    }

    @Override
    public void setPackagingLevelContent5(Long newValue)
    {
        super.setPackagingLevelContent5(newValue);
    }

    @Override
    public Boolean getHidePackagingLevel0()
    {
        return super.getHidePackagingLevel0();
    }

    @Override
    public void setHidePackagingLevel0(Boolean newValue)
    {
        super.setHidePackagingLevel0(newValue);
    }

    @Override
    public Boolean getHidePackagingLevel1()
    {
        return super.getHidePackagingLevel1();
    }

    @Override
    public void setHidePackagingLevel1(Boolean newValue)
    {
        super.setHidePackagingLevel1(newValue);
    }

    @Override
    public Boolean getHidePackagingLevel2()
    {
        return super.getHidePackagingLevel2();
    }

    @Override
    public void setHidePackagingLevel2(Boolean newValue)
    {
        super.setHidePackagingLevel2(newValue);
    }

    @Override
    public Boolean getHidePackagingLevel3()
    {
        return super.getHidePackagingLevel3();
    }

    @Override
    public void setHidePackagingLevel3(Boolean newValue)
    {
        super.setHidePackagingLevel3(newValue);
    }

    @Override
    public Boolean getHidePackagingLevel4()
    {
        return super.getHidePackagingLevel4();
    }

    @Override
    public void setHidePackagingLevel4(Boolean newValue)
    {
        super.setHidePackagingLevel4(newValue);
    }

    @Override
    public Boolean getHidePackagingLevel5()
    {
        return super.getHidePackagingLevel5();
    }

    @Override
    public void setHidePackagingLevel5(Boolean newValue)
    {
        super.setHidePackagingLevel5(newValue);
    }

    @Override
    public IMESChoiceElement getInventoryLevel0()
    {
        return super.getInventoryLevel0();
    }

    @Override
    public void setInventoryLevel0(IMESChoiceElement newValue)
    {
        super.setInventoryLevel0(newValue);
    }

    @Override
    public IMESChoiceElement getInventoryLevel1()
    {
        return super.getInventoryLevel1();
    }

    @Override
    public void setInventoryLevel1(IMESChoiceElement newValue)
    {
        super.setInventoryLevel1(newValue);
    }

    @Override
    public IMESChoiceElement getInventoryLevel2()
    {
        return super.getInventoryLevel2();
    }

    @Override
    public void setInventoryLevel2(IMESChoiceElement newValue)
    {
        super.setInventoryLevel2(newValue);
    }

    @Override
    public IMESChoiceElement getInventoryLevel3()
    {
        return super.getInventoryLevel3();
    }

    @Override
    public void setInventoryLevel3(IMESChoiceElement newValue)
    {
        super.setInventoryLevel3(newValue);
    }

    @Override
    public IMESChoiceElement getInventoryLevel4()
    {
        return super.getInventoryLevel4();
    }

    @Override
    public void setInventoryLevel4(IMESChoiceElement newValue)
    {
        super.setInventoryLevel4(newValue);
    }

    @Override
    public IMESChoiceElement getInventoryLevel5()
    {
        return super.getInventoryLevel5();
    }

    @Override
    public void setInventoryLevel5(IMESChoiceElement newValue)
    {
        super.setInventoryLevel5(newValue);
    }

    @Override
    protected void firePropertyChange(String inPropertyName, Object inOldValue, Object inNewValue)
    {
        // Change events for BOMPosition raised through this method go out as MFCPosition, matching
        // getMFCPosition. Every other property name passes through unchanged.
        if ("BOMPosition".equals(inPropertyName))
        {
            super.firePropertyChange("MFCPosition", inOldValue, inNewValue);
        }
        else
        {
            super.firePropertyChange(inPropertyName, inOldValue, inNewValue);
        }
    }

    @Override
    protected Response prepareATRowForSave()
    {
        // The base class prepares the row first, and its response is returned unchanged after the
        // sequence number is set.
        Response response = super.prepareATRowForSave();

        // number new parameters in the order they are first saved
        if (isNew())
        {
            // getAndIncrement is atomic, so concurrent first saves get distinct numbers. For
            // example, the first new parameter saved gets 1 and the next gets 2, and after the
            // class is reloaded numbering starts at 1 again.
            setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
        }

        return response;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        // The format is key / type / material. For example, key 42 with no usage type and no
        // material gives "42 / no type / no material".
        result.append(getKey()).append(" / ");
        // Checks the raw usage type, so getType is only called when a stored value exists.
        if (this.getUsageType() != null)
        {
            result.append(this.getType());
        }
        else
        {
            result.append("no type");
        }
        result.append(" / ");
        if (getMaterial() != null)
        {
            result.append(this.getMaterial());
        }
        else
        {
            result.append("no material");
        }

        return result.toString();
    }
}
