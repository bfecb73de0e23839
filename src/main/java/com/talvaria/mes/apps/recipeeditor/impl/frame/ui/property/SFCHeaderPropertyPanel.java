package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.introspector.BeanProperty;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.celleditors.BaselineInfoCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESTargetStateConverterContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A special {@link SFCPropertyPanel} used for RecipeEdtor Header & Bulkchange Details
 */
public class SFCHeaderPropertyPanel extends SFCPropertyPanel
	{
    private static final long serialVersionUID = 1L;

	static
		{
		// This runs once at class load, so the baseline info cell editor factory is registered
		// before any table of this panel is built.
		BaselineInfoCellEditor.registerCellEditorFactory();
		}

	//  ---   Construction   ---------------------------------------------------------------------

	/**
	 * Standard constructor.
	 *
	 * @param name the identifier of the panel
	 * @param helpMsgId The id of the section of the main help which has to be shown when the
	 * {@link MESHelpUtil#getHelpKeyStroke() help key binding} is used from within the context of this panel.
	 */
	public SFCHeaderPropertyPanel( final String name, final String helpMsgId )
		{
		super(name, helpMsgId);
		}

	//  ---   Other protected & private methods   ---------------

	@Override
	protected SFCPropertyTableModel createModel( final List<BeanProperty> properties, final Class beanClass )
		{
		// The root entity check comes first, so a bean class that implements both interfaces gets
		// the root entity model. Any other class gets the base model.
		if (IS88RootEntity.class.isAssignableFrom(beanClass))
			{
			return new S88RootEntityPropertyTableModel(properties);
			}
		else if (IMESBulkChangeRequest.class.isAssignableFrom(beanClass))
			{
			return new BulkChangeRequestPropertyTableModel(properties);
			}

		return super.createModel(properties, beanClass);
		}

	@Override
	protected String getHelpMessageId()
		{
		String structureTypeString = null;
		final Object object = getObject();

		if (object instanceof IParameterizableRootEntity)
			{
			final RecipeStructureType recipeType = RecipeStructureType.fromS88StructureCategory(((IParameterizableRootEntity)object)
																												.getStructureCategory());
			// The default case leaves the suffix unset, so the plain help id from the superclass
			// is used.
			switch (recipeType)
				{
				case MASTER_RECIPE:
					structureTypeString = "MasterRecipe";
					break;
				case WORKFLOW:
					structureTypeString = "Workflow";
					break;
				case BUILDING_BLOCK:
					structureTypeString = "BuildingBlock";
					break;
				default:
					break;
				}
			}
		else if (object instanceof IBuildingBlockTemplate)
			{
			structureTypeString = "BuildingBlock";
			}
		else if (object instanceof IMESBulkChangeRequest)
			{
			structureTypeString = "ChangeRequest";
			}

		String messageId = super.getHelpMessageId();

		// A suffix is appended only for the types recognised above. For example, "X" becomes
		// "X_Workflow".
		if (!StringUtils.isEmpty(structureTypeString))
			{
			messageId += ("_" + structureTypeString);
			}

		return messageId;
		}

	//  ---   Constants, members, properties   ---------------------------------------------------

	/**
	 * PropertyTableModel that provides the baseline info editor context for root entities.
	 */
	private class S88RootEntityPropertyTableModel extends SFCPropertyTableModel
		{
        private static final long serialVersionUID = 1L;

		/** The current structure type e.g. Master Recipe, Workflow or Building Block */
		private IS88StructureCategory currentStructureCategory;

		/**
		 * Construct a standard PropertyTableModel.
		 *
		 * @param properties template for properties
		 */
		public S88RootEntityPropertyTableModel( final List<BeanProperty> properties )
			{
			super(properties);
			}

		@Override
		public void bind( final Object newBean ) throws Exception
			{
			super.bind(newBean);

			// The cast relies on createModel choosing this model only for IS88RootEntity classes.
			// The category is cached here because getEditorContextAt is called per cell and has no
			// access to the bean.
			this.currentStructureCategory = ((IS88RootEntity)newBean).getStructureHeader().getStructureCategory();
			}

		@Override
		public EditorContext getEditorContextAt( final int row, final int col )
			{
			final EditorContext context = super.getEditorContextAt(row, col);
			// Only column 1 cells of type BaselineInfo get the category-specific editor context.
			// Before a category is known, the superclass context is used.
			if ((col == 1) && BaselineInfo.class.equals(getCellClassAt(row, col)) && (this.currentStructureCategory != null))
				{
				return BaselineInfoCellEditor.createEditorContext(this.currentStructureCategory);
				}

			return context;
			}
		}

	/**
	 * Use PropertyTableModel that uses the MESTargetStateConverter.
	 */
	private class BulkChangeRequestPropertyTableModel extends SFCPropertyTableModel
		{
		private static final long serialVersionUID = 1L;

		/** The S88 processing type of the currently bound bulk change request. */
		private S88ProcessingType currentProcessingType;

		/** The converter context for the target state of the currently bound bulk change request. */
		private MESTargetStateConverterContext targetStateConverterContextForCurrentProcessingType;

		/**
		 * Construct a standard PropertyTableModel.
		 *
		 * @param properties template for properties
		 */
		public BulkChangeRequestPropertyTableModel( final List<BeanProperty> properties )
			{
			super(properties);
			}

		@Override
		public void bind( final Object newBean ) throws Exception
			{
			super.bind(newBean);

			final IMESBulkChangeRequest changeRequest = (IMESBulkChangeRequest)newBean;
			// The service lookup and state model fetch run only when the processing type differs
			// from the one last bound. Binding another request of the same type reuses the cached
			// context. On the first bind the cached type is null.
			if (changeRequest.getS88ProcessingType() != this.currentProcessingType)
				{
				this.currentProcessingType = changeRequest.getS88ProcessingType();
				final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
				final FlexibleStateModel stateModel = recipeService.getInitialVersioningFlexibleStateModel(this.currentProcessingType);
				this.targetStateConverterContextForCurrentProcessingType = new MESTargetStateConverterContext(stateModel
																												.getName(), String.class);
				}
			}

		@Override
		public ConverterContext getConverterContextAt( final int row, final int col )
			{
			final ConverterContext context = super.getConverterContextAt(row, col);

			// Column 1 cells whose default context is a target state context get the one built for
			// the current processing type. Before any bind has built it, the default context is
			// kept.
			if ((col == 1) && (context instanceof MESTargetStateConverterContext) && (this.targetStateConverterContextForCurrentProcessingType != null))
				{
				return this.targetStateConverterContextForCurrentProcessingType;
				}

			return context;
			}
		}
	}
