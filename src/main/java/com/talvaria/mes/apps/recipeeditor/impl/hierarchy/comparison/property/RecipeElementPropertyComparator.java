package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.factory.ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.BuildingBlocksOfRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCVisibleInSetListPropertyFilter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import org.apache.commons.lang3.StringUtils;

/**
 * Generic comparator for properties of a {@link IRecipeElement}.
 * The properties are not compared on the basis of the presentation logic in the property panes
 * of the recipe editor client, but on the basis of the data dictionary configuration of the recipe editor entity model.
 * The criterion for this is the information of a data dictionary element if it is visible in property panes.
 */
public class RecipeElementPropertyComparator {

   /**
    * Comparator for generic bean properties.
    */
   private BeanPropertyComparator propertyComparator;

   /**
    * Target for collecting the property differences.
    */
   private final IPropertyDifferencesCollector propertyDifferences;

   /**
    * Constructor.
    * 
    * @param differencesCollector target for collecting the differences
    */
   public RecipeElementPropertyComparator(IPropertyDifferencesCollector differencesCollector) {
      // The collector is shared by the default comparator and by every building-block comparator
      // created later.
      propertyDifferences = differencesCollector;

      // Reused for every entity that is not a building-block bean.
      propertyComparator = new BeanPropertyComparator(propertyDifferences);
   }

   /**
    * Compares the properties of the element for a given kind.
    * 
    * @param propertyKind kind of properties that are compared
    * @param leftRecipeElement left element
    * @param rightRecipeElement right element
    */
   public void compareProperties(IRecipeStructureComparisonResultsCollector.RecipeElementPropertyKind propertyKind,
         IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
      // A null kind throws NullPointerException at the switch. Any kind not handled below is
      // rejected with IllegalArgumentException.
      switch (propertyKind) {
      case HEADER:
         compareHeaderProperties(leftRecipeElement, rightRecipeElement);
         break;
      case ELEMENT:
         compareElementProperties(leftRecipeElement, rightRecipeElement);
         break;
      case SOURCE:
         compareSourceProperties(leftRecipeElement, rightRecipeElement);
         break;
      default:
         throw new IllegalArgumentException("Unsupported kind " + propertyKind);
      }
   }

   /**
    * Compares the header properties of the element.
    * 
    * @param leftRecipeElement left element
    * @param rightRecipeElement right element
    */
   public void compareHeaderProperties(IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
      // The header entity must implement IMESPropertyChangeSupport, otherwise this cast throws
      // ClassCastException.
      IMESPropertyChangeSupport leftHeaderData = (IMESPropertyChangeSupport) EntityAccessor.getHeaderEntity(leftRecipeElement);
      IMESPropertyChangeSupport rightHeaderData = (IMESPropertyChangeSupport) EntityAccessor.getHeaderEntity(rightRecipeElement);

      compareProperties(leftHeaderData, rightHeaderData);
   }

   /**
    * Compares the properties of the element that are directly related to the concrete element in the hierarchy.
    * 
    * @param leftRecipeElement left element
    * @param rightRecipeElement right element
    */
   public void compareElementProperties(IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
      IMESBasePropertyChangeSupport leftRecipeEntity = EntityAccessor.getRecipeEntity(leftRecipeElement);
      IMESBasePropertyChangeSupport rightRecipeEntity = EntityAccessor.getRecipeEntity(rightRecipeElement);

      compareProperties(leftRecipeEntity, rightRecipeEntity);
   }

   /**
    * Compares the properties of the source of the element.
    * <p>
    * The source of an element is effectively a building blocks of recipe element or group that has the technical context
    * id as referenced ID.
    * 
    * @param leftRecipeElement left element
    * @param rightRecipeElement right element
    */
   public void compareSourceProperties(IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
      // The creator is looked up on each call rather than kept in a field.
      ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup sourceCreator =
            ObjectFactory.getInstance().getSingletonInstance(
                  ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup.class);
      IMESBasePropertyChangeSupport leftSourceData = sourceCreator.createBeanForSourcePropertyPane(leftRecipeElement);
      IMESBasePropertyChangeSupport rightSourceData = sourceCreator.createBeanForSourcePropertyPane(rightRecipeElement);

      compareProperties(leftSourceData, rightSourceData);
   }

   /**
    * Compares the properties of a data entity object.
    * 
    * @param leftEntity left entity
    * @param rightEntity right entity
    */
   private void compareProperties(IMESBasePropertyChangeSupport leftEntity, IMESBasePropertyChangeSupport rightEntity) {
      // The bean class comes from the left entity only. The filter and its ignore lists therefore
      // assume the right entity has the same class.
      Class<? extends IMESBasePropertyChangeSupport> beanClass = leftEntity.getClass();

      // The filter is keyed by the runtime implementation class, so the configuration below must
      // register implementation classes, not interfaces.
      VisibleInPropertyPanePropertyFilter propertyFilter = new VisibleInPropertyPanePropertyFilter(beanClass);

      // Building-block beans get a fresh comparator on each call, so that their comparison labels
      // are used as property names.
      if (leftEntity instanceof BuildingBlocksOfRecipeElementOrGroup) {
         BeanPropertyComparator propertyComparatorToUse =
               new BeanPropertyComparatorForBuildingBlocksOfRecipeElement(propertyDifferences);

         propertyComparatorToUse.compareProperties(leftEntity, rightEntity, propertyFilter);

      } else {

         propertyComparator.compareProperties(leftEntity, rightEntity, propertyFilter);

      }
   }

   /**
    * Builds a localized property name for a property of a building blocks of recipe element.
    * A key is generated by combining the property name with the suffix "_ComparisonLabel" and then the key is used
    * for getting the localized message.
    * 
    * @param propertyName property name
    * @return localized property name. Can be {@code null}.
    */
   public static String buildLocalizedPropertyNameForBuildingBlocksOfRecipeElement(String propertyName) {
      // Example: the property "systemUsageContext" is looked up with the key
      // "systemUsageContext_ComparisonLabel". The result may be null or empty, which the caller
      // must handle.
      String localizedName = I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_BuildingBlocksOfRecipeElementOrGroup",
            propertyName + "_ComparisonLabel");
      return localizedName;
   }

   /**
    * Specific comparison for properties of the {@link BuildingBlocksOfRecipeElementOrGroup} entity,
    * which need to consider the comparison label from the data dictionary as
    * localized property name.
    */
   static class BeanPropertyComparatorForBuildingBlocksOfRecipeElement extends BeanPropertyComparator {

      /**
       * Constructor.
       * 
       * @param propertyDifferencesCollector target for collecting the property differences
       */
      public BeanPropertyComparatorForBuildingBlocksOfRecipeElement(
            IPropertyDifferencesCollector propertyDifferencesCollector) {
         super(propertyDifferencesCollector);
      }

      @Override
      protected void addPropertyDifference(IMESExtendedPropertyDescriptor leftPropDesc, Object leftValue,
            IMESExtendedPropertyDescriptor rightPropDesc, Object rightValue) {
         // The left descriptor's technical name selects the comparison label for both sides.
         reportPropertyDifference(leftPropDesc.getName(), leftPropDesc, leftValue, rightPropDesc, rightValue);
      }

      /**
       * Reports a property difference by getting and using the localized property name provided by
       * {@link #buildLocalizedPropertyNameForBuildingBlocksOfRecipeElement(String)}.
       * 
       * @param attributeName attribute name
       * @param leftPropDesc properties descriptor on left side
       * @param leftValue value on left side
       * @param rightPropDesc properties descriptor on right side
       * @param rightValue value on right side
       */
      private void reportPropertyDifference(String attributeName, IMESExtendedPropertyDescriptor leftPropDesc, Object leftValue,
            IMESExtendedPropertyDescriptor rightPropDesc, Object rightValue) {
         // Null and "" are both treated as a missing label.
         String localizedPropertyName = buildLocalizedPropertyNameForBuildingBlocksOfRecipeElement(attributeName);
         if (StringUtils.isEmpty(localizedPropertyName)) {
            // no comparison label available: use the base class implementation
            super.addPropertyDifference(leftPropDesc, leftValue, rightPropDesc, rightValue);
         } else {
            // One label names the property on both sides.
            super.addPropertyDifference(localizedPropertyName, leftPropDesc, leftValue, rightPropDesc, rightValue);
         }
      }
   }

   /**
    * Data dictionary based filter of all properties that are visible in some property pane for a bean class.
    * Additionally, configured properties of building blocks, master recipes and library objects are ignored.
    * On the other hand properties from the list of properties to add are not ignored even if
    * they are not visible in any property pane.
    * <p>
    * The lists of properties to ignore and to include are filled internally.
    */
   public static class VisibleInPropertyPanePropertyFilter extends SFCVisibleInSetListPropertyFilter {

      /**
       * Properties (map from {@link Class beans classes} to property names) that should only be ignored
       * for the given filter (instance) object. In general, this means properties that are visible in any of
       * the property panes, but should not be evaluated during comparison.
       */
      private static MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String> visiblePropertiesToIgnore =
            new MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String>();

      /**
       * Properties (map from {@link Class beans classes} to property names) that should be considered
       * for the given filter (instance) object, even if they are invisible in the property panes.
       */
      private static MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String> invisiblePropertiesToAdd;

      /** Class of the bean for which the filter is created */
      private final Class<? extends IMESBasePropertyChangeSupport> beanClass;

      /**
       * Configuration
       *
       * <b>Standard building blocks of recipe element or group properties</b>
       * SystemBB* properties are ignored.
       */
      static {
         // visiblePropertiesToIgnore is initialized at its declaration, which runs before these
         // static blocks. Static initializers run in textual order, so the map exists before the
         // first add.
         Class buildingBlocksClass = BuildingBlocksOfRecipeElementOrGroup.class;

         visiblePropertiesToIgnore.add(buildingBlocksClass, "systemBBShortDescription");
         visiblePropertiesToIgnore.add(buildingBlocksClass, "systemUsageContext");
         visiblePropertiesToIgnore.add(buildingBlocksClass, "systemTriggerPhase");
         visiblePropertiesToIgnore.add(buildingBlocksClass, "systemServerSideExecution");
         visiblePropertiesToIgnore.add(buildingBlocksClass, "systemPauseAware");

      }

      /*
       * Configuration
       *
       * <b>Master recipe specific properties</b>
       */
      static {
         // Lookups use entity.getClass(), so the implementation class is resolved once, at class
         // initialization, to serve as the key.
         Class masterRecipeClass = getBeanClass(IMESMasterRecipe.class);

         visiblePropertiesToIgnore.add(masterRecipeClass, "name");
         visiblePropertiesToIgnore.add(masterRecipeClass, "extendedRevision");
         visiblePropertiesToIgnore.add(masterRecipeClass, "localizedVersioningState");
         visiblePropertiesToIgnore.add(masterRecipeClass, "baseline");
         visiblePropertiesToIgnore.add(masterRecipeClass, "effectivityStart");
         visiblePropertiesToIgnore.add(masterRecipeClass, "effectivityEnd");
      }

      /*
       * Configuration
       *
       * <b>Library object specific properties</b>
       */
      static {
         Class procedureLibClass = getBeanClass(IMESProcedureLib.class);
         Class unitProcedureLibClass = getBeanClass(IMESUnitProcedureLib.class);
         Class operationLibClass = getBeanClass(IMESOperationLib.class);
         Class phaseLibClass = getBeanClass(IMESPhaseLib.class);

         // The same eight properties are ignored for all four library object types.
         for (Class libClass : new Class[] { procedureLibClass, unitProcedureLibClass, operationLibClass, phaseLibClass }) {
            visiblePropertiesToIgnore.add(libClass, "name");
            visiblePropertiesToIgnore.add(libClass, "revision");
            visiblePropertiesToIgnore.add(libClass, "bbStatus");
            visiblePropertiesToIgnore.add(libClass, "baseline");
            visiblePropertiesToIgnore.add(libClass, "timestampOfTransitionToApproved");
            visiblePropertiesToIgnore.add(libClass, "timestampOfTransitionToArchived");
            visiblePropertiesToIgnore.add(libClass, "userInfoOfTransitionToApproved");
            visiblePropertiesToIgnore.add(libClass, "userInfoOfTransitionToArchived");
         }

         // no invisible properties are configured to be added
         invisiblePropertiesToAdd = new MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String>();
      }

      /**
       * Constructor.
       * 
       * @param theBeanClass bean class
       */
      public VisibleInPropertyPanePropertyFilter(Class<? extends IMESBasePropertyChangeSupport> theBeanClass) {
         // Selects which entries of the class-keyed ignore and add lists apply.
         beanClass = theBeanClass;
      }

      /**
       * Returns the class of the bean for the interface.
       * 
       * @param beanInterface bean interface
       * @return implementing class of the bean interface
       */
      private static Class getBeanClass(Class beanInterface) {
         return ObjectFactory.getInstance().getImplementationClass(beanInterface);
      }

      /**
       * Same id for every bean class, so filters for different classes share one id.
       */
      @Override
      public String getId() {
         // constant id, independent of the bean class
         return "BeanComparatorForSetList";
      }

      @Override
      public boolean accept(DataDictionaryElement ddElement) {
         // There are two stages. A property hidden in all panes is kept only if listed to add. The
         // ignore list then removes a property even if it is also listed to add.
         String name = ddElement.getName();

         // check if the property is invisible in the property panes
         if (!super.accept(ddElement) && !invisiblePropertiesToAdd.containsKeyValue(beanClass, name)) {
            // property is invisible in any property pane and is not available in list of properties to be explicitly added
            // => skip from further processing
            return false;
         }

         // filter all properties that should be ignored
         if (visiblePropertiesToIgnore.containsKeyValue(beanClass, name)) {
            // Rejected even though it is visible in a property pane.
            return false;
         }

         return true;
      }

   }
}
