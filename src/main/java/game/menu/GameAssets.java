/*
 * Holds the game's shared state: screen and card layout numbers, player settings mirrored from a
 * libGDX Preferences store, and every texture region, font, glyph layout and sound the game draws
 * or plays. The constructor copies each stored setting into a public field and then only queues
 * the asset files on an AssetManager. Callers must keep calling updateAssets until isAssetsLoaded
 * returns true; only then are the region, font, layout and sound fields assigned, and updateLayout
 * needs those fonts and layouts. The setters write to preferences and flush at once but leave the
 * matching fields unchanged, so callers update both. Win and streak counters exist only in
 * preferences.
 */
package game.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class GameAssets
{
    public boolean dirty = false;

    /** The device width. */
    public float screenWidth = Gdx.graphics.getWidth();

    /** The device height. */
    public float screenHeight = Gdx.graphics.getHeight();

    /** The width this game runs on. */
    public float baseWidth = 360;

    /** The device height scaled to the base width. */
    public float scaledHeight = screenHeight / (screenWidth / baseWidth);

    /**
     * Field initializers run in declaration order and read Gdx.graphics, so this object must be
     * built after libGDX has started. For example, a 1080x1920 screen gives scaledHeight = 1920 /
     * (1080 / 360) = 640, and cardSpacing below is computed once with this scale of 1.
     */
    public float scale = 1;

    /** An array of transparency values. */
    public float[] dimAlphas = {
            0.32f, 0.32f, 0.32f, 0.32f, 0.32f,
            0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f };

    public float padding = 0.12f;

    /** The card spacing to use. */
    public float cardSpacing = (baseWidth - (9 * scale)) / 10;

    /**
     * With baseWidth 360 and scale 1, cardSpacing is (360 - 9) / 10 = 35.1, so this is 52.65.
     * Neither value is recomputed if scale or baseWidth change later.
     */
    public float cardOverlap = cardSpacing * 1.5f;

    public float maxHeight = 240;

    /** The card ratio. */
    public float ratio = 0.25f;

    /** The small card ratio. */
    public final float smallRatio = 0.20f;

    /** The medium card ratio. */
    public final float mediumRatio = 0.38f;

    /** The large card ratio. */
    public final float largeRatio = 0.55f;

    public final float margin = 20;

    public boolean busy = false;

    /** The device's current orientation. */
    public int orientation = 1;

    /** The current background image id. */
    public int backgroundId = 2;

    /** The current back card id. */
    public int backCardId = 0;

    /** The current face card id. */
    public int faceCardId = 0;

    /** The suit count to use. */
    public int suitCount = 1;

    /** Different background images. */
    public TextureRegion[] backgroundRegions = new TextureRegion[5];

    /** Different images for our back cards. */
    public TextureRegion[] backRegions = new TextureRegion[5];

    /** A lot of card face images. */
    public ArrayList<TextureRegion> cardRegions = new ArrayList<TextureRegion>();

    /** The Preferences object. */
    public Preferences preferences;

    /**
     * These are read once in the constructor; the setters below change only the stored values, not
     * these fields.
     */
    public boolean showScore;
    public boolean showTime;
    public boolean showMoves;
    public boolean soundEnabled;
    public boolean showMoveableCards;
    public boolean unrestrictedDeal;

    /**
     * False from loadAssets until updateAssets has run onAssetsLoaded, which keeps that method
     * from running again for the same queue.
     */
    private boolean assetsLoaded;

    public AssetManager assetManager = new AssetManager();

    // Our sounds.
    public Sound[] bridgeSounds = new Sound[2];
    /**
     * Index order follows the file numbers: slide 3, 4, 5 and shove 2, 3, 4 sit at indices 0, 1,
     * 2.
     */
    public Sound[] slideSounds = new Sound[3];
    public Sound[] shoveSounds = new Sound[3];

    /** Info texture. */
    public TextureRegion infoRegion;
    /**
     * infoRegion wraps this whole texture; flipping the region does not change the texture itself.
     */
    public Texture infoTexture;

    /** Our card faces. */
    public TextureAtlas cardsFace1Atlas;
    /**
     * Supplies the second block of 52 entries in cardRegions, after the 52 from cardsFace1Atlas.
     */
    public TextureAtlas cardsFace2Atlas;

    /** Miscellaneous. */
    public TextureAtlas miscAtlas;

    /** Black rounded texture. */
    public TextureRegion blackRoundedRegion;

    /** Undo texture */
    public TextureRegion undoRegion;

    /** Individual textures. */
    public TextureRegion blackRegion;
    public TextureRegion blackTransRegion;
    public TextureRegion whiteRegion;
    public TextureRegion orangeRegion;
    public TextureRegion frameRegion;
    public TextureRegion frame2Region;
    public TextureRegion lineRegion;
    public TextureRegion arrowDownRegion;
    public TextureRegion arrowUpRegion;
    public TextureRegion spadeRegion;
    public TextureRegion spadeHeartRegion;
    public TextureRegion spadeHeartClubDiamondRegion;
    public TextureRegion freecellRegion;
    public TextureRegion phonePortraitRegion;
    public TextureRegion phoneLandscapeRegion;
    public TextureRegion playRegion;
    public TextureRegion settingsRegion;
    public TextureRegion googlePlayRegion;
    public TextureRegion winRegion;
    public TextureRegion achievementsRegion;
    public TextureRegion leaderboardsRegion;


    /** Font. */
    public BitmapFont primaryFont;
    /**
     * No colour is set for this font, and updateLayout never rescales it, so it keeps the 0.53
     * scale in both orientations.
     */
    public BitmapFont largeFont;

    /**
     * Same file and scale as primaryFont in every branch, differing only in its black colour.
     */
    public BitmapFont shadowFont;

    public BitmapFont mediumFont;
    public BitmapFont regularFont;
    public BitmapFont smallFont;
    /**
     * Always scaled the same as smallFont.
     */
    public BitmapFont tinyFont;

    /**
     * These measure fixed sample strings rather than live values, and updateLayout measures them
     * again after each rescale.
     */
    public GlyphLayout movesLayout;
    public GlyphLayout timeLayout;


    /**
     * The assignments must follow the preferences lookup, since every getter reads from that
     * store; assets are not usable when the constructor returns.
     */
    public GameAssets()
    {
        preferences = Gdx.app.getPreferences("solitaire_spider");

        showScore = getShowScore();
        showTime = getShowTime();
        showMoves = getShowMoves();
        soundEnabled = isSoundEnabled();
        showMoveableCards = getShowMoveableCards();

        suitCount = getSuitCount();
        unrestrictedDeal = isUnrestrictedDeal();

        faceCardId = getFaceCardId();
        backCardId = getBackCardId();
        backgroundId = getBackgroundId();

        orientation = getOrientation();


        // Only queues files; nothing is loaded until updateAssets is called.
        loadAssets();
    }


    public int getWins()
    {
        // Returns 0 until the first win is stored.
        return preferences.getInteger("WINS", 0);
    }


    public void addWin()
    {
        // Reads the stored count and writes it back plus one; flush persists it at once.
        preferences.putInteger("WINS", getWins() + 1);
        preferences.flush();
    }


    public int getStreak()
    {
        return preferences.getInteger("STREAK", 0);
    }


    public void addStreak()
    {
        preferences.putInteger("STREAK", getStreak() + 1);
        preferences.flush();
    }


    /**
     * Puts the streak back to 0 without touching the win count.
     */
    public void resetStreak()
    {
        preferences.putInteger("STREAK", 0);
        preferences.flush();
    }


    /**
     * Meant to be called repeatedly; each AssetManager.update call loads part of the queue and
     * returns true once everything queued is finished.
     */
    public void updateAssets()
    {
        // Does nothing once the queued assets are loaded, as onAssetsLoaded flips each region and
        // appends to cardRegions, so it must run only once per loadAssets.
        if (!assetsLoaded && assetManager.update())
        {
            onAssetsLoaded();
            // Set only after onAssetsLoaded returns, so isAssetsLoaded turns true only when every
            // asset field has been assigned.
            assetsLoaded = true;
        }
    }

    // Loading assets.
    public void loadAssets()
    {
        // load only queues each file; the paths and types here must match the get calls in
        // onAssetsLoaded exactly, or get throws.
        assetManager.load("data/tex/cardsFace1.atlas", TextureAtlas.class);
        assetManager.load("data/tex/cardsFace2.atlas", TextureAtlas.class);
        assetManager.load("data/tex/misc.atlas", TextureAtlas.class);
        assetManager.load("data/tex/info.png", Texture.class);
        assetManager.load("data/sound/cardBridge1.wav", Sound.class);
        assetManager.load("data/sound/cardBridge2.wav", Sound.class);
        assetManager.load("data/sound/cardSlide3.wav", Sound.class);
        assetManager.load("data/sound/cardSlide4.wav", Sound.class);
        assetManager.load("data/sound/cardSlide5.wav", Sound.class);
        assetManager.load("data/sound/cardShove2.wav", Sound.class);
        assetManager.load("data/sound/cardShove3.wav", Sound.class);
        assetManager.load("data/sound/cardShove4.wav", Sound.class);

        // Clearing the flag lets the next finished update run onAssetsLoaded for this queue.
        assetsLoaded = false;
    }


    /**
     * Requires the whole queue to be finished. Every region is flipped vertically and every font
     * gets a negative y scale, so all drawing shares one flipped y axis. findRegion returns null
     * for a missing name, and the flip call after it then throws.
     */
    private void onAssetsLoaded()
    {
        cardsFace1Atlas = assetManager.get("data/tex/cardsFace1.atlas", TextureAtlas.class);
        cardsFace2Atlas = assetManager.get("data/tex/cardsFace2.atlas", TextureAtlas.class);
        miscAtlas = assetManager.get("data/tex/misc.atlas", TextureAtlas.class);

        // The info screen image.
        infoTexture = assetManager.get("data/tex/info.png", Texture.class);
        // A new region covering the full texture is needed because a Texture cannot be flipped
        // directly.
        infoRegion = new TextureRegion(infoTexture);
        infoRegion.flip(false, true);

        // Various images.
        // spade.
        spadeRegion = miscAtlas.findRegion("spade");
        spadeRegion.flip(false, true);

        // spade and heart.
        spadeHeartRegion = miscAtlas.findRegion("spadeheart");
        spadeHeartRegion.flip(false, true);

        // spade, heart, diamond, and club.
        spadeHeartClubDiamondRegion = miscAtlas.findRegion("spadeheartclubdiamond");
        spadeHeartClubDiamondRegion.flip(false, true);

        // Phone in portrait.
        phonePortraitRegion = miscAtlas.findRegion("phone_portrait");
        phonePortraitRegion.flip(false, true);

        // Phone in landscape.
        phoneLandscapeRegion = miscAtlas.findRegion("phone_landscape");
        phoneLandscapeRegion.flip(false, true);

        // The background regions.
        for (int i = 0; i < 4; i++)
        {
            // Fills slots 0 to 3 from background1 to background4; slot 4 of the five-slot array
            // stays null, and backRegions below has the same gap.
            backgroundRegions[i] = miscAtlas.findRegion("background" + (i + 1));
            backgroundRegions[i].flip(false, true);
        }

        // The back regions.
        for (int i = 0; i < 4; i++)
        {
            backRegions[i] = miscAtlas.findRegion("back" + (i + 1));
            backRegions[i].flip(false, true);
        }

        // The Freecell image.
        freecellRegion = miscAtlas.findRegion("freecell");
        freecellRegion.flip(false, true);


        // Entries are added rank by rank with the four prefixes interleaved, so the index is set *
        // 52 + (rank - 1) * 4 + prefix position. For example, "c5" from the first atlas lands at 0
        // + 16 + 2 = 18, and "a1" from the second atlas at 52.
        for (int i = 0; i < 13; i++)
        {
            cardRegions.add(cardsFace1Atlas.findRegion("a" + (i + 1)));
            cardRegions.add(cardsFace1Atlas.findRegion("b" + (i + 1)));
            cardRegions.add(cardsFace1Atlas.findRegion("c" + (i + 1)));
            cardRegions.add(cardsFace1Atlas.findRegion("d" + (i + 1)));
        }
        for (int i = 0; i < 13; i++)
        {
            cardRegions.add(cardsFace2Atlas.findRegion("a" + (i + 1)));
            cardRegions.add(cardsFace2Atlas.findRegion("b" + (i + 1)));
            cardRegions.add(cardsFace2Atlas.findRegion("c" + (i + 1)));
            cardRegions.add(cardsFace2Atlas.findRegion("d" + (i + 1)));
        }

        // Flips after both loops, so each of the 104 entries is flipped exactly once.
        for (int i = 0; i < cardRegions.size(); i++)
        {
            cardRegions.get(i).flip(false, true);
        }

        // The undo button.
        undoRegion = miscAtlas.findRegion("ui_undo");
        undoRegion.flip(false, true);


        // Grab other textures from the misc atlas.
        blackRoundedRegion = miscAtlas.findRegion("black_rounded");
        blackRoundedRegion.flip(false, true);

        blackRegion = miscAtlas.findRegion("black");
        blackRegion.flip(false, true);

        blackTransRegion = miscAtlas.findRegion("black_trans");
        blackTransRegion.flip(false, true);

        whiteRegion = miscAtlas.findRegion("white");
        whiteRegion.flip(false, true);

        orangeRegion = miscAtlas.findRegion("orange");
        orangeRegion.flip(false, true);

        frameRegion = miscAtlas.findRegion("frame");
        frameRegion.flip(false, true);

        frame2Region = miscAtlas.findRegion("frame2");
        frame2Region.flip(false, true);

        lineRegion = miscAtlas.findRegion("line");
        lineRegion.flip(false, true);

        arrowDownRegion = miscAtlas.findRegion("arrow_down");
        arrowDownRegion.flip(false, true);

        arrowUpRegion = miscAtlas.findRegion("arrow_up");
        arrowUpRegion.flip(false, true);

        playRegion = miscAtlas.findRegion("ui_play");
        playRegion.flip(false, true);

        settingsRegion = miscAtlas.findRegion("ui_settings");
        settingsRegion.flip(false, true);

        googlePlayRegion = miscAtlas.findRegion("ui_googleplay");
        googlePlayRegion.flip(false, true);

        achievementsRegion = miscAtlas.findRegion("btnArchievments");
        achievementsRegion.flip(false, true);

        leaderboardsRegion = miscAtlas.findRegion("btnLeaderBoards");
        leaderboardsRegion.flip(false, true);

        // Each font loads its own BitmapFont, so changing the colour or scale of one leaves the
        // others alone.
        primaryFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        primaryFont.setColor(1, 1, 1, 0.9f);
        primaryFont.getData().setScale(0.23f, -0.23f);

        shadowFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        shadowFont.setColor(0, 0, 0, 0.9f);
        shadowFont.getData().setScale(0.23f, -0.23f);

        largeFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        largeFont.getData().setScale(0.53f, -0.53f);

        mediumFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        mediumFont.setColor(1, 1, 1, 1);
        mediumFont.getData().setScale(0.32f, -0.32f);

        regularFont = new BitmapFont(Gdx.files.internal("data/font/gillsans.fnt"));
        regularFont.setColor(0, 0, 0, 1);
        regularFont.getData().setScale(0.28f, -0.28f);

        // Measured with primaryFont at the 0.23 scale just set, so the width is that of a short
        // time string.
        timeLayout = new GlyphLayout();
        timeLayout.setText(primaryFont, "Time: 0:12");

        smallFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        smallFont.setColor(1, 1, 1, 1);
        smallFont.getData().setScale(0.15f, -0.15f);

        tinyFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        tinyFont.setColor(1, 1, 1, 1);
        tinyFont.getData().setScale(0.15f, -0.15f);

        winRegion = miscAtlas.findRegion("win");
        winRegion.flip(false, true);

        // The two-digit sample gives the label width for move counts below 100.
        movesLayout = new GlyphLayout();
        movesLayout.setText(primaryFont, "Moves: 00");


        // Index 0 and 1 map to cardBridge1 and cardBridge2.
        bridgeSounds[0] = assetManager.get("data/sound/cardBridge1.wav", Sound.class);
        bridgeSounds[1] = assetManager.get("data/sound/cardBridge2.wav", Sound.class);


        slideSounds[0] = assetManager.get("data/sound/cardSlide3.wav", Sound.class);
        slideSounds[1] = assetManager.get("data/sound/cardSlide4.wav", Sound.class);
        slideSounds[2] = assetManager.get("data/sound/cardSlide5.wav", Sound.class);


        shoveSounds[0] = assetManager.get("data/sound/cardShove2.wav", Sound.class);
        shoveSounds[1] = assetManager.get("data/sound/cardShove3.wav", Sound.class);
        shoveSounds[2] = assetManager.get("data/sound/cardShove4.wav", Sound.class);
    }


    /**
     * Orientation 1 takes the first branch and any other value the second. Fonts and layouts must
     * already exist, so this can run only after assets are loaded. Both layouts are measured again
     * because a GlyphLayout keeps the size computed when setText ran.
     */
    public void updateLayout(int orientation, int moves)
    {
        if (orientation == 1)
        {
            // Our primary font.
            primaryFont.setColor(1, 1, 1, 0.9f);
            primaryFont.getData().setScale(0.23f, -0.23f);

            // The shadow font.
            shadowFont.setColor(0, 0, 0, 0.9f);
            shadowFont.getData().setScale(0.23f, -0.23f);

            mediumFont.getData().setScale(0.32f, -0.32f);

            regularFont.getData().setScale(0.28f, -0.28f);


            smallFont.getData().setScale(0.15f, -0.15f);
            tinyFont.getData().setScale(0.15f, -0.15f);


            timeLayout.setText(primaryFont, "Time: 0:12");

            // Set initial text for our moves label.
            if (moves >= 100)
            {
                movesLayout.setText(primaryFont, "Moves: 000");
            }
            else
            {
                movesLayout.setText(primaryFont, "Moves: 00");
            }

        }
        else
        {
            // Our primary font.
            primaryFont.setColor(1, 1, 1, 0.9f);
            // Here the x scale is smaller than the y scale, such as 0.07 against 0.16, so glyphs
            // come out narrower than in the first branch; only primaryFont and shadowFont get
            // their colour set again.
            primaryFont.getData().setScale(0.07f, -0.16f);

            // The shadow font.
            shadowFont.setColor(0, 0, 0, 0.9f);
            shadowFont.getData().setScale(0.07f, -0.16f);

            mediumFont.getData().setScale(0.10f, -0.20f);

            regularFont.getData().setScale(0.10f, -0.20f);

            smallFont.getData().setScale(0.10f, -0.20f);
            tinyFont.getData().setScale(0.10f, -0.20f);

            timeLayout.setText(primaryFont, "Time: 0:12");

            // Set initial text for our moves label.
            if (moves >= 100)
            {
                movesLayout.setText(primaryFont, "Moves: 000");
            }
            else
            {
                movesLayout.setText(primaryFont, "Moves: 00");
            }
        }
    }


    /**
     * Each setter stores and flushes immediately; the matching public field is not changed.
     */
    public void setShowScore(boolean showScore)
    {
        preferences.putBoolean("SHOW_SCORE", showScore);
        preferences.flush();
    }


    public void setShowTime(boolean showTime)
    {
        preferences.putBoolean("SHOW_TIME", showTime);
        preferences.flush();
    }


    public void setShowMoves(boolean showMoves)
    {
        preferences.putBoolean("SHOW_MOVES", showMoves);
        preferences.flush();
    }


    public void setShowMoveableCards(boolean showMoveableCards)
    {
        preferences.putBoolean("SHOW_MOVEABLE_CARDS", showMoveableCards);
        preferences.flush();
    }


    public void setSoundEnabled(boolean soundEnabled)
    {
        preferences.putBoolean("SOUND_ENABLED", soundEnabled);
        preferences.flush();
    }


    public void setUnrestrictedDeal(boolean unrestrictedDeal)
    {
        preferences.putBoolean("UNRESTRICTED_DEAL", unrestrictedDeal);
        preferences.flush();
    }


    public void setSuitCount(int suitCount)
    {
        preferences.putInteger("AMOUNT_OF_SUITS", suitCount);
        preferences.flush();
    }


    public void setFaceCardId(int cardId)
    {
        preferences.putInteger("FACE_CARD_ID", cardId);
        preferences.flush();
    }


    public void setBackCardId(int cardId)
    {
        preferences.putInteger("BACK_CARD_ID", cardId);
        preferences.flush();
    }


    public void setBackgroundId(int backgroundId)
    {
        preferences.putInteger("BACKGROUND_ID", backgroundId);
        preferences.flush();
    }


    public void setOrientation(int orientation)
    {
        preferences.putInteger("ORIENTATION", orientation);
        preferences.flush();
    }


    public boolean getShowScore()
    {
        // Each getter falls back to its default when the key is missing: score, moves, moveable
        // cards, sound and unrestricted deal default to true, time to false.
        return preferences.getBoolean("SHOW_SCORE", true);
    }


    public boolean getShowTime()
    {
        return preferences.getBoolean("SHOW_TIME", false);
    }


    public boolean getShowMoves()
    {
        return preferences.getBoolean("SHOW_MOVES", true);
    }


    public boolean getShowMoveableCards()
    {
        return preferences.getBoolean("SHOW_MOVEABLE_CARDS", true);
    }


    public boolean isSoundEnabled()
    {
        return preferences.getBoolean("SOUND_ENABLED", true);
    }


    public boolean isUnrestrictedDeal()
    {
        return preferences.getBoolean("UNRESTRICTED_DEAL", true);
    }


    public int getSuitCount()
    {
        // Stored under AMOUNT_OF_SUITS, defaulting to 1, the same as the field's initial value.
        return preferences.getInteger("AMOUNT_OF_SUITS", 1);
    }


    public int getFaceCardId()
    {
        return preferences.getInteger("FACE_CARD_ID", 0);
    }


    public int getBackCardId()
    {
        return preferences.getInteger("BACK_CARD_ID", 0);
    }


    public int getBackgroundId()
    {
        // The default of 2 matches the initial value of backgroundId.
        return preferences.getInteger("BACKGROUND_ID", 2);
    }


    public int getOrientation()
    {
        // The default of 1 selects the first branch of updateLayout.
        return preferences.getInteger("ORIENTATION", 1);
    }


    public boolean isAssetsLoaded()
    {
        // True only after onAssetsLoaded has finished; false again after each loadAssets call.
        return assetsLoaded;
    }
}
