/*
 * Steps a SlidingSprite with fixed time steps and checks its bounds. After the delay, slideIn
 * grows it from the centre of its 80x40 box at (100, 200) to full size, after which isReversed is
 * true. slideOut shrinks it, staying centred midway, and it ends at zero size at the box's corner.
 * A slideOut sent before slideIn has finished changes nothing.
 */
package game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.Test;

public class SlidingSpriteTest extends GdxTestBase {

  private final TextureRegion region = new TextureRegion();

  private static void assertBounds(SlidingSprite sprite, float x, float y, float w, float h) {
    assertEquals(x, sprite.getX(), 0.001f);
    assertEquals(y, sprite.getY(), 0.001f);
    assertEquals(w, sprite.getWidth(), 0.001f);
    assertEquals(h, sprite.getHeight(), 0.001f);
  }

  @Test
  public void growsFromItsCentreAfterTheDelayThenShrinksBack() {
    SlidingSprite sprite = new SlidingSprite(new GameAssets(), region, 100f, 200f, 80f, 40f);
    sprite.slideIn(0.5f, 0.2f);
    sprite.update(0.1f);
    // Still within the delay, it sits at the centre, 100 + 40 and 200 + 20, with zero size.
    assertBounds(sprite, 140f, 220f, 0f, 0f);
    sprite.update(0.15f);
    // At 24x12 it stays centred: 140 - 12 = 128 and 220 - 6 = 214.
    assertBounds(sprite, 128f, 214f, 24f, 12f);
    sprite.update(0.4f);
    assertBounds(sprite, 100f, 200f, 80f, 40f);
    assertTrue(sprite.isReversed());
    SpriteBatch batch = recordingBatch();
    sprite.draw(batch);
    verify(batch).draw(region, 100f, 200f, 80f, 40f);

    sprite.slideOut(0.5f, 0f);
    sprite.update(0.25f);
    // Halfway through a 0.5-second slideOut it is half size, 40x20, still centred on 140, 220.
    assertBounds(sprite, 120f, 210f, 40f, 20f);
    sprite.update(0.3f);
    assertBounds(sprite, 100f, 200f, 0f, 0f);
  }

  @Test
  public void slideOutBeforeAFinishedSlideInDoesNothing() {
    SlidingSprite sprite = new SlidingSprite(new GameAssets(), region, 100f, 200f, 80f, 40f);
    sprite.slideOut(0.5f, 0f);
    sprite.update(1f);
    assertBounds(sprite, 100f, 200f, 0f, 0f);

    sprite.slideIn(0.5f, 0f);
    sprite.update(0.25f);
    // This slideOut comes mid-growth, and the growth still finishes at full size.
    sprite.slideOut(0.5f, 0f);
    sprite.update(0.3f);
    assertBounds(sprite, 100f, 200f, 80f, 40f);
  }

}
