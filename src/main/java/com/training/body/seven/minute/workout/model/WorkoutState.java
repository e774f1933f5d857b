/*
 * Named state entry. It starts not done with position 0, and all three fields can be changed
 * directly.
 */
package com.training.body.seven.minute.workout.model;

public class WorkoutState {
    public String title;
    public boolean done = false;
    public int position;

    public WorkoutState(String title) {
        this.title = title;
    }
}
