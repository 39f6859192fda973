/*
 * Starts the Spring Boot application and registers the Axon infrastructure it uses: where events
 * are stored, a snapshotter, and a JCache cache named "aggregates" wrapped for Axon.
 */
package com.yn.supplier;

import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;

import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.eventstore.EventStorageEngine;
import org.axonframework.eventsourcing.eventstore.inmemory.InMemoryEventStorageEngine;
import org.axonframework.spring.eventsourcing.SpringAggregateSnapshotterFactoryBean;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    @Bean
    public EventStorageEngine eventStorageEngine() {
        // Keeps events only in process memory, so each restart begins with an empty event store
        // and no aggregate history.
        return new InMemoryEventStorageEngine();
    }

    @Bean
    public SpringAggregateSnapshotterFactoryBean snapshotter() {
        return new SpringAggregateSnapshotterFactoryBean();
    }

    // By reference: the cached aggregates are not Serializable.
    @Bean
    public JCacheAdapter cacheAdapter() {
        // Uses the default JCache provider and cache manager, and createCache fails if that
        // manager already holds a cache with this name.
        return new JCacheAdapter(Caching.getCachingProvider().getCacheManager()
                .createCache("aggregates", new MutableConfiguration<>().setStoreByValue(false)));
    }
}
