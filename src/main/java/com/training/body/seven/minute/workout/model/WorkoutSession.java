package com.training.body.seven.minute.workout.model;

import com.training.body.seven.minute.workout.entity.Exercise;

public class WorkoutSession {
    /**
     * A new session is unchecked and new. exercise and title stay null until their setters run.
     */
    private boolean checked = false;
    public boolean isNew = true;
    private Exercise exercise;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setExercise(Exercise value) {
        exercise = value;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setChecked(boolean value) {
        checked = value;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public boolean isChecked() {
        return checked;
    }
}
