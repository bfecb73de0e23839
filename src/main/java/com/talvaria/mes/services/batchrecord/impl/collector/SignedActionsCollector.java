/*
 * Converts the signed actions of all given recipe elements into one SignedActionsType, with
 * entries sorted by timestamp in ascending order.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.ISignedActionsCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISignedActionConverter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionsType;

@SuppressWarnings( "squid:MaximumInheritanceDepth" )
public class SignedActionsCollector implements ISignedActionsCollector {

    @Override
    public SignedActionsType getSignedActionsOfOrder( List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions ) {
        SignedActionsType signedActionTypes = SignedActionsType.Factory.newInstance();
        // The list is returned already sorted, so the order of the output follows the timestamps,
        // not the order of the recipe elements.
        List<SignedActionType> signedActionTypeList = getSignedActionsByRtRecipeElementExtensions( recipeElementExtensions );
        signedActionTypes.getSignedActionList().addAll( signedActionTypeList );

        return signedActionTypes;
    }

    private List<SignedActionType> getSignedActionsByRtRecipeElementExtensions( final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions ) {
        ISignedActionConverter signedActionConverter = ServiceFactory.getService( ISignedActionConverter.class );
        List<SignedActionType> signedActionList = new ArrayList<>();

        for( IRuntimeRecipeElementExtensionForExceptions rtRecipeElementExt : recipeElementExtensions ) {
            for( SignedActionFastBeanModel signedAction : rtRecipeElementExt.getSignedActions() ) {
                // Each action is converted together with the runtime element it belongs to, which
                // is cast to IRuntimeEntity.
                signedActionList.add( signedActionConverter.convert( signedAction, (IRuntimeEntity) rtRecipeElementExt.getRtRecipeElement() ) );
            }
        }
        // Sorted in ascending order by calendar value; for example, an action at 10:05 from the
        // first element and one at 10:01 from the second come out 10:01 first. List.sort is
        // stable, so actions with equal timestamps keep the order in which they were collected.
        signedActionList.sort( ( first, second ) -> first.getTimeStamp().getCalendarValue().compareTo( second.getTimeStamp().getCalendarValue() ) );
        return signedActionList;
    }
}
