package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryClassFilter;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.manager.DataDictionaryClassManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.annotations.IndexedPropertiesConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryClass;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utilities for working with data-dictionary information.
 * <p>
 * Understands and handles {@link IndexedPropertiesConfiguration
 * IndexedPropertiesConfiguration-annotations}.
 */
public final class DataDictionaryUtility {

   private static final Log LOGGER = LogFactory.getLog(DataDictionaryUtility.class);

   public static final String CUSTOMER_CONFIG_SUFFIX = "CustomerConfig";

   private DataDictionaryUtility() {
   }

   /**
    * Returns the customer-config-class for a bean class, if one exists for it.
    * <p>
    * This will not work in inner-classes.
    * <p>
    * Note that it is possible among customers that the same class has a different customization name.
    * To get the config class/dd-class, we should use a map of these customized names. The map is
    * specified in a list "DataDictionaryCustomerConfigClassesNamesMap". Each line is
    * "originalClassName : newClassName".
    *
    * @param beanClass Class of the bean.
    * @return CustomerConfig-Class. Null if no config-class exists, or is inner-class.
    */
   public static Class getCustomerConfigClass(Class beanClass) {
      String name = beanClass.getName();
      // A '$' in the name marks a nested or inner class, which never gets a customer-config class
      // here.
      if (name.contains("$")) {
         return null;
      }
      // Java doesn't initialize the variables in a class on typing, but only on the first use.
      // => This call initializes the map, if needed.
      String customerConfigName = name + CUSTOMER_CONFIG_SUFFIX;
      // The first access to FieldHolder builds the name map once from the DS-list. Without an
      // entry for it, the default name stays, e.g. "a.b.Order" becomes "a.b.OrderCustomerConfig".
      String newConfigClassName = FieldHolder.CUSTOMER_CONFIG_CLASS_NAME_MAP
         .getOrDefault(customerConfigName, customerConfigName);
      Class configClass;
      try {
         // The class only counts when it can be loaded. A missing class means no customer config,
         // not an error.
         configClass = Class.forName(newConfigClassName);
      } catch (ClassNotFoundException e) {
         return null;
      }
      // A loadable class without a data-dictionary class is still treated as having no customer
      // config.
      if (PCContext.getFunctions().getDataDictionaryClass(configClass) == null) {
         return null;
      }
      return configClass;
   }

   /**
    * Returns configuration-class for indexed-properties annotation on the given class.
    *
    * @param beanClass Bean-class to get property-configuration for.
    * @return Configuration-class. Null if {@link IndexedPropertiesConfiguration} is not specified for
    * the class.
    */
   public static Class getIndexedPropertiesConfigClass(Class beanClass) {
      IndexedPropertiesConfiguration annotation =
         AnnotationUtility.getAnnotation(beanClass, IndexedPropertiesConfiguration.class);
      if (annotation == null) {
         return null;
      }
      // Unlike the customer-config lookup, a configured class without a DD class is an error and
      // throws instead of returning null.
      Class c = annotation.configurationClass();
      if (PCContext.getFunctions().getDataDictionaryClass(c) == null) {
         throw new MESRuntimeException("No DD class for indexed property configuration: " + c);
      }
      return c;
   }

   /**
    * Returns the value of the given DD-Uda-element's value of a data-dictionary-element for a poperty.
    * <p>
    * This method takes extended-property information into account.
    *
    * @param beanClass      Bean-class to get DD-element for.
    * @param propertyName   Name of property to use DD-element of.
    * @param ddElementName  Uda to get value of.
    * @return               DD-element's value for the uda. Null if not found.
    */
   public static Object getDataDictionaryElementValue(
            Class beanClass, String propertyName, String ddElementName)
   {
      ExtendedPropertyDescriptor extendedPropertyDescriptor =
         ExtendedBeanInfoFactory.getInstance(PCContext.getServerImpl())
            .getExtendedBeanInfo(beanClass).getExtendedPropertyDescriptor(propertyName);
      // The descriptor is null when the property is unknown to the extended bean info, so the
      // result is null too.
      if (extendedPropertyDescriptor != null) {
         return extendedPropertyDescriptor.getValue(ddElementName);
      }
      return null;
   }

   /**
    * Same method as the one above but just a wrapper to support Bean input instead of Bean Class.
    *
    * @param beanObject
    * @param propertyName
    * @param ddElementName
    * @return
    */
   public static Object getDataDictionaryElementValue(
            Object beanObject, String propertyName, String ddElementName)
   {
      // A null bean fails here, because getClass() is called before any check.
      return getDataDictionaryElementValue(beanObject.getClass(), propertyName, ddElementName);
   }

   /**
    * Fetches data-dictionary-class for the given class from the data-dictionary.
    *
    * @param beanClass Class to fetch class for.
    * @return          Data dictionary class in the DD. Null when not found.
    */
   public static DataDictionaryClass fetchDataDictionaryClass(Class beanClass) {
      if (beanClass == null) {
         LOGGER.warn("Called 'fetchDataDictionaryClass' with null class.");
         return null;
      }
      return FieldHolder.fetchDataDictionaryClass(beanClass);
   }

   /**
    * Returns data-dictionary-class for the given class. Might come from the internal cache, if
    * called again.
    * @param beanClass Class to get data-dictionary-class for.
    * @return          Data-dictionary-class for class. Null when not found.
    */
   public static DataDictionaryClass getDataDictionaryClass(Class beanClass) {
      if (beanClass == null) {
         LOGGER.warn("Called 'getDataDictionaryClass' with null class.");
         return null;
      }
      //Make sure beanInfo is from cache
      return ExtendedBeanUtility.getExtendedBeanInfo(beanClass).getDataDictionaryClass();
   }


   /**
    * Returns data-dictionary-class for the class of the given bean.
    *
    * @param bean Bean to get data-dictionary-class for.
    * @return Data-dictionary-class for the bean's class. Null when bean is null or not found.
    */
   public static DataDictionaryClass getDataDictionaryClass(Object bean) {
      if (bean == null) {
         LOGGER.warn("Called 'getDataDictionaryClass' with null bean.");
         return null;
      }

      return getDataDictionaryClass(bean.getClass());
   }

   /**
    * Shortcut to a UDA of a data-dictionary-class, given a bean object.
    * <p>
    * I.e. the call <code>getUdaOfDataDictionaryClassByObject(bean, uda)</code> equals
    * <code>getUdaOfDataDictionaryClass(bean.getClass(), uda)</code>
    *
    * @param bean
    *          Bean to get DD-element for.
    * @param udaName
    *          Uda to get value of.
    * @return data-dictionary-element for the bean, the UDAs value for the UDA.
    */
   public static Object getUdaOfDataDictionaryClassByObject(Object bean, String udaName) {
      // This goes through the class name and Class.forName, so an unloadable class is only logged
      // and gives null.
      return getUdaOfDataDictionaryClass(bean.getClass().getName(), udaName);
   }

   /**
    * Shortcut to a UDA of a data-dictionary-class.
    * <p>
    * It assumes that bean needs a data-dictionary class.
    *
    * @param beanClass
    *          Bean-Class to get DD-class for.
    * @param udaName
    *          Name of the UDA to fetch from DD-class.
    *
    * @return data-dictionary-element for the class, the UDAs value for the UDA.
    */
   public static Object getUdaOfDataDictionaryClass(Class beanClass, String udaName) {
      Object uda = null;

      try {
         DataDictionaryClass dataDictionaryClass = getDataDictionaryClass(beanClass);

         if (dataDictionaryClass != null) {
            uda = dataDictionaryClass.getUDA(udaName);
         }
      }
      catch (DatasweepException e) {
         String message = MESRuntimeException.buildMessage("UDA '" + udaName
               + "' not found in data dictionary class ' " + beanClass.getSimpleName()
               + "'.", e);

         LOGGER.error(message, e);
      }

      return uda;
   }

   public static Object getUdaOfDataDictionaryClass(String beanClassName, String udaName) {
      Object uda = null;

      try {
         uda = getUdaOfDataDictionaryClass(Class.forName(beanClassName), udaName);
      }
      catch (ClassNotFoundException e) {
         // An unknown class name is logged as a warning and gives null rather than throwing.
         LOGGER.warn(e.getLocalizedMessage(), e);
      }
      return uda;
   }


   /**
    * Map to find DD-class for AT-defintions. Map is created, when first needed.
    */
   private static Map<String, DataDictionaryClass> ddClassesOfAtDefinition = null;

   /**
    * Filter-subclass to get advanced capabilities that are not available on {@link Filter}.
    */
   public static class DataDictionaryClassFilterEx extends DataDictionaryClassFilter {
      private static final long serialVersionUID = 1L;

      public DataDictionaryClassFilterEx(Server server) {
         super(server);
      }

      /**
       * Returns this filter, so the condition can be chained with further filter calls.
       */
      public Filter forUdaNotEqualTo(String name, String value) {
         // 3: not-equal comparison
         this.addSearchUdaBy(name, (short) 3, value);
         return this;
      }

      public Filter forUdaStartsWith(String name, String value) {
         // 8: starts-with comparison
         this.addSearchUdaBy(name, (short) 8, value);
         return this;
      }
   }

   /**
    * Gets date-dictionary-class for AT-definition from database.
    * <p>
    * AT-Definition are mapped through additional data-dictionary-classes.
    * The name of the table of the AT is provided through the uda X_tableName of the data-dictionary-class.
    *
    * @param atDefinitionName
    * @return Data-dictionary-class for AT-definition with the given name. Null if there is no
    * data-dictionary-class for the AT-defintion.
    */
   public static synchronized DataDictionaryClass getDataDictionaryClassForAT(String atDefinitionName) {
      //lazy init
      if (ddClassesOfAtDefinition == null) {
         // The method is synchronized, so the map is built at most once. Callers of this method
         // never see it half filled.
         DataDictionaryUtility.loadDataDictionaryClassesWrappingATDefinitions();
      }
      return DataDictionaryUtility.ddClassesOfAtDefinition.get(atDefinitionName);
   }

   /**
    * Initializes the internal map for ATDefinitions->data-dictionary-class
    */
   private static void loadDataDictionaryClassesWrappingATDefinitions() {
      // The map is assigned before it is filled. If loading fails, it stays empty rather than
      // null, so it is not reloaded and every later lookup returns null.
      DataDictionaryUtility.ddClassesOfAtDefinition = new HashMap<String, DataDictionaryClass>();
      ServerImpl serverImpl = PCContext.getServerImpl();
      //Get data-dictionary-classes that start with 'AT_'
      DataDictionaryClassFilterEx filter = new DataDictionaryClassFilterEx(serverImpl);
      // Only DD classes whose X_tableName starts with "AT_" wrap AT definitions.
      filter.forUdaStartsWith("X_tableName", "AT_");
      DataDictionaryClassManager dataDictionaryClassManager =
         serverImpl.getDataDictionaryClassManager();
      //Lock client-cache
      synchronized (ExtendedBeanUtility.getClientCache(dataDictionaryClassManager)) {
         try {
            List<DataDictionaryClass> result = (List<DataDictionaryClass>) (List) dataDictionaryClassManager.getObjects(filter);
            for (DataDictionaryClass ddc : result) {
               // The AT name is the table name without its prefix, e.g. "AT_Sample" becomes
               // "Sample".
               String atName = MESNamedUDADataDictionaryClass.getTableName(ddc).substring("AT_".length());
               //There should only be on data-dictionary-class per AT-Definition
               if (DataDictionaryUtility.ddClassesOfAtDefinition.get(atName) != null) {
                  LOGGER.warn("More than one data-dictionary-class found for AT-defintion: '"
                     + atName + "', using '" + ddc.getName() + "'.");
               }
               // With duplicates, the last DD class returned wins, after the warning above.
               DataDictionaryUtility.ddClassesOfAtDefinition.put(atName, ddc);
            } //END for
         }
         catch (DatasweepException e) {
            LOGGER.error(e.getLocalizedMessage(), e);
         } //END try
      }
   }

   /**
    * Returns bean-model-class for AT-definition.
    *
    * @param atDefinition ATDefinition-instance to get data-dictionary-class for.
    *
    * @return bean-Class of the model implementation class or <code>null</code> if no definition found in
    * database -> this is an error case.
    */
   public static Class<?> getModelClassForAT(ATDefinition atDefinition) {
      DataDictionaryClass dataDictionaryClassForAT =
         DataDictionaryUtility.getDataDictionaryClassForAT(atDefinition.getName());

      // The model class is resolved from the DD class name, not from the AT definition itself.
      return dataDictionaryClassForAT == null ? null :
         DataDictionaryClass.getClassId(dataDictionaryClassForAT.getName());
   }

   /**
    * Retrieves the value of the UDA "X_displayMethod" for the provided object.
    *
    * @param obj the object for which the "X_displayMethod" is retrieved.
    * @return the value of the UDA "X_displayMethod" for the provided obj.
    */
   protected static String getDisplayMethod(Object obj) {
      return (String) getUdaOfDataDictionaryClassByObject(obj, "X_displayMethod");
   }

   /**
    * Gets the value for a given Uda from this data dictionary element.
    *
    * @param uda
    *          the name of the Uda to get
    *
    * @return The value of the Uda
    */
   public static Object getUdaOfDataDictionaryElement(DataDictionaryElement dataDictElem, String uda) {
      Object udaValue = null;

      try {
         udaValue = dataDictElem.getUDA(uda);
      }
      catch (DatasweepException e) {
         String message = MESRuntimeException.buildMessage("UDA " + uda
               + " not found for DD-Element '" + dataDictElem.getName() + "'.", e);

         LOGGER.error(message, e);
      }

      return udaValue;
   }

   /**
    * Gets the data-dictionary-element for a property-descritor
    *
    * @param pDescr
    * @return data-dictionary-element of descriptor. Null when not set.
    */
   public static DataDictionaryElement getDataDictionaryElement(PropertyDescriptor pDescr) {
      // The DD element is stored as a named value on the descriptor. This is null when the
      // descriptor has none.
      return (DataDictionaryElement) pDescr.getValue("DataDictionaryElement");
   }

   /**
    * Short-Hand to obtain the UDA-value of an PropertyDescriptor's DataDictionaryElement.
    *
    * @param pDescr
    * @param udaName
    * @return Value of UDA on passed PropertyDescriptors DataDictionaryElement.
    */
   public static Object getUdaOfDataDictionaryElement(ExtendedPropertyDescriptor pDescr, String udaName) {
      return getUdaOfDataDictionaryElement(getDataDictionaryElement(pDescr), udaName);
   }

   /**
    * Shortcut to get field-length of property at runtime (i.e. not the annotation).
    *
    * @param pDescr Property Descriptor to get field-length of.
    * @return       Value of Data-Dictionary-element's field-length on passed PropertyDescriptors
    *    DataDictionaryElement.
    */
   public static int getFieldLength(PropertyDescriptor pDescr) {
      // Requires a DD element on the descriptor; a descriptor without one fails with a
      // NullPointerException.
      return getDataDictionaryElement(pDescr).getLength();
   }

   /**
    * Copies the messages of the source's message pack, localized for the current locale, into the
    * target's message pack.
    *
    * @param ddSource DD-class to copy messages from.
    * @param ddTarget DD-class to copy messages to.
    */
   public static void copyMessages(DataDictionaryClass ddSource, DataDictionaryClass ddTarget) {
      Locale locale = I18nMessageUtility.getCurrentLocale();
      DsMessages messagePack = ddSource.getMessagePack();
      String packName = messagePack.getName();
      DsMessages targetMessagePack = ddTarget.getMessagePack();
      // The IDs come from the source pack and the texts are localized through the source pack's
      // name. They are written to the target only for the current locale; other locales of the
      // target stay as they are.
      for (String messageId : (List<String>) (List) messagePack.getMessageIDs()) {
         String messageStr = I18nMessageUtility.getLocalizedMessage(packName, messageId);
         targetMessagePack.setMessage(messageId, locale, messageStr);
      }
   }

   /** Class holding static maps. */
   private static final class FieldHolder {
      /**
       * This is initialized on the first use of FieldHolder. If prepareClassNamesMap throws, class
       * initialization fails and every later use of FieldHolder fails as well.
       */
      static final Map<String, String> CUSTOMER_CONFIG_CLASS_NAME_MAP = prepareClassNamesMap();

      private static final Map<Class, DataDictionaryClass> CLASS_MAP = new HashMap<>();

      protected synchronized static Map<String, String> prepareClassNamesMap() {
         Map<String, String> nameMap = new ConcurrentHashMap<>();
         List<String> mapItems = (List<String>) (List) PCContext.getFunctions()
            .getList("DataDictionaryCustomerConfigClassesNamesMap").getItems();
         for (String mapEntry : mapItems) {
            // For an entry "a.B : c.D", both sides are trimmed. Only the first two parts of the
            // split are used, and a later duplicate key overwrites an earlier one.
            String[] temp = mapEntry.split(":");
            nameMap.put(temp[0].trim(), temp[1].trim());
         }
         return nameMap;
      }

      /**
       * Synchronized so that the check and the insert act as one step. Once a class is looked up,
       * its result is kept for the rest of the run.
       */
      protected synchronized static DataDictionaryClass fetchDataDictionaryClass(Class beanClass) {
         DataDictionaryClass ddc;
         if (CLASS_MAP.containsKey(beanClass)) {
            ddc = CLASS_MAP.get(beanClass);
         } else {
            String completeClassName = DataDictionaryClass.getCompleteClassName(beanClass);
            ddc = PCContext.getFunctions().getDataDictionaryClass(completeClassName);
            CLASS_MAP.put(beanClass, ddc);
         }
         return ddc;
      }
   }
}
