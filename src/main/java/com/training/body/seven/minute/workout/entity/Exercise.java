package com.training.body.seven.minute.workout.entity;

/**
 * One exercise. name and instructions are resource names (a string and a string-array); video is
 * the path of the playable file.
 */
public class Exercise {
    private final int id;
    private final String name;
    private final String instructions;
    private final String video;

    public Exercise(int id, String name, String instructions, String video) {
        this.id = id;
        this.name = name;
        this.instructions = instructions;
        this.video = video;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getVideo() {
        return video;
    }
}
