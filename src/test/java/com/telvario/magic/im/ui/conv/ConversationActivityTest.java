package com.telvario.magic.im.ui.conv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.Message;
import com.telvario.magic.im.entity.MessageState;
import com.telvario.magic.im.entity.RoomInfo;
import com.telvario.magic.im.ui.conv.list.ConversationListActivity;
import com.telvario.magic.im.ui.conv.list.ConversationListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Before
    public void signIn() {
        TestSession.start();
        TestSession.signInBySmsCode("13800000051");
    }

    /** The screen a route started (ARouter runs its interceptors on a worker first). */
    private static Intent started() throws InterruptedException {
        return TestSession.nextStarted(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView messages(ConversationActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static ConversationAdapter adapter(ConversationActivity activity) {
        RecyclerView list = messages(activity);
        return list == null ? null : (ConversationAdapter) list.getAdapter();
    }

    private static Message find(ConversationAdapter adapter, String content) {
        for (Message message : adapter.getData()) {
            if (content.equals(message.content)) {
                return message;
            }
        }
        return null;
    }

    /** The row of a message in the list, laid out. */
    static View row(ConversationActivity activity, Message message) {
        RecyclerView list = messages(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int position = adapter(activity).getData().indexOf(message);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void send(ConversationActivity activity, String text) {
        EditText input = activity.findViewById(R.id.edtText);
        input.setText(text);
        activity.findViewById(R.id.send).performClick();
    }

    @Test
    public void aSentMessageShowsTheSchoolsReplyFollowsAndTheListNamesTheRoom() throws Exception {
        // the school page opens the chat by its route with the school's id
        ARouter.getInstance().build("/onlineService/chat").withString("id", "701")
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = started();
        ActivityController<ConversationActivity> controller =
                Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        ConversationActivity activity = controller.get();
        waitFor(() -> adapter(activity) != null);
        assertEquals("701", activity.orgId);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        assertEquals("星星舞蹈学校", ((TextView) page.findViewById(com.telvario.common.R.id.base_title)).getText().toString());

        // the room's (empty) history page comes first
        long loaded = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > loaded);
        send(activity, "你好，想了解舞蹈课");
        ConversationAdapter adapter = adapter(activity);
        Message mine = find(adapter, "你好，想了解舞蹈课");
        waitFor(() -> mine.state == MessageState.SUCCESS);
        assertTrue(mine.msgId != null);
        TextView text = row(activity, mine).findViewById(R.id.content);
        assertEquals("你好，想了解舞蹈课", text.getText().toString());
        assertEquals(View.VISIBLE, row(activity, mine).findViewById(R.id.avatar_right).getVisibility());

        // the school answers over the room's socket; the echo of the own message is not shown twice
        backend.BackendStandIn.chatReply(mine.roomId, "欢迎，周六有体验课");
        waitFor(() -> find(adapter, "欢迎，周六有体验课") != null);
        Message reply = find(adapter, "欢迎，周六有体验课");
        assertEquals(2, adapter.getData().size());
        View replyRow = row(activity, reply);
        assertEquals("欢迎，周六有体验课", ((TextView) replyRow.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, replyRow.findViewById(R.id.avatar_left).getVisibility());
        assertEquals(View.INVISIBLE, replyRow.findViewById(R.id.avatar_right).getVisibility());
        controller.pause().stop().destroy();

        // the conversation list shows the room with its last message
        ARouter.getInstance().build("/im/conversationList").navigation(RuntimeEnvironment.getApplication());
        ActivityController<ConversationListActivity> listController =
                Robolectric.buildActivity(ConversationListActivity.class, started()).setup();
        ConversationListActivity list = listController.get();
        RecyclerView rooms = list.findViewById(R.id.recyclerView);
        ConversationListAdapter roomsAdapter = (ConversationListAdapter) rooms.getAdapter();
        waitFor(() -> roomsAdapter.getData().size() == 1);
        RoomInfo room = roomsAdapter.getData().get(0);
        assertEquals("星星舞蹈学校", room.orgName);
        assertEquals("欢迎，周六有体验课", room.lastMsgContent);
        // leaving the list stops its 5 s reload
        listController.pause().stop().destroy();
    }

    @Test
    public void aMessageTheServerRefusesIsMarkedFailed() throws Exception {
        RoomInfo gone = new RoomInfo();
        gone.roomId = "no-such-room";
        gone.orgId = 701;
        gone.orgName = "星星舞蹈学校";
        gone.roomWsUrl = "ws://127.0.0.1:1/room/no-such-room";
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ConversationActivity.Companion.start(caller, gone);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<ConversationActivity> controller =
                Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        ConversationActivity activity = controller.get();
        waitFor(() -> adapter(activity) != null);

        send(activity, "还在吗");
        Message mine = find(adapter(activity), "还在吗");
        assertEquals(MessageState.SENDING, mine.state);
        waitFor(() -> mine.state != MessageState.SENDING);
        assertEquals(MessageState.FAIL, mine.state);
        View row = row(activity, mine);
        assertEquals(View.VISIBLE, row.findViewById(R.id.warning).getVisibility());
        assertFalse(row.findViewById(R.id.progress).getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
    }

    @Test
    public void theChatShowsOnceAfterTheScreenTurns() {
        RoomInfo room = new RoomInfo();
        room.roomId = "no-such-room";
        room.orgId = 701;
        room.orgName = "星星舞蹈学校";
        room.roomWsUrl = "ws://127.0.0.1:1/room/no-such-room";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class).putExtra("roomInfo", room);
        ActivityController<ConversationActivity> controller =
                Robolectric.buildActivity(ConversationActivity.class, intent).setup().recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConversationFragment).count());
        controller.pause().stop().destroy();
    }

    @Test
    public void theConversationListShowsOnceAfterTheScreenTurns() {
        ActivityController<ConversationListActivity> controller =
                Robolectric.buildActivity(ConversationListActivity.class).setup().recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.telvario.magic.im.ui.conv.list.ConversationListFragment).count());
        controller.pause().stop().destroy();
    }
}
