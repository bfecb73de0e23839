/*
 * Works out which cell editor a property's data dictionary element configures and registers a
 * factory for it under the property type. The factory is sought in this order: a configured
 * factory class, then a static getCellEditorFactory method on a configured cell editor class, then
 * a DefaultMESCellEditorFactory that wraps that editor class. Extended factories register
 * themselves and supply editor, converter and comparator contexts. Other factories are registered
 * with CellEditorManager and supply only an editor context. The contexts come back in a
 * PropertyContextBundle, or null when nothing is configured.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESComparatorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactoryEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import javax.swing.CellEditor;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class to register a cell editor for a given bean property descriptor.
 *
 */
class CellEditorFactoryRegistrationSupport
{

    /**
     * Descriptor whose data dictionary element is read and under whose property type the factory
     * is registered.
     */
    private final IMESExtendedPropertyDescriptor beanPropDescr;

    public CellEditorFactoryRegistrationSupport(IMESExtendedPropertyDescriptor beanDescriptor) {
        beanPropDescr = beanDescriptor;
    }

    /**
     * Configures the model if an editor is configured in the data dictionary.
     *
     * @return
     * 		The contexts to configure the bean property descriptor, <code>null</code> in case no cell editor was configured.
     * @throws MESRuntimeException	in case the configured cell editor factory class does not implement
     * 								IMESCellEditorFactoryEx.
     */
	public PropertyContextBundle registerCellEditorFactoryConfiguredInDataDictionaryAndDetermineContexts() {
        CellEditorFactory cellEditorFactory = getCellEditorFactory();
        if (cellEditorFactory == null) {
        	return null;
        }
        Class<?> propType = beanPropDescr.getPropertyType();
        MESEditorContext editorContext;
        MESConverterContext converterContext;
        MESComparatorContext comparatorContext;
        if (cellEditorFactory instanceof IMESCellEditorFactoryEx) {
            IMESCellEditorFactoryEx editorFactoryEx = (IMESCellEditorFactoryEx) cellEditorFactory;
            // An extended factory registers itself for the type and derives all three contexts
            // from the descriptor.
            editorFactoryEx.registerFor(propType);
            editorContext = editorFactoryEx.createEditorContext(beanPropDescr);
            converterContext = editorFactoryEx.createConverterContext(beanPropDescr);
            comparatorContext = editorFactoryEx.createComparatorContext(beanPropDescr);
        } else {
            // Reached only for factories obtained through the cell editor class, because a factory
            // class that does not implement IMESCellEditorFactoryEx is rejected earlier; the
            // editor class is therefore present and its name keys the editor context.
            Class<? extends javax.swing.CellEditor> cellEditorClass = getCellEditorClass();
            editorContext = new MESEditorContext(cellEditorClass.getName());
            CellEditorManager.registerEditor(propType, cellEditorFactory, editorContext);
            // Plain factories yield no converter or comparator context, and the caller stores
            // these nulls as they are.
            converterContext = null;
            comparatorContext = null;
        }
        return new PropertyContextBundle(editorContext, converterContext, comparatorContext);
	}

	private CellEditorFactory getCellEditorFactory() {
		CellEditorFactory factory = null;
		// A configured factory class takes precedence; the cell editor class is tried only when it
		// is absent or yields no object.
		Class<IMESCellEditorFactory> cellEditorFactoryClass = this.getCellEditorFactoryClass();
		if (cellEditorFactoryClass!=null) {
			factory = (CellEditorFactory)ReflectionUtility.createObject(cellEditorFactoryClass);
		}
		if (factory == null) {
			Class<? extends javax.swing.CellEditor> cellEditorClass = getCellEditorClass();
			if (cellEditorClass == null) {
				return null;
			}
			// Asks the editor class for its own factory through a no-argument getCellEditorFactory
			// method; a null result falls back to a default factory that wraps the editor class.
			factory = (CellEditorFactory)ReflectionUtility.callFunction(cellEditorClass, "getCellEditorFactory", (Class<?>[])null, (Object[])null, false);
			if (factory == null) {
				factory = createDefaultCellEditorFactory(cellEditorClass);
			}
		}
		return factory;
	}

	private Class<IMESCellEditorFactory> getCellEditorFactoryClass() {
		String cellEditorFactoryName = MESNamedUDADataDictionaryElement.getCellEditorFactory(beanPropDescr.getDataDictionaryElement());
		Class<IMESCellEditorFactory> ret = (Class<IMESCellEditorFactory>) getImplementationClass(cellEditorFactoryName, IMESCellEditorFactory.class);
		// A factory class must also implement IMESCellEditorFactoryEx; otherwise the configuration
		// is rejected with MESRuntimeException rather than ignored.
		if (ret == null || MesClassUtility.implementsInterface(ret, IMESCellEditorFactoryEx.class)) {
			return ret;
		}
		throw new MESRuntimeException("Unsupported cell editor class " + cellEditorFactoryName);
	}

	private Class<javax.swing.CellEditor> getCellEditorClass() {
		String cellEditorClassName = MESNamedUDADataDictionaryElement.getCellEditorClass(beanPropDescr.getDataDictionaryElement());
		return (Class<javax.swing.CellEditor>) getImplementationClass(cellEditorClassName, javax.swing.CellEditor.class);
	}

	private static Class<?> getImplementationClass(String className, Class<?> mandatoryInterface) {
		// Yields null for an empty name, a class that cannot be loaded, or one that does not
		// implement mandatoryInterface; the name is trimmed first, so " a.b.MyEditor " loads
		// a.b.MyEditor.
		if (StringUtils.isEmpty(className)) {
			return null;
		}
		Class<?> ret;
		try {
			ret = ReflectionUtility.getClass(className.trim());
		} catch (MESRuntimeException e) {
			// ignore - will return null
			return null;
		}
		if (MesClassUtility.implementsInterface(ret, mandatoryInterface)) {
			return ret;
		}
		return null;
	}

	private static IMESCellEditorFactory createDefaultCellEditorFactory(Class<? extends CellEditor> editorClass) {
		return new DefaultMESCellEditorFactory(editorClass);
	}

	@Override
	public String toString() {
		return beanPropDescr.toString();
	}

	/**
	 * Helper class to communicate all relevant contexts pushed to the created cell editor factory.
	 *
	 */
	public static final class PropertyContextBundle {

		/**
		 * Any of the three contexts may be null; the converter and comparator contexts are null
		 * for factories registered through CellEditorManager.
		 */
		private final MESEditorContext editorContext;
		private final PSConverterContext converterContext;
		private final MESComparatorContext comparatorContext;

		PropertyContextBundle(MESEditorContext theEditorContext, PSConverterContext theConverterContext, MESComparatorContext theComparatorContext) {
			editorContext = theEditorContext;
			converterContext = theConverterContext;
			comparatorContext = theComparatorContext;
		}

		public MESEditorContext getEditorContext() {
			return editorContext;
		}

		public PSConverterContext getConverterContext() {
			return converterContext;
		}

		public MESComparatorContext getComparatorContext() {
			return comparatorContext;
		}
	}
}
