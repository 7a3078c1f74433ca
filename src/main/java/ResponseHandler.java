/**
 * Routes one decoded server message either to the ostrich race screen or to the barn mini-games,
 * based on the buffer's code. Code 91 messages carry a race sub-type byte, update the race screen
 * held by GameHud, and then close the reader's streams. All other messages start with three bytes
 * (type, game id, kind). These bytes pick an invite dialog, a mini-game launch, or a reward
 * applied to EventHub.session. Every field is read in order through reader.getDataInput(), and a
 * failed read is swallowed, which keeps whatever was applied before it.
 */
public final class ResponseHandler {

    /**
     * Single shared instance with a private constructor. The handler passes itself as the first
     * argument of every dialog command it creates.
     */
    public static ResponseHandler instance = new ResponseHandler();

    private ResponseHandler() {
    }

    public final void handle(ByteDataBuffer reader) {
        if (reader.code == 91) {
            try {
                // Race sub-type: 1 is the bet reply, 2 the lineup and tickets, 3 the start order,
                // and 4 the bet results. Any other value is read and then ignored.
                byte type = reader.getDataInput().readByte();
                OstrichRaceScreen race = GameHud.getInstance().raceScreen;
                switch (type) {
                    case 1: { // Bet
                        // True when the bet was accepted. Either way the dialog is closed and the
                        // race screen is set to state 2 before the message is shown.
                        boolean flag = reader.getDataInput().readBoolean();
                        ScreenManager.getInstance().hideDialog();
                        race.setState((byte) 2);
                        if (flag) {
                            ScreenManager.getInstance().showMessage("Bạn đã đặt vé cược thành công.");
                            // The amount deducted is the static OstrichRaceScreen.betAmount, not a
                            // value carried by this message.
                            EventHub.session.expiry -= OstrichRaceScreen.betAmount;
                            race.betInput.setText("");
                        } else {
                            ScreenManager.getInstance().showMessage("Xin lỗi bạn. Hiện nhà cái không nhận đặt vé cho cuộc đua sắp tới nữa.");
                        }
                    }
                    break;
                    case 2: {
                        int ostrichCount = reader.getDataInput().readInt();
                        // Rejects counts that would overrun the fixed name or win-count arrays. On
                        // rejection nothing more is read, and the screen keeps its earlier lineup.
                        if (ostrichCount < 0 || ostrichCount > race.ostrichNames.length || ostrichCount > race.winCounts.length) {
                            break;
                        }
                        race.ostrichCount = ostrichCount;
                        for (int i = 0; i < ostrichCount; ++i) {
                            // A per-ostrich byte that the screen does not keep; it is read only to
                            // stay aligned with the name that follows.
                            reader.getDataInput().readByte();
                            race.ostrichNames[i] = reader.getDataInput().readUTF();
                            race.winCounts[i] = reader.getDataInput().readInt();
                        }
                        int ticketCount = reader.getDataInput().readInt();
                        // Bounds the ticket count by the bytes still available, because each
                        // ticket needs at least six bytes (an int plus a UTF length). This stops a
                        // huge count from allocating large arrays. Example: with 12 bytes left, a
                        // count of 12 passes, but once the remaining data is used up the next read
                        // throws into the catch.
                        if (ticketCount < 0 || ticketCount > reader.getDataInput().available()) {
                            break;
                        }
                        race.ticketCount = ticketCount;
                        race.ticketCounts = new int[ticketCount];
                        race.ticketLabels = new String[ticketCount];
                        for (int i = 0; i < ticketCount; ++i) {
                            race.ticketCounts[i] = reader.getDataInput().readInt();
                            race.ticketLabels[i] = reader.getDataInput().readUTF();
                        }
                        // The countdown is read after the tickets. buildMenu is told whether it is
                        // still positive, and startTimeMillis stamps the local time at which this
                        // lineup arrived.
                        race.countdownSeconds = reader.getDataInput().readLong();
                        race.buildMenu(race.countdownSeconds > 0L);
                        ScreenManager.getInstance().hideDialog();
                        race.startTimeMillis = System.currentTimeMillis();
                    }
                    break;
                    case 3: { // Start
                        int laneCount = reader.getDataInput().readInt();
                        for (int i = 0; i < laneCount; ++i) {
                            // Each byte is a 1-based value converted to 0-based and passed with
                            // the loop index. Example: bytes 3,1 give setLaneAt(2,0) and then
                            // setLaneAt(0,1).
                            race.setLaneAt(reader.getDataInput().readByte() - 1, (byte) i);
                        }
                        // Off the race screen, the player gets a dialog whose right command holds
                        // the dialog and the race screen. On the race screen, the race starts at
                        // once.
                        if (ScreenManager.getCurrentScreen() != race) {
                            FormDialog dialogScreen;
                            (dialogScreen = new FormDialog(Resources.font, 0, "Cuộc đua đà điểu đang diễn ra. Bạn muốn xem không?", false)).rightCommand = new WatchRaceCommand(this, "Có", dialogScreen, race);
                            ScreenManager.getInstance().pushDialog(dialogScreen);
                        } else {
                            race.startRace();
                        }
                    }
                    break;
                    case 4: // bet results, after 91/3: [utf: one line per bet of this player, joined by '#']
                        // The raw '#'-joined text is handed to the race screen unchanged, and the
                        // race screen does the splitting.
                        race.splitResultTexts(reader.getDataInput().readUTF());
                        break;
                }
            } catch (Exception ex) {
            }
            // Placed after the catch, so the streams close even when a read fails. The non-race
            // branch below does not close them here.
            reader.closeStreams();
            return;
        }
        try {
            byte gameId;
            // Header of non-race messages. Type selects the branch, gameId is forwarded to the
            // dialog commands or the game, and kind selects ChickenEggScreen (1) or PacmanGame
            // (2).
            byte type = reader.getDataInput().readByte();
            gameId = reader.getDataInput().readByte();
            byte kind = reader.getDataInput().readByte();
            switch (type) {
                case 0: { // farm screen
                    // Invites count only while the barn is showing. The invite text is read only
                    // when the target game is not already current, so no dialog is pushed over a
                    // running game.
                    if (ScreenManager.getInstance().getCurrentScreen() != BarnScreen.getInstance()) {
                        return;
                    }
                    if (kind == 1) {
                        if (!ScreenManager.isCurrentScreen(ChickenEggScreen.getInstance())) {
                            String text = reader.getDataInput().readUTF();
                            FormDialog dialogScreen;
                            (dialogScreen = new FormDialog(Resources.font, 0, text, false)).rightCommand = new AcceptEggGameCommand(this, "Có", dialogScreen, gameId);
                            ScreenManager.getInstance().pushDialog(dialogScreen);
                        }
                        return;
                    }
                    if (kind == 2) {
                        if (!ScreenManager.isCurrentScreen(PacmanGame.getInstance())) {
                            String text = reader.getDataInput().readUTF();
                            FormDialog dialogScreen;
                            (dialogScreen = new FormDialog(Resources.font, 0, text, false)).rightCommand = new AcceptMazeGameCommand(this, "Có", dialogScreen, gameId);
                            ScreenManager.getInstance().pushDialog(dialogScreen);
                        }
                        return;
                    }
                }
                return;

                case 3: {

                    // Game launch, again only from the barn. Each kind sets up its game state
                    // first, then hides the dialog, starts the flash effect and switches screens.
                    if (ScreenManager.getInstance().getCurrentScreen() != BarnScreen.getInstance()) {
                        break;
                    }
                    if (kind == 1) {
                        int seconds = reader.getDataInput().readInt();
                        int eggCount = reader.getDataInput().readInt();
                        // The egg list holds one byte per egg, so the count cannot exceed the
                        // remaining bytes. A negative or larger count abandons the launch before
                        // any state changes.
                        if (eggCount < 0 || eggCount > reader.getDataInput().available()) {
                            return;
                        }
                        byte[] buff = new byte[eggCount];
                        reader.getDataInput().read(buff, 0, eggCount);
                        ChickenEggScreen.getInstance();
                        ChickenEggScreen.setup(gameId, seconds, eggCount, buff);
                        ChickenEggScreen.getInstance();
                        ChickenEggScreen.resetRound();
                        ScreenManager.getInstance().hideDialog();
                        ScreenManager.getInstance().startFlash();
                        ScreenManager.getInstance().setScreen(ChickenEggScreen.getInstance());
                    }
                    if (kind == 2) {
                        int seconds = reader.getDataInput().readInt();
                        int chasers = reader.getDataInput().readInt();
                        int dotCount = reader.getDataInput().readInt();
                        PacmanGame.getInstance();
                        PacmanGame.setLevelParams(gameId, seconds, chasers);
                        // Each dot is three bytes (row, column, type) stored through the static
                        // setDot. If a read runs past the data, it throws into the catch before
                        // resetGame and the screen switch.
                        for (int i = 0; i < dotCount; ++i) {
                            byte row = reader.getDataInput().readByte();
                            byte col = reader.getDataInput().readByte();
                            byte dotType = reader.getDataInput().readByte();
                            PacmanGame.getInstance();
                            PacmanGame.setDot(row, col, dotType);
                        }
                        PacmanGame.getInstance().resetGame();
                        ScreenManager.getInstance().hideDialog();
                        ScreenManager.getInstance().startFlash();
                        ScreenManager.getInstance().setScreen(PacmanGame.getInstance());
                        return;
                    }
                    return;
                }

                case 5: {
                    // Reward layout: two ints that are applied, two that are skipped, then the
                    // result text. Example: goldDelta -50 and expDelta 10 lower session.expiry by
                    // 50, raise session.quantity by 10, and start the timer with -50. A zero
                    // goldDelta starts no timer.
                    int goldDelta = reader.getDataInput().readInt();
                    int expDelta = reader.getDataInput().readInt();
                    reader.getDataInput().readInt();
                    reader.getDataInput().readInt();
                    String result = reader.getDataInput().readUTF();
                    EventHub.session.expiry += goldDelta;
                    EventHub.session.quantity += expDelta;
                    ScreenManager.getInstance().showBonus(expDelta, goldDelta);
                    if (goldDelta != 0) {
                        UiPainter.startTimer(goldDelta);
                    }
                    ScreenManager.getInstance().showMessage(result);
                    InventoryPanel.isLoaded = false;
                }
                break;
            }
        } catch (Exception ex) {
        }
    }
}
