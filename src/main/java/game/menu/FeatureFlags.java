package game.menu;

/**
 * Switches for optional parts of the menu. Everything is off until a caller switches it on.
 */
public class FeatureFlags {

  /** Whether SlidingMenu draws and hit-tests its fourth button. */
  public static boolean enabled = false;

}
