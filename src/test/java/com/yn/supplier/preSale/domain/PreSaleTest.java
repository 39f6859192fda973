/*
 * Spring Boot integration tests that send pre-sale commands with supplier metadata through the
 * real command gateway, then read state back through the repository. Commands are sent
 * synchronously, so each load sees the commands before it. Each test uses its own aggregate id,
 * since the in-memory event store is shared within the context.
 */
package com.yn.supplier.preSale.domain;

import static org.junit.jupiter.api.Assertions.*;

import com.yn.supplier.preSale.api.command.*;

import org.axonframework.commandhandling.GenericCommandMessage;
import org.axonframework.commandhandling.gateway.CommandGateway;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.eventsourcing.AggregateDeletedException;
import org.axonframework.messaging.MetaData;
import org.axonframework.messaging.unitofwork.DefaultUnitOfWork;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class PreSaleTest {

    private static final MetaData OWNER = MetaData.with("supplierId", "s1");

    @Autowired
    private CommandGateway commandGateway;

    @Autowired
    private Repository<PreSale> repository;

    private void send(Object command, MetaData metaData) {
        // Attaches metadata to the command message and blocks until it is handled, so a handler's
        // exception is thrown here to the caller.
        commandGateway.sendAndWait(GenericCommandMessage.asCommandMessage(command).andMetaData(metaData));
    }

    private PreSale load(String id) throws Exception {
        // Loading needs an active unit of work, so one is started, and invoke(p -> p) hands back
        // the aggregate root for its getters.
        return DefaultUnitOfWork.startAndGet(null).executeWithResult(() -> repository.load(id).invoke(p -> p));
    }

    @Test
    void eachPreSaleKeepsItsOwnName() throws Exception {
        send(new PreSaleCreateCommand("a", "first"), OWNER);
        send(new PreSaleCreateCommand("b", "second"), OWNER);
        assertEquals("first", load("a").getName());
        assertEquals("second", load("b").getName());
    }

    @Test
    void ownerUpdatesPutsOnSaleAndRemoves() throws Exception {
        send(new PreSaleCreateCommand("c", "old"), OWNER);
        send(new PreSaleUpdateCommand("c", "new"), OWNER);
        assertEquals("new", load("c").getName());
        send(new PreSaleUpdateOnSaleCommand("c", true), OWNER);
        assertTrue(load("c").isOnSale());
        send(new PreSaleRemoveCommand("c"), OWNER);
        // After removal the aggregate is marked deleted, so loading it throws.
        assertThrows(AggregateDeletedException.class, () -> load("c"));
    }

    @Test
    void otherOrNoSupplierIsRefused() throws Exception {
        send(new PreSaleCreateCommand("d", "name"), OWNER);
        MetaData other = MetaData.with("supplierId", "s2");
        assertThrows(SecurityException.class, () -> send(new PreSaleUpdateCommand("d", "x"), other));
        assertThrows(SecurityException.class, () -> send(new PreSaleUpdateOnSaleCommand("d", true), other));
        // Empty metadata has no supplierId, so the check refuses even with no rival owner.
        assertThrows(SecurityException.class, () -> send(new PreSaleRemoveCommand("d"), MetaData.emptyInstance()));
        // The refused update left the name unchanged.
        assertEquals("name", load("d").getName());
    }
}
