/*
 * Implements the S88 equipment service, which creates, copies, loads and links equipment entities,
 * template entities, equipment classes, property types and typed property views on top of the MES
 * AT object layer. Most copy paths follow the same order: create or copy the instance, set its
 * identifier, record change-history entries for the copied owner, copy equipment properties
 * through EquipmentPropertyHelper with this service as customizer, record entries for the copied
 * property values, then copy status graph assignments. Lookups build a filter from the
 * create*Filter factories, set one or two criteria, and turn zero, one or several results into
 * null, the object or an exception. Filter failures surface as runtime exceptions. Besides the
 * logger, the only state held is the barcode parser and a lazily filled static list of allowed
 * semantic properties.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.FlexibleStateModelFilter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.SemanticPropertyFilter;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmTemplateEntityBarcodePrefixPolicy;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentEntityBarcodeParser;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmChangeHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplate;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenterFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContextFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClassFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.MESS88TemplateEntityArchivedException;
import com.talvaria.mes.services.s88equipment.ifc.S88EquValidationMismatchException;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistoryFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyHelper;
import com.talvaria.mes.services.s88equipment.ifc.utils.ICopyEquipmentPropertiesCustomizer;
import com.talvaria.mes.services.s88equipment.impl.history.EqmChangeHistoryOwnerRefType;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.MESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.impl.utils.AbstractRefresherWithGracePeriod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves both as the service implementation and as the ICopyEquipmentPropertiesCustomizer that it
 * hands to every EquipmentPropertyHelper.copyEquipmentProperties call, so its
 * modifyColumnsDoNotCopy is the customizer in use for copies made here.
 */
public class S88EquipmentService implements IS88EquipmentService, ICopyEquipmentPropertiesCustomizer
{
  private static final Log LOGGER = LogFactory.getLog(S88EquipmentService.class);

  /**
   * Fetched once per service instance from the ObjectFactory singleton registry. Each creation
   * path that assigns a barcode, except the persistent template-entity path, uses it to turn the
   * identifier into a barcode, and getEquipmentEntityBarcodeParser hands out this same object.
   */
  private final IEquipmentEntityBarcodeParser eqmEntityBarcodeParser = ObjectFactory.getInstance().getSingletonInstance(IEquipmentEntityBarcodeParser.class);

  @Override
  public IMESS88Equipment createEquipment(String anIdentifier)
  {
    // A brand-new instance, unlike the template paths, which copy or wrap an existing one.
    IMESS88Equipment s88Equ = MESATObjectManager.createInstance(IMESS88Equipment.class);

    // Marking the entity as a non-template here matters for setDefaultValuesEquipment below, which
    // sets the expiry-change error behavior only when the template flag is false.
    initializeNewEntity(anIdentifier, s88Equ);
    s88Equ.createChangeHistoryEntryForCreateEvent(); // creation event for new instance is available as of now

    // The barcode comes from the identifier argument itself, not from the entity, so it matches
    // whatever identifier the caller passed.
    s88Equ.setBarcode(eqmEntityBarcodeParser.generateBarcodeString(anIdentifier));

    // Because the template flag is already FALSE, this sets disposable, logbook and the
    // expiry-change error behavior defaults.
    setDefaultValuesEquipment(s88Equ);

    return s88Equ;
  }

  /**
   * Copies only the columns that exist in both rows' definitions and appear in columnNamesToCopy.
   * A null source value is skipped, so the target keeps whatever default it already holds. For
   * example, if the source's X_disposable is null and the target was defaulted to a value, the
   * target keeps that value. Names listed but missing from either definition are silently ignored.
   * The loop runs over the source columns, and each one is looked up linearly in the target list.
   */
  static void copyATRowAttributesKeepDefaults(ATRow target, ATRow source, List<String> columnNamesToCopy)
  {
    List<ATColumnDefinition> sourceColumns = source.getATDefinition().getATColumnDefinitions();
    List<ATColumnDefinition> targetColumns = target.getATDefinition().getATColumnDefinitions();

    for (ATColumnDefinition sourceColumn : sourceColumns)
    {
      String columnName = sourceColumn.getName();
      boolean performCopy = containsColumnName(targetColumns, columnName) &&
          columnNamesToCopy.contains(columnName);

      if (performCopy)
      {
        Object value = source.getValue(columnName);
        // This null check is what "keep defaults" means: only non-null source values overwrite the
        // target.
        if (value != null)
        {
          target.setValue(columnName, value);
        }
      }
    }
  }

  /**
   * Exact, case-sensitive name match by linear scan. An empty column list yields false, so nothing
   * is copied into a row without definitions.
   */
  private static boolean containsColumnName(List<ATColumnDefinition> columns, String name)
  {
    boolean result = false;

    for (ATColumnDefinition column : columns)
    {
      if (column.getName().equals(name))
      {
        result = true;
        break;
      }
    }

    return result;
  }

  /**
   * The customizer hook this service supplies to copyEquipmentProperties. It adds no rule of its
   * own and returns whatever the helper's default computation returns for the given set and
   * property.
   */
  @Override
  public Set<String> modifyColumnsDoNotCopy(Set<String> columnsDoNotCopy, IMESEquipmentProperty<?> property)
  {
    return EquipmentPropertyHelper.modifyColumnsDoNotCopy(columnsDoNotCopy, property);
  }

  /**
   * Shared by all equipment-entity creation paths. On copies it overrides the identifier and
   * template flag taken over from the source, so a copy of a template becomes a normal entity.
   */
  private void initializeNewEntity(String anIdentifier, IMESS88Equipment s88Equ)
  {
    s88Equ.setIdentifier(anIdentifier);
    s88Equ.setIsTemplate(Boolean.FALSE);
  }

  /**
   * Disposable and logbook defaults apply to every entity, but the expiry-change error behavior is
   * set only for non-templates. Callers that copy from a template later overwrite disposable and
   * logbook with the template's values.
   */
  private void setDefaultValuesEquipment(IS88EquipmentEntityBase s88Equ)
  {
    s88Equ.setDisposable(DEFAULT_VALUE_DISPOSABLE);
    s88Equ.setLogbookEnabled(DEFAULT_VALUE_LOGBOOK_ENABLED);
    if (!s88Equ.getIsTemplate())
    {
      s88Equ.setExpiryChgErrBehavior(DEFAULT_VALUE_EXPIRY_CHANGE_ERROR_BEHAVIOR);
    }
  }

  /**
   * Resolves an instance by key through the object manager. Unlike loadEquipmentByKey, it runs no
   * filter and does no result-count check.
   */
  @Override
  public IMESS88Equipment newEquipment(long key)
  {
    return MESATObjectManager.getInstance(IMESS88Equipment.class, key);
  }

  /**
   * Same key-based resolution as newEquipment, but typed as a template entity.
   */
  @Override
  public IS88TemplateEntity newTemplateEntity(long key)
  {
    return MESATObjectManager.getInstance(IS88TemplateEntity.class, key);
  }

  /**
   * Copies the source instance and then resets identity, so all attributes, including disposable
   * and logbook, come from the source. For that reason setDefaultValuesEquipment is not called,
   * and only the expiry-change error behavior is forced to its default. The new entity gets its
   * own barcode and loses any template-entity reference the source had.
   */
  @Override
  public IMESS88Equipment createEquipmentFromTemplate(String anIdentifier, IMESS88Equipment aSystEquEntity)
  {
    IMESS88Equipment s88Equ = MESATObjectManager.copyInstance(aSystEquEntity);

    initializeNewEntity(anIdentifier, s88Equ);

    s88Equ.setExpiryChgErrBehavior(DEFAULT_VALUE_EXPIRY_CHANGE_ERROR_BEHAVIOR);

    s88Equ.createEntriesForCopyOfHistoryOwnerEvent(true);
    s88Equ.setBarcode(eqmEntityBarcodeParser.generateBarcodeString(anIdentifier));
    // Clears the template-entity link copied from the source, so the new entity is not reported as
    // generated from that template.
    s88Equ.setTemplateEntity((IS88TemplateEntity)null);

    // Properties are copied after the owner-copy history entries, and the property-value history
    // entries follow at once, so those entries describe the values just copied.
    EquipmentPropertyHelper.copyEquipmentProperties(aSystEquEntity, s88Equ, true, this);

    s88Equ.createEntriesForCopyOfPropertyValuesEvent();
    copyStatusGraphAssignments(aSystEquEntity, s88Equ);

    return s88Equ;
  }

  /**
   * Non-persistent variant that does not link the result back to the template (false). Its barcode
   * is derived plainly from the identifier, unlike the persistent variant, which applies the
   * template's barcode prefix policy.
   */
  @Override
  public IMESS88Equipment createEquipmentFromTemplateEntity(final String anIdentifier, final IS88TemplateEntity templateEntityTemplate)
  {
    IMESS88Equipment result = createEquipmentFromTemplateEntityInternal(anIdentifier, templateEntityTemplate, false);

    result.setBarcode(eqmEntityBarcodeParser.generateBarcodeString(anIdentifier));

    return result;
  }

  /**
   * Builds the entity around the template through the MESS88Equipment constructor, which requires
   * the concrete S88TemplateEntity implementation; any other IS88TemplateEntity implementation
   * fails the cast with ClassCastException. Defaults are set first, but disposable and logbook are
   * overwritten from the template after the property copy, so only the expiry-change default
   * survives. createTemplateRef decides whether the result points back to the template; only the
   * persistent path passes true.
   */
  private IMESS88Equipment createEquipmentFromTemplateEntityInternal(String anIdentifier, IS88TemplateEntity templateEntityTemplate, boolean createTemplateRef)
  {
    IMESS88Equipment s88Equ = new MESS88Equipment((S88TemplateEntity)templateEntityTemplate);

    initializeNewEntity(anIdentifier, s88Equ);
    s88Equ.createEntriesForCopyOfHistoryOwnerEvent(true);
    setDefaultValuesEquipment(s88Equ);

    if (createTemplateRef)
    {
      s88Equ.setTemplateEntity(templateEntityTemplate);
    }

    EquipmentPropertyHelper.copyEquipmentProperties(templateEntityTemplate, s88Equ, true, this);

    // Replaces the defaults set above with the template's own values, once the property copy has
    // run.
    s88Equ.setDisposable(templateEntityTemplate.getDisposable());
    s88Equ.setLogbookEnabled(templateEntityTemplate.getLogbookEnabled());

    s88Equ.createEntriesForCopyOfPropertyValuesEvent();
    copyStatusGraphAssignments(templateEntityTemplate, s88Equ);

    return s88Equ;
  }

  /**
   * Order of steps: reject archived templates, draw a new identifier from a per-prefix sequence,
   * build the linked entity, join the template's equipment classes (each class is saved inside
   * copyClassAssignments, before the entity itself), set a barcode per the template's prefix
   * policy, save the entity, and only then optionally move it to the template's status. A save
   * failure is rethrown as MESRuntimeException carrying the original message.
   */
  public IMESS88Equipment createPersistentEquipmentFromTemplateEntity(IS88TemplateEntity templateEntity, boolean enforceTargetState) throws MESS88TemplateEntityArchivedException
  {
    checkTemplate(templateEntity);

    String identifier = generateIdentifierForGeneratedEntity(templateEntity);
    IMESS88Equipment result = createEquipmentFromTemplateEntityInternal(identifier, templateEntity, true);
    copyClassAssignments(templateEntity, result);
    result.setBarcode(generateBarcodeForGeneratedEntity(templateEntity, identifier));
    result.getGxPContext(); // access the GxP context before the entity is saved
    try
    {
      result.save();
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException(e.getMessage());
    }

    // Runs only after a successful save. If the status change fails, MESRuntimeException is thrown
    // while the entity stays saved in its default status.
    if (enforceTargetState)
    {
      enforceTargetStatusOfGeneratedEntity(templateEntity, result);
    }

    return result;
  }

  /**
   * Only the exact status name "Archived" blocks generation; every other status, whatever its
   * name, passes.
   */
  private void checkTemplate(IS88TemplateEntity aTemplate) throws MESS88TemplateEntityArchivedException
  {
    if ("Archived".equals(aTemplate.getStatus().getName()))
    {
      throw new MESS88TemplateEntityArchivedException("template entity <" + aTemplate.getIdentifier() + "> is already in status 'Archived'");
    }
  }

  /**
   * The length passed to the sequence builder counts the prefix as well: prefix "EQ" with a
   * numeric part of 6 gives length 8 and the sequence name "IdentifierForGeneratedEntities_EQ".
   * The sequence is keyed by prefix alone, so all templates that share a prefix draw from one
   * counter.
   */
  private String generateIdentifierForGeneratedEntity(final IS88TemplateEntity templateEntity)
  {
    int numericIdentifierPartLength = determineLengthOfNumericPartOfGeneratedIdentifier(templateEntity);
    String prefix = determineGeneratedIdentifierPrefix(templateEntity);

    int len = numericIdentifierPartLength + prefix.length();
    Sequence sequence = new Sequence.Builder("IdentifierForGeneratedEntities_" + prefix, len).leadingZeroes(true).prefix(prefix).build();
    return sequence.getNextValue();
  }

  /**
   * A template-specific length wins when it is set (non-null); otherwise the template's default
   * length is used. The Long is narrowed with intValue.
   */
  private int determineLengthOfNumericPartOfGeneratedIdentifier(IS88TemplateEntity templateEntity)
  {
    Long generatedIdentifierLength = templateEntity.getGeneratedIdentifierLength();
    if (generatedIdentifierLength != null)
    {
      return generatedIdentifierLength.intValue();
    }
    else
    {
      return templateEntity.getDefaultGeneratedIdentifierLength().intValue();
    }
  }

  /**
   * An empty or null template prefix counts as unset and falls back to the default prefix, so an
   * empty string never becomes the sequence prefix from this branch.
   */
  private String determineGeneratedIdentifierPrefix(IS88TemplateEntity templateEntity)
  {
    if (StringUtils.isNotEmpty(templateEntity.getIdentifierPrefix()))
    {
      return templateEntity.getIdentifierPrefix();
    }
    else
    {
      return templateEntity.getDefaultIdentifierPrefix();
    }
  }

  /**
   * The stored numeric policy is mapped to the enum with valueOf. TEMPLATE_SPECIFIC takes the
   * template's own barcode prefix; FROM_CONFIG_KEY and any other constant take the template's
   * default prefix. The result is the prefix followed by the identifier, e.g. prefix "B-" and
   * identifier "EQ42" give "B-EQ42".
   */
  private String generateBarcodeForGeneratedEntity(final IS88TemplateEntity templateEntity, final String generatedIdentifier)
  {
    String prefix;

    EnumEqmTemplateEntityBarcodePrefixPolicy policy = EnumEqmTemplateEntityBarcodePrefixPolicy.valueOf(templateEntity.getBarcodePrefixPolicyAsValue());
    switch (policy)
    {
      case TEMPLATE_SPECIFIC:
        prefix = templateEntity.getBarcodePrefix();
        break;

      case FROM_CONFIG_KEY:
      default:
        prefix = templateEntity.getDefaultBarcodePrefix();
        break;
    }

    return prefix + generatedIdentifier;
  }

  /**
   * Compares the template's current status with the default state of the
   * "s88EquipmentEntityStatus" model on the new entity. A state change is requested only when they
   * differ, so a template still in the default state causes no transition. The target is named by
   * the template status name, and an error result is logged and thrown.
   */
  private void enforceTargetStatusOfGeneratedEntity(IS88TemplateEntity aTemplate, IMESS88Equipment newlyCreatedEntity)
  {
    State templateStatus = aTemplate.getStatus();

    StateProxy newEntityStateProxy = newlyCreatedEntity.getStateProxy();

    FlexibleStateModel availableFSM = newEntityStateProxy.getFlexibleStateModel("s88EquipmentEntityStatus");
    State newState = availableFSM.getDefaultState();

    if (!templateStatus.equals(newState))
    {
      if (newEntityStateProxy.changeState(null, "s88EquipmentEntityStatus", templateStatus.getName(), // target state
              null,
              PCContext.getDefaultAccessPrivilege()).isError())
      {
        String errorText = "enforcing status of generated entity <" + newlyCreatedEntity.getIdentifier() + "> failed for target status " + templateStatus.getName();
        LOGGER.error(errorText);
        throw new MESRuntimeException(errorText);
      }
    }
  }

  /**
   * Copies the template instance and sets only the new identifier. initializeNewEntity is not
   * applied, so the copy stays a template, and no barcode is generated, so the barcode-related
   * attributes are those copied from the source.
   */
  @Override
  public IS88TemplateEntity duplicateTemplateEntity(String newIdentifier, final IS88TemplateEntity source)
  {
    IS88TemplateEntity s88Equ = MESATObjectManager.copyInstance(source);

    s88Equ.setIdentifier(newIdentifier);
    s88Equ.createEntriesForCopyOfHistoryOwnerEvent(true);

    EquipmentPropertyHelper.copyEquipmentProperties(source, s88Equ, true, this);

    s88Equ.createEntriesForCopyOfPropertyValuesEvent();

    copyStatusGraphAssignments(source, s88Equ);

    return s88Equ;
  }

  /**
   * Adds each status graph of the source to the target with the same UI tab category and position.
   * Show-on-tile depends on the runtime types: class to class copies the flag, a class target from
   * a non-class source gets false, and any non-class target gets null. The isAssignableFrom checks
   * on getClass behave like instanceof on the objects.
   */
  private void copyStatusGraphAssignments(IEquipmentClassEntityCommons source, IEquipmentClassEntityCommons target)
  {
    for (IMESS88StatusGraphAssignment sourceSga : source.getStatusGraphAssignments())
    {
      IMESS88StatusGraphAssignment targetSga = target.addStatusGraph(sourceSga.getStatusGraph());
      targetSga.setUiTabCategory(sourceSga.getUiTabCategory());
      targetSga.setUiTabPosition(sourceSga.getUiTabPosition());
      if (IMESS88EquipmentClass.class.isAssignableFrom(target.getClass()) && IMESS88EquipmentClass.class.isAssignableFrom(source.getClass()))
      {
        targetSga.setUiShowOnTile(sourceSga.getUiShowOnTile());
      }
      else if (IMESS88EquipmentClass.class.isAssignableFrom(target.getClass()))
      {
        targetSga.setUiShowOnTile(false);
      }
      else
      {
        targetSga.setUiShowOnTile(null);
      }
    }
  }

  /**
   * Registers the target in every class the source belongs to. A validation mismatch is only
   * logged at debug level and does not stop that iteration: the style class is still taken over
   * and the class is still saved. A save failure aborts the loop with MESRuntimeException, leaving
   * the classes already handled saved.
   */
  private void copyClassAssignments(IS88EquipmentEntityBase source, IS88EquipmentEntityBase target)
  {
    for (IMESS88EquipmentClass clazz : source.getEquipmentClasses())
    {
      try
      {
        clazz.addEquipment(target);
      }
      catch (S88EquValidationMismatchException e)
      {
        LOGGER.debug(e.getMessage());
      }
      // if the current class is the style class, take over that.
      if (source.isStyleClass(clazz))
      {
        target.setStyleClass(clazz, true);
      }
      try
      {
        clazz.save();
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException(e);
      }
    }
  }

  /**
   * Starts from a fully initialized new entity (create-history entry, barcode, defaults), then
   * layers the class's attributes, properties and status graphs on top through copyAdditionalData.
   */
  @Override
  public IMESS88Equipment createEquipmentFromTemplate(final String anIdentifier, final IMESS88EquipmentClass template, final Set<String> excludedAttributeNames)
  {
    IMESS88Equipment s88Equ = createEquipment(anIdentifier);

    copyAdditionalData(s88Equ, template, excludedAttributeNames);

    return s88Equ;
  }

  /**
   * Same layering as the class-based equipment variant, but starting from createTemplateEntity, so
   * the template's default barcode prefix policy is set before the class data is copied.
   */
  @Override
  public IS88TemplateEntity createEquipmentTemplateEntityFromTemplate(final String anIdentifier, final IMESS88EquipmentClass template, final Set<String> excludedAttributeNames)
  {
    IS88TemplateEntity s88Equ = createTemplateEntity(anIdentifier);

    copyAdditionalData(s88Equ, template, excludedAttributeNames);

    return s88Equ;
  }

  /**
   * Disposable and logbook are first copied only where the class holds non-null values, so a class
   * without them leaves the target's defaults in place. The remaining attributes are then copied
   * minus excludedAttributeNames. Properties are copied with false, where the other copy paths
   * that start from an existing instance pass true.
   */
  private void copyAdditionalData(final IS88EquipmentEntityBase target, final IMESS88EquipmentClass template, final Set<String> excludedAttributeNames)
  {
    List<String> attributeNamesKeepDefaults = Arrays.asList("X_disposable",
                                                            "X_logbookEnabled");
    copyATRowAttributesKeepDefaults(target.getATRow(), template.getATRow(), attributeNamesKeepDefaults);

    EquipmentPropertyHelper.copyATRowAttributesFrom(target.getATRow(), template.getATRow(), excludedAttributeNames, Collections.emptySet());
    target.createEntriesForCopyOfHistoryOwnerEvent(false);

    EquipmentPropertyHelper.copyEquipmentProperties(template, target, false, this);

    target.createEntriesForCopyOfPropertyValuesEvent();
    copyStatusGraphAssignments(template, target);
  }

  /**
   * Returns null unless exactly one row matches, and does not exclude template entities.
   */
  @Override
  public IMESS88Equipment loadEquipmentByKey(long aKey)
  {
    IMESS88EquipmentFilter theFilter = createEquipmentEntityFilter();
    theFilter.forKeyEqualTo(aKey);
    List<IMESS88Equipment> filteredObjects = theFilter.getFilteredObjects();

    IMESS88Equipment result = null;
    if (filteredObjects.size() == 1)
    {
      result = filteredObjects.get(0);
    }
    return result;
  }

  /**
   * Returns null both when nothing matches and when the single match is a template entity.
   */
  @Override
  public IMESS88Equipment loadEquipmentByIdentifier(String anIdentifier)
  {
    IMESS88EquipmentFilter theFilter = createEquipmentEntityFilter();
    try
    {
      theFilter.forIdentifierEqualTo(anIdentifier);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Filtering for equipment entity failed", e);
    }

    // throw an MESRuntimeException instead of returning null if more than one entity with the given identifier is found
    return filterOutTemplateEntity(theFilter.getFilteredObjects(), true);
  }

  /**
   * Maps filter results to a non-template entity: none gives null, and one gives the entity unless
   * it is a template. Several results either throw or, with throwIfMultipleFound false, log a
   * warning and consider only the first. So [template, normal] yields null even though a
   * non-template match exists.
   */
  private IMESS88Equipment filterOutTemplateEntity(final List<IMESS88Equipment> filterResult, boolean throwIfMultipleFound)
  {
    IMESS88Equipment result = null;

    switch (filterResult.size())
    {
      case 0:
        break;

      case 1:
        IMESS88Equipment filteredEntity = filterResult.get(0);
        if (!isTemplateEntity(filteredEntity))
        {
          result = filteredEntity;
        }
        break;

      default:
        String message = "Filter result not unique!";
        if (throwIfMultipleFound)
        {
          throw new MESRuntimeException(message);
        }
        else
        {
          LOGGER.warn(message);
          filteredEntity = filterResult.get(0);
          if (!isTemplateEntity(filteredEntity))
          {
            result = filteredEntity;
          }
        }
        break;
    }

    return result;
  }

  /**
   * A null template flag counts as "not a template".
   */
  private boolean isTemplateEntity(IMESS88Equipment anEquipment)
  {
    Boolean isTemplateEntityFlag = anEquipment.getIsTemplate();
    boolean isTemplateEntity = isTemplateEntityFlag != null && isTemplateEntityFlag.booleanValue();
    return isTemplateEntity;
  }

  /**
   * Filters on identifier and template flag TRUE, so a normal entity with the same identifier does
   * not count toward uniqueness. More than one match throws; the single match is returned through
   * the template-entity view.
   */
  @Override
  public IS88TemplateEntity loadTemplateEntityByIdentifier(String anIdentifier)
  {
    IMESS88Equipment filterResult = null;
    IMESS88EquipmentFilter theFilter = createEquipmentEntityFilter();
    try
    {
      theFilter.forIdentifierEqualTo(anIdentifier);
      theFilter.forIsTemplateEqualTo(Boolean.TRUE);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Filtering for template entity failed", e);
    }

    List<IMESS88Equipment> filterResults = theFilter.getFilteredObjects();

    if (filterResults.size() > 1)
    {
      throw new MESRuntimeException("Identifier of template entity was not unique!");
    }

    if (filterResults.size() == 1)
    {
      filterResult = filterResults.get(0);
    }

    return filterResult != null ? S88TemplateEntity.reshape(filterResult) : null;
  }

  /**
   * The template is converted to its equipment view because the filter criterion takes
   * IMESS88Equipment. The list holds every entity whose template-entity reference points at it.
   */
  @Override
  public List<IMESS88Equipment> getEntitiesGeneratedFromTemplateEntity(final IS88TemplateEntity templateEntity)
  {
    IMESS88EquipmentFilter theFilter = createEquipmentEntityFilter();
    IMESS88Equipment reshaped = reshape(templateEntity);
    try
    {
      theFilter.forTemplateEntityEqualTo(reshaped);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Filtering for equipment entity failed", e);
    }

    return theFilter.getFilteredObjects();
  }

  /**
   * Counts every entity with the identifier, template entities included, so this can be true while
   * loadEquipmentByIdentifier returns null.
   */
  @Override
  public boolean existsEquipment(String anIdentifier)
  {
    IMESS88EquipmentFilter theFilter = createEquipmentEntityFilter();
    try
    {
      theFilter.forIdentifierEqualTo(anIdentifier);
      return theFilter.getCount() > 0;
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Filtering for S88 equipment failed", e);
    }
  }

  /**
   * Builds the concrete filter with the server implementation instead of using
   * createEquipmentEntityFilter. It matches on the choice element's stored value and returns all
   * hits, templates included.
   */
  @Override
  public List<IMESS88Equipment> loadEquipmentByMode(IMESChoiceElement mode)
  {
    MESS88EquipmentFilter filter = new MESS88EquipmentFilter(PCContext.getServerImpl());
    try
    {
      filter.forModeEqualTo(mode.getValue());
      List<IMESS88Equipment> sysEqus = filter.getFilteredObjects();
      return sysEqus;
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("filtering for S88 equipment failed", e);
    }
  }

  @Override
  public List<IMESS88Equipment> loadEquipmentByLevel(IMESChoiceElement equipmentLevel)
  {
    MESS88EquipmentFilter filter = new MESS88EquipmentFilter(PCContext.getServerImpl());
    try
    {
      filter.forEquipmentLevelEqualTo(equipmentLevel.getValue());
      return filter.getFilteredObjects();
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("filtering for S88 equipment failed", e);
    }
  }

  /**
   * Duplicate inventory numbers are not an error: every match is returned, with a warning when
   * there is more than one.
   */
  @Override
  public List<IMESS88Equipment> loadEquipmentsByInventoryNumber(String anInventoryNumber)
  {
    MESS88EquipmentFilter filter = new MESS88EquipmentFilter(PCContext.getServerImpl());
    try
    {
      filter.forInventoryNumberEqualTo(anInventoryNumber);
      List<IMESS88Equipment> sysEqus = filter.getFilteredObjects();
      if (sysEqus.size() > 1 && LOGGER.isWarnEnabled())
      {
        LOGGER.warn("More than one equipment entity found with inventory number: " + anInventoryNumber);
      }
      return sysEqus;
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("filtering for S88 equipment failed", e);
    }
  }

  /**
   * A static call on the refresher class, not tied to this service instance.
   */
  @Override
  public void deactivateAutomaticRefreshOnReadForRuntimeProperties()
  {
    AbstractRefresherWithGracePeriod.disableCompletely();
  }

  /**
   * The raw class literal yields an unchecked generic instance. T is fixed only by the caller's
   * assignment.
   */
  @Override
  public <T> IMESEquipmentProperty<T> createEquipmentProperty()
  {
    return MESATObjectManager.createInstance(IMESEquipmentProperty.class);
  }

  @Override
  public IMESFlexibleAttributeEquipmentProperty createFlexibleAttributeEquipmentProperty()
  {
    return MESATObjectManager.createInstance(IMESFlexibleAttributeEquipmentProperty.class);
  }

  @Override
  public IMESFSMEquipmentProperty createFSMEquipmentProperty()
  {
    return MESATObjectManager.createInstance(IMESFSMEquipmentProperty.class);
  }

  @Override
  public IMESScalesConfigurationProperty createScalesConfigurationEquipmentProperty()
  {
    return MESATObjectManager.createInstance(IMESScalesConfigurationProperty.class);
  }

  @Override
  public IMESScaleTestAndCalibrationProperty createScaleTestAndCalibrationEquipmentProperty()
  {
    return MESATObjectManager.createInstance(IMESScaleTestAndCalibrationProperty.class);
  }

  @Override
  public IMESRangesProperty createScalesRangesEquipmentProperty()
  {
    return MESATObjectManager.createInstance(IMESRangesProperty.class);
  }

  @Override
  public IMESWorkCenterAssignmentEquipmentProperty createWorkCenterAssignmentEquipmentProperty()
  {
    return MESATObjectManager.createInstance(IMESWorkCenterAssignmentEquipmentProperty.class);
  }

  /**
   * The identifier is the only attribute set; the caller sets the rest.
   */
  @Override
  public <T> IMESEquipmentPropertyType<T> createEquipmentPropertyType(String propertyTypeName)
  {
    IMESEquipmentPropertyType<T> propType = MESATObjectManager.createInstance(IMESEquipmentPropertyType.class);
    propType.setIdentifier(propertyTypeName);
    return propType;
  }

  /**
   * Key-based resolution without a filter or a result-count check; compare
   * loadEquipmentPropertyTypeByKey.
   */
  @Override
  public IMESEquipmentPropertyType<?> newEquipmentPropertyType(long aKey)
  {
    return MESATObjectManager.getInstance(IMESEquipmentPropertyType.class, aKey);
  }

  /**
   * Returns null unless exactly one property type matches the key.
   */
  @Override
  public IMESEquipmentPropertyType<?> loadEquipmentPropertyTypeByKey(long aKey)
  {
    IMESEquipmentPropertyTypeFilter theFilter = createEquipmentPropertyTypeFilter();
    theFilter.forKeyEqualTo(aKey);
    List<IMESEquipmentPropertyType> filteredObjects = theFilter.getFilteredObjects();

    IMESEquipmentPropertyType<?> result = null;
    if (filteredObjects.size() == 1)
    {
      result = filteredObjects.get(0);
    }
    return result;
  }

  /**
   * Keeps the filter returned by forIdentifierEqualTo. More than one match throws, none gives
   * null.
   */
  @Override
  public IMESEquipmentPropertyType<?> loadEquipmentPropertyTypeByIdentifier(String anIdentifier)
  {
    IMESEquipmentPropertyType<?> result = null;
    IMESEquipmentPropertyTypeFilter theFilter = createEquipmentPropertyTypeFilter();
    try
    {
      theFilter = theFilter.forIdentifierEqualTo(anIdentifier);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("filtering for equipment property type failed", e);
    }

    List<IMESEquipmentPropertyType> filteredObjects = theFilter.getFilteredObjects();
    if (filteredObjects.size() > 1)
    {
      throw new MESRuntimeException("Identifier of equipment property type was not unique!");
    }
    if (filteredObjects.size() == 1)
    {
      result = filteredObjects.get(0);
    }
    return result;
  }

  /**
   * The technical-type class is mapped to its registered instance, and a class without one is
   * rejected with IllegalArgumentException. Property types are then matched on the stored value of
   * that instance's technical-type choice element.
   */
  @Override
  public List<IMESEquipmentPropertyType> loadEquipmentPropertyTypes(Class<? extends AbstractTechnicalEquipmentPropertyType> aTechnicalType)
  {
    AbstractTechnicalEquipmentPropertyType technicalTypeInstance = AbstractTechnicalEquipmentPropertyType.getInstance(aTechnicalType);
    if (technicalTypeInstance == null)
    {
      throw new IllegalArgumentException(aTechnicalType + " is not a valid technical property type class.");
    }

    IMESChoiceElement technicalType = technicalTypeInstance.getTechnicalType();
    IMESEquipmentPropertyTypeFilter filter = createEquipmentPropertyTypeFilter();
    try
    {
      filter.forTechnicalTypeEqualTo(technicalType.getValue());
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("filtering failed", e);
    }

    return filter.getFilteredObjects();
  }

  @Override
  public boolean existsEquipmentPropertyType(String anIdentifier)
  {
    IMESEquipmentPropertyTypeFilter theFilter = createEquipmentPropertyTypeFilter();
    try
    {
      theFilter.forIdentifierEqualTo(anIdentifier);
      return theFilter.getCount() > 0;
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Filtering for S88 equipment property types failed", e);
    }
  }

  /**
   * Runs whatever FSM filter getFSMFilter resolves, whether configured or built as the fallback.
   */
  @Override
  public Collection<FlexibleStateModel> getAvailableFSMsForPropertyType() throws DatasweepException
  {
    FlexibleStateModelFilter fsmFilter = getFSMFilter();
    return fsmFilter.exec();
  }

  // the filter is configured in the mes configuration. in case the config key is missing or does not reference a named filter, the fallback filter is used.
  private static NamedFilter getConfiguredFilter(String filterKey, String fallbackFilterName, String filterDescription)
  {
    // The fallback is looked up by name first and passed as the default to getKeyed, so a missing
    // config key resolves to it. If the key holds something other than a NamedFilter, a warning is
    // logged and the fallback is used. The fallback itself may be null when no filter has that
    // name, and callers handle that case.
    NamedFilter fallback = PCContext.getFunctions().getFilterByName(fallbackFilterName);
    Keyed filterTemp = MESConfiguration.getMESConfiguration().getKeyed("Equipment/" + filterKey, fallback, "Named filter for " + filterDescription + ".");
    NamedFilter filter = null;
    if (filterTemp != null && filterTemp instanceof NamedFilter)
    {
      filter = (NamedFilter)filterTemp;
    }
    else
    {
      LOGGER.warn(String.format("Named filter for " + filterDescription + " not found in configuration for key '%s'.", "Equipment/" + filterKey));
      filter = fallback;
    }
    return filter;
  }

  /**
   * Protected so subclasses can supply another filter. A configured named filter whose inner
   * filter is not an FSM filter is an error. Only when no named filter exists at all does it build
   * a new filter for categories containing "S88_eqm".
   */
  protected FlexibleStateModelFilter getFSMFilter()
  {
    NamedFilter filterTemp = getConfiguredFilter("filterAvailableFSMsForPropertyType", "s88_eqm_availableFSMsForPropertyType", "FSMs of a property type");
    FlexibleStateModelFilter fsmFilter = null;
    if (filterTemp != null)
    {
      Filter filterObj = filterTemp.getFilter();
      if (filterObj instanceof FlexibleStateModelFilter)
      {
        fsmFilter = (FlexibleStateModelFilter)filterObj;
      }
      else
      {
        throw new MESRuntimeException("Named filter '" + filterTemp.getName() + "' is not an FSM filter.");
      }
    }
    else
    {
      LOGGER.warn("Named filter for 'FSMs of a property type' not found, using fallback.");
      fsmFilter = PCContext.getFunctions().createFlexibleStateModelFilter();
      fsmFilter.forCategoryContaining("S88_eqm");
    }
    return fsmFilter;
  }

  /**
   * Static, so shared by every service instance. It is filled on the first
   * getAvailableSemanticProperties call, and nothing in this class resets it, so later changes to
   * the configured filter are not picked up by this class.
   */
  private static List<SemanticProperty> allowedSemanticProps = null;

  /**
   * Requires the property type to have an automatic FSM. It gathers the semantic properties of
   * every state, keeping only those that are in the allowed list, are not system defined and have
   * semantic type 2. Skips for the first reason are logged at debug level, the others as warnings.
   * The HashSet merges a property attached to several states into one entry, and the result has no
   * defined order.
   */
  public Collection<SemanticProperty> getAvailableSemanticProperties(IMESEquipmentPropertyType eqmPropType)
  {
    FlexibleStateModel fsm = eqmPropType.getAutomaticFSM();
    if (fsm == null)
    {
      throw new MESRuntimeException("no fsm defined for " + eqmPropType);
    }

    // If exec throws, the cache stays null and the next call tries again.
    if (allowedSemanticProps == null)
    {
      try
      {
        SemanticPropertyFilter semPropFilter = getSemanticPropertyFilter();
        allowedSemanticProps = semPropFilter.exec();
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException("filtering allowed semantic properties failed", e);
      }
    }

    Set<SemanticProperty> filtered = new HashSet<SemanticProperty>();
    Collection<State> statesIn = fsm.getStates();
    for (Iterator<State> i = statesIn.iterator(); i.hasNext();)
    {
      State state = i.next();
      Vector<SemanticProperty> props = state.getSemanticProperties();
      for (SemanticProperty prop : props)
      {
        if (!allowedSemanticProps.contains(prop))
        {
          LOGGER.debug("semantic property " + prop.getName() + " skipped because not in filter");
          continue;
        }
        if (prop.isSystemDefined())
        {
          LOGGER.warn("cannot use system defined semantic property " + prop.getName());
          continue;
        }
        // Only properties whose semantic type equals 2 pass.
        if (prop.getSemanticType() != 2)
        {
          LOGGER.warn("semantic property " + prop.getName() + " ignored because of semantic type");
          continue;
        }
        filtered.add(prop);
      }
    }
    return filtered;
  }

  /**
   * Mirrors getFSMFilter: the configured named filter must wrap a semantic property filter,
   * otherwise MESRuntimeException is thrown. The "S88_eqm" category fallback is built only when no
   * named filter is found.
   */
  protected SemanticPropertyFilter getSemanticPropertyFilter()
  {
    NamedFilter filterTemp = getConfiguredFilter("filterAvailableSemanticPropertiesForFsmPropertyType", "s88_eqm_availableSemanticPropertiesForFSMPropertyType",
                                                 "semantic properties of a property type");
    SemanticPropertyFilter objPropFilter = null;
    if (filterTemp != null)
    {
      Filter filterObj = filterTemp.getFilter();
      if (filterObj instanceof SemanticPropertyFilter)
      {
        objPropFilter = (SemanticPropertyFilter)filterObj;
      }
      else
      {
        throw new MESRuntimeException("Named filter '" + filterTemp.getName() + "' is not an semantic property filter.");
      }
    }
    else
    {
      LOGGER.warn("Named filter 'semantic properties of a property type' not found, using fallback.");
      objPropFilter = PCContext.getFunctions().createSemanticPropertyFilter();
      objPropFilter.forCategoryContaining("S88_eqm");
    }
    return objPropFilter;
  }

  /**
   * No defaults are set here, unlike entity creation; the class gets only its identifier and the
   * create-history entry.
   */
  @Override
  public IMESS88EquipmentClass createEquipmentClass(String anIdentifier)
  {
    IMESS88EquipmentClass s88EquClass = MESATObjectManager.createInstance(IMESS88EquipmentClass.class);
    s88EquClass.setIdentifier(anIdentifier);
    s88EquClass.createChangeHistoryEntryForCreateEvent(); // creation event for new instance is available as of now
    return s88EquClass;
  }

  /**
   * Builds a class from an equipment entity: a new class with its own create entry, attributes
   * copied minus excludedAttrNames, and properties copied with false. Because the source is not a
   * class, every copied status graph gets show-on-tile false.
   */
  @Override
  public IMESS88EquipmentClass createEquipmentClassFromTemplate(String anIdentifier, IS88EquipmentEntityBase anS88EquEntity, Set<String> excludedAttrNames)
  {
    IMESS88EquipmentClass s88EquClass = createEquipmentClass(anIdentifier);
    ATRow target = s88EquClass.getATRow();
    EquipmentPropertyHelper.copyATRowAttributesFrom(target, anS88EquEntity.getATRow(), excludedAttrNames, Collections.emptySet());
    s88EquClass.createEntriesForCopyOfHistoryOwnerEvent(false);
    EquipmentPropertyHelper.copyEquipmentProperties(anS88EquEntity, s88EquClass, false, this);

    s88EquClass.createEntriesForCopyOfPropertyValuesEvent();
    copyStatusGraphAssignments(anS88EquEntity, s88EquClass);

    return s88EquClass;
  }

  /**
   * Copies the whole class instance, so all attributes come along and only the identifier is
   * replaced. Here the owner-copy history uses true, and status graphs keep the source's
   * show-on-tile flags since both sides are classes.
   */
  @Override
  public IMESS88EquipmentClass createEquipmentClassFromTemplate(String anIdentifier, IMESS88EquipmentClass anS88EquClassTemplate)
  {
    IMESS88EquipmentClass s88EquClass = MESATObjectManager.copyInstance(anS88EquClassTemplate);
    s88EquClass.setIdentifier(anIdentifier);

    s88EquClass.createEntriesForCopyOfHistoryOwnerEvent(true);
    EquipmentPropertyHelper.copyEquipmentProperties(anS88EquClassTemplate, s88EquClass, false, this);

    s88EquClass.createEntriesForCopyOfPropertyValuesEvent();

    copyStatusGraphAssignments(anS88EquClassTemplate, s88EquClass);

    return s88EquClass;
  }

  /**
   * Key-based resolution without a filter; compare loadEquipmentClassByKey.
   */
  @Override
  public IMESS88EquipmentClass newEquipmentClass(long key)
  {
    return MESATObjectManager.getInstance(IMESS88EquipmentClass.class, key);

  }

  /**
   * Returns null unless exactly one class matches the key.
   */
  @Override
  public IMESS88EquipmentClass loadEquipmentClassByKey(long anEquClassKey)
  {
    IMESS88EquipmentClassFilter theFilter = createEquipmentClassFilter();
    theFilter.forKeyEqualTo(anEquClassKey);
    List<IMESS88EquipmentClass> filteredObjects = theFilter.getFilteredObjects();

    IMESS88EquipmentClass result = null;
    if (filteredObjects.size() == 1)
    {
      result = filteredObjects.get(0);
    }
    return result;
  }

  /**
   * More than one class with the identifier throws; none gives null.
   */
  @Override
  public IMESS88EquipmentClass loadEquipmentClassByIdentifier(String anIdentifier)
  {
    IMESS88EquipmentClass result = null;
    IMESS88EquipmentClassFilter theFilter = createEquipmentClassFilter();
    try
    {
      theFilter.forIdentifierEqualTo(anIdentifier);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("filtering for S88 equipment class failed", e);
    }

    List<IMESS88EquipmentClass> filteredObjects = theFilter.getFilteredObjects();
    if (filteredObjects.size() > 1)
    {
      throw new MESRuntimeException("Identifier of S88EquipmentClass was not unique!");
    }
    if (filteredObjects.size() == 1)
    {
      result = filteredObjects.get(0);
    }
    return result;
  }

  /**
   * True when at least one class has the identifier.
   */
  @Override
  public boolean existsEquipmentClass(String anIdentifier)
  {
    IMESS88EquipmentClassFilter theFilter = createEquipmentClassFilter();
    try
    {
      theFilter.forIdentifierEqualTo(anIdentifier);
      return theFilter.getCount() > 0;
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Filtering for S88 equipment class failed", e);
    }
  }

  /**
   * Unlike the identifier lookups, several matches are not an error: the first is returned, and
   * template entities are not excluded.
   */
  @Override
  public IMESS88Equipment getParentOfStateProxy(StateProxy aStateProxy)
  {
    IMESS88EquipmentFilter theFilter = createEquipmentEntityFilter();
    try
    {
      theFilter.forStateProxyEqualTo(aStateProxy);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Filtering for S88 equipment entity failed", e);
    }

    List<IMESS88Equipment> filteredObjects = theFilter.getFilteredObjects();
    if (filteredObjects.isEmpty())
    {
      return null;
    }
    else
    {
      return filteredObjects.get(0);
    }
  }

  /**
   * Refuses a property with pending changes, then returns a typed view synchronized on the same AT
   * row. The same check precedes each of the new*Property conversions below.
   */
  @Override
  public IMESFlexibleAttributeEquipmentProperty newFlexibleAttributeEquipmentProperty(IMESEquipmentProperty<Object> sysEqmPropVal)
  {
    assertPropertyNotChanged(sysEqmPropVal);
    return MESATObjectManager.getSynchronizedInstance(IMESFlexibleAttributeEquipmentProperty.class, sysEqmPropVal.getATRow());
  }

  @Override
  public IMESFSMEquipmentProperty newFSMEquipmentProperty(IMESEquipmentProperty<ObjectState> sysEqmPropVal)
  {
    assertPropertyNotChanged(sysEqmPropVal);
    return MESATObjectManager.getSynchronizedInstance(IMESFSMEquipmentProperty.class, sysEqmPropVal.getATRow());
  }

  @Override
  public IMESScalesConfigurationProperty newScalesConfigurationEquipmentProperty(IMESEquipmentProperty<IMESScalesConfiguration> sysEqmPropVal)
  {
    assertPropertyNotChanged(sysEqmPropVal);
    return MESATObjectManager.getSynchronizedInstance(IMESScalesConfigurationProperty.class, sysEqmPropVal.getATRow());
  }

  @Override
  public IMESScaleTestAndCalibrationProperty newScaleTestAndCalibrationEquipmentProperty(IMESEquipmentProperty<IMESScaleTestAndCalibration> sysEqmPropVal)
  {
    assertPropertyNotChanged(sysEqmPropVal);
    return MESATObjectManager.getSynchronizedInstance(IMESScaleTestAndCalibrationProperty.class, sysEqmPropVal.getATRow());
  }

  @Override
  public IMESRangesProperty newScalesRangesEquipmentProperty(IMESEquipmentProperty<IMESRanges> sysEqmPropVal)
  {
    assertPropertyNotChanged(sysEqmPropVal);
    return MESATObjectManager.getSynchronizedInstance(IMESRangesProperty.class, sysEqmPropVal.getATRow());
  }

  /**
   * The raw cast lets the work-center view be returned under the declared
   * IMESEquipmentProperty<Object> type.
   */
  @Override
  public IMESEquipmentProperty<Object> newWorkCenterAssignmentEquipmentProperty(IMESEquipmentProperty<Object> sysEqmPropVal)
  {
    assertPropertyNotChanged(sysEqmPropVal);
    return (IMESEquipmentProperty)MESATObjectManager.getSynchronizedInstance(IMESWorkCenterAssignmentEquipmentProperty.class, sysEqmPropVal.getATRow());
  }

  /**
   * Any unsaved change on the given property makes the conversion fail with MESRuntimeException.
   */
  private void assertPropertyNotChanged(IMESEquipmentProperty<?> sysEqmPropVal)
  {
    if (sysEqmPropVal.isChanged())
    {
      throw new MESRuntimeException("given property must not be changed");
    }
  }

  @Override
  public IEquipmentEntityBarcodeParser getEquipmentEntityBarcodeParser()
  {
    return eqmEntityBarcodeParser;
  }

  /**
   * Barcode filter errors are logged before being rethrown. Non-unique barcodes do not throw: a
   * warning is logged and only the first match is considered, giving null if it is a template.
   */
  @Override
  public IMESS88Equipment getEquipmentEntityByBarcode(String aBarcode)
  {
    IMESS88EquipmentFilter theFilter = createEquipmentEntityFilter();
    try
    {
      theFilter.forBarcodeEqualTo(aBarcode);
    }
    catch (DatasweepException e)
    {
      LOGGER.error(MESRuntimeException.buildMessage("Failed to filter equipment entity for barcode", e), e);
      throw new MESRuntimeException("Failed to filter equipment entity for barcode", e);
    }
    return filterOutTemplateEntity(theFilter.getFilteredObjects(), false);
  }

  /**
   * Each change-history operation is delegated to the owner entity, which keeps its own events.
   */
  @Override
  public void clearMonitoredChangeHistoryEvents(IMESEqmChangeHistoryOwner anEntity)
  {
    anEntity.clearMonitoredChangeHistoryEvents();
  }

  @Override
  public void createImportChangeHistoryEvent(IMESEqmChangeHistoryOwner anEntity)
  {
    anEntity.createEntryForImportEvent();
  }

  /**
   * The version strings are passed to the owner entity as given, without parsing.
   */
  @Override
  public void createMigrationChangeHistoryEvent(IMESEqmChangeHistoryOwner anEntity, String aSourceVersionString, String aTargetVersionString)
  {
    anEntity.createEntryForMigrationEvent(aSourceVersionString, aTargetVersionString);
  }

  /**
   * Each factory returns a fresh filter per call, so criteria set by one lookup cannot carry over
   * into another.
   */
  @Override
  public IMESEquipmentPropertyTypeFilter createEquipmentPropertyTypeFilter()
  {
    return new MESEquipmentPropertyTypeFilter();
  }

  @Override
  public IMESS88EquipmentFilter createEquipmentEntityFilter()
  {
    return new MESS88EquipmentFilter();
  }

  @Override
  public IMESS88EquipmentClassFilter createEquipmentClassFilter()
  {
    return new MESS88EquipmentClassFilter();
  }

  @Override
  public IMESEquipmentPropertyFilter createEquipmentPropertyFilter()
  {
    return new MESEquipmentPropertyFilter();
  }

  @Override
  public IMESS88Equ2WorkCenterFilter createEqu2WorkCenterFilter()
  {
    return new MESS88Equ2WorkCenterFilter();
  }

  /**
   * Selects history rows that reference this entity by key with the entity reference type, created
   * at or after the given time, ordered by creation time with ordering argument 1. Only setting
   * the reference criteria is wrapped for DatasweepException.
   */
  @Override
  public List<IMESS88EqmChangeHistory> getEquipmentChangeHistory(IMESS88Equipment equipment, Time time)
  {
    IMESS88EqmChangeHistoryFilter filter = ServiceFactory.newMESObject(IMESS88EqmChangeHistoryFilter.class);
    try
    {
      filter.forRefKeyEqualTo(equipment.getKey());
      filter.forRefTypeEqualTo(EqmChangeHistoryOwnerRefType.REF_TYPE_ENTITY.getIdentifier());
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException(e);
    }
    filter.forCreatedTimeGreaterThanOrEqualTo(time);
    filter.addOrderByCreationTime((short)1);
    return filter.getFilteredObjects();
  }

  /**
   * Works only for saved, non-deleted entities; otherwise IllegalArgumentException is thrown. It
   * returns null when no context exists, and more than one context is an error.
   */
  public IMESS88EquGxPContext getGxPContext(IMESS88Equipment equipment)
  {
    IMESS88EquGxPContext context = null;
    if (!equipment.isNew() && !equipment.isDeleted())
    {
      IMESS88EquGxPContextFilter filter = new MESS88EquGxPContextFilter();
      try
      {
        filter.forS88EquipmentEqualTo(equipment);
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException("Error when filtering EQM GxP context of EQM entity", e);
      }
      List<IMESS88EquGxPContext> contexts = filter.getFilteredObjects();
      if (contexts.size() > 1)
      {
        throw new MESRuntimeException("Each S88 equipment entity shall have one GxP context, but has: " + contexts.size());
      }
      else
      {
        context = contexts.isEmpty() ? null : contexts.get(0);
      }
    }
    else
    {
      throw new IllegalArgumentException("Context is available for saved entities only. Entity: " + equipment.getIdentifier() + "new: " + equipment.isNew() + " deleted: " +
              equipment.isDeleted());
    }
    return context;
  }

  /**
   * The new context is linked to the equipment but not saved here.
   */
  @Override
  public IMESS88EquGxPContext createGxPContext(IMESS88Equipment equipment)
  {
    IMESS88EquGxPContext context = MESATObjectManager.createInstance(IMESS88EquGxPContext.class);
    context.setS88Equipment(equipment);
    return context;
  }

  /**
   * Returns a transition with only its status graph set, built directly rather than through the
   * object manager.
   */
  @Override
  public IMESS88StatusGraphTransition createTransition(IMESS88StatusGraph statusGraph)
  {
    MESS88StatusGraphTransition emptyTransition = new MESS88StatusGraphTransition();
    emptyTransition.setStatusGraph(statusGraph);
    return emptyTransition;
  }

  /**
   * Besides the defaults, new template entities start with the FROM_CONFIG_KEY barcode prefix
   * policy, so generated entities use the default barcode prefix until the template's policy is
   * changed. No barcode is assigned here.
   */
  @Override
  public IS88TemplateEntity createTemplateEntity(String anIdentifier)
  {
    IS88TemplateEntity s88Equ = MESATObjectManager.createInstance(IS88TemplateEntity.class);

    s88Equ.setIdentifier(anIdentifier);
    s88Equ.createChangeHistoryEntryForCreateEvent(); // creation event for new instance is available as of now

    setDefaultValuesEquipment(s88Equ);
    s88Equ.setBarcodePrefixPolicyAsValue(EnumEqmTemplateEntityBarcodePrefixPolicy.FROM_CONFIG_KEY.longValue());

    return s88Equ;
  }

  /**
   * Resolves the equipment view with the same key. When it is the base implementation, the
   * template's style class settings are carried over. Null gives null, which
   * getEntitiesGeneratedFromTemplateEntity passes on to its filter.
   */
  @Override
  public IMESS88Equipment reshape(final IS88TemplateEntity anEquipment)
  {
    if (anEquipment == null)
    {
      return null;
    }

    IMESS88Equipment result = MESATObjectManager.getInstance(IMESS88Equipment.class, anEquipment.getKey());
    if (result instanceof S88EquipmentEntityBase)
    {
      S88EquipmentEntityBase s88EqmEntityBase = (S88EquipmentEntityBase)result;
      s88EqmEntityBase.takeOverStyleClassSettings(anEquipment);
    }
    return result;
  }

  /**
   * The reverse conversion, delegated to the static helper on the base implementation.
   */
  @Override
  public IS88TemplateEntity reshape(final IMESS88Equipment anEquipment)
  {
    return S88EquipmentEntityBase.reshape(anEquipment);
  }

  /**
   * A part holds at most one template link. A missing link is created, a link to the same template
   * (compared by key) returns without saving, and a link to another template is repointed. For
   * example, a part linked to key 7 and assigned key 7 again causes no save, while key 9 repoints
   * and saves. Both arguments must be non-null.
   */
  @Override
  public void assignTemplateEntityToPart(final Part part, final IS88TemplateEntity template)
  {
    if (template == null)
    {
      throw new IllegalArgumentException("null as equipment template is not allowed. Use removeS88EquipmentTemplateFromPart() instead.");
    }
    if (part == null)
    {
      throw new IllegalArgumentException("null as part is not allowed.");
    }

    IMESS88Equipment eqmTemplate = reshape(template);

    IMESPartS88EquipmentTemplate partTemplateEntity = getPartTemplateEntityLink(part);
    if (partTemplateEntity == null)
    {
      partTemplateEntity = MESATObjectManager.createInstance(IMESPartS88EquipmentTemplate.class);
      partTemplateEntity.setPart(part);
      partTemplateEntity.setS88EquipmentTemplate(eqmTemplate);
    }
    else
    {
      if (partTemplateEntity.getS88EquipmentTemplate().getKey() == eqmTemplate.getKey())
      {
        LOGGER.debug(String.format("Equipment Template '%s' already assigned to part '%s'. No save required", template.getIdentifier(), part.getName()));
        return;
      }
      else
      {
        partTemplateEntity.setS88EquipmentTemplate(eqmTemplate);
      }
    }

    try
    {
      partTemplateEntity.save();
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * Deletes the part's link if there is one; a part without a link is only logged, not treated as
   * an error.
   */
  @Override
  public void removeTemplateEntityFromPart(final Part part)
  {
    if (part == null)
    {
      throw new IllegalArgumentException("null as part is not allowed.");
    }

    IMESPartS88EquipmentTemplate partTemplateEntity = getPartTemplateEntityLink(part);

    if (partTemplateEntity != null)
    {
      try
      {
        partTemplateEntity.delete();
        LOGGER.debug("Parts88EquipmentTemplate deleted for part " + part.getName());
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException(e);
      }
    }
    else
    {
      LOGGER.debug("no Parts88EquipmentTemplate exists, no deletion required for part, already removed " + part.getName());
    }
  }

  /**
   * Zero links give null, one gives the link, and several throw MESRuntimeException, which passes
   * through uncaught. DatasweepException is wrapped in a plain RuntimeException, not
   * MESRuntimeException.
   */
  @Override
  public IMESPartS88EquipmentTemplate getPartTemplateEntityLink(final Part part)
  {
    try
    {
      MESPartS88EquipmentTemplateFilter filter = new MESPartS88EquipmentTemplateFilter();
      filter.forPartEqualTo(part);
      List<IMESPartS88EquipmentTemplate> matches = filter.getFilteredObjects();

      IMESPartS88EquipmentTemplate result = null;
      switch (matches.size())
      {
        case 0:
          break;

        case 1:
          result = matches.get(0);
          break;

        default:
          throw new MESRuntimeException("more than 1 linkage records found for given material");
      }
      return result;

    }
    catch (DatasweepException dasEx)
    {
      throw new RuntimeException(dasEx);
    }
  }

  /**
   * Returns the parts in the order of the link filter results. Unchanged parts are refreshed
   * before being returned.
   */
  @Override
  public List<Part> getPartsForTemplateEntity(IS88TemplateEntity entity)
  {
    try
    {
      MESPartS88EquipmentTemplateFilter filter = new MESPartS88EquipmentTemplateFilter();
      filter.forS88EquipmentTemplateEqualTo(reshape(entity));
      List<IMESPartS88EquipmentTemplate> linkList = filter.getFilteredObjects();

      List<Part> ret = new ArrayList<Part>();

      for (int i = 0; i < linkList.size(); i++)
      {
        IMESPartS88EquipmentTemplate link = linkList.get(i);
        Part part = link.getPart();
        // Skipping changed parts keeps their unsaved edits from being refreshed away.
        if (!part.isChanged())
        {
          part.refresh();
        }
        ret.add(part);
      }
      return ret;
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * Returns null when the part has no link, otherwise the linked equipment converted to the
   * template-entity view.
   */
  @Override
  public IS88TemplateEntity getTemplateEntityForPart(Part part)
  {
    IMESPartS88EquipmentTemplate link = getPartTemplateEntityLink(part);
    if (link == null)
    {
      return null;
    }
    else
    {
      return S88EquipmentEntityBase.reshape(link.getS88EquipmentTemplate());
    }
  }

}
