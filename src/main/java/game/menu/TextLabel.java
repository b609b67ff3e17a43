/*
 * Holds one line of text with its own position and size, and draws it with a private BitmapFont
 * built in the constructor. That copy re-reads glyph data from the given font's file and flip
 * flag, reuses its texture regions, and takes its colour and scale. As a result, setScale changes
 * only this label. Width and height are stored for callers and play no part in drawing, and the
 * text measurements are recomputed on every call.
 */
package game.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A line of text at a position. The label draws with a font of its own, read from the same file
 * and sharing the same pages as the font it is given, so scaling the label leaves that font as it
 * is.
 */
public class TextLabel {

  private BitmapFont font;
  private GlyphLayout layout = new GlyphLayout();
  private String text = "";
  private float x;
  private float y;
  private float width, height;

  public TextLabel(float x, float y, float width, float height, BitmapFont font) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    // A fresh BitmapFontData holds its own scale, apart from the source font's data, and passing
    // the regions in avoids loading the pages again.
    this.font = new BitmapFont(
        new BitmapFont.BitmapFontData(font.getData().fontFile, font.getData().flipped),
        font.getRegions(), font.usesIntegerPositions());
    this.font.setColor(font.getColor());
    // Copied after construction, because the new data starts at its own default scale rather than
    // the source font's.
    this.font.getData().setScale(font.getScaleX(), font.getScaleY());
  }

  /**
   * Multiplies the current scale of the label's font by scale.
   */
  public void setScale(float scale) {
    // The effect compounds: two calls with 0.5 leave a quarter of the starting scale, and a
    // negative y scale stays negative.
    font.getData().setScale(font.getScaleX() * scale, font.getScaleY() * scale);
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * The text's width in the label's font at its current scale.
   */
  public float getTextWidth() {
    // The one layout object is refilled on each call, so the result always follows the current
    // text and scale.
    layout.setText(font, text);
    return layout.width;
  }

  /**
   * The text's height in the label's font at its current scale.
   */
  public float getTextHeight() {
    layout.setText(font, text);
    return layout.height;
  }

  public BitmapFont getFont() {
    return font;
  }

  public void draw(SpriteBatch batch) {
    // x and y are the origin handed to BitmapFont.draw, and the stored width and height are not
    // used here.
    font.draw(batch, text, x, y);
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public void setHeight(float height) {
    this.height = height;
  }

}
