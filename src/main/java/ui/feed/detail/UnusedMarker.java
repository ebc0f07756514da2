/*
 * Declares an empty final class with no fields or methods.
 */
package ui.feed.detail;

public final class UnusedMarker {
}
