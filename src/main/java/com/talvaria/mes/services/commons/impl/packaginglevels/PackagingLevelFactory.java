/*
 * Converts packaging level settings between the numbered slots on a part or holder object and a
 * list of per-level beans, in both directions. Each retrieve method reads every slot, replaces a
 * null value with a default, and returns beans in ascending level order. Each update method takes
 * one bean and writes it into the holder slot chosen by the bean's level number. The reset methods
 * set every slot to its default. Tier one uses levels 0 to 5, where level 0 has no content value;
 * tier two uses numbers 6 to 9, which are stored in holder slots 1 to 4. The factory has no
 * instance state; the only shared values are the static default choices.
 */
package com.talvaria.mes.services.commons.impl.packaginglevels;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelFactory;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierOneHolder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierTwoHolder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierTwoMasterDataHolder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.InventoryLevelEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Stateless, so one instance can be shared by callers. Every method works only on the object
 * passed in or on a new list.
 */
public class PackagingLevelFactory implements IPackagingLevelFactory {

  /**
   * Matches the six beans, levels 0 to 5, that the tier-one and part retrieve methods build, and
   * the six cases 0 to 5 in the tier-one update switch.
   */
  private static final int PACKAGING_LEVEL_TIER_ONE_SIZE = 6;
  /**
   * Matches the four beans, numbers 6 to 9, built for tier-two and tier-two master data holders,
   * and the four cases in the tier-two update switches.
   */
  private static final int PACKAGING_LEVEL_TIER_TWO_SIZE = 4;

  /**
   * Default packaging level choice. It is written by the reset methods and used by the retrieve
   * methods when a slot holds null. It is resolved once when the class loads and shared by all
   * calls.
   */
  private static final IMESChoiceElement DEFAULT_PACKAGING_LEVEL_CHOICE =
      MESChoiceListHelper.getChoiceElement("PackagingLevel", "NotApplicable");

  /**
   * Default inventory level choice. It fills null inventory slots on retrieval and is written to
   * every inventory slot when a tier-one holder is reset.
   */
  private static final IMESChoiceElement DEFAULT_INVENTORY_LEVEL_CHOICE =
      InventoryLevelEnum.None.getChoiceElement();

  /**
   * Builds six beans from a part's stored attributes. These beans carry only a level number, a
   * content value and a packaging choice, and no inventory or hide values. Level 0 is built with a
   * four-argument constructor whose last argument is true.
   */
  @Override
  public List<IPackagingLevelBean> retrievePackagingLevelsOfPart(final Part partParam) {
    // Rejects a null part up front, so the attribute reads below never receive null.
    if (partParam == null) {
      throw new IllegalArgumentException("Part must not be null.");
    }

    // Each getter is called twice: once for the null test and once for the value. A null slot
    // becomes the default choice, so no bean ever holds a null packaging choice.
    final IMESChoiceElement packagingLevel0 = MESNamedUDAPart.getPackagingLevel0(
        partParam) != null ? MESNamedUDAPart.getPackagingLevel0(partParam) :
        DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel1 = MESNamedUDAPart.getPackagingLevel1(
        partParam) != null ? MESNamedUDAPart.getPackagingLevel1(partParam) :
        DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel2 = MESNamedUDAPart.getPackagingLevel2(
        partParam) != null ? MESNamedUDAPart.getPackagingLevel2(partParam) :
        DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel3 = MESNamedUDAPart.getPackagingLevel3(
        partParam) != null ? MESNamedUDAPart.getPackagingLevel3(partParam) :
        DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel4 = MESNamedUDAPart.getPackagingLevel4(
        partParam) != null ? MESNamedUDAPart.getPackagingLevel4(partParam) :
        DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel5 = MESNamedUDAPart.getPackagingLevel5(
        partParam) != null ? MESNamedUDAPart.getPackagingLevel5(partParam) :
        DEFAULT_PACKAGING_LEVEL_CHOICE;
    // A null content becomes 0; otherwise the stored value is converted to a long and boxed back
    // into a Long. For example, a stored content of 12 gives a bean content of 12, and an unset
    // content gives 0. Level 0 has no content attribute, so only levels 1 to 5 are read.
    final Long packagingLevelContent1 = MESNamedUDAPart.getPackagingLevelContent1(
        partParam) != null ? MESNamedUDAPart.getPackagingLevelContent1(partParam).longValue() : 0L;
    final Long packagingLevelContent2 = MESNamedUDAPart.getPackagingLevelContent2(
        partParam) != null ? MESNamedUDAPart.getPackagingLevelContent2(partParam).longValue() : 0L;
    final Long packagingLevelContent3 = MESNamedUDAPart.getPackagingLevelContent3(
        partParam) != null ? MESNamedUDAPart.getPackagingLevelContent3(partParam).longValue() : 0L;
    final Long packagingLevelContent4 = MESNamedUDAPart.getPackagingLevelContent4(
        partParam) != null ? MESNamedUDAPart.getPackagingLevelContent4(partParam).longValue() : 0L;
    final Long packagingLevelContent5 = MESNamedUDAPart.getPackagingLevelContent5(
        partParam) != null ? MESNamedUDAPart.getPackagingLevelContent5(partParam).longValue() : 0L;

    // The list order is the level order, 0 to 5. Callers that index the list by level number
    // depend on this order.
    List<IPackagingLevelBean> result = new ArrayList<>();
    // Level 0 is passed null for its content rather than 0, because the part has no content
    // attribute for this level.
    result.add(new PackagingLevelBean(0, null, packagingLevel0, true));
    // Levels 1 to 5 use the three-argument constructor, which leaves the zero-level flag out.
    result.add(new PackagingLevelBean(1, packagingLevelContent1, packagingLevel1));
    result.add(new PackagingLevelBean(2, packagingLevelContent2, packagingLevel2));
    result.add(new PackagingLevelBean(3, packagingLevelContent3, packagingLevel3));
    result.add(new PackagingLevelBean(4, packagingLevelContent4, packagingLevel4));
    result.add(new PackagingLevelBean(5, packagingLevelContent5, packagingLevel5));

    return result;
  }

  /**
   * Writes the default choice into all six packaging level attributes and 0 into content
   * attributes 1 to 5. After this, retrievePackagingLevelsOfPart returns the same values it would
   * for a part with no attributes set.
   */
  @Override
  public void setDefaultPackagingLevelsOnPart(final Part partParam) {
    // The part is passed straight to the attribute setters with no null check in this method.
    MESNamedUDAPart.setPackagingLevel0(partParam, DEFAULT_PACKAGING_LEVEL_CHOICE);
    MESNamedUDAPart.setPackagingLevel1(partParam, DEFAULT_PACKAGING_LEVEL_CHOICE);
    MESNamedUDAPart.setPackagingLevel2(partParam, DEFAULT_PACKAGING_LEVEL_CHOICE);
    MESNamedUDAPart.setPackagingLevel3(partParam, DEFAULT_PACKAGING_LEVEL_CHOICE);
    MESNamedUDAPart.setPackagingLevel4(partParam, DEFAULT_PACKAGING_LEVEL_CHOICE);
    MESNamedUDAPart.setPackagingLevel5(partParam, DEFAULT_PACKAGING_LEVEL_CHOICE);
    // There is no content attribute for level 0, so the content reset starts at level 1.
    MESNamedUDAPart.setPackagingLevelContent1(partParam, 0l);
    MESNamedUDAPart.setPackagingLevelContent2(partParam, 0l);
    MESNamedUDAPart.setPackagingLevelContent3(partParam, 0l);
    MESNamedUDAPart.setPackagingLevelContent4(partParam, 0l);
    MESNamedUDAPart.setPackagingLevelContent5(partParam, 0l);
  }

  /**
   * Resets a tier-one holder to the same values retrievePackagingLevelsOfTierOneHolder falls back
   * to for null slots: default choices, visible levels, and zero content.
   */
  @Override
  public void setDefaultPackagingLevelsOnTierOneHolder(
      final IPackagingLevelsTierOneHolder packagingHolderParam) {
    packagingHolderParam.setPackagingLevel0(DEFAULT_PACKAGING_LEVEL_CHOICE);
    packagingHolderParam.setPackagingLevel1(DEFAULT_PACKAGING_LEVEL_CHOICE);
    packagingHolderParam.setPackagingLevel2(DEFAULT_PACKAGING_LEVEL_CHOICE);
    packagingHolderParam.setPackagingLevel3(DEFAULT_PACKAGING_LEVEL_CHOICE);
    packagingHolderParam.setPackagingLevel4(DEFAULT_PACKAGING_LEVEL_CHOICE);
    packagingHolderParam.setPackagingLevel5(DEFAULT_PACKAGING_LEVEL_CHOICE);
    // Inventory slots 0 to 5 also get their default, so a later retrieval returns the same choices
    // whether the slot was reset or left null.
    packagingHolderParam.setInventoryLevel0(DEFAULT_INVENTORY_LEVEL_CHOICE);
    packagingHolderParam.setInventoryLevel1(DEFAULT_INVENTORY_LEVEL_CHOICE);
    packagingHolderParam.setInventoryLevel2(DEFAULT_INVENTORY_LEVEL_CHOICE);
    packagingHolderParam.setInventoryLevel3(DEFAULT_INVENTORY_LEVEL_CHOICE);
    packagingHolderParam.setInventoryLevel4(DEFAULT_INVENTORY_LEVEL_CHOICE);
    packagingHolderParam.setInventoryLevel5(DEFAULT_INVENTORY_LEVEL_CHOICE);
    // All six levels are set to shown, not hidden. This matches how a null hide flag is read on
    // retrieval.
    packagingHolderParam.setHidePackagingLevel0(false);
    packagingHolderParam.setHidePackagingLevel1(false);
    packagingHolderParam.setHidePackagingLevel2(false);
    packagingHolderParam.setHidePackagingLevel3(false);
    packagingHolderParam.setHidePackagingLevel4(false);
    packagingHolderParam.setHidePackagingLevel5(false);
    // Content slots 1 to 5 only, for the same reason as the part reset: level 0 has no content.
    packagingHolderParam.setPackagingLevelContent1(0l);
    packagingHolderParam.setPackagingLevelContent2(0l);
    packagingHolderParam.setPackagingLevelContent3(0l);
    packagingHolderParam.setPackagingLevelContent4(0l);
    packagingHolderParam.setPackagingLevelContent5(0l);
  }

  @Override
  public void setDefaultPackagingLevelsOnTierOneHolder(
      final IPackagingLevelsTierTwoHolder packagingHolderParam) {
  }

  /**
   * Builds six full beans, levels 0 to 5, from a tier-one holder. Each bean combines the packaging
   * choice, content, inventory choice and hide flag for its level. Passing this list back through
   * updatePackagingLevelOfTierOneHolder, one bean at a time, writes the same values back to the
   * same slots.
   */
  @Override
  public List<IPackagingLevelBean> retrievePackagingLevelsOfTierOneHolder(
      final IPackagingLevelsTierOneHolder packagingHolderParam) {
    if (packagingHolderParam == null) {
      throw new IllegalArgumentException("Packaging level holder must not be null.");
    }

    // Same rule as for the part: a null slot becomes the default packaging choice, so every
    // returned bean has a non-null packaging choice.
    final IMESChoiceElement packagingLevel0 =
        packagingHolderParam.getPackagingLevel0() != null ? packagingHolderParam.getPackagingLevel0()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel1 =
        packagingHolderParam.getPackagingLevel1() != null ? packagingHolderParam.getPackagingLevel1()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel2 =
        packagingHolderParam.getPackagingLevel2() != null ? packagingHolderParam.getPackagingLevel2()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel3 =
        packagingHolderParam.getPackagingLevel3() != null ? packagingHolderParam.getPackagingLevel3()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel4 =
        packagingHolderParam.getPackagingLevel4() != null ? packagingHolderParam.getPackagingLevel4()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel5 =
        packagingHolderParam.getPackagingLevel5() != null ? packagingHolderParam.getPackagingLevel5()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    // Null content becomes 0L. For example, a holder with content3 = 24 and content4 unset gives
    // beans with contents 24 and 0.
    final Long packagingLevelContent1 =
        packagingHolderParam.getPackagingLevelContent1() != null
            ? packagingHolderParam.getPackagingLevelContent1().longValue() : 0L;
    final Long packagingLevelContent2 =
        packagingHolderParam.getPackagingLevelContent2() != null
            ? packagingHolderParam.getPackagingLevelContent2().longValue() : 0L;
    final Long packagingLevelContent3 =
        packagingHolderParam.getPackagingLevelContent3() != null
            ? packagingHolderParam.getPackagingLevelContent3().longValue() : 0L;
    final Long packagingLevelContent4 =
        packagingHolderParam.getPackagingLevelContent4() != null
            ? packagingHolderParam.getPackagingLevelContent4().longValue() : 0L;
    final Long packagingLevelContent5 =
        packagingHolderParam.getPackagingLevelContent5() != null
            ? packagingHolderParam.getPackagingLevelContent5().longValue() : 0L;
    // Inventory levels follow the same null-to-default rule, using the inventory default instead
    // of the packaging default.
    final IMESChoiceElement inventoryLevel0 =
        packagingHolderParam.getInventoryLevel0() != null ? packagingHolderParam.getInventoryLevel0()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel1 =
        packagingHolderParam.getInventoryLevel1() != null ? packagingHolderParam.getInventoryLevel1()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel2 =
        packagingHolderParam.getInventoryLevel2() != null ? packagingHolderParam.getInventoryLevel2()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel3 =
        packagingHolderParam.getInventoryLevel3() != null ? packagingHolderParam.getInventoryLevel3()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel4 =
        packagingHolderParam.getInventoryLevel4() != null ? packagingHolderParam.getInventoryLevel4()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel5 =
        packagingHolderParam.getInventoryLevel5() != null ? packagingHolderParam.getInventoryLevel5()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    // BooleanUtils.toBoolean reads a null flag as false. An unset hide flag therefore means the
    // level is shown during execution.
    final boolean hideDuringExecutionLevel0 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel0());
    final boolean hideDuringExecutionLevel1 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel1());
    final boolean hideDuringExecutionLevel2 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel2());
    final boolean hideDuringExecutionLevel3 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel3());
    final boolean hideDuringExecutionLevel4 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel4());
    final boolean hideDuringExecutionLevel5 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel5());

    // Beans are added in level order, 0 to 5, each carrying its own level number, so the number
    // and not the list position picks the slot on update.
    List<IPackagingLevelBean> result = new ArrayList<IPackagingLevelBean>();
    // Level 0 again gets null content and true for the last argument. The update method's case 0
    // likewise writes no content back.
    result.add(new PackagingLevelBean(0, null, packagingLevel0, inventoryLevel0,
        hideDuringExecutionLevel0, true));
    // Levels 1 to 5 pass false for the last argument, marking them as not the zero level.
    result.add(new PackagingLevelBean(1, packagingLevelContent1, packagingLevel1, inventoryLevel1,
        hideDuringExecutionLevel1, false));
    result.add(new PackagingLevelBean(2, packagingLevelContent2, packagingLevel2, inventoryLevel2,
        hideDuringExecutionLevel2, false));
    result.add(new PackagingLevelBean(3, packagingLevelContent3, packagingLevel3, inventoryLevel3,
        hideDuringExecutionLevel3, false));
    result.add(new PackagingLevelBean(4, packagingLevelContent4, packagingLevel4, inventoryLevel4,
        hideDuringExecutionLevel4, false));
    result.add(new PackagingLevelBean(5, packagingLevelContent5, packagingLevel5, inventoryLevel5,
        hideDuringExecutionLevel5, false));

    return result;
  }

  /**
   * Reads a tier-two holder's slots 1 to 4 with the same null defaults as tier one, then builds
   * the beans through createTierTwoBeans. There is no level 0 in this tier.
   */
  @Override
  public List<IPackagingLevelBean> retrievePackagingLevelsOfTierTwoHolder(
      final IPackagingLevelsTierTwoHolder packagingHolderParam) {
    if (packagingHolderParam == null) {
      throw new IllegalArgumentException("Packaging level holder must not be null.");
    }

    // Holder slot numbers 1 to 4 are read here. The beans built from them are numbered 6 to 9 in
    // createTierTwoBeans.
    final IMESChoiceElement packagingLevel1 =
        packagingHolderParam.getPackagingLevel1() != null ? packagingHolderParam.getPackagingLevel1()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel2 =
        packagingHolderParam.getPackagingLevel2() != null ? packagingHolderParam.getPackagingLevel2()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel3 =
        packagingHolderParam.getPackagingLevel3() != null ? packagingHolderParam.getPackagingLevel3()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel4 =
        packagingHolderParam.getPackagingLevel4() != null ? packagingHolderParam.getPackagingLevel4()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final Long packagingLevelContent1 =
        packagingHolderParam.getPackagingLevelContent1() != null
            ? packagingHolderParam.getPackagingLevelContent1().longValue() : 0L;
    final Long packagingLevelContent2 =
        packagingHolderParam.getPackagingLevelContent2() != null
            ? packagingHolderParam.getPackagingLevelContent2().longValue() : 0L;
    final Long packagingLevelContent3 =
        packagingHolderParam.getPackagingLevelContent3() != null
            ? packagingHolderParam.getPackagingLevelContent3().longValue() : 0L;
    final Long packagingLevelContent4 =
        packagingHolderParam.getPackagingLevelContent4() != null
            ? packagingHolderParam.getPackagingLevelContent4().longValue() : 0L;
    // Inventory slots 1 to 4 fall back to the inventory default when null.
    final IMESChoiceElement inventoryLevel1 =
        packagingHolderParam.getInventoryLevel1() != null ? packagingHolderParam.getInventoryLevel1()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel2 =
        packagingHolderParam.getInventoryLevel2() != null ? packagingHolderParam.getInventoryLevel2()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel3 =
        packagingHolderParam.getInventoryLevel3() != null ? packagingHolderParam.getInventoryLevel3()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    final IMESChoiceElement inventoryLevel4 =
        packagingHolderParam.getInventoryLevel4() != null ? packagingHolderParam.getInventoryLevel4()
            : DEFAULT_INVENTORY_LEVEL_CHOICE;
    // A null hide flag reads as false, as in tier one.
    final boolean hideDuringExecutionLevel1 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel1());
    final boolean hideDuringExecutionLevel2 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel2());
    final boolean hideDuringExecutionLevel3 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel3());
    final boolean hideDuringExecutionLevel4 =
        BooleanUtils.toBoolean(packagingHolderParam.getHidePackagingLevel4());

    // The argument order must match the parameter order of createTierTwoBeans. Swapping two values
    // of the same type would not fail at compile time and would put values on the wrong level.
    return createTierTwoBeans(packagingLevel1, packagingLevel2, packagingLevel3, packagingLevel4,
        packagingLevelContent1, packagingLevelContent2, packagingLevelContent3,
        packagingLevelContent4, inventoryLevel1, inventoryLevel2, inventoryLevel3, inventoryLevel4,
        hideDuringExecutionLevel1, hideDuringExecutionLevel2, hideDuringExecutionLevel3,
        hideDuringExecutionLevel4);
  }

  /**
   * Builds the four tier-two beans from already-defaulted values. Holder slot n becomes bean
   * number n + 5; for example, slot 3 becomes bean 8. The bean numbers therefore do not overlap
   * tier one's 0 to 5.
   */
  private List<IPackagingLevelBean> createTierTwoBeans(final IMESChoiceElement packagingLevel1,
      final IMESChoiceElement packagingLevel2, final IMESChoiceElement packagingLevel3,
      final IMESChoiceElement packagingLevel4, final Long packagingLevelContent1,
      final Long packagingLevelContent2, final Long packagingLevelContent3,
      final Long packagingLevelContent4, final IMESChoiceElement inventoryLevel1,
      final IMESChoiceElement inventoryLevel2, final IMESChoiceElement inventoryLevel3,
      final IMESChoiceElement inventoryLevel4, final boolean hideDuringExecutionLevel1,
      final boolean hideDuringExecutionLevel2, final boolean hideDuringExecutionLevel3,
      final boolean hideDuringExecutionLevel4) {
    // The list order is 6, 7, 8, 9, and every bean has false for the zero-level flag.
    List<IPackagingLevelBean> result = new ArrayList<IPackagingLevelBean>();
    // Slot 1 is mapped to number 6. updatePackagingLevelOfTierTwoHolder reverses this mapping, so
    // a bean numbered 6 is written back to slot 1.
    result.add(new PackagingLevelBean(6, packagingLevelContent1, packagingLevel1, inventoryLevel1,
        hideDuringExecutionLevel1, false));
    result.add(new PackagingLevelBean(7, packagingLevelContent2, packagingLevel2, inventoryLevel2,
        hideDuringExecutionLevel2, false));
    result.add(new PackagingLevelBean(8, packagingLevelContent3, packagingLevel3, inventoryLevel3,
        hideDuringExecutionLevel3, false));
    result.add(new PackagingLevelBean(9, packagingLevelContent4, packagingLevel4, inventoryLevel4,
        hideDuringExecutionLevel4, false));
    return result;
  }

  /**
   * Builds four beans, numbered 6 to 9, from a master data holder. This holder only has packaging
   * choices and contents, so the short constructor is used and no inventory or hide values are
   * read.
   */
  @Override
  public List<IPackagingLevelBean> retrievePackagingLevelsOfTierTwoMasterDataHolder(
      IPackagingLevelsTierTwoMasterDataHolder packagingHolderParam) {
    if (packagingHolderParam == null) {
      throw new IllegalArgumentException("Packaging level holder must not be null.");
    }

    // Null choices become the packaging default, as for every other source in this class.
    final IMESChoiceElement packagingLevel1 =
        packagingHolderParam.getPackagingLevel1() != null ? packagingHolderParam.getPackagingLevel1()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel2 =
        packagingHolderParam.getPackagingLevel2() != null ? packagingHolderParam.getPackagingLevel2()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel3 =
        packagingHolderParam.getPackagingLevel3() != null ? packagingHolderParam.getPackagingLevel3()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final IMESChoiceElement packagingLevel4 =
        packagingHolderParam.getPackagingLevel4() != null ? packagingHolderParam.getPackagingLevel4()
            : DEFAULT_PACKAGING_LEVEL_CHOICE;
    final Long packagingLevelContent1 =
        packagingHolderParam.getPackagingLevelContent1() != null
            ? packagingHolderParam.getPackagingLevelContent1().longValue() : 0L;
    final Long packagingLevelContent2 =
        packagingHolderParam.getPackagingLevelContent2() != null
            ? packagingHolderParam.getPackagingLevelContent2().longValue() : 0L;
    final Long packagingLevelContent3 =
        packagingHolderParam.getPackagingLevelContent3() != null
            ? packagingHolderParam.getPackagingLevelContent3().longValue() : 0L;
    final Long packagingLevelContent4 =
        packagingHolderParam.getPackagingLevelContent4() != null
            ? packagingHolderParam.getPackagingLevelContent4().longValue() : 0L;

    // The list order is 6 to 9, the same as the tier-two holder list, so both tier-two sources
    // number their beans the same way.
    List<IPackagingLevelBean> result = new ArrayList<IPackagingLevelBean>();
    // Master data slot 1 becomes bean number 6. updatePackagingLevelOfTierTwoMasterDataHolder maps
    // it back the same way.
    result.add(new PackagingLevelBean(6, packagingLevelContent1, packagingLevel1));
    result.add(new PackagingLevelBean(7, packagingLevelContent2, packagingLevel2));
    result.add(new PackagingLevelBean(8, packagingLevelContent3, packagingLevel3));
    result.add(new PackagingLevelBean(9, packagingLevelContent4, packagingLevel4));

    return result;
  }


  /**
   * Writes one bean back into the tier-one holder slot chosen by its level number. Only that
   * level's slots change; the other levels are left as they are. The bean's values are copied as
   * given, with no default for null.
   */
  @Override
  public void updatePackagingLevelOfTierOneHolder(
      final IPackagingLevelsTierOneHolder packagingHolderParam,
      final IPackagingLevelBean packagingLevelParam) {
    // A null bean is rejected before its level number is read in the switch.
    if (packagingLevelParam == null) {
      throw new IllegalArgumentException("Packaging level holder must not be null.");
    }

    // The level number picks both the slot and how many values are written. Level 0 writes three
    // values; levels 1 to 5 also write content.
    switch (packagingLevelParam.getPackagingLevelNumber()) {
      // Level 0 has no content slot, so the bean's content, which is null for beans built by the
      // retrieve methods, is ignored here.
      case 0: {
        packagingHolderParam.setHidePackagingLevel0(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel0(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel0(packagingLevelParam.getPackagingLevel());
        break;
      }
      // Levels 1 to 5 each write hide flag, inventory, packaging and content into the slot with
      // the same number. For example, bean 3 writes setHidePackagingLevel3 through
      // setPackagingLevelContent3.
      case 1: {
        packagingHolderParam.setHidePackagingLevel1(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel1(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel1(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent1(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 2: {
        packagingHolderParam.setHidePackagingLevel2(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel2(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel2(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent2(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 3: {
        packagingHolderParam.setHidePackagingLevel3(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel3(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel3(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent3(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 4: {
        packagingHolderParam.setHidePackagingLevel4(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel4(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel4(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent4(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 5: {
        packagingHolderParam.setHidePackagingLevel5(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel5(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel5(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent5(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      // Any number outside 0 to 5 fails with a message that includes the number. For example, a
      // tier-two bean numbered 7 gives "Unsupported level 7", so tier-two beans cannot be applied
      // to a tier-one holder by mistake.
      default: {
        throw new MESRuntimeException(
            "Unsupported level " + packagingLevelParam.getPackagingLevelNumber());
      }
    }
  }

  /**
   * Writes one tier-two bean, numbered 6 to 9, into the tier-two holder. It reverses the numbering
   * used by createTierTwoBeans: slot = number − 5.
   */
  @Override
  public void updatePackagingLevelOfTierTwoHolder(
      final IPackagingLevelsTierTwoHolder packagingHolderParam,
      final IPackagingLevelBean packagingLevelParam) {
    if (packagingLevelParam == null) {
      throw new IllegalArgumentException("Packaging level holder must not be null.");
    }

    // The cases are 6 to 9 only. Beans numbered 0 to 5 from tier one reach the default branch.
    switch (packagingLevelParam.getPackagingLevelNumber()) {
      // Number 6 maps to slot 1. All four values are written: hide flag, inventory, packaging and
      // content.
      case 6: {
        packagingHolderParam.setHidePackagingLevel1(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel1(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel1(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent1(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 7: {
        packagingHolderParam.setHidePackagingLevel2(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel2(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel2(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent2(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 8: {
        packagingHolderParam.setHidePackagingLevel3(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel3(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel3(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent3(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 9: {
        packagingHolderParam.setHidePackagingLevel4(packagingLevelParam.isHiddenDuringExecution());
        packagingHolderParam.setInventoryLevel4(packagingLevelParam.getInventoryLevel());
        packagingHolderParam.setPackagingLevel4(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent4(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      // A number outside 6 to 9, for example 2 or 10, throws with the number in the message, and
      // no slot is changed.
      default: {
        throw new MESRuntimeException(
            "Unsupported level " + packagingLevelParam.getPackagingLevelNumber());
      }
    }
  }
  
  /**
   * Writes one bean, numbered 6 to 9, into a master data holder. Only the packaging choice and
   * content are written, because this holder type has no inventory or hide slots. Any inventory or
   * hide values on the bean are dropped.
   */
  @Override
  public void updatePackagingLevelOfTierTwoMasterDataHolder(
      final IPackagingLevelsTierTwoMasterDataHolder packagingHolderParam,
      final IPackagingLevelBean packagingLevelParam) {
    if (packagingLevelParam == null) {
      throw new IllegalArgumentException("Packaging level holder must not be null.");
    }

    // Uses the same number-to-slot mapping as the tier-two holder update: 6 to 1, 7 to 2, 8 to 3,
    // 9 to 4.
    switch (packagingLevelParam.getPackagingLevelNumber()) {
      // For example, bean 6 with content 50 sets packaging slot 1 and content slot 1 to 50.
      case 6: {
        packagingHolderParam.setPackagingLevel1(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent1(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 7: {
        packagingHolderParam.setPackagingLevel2(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent2(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 8: {
        packagingHolderParam.setPackagingLevel3(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent3(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      case 9: {
        packagingHolderParam.setPackagingLevel4(packagingLevelParam.getPackagingLevel());
        packagingHolderParam.setPackagingLevelContent4(packagingLevelParam.getPackagingLevelContent());
        break;
      }
      // Numbers outside 6 to 9 fail the same way as in the other update methods, before anything
      // is written.
      default: {
        throw new MESRuntimeException(
            "Unsupported level " + packagingLevelParam.getPackagingLevelNumber());
      }
    }
  }

  /**
   * Returns 6, the number of beans the tier-one retrieve methods return.
   */
  @Override
  public int getNumberOfTierOnePackagingLevels() {
    return PACKAGING_LEVEL_TIER_ONE_SIZE;
  }

  /**
   * Returns 4, the number of beans the tier-two retrieve methods return.
   */
  @Override
  public int getNumberOfTierTwoPackagingLevels() {
    return PACKAGING_LEVEL_TIER_TWO_SIZE;
  }

  /**
   * Creates a packaging level bean from the given values.
   * 
   * @param packagingLevelNumberParam the packaging level number
   * 
   * @param packagingLevelContentParam the packaging level content
   * 
   * @param packagingLevelParam the packaging level choice
   * 
   * @param inventoryLevelParam the inventory level choice
   * 
   * @param hideDuringExecutionParam hide the packaging level during execution
   * 
   * @param isZeroLevelParam whether this is packaging level 0
   * 
   * @return the new packaging level
   */
  @Override
  public IPackagingLevelBean createPackagingLevel(final int packagingLevelNumberParam,
      final Long packagingLevelContentParam, final IMESChoiceElement packagingLevelParam,
      final IMESChoiceElement inventoryLevelParam, final boolean hideDuringExecutionParam,
      final boolean isZeroLevelParam) {
    // Passes every argument through unchanged. Unlike the retrieve methods, it substitutes no
    // defaults, so a null choice or null content reaches the bean as null and is later written to
    // a holder as null by the update methods.
    return new PackagingLevelBean(packagingLevelNumberParam, packagingLevelContentParam,
        packagingLevelParam, inventoryLevelParam, hideDuringExecutionParam, isZeroLevelParam);
  }

}
