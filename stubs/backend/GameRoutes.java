package backend;

import static backend.BackendStandIn.obj;
import static backend.Routes.on;
import static backend.Routes.store;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Fail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Backend stand-in endpoints of the mini-game (catalogue object "game"): the resource pack (a zip of
 * plain one-colour pictures and silent sounds under game/picture, material, obtain, unobtain and
 * music), a round with its one-time game token, the signed score and the account's reward total.
 * A score counts only once per token and only when its sig is md5(appKey|gameToken|number), the app
 * key being the one the server shares with the app (setting magic.game.appKey; the app ships a
 * placeholder, which is the default here too).
 */
final class GameRoutes {

    private GameRoutes() {
    }

    static void register() {
        on(c -> {
            JsonObject game = store().object("game");
            return obj("resourceVersion", game.get("resourceVersion"),
                    "resourceUrl", "https://static.video.example/game/resource.zip?v=" + game.get("resourceVersion").getAsString());
        }, "game/getGameSource");
        on(c -> new BackendStandIn.Raw(pack(store().object("game")), "application/zip"), "game/resource.zip");
        on(GameRoutes::round, "game/getGameInfo");
        on(GameRoutes::submitScore, "game/submitScore");
        on(c -> c.user == null ? 0 : store().gameRewards.getOrDefault(c.uid(), 0), "game/getRewardCount");
    }

    /** A new round: the catalogue's settings with a token that one score may use. */
    private static Object round(Call c) {
        JsonObject round = store().object("game").deepCopy();
        round.addProperty("gameToken", UUID.randomUUID().toString());
        round.addProperty("uid", c.user == null ? "" : c.uid());
        store().gameRounds.put(round.get("gameToken").getAsString(), round);
        return round;
    }

    private static Object submitScore(Call c) {
        String token = c.str("gameToken", "");
        String number = c.str("number", "");
        JsonObject round = store().gameRounds.remove(token);
        if (round == null) {
            throw new Fail("GAM00001", 400, "no open round for this game token");
        }
        String key = System.getProperty("magic.game.appKey", "YOUR_APP_KEY");
        if (!md5(key + "|" + token + "|" + number).equalsIgnoreCase(c.str("sig", ""))) {
            throw new Fail("GAM00002", 400, "score signature does not match");
        }
        int score = Integer.parseInt(number) * round.get("singleScore").getAsInt();
        String uid = round.get("uid").getAsString();
        if (!uid.isEmpty()) {
            store().gameRewards.merge(uid, score, Integer::sum);
        }
        return score;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new Fail(e.toString());
        }
    }

    /** The resource pack: game/<folder>/<name> entries, as the app unpacks them into its version folder. */
    private static byte[] pack(JsonObject game) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement name : game.getAsJsonArray("pictures")) {
                put(zip, "game/picture/" + name.getAsString() + ".gif", picture(name.getAsString(), "gif"));
            }
            for (JsonElement name : game.getAsJsonArray("materials")) {
                put(zip, "game/material/" + name.getAsString() + ".png", picture(name.getAsString(), "png"));
            }
            put(zip, "game/obtain/obtain.png", picture("obtain", "png"));
            put(zip, "game/unobtain/unobtain.png", picture("unobtain", "png"));
            for (JsonElement name : game.getAsJsonArray("music")) {
                put(zip, "game/music/" + name.getAsString(), silence());
            }
        } catch (IOException e) {
            throw new Fail(e.toString());
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /** A plain one-colour square, its colour picked from the name. */
    private static byte[] picture(String name, String format) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Half a second of silence: an 8 kHz, 8-bit mono WAV file. */
    private static byte[] silence() {
        int samples = 4000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }
}
