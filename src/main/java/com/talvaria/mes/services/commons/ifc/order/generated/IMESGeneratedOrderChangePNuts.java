/*
 * Mirrors the order-change record's accessors, each returning a Response. This covers the setters
 * too, which return void in IMESGeneratedOrderChange. It declares no name constants of its own.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedOrderChangePNuts
extends IMESATObjectPNuts
{

	Response getTimestamp();

	Response getChangeType();

	Response getSignature();

	Response getChangeTypeAsValue();

	Response getProcessOrderItemKey();

	Response getChangeTypeAsMeaning();

	Response getDescription();

	Response getLoggedInUser();

	Response getLoggedInUserFirstName();

	Response getLoggedInUserLastName();


	/**
	 * As in the plain interface, change type can be set as a choice element, a meaning string or a
	 * Long value, and read in all three forms through the getters above.
	 */
	Response setChangeType( IMESChoiceElement nChangeType );

	Response setChangeTypeAsMeaning( String nChangeType );

	Response setChangeTypeAsValue( Long nChangeType );

	Response setDescription( String nDescription );

	Response setLoggedInUser( String nLoggedInUser );

	Response setLoggedInUserFirstName( String nLoggedInUserFirstName );

	Response setLoggedInUserLastName( String nLoggedInUserLastName );

	Response setProcessOrderItemKey( Long nProcessOrderItemKey );

	Response setSignature( IMESSignature nSignature );

	Response setTimestamp( Time nTimestamp );

}
