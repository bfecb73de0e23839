package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

/**
 * Root entity of structural entities which are associated to an S88StructureHeader. This is e.g. the case for all entities that are part of a master recipe,
 * control recipe, library entity,...
 */
public interface IS88RootEntity extends IMESLockable {

	/**
	 * Returns the structure header this root entity is associated with. The entity is lockable
	 * through IMESLockable.
	 */
	IS88StructureHeader getStructureHeader();

}
