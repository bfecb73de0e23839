/*
 * Reads and writes named user-defined attributes (UDAs) on a MasterRecipe through static
 * accessors, each keyed by one of the UDA_ string constants. Getters call getUDA with the key and
 * cast the result to the expected type, and setters pass the value and key to setUDA. Choice-list
 * attributes get three getter and setter forms: the element form looks the stored Long up in a
 * named choice list through MESChoiceListHelper, the AsMeaning form works with the element's
 * meaning text, and the AsValue form uses the raw Long. No state is held; each accessor acts
 * directly on the recipe passed in, and a DatasweepException from getUDA or setUDA is rethrown
 * inside a RuntimeException.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Declares only static accessors and String constants, so callers never need an instance. Each
 * accessor takes the target recipe as its first argument and acts only on that object.
 */
public class MESNamedUDAMasterRecipe {

  /**
   * Being protected, the constructor cannot be called by unrelated classes outside the package,
   * but subclasses can still be declared.
   */
  protected MESNamedUDAMasterRecipe() {
  }

  /**
   * Key handed to getUDA and setUDA for the confidential-object access privilege;
   * getAccPrivConfidentialObject casts whatever is stored under it to AccessPrivilege.
   */
  public static final String UDA_ACCPRIVCONFIDENTIALOBJECT =
    "X_accPrivConfidentialObject"; //$NON-NLS-1$

  /**
   * Each SQL_ constant pairs with the UDA_ constant declared just above it. The accessors in this
   * class read and write only through the UDA_ keys.
   */
  public static final String SQL_UDA_ACCPRIVCONFIDENTIALOBJECT =
    "X_accPrivConfidentialObject_98";

  /**
   * String-typed attribute: getBaselineName casts the getUDA result to String, so a value of
   * another type stored under this key raises ClassCastException, not a wrapped
   * DatasweepException.
   */
  public static final String UDA_BASELINENAME = "X_baselineName"; //$NON-NLS-1$

  public static final String SQL_UDA_BASELINENAME = "X_baselineName_S";

  public static final String UDA_BASELINEREVISION = "X_baselineRevision"; //$NON-NLS-1$

  public static final String SQL_UDA_BASELINEREVISION =
    "X_baselineRevision_S";

  public static final String UDA_COMMENT = "X_comment"; //$NON-NLS-1$

  public static final String SQL_UDA_COMMENT = "X_comment_S";

  public static final String UDA_ERPBOMHEADER = "X_erpBomHeader"; //$NON-NLS-1$

  public static final String SQL_UDA_ERPBOMHEADER = "X_erpBomHeader_64";

  /**
   * The four HIDEPACKAGINGLEVEL keys are read and written as plain Long values, with no
   * choice-list lookup, unlike the PACKAGINGLEVEL keys further down.
   */
  public static final String UDA_HIDEPACKAGINGLEVEL1 =
    "X_hidePackagingLevel1"; //$NON-NLS-1$

  public static final String SQL_UDA_HIDEPACKAGINGLEVEL1 =
    "X_hidePackagingLevel1_I";

  public static final String UDA_HIDEPACKAGINGLEVEL2 =
    "X_hidePackagingLevel2"; //$NON-NLS-1$

  public static final String SQL_UDA_HIDEPACKAGINGLEVEL2 =
    "X_hidePackagingLevel2_I";

  public static final String UDA_HIDEPACKAGINGLEVEL3 =
    "X_hidePackagingLevel3"; //$NON-NLS-1$

  public static final String SQL_UDA_HIDEPACKAGINGLEVEL3 =
    "X_hidePackagingLevel3_I";

  public static final String UDA_HIDEPACKAGINGLEVEL4 =
    "X_hidePackagingLevel4"; //$NON-NLS-1$

  public static final String SQL_UDA_HIDEPACKAGINGLEVEL4 =
    "X_hidePackagingLevel4_I";

  /**
   * INVENTORYLEVEL1 to INVENTORYLEVEL4 all resolve against the same choice list, named
   * InventoryLevel, in their element and AsMeaning accessors. Only the UDA key differs between the
   * four levels.
   */
  public static final String UDA_INVENTORYLEVEL1 =
    "X_inventoryLevel1"; //$NON-NLS-1$

  public static final String SQL_UDA_INVENTORYLEVEL1 = "X_inventoryLevel1_I";

  public static final String UDA_INVENTORYLEVEL2 =
    "X_inventoryLevel2"; //$NON-NLS-1$

  public static final String SQL_UDA_INVENTORYLEVEL2 = "X_inventoryLevel2_I";

  public static final String UDA_INVENTORYLEVEL3 =
    "X_inventoryLevel3"; //$NON-NLS-1$

  public static final String SQL_UDA_INVENTORYLEVEL3 = "X_inventoryLevel3_I";

  public static final String UDA_INVENTORYLEVEL4 =
    "X_inventoryLevel4"; //$NON-NLS-1$

  public static final String SQL_UDA_INVENTORYLEVEL4 = "X_inventoryLevel4_I";

  /**
   * The three ISxxx keys below are held as Long values, not Boolean; their getters cast to Long
   * and their setters accept Long.
   */
  public static final String UDA_ISRECIPESTRUCTUREVALID =
    "X_isRecipeStructureValid"; //$NON-NLS-1$

  public static final String SQL_UDA_ISRECIPESTRUCTUREVALID =
    "X_isRecipeStructureValid_I";

  public static final String UDA_ISWFAPPENDABLEPROCESSING =
    "X_isWFAppendableProcessing"; //$NON-NLS-1$

  public static final String SQL_UDA_ISWFAPPENDABLEPROCESSING =
    "X_isWFAppendableProcessing_I";

  public static final String UDA_ISWFPRODUCTIONRELEVANT =
    "X_isWFProductionRelevant"; //$NON-NLS-1$

  public static final String SQL_UDA_ISWFPRODUCTIONRELEVANT =
    "X_isWFProductionRelevant_I";

  /**
   * MAXIMUMQUANTITY, MINIMUMQUANTITY and PLANNEDQUANTITY are the keys whose accessors cast to and
   * accept MeasuredValue instead of a String or Long.
   */
  public static final String UDA_MAXIMUMQUANTITY =
    "X_maximumQuantity"; //$NON-NLS-1$

  public static final String SQL_UDA_MAXIMUMQUANTITY = "X_maximumQuantity_V";

  public static final String UDA_METHOD = "X_method"; //$NON-NLS-1$

  public static final String SQL_UDA_METHOD = "X_method_S";

  public static final String UDA_METHODDESCIPTION =
    "X_methodDesciption"; //$NON-NLS-1$

  public static final String SQL_UDA_METHODDESCIPTION = "X_methodDesciption_S";

  public static final String UDA_MINIMUMQUANTITY =
    "X_minimumQuantity"; //$NON-NLS-1$

  public static final String SQL_UDA_MINIMUMQUANTITY = "X_minimumQuantity_V";

  /**
   * PACKAGINGLEVEL1 to PACKAGINGLEVEL4 are choice-list attributes resolved against the list named
   * PackagingLevel. The PACKAGINGLEVELCONTENT keys that follow are plain Long values with no
   * lookup.
   */
  public static final String UDA_PACKAGINGLEVEL1 =
    "X_packagingLevel1"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVEL1 =
    "X_packagingLevel1_I";

  public static final String UDA_PACKAGINGLEVEL2 =
    "X_packagingLevel2"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVEL2 =
    "X_packagingLevel2_I";

  public static final String UDA_PACKAGINGLEVEL3 =
    "X_packagingLevel3"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVEL3 =
    "X_packagingLevel3_I";

  public static final String UDA_PACKAGINGLEVEL4 =
    "X_packagingLevel4"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVEL4 =
    "X_packagingLevel4_I";

  public static final String UDA_PACKAGINGLEVELCONTENT1 =
    "X_packagingLevelContent1"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVELCONTENT1 =
    "X_packagingLevelContent1_I";

  public static final String UDA_PACKAGINGLEVELCONTENT2 =
    "X_packagingLevelContent2"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVELCONTENT2 =
    "X_packagingLevelContent2_I";

  public static final String UDA_PACKAGINGLEVELCONTENT3 =
    "X_packagingLevelContent3"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVELCONTENT3 =
    "X_packagingLevelContent3_I";

  public static final String UDA_PACKAGINGLEVELCONTENT4 =
    "X_packagingLevelContent4"; //$NON-NLS-1$

  public static final String SQL_UDA_PACKAGINGLEVELCONTENT4 =
    "X_packagingLevelContent4_I";

  public static final String UDA_PLANNEDQUANTITY =
    "X_plannedQuantity"; //$NON-NLS-1$

  public static final String SQL_UDA_PLANNEDQUANTITY = "X_plannedQuantity_V";

  public static final String UDA_PREFIXWORKFLOWORDER =
    "X_prefixWorkflowOrder"; //$NON-NLS-1$

  public static final String SQL_UDA_PREFIXWORKFLOWORDER =
    "X_prefixWorkflowOrder_S";

  /**
   * Choice-list attribute resolved against the list named S88ProcessingType by getProcessingType
   * and setProcessingTypeAsMeaning.
   */
  public static final String UDA_PROCESSINGTYPE =
    "X_processingType"; //$NON-NLS-1$

  public static final String SQL_UDA_PROCESSINGTYPE = "X_processingType_I";

  public static final String UDA_REASONFORCREATION =
    "X_reasonForCreation"; //$NON-NLS-1$

  public static final String SQL_UDA_REASONFORCREATION =
    "X_reasonForCreation_S";

  public static final String UDA_REGISTRATIONNUMBER =
    "X_registrationNumber"; //$NON-NLS-1$

  public static final String SQL_UDA_REGISTRATIONNUMBER =
    "X_registrationNumber_S";

  /**
   * Choice-list attribute resolved against the list named ReviewMode.
   */
  public static final String UDA_REVIEWMODE = "X_reviewMode"; //$NON-NLS-1$

  public static final String SQL_UDA_REVIEWMODE = "X_reviewMode_I";

  public static final String UDA_SHORTDESCRIPTION =
    "X_shortDescription"; //$NON-NLS-1$

  public static final String SQL_UDA_SHORTDESCRIPTION =
    "X_shortDescription_S";

  /**
   * Choice-list attribute resolved against the list named RecipeUsageType, a list name that
   * differs from the key's own wording.
   */
  public static final String UDA_USAGETYPE = "X_usageType"; //$NON-NLS-1$

  public static final String SQL_UDA_USAGETYPE = "X_usageType_I";

  public static final String UDA_WORKFLOWCOCKPITNAME =
    "X_workflowCockpitName"; //$NON-NLS-1$

  public static final String SQL_UDA_WORKFLOWCOCKPITNAME =
    "X_workflowCockpitName_S";

  /**
   * WORKFLOWSTARTABILITY is a plain Long attribute, while WORKFLOWTYPE below goes through the
   * WorkflowType choice list.
   */
  public static final String UDA_WORKFLOWSTARTABILITY =
    "X_workflowStartability"; //$NON-NLS-1$

  public static final String SQL_UDA_WORKFLOWSTARTABILITY =
    "X_workflowStartability_I";

  public static final String UDA_WORKFLOWTYPE = "X_workflowType"; //$NON-NLS-1$

  public static final String SQL_UDA_WORKFLOWTYPE = "X_workflowType_I";

  /**
   * Returns the stored value cast to AccessPrivilege. An absent value that getUDA returns as null
   * passes the cast and comes back as null; a value of any other type throws ClassCastException.
   */
  public static AccessPrivilege getAccPrivConfidentialObject(
      final MasterRecipe obj) {
    try {
      // The cast sits inside the try, but ClassCastException is not caught here; only
      // DatasweepException is converted below.
      return (AccessPrivilege) obj
          .getUDA(UDA_ACCPRIVCONFIDENTIALOBJECT);
    } catch (final DatasweepException e) {
      // DatasweepException is checked, so wrapping it as the cause of a RuntimeException lets
      // callers skip a throws clause while keeping the original exception available through
      // getCause.
      throw new RuntimeException(e);
    }
  }

  /**
   * Stores val under the key exactly as given; setUDA takes the value first and the key second,
   * and every setter in this class keeps that order.
   */
  public static void setAccPrivConfidentialObject(final MasterRecipe obj,
      final AccessPrivilege val) {
    try {
      obj.setUDA(val, UDA_ACCPRIVCONFIDENTIALOBJECT);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Reads the baseline name as a String; pairs with setBaselineName, which writes through the same
   * key.
   */
  public static String getBaselineName(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_BASELINENAME);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setBaselineName(final MasterRecipe obj, final String val) {
    try {
      obj.setUDA(val, UDA_BASELINENAME);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Held as a String rather than a number, so a revision such as "02" keeps its leading zero when
   * it round-trips through this getter and setBaselineRevision.
   */
  public static String getBaselineRevision(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_BASELINEREVISION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setBaselineRevision(final MasterRecipe obj,
      final String val) {
    try {
      obj.setUDA(val, UDA_BASELINEREVISION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Plain String read with no trimming or defaulting; whatever getUDA returns, including null,
   * reaches the caller unchanged.
   */
  public static String getComment(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_COMMENT);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Passing null hands null straight to setUDA; no check is done here.
   */
  public static void setComment(final MasterRecipe obj, final String val) {
    try {
      obj.setUDA(val, UDA_COMMENT);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the Long stored for the first hidden-packaging flag. Because it is a boxed Long,
   * unboxing a null result in caller code throws NullPointerException.
   */
  public static Long getHidePackagingLevel1(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_HIDEPACKAGINGLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Writes the boxed Long as given; null is forwarded to setUDA unchanged.
   */
  public static void setHidePackagingLevel1(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_HIDEPACKAGINGLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Same Long read as level 1, differing only in the key UDA_HIDEPACKAGINGLEVEL2.
   */
  public static Long getHidePackagingLevel2(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_HIDEPACKAGINGLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setHidePackagingLevel2(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_HIDEPACKAGINGLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static Long getHidePackagingLevel3(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_HIDEPACKAGINGLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setHidePackagingLevel3(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_HIDEPACKAGINGLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static Long getHidePackagingLevel4(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_HIDEPACKAGINGLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setHidePackagingLevel4(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_HIDEPACKAGINGLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Reads the raw Long for level 1 and resolves it to an element of the InventoryLevel choice
   * list. The result depends entirely on MESChoiceListHelper.getChoiceElement, including what it
   * returns for a null or unknown value.
   */
  public static IMESChoiceElement getInventoryLevel1(
      final MasterRecipe obj) {
    try {
      // The Long cast happens before the lookup, so a non-Long stored value fails with
      // ClassCastException before the choice list is consulted.
      return MESChoiceListHelper.getChoiceElement(
        "InventoryLevel",
        (Long) obj.getUDA(UDA_INVENTORYLEVEL1));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Calls getInventoryLevel1 once for the null test and again for getMeaning, so the UDA read and
   * the choice-list lookup each run twice. A null element gives null instead of a
   * NullPointerException.
   */
  public static String getInventoryLevel1AsMeaning(
      final MasterRecipe obj) {
    // For example, if the stored value maps to an element, its meaning text is returned; if
    // getChoiceElement yields null, null is returned.
    return null == getInventoryLevel1(obj) ? null : getInventoryLevel1(obj)
        .getMeaning();
  }

  /**
   * Returns the stored Long without any lookup, which makes it the cheapest way to compare levels
   * by value.
   */
  public static Long getInventoryLevel1AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_INVENTORYLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Stores the element's value rather than the element itself; for example, an element whose
   * getValue gives 3 results in setUDA(3, "X_inventoryLevel1"). A null element clears the
   * attribute by storing null.
   */
  public static void setInventoryLevel1(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_INVENTORYLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Resolves a meaning string to its element in the InventoryLevel list and stores that element's
   * value. A null meaning stores null without any lookup.
   */
  public static void setInventoryLevel1AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      // getValue is called directly on the lookup result, so a meaning that getChoiceElement
      // cannot resolve to an element surfaces here as whatever that call produces, not as a
      // DatasweepException.
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "InventoryLevel",
                  val).getValue(), UDA_INVENTORYLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Writes the raw Long with no check against the InventoryLevel list, so a value outside that
   * list can be stored through this path.
   */
  public static void setInventoryLevel1AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_INVENTORYLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Level 2 uses the same InventoryLevel list as level 1; only the key UDA_INVENTORYLEVEL2
   * changes.
   */
  public static IMESChoiceElement getInventoryLevel2(
      final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "InventoryLevel",
        (Long) obj.getUDA(UDA_INVENTORYLEVEL2));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Two separate calls to getInventoryLevel2 supply the null check and the meaning; both read the
   * attribute again.
   */
  public static String getInventoryLevel2AsMeaning(
      final MasterRecipe obj) {
    return null == getInventoryLevel2(obj) ? null : getInventoryLevel2(obj)
        .getMeaning();
  }

  public static Long getInventoryLevel2AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_INVENTORYLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * null element becomes a null attribute; otherwise val.getValue() is stored under
   * UDA_INVENTORYLEVEL2.
   */
  public static void setInventoryLevel2(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_INVENTORYLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The meaning-to-value lookup runs on every call; nothing is cached between calls.
   */
  public static void setInventoryLevel2AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "InventoryLevel",
                  val).getValue(), UDA_INVENTORYLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setInventoryLevel2AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_INVENTORYLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Level 3 accessor; same InventoryLevel list and same cast-then-lookup order as levels 1 and 2.
   */
  public static IMESChoiceElement getInventoryLevel3(
      final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "InventoryLevel",
        (Long) obj.getUDA(UDA_INVENTORYLEVEL3));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getInventoryLevel3AsMeaning(
      final MasterRecipe obj) {
    return null == getInventoryLevel3(obj) ? null : getInventoryLevel3(obj)
        .getMeaning();
  }

  public static Long getInventoryLevel3AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_INVENTORYLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setInventoryLevel3(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_INVENTORYLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Round trip: setInventoryLevel3AsMeaning(r, m) followed by getInventoryLevel3AsMeaning(r)
   * returns the meaning of the element found for m, which is m itself only if the helper maps both
   * directions consistently.
   */
  public static void setInventoryLevel3AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "InventoryLevel",
                  val).getValue(), UDA_INVENTORYLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setInventoryLevel3AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_INVENTORYLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Level 4 accessor, the last of the InventoryLevel group; it reads UDA_INVENTORYLEVEL4.
   */
  public static IMESChoiceElement getInventoryLevel4(
      final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "InventoryLevel",
        (Long) obj.getUDA(UDA_INVENTORYLEVEL4));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getInventoryLevel4AsMeaning(
      final MasterRecipe obj) {
    return null == getInventoryLevel4(obj) ? null : getInventoryLevel4(obj)
        .getMeaning();
  }

  public static Long getInventoryLevel4AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_INVENTORYLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setInventoryLevel4(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_INVENTORYLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setInventoryLevel4AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "InventoryLevel",
                  val).getValue(), UDA_INVENTORYLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Raw-value setter for level 4; like the other AsValue setters, it bypasses the choice list
   * entirely.
   */
  public static void setInventoryLevel4AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_INVENTORYLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the flag as a boxed Long; callers compare numeric values, since no Boolean conversion
   * is done here.
   */
  public static Long getIsRecipeStructureValid(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_ISRECIPESTRUCTUREVALID);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Any Long is accepted and stored; nothing here restricts the value to a particular set such as
   * 0 and 1.
   */
  public static void setIsRecipeStructureValid(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_ISRECIPESTRUCTUREVALID);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Long-valued flag read through UDA_ISWFAPPENDABLEPROCESSING, with the same cast and exception
   * wrapping as the other Long getters.
   */
  public static Long getIsWFAppendableProcessing(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_ISWFAPPENDABLEPROCESSING);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setIsWFAppendableProcessing(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_ISWFAPPENDABLEPROCESSING);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Long-valued flag read through UDA_ISWFPRODUCTIONRELEVANT.
   */
  public static Long getIsWFProductionRelevant(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_ISWFPRODUCTIONRELEVANT);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setIsWFProductionRelevant(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_ISWFPRODUCTIONRELEVANT);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the MeasuredValue stored under UDA_MAXIMUMQUANTITY. Nothing here compares it with the
   * minimum or planned quantity.
   */
  public static MeasuredValue getMaximumQuantity(final MasterRecipe obj) {
    try {
      return (MeasuredValue) obj.getUDA(UDA_MAXIMUMQUANTITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Stores the MeasuredValue object as passed; no range or ordering check against the minimum
   * quantity is made.
   */
  public static void setMaximumQuantity(final MasterRecipe obj,
      final MeasuredValue val) {
    try {
      obj.setUDA(val, UDA_MAXIMUMQUANTITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * String attribute read through UDA_METHOD; a separate String under UDA_METHODDESCIPTION is read
   * by the next getter.
   */
  public static String getMethod(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_METHOD);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setMethod(final MasterRecipe obj, final String val) {
    try {
      obj.setUDA(val, UDA_METHOD);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getMethodDesciption(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_METHODDESCIPTION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setMethodDesciption(final MasterRecipe obj,
      final String val) {
    try {
      obj.setUDA(val, UDA_METHODDESCIPTION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Counterpart of getMaximumQuantity for UDA_MINIMUMQUANTITY, with the same MeasuredValue cast.
   */
  public static MeasuredValue getMinimumQuantity(final MasterRecipe obj) {
    try {
      return (MeasuredValue) obj.getUDA(UDA_MINIMUMQUANTITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setMinimumQuantity(final MasterRecipe obj,
      final MeasuredValue val) {
    try {
      obj.setUDA(val, UDA_MINIMUMQUANTITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Resolves the stored Long through the PackagingLevel choice list, which is separate from the
   * InventoryLevel list used above.
   */
  public static IMESChoiceElement getPackagingLevel1(
      final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) obj.getUDA(UDA_PACKAGINGLEVEL1));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Calls getPackagingLevel1 twice, so both the UDA read and the PackagingLevel lookup run twice
   * per call.
   */
  public static String getPackagingLevel1AsMeaning(
      final MasterRecipe obj) {
    return null == getPackagingLevel1(obj) ? null : getPackagingLevel1(obj)
        .getMeaning();
  }

  public static Long getPackagingLevel1AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Stores val.getValue() under UDA_PACKAGINGLEVEL1, or null when val is null.
   */
  public static void setPackagingLevel1(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_PACKAGINGLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Meaning lookup uses the PackagingLevel list; passing a meaning from a different list relies on
   * what getChoiceElement does with a name it does not hold.
   */
  public static void setPackagingLevel1AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "PackagingLevel",
                  val).getValue(), UDA_PACKAGINGLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel1AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVEL1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Level 2 of the PackagingLevel group, read through UDA_PACKAGINGLEVEL2.
   */
  public static IMESChoiceElement getPackagingLevel2(
      final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) obj.getUDA(UDA_PACKAGINGLEVEL2));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getPackagingLevel2AsMeaning(
      final MasterRecipe obj) {
    return null == getPackagingLevel2(obj) ? null : getPackagingLevel2(obj)
        .getMeaning();
  }

  public static Long getPackagingLevel2AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel2(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_PACKAGINGLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel2AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "PackagingLevel",
                  val).getValue(), UDA_PACKAGINGLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel2AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVEL2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Level 3 of the PackagingLevel group, read through UDA_PACKAGINGLEVEL3.
   */
  public static IMESChoiceElement getPackagingLevel3(
      final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) obj.getUDA(UDA_PACKAGINGLEVEL3));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getPackagingLevel3AsMeaning(
      final MasterRecipe obj) {
    return null == getPackagingLevel3(obj) ? null : getPackagingLevel3(obj)
        .getMeaning();
  }

  public static Long getPackagingLevel3AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel3(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_PACKAGINGLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel3AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "PackagingLevel",
                  val).getValue(), UDA_PACKAGINGLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel3AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVEL3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Level 4 of the PackagingLevel group; same six-method pattern as levels 1 to 3.
   */
  public static IMESChoiceElement getPackagingLevel4(
      final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) obj.getUDA(UDA_PACKAGINGLEVEL4));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getPackagingLevel4AsMeaning(
      final MasterRecipe obj) {
    return null == getPackagingLevel4(obj) ? null : getPackagingLevel4(obj)
        .getMeaning();
  }

  public static Long getPackagingLevel4AsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel4(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_PACKAGINGLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevel4AsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "PackagingLevel",
                  val).getValue(), UDA_PACKAGINGLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Raw Long write for level 4, without checking against the PackagingLevel list.
   */
  public static void setPackagingLevel4AsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVEL4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Plain Long read; no choice list is involved even though the name resembles the PACKAGINGLEVEL
   * accessors.
   */
  public static Long getPackagingLevelContent1(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The stored Long is taken as given; no sign or range check is made, so zero or negative values
   * are passed to setUDA unchanged.
   */
  public static void setPackagingLevelContent1(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVELCONTENT1);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static Long getPackagingLevelContent2(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevelContent2(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVELCONTENT2);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static Long getPackagingLevelContent3(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevelContent3(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVELCONTENT3);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static Long getPackagingLevelContent4(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PACKAGINGLEVELCONTENT4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPackagingLevelContent4(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PACKAGINGLEVELCONTENT4);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the planned quantity as a MeasuredValue; no check places it between the minimum and
   * maximum quantities.
   */
  public static MeasuredValue getPlannedQuantity(final MasterRecipe obj) {
    try {
      return (MeasuredValue) obj.getUDA(UDA_PLANNEDQUANTITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Writes the planned quantity as passed, with no check against the minimum or maximum.
   */
  public static void setPlannedQuantity(final MasterRecipe obj,
      final MeasuredValue val) {
    try {
      obj.setUDA(val, UDA_PLANNEDQUANTITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * String read through UDA_PREFIXWORKFLOWORDER, returned as stored.
   */
  public static String getPrefixWorkflowOrder(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_PREFIXWORKFLOWORDER);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setPrefixWorkflowOrder(final MasterRecipe obj,
      final String val) {
    try {
      obj.setUDA(val, UDA_PREFIXWORKFLOWORDER);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Resolves the stored Long through the S88ProcessingType choice list.
   */
  public static IMESChoiceElement getProcessingType(final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "S88ProcessingType",
        (Long) obj.getUDA(UDA_PROCESSINGTYPE));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Double call to getProcessingType: one for the null test, one for getMeaning.
   */
  public static String getProcessingTypeAsMeaning(final MasterRecipe obj) {
    return null == getProcessingType(obj) ? null : getProcessingType(obj)
        .getMeaning();
  }

  public static Long getProcessingTypeAsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_PROCESSINGTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setProcessingType(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_PROCESSINGTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A null meaning clears the attribute; any other meaning is turned into a value through the
   * S88ProcessingType list before setUDA is called.
   */
  public static void setProcessingTypeAsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "S88ProcessingType",
                  val).getValue(), UDA_PROCESSINGTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setProcessingTypeAsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_PROCESSINGTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * String read through UDA_REASONFORCREATION; null comes back as null.
   */
  public static String getReasonForCreation(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_REASONFORCREATION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setReasonForCreation(final MasterRecipe obj,
      final String val) {
    try {
      obj.setUDA(val, UDA_REASONFORCREATION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * String read through UDA_REGISTRATIONNUMBER; no format check is done in either direction.
   */
  public static String getRegistrationNumber(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_REGISTRATIONNUMBER);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setRegistrationNumber(final MasterRecipe obj,
      final String val) {
    try {
      obj.setUDA(val, UDA_REGISTRATIONNUMBER);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Resolves the stored Long through the ReviewMode choice list.
   */
  public static IMESChoiceElement getReviewMode(final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "ReviewMode",
        (Long) obj.getUDA(UDA_REVIEWMODE));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Fits on one line, but like the other AsMeaning getters it calls getReviewMode twice.
   */
  public static String getReviewModeAsMeaning(final MasterRecipe obj) {
    return null == getReviewMode(obj) ? null : getReviewMode(obj).getMeaning();
  }

  public static Long getReviewModeAsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_REVIEWMODE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Stores the element's value under UDA_REVIEWMODE; a null element stores null.
   */
  public static void setReviewMode(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_REVIEWMODE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setReviewModeAsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "ReviewMode",
                  val).getValue(), UDA_REVIEWMODE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setReviewModeAsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_REVIEWMODE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * String read through UDA_SHORTDESCRIPTION; no length limit is applied here.
   */
  public static String getShortDescription(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_SHORTDESCRIPTION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setShortDescription(final MasterRecipe obj,
      final String val) {
    try {
      obj.setUDA(val, UDA_SHORTDESCRIPTION);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Resolves the stored Long through the RecipeUsageType choice list, not a list named after the
   * key.
   */
  public static IMESChoiceElement getUsageType(final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "RecipeUsageType",
        (Long) obj.getUDA(UDA_USAGETYPE));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getUsageTypeAsMeaning(final MasterRecipe obj) {
    return null == getUsageType(obj) ? null : getUsageType(obj).getMeaning();
  }

  public static Long getUsageTypeAsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_USAGETYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setUsageType(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_USAGETYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The meaning is looked up in RecipeUsageType, the same list getUsageType reads from, so both
   * accessor directions stay in step.
   */
  public static void setUsageTypeAsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "RecipeUsageType",
                  val).getValue(), UDA_USAGETYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setUsageTypeAsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_USAGETYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * String read through UDA_WORKFLOWCOCKPITNAME.
   */
  public static String getWorkflowCockpitName(final MasterRecipe obj) {
    try {
      return (String) obj.getUDA(UDA_WORKFLOWCOCKPITNAME);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setWorkflowCockpitName(final MasterRecipe obj,
      final String val) {
    try {
      obj.setUDA(val, UDA_WORKFLOWCOCKPITNAME);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Plain Long read; unlike getWorkflowType below, no choice-list element is built.
   */
  public static Long getWorkflowStartability(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_WORKFLOWSTARTABILITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setWorkflowStartability(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_WORKFLOWSTARTABILITY);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Resolves the stored Long through the WorkflowType choice list.
   */
  public static IMESChoiceElement getWorkflowType(final MasterRecipe obj) {
    try {
      return MESChoiceListHelper.getChoiceElement(
        "WorkflowType",
        (Long) obj.getUDA(UDA_WORKFLOWTYPE));
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Calls getWorkflowType twice, once for the null test and once for the meaning.
   */
  public static String getWorkflowTypeAsMeaning(final MasterRecipe obj) {
    return null == getWorkflowType(obj) ? null : getWorkflowType(obj)
        .getMeaning();
  }

  public static Long getWorkflowTypeAsValue(final MasterRecipe obj) {
    try {
      return (Long) obj.getUDA(UDA_WORKFLOWTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  public static void setWorkflowType(final MasterRecipe obj,
      final IMESChoiceElement val) {
    try {
      obj.setUDA(null == val ? null : val.getValue(), UDA_WORKFLOWTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A null meaning stores null; otherwise the WorkflowType list supplies the value that is stored.
   */
  public static void setWorkflowTypeAsMeaning(final MasterRecipe obj,
      final String val) {
    try {
      obj
          .setUDA(
            null == val ? null : MESChoiceListHelper
                .getChoiceElement(
                  "WorkflowType",
                  val).getValue(), UDA_WORKFLOWTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Last raw-value setter: stores the Long under UDA_WORKFLOWTYPE with no choice-list check.
   */
  public static void setWorkflowTypeAsValue(final MasterRecipe obj,
      final Long val) {
    try {
      obj.setUDA(val, UDA_WORKFLOWTYPE);
    } catch (final DatasweepException e) {
      throw new RuntimeException(e);
    }
  }

}
