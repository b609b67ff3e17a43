/*
 * Checks GameAssets under a headless application with a mocked GL. Loading must fill every public
 * TextureRegion field, the background and back arrays and 104 card faces, all flipped in y. It
 * must also give each font a positive x scale, the matching negative y scale and its colour, and
 * fill the three sound arrays. Other tests show that every settings setter writes through so a new
 * instance starts with the stored values, and that wins and streak persist. They also check that
 * the 360 base width sets a derived height, and how updateLayout rescales fonts per orientation.
 */
package game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.lang.reflect.Field;
import org.junit.Test;

public class GameAssetsTest extends GdxTestBase {

  @Test
  public void loadsEveryAssetFlippedForYDown() throws Exception {
    // Loads to completion by looping updateAssets.
    GameAssets game = loadedAssets();
    // A render loop may go on calling it after loading.
    game.updateAssets();
    int regions = 0;
    // getFields lists public fields only, so counting by type catches every single-region field
    // without naming them. Adding or removing one changes the expected 24.
    for (Field field : GameAssets.class.getFields()) {
      if (field.getType() == TextureRegion.class) {
        TextureRegion region = (TextureRegion) field.get(game);
        assertNotNull(field.getName(), region);
        assertTrue(field.getName(), region.isFlipY());
        regions++;
      }
    }
    assertEquals(24, regions);
    for (int i = 0; i < 4; i++) {
      assertTrue(game.backgroundRegions[i].isFlipY());
      assertTrue(game.backRegions[i].isFlipY());
    }
    assertEquals(104, game.cardRegions.size());
    for (TextureRegion face : game.cardRegions) {
      assertTrue(face.isFlipY());
    }
    // Each font's y scale must be the negative of its x scale, which is how text stays upright
    // under the y-down camera.
    assertFont(game.primaryFont, 0.23f, new Color(1, 1, 1, 0.9f));
    assertFont(game.shadowFont, 0.23f, new Color(0, 0, 0, 0.9f));
    assertFont(game.largeFont, 0.53f, Color.WHITE);
    assertFont(game.mediumFont, 0.32f, Color.WHITE);
    assertFont(game.regularFont, 0.28f, Color.BLACK);
    assertFont(game.smallFont, 0.15f, Color.WHITE);
    assertFont(game.tinyFont, 0.15f, Color.WHITE);
    // The time and moves layouts are measured in primaryFont at its loaded scale, so they equal
    // fresh layouts of the same text.
    assertEquals(new GlyphLayout(game.primaryFont, "Time: 0:12").width, game.timeLayout.width, 0f);
    assertEquals(new GlyphLayout(game.primaryFont, "Moves: 00").width, game.movesLayout.width, 0f);
    for (Sound[] sounds : new Sound[][] {game.bridgeSounds, game.slideSounds, game.shoveSounds}) {
      for (Sound sound : sounds) {
        assertNotNull(sound);
      }
    }
  }

  private static void assertFont(BitmapFont font, float scale, Color color) {
    assertEquals(scale, font.getScaleX(), 0f);
    assertEquals(-scale, font.getScaleY(), 0f);
    assertEquals(color, font.getColor());
  }

  @Test
  public void settingsPersistAndStartTheNextGameAssets() {
    // The base class clears preferences before each test, so these getters show the defaults.
    GameAssets game = new GameAssets();
    assertTrue(game.getShowScore());
    assertFalse(game.getShowTime());
    assertTrue(game.getShowMoves() && game.getShowMoveableCards());
    assertTrue(game.isSoundEnabled() && game.isUnrestrictedDeal());
    assertEquals(1, game.getSuitCount());
    assertEquals(2, game.getBackgroundId());
    assertEquals(1, game.getOrientation());

    game.setShowScore(false);
    game.setShowTime(true);
    game.setShowMoves(false);
    game.setShowMoveableCards(false);
    game.setSoundEnabled(false);
    game.setUnrestrictedDeal(false);
    game.setSuitCount(4);
    game.setFaceCardId(1);
    game.setBackCardId(3);
    game.setBackgroundId(0);
    game.setOrientation(2);

    // A fresh reader of the preferences file sees the values, so every setter flushed.
    Preferences stored = new HeadlessPreferences("solitaire_spider", ".prefs/game-menu-tests/");
    // Only a few keys are read back, which is enough to show the file was written, not just the
    // fields.
    assertFalse(stored.getBoolean("SHOW_SCORE"));
    assertTrue(stored.getBoolean("SHOW_TIME"));
    assertEquals(2, stored.getInteger("ORIENTATION"));

    GameAssets next = new GameAssets();
    // The fields are read directly to show that the new instance loaded them from the stored
    // preferences.
    assertFalse(next.showScore);
    assertTrue(next.showTime);
    assertFalse(next.showMoves || next.showMoveableCards || next.soundEnabled);
    assertFalse(next.unrestrictedDeal);
    assertEquals(4, next.suitCount);
    assertEquals(1, next.faceCardId);
    assertEquals(3, next.backCardId);
    assertEquals(0, next.backgroundId);
    assertEquals(2, next.orientation);
  }

  @Test
  public void winsAndStreakCountUpSurviveAndReset() {
    GameAssets game = new GameAssets();
    game.addWin();
    game.addWin();
    game.addStreak();
    game.addStreak();
    GameAssets next = new GameAssets();
    assertEquals(2, next.getWins());
    assertEquals(2, next.getStreak());
    // resetStreak also writes through: a later instance sees a streak of 0 while wins stay at 2.
    next.resetStreak();
    assertEquals(0, new GameAssets().getStreak());
    assertEquals(2, new GameAssets().getWins());
  }

  @Test
  public void scalesTheScreenToTheBaseWidth() {
    GameAssets game = new GameAssets();
    // Screen size comes from the mocked 1080x1920 Graphics, and scaledHeight is 1920 * 360 / 1080
    // = 640.
    assertEquals(1080f, game.screenWidth, 0f);
    assertEquals(1920f, game.screenHeight, 0f);
    assertEquals(640f, game.scaledHeight, 0.001f);
    assertEquals(35.1f, game.cardSpacing, 0.001f);
    assertEquals(52.65f, game.cardOverlap, 0.001f);
  }

  @Test
  public void updateLayoutScalesFontsForTheOrientation() {
    GameAssets game = loadedAssets();
    // A moves count of 99 is measured as the two-digit text "Moves: 00", and 100 further down as
    // "Moves: 000". largeFont stays at 0.53 in both orientations.
    game.updateLayout(2, 99);
    assertEquals(0.07f, game.primaryFont.getScaleX(), 0f);
    assertEquals(-0.16f, game.shadowFont.getScaleY(), 0f);
    assertEquals(0.10f, game.mediumFont.getScaleX(), 0f);
    assertEquals(-0.20f, game.tinyFont.getScaleY(), 0f);
    assertEquals(0.53f, game.largeFont.getScaleX(), 0f);
    assertEquals(new GlyphLayout(game.primaryFont, "Moves: 00").width, game.movesLayout.width, 0f);

    // Orientation 1 brings back the scales that loading set.
    game.updateLayout(1, 100);
    assertEquals(0.23f, game.primaryFont.getScaleX(), 0f);
    assertEquals(-0.28f, game.regularFont.getScaleY(), 0f);
    assertEquals(0.15f, game.smallFont.getScaleX(), 0f);
    assertEquals(0.53f, game.largeFont.getScaleX(), 0f);
    assertEquals(new GlyphLayout(game.primaryFont, "Moves: 000").width, game.movesLayout.width, 0f);
    assertEquals(new GlyphLayout(game.primaryFont, "Time: 0:12").width, game.timeLayout.width, 0f);
  }

}
