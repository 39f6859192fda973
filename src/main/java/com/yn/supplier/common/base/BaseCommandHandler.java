/*
 * Gives command handlers a check that the sender's supplier owns the loaded aggregate.
 */
package com.yn.supplier.common.base;

import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.messaging.MetaData;

public abstract class BaseCommandHandler {

    protected void checkAuthorization(Aggregate<? extends BaseAggregate> aggregate, MetaData metaData) {
        Object supplierId = metaData.get("supplierId");
        // Refuses when the metadata has no supplierId or when its value does not equal the
        // aggregate's supplierId.
        if (supplierId == null || !supplierId.equals(aggregate.invoke(BaseAggregate::getSupplierId))) {
            throw new SecurityException("Not the owner: " + supplierId);
        }
    }
}
