package com.talvaria.mes.services.batchreport.ifc.performance;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * IMESFastBeanPropertyAccessMappings
 * 
 * 
 */
public interface IMESFastBeanPropertyAccessMappings extends ObjectFactory.ISingleton {

    /**
     * Performance has highest priority for mapping the JRFields directly to values from beans of
     * the B2MML data structure. To map from a JRField/a property expression to the "FastBeanPropertyAccessor"
     * implementations the following mapping logic is available.
     * 
     * A specialized data source implementation delivers the matching "FastBeanPropertyAccessor" instances. Thus the
     * fieldnames can be arbitrary and need not be the same as the bean names.
     * 
     */
    public void initExpressionMappings();

    /**
     * Register a Fast Bean Property Accessor for the given bean e.g. GCRecipe.class and the target JRField<br>
     * <br>
     * 
     * @param forClazz try to implement the instanceof operator for the cached clazz
     * @param accessor the accessor to register
     */
    public <T> void registerFastAccessor(Class<T> forClazz, IFastBeanPropertyAccessor<T> accessor);

    /**
     * Applications shall use this method with maximum performance. All registration tasks before
     * the first report print shall be finished.
     * 
     * @param forClazz try to implement the instanceof operator for the cached clazz
     * @param accessors the accessors to register
     */
    @SuppressWarnings("unchecked")
    public <T> void registerFastAccessors(Class<T> forClazz, IFastBeanPropertyAccessor<T>... accessors);

    /**
     * Get the value of the fastBeanPropertyAccessor for the given bean and field expression.
     * 
     * @param bean the report field data bean.
     * @param expression the property expression e.g. myField.mySubfield.
     * @return the value for the given expression in the given bean.
     * @throws MappingForReportFieldNotSupported if no fast accessor for the given bean instance is implemented.
     */
    public <T> Object getFieldValue(T bean, String expression) throws MappingForReportFieldNotSupported;

    /**
     * 
     * @return the singleton instance of this utility.
     */
    public static IMESFastBeanPropertyAccessMappings getSingletonInstance() {
        // Looks up the implementation registered with ObjectFactory for this interface. Extending
        // ObjectFactory.ISingleton lets it be requested as a singleton, so registrations made
        // through one caller are seen by every later caller.
        return ObjectFactory.getInstance().getSingletonInstance(IMESFastBeanPropertyAccessMappings.class);
    }

}
