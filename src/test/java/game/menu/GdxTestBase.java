/*
 * Shared setup for the libGDX tests: one headless application per JVM and a mocked GL, so textures
 * and fonts can be created without a real context. Before each test it clears the preferences,
 * mocks a 1080x1920 screen and turns the feature flag off. Helpers load a GameAssets to completion
 * and build a mock batch that remembers its colour.
 */
package game.menu;

import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts one headless libGDX application for the tests, with a 1080x1920 screen and a mock GL so
 * that textures can be made, and clears the preferences before each test.
 */
public abstract class GdxTestBase {

  @BeforeClass
  public static void startApplication() {
    // Gdx.app is static, so later test classes in the same JVM reuse the first application rather
    // than starting another.
    if (Gdx.app == null) {
      HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
      config.preferencesDirectory = ".prefs/game-menu-tests/";
      new HeadlessApplication(new ApplicationAdapter() {}, config);
    }
    // Assigned at every class start, whether the application was just made or reused.
    Gdx.gl = Gdx.gl20 = mock(GL20.class);
  }

  @Before
  public void clearPreferences() {
    Gdx.app.getPreferences("solitaire_spider").clear();
    // The flush writes out the cleared state, so a new reader of the file finds no stored keys.
    Gdx.app.getPreferences("solitaire_spider").flush();
    screen(1080, 1920);
    // The flag is static, so resetting it stops one test's switch from leaking into the next.
    FeatureFlags.enabled = false;
  }

  static void screen(int width, int height) {
    Graphics graphics = mock(Graphics.class);
    when(graphics.getWidth()).thenReturn(width);
    when(graphics.getHeight()).thenReturn(height);
    Gdx.graphics = graphics;
  }

  static GameAssets loadedAssets() {
    GameAssets game = new GameAssets();
    while (!game.isAssetsLoaded()) {
      game.updateAssets();
    }
    return game;
  }

  /** A batch that records its draw calls and keeps the colour it was last given. */
  static SpriteBatch recordingBatch() {
    SpriteBatch batch = mock(SpriteBatch.class);
    Color color = new Color(1, 1, 1, 1);
    // A bare mock would return null from getColor, so a live Color is returned, and setColor
    // updates it. Code under test can then read back and restore what it set.
    when(batch.getColor()).thenReturn(color);
    doAnswer(call -> color.set(call.getArgument(0), call.getArgument(1), call.getArgument(2),
        call.getArgument(3))).when(batch).setColor(anyFloat(), anyFloat(), anyFloat(), anyFloat());
    return batch;
  }

}
