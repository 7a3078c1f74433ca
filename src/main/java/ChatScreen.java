/*
 * Chat screen between the session user and one partner. Text typed into the bottom SlidingPanel is
 * turned into a bubble by sendMessage and sent through NetworkClient, while addMessage stores
 * incoming text. messages holds flat pairs of a Boolean sender flag and a wrapped line array, so
 * message i sits at indexes 2i and 2i+1. paint draws the background, the two avatars or item
 * lists, then bubbles upward from selectedMessage, and an optional 5 by 5 emoji grid. The partner
 * profile, session profile and both item lists are static, so setItems, getPartnerId and paint
 * always use the values set by the most recently built ChatScreen.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChatScreen extends BaseScreen {
   /**
    * Partner profile, replaced by every new ChatScreen.
    */
   private static PlayerRecord partnerProfile = null;
   /**
    * Session user's profile, taken from EventHub.session when the screen is built.
    */
   private static PlayerRecord userProfile = null;
   SlidingPanel chatBox = new SlidingPanel();
   private int bubbleWidth;
   private int maxBubbles;
   /**
    * When false, paint resets the chat box on every frame.
    */
   private boolean inputFocused;
   boolean emojiVisible = false;
   // pairs of (Boolean sent by this user, String[] wrapped lines)
   private Vector messages = new Vector();
   /**
    * Item lists that replace the avatars when they hold more than one element. They are filled by
    * setItems and cleared by each constructor.
    */
   private static Vector leftItems = null;
   private static Vector rightItems = null;
   MenuCommand menuCommand;
   MenuCommand chatCommand;
   byte emojiIndex = 0;
   /**
    * Index of the newest bubble drawn, counted in message pairs. At -1 no bubble is drawn.
    */
   private int selectedMessage;
   private int nameWidth;
   /**
    * Set by paint. It is false when a bubble reached within 10 pixels of the top, which allows key
    * -1 to scroll back.
    */
   private boolean allBubblesVisible;
   private Image background = null;
   private Image rightAvatar;
   private Image leftAvatar;

   public ChatScreen(PlayerRecord partner) {
      if(this.background == null) {
         this.background = Resources.loadImage("/commonBg/chickenEggBg.dat");
      }

      partnerProfile = partner;
      userProfile = EventHub.session;
      // The soft commands start as ChatMenuCommand and SendChatMessageCommand. openEmojiPicker
      // later replaces the right one.
      this.menuCommand = new ChatMenuCommand(this, "Menu");
      this.leftCommand = this.menuCommand;
      this.chatCommand = new SendChatMessageCommand(this, "Chat");
      this.rightCommand = this.chatCommand;
      this.chatBox.left = 0;
      this.chatBox.height = Resources.font.getCharHeight() + 10;
      this.chatBox.width = GameCanvas.screenWidth;
      // Puts the one-line input box just above the bottom bar. chatBox.bottom holds its height,
      // e.g. with char height 14, screen height 320 and bar 30, bottom is 24 and top is
      // 320-30-24+1 = 267.
      this.chatBox.top = GameCanvas.screenHeight - ScreenManager.barHeight - this.chatBox.height + 1;
      this.chatBox.enabled = true;
      this.inputFocused = true;
      this.visible = true;
      // Bubble text is wrapped to a width 25 pixels narrower than the screen.
      this.bubbleWidth = GameCanvas.screenWidth - 25;
      this.nameWidth = Resources.boldFont.measureText(partner.name);
      this.maxBubbles = 5;
      this.selectedMessage = -1;
      leftItems = null;
      rightItems = null;
      this.leftAvatar = Resources.getImage(userProfile.id);
      this.rightAvatar = Resources.getImage(partner.id);
      // Both avatars are overwritten by the grade (avatar) lookups, and each falls back to the skin's
      // default image when the lookup finds nothing.
      this.leftAvatar = Resources.getImage(userProfile.grade);
      if(this.leftAvatar == null) {
         this.leftAvatar = Resources.defaultAvatar;
      }

      this.rightAvatar = Resources.getImage(partner.grade);
      if(this.rightAvatar == null) {
         this.rightAvatar = Resources.defaultAvatar;
      }

      // Requests both profiles by id.
      GameRequestSender.getInstance().requestPlayerInfo(userProfile.id);
      GameRequestSender.getInstance().requestPlayerInfo(partner.id);
   }

   /**
    * Sends the list to the left side when userId matches the session user's id, and to the
    * right side otherwise. userProfile must already have been set by a constructor.
    */
   public static void setItems(Vector list, int userId) {
      if(userId == userProfile.id) {
         leftItems = list;
      } else {
         rightItems = list;
      }

   }

   public final void paint(Graphics g) {
      // Centres a 320 by 320 background: shift the origin by minus half the size difference, draw
      // at 0,0, then shift back. E.g. on a 240-pixel-wide screen, -(80)>>1 = -40, so the image
      // starts 40 pixels left of the edge.
      g.translate(-(320 - GameCanvas.screenWidth) >> 1, -(320 - GameCanvas.screenHeight) >> 1);
      g.drawImage(this.background, 0, 0, 0);
      g.translate(320 - GameCanvas.screenWidth >> 1, 320 - GameCanvas.screenHeight >> 1);
      // With no list, or a list of one element, the left side shows the session avatar and name.
      // Otherwise it draws the item list with the name at x 55.
      if(leftItems == null || leftItems.size() <= 1) {
         int leftY = GameCanvas.screenHeight - this.chatBox.height - this.leftAvatar.getHeight();
         g.drawImage(this.leftAvatar, 5, leftY, 20);
         Resources.boldFont.drawText(g, userProfile.name, 45, leftY, EmoticonFont.ALIGN_LEFT);
      } else {
         int leftY = GameCanvas.screenHeight - this.chatBox.height - 31;
         UiPainter.drawItemList(leftItems, g, 5, leftY);
         Resources.boldFont.drawText(g, userProfile.name, 55, leftY, EmoticonFont.ALIGN_LEFT);
      }

      if(rightItems != null && rightItems.size() > 1) {
         int rightY = GameCanvas.screenHeight - this.chatBox.height - 31;
         UiPainter.drawItemList(rightItems, g, GameCanvas.screenWidth - 50 + 5, rightY);
         Resources.boldFont.drawAligned(g, partnerProfile.name, GameCanvas.screenWidth - 50 - this.nameWidth, rightY + 32, EmoticonFont.ALIGN_LEFT, 2);
      } else {
         int rightX = GameCanvas.screenWidth - 5 - this.rightAvatar.getWidth();
         int rightY = GameCanvas.screenHeight - this.chatBox.height - this.rightAvatar.getHeight();
         g.drawImage(this.rightAvatar, rightX, rightY, 20);
         int textWidth = Resources.boldFont.measureText(partnerProfile.name);
         Resources.boldFont.drawAligned(g, partnerProfile.name, rightX + this.rightAvatar.getWidth() - 40 - textWidth, rightY + this.rightAvatar.getHeight(), EmoticonFont.ALIGN_LEFT, 2);
      }

      // Bubbles stack upward from 32 pixels above the input box. A 2-line bubble moves bubbleY up
      // by 2*14+10 = 38 but is only 2*14+5 = 33 tall, which leaves a 5-pixel gap to the bubble
      // below.
      int bubbleY = GameCanvas.screenHeight - this.chatBox.height - 32;
      this.allBubblesVisible = true;

      // draw bubbles upwards from the selected message until the top is reached
      for(int index = this.selectedMessage; index >= 0; --index) {
         String[] lines = (String[])this.messages.elementAt((index << 1) + 1);
         bubbleY -= lines.length * 14 + 10;
         Boolean mine = (Boolean)this.messages.elementAt(index << 1);
         int top = bubbleY;
         int bubbleW = 0;

         for(int i = 0; i < lines.length; ++i) {
            int lineWidth = Resources.font.measureText(lines[i]);
            if(bubbleW < lineWidth) {
               bubbleW = lineWidth;
            }
         }

         // Width is the widest wrapped line plus 10. Text starts at bubbleX + 5, so there are 5
         // pixels of padding on each side.
         bubbleW += 10;
         int bubbleH = lines.length * 14 + 5;
         // The user's own bubbles sit 10 pixels from the left edge, and the partner's bubbles 10
         // pixels from the right edge.
         int bubbleX = mine.booleanValue()?10:GameCanvas.screenWidth - bubbleW - 10;
         g.setColor(16777215);
         g.fillRoundRect(bubbleX, top, bubbleW, bubbleH, 16, 16);
         g.setColor(0);
         g.drawRoundRect(bubbleX, top, bubbleW, bubbleH, 16, 16);
         int bottom;
         int tipX;
         // The tail is filled white, then outlined by two black lines that reach 5 pixels outward
         // at the bottom corner on the sender's side.
         if(mine.booleanValue()) {
            g.setColor(16777215);
            bottom = top + bubbleH;
            tipX = bubbleX + 1;
            g.fillTriangle(tipX, bottom - 10, tipX, bottom - 5, bubbleX - 5, top + bubbleH);
            g.setColor(0);
            bottom = top + bubbleH;
            g.drawLine(bubbleX, bottom - 10, bubbleX - 5, bottom);
            bottom = top + bubbleH;
            g.drawLine(bubbleX, bottom - 5, bubbleX - 5, bottom);
         } else {
            g.setColor(16777215);
            bottom = top + bubbleH;
            tipX = bubbleX + bubbleW;
            g.fillTriangle(tipX, bottom - 10, tipX, bottom - 5, bubbleX + bubbleW + 5, top + bubbleH);
            g.setColor(0);
            bottom = top + bubbleH;
            g.drawLine(bubbleX + bubbleW, bottom - 10, bubbleX + bubbleW + 5, bottom);
            bottom = top + bubbleH;
            g.drawLine(bubbleX + bubbleW, bottom - 5, bubbleX + bubbleW + 5, bottom);
         }

         for(int row = 0; row < lines.length; ++row) {
            Resources.font.drawText(g, lines[row], bubbleX + 5, top + row * 14 + 3, 0);
         }

         // Stops once a bubble's top rises above y 10 and records that older messages are hidden.
         if(bubbleY < 10) {
            this.allBubblesVisible = false;
            break;
         }
      }

      this.chatBox.paint();
      if(!this.inputFocused) {
         this.chatBox.reset();
      }

      // The emoji panel is a square of five cells with 3-pixel gaps, placed directly above the
      // input box. E.g. a 16-pixel cell gives step 19 and size 19*5+3 = 98.
      if(this.emojiVisible) {
         int step = EmoticonFont.emoticonSize + 3;
         int size = step * 5 + 3;
         int panelY = this.chatBox.top - size;
         g.setColor(ScreenManager.selectColor);
         UiPainter.fillRoundedRect(0, panelY, size, size, g);

         for(int row = 0; row < 5; ++row) {
            for(int col = 0; col < 5; ++col) {
               // Cell n is cut from the strip EmoticonFont.emoticonImage at x n*emoticonSize, so the strip
               // holds all 25 cells side by side. The cell equal to emojiIndex gets a white frame.
               g.drawRegion(EmoticonFont.emoticonImage, (row * 5 + col) * EmoticonFont.emoticonSize, 0, EmoticonFont.emoticonSize, EmoticonFont.emoticonSize, 0, 3 + col * step, panelY + 3 + row * step, 0);
               if(row * 5 + col == this.emojiIndex) {
                  g.setColor(16777215);
                  g.drawRect(col * step + 3 - 1, panelY + 3 + row * step - 1, EmoticonFont.emoticonSize + 1, EmoticonFont.emoticonSize + 1);
               }
            }
         }
      }

   }

   /**
    * While the emoji panel shows, keys -4 and -3 move emojiIndex by one and keys -2 and -1 move it
    * by a row of five, wrapping within 0 to 24. E.g. index 2 with key -1 gives -3, then 22. Any
    * other key unfocuses the input. Every key is passed on to the chat box, and its result is
    * returned.
    */
   public final boolean handleKey(int key) {
      if(this.emojiVisible) {
         switch(key) {
         case -4:
            this.emojiIndex = (byte)((this.emojiIndex + 1) % 25);
            break;
         case -3:
            --this.emojiIndex;
            if(this.emojiIndex < 0) {
               this.emojiIndex = 24;
            }
            break;
         case -2:
            this.emojiIndex = (byte)((this.emojiIndex + 5) % 25);
            break;
         case -1:
            this.emojiIndex = (byte)(this.emojiIndex - 5);
            if(this.emojiIndex < 0) {
               this.emojiIndex += 25;
            }
            break;
         default:
            this.inputFocused = false;
         }

         return this.chatBox.handleKey(key);
      } else {
         // Without the panel, key -2 moves toward the newest pair, stopping at the last one. Key
         // -1 moves toward older pairs only when paint found bubbles cut off.
         switch(key) {
         case -2:
            if(this.selectedMessage < (this.messages.size() >> 1) - 1) {
               ++this.selectedMessage;
            }
            break;
         case -1:
            if(this.selectedMessage > 0 && !this.allBubblesVisible) {
               --this.selectedMessage;
            }
            break;
         default:
            this.inputFocused = false;
         }

         return this.chatBox.handleKey(key);
      }
   }

   public static int getPartnerId() {
      return partnerProfile.id;
   }

   /**
    * Stores incoming text as a partner bubble and moves the view to the newest pair, e.g. four
    * pairs give selectedMessage 3.
    */
   public final void addMessage(String text) {
      this.appendMessage(text, false);
      this.selectedMessage = (this.messages.size() >> 1) - 1;
   }

   /**
    * Wraps the text to bubbleWidth. If the sender matches the last pair's, the lines are appended
    * to that pair's array instead of adding a new pair, so one bubble can hold several messages.
    */
   private void appendMessage(String text, boolean mine) {
      String[] lines = Resources.font.wrapText(text, this.bubbleWidth);
      String[] previous;
      if(this.messages.isEmpty()) {
         this.messages.addElement(mine?Boolean.TRUE:Boolean.FALSE);
         this.messages.addElement(lines);
      } else {
         // In the flat Vector, size minus 2 is the last pair's sender flag and size minus 1 is its
         // line array.
         Boolean lastMine = (Boolean)this.messages.elementAt(this.messages.size() - 2);
         if(lastMine.booleanValue() == mine) {
            // same sender as the last bubble: merge the lines into it
            previous = (String[])this.messages.elementAt(this.messages.size() - 1);
            String[] merged = new String[previous.length + lines.length];
            int pos = 0;

            for(int i = 0; i < previous.length; ++i) {
               merged[pos++] = previous[i];
            }

            for(int i = 0; i < lines.length; ++i) {
               merged[pos++] = lines[i];
            }

            this.messages.setElementAt(merged, this.messages.size() - 1);
         } else {
            this.messages.addElement(mine?Boolean.TRUE:Boolean.FALSE);
            this.messages.addElement(lines);
         }

      }
   }

   /**
    * Ticks the input box after the base update on each frame.
    */
   public final void update() {
      super.update();
      this.chatBox.reset();
   }

   public final void onEnter() {
   }

   /**
    * Sets loadingProgress to 3 before, and to 7 after, the base reset and the emoticon reload.
    * It also always hides the emoji panel.
    */
   public final void reset() {
      ScreenManager.loadingProgress = 3;
      super.reset();
      EmoticonFont.emoticonsEnabled = true;
      EmoticonFont.loadEmoticons();
      this.emojiVisible = false;
      ScreenManager.loadingProgress = 7;
   }

   /**
    * Opens a two-item menu holding an OpenEmojiPickerCommand and a ShowLastScreenCommand for this chat.
    */
   static void showEmotionMenu(ChatScreen screen) {
      MenuCommand[] items = new MenuCommand[2];
      items[0] = new OpenEmojiPickerCommand(screen, "C\u1ea3m x\u00fac");
      items[1] = new ShowLastScreenCommand(screen, "\u0110\u00f3ng");
      ScreenManager.getInstance().openMenu(items);
   }

   /**
    * Toggles inputFocused first. Non-empty trimmed text is stored as the user's own bubble and
    * sent with the partner's id. Then the box is cleared, focus is set back on, and the view
    * moves to the newest pair. Empty text only toggles focus.
    */
   static void sendMessage(ChatScreen screen) {
      screen.inputFocused = !screen.inputFocused;
      String text;
      if((text = screen.chatBox.getText().trim()).length() != 0) {
         screen.appendMessage(text, true);
         NetworkClient.getInstance().sendChat(partnerProfile.id, text);
         screen.chatBox.setText("");
         screen.inputFocused = true;
         screen.selectedMessage = (screen.messages.size() >> 1) - 1;
      }

   }

   /**
    * Shows the emoji panel and clears visible. It swaps the right and back commands for a
    * InsertEmoticonCommand and a CloseEmojiPickerCommand.
    */
   static void openEmojiPicker(ChatScreen screen) {
      screen.inputFocused = false;
      screen.emojiVisible = true;
      screen.visible = false;
      screen.rightCommand = new InsertEmoticonCommand(screen, "Ch\u1ecdn");
      screen.backCommand = new CloseEmojiPickerCommand(screen, "Th\u00f4i");
   }
}
