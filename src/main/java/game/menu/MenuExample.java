/*
 * Runs a desktop libGDX window that loads assets a step per frame, then builds the menu, plate and
 * sprite once. After that, each frame advances their animations and draws them over a tinted
 * background. Touches are unprojected through the y-down camera into world units, 360 wide by
 * scaledHeight tall. The menu buttons are then tested before the plate, and a tap that hits
 * nothing toggles the menu. The feature flag is switched on in create, before any menu exists, so
 * the fourth button is drawn and can be tapped.
 */
package game.menu;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * A 360x640 desktop window that loads the assets and shows the sliding menu, a label on a plate and
 * a growing sprite. A tap on a menu button prints which one, a tap on the plate raises or lowers
 * it, and any other tap opens the menu when it is closed and closes it when it is open.
 */
public class MenuExample extends ApplicationAdapter {

  /**
   * Loading advances one step per frame in render until isAssetsLoaded reports true.
   */
  private GameAssets game;
  private SpriteBatch batch;
  private OrthographicCamera camera;
  /**
   * Null until the first frame after loading, and render uses that null to know that start has not
   * run yet.
   */
  private SlidingMenu menu;
  private LabelPlate plate;
  private SlidingSprite sprite;

  public static void main(String[] args) {
    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle("Menu example");
    config.setWindowedMode(360, 640);
    config.setForegroundFPS(60);
    new Lwjgl3Application(new MenuExample(), config);
  }

  @Override
  public void create() {
    // Set before the menu is built, so its fourth button is drawn and hit from the first frame it
    // appears.
    FeatureFlags.enabled = true;
    game = new GameAssets();
    batch = new SpriteBatch();
    camera = new OrthographicCamera();
    // Every region is flipped and every font scale is negative, so the camera looks y-down.
    camera.setToOrtho(true, game.baseWidth, game.scaledHeight);
  }

  @Override
  public void render() {
    // While loading, a frame only advances loading and draws nothing, so the menu, plate and
    // sprite never touch regions or fonts that are not ready.
    if (!game.isAssetsLoaded()) {
      game.updateAssets();
      return;
    }
    if (menu == null) {
      start();
    }
    // Updates come before drawing, so each frame shows the state after this frame's time step.
    float delta = Gdx.graphics.getDeltaTime();
    menu.update(delta);
    sprite.update(delta);

    Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    camera.update();
    batch.setProjectionMatrix(camera.combined);
    batch.begin();
    // The placeholder art is white, so the background is tinted to show the pieces over it.
    batch.setColor(0.1f, 0.4f, 0.2f, 1f);
    batch.draw(game.backgroundRegions[game.backgroundId], 0f, 0f, game.baseWidth,
        game.scaledHeight);
    // Reset to white so the background tint does not carry over to the sprite, plate and menu.
    batch.setColor(Color.WHITE);
    // The draw order sets the layering: sprite at the bottom, then the plate, with the menu on
    // top.
    sprite.draw(batch);
    plate.draw(batch);
    menu.draw(batch);
    batch.end();
  }

  private void start() {
    menu = new SlidingMenu(game);
    menu.setMode(1);
    plate = new LabelPlate(game, 0f, 120f, game.baseWidth, 50f, "Score: 500");
    plate.layout(120f);
    // The sprite's tests show it starting at zero size and growing from the centre of this box
    // once slideIn runs.
    sprite = new SlidingSprite(game, game.winRegion, 80f, 250f, 200f, 120f);
    sprite.slideIn(0.5f, 0.5f);
    Gdx.input.setInputProcessor(new InputAdapter() {
      @Override
      public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // unproject turns window pixels into world coordinates, and because the camera is y-down,
        // world y grows downwards like screen y.
        Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0f));
        // The first match wins, so where a button and the plate overlap, the button takes the tap.
        if (menu.isFirstButtonHit(touch.x, touch.y)) {
          System.out.println("first button");
        } else if (menu.isSecondButtonHit(touch.x, touch.y)) {
          System.out.println("second button");
        } else if (menu.isThirdButtonHit(touch.x, touch.y)) {
          System.out.println("third button");
        } else if (menu.isFourthButtonHit(touch.x, touch.y)) {
          System.out.println("fourth button");
        } else if (plate.contains(touch.x, touch.y)) {
          plate.setRaised(!plate.isRaised());
        } else {
          // An open menu slides down to close, and a closed one slides up to open.
          menu.startMoving(true, menu.isOpen() ? "down" : "up");
        }
        // Every touch is reported as handled, even one that only toggled the menu.
        return true;
      }
    });
  }

}
