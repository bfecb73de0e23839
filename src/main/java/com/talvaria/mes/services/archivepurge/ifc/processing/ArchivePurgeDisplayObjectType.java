package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * An enumeration of object types which can be archived or purged.
 *
 */
public enum ArchivePurgeDisplayObjectType implements IMESChoiceListEnum<ArchivePurgeDisplayObjectType>, ILocalizedValue
{
   /**
    * The meanings must match elements of the ArchivePurgeDisplayObjectType choice list. They also
    * form the configuration key and message ID in getConfiguredExportDirectory.
    */
   ORDER_BATCH( "OrderBatch"),
   ORDER_WORKFLOW( "OrderWorkflow");

   /**
    * The name of the ArchivePurgeDisplayObjectType choice list.
    */
   public static final String CHOICE_LIST_NAME = "ArchivePurgeDisplayObjectType";

   private final IMESChoiceListEnum.ChoiceListEnumDelegate<ArchivePurgeDisplayObjectType> m_enumDelegate;

   /**
    * Constructs an enum element with the specified meaning.
    *
    * @param theMeaning
    *            the meaning of the Choice Element
    */
   private ArchivePurgeDisplayObjectType(final String theMeaning)
   {
      // The delegate binds this constant to the element with the given meaning in
      // CHOICE_LIST_NAME.
      m_enumDelegate = new ChoiceListEnumDelegate<ArchivePurgeDisplayObjectType>(CHOICE_LIST_NAME, theMeaning);
   }

   /**
    * Returns the Choice Element defined by this type-safe enum.
    *
    * @return The Choice Element
    */
   @Override
   public IMESChoiceElement getChoiceElement()
   {
      return m_enumDelegate.getChoiceElement();
   }

   /**
    * Returns the long value of this ChoiceListEnum element.
    *
    * @return numeric value of the represented choice
    */
   @Override
   public long longValue()
   {
      return m_enumDelegate.longValue();
   }

   /**
    * Returns the localized meaning of the represented choice element.
    *
    * @return localized meaning
    */
   @Override
   public String getLocalizedRepresentation()
   {
      final IMESChoiceElement choice = this.getChoiceElement();
      final String localizedChoice = choice.getLocalizedMessage();
      return localizedChoice;
   }

   /**
    * Returns the localized abbreviation of the given display type.
    *
    * @param theDisplayType the display type
    * @return localized abbreviation
    */
   public static String getLocalizedAbbreviation(ArchivePurgeDisplayObjectType theDisplayType)
   {
      // theDisplayType must not be null, because it is dereferenced directly.
      final IMESChoiceElement choice = theDisplayType.getChoiceElement();
      final String packName = choice.getChoiceList().getMessagePack().getName();
      // The abbreviation comes from the choice list's own message pack, under the element's
      // message ID with the suffix _Abbreviation.
      final String localizedChoice = I18nMessageUtility.getLocalizedMessage(packName, choice.getMessageID() + "_Abbreviation");
      return localizedChoice;
   }

   /**
    * Gets the current configured default export directory for this object context.
    * @return The export directory if configured, otherwise a default sub folder of the user directory.
    */
   public String getConfiguredExportDirectory()
   {
      // Instance shortcut for the static overload, using this constant's choice element.
      return getConfiguredExportDirectory(getChoiceElement());
   }

   /**
    * Gets the current configured default export directory for this object context.
    * @param theChoiceElement - The choice list element .
    * @return The export directory if configured, otherwise a default sub folder of the user directory.
    */
   public static String getConfiguredExportDirectory(final IMESChoiceElement theChoiceElement)
   {
      final String meaning = theChoiceElement.getMeaning();
      // Localized default folder name. For example, meaning OrderBatch looks up
      // DefaultSubdirectoryOrderBatch_Name in srv_archivepurge.
      final String localizedRootFolder = I18nMessageUtility.getLocalizedMessage("srv_archivepurge", "DefaultSubdirectory" + meaning + "_Name");
      // There is one key per type. For example, OrderWorkflow gives
      // LibraryHolder/services-archivepurge-ifc.jar/DefaultArchiveDirectory-OrderWorkflow.
      final String configKey = "LibraryHolder/services-archivepurge-ifc.jar/DefaultArchiveDirectory-" + meaning;
      final String configDescription = "Default archive directory for object type '" + meaning + "'.";
      final String myDocumentsFolder = MESFileUtils.getUserDirectoryName();
      // Fallback used when the key is not configured: the localized folder under the user
      // directory.
      final String defaultDir = MESFileUtils.buildSubFolderName(myDocumentsFolder, localizedRootFolder);
      final String configuration = MESConfiguration.getMESConfiguration().getString(configKey, defaultDir, configDescription);
      return configuration;
   }

   /**
    * Delegates to the shared helper with this enum's list name, as ArchivePurgeExecutionType does.
    * It rejects elements of other choice lists.
    */
   public static void checkBelongsChoiceList(final IMESChoiceElement theChoiceElement)
   {
      MESChoiceListHelper.checkBelongsChoiceList(theChoiceElement, CHOICE_LIST_NAME);
   }

   /**
    * Translates a given S88 Processing Type into the current ArchivePurge Display Object Type.
    *
    * @param theProcessingType - The processing type to translate
    * @return the respective display object type
    * @throws MESRuntimeException in case an unknown or unexpected value has been passed
    */
   public static ArchivePurgeDisplayObjectType getEnumForOrderProcessingType(final S88ProcessingType theProcessingType)
   {
      ArchivePurgeDisplayObjectType result = null;

      // A null theProcessingType throws NullPointerException here, before the default branch is
      // reached.
      switch (theProcessingType)
      {
         case BATCH:
            result = ORDER_BATCH;
            break;
         case WORKFLOW:
            result = ORDER_WORKFLOW;
            break;
         // Any processing type other than BATCH or WORKFLOW has no display type and is rejected.
         default:
            throw new MESRuntimeException("Unexpected S88 processing type: " + theProcessingType);
      }

      return result;

   }
}
