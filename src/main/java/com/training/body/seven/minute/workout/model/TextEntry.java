/*
 * Two public strings, a uri and a label; both start null.
 */
package com.training.body.seven.minute.workout.model;

public class TextEntry {
    public String uri;
    public String label;
}
