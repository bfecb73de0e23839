package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.ExceptionDashboardHelperConfig;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlEditorHelperConfig;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlEditorResources;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handle the configuration of the filters for the dashboard.
 * <p>On class initialization the filter attribute classes are 
 * read from the configurations
 *     <li><tt>prc_Standard_Filter_Attributes</tt>
 *     <li><tt>prc_Additional_Filter_Attributes</tt>
 *     <li><tt>prc_Standard_Filter_Attributes_DetailsView</tt>.
 * Each configuration is either read from the corresponding <tt>ini</tt> file
 * or from the corresponding list.
 * <p>Each entry is the full java class name of a filter attribute class.
 * Everything following one of the comment indicators "<tt>#</tt>", "<tt>--</tt>"
 * or "<tt>//</tt>" is ignored, as are empty lines.
 * <p>Entries which cannot be loaded, do not implement the required interfaces,
 * are annotated with {@link DisabledFilterAttribute} or are deactivated by a
 * configuration switch (see {@link ConfigurationDependentFilterAttribute})
 * are ignored.
 */
public class FilterAttributeConfiguration {

   /** Logger for this class. */
   private static final Log LOGGER = LogFactory.getLog(FilterAttributeConfiguration.class);

   /** Static instance of the xml ui helper to be used for 
    *  loading configurations from file instead of java code. */
   private static XmlEditorHelperConfig editorConfig = new ExceptionDashboardHelperConfig();

   /** Static instance of the xml ui resources class. */
   private static XmlEditorResources editorResources = new XmlEditorResources(editorConfig);

   /** 
    * Name of the configuration of the standard filter attributes
    * for the overview.
    */
   static final String STANDARD_FILTERATTRIBUTES_OVERVIEWVIEW_CONFIGNAME = "prc_Standard_Filter_Attributes";

   /** 
    * Name of the configuration of the additional filter attributes
    * for the overview.
    */
   static final String ADDITIONAL_FILTERATTRIBUTES_OVERVIEWVIEW_CONFIGNAME = "prc_Additional_Filter_Attributes";

   /** 
    * Name of the configuration of the standard filter attributes
    * for the details view.
    */
   private static final String STANDARD_FILTERATTRIBUTES_DETAILSVIEW_CONFIGNAME = "prc_Standard_Filter_Attributes_DetailsView";

   /** The comment indicators to identify commented out filters. */
   private static final List<String> CONFIGURATION_COMMENT_INDICATORS = Arrays.asList("#", "--", // $NON-NLS-1$ // $NON-NLS-2$
                                                                                      "//");

   /** 
    * The list of standard filter attribute classes 
    * used to create the default filter attribute dialog.
    */
   private static final List<Class<? extends IFilterAttribute>> STANDARD_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW;

   /** 
    * The list of additional filter attribute classes 
    * which can be accessed from the advanced filter attribute dialog.
    */
   private static final List<Class<? extends IFilterAttribute>> ADDITIONAL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW;

   /** 
    * The list of both standard and additional filter 
    * attribute classes for convenience.
    */
   private static final Set<Class<? extends IFilterAttribute>> ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW;

   /** 
    * The list of standard filter attribute classes
    * used to create the default filter attribute dialog
    * for the details view of a unit. 
    */
   private static final List<Class<? extends IFilterAttribute>> STANDARD_FILTER_ATTRIBUTE_CLASSES_DETAILSVIEW;

   /** Initialization of static class fields. */
   static {

      STANDARD_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW = new ArrayList<Class<? extends IFilterAttribute>>();

      ADDITIONAL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW = new ArrayList<Class<? extends IFilterAttribute>>();

      ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW = new LinkedHashSet<Class<? extends IFilterAttribute>>();

      // The static block relies on editorResources already being set, so those fields must stay
      // declared above it. The standard list is read before the additional one so that a class
      // listed in both stays standard and is dropped from the additional list. Any exception
      // thrown while reading a configuration escapes the static initializer and leaves the class
      // unusable.
      addFilterAttributes(STANDARD_FILTERATTRIBUTES_OVERVIEWVIEW_CONFIGNAME, STANDARD_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW, false);

      addFilterAttributes(ADDITIONAL_FILTERATTRIBUTES_OVERVIEWVIEW_CONFIGNAME, ADDITIONAL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW, false);

      // make sure no duplicate entries exist
      Set<Class<? extends IFilterAttribute>> filterClassesContainedInBoth = new HashSet<Class<? extends IFilterAttribute>>(STANDARD_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW);
      // Both sides are copies, so computing the intersection leaves the two lists themselves
      // unchanged.
      filterClassesContainedInBoth.retainAll(new HashSet<Class<? extends IFilterAttribute>>(ADDITIONAL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW));
      if (!filterClassesContainedInBoth.isEmpty()) {
         for (Class<? extends IFilterAttribute> duplicateClass : filterClassesContainedInBoth) {
            LOGGER.error("Duplicate filter attribute entry. Filter attribute '" + duplicateClass.getSimpleName() + "' contained in both '" // $NON-NLS-1$ // $NON-NLS-2$
                         + STANDARD_FILTERATTRIBUTES_OVERVIEWVIEW_CONFIGNAME + "' and '" + ADDITIONAL_FILTERATTRIBUTES_OVERVIEWVIEW_CONFIGNAME + "'."); // $NON-NLS-1$ // $NON-NLS-2$
            // The duplicate is dropped only from the additional list; the standard list keeps it.
            ADDITIONAL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW.remove(duplicateClass);
         }
      }

      // LinkedHashSet keeps insertion order, so all standard classes come first, then the
      // additional ones. It is filled only after duplicates are removed.
      ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW.addAll(STANDARD_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW);
      ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW.addAll(ADDITIONAL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW);

      STANDARD_FILTER_ATTRIBUTE_CLASSES_DETAILSVIEW = new ArrayList<Class<? extends IFilterAttribute>>();

      // Details-view entries are checked with forDetailsView true, so each must be a table filter.
      // This list is not part of the overview set used by containsFilterAttributeClass.
      addFilterAttributes(STANDARD_FILTERATTRIBUTES_DETAILSVIEW_CONFIGNAME, STANDARD_FILTER_ATTRIBUTE_CLASSES_DETAILSVIEW, true);
   }

   /** Private constructor, only static methods. */
   private FilterAttributeConfiguration() {
   }

   /** 
    * Method to prepare filter class initialization.
    * The initialization will be done automatically.
    * Only call this method in case the order of static
    * initialization of different classes is critical.
    */
   public static void initialize() {
      // nothing to do
   }

   /**                                                                                                                                   
    * Adds the filter attributes defined in the configuration <code>configName</code>
    * to <code>listFilterAttributeClasses</code>.
    *                                                                                                                                    
    * @param configName The name of the configuration, either configured as list or in the corresponding ini file
    *       <code>configName + ".ini"</code>.                
    *                                                                                                                                                                                   
    * @param listFilterAttributeClasses The list of filter attribute classes to be extended. 
    *                                                                                                                                                                                 
    * @param forDetailsView <code>true</code> if the instance of the filter attributes is used for the details view of a unit, otherwise <code>false</code> for the overview.               
    */
   private static void addFilterAttributes(final String configName,
                                           final List<Class<? extends IFilterAttribute>> listFilterAttributeClasses,
                                           final boolean forDetailsView) {

      // Each entry is validated separately, so one invalid entry is logged and skipped without
      // affecting the others.
      List<String> filterAttributeEntries = readFilterAttributesConfiguration(configName);
      for (String filterAttributeEntry : filterAttributeEntries) {
         addFilterAttribute(filterAttributeEntry, configName, listFilterAttributeClasses, forDetailsView);
      }
   }

   /**
    * Reads configuration from the ini file or from the default list.
    * 
    * @param configName
    * @return list of configuration entries 
    * @note Uses the <code>editorResources</code> 
    * 
    * @see {@link #readFilterAttributesConfiguration(String, boolean)}
    */
   private static List<String> readFilterAttributesConfiguration(String configName) {

      // The read-from-file switch is looked up under the default name, while the content itself is
      // read under the customer name.
      boolean readConfigurationFromFile = editorResources.isReadConfigurationFromFile(configName);

      // determine full file name
      String defaultConfigName = configName;
      // The entries are read under the customer configuration name, not the default one.
      String customerConfigName = editorResources.getCustomerConfigurationName(defaultConfigName);

      return readFilterAttributesConfiguration(customerConfigName, readConfigurationFromFile);
   }

   /**
    * Reads configuration from the ini file or from the default list.
    * 
    * @param configName
    * @param readFromFile
    * @return list of configuration entries 
    * 
    * @see {@link #readFilterAttributesConfiguration(String)}
    */
   static List<String> readFilterAttributesConfiguration(String configName, boolean readFromFile) {

      // read complete lines
      String[] filterAttributesRaw = null;
      if (readFromFile) {
         try {
            // The ".ini" suffix is appended here; the configuration name is passed without it.
            String content = XmlManager.readAsciiFile(configName + ".ini");
            // A missing file and a failed read raise the same MESRuntimeException message; the
            // IOException is not attached as cause.
            if (content == null) {
               throw new MESRuntimeException("Filter attributes configuration '" + configName + "' not found!");
            } else {
               // split treats LINE_BREAK as a regular expression and drops trailing empty strings;
               // surrounding whitespace is trimmed later per entry.
               filterAttributesRaw = content.split(StringConstants.LINE_BREAK);
            }
         } catch (IOException e) {
            throw new MESRuntimeException("Filter attributes configuration '" + configName + "' not found!");
         }
      } else {
         filterAttributesRaw = DsListUtility.getListArray(configName);
      }

      return getFilterAttributesConfiguration(filterAttributesRaw);
   }

   /**
    * Reads the filter attribute configuration from a raw config array.
    * <p>This method will:
    * <ol>
    * <li>Trim the beginning and end of the filter attribute entry
    * <li>Remove the comments, starting with any comment indicator
    * <li>Remove empty lines
    * </ol>
    *
    * @param rawFilterAttributeConfiguration The raw configuration
    *                                        including comments and
    *                                        spaces.
    * @return a list of raw lines from the configuration which are not comments or empty.
    */
   private static List<String> getFilterAttributesConfiguration(String[] rawFilterAttributeConfiguration) {
      List<String> listFilterAttributes = new ArrayList<String>();

      for (String rawFilterAttribute : rawFilterAttributeConfiguration) {
         // remove any spaces
         String configurationEntry = rawFilterAttribute.trim();
         // cut off any comment starting with a comment indicator
         for (String commentIndicator : CONFIGURATION_COMMENT_INDICATORS) {
            // Each indicator cuts the entry at its first occurrence, wherever it appears. For
            // example, "a.b.MyFilter // old" becomes "a.b.MyFilter", and "# a.b.MyFilter" becomes
            // "".
            int indexOfCommentIndicator = configurationEntry.indexOf(commentIndicator);
            if (indexOfCommentIndicator >= 0) {
               configurationEntry = configurationEntry.substring(0, indexOfCommentIndicator).trim();
            }
         }

         // skip entries which are empty
         if (!configurationEntry.isEmpty()) {
            // skip entries which still start with a comment indicator
            boolean emptyLine = false;
            for (String commentIndicator : CONFIGURATION_COMMENT_INDICATORS) {
               if (configurationEntry.startsWith(commentIndicator)) {
                  emptyLine = true;
                  break;
               }
            }
            if (!emptyLine) {
               listFilterAttributes.add(configurationEntry);
            }
         }
      }

      // Entries keep their configuration order and may still contain duplicates;
      // addFilterAttribute removes those.
      return listFilterAttributes;
   }

   /**
    * Checks if the filter attribute class specified by <code>addFilterAttributeClassName</code>
    * is a valid filter attribute class.
    * If this is true, it will be added to <code>listFilterAttributeClasses</code>. 
    *
    * @param addFilterAttributeClassName The class name of the filter attribute as given in the corresponding
    *                                    <tt>ini</tt> file or as standard filter attribute.
    * @param configName The name of the configuration.
    * @param listFilterAttributeClasses The list of filter attribute classes.
    * @param forDetailsView if filter for details view is valid
    */
   private static void addFilterAttribute(final String addFilterAttributeClassName,
                                          final String configName,
                                          final List<Class<? extends IFilterAttribute>> listFilterAttributeClasses,
                                          final boolean forDetailsView) {
      Class<? extends IFilterAttribute> filterClass = checkFilterAttributeClass(addFilterAttributeClassName, configName, forDetailsView);
      if (filterClass != null) {
         // a valid entry, but take it only once
         if (listFilterAttributeClasses.contains(filterClass)) {
            LOGGER.error("Duplicate filter attribute entry. Filter attribute '" + filterClass.getSimpleName() + "' contained in '" + configName + "' more than once."); // $NON-NLS-1$ // $NON-NLS-2$
         } else {
            listFilterAttributeClasses.add(filterClass);
         }
      }
   }

   /**
    * Checks whether the filter attribute class specified by <code>filterAttributeClassName</code>
    * is a valid class.
    * Use this method to check if a specific class is a valid filter attribute class
    * in the user interface.
    *
    * @param filterAttributeClassName The class name of the filter attribute as given in the corresponding
    *                                 <tt>ini</tt> file or as standard filter attribute.
    * @param configName The name of the configuration.
    * @param forDetailsView If filter for details view.
    * @return <code>true</code> if it is a valid class, <code>false</code> otherwise.
    */
   public static boolean isValidFilterAttributeClass(final String filterAttributeClassName, final String configName, final boolean forDetailsView) {
      // configName is used only in log messages and does not influence the result. A
      // configuration-dependent class re-reads its switch on every call.
      return checkFilterAttributeClass(filterAttributeClassName, configName, forDetailsView) != null;
   }

   /**
    * Checks whether the filter attribute class specified by <code>filterAttributeClass</code>
    * is a valid class.
    * 
    * @param filterAttributeClass {@link #isValidFilterAttributeClass(String, String, boolean)}
    * @param configName {@link #isValidFilterAttributeClass(String, String, boolean)}
    * @param forDetailsView {@link #isValidFilterAttributeClass(String, String, boolean)}
    * @return {@link #isValidFilterAttributeClass(String, String, boolean) }
    */
   public static boolean isValidFilterAttributeClass(final Class<? extends IFilterAttribute> filterAttributeClass, final String configName, final boolean forDetailsView) {
      // The check goes through the class name, so the class is looked up again with Class.forName.
      return isValidFilterAttributeClass(filterAttributeClass.getName(), configName, forDetailsView);
   }

   /**
    * Checks whether the filter attribute class from the <code>filterAttribute</code> instance
    * is a valid class.
    * 
    * @param filterAttribute {@link #isValidFilterAttributeClass(String, String, boolean)}
    * @param configName {@link #isValidFilterAttributeClass(String, String, boolean)}
    * @param forDetailsView {@link #isValidFilterAttributeClass(String, String, boolean)}
    * @return {@link #isValidFilterAttributeClass(String, String, boolean) }
    */
   public static boolean isValidFilterAttributeClass(final IFilterAttribute filterAttribute, final String configName, final boolean forDetailsView) {
      // The runtime class of the instance is checked, not a declared supertype.
      return isValidFilterAttributeClass(filterAttribute.getClass(), configName, forDetailsView);
   }

   /**
    * Checks if the filter attribute class specified by <code>addFilterAttributeClassName</code>
    * is a valid class.
    * 
    * @param addFilterAttributeClassName {@link #addFilterAttribute(String, String, List, boolean)}.
    * @param configName {@link #addFilterAttribute(String, String, List, boolean)}.
    * @param forDetailsView {@link #addFilterAttribute(String, String, List, boolean)}.
    * @return If the class is valid and can be added, the class, otherwise <code>null</code>.
    */
   public static Class<? extends IFilterAttribute> checkFilterAttributeClass(final String addFilterAttributeClassName, final String configName, final boolean forDetailsView) {
      Class<? extends IFilterAttribute> filterClass;

      // upon failure return null
      try {
         // Class.forName also initializes the class, so its static code runs during validation.
         // Errors from that code are not caught here.
         Class<?> cls = Class.forName(addFilterAttributeClassName);
         if (!isInstanceOfFilterAttribute(cls)) {
            LOGGER.error("Invalid filter attribute entry in configuration:" + StringConstants.LINE_BREAK // $NON-NLS-1$
                         + "The class '" + addFilterAttributeClassName + "' contained in filter configuration '" // $NON-NLS-1$ // $NON-NLS-2$
                         + configName + "' is not a filter attribute class." + StringConstants.LINE_BREAK // $NON-NLS-1$
                         + "The filter attribute will be ignored, it will not be displayed on the filter panel UI!"); // $NON-NLS-1$
            return null;
         }

         // The unchecked cast holds because the isAssignableFrom check above has already
         // succeeded.
         @SuppressWarnings("unchecked")
         Class<? extends IFilterAttribute> filterAttributeClass = (Class<? extends IFilterAttribute>) cls;
         filterClass = filterAttributeClass;

         // Details-view entries must implement both IFilterAttribute and ITableFilterAttribute,
         // since the table interface does not extend the filter interface.
         if (forDetailsView && !isInstanceOfTableFilterAttribute(filterAttributeClass)) {
            LOGGER.error("Invalid filter attribute entry in configuration:" + StringConstants.LINE_BREAK // $NON-NLS-1$
                         + "The class '" + addFilterAttributeClassName + "' contained in filter configuration '" // $NON-NLS-1$ // $NON-NLS-2$
                         + configName + "' is not a table filter attribute class for details view." + StringConstants.LINE_BREAK // $NON-NLS-1$
                         + "The filter attribute will be ignored, it will not be displayed on the filter panel UI!"); // $NON-NLS-1$
            return null;
         }
         // Deprecation only produces a warning; the class is still returned as valid.
         if (isFilterAttributeClassDeprecated(filterAttributeClass)) {
            LOGGER.warn("Invalid filter attribute entry in configuration:" + StringConstants.LINE_BREAK // $NON-NLS-1$
                        + "The filter attribute class '" + addFilterAttributeClassName + "' contained in filter configuration '" // $NON-NLS-1$ // $NON-NLS-2$
                        + configName + "' is deprecated." + StringConstants.LINE_BREAK // $NON-NLS-1$
                        + "However, the filter attribute will still be available and displayed on the filter panel UI!"); // $NON-NLS-1$
         }
         // DisabledFilterAttribute is not @Inherited, so only the annotated class itself is
         // rejected, not its subclasses. The same holds for @Deprecated above.
         if (isFilterAttributeClassDisabled(filterAttributeClass)) {
            LOGGER.error("Invalid filter attribute entry in configuration:" + StringConstants.LINE_BREAK // $NON-NLS-1$
                         + "The filter attribute class '" + addFilterAttributeClassName // $NON-NLS-1$
                         + "' contained in filter configuration '" + configName + "' is disabled." // $NON-NLS-1$ // $NON-NLS-2$
                         + StringConstants.LINE_BREAK
                         + "The filter attribute will be ignored, it will not be displayed on the filter panel UI!"); // $NON-NLS-1$
            return null;
         }
         // No error is logged here, because hiding a filter by configuration is an intended state.
         // The reason is logged at debug level only.
         if (isFilterAttributeClassDeactivatedByConfiguration(filterAttributeClass)) {
            // nothing to do, just ignore the entry
            return null;
         }
      } catch (ClassNotFoundException e) {
         LOGGER.error("Invalid filter attribute entry in configuration:" + StringConstants.LINE_BREAK // $NON-NLS-1$
                      + "The filter attribute class '" + addFilterAttributeClassName // $NON-NLS-1$
                      + "' contained in filter configuration '" + configName + "' was not found." // $NON-NLS-1$ // $NON-NLS-2$
                      + StringConstants.LINE_BREAK
                      + "The filter attribute will be ignored, it will not be displayed on the filter panel UI!"); // $NON-NLS-1$
         return null;
      }

      // if everything is fine the class is a valid filter
      return filterClass;
   }

   /**
    * @param cls The class to be checked.
    * @return <code>true</code> if <code>cls</code> is a valid filter attribute (instance of {@link IFilterAttribute}), <code>false</code> otherwise.
    */
   private static boolean isInstanceOfFilterAttribute(final Class<?> cls) {
      return IFilterAttribute.class.isAssignableFrom(cls);
   }

   /**
    * @param cls The class to be checked.
    * @return <code>true</code> if <code>cls</code> is a valid table filter attribute (instance of {@link ITableFilterAttribute}), <code>false</code> otherwise.
    */
   private static boolean isInstanceOfTableFilterAttribute(final Class<?> cls) {
      return ITableFilterAttribute.class.isAssignableFrom(cls);
   }

   /**
    * Checks if a class is deprecated.
    *
    * @param filterAttributeClass The class to be checked.
    * @return <code>true</code> if the class was annotated to be 
    *                           deprecated, <code>false</code> otherwise.
    */
   private static boolean isFilterAttributeClassDeprecated(Class<? extends IFilterAttribute> filterAttributeClass) {
      // check if the class is deprecated
      return filterAttributeClass.isAnnotationPresent(Deprecated.class);
   }

   /**
    * Checks if a class is disabled.
    *
    * @param filterAttributeClass The class to be checked.
    * @return <code>true</code> if the class was annotated to be 
    *                           <code>@DisabledFilterAttribute</code>,
    *         <code>false</code> otherwise.
    */
   private static boolean isFilterAttributeClassDisabled(Class<? extends IFilterAttribute> filterAttributeClass) {
      // check if the class is disabled and will not be registered
      return filterAttributeClass.isAnnotationPresent(DisabledFilterAttribute.class);
   }

   /**
    * Checks if a class is annotated for inclusion depending on a configuration switch
    * and whether that switch deactivates it.
    *
    * @param filterAttributeClass The class to be checked.
    * @return <code>true</code> if the class is annotated and the configuration switch
    *         does not match any accepted value,
    *         <code>false</code> otherwise.
    */
   private static boolean isFilterAttributeClassDeactivatedByConfiguration(Class<? extends IFilterAttribute> filterAttributeClass) {
      // ConfigurationDependentFilterAttribute is @Inherited, so a subclass of an annotated class
      // is governed by the same switch unless it declares its own.
      if (!filterAttributeClass.isAnnotationPresent(ConfigurationDependentFilterAttribute.class)) {
         return false;
      }

      // check value of configuration switch and disable this class if the configuration switch is not satisfied
      boolean deactivatedByConfiguration = true;
      ConfigurationDependentFilterAttribute annotation = filterAttributeClass.getAnnotation(ConfigurationDependentFilterAttribute.class);
      String configurationKey = annotation.configurationKey();
      String description = annotation.description();
      String defaultValue = annotation.defaultValue();
      Class<?> dataType = annotation.dataType();
      String[] acceptedAsStrings = annotation.acceptedValues();

      Object configuredValue = null;
      // The data type must be exactly String.class, Boolean.class or Long.class. A primitive such
      // as boolean.class matches none of them and takes the unsupported branch.
      if (String.class.equals(dataType)) {
         String configuredString = MESConfiguration.getMESConfiguration().getString(configurationKey, defaultValue, description);
         configuredValue = configuredString;
         deactivatedByConfiguration = isStringFilterAttributeClassDeactivatedByConfiguration(acceptedAsStrings, configuredString);
      } else if (Boolean.class.equals(dataType)) {
         // Boolean.valueOf yields true only for "true" in any letter case; any other default, such
         // as "yes", becomes false.
         Boolean configuredBoolean = MESConfiguration.getMESConfiguration().getBoolean(configurationKey, Boolean.valueOf(defaultValue), description);
         configuredValue = configuredBoolean;
         deactivatedByConfiguration = isBooleanFilterAttributeClassDeactivatedByConfiguration(acceptedAsStrings, configuredBoolean);
      } else if (Long.class.equals(dataType)) {
         // A default that is not a whole number, such as "1.0", throws NumberFormatException. Only
         // ClassNotFoundException is caught above, so it escapes to the caller, which during
         // static initialization fails the whole class.
         Long configuredLong = MESConfiguration.getMESConfiguration().getLong(configurationKey, Long.valueOf(defaultValue), description);
         configuredValue = configuredLong;
         deactivatedByConfiguration = isLongFilterAttributeClassDeactivatedByConfiguration(acceptedAsStrings, configuredLong);
      } else {
         LOGGER.error("Unsupported data type " + dataType + " for ConfigurationDependentFilterAttribute annotation!");
         // An unsupported data type leaves the filter active, not hidden.
         return false;
      }

      // configuredValue is needed only for this debug message.
      if (deactivatedByConfiguration && LOGGER.isDebugEnabled()) {
         // log only if enabled for debug to avoid expensive String creation
         LOGGER.debug("Filter attribute class '" + filterAttributeClass.getName() + "' not displayed in filter panel UI because configuration switch '" + configurationKey + "' is set to " + configuredValue + "."); //$NON-NLS-1$ //$NON-NLS-2$
      }

      return deactivatedByConfiguration;
   }

   /**
    * Checks if the string representation of a configured value
    * matches any accepted value of the filter attribute class
    * and returns <code>false</code> if so.
    * 
    * @param acceptedValuesAsStrings An array with string representations of
    *        accepted configured values for the filter attribute class,
    *        so that the filter attribute class will not be deactivated.
    * @param configuredValue The configured value of the configuration switch.
    * @return <code>false</code> if the configured value of the configuration switch
    *         matches one of the <code>acceptedValuesAsStrings</code>,
    *         <code>true</code> otherwise.
    */
   private static boolean isStringFilterAttributeClassDeactivatedByConfiguration(final String[] acceptedValuesAsStrings,
                                                                                 final String configuredValue) {
      // compare as strings because both configured value and accepted value are strings
      for (String acceptedValue : acceptedValuesAsStrings) {
         // The match is exact and case-sensitive, with no trimming. A null configured value
         // matches nothing, and an empty accepted array deactivates the filter for every value.
         if (acceptedValue.equals(configuredValue)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Checks if boolean representation of a configured value
    * matches any accepted value of the filter attribute class
    * and returns <code>false</code> if so.
    * 
    * @param acceptedValuesAsStrings An array with string representations of
    *        accepted configured values for the filter attribute class,
    *        so that the filter attribute class will not be deactivated.
    *        Typically, these strings will be "false" or "true".
    * @param configuredValue The configured value of the configuration switch.
    * @return <code>false</code> if the configured value of the configuration switch
    *         matches one of the <code>acceptedValuesAsStrings</code>,
    *         <code>true</code> otherwise.
    */
   private static boolean isBooleanFilterAttributeClassDeactivatedByConfiguration(final String[] acceptedValuesAsStrings,
                                                                                  final Boolean configuredValue) {
      for (String acceptedValueAsString : acceptedValuesAsStrings) {
         // Each accepted string is parsed the same way, so "TRUE" accepts true, while "yes" or
         // "on" accepts false rather than true.
         Boolean acceptedValue = Boolean.valueOf(acceptedValueAsString);
         // A null configured Boolean never matches, so the filter is deactivated.
         if (acceptedValue.equals(configuredValue)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Checks if Long representation of a configured value
    * matches any accepted value of the filter attribute class
    * and returns <code>false</code> if so.
    * 
    * @param acceptedValuesAsStrings An array with string representations of
    *        accepted configured values for the filter attribute class,
    *        so that the filter attribute class will not be deactivated.
    * @param configuredValue The configured value of the configuration switch.
    * @return <code>false</code> if the configured value of the configuration switch
    *         matches one of the <code>acceptedValuesAsStrings</code>,
    *         <code>true</code> otherwise.
    */
   private static boolean isLongFilterAttributeClassDeactivatedByConfiguration(final String[] acceptedValuesAsStrings,
                                                                               final Long configuredValue) {
      for (String acceptedValueAsString : acceptedValuesAsStrings) {
         // Accepted values are compared by numeric value, so "007" accepts a configured 7. A
         // non-numeric entry throws NumberFormatException.
         Long acceptedValue = Long.valueOf(acceptedValueAsString);
         if (acceptedValue.equals(configuredValue)) {
            return false;
         }
      }

      return true;
   }

   /**
    * @return An immutable list of standard filter attribute class objects to be used for the default
    *         filter attribute list dialog of the overview view of a unit.
    */
   public static List<Class<? extends IFilterAttribute>> getStandardFilterAttributeClasses() {
      // The returned views are read-only. The backing lists are filled only during static
      // initialization, so their content stays fixed afterwards.
      return Collections.unmodifiableList(STANDARD_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW);
   }

   /**
    * @return An immutable list of additional filter attribute class objects to be used for the advanced
    *         filter attribute dialog of the overview view of a unit.
    */
   public static List<Class<? extends IFilterAttribute>> getAdditionalFilterAttributeClasses() {
      return Collections.unmodifiableList(ADDITIONAL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW);
   }

   /**
    * @return An immutable set of both standard and additional filter attribute class objects to be used
    *         for the overview view of a unit.
    */
   public static Set<Class<? extends IFilterAttribute>> getAllFilterAttributeClasses() {
      return Collections.unmodifiableSet(ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW);
   }

   /**
    * Gets all filter attribute classes which fit to the details
    * view of a unit.
    * All of them implement {@link ITableFilterAttribute}.
    *
    * @return An immutable list of standard filter attribute class objects to be used for the default filter
    *         attribute list dialog of the details view of a unit.
    */
   public static List<Class<? extends IFilterAttribute>> getStandardFilterAttributeClassesDetailsView() {
      return Collections.unmodifiableList(STANDARD_FILTER_ATTRIBUTE_CLASSES_DETAILSVIEW);
   }

   /**
    * Checks whether <code>filterAttributeClass</code> is contained in the list
    * <code>ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW</code>.
    * 
    * @param filterAttributeClass The filter attribute class to be checked for containment.
    * @return <code>true</code> if <code>ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW</code> contains <code>filterAttributeClass</code>, otherwise <code>false</code>.
    */
   public static boolean containsFilterAttributeClass(final Class<? extends IFilterAttribute> filterAttributeClass) {
      // Only the overview classes (standard and additional) are consulted; details-view classes
      // are not part of this set.
      return ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW.contains(filterAttributeClass);
   }

   /**
    * Checks whether the class of <code>filterAttribute</code> is contained in the list
    * <code>ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW</code>.
    * 
    * @param filterAttribute The filter attribute to be checked for containment.
    * @return <code>true</code> if <code>ALL_FILTER_ATTRIBUTE_CLASSES_OVERVIEWVIEW</code> contains the class of <code>filterAttribute</code>, otherwise <code>false</code>.
    */
   public static boolean containsFilterAttributeClass(final IFilterAttribute filterAttribute) {
      // The exact runtime class must be listed; a subclass of a listed class is not contained
      // unless it is listed itself.
      return containsFilterAttributeClass(filterAttribute.getClass());
   }
}
