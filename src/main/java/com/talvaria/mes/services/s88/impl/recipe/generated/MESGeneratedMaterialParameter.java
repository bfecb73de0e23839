/*
 * Maps one row of the X_MaterialParameter table onto typed bean properties of a material
 * parameter. Each plain getter reads a named X_ column from dgtATRow and casts it. Each setter
 * reads the old value, writes the new one into the row and then fires a property change carrying
 * both. Choice-list columns hold only a Long code in the row and are resolved to IMESChoiceElement
 * objects through MESChoiceListHelper on every read, with AsMeaning and AsValue views layered on
 * top. The material goes through the refMaterial handler, which is kept in step on copy, on row
 * refresh and during save, and save also stamps new rows from a static counter.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedMaterialParameter;
import com.talvaria.mes.services.s88.impl.recipe.AbstractS88Parameter;

import java.util.concurrent.atomic.AtomicLong;

public abstract class MESGeneratedMaterialParameter extends AbstractS88Parameter implements IMESGeneratedMaterialParameter {
   /**
    * Static, so a single counter serves every instance of every subclass. getAndIncrement in
    * prepareATRowForSave hands out 1, 2, 3 and so on in call order, and two threads never receive
    * the same number. The counter starts again at 1 whenever this class is loaded afresh, so
    * numbers taken in different runs can repeat.
    */
   private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1L);
    /**
     * Built by the field initializer, which runs after the superclass constructor returns, and
     * bound to this object and the X_material column. getMaterial, setMaterial, the copy
     * constructor, synchronizeAfterATRowRefresh and prepareATRowForSave all go through this
     * handler, and no method here reads or writes X_material through dgtATRow directly.
     */
    private final MESATObjectReferenceFieldHandler<Part> refMaterial = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,Part.class,"X_material");
   /**
    * These string values equal the element event names fired by setPackagingLevel0 to
    * setPackagingLevel5, so listeners can match on the constants. Indices 0 to 5 line up with the
    * X_packagingLevelN columns.
    */
   protected static final String PROP_NAME_PACKAGINGLEVEL0 = "packagingLevel0";
     protected static final String PROP_NAME_PACKAGINGLEVEL1 = "packagingLevel1";
     protected static final String PROP_NAME_PACKAGINGLEVEL2 = "packagingLevel2";
     protected static final String PROP_NAME_PACKAGINGLEVEL3 = "packagingLevel3";
     protected static final String PROP_NAME_PACKAGINGLEVEL4 = "packagingLevel4";
     protected static final String PROP_NAME_PACKAGINGLEVEL5 = "packagingLevel5";
     /**
      * Event names fired by setHidePackagingLevel0 to setHidePackagingLevel5. Each hide flag
      * shares its index with a packaging-level slot.
      */
     protected static final String PROP_NAME_HIDEPACKAGINGLEVEL0 = "hidePackagingLevel0";
     protected static final String PROP_NAME_HIDEPACKAGINGLEVEL1 = "hidePackagingLevel1";
     protected static final String PROP_NAME_HIDEPACKAGINGLEVEL2 = "hidePackagingLevel2";
     protected static final String PROP_NAME_HIDEPACKAGINGLEVEL3 = "hidePackagingLevel3";
     protected static final String PROP_NAME_HIDEPACKAGINGLEVEL4 = "hidePackagingLevel4";
     protected static final String PROP_NAME_HIDEPACKAGINGLEVEL5 = "hidePackagingLevel5";
     /**
      * Event names for setPackagingLevelContent1 to setPackagingLevelContent5. Numbering starts at
      * 1 because this class has no content property, column or constant for level 0.
      */
     protected static final String PROP_NAME_PACKAGINGLEVELCONTENT1 = "packagingLevelContent1";
     protected static final String PROP_NAME_PACKAGINGLEVELCONTENT2 = "packagingLevelContent2";
     protected static final String PROP_NAME_PACKAGINGLEVELCONTENT3 = "packagingLevelContent3";
     protected static final String PROP_NAME_PACKAGINGLEVELCONTENT4 = "packagingLevelContent4";
     protected static final String PROP_NAME_PACKAGINGLEVELCONTENT5 = "packagingLevelContent5";
     /**
      * These string values equal the element event names fired by setInventoryLevel0 to
      * setInventoryLevel5. The AsMeaning and AsValue events that fire alongside them have no
      * constants here.
      */
     protected static final String PROP_NAME_INVENTORYLEVEL0 = "inventoryLevel0";
     protected static final String PROP_NAME_INVENTORYLEVEL1 = "inventoryLevel1";
     protected static final String PROP_NAME_INVENTORYLEVEL2 = "inventoryLevel2";
     protected static final String PROP_NAME_INVENTORYLEVEL3 = "inventoryLevel3";
     protected static final String PROP_NAME_INVENTORYLEVEL4 = "inventoryLevel4";
     protected static final String PROP_NAME_INVENTORYLEVEL5 = "inventoryLevel5";

     /**
      * Event name used by setBOMPosition. It is the column name X_BOMPosition without the X_
      * prefix, the same mapping every other property here follows.
      */
     protected static final String PROP_NAME_BOMPOSITION = "BOMPosition";
    /**
     * Names the table definition this object is bound to. Every X_ column name used by the
     * accessors below is read from and written to rows of this definition.
     */
    public String getATDefinitionName()
   {
      return "X_MaterialParameter";
   }
   
  
   /**
    * Hands only the key to the superclass. refMaterial starts in whatever state its factory method
    * gave it, and no material reference is set here.
    */
   public MESGeneratedMaterialParameter(long key)
   {
      super(key);
   }
   
   /**
    * super(source) runs first, then the field initializer builds this copy's own handler with this
    * as owner. Only after that can initFromCopyConstructor take the reference state from
    * source.refMaterial. Placing this call before the initializer had run would fail, since
    * refMaterial would still be null.
    */
   public MESGeneratedMaterialParameter(MESGeneratedMaterialParameter source)
   {
      super(source);
      refMaterial.initFromCopyConstructor(source.refMaterial);
   }

   /**
    * Wraps an existing row through the superclass. refMaterial receives no extra initialization
    * from baseATRow here.
    */
   public MESGeneratedMaterialParameter(ATRow baseATRow)
   {
      super(baseATRow);
   }
   
   /**
    * The no-argument path also leaves the row set-up to the superclass. refMaterial still gets its
    * handler from the field initializer.
    */
   public MESGeneratedMaterialParameter()
   {
   }

   /**
    * Runs after the row has been reloaded. refMaterial is brought in line with the refreshed
    * X_material column first, and only then does the superclass perform its own step.
    */
   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      refMaterial.synchronizeAfterATRowRefresh();
      super.synchronizeAfterATRowRefresh();
   }
   
   
  /**
   * A null column value passes through the String cast as null. Any other non-String value in
   * X_BOMPosition throws ClassCastException here.
   */
  protected String getBOMPosition() { return (String)dgtATRow.getValue("X_BOMPosition"); }
     /**
      * The old value must be read before the column is overwritten. If the order were reversed,
      * the event would report the new value as both the old and the new value.
      */
     protected void setBOMPosition(String value) 
     {
        String oldValue = getBOMPosition();
        dgtATRow.setValue("X_BOMPosition",value);
        firePropertyChange(PROP_NAME_BOMPOSITION, oldValue, value);
     }
    /**
     * Boxed Boolean, so the result can be null. Callers that unbox it to boolean get a
     * NullPointerException when the column is empty.
     */
    public Boolean getMFCRelevant() { return (Boolean)dgtATRow.getValue("X_MFCRelevant"); }
     public void setMFCRelevant(Boolean value) 
     {
        Boolean oldValue = getMFCRelevant();
        dgtATRow.setValue("X_MFCRelevant",value);
        firePropertyChange("MFCRelevant", oldValue, value);
     }
    /**
     * A single Long column, kept apart from the defaultWeighingMethod choice element. It is
     * exposed as a raw number, with no choice-list lookup.
     */
    public Long getAllowedWeighingMethods() { return (Long)dgtATRow.getValue("X_allowedWeighingMethods"); }
     public void setAllowedWeighingMethods(Long value) 
     {
        Long oldValue = getAllowedWeighingMethods();
        dgtATRow.setValue("X_allowedWeighingMethods",value);
        firePropertyChange("allowedWeighingMethods", oldValue, value);
     }
    /**
     * Overrides an inherited declaration but still reads straight from dgtATRow, with the same
     * cast rule as the other Long getters.
     */
    @Override
  public Long getBuildingBlockKey() { return (Long)dgtATRow.getValue("X_buildingBlockKey"); }
     /**
      * Follows the usual order: read old, write the column, fire "buildingBlockKey" with both
      * values.
      */
     @Override
  public void setBuildingBlockKey(Long value) 
     {
        Long oldValue = getBuildingBlockKey();
        dgtATRow.setValue("X_buildingBlockKey",value);
        firePropertyChange("buildingBlockKey", oldValue, value);
     }
    /**
     * Overrides an inherited declaration. It returns the raw X_buildingBlockType string with no
     * choice-list lookup.
     */
    @Override
  public String getBuildingBlockType() { return (String)dgtATRow.getValue("X_buildingBlockType"); }
     @Override
  public void setBuildingBlockType(String value) 
     {
        String oldValue = getBuildingBlockType();
        dgtATRow.setValue("X_buildingBlockType",value);
        firePropertyChange("buildingBlockType", oldValue, value);
     }
    /**
     * Protected. The value is stamped by prepareATRowForSave from CREATION_TIME_SEQ_INDEX. It is
     * unrelated to the caller-set sortIndex.
     */
    protected Long getCreationSeqIndex() { return (Long)dgtATRow.getValue("X_creationSeqIndex"); }
     /**
      * Unlike every other column setter in this class, it fires no property change. Listeners are
      * therefore not told when prepareATRowForSave stamps the index.
      */
     protected void setCreationSeqIndex(Long value) 
     {
        dgtATRow.setValue("X_creationSeqIndex",value);
     }
    /**
     * The row stores only the Long code. Each call looks that code up in the "WeighingMethod"
     * list, so the element returned is whatever MESChoiceListHelper gives for that code at call
     * time.
     */
    public IMESChoiceElement getDefaultWeighingMethod()
     {
        return MESChoiceListHelper.getChoiceElement("WeighingMethod", (Long)dgtATRow.getValue("X_defaultWeighingMethod"));
     }
     /**
      * Calls getDefaultWeighingMethod twice, which means two lookups. It returns null whenever the
      * lookup yields null.
      */
     public final String getDefaultWeighingMethodAsMeaning()
     {
        return null == getDefaultWeighingMethod() ? null : getDefaultWeighingMethod().getMeaning();
     }
     /**
      * Same double lookup as the meaning view. It returns the element's own value, which is the
      * code stored in X_defaultWeighingMethod.
      */
     public final Long getDefaultWeighingMethodAsValue()
     {
        return null == getDefaultWeighingMethod() ? null : getDefaultWeighingMethod().getValue();
     }
     /**
      * Only newElement's value is written to the row; its meaning is used just for the event.
      * Three events fire in order: element, meaning, value. For example, replacing an element
      * whose value is 2 with null stores null and reports 2 to null on the
      * defaultWeighingMethodAsValue event.
      */
     public void setDefaultWeighingMethod(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getDefaultWeighingMethod();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        // The row write happens before any event fires, so a listener that reads back through the
        // getters already sees the new code.
        dgtATRow.setValue("X_defaultWeighingMethod", newValue);
        firePropertyChange("defaultWeighingMethod", oldElement, newElement);
        firePropertyChange("defaultWeighingMethodAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("defaultWeighingMethodAsValue", oldValue, newValue);
     }
     /**
      * Resolves the meaning through the "WeighingMethod" list and routes the result through
      * setDefaultWeighingMethod. The row write and all three events therefore stay in one place,
      * and a subclass override of the element setter also covers this path.
      */
     public final void setDefaultWeighingMethodAsMeaning(String value)
     {
        setDefaultWeighingMethod(null == value ? null : MESChoiceListHelper.getChoiceElement("WeighingMethod", value));
     }
     /**
      * A null argument skips the lookup and clears the column. Any other Long is resolved first,
      * and whatever element the helper returns is then stored through the element setter.
      */
     public final void setDefaultWeighingMethodAsValue(Long value)
     {
        setDefaultWeighingMethod(null == value ? null : MESChoiceListHelper.getChoiceElement("WeighingMethod", value));
     }
    /**
     * Plain Long column with a single event.
     */
    public Long getFkSourceEntity() { return (Long)dgtATRow.getValue("X_fkSourceEntity"); }
     public void setFkSourceEntity(Long value) 
     {
        Long oldValue = getFkSourceEntity();
        dgtATRow.setValue("X_fkSourceEntity",value);
        firePropertyChange("fkSourceEntity", oldValue, value);
     }
    /**
     * Protected Boolean flag for packaging slot 0. The six hide flags, 0 to 5, pair by index with
     * the X_packagingLevelN choice columns.
     */
    protected Boolean getHidePackagingLevel0() { return (Boolean)dgtATRow.getValue("X_hidePackagingLevel0"); }
     /**
      * Fires under PROP_NAME_HIDEPACKAGINGLEVEL0. A null value is stored as given, since nothing
      * here converts it to false.
      */
     protected void setHidePackagingLevel0(Boolean value) 
     {
        Boolean oldValue = getHidePackagingLevel0();
        dgtATRow.setValue("X_hidePackagingLevel0",value);
        firePropertyChange(PROP_NAME_HIDEPACKAGINGLEVEL0, oldValue, value);
     }
    /**
     * Slot 1 of the hide flags, read from X_hidePackagingLevel1.
     */
    protected Boolean getHidePackagingLevel1() { return (Boolean)dgtATRow.getValue("X_hidePackagingLevel1"); }
     protected void setHidePackagingLevel1(Boolean value) 
     {
        Boolean oldValue = getHidePackagingLevel1();
        dgtATRow.setValue("X_hidePackagingLevel1",value);
        firePropertyChange(PROP_NAME_HIDEPACKAGINGLEVEL1, oldValue, value);
     }
    /**
     * Slot 2, with the same cast and null rules as slot 0.
     */
    protected Boolean getHidePackagingLevel2() { return (Boolean)dgtATRow.getValue("X_hidePackagingLevel2"); }
     protected void setHidePackagingLevel2(Boolean value) 
     {
        Boolean oldValue = getHidePackagingLevel2();
        dgtATRow.setValue("X_hidePackagingLevel2",value);
        firePropertyChange(PROP_NAME_HIDEPACKAGINGLEVEL2, oldValue, value);
     }
    /**
     * Slot 3, paired with X_packagingLevel3 by index.
     */
    protected Boolean getHidePackagingLevel3() { return (Boolean)dgtATRow.getValue("X_hidePackagingLevel3"); }
     protected void setHidePackagingLevel3(Boolean value) 
     {
        Boolean oldValue = getHidePackagingLevel3();
        dgtATRow.setValue("X_hidePackagingLevel3",value);
        firePropertyChange(PROP_NAME_HIDEPACKAGINGLEVEL3, oldValue, value);
     }
    /**
     * Slot 4.
     */
    protected Boolean getHidePackagingLevel4() { return (Boolean)dgtATRow.getValue("X_hidePackagingLevel4"); }
     protected void setHidePackagingLevel4(Boolean value) 
     {
        Boolean oldValue = getHidePackagingLevel4();
        dgtATRow.setValue("X_hidePackagingLevel4",value);
        firePropertyChange(PROP_NAME_HIDEPACKAGINGLEVEL4, oldValue, value);
     }
    /**
     * Slot 5, the last hide flag; no slot 6 exists in this class.
     */
    protected Boolean getHidePackagingLevel5() { return (Boolean)dgtATRow.getValue("X_hidePackagingLevel5"); }
     protected void setHidePackagingLevel5(Boolean value) 
     {
        Boolean oldValue = getHidePackagingLevel5();
        dgtATRow.setValue("X_hidePackagingLevel5",value);
        firePropertyChange(PROP_NAME_HIDEPACKAGINGLEVEL5, oldValue, value);
     }
    /**
     * Protected, like the packaging levels. It resolves the X_inventoryLevel0 code against the
     * "InventoryLevel" list, and the six inventory slots, 0 to 5, repeat this pattern column by
     * column.
     */
    protected IMESChoiceElement getInventoryLevel0()
     {
        return MESChoiceListHelper.getChoiceElement("InventoryLevel", (Long)dgtATRow.getValue("X_inventoryLevel0"));
     }
     protected final String getInventoryLevel0AsMeaning()
     {
        return null == getInventoryLevel0() ? null : getInventoryLevel0().getMeaning();
     }
     protected final Long getInventoryLevel0AsValue()
     {
        return null == getInventoryLevel0() ? null : getInventoryLevel0().getValue();
     }
     /**
      * Stores only the element's value in X_inventoryLevel0. It then fires the element, meaning
      * and value events in that order.
      */
     protected void setInventoryLevel0(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getInventoryLevel0();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_inventoryLevel0", newValue);
        firePropertyChange("inventoryLevel0", oldElement, newElement);
        firePropertyChange("inventoryLevel0AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("inventoryLevel0AsValue", oldValue, newValue);
     }
     /**
      * Final, so subclasses cannot change it. An override of setInventoryLevel0 still governs what
      * this method ends up doing.
      */
     protected final void setInventoryLevel0AsMeaning(String value)
     {
        setInventoryLevel0(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
     protected final void setInventoryLevel0AsValue(Long value)
     {
        setInventoryLevel0(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
    /**
     * Slot 1 reads X_inventoryLevel1 and uses the same "InventoryLevel" list. Any change to slot
     * 0's logic has to be repeated here and in the remaining slots to keep them consistent.
     */
    protected IMESChoiceElement getInventoryLevel1()
     {
        return MESChoiceListHelper.getChoiceElement("InventoryLevel", (Long)dgtATRow.getValue("X_inventoryLevel1"));
     }
     protected final String getInventoryLevel1AsMeaning()
     {
        return null == getInventoryLevel1() ? null : getInventoryLevel1().getMeaning();
     }
     protected final Long getInventoryLevel1AsValue()
     {
        return null == getInventoryLevel1() ? null : getInventoryLevel1().getValue();
     }
     /**
      * Fires inventoryLevel1, inventoryLevel1AsMeaning and inventoryLevel1AsValue.
      */
     protected void setInventoryLevel1(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getInventoryLevel1();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_inventoryLevel1", newValue);
        firePropertyChange("inventoryLevel1", oldElement, newElement);
        firePropertyChange("inventoryLevel1AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("inventoryLevel1AsValue", oldValue, newValue);
     }
     protected final void setInventoryLevel1AsMeaning(String value)
     {
        setInventoryLevel1(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
     protected final void setInventoryLevel1AsValue(Long value)
     {
        setInventoryLevel1(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
    /**
     * Slot 2, backed by X_inventoryLevel2.
     */
    protected IMESChoiceElement getInventoryLevel2()
     {
        return MESChoiceListHelper.getChoiceElement("InventoryLevel", (Long)dgtATRow.getValue("X_inventoryLevel2"));
     }
     protected final String getInventoryLevel2AsMeaning()
     {
        return null == getInventoryLevel2() ? null : getInventoryLevel2().getMeaning();
     }
     protected final Long getInventoryLevel2AsValue()
     {
        return null == getInventoryLevel2() ? null : getInventoryLevel2().getValue();
     }
     /**
      * Same three-event order as slot 0, under the inventoryLevel2 names.
      */
     protected void setInventoryLevel2(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getInventoryLevel2();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_inventoryLevel2", newValue);
        firePropertyChange("inventoryLevel2", oldElement, newElement);
        firePropertyChange("inventoryLevel2AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("inventoryLevel2AsValue", oldValue, newValue);
     }
     protected final void setInventoryLevel2AsMeaning(String value)
     {
        setInventoryLevel2(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
     protected final void setInventoryLevel2AsValue(Long value)
     {
        setInventoryLevel2(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
    /**
     * Slot 3, backed by X_inventoryLevel3.
     */
    protected IMESChoiceElement getInventoryLevel3()
     {
        return MESChoiceListHelper.getChoiceElement("InventoryLevel", (Long)dgtATRow.getValue("X_inventoryLevel3"));
     }
     protected final String getInventoryLevel3AsMeaning()
     {
        return null == getInventoryLevel3() ? null : getInventoryLevel3().getMeaning();
     }
     protected final Long getInventoryLevel3AsValue()
     {
        return null == getInventoryLevel3() ? null : getInventoryLevel3().getValue();
     }
     protected void setInventoryLevel3(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getInventoryLevel3();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_inventoryLevel3", newValue);
        firePropertyChange("inventoryLevel3", oldElement, newElement);
        firePropertyChange("inventoryLevel3AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("inventoryLevel3AsValue", oldValue, newValue);
     }
     protected final void setInventoryLevel3AsMeaning(String value)
     {
        setInventoryLevel3(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
     protected final void setInventoryLevel3AsValue(Long value)
     {
        setInventoryLevel3(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
    /**
     * Slot 4, backed by X_inventoryLevel4.
     */
    protected IMESChoiceElement getInventoryLevel4()
     {
        return MESChoiceListHelper.getChoiceElement("InventoryLevel", (Long)dgtATRow.getValue("X_inventoryLevel4"));
     }
     protected final String getInventoryLevel4AsMeaning()
     {
        return null == getInventoryLevel4() ? null : getInventoryLevel4().getMeaning();
     }
     protected final Long getInventoryLevel4AsValue()
     {
        return null == getInventoryLevel4() ? null : getInventoryLevel4().getValue();
     }
     protected void setInventoryLevel4(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getInventoryLevel4();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_inventoryLevel4", newValue);
        firePropertyChange("inventoryLevel4", oldElement, newElement);
        firePropertyChange("inventoryLevel4AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("inventoryLevel4AsValue", oldValue, newValue);
     }
     protected final void setInventoryLevel4AsMeaning(String value)
     {
        setInventoryLevel4(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
     protected final void setInventoryLevel4AsValue(Long value)
     {
        setInventoryLevel4(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
    /**
     * Slot 5, the last inventory slot, backed by X_inventoryLevel5.
     */
    protected IMESChoiceElement getInventoryLevel5()
     {
        return MESChoiceListHelper.getChoiceElement("InventoryLevel", (Long)dgtATRow.getValue("X_inventoryLevel5"));
     }
     protected final String getInventoryLevel5AsMeaning()
     {
        return null == getInventoryLevel5() ? null : getInventoryLevel5().getMeaning();
     }
     protected final Long getInventoryLevel5AsValue()
     {
        return null == getInventoryLevel5() ? null : getInventoryLevel5().getValue();
     }
     /**
      * Writes X_inventoryLevel5 before firing, matching the other slots.
      */
     protected void setInventoryLevel5(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getInventoryLevel5();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_inventoryLevel5", newValue);
        firePropertyChange("inventoryLevel5", oldElement, newElement);
        firePropertyChange("inventoryLevel5AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("inventoryLevel5AsValue", oldValue, newValue);
     }
     protected final void setInventoryLevel5AsMeaning(String value)
     {
        setInventoryLevel5(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
     protected final void setInventoryLevel5AsValue(Long value)
     {
        setInventoryLevel5(null == value ? null : MESChoiceListHelper.getChoiceElement("InventoryLevel", value));
     }
    /**
     * Overrides an inherited declaration. The value is a Long, unlike the Boolean locked flag
     * below.
     */
    @Override
  public Long getLockFrozen() { return (Long)dgtATRow.getValue("X_lockFrozen"); }
     @Override
  public void setLockFrozen(Long value) 
     {
        Long oldValue = getLockFrozen();
        dgtATRow.setValue("X_lockFrozen",value);
        firePropertyChange("lockFrozen", oldValue, value);
     }
    /**
     * Boxed Boolean, which may be null. Unboxing a null result throws NullPointerException.
     */
    @Override
  public Boolean getLocked() { return (Boolean)dgtATRow.getValue("X_locked"); }
     @Override
  public void setLocked(Boolean value) 
     {
        Boolean oldValue = getLocked();
        dgtATRow.setValue("X_locked",value);
        firePropertyChange("locked", oldValue, value);
     }
    /**
     * The whole MeasuredValue object is kept in a single column, with no separate number or unit
     * columns. The relative variant follows next.
     */
    public MeasuredValue getLowerToleranceAbsolute() { return (MeasuredValue)dgtATRow.getValue("X_lowerToleranceAbsolute"); }
     public void setLowerToleranceAbsolute(MeasuredValue value) 
     {
        MeasuredValue oldValue = getLowerToleranceAbsolute();
        dgtATRow.setValue("X_lowerToleranceAbsolute",value);
        firePropertyChange("lowerToleranceAbsolute", oldValue, value);
     }
    /**
     * Stored in its own column, separate from the absolute tolerance. Nothing here derives one
     * from the other.
     */
    public MeasuredValue getLowerToleranceRelative() { return (MeasuredValue)dgtATRow.getValue("X_lowerToleranceRelative"); }
     public void setLowerToleranceRelative(MeasuredValue value) 
     {
        MeasuredValue oldValue = getLowerToleranceRelative();
        dgtATRow.setValue("X_lowerToleranceRelative",value);
        firePropertyChange("lowerToleranceRelative", oldValue, value);
     }
    /**
     * Reads through refMaterial rather than from a row column. The cast to Part fails only if the
     * handler returns some other type.
     */
    public Part getMaterial() { return (Part)refMaterial.getReference(); }
     /**
      * Unlike the column setters, both the storing and the event are delegated to refMaterial,
      * which receives pcs and the property name "material".
      */
     public void setMaterial(Part value) 
     {
        refMaterial.setReference(value, pcs, "material");
     }
    /**
     * Protected slot 0 of the packaging levels. It resolves the X_packagingLevel0 code against the
     * "PackagingLevel" list on every call.
     */
    protected IMESChoiceElement getPackagingLevel0()
     {
        return MESChoiceListHelper.getChoiceElement("PackagingLevel", (Long)dgtATRow.getValue("X_packagingLevel0"));
     }
     protected final String getPackagingLevel0AsMeaning()
     {
        return null == getPackagingLevel0() ? null : getPackagingLevel0().getMeaning();
     }
     protected final Long getPackagingLevel0AsValue()
     {
        return null == getPackagingLevel0() ? null : getPackagingLevel0().getValue();
     }
     /**
      * Persists only the element's value. It fires the element event, whose name equals
      * PROP_NAME_PACKAGINGLEVEL0, followed by the meaning and value events.
      */
     protected void setPackagingLevel0(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getPackagingLevel0();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_packagingLevel0", newValue);
        firePropertyChange("packagingLevel0", oldElement, newElement);
        firePropertyChange("packagingLevel0AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("packagingLevel0AsValue", oldValue, newValue);
     }
     /**
      * A null meaning clears the column without a lookup. Any other meaning is resolved through
      * the "PackagingLevel" list.
      */
     protected final void setPackagingLevel0AsMeaning(String value)
     {
        setPackagingLevel0(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
     protected final void setPackagingLevel0AsValue(Long value)
     {
        setPackagingLevel0(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
    /**
     * Slot 1, backed by X_packagingLevel1 and paired with hidePackagingLevel1 and
     * packagingLevelContent1.
     */
    protected IMESChoiceElement getPackagingLevel1()
     {
        return MESChoiceListHelper.getChoiceElement("PackagingLevel", (Long)dgtATRow.getValue("X_packagingLevel1"));
     }
     protected final String getPackagingLevel1AsMeaning()
     {
        return null == getPackagingLevel1() ? null : getPackagingLevel1().getMeaning();
     }
     protected final Long getPackagingLevel1AsValue()
     {
        return null == getPackagingLevel1() ? null : getPackagingLevel1().getValue();
     }
     /**
      * Same write-then-three-events order as slot 0.
      */
     protected void setPackagingLevel1(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getPackagingLevel1();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_packagingLevel1", newValue);
        firePropertyChange("packagingLevel1", oldElement, newElement);
        firePropertyChange("packagingLevel1AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("packagingLevel1AsValue", oldValue, newValue);
     }
     protected final void setPackagingLevel1AsMeaning(String value)
     {
        setPackagingLevel1(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
     protected final void setPackagingLevel1AsValue(Long value)
     {
        setPackagingLevel1(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
    /**
     * Slot 2, backed by X_packagingLevel2.
     */
    protected IMESChoiceElement getPackagingLevel2()
     {
        return MESChoiceListHelper.getChoiceElement("PackagingLevel", (Long)dgtATRow.getValue("X_packagingLevel2"));
     }
     protected final String getPackagingLevel2AsMeaning()
     {
        return null == getPackagingLevel2() ? null : getPackagingLevel2().getMeaning();
     }
     protected final Long getPackagingLevel2AsValue()
     {
        return null == getPackagingLevel2() ? null : getPackagingLevel2().getValue();
     }
     protected void setPackagingLevel2(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getPackagingLevel2();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_packagingLevel2", newValue);
        firePropertyChange("packagingLevel2", oldElement, newElement);
        firePropertyChange("packagingLevel2AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("packagingLevel2AsValue", oldValue, newValue);
     }
     protected final void setPackagingLevel2AsMeaning(String value)
     {
        setPackagingLevel2(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
     protected final void setPackagingLevel2AsValue(Long value)
     {
        setPackagingLevel2(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
    /**
     * Slot 3, backed by X_packagingLevel3.
     */
    protected IMESChoiceElement getPackagingLevel3()
     {
        return MESChoiceListHelper.getChoiceElement("PackagingLevel", (Long)dgtATRow.getValue("X_packagingLevel3"));
     }
     protected final String getPackagingLevel3AsMeaning()
     {
        return null == getPackagingLevel3() ? null : getPackagingLevel3().getMeaning();
     }
     protected final Long getPackagingLevel3AsValue()
     {
        return null == getPackagingLevel3() ? null : getPackagingLevel3().getValue();
     }
     protected void setPackagingLevel3(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getPackagingLevel3();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_packagingLevel3", newValue);
        firePropertyChange("packagingLevel3", oldElement, newElement);
        firePropertyChange("packagingLevel3AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("packagingLevel3AsValue", oldValue, newValue);
     }
     protected final void setPackagingLevel3AsMeaning(String value)
     {
        setPackagingLevel3(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
     protected final void setPackagingLevel3AsValue(Long value)
     {
        setPackagingLevel3(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
    /**
     * Slot 4, backed by X_packagingLevel4.
     */
    protected IMESChoiceElement getPackagingLevel4()
     {
        return MESChoiceListHelper.getChoiceElement("PackagingLevel", (Long)dgtATRow.getValue("X_packagingLevel4"));
     }
     protected final String getPackagingLevel4AsMeaning()
     {
        return null == getPackagingLevel4() ? null : getPackagingLevel4().getMeaning();
     }
     protected final Long getPackagingLevel4AsValue()
     {
        return null == getPackagingLevel4() ? null : getPackagingLevel4().getValue();
     }
     protected void setPackagingLevel4(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getPackagingLevel4();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_packagingLevel4", newValue);
        firePropertyChange("packagingLevel4", oldElement, newElement);
        firePropertyChange("packagingLevel4AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("packagingLevel4AsValue", oldValue, newValue);
     }
     protected final void setPackagingLevel4AsMeaning(String value)
     {
        setPackagingLevel4(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
     protected final void setPackagingLevel4AsValue(Long value)
     {
        setPackagingLevel4(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
    /**
     * Slot 5, the last packaging slot, backed by X_packagingLevel5.
     */
    protected IMESChoiceElement getPackagingLevel5()
     {
        return MESChoiceListHelper.getChoiceElement("PackagingLevel", (Long)dgtATRow.getValue("X_packagingLevel5"));
     }
     protected final String getPackagingLevel5AsMeaning()
     {
        return null == getPackagingLevel5() ? null : getPackagingLevel5().getMeaning();
     }
     protected final Long getPackagingLevel5AsValue()
     {
        return null == getPackagingLevel5() ? null : getPackagingLevel5().getValue();
     }
     protected void setPackagingLevel5(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getPackagingLevel5();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_packagingLevel5", newValue);
        firePropertyChange("packagingLevel5", oldElement, newElement);
        firePropertyChange("packagingLevel5AsMeaning", oldMeaning, newMeaning);
        firePropertyChange("packagingLevel5AsValue", oldValue, newValue);
     }
     protected final void setPackagingLevel5AsMeaning(String value)
     {
        setPackagingLevel5(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
     protected final void setPackagingLevel5AsValue(Long value)
     {
        setPackagingLevel5(null == value ? null : MESChoiceListHelper.getChoiceElement("PackagingLevel", value));
     }
    /**
     * A Long count for level 1. Content columns exist only for levels 1 to 5, so level 0 has a
     * choice and a hide flag here but no content.
     */
    protected Long getPackagingLevelContent1() { return (Long)dgtATRow.getValue("X_packagingLevelContent1"); }
     /**
      * Fires under PROP_NAME_PACKAGINGLEVELCONTENT1 after writing the column.
      */
     protected void setPackagingLevelContent1(Long value) 
     {
        Long oldValue = getPackagingLevelContent1();
        dgtATRow.setValue("X_packagingLevelContent1",value);
        firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT1, oldValue, value);
     }
    /**
     * Level 2 content, backed by X_packagingLevelContent2.
     */
    protected Long getPackagingLevelContent2() { return (Long)dgtATRow.getValue("X_packagingLevelContent2"); }
     protected void setPackagingLevelContent2(Long value) 
     {
        Long oldValue = getPackagingLevelContent2();
        dgtATRow.setValue("X_packagingLevelContent2",value);
        firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT2, oldValue, value);
     }
    /**
     * Level 3 content.
     */
    protected Long getPackagingLevelContent3() { return (Long)dgtATRow.getValue("X_packagingLevelContent3"); }
     protected void setPackagingLevelContent3(Long value) 
     {
        Long oldValue = getPackagingLevelContent3();
        dgtATRow.setValue("X_packagingLevelContent3",value);
        firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT3, oldValue, value);
     }
    /**
     * Level 4 content.
     */
    protected Long getPackagingLevelContent4() { return (Long)dgtATRow.getValue("X_packagingLevelContent4"); }
     protected void setPackagingLevelContent4(Long value) 
     {
        Long oldValue = getPackagingLevelContent4();
        dgtATRow.setValue("X_packagingLevelContent4",value);
        firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT4, oldValue, value);
     }
    /**
     * Level 5 content, the last one.
     */
    protected Long getPackagingLevelContent5() { return (Long)dgtATRow.getValue("X_packagingLevelContent5"); }
     protected void setPackagingLevelContent5(Long value) 
     {
        Long oldValue = getPackagingLevelContent5();
        dgtATRow.setValue("X_packagingLevelContent5",value);
        firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT5, oldValue, value);
     }
    /**
     * MeasuredValue column. It is not linked to plannedQuantity by anything in this class.
     */
    public MeasuredValue getPlannedPotency() { return (MeasuredValue)dgtATRow.getValue("X_plannedPotency"); }
     public void setPlannedPotency(MeasuredValue value) 
     {
        MeasuredValue oldValue = getPlannedPotency();
        dgtATRow.setValue("X_plannedPotency",value);
        firePropertyChange("plannedPotency", oldValue, value);
     }
    /**
     * Kept apart from plannedQuantityMode, which is a choice code stored in its own column.
     */
    public MeasuredValue getPlannedQuantity() { return (MeasuredValue)dgtATRow.getValue("X_plannedQuantity"); }
     public void setPlannedQuantity(MeasuredValue value) 
     {
        MeasuredValue oldValue = getPlannedQuantity();
        dgtATRow.setValue("X_plannedQuantity",value);
        firePropertyChange("plannedQuantity", oldValue, value);
     }
    /**
     * Resolves against the "PlannedQuantityMode" list and is public, unlike the packaging and
     * inventory choices.
     */
    public IMESChoiceElement getPlannedQuantityMode()
     {
        return MESChoiceListHelper.getChoiceElement("PlannedQuantityMode", (Long)dgtATRow.getValue("X_plannedQuantityMode"));
     }
     public final String getPlannedQuantityModeAsMeaning()
     {
        return null == getPlannedQuantityMode() ? null : getPlannedQuantityMode().getMeaning();
     }
     public final Long getPlannedQuantityModeAsValue()
     {
        return null == getPlannedQuantityMode() ? null : getPlannedQuantityMode().getValue();
     }
     /**
      * Same store-value-then-three-events pattern, under the plannedQuantityMode names.
      */
     public void setPlannedQuantityMode(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getPlannedQuantityMode();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_plannedQuantityMode", newValue);
        firePropertyChange("plannedQuantityMode", oldElement, newElement);
        firePropertyChange("plannedQuantityModeAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("plannedQuantityModeAsValue", oldValue, newValue);
     }
     public final void setPlannedQuantityModeAsMeaning(String value)
     {
        setPlannedQuantityMode(null == value ? null : MESChoiceListHelper.getChoiceElement("PlannedQuantityMode", value));
     }
     public final void setPlannedQuantityModeAsValue(Long value)
     {
        setPlannedQuantityMode(null == value ? null : MESChoiceListHelper.getChoiceElement("PlannedQuantityMode", value));
     }
    /**
     * Despite its name, the column holds a Long rather than a Boolean, and no flag semantics are
     * applied here.
     */
    public Long getQuantityFixed() { return (Long)dgtATRow.getValue("X_quantityFixed"); }
     public void setQuantityFixed(Long value) 
     {
        Long oldValue = getQuantityFixed();
        dgtATRow.setValue("X_quantityFixed",value);
        firePropertyChange("quantityFixed", oldValue, value);
     }
    /**
     * A caller-set ordering value that fires an event. It is independent of creationSeqIndex,
     * which only prepareATRowForSave fills.
     */
    public Long getSortIndex() { return (Long)dgtATRow.getValue("X_sortIndex"); }
     public void setSortIndex(Long value) 
     {
        Long oldValue = getSortIndex();
        dgtATRow.setValue("X_sortIndex",value);
        firePropertyChange("sortIndex", oldValue, value);
     }
    /**
     * The list name "SublotStatus" differs from the property name. Code that looks up these
     * elements elsewhere has to use "SublotStatus".
     */
    public IMESChoiceElement getSublotQualityStatus()
     {
        return MESChoiceListHelper.getChoiceElement("SublotStatus", (Long)dgtATRow.getValue("X_sublotQualityStatus"));
     }
     public final String getSublotQualityStatusAsMeaning()
     {
        return null == getSublotQualityStatus() ? null : getSublotQualityStatus().getMeaning();
     }
     public final Long getSublotQualityStatusAsValue()
     {
        return null == getSublotQualityStatus() ? null : getSublotQualityStatus().getValue();
     }
     /**
      * Writes X_sublotQualityStatus, then fires the element, meaning and value events.
      */
     public void setSublotQualityStatus(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getSublotQualityStatus();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_sublotQualityStatus", newValue);
        firePropertyChange("sublotQualityStatus", oldElement, newElement);
        firePropertyChange("sublotQualityStatusAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("sublotQualityStatusAsValue", oldValue, newValue);
     }
     /**
      * Resolves through "SublotStatus", the same list the getter uses, so a value set here reads
      * back as the same code.
      */
     public final void setSublotQualityStatusAsMeaning(String value)
     {
        setSublotQualityStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("SublotStatus", value));
     }
     public final void setSublotQualityStatusAsValue(Long value)
     {
        setSublotQualityStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("SublotStatus", value));
     }
    /**
     * MeasuredValue column with a single event. Its limit columns follow in separate absolute and
     * relative pairs.
     */
    public MeasuredValue getTargetWeight() { return (MeasuredValue)dgtATRow.getValue("X_targetWeight"); }
     public void setTargetWeight(MeasuredValue value) 
     {
        MeasuredValue oldValue = getTargetWeight();
        dgtATRow.setValue("X_targetWeight",value);
        firePropertyChange("targetWeight", oldValue, value);
     }
    /**
     * One of four independent limit columns. None of them is computed from targetWeight here.
     */
    public MeasuredValue getTargetWeightLTLAbs() { return (MeasuredValue)dgtATRow.getValue("X_targetWeightLTLAbs"); }
     public void setTargetWeightLTLAbs(MeasuredValue value) 
     {
        MeasuredValue oldValue = getTargetWeightLTLAbs();
        dgtATRow.setValue("X_targetWeightLTLAbs",value);
        firePropertyChange("targetWeightLTLAbs", oldValue, value);
     }
    /**
     * Relative counterpart of X_targetWeightLTLAbs, stored separately.
     */
    public MeasuredValue getTargetWeightLTLRel() { return (MeasuredValue)dgtATRow.getValue("X_targetWeightLTLRel"); }
     public void setTargetWeightLTLRel(MeasuredValue value) 
     {
        MeasuredValue oldValue = getTargetWeightLTLRel();
        dgtATRow.setValue("X_targetWeightLTLRel",value);
        firePropertyChange("targetWeightLTLRel", oldValue, value);
     }
    /**
     * Absolute limit, stored separately from the relative one below.
     */
    public MeasuredValue getTargetWeightUTLAbs() { return (MeasuredValue)dgtATRow.getValue("X_targetWeightUTLAbs"); }
     public void setTargetWeightUTLAbs(MeasuredValue value) 
     {
        MeasuredValue oldValue = getTargetWeightUTLAbs();
        dgtATRow.setValue("X_targetWeightUTLAbs",value);
        firePropertyChange("targetWeightUTLAbs", oldValue, value);
     }
    /**
     * Relative limit, with the same one-event setter pattern.
     */
    public MeasuredValue getTargetWeightUTLRel() { return (MeasuredValue)dgtATRow.getValue("X_targetWeightUTLRel"); }
     public void setTargetWeightUTLRel(MeasuredValue value) 
     {
        MeasuredValue oldValue = getTargetWeightUTLRel();
        dgtATRow.setValue("X_targetWeightUTLRel",value);
        firePropertyChange("targetWeightUTLRel", oldValue, value);
     }
    /**
     * Paired with lowerToleranceAbsolute. No ordering between the two is enforced here.
     */
    public MeasuredValue getUpperToleranceAbsolute() { return (MeasuredValue)dgtATRow.getValue("X_upperToleranceAbsolute"); }
     public void setUpperToleranceAbsolute(MeasuredValue value) 
     {
        MeasuredValue oldValue = getUpperToleranceAbsolute();
        dgtATRow.setValue("X_upperToleranceAbsolute",value);
        firePropertyChange("upperToleranceAbsolute", oldValue, value);
     }
    /**
     * Relative counterpart, also unchecked against the lower bound.
     */
    public MeasuredValue getUpperToleranceRelative() { return (MeasuredValue)dgtATRow.getValue("X_upperToleranceRelative"); }
     public void setUpperToleranceRelative(MeasuredValue value) 
     {
        MeasuredValue oldValue = getUpperToleranceRelative();
        dgtATRow.setValue("X_upperToleranceRelative",value);
        firePropertyChange("upperToleranceRelative", oldValue, value);
     }
    /**
     * Plain String column. Empty strings and null are both stored as given.
     */
    public String getUsageDescription() { return (String)dgtATRow.getValue("X_usageDescription"); }
     public void setUsageDescription(String value) 
     {
        String oldValue = getUsageDescription();
        dgtATRow.setValue("X_usageDescription",value);
        firePropertyChange("usageDescription", oldValue, value);
     }
    /**
     * Plain String column with the same read-write-fire pattern.
     */
    public String getUsageName() { return (String)dgtATRow.getValue("X_usageName"); }
     public void setUsageName(String value) 
     {
        String oldValue = getUsageName();
        dgtATRow.setValue("X_usageName",value);
        firePropertyChange("usageName", oldValue, value);
     }
    /**
     * Raw Long code. Unlike weighingType, it is not resolved through a choice list.
     */
    public Long getUsageType() { return (Long)dgtATRow.getValue("X_usageType"); }
     public void setUsageType(Long value) 
     {
        Long oldValue = getUsageType();
        dgtATRow.setValue("X_usageType",value);
        firePropertyChange("usageType", oldValue, value);
     }
    /**
     * Plain Long column, separate from sortIndex and creationSeqIndex.
     */
    public Long getWeighingSequence() { return (Long)dgtATRow.getValue("X_weighingSequence"); }
     public void setWeighingSequence(Long value) 
     {
        Long oldValue = getWeighingSequence();
        dgtATRow.setValue("X_weighingSequence",value);
        firePropertyChange("weighingSequence", oldValue, value);
     }
    /**
     * Resolves the X_weighingType code against the "WeighingType" list on each call.
     */
    public IMESChoiceElement getWeighingType()
     {
        return MESChoiceListHelper.getChoiceElement("WeighingType", (Long)dgtATRow.getValue("X_weighingType"));
     }
     public final String getWeighingTypeAsMeaning()
     {
        return null == getWeighingType() ? null : getWeighingType().getMeaning();
     }
     public final Long getWeighingTypeAsValue()
     {
        return null == getWeighingType() ? null : getWeighingType().getValue();
     }
     /**
      * Stores newElement's value, or null, then fires the three weighingType events in fixed
      * order.
      */
     public void setWeighingType(IMESChoiceElement newElement)
     {
        IMESChoiceElement oldElement = getWeighingType();
        String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
        String newMeaning = newElement != null ? newElement.getMeaning() : null;
        Long oldValue = oldElement != null ? oldElement.getValue() : null;
        Long newValue = newElement != null ? newElement.getValue() : null;
        dgtATRow.setValue("X_weighingType", newValue);
        firePropertyChange("weighingType", oldElement, newElement);
        firePropertyChange("weighingTypeAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("weighingTypeAsValue", oldValue, newValue);
     }
     public final void setWeighingTypeAsMeaning(String value)
     {
        setWeighingType(null == value ? null : MESChoiceListHelper.getChoiceElement("WeighingType", value));
     }
     /**
      * A null argument short-circuits to setWeighingType(null). Any other value is resolved first.
      */
     public final void setWeighingTypeAsValue(Long value)
     {
        setWeighingType(null == value ? null : MESChoiceListHelper.getChoiceElement("WeighingType", value));
     }
   /**
    * Runs the superclass preparation first and reuses its Response. The sequence stamp and the
    * material handler then work on the same result object the caller gets back.
    */
   @Override
   protected Response prepareATRowForSave()
   {
      Response res = super.prepareATRowForSave();
      // Stamped only while the object is new, so saving an existing row leaves its index
      // unchanged. Each call made while isNew is true takes the next number; for example, two new
      // parameters prepared in turn might get 5 and then 6.
      if (isNew())
      {
         setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
      }
      // Runs after both the superclass step and the index stamp. The handler is given res so that
      // its outcome lands in the returned Response.
      refMaterial.prepareATRowForSave(res);
      return res;
   }
}
