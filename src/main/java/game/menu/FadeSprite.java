/*
 * Draws a texture region as a faint rectangle that can be slid down or up at fixed speeds scaled
 * by frame time, and snapped to a given y with setY.
 */
package game.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FadeSprite {

  private TextureRegion region;
  private float x;
  private float y;
  private float width, height;
  private float startX, startY;

  public FadeSprite(TextureRegion region, float x, float y, float width, float height) {
    this.region = region;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    startX = x;
    startY = y;
  }

  public void moveDown(float delta) {
    // Falls 400 units per second, so a frame with delta 0.016 lowers it by 6.4.
    y -= 400f * delta;
  }

  public void moveUp(float delta) {
    // Rises faster than it falls: 450 units per second, or 7.2 at delta 0.016.
    y += 450f * delta;
  }

  public void draw(SpriteBatch batch) {
    // Only the alpha changes and the batch's RGB tint is kept; alpha is set to 1 afterwards so
    // later draws in the batch are not left at 0.15.
    batch.setColor(
        batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.15f);
    batch.draw(region, x, y, width, height);
    batch.setColor(
        batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
  }

  public float getY() {
    return y;
  }

  public void setY(float y) {
    this.y = y;
  }

}
