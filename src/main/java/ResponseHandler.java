public final class ResponseHandler {

    public static ResponseHandler instance = new ResponseHandler();

    private ResponseHandler() {
    }

    public final void handle(ByteDataBuffer reader) {
        if (reader.code == 91) {
            ByteDataBuffer resp = reader;
            ResponseHandler ry = this;
            try {
                byte type = resp.getDataInput().readByte();
                OstrichRaceScreen racr = GameHud.getInstance().raceScreen;
                switch (type) {
                    case 1: { // Bet
                        boolean flag = resp.getDataInput().readBoolean();
                        ScreenManager.getInstance().hideDialog();
                        racr.setState((byte) 2);
                        if (flag) {
                            ScreenManager.getInstance().showMessage("Bạn đã đặt vé cược thành công.");
                            EventHub.session.expiry -= (long) OstrichRaceScreen.betAmount;
                            racr.betInput.setText("");
                        } else {
                            ScreenManager.getInstance().showMessage("Xin lỗi bạn. Hiện nhà cái không nhận đặt vé cho cuộc đua sắp tới nữa.");
                        }
                    }
                    break;
                    case 2: {
                        int n4 = resp.getDataInput().readInt();
                        if (n4 < 0 || n4 > racr.ostrichNames.length || n4 > racr.winCounts.length) {
                            break;
                        }
                        racr.ostrichCount = n4;
                        for (int i = 0; i < n4; ++i) {
                            resp.getDataInput().readByte();
                            racr.ostrichNames[i] = resp.getDataInput().readUTF();
                            racr.winCounts[i] = resp.getDataInput().readInt();
                        }
                        int n5 = resp.getDataInput().readInt();
                        if (n5 < 0 || n5 > resp.getDataInput().available()) {
                            break;
                        }
                        racr.ticketCount = n5;
                        racr.ticketCounts = new int[n5];
                        racr.ticketLabels = new String[n5];
                        for (int i = 0; i < n5; ++i) {
                            racr.ticketCounts[i] = resp.getDataInput().readInt();
                            racr.ticketLabels[i] = resp.getDataInput().readUTF();
                        }
                        racr.countdownSeconds = resp.getDataInput().readLong();
                        racr.buildMenu(racr.countdownSeconds > 0L);
                        ScreenManager.getInstance().hideDialog();
                        racr.startTimeMillis = System.currentTimeMillis();
                    }
                    break;
                    case 3: { // Start
                        int n8 = resp.getDataInput().readInt();
                        for (int i = 0; i < n8; ++i) {
                            racr.setLaneAt(resp.getDataInput().readByte() - 1, (byte) i);
                        }
                        if (ScreenManager.getCurrentScreen() != racr) {
                            FormDialog dialogScreen;
                            (dialogScreen = new FormDialog(Resources.font, 0, "Cuộc đua đà điểu đang diễn ra. Bạn muốn xem không?", false)).rightCommand = new OpenPanelAction(ry, "Có", dialogScreen, racr);
                            ScreenManager.getInstance().pushDialog(dialogScreen);
                        } else {
                            racr.startRace();
                        }
                    }
                    break;
                    case 4: // bet results, after 91/3: [utf: one line per bet of this player, joined by '#']
                        racr.splitResultTexts(resp.getDataInput().readUTF());
                        break;
                }
            } catch (Exception ex) {
            }
            resp.closeStreams();
            return;
        }
        try {
            byte b0;
            byte type = reader.getDataInput().readByte();
            b0 = reader.getDataInput().readByte();
            byte b1 = reader.getDataInput().readByte();
            switch (type) {
                case 0: { // farm screen
                    if (ScreenManager.getInstance().getCurrentScreen() != BarnScreen.getInstance()) {
                        return;
                    }
                    if (b1 == 1) {
                        if (!ScreenManager.isCurrentScreen(ChickenEggScreen.getInstance())) {
                            String text = reader.getDataInput().readUTF();
                            FormDialog dialogScreen;
                            (dialogScreen = new FormDialog(Resources.font, 0, text, false)).rightCommand = new SetModeAction(this, "Có", dialogScreen, b0);
                            ScreenManager.getInstance().pushDialog(dialogScreen);
                        }
                        return;
                    }
                    if (b1 == 2) {
                        if (!ScreenManager.isCurrentScreen(PacmanGame.getInstance())) {
                            String text = reader.getDataInput().readUTF();
                            FormDialog dialogScreen;
                            (dialogScreen = new FormDialog(Resources.font, 0, text, false)).rightCommand = new ResetModeAction(this, "Có", dialogScreen, b0);
                            ScreenManager.getInstance().pushDialog(dialogScreen);
                        }
                        return;
                    }
                }
                return;

                case 3: {

                    if (ScreenManager.getInstance().getCurrentScreen() != BarnScreen.getInstance()) {
                        break;
                    }
                    if (b1 == 1) {
                        int id = reader.getDataInput().readInt();
                        int bz = reader.getDataInput().readInt();
                        if (bz < 0 || bz > reader.getDataInput().available()) {
                            return;
                        }
                        byte[] buff = new byte[bz];
                        reader.getDataInput().read(buff, 0, bz);
                        ChickenEggScreen.getInstance();
                        ChickenEggScreen.setup(b0, id, bz, buff);
                        ChickenEggScreen.getInstance();
                        ChickenEggScreen.resetRound();
                        ScreenManager.getInstance().hideDialog();
                        ScreenManager.getInstance().startFlash();
                        ScreenManager.getInstance().setScreen(ChickenEggScreen.getInstance());
                    }
                    if (b1 == 2) {
                        int id = reader.getDataInput().readInt();
                        int bz = reader.getDataInput().readInt();
                        int bz2 = reader.getDataInput().readInt();
                        PacmanGame.getInstance();
                        PacmanGame.setLevelParams(b0, id, bz);
                        for (int i = 0; i < bz2; ++i) {
                            byte item2 = reader.getDataInput().readByte();
                            byte b4 = reader.getDataInput().readByte();
                            byte item3 = reader.getDataInput().readByte();
                            PacmanGame.getInstance();
                            PacmanGame.setDot(item2, b4, item3);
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
                    int goldDelta = reader.getDataInput().readInt();
                    int expDelta = reader.getDataInput().readInt();
                    reader.getDataInput().readInt();
                    reader.getDataInput().readInt();
                    String result = reader.getDataInput().readUTF();
                    EventHub.session.expiry += (long) goldDelta;
                    EventHub.session.quantity += expDelta;
                    ScreenManager.getInstance().showBonus(expDelta, (long) goldDelta);
                    if (goldDelta != 0) {
                        UiPainter.startTimer((long) goldDelta);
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
