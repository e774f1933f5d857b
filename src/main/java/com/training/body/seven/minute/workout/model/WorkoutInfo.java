package com.training.body.seven.minute.workout.model;

/**
 * One saved reminder: its id (also the alarm's request code), its time "H:mm", its status (1 on,
 * 0 off), its repeat days as comma-separated weekday codes, and its sound's URI and label.
 */
public class WorkoutInfo {
    private String instructions;
    private int status, id;
    private String time;
    private String soundLabel;
    private String soundUri;
    private String repeatDays;

    public String getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public int getId() {
        return id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setSoundLabel(String soundLabel) {
        this.soundLabel = soundLabel;
    }

    public String getTime() {
        return time;
    }

    public String getSoundLabel() {
        return soundLabel;
    }
}
