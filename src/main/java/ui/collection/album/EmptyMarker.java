/*
 * A final class with no members, so it carries no state or behaviour.
 */
package ui.collection.album;

public final class EmptyMarker {
}
