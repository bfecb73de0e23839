package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.NumberCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESUnitOfMeasureComparator;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MesMeasuredValueComparator;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MesTimeComparator;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.LocalizedValueConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESBooleanConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESCalendarConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESEnumerationConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESFSMStateConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESKeyedListConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESLongSimulateBooleanConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESTargetStateConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MeasuredValueConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDatetimeCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESUnitOfMeasureCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MeasuredValueCellEditor;
import com.talvaria.mes.commons.base.ifc.comparator.PSObjectComparatorManager;
import com.talvaria.mes.commons.base.ifc.comparators.MESComparableToComparatorAdapter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.Comparator;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * Registers JIDE related components e.g. renderers, editors, converters.
 * 
 */
public class RegisterJideEditorsAndConverters {

	/**
	 * is the object initialized?
	 */
	private static boolean initialized = false;

	/**
	 * Registers rendering and editor components for certain Java applications
	 * supplied objects.
	 */
	public static void doRegister() {
		// The flag is set before any registration step runs, so later calls do nothing even if a
		// step below throws; the steps left after a failure are not run again by a second call.
		if (!initialized) {
			initialized = true;
			// The managers' defaults are set up before the type-specific registrations below, so
			// those registrations are made against initialized managers.
			PSObjectConverterManager.initDefaultConverter();
			PSObjectComparatorManager.initDefaultComparator();
			MESCellRendererManager.initDefaultRenderer();
			MESCellEditorManager.initDefaultEditor();

			// This step looks up the String renderer, so it has to run after the default renderers
			// exist.
			disableHTMLRenderingForStrings();
			registerCheckBoxRendererAndEditorForBoolean();
			registerLocalizedConverterForBoolean();

			registerDateTimeEditorForTime();
			registerEditorAndConverterForMESDuration();
			registerConverterAndComparatorForTime();

			registerSupportForBigDecimal();
			registerSupportForMeasuredValueAndUoM();

			MESEnumerationConverter.register();
			MESFSMStateConverter.register();
			MESTargetStateConverter.register();

			MESKeyedListConverter.register();
			LocalizedValueConverter.register();
		}
	}

	/**
	 * Applications are to use the default mechanism of Swing to render strings.
	 * This means that a strings value is to be used as is.
	 */
	private static void disableHTMLRenderingForStrings() {
		// Repeats the default renderer setup so the String renderer can be looked up even when
		// this step runs on its own.
		MESCellRendererManager.initDefaultRenderer();
		TableCellRenderer renderer = MESCellRendererManager.getRenderer(String.class);
		// Swing's HTML support skips text that starts with "<html>" when a component has the
		// "html.disable" client property set. Only a JComponent can carry client properties, so
		// other renderers are left as they are.
		if (renderer instanceof JComponent) {
			((JComponent) renderer).putClientProperty("html.disable", Boolean.TRUE); //$NON-NLS-1$
		}
	}

	/**
	 * Applications are to use a check box as the renderer and editor component
	 * for boolean types.
	 */
	private static void registerCheckBoxRendererAndEditorForBoolean() {
		// One renderer instance serves both the primitive and the wrapper boolean column classes.
		BooleanCheckBoxCellRenderer renderer = new BooleanCheckBoxCellRenderer();
		MESCellRendererManager.registerRenderer(boolean.class, renderer);
		MESCellRendererManager.registerRenderer(Boolean.class, renderer);

		/**
		 * Defines an anonymous class behaving as cell editor factory
		 */
		IMESCellEditorFactory editorFactory = new IMESCellEditorFactory() {

			/**
			 * Creates a cell editor instance.
			 * 
			 * @return Returns the instance.
			 */
			@Override
			public CellEditor create() {
				// Each call returns a new editor instance, so no caller gets an editor that
				// another caller already holds.
				return new BooleanCheckBoxCellEditor();
			}
		};
		// Both boolean classes are registered, because a column may report either one as its
		// class.
		MESCellEditorManager.registerEditor(boolean.class, editorFactory);
		MESCellEditorManager.registerEditor(Boolean.class, editorFactory);
	}

	/**
	 * The default implementation registers a cell editor based on a control
	 * switching between a date and a time view.
	 */
	private static void registerDateTimeEditorForTime() {

		/**
		 * Defines an anonymous class behaving as cell editor factory.
		 */
		IMESCellEditorFactory editorFactory = new IMESCellEditorFactory() {

			/**
			 * Creates a cell editor instance.
			 * 
			 * @return Returns the instance.
			 */
			@Override
			public CellEditor create() {
				return new MESDatetimeCellEditor(Time.class);
			}
		};
		MESCellEditorManager.registerEditor(Time.class, editorFactory);
	}

	/**
	 * Registers a cell editor and a converter for MESDuration usage.
	 * 
	 * @see MESDurationCellEditor
	 */
	private static void registerEditorAndConverterForMESDuration() {
		MESDurationCellEditor.register();
	}

	/**
	 * Registers localized converters for boolean types.
	 */
	private static void registerLocalizedConverterForBoolean() {
		// A single converter instance handles both the primitive and the wrapper boolean type.
		MESBooleanConverter converter = new MESBooleanConverter();
		PSObjectConverterManager.registerConverter(boolean.class, converter);
		PSObjectConverterManager.registerConverter(Boolean.class, converter);
		MESLongSimulateBooleanConverter.register();
	}

	/**
	 * Registers comparator support for certain date fields.
	 */
	private static void registerConverterAndComparatorForTime() {
		MESCalendarConverter.register();

		/**
		 * extension for legacy time objects
		 */
		MesTimeComparator timeComparator = new MesTimeComparator();
		// Comparator for the legacy Time type. MESTimestamp gets the Comparable-based comparator
		// registered next.
		PSObjectComparatorManager.registerComparator(Time.class, timeComparator);

		/**
		 * standard supplier for comparison of type CompareToComparable
		 */
		Comparator standardComparator = MESComparableToComparatorAdapter.getInstance();

		/**
		 * we overwrite the PSObject's timestamp comparator.
		 */
		PSObjectComparatorManager.registerComparator(MESTimestamp.class, standardComparator);
	}

	/**
	 * Register the necessary converter and cell editor for BigDecimal support.
	 */
	private static void registerSupportForBigDecimal() {
		// No BigDecimal converter is registered while PCContext reports a DSX assemble. The
		// BigDecimal editor below is registered in either case.
		if (!PCContext.isPerformingDSXAssemble()) {
			// The decimal format is fetched once, here, and handed to the converter.
			BigDecimalUtilities.DecimalConverter converter = new BigDecimalUtilities.DecimalConverter(
			        BigDecimalUtilities.getDecimalFormat());
			PSObjectConverterManager.registerConverter(BigDecimal.class, converter);
		}

		/**
		 * Defines an anonymous class being a cell editor factory producing
		 * editors that handle {@link BigDecimal}s.
		 */
		IMESCellEditorFactory editorFactory = new IMESCellEditorFactory() {

			/**
			 * Creates a cell editor instance.
			 * 
			 * @return Returns the new instance.
			 */
			@Override
			public CellEditor create() {
				// Passing BigDecimal.class makes the editor target the same type the converter
				// above handles.
				return new NumberCellEditor(BigDecimal.class);
			}
		};
		MESCellEditorManager.registerEditor(BigDecimal.class, editorFactory);
	}

	/**
	 * Registers support for {@link IMeasuredValue} and {@link IUnitOfMeasure}.
	 * 
	 * @see MeasuredValueCellEditor
	 * @see MesMeasuredValueComparator
	 * @see MESUnitOfMeasureCellEditor
	 * @see MESUnitOfMeasureComparator
	 */
	private static void registerSupportForMeasuredValueAndUoM() {

		// The converter is registered under both the concrete class and the interface, so a column
		// declared with either type gets the same converter.
		MeasuredValueConverter measuredValueConverter = new MeasuredValueConverter();
		PSObjectConverterManager.registerConverter(MeasuredValue.class, measuredValueConverter);
		PSObjectConverterManager.registerConverter(IMeasuredValue.class, measuredValueConverter);
		MeasuredValueCellEditor.register();

		// The comparators follow the same rule: one instance is registered for both the class and
		// the interface.
		MesMeasuredValueComparator measuredValueComparator = new MesMeasuredValueComparator();
		PSObjectComparatorManager.registerComparator(MeasuredValue.class, measuredValueComparator);
		PSObjectComparatorManager.registerComparator(IMeasuredValue.class, measuredValueComparator);
		MESUnitOfMeasureCellEditor.register();

		MESUnitOfMeasureComparator unitOfMeasureComparator = new MESUnitOfMeasureComparator();
		PSObjectComparatorManager.registerComparator(IUnitOfMeasure.class, unitOfMeasureComparator);
		PSObjectComparatorManager.registerComparator(UnitOfMeasure.class, unitOfMeasureComparator);
	}

	/**
	 * Obtains the default editor context for a value type: the check box
	 * editor context for boolean types, otherwise <code>null</code>.
	 * 
	 * @param valueClass
	 *            indicates the object type.
	 * @return Returns the editor context, or <code>null</code>.
	 */
	public static EditorContext getDefaultEditorContext(Class<?> valueClass) {
		// Matches the check box editors registered for both boolean classes. Any other class,
		// including null, gets no special context.
		if (valueClass != Boolean.class && valueClass != boolean.class) {
			return null;
		} else {
			return BooleanCheckBoxCellEditor.CONTEXT;
		}
	}
}
