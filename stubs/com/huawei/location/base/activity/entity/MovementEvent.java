// Stand-in for Huawei's location SDK (com.huawei.hms:location), which no registry here serves.
package com.huawei.location.base.activity.entity;

public class MovementEvent {
    public final String identifier;
    public final int confidence;

    public MovementEvent(String identifier, int confidence) {
        this.identifier = identifier;
        this.confidence = confidence;
    }
}
