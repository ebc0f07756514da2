/*
 * Holds the resource id whose string AppInitializer reads as the marker that metadata values must
 * match.
 */
package app.startup2;

public abstract class StartupResourceIds {
    public static int androidx_startup = 2131886107;
}
