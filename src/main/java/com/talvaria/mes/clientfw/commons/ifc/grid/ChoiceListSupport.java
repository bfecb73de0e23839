package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DatasweepException;
import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.Property;
import com.jidesoft.introspector.BeanProperty;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.ConvertedStringComparator;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESComparatorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.SelectOnlyEnumCellEditor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.CellEditor;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registers one Jide converter, cell renderer, cell editor and comparator per choice-list
 * configuration and caches the editor context. Entries are never removed from the cache, so a
 * list's elements are read only on the first request for a given key.
 */
public class ChoiceListSupport {

	private static final Log LOGGER = LogFactory.getLog(ChoiceListSupport.class);

	/**
	 * Keyed by buildRegistryKey, so the list name, mandatory flag, value type and filter class
	 * each give a separate entry.
	 */
	private static final Map<String, MESEditorContext> REGISTERED_CHOICE_LISTS = new HashMap<>();

	private static final Class<?> DEFAULT_ENUM_TYPE_FOR_CONVERTER = Long.class;
	private static final Class<?> ALTERNATIVE_ENUM_TYPE_FOR_CONVERTER = String.class;

	private static final IChoiceItemFilter VISIBLE_CHOICE_ELEMENT_FILTER = new MESVisibleChoiceElementFilter();

	// utility class
	private ChoiceListSupport() {
	}

	public static void addChoiceListSupport(IMESExtendedPropertyDescriptor beanPropertyDescriptor) {
		addChoiceListSupport(beanPropertyDescriptor, VISIBLE_CHOICE_ELEMENT_FILTER);
	}

	/**
	 * A blank choice-list name is a no-op. Only Long and String values are supported. Properties
	 * typed as IMESChoiceElement are handled with Long values, and any other type throws.
	 */
	public static void addChoiceListSupport(IMESExtendedPropertyDescriptor beanPropertyDescriptor, IChoiceItemFilter elementFilter) {
		String choicelistName = beanPropertyDescriptor.getChoicelistName();
		if (StringUtilsEx.isBlank(choicelistName))
			return;
		boolean mandatory = beanPropertyDescriptor.isMandatory();
		Class<?> propertyType = beanPropertyDescriptor.getPropertyType();
		// This unbraced if wraps the whole if/else below, so Long and String types skip both
		// branches.
		if (!propertyType.equals(DEFAULT_ENUM_TYPE_FOR_CONVERTER) && !propertyType.equals(ALTERNATIVE_ENUM_TYPE_FOR_CONVERTER))
			if (IMESChoiceElement.class.isAssignableFrom(propertyType)) {
				propertyType = DEFAULT_ENUM_TYPE_FOR_CONVERTER;
			} else {
				throw new MESRuntimeException("Not supported class for internal choice values: " + propertyType.getName());
			}
		addChoiceListSupport((BeanProperty) beanPropertyDescriptor, choicelistName, mandatory, elementFilter, propertyType);
	}

	/**
	 * gets the converter context for the choice list to the given name
	 * <P>
	 * the returned context references internally a converter for the given <code>choiceListName</code>
	 * <ul>
	 * <li>the choice list has to be defined within the ChoiceList area of CBM.
	 * <li>choice list must not be multi selectable</li>
	 * <li>the filter {@link MESVisibleChoiceElementFilter is used}</li>
	 * <li>used class for the internal values is Long!</li>
	 * <ul>
	 * <P>
	 * this context is globally registered to the Jide {@link ObjectConverterManager} and can be used directly associated to
	 * {@link Property}s
	 * @param choiceListName
	 * @param isMandatoryByContext
	 * @return
	 */
	public static PSConverterContext getChoiceListConverterContext(String choiceListName, boolean isMandatoryByContext) {
		return getChoiceListConverterContext(choiceListName, isMandatoryByContext, VISIBLE_CHOICE_ELEMENT_FILTER);
	}

	/**
	 * gets the converter context for the choice list to the given name
	 * <P>
	 * the returned context references internally a converter for the given <code>choiceListName</code>
	 * <ul>
	 * <li>the choice list has to be defined within the ChoiceList area of CBM.
	 * <li>choice list must not be multi selectable</li>
	 * <li>used class for the internal values is Long!</li>
	 * <ul>
	 * <P>
	 * this context is globally registered to the Jide {@link ObjectConverterManager} and can be used directly associated to
	 * {@link Property}s
	 * @param choiceListName
	 * @param isMandatoryByContext
	 * @return
	 */
	public static PSConverterContext getChoiceListConverterContext(String choiceListName, boolean isMandatoryByContext, IChoiceItemFilter elementFilter) {
		// The same flag is passed as both the configured and the context value. Because the
		// context value is non-null it wins, and the list's always-mandatory setting is ignored
		// here.
		MESEditorContext context = registerChoiceListSupport(choiceListName, isMandatoryByContext, isMandatoryByContext, elementFilter,
				DEFAULT_ENUM_TYPE_FOR_CONVERTER);
		// Null when the choice list has no elements, because then no converter is created.
		return context == null ? null : new PSConverterContext(context.getName());
	}

	/**
	 * returns the converter for given choice list name
	 * <P>
	 * the given <code>choiceListName</code> has to be defined within the ChoiceList area of CBM.<br>
	 * the choiceList must not be multiSelectable
	 * <P>
	 * <ul>
	 * <li>the filter {@link MESVisibleChoiceElementFilter is used}</li>
	 * <li>used class for the internal values is Long!</li>
	 * </ul>
	 * @param choiceListName
	 * @param isMandatoryByContext
	 * @return EnumConverter ( or null)
	 */
	public static EnumConverter getChoiceListConverter(String choiceListName, boolean isMandatoryByContext) {
		return getChoiceListConverter(choiceListName, isMandatoryByContext, VISIBLE_CHOICE_ELEMENT_FILTER);
	}

	/**
	 * returns the converter for given choice list name
	 * <P>
	 * the given <code>choiceListName</code> has to be defined within the ChoiceList area of CBM.<br>
	 * the choiceList must not be multiSelectable
	 * <P>
	 * <ul>
	 * <li>used class for the internal values is Long!</li>
	 * </ul>
	 * @param choiceListName
	 * @param isMandatoryByContext
	 * @return EnumConverter ( or null)
	 */
	public static EnumConverter getChoiceListConverter(String choiceListName, boolean isMandatoryByContext, IChoiceItemFilter elementFilter) {
		return getChoiceListConverter(choiceListName, isMandatoryByContext, elementFilter, DEFAULT_ENUM_TYPE_FOR_CONVERTER);
	}

	private static EnumConverter getChoiceListConverter(String choiceListName, boolean isMandatoryByContext, IChoiceItemFilter elementFilter, Class<?> enumClass) {
		PSConverterContext choiceListConverterContext = getChoiceListConverterContext(choiceListName, isMandatoryByContext, elementFilter);
		return choiceListConverterContext == null ? null : (EnumConverter) PSObjectConverterManager.getConverter(enumClass, choiceListConverterContext);
	}

	private static void addChoiceListSupport(Property property, String choiceListName, boolean isMandatory, IChoiceItemFilter elementFilter, Class<?> enumClass) {
		// Null as the context flag means the descriptor's mandatory setting is OR'ed with the
		// list's always-mandatory setting.
		MESEditorContext context = registerChoiceListSupport(choiceListName, isMandatory, null, elementFilter, enumClass);
		if (context != null) {
			property.setEditorContext(context);
			property.setConverterContext(new PSConverterContext(context.getName()));
			if (property instanceof IMESExtendedPropertyDescriptor) {
				MESComparatorContext comparatorContext = new MESComparatorContext(choiceListName);
				((IMESExtendedPropertyDescriptor) property).setComparatorContext(comparatorContext);
			}
		} else {
			LOGGER.error("could not obtain editor for choice list " + choiceListName);
		}
	}

	private static MESEditorContext registerChoiceListSupport(String choiceListName, boolean isConfiguredAsMandatory, Boolean isMandatoryByContext,
			IChoiceItemFilter elementFilter, Class<?> enumClass) {
		// Must be decided before the key is built, because the mandatory flag is part of the key.
		boolean isMandatory = determineIfMandatory(choiceListName, isConfiguredAsMandatory, isMandatoryByContext);
		String converterName = buildRegistryKey(choiceListName, isMandatory, enumClass, elementFilter);
		MESEditorContext context = REGISTERED_CHOICE_LISTS.get(converterName);
		// Only the first request for a key builds and registers globally. Later requests reuse the
		// cached context.
		if (context == null) {
			EnumConverter converter = createConverterForChoiceList(choiceListName, isMandatory, converterName, elementFilter, enumClass);
			if (converter != null) {
				ConverterContext converterContext = converter.getContext();
				// The converter, renderer, editor and comparator are all registered under the
				// converter's type with this context. The cache entry is written last, so an empty
				// list is not cached and is retried on the next call.
				ObjectConverterManager.registerConverter(converter.getType(), converter, converterContext);
				context = new MESEditorContext(converter.getName());
				DefaultMESCellEditorFactory.registerDefaultCellRenderer(converter.getType(), context);
				MESCellEditorManager.registerEditor(converter.getType(), new ChoiceElementCellEditorFactory(converter), context);

				ConvertedStringComparator comparator = new ConvertedStringComparator(converter, converterContext);
				ObjectComparatorManager.registerComparator(converter.getType(), comparator, comparator.getContext());
				REGISTERED_CHOICE_LISTS.put(converterName, context);
			}
		}
		return context;
	}

	private static boolean determineIfMandatory(String choiceListName, boolean isConfiguredAsMandatory, Boolean isMandatoryByContext) {
		IMESChoiceList choiceList = getChoiceList(choiceListName);
		// An explicit context value wins. Otherwise either the descriptor setting or the list's
		// always-mandatory flag makes it mandatory.
		boolean isMandatory = isMandatoryByContext != null ? isMandatoryByContext
				: isConfiguredAsMandatory || choiceList.isAlwaysMandatory();
		return isMandatory;
	}

	private static IMESChoiceList getChoiceList(String choiceListName) {
		IMESChoiceList choiceList = MESChoiceListHelper.fetchChoiceList(choiceListName);
		// Multi-selectable lists are still accepted; this is only logged at debug level.
		if (choiceList.isMultiSelectable() && LOGGER.isDebugEnabled()) {
			LOGGER.debug("Choice list '" + choiceListName
					+ "' is multi-selectable and not designed for a single selection choice converter");
		}
		return choiceList;
	}

	/**
	 * Example: "Status", mandatory, Long, MESVisibleChoiceElementFilter gives
	 * "Status.Long.MESVisibleChoiceElementFilter#MANDATORY". Filters are told apart only by simple
	 * class name.
	 */
	private static String buildRegistryKey(String choiceListName, boolean isMandatory, Class<?> enumClass, IChoiceItemFilter elementFilter) {
		String converterName = choiceListName + "." + enumClass.getSimpleName() + (elementFilter == null ? "" : "." + elementFilter.getClass().getSimpleName());
		if (isMandatory)
			converterName = converterName + "#MANDATORY";
		return converterName;
	}

	/**
	 * reads the choice elements from CBM and creates the converter for given choiceList.<br>
	 * only choice elements accepted by the given element filter are considered by this converter!<BR>
	 * <br>
	 * @param choiceListName
	 * @param isMandatory
	 * @param converterName
	 * @param enumClass defines the type of used internal value object, <code>{@link Long}</code> or <code>{@link String}</code> allowed
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static <EnumClass> EnumConverter createConverterForChoiceList(String choiceListName, boolean isMandatory, String converterName,
			IChoiceItemFilter elementFilter, EnumClass enumClass) {
		// A null or empty element list yields no converter, and callers then return null or log an
		// error.
		List<IMESChoiceElement> choiceElements = fetchChoiceElements(choiceListName);
		if (CollectionUtils.isEmpty(choiceElements))
			return null; // no useful converter available
		List<Object> choiceValues = new ArrayList<Object>();
		List<String> localizedItems = new ArrayList<String>();
		for (IMESChoiceElement choiceElement : choiceElements) {
			// The filter is called without a null check, so a filter is required here.
			if (!elementFilter.accept(choiceElement))
				continue;
			// The value type picks the internal value. Any type other than Long or String adds no
			// value here and fails below.
			if (enumClass.equals(DEFAULT_ENUM_TYPE_FOR_CONVERTER)) {
				choiceValues.add(choiceElement.getValue()); // Long as internal value
			} else if (enumClass.equals(ALTERNATIVE_ENUM_TYPE_FOR_CONVERTER)) {
				choiceValues.add(choiceElement.getMeaning()); // String as internal value
			}
			String localizedMessage = choiceElement.getLocalizedMessage(); // localized text as user readable text
			if (StringUtils.isBlank(localizedMessage)) {
				// Example: an element with value 3 and blank text is shown as "(3)", even when
				// meanings are the internal values.
				localizedMessage = "(" + choiceElement.getValue() + ")"; // use code as fallback
			}
			localizedItems.add(localizedMessage);
		}

		// Non-mandatory lists get a null value at index 0 with the no-choice label, keeping values
		// and labels aligned by index.
		if (!isMandatory) {
			choiceValues.add(0, null);
			localizedItems.add(0, MESChoiceListLabels.getLocalizedNoChoiceEntry()); // initial empty value for non-mandatory lists
		}
		String[] localizedChoiceItems = localizedItems.toArray(new String[localizedItems.size()]);
		Object[] choiceValueArray;
		if (enumClass.equals(DEFAULT_ENUM_TYPE_FOR_CONVERTER)) {
			// The array type matches the converter's registered type: Long[] for Long, String[]
			// for String.
			choiceValueArray = choiceValues.toArray(new Long[choiceValues.size()]);
		} else if (enumClass.equals(ALTERNATIVE_ENUM_TYPE_FOR_CONVERTER)) {
			choiceValueArray = choiceValues.toArray(new String[choiceValues.size()]);
		} else {
			throw new MESRuntimeException("Not supported class for interal choice values: " + enumClass.getClass().getName());
		}

		EnumConverter converter;
		// Mandatory converters offer no null entry but can still display a null value.
		if (isMandatory) {
			converter = new MandatoryChoiceValueConverter(converterName, (Class<?>) enumClass, choiceValueArray, localizedChoiceItems);
		} else {
			converter = new EnumConverter(converterName, (Class) enumClass, choiceValueArray, localizedChoiceItems);
		}
		return converter;
	}

	private static List<IMESChoiceElement> fetchChoiceElements(String choiceListName) {
		try {
			return MESChoiceListHelper.getChoiceElements(choiceListName);
		} catch (DatasweepException e) {
			String message = String.format("Choice elements of choice list '%s' not found!", choiceListName);
			LOGGER.error(MESRuntimeException.buildMessage(message, e), e);
			// A DatasweepException is logged and rethrown unchecked, so a missing list fails the
			// caller.
			throw new MESRuntimeException(message, e);
		}

	}

	/**
	 * Shows the no-choice label for null values, even though the mandatory list offers no null
	 * entry to select.
	 */
	private static class MandatoryChoiceValueConverter extends EnumConverter {

		public MandatoryChoiceValueConverter(String converterName, Class<?> enumClass, Object[] choiceValues, String[] localizedChoiceItems) {
			super(converterName, enumClass, choiceValues, localizedChoiceItems);
		}

		@Override
		public String toString(Object object, ConverterContext context) {
			if (object == null) {
				return MESChoiceListLabels.getLocalizedNoChoiceEntry();
			}
			return super.toString(object, context);
		}
	}

	/**
	 * Each create() call returns a new editor, but all editors share one converter.
	 */
	private static class ChoiceElementCellEditorFactory implements IMESCellEditorFactory {

		private final EnumConverter enumConverter;

		public ChoiceElementCellEditorFactory(EnumConverter converter) {
			super();
			this.enumConverter = converter;
		}

		@Override
		public CellEditor create() {
			return new SelectOnlyEnumCellEditor(enumConverter);
		}
	}

	public interface IChoiceItemFilter {
		public boolean accept(IMESChoiceElement choiceElement);
	}

	/**
	 * The default filter, which keeps only elements flagged visible.
	 */
	public static class MESVisibleChoiceElementFilter implements IChoiceItemFilter {
		@Override
		public boolean accept(IMESChoiceElement choiceElement) {
			return choiceElement.getIsVisible();
		}
	}
}
