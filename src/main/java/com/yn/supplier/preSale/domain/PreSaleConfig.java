/*
 * Wires the pre-sale aggregate into event sourcing. A prototype-scoped PreSale bean feeds a Spring
 * prototype factory, and the repository uses that factory to rebuild aggregates from the event
 * store, keeps them in a JCache-backed cache and snapshots them through the injected snapshotter.
 */
package com.yn.supplier.preSale.domain;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.AggregateFactory;
import org.axonframework.eventsourcing.CachingEventSourcingRepository;
import org.axonframework.eventsourcing.EventCountSnapshotTriggerDefinition;
import org.axonframework.eventsourcing.Snapshotter;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.spring.eventsourcing.SpringPrototypeAggregateFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * 预售模块配置类
 */
@Configuration
public class PreSaleConfig {

    @Autowired
    private EventStore eventStore;

    @Autowired
    private Snapshotter snapshotter;

    /**
     * Prototype scope gives the factory a fresh, empty PreSale for each aggregate it rebuilds; a
     * singleton would share one instance and its state across aggregates.
     */
    @Bean
    @Scope("prototype")
    public PreSale preSale() {
        return new PreSale();
    }

    @Bean
    public AggregateFactory<PreSale> preSaleFactory() {
        SpringPrototypeAggregateFactory<PreSale> springPrototypeAggregateFactory = new SpringPrototypeAggregateFactory<>();
        // The name must match the bean method preSale above, because the factory looks the
        // prototype up by this name.
        springPrototypeAggregateFactory.setPrototypeBeanName("preSale");
        return springPrototypeAggregateFactory;
    }

    @Bean
    public Repository<PreSale> preSaleRepository(AggregateFactory<PreSale> factory, JCacheAdapter cacheAdapter) {
        // A threshold of 1 asks for snapshots at the lowest event count, so later loads start from
        // a recent snapshot instead of replaying the full history.
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition = new EventCountSnapshotTriggerDefinition(snapshotter, 1);
        return new CachingEventSourcingRepository<>(factory, eventStore, cacheAdapter, snapshotTriggerDefinition);
    }
}
