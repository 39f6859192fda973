/*
 * Immutable record that the pre-sale with this id was removed.
 */
package com.yn.supplier.preSale.api.event;

import lombok.Value;

@Value
public class PreSaleRemovedEvent {

    String id;
}
