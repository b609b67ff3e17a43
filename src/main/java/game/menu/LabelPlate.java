/*
 * Pairs a TextLabel with a half-transparent rounded backing plate sized from the label's text
 * metrics, plus a raised state that draws both 5 units higher. The construction, reset and layout
 * paths each recompute the plate rectangle right after changing the label's geometry, so draw and
 * contains work from those bounds. setRaised derives the label's y back from plateY, so it relies
 * on the plate having been computed first.
 */
package game.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LabelPlate {

  private GameAssets game;
  private TextLabel label;
  private float plateX;
  private float plateY;
  private float plateWidth, plateHeight;
  private float baseY;
  private boolean raised;

  public LabelPlate(GameAssets game, float x, float y, float width, float height, String text) {
    this.game = game;
    this.label = new TextLabel(x, y, width, height, game.primaryFont);
    this.label.setScale(0.8f);
    this.label.setText(text);
    baseY = y;
    // The plate is padded 10 units on each side of the text; a text width of 100 at label x 40
    // gives a plate from 30 to 150.
    plateX = label.getX() - 10f;
    // With label y 200, text height 20 and label height 50, plateY is 200 - 35 = 165, so the plate
    // spans 165 to 215.
    plateY = label.getY() - (label.getTextHeight() + label.getHeight()) / 2f;
    plateWidth = label.getTextWidth() + 20f;
    plateHeight = label.getHeight();
  }

  public void reset(final int mode) {
    // Only mode 1 does anything; any other value leaves the label and plate unchanged. Mode 1
    // stretches the label across the full baseWidth at x 0 and restores the y given at
    // construction.
    if (mode == 1) {
      // The font scale is taken from primaryFont before the text metrics are read, because those
      // metrics size the plate.
      label.getFont().getData().setScale(game.primaryFont.getScaleX(), game.primaryFont.getScaleY());
      label.setWidth(game.baseWidth);
      label.setHeight(50f);
      label.setX(0f);
      label.setY(baseY);
      plateX = label.getX() - 10f;
      plateY = label.getY() - (label.getTextHeight() + label.getHeight()) / 2f;
      plateWidth = label.getTextWidth() + 20f;
      plateHeight = label.getHeight();
    }
  }

  public void layout(float y) {
    label.getFont().getData().setScale(game.primaryFont.getScaleX(), game.primaryFont.getScaleY());
    // Centres a label 35% of baseWidth wide; with baseWidth 480 it is 168 wide at x = (480 - 168)
    // * 0.5 = 156.
    label.setWidth(game.baseWidth * 0.35f);
    label.setHeight(50f);
    label.setX((game.baseWidth - label.getWidth()) * 0.5f);
    label.setY(y);
    plateX = label.getX() - 10f;
    plateY = label.getY() - (label.getTextHeight() + label.getHeight()) / 2f;
    plateWidth = label.getTextWidth() + 20f;
    plateHeight = label.getHeight();
  }

  public void draw(SpriteBatch batch) {
    // The raised plate is drawn 5 units up to match the 5 that setRaised adds to the label's y.
    if (raised) {
      //Set 0.5f Alpha
      batch.setColor(
          batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.5f);
      batch.draw(game.blackRoundedRegion, plateX, 5f + plateY, plateWidth, plateHeight);
      //Set 1f Alpha
      batch.setColor(
          batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
      label.draw(batch);
    } else {
      //Set 0.5f Alpha
      batch.setColor(
          batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.5f);
      batch.draw(game.blackRoundedRegion, plateX, plateY, plateWidth, plateHeight);
      //Set 1f Alpha
      batch.setColor(
          batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
      label.draw(batch);
    }
  }

  public boolean contains(float x, float y) {
    // Edges are inclusive, and the test uses the unraised plate, since raising never changes
    // plateY.
    return x >= plateX && x <= plateX + plateWidth &&
        y >= plateY && y <= plateY + plateHeight;
  }

  public boolean isRaised() {
    return raised;
  }

  public void setRaised(boolean raised) {
    this.raised = raised;
    // Inverts the plateY formula to recover the unraised label y (165 + 35 = 200), so repeated
    // calls with true give 205 each time instead of piling up.
    float y = plateY + (label.getTextHeight() + label.getHeight()) / 2f;
    if (this.raised) {
      label.setY(y + 5f);
    } else {
      label.setY(y);
    }
  }

}
