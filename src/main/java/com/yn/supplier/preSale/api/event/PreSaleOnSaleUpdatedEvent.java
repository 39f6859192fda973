/*
 * Immutable record of a pre-sale's new on-sale flag.
 */
package com.yn.supplier.preSale.api.event;

import lombok.Value;

@Value
public class PreSaleOnSaleUpdatedEvent {

    String id;
    boolean onSale;
}
