package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBomItem;

/**
 * Interface offering method{@link #copyCustomAttributes(Part, IMESMaterialParameter, PartCopyMode, Part)}.
 */
public interface IMaterialParameterCustomAttributesHandler
{
	/**
	 * Enumeration covering modes used when creating IMESMaterialParameter instances based on ERP bom item instances.
	 */
	public enum ERPBomItemCopyMode
	{
		/**
		 * Perform initial copy of attributes. Invoked when a plain IMESMaterialParameter instance gets observing
		 * an ERP bom item instance.
		 */
		INITIAL,

		/**
		 * Perform update copy of attributes. Invoked when related material instance of a ERP bom item is replaced
		 * by a new instance.
		 */
		ERP_BOM_CHANGED,

		/**
		 * Invoked during multi-impact change processing to ensure internal references
		 * to material or bom item are updated.
		 */
		SYNC,
	}

	/**
	 * Enumeration covering modes for positive copied of material instances.
	 */
	public enum PartCopyMode
	{
		/**
		 * Perform initial copy of attributes. Invoked when a plain IMESMaterialParameter instance gets observing
		 * an Part instance.
		 */
		INITIAL,

		/**
		 * Perform update copy of attributes. Invoked when related material observed by an IMESMaterialParameter
		 * instance gets replaced by a different material.
		 */
		PART_CHANGED,
	}

	/**
	 * Method is intended to be implemented on attribute sources (e.g. Part, Process BOM item, ERP Bom item) with the responsibility to adjust
	 * custom (extended) attribute values of the given material parameter based on given material.
	 * <p>
	 * Method is mainly intended for two purposes:
	 * <ul>
	 * <li>offer selected attributes for usage during recipe creation</li>
	 * <li>offer selected attributes for return to ERP system after the production process has finished</li>
	 * </ul>
	 *
	 * @param material which custom (extended) attribute values need to be copied
	 * @param materialParameter maybe updated by call to method
	 * @param copyMode indicating how to perform copy
	 * @param oldMaterial before material replacement. Only valid when copyMode is {@code PART_CHANGED}, else {@code null}
	 */
	public default void copyCustomAttributes(final Part material, final IMESMaterialParameter materialParameter, final PartCopyMode copyMode, final Part oldMaterial)
	{
		// Only INITIAL delegates to the deprecated two-argument method. By default PART_CHANGED
		// does nothing and oldMaterial is never read, so an implementation that must react to a
		// material replacement has to override this method. A null copyMode also does nothing.
		if (copyMode == PartCopyMode.INITIAL)
		{
			// With this default, an implementation of the deprecated method receives every INITIAL
			// copy.
			copyCustomAttributes(material, materialParameter);
		}
	}

	/**
	 * Same as invoking {@link #copyCustomAttributes(Part, IMESMaterialParameter, PartCopyMode, Part)}
	 * with mode {@code PartCopyMode.INITIAL}.
	 * Use {@link IMaterialParameterCustomAttributesHandler#copyCustomAttributes(Part, IMESMaterialParameter, PartCopyMode, Part)}
	 * to make use of method concept, whereby implementations may do nothing unless a material
	 * has been replaced by another material.
	 *
	 * @param material
	 * @param materialParameter
	 */
	@Deprecated
	public void copyCustomAttributes(Part material, IMESMaterialParameter materialParameter);

	/**
	 * Method is intended to be implemented on attribute sources (e.g. Part, Process BOM item, ERP Bom item) with the responsibility to adjust
	 * custom (extended) attribute values of the given material parameter based on given ERP bom item.
	 * A ERP bom item may be associated with a process bom item.
	 * <p>
	 * Method is mainly intended for two purposes:
	 * <ul>
	 * <li>offer selected attributes for usage during recipe creation</li>
	 * <li>offer selected attributes for return to ERP system after the production process has finished</li>
	 * </ul>
	 *
	 * @param erpBomItem
	 * @param materialParameter
	 * @param copyMode indicating how to perform copy
	 */
	public default void copyCustomAttributes(final IMESERPBomItem erpBomItem, final IMESMaterialParameter materialParameter, final ERPBomItemCopyMode copyMode)
	{
		// Unlike the Part variant, a null copyMode throws a NullPointerException here, because a
		// switch on an enum dereferences its argument. A constant added to ERPBomItemCopyMode
		// later would match no case and do nothing.
		switch (copyMode)
		{
			// INITIAL and ERP_BOM_CHANGED share one path. Both request the copy with
			// isCopyBackAfterEXPDone false, so this default never triggers the copy back to ERP.
			case INITIAL:
			case ERP_BOM_CHANGED:
				copyCustomAttributes(erpBomItem, materialParameter, false);
				break;
			// SYNC copies no attributes by default. Only an override can keep internal material or
			// BOM item references up to date during multi-impact change processing.
			case SYNC:
				break;
		}
	}

	/**
	 * Invoked by
	 * <code>copyCustomAttributes(IMESERPBomItem, IMESMaterialParameter, ERPBomItemCopyMode)</code>
	 * for modes {@code INITIAL} and {@code ERP_BOM_CHANGED}.
	 *
	 * @param erpBomItem
	 * @param materialParameter
	 * @param isCopyBackAfterEXPDone direction of the intended copy. If true, method is called to ensure
	 *            custom attributes of material parameter are up to date to be sent to ERP after EXP.
	 *            If false, method is called to ensure pre-head custom attributes of material parameter
	 *            are up to date.
	 */
	@Deprecated
	public void copyCustomAttributes(IMESERPBomItem erpBomItem, IMESMaterialParameter materialParameter, boolean isCopyBackAfterEXPDone);

	/**
	 * Method is intended to be implemented on attribute sources (e.g. Part, Process BOM item, ERP Bom item)
	 * with the responsibility to adjust custom (extended) attribute values of the given material parameter
	 * based on given process bom item.
	 * <p>
	 * Method is mainly intended for two purposes:
	 * <ul>
	 * <li>offer selected attributes for usage during recipe creation</li>
	 * <li>offer selected attributes for return to ERP system after the production process has finished</li>
	 * </ul>
	 *
	 * @param materialParameter which custom (extended) attribute values need to be copied
	 * @param processBomItem is used as source parameter for custom attribute values
	 */
	public void copyCustomAttributes(IMESMaterialParameter materialParameter, ProcessBomItem processBomItem);
}
