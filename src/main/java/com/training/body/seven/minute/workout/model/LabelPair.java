/*
 * Pair of a key and a value, both public and set through the constructor.
 */
package com.training.body.seven.minute.workout.model;

public class LabelPair {
    public String key;
    public String value;

    public LabelPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
