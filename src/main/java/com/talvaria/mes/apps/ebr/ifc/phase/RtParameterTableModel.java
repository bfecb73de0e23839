package com.talvaria.mes.apps.ebr.ifc.phase;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HierarchicalTableModel;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IEditorContextWithIntelliHintsRecipeElementProviderFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IIntelliHintsRecipeElementProviderFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveTableModelWrapper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterWithRecipeElementReference;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Hierarchical table model for the process parameters of a runtime phase.
 * 
 */
class RtParameterTableModel extends BasicTableModelEx<RtParameterTableModel.BeanModel>
implements HierarchicalTableModel
{

	private static final long                 serialVersionUID             = 1L;
	/**
	 * Shared with the caller and keyed by parameter data. registerParameter records each expanded
	 * parameter's tracker in it.
	 */
	private final Map<IMESProcessParameterData, ProcessParameterChangeTracker> processParameterChangeTracker;

	/**
	 * Constructor.
	 */
	RtParameterTableModel(final IMESRtPhase rtPhase,
					      Map<IMESProcessParameterData, ProcessParameterChangeTracker> tracker)
	{
		// One row per parameter of the runtime phase, in the phase's order. The columns come from
		// the BeanModel getters: identifier, data as string and criticality.
		super(getProcessParameterDataModel(rtPhase),
		      MESExtendedBeanIntrospectionSupport.initIntrospection(BeanModel.class,
		                                                            null,
		                                                            null));

		processParameterChangeTracker = tracker;
	}

	/**
	 * @param rtPhase the runtime phase
	 * @return the bean models of the phase parameters
	 */
	private static List<BeanModel> getProcessParameterDataModel(final IMESRtPhase rtPhase)
	{
		return rtPhase.getParameters().stream()
							   .map(p -> new BeanModel(p))
							   .collect(Collectors.toList());
	}

	@Override
	public boolean isExpandable(int row)
	{
		return hasChild(row);
	}

	@Override
	public boolean hasChild(int row)
	{
		// Every parameter row reports a child, so every row can be expanded. The child always
		// shows the parameter's associated data.
		return true;
	}

	@Override
	public Object getChildValueAt(int row)
	{
		// Runs when a row's child is requested. The child shows the parameter's associated data,
		// not the instance itself.
		IMESProcessParameterInstance instance = getObject(row).parameter();
		IMESProcessParameterData associatedProcessParameterData = instance.getAssociatedProcessParameterData();
		// These names go to the tracker, and the child's columns come from the tracker's
		// introspector.
		Set<String> propertyNamesToIgnore = getPropertyNamesToIgnore(associatedProcessParameterData);

		ProcessParameterChangeTracker tracker = ProcessParameterChangeTracker.registerParameter
			(instance, processParameterChangeTracker, propertyNamesToIgnore);
		// Registers this model as a listener on the data each time the child is requested.
		associatedProcessParameterData.addPropertyChangeListener(this);

		IMESExtendedBeanIntrospector introspector = tracker.getIntrospector();

		// We don't directly introspect the IMESProcessParameterData here, but wrap it in a list.
		return createRtProcessParameterChildModel(associatedProcessParameterData,
														new BasicTableModelEx(
														    Collections.singletonList(
														    	associatedProcessParameterData),
						               introspector),
						               isParameterEditable(instance));
	}

	/**
	 * @param data
	 * @param modelToWrap
	 * @param editable
	 * @return the child model wrapping the given model
	 */
	private RtProcessParameterChildModel createRtProcessParameterChildModel(final IMESProcessParameterData data,
	                                                                        final BasicTableModelEx modelToWrap,
	                                                                        final boolean editable)
	{
		//First check instances of subclasses if that based on a plain IMESProcessParameterData.
		//Otherwise, this does not work any more for instances with reference.
		if (data instanceof IMESProcessParameterWithRecipeElementReference)
		{
			// Only the reference-path variant gives the refPath column an editor context with
			// recipe element hints.
			return new RtProcessParameterWithReferencePathChildModel(modelToWrap, editable);
		}
		else
		{
			return new RtProcessParameterChildModel(modelToWrap,editable);
		}
	}

	/**
	 * @param data
	 * @return the property names to ignore, empty if the data has no recipe element reference
	 */
	private Set<String> getPropertyNamesToIgnore(final IMESProcessParameterData data)
	{
		if (data instanceof IMESProcessParameterWithRecipeElementReference)
		{
			return ((IMESProcessParameterWithRecipeElementReference)data).getPropertyNamesToIgnore();
		}
		else
		{
			// Plain data has nothing to ignore. A new empty set is returned on each call.
			return new HashSet<>();
		}
	}

	@Override
	public boolean isHierarchical(int row)
	{
		return true;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// The base model's rules are checked first. The parameter type can only narrow them
		// further.
		if (!super.isCellEditable(rowIndex, columnIndex))
		{
			return false;
		}

		return isParameterEditable(getObject(rowIndex).parameter());
	}

	/**
	 * @param parameter
	 * @return true if the parameter is a runtime process parameter
	 */
	private boolean isParameterEditable(final IMESProcessParameterInstance parameter)
	{
		// Only runtime process parameters are editable. Any other instance is read-only in both
		// the parent row and its child.
		return parameter instanceof IMESRtProcessParameter;
	}

	/** Bean model for display of MESProcessParameterData properties. */
	public static class BeanModel
	{

		/**
		 * Final and set once, so each row keeps the same parameter for its whole life.
		 */
		private final IMESProcessParameterInstance parameter;

		private BeanModel(final IMESProcessParameterInstance p)
		{
			this.parameter = p;
		}

		/**
		 * Get the parameter.
		 *
		 * @return the parameter
		 */
		public IMESProcessParameterInstance parameter()
		{
			return this.parameter;
		}

		/**
		 * @return The identifier.
		 */
		public String getIdentifier()
		{
			return this.parameter.getIdentifier();
		}

		/**
		 * @return The string data.
		 */
		public String getDataAsString()
		{
			return this.parameter.getDataAsString();
		}

		/**
		 * @return The criticality.
		 */
		public Long getCriticality()
		{
			return this.parameter.getCriticality();
		}
	}

	/**
	 * Provides a table model wrapper that supplies a recipe element hint context for the reference path column.
	 */
	private static class RtProcessParameterWithReferencePathChildModel extends
		RtProcessParameterChildModel
	{

		/**
		 * Field initializers run after the super constructor, so the wrapped model already exists
		 * when this index is looked up.
		 */
		private final int          refPathColumnIndex = getColumnIndexOfProperty(
		                                                             "refPath");
		private IIntelliHintsRecipeElementProvider referenceContext;

		/**
		 * @param modelToWrap
		 * @param editable
		 */
		public RtProcessParameterWithReferencePathChildModel(final BasicTableModelEx modelToWrap,
															 final boolean editable)
		{
			super(modelToWrap, editable);
		}

		@Override
		public EditorContext getEditorContextAt(int rowIndex, int columnIndex)
		{
			EditorContext editorContextAt = super.getEditorContextAt(rowIndex, columnIndex);

			// Only the refPath column gets the hint context. All other columns keep the base
			// context unchanged.
			if (columnIndex == refPathColumnIndex)
			{
				editorContextAt = (EditorContext) IEditorContextWithIntelliHintsRecipeElementProviderFactory.getInstance()
						.createEditorContextWithIntelliHintsRecipeElementProvider(editorContextAt,
								getReferenceContext());
			}

			return editorContextAt;
		}

		/**
		 * Convert propertyName to column index.
		 *
		 * @param propertyName
		 */
		protected final int getColumnIndexOfProperty(String propertyName)
		{
			return BasicTableModelEx.getColumnIndexOfProperty(
			                                                  (BasicTableModel)getWrappedTableModel(),
			                                                  propertyName);
		}

		/**
		 * @return the lazily created empty reference context
		 */
		private IIntelliHintsRecipeElementProvider getReferenceContext()
		{
			// Created on first use, then the same empty context is reused for every later editor
			// request on this child model.
			if (referenceContext == null)
			{
				referenceContext = IIntelliHintsRecipeElementProviderFactory.getInstance()
						    .createEmptyReferenceContext();
			}
			return referenceContext;
		}
	}

	/**
	 * Provides a table wrapper which prevents edit of the children unless editing is allowed.
	 */
	private static class RtProcessParameterChildModel extends
	ContextSensitiveTableModelWrapper<BasicTableModelEx>
	{

		private final boolean allowEdit;

		/**
		 * @param modelToWrap
		 * @param editable
		 */
		public RtProcessParameterChildModel(final BasicTableModelEx modelToWrap,
				                            final boolean editable)
		{
			super(modelToWrap);
			allowEdit = editable;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			// Editing needs both this flag and the wrapped model's permission. If either refuses,
			// the cell is read-only.
			return allowEdit && super.isCellEditable(rowIndex, columnIndex);
		}
	}
}
