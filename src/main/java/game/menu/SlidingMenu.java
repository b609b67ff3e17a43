/*
 * Runs a drop-down bar made of a faint background and four buttons that start at y = scaledHeight.
 * setMode picks the button sizes and positions, startMoving begins a slide, and update must then
 * be called each frame until isMoving returns false. update moves every sprite at the same speed,
 * snaps all of them to the end stop once the background crosses it, and then sets open. draw and
 * the fourth hit test include the fourth button only while FeatureFlags.enabled is true.
 */
package game.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SlidingMenu {

  private GameAssets game;
  /**
   * Only the value 1 is distinguished; every other value uses the narrow layout and an offset of 0
   * in update.
   */
  private int mode = 1;
  boolean moving, open;
  private String direction;
  private float buttonWidth;
  private float buttonHeight;

  FadeSprite background;
  MenuButton firstButton;
  MenuButton secondButton;
  MenuButton thirdButton;
  MenuButton fourthButton;

  public SlidingMenu(GameAssets game) {
    this.game = game;
    background = new FadeSprite(game.blackRegion, 0f, game.scaledHeight, game.baseWidth,
        game.scaledHeight);
    firstButton = new MenuButton(game.playRegion, 0, game.scaledHeight, 50f, 50f);
    secondButton = new MenuButton(game.settingsRegion, 50f, game.scaledHeight, 50f, 50f);
    thirdButton =
        new MenuButton(game.undoRegion, (game.baseWidth - 50f) * 0.5f, game.scaledHeight, 50f, 50f);
    fourthButton = new MenuButton(
        game.googlePlayRegion, game.baseWidth - 100f, game.scaledHeight, 50f, 50f);
  }

  public void setMode(int mode) {
    this.mode = mode;
    // Mode 1 places 50x50 buttons 50 below scaledHeight; other modes use 18x50 buttons at
    // scaledHeight. The background is not moved here.
    if (mode == 1) {
      buttonWidth = 50f;
      buttonHeight = 50f;
      firstButton.setY(game.scaledHeight - 50f);
      secondButton.setY(game.scaledHeight - 50f);
      thirdButton.setY(game.scaledHeight - 50f);
      fourthButton.setY(game.scaledHeight - 50f);
    } else {
      buttonWidth = 18f;
      buttonHeight = 50f;
      firstButton.setY(game.scaledHeight);
      secondButton.setY(game.scaledHeight);
      thirdButton.setY(game.scaledHeight);
      fourthButton.setY(game.scaledHeight);
    }
    firstButton.setSize(buttonWidth, buttonHeight);
    secondButton.setSize(buttonWidth, buttonHeight);
    thirdButton.setSize(buttonWidth, buttonHeight);
    fourthButton.setSize(buttonWidth, buttonHeight);
    // With baseWidth 480, mode 1 gives x = 0, 50, 215 and 380; other modes give 0, 18, 231 and
    // 444.
    firstButton.setX(0f);
    secondButton.setX(buttonWidth);
    thirdButton.setX((game.baseWidth - buttonWidth) * 0.5f);
    // The fourth button sits two button widths from the right edge, leaving a gap one button wide.
    fourthButton.setX(game.baseWidth - buttonWidth * 2f);
  }

  public void update(float delta) {
    /*
     * If Menu Moving, Adjust Each Sprite According To Direction.
     */
    final int offset = (mode == 1) ? 50 : 0;
    // In mode 1 both end stops move 50 lower; with scaledHeight 800 the open stop is 700 and the
    // closed stop 750, against 750 and 800 in other modes.
    if (moving) {
      // Only the exact string "up" lowers the sprites and opens the menu; any other string raises
      // them and closes it.
      if (direction.equals("up")) {
        background.moveDown(delta);
        firstButton.moveDown(delta);
        secondButton.moveDown(delta);
        thirdButton.moveDown(delta);
        fourthButton.moveDown(delta);
        // The background's y alone decides when to stop, and the buttons are snapped to the same y
        // wherever they were.
        if (background.getY() <= game.scaledHeight - offset - 50f) {
          background.setY(game.scaledHeight - offset - 50f);
          firstButton.setY(game.scaledHeight - offset - 50f);
          secondButton.setY(game.scaledHeight - offset - 50f);
          thirdButton.setY(game.scaledHeight - offset - 50f);
          fourthButton.setY(game.scaledHeight - offset - 50f);
          // open changes only when a slide completes, so it stays at its old value throughout the
          // motion.
          moving = false;
          open = true;
        }
      } else {
        // Any other direction raises the sprites until the background reaches scaledHeight minus
        // offset, then snaps them there.
        background.moveUp(delta);
        firstButton.moveUp(delta);
        secondButton.moveUp(delta);
        thirdButton.moveUp(delta);
        fourthButton.moveUp(delta);
        // The closing slide also overshoots within a frame, so it is clamped to the stop the same
        // way.
        if (background.getY() >= game.scaledHeight - offset) {
          background.setY(game.scaledHeight - offset);
          firstButton.setY(game.scaledHeight - offset);
          secondButton.setY(game.scaledHeight - offset);
          thirdButton.setY(game.scaledHeight - offset);
          fourthButton.setY(game.scaledHeight - offset);
          moving = false;
          open = false;
        }
      }
    }
  }

  public void draw(SpriteBatch batch) {
    background.draw(batch);
    firstButton.draw(batch);
    secondButton.draw(batch);
    thirdButton.draw(batch);
    // The fourth button is drawn only while the flag is on.
    if (FeatureFlags.enabled) {
      fourthButton.draw(batch);
    }
  }

  public boolean isFirstButtonHit(float x, float y) {
    return firstButton.contains(x, y);
  }

  public boolean isSecondButtonHit(float x, float y) {
    return secondButton.contains(x, y);
  }

  public boolean isInertHit(float x, float y) {
    return false;
  }

  public boolean isThirdButtonHit(float x, float y) {
    return thirdButton.contains(x, y);
  }

  public boolean isFourthButtonHit(float x, float y) {
    // The flag is checked as well, so the button cannot be hit while it is not drawn.
    return fourthButton.contains(x, y) && FeatureFlags.enabled;
  }

  public boolean isMoving() {
    return moving;
  }

  /**
   * With moving false, update does nothing; direction is read only while moving is true.
   */
  public void startMoving(boolean moving, String direction) {
    this.moving = moving;
    this.direction = direction;
  }

  public boolean isOpen() {
    return open;
  }

  public void reset() {
    // Puts every sprite back at scaledHeight without touching sizes or mode, so in mode 1 the
    // buttons end up higher than where setMode placed them.
    background.setY(game.scaledHeight);
    firstButton.setY(game.scaledHeight);
    secondButton.setY(game.scaledHeight);
    thirdButton.setY(game.scaledHeight);
    fourthButton.setY(game.scaledHeight);
    moving = false;
    open = false;
  }

}
