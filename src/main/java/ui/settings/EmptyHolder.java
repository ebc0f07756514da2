/*
 * Declares an empty final class with no fields or methods.
 */
package ui.settings;

public final class EmptyHolder {
}
