/*
 * Immutable record that a pre-sale was given a new name.
 */
package com.yn.supplier.preSale.api.event;

import lombok.Value;

@Value
public class PreSaleUpdatedEvent {

    String id;
    String name;
}
