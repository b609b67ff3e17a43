/*
 * Drives SlidingMenu through opening and closing with 60-per-second frame updates and checks the
 * button hit areas at each resting place. In mode 1 the buttons are 50-unit squares along the
 * bottom of the 640-high world, and they rest 50 higher when open. Other modes use narrower
 * buttons whose closed top is at scaledHeight. Further tests tie the fourth button to
 * FeatureFlags.enabled and check that the dark background is drawn at 0.15 alpha before the
 * buttons.
 */
package game.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

public class SlidingMenuTest extends GdxTestBase {

  private GameAssets game;
  private SlidingMenu menu;

  @Before
  public void makeMenu() {
    game = loadedAssets();
    menu = new SlidingMenu(game);
  }

  private void slide(String direction) {
    menu.startMoving(true, direction);
    // Capped at 100 frames, so a slide that never ends fails the assertion instead of hanging the
    // run.
    for (int frame = 0; frame < 100 && menu.isMoving(); frame++) {
      menu.update(1 / 60f);
    }
    assertFalse(menu.isMoving());
  }

  @Test
  public void modeOneOpensUpAndClosesWithTheSnap() {
    menu.setMode(1);
    // Closed in mode 1, the first button spans x 0 to 50 and y 590 to 640, and 615 is its middle.
    assertTrue(menu.isFirstButtonHit(25, 615));
    assertFalse(menu.isOpen());

    slide("up");
    assertTrue(menu.isOpen());
    // Every sprite snaps to scaledHeight - 100.
    assertTrue(menu.isFirstButtonHit(25, 540) && menu.isFirstButtonHit(50, 590));
    assertFalse(menu.isFirstButtonHit(25, 591));
    assertTrue(menu.isSecondButtonHit(75, 565));
    assertTrue(menu.isThirdButtonHit(180, 565));
    SpriteBatch batch = recordingBatch();
    menu.draw(batch);
    // When open, the dark background starts at the button row's top, 540.
    verify(batch).draw(game.blackRegion, 0f, 540f, 360f, 640f);

    menu.startMoving(true, "down");
    for (int frame = 0; frame < 100 && menu.isMoving(); frame++) {
      menu.update(1 / 60f);
      // The bar never slides below its closed place, the screen's bottom edge.
      assertFalse(menu.isFirstButtonHit(25, 641));
    }
    assertFalse(menu.isOpen() || menu.isMoving());
    // Closing snaps every sprite to scaledHeight - 50.
    assertTrue(menu.isThirdButtonHit(180, 615));
    assertFalse(menu.isThirdButtonHit(180, 565));

    slide("up");
    // reset ends closed and still, but leaves the buttons at 640 or below, off the visible world,
    // rather than at the closed place.
    menu.reset();
    assertFalse(menu.isOpen() || menu.isMoving());
    assertTrue(menu.isSecondButtonHit(75, 665));
  }

  @Test
  public void otherModesUseNarrowButtonsFromScaledHeight() {
    menu.setMode(2);
    // In mode 2 the second button starts at x 0 here and is narrower than 40 units.
    assertTrue(menu.isSecondButtonHit(20, 660));
    assertFalse(menu.isSecondButtonHit(40, 660));
    assertTrue(menu.isThirdButtonHit(171, 640));
    assertFalse(menu.isFirstButtonHit(10, 639));

    slide("up");
    assertTrue(menu.isOpen());
    assertTrue(menu.isFirstButtonHit(10, 590));
    assertFalse(menu.isFirstButtonHit(10, 589));

    // Any direction other than "up" closes the menu, and the first button ends back at its
    // starting top of 640.
    slide("sideways");
    assertFalse(menu.isOpen());
    assertTrue(menu.isFirstButtonHit(10, 640));
    assertFalse(menu.isFirstButtonHit(10, 639));
    // isInertHit is false where the first button sits.
    assertFalse(menu.isInertHit(10, 640));
  }

  @Test
  public void fourthButtonIsDrawnAndHitOnlyWithTheFlag() {
    menu.setMode(1);
    SpriteBatch batch = recordingBatch();
    menu.draw(batch);
    // With the flag off, neither drawing nor hit-testing sees the fourth button at x 260.
    verify(batch, never()).draw(game.googlePlayRegion, 260f, 590f, 50f, 50f);
    assertFalse(menu.isFourthButtonHit(285, 615));

    FeatureFlags.enabled = true;
    menu.draw(batch);
    verify(batch).draw(game.googlePlayRegion, 260f, 590f, 50f, 50f);
    assertTrue(menu.isFourthButtonHit(285, 615));
    slide("up");
    assertTrue(menu.isFourthButtonHit(285, 565));
  }

  @Test
  public void backgroundIsDrawnFadedUnderTheButtons() {
    menu.setMode(1);
    SpriteBatch batch = recordingBatch();
    menu.draw(batch);
    InOrder order = inOrder(batch);
    // The alpha is lowered before the background and restored before the buttons. When closed, the
    // background starts at 640, below the visible world.
    order.verify(batch).setColor(1f, 1f, 1f, 0.15f);
    order.verify(batch).draw(game.blackRegion, 0f, 640f, 360f, 640f);
    order.verify(batch).setColor(1f, 1f, 1f, 1f);
    order.verify(batch).draw(game.playRegion, 0f, 590f, 50f, 50f);
  }

}
