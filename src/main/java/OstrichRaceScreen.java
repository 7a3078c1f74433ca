/*
 * Runs a client screen for an ostrich-race betting game: a countdown to the next race, a list of
 * the ostriches, a grid of betting tickets, a bet-amount entry, a list of bet results and an
 * animated race. The state field selects which of these update, paint and handleKey act on, and
 * setState installs the soft-key commands for each one. startRace first simulates a whole race
 * off-screen with random speed changes, recording each runner's speed sequence and finish order.
 * It then replays those sequences frame by frame, so each lane runs the recorded race that
 * finished at the place set through setLaneAt. update also compares countdownSeconds with
 * startTimeMillis and asks ServerMessenger for fresh race info once the countdown reaches zero.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OstrichRaceScreen extends BaseScreen {

    /**
     * Distance every runner must cover, 4800 units; progress values are capped here, and the
     * minimap scales progress by this value.
     */
    private static final int RACE_TRACK_LENGTH = 96 * 50;

    /**
     * Vertical pitch in pixels of one row in the ostrich info list and in the ticket grid.
     */
    private static final int OSTRICH_SPACING = 70;
    public String[] ostrichNames;
    public String[] ticketLabels;

    private int screenW;

    private int screenH;
    private Image background;
    private Image fenceImage;
    private Image ostrichImage;

    private Image numberImage;
    private Image ticketImage;
    public NumericTextField betInput;
    /**
     * Counts race frames while raceActive is true; nothing in this class reads it.
     */
    private int tickCount;
    /**
     * Horizontal phase of the scrolling fence: it steps down by 6 and wraps back to 35, so it
     * cycles through 35, 29, 23, 17, 11, 5.
     */
    private int scrollOffset;
    /**
     * Reseeded before each random draw in startRace, so draws depend on the clock plus an index or
     * tick counter.
     */
    private Random random;
    /**
     * True while the fence scrolls; cleared once a runner reaching the line is also the one
     * furthest ahead.
     */
    private boolean raceActive;

    private static final int OSTRICH_COUNT = 4;
    /**
     * Distance covered by each runner, from 0 up to RACE_TRACK_LENGTH. During simulation it is
     * indexed by simulated runner, and during replay by lane.
     */
    private int[] progress;
    /**
     * World x shown at the left screen edge; it follows the leader so the leader's sprite stays
     * near the right edge.
     */
    private int cameraX;
    /**
     * Simulated runner indices in the order they were marked finished; slot 0 holds the winner.
     */
    private byte[] finishOrder;
    /**
     * For each lane, a position in finishOrder, filled from outside through setLaneAt before
     * startRace reads it.
     */
    private byte[] laneOrder;
    /**
     * For each lane, the simulated runner whose recorded run that lane replays:
     * finishOrder[laneOrder[lane]].
     */
    private byte[] raceOrder;
    /**
     * Scratch list rebuilt each simulated tick: runner indices sorted by descending progress, ties
     * going to the lower index.
     */
    private byte[] rankOrder;

    private byte[] currentSpeed;
    /**
     * Frames left before the next speed change. It restarts at 50 and changes speed when it drops
     * below zero, so each speed lasts 51 frames.
     */
    private byte[] ticksUntilSpeedChange;
    /**
     * Next free slot in a runner's speedSchedule row, which is also the next slot the replay
     * reads.
     */
    private byte[] speedIndex;
    /**
     * Per-runner start delay of 0 to 49 frames before the first speed change; the replay reuses it
     * so its timing matches the simulation.
     */
    private byte[] initialDelays;
    /**
     * Speeds of 0 to 5 picked during simulation, one row per simulated runner. At 6 units per
     * frame a runner needs at most 800 frames, so a row uses at most 16 of its 20 slots.
     */
    private byte[][] speedSchedule;

    /**
     * Animation counter per lane; the sprite frame drawn is frameIndex / frameDivisor.
     */
    private byte[] frameIndex;

    /**
     * 2 while running and 5 once finished, so finished runners flip between the two sprite frames
     * more slowly.
     */
    private byte[] frameDivisor;
    /**
     * Marks runners not yet placed in rankOrder during the selection sort.
     */
    private boolean[] unassignedRank;
    private boolean[] finished;
    /**
     * True once a whole simulated or replayed frame passed without any runner advancing.
     */
    private boolean allFinished;
    /**
     * Screen mode, 0 to 5: countdown, ostrich info, ticket grid, bet entry over the grid, results
     * list, race.
     */
    private int state;
    public int ticketCount;
    public int[] ticketCounts;
    public int ostrichCount;
    public int winCounts[];

    private int selectedOstrich;

    private int selectedTicket;

    private int selectedResult;

    private int resultCount;
    private String resultTexts[];

    private MenuCommand[] menuItems;
    private MenuCommand exitItem;
    private MenuCommand betResultItem;
    private boolean endNotified;

    /**
     * Seconds left to the next race, counted from startTimeMillis. A value of zero or below makes
     * the countdown screen show its sold-out panel, and the negated value becomes the wait it
     * prints.
     */
    public long countdownSeconds = 0;
    /**
     * Recomputed in every update and clamped at zero; the countdown panel reads it.
     */
    private long remainingSeconds;
    public long startTimeMillis;

    public static int betAmount;

    public OstrichRaceScreen() {
        super();
        background = null;
        background = Resources.background;
        fenceImage = null;
        fenceImage = Resources.loadImage("/ostrichRacing/fence.dat");
        ostrichImage = null;
        ostrichImage = Resources.loadImage("/ostrichRacing/ostrich.dat");
        numberImage = null;
        numberImage = Resources.loadImage("/ostrichRacing/num.dat");
        ticketImage = null;
        ticketImage = Resources.loadImage("/ostrichRacing/ticket.dat");
        random = new Random();
        ostrichNames = new String[OSTRICH_COUNT];
        winCounts = new int[OSTRICH_COUNT];
        progress = new int[OSTRICH_COUNT];
        currentSpeed = new byte[OSTRICH_COUNT];
        frameIndex = new byte[OSTRICH_COUNT];
        frameDivisor = new byte[OSTRICH_COUNT];
        initialDelays = new byte[OSTRICH_COUNT];
        ticksUntilSpeedChange = new byte[OSTRICH_COUNT];
        speedIndex = new byte[OSTRICH_COUNT];
        speedSchedule = new byte[OSTRICH_COUNT][20];
        finishOrder = new byte[OSTRICH_COUNT];
        laneOrder = new byte[OSTRICH_COUNT];
        raceOrder = new byte[OSTRICH_COUNT];
        rankOrder = new byte[OSTRICH_COUNT];
        finished = new boolean[OSTRICH_COUNT];
        unassignedRank = new boolean[OSTRICH_COUNT];
        screenW = GameCanvas.screenWidth;
        screenH = GameCanvas.screenHeight;

        // Starts with a single placeholder result so resultTexts is never empty.
        splitResultTexts("Không có thông báo.");
        exitItem = new ExitItem(this, "Thoát");
        betResultItem = new BetResultItem(this, "Kết quả cược");
        // The field is as wide as ten zero digits plus 10 pixels and is centred horizontally; its
        // top is set in paint when the bet panel is drawn.
        final int inputWidth = Resources.font.measureText("0000000000") + 10;
        final int inputX = (GameCanvas.screenWidth - inputWidth) / 2;
        betInput = new NumericTextField(inputX, 0, inputWidth, Resources.font.getCharHeight() + 4);
        betInput.maxLength = 9;

    }

    /**
     * Stores which finish position lane index will replay; startRace reads laneOrder, so calls
     * must come before it.
     */
    public final void setLaneAt(final int index, final byte value) {
        laneOrder[index] = value;
    }

    /**
     * Splits text on the character with code 35 into resultTexts. Text with no separator gives one
     * entry, two separators give three, and a trailing separator gives an empty last entry. The
     * result always has at least one element.
     */
    public final void splitResultTexts(String text) {
        final Vector parts = new Vector();
        // Each pass keeps the part before the separator, then cuts text down to what follows it
        // and searches again.
        for (int hash = text.indexOf(35); hash >= 0; hash = (text = text.substring(hash + 1)).indexOf(35)) {
            parts.addElement(text.substring(0, hash));
        }
        parts.addElement(text);
        resultTexts = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); ++i)
                resultTexts[i] = (String) parts.elementAt(i);
        }
        resultCount = resultTexts.length;
    }

    /**
     * Returns the lane with the greatest progress; on a tie the lowest index wins because only a
     * strictly greater value replaces the maximum.
     */
    private int leaderIndex() {
        int maxProgress = progress[0];
        int maxIndex = 0;
        for (int i = 1; i < OSTRICH_COUNT; ++i) {
            if (maxProgress < progress[i]) {
                maxProgress = progress[i];
                maxIndex = i;
            }
        }
        return maxIndex;
    }

    /**
     * Switches mode and installs the soft-key commands for it. The list modes also set the visible
     * height to the screen minus two bars and scroll to their selected row.
     */
    public final void setState(final byte state) {
        this.state = state;
        switch (this.state) {
            case 0: {
                // Entering the countdown mode always asks the server for race info; resetRace
                // relies on this.
                ServerMessenger.getInstance().requestRaceInfo();
                rightCommand = null;
                backCommand = exitItem;
                break;
            }
            case 1: {
                rightCommand = null;
                backCommand = new CloseMenuCommand(this, "Đóng");
                height = GameCanvas.screenHeight - 2 * ScreenManager.barHeight;
                adjustScrollForOstrich();
                break;
            }
            case 2: {
                backCommand = new CloseBetCommand(this, "Đóng");
                rightCommand = new PlaceBetCommand(this, "Đặt cược");
                height = GameCanvas.screenHeight - 2 * ScreenManager.barHeight;
                adjustScrollForTicket();
                break;
            }
            case 3: {
                rightCommand = new PlaceBetScreenCommand(this, "Đặt cược");
                backCommand = new ShowTicketsCommand(this, "Đóng");
                betInput.setText("");
                betInput.enabled = true;
                break;
            }
            case 4: {
                rightCommand = new ShowResultCommand(this, "Xem");
                backCommand = new StopCommand(this, "Đóng");
                height = GameCanvas.screenHeight - 2 * ScreenManager.barHeight;
                selectedResult = 0;
                resultCount = resultTexts.length;
                adjustScrollForResult();
                break;
            }
            case 5: {
                leftCommand = null;
                rightCommand = null;
                backCommand = exitItem;
                break;
            }
        }
    }

    /**
     * Builds the menu behind the left soft key: with enabled it offers race info, betting, results
     * and exit, and without it only results and exit.
     */
    public final void buildMenu(final boolean enabled) {
        if (enabled) {
            menuItems = new MenuCommand[4];
            menuItems[0] = new RaceInfoItem(this, "Thông tin cuộc đua");
            menuItems[1] = new ShowTicketsCommand(this, "Đặt cược");
            menuItems[2] = betResultItem;
            menuItems[3] = exitItem;
        } else {
            menuItems = new MenuCommand[2];
            menuItems[0] = betResultItem;
            menuItems[1] = exitItem;
        }
        leftCommand = new RaceMenuCommand(this, "Menu");
    }

    /**
     * Returns to the countdown mode, which requests race info, and scrolls the lists to the top
     * with the first ostrich and ticket selected.
     */
    public final void resetRace() {
        setState((byte) 0);
        currentPos = 0;
        selectedTicket = (selectedOstrich = 0);
    }

    /**
     * Simulates the whole race at once, then resets per-lane state so update can replay it
     * visibly, and finally enters race mode. laneOrder must already be filled.
     */
    public final void startRace() {
        for (int i = 0; i < OSTRICH_COUNT; ++i) {
            progress[i] = 0;
            random.setSeed(System.currentTimeMillis() + i);
            // nextInt(999999) is never negative, so % 50 gives a delay of 0 to 49 frames.
            initialDelays[i] = (byte) (random.nextInt(999999) % 50);
            ticksUntilSpeedChange[i] = initialDelays[i];
            currentSpeed[i] = 0;
            speedIndex[i] = 0;
            finished[i] = false;
        }
        allFinished = false;
        int rankCounter = 0;
        int finishedCount = 0;
        // Each loop pass is one simulated frame; rankCounter numbers the frames and feeds the
        // random seeds.
        while (!allFinished) {
            ++rankCounter;
            allFinished = true;
            int maxIndex = 0;
            int maxProgress = 0;

            for (int i = 0; i < OSTRICH_COUNT; ++i) {
                unassignedRank[i] = true;
            }

            // Selection sort by progress. Each round takes the first unplaced runner as a
            // candidate, then scans onward for one strictly further ahead. With progress {10, 30,
            // 30, 5}, rankOrder becomes 1, 2, 0, 3.
            for (int r = 0; r < OSTRICH_COUNT; ++r) {
                for (int i = 0; i < OSTRICH_COUNT; ++i) {
                    if (unassignedRank[i]) {
                        maxProgress = progress[i];
                        maxIndex = i;
                        break;
                    }
                }
                for (int i = maxIndex; i < OSTRICH_COUNT; ++i) {
                    if (unassignedRank[i] && maxProgress < progress[i]) {
                        maxProgress = progress[i];
                        maxIndex = i;
                    }
                }
                unassignedRank[maxIndex] = false;
                rankOrder[r] = (byte) maxIndex;
            }

            // Runners move in rank order, so on a frame where several cross the line, finishOrder
            // lists them leader first.
            for (int i = 0; i < OSTRICH_COUNT; ++i) {
                final int ostrich = rankOrder[i];
                if (!finished[ostrich]) {
                    --ticksUntilSpeedChange[ostrich];
                    if (ticksUntilSpeedChange[ostrich] < 0) {
                        ticksUntilSpeedChange[ostrich] = 50;
                        random.setSeed(System.currentTimeMillis() + ostrich + rankCounter);
                        // Looks for the runner furthest behind across all four; finished runners
                        // sit at 4800 and so only count when the rest are also there.
                        int minProgress = progress[0];
                        int minIndex = 0;
                        for (int k = 1; k < OSTRICH_COUNT; ++k) {
                            if (minProgress > progress[k]) {
                                minProgress = progress[k];
                                minIndex = k;
                            }
                        }
                        // The trailing runner always gets speed 4, while others draw 0 to 5, which
                        // lets the last runner catch up.
                        if (ostrich == minIndex) {
                            speedSchedule[ostrich][speedIndex[ostrich]] = 4;
                        } else {
                            speedSchedule[ostrich][speedIndex[ostrich]] = (byte)(random.nextInt(999999) % 6);
                        }
                        // The chosen speed is written into the schedule so the replay in update
                        // can read it back in the same order.
                        currentSpeed[ostrich] = speedSchedule[ostrich][speedIndex[ostrich]];
                        ++speedIndex[ostrich];
                    }
                    // A runner moves 6 to 11 units per frame. It is marked finished on the first
                    // frame that starts with it at or past the line, and only then is it added to
                    // finishOrder.
                    if (progress[ostrich] < RACE_TRACK_LENGTH) {
                        progress[ostrich] += 6 + currentSpeed[ostrich];
                        allFinished = false;
                    } else {
                        finishOrder[finishedCount++] = (byte) ostrich;
                        progress[ostrich] = RACE_TRACK_LENGTH;
                        finished[ostrich] = true;
                    }
                }
            }
        }

        // Maps each lane to the simulated runner that finished in the place laneOrder names. For
        // example, laneOrder[2] = 0 makes lane 2 replay the winner's run.
        for (int i = 0; i < OSTRICH_COUNT; ++i) {
            raceOrder[i] = finishOrder[laneOrder[i]];
        }

        // Resets state for the replay, now indexed by lane. frameIndex starts at the lane number
        // so the lanes' running animations are out of step.
        for (int i = 0; i < OSTRICH_COUNT; ++i) {
            progress[i] = 0;
            frameIndex[i] = (byte)i;
            frameDivisor[i] = 2;
            // Each lane takes its source runner's start delay; with the same schedule this
            // reproduces that runner's distance frame for frame.
            ticksUntilSpeedChange[i] = initialDelays[raceOrder[i]];
            currentSpeed[i] = 0;
            speedIndex[i] = 0;
            finished[i] = false;
        }

        scrollOffset = 35;
        raceActive = true;
        allFinished = false;
        this.setState((byte) 5);
    }

    /**
     * Advances one frame for the current mode, then refreshes the countdown in every mode.
     */
    public final void update() {
        switch (state) {
            case 1:
            case 2: {
                super.animate();
                break;
            }
            case 3: {
                super.animate();
                betInput.reset();
                break;
            }
            case 4: {
                super.animate();
                break;
            }
            case 5: {
                // Replays one frame of the recorded race; allFinished stays true only if no lane
                // moved.
                if (!allFinished) {
                    allFinished = true;
                    for (int i = 0; i < OSTRICH_COUNT; ++i) {
                        if (!finished[i]) {
                            --ticksUntilSpeedChange[i];
                            if (ticksUntilSpeedChange[i] < 0) {
                                ticksUntilSpeedChange[i] = 50;
                                // Reads the next recorded speed from the source runner's row, in
                                // the same order the simulation wrote it.
                                currentSpeed[i] = speedSchedule[raceOrder[i]][speedIndex[i]];
                                ++speedIndex[i];
                            }
                            if (progress[i] < RACE_TRACK_LENGTH) {
                                progress[i] += 6 + currentSpeed[i];
                                allFinished = false;
                            } else {
                                // The fence stops scrolling once a lane at the line is also the
                                // one furthest ahead, which normally means the first finisher.
                                if (leaderIndex() == i) {
                                    raceActive = false;
                                }
                                progress[i] = RACE_TRACK_LENGTH;
                                finished[i] = true;
                            }
                        }
                    }
                } else if (rightCommand == null) {
                    ScreenManager.getInstance().showMessage("Đã kết thúc cuộc đua. Bạn hãy quay lại trò chơi để xem kết quả.");
                    rightCommand = new StopCommand(this, "Chơi tiếp");
                }
                // Animation counters cycle through 1, 2, 3, 0 while running and 1 to 9, 0 once
                // finished; dividing by 2 or 5 selects sprite frame 0 or 1.
                for (int i = 0; i < OSTRICH_COUNT; ++i) {
                    ++frameIndex[i];
                    if (finished[i]) {
                        frameIndex[i] = (frameIndex[i] > 9) ? 0 : frameIndex[i];
                        frameDivisor[i] = 5;
                    } else {
                        frameIndex[i] = (frameIndex[i] > 3) ? 0 : frameIndex[i];
                        frameDivisor[i] = 2;
                    }
                }
                // Places the leader's 48-pixel sprite so its right edge sits 20 pixels from the
                // screen edge. On a 240-pixel screen the leader is drawn at x = 172.
                cameraX = progress[leaderIndex()] - GameCanvas.screenWidth + 48 + 20;
                if (raceActive) {
                    ++tickCount;
                    scrollOffset -= 6;
                    scrollOffset = ((scrollOffset < 0) ? 35 : scrollOffset);
                }
                break;
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        // Whole seconds left, computed from the wall-clock time elapsed since startTimeMillis.
        remainingSeconds = countdownSeconds - (currentTimeMillis - startTimeMillis) / 1000L;
        if (remainingSeconds <= 0L) {
            remainingSeconds = 0L;
            // endNotified is set only while time remains, so race info is requested once when the
            // countdown goes from positive to zero, not on every later frame.
            if (endNotified) {
                ServerMessenger.getInstance().requestRaceInfo();
                endNotified = false;
            }
        }
        else {
            endNotified = true;
        }
    }

    /**
     * Draws the top bar with title centred in bold at y = 3; callers draw it after their list so
     * it covers rows scrolled under it.
     */
    private static void drawHeader(final String title, final Graphics g) {
        UiPainter.drawTopBar(g, ScreenManager.barHeight);
        Resources.boldFont.drawText(g, title, GameCanvas.centerX, 3, EmoticonFont.ALIGN_CENTER);
    }

    /**
     * Sets targetPos so the selected ostrich row fits in the visible height. For example, with row
     * 4, currentPos 0 and height 248, the offset is 277; 277 + 70 > 248, so targetPos becomes -99.
     */
    private void adjustScrollForOstrich() {
        targetPos = currentPos;
        int offset = OSTRICH_SPACING * selectedOstrich + currentPos - 3;
        if (offset < 0) {
            targetPos -= offset;
        } else if (offset + OSTRICH_SPACING > height) {
            targetPos -= offset + OSTRICH_SPACING - height;
        }
    }

    /**
     * Draws one 70-pixel card per ostrich: a sprite, a number badge, the wrapped name and the win
     * count aligned to the bottom of the card.
     */
    private void drawOstrichInfo(final Graphics g) {
        for (int i = 0; i < ostrichCount; ++i) {
            final int rowTop = i * OSTRICH_SPACING + currentPos + ScreenManager.barHeight;
            // Rows whose 50-pixel card is fully above the top are skipped, and the loop stops at
            // the first row starting below height.
            if (rowTop + 50 >= 0) {
                if (rowTop > height) {
                    break;
                }
                final int itemTop = rowTop + 5;
                final int cardHeight = 50;
                final boolean selected = selectedOstrich == i;
                if (selected) {
                    g.setColor(0x5EA1FB);
                    g.fillRoundRect(7, itemTop - 3, GameCanvas.screenWidth - 20 + 5, cardHeight + 6, 5, 5);
                }

                g.setColor(0);
                g.drawRoundRect(7, itemTop - 3, GameCanvas.screenWidth - 20 + 5, cardHeight + 6, 5, 5);
                // Even and odd rows use the two sprite frames; numberImage holds 14-by-11 badges
                // side by side, indexed by ostrich.
                g.drawRegion(ostrichImage, 48 * (i % 2), 0, 48, cardHeight, 0, 10, itemTop, GameCanvas.anchorTopLeft);
                g.drawRegion(this.numberImage, 14 * i, 0, 14, 11, 0, 26, itemTop + 21, GameCanvas.anchorTopLeft);
                final String[] nameLines = Resources.smallFont.wrapText(ostrichNames[i], GameCanvas.screenWidth - 20 + 5 - 50 - 10);
                for (int n = 0; n < nameLines.length; ++n) {
                    Resources.smallFont.drawText(g, nameLines[n], 63, itemTop + (Resources.smallFont.getCharHeight() + 6) * n, EmoticonFont.ALIGN_LEFT);
                }
                Resources.font.drawText(g, "Số lần thắng: " + winCounts[i], 63, itemTop + cardHeight - Resources.font.getCharHeight(), EmoticonFont.ALIGN_LEFT);
            }
        }
        drawHeader("Thông tin cuộc đua", g);
    }

    /**
     * Same as adjustScrollForOstrich, but rows hold three tickets, so the row is selectedTicket /
     * 3.
     */
    private void adjustScrollForTicket() {
        targetPos = currentPos;
        int offset = OSTRICH_SPACING * (selectedTicket / 3) + currentPos - 3;
        if (offset < 0) {
            targetPos -= offset;
        } else if (offset + OSTRICH_SPACING > height) {
            targetPos -= offset + OSTRICH_SPACING - height;
        }
    }

    /**
     * Draws tickets in a three-column grid. Width minus 28 leaves four 7-pixel gaps; on a
     * 240-pixel screen each cell is 70 wide, at x = 7, 84 and 161.
     */
    private void drawTicketList(final Graphics g) {
        for (int i = 0; i < ticketCount; ++i) {
            final int rowTop = OSTRICH_SPACING * (i / 3) + currentPos + ScreenManager.barHeight;
            if (rowTop + 50 >= 0) {
                if (rowTop > height) {
                    break;
                }
                final int itemTop = rowTop + 5;
                final int itemWidth = (GameCanvas.screenWidth - 28) / 3;
                final int itemHeight = 50;
                final boolean selected = selectedTicket == i;
                final int itemX = 7 + (i % 3) * (itemWidth + 7);
                if (selected) {
                    g.setColor(0x5EA1FB);
                    g.fillRoundRect(itemX, itemTop - 3, itemWidth, itemHeight + 6, 5, 5);
                }
                g.setColor(0);
                g.drawRoundRect(itemX, itemTop - 3, itemWidth, itemHeight + 6, 5, 5);
                g.drawImage(this.ticketImage, itemX + itemWidth / 2, itemTop + 35, 3);
                Resources.smallFont.drawText(g, this.ticketLabels[i], itemX + itemWidth / 2, itemTop + 3, EmoticonFont.ALIGN_CENTER);
            }
        }
        drawHeader("Đặt vé cược", g);
    }

    /**
     * Same scrolling rule for result rows, which are 50 pixels apart.
     */
    private void adjustScrollForResult() {
        targetPos = currentPos;
        int offset = 50 * selectedResult + currentPos - 3;
        if (offset < 0) {
            targetPos -= offset;
        } else if (offset + 50 > height) {
            targetPos -= offset + 50 - height;
        }
    }

    /**
     * Draws one 36-pixel card per result; text that wraps past one line shows only its first line
     * followed by an ellipsis.
     */
    private void drawResultList(final Graphics g) {
        for (int i = 0; i < resultCount; ++i) {
            final int rowTop = 50 * i + currentPos + ScreenManager.barHeight;
            if (rowTop + 30 >= 0) {
                if (rowTop > height) {
                    break;
                }
                final int itemTop = rowTop + 5;
                final boolean selected = selectedResult == i;
                final int itemWidth = GameCanvas.screenWidth - 20 + 5;
                final int itemHeight = 36;

                if (selected) {
                    g.setColor(0x5EA1FB);
                    g.fillRoundRect(7, itemTop - 3, itemWidth, itemHeight, 5, 5);
                }

                g.setColor(0);
                g.drawRoundRect(7, itemTop - 3, itemWidth, itemHeight, 5, 5);
                g.drawImage(this.ticketImage, 30, itemTop + 15, 3);
                final String[] lines = Resources.font.wrapText(resultTexts[i], itemWidth - 43 - 10 - 10);
                if (lines.length > 1) {
                    Resources.font.drawText(g, lines[0] + "...", 63, itemTop + 10, EmoticonFont.ALIGN_LEFT);
                } else {
                    Resources.font.drawText(g, resultTexts[i], 63, itemTop + 10, EmoticonFont.ALIGN_LEFT);
                }
            }
        }
        drawHeader("Kết quả cược", g);
    }

    /**
     * Draws the race view: overlapping runner sprites, the scrolling fence and a minimap of
     * progress with a checkered finish strip.
     */
    private void drawRaceTrack(final Graphics g) {
        // Lanes are stacked 4 pixels apart, so later lanes are drawn lower and over earlier ones.
        int topY = GameCanvas.screenHeight - 100;
        for (int i = 0; i < OSTRICH_COUNT; ++i) {
            final int frameOffset = 48 * (frameIndex[i] / frameDivisor[i]);
            g.drawRegion(ostrichImage, frameOffset, 0, 48, 50, 0, progress[i] - cameraX, topY + i * 4, 0);
            g.drawRegion(numberImage, 14 * i, 0, 14, 11, 0, progress[i] - cameraX + 15, topY + i * 4 + 20, 0);
        }

        int fenceY = GameCanvas.screenHeight - 60;
        // Ten 36-pixel fence tiles start one tile left of scrollOffset, so the fence covers 360
        // pixels while it scrolls.
        for (int i = 0; i < 10; ++i) {
            g.drawImage(fenceImage, scrollOffset + 36 * i - 36, fenceY, 0);
        }

        final int trackWidth = GameCanvas.screenWidth - 28;
        // Rounds the bar width through the track-to-pixel ratio. On a 240-pixel screen trackWidth
        // is 212, 4800 / 212 = 22 and 4800 / 22 = 218, so the bar is 210 wide at x = 11.
        final int quantized = RACE_TRACK_LENGTH / (RACE_TRACK_LENGTH / trackWidth);
        final int barWidth = quantized - 8;
        final int barX = (GameCanvas.screenWidth - barWidth - 8) >> 1;
        final int barY = 20;
        final int barHeight = 40;

        g.setColor(0xffffff);
        g.fillRect(barX, barY, barWidth, barHeight);
        g.setColor(0);
        g.drawRect(barX, barY, barWidth, barHeight);

        g.setColor(0xdfdfdf);
        for (int i = 0; i < 3; ++i) {
            g.fillRect(barX + 2, barY + 10 + i * 10, barWidth - 4, 1);
        }

        g.setColor(0xffffff);
        g.fillRect(barX + barWidth + 1, barY, 8, barHeight);
        g.setColor(0);
        // Ten 4-by-4 squares that alternate between the two 4-pixel columns form the checkered
        // finish strip to the right of the bar.
        for (int i = 0; i < 10; ++i) {
            g.fillRect(barX + barWidth + 1 + ((i % 2) << 2), barY + (i << 2), 4, 4);
        }
        g.drawRect(barX + barWidth, barY, 9, barHeight);

        for (int i = 0; i < OSTRICH_COUNT; ++i) {
            // Scales progress onto the bar: 2400 of 4800 on a 210-pixel bar gives 105. Each lane's
            // marker sits on its own 10-pixel row.
            final int progressX = progress[i] * barWidth / RACE_TRACK_LENGTH;
            g.drawRegion(numberImage, 14 * i, 0, 14, 11, 0, barX + progressX - 3, barY + 2 + i * 10, 0);
        }
    }

    @Override
    public final void paint(Graphics g) {
        // Shifts the origin so the 320-pixel background is centred on the screen, then shifts it
        // back for the rest of the drawing. On a 240-pixel screen the shifts are -40 and +40.
        g.translate(-(320 - screenW) >> 1, -(320 - screenH) >> 1);
        g.drawImage(background, 0, 0, 0);
        g.translate(320 - screenW >> 1, 320 - screenH >> 1);
        switch (state) {
            case 0:
                int minutes = 0;
                int seconds = 0;
                final int panelWidth = GameCanvas.screenWidth - 14;
                // Splits the remaining wait into minutes and seconds: 125 seconds gives 2 and 5.
                minutes = (byte)(remainingSeconds / 60L);
                seconds = (byte)(remainingSeconds % 60L);
                // A nonpositive countdown carries the sold-out wait as a negative value, so its
                // magnitude is shown instead.
                if (countdownSeconds <= 0L) {
                    minutes = (byte)((-countdownSeconds) / 60L);
                    seconds = (byte)((-countdownSeconds) % 60L);
                }
                String timeText = "";
                if (minutes > 0) {
                    timeText = timeText + String.valueOf(minutes) + " phút ";
                }
                if (seconds != 0) {
                    timeText = timeText + String.valueOf(seconds) + " giây nữa.";
                } else {
                    timeText = timeText + "nữa.";
                }
                // A positive countdown shows the fixed 128-pixel waiting panel. Otherwise the
                // sold-out panel grows by 16 pixels per wrapped line.
                if (countdownSeconds > 0L) {
                    UiPainter.drawTiledPanel(g, (GameCanvas.screenWidth - panelWidth) / 2, (GameCanvas.screenHeight - 128) / 2, panelWidth, 128);
                    final String[] waitLines = Resources.font.wrapText("Hãy mua vé đặt cược, cuộc đua tiếp theo sẽ diễn ra trong", panelWidth - 50);
                    for (int i = 0; i < waitLines.length; ++i) {
                        Resources.font.drawText(g, waitLines[i], GameCanvas.centerX, GameCanvas.centerY - 10 - (16 * waitLines.length) / 2 + i * 16, GameCanvas.anchorCenter);
                    }
                    Resources.font.drawText(g, timeText, GameCanvas.centerX, GameCanvas.centerY - 10 + (16 * waitLines.length) / 2, GameCanvas.anchorCenter);
                } else {
                    final String[] soldOutLines = Resources.font.wrapText("Nhà cái đã bán hết vé. Bạn vui lòng quay trở lại sau " + timeText, panelWidth - 50);
                    final int panelHeight = 80 + 16 * soldOutLines.length;
                    UiPainter.drawTiledPanel(g, (GameCanvas.screenWidth - panelWidth) / 2, (GameCanvas.screenHeight - panelHeight) / 2, panelWidth, panelHeight);
                    for (int i = 0; i < soldOutLines.length; ++i) {
                        Resources.font.drawText(g, soldOutLines[i], GameCanvas.centerX, GameCanvas.centerY - (16 * (soldOutLines.length / 2)) + i * 16, GameCanvas.anchorCenter);
                    }
                }
                UiPainter.drawItemRow(g, EventHub.session, 5, 5);
                break;
            case 1:
                this.drawOstrichInfo(g);
                break;
            case 2:
                this.drawTicketList(g);
                break;
            case 3: {
                this.drawTicketList(g);
                final int panelW = GameCanvas.screenWidth - 14;
                final int panelX = (GameCanvas.screenWidth - panelW) / 2;
                final int panelY = (GameCanvas.screenHeight - 128) / 2;
                UiPainter.drawTiledPanel(g, panelX, panelY, panelW, 128);
                // The bet panel names the ticket chosen in the grid and places the amount field 16
                // pixels below the label.
                final String betTitle = "Đặt cược " + ticketLabels[selectedTicket];
                Resources.font.drawText(g, betTitle, panelX + panelW / 2, panelY + 64 - 10 - 16, GameCanvas.anchorCenter);
                Resources.font.drawText(g, "Số tiền:", panelX + panelW / 2, panelY + 64 - 10, GameCanvas.anchorCenter);
                betInput.top = panelY + 64 - 10 + 16;
                betInput.paint();
                break;
            }
            case 4:
                this.drawResultList(g);
                break;
            case 5:
                this.drawRaceTrack(g);
                break;
        }
    }

    /**
     * Moves the selection in list modes, wrapping at both ends; in bet entry every key goes to the
     * amount field. It always reports the key as handled.
     */
    @Override
    public final boolean handleKey(final int key) {
        switch (state) {
            case 1: {
                switch (key) {
                    case -2: { // down
                        ++selectedOstrich;
                        if (selectedOstrich > ostrichCount - 1) {
                            selectedOstrich = 0;
                        }
                        adjustScrollForOstrich();
                        return true;
                    }
                    case -1: { // up
                        --selectedOstrich;
                        if (selectedOstrich < 0) {
                            selectedOstrich = ostrichCount - 1;
                        }
                        adjustScrollForOstrich();
                        return true;
                    }
                }
                break;
            }
            case 2: {
                switch (key) {
                    // Changing the ticket in any direction clears the amount already typed.
                    case -4: { // right
                        ++selectedTicket;
                        if (selectedTicket > ticketCount - 1) {
                            selectedTicket = 0;
                        }
                        betInput.setText("");
                        adjustScrollForTicket();
                        return true;
                    }
                    case -3: { // left
                        --selectedTicket;
                        if (selectedTicket < 0) {
                            selectedTicket = ticketCount - 1;
                        }
                        betInput.setText("");
                        adjustScrollForTicket();
                        return true;
                    }
                    case -2: { // down
                        // Down jumps one grid row. Going past the end goes back to ticket 0 rather
                        // than the same column: with 8 tickets, 6 goes to 0.
                        selectedTicket += 3;
                        if (selectedTicket > ticketCount - 1) {
                            selectedTicket = 0;
                        }
                        betInput.setText("");
                        adjustScrollForTicket();
                        return true;
                    }
                    case -1: { // up
                        // Up past the first row goes to the last ticket, whatever the column.
                        selectedTicket -= 3;
                        if (selectedTicket < 0) {
                            selectedTicket = ticketCount - 1;
                        }
                        betInput.setText("");
                        adjustScrollForTicket();
                        return true;
                    }
                }
                break;
            }
            case 3: {
                betInput.handleKey(key);
                return true;
            }
            case 4: {
                switch (key) {
                    case -2: { // down
                        ++selectedResult;
                        if (selectedResult > resultCount - 1) {
                            selectedResult = 0;
                        }
                        adjustScrollForResult();
                        return true;
                    }
                    case -1: { // up
                        --selectedResult;
                        if (selectedResult < 0) {
                            selectedResult = resultCount - 1;
                        }
                        adjustScrollForResult();
                        return true;
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Package-private static accessors that expose private selection, result and menu state to
     * other classes.
     */
    static int getSelectedTicket(OstrichRaceScreen screen) {
        return screen.selectedTicket;
    }

    static String[] getResultTexts(OstrichRaceScreen screen) {
        return screen.resultTexts;
    }

    static int getSelectedResult(OstrichRaceScreen screen) {
        return screen.selectedResult;
    }

    static MenuCommand[] getMenuItems(OstrichRaceScreen screen) {
        return screen.menuItems;
    }

}
