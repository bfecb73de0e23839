package com.talvaria.mes.apps.recipeeditor.impl.frame.perspective;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

/**
 * perspective manager only controlling one preset perspective 
 */
public class RDSinglePerspectiveManager extends RDPerspectiveManager {

	/**
	 * the one perspective
	 */
	private final RDPerspective singlePerspective; 
    
	/**
	 * Constructor setting editor and perspective
	 * 
	 * @param editor
	 * @param startPerspective
	 */
	public RDSinglePerspectiveManager(final MESAbstractEditorInstance editor, final RDPerspective startPerspective) {
		// An empty allowed-perspective array is passed because the single perspective is supplied
		// through the overrides below instead. startPerspective must not be null, since its
		// profile key prefix is read first.
		super( editor, new RDPerspective[0], startPerspective.getProfileKeyPrefix());
		this.singlePerspective = startPerspective;
	}
	
	@Override
	public RDPerspective getDefaultInitialPerspective() {
		return this.singlePerspective;
	}
	
	/**
	 * Stored settings are never consulted, so the preset perspective always wins over any saved
	 * choice.
	 */
	@Override
	protected RDPerspective getInitialPerspectiveFromSettings() {
		return this.singlePerspective;
	}
	
}
