package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Step;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMFC;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.services.order.ifc.IMFCDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Descriptor object that holds a list of MFC items that constitute a logical unit. The name
 * feature is overwritten to behave correctly.<br/>
 */
public abstract class MFCDescriptor implements IMFCDescriptor {

  private final List<MFC> mfcItems;

  private final String mfcName;

  private final String affectedMfcNames;

  /*
   * The localized transfer label (message mfcIdentPrefix_Transfer_Label) is used as template to
   * find the source and target ids in the MFC names.
   */
  private static final String MFC_NUMBER_BUILDER_MESSAGE_PACK = "ui_RecipeDesigner";

  private static final String MFC_NUMBER_BUILDER_TRANSFER_ITEM_MESSAGE_ID =
      "mfcIdentPrefix_Transfer_Label";

  /* Matches a transfer MFC name, capturing the source and target ids */
  private static final String TRANSFER_NUMBERS_REGEX;
  private static final Pattern TRANSFER_NUMBERS_PATTERN;
  static {
    // The localized transfer label is the pattern source. Its {0} becomes the sourceId group and
    // {1} the targetId group, each one or more digits. The anchors require the whole MFC name to
    // match.
    String transferLabel = I18nMessageUtility.getLocalizedMessage(MFC_NUMBER_BUILDER_MESSAGE_PACK,
        MFC_NUMBER_BUILDER_TRANSFER_ITEM_MESSAGE_ID);
    transferLabel = transferLabel.replace("{0}", "(?<sourceId>\\d+)");
    transferLabel = transferLabel.replace("{1}", "(?<targetId>\\d+)");
    TRANSFER_NUMBERS_REGEX = "^" + transferLabel + "$";
    TRANSFER_NUMBERS_PATTERN = Pattern.compile(TRANSFER_NUMBERS_REGEX);
  }

  private static final String PLACEHOLDER_FOR_MFC_ITEM_IDS = "X";

  /**
   * The list is stored as passed, not copied. The name is derived before the type check runs, and
   * subclass key checks run only after this constructor returns.
   */
  private MFCDescriptor(final java.util.List<MFC> list) {
    mfcItems = list;
    mfcName = getOSxNameForMFCs(list);
    affectedMfcNames =
        org.apache.commons.lang3.StringUtils.join(
            list.stream().map(m -> m.getName()).collect(java.util.stream.Collectors.toList()), ", ");
    checkConsistency(list);
  }

  /**
   * Single-item groups skip the check. Larger groups must share one MFC type, because
   * getSomeMfcItem() stands in for the whole group.
   */
  private static void checkConsistency(
      Collection<MFC> list) {
    if (list.size() == 1) {
      return;
    }
    int type = list.iterator().next().getType();
    for (MFC mfc : list) {
      if (mfc.getType() != type) {
        // to meet other assumptions in the MFC Descriptors : e.g:
        // getSomeMFCItem() returns always the right type of MFC Item
        throw new MESRuntimeException(
            "MFC type must be the same for all MFC items in group");
      }
    }
  }

  @Override
  public boolean isInput() {
    return false;
  }

  @Override
  public boolean isOutput() {
    return false;
  }

  @Override
  public List<MFC> getMfcItems() {
    // This is a read-only view of the stored list, so later changes to that list show through it.
    return Collections.unmodifiableList(mfcItems);
  }

  @Override
  public MFC getSomeMfcItem() {
    // only used to get properties that are common to all MFCs in this group
    return this.mfcItems.get(0);
  }

  @Override
  public int getMfcType() {
    return getSomeMfcItem().getType();
  }

  @Override
  public abstract Part getPart();

  @Override
  public abstract ProcessBomItem getBomItem();

  @Override
  public abstract Step getInStep();

  @Override
  public abstract Step getOutStep();

  @Override
  public abstract Long getMaterialParameterKey();

  @Override
  public String getName() {
    return mfcName;
  }

  @Override
  public List<String> getMfcItemNames() {
    return this.mfcItems.stream().map(i -> i.getName()).collect(Collectors.toList());
  }

  /**
   * The direct successor comes first, followed by the additional successors from the named UDA.
   * When there is no direct successor, the list is empty even if additional successors exist.
   */
  @Override
  public List<String> getMfcSuccessorNames() {
    // only used to get properties that are common to all MFCs in this group
    final MFC someMfcItemOfThisGroup = getSomeMfcItem();
    final com.datasweep.compatibility.client.MFC directSuccessor =
        someMfcItemOfThisGroup.getSuccessor();
    if (directSuccessor == null) {
      return Collections.emptyList();
    }
    final List<String> successorNames = new ArrayList<>();
    successorNames.add(directSuccessor.getName());
    successorNames.addAll(MESNamedUDAMFC.getAdditionalSuccessors(someMfcItemOfThisGroup));
    return Collections.unmodifiableList(successorNames);
  }

  /**
   * @return the name of this descriptor<br/>
   *         followed by the names of the grouped MFC items if there is more than one.
   */
  private String getNameAndAffectedNames() {
    if (mfcItems.size() == 1) {
      return mfcName;
    } else {
      return mfcName + " (" + affectedMfcNames + ")";
    }
  }

  /**
   * Hashing uses only mfcName. This stays consistent with equals, which requires equal names.
   */
  @Override
  public int hashCode() {
    return mfcName.hashCode();
  }

  /**
   * Equal descriptors have the same concrete class, so an input and an output descriptor over the
   * same items differ. They also need the same derived name and equal ArraySet collections of item
   * names.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || MFCDescriptor.this.getClass() != obj.getClass()) {
      return false;
    }
    final MFCDescriptor that = (MFCDescriptor) obj;
    if (!this.mfcName.equals(that.mfcName)) {
      return false;
    }
    final Collection<String> leftNames = this.mfcItems.stream().map(m -> m.getName())
        .collect(Collectors.toCollection(ArraySet::new));
    final Collection<String> rightNames = that.mfcItems.stream().map(m -> m.getName())
        .collect(Collectors.toCollection(ArraySet::new));
    return leftNames.equals(rightNames);
  }

  @Override
  public String toString() {
    return "MFCDescriptor [getNameAndAffectedNames()=" + getNameAndAffectedNames() + ", isInput()="
        + isInput() + ", isOutput()=" + isOutput() + "]";
  }

  /**
   * @param mfcItems MFC items of the group
   * @return name built from MFC id's.
   */
  private static String getOSxNameForMFCs(final java.util.List<MFC> mfcItems) {
    if (mfcItems.size() == 1) {
      return mfcItems.get(0).getName();
    }

    Set<Long> sourceMfcAggregationIds = new HashSet<>();
    Set<Long> targetMfcAggregationIds = new HashSet<>();
    String template = null;
    // the id positions within the template (name of the first matching MFC) are saved here
    int sourceMfcAggregationIdPlaceholderStartPos = -1;
    int sourceMfcAggregationIdPlaceholderEndPos = -1;
    int targetMfcAggregationIdPlaceholderStartPos = -1;
    int targetMfcAggregationIdPlaceholderEndPos = -1;
    for (final MFC m : mfcItems) {
      final String originalName = m.getName();
      final Matcher r = TRANSFER_NUMBERS_PATTERN.matcher(originalName);
      if (r.find()) {
        final String sourceMfcAggregationIdString = r.group("sourceId");
        final String targetMfcAggregationIdString = r.group("targetId");
        // Ids are compared as numbers, so "05" and "5" count as one id. A digit run too long for a
        // long makes parseLong throw NumberFormatException.
        sourceMfcAggregationIds.add(Long.parseLong(sourceMfcAggregationIdString));
        targetMfcAggregationIds.add(Long.parseLong(targetMfcAggregationIdString));
        // The positions are taken from the template name only, and later names just add ids to the
        // sets.
        if (template == null) {
          template = m.getName();
          sourceMfcAggregationIdPlaceholderStartPos = r.start("sourceId");
          sourceMfcAggregationIdPlaceholderEndPos = r.end("sourceId");
          targetMfcAggregationIdPlaceholderStartPos = r.start("targetId");
          targetMfcAggregationIdPlaceholderEndPos = r.end("targetId");
        }
      }
    }
    // ids that differ between the items are replaced by a placeholder
    if (targetMfcAggregationIds.size() > 1) {
      final StringBuilder sb = new StringBuilder();
      if (targetMfcAggregationIdPlaceholderStartPos > 0) {
        sb.append(template.substring(0, targetMfcAggregationIdPlaceholderStartPos));
      }
      sb.append(PLACEHOLDER_FOR_MFC_ITEM_IDS);
      if (targetMfcAggregationIdPlaceholderEndPos < template.length()) {
        sb.append(template.substring(targetMfcAggregationIdPlaceholderEndPos, template.length()));
      }
      template = sb.toString();
    }
    if (sourceMfcAggregationIds.size() > 1) {
      final StringBuilder sb = new StringBuilder();
      if (sourceMfcAggregationIdPlaceholderStartPos > 0) {
        sb.append(template.substring(0, sourceMfcAggregationIdPlaceholderStartPos));
      }
      sb.append(PLACEHOLDER_FOR_MFC_ITEM_IDS);
      if (sourceMfcAggregationIdPlaceholderEndPos < template.length()) {
        sb.append(template.substring(sourceMfcAggregationIdPlaceholderEndPos, template.length()));
      }
      template = sb.toString();
    }
    return template;
  }

  /**
   * An output group needs one non-null material out-parameter key shared by all of its items.
   * Single-item groups may have a null key.
   */
  static class MFCOutputDescriptor extends MFCDescriptor {

    public MFCOutputDescriptor(final java.util.List<MFC> mfcItems) {
      super(mfcItems);
      checkConsistency(mfcItems);
    }

    /**
     * Check consistency of all MFCs in list, in combination with isOutPut() declaration for this.
     * 
     * @param list MFC items
     */
    private static void checkConsistency(
        final java.util.List<MFC> list) {
      if (list.size() == 1) {
        return;
      }
      // The first item's key is the reference that every item, including the first, is compared
      // against with equals.
      Long materialParameterKey = getMaterialParameterKey(list.get(0));
      if (materialParameterKey == null) {
        // to meet other assumptions for this type of MFCDescriptor
        throw new MESRuntimeException(
            "material parameter (out) key must be defined for non-trivial group"); //$NON-NLS-1$
      }
      for (MFC mfc : list) {
        if (!materialParameterKey.equals(getMaterialParameterKey(mfc))) {
          // to meet other assumptions for this MFCDescriptor
          throw new MESRuntimeException(
              "material key (out) must be the same for all MFC items in group"); //$NON-NLS-1$
        }
      }
    }

    private static Long getMaterialParameterKey(MFC mfc) {
      return MESNamedUDAMFC.getMaterialOutParameterKey(mfc);
    }

    public MFCOutputDescriptor(MFC mfcItem) {
      this(java.util.Collections.singletonList(mfcItem));
    }

    @Override
    public final boolean isInput() {
      return false;
    }

    @Override
    public final boolean isOutput() {
      return true;
    }

    @Override
    public Part getPart() {
      return getSomeMfcItem().getPart();
    }

    @Override
    public ProcessBomItem getBomItem() {
      // to meet other assumptions for this MFCDescriptor (input/output)
      throw new UnsupportedOperationException();
    }

    @Override
    public Step getInStep() {
      // to meet other assumptions for this MFCDescriptor (input/output)
      throw new UnsupportedOperationException();
    }

    @Override
    public Step getOutStep() {
      return getSomeMfcItem().getOutStep();
    }

    @Override
    public Long getMaterialParameterKey() {
      return getMaterialParameterKey(getSomeMfcItem());
    }

  }

  /**
   * An input group needs one non-null material in-parameter key shared by all of its items.
   * Single-item groups may have a null key.
   */
  static class MFCInputDescriptor extends MFCDescriptor {

    public MFCInputDescriptor(final java.util.List<MFC> mfcItems) {
      super(mfcItems);
      checkConsistency(mfcItems);
    }

    @Override
    public final boolean isInput() {
      return true;
    }

    @Override
    public final boolean isOutput() {
      return false;
    }

    /**
     * Check consistency of all MFCs in list, assuming declaration of isInput().
     * 
     * @param mfcItems MFC items
     */
    private static void checkConsistency(
        final java.util.List<MFC> mfcItems) {
      if (mfcItems.size() == 1) {
        return;
      }
      Long materialParameterKey = getMaterialParameterKey(mfcItems.get(0));
      if (materialParameterKey == null) {
        // to meet other assumptions for this MFCDescriptor
        throw new MESRuntimeException(
            "material parameter (in) key must be defined for non-trivial group"); //$NON-NLS-1$
      }
      for (MFC mfc : mfcItems) {
        if (!materialParameterKey.equals(getMaterialParameterKey(mfc))) {
          // to meet other assumptions for this MFCDescriptor
          throw new MESRuntimeException(
              "material key (in) must be the same for all MFC items in group");
        }
      }
    }

    private static Long getMaterialParameterKey(MFC mfc) {
      return MESNamedUDAMFC.getMaterialInParameterKey(mfc);
    }

    public MFCInputDescriptor(MFC mfcItem) {
      this(java.util.Collections.singletonList(mfcItem));
    }

    /**
     * When the first item has a BOM item, that BOM item's part takes precedence over the MFC's own
     * part.
     */
    @Override
    public Part getPart() {
      final ProcessBomItem bomItem = getBomItem();
      if (bomItem != null) {
        return bomItem.getPart();
      }
      // no BOM item assigned: fall back to the part of the MFC item
      return getSomeMfcItem().getPart();
    }

    @Override
    public ProcessBomItem getBomItem() {
      return getSomeMfcItem().getProcessBomItem();
    }

    @Override
    public Step getInStep() {
      return getSomeMfcItem().getInStep();
    }

    @Override
    public Step getOutStep() {
      // to meet other assumptions for this MFCDescriptor (input/output)
      throw new UnsupportedOperationException();
    }

    @Override
    public Long getMaterialParameterKey() {
      return getMaterialParameterKey(getSomeMfcItem());
    }
  }
}
