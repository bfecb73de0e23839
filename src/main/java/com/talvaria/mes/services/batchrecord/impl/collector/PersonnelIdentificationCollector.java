/*
 * Collects personnel identification manifests for an order by passing its signed records to the
 * manifest converter. Entries are appended in a fixed order: the production review and review
 * records of the control recipe come first, followed, for each recipe element in turn, by its
 * exceptions with their comments, its signed actions and its completion signature. Order change
 * records are collected separately through their own method. Each method fetches the converter
 * from ServiceFactory and returns a new list.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IPersonnelIdentificationCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IPersonnelIdentificationManifestConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductionResponseConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

@SuppressWarnings( "squid:MaximumInheritanceDepth" )
public class PersonnelIdentificationCollector implements IPersonnelIdentificationCollector {

    @Override
    public List<PersonnelIdentificationManifestType> getPersInfoOfOrder( final IMESControlRecipe controlRecipe, final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions ) {
        List<PersonnelIdentificationManifestType> persInfoType = new ArrayList<>();

        ObjectStateHistory productionReviewedBy = S88DataUtility.getProductionReviewedBy( controlRecipe );
        ObjectStateHistory reviewedBy = S88DataUtility.getReviewedBy( controlRecipe );

        // The production response converter and the control recipe ID are obtained only when at
        // least one review record exists; with neither, only the recipe element entries are
        // returned.
        if( productionReviewedBy != null || reviewedBy != null ) {
            IProductionResponseConverter productionRecordConverter = ServiceFactory.getService( IProductionResponseConverter.class );

            // Both review manifests reference this same ID, taken from the converted production
            // response of the control recipe.
            IdentifierType controlRecipeID = productionRecordConverter.convert( controlRecipe ).getID();

            if( productionReviewedBy != null ) {
                // The production review is converted with autoSignature false and the review with
                // autoSignature true, and the production review entries always come first.
                persInfoType.addAll( getPersInfoOfOrder( controlRecipeID, productionReviewedBy, false ) );
            }
            if( reviewedBy != null ) {
                persInfoType.addAll( getPersInfoOfOrder( controlRecipeID, reviewedBy, true ) );
            }
        }

        persInfoType.addAll( getPersInfoOfOrder( recipeElementExtensions ) );

        return persInfoType;
    }

    /**
     * Tags the converted manifests with the CONTROL_RECIPE reference type; the flag is passed
     * through to the converter unchanged.
     */
    private List<PersonnelIdentificationManifestType> getPersInfoOfOrder( IdentifierType controlRecipeID, ObjectStateHistory objectStateHistory, boolean autoSignature ) {
        IPersonnelIdentificationManifestConverter personnelIdentificationConverter = ServiceFactory.getService( IPersonnelIdentificationManifestConverter.class );

        return personnelIdentificationConverter.convert( controlRecipeID, IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType.CONTROL_RECIPE, objectStateHistory, autoSignature );
    }

    @Override
    public List<PersonnelIdentificationManifestType> getPersInfoOfOrderForOrderChangeRecord( final IMESControlRecipe controlRecipe, List<ProcessOrderItemExtension> processOrderItemExtensions ) {
        IPersonnelIdentificationManifestConverter personnelIdentificationConverter = ServiceFactory.getService( IPersonnelIdentificationManifestConverter.class );
        List<PersonnelIdentificationManifestType> persInfoTypes = new ArrayList<>();
        // Items whose order change record list is null are skipped; each record is converted with
        // the ORDER_CHANGE reference type and its manifests appended in item order.
        for( ProcessOrderItemExtension processOrderItemExtension : processOrderItemExtensions ) {
            if( processOrderItemExtension.getOrderChangeRecords() != null ) {
                for( OrderChangeFastBeanModel orderChangeFastBeanModel : processOrderItemExtension.getOrderChangeRecords() ) {
                    persInfoTypes.addAll( personnelIdentificationConverter.convert( orderChangeFastBeanModel, IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType.ORDER_CHANGE ) );
                }
            }
        }
        return persInfoTypes;
    }

    @SuppressWarnings( "squid:S3776" )
    @Override
    public List<PersonnelIdentificationManifestType> getPersInfoOfOrder( final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions ) {
        IPersonnelIdentificationManifestConverter personnelIdentificationConverter = ServiceFactory.getService( IPersonnelIdentificationManifestConverter.class );
        List<PersonnelIdentificationManifestType> persInfoTypes = new ArrayList<>();

        // A null exception or comment list is skipped, but a null signed-action list throws a
        // NullPointerException when the loop starts.
        for( IRuntimeRecipeElementExtensionForExceptions recipeElementExtension : recipeElementExtensions ) {
            if( recipeElementExtension.getExceptionRecords() != null ) {
                for( ExceptionRecordFastBeanModel exception : recipeElementExtension.getExceptionRecords() ) {
                    // The manifests for an exception are added before those of its comments, so
                    // each exception's comments follow it directly in the result.
                    persInfoTypes.addAll( personnelIdentificationConverter.convert( exception ) );

                    if( exception.getComments() != null ) {
                        for( ExceptionCommentFastBeanModel exceptionComment : exception.getComments() ) {
                            persInfoTypes.addAll( personnelIdentificationConverter.convert( exceptionComment ) );
                        }
                    }
                }
            }

            for( SignedActionFastBeanModel signedAction : recipeElementExtension.getSignedActions() ) {
                persInfoTypes.addAll( personnelIdentificationConverter.convert( signedAction ) );
            }

            // The argument is a single element, so this call resolves to the single-element
            // overload and adds the element's completion signature last.
            persInfoTypes.addAll( getPersInfoOfOrder( recipeElementExtension ) );
        }
        return persInfoTypes;
    }

    public List<PersonnelIdentificationManifestType> getPersInfoOfOrder( final IRuntimeRecipeElementExtensionForExceptions recipeElementExtension ) {
        IPersonnelIdentificationManifestConverter personnelIdentificationConverter = ServiceFactory.getService( IPersonnelIdentificationManifestConverter.class );
        List<PersonnelIdentificationManifestType> persInfoTypes = new ArrayList<>();

        // The converter receives both the element and its completion signature; its result is
        // copied into a new list that callers may change.
        persInfoTypes.addAll( personnelIdentificationConverter.convert( recipeElementExtension, recipeElementExtension.getCompletionSignature() ) );

        return persInfoTypes;
    }

}
