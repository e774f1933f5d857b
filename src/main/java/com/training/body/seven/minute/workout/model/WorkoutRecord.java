package com.training.body.seven.minute.workout.model;

import com.training.body.seven.minute.workout.entity.Workout;

/**
 * Pairs a workout with its row's view type: 1 for a section header, 0 for a workout. viewType
 * starts at 0 and workout starts null.
 */
public class WorkoutRecord {
    public int viewType;
    public Workout workout;
}
