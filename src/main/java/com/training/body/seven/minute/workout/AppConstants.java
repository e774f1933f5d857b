/*
 * Declares an empty final class with no fields or methods.
 */
package com.training.body.seven.minute.workout;

public final class AppConstants
{
}
