package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractStringListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.IFilterAttributeControlFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Filter UI configuration for selection from a list of options which are strings as well.
 */
public class TextBasedChoiceListFilterControl extends
      ChoiceListFilterControl<AbstractStringListFilterAttribute, String>
{
   /** Serial version UID */
   private static final long serialVersionUID = 1L;

   /**
    * Constructs a new TextBasedChoiceListFilterControl.
    * Note: This component offers quick filter functionality.
    * 
    * @param theFilterAttribute
    *           The filter attribute which will be managed by this UI control. May not be <code>null</code>.
    * @param theFilterAppliedListener
    *           Optional listener this UI can notify about a new filter having been applied. May be <code>null</code>.
    */
   public TextBasedChoiceListFilterControl(
         final AbstractStringListFilterAttribute theFilterAttribute,
         final IFilterAppliedListener theFilterAppliedListener)
   {
      // This subclass always turns the quick search field on, unlike the public two-argument
      // constructor of the parent.
      super(theFilterAttribute, theFilterAppliedListener, true);
   }

   /**
    * Registers the factory for this filter control.
    */
   static void registerFactory()
   {
      // Registers a factory distinct from the parent's, bound to the string-list attribute class.
      FilterAttributeControlRegistry.registerFactory(new TextBasedChoiceListFilterControlFactory());
   }

   /**
    * Implementation of a filter attribute control factory supporting the {@link TextBasedChoiceListFilterControl}.
    */
   private static class TextBasedChoiceListFilterControlFactory implements IFilterAttributeControlFactory
   {
      @Override
      public Collection<Class<? extends IFilterAttribute>> getSupportedFilterAttributeClasses()
      {
         // This factory is offered for AbstractStringListFilterAttribute. Both this factory and
         // the option-list factory are registered independently with the registry.
         return Collections.<Class<? extends IFilterAttribute>> singleton(AbstractStringListFilterAttribute.class);
      }

      @Override
      public AbstractFilterAttributeControl createUIControl(final IFilterAttribute filterAttribute,
            final IFilterAppliedListener listener)
      {
         // The cast assumes the registry only hands over attributes of the supported class.
         return new TextBasedChoiceListFilterControl((AbstractStringListFilterAttribute) filterAttribute, listener);
      }
   }
}
