/*
 * Event-sourced pre-sale aggregate in which each command method only applies an event, and the
 * matching event-sourcing handler changes the fields, so replaying stored events rebuilds the same
 * state. The owning supplier comes from the creation event's metadata, not from the command.
 * Removal marks the aggregate deleted, so later loads of it fail.
 */
package com.yn.supplier.preSale.domain;

import static org.axonframework.commandhandling.model.AggregateLifecycle.*;

import com.yn.supplier.common.base.BaseAggregate;
import com.yn.supplier.preSale.api.command.*;
import com.yn.supplier.preSale.api.event.*;

import lombok.Getter;
import org.axonframework.commandhandling.model.AggregateIdentifier;
import org.axonframework.eventsourcing.EventSourcingHandler;
import org.axonframework.messaging.MetaData;

@Getter
public class PreSale extends BaseAggregate {

    @AggregateIdentifier
    private String id;
    private String name;
    private boolean onSale;

    /**
     * No-argument constructor, needed to rebuild the aggregate from its events.
     */
    public PreSale() {
    }

    public PreSale(PreSaleCreateCommand command, MetaData metaData) {
        apply(new PreSaleCreatedEvent(command.getId(), command.getName()), metaData);
    }

    public void update(PreSaleUpdateCommand command, MetaData metaData) {
        apply(new PreSaleUpdatedEvent(command.getId(), command.getName()), metaData);
    }

    public void remove(PreSaleRemoveCommand command, MetaData metaData) {
        apply(new PreSaleRemovedEvent(command.getId()), metaData);
    }

    public void updateOnSale(PreSaleUpdateOnSaleCommand command, MetaData metaData) {
        apply(new PreSaleOnSaleUpdatedEvent(command.getId(), command.isOnSale()), metaData);
    }

    @EventSourcingHandler
    public void on(PreSaleCreatedEvent event, MetaData metaData) {
        id = event.getId();
        name = event.getName();
        // If the creating metadata has no supplierId, the field stays null and checkAuthorization
        // can never pass for this aggregate.
        supplierId = (String) metaData.get("supplierId");
    }

    @EventSourcingHandler
    public void on(PreSaleUpdatedEvent event) {
        name = event.getName();
    }

    @EventSourcingHandler
    public void on(PreSaleOnSaleUpdatedEvent event) {
        onSale = event.isOnSale();
    }

    @EventSourcingHandler
    public void on(PreSaleRemovedEvent event) {
        markDeleted();
    }
}
