package com.training.body.seven.minute.workout;

/**
 * Callback called when a value for a number picker is selected
 *
 */
interface PickerValueCallback {
    /**
     * Receives the picker value at the moment it is confirmed.
     */
    public void onValueSelected(int value);
}
