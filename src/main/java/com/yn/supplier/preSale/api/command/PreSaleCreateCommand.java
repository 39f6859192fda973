/*
 * Immutable request to create a pre-sale, and its id selects the target aggregate.
 */
package com.yn.supplier.preSale.api.command;

import lombok.Value;
import org.axonframework.commandhandling.TargetAggregateIdentifier;

@Value
public class PreSaleCreateCommand {

    @TargetAggregateIdentifier
    String id;
    String name;
}
