package helper

import com.telvario.magic.im.entity.Message
import java.util.UUID
import kotlin.math.abs
import user.UserSession

/**
 * Chat message rules: which side a message is on (the signed-in user's id is the sender of their
 * own messages), when a row shows its time (first row, or 5 minutes after the row above; times are
 * in seconds), local messages made before the server knows them (a temporary id each), and the
 * server's echo of a message this client sent.
 */
object MessageHelper {

    private const val TIME_GAP_SECONDS = 5 * 60L

    /** Temporary ids of the messages this client made, so their echo over the socket is known. */
    private val sentTempIds = HashSet<String>()

    fun isSelf(message: Message): Boolean =
        message.sender != null && message.sender == UserSession.getUserId()

    fun shouldShowTime(previous: Message?, message: Message): Boolean =
        previous == null || abs(message.sendTime - previous.sendTime) >= TIME_GAP_SECONDS

    fun createTextMessage(roomId: String?, content: String): Message = create(roomId, 1, content, null)

    fun createImageMessage(roomId: String?, path: String?): Message = create(roomId, 2, path, null)

    fun createVideoMessage(roomId: String?, videoId: String?, cover: String?): Message = create(roomId, 3, videoId, cover)

    private fun create(roomId: String?, type: Int, content: String?, videoCover: String?): Message {
        val message = Message()
        message.roomId = roomId
        message.type = type
        message.content = content
        message.videoCover = videoCover
        message.sender = UserSession.getUserId()
        message.sendTime = System.currentTimeMillis() / 1000
        message.tempMsgId = UUID.randomUUID().toString()
        sentTempIds.add(message.tempMsgId)
        return message
    }

    fun isDuplicate(message: Message): Boolean =
        message.tempMsgId != null && sentTempIds.contains(message.tempMsgId)

    /** The server's copy of a sent message gives the local one its id and time. */
    fun updateFromResult(message: Message, result: Message) {
        message.msgId = result.msgId
        message.sendTime = result.sendTime
        message.createTime = result.createTime
        message.readState = result.readState
        if (!result.content.isNullOrEmpty()) {
            message.content = result.content
        }
        if (!result.videoCover.isNullOrEmpty()) {
            message.videoCover = result.videoCover
        }
    }
}
