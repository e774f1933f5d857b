package com.training.body.seven.minute.workout.model;

import com.training.body.seven.minute.workout.entity.Workout;

/**
 * Pairs a workout with a count. count starts at 0 and workout starts null.
 */
public class WorkoutRecord {
    public int count;
    public Workout workout;
}
