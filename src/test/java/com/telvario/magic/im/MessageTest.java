package com.telvario.magic.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.blankj.utilcode.util.TimeUtils;
import com.telvario.magic.im.entity.Message;
import com.telvario.magic.im.entity.MessageState;
import com.telvario.magic.im.ui.conv.ConversationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static Message message(String msgId, String tempMsgId) {
        Message m = new Message();
        m.msgId = msgId;
        m.tempMsgId = tempMsgId;
        return m;
    }

    @Test
    public void pendingMessagesMatchByTempIdAndSentOnesByServerId() {
        assertEquals(message(null, "t1"), message(null, "t1"));
        assertNotEquals(message(null, "t1"), message(null, "t2"));
        assertEquals(message("m1", "t1"), message("m1", "t9"));
        assertNotEquals(message(null, "t1"), message("m1", "t1"));
    }

    @Test
    public void newMessageCountsAsSentAndTimeIsReadInSeconds() {
        Message m = message("m1", null);
        m.sendTime = 1_700_000_000L;
        assertEquals(MessageState.SUCCESS, m.state);
        assertEquals(TimeUtils.date2String(new Date(1_700_000_000_000L)), m.getFormatTime());
    }

    @Test
    public void aRowShowsItsTimeFiveMinutesAfterTheRowAboveAndAMessageIsListedOnce() {
        Message first = message("m1", null);
        first.sendTime = 1_700_000_000L;
        Message soon = message("m2", null);
        soon.sendTime = first.sendTime + 299;
        Message later = message("m3", null);
        later.sendTime = soon.sendTime + 300;
        ConversationAdapter adapter = new ConversationAdapter();
        adapter.appendMessages(Arrays.asList(first, soon, later));
        assertEquals(true, first.showTime);
        assertEquals(false, soon.showTime);
        assertEquals(true, later.showTime);

        adapter.addMessage(message("m3", "t3"));
        assertEquals(3, adapter.getData().size());
    }
}
