/*
 * Holds a texture region drawn as a rectangle that can be hit-tested, moved, resized and slid
 * vertically at the same speeds as FadeSprite (down 400, up 450 units per second), so buttons and
 * a background sliding on the same frames move together.
 */
package game.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MenuButton {

  private TextureRegion region;
  private float x;
  private float y;
  private float width, height;
  private float startX, startY;

  public MenuButton(TextureRegion region, float x, float y, float width, float height) {
    this.region = region;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    startX = x;
    startY = y;
  }

  public boolean contains(float x, float y) {
    // All four edges are inclusive, so a touch exactly on the border counts as a hit.
    return x >= this.x && x <= this.x + width &&
        y >= this.y && y <= this.y + height;
  }

  public void moveDown(float delta) {
    y -= 400f * delta;
  }

  public void moveUp(float delta) {
    y += 450f * delta;
  }

  public void draw(SpriteBatch batch) {
    batch.draw(region, x, y, width, height);
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }

  public void setSize(float width, float height) {
    this.width = width;
    this.height = height;
  }

}
