/*
 * Declares an empty final class with no state and no behavior.
 */
package ui.calendar;

public final class UploadEventActivityViewModelCompanion {
}
