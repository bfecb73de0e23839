package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractBooleanFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.IFilterAttributeControlFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * UI Component for a list of Booleans, to be shown in the filter UI/popup.
 *
 */
public class BooleanFilterControl extends ChoiceListFilterControl<AbstractBooleanFilterAttribute, Boolean>
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs this {@link ChoiceListFilterControl} with the given filter attribute.
     *
     * @param theFilterAttribute {@link AbstractBooleanFilterAttribute} , the filter attribute
     *            that will represents the controls values. Must not be null.
     * @param theFilterAppliedListener listener notified once the filter is applied.
     */
    public BooleanFilterControl( final AbstractBooleanFilterAttribute theFilterAttribute, final IFilterAppliedListener theFilterAppliedListener )
    {
        super( theFilterAttribute, theFilterAppliedListener );

        // Depends on the superclass constructor having created the popup, because
        // setPopupResizable dereferences it.
        setPopupResizable( false );
    }

    /**
     * Convenience method to register this filter control factory.
     */
    static void registerFactory()
    {
        // Registers a new factory instance on each call.
        FilterAttributeControlRegistry.registerFactory( new BooleanFilterControlFactory() );
    }

    private static class BooleanFilterControlFactory implements IFilterAttributeControlFactory
    {

        /** Returns the filter attribute classes supported by this factory. */
        public Collection<Class<? extends IFilterAttribute>> getSupportedFilterAttributeClasses()
        {
            // Registered under the abstract attribute class only.
            return Collections.<Class<? extends IFilterAttribute>>singleton( AbstractBooleanFilterAttribute.class );
        }

        /** Creates a {@link BooleanFilterControl} for the given filter attribute. */
        public AbstractFilterAttributeControl createUIControl( final IFilterAttribute filterAttribute,
                                                               final IFilterAppliedListener filterAppliedListener )
        {
            // The cast throws ClassCastException for any other attribute type. This depends on the
            // registry routing only supported classes here.
            return new BooleanFilterControl( (AbstractBooleanFilterAttribute)filterAttribute, filterAppliedListener );
        }
    }
}
