package com.training.body.seven.minute.workout.model;

/**
 * Display text and length of one workout. Minutes and seconds are stored separately, so 1:30 is
 * minutes 1, seconds 30. Nothing here normalises seconds above 59.
 */
public class WorkoutInfo {
    private String instructions;
    private int seconds, minutes;
    private String title;
    private String subtitle;
    private String tip;
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
