package com.training.body.seven.minute.workout.entity;

import java.util.List;

/**
 * One workout. name and description are string resource names (a user's own workout keeps its
 * typed name in name), icon and image are drawable names. The type is the id, so it names
 * exactly one workout.
 */
public class Workout {
    private final int id;
    private final String name;
    private final String description;
    private final String icon;
    private final String image;
    private final List<Exercise> exercises;

    public Workout(int id, String name, String description, String icon, String image, List<Exercise> exercises) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.image = image;
        this.exercises = exercises;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }
}
