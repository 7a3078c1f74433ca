/*
 * Runs a timed maze game on a 28-column, 31-row grid. resetGame places items and starting
 * positions, each update moves the player and the ghosts by one quarter-cell step, and paint draws
 * the maze, items, sprites, score and remaining seconds. The player and each ghost keep a target
 * cell plus a position in quarter-cell units, creep toward the target, and choose a new target
 * only when aligned with it. All state is static and shared through the singleton, so
 * setLevelParams and item placement must come before play, and reset must load the images before
 * paint runs. The game ends when a ghost gets close, when every counted item is eaten, or when the
 * time limit passes; the first of these reports the score and pushes a dialog, once.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PacmanGame extends BaseScreen {

    private static PacmanGame instance;

    // One row per maze line; a set bit marks a walkable cell, the bit index is the column.
    private static final long[] pathRows = new long[]{
        0L, // 0
        134193150L, // 1
        69242946L, // 2
        69242946L, // 3
        69242946L, // 4
        134217726L, // 5
        69468738L, // 6
        69468738L, // 7
        132619902L, // 8
        2134080L, // 9
        2134080L, // 10
        2620992L, // 11
        2368064L, // 12
        2368064L, // 13
        268303359L, // 14
        2359872L, // 15
        2359872L, // 16
        2620992L, // 17
        2359872L, // 18
        2359872L, // 19
        134193150L, // 20
        69242946L, // 21
        69242946L, // 22
        121634766L, // 23
        19137096L, // 24
        19137096L, // 25
        132619902L, // 26
        67145730L, // 27
        67145730L, // 28
        134217726L, // 29
        0L // 30
    };
    // Cells where items may be placed at the start of a game.
    private static final long[] placementRows = new long[]{
        0L, // 0
        134193150L, // 1
        69242946L, // 2
        69242946L, // 3
        69242946L, // 4
        134217726L, // 5
        69468738L, // 6
        69468738L, // 7
        132619902L, // 8
        2097216L, // 9
        2097216L, // 10
        2097216L, // 11
        2097216L, // 12
        2097216L, // 13
        2097216L, // 14
        2097216L, // 15
        2097216L, // 16
        2097216L, // 17
        2097216L, // 18
        2097216L, // 19
        134193150L, // 20
        69242946L, // 21
        69242946L, // 22
        121634766L, // 23
        19137096L, // 24
        19137096L, // 25
        132619902L, // 26
        67145730L, // 27
        67145730L, // 28
        134217726L, // 29
        0L // 30
    };
    private static Image imgMap;
    private static Image imgMc;
    private static Image imgEnemy;
    private static Image imgItem;
    private static int wWidth;
    private static int wHeight;
    /**
     * Current player heading: 0 is up (row minus 1), 1 is right (column plus 1), 2 is down and 3
     * is left. ghostDir, dirOffsets and oppositeDir use the same encoding.
     */
    private static byte mcDir;
    /**
     * Sprite column for the player. It is copied from mcDir only when the player sits exactly on a
     * cell, so the facing changes at cell boundaries.
     */
    private static byte mcPic;
    /**
     * Mouth animation counter from 0 to 3, advanced only while moving. paint uses animId/2 to pick
     * one of two frames.
     */
    private static byte animId;
    /**
     * Last direction requested by input. It is kept so that a turn into a side that is blocked now
     * is taken later, when the player reaches a cell where that side opens.
     */
    private static byte mcNextDir;
    /**
     * playerCol and playerRow are the player's target column and row. playerX and playerY are its drawn
     * position in quarter-cell units, which update moves one unit per call toward playerCol*4 and
     * playerRow*4.
     */
    private static int playerCol;
    private static int playerRow;
    private static int playerX;
    private static int playerY;
    private static byte[] ghostDir;
    private static byte[] ghostPic;
    /**
     * Scratch list of candidate ghost directions, refilled at each ghost decision. Its 33 entries
     * exceed the most it can need: 4 open directions plus 3 extra copies of each.
     */
    private static byte[] dirChoices;
    /**
     * Per-ghost animation counter from 0 to 7. paint uses ghostFrame/4 to choose between two
     * frames.
     */
    private static byte[] ghostFrame;
    /**
     * Ghost target cells are ghostCol and ghostRow, and quarter-cell positions are ghostX and
     * ghostY. Ghosts follow the same stepping rule as the player.
     */
    private static int[] ghostCol;
    private static int[] ghostRow;
    private static int[] ghostX;
    private static int[] ghostY;
    /**
     * True when the last cell decision found an open cell ahead. It is false while the player is
     * blocked, which stops the mouth animation.
     */
    private static boolean mcMoving;
    /**
     * Column offsets are in [0] and row offsets in [1], indexed by direction. For example,
     * direction 3 gives column -1 and row 0.
     */
    private static short[][] dirOffsets = new short[][]{{0, 1, 0, -1}, {-1, 0, 1, 0}};
    private static byte[] portalPair = new byte[]{1, 0};
    /**
     * Tunnel end cells, stored as {column, row}. portalPair[l] gives the index of the opposite
     * end, so arriving at column 0 of row 14 moves the player to column 27, and the reverse.
     */
    private static byte[][] portals = new byte[][]{{0, 14}, {27, 14}};
    /**
     * oppositeDir[d] is the reverse heading. It keeps ghosts from turning back except at dead
     * ends.
     */
    private static byte[] oppositeDir = new byte[]{2, 3, 0, 1};
    /**
     * Ten pixel offsets of 0 or 1, applied to items in turn so that neighbouring items sit
     * slightly out of line.
     */
    private static byte[] bobOffsets;
    /**
     * Five slots for the rising "+1" popups shown after eating. A slot is free when its timer is
     * 0.
     */
    private static byte[] popupType;
    private static byte[] popupTimer;
    private static byte[] popupCol;
    private static byte[] popupRow;
    private static long startTime;
    /**
     * Number of ghosts that move. It starts at 1 and grows to 4 as play time passes; the ghosts
     * that have not started stay drawn at their start cells.
     */
    private static byte activeGhosts = 1;
    /**
     * Ghosts with an index below this value weight their choices toward the player; the others
     * pick among open directions at random.
     */
    private static int chasingGhosts = 0;
    private static int score;
    private static int gameId;
    private static int eatenCount;
    private static int timeLimit;
    /**
     * Counts the cells that setDot filled. The game ends when eatenCount reaches this number.
     */
    private static int totalDots;
    /**
     * False until the first update, which records startTime instead of moving anything.
     */
    private static boolean started;
    private static boolean gameOver;
    private static boolean timeUp;
    /**
     * Item type per [row][col]. 0 means empty; placed items use types 3 to 5, which select an
     * 11-pixel column of the item image.
     */
    private static byte[][] dots;

    /**
     * Creates the single shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static PacmanGame getInstance() {
        if (instance == null) {
            instance = new PacmanGame();
        }
        return instance;
    }

    private PacmanGame() {
        dirChoices = new byte[33];
        ghostDir = new byte[4];
        ghostPic = new byte[4];
        ghostCol = new int[4];
        ghostRow = new int[4];
        ghostX = new int[4];
        ghostY = new int[4];
        bobOffsets = new byte[10];
        ghostFrame = new byte[4];
        dots = new byte[31][28];
        popupType = new byte[5];
        popupTimer = new byte[5];
        popupCol = new byte[5];
        popupRow = new byte[5];
        // Screen size is captured once here; paint uses it to center the 320-pixel play field.
        wWidth = GameCanvas.screenWidth;
        wHeight = GameCanvas.screenHeight;
        totalDots = 0;
    }

    /**
     * Loads the four sprite images that paint draws. This must run before the first paint and
     * again after onEnter has released them.
     */
    public final void reset() {
        imgMap = Resources.loadImage("/pacman/map.dat");
        imgMc = Resources.loadImage("/pacman/mc.dat");
        imgEnemy = Resources.loadImage("/pacman/enemy.dat");
        imgItem = Resources.loadImage("/pacman/item.dat");
    }

    /**
     * Drops the image references and requests garbage collection. paint cannot draw again until
     * reset reloads the images.
     */
    public final void onEnter() {
        imgMap = null;
        imgMc = null;
        imgEnemy = null;
        imgItem = null;
        System.gc();
    }

    /**
     * id is the game passed to ServerMessenger with the score, seconds becomes the time limit, and
     * chasers is the number of pursuing ghosts. It starts a game, so it clears the previous game's
     * items and their count.
     */
    public static void setLevelParams(int id, int seconds, int chasers) {
        PacmanGame.gameId = id;
        PacmanGame.timeLimit = seconds;
        PacmanGame.chasingGhosts = chasers;
        PacmanGame.dots = new byte[31][28];
        PacmanGame.totalDots = 0;
    }

    /**
     * A call on an empty cell adds to totalDots, so the win check compares items eaten against the
     * number of cells filled since setLevelParams.
     */
    public static void setDot(int row, int col, int type) {
        if (PacmanGame.dots[row][col] == 0) {
            PacmanGame.totalDots++;
        }
        PacmanGame.dots[row][col] = (byte) type;
    }

    /**
     * Puts the player at column 13, row 23 (quarter-cell position 52, 92), lines the ghosts up in
     * columns 11 to 14 of row 14, and scatters items.
     */
    public final void resetGame() {
        playerCol = 13;
        playerRow = 23;
        playerX = 52;
        playerY = 92;
        mcDir = 0;
        mcPic = 0;
        animId = 0;
        Random r = new Random();
        for (int i = 0; i < 4; i++) {
            ghostCol[i] = i + 11;
            ghostRow[i] = 14;
            // Positions are four times the cell index, so a ghost starting in column 11 begins at
            // x 44, already aligned with its cell.
            ghostX[i] = (ghostCol[i] << 2);
            ghostY[i] = (ghostRow[i] << 2);
            // Each ghost's seed is the current time offset by its index, so starting directions
            // vary between games.
            r.setSeed(System.currentTimeMillis() + i);
            ghostDir[i] = (byte) r.nextInt(4);
            ghostFrame[i] = 0;
        }
        for (int i = 0; i < 10; i++) {
            // Fixed seeds make the bob pattern the same every game. nextInt(3)/2 yields 0 for
            // rolls of 0 and 1, and 1 for a roll of 2.
            r.setSeed(i + 4);
            bobOffsets[i] = (byte) (r.nextInt(3) / 2);
        }
        score = 0;
        eatenCount = 0;
        started = false;
        activeGhosts = 1;
        gameOver = false;
        timeUp = false;
        // The seed i + type uses type before it is incremented, and the incremented type becomes the item
        // type, cycling 4, 5, 3. For example, i = 0 seeds with 3 and places type 4, i = 1 seeds
        // with 5 and places type 5, and i = 2 seeds with 7 and places type 3. Because the seeds
        // are fixed, the layout repeats each game.
        int type = 3;
        for (int i = 0; i < 50; i++) {
            r.setSeed(i + type);
            int col = r.nextInt(28);
            int row = r.nextInt(31);
            if (++type > 5) {
                type = 3;
            }
            // A roll is kept only where the placement mask has its bit set, so rolls that land
            // outside it place fewer than 50 items.
            if (((placementRows[row] >> col) & 0X1L) == 1) {
                setDot(row, col, type);
            }
        }
    }

    public final void paint(Graphics g) {
        UiPainter.tileBackground(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Shifts the origin so that a 320 by 320 field is centered. On a 240-wide screen, x moves
        // by -(80) >> 1 = -40.
        g.translate(-(320 - wWidth) >> 1, -(320 - wHeight) >> 1);
        g.drawImage(imgMap, 0, 0, 0);
        g.setColor(191, 127, 56);
        int bobIndex = 0;
        // Cells are 6 pixels apart. Quarter-cell positions are scaled by 6/4, so a player at x 52
        // (column 13) is drawn at 78 + 80 = 158.
        for (int i = 0; i < 31; i++) {
            for (int j = 0; j < 28; j++) {
                // bobIndex runs 1 to 9 and then 0 across successive cells, cycling through the ten bob
                // offsets.
                bobIndex++;
                if (bobIndex > 9) {
                    bobIndex = 0;
                }
                if (dots[i][j] > 0) {
                    // Source x of 11*type - 33 maps types 3, 4 and 5 to columns 0, 11 and 22 of
                    // the item image. Anchor 0x3 centers the region on the given point.
                    g.drawRegion(imgItem, 0 + 11 * dots[i][j] - 33, 0, 11, 11, 0, 6 + 6 * j + 72 + bobOffsets[bobIndex], 6 * i + 72 + bobOffsets[bobIndex], 0x3);
                }
            }
        }
        // Source x is 14*mcPic + 56*(animId/2): four direction columns per frame, with animId 0 or
        // 1 choosing the first frame and 2 or 3 the second.
        g.drawRegion(imgMc, 0 + 14 * mcPic + ((animId / 2 * 14) << 2), 0, 14, 15, 0, playerX * 6 / 4 + 3 + 77, playerY * 6 / 4 + 3 + 70, 0x3);
        for (int i = 0; i < 4; i++) {
            // Ghosts use the same layout with 15-pixel cells and a 60-pixel frame stride;
            // ghostFrame/4 picks the frame.
            g.drawRegion(imgEnemy, 0 + 15 * ghostPic[i] + ((ghostFrame[i] / 4 * 15) << 2), 0, 15, 15, 0, ghostX[i] * 6 / 4 + 3 + 77, ghostY[i] * 6 / 4 + 3 + 70, 0x3);
        }
        for (int i = 0; i < 5; i++) {
            if (popupTimer[i] > 0) {
                // A popup drifts right by its timer and up by twice its timer, rising up to 30
                // pixels over its lifetime.
                g.drawRegion(imgItem, 0 + 11 * popupType[i] - 33, 0, 11, 11, 0, 6 * popupCol[i] + 72 + 10 + popupTimer[i], 6 * popupRow[i] + 73 - 9 - (popupTimer[i] << 1), 0x3);
                Resources.font.drawAligned(g, "+1", 6 * popupCol[i] + 72 + 18 + popupTimer[i], 6 * popupRow[i] + 72 - 8 - (popupTimer[i] << 1), 0, 1);
            }
        }
        // Restores the origin so that the score, icon and timer are placed in screen coordinates.
        g.translate(320 - wWidth >> 1, 320 - wHeight >> 1);
        Resources.font.drawAligned(g, String.valueOf(score) + " điểm", 18, 9, 0, 1);
        // The icon is cut from the sheet on every paint, with its 14-pixel column following
        // blinkFrame.
        g.drawImage(Image.createImage(Resources.coinImage, 14 * ScreenManager.getInstance().blinkFrame, 0, 14, 14, 0), 10, 10, 3);

        if (!timeUp) {
            // Remaining seconds. With a 60-second limit and 1500 ms elapsed, (60000 - 1500 +
            // 1)/1000 gives 58.
            Resources.font.drawAligned(g, String.valueOf((int) (timeLimit * 1000 - System.currentTimeMillis() + startTime + 1L) / 1000) + " giây", wWidth - 43, 9, 0, 1);
        }
    }

    public final void update() {
        // The first call only starts the clock, so time is measured from the first frame rather
        // than from resetGame.
        if (!started) {
            started = true;
            startTime = System.currentTimeMillis();
            return;
        }
        // The gameOver and timeUp guards make the score report and the dialog happen once. This
        // check uses the shared frame time in ScreenManager.now.
        if (ScreenManager.getInstance().now - startTime > timeLimit * 1000 && !timeUp && !gameOver) {
            timeUp = true;
            ServerMessenger.getInstance();
            ServerMessenger.sendMazeGameResult(gameId, score);
            FormDialog dialog;
            (dialog = new FormDialog(Resources.dialogFont, 0, "Đã hết giờ", false)).backCommand = new ReturnToMenuCommand(this, "Xong");
            ScreenManager.getInstance().pushDialog(dialog);
        }
        boolean caught = false;
        // The catch test uses Manhattan distance in quarter-cell units. A player at (52, 92) and a
        // ghost at (48, 90) give 4 + 2 = 6, which is under 7, so the game ends.
        for (int i = 0; i < 4; i++) {
            int dx, dy;
            if ((dx = playerX - ghostX[i]) < 0) {
                dx = -dx;
            }
            if ((dy = playerY - ghostY[i]) < 0) {
                dy = -dy;
            }
            if (dx + dy < 7) {
                caught = true;
                break;
            }
        }
        if (!gameOver && !timeUp && (caught || eatenCount == totalDots)) {
            gameOver = true;
            ServerMessenger.getInstance();
            ServerMessenger.sendMazeGameResult(gameId, score);
            FormDialog dialog;
            (dialog = new FormDialog(Resources.dialogFont, 0, "Trò chơi kết thúc.", false)).backCommand = new ReturnToHomeCommand(this, "Xong");
            ScreenManager.getInstance().pushDialog(dialog);
        }

        if (!gameOver && !timeUp) {
            // Starting from one ghost, the second starts moving after 2 s of play, the third after
            // 4 s and the fourth after 6 s.
            if (System.currentTimeMillis() - startTime > activeGhosts * 2000 && activeGhosts < 4) {
                activeGhosts++;
            }
            // Held-key flags 2, 6, 8 and 4 request up, right, down and left. The heading changes
            // at once only if that neighbour of the target cell is open; otherwise the request
            // waits in mcNextDir.
            if (GameCanvas.keyHeldFlags[2]) {
                mcNextDir = 0;
                if (((pathRows[playerRow - 1] >> playerCol) & 0X1L) == 1) {
                    mcDir = 0;
                }
            }
            if (GameCanvas.keyHeldFlags[6]) {
                mcNextDir = 1;
                if (((pathRows[playerRow] >> playerCol + 1) & 0X1L) == 1) {
                    mcDir = 1;
                }
            }
            if (GameCanvas.keyHeldFlags[8]) {
                mcNextDir = 2;
                if (((pathRows[playerRow + 1] >> playerCol) & 0X1L) == 1) {
                    mcDir = 2;
                }
            }
            if (GameCanvas.keyHeldFlags[4]) {
                mcNextDir = 3;
                if (((pathRows[playerRow] >> playerCol - 1) & 0X1L) == 1) {
                    mcDir = 3;
                }
            }
            // Moves the drawn position one quarter-cell toward the target cell, so crossing each
            // cell takes four updates.
            if (playerX < playerCol << 2) {
                playerX++;
            }
            if (playerX > playerCol << 2) {
                playerX--;
            }
            if (playerY < playerRow << 2) {
                playerY++;
            }
            if (playerY > playerRow << 2) {
                playerY--;
            }
            // Decisions happen only when the player sits exactly on its target cell.
            if (!(playerX != playerCol << 2 || playerY != playerRow << 2)) {
                mcPic = mcDir;
                int nextCol = playerCol;
                int nextRow = playerRow;
                switch (mcDir) {
                    case 0:
                        nextRow--;
                        break;
                    case 1:
                        nextCol++;
                        break;
                    case 2:
                        nextRow++;
                        break;
                    case 3:
                        nextCol--;
                        break;
                }
                // The tunnel cells at columns 0 and 27 of row 14 are accepted even when their bit
                // is clear, so the player can always step into a tunnel end.
                if (((pathRows[nextRow] >> nextCol) & 0X1L) != 1 && (nextRow != 14 || nextCol != 0) && (nextRow != 14 || nextCol != 27)) {
                    mcMoving = false;
                } else {
                    playerCol = nextCol;
                    playerRow = nextRow;
                    mcMoving = true;
                }
                // wrap around through the side tunnels
                for (int l = 0; l < 2; l++) {
                    if (playerCol != portals[l][0] || playerRow != portals[l][1]) {
                        continue;
                    }
                    playerCol = portals[portalPair[l]][0];
                    playerRow = portals[portalPair[l]][1];
                    // Snapping the drawn position to the new cell keeps the player from sliding
                    // across the whole maze.
                    playerX = (playerCol << 2);
                    playerY = (playerRow << 2);
                    break;
                }

                // Applies a buffered turn now that the player is on a new cell, but only if that
                // side is open.
                if (mcNextDir == 0 && ((pathRows[playerRow - 1] >> playerCol) & 0X1L) == 1) {
                    mcDir = mcNextDir;
                }
                if (mcNextDir == 1 && ((pathRows[playerRow] >> playerCol + 1) & 0X1L) == 1) {
                    mcDir = mcNextDir;
                }
                if (mcNextDir == 2 && ((pathRows[playerRow + 1] >> playerCol) & 0X1L) == 1) {
                    mcDir = mcNextDir;
                }
                if (mcNextDir == 3 && ((pathRows[playerRow] >> playerCol - 1) & 0X1L) == 1) {
                    mcDir = mcNextDir;
                }
                // Any nonzero item is consumed and counted toward eatenCount, but only positive
                // types add to the score.
                if (dots[playerRow][playerCol] != 0) {
                    if (dots[playerRow][playerCol] > 0) {
                        score++;
                    }

                    // Takes the first free popup slot. If all five slots are busy, no popup is
                    // shown, but the item is still eaten.
                    for (int l = 0; l < 5; l++) {
                        if (popupTimer[l] != 0) {
                            continue;
                        }
                        popupTimer[l] = 1;
                        popupType[l] = dots[playerRow][playerCol];
                        popupRow[l] = (byte) playerRow;
                        popupCol[l] = (byte) playerCol;
                        break;
                    }
                    eatenCount++;
                    dots[playerRow][playerCol] = 0;
                }
            }
            if (mcMoving) {
                animId++;
                animId = animId > 3 ? 0 : animId;
            }
            // Popup timers run from 1 to 15 and then free their slot.
            for (int l = 0; l < 5; l++) {
                if (popupTimer[l] > 0) {
                    popupTimer[l]++;
                }
                if (popupTimer[l] > 15) {
                    popupTimer[l] = 0;
                }
            }

            // Only the first activeGhosts ghosts move or animate; the rest keep their start cells.
            for (int i = 0; i < activeGhosts; i++) {
                if (ghostX[i] < ghostCol[i] << 2) {
                    ghostX[i]++;
                }
                if (ghostX[i] > ghostCol[i] << 2) {
                    ghostX[i]--;
                }
                if (ghostY[i] < ghostRow[i] << 2) {
                    ghostY[i]++;
                }
                if (ghostY[i] > ghostRow[i] << 2) {
                    ghostY[i]--;
                }
                if (!(ghostX[i] != ghostCol[i] << 2 || ghostY[i] != ghostRow[i] << 2)) {

                    ghostPic[i] = ghostDir[i];
                    int nextCol = ghostCol[i];
                    int nextRow = ghostRow[i];
                    switch (ghostDir[i]) {
                        case 0:
                            nextRow--;
                            break;
                        case 1:
                            nextCol++;
                            break;
                        case 2:
                            nextRow++;
                            break;
                        case 3:
                            nextCol--;
                            break;
                    }
                    // A blocked step leaves the ghost in place, and the direction list below then
                    // picks a new heading.
                    if (((pathRows[nextRow] >> nextCol) & 0X1L) == 1) {
                        ghostCol[i] = nextCol;
                        ghostRow[i] = nextRow;
                    }
                    // collect open directions except turning back; chasing ghosts
                    // add extra copies of directions that lead towards the player
                    int count = 0;
                    byte extra = 0;
                    for (int d = 0; d < 4; d++) {
                        // A direction counts only if the neighbour in that direction is open and
                        // it is not the reverse of the current heading.
                        if (((pathRows[ghostRow[i] + dirOffsets[1][d]] >> ghostCol[i] + dirOffsets[0][d]) & 0X1L) != 1 || oppositeDir[d] == ghostDir[i]) {
                            continue;
                        }
                        dirChoices[extra + count++] = (byte) d;
                        if (i >= chasingGhosts) {
                            continue;
                        }
                        // A direction points toward the player as follows: up when the player's
                        // row is smaller, right when its column is larger, down when its row is
                        // larger, and left when its column is smaller. Only such directions get
                        // three extra entries.
                        if (((d != 0 || ghostRow[i] <= playerRow) && (d != 1 || ghostCol[i] >= playerCol) && (d != 2 || ghostRow[i] >= playerRow) && (d != 3 || ghostCol[i] <= playerCol))) {
                            continue;
                        }
                        for (int k = 0; k < 3; k++) {
                            dirChoices[count + extra++] = (byte) d;
                        }

                    }
                    // At a dead end, the reverse heading becomes the only choice.
                    if (count == 0) {
                        dirChoices[0] = oppositeDir[ghostDir[i]];
                        count = 1;
                    }
                    Random r;
                    if (count > 0) {
                        (r = new Random()).setSeed(System.currentTimeMillis() + i);
                        // The pick draws from count + extra entries. For example, if a single open
                        // direction leads toward the player, all four entries hold that direction.
                        ghostDir[i] = dirChoices[r.nextInt(count + extra)];
                    }
                }
                // Ghost animation cycles 0 to 7 on every update, including while the ghost is
                // between cells.
                ghostFrame[i]++;
                ghostFrame[i] = ghostFrame[i] > 7 ? 0 : ghostFrame[i];
            }
        }
    }

    /**
     * Input is read from the held-key flags during update, so this method never consumes a key.
     */
    public final boolean handleKey(int code) {

        return false;
    }
}
