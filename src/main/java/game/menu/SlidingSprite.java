/*
 * Animates a texture region that grows from the centre of its rectangle to full size (slideIn) and
 * shrinks back (slideOut), each optionally after a delay. Width and height start at zero, so
 * nothing shows until slideIn runs. update advances only while active and, once the delay has
 * passed, accumulates traveled distance until both axes reach their targets. It then snaps the
 * size, toggles reversed and stops, and slideOut runs only while reversed is true, which a
 * completed slideIn sets.
 */
package game.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class SlidingSprite {

  private GameAssets game;
  private TextureRegion region;
  private Vector2 position;
  private Vector2 startPosition;
  private float width, height;
  private float startWidth, startHeight;
  private float endWidth, endHeight;
  private float delay;
  private float elapsed;

  private Vector2 traveled;
  private Vector2 distance;

  private Vector2 velocity;
  private boolean reversed;
  private boolean active;

  public SlidingSprite(GameAssets game, TextureRegion region, float x, float y,
      float width, float height) {

    this.game = game;

    this.startPosition = new Vector2(x, y);
    this.position = new Vector2(x, y);
    this.startWidth = width;
    this.startHeight = height;
    this.width = 0f;
    this.height = 0f;
    this.region = region;

    traveled = new Vector2();
    distance = new Vector2();
    velocity = new Vector2();

    reversed = false;
    active = false;

  }

  public void update(float delta) {
    if (active) {
      // elapsed counts from activation, so the delay is measured from the slideIn or slideOut
      // call.
      elapsed += delta;
      // Nothing changes until the delay has passed.
      if (elapsed >= delay) {
        // Position moves by half the size change, which keeps the centre fixed: with startWidth
        // 100 and travelTime 0.5, velocity.x is 200, and a 0.1 frame adds 20 to width and takes 10
        // from x.
        setX(getX() - velocity.x * delta * 0.5f);
        setY(getY() - velocity.y * delta * 0.5f);
        setWidth(getWidth() + velocity.x * delta);
        setHeight(getHeight() + velocity.y * delta);
        traveled.x += Math.abs(velocity.x * delta);
        traveled.y += Math.abs(velocity.y * delta);

        // Both axes must finish; an axis with a zero start size has zero velocity and zero
        // distance, so it counts as done at once.
        if (traveled.x >= distance.x && traveled.y >= distance.y) {
          // The snap removes overshoot from the last frame and returns the position to
          // startPosition, for a shrink as well as a grow.
          setX(startPosition.x);
          setY(startPosition.y);
          setWidth(endWidth);
          setHeight(endHeight);
          reversed = !reversed;
          active = false;
        }
      }
    }
  }

  public void draw(SpriteBatch batch) {
    batch.draw(region, getX(), getY(), getWidth(), getHeight());
  }

  public void slideIn(float travelTime, float delay) {
    elapsed = 0f;
    this.delay = delay;

    velocity.x = startWidth / travelTime;
    velocity.y = startHeight / travelTime;

    // The offset is applied to the current position, moving the zero-size sprite to the
    // rectangle's centre before it grows.
    setX(getX() + startWidth / 2f);
    setY(getY() + startHeight / 2f);
    setWidth(0f);
    setHeight(0f);

    traveled.x = 0f;
    traveled.y = 0f;
    distance.x = startWidth;
    distance.y = startHeight;
    endWidth = startWidth;
    endHeight = startHeight;

    active = true;
  }

  public void slideOut(float travelTime, float delay) {
    if (isReversed()) {
      elapsed = 0f;
      this.delay = delay;

      // Negative velocity shrinks the size and moves x and y up by half the change, while traveled
      // uses absolute values so it still counts upward.
      velocity.x = startWidth / travelTime * -1f;
      velocity.y = startHeight / travelTime * -1f;

      traveled.x = 0f;
      traveled.y = 0f;
      distance.x = startWidth;
      distance.y = startHeight;
      // The sprite ends at zero size, which update sets when the slide completes.
      endWidth = 0f;
      endHeight = 0f;

      active = true;
    }
  }

  public void setX(float x) {
    this.position.x = x;
  }

  public void setY(float y) {
    this.position.y = y;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  public float getX() {
    return position.x;
  }

  public float getY() {
    return position.y;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  public boolean isReversed() {
    return reversed;
  }

}
