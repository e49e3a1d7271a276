package app.gartavia.task;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import lombok.Value;

@Value
public class TrailToSpot {
    int varbitId;
    int value;
    int footprint;

    Set<Integer> footprintIds() {
        return ImmutableSet.of(footprint, footprint + 1);
    }
}
