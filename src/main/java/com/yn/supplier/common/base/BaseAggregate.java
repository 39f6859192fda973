/*
 * Base for aggregates that records the owning supplier's identifier.
 */
package com.yn.supplier.common.base;

import lombok.Getter;

@Getter
public abstract class BaseAggregate {

    protected String supplierId;
}
