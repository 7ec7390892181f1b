/*
 * Checks the Cast classes in this package against a CastDevice that records each message sent to
 * it as a pair of namespace and JSON text. A GoogleApiClient built with Cast.API and options
 * naming that device carries the requests. RemoteMediaPlayer requests that wait for the device's
 * answer stay pending, and the tests read their commands back from the newest recorded message.
 * Other tests hand-build the parcel layout that ApplicationMetadata.CREATOR reads, and check the
 * statuses requests end in when they are refused, when no session is known, or when the client is
 * disconnected.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.util.Pair;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdn;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * JUnit makes a new test object for each test method, so every test gets its own device and
     * client.
     */
    private final CastDevice device = new CastDevice();
    private final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
            .addApi(Cast.API, new Cast.CastOptions(device, new Cast.Listener())).build();

    /** The last message the device received, on the namespace. */
    private JSONObject received(String namespace) throws Exception {
        // Reads only the newest message; it fails if that message went to another namespace, and
        // it throws if nothing has been sent yet.
        Pair<String, String> last = device.received.get(device.received.size() - 1);
        assertEquals(namespace, last.first);
        return new JSONObject(last.second);
    }

    /** The media command a request that is still waiting for the device's answer sent. */
    private JSONObject sent(PendingResult<?> request) throws Exception {
        // A command counts as in flight only while its result isn't ready, so this also checks
        // that the request waits for an answer.
        assertFalse(request.isReady());
        return received(zzbdn.NAMESPACE);
    }

    private static int status(PendingResult<? extends Result> request) {
        return request.await().getStatus().getStatusCode();
    }

    /**
     * Feeds the player a MEDIA_STATUS message with session 7 and the given item ids in order; for
     * example 10, 11, 12 gives [{"itemId":10},{"itemId":11},{"itemId":12}]. Later commands carry
     * that session id, and queue moves are worked out against that order.
     */
    private RemoteMediaPlayer playerWithQueue(int... itemIds) {
        RemoteMediaPlayer player = new RemoteMediaPlayer();
        StringBuilder items = new StringBuilder();
        for (int id : itemIds) {
            // Puts a comma before every item except the first.
            items.append(items.length() == 0 ? "" : ",").append("{\"itemId\":").append(id).append('}');
        }
        player.onMessageReceived(device, zzbdn.NAMESPACE,
                "{\"type\":\"MEDIA_STATUS\",\"status\":[{\"mediaSessionId\":7,\"items\":[" + items + "]}]}");
        return player;
    }

    @Test
    public void castApiBuildsTheClientFromTheOptionsAndRefusesNone() {
        // sendMessage reaches the device as the first recorded message and ends in status 0.
        assertEquals(0, status(Cast.CastApi.sendMessage(client, "urn:x-cast:com.example", "hello")));
        assertEquals(Pair.create("urn:x-cast:com.example", "hello"), device.received.get(0));
        try {
            // The options are required: adding Cast.API with null options makes build throw a
            // NullPointerException.
            new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(Cast.API, null).build();
            fail();
        } catch (NullPointerException e) {
            assertEquals("Setting the API options is required.", e.getMessage());
        }
    }

    @Test
    public void applicationRequestsReachTheDevice() throws Exception {
        // A plain launchApplication sends LAUNCH with relaunchIfRunning false, and LaunchOptions
        // can set it to true.
        Cast.CastApi.launchApplication(client, "APP01");
        assertEquals("LAUNCH", received(zzbcf.RECEIVER_NAMESPACE).getString("type"));
        assertFalse(received(zzbcf.RECEIVER_NAMESPACE).getBoolean("relaunchIfRunning"));
        LaunchOptions relaunch = new LaunchOptions();
        relaunch.setRelaunchIfRunning(true);
        Cast.CastApi.launchApplication(client, "APP01", relaunch);
        assertTrue(received(zzbcf.RECEIVER_NAMESPACE).getBoolean("relaunchIfRunning"));
        Cast.CastApi.joinApplication(client, "APP01", "session-1");
        JSONObject join = received(zzbcf.RECEIVER_NAMESPACE);
        // JOIN carries the session id and connection type 0.
        assertEquals("JOIN session-1 0", join.getString("type") + " " + join.getString("sessionId") + " " + join.getInt("connectionType"));
        // leaveApplication sends LEAVE and stays pending.
        assertFalse(Cast.CastApi.leaveApplication(client).isReady());
        assertEquals("LEAVE", received(zzbcf.RECEIVER_NAMESPACE).getString("type"));
    }

    @Test
    public void mediaRequestsReachTheDeviceAsTheirCommands() throws Exception {
        RemoteMediaPlayer player = new RemoteMediaPlayer();
        // The start position is given in milliseconds and sent in seconds, so 2500 becomes 2.5.
        JSONObject load = sent(player.load(client, new MediaInfo("movie.mp4"), true, 2500, new long[] {1}, null));
        assertEquals("LOAD movie.mp4 2.5", load.getString("type") + " " + load.getJSONObject("media").getString("contentId") + " " + load.getDouble("currentTime"));
        assertEquals("GET_STATUS", sent(player.requestStatus(client)).getString("type"));

        player = playerWithQueue(10, 11, 12);
        // play takes session id 7 from the last status, and that same newest message is the PLAY
        // command.
        assertEquals(7, sent(player.play(client, null)).getLong("mediaSessionId"));
        assertEquals("PLAY", received(zzbdn.NAMESPACE).getString("type"));
        assertEquals("PAUSE", sent(player.pause(client, null)).getString("type"));
        assertEquals("STOP", sent(player.stop(client, null)).getString("type"));
        // Resume state 2 is sent as PLAYBACK_PAUSE.
        assertEquals("PLAYBACK_PAUSE", sent(player.seek(client, 12500, 2, null)).getString("resumeState"));
        assertEquals(0.5, sent(player.setStreamVolume(client, 0.5, null)).getJSONObject("volume").getDouble("level"), 0);
        assertTrue(sent(player.setStreamMute(client, true, null)).getJSONObject("volume").getBoolean("muted"));
        MediaQueueItem item = new MediaQueueItem(new JSONObject("{\"media\":{\"contentId\":\"song.mp3\"}}"));
        JSONObject insert = sent(player.queueInsertItems(client, new MediaQueueItem[] {item}, 11, null));
        // Inserting without playing sends no currentItemIndex, while inserting and playing one
        // item sets it to 0.
        assertEquals("QUEUE_INSERT 11 false", insert.getString("type") + " " + insert.getInt("insertBefore") + " " + insert.has("currentItemIndex"));
        assertEquals(0, sent(player.queueInsertAndPlayItem(client, item, 11, 3000, null)).getInt("currentItemIndex"));
        assertEquals("QUEUE_UPDATE", sent(player.queueUpdateItems(client, new MediaQueueItem[] {item}, null)).getString("type"));
        assertEquals("QUEUE_REMOVE", sent(player.queueRemoveItems(client, new int[] {10}, null)).getString("type"));
        assertEquals(12, sent(player.queueReorderItems(client, new int[] {10}, 12, null)).getInt("insertBefore"));
        // queuePrev and queueNext are sent as jumps of -1 and 1.
        assertEquals(-1, sent(player.queuePrev(client, null)).getInt("jump"));
        assertEquals(1, sent(player.queueNext(client, null)).getInt("jump"));
        assertEquals(2, sent(player.queueSetRepeatMode(client, 2, null)).getInt("repeatMode"));
        // queueRemoveItem sends its single id in itemIds, and queueJumpToItem sends its id as
        // currentItemId.
        assertEquals(11, sent(player.queueRemoveItem(client, 11, null)).getJSONArray("itemIds").getInt(0));
        assertEquals(12, sent(player.queueJumpToItem(client, 12, -1, null)).getInt("currentItemId"));
        assertEquals(10, sent(player.queueMoveItemToNewIndex(client, 10, 1, null)).getJSONArray("itemIds").getInt(0));
    }

    private static int begin(Parcel parcel, int fieldId) {
        // Writes a field header, the given id combined with 0xFFFF0000, then a zero length to be
        // filled in later, and returns the position where the field's body starts.
        parcel.writeInt(0xFFFF0000 | fieldId);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        // Goes back four bytes from the body start to the length placeholder, writes the body size
        // there, then returns to the end. For example, a field begun at 0 has its body start at 8;
        // if the body ends at 28, then 20 is written at position 4.
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Test
    public void applicationMetadataIsReadBackFromAParcel() {
        Parcel parcel = Parcel.obtain();
        // The outer object header with id 20293 wraps all the fields, and its length is filled in
        // last, after every field is written.
        int object = begin(parcel, 20293);
        int field = begin(parcel, 2);
        parcel.writeString("APP01");
        end(parcel, field);
        field = begin(parcel, 3);
        parcel.writeString("Player");
        end(parcel, field);
        field = begin(parcel, 4);
        parcel.writeTypedList(Arrays.asList(new WebImage(Uri.parse("https://example.com/icon.png"))));
        end(parcel, field);
        // Field 9 is written before fields 5 and 7, so the reader must find fields by id rather
        // than by order.
        field = begin(parcel, 9);
        parcel.writeInt(42);
        end(parcel, field);
        field = begin(parcel, 5);
        parcel.writeStringList(Arrays.asList("urn:x-cast:com.example"));
        end(parcel, field);
        field = begin(parcel, 7);
        Uri.writeToParcel(parcel, Uri.parse("https://example.com/launch"));
        end(parcel, field);
        end(parcel, object);
        // Rewinds so the creator starts reading at the first header.
        parcel.setDataPosition(0);

        ApplicationMetadata metadata = ApplicationMetadata.CREATOR.createFromParcel(parcel);
        assertEquals("APP01", metadata.applicationId);
        assertEquals("Player", metadata.name);
        assertEquals(Uri.parse("https://example.com/icon.png"), metadata.images.get(0).getUrl());
        assertEquals(List.of("urn:x-cast:com.example"), metadata.namespaces);
        assertNull(metadata.senderAppIdentifier);
        assertEquals(Uri.parse("https://example.com/launch"), metadata.senderAppLaunchUrl);
        parcel.recycle();
    }

    @Test
    public void requestsEndInTheStatusesTheirClassesSet() throws Exception {
        RemoteMediaPlayer player = new RemoteMediaPlayer();
        // A player that has had no MEDIA_STATUS message ends pause in 2100.
        assertEquals(2100, status(player.pause(client, null)));
        player = playerWithQueue(10, 11, 12);
        // Records how many messages have been sent, so the next four requests can be shown to send
        // nothing.
        int sentBefore = device.received.size();
        // Removing or jumping to id 99, which is not in the queue, and moving 11 to index 1, where
        // it already is, all end in 0 without sending anything.
        assertEquals(0, status(player.queueRemoveItem(client, 99, null)));
        assertEquals(0, status(player.queueJumpToItem(client, 99, 0, null)));
        assertEquals(0, status(player.queueMoveItemToNewIndex(client, 11, 1, null)));
        // A negative index is refused with 2001 and a message naming the index.
        PendingResult<RemoteMediaPlayer.MediaChannelResult> negative = player.queueMoveItemToNewIndex(client, 11, -1, null);
        assertEquals(2001, status(negative));
        assertEquals("Invalid request: Invalid newIndex -1.", negative.await().getStatus().getStatusMessage());
        assertEquals(sentBefore, device.received.size());
        // insertBefore names the item that ends up after the moved one. Moving 10 to index 1 gives
        // [11, 10, 12], so 12; moving 12 to index 0 gives [12, 10, 11], so 10. Moving 10 to index
        // 2, the last place, leaves nothing after it, so no insertBefore is sent.
        assertEquals(12, sent(player.queueMoveItemToNewIndex(client, 10, 1, null)).getInt("insertBefore"));
        assertEquals(10, sent(player.queueMoveItemToNewIndex(client, 12, 0, null)).getInt("insertBefore"));
        assertFalse(sent(player.queueMoveItemToNewIndex(client, 10, 2, null)).has("insertBefore"));

        // After disconnect, media requests end in 2100 and the player drops its client, while Cast
        // API calls end in 2001.
        client.disconnect();
        assertEquals(2100, status(player.play(client, null)));
        assertNull(player.zzerw.client);
        assertEquals(2001, status(Cast.CastApi.sendMessage(client, "urn:x-cast:com.example", "hello")));
        assertEquals(2001, status(Cast.CastApi.launchApplication(client, "APP01")));
        assertEquals(2001, status(Cast.CastApi.launchApplication(client, "APP01", new LaunchOptions())));
        assertEquals(2001, status(Cast.CastApi.joinApplication(client, "APP01", "session-1")));
        assertEquals(2001, status(Cast.CastApi.leaveApplication(client)));

        // The header declares a 64-byte body but only one four-byte int follows, so the creator
        // throws BadParcelableException.
        Parcel truncated = Parcel.obtain();
        truncated.writeInt(0xFFFF0000 | 20293);
        truncated.writeInt(64);
        truncated.writeInt(0x00040002);
        truncated.setDataPosition(0);
        try {
            ApplicationMetadata.CREATOR.createFromParcel(truncated);
            fail();
        } catch (BadParcelableException expected) {
            truncated.recycle();
        }
    }
}
