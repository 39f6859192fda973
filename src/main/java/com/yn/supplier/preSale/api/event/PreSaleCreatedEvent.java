/*
 * Immutable record that a pre-sale was created with this id and name.
 */
package com.yn.supplier.preSale.api.event;

import lombok.Value;

@Value
public class PreSaleCreatedEvent {

    String id;
    String name;
}
