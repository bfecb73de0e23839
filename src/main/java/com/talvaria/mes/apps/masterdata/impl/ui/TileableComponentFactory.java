/*
 * Maps a layout type to the matching card, giant, tag or tile component class and builds a new one
 * on each call. STACK, which Tileable treats like CARD for property values, reaches the default
 * branch and throws here, as does any other unmatched type.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class TileableComponentFactory {

	public static AbstractTileableComponent createTileableComponent(final ITileable theTileable, final LayoutType layoutType,
			final String componentName, final boolean activeItem) {
		AbstractTileableComponent result;
		switch (layoutType) {
			case CARD:
				result = new TileableCardComponent(theTileable, componentName, activeItem);
				break;
			case GIANT:
				result = new TileableGiantComponent(theTileable, componentName, activeItem);
				break;
			case TAG:
				result = new TileableTagComponent(theTileable, componentName, activeItem);
				break;
			case TILE:
				result = new TileableTileComponent(theTileable, componentName, activeItem);
				break;
			default:
				throw new MESRuntimeException("Layout type " + layoutType + " not  supported by TileableComponentFactory.");
		}
		return result;
	}
}
