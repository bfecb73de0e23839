/*
 * Enumerates the capabilities a recipe entity can carry, pairing each CapabilityID with the
 * interfaces of its parameter children, three flags (dynamic children, icon, watermark) and a
 * per-constant rule for the hierarchy levels it may be assigned on. The constructor turns the
 * CapabilityID's attribute IDs into a fixed attribute list, and each attribute keeps a
 * back-reference to its constant. Localized texts, icon names and attribute texts are all built
 * from the internal identifier by fixed key patterns passed with "srv_s88" to I18nMessageUtility.
 * getLevels runs every hierarchy level through the constant's level rule to build a display
 * string.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalActionFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttrFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfgFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChildFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The enum body does not implement isAssignableToEntitiesOnLevel, so every constant has to supply
 * its own body; a new constant without one will not compile.
 */
public enum RecipeEntityCapability implements IRecipeEntityCapability
{
  /**
   * Constructor arguments are: capability ID, child interface, child filter interface, then the
   * dynamic-children, icon and watermark flags; with all three false here, both icon name getters
   * return null.
   */
  PAUSE_UP
  ( CapabilityID.PAUSE_UP,
    IMESCapabilityParamActionCfg.class, IMESCapabilityParamActionCfgFilter.class,
    false,false,false
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      // for now we allow 'Pause Up' only on Unit Procedures
      return level == HierarchyLevel.UNIT_PROCEDURE;
    }
  },

  /**
   * The icon flag is set, so getBaseIconName returns "Capability_" followed by this constant's
   * internal identifier.
   */
  DETACHABLE
  ( CapabilityID.DETACHABLE,
    IMESCapabilityParamActionCfg.class, IMESCapabilityParamActionCfgFilter.class,
    false,true,false
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      return   level == HierarchyLevel.OPERATION
            || level == HierarchyLevel.UNIT_PROCEDURE;
    }
  },

  ABORT_AND_REACTIVATE
  ( CapabilityID.ABORT_AND_REACTIVATE,
    IMESCapabilityParamActionCfg.class, IMESCapabilityParamActionCfgFilter.class,
    false,true,false
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      // for now we allow 'Abort and Reactivate' only on Unit Procedures
      return level == HierarchyLevel.UNIT_PROCEDURE;
    }

    @Override // RecipeEntityCapability
    public boolean isApplicableForStructuresOfCategory(IS88StructureCategory structureCategory)
    {
      // Both conditions must hold; a Workflow structure of any other structure type, or a master
      // recipe of any other processing type, still gets true.
      if (structureCategory.getStructureType() == S88StructureType.MASTER_RECIPE &&
          structureCategory.getProcessingType() ==  S88ProcessingType.WORKFLOW)
      {
        // not applicable for Workflow master recipes
        return false;
      }
      return true;
    }
  },

  /**
   * Only the watermark flag is set, so getBaseWatermarkIconName yields a name while
   * getBaseIconName returns null.
   */
  EVENT_TRIGGERED
  ( CapabilityID.EVENT_TRIGGERED,
    IMESCapabilityParamActionCfg.class, IMESCapabilityParamActionCfgFilter.class,
    false,false,true
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      return (level == HierarchyLevel.OPERATION);
    }
  },

  /**
   * The only constant that allows dynamic children and returns a child name pattern; its children
   * use the trigger-attribute interfaces.
   */
  TRIGGERABLE
  ( CapabilityID.TRIGGERABLE,
    IMESCapabilityParTriggerAttr.class, IMESCapabilityParTriggerAttrFilter.class,
    true,false,false
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      return (level == HierarchyLevel.OPERATION);
    }

    @Override // RecipeEntityCapability
    public String getPatternForDynamicChild()
    {
      return TRIGGERABLE_CHILD_IDENT_PATTERN;
    }
  },

  ESCALATABLE
  ( CapabilityID.ESCALATABLE,
    IMESCapabilityParEscalAction.class, IMESCapabilityParEscalActionFilter.class,
    false,false,false
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      return (level == HierarchyLevel.OPERATION);
    }
  },

  /**
   * No child interfaces, so getInterfaceOfChildren and getFilterInterfaceOfChildren return null
   * for this constant and for AUTO_STARTABLE.
   */
  SERVER_RUN
  ( CapabilityID.SERVER_RUN,
    null, null,
    false,false,false
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      return (level == HierarchyLevel.OPERATION);
    }
  },

  AUTO_STARTABLE
  ( CapabilityID.AUTO_STARTABLE,
    null, null,
    false,true,false
  )
  {
    @Override // IRecipeEntityCapability
    public boolean isAssignableToEntitiesOnLevel(HierarchyLevel level)
    {
      return (level == HierarchyLevel.OPERATION);
    }
  };

  private final CapabilityID capabilityID;
  private final Class<? extends IMESCapabilityParameterChild> implementationInterfaceClassOfChildren;
  private final Class<? extends IMESCapabilityParameterChildFilter> filterInterfaceClassOfChildren;
  /**
   * Filled once in the constructor from the CapabilityID and never replaced; the list itself is
   * unmodifiable.
   */
  private final List<IRecipeEntityCapabilityAttribute> attributes;
  private final boolean canHaveDynamicChildren;
  private final boolean hasIcon;
  private final boolean hasWatermark;

  /**
   * "%02d" pads to at least two digits: 3 gives "Trigger-03" and 12 gives "Trigger-12", while 100
   * gives three digits.
   */
  private static final String TRIGGERABLE_CHILD_IDENT_PATTERN="Trigger-%02d";

  /**
   * values() lists the constants in declaration order, so this list follows the order above;
   * reordering constants changes it.
   */
  public static final List<IRecipeEntityCapability> ALL_CAPABILITIES_SORTED = Collections.unmodifiableList(Arrays.asList(values()));

  RecipeEntityCapability( CapabilityID baseCapability
                        , Class<? extends IMESCapabilityParameterChild> childrenInterfaceClass
                        , Class<? extends IMESCapabilityParameterChildFilter> childrenFilterInterfaceClass
                        , boolean dynamicChildrenAllowed
                        , boolean icon
                        , boolean watermark
                        )
  {
    capabilityID = baseCapability;
    hasIcon = icon;
    hasWatermark = watermark;
    canHaveDynamicChildren = dynamicChildrenAllowed;
    implementationInterfaceClassOfChildren = childrenInterfaceClass;
    filterInterfaceClassOfChildren = childrenFilterInterfaceClass;
    // capabilityID is assigned before this call, so the half-built constant passed as parent
    // already reports its internal identifier.
    attributes = createAttributes(this,baseCapability);
  }

  private static List<IRecipeEntityCapabilityAttribute> createAttributes( IRecipeEntityCapability parent
                                                                        , CapabilityID baseCapability
                                                                        )
  {
    List<IRecipeEntityCapabilityAttribute> res = new ArrayList<>();
    // One attribute per ID, kept in the order the CapabilityID returns; no IDs gives an empty
    // list.
    List<CapabilityAttributeID> attributeIDs = baseCapability.getAttributeIDs();
    for (CapabilityAttributeID id : attributeIDs)
    {
      res.add(new RecipeEntityCapabilityAttribute(parent,id));
    }
    return Collections.unmodifiableList(res);
  }

  @Override // IRecipeEntityCapability
  public String getInternalIdentifier()
  {
    return capabilityID.getInternalIdentifier();
  }

  @Override // IRecipeEntityCapability
  public String getLocalizedIdentifier()
  {
    return getLocalizedProperty("Identifier");
  }

  public String getDescription()
  {
    return getLocalizedProperty("Description");
  }

  private String getLocalizedProperty(String propertyName)
  {
    // For an internal identifier X this asks for "Capability_X_Identifier" or
    // "Capability_X_Description".
    return I18nMessageUtility.getLocalizedMessage(
        "srv_s88","Capability_"+getInternalIdentifier()+"_"+propertyName);
  }

  @Override  // IRecipeEntityCapability
  public boolean canHaveDynamicChildren()
  {
    return canHaveDynamicChildren;
  }

  @Override  // IRecipeEntityCapability
  public String getPatternForDynamicChild()
  {
    return null;
  }

  public String getBaseIconName()
  {
    // Without the icon flag there is no icon name at all, rather than a name that might not
    // resolve.
    if (!hasIcon)
      return null;
    return "Capability_" + getInternalIdentifier();
  }

  public String getBaseWatermarkIconName()
  {
    if (!hasWatermark)
      return null;
    return "Capability_" + getInternalIdentifier() + "_Watermark";
  }

  /**
   * Default for all constants; only ABORT_AND_REACTIVATE narrows it.
   */
  public boolean isApplicableForStructuresOfCategory(IS88StructureCategory structureCategory)
  {
    return true;
  }

  @Override // IRecipeEntityCapability
  public Class<? extends IMESCapabilityParameterChild> getInterfaceOfChildren()
  {
    return implementationInterfaceClassOfChildren;
  }

  @Override // IRecipeEntityCapability
  public Class<? extends IMESCapabilityParameterChildFilter> getFilterInterfaceOfChildren()
  {
    return filterInterfaceClassOfChildren;
  }

  @Override // IRecipeEntityCapability
  public List<IRecipeEntityCapabilityAttribute> getAttributes()
  {
    return attributes;
  }

  @Override // IRecipeEntityCapability
  public IRecipeEntityCapabilityAttribute getAttributeByInternalIdentifier(String internalAttributeIdentifier)
  {
    for (IRecipeEntityCapabilityAttribute attribute : getAttributes())
    {
      // Linear scan returning the first exact, case-sensitive match; an unknown identifier, or
      // null, falls through to return null.
      if (attribute.getInternalIdentifier().equals(internalAttributeIdentifier))
        return attribute;
    }
    return null;
  }

  /**
   * Holds only the parent capability and the attribute ID; every text and default is derived from
   * these on demand.
   */
  private static class RecipeEntityCapabilityAttribute implements IRecipeEntityCapabilityAttribute
  {
    private final IRecipeEntityCapability parentCapability;
    private final CapabilityAttributeID attributeID;

    public RecipeEntityCapabilityAttribute(IRecipeEntityCapability parent, CapabilityAttributeID theAttributeID)
    {
      parentCapability = parent;
      attributeID = theAttributeID;
    }

    @Override // IRecipeEntityCapabilityAttribute
    public String getInternalIdentifier()
    {
      return attributeID.getInternalIdentifier();
    }

    @Override // IRecipeEntityCapabilityAttribute
    public String getLocalizedIdentifier()
    {
      // Uses the outer helper, so the key combines the parent's identifier, this attribute's
      // identifier and "Identifier".
      return getLocalizedAttributeProperty("Identifier",parentCapability.getInternalIdentifier(),getInternalIdentifier());
    }

    @Override // Object
    public String toString()
    {
      // Renders as "<capability id>.<attribute id>", which separates equally named attributes of
      // different capabilities.
      return parentCapability.getInternalIdentifier()+"."+attributeID.getInternalIdentifier();
    }

    @Override // IRecipeEntityCapabilityAttribute
    public void initializeDefaults(IMESCapabilityParameterChild childAttribute)
    {
      // Defaults are set by the CapabilityAttributeID, so all attributes sharing an ID fill a
      // child the same way.
      attributeID.initializeDefaults(childAttribute);
    }
  }

  private static String getLocalizedAttributeProperty(String propertyName,
                                                      final String internalCapabilityIdentifier,
                                                      final String internalAttributeIdentifier)
  {
    return I18nMessageUtility.getLocalizedMessage(
        "srv_s88"
      , String.format("Capability_%s_Attribute_%s_%s",internalCapabilityIdentifier,internalAttributeIdentifier,propertyName));
  }

  public String getLevels()
  {
    List<String> levels = new ArrayList<>();
    // Levels are visited in HierarchyLevel declaration order, so DETACHABLE lists OPERATION and
    // UNIT_PROCEDURE in that enum's order, not the order its rule names them.
    for (HierarchyLevel level : HierarchyLevel.values())
    {
      if (isAssignableToEntitiesOnLevel(level))
        levels.add(level.getLocalizedRepresentation());
    }
    // Only the localized representations of the passing levels are joined; a capability allowed on
    // no level passes an empty list.
    return StringUtilsEx.buildCommaSeparatedListForUI(levels);
  }
}
