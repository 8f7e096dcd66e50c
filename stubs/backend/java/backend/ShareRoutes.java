// Stand-in for the app's backend: the share screens' paths (poster backgrounds, mini-program codes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Backend.on;
import static backend.Backend.store;

class ShareRoutes {
    static void install() {
        on("poster/warehouse/list", request -> {
            request.account();
            JsonArray list = new JsonArray();
            for (JsonElement poster : store.getAsJsonArray("posters")) {
                if (poster.getAsJsonObject().get("posterType").getAsString().equals(request.str("posterType"))) list.add(poster);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("total", list.size());
            return page;
        });
        on("merchant/getAppletCode", request -> code(request, "appId"));
        on("merchant/appSharing", request -> {
            request.account();
            return code(request, "type");
        });
        on("supplier/createAppletCode", request -> {
            for (String kind : new String[]{"dealers", "employees"}) {
                if (request.token != null && Routes.find(kind, "jwt", request.token) != null) return code(request, null);
            }
            throw new Backend.Refusal(401, "请先登录");
        });
    }

    /** Stores a mini-program code for the page and the (app-encoded) scene, its picture a QR code of both, and answers its image address. */
    static String code(Backend.Request request, String kindKey) throws Backend.Refusal {
        String page = request.str("page");
        String scene = request.str("scene");
        if (page == null || page.isEmpty() || scene == null || scene.isEmpty()) throw new Backend.Refusal(400, "页面和场景不能为空");
        JsonArray codes = store.getAsJsonArray("appletCodes");
        JsonObject code = new JsonObject();
        code.addProperty("path", request.path);
        code.addProperty("page", page);
        code.addProperty("scene", URLDecoder.decode(scene, StandardCharsets.UTF_8));
        if (kindKey != null) code.addProperty(kindKey, request.str(kindKey));
        String file = "files/applet/" + (codes.size() + 1) + ".png";
        Backend.FILES.put(file, qr(page + "?scene=" + code.get("scene").getAsString()));
        code.addProperty("url", "http://127.0.0.1:7101/" + file);
        codes.add(code);
        return code.get("url").getAsString();
    }

    /** A PNG of the QR code that holds the text. */
    static byte[] qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
