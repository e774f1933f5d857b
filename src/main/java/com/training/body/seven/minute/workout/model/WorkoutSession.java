package com.training.body.seven.minute.workout.model;

import com.training.body.seven.minute.workout.entity.Exercise;

public class WorkoutSession {
    /**
     * A new session is disabled but visible. exercise and instructor stay null until their setters
     * run.
     */
    private boolean enabled = false;
    public boolean visible = true;
    private Exercise exercise;
    private String instructor;

    public String getInstructor() {
        return instructor;
    }

    public void setExercise(Exercise value) {
        exercise = value;
    }

    public void setInstructor(String value) {
        instructor = value;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
