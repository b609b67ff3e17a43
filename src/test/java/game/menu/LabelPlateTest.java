/*
 * Checks LabelPlate drawing and hit area against recording batches. Expected numbers come from a
 * GlyphLayout of the same text. The plate is drawn half transparent behind text at 0.8 of
 * primaryFont's scale, sized from the text plus padding, and moved 5 units when raised. layout
 * centres it, and reset either keeps that place or returns the label to its constructed y. Both
 * tests end by checking that primaryFont is still at 0.23, so the plate scales a copy.
 */
package game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.Test;
import org.mockito.AdditionalMatchers;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

public class LabelPlateTest extends GdxTestBase {

  private static final String TEXT = "Moves: 12";

  /** The text measured in primaryFont at the given share of its scale. */
  private static GlyphLayout measure(GameAssets game, float share) {
    // The shared font is rescaled only for the measurement and set back to its loaded 0.23 before
    // returning, so the final assertions see it unchanged.
    BitmapFont font = game.primaryFont;
    font.getData().setScale(0.23f * share, -0.23f * share);
    GlyphLayout layout = new GlyphLayout(font, TEXT);
    font.getData().setScale(0.23f, -0.23f);
    return layout;
  }

  private static void verifyPlate(SpriteBatch batch, TextureRegion plate, float x, float y,
      float width) {
    // Position and width come from float arithmetic, so they are matched within 0.01, while the
    // height must be exactly 50.
    verify(batch).draw(eq(plate), AdditionalMatchers.eq(x, 0.01f), AdditionalMatchers.eq(y, 0.01f),
        AdditionalMatchers.eq(width, 0.01f), eq(50f));
  }

  /** The y of the first corner of the text that was drawn on the batch. */
  private static float textY(SpriteBatch batch) {
    ArgumentCaptor<float[]> vertices = ArgumentCaptor.forClass(float[].class);
    // BitmapFont draws its glyphs through the batch's vertex-array draw, and index 1 is the y of
    // the first vertex, enough to compare text positions between draws.
    verify(batch).draw(any(Texture.class), vertices.capture(), eq(0), anyInt());
    return vertices.getValue()[1];
  }

  @Test
  public void drawsTheTextOnAHalfTransparentPlateThatRises() {
    GameAssets game = loadedAssets();
    LabelPlate plate = new LabelPlate(game, 40f, 300f, 200f, 50f, TEXT);
    GlyphLayout text = measure(game, 0.8f);
    // The plate's top is the centre y of 300 less half of the text height plus the 50 plate
    // height. Its x is 40 - 10 = 30 and its width is the text width plus 20.
    float plateY = 300f - (text.height + 50f) / 2f;

    SpriteBatch batch = recordingBatch();
    plate.draw(batch);
    float textY = textY(batch);
    InOrder order = inOrder(batch);
    // Half alpha is set first and opaque white is restored after, in that order.
    order.verify(batch).setColor(1f, 1f, 1f, 0.5f);
    order.verify(batch).setColor(1f, 1f, 1f, 1f);
    verifyPlate(batch, game.blackRoundedRegion, 30f, plateY, text.width + 20f);

    plate.setRaised(true);
    assertTrue(plate.isRaised());
    SpriteBatch raised = recordingBatch();
    plate.draw(raised);
    verifyPlate(raised, game.blackRoundedRegion, 30f, plateY + 5f, text.width + 20f);
    // The text moves with the plate and comes back when it is lowered.
    assertEquals(textY + 5f, textY(raised), 0.01f);
    plate.setRaised(false);
    SpriteBatch lowered = recordingBatch();
    plate.draw(lowered);
    assertEquals(textY, textY(lowered), 0.01f);

    // The hit area stays where the plate is when it is not raised.
    assertTrue(plate.contains(30f, plateY) && plate.contains(50f + text.width, plateY + 50f));
    assertFalse(plate.contains(29f, plateY + 10f) || plate.contains(40f, plateY - 1f));
    assertEquals(0.23f, game.primaryFont.getScaleX(), 0f);
  }

  @Test
  public void layoutCentresTheLabelAndResetWidensIt() {
    GameAssets game = loadedAssets();
    LabelPlate plate = new LabelPlate(game, 40f, 300f, 200f, 50f, TEXT);
    GlyphLayout text = measure(game, 1f);
    // The centred label x is (360 - 126) * 0.5 = 117, with 10 units of plate padding on each side.
    float labelX = (360f - 126f) * 0.5f;

    // The expected widths here come from the text at full scale, not the 0.8 used in the first
    // test.
    plate.layout(100f);
    float plateY = 100f - (text.height + 50f) / 2f;
    assertTrue(plate.contains(labelX - 10f, plateY));
    assertTrue(plate.contains(labelX + 10f + text.width, plateY + 50f));
    // One unit past the padded right edge misses.
    assertFalse(plate.contains(labelX + 11f + text.width, plateY));

    // reset(2) keeps the laid-out place. reset(1) puts the label at x 0, not its constructed 40,
    // and its centre y back at 300.
    plate.reset(2);
    assertTrue(plate.contains(labelX - 10f, plateY));
    plate.reset(1);
    plateY = 300f - (text.height + 50f) / 2f;
    assertTrue(plate.contains(-10f, plateY) && plate.contains(10f + text.width, plateY + 50f));
    assertFalse(plate.contains(11f + text.width, plateY));
    assertEquals(0.23f, game.primaryFont.getScaleX(), 0f);
  }

}
