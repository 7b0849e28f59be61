package com.fendaria.component.bus.event;

/**
 * Posted on the EventBus after an address was added, edited or deleted, so address lists reload.
 */
public class AddressChangedEvent {
}
