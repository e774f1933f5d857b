/*
 * Declares a package-private type with no fields or methods.
 */
package com.training.body.seven.minute.workout.adapter;

class PlainHolder {
}
