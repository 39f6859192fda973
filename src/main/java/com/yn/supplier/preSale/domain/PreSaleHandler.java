/*
 * Routes pre-sale commands to the PreSale aggregate. A create command builds a new aggregate from
 * the command and its metadata through the repository. Each other command loads the aggregate by
 * the command's id and passes it, with the metadata, to the inherited authorization check. Only
 * then does it run the matching aggregate method inside execute, so the change goes through the
 * repository's event-sourced handling.
 */
package com.yn.supplier.preSale.domain;

import com.yn.supplier.common.base.BaseCommandHandler;
import com.yn.supplier.preSale.api.command.PreSaleCreateCommand;
import com.yn.supplier.preSale.api.command.PreSaleRemoveCommand;
import com.yn.supplier.preSale.api.command.PreSaleUpdateCommand;
import com.yn.supplier.preSale.api.command.PreSaleUpdateOnSaleCommand;

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PreSaleHandler extends BaseCommandHandler {

    @Autowired
    private Repository<PreSale> repository;

    @CommandHandler
    public void handle(PreSaleCreateCommand createCommand, MetaData metaData) throws Exception {
        // Unlike the other handlers, creation runs no authorization check; the PreSale constructor
        // receives the command and the metadata directly.
        repository.newInstance(() -> new PreSale(createCommand, metaData));
    }

    @CommandHandler
    public void handle(PreSaleUpdateCommand updateCommand, MetaData metaData) {
        Aggregate<PreSale> preSale = repository.load(updateCommand.getId());
        // The check sits between load and execute, so the aggregate method runs only after the
        // check has been applied; each handler below keeps this same load, check, execute order.
        checkAuthorization(preSale, metaData);
        preSale.execute(agg -> agg.update(updateCommand, metaData));
    }

    @CommandHandler
    public void handle(PreSaleRemoveCommand removeCommand, MetaData metaData) {
        Aggregate<PreSale> preSale = repository.load(removeCommand.getId());
        checkAuthorization(preSale, metaData);
        preSale.execute(agg -> agg.remove(removeCommand, metaData));
    }

    @CommandHandler
    public void handle(PreSaleUpdateOnSaleCommand updateOnSaleCommand, MetaData metaData) {
        Aggregate<PreSale> preSale = repository.load(updateOnSaleCommand.getId());
        checkAuthorization(preSale, metaData);
        preSale.execute(agg -> agg.updateOnSale(updateOnSaleCommand, metaData));
    }

    /**
     * Lets a repository be set directly instead of through field injection.
     */
    public void setRepository(Repository<PreSale> repository) {
        this.repository = repository;
    }

}
