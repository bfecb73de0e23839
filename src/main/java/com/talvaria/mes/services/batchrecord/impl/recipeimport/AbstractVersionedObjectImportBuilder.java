package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATDefinitionFilter;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.batchrecord.ifc.IVersionedObjectImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIndividualApprovalConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.SignatureConverterHelper;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.batchrecord.impl.VersioningHelper;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlString;
import org.mesa.xml.b2MMLV0600.ApprovalHistoryType;
import org.mesa.xml.b2MMLV0600.BatchStatusType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.HeaderType;
import org.mesa.xml.b2MMLV0600.IndividualApprovalType;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.RecipeBuildingBlockHeader;

/**
 * Abstract base class for versioned object builders.
 * 
 * @param <T> top level entity type
 * @param <E> category entity type
 */
public abstract class AbstractVersionedObjectImportBuilder<T extends MasterRecipeType, E> extends AbstractImportBuilder
    implements IVersionedObjectImportBuilder<T, E>
{
  /** The logger. */
  private static final Log LOGGER = LogFactory.getLog(AbstractVersionedObjectImportBuilder.class);

  /** Builder of the root recipe entities. */
  protected final RecipeEntityImportBuilder rootEntityBuilder;

  /**
   * Creates a new instance.
   */
  protected AbstractVersionedObjectImportBuilder()
  {
    // The message pool is created once per builder and handed to the root entity builder below, so
    // both report into the same pool.
    super(ServiceFactory.getService(ICompactS88RecipeService.class)
        .createCompactCheckMessagesPool());
    rootEntityBuilder = new RootRecipeEntityImportBuilder(getMessagePool());
  }

  /**
   * Gets the (categorial) versioned object.
   *
   * @param entity the entity
   * @return the versioned object
   */
  protected abstract IVPVersionObject getCategorialVersionedObject(E entity);

  @Override
  public void setEncodeDelimiters(final boolean encode)
  {
    super.setEncodeDelimiters(encode);
    // The root entity builder always encodes delimiters, whatever value is passed in; only this
    // builder follows the argument.
    rootEntityBuilder.setEncodeDelimiters(true); // the root entity builder always encodes
  }

  @Override
  public String getName(final T entityType)
  {
    return entityType.getID().getStringValue();
  }

  @Override
  public String getDescription(final T entityType)
  {
    return S88DataUtility.getDescription(entityType.getDescriptionList());
  }

  @Override
  public String getRevision(final T entityType)
  {
    return getRevision(getExtendedRevision(entityType));
  }

  /**
   * Keeps only the leading digits when a non-digit follows them. For example, "12.3" and "12."
   * give "12". "12" and "A1" do not match and are returned unchanged.
   */
  public String getRevision(final String extendedRevision)
  {
    if (extendedRevision == null)
    {
      return null;
    }
    // extract major revision:
    Matcher matcher = Pattern.compile("([0-9]+)[^0-9].*").matcher(extendedRevision);
    String revision = extendedRevision;
    if (matcher.matches())
    {
      revision = matcher.group(1);
    }

    return revision;
  }

  @Override
  public String getExtendedRevision(final T entityType)
  {
    if (entityType.getVersion() == null)
    {
      addXMLWarning("The version is not defined for the recipe element", entityType);
      return null;
    }
    return entityType.getVersion().getStringValue();
  }

  @Override
  public String getStatus(final T entityType)
  {
    // Only the statemachine value in the header status is used; any other status form yields null.
    String result = null;
    // get the status as defined by the statemachine
    HeaderType header = entityType.getHeader();
    BatchStatusType status = header == null ? null : header.getStatus();
    if (status != null && status.getOtherValue() != null)
    {
      result = status.getOtherValue();
    }
    return result;
  }

  @Override
  public void setStatus(final T entityType, final E entity, final String forcedStatus)
      throws DatasweepException
  {
    // A non-empty forced status overrides the status read from the XML.
    final String status = StringUtils.isNotEmpty(forcedStatus)
        ? forcedStatus
        : getStatus(entityType);

    // Update the revision info:
    updateRevisionInfo(entity, entityType, true, true);

    IVPVersionObject categorialVersionedObject = getCategorialVersionedObject(entity);
    String newStatus = VersioningHelper.determinePossibleNewStatus(status, entityType,
        categorialVersionedObject);
    // performs the transitions needed to the target status if the current status differs from the
    // expected status
    String name = categorialVersionedObject.getCurrentVersioningState().getName();
    // A transition is forced only when a target status was determined and it differs from the
    // object's current state name.
    if (newStatus != null && !newStatus.equals(name))
    {
      VersioningHelper.forceVersionStatus(this, categorialVersionedObject, newStatus);
      if (LOGGER.isDebugEnabled())
      {
        ObjectState currentVersioningState = categorialVersionedObject.getCurrentVersioningState();
        LOGGER.debug("New status: " + currentVersioningState);
      }
    }
  }

  @Override
  public ATRowFilter createATRowFilter4AtRowReference(final String atRowReferenceString,
      final ATDefinition applicationTable, final ValueStringType valueStringType)
  {
    return super.createATRowFilter4AtRowReference(atRowReferenceString, applicationTable,
        valueStringType);
  }

  // ---------------------------------------------------------------------------------------------
  // Delegate methods to rootEntityBuilder:
  // ---------------------------------------------------------------------------------------------

  public Map<String, IMESMaterialParameter> getMaterialParameterReferences2MaterialParametersMap()
  {
    return rootEntityBuilder.getMaterialParameterReferences2MaterialParametersMap();
  }

  public boolean copyValuesOfCustomerATColumns(final RecipeElementType entityType,
      final IRecipeEntity recipeEntity)
  {
    ATRow atRow = recipeEntity.getATRow();
    return rootEntityBuilder.copyValuesOfCustomerATColumns(entityType, atRow);
  }

  /**
   * Copies the values of customer AT columns of the given building block and stores these values
   * in the given AT row.
   * 
   * @param buildingBlockType the building block
   * @param atRow the AT row to store the values in
   * @return the result of storing the values
   */
  protected boolean copyValuesOfCustomerATColumns(
      final RecipeBuildingBlockType buildingBlockType,
      final ATRow atRow)
  {
    // Custom attributes come from the building block header when there is one.
    RecipeBuildingBlockHeader header = buildingBlockType.getHeader();
    if (header != null)
    {
      return storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(
          header.getCustomAttributesList(), atRow);
    }

    // Fall-back: use the first recipe element
    RecipeElementType type = buildingBlockType.getRecipeElementList().get(0);
    return rootEntityBuilder.copyValuesOfCustomerATColumns(type, atRow);
  }

  /**
   * Converts the given string to a value belonging to the UDA data type in the given B2MML value
   * container.
   * 
   * @param udaDefinition the UDA definition
   * @param stringVal the string value
   * @param batchValue the B2MML value
   * 
   * @return the UDA value or <code>null</code> if the string value is <code>null</code> or empty
   *         (empty strings are kept for string UDAs)
   * @throws StringConversionException if string conversion fails
   */
  protected Object toDataType(final DUDADefinitionItem udaDefinition,
      final String stringVal, final BatchValueType batchValue)
      throws StringConversionException
  {
    // The switch below dispatches on this type code; codes not listed are rejected with
    // StringConversionException.
    final short type = udaDefinition.getType();

    // Null input always yields null. An empty string yields null for every type except 4, which
    // returns it as is.
    if ((stringVal == null) || ((4 != type) && StringUtils
        .isEmpty(stringVal)))
    {
      return null;
    }

    // Only the first value string is used
    ValueStringType valueStringType = batchValue.getValueStringList().get(0);

    try
    {
      switch (type)
      {
        case 2:
          return Long.parseLong(stringVal);
        case 3:
          return Double.parseDouble(stringVal);
        case 4:
          return stringVal; // Use value as is!
        case 5:
          return new BigDecimal(stringVal);
        case 6:
          return new Time(stringVal);
        case 8:
          return toObjectType(udaDefinition, stringVal, valueStringType);
        case 10:
          // This branch ignores stringVal and reads the whole batch value instead.
          MeasuredValue measuredValue = getMeasuredValue(batchValue);
          return measuredValue;
        default:
          String message = "Value has an unknown data type:" + type;
          throw new StringConversionException(message);
      }
    }
    catch (NumberFormatException e)
    {
      String message = "Value cannot be converted to data type: " + e.getLocalizedMessage();
      throw new StringConversionException(message);
    }
  }

  /**
   * Converts a string value of an object type UDA to the object it references.
   * 
   * @param udaDefinition the UDA definition
   * @param stringVal the string value
   * @param b2mmlValueString the value string
   * @return the object referenced by stringVal
   * @throws StringConversionException if the application table cannot be found or the object type
   *           is not supported
   */
  private Object toObjectType(final DUDADefinitionItem udaDefinition, final String stringVal,
      final ValueStringType b2mmlValueString)
      throws StringConversionException
  {
    // Only object types 21 and 64 are handled. Type 64 needs the application table that the UDA
    // definition refers to.
    short objectType = udaDefinition.getObjectType();
    switch (objectType)
    {
      case 21:
        return toPartReference(stringVal, b2mmlValueString, b2mmlValueString.getName());
      case 64:
        ATDefinition atDefinition = getATDefinitionOfUDA(udaDefinition);
        if (atDefinition == null)
        {
          throw new StringConversionException("Application table for UDA definition '"
              + udaDefinition.getName() + "'not found");
        }
        return toATRowReference(atDefinition, stringVal, b2mmlValueString, false,
            b2mmlValueString.getName());
      default:
        String message = "The object type '" + objectType + "' referenced by the UDA is not supported";
        throw new StringConversionException(message);
    }
  }

  /**
   * Gets the AtDefinition referenced by the given UDA definition.
   * 
   * @param udaDefinition the UDA definition
   * @return the AT definition or <code>null</code>, if not found (exactly one expected)
   */
  private ATDefinition getATDefinitionOfUDA(final DUDADefinitionItem udaDefinition)
  {
    ATDefinitionFilter filter = PCContext.getFunctions().createATDefinitionFilter();
    filter.forATDefinitionKeyEqualTo(udaDefinition.getReferredObjectId());
    List filteredATDefinitions = PCContext.getFunctions().getFilteredATDefinitions(filter);
    // Zero matches or more than one match both give null, which the caller turns into a
    // StringConversionException.
    return filteredATDefinitions.size() == 1 ? (ATDefinition) filteredATDefinitions.get(0) : null;
  }

  @Override
  public void saveVersionHistory(final T entityType, final E entity)
      throws DatasweepException
  {
    // Nothing is saved when the header or its approval history is absent or empty.
    HeaderType header = entityType.getHeader();
    if (header == null)
    {
      return;
    }
    List approvalHistoryList = header.getApprovalHistoryList();
    if (CollectionUtility.isEmpty(approvalHistoryList))
    {
      return;
    }
    IESignatureService service = ServiceFactory.getService(
        IESignatureService.class);
    // Every history entry created below refers to the same object key and signature context name.
    Keyed categorialVersionedObject = (Keyed) getCategorialVersionedObject(entity);
    long key = categorialVersionedObject.getKey();
    String contextName = service.getContextName(categorialVersionedObject);

    for (ApprovalHistoryType approvalHistory : (List<ApprovalHistoryType>) approvalHistoryList)
    {
      List individualApprovalList = approvalHistory.getIndividualApprovalList();
      // Approval history elements without individual approvals add no entries.
      if (CollectionUtility.isEmpty(individualApprovalList))
      {
        continue;
      }
      for (IndividualApprovalType individualApproval : (List<IndividualApprovalType>) individualApprovalList)
      {
        // Each individual approval is saved at once as its own entry, so entries from earlier
        // approvals stay saved if a later one fails.
        createVersionHistoryEntry(individualApproval, key, contextName).save();
      }
    }
  }

  /**
   * Creates a new version history entry.
   * 
   * @param indApproval approval data, see B2MML
   * @param refKey reference
   * @param refType references
   * @return new version history entry ready for saving
   */
  private IMESVersionHistory createVersionHistoryEntry(
      final IndividualApprovalType indApproval, final long refKey, final String refType)
  {
    IMESVersionHistory history = ObjectFactory.getInstance()
        .createObject(IMESVersionHistory.class);
    history.setActiveDBDatabaseName(indApproval.getActiveDBDatabaseName());
    history.setActiveDBDatabaseUrl(indApproval.getActiveDBDatabaseURL());
    history.setActiveDBSiteId(indApproval.getActiveDBSiteId());
    history.setHttpUrl(indApproval.getServerHttpUrl());
    history.setIiopUrl(indApproval.getServerIiopUrl());
    // All three timestamps (effectivity start, effectivity end, approval date) go through the same
    // converter service.
    IDateTimeConverter service = ServiceFactory.getService(
        IDateTimeConverter.class);
    history.setEffectivityStart(service.convertFromTimestamp(indApproval.getEffectivityStart()));
    history.setEffectivityEnd(service.convertFromTimestamp(indApproval.getEffectivityEnd()));
    history.setFromStatus(indApproval.getFromStatus());
    history.setFromStatusName(indApproval.getFromStatusName());
    history.setToStatus(indApproval.getToStatus());
    history.setToStatusName(indApproval.getToStatusName());
    history.setTransition(indApproval.getTransition());
    history.setTransitionName(indApproval.getTransitionName());
    history.setTransitionInstance(indApproval.getTransitionInstance());
    history.setFromVersion(indApproval.getFromVersion());
    history.setToVersion(indApproval.getToVersion());
    history.setTimestamp(service.convertFromTimestamp(indApproval.getApprovalDate()));
    history.setApprovedBy(toStringValue(indApproval.getApprovedBy()));
    history.setRefType(refType);
    history.setRefKey(refKey);

    IMESSignature signature = getSignature(indApproval);
    // The signature is assigned only when one is found. Otherwise the entry keeps no signature.
    if (signature != null)
    {
      history.setAssignedSignature(signature);
    }
    return history;
  }

  /**
   * Converts a string element to a java.lang.String.
   * 
   * @param strElem the string element
   * @return the string value, may be <code>null</code>
   */
  protected String toStringValue(final XmlString strElem)
  {
    if (strElem == null)
    {
      return null;
    }
    return strElem.getStringValue();
  }

  /**
   * Converts the signature data of the given individual approval data.
   * 
   * @param indApproval approval data, see B2MML
   * @return the signature or <code>null</code> if no signature data is found
   */
  private IMESSignature getSignature(final IndividualApprovalType indApproval)
  {
    ESignatureType signatureApproved = indApproval.getSignatureApproved();
    if (signatureApproved == null)
    {
      return null; // no signature assigned
    }
    // The step value is compared only when it is set in the XML. Without it, an existing signature
    // is always used.
    if (indApproval.isSetTransitionStepValue())
    {
      long l = indApproval.getTransitionStepValue();
      if (IIndividualApprovalConverter.StatusTransitionStep.INITIAL_TRANSITION.getStepValue() == l)
      {
        // An approval on the initial transition gets no signature, even when signature data is
        // present.
        return null; // initial transition does not have a signature
      }
    }
    return getSignature(signatureApproved);
  }

  /**
   * Gets the signature data for the given XML signature data as B2MML type.
   * 
   * @param signature data serialized in the B2MML type
   * @return the signature; may be <code>null</code>
   */
  protected IMESSignature getSignature(final ESignatureType signature)
  {
    return SignatureConverterHelper.getSignature(signature, LOGGER);
  }

  /**
   * Thrown if a string value cannot be converted to a UDA value.
   */
  protected static class StringConversionException extends MESException
  {
    private static final long serialVersionUID = 1L;

    public StringConversionException(final String errorMessage)
    {
      super(errorMessage);
    }
  }
}
