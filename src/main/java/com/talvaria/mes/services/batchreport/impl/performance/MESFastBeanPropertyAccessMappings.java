package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;
import com.talvaria.mes.services.batchreport.ifc.performance.IMESFastBeanPropertyAccessMappings;
import com.talvaria.mes.services.batchreport.ifc.performance.MappingForReportFieldNotSupported;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.OperationsMaterialBillItemType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.SingleEventType;
import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;
import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessDataType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionType;

/**
 * Implementation of {@link IMESFastBeanPropertyAccessMappings} to map expressions to bean field accessors.
 * <p>
 * This helps to access particular document or B2MML bean fields more direct and efficient compared to
 * using a bean property utils.
 * <p>
 * For each bean and document type the {@link IFastBeanPropertyAccessor} to access the bean fields are
 * found in the enum implementations registered in {@link #initExpressionMappings()}.
 * <p>
 * For all easy access the {@link IMESFastBeanPropertyAccessMappings#getFieldValue(Object, String)} can be used where the
 * path from the starting bean is provided as an expression. This does not support arrays.
 *
 * @see IFastBeanPropertyAccessor
 * @see IMESFastBeanPropertyAccessMappings#getFieldValue(Object, String)
 */
public class MESFastBeanPropertyAccessMappings implements IMESFastBeanPropertyAccessMappings {

	/**
	 * The function to create {@link FastBeanPropertyAccessMapping} for a given bean class.
	 * <p>
	 * We use here a HashMap because the elements are small and element count low.
	 */
	private static final Function<Class<?>, FastBeanPropertyAccessMapping<?>> CREATE_FAST_BEAN_PROPERTY_ACCESS_MAPPING_FUNCTION = new Function<Class<?>, FastBeanPropertyAccessMapping<?>>() {
		// The bean class argument is not used; every type gets its own empty mapping.
		@Override
		public FastBeanPropertyAccessMapping<?> apply(Class<?> beanInterface) {
			return new FastBeanPropertyAccessMapping<>();
		}
	};

	/**
	 * This stays null until initExpressionMappings runs. Every other public method checks it and
	 * throws MESRuntimeException if it is still null.
	 */
	private Map<Class<?>, FastBeanPropertyAccessMapping<?>> fastAccessorOfTypeMap = null;

	@Override
	public void initExpressionMappings() {
		// A repeated call does nothing, so accessors registered after the first call are kept.
		if(fastAccessorOfTypeMap == null) {
			fastAccessorOfTypeMap = new HashMap<>();
			initializeFastAccessors(IBatchProductionRecordDocumentWrapper.class, EnumBatchProductionRecordDocumentWrapper.values());
			initializeFastAccessors(RecipeElementType.class, EnumRuntimeRecipeElementType.values());
			initializeFastAccessors(PersonnelIdentificationManifestType.class, EnumPersonnelIdentificationType.values());
			initializeFastAccessors(OperationsMaterialBillItemType.class, EnumOrderRelatedMFCItemType.values());
			initializeFastAccessors(AppendedOrderType.class, EnumAppendedOrdersType.values());
			initializeFastAccessors(AssignedRtUnitProcedureType.class, EnumAssignedRtUnitProcedureType.values());
			initializeFastAccessors(BatchParameterType.class, EnumBatchParameterType.values());
			initializeFastAccessors(SingleEventType.class, EnumEventType.values());
			initializeFastAccessors(ProcessDataType.class, EnumProcessDataType.values());
			initializeFastAccessors(ProcessValueType.class, EnumProcessValueType.values());
			initializeFastAccessors(BatchValueType.class, EnumBatchValueType.values());
			initializeFastAccessors(SignedActionType.class, EnumSignedActionType.values());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void registerFastAccessors(Class<T> beanInterface, IFastBeanPropertyAccessor<T>... accessor) {
		// Registering only after initialization means a custom accessor with the same path as a
		// built-in one replaces it and is never overwritten later.
		checkInitialization();
		initializeFastAccessors(beanInterface, accessor);
	}

	@Override
	public <T> void registerFastAccessor(Class<T> beanInterface, IFastBeanPropertyAccessor<T> fastAccessor) {
		checkInitialization();
		FastBeanPropertyAccessMapping<T> fastAccessorMap = getOrCreateFastBeanPropertyAccessor(beanInterface);
		addFastAccessorToMap(fastAccessorMap, fastAccessor);
	}

	private void checkInitialization() {
		if(fastAccessorOfTypeMap == null) {
			throw new MESRuntimeException("MESB2MMLMappings was not initialized by 'initExpressionMappings'");
		}
	}

	@SuppressWarnings("unchecked")
	private <T> void initializeFastAccessors(Class<T> beanInterface, IFastBeanPropertyAccessor<T>... fastAccessors) {
		FastBeanPropertyAccessMapping<T> fastAccessorMap = getOrCreateFastBeanPropertyAccessor(beanInterface);
		for(IFastBeanPropertyAccessor<T> fastAccessor : fastAccessors) {
			addFastAccessorToMap(fastAccessorMap, fastAccessor);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> FastBeanPropertyAccessMapping<T> getOrCreateFastBeanPropertyAccessor(Class<T> beanInterface) {
		// The first registration for a bean type creates its mapping. Later registrations for that
		// type add to the same map.
		return (FastBeanPropertyAccessMapping<T>) fastAccessorOfTypeMap.computeIfAbsent(beanInterface, CREATE_FAST_BEAN_PROPERTY_ACCESS_MAPPING_FUNCTION);
	}

	/**
	 * Adds the fastAccessor to the fastAccessorMap.
	 * <p>
	 * If there is already an other mapping with the same access path, it will be overridden.
	 *
	 * @param fastAccessorMap the fast accessor bean class specific map to add the fastAccessor
	 * @param fastAccessor the fast accessor on bean properties
	 * @param <T> the bean class
	 */
	private <T> void addFastAccessorToMap(FastBeanPropertyAccessMapping<T> fastAccessorMap,
			IFastBeanPropertyAccessor<T> fastAccessor) {
		fastAccessorMap.put(fastAccessor.getAccessPath(), fastAccessor);
	}

	/**
	 * {@inheritDoc} uses only the registered fast accessors.
	 *
	 * @param <T> the type of the bean object
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> Object getFieldValue(T beanObject, String accessPath) throws MappingForReportFieldNotSupported {
		checkInitialization();
		// Matching uses isInstance, not the exact class, so a bean matches every registered
		// interface it implements. HashMap iteration order is undefined, so if several matching
		// types know the same path, which accessor wins is not fixed.
		for (Map.Entry<Class<?>, FastBeanPropertyAccessMapping<?>> entry : fastAccessorOfTypeMap.entrySet()) {
			Class<?> beanType = entry.getKey();
			if (beanType.isInstance(beanObject)) {
				FastBeanPropertyAccessMapping<T> fastAccessorMap = (FastBeanPropertyAccessMapping<T>) entry
						.getValue();
				IFastBeanPropertyAccessor<T> fastAccessor = fastAccessorMap.get(accessPath);
				// A matching type without this path does not end the search; the remaining types
				// are still tried.
				if (fastAccessor != null) {
					// The accessor may return null. That means the field has no value, not that
					// the path is unsupported.
					return fastAccessor.getPropertyValue(beanObject);
				}
			}
		}
		// A null beanObject matches no type and then fails here with a NullPointerException from
		// getClass, not with MappingForReportFieldNotSupported.
		throw new MappingForReportFieldNotSupported(beanObject.getClass(), accessPath);
	}

	/**
	 * Map based on the access path. It is a HashMap to keep it simple and performant.
	 *
	 * @param <T> the bean class to perform the fast access
	 */
	private static class FastBeanPropertyAccessMapping<T> extends HashMap<String, IFastBeanPropertyAccessor<T>> {
		private static final long serialVersionUID = 1L;
	}

}
