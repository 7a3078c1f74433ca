/*
 * Runs a timed egg-catching minigame on a 320-by-320 playfield centred on the screen, with all
 * state held in static fields behind a single instance. setup stores the round's egg list and
 * duration, resetRound zeroes the play state, reset loads the images and onEnter drops them again.
 * Each update moves the basket from held keys, advances falling eggs and splashes in three fixed
 * lanes, drops the next unused egg into a random idle lane, scores catches and gradually speeds
 * up, while paint draws that same state. When the duration passes a dialog is shown once and play
 * freezes, and the accessors expose the score and which eggs were caught.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChickenEggScreen extends BaseScreen {
    private static Image background;
    private static Image fence;
    private static Image brick;
    private static Image basket;
    private static Image nest;
    private static Image drops;
    private static Image hen;
    private static Image brokenDrops;
    private static int basketX;
    private static int basketY;
    /**
     * Pixels the basket moves per update while a direction key is held.
     */
    private static int basketStep;
    private static int[] eggX;
    private static int[] eggY;
    private static int[] eggFallTicks;
    private static int[] brokenTicks;
    private static int[] scoreFlashTicks;
    private static byte[] eggTypes;
    private static byte[] eggCaught;  // per-egg caught state (0=not caught, 1=caught)
    private static boolean[] eggUsed;  // per-egg: whether this egg has already been dropped
    private static byte[] eggSlot;   // per-lane: which egg index it belongs to
    private static byte[] laneEggType;
    private static byte[] brokenType;
    private static byte[] lastResult;
    private static int eggCount;  // total eggs
    /**
     * Pixels an egg falls per tick, kept at 180 / fallDuration so a full fall always spans about
     * 180 px below the hen row.
     */
    private static int fallStepPx;
    private static int fallDuration;
    /**
     * Ticks between drop attempts; starts at 25 and loses one per speed level.
     */
    private static int dropInterval;
    private static int dropTimer;
    private static int screenW;
    private static int screenH;
    private static boolean timeUp;
    private static int score;
    private static int gameId;
    private static int durationSeconds;
    private static long startTime;
    private static int speedLevel;
    private static int speedIntervalMs;
    private static ChickenEggScreen instance;

    public static ChickenEggScreen getInstance() {
        if (instance == null) {
            instance = new ChickenEggScreen();
        }
        return instance;
    }

    private ChickenEggScreen() {
        backCommand = new ChickenEggExitCommand(this, "Thoát");
        eggX = new int[3];
        eggY = new int[3];
        eggFallTicks = new int[3];
        brokenTicks = new int[3];
        scoreFlashTicks = new int[3];
        eggSlot = new byte[3];
        laneEggType = new byte[3];
        brokenType = new byte[3];
        lastResult = new byte[3];

        // Hens sit at x 90, 160 and 230 on row 65; these never change, and nests, eggs and
        // splashes are all drawn at these lane positions.
        for (int i = 0; i < 3; i++) {
            eggY[i] = 65;
            eggX[i] = 90 + i * 70;
        }
    }

    public final void reset() {
        background = Resources.background;
        fence = Resources.loadImage("/commonBg/chickenEggFence.dat");
        brick = Resources.loadImage("/commonBg/chickenEggBrick.dat");
        basket = Resources.loadImage("/chickenEgg/basket.dat");
        nest = Resources.loadImage("/chickenEgg/nest.dat");
        hen = Resources.loadImage("/chickenEgg/hen.dat");
        drops = Resources.loadImage("/chickenEgg/drops.dat");
        brokenDrops = Resources.loadImage("/chickenEgg/brokenDrops.dat");
        screenW = GameCanvas.screenWidth;
        screenH = GameCanvas.screenHeight;
    }

    /**
     * Must run before resetRound and update, which index eggUsed and eggTypes; egg i belongs to
     * lane i % 3.
     */
    public static void setup(int gameId, int durationSeconds, int eggCount, byte[] eggDataTypes) {
        ChickenEggScreen.gameId = gameId;
        ChickenEggScreen.durationSeconds = durationSeconds;
        ChickenEggScreen.eggCount = eggCount;
        ChickenEggScreen.eggTypes = eggDataTypes;
        // One fifteenth of the round per speed level; a 60-second round gives 4000 ms.
        speedIntervalMs = (durationSeconds * 1000) / 15;
        eggCaught = new byte[eggCount];
        eggUsed = new boolean[eggCount];
        for (int i = 0; i < eggCount; i++) {
            eggUsed[i] = false;
            eggCaught[i] = 0;
        }
    }

    public static void resetRound() {
        // The basket starts under the middle lane.
        basketX = 160;
        basketY = 240;

        for (int i = 0; i < 3; i++) {
            eggFallTicks[i] = 0;
            scoreFlashTicks[i] = 0;
        }

        timeUp = false;
        basketStep = 10;
        fallDuration = 30;
        // 180 / 30 = 6 px per tick, so a 30-tick fall ends at 65 + 180 = 245, the row where
        // splashes are drawn.
        fallStepPx = 180 / fallDuration;
        dropInterval = 25;
        speedLevel = 1;
        score = 0;
        dropTimer = 0;
        startTime = System.currentTimeMillis();
    }

    public final void paint(Graphics g) {
        // Unary minus binds before the shift, so a 240-wide screen gives -(80) >> 1 = -40,
        // centring the playfield; the translate before the HUD undoes it.
        int xOffset = -(320 - screenW) >> 1;
        int yOffset = -(320 - screenH) >> 1;
        g.translate(xOffset, yOffset);

        g.drawImage(background, 0, 0, 0);
        g.drawImage(brick, 0, 97, 0);
        g.drawImage(fence, 0, 200, 0);

        // Broken egg splashes at basket row
        for (int i = 0; i < 3; i++) {
            if (brokenTicks[i] > 0) {
                // The splash sheet holds 24-by-12 frames side by side, chosen by the type of the
                // egg that broke.
                g.drawRegion(brokenDrops, brokenType[i] * 24, 0, 24, 12, 0, eggX[i], 245, 3);
            }
        }

        g.drawImage(basket, basketX, basketY, 3);

        // Nests
        for (int i = 0; i < 3; i++) {
            g.drawImage(nest, eggX[i] - 1, eggY[i] + 35, 3);
        }

        // Falling eggs
        for (int i = 0; i < 3; i++) {
            if (eggFallTicks[i] > 0) {
                int eggDrawY = eggY[i] + eggFallTicks[i] * fallStepPx;
                // Egg sprites are 12-by-15 frames indexed by type, drawn at the same y that
                // checkCatches tests.
                g.drawRegion(drops, laneEggType[i] * 12, 0, 12, 15, 0, eggX[i], eggDrawY, 3);
            }
        }

        // Hen - switches to frame 1 during the first ticks of its egg's fall
        for (int i = 0; i < 3; i++) {
            int henFrame = 0;
            // Frame 1 covers fall ticks 1 to 14.
            if (eggFallTicks[i] > 0 && eggFallTicks[i] < 15) henFrame = 1;
            g.drawRegion(hen, henFrame * 40, 0, 40, 64, 0, eggX[i], eggY[i], 3);
        }

        // Score flash text (icon width 14)
        Image xuIcon = Image.createImage(Resources.coinImage, 14 * ScreenManager.getInstance().blinkFrame, 0, 14, 14, 0);
        for (int i = 0; i < 3; i++) {
            if (scoreFlashTicks[i] > 0) {
                // Over its 15 ticks the flash rises one pixel and shifts right one pixel per tick.
                int flashY = 221 - scoreFlashTicks[i];
                // no icon for a penalty
                if (lastResult[i] != 2) {
                    g.drawImage(xuIcon, eggX[i] + scoreFlashTicks[i], flashY, 3);
                }
                // The text follows the egg type saved at the catch: type 0 shows +2, type 1 shows
                // +1, type 2 shows -5.
                String scoreText = "+2";
                if (lastResult[i] == 1) scoreText = "+1";
                if (lastResult[i] == 2) scoreText = "-5";
                Resources.font.drawAligned(g, scoreText + " điểm", eggX[i] + 8 + scoreFlashTicks[i], flashY - 1, 0, 1);
            }
        }

        // HUD
        g.translate((320 - screenW) >> 1, (320 - screenH) >> 1);
        String scoreLabel = String.valueOf(score) + " điểm";
        Resources.font.drawAligned(g, scoreLabel, 18, 9, 0, 1);
        Image xuIconSmall = Image.createImage(Resources.coinImage, 14 * ScreenManager.getInstance().blinkFrame, 0, 14, 14, 0);
        g.drawImage(xuIconSmall, 10, 10, 3);
        if (!timeUp) {
            // Milliseconds left plus one, shown as whole seconds through integer division.
            int remaining = durationSeconds * 1000 - (int) System.currentTimeMillis() + (int) startTime + 1;
            String timerText = String.valueOf(remaining / 1000) + " giây";
            Resources.font.drawAligned(g, timerText, screenW - 43, 9, 0, 1);
        }
    }

    public final void update() {
        long now = ScreenManager.getInstance().now;
        // Time is taken from the manager's frame timestamp, and the timeUp test lets the dialog be
        // pushed only once.
        if (now - startTime > durationSeconds * 1000 && !timeUp) {
            timeUp = true;
            FormDialog dialog = new FormDialog(Resources.dialogFont, 0, "Đã hết giờ", false);
            dialog.backCommand = new ChickenEggDoneCommand(this, "Xong");
            ScreenManager.getInstance().pushDialog(dialog);
        }
        // After time is up nothing moves, so the score and caught flags stay fixed.
        if (timeUp) return;

        // Move basket left
        if (GameCanvas.keyHeldFlags[4]) {
            basketX -= basketStep;
            // Together with the clamp below this keeps the basket between x 65 and 255.
            if (basketX < 65) basketX = 65;
        }
        // Move basket right
        if (GameCanvas.keyHeldFlags[6]) {
            basketX += basketStep;
            if (basketX > 255) basketX = 255;
        }

        // Update egg fall animations
        for (int i = 0; i < 3; i++) {
            // A lane at 0 is idle; its ticks advance only after a drop has set them to 1.
            if (eggFallTicks[i] > 0) eggFallTicks[i]++;
            // An egg that lasts beyond fallDuration becomes a splash of the same type in its lane,
            // and that splash also lasts about fallDuration ticks.
            if (eggFallTicks[i] > fallDuration) {
                eggFallTicks[i] = 0;
                brokenTicks[i] = 1;
                brokenType[i] = laneEggType[i];
            }
            if (brokenTicks[i] > 0) brokenTicks[i]++;
            if (brokenTicks[i] > fallDuration) brokenTicks[i] = 0;
        }

        // Spawn new egg drop
        if (dropTimer >= dropInterval) {
            // A drop is made only if at least one lane is idle; either way the timer restarts and
            // waits a full interval.
            boolean allFallingOrBroken = true;
            for (int i = 0; i < 3; i++) {
                if (eggFallTicks[i] == 0) allFallingOrBroken = false;
            }
            if (!allFallingOrBroken) {
                Random rng = new Random();
                int freeLane = -1;
                // Reseeds from the clock on every try and repeats until it lands on an idle lane,
                // which the check above guarantees exists.
                while (freeLane == -1 || eggFallTicks[freeLane] != 0) {
                    rng.setSeed(System.currentTimeMillis());
                    freeLane = rng.nextInt(3);
                }
                // Assign an unused egg from the eggs array and start it falling
                findEgg:
                for (int row = 0; row < eggCount / 3; row++) {
                    // each lane pulls every third egg
                    if (!eggUsed[row * 3 + freeLane]) {
                        // Lane L takes eggs L, L + 3, L + 6 and so on, choosing the first one not
                        // yet used; if none are left the lane stays idle.
                        eggFallTicks[freeLane] = 1;
                        laneEggType[freeLane] = eggTypes[row * 3 + freeLane];
                        eggUsed[row * 3 + freeLane] = true;
                        // Keeping the egg index here lets a catch mark the right entry in
                        // eggCaught.
                        eggSlot[freeLane] = (byte)(row * 3 + freeLane);
                        break findEgg;
                    }
                }
            }
            dropTimer = 0;
        }
        dropTimer++;

        updateScoreFlash();
        checkCatches();

        // Speed up over time
        if (now - startTime > speedLevel * speedIntervalMs) {
            speedLevel++;
            fallDuration--;
            fallStepPx = 180 / fallDuration;
            dropInterval--;
        }
    }

    /**
     * Flash ticks count from 1 to 15 and then clear.
     */
    private static void updateScoreFlash() {
        for (int i = 0; i < 3; i++) {
            if (scoreFlashTicks[i] > 0) scoreFlashTicks[i]++;
            if (scoreFlashTicks[i] > 15) scoreFlashTicks[i] = 0;
        }
    }

    private static void checkCatches() {
        for (int i = 0; i < 3; i++) {
            if (eggFallTicks[i] > 0) {
                int eggDrawX = eggX[i];
                int eggDrawY = eggY[i] + eggFallTicks[i] * fallStepPx;
                int dx = basketX - eggDrawX;
                if (dx < 0) dx = -dx;
                int dy = basketY - eggDrawY;
                // dy is signed, so an egg counts once it is less than 30 px above basketY or
                // anywhere below it; at 6 px per tick that first happens at tick 25, y 215, while
                // dx needs the basket within 14 px of the lane.
                if (dx < 15 && dy < 30) {
                    // Caught!
                    switch (laneEggType[i]) {
                        case 0: score += 2; break;
                        case 1: score += 1; break;
                        case 2: score -= 5; break;
                    }

                    eggCaught[eggSlot[i]] = 1;  // mark this egg as caught
                    lastResult[i] = laneEggType[i];
                    scoreFlashTicks[i] = 1;
                    // Penalties cannot take the score below zero; 3 - 5 becomes 0.
                    score = score > 0 ? score : 0;
                    // Clearing the ticks frees the lane and keeps the caught egg from turning into
                    // a splash.
                    eggFallTicks[i] = 0;
                }
            }
        }
    }

    /**
     * Movement comes from held-key flags in update, so every key event returns false here.
     */
    public final boolean handleKey(int key) {
        return false;
    }

    /**
     * Drops the image references; reset has to run again before paint, which draws them.
     */
    public final void onEnter() {
        background = null;
        fence = null;
        brick = null;
        basket = null;
        nest = null;
        hen = null;
        drops = null;
        brokenDrops = null;
    }

    static boolean isTimeUp() { return timeUp; }
    static int getGameId() { return gameId; }
    static int getScore() { return score; }
    /**
     * Returns the array itself, one entry per egg, set to 1 where that egg was caught.
     */
    static byte[] getEggCaught() { return eggCaught; }
}
