/*
 * Current workout as read by DatabaseHelper: a name that MainWorkoutFragment localizes, a seconds
 * value, and the id of the workout to load.
 */
package com.training.body.seven.minute.workout.model;

public class ExerciseInfo {
    public String name;
    public int seconds;
    public int workoutId;
}
