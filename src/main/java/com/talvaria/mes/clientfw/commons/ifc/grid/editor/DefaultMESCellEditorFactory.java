/*
 * Builds cell editors of one configured class by reflection, through its no-argument constructor.
 * Registering for a value type first checks the type against an optional list of allowed bean
 * classes, then registers this factory with MESCellEditorManager and a shared default renderer
 * with MESCellRendererManager under the same editor context. Editor contexts are named after the
 * editor class and carry either no user object or the column's property descriptor. The converter
 * context is fixed at construction.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A generic {@link IMESCellEditorFactory} implementation.<p>
 * Creates editors of the same type.
 */
public class DefaultMESCellEditorFactory extends AbstractMESCellEditorFactory
{
	
	private final Class<? extends CellEditor> cellEditorClass;
	private MESConverterContext myConverterContext;
	/**
	 * A null list means any type is allowed. An empty varargs call gives an empty list, which
	 * rejects every type.
	 */
	private final List<Class> allowedBeanClass;
	
	private static class DefaultCellRenderer extends ContextSensitiveCellRenderer
	{
		private static final long serialVersionUID = 1L;
	}
	/**
	 * A single renderer instance is shared by every type registered through any factory of this
	 * class.
	 */
	private static final TableCellRenderer DEFAULT_CELL_RENDERER = new DefaultCellRenderer(); // For CellRendererManager

	public DefaultMESCellEditorFactory(Class<? extends CellEditor> editorClass)
	{
		// The cast selects the converter-context constructor rather than the varargs one.
		this(editorClass, (MESConverterContext) null);
	}
	
	public DefaultMESCellEditorFactory(Class<? extends CellEditor> editorClass, MESConverterContext converterContext)
	{
		this.cellEditorClass = editorClass;
		this.myConverterContext = converterContext;
		this.allowedBeanClass	= null;
	}

	public DefaultMESCellEditorFactory(Class<? extends CellEditor> editorClass, Class... forBeanClasses)
	{
		this(editorClass, null, forBeanClasses);
	}

	public DefaultMESCellEditorFactory(Class<? extends CellEditor> editorClass,
			MESConverterContext converterContext,
			Class... forBeanClasses)
	{
		this.cellEditorClass	= editorClass;
		this.myConverterContext	= converterContext;
		this.allowedBeanClass	= Arrays.asList(forBeanClasses);
	}
	
	public Class<? extends CellEditor> getCellEditorClass()
	{
		return this.cellEditorClass;
	}
	
	/**
	 *
	 * {@inheritDoc}
	 * @see com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESCellEditorFactory#createConverterContext(com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor)
	 */
	@Override
	public MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor _beanPropDescr)
	{
		// The same context, possibly null, is returned for every descriptor.
		return this.myConverterContext;
	}

	@Override
	public CellEditor create()
	{
		try
		{
			// This needs an accessible no-argument constructor. The two checked reflection
			// exceptions are wrapped in MESRuntimeException, while exceptions thrown by the
			// constructor itself pass through unwrapped.
			return this.cellEditorClass.newInstance();
		}
		catch (final InstantiationException e)
		{
			throw new MESRuntimeException(e);
		}
		catch (final IllegalAccessException e)
		{
			throw new MESRuntimeException(e);
		}
	}
	
	@Override
	public MESEditorContext registerFor(final Class<?> type)
	{
		// A type-level registration has no property descriptor, so the context's user object is
		// null.
		final MESEditorContext editorContext = createEditorContextWithUserObject(null);
		registerFor(type, editorContext);
		return editorContext;
	}
	
	public void registerFor(final Class<?> type, final MESEditorContext editorContext)
	{
		// The type check runs first, so a rejected type leaves both managers unchanged.
		checkIfTypeAllowed(type);
		MESCellEditorManager.registerEditor(type, this, editorContext);
		registerCellRenderer(type, editorContext);
	}

	protected void checkIfTypeAllowed(final Class<?> type)
	{
		if (this.allowedBeanClass == null) // no restrictions
		{
			return;
		}
		if (this.allowedBeanClass.contains(type))
		{
			return;
		}
		// Build error message
		final List<String> typeStrings = new ArrayList<>();
		for (final Class beanClass : this.allowedBeanClass)
		{
			typeStrings.add(beanClass.getSimpleName());
		}
		// For example, a factory limited to Boolean and String lists "Boolean" and "String" in the
		// message.
		final String types = StringUtilsEx.buildCommaSeparatedListForUI(typeStrings);
		throw new MESRuntimeException(this.getCellEditorClass().getSimpleName() + " can only be used for types: " + types);
	}

	protected MESEditorContext createEditorContextWithUserObject(Object userObject)
	{
		// The context name is the editor class's fully qualified name, so editor and renderer
		// lookups use the same key.
		return new MESEditorContext(this.cellEditorClass.getName(), userObject);
	}

	protected void registerCellRenderer(final Class<?> type, final MESEditorContext editorContext)
	{
		if (editorContext != null)
		{
			registerDefaultCellRenderer(type, editorContext);
		}
	}

	@Override
	public MESEditorContext createEditorContext(IMESExtendedPropertyDescriptor beanPropertyDescriptor)
	{
		// The descriptor becomes the user object, which the editors read back through
		// getEditorContext().getUserObject().
		return createEditorContextWithUserObject(beanPropertyDescriptor);
	}

	
	public static void registerDefaultCellRenderer(final Class<?> type, final MESEditorContext editorContext)
	{
		MESCellRendererManager.registerRenderer(type, DEFAULT_CELL_RENDERER, editorContext);
	}

}
